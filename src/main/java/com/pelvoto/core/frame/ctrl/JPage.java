/*
 * A RelativeLayout holding one built page and its MyUi. Clicks and long clicks of its buttons and
 * sliders arrive here and go on to the IPageNotify that the app's InitPage sets. resume and pause
 * are passed on the same way. Drawable lookups go through ui, using the page's own map when the
 * caller gives none.
 */
package com.pelvoto.core.frame.ctrl;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelvoto.core.frame.app.MyUi;
import com.pelvoto.core.frame.page.IPageNotify;

import java.util.HashMap;

/**
 * A page that MyUi builds from a page description: its controls sit at their places in it, and
 * their clicks go to the page's notify.
 */
public class JPage extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {
	public MyUi ui;
	private IPageNotify mNotify;
	/**
	 * Handed to ui.getDrawableFromPath whenever a caller passes no map.
	 */
	private final HashMap<String, Drawable> mMapDrawables = new HashMap<String, Drawable>();

	public JPage(MyUi ui) {
		super(ui.mContext);
		this.ui = ui;
	}

	public void setNotify(IPageNotify notify) {
		mNotify = notify;
	}

	public IPageNotify getNotify() {
		return mNotify;
	}

	public void resume() {
		// Each call to the notify is skipped while none is set.
		if (mNotify != null) {
			mNotify.resume();
		}
	}

	public void pause() {
		if (mNotify != null) {
			mNotify.pause();
		}
	}

	public Drawable getDrawableFromPath(String name, HashMap<String, Drawable> map, HashMap<String, Drawable> tmpMap) {
		return ui.getDrawableFromPath(name, map != null ? map : mMapDrawables, tmpMap);
	}

	/**
	 * A switch changes state first, so the notify sees the new state.
	 */
	@Override
	public void onClick(View v) {
		if (v instanceof JSwitchButton) {
			((JSwitchButton) v).toggle();
		}
		if (mNotify != null) {
			mNotify.ResponseClick(v);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// False without a notify, so the long click isn't consumed.
		return mNotify != null && mNotify.ResponseLongClick(v);
	}

	/**
	 * Touches on the page's background stay on the page.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// Returning true consumes every touch, so touches never reach views behind the page.
		return true;
	}
}

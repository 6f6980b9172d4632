/*
 * Shows a short text message in its own window and removes it after a delay, like a Toast. The
 * constructor prepares one set of window parameters. show replaces any current view with a new
 * TextView and schedules mRunnable_Hide through Main.postRunnable_Ui with the given time, and that
 * runnable calls hide to remove the view.
 */
package com.valdetra.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import app.App;

import com.pelvoto.core.ipc.module.main.Main;

/**
 * <pre>
 * @Description: 封装一个 Toast 样式的 View，播出来，自动消失；
 * 类似于 Toast 的自己定制的View
 * </pre>
 */
public class ToastUtil {

	/**
	 * Read once in each constructor, so changing it affects only instances created afterwards.
	 */
	public static int mTypeLayoutParams = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
	
	private WindowManager.LayoutParams mParams;
	private WindowManager mWm;
	private TextView mTextView;
	private Context mContext;
	
	public Runnable mRunnable_Hide = new Runnable() {
		
		@Override
		public void run() {
			hide();
		}
	};

	public ToastUtil(Context context) {
		mContext = context;
		mWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		mParams = new WindowManager.LayoutParams();
		mParams.format = PixelFormat.RGBA_8888;
		mParams.gravity = Gravity.BOTTOM;
		mParams.y = 30;
		mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mParams.type = mTypeLayoutParams;
		mParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
	}

	public void show(String string, int time) {
		// Removing the previous view first keeps at most one message view attached per instance.
		hide();
		mTextView = new TextView(mContext);
		mTextView.setText(string);
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 28);
		mTextView.setTextColor(Color.WHITE);
		mTextView.setBackground(App.uiApp_BackCar.getDrawableFromPath("bg_oval2", null, null));
		mWm.addView(mTextView, mParams);

		Main.postRunnable_Ui(true, mRunnable_Hide, time);
	}

	public void hide() {
		if (mTextView != null) {
			// getParent is checked so that a view not currently attached is not passed to
			// removeView.
			if (mTextView.getParent() != null) {
				mWm.removeView(mTextView);
			}
			mTextView = null;
		}
	}
}

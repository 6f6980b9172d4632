/*
 * A TextView on a JPage whose view states drive its look. Selected comes from setFocus, pressed
 * applies unless bEnablePressState is off, and activated is set by subclasses. The page's state
 * drawables and setColor's colour list map those states to the NAME_p look and colors[1]. Icons
 * and backgrounds are looked up through the page.
 */
package com.pelvoto.core.frame.ctrl;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * A button with a text, an icon beside it and a background drawable NAME that shows NAME_p while
 * pressed or in focus.
 */
public class JButton extends TextView {
	protected final JPage mPage;
	public boolean focus;
	/** Without it, pressing doesn't change the look; only focus does. */
	public boolean bEnablePressState = true;
	public boolean bPartnerDependent;
	String mStrTextBak;
	String mStrLanguage;

	public JButton(JPage page) {
		super(page.getContext());
		mPage = page;
	}

	public void setFocus(boolean focus) {
		this.focus = focus;
		// selected is a state that both getStateDrawable and setColor map to the focus look, so
		// this is what shows focus.
		setSelected(focus);
		invalidate();
	}

	@Override
	public void setPressed(boolean pressed) {
		// With it off, state_pressed is never set, so neither the background nor the text colour
		// reacts to a press.
		if (bEnablePressState) {
			super.setPressed(pressed);
		}
	}

	/**
	 * posIcon: 0 left, 1 top, 2 right, 3 bottom of the text.
	 */
	public void setIcon(int posIcon, String icon) {
		Drawable drawable = icon != null ? mPage.getDrawableFromPath(icon, null, null) : null;
		if (drawable != null) {
			Drawable[] icons = new Drawable[4];
			// Only the low two bits count: posIcon 5 puts the icon on top, like 1. A null or
			// unknown icon leaves the current icons as they are.
			icons[posIcon & 3] = drawable;
			setCompoundDrawablesWithIntrinsicBounds(icons[0], icons[1], icons[2], icons[3]);
		}
	}

	/**
	 * bKeepPadding keeps the button's padding instead of the drawable's.
	 */
	public void setStrDrawable(String name, boolean bKeepPadding) {
		// Read before setBackground, which can replace the padding with the drawable's own.
		int left = getPaddingLeft(), top = getPaddingTop(), right = getPaddingRight(), bottom = getPaddingBottom();
		setBackground(mPage.ui.getStateDrawable(name));
		if (bKeepPadding) {
			setPadding(left, top, right, bottom);
		}
	}

	public void setColorBk(int color) {
		// 0 keeps the current background.
		if (color != 0) {
			setBackgroundColor(color);
		}
	}

	/**
	 * Remembers the text as given and the language it was shown in.
	 */
	public void setTextBak(String text, String language) {
		mStrTextBak = text;
		mStrLanguage = language;
	}

	/**
	 * colors[0] normal, colors[1] pressed or in focus.
	 */
	public void setColor(int[] colors) {
		int[][] states = new int[][] { new int[] { android.R.attr.state_pressed }, new int[] { android.R.attr.state_selected },
				new int[] {} };
		// Needs at least two colours. The first matching state wins, so the stateless entry,
		// colors[0], has to go last.
		setTextColor(new ColorStateList(states, new int[] { colors[1], colors[1], colors[0] }));
	}
}

/*
 * Keeps its checked flag and mirrors it into the activated state, which the page's state drawable
 * maps to the NAME_p look; toggle flips it.
 */
package com.pelvoto.core.frame.ctrl;

import android.widget.Checkable;

/**
 * A box that shows its checked look (NAME_p) while checked. It doesn't change state when clicked:
 * its page sets it.
 */
public class JCheckBox extends JButton implements Checkable {
	private boolean mChecked;

	public JCheckBox(JPage page) {
		super(page);
	}

	@Override
	public void setChecked(boolean checked) {
		mChecked = checked;
		// activated, not checked, is the state getStateDrawable lists, so this is what switches
		// the look.
		setActivated(checked);
	}

	@Override
	public boolean isChecked() {
		return mChecked;
	}

	@Override
	public void toggle() {
		setChecked(!mChecked);
	}
}

/*
 * Listens to its own changes. User moves and the end of a drag become onClick on its page, so the
 * page's notify gets them. bClickDown is true during a drag and false at release.
 */
package com.pelvoto.core.frame.ctrl;

import android.widget.SeekBar;

/**
 * A slider. While the user drags it, and once more when the finger leaves it, its page's notify
 * gets a click; bClickDown tells the two apart. Setting the value from code tells nobody.
 */
public class JSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
	private final JPage mPage;
	public boolean bClickDown;

	public JSeekBar(JPage page) {
		super(page.getContext());
		mPage = page;
		setOnSeekBarChangeListener(this);
	}

	public int getValue() {
		return getProgress();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// fromUser is false for setProgress from code, so those changes reach nobody.
		if (fromUser) {
			mPage.onClick(this);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		bClickDown = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Cleared before the last click, so the notify can tell the release apart.
		bClickDown = false;
		mPage.onClick(this);
	}
}

package com.pelvoto.core.frame.ctrl;

import android.view.View;

/**
 * A plain control; with focus it shows its focus look (its drawable NAME_p).
 */
public class JView extends View {
	public boolean focus;

	public JView(JPage page) {
		super(page.getContext());
	}

	public void setFocus(boolean focus) {
		this.focus = focus;
		setSelected(focus);
	}
}

package com.pelvoto.core.frame.ctrl;

import android.widget.TextView;

public class JText extends TextView {
	public JText(JPage page) {
		super(page.getContext());
	}
}

/*
 * ImageView that passes each size change to an attached InterfaceView before its own handling;
 * with no listener set it acts as a plain ImageView.
 */
package com.pelvoto.core.frame.ctrl;

import android.content.Context;
import android.widget.ImageView;

public class JViewPower extends ImageView {

	public InterfaceView interfaceView;


	public JViewPower(Context context) {
		super(context);
	}

	public void setInterfaceView(InterfaceView view) {
		interfaceView = view;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (interfaceView != null) {
			interfaceView.onSizeChanged(w, h, oldw, oldh);
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}
}

/*
 * A button whose pressed look follows a Canbus data slot and whose touches can switch the camera
 * mode. Each draw syncs focus to Canbus.DATA[iFocus]; touch down and up set focus when press state
 * is enabled and send the configured camera modes.
 */
package com.pelvoto.core.frame.ctrl;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelvoto.core.ipc.module.main.Canbus;
import com.valdetra.util.FuncSet;

/**
 * CAN 按钮
 * 
 */
public class JCanBtn extends JButton {

	/**
	 * A value of -1 means no camera mode is sent on that touch edge.
	 */
	public int iCameraMode_Down = -1;
	public int iCameraMode_Up = -1;

	public JCanBtn(JPage main) {
		super(main);
	}

	public int iFocus = -1;

	@Override
	protected void onDraw(Canvas canvas) {
		// Indexes outside 0 to 1199, including the default -1, leave focus untouched.
		if (iFocus >= 0 && iFocus < 1200) {
			final boolean focus = Canbus.DATA[iFocus] == 1;
			if (focus != this.focus) {
				this.setFocus(focus);
			}
		}

		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (bEnablePressState) {
				this.setFocus(true);
			}
			if (iCameraMode_Down >= 0) {
				FuncSet.getInst().setCameraMode(iCameraMode_Down);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (bEnablePressState) {
				this.setFocus(false);
			}
			if (iCameraMode_Up >= 0) {
				FuncSet.getInst().setCameraMode(iCameraMode_Up);
			}
			break;
		}
		// Returning true consumes every touch, so the up event still arrives after the down.
		return true;
	}

}

/*
 * Keeps the app's floating windows in step with screen orientation, and lets a touch on this
 * layout first close the back page's pop view. onSizeChanged refreshes the shared App.isVerScreen
 * flag when the width/height relation flips. The next onDraw compares that flag with
 * App.isVerScreenBak, hides and rebuilds the five float windows, then copies the flag, so the
 * rebuild runs once per change.
 */
package com.pelvoto.core.frame.ctrl;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.App;

import com.pelvoto.core.frame.ctrl.dynamic.Float2D3D;
import com.pelvoto.core.frame.ctrl.dynamic.Float360Off;
import com.pelvoto.core.frame.ctrl.dynamic.FloatCameraCtrl;
import com.pelvoto.core.frame.ctrl.dynamic.FloatCameraCtrl9;
import com.pelvoto.core.frame.ctrl.dynamic.FloatDebug;

public class JRelativeLayout extends RelativeLayout{

	public JRelativeLayout(Context context) {
		super(context);
	}

	public JRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public JRelativeLayout(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	
	//recreate the float windows when the screen orientation has changed.
	@Override
	protected void onDraw(Canvas canvas) {
		// isVerScreenBak holds the orientation the windows were last built for; it is updated only
		// after the rebuild, so the rebuild repeats on no later draw until the orientation changes
		// again.
		if (App.isVerScreenBak != App.isVerScreen) {
			App.getApp().mFloatDebug.show(false);
			App.getApp().mFloat2d3d.show(false);
			App.getApp().mFloat360Off.show(false);

			App.getApp().mFloatCameraCtrl.show(false);
			App.getApp().mFloatCameraCtrl9.show(false);

			// Each old window is hidden before its field is replaced, since the old instance is no
			// longer reachable from App afterwards; updateTop runs once all five new instances
			// exist.
			App.getApp().mFloatDebug = new FloatDebug();
			App.getApp().mFloat2d3d = new Float2D3D();
			App.getApp().mFloat360Off = new Float360Off();

			App.getApp().mFloatCameraCtrl = new FloatCameraCtrl();
			App.getApp().mFloatCameraCtrl9 = new FloatCameraCtrl9();
			App.getApp().updateTop();
			App.isVerScreenBak = App.isVerScreen;
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Width below height counts as portrait, e.g. 600x1024 gives true.
		boolean isVerNew = w < h;
		if (isVerNew != App.isVerScreen) {
			// The stored value comes from App's own isVerScreen() rather than isVerNew; the size
			// comparison only decides when to refresh it.
			App.isVerScreen = App.getApp().isVerScreen();
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}

	//hide the pop view of the back page on touch down
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				// Returning true consumes the down event, so the tap that closes the pop view goes
				// no further; otherwise the event reaches the default handling.
				if(null!= App.mPageBack && App.mPageBack.hidePopView()){
					return true;
				}
		}
		result = super.onTouchEvent(event);
		return result;
	}
}

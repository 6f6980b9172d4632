/*
 * Shows one floating button in a separate window added through App.sWindowManager, with a drawable
 * and a click action that follow the value at Canbus.DATA[1013]. show picks the show or hide
 * runnable from the value at Canbus.DATA[1000] and runs it on the main thread. The button and its
 * window parameters are built once on the first show and then reused, and bShow keeps either
 * runnable from adding or removing the window twice.
 */
package com.pelvoto.core.frame.ctrl.dynamic;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import app.App;

import com.pelvoto.core.ipc.module.main.Canbus;
import com.pelvoto.core.ipc.module.main.Main;
import com.valdetra.us.R;
import com.valdetra.util.FuncSet;

public class Float2D3D implements OnClickListener {
	private Button mBtn = null;
	private LayoutParams lp = null;
	public boolean bShow = false;
	
	public Runnable mRunnable_Show = new Runnable() {
		@Override
		public void run() {
			if(App.getApp().isAppTop()) {
				if(!bShow && App.sWindowManager != null) {
					if(mBtn == null) {
						mBtn = new Button(App.getApp());
						mBtn.setClickable(true);
						mBtn.setOnClickListener(App.getApp().mFloat2d3d);
						lp = new LayoutParams();
						int idLayOut = App.getApp().getLayoutId();
						int fixType = App.getApp().getFixType(idLayOut);
						String plat = SystemProperties.get("sys.fyt.platform", "");
						if(TextUtils.isEmpty(plat)){
							plat = SystemProperties.get("ro.fyt.platform", "");
						}
						// These platforms use the next window type
						if("6315".equals(plat)
								||"6316".equals(plat)
								||"6316N".equals(plat)){
							fixType++;
						}
						lp.type = fixType;
						lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
						lp.format = PixelFormat.RGBA_8888;
						lp.width = App.getApp().dp2px(86);
						lp.height = App.getApp().dp2px(86);
						// With BOTTOM|LEFT gravity, x counts from the left edge and y from the
						// bottom. A screen width minus 126dp leaves a 40dp gap right of the 86dp
						// button, and y lifts it 40dp above the bottom.
						lp.x = App.getApp().getScreenWidth() - App.getApp().dp2px(126);
						lp.y = App.getApp().dp2px(40);
						lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
					} 
					// Runs on every show, not only at creation, so a mode that changed while the
					// button was hidden appears when it returns.
					updateBackground();
					if(mBtn != null) {
						bShow = true;
						App.sWindowManager.addView(mBtn, lp);
					}
				}
			}
		}
	};
	
	public Runnable mRunnable_Hide = new Runnable() {
		@Override
		public void run() {
			if(bShow && mBtn != null) {
				bShow = false;
				App.sWindowManager.removeView(mBtn);
			}
		}
	};
	
	/**
	 * The parameter shadows the bShow field. For the four listed values a request shows or hides
	 * the button; for any other value a show request hides it and a hide request does nothing.
	 */
	public void show(boolean bShow) {
		Runnable r = null;
		switch(Canbus.DATA[1000]) {
		case 852364:
		case 1311159:
		case 2752951:
		case 4325815:
			if(bShow) {
				r = mRunnable_Show;
			} else {
				r = mRunnable_Hide;
			}
			break;
		default:
			if(bShow) {
				r = mRunnable_Hide;
			}
			break;
		}
		if(r != null) {
			if(Looper.getMainLooper() == Looper.myLooper()) {
				r.run();
			} else {
				Main.postRunnable_Ui(true, r);
			}
		}
	}

	public void updateBackground() {
		if(mBtn != null) {
			// Any value other than 0, 1 or 2 leaves the current background as it is.
			switch(Canbus.DATA[1013]) {
			case 0:
				mBtn.setBackgroundResource(R.drawable.d_btn_2d);
				break;
			case 1:
				mBtn.setBackgroundResource(R.drawable.d_btn_3d);
				break;
			case 2:
				mBtn.setBackgroundResource(R.drawable.d_btn_fullscreen);
				break;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Cycle to the next camera mode
		int iCameraMode = -1;
		// Example: 0 becomes 1, 2 becomes 0, and 1 becomes 2 only when Canbus.DATA[1000] is
		// 2752951, otherwise 0. Any other value leaves iCameraMode at -1 and sends nothing.
		switch(Canbus.DATA[1013]) {
		case 0:
			iCameraMode = 1;
			break;
		case 1:
			switch(Canbus.DATA[1000]) {
			case 2752951:
				iCameraMode = 2;
				break;
			default:
				iCameraMode = 0;
				break;
			}
			break;
		case 2:
			iCameraMode = 0;
			break;
		}
		if(iCameraMode != -1) {
			FuncSet.getInst().setCameraMode(iCameraMode);
		}
	}

}

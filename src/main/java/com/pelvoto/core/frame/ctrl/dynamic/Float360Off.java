/*
 * Shows a draggable floating button in a separate window added through App.sWindowManager; a tap
 * on it sends command 76 through Main.PROXY. show chooses the show or hide runnable from a system
 * property, a platform check and an installed-app check, then runs it on the main thread. The
 * button, its window parameters and its touch listener are built once and reused, so a dragged
 * position is kept when the button is hidden and shown again. bShow keeps either runnable from
 * adding or removing the window twice.
 */
package com.pelvoto.core.frame.ctrl.dynamic;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import app.App;

import com.pelvoto.core.ipc.module.main.Main;
import com.pelvoto.core.util.FuncUtils;
import com.valdetra.us.R;
import com.valdetra.util.PlatForm;

public class Float360Off implements OnClickListener {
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
						mBtn.setOnClickListener(App.getApp().mFloat360Off);
						updateBackground();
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
						lp.width = App.getApp().dp2px(80);
						lp.height = App.getApp().dp2px(80);
						lp.x = App.getApp().dp2px(30);
						// Because gravity is BOTTOM|LEFT, the button starts 30dp from the left
						// edge and half the screen height, in pixels, above the bottom.
						lp.y = App.getApp().getScreenHeight()/2;
						lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
						// Lets the button be dragged; a short tap still clicks it
						mBtn.setOnTouchListener(new OnTouchListener() {
							int lastX = 0;
							int lastY = 0;
							// This is the same object as lp, so drag changes carry over to the
							// next addView.
							WindowManager.LayoutParams lpParams = lp;

							@Override
							public boolean onTouch(View v, MotionEvent event) {
								boolean ret = false;
								switch (event.getAction()) {
								case MotionEvent.ACTION_DOWN:
									// Only ACTION_DOWN returns true, which lets the button receive
									// the move and up events that follow.
									ret = true;
									lastX = (int) event.getRawX();
									lastY = (int) event.getRawY();
									break;
								case MotionEvent.ACTION_MOVE: {
									float xx = event.getRawX();
									float yy = event.getRawY();
									
									int x = (int)(xx - lastX);
									int y = (int)(yy - lastY);
									
									lpParams.x += x;
									// y is subtracted because the window's y grows upward from the
									// bottom while raw screen y grows downward. A finger moving
									// 20px down lowers y by 20, so the button follows it.
									lpParams.y -= y;

									lastX = (int) xx;
									lastY = (int) yy;

									App.sWindowManager.updateViewLayout(mBtn, lpParams);
									break;
								}
								case MotionEvent.ACTION_UP:
									// Any gesture shorter than 300 ms from down to up counts as a
									// tap and calls onClick, however far it moved.
									if (Math.abs(event.getEventTime() - event.getDownTime()) < 300L) {
										mBtn.performClick();
									}
									break;
								}
								return ret;
							}
							
						});
					}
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
	
	public void show(boolean bShow) {
		// When this property is true, show does nothing at all, neither showing nor hiding.
		boolean bNo360Ico = SystemProperties.getBoolean("persist.syu.no360ico", false);
		if(!bNo360Ico) {
			Runnable r = null;
			if(PlatForm.is360NeedSendTouch()) {
				// The button is only shown if com.valdetra.camera360 is installed. Without it, a show
				// request hides the button.
				if(bShow && FuncUtils.isAppInstalled(App.getApp(), "com.valdetra.camera360")) {
					r = mRunnable_Show;
				} else {
					r = mRunnable_Hide;
				}
			} else {
				// On other platforms a show request hides the button and a hide request is
				// ignored.
				if(bShow) {
					r = mRunnable_Hide;
				}
			}
			if(r != null) {
				if(Looper.getMainLooper() == Looper.myLooper()) {
					r.run();
				} else {
					Main.postRunnable_Ui(true, r);
				}
			}
		}
	}

	public void updateBackground() {
		if(mBtn != null) {
			mBtn.setBackgroundResource(R.drawable.d_btn_360off);
		}
	}
	
	@Override
	public void onClick(View v) {
		Main.PROXY.cmd(76);
	}

}

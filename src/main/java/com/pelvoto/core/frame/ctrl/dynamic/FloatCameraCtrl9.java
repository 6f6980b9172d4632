/*
 * Shows a bottom-left floating bar of nine camera-mode buttons and turns a tap on one into a
 * FuncSet camera-mode change. show() picks mRunnable_Show or mRunnable_Hide from Canbus.DATA[1000]
 * and runs it on the main thread. The show runnable builds the FrameLayout and its window
 * parameters once, then reuses them on every later show. bShow is shared by both runnables so the
 * layout is never added or removed twice in a row.
 */
package com.pelvoto.core.frame.ctrl.dynamic;

import android.os.Looper;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import app.App;

import com.pelvoto.core.ipc.module.main.Canbus;
import com.pelvoto.core.ipc.module.main.Main;
import com.valdetra.us.R;
import com.valdetra.util.FuncSet;

public class FloatCameraCtrl9 implements View.OnClickListener {
	public static final int Btn_CameraMode1 = 1;
	public static final int Btn_CameraMode2 = 2;
	public static final int Btn_CameraMode3 = 3;
	public static final int Btn_CameraMode4 = 4;
	public static final int Btn_CameraMode5 = 5;
	public static final int Btn_CameraMode6 = 6;
	public static final int Btn_CameraMode7 = 7;
	public static final int Btn_CameraMode8 = 8;
	public static final int Btn_CameraMode9 = 9;
    /**
     * Holds only the first five buttons, which the show runnable hides or reveals; buttons six to
     * nine are left as created.
     */
    Button btn[] = new Button[5];

	private FrameLayout mFrameLayout = null;
	private WindowManager.LayoutParams lp = null;

	public FloatCameraCtrl9(){
	}
	
	public void show(boolean b){
		Runnable r = null;
		// For the six listed values, true shows the bar and false hides it; for any other value,
		// true hides it and false does nothing, so the bar never appears there.
		switch ( Canbus.DATA[1000] ) {
			case 131519:
			case 197055:
			case 328127:
			case 393663:
			case 786787:
			case 852323:
			     r = (b) ? mRunnable_Show : mRunnable_Hide; 
				break;
			default:
				r = (b) ? mRunnable_Hide : null; 
				break;
		}
		if (r != null) {
			// Window changes happen on the main thread: inline when already there, otherwise
			// posted to the UI queue.
			if( Looper.getMainLooper() == Looper.myLooper() ){
				r.run();
			}else{
				Main.postRunnable_Ui(true, r);
			}
		}
	}

	public boolean bShow = false;
	public Runnable mRunnable_Show = new Runnable() {
		@Override
		public void run() {
			//只有app在最顶时才能弹悬浮窗
			if (!App.getApp().isAppTop()) {
				return;
			}

			// bShow keeps the same layout from being added to the window manager while it is
			// already on screen.
			if (!bShow && App.sWindowManager != null) {
				if (mFrameLayout == null) {
					mFrameLayout = new FrameLayout(App.getApp());

					// Buttons are 66 by 46 dp in one row; the last starts at 673 and ends at 673 +
					// 66 = 739, matching the window width set below.
					createButton(Btn_CameraMode1, R.drawable.d_ctrl_camera1, 16, 0, 66, 46);
					createButton(Btn_CameraMode2, R.drawable.d_ctrl_camera2, 99, 0, 66, 46);
					createButton(Btn_CameraMode3, R.drawable.d_ctrl_camera3, 182, 0, 66, 46);
					createButton(Btn_CameraMode4, R.drawable.d_ctrl_camera4, 264, 0, 66, 46); 
					createButton(Btn_CameraMode5, R.drawable.d_ctrl_camera5, 345, 0, 66, 46);
					createButton(Btn_CameraMode6, R.drawable.d_ctrl_camera6, 427, 0, 66, 46);
					createButton(Btn_CameraMode7, R.drawable.d_ctrl_camera7, 510, 0, 66, 46);
					createButton(Btn_CameraMode8, R.drawable.d_ctrl_camera8, 593, 0, 66, 46); 
					createButton(Btn_CameraMode9, R.drawable.d_ctrl_camera9, 673, 0, 66, 46); 
					//按键初始化
					btn[0] = (Button) mFrameLayout.findViewById(Btn_CameraMode1);
					btn[1] = (Button) mFrameLayout.findViewById(Btn_CameraMode2);
					btn[2] = (Button) mFrameLayout.findViewById(Btn_CameraMode3);
					btn[3] = (Button) mFrameLayout.findViewById(Btn_CameraMode4);
					btn[4] = (Button) mFrameLayout.findViewById(Btn_CameraMode5); 

					lp = new WindowManager.LayoutParams();
					int layoutId = App.getApp().getLayoutId();
					int windowTypetmp = App.getApp().getFixType(layoutId);
					String platform = SystemProperties.get("sys.fyt.platform", "");
					if (TextUtils.isEmpty(platform)) {
						platform = SystemProperties.get("ro.fyt.platform", "");
					}
					//这些平台的窗口类型需加1
					if ("6315".equals(platform) ||"6316".equals(platform) ||"6316N".equals(platform)) {
						windowTypetmp = windowTypetmp + 1;
					}
					lp.type = windowTypetmp;
					lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;//不影响后面的Touch事件，且不获取焦点
					lp.format = android.graphics.PixelFormat.RGBA_8888;
					// Sizes are in dp converted to pixels; with LEFT | BOTTOM gravity and x = y =
					// 0 the bar sits in the bottom-left corner.
					lp.width = App.getApp().dp2px(739.0F);  lp.height = App.getApp().dp2px(60.0F);
					lp.x = 0; lp.y = 0;
					lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
				}
				if (mFrameLayout != null) {
					   // 隐藏不支持的 控件
					switch (Canbus.DATA[1000]) {
						case 131519:
						case 197055:
						case 328127:
						case 393663:
							for (int i = 0; i < 5; i++) {
								if (btn[i] != null)
									btn[i].setVisibility(View.GONE);
							}
							break;
						default:
							for (int i = 0; i < 5; i++) {
								if (btn[i] != null)
									btn[i].setVisibility(View.VISIBLE);
							}
							break;
					}
					bShow = true;
					//在这里向屏幕添加悬浮窗
					App.sWindowManager.addView(mFrameLayout, lp);
				}
			}
		}
	};

	public Runnable mRunnable_Hide = new Runnable() {
		@Override
		public void run() {
			if (bShow && mFrameLayout != null) {
				bShow = false;
				//在这里向屏幕移除悬浮窗
				App.sWindowManager.removeView(mFrameLayout);
			}
		}
	};

	/**
	 * Converts a dp size and left/top offset to pixels, placing the child by margins inside the
	 * FrameLayout.
	 */
	public FrameLayout.LayoutParams MakeLayoutParams(int left, int top, int width, int height) {
		FrameLayout.LayoutParams lpChild = new FrameLayout.LayoutParams(App.getApp().dp2px(width), App.getApp().dp2px(height));
		lpChild.leftMargin = App.getApp().dp2px(left);
		lpChild.topMargin = App.getApp().dp2px(top);
		return lpChild;
	}

	public Button createButton(int id,int idDrawable,int left,int top,int width,int height) {
		Button btn = new Button(App.getApp());
		btn.setId(id);
		btn.setClickable(true);//可触摸
		btn.setBackgroundResource(idDrawable);
		// Clicks go to the instance held by the app, not necessarily this object.
		btn.setOnClickListener(App.getApp().mFloatCameraCtrl9);
		FrameLayout.LayoutParams lpChild = MakeLayoutParams(left, top, width, height);
		// Without the layout the button is still returned but attached to nothing, so the layout
		// must be created first.
		if (mFrameLayout != null) {
			mFrameLayout.addView(btn, lpChild);
		}
		return btn;
	}
	
	
	@Override
	public void onClick(View v) {
		// Each button id 1 to 9 maps to the same mode number, so tapping the fourth button calls
		// setCameraMode(4); any other id leaves -1 and nothing is sent.
		int iCameraMode = -1;
		switch (v.getId()) {
		case Btn_CameraMode1:
			iCameraMode = Btn_CameraMode1; 
			break;
		case Btn_CameraMode2:
			iCameraMode = Btn_CameraMode2;
			break;
		case Btn_CameraMode3:
			iCameraMode = Btn_CameraMode3;
			break;
		case Btn_CameraMode4:
			iCameraMode = Btn_CameraMode4;
			break;
		case Btn_CameraMode5:
			iCameraMode = Btn_CameraMode5;
			break;
		case Btn_CameraMode6:
			iCameraMode = Btn_CameraMode6;
			break;
		case Btn_CameraMode7:
			iCameraMode = Btn_CameraMode7;
			break;
		case Btn_CameraMode8:
			iCameraMode = Btn_CameraMode8;
			break;
		case Btn_CameraMode9:
			iCameraMode = Btn_CameraMode9;
			break;
		default:
			break;
		}
		if (iCameraMode != -1) {
			FuncSet.getInst().setCameraMode(iCameraMode);
		}
	}
	
	
}

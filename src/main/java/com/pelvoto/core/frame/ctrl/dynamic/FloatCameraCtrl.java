/*
 * Shows a floating panel of camera control buttons in a separate window added through
 * App.sWindowManager, and turns their clicks into FuncSet camera-mode calls. show chooses the show
 * or hide runnable from the value at Canbus.DATA[1000] and runs it on the main thread. The first
 * show builds a FrameLayout with a toggle button and four directional buttons, plus six more for
 * one Canbus.DATA[1000] value; later shows reuse it. The toggle flips mVisibility through
 * ShowCtrls, which lets updateCameraMode handle the buttons first and sets the four directional
 * ones itself only when that returns false.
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
import android.widget.FrameLayout;

import app.App;

import com.pelvoto.core.ipc.module.main.Canbus;
import com.pelvoto.core.ipc.module.main.Main;
import com.valdetra.us.R;
import com.valdetra.util.FuncSet;

public class FloatCameraCtrl implements OnClickListener {
	/**
	 * These values become the buttons' view ids, so onClick tells them apart by v.getId().
	 */
	public static final int Btn_Up = 0x01;
	public static final int Btn_Down = 0x02;
	public static final int Btn_Left = 0x03;
	public static final int Btn_Right = 0x04;
	public static final int Btn_Float = 0x05;
	
	public static final int Btn_LUp2 = 0x06;
	public static final int Btn_LDown2 = 0x07;
	public static final int Btn_RUp2 = 0x08;
	public static final int Btn_RDown2 = 0x09;
	public static final int Btn_Up2 = 0x0A;
	public static final int Btn_Down2 = 0x0B;	
	
	private FrameLayout mFrameLayout = null;
	private LayoutParams lp = null;
	public boolean bShow = false;
	
	/**
	 * These are created only when Canbus.DATA[1000] is 4325815 and stay null otherwise, so every
	 * use checks for null.
	 */
	Button mBtnLUp2 = null;
	Button mBtnLDown2 = null;
	Button mBtnRUp2 = null;
	Button mBtnRDown2 = null;
	Button mBtnUp2 = null;
	Button mBtnDown2 = null;
	
	Button mBtnUp = null;
	Button mBtnDown = null;
	Button mBtnLeft = null;
	Button mBtnRight = null;
	Button mBtnFloat = null;
	
	public Runnable mRunnable_Show = new Runnable() {
		@Override
		public void run() {
			if(App.getApp().isAppTop()) {
				if(!bShow && App.sWindowManager != null) {
					if(mFrameLayout == null) {
						// This must be assigned before any createButton call, because createButton
						// attaches a button only when mFrameLayout is non-null.
						mFrameLayout = new FrameLayout(App.getApp());
						
						// The numbers after the drawable are left, top, width and height in dp.
						// They place four 66dp buttons in one row at top 79dp, about 72dp apart.
						mBtnUp = createButton(Btn_Up, R.drawable.d_ctrl_up1, 15, 79, 66, 46);
						mBtnDown = createButton(Btn_Down, R.drawable.d_ctrl_down1, 87, 79, 66, 46);
						mBtnLeft = createButton(Btn_Left, R.drawable.d_ctrl_left1, 160, 79, 66, 46);
						mBtnRight = createButton(Btn_Right, R.drawable.d_ctrl_right1, 233, 79, 66, 46);
						
						switch(Canbus.DATA[1000]) {
						case 4325815:
							// These take the first four positions again and extend the row to left
							// 379dp, ending at 445dp inside the 450dp window. updateCameraMode
							// decides which overlapping set is visible.
							mBtnLUp2 = createButton(Btn_LUp2, R.drawable.d_ctrl_lup2, 15, 79, 66, 46);
							mBtnLDown2 = createButton(Btn_LDown2, R.drawable.d_ctrl_ldown2, 87, 79, 66, 46);
							mBtnRUp2 = createButton(Btn_RUp2, R.drawable.d_ctrl_rup2, 160, 79, 66, 46);
							mBtnRDown2 = createButton(Btn_RDown2, R.drawable.d_ctrl_rdown2, 233, 79, 66, 46);
							mBtnUp2 = createButton(Btn_Up2, R.drawable.d_ctrl_up2, 306, 79, 66, 46);
							mBtnDown2 = createButton(Btn_Down2, R.drawable.d_ctrl_down2, 379, 79, 66, 46);
							break;
						default:
							break;
						}
						
						// The toggle button is never passed to ShowCtrls or updateCameraMode, so
						// it stays visible whenever the panel is shown.
						mBtnFloat = createButton(Btn_Float, R.drawable.d_ctrl_float1, 32, 5, 60, 60);
						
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
						lp.width = App.getApp().dp2px(450);
						lp.height = App.getApp().dp2px(176);
						lp.x = 0;
						lp.y = 0;
						lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
						
						// This applies the stored mVisibility, which is View.GONE until first
						// toggled, so the directional buttons start hidden.
						ShowCtrls(mVisibility);
					} 
					if(mFrameLayout != null) {
						bShow = true;
						App.sWindowManager.addView(mFrameLayout, lp);
					}
				}
			}
		}
	};
	
	public int mVisibility = View.GONE;
	public Runnable mRunnable_Hide = new Runnable() {
		@Override
		public void run() {
			if(bShow && mFrameLayout != null) {
				bShow = false;
				App.sWindowManager.removeView(mFrameLayout);
			}
		}
	};
	
	/**
	 * The eleven listed values show or hide the panel on request; for any other value a show
	 * request hides it and a hide request does nothing.
	 */
	public void show(boolean bShow) {
		Runnable r = null;
		switch(Canbus.DATA[1000]) {
		case 197023:
		case 262559:
		case 459066:
		case 1311159:
		case 1376695:
		case 1769911:
		case 1835403:
		case 2359735:
		case 2752951:
		case 4260279:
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
	
	/**
	 * All four dp values are turned into pixels, and left and top become margins inside the
	 * FrameLayout.
	 */
	public FrameLayout.LayoutParams MakeLayoutParams(int left, int top, int width, int height) {
		FrameLayout.LayoutParams lpChild = new FrameLayout.LayoutParams(App.getApp().dp2px(width), App.getApp().dp2px(height));
		lpChild.leftMargin = App.getApp().dp2px(left);
		lpChild.topMargin = App.getApp().dp2px(top);
		return lpChild;
	}
	
	/**
	 * The last two arguments are passed to MakeLayoutParams as width and height.
	 */
	public Button createButton(int id, int idDrawable, int left, int top, int right, int bottom) {
		Button btn = new Button(App.getApp());
		btn.setId(id);
		btn.setClickable(true);
		btn.setBackgroundResource(idDrawable);
		btn.setOnClickListener(App.getApp().mFloatCameraCtrl);
		FrameLayout.LayoutParams lpChild = MakeLayoutParams(left, top, right, bottom);
		if(mFrameLayout != null) {
			mFrameLayout.addView(btn, lpChild);
		}
		return btn;
	}
	
	public void ShowCtrls(int visibility) {
		mVisibility = visibility;
		if(!updateCameraMode(visibility)) {
			if(mBtnUp != null) {
				mBtnUp.setVisibility(visibility);
			}
			if(mBtnDown != null) {
				mBtnDown.setVisibility(visibility);
			}
			if(mBtnLeft != null) {
				mBtnLeft.setVisibility(visibility);
			}
			if(mBtnRight != null) {
				mBtnRight.setVisibility(visibility);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		int iCameraMode = -1;
		switch(id){
		case Btn_Float:
			// Any stored value other than View.GONE counts as shown and switches to View.GONE.
			if(mVisibility == View.GONE) {
				ShowCtrls(View.VISIBLE);
			} else {
				ShowCtrls(View.GONE);
			}
			break;
		case Btn_Up:
			iCameraMode = 4;
			break;
		case Btn_Down:
			iCameraMode = 5;
			break;
		case Btn_Left:
			iCameraMode = 6;
			break;
		case Btn_Right:
			iCameraMode = 7;
			break;
		// The extra set sends the same modes 4 to 7 as the directional buttons and adds modes 8
		// and 9.
		case Btn_LUp2:
			iCameraMode = 4;
			break;
		case Btn_LDown2:
			iCameraMode = 5;
			break;
		case Btn_RUp2:
			iCameraMode = 6;
			break;
		case Btn_RDown2:
			iCameraMode = 7;
			break;
		case Btn_Up2:
			iCameraMode = 8;
			break;
		case Btn_Down2:
			iCameraMode = 9;
			break;
		default:
			break;
		}
		if(iCameraMode != -1) {
			FuncSet.getInst().setCameraMode(iCameraMode);
		}
	}
	
	// Returns true when this car shows its own set of buttons for the current camera mode
	public boolean updateCameraMode(int visibility) {
		boolean bRet = false;
		switch(Canbus.DATA[1000]) {
		case 4325815:{
			bRet = true;
			int visibility1 = visibility;
			int visibility2 = visibility;
			// When showing, the value at Canbus.DATA[1013] picks a set: 0 keeps only the first
			// four buttons, 1 keeps only the six extra ones, and any other value shows both. When
			// hiding, both sets get the same visibility. The value is read only on a ShowCtrls
			// call, so a later change has no effect until the next toggle or panel build.
			if(visibility == View.VISIBLE) {
				switch(Canbus.DATA[1013]) {
				case 0:
					visibility2 = View.GONE;
					break;
				case 1:
					visibility1 = View.GONE;
					break;
				}
			}
			if(mBtnUp != null) {
				mBtnUp.setVisibility(visibility1);
			}
			if(mBtnDown != null) {
				mBtnDown.setVisibility(visibility1);
			}
			if(mBtnLeft != null) {
				mBtnLeft.setVisibility(visibility1);
			}
			if(mBtnRight != null) {
				mBtnRight.setVisibility(visibility1);
			}
			
			if(mBtnLUp2 != null) {
				mBtnLUp2.setVisibility(visibility2);
			}
			if(mBtnLDown2 != null) {
				mBtnLDown2.setVisibility(visibility2);
			}
			if(mBtnRUp2 != null) {
				mBtnRUp2.setVisibility(visibility2);
			}
			if(mBtnRDown2 != null) {
				mBtnRDown2.setVisibility(visibility2);
			}
			if(mBtnUp2 != null) {
				mBtnUp2.setVisibility(visibility2);
			}
			if(mBtnDown2 != null) {
				mBtnDown2.setVisibility(visibility2);
			}
			break;
		}
		}
		return bRet;
	}

}

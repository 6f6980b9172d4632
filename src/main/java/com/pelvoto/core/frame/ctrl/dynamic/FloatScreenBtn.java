/*
 * Floating square button in its own overlay window at the left edge that triggers setQuanJing on
 * tap, press or long press, depending on PlatForm checks. initButtonLayoutParams or
 * initLayoutParams must run before addOnWindow or any touch, since both read mLayoutParams.
 * bIsLoaded pairs addOnWindow with remove so each acts only once per cycle. Dragging moves the
 * window within screen bounds, and a release that moved less than 4 px on each axis counts as a
 * tap.
 */
package com.pelvoto.core.frame.ctrl.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.App;

import com.valdetra.util.FuncSet;
import com.valdetra.util.PlatForm;

@SuppressLint("NewApi")
public class FloatScreenBtn extends View {
	public boolean bIsLoaded = false;
	private WindowManager.LayoutParams mLayoutParams;
	private boolean bIsLongClick = false;
	private int wScreen = 0;
	private int hScreen = 0;
	/**
	 * Width and height of the button window, in pixels.
	 */
	private static int FLOATSIZE = 80;
	public FloatScreenBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	public FloatScreenBtn(Context context, AttributeSet attrs) {
		this(context, attrs , 0);
	}
	public FloatScreenBtn(Context context) {
		this(context, null);
	}

	/**
	 * Posted for 1300 ms on type-2 platforms; when it fires it sends mode 1 and sets bIsLongClick
	 * so the following ACTION_UP does not also send 0.
	 */
	private Runnable mRunnable_LongClick = new Runnable() {
		@Override
		public void run() {
			bIsLongClick = true;
			setQuanJing(1);
		}
	};
	/**
	 * Screen size is read once here and bounds every later drag.
	 */
	private void init(Context context) {
		hScreen = App.getApp().getScreenHeight();
		wScreen = App.getApp().getScreenWidth();
	}
	
	
	int lastX ;
	int lastY ;
	/**
	 * Window position at ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
	 */
	int xParamsDown ;
	int yParamsDown ;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	        	bIsLongClick = false;
	        	xParamsDown = mLayoutParams.x;
	        	yParamsDown = mLayoutParams.y;
	            lastX = (int) event.getRawX();
	            lastY = (int) event.getRawY();
				// Type-1 platforms act on the press itself, while type-2 platforms wait for a long
				// press.
				if(PlatForm.isFloatScreenType1()) {
					setQuanJing(1);
				} else if(PlatForm.isFloatScreenType2()) {
					removeCallbacks(mRunnable_LongClick);
					postDelayed(mRunnable_LongClick, 1300);
				}
	        	
	            break;
	        case MotionEvent.ACTION_MOVE:
	        	// Any move event, however small, cancels a pending long press.
	        	removeCallbacks(mRunnable_LongClick);
	            float x = event.getRawX();
	            float y = event.getRawY();
	            int ix = (int) (x - lastX);
	            int iy = (int) (y - lastY);
	            mLayoutParams.x  = mLayoutParams.x + ix;
	            mLayoutParams.y  = mLayoutParams.y + iy;
	            // y is an offset from the vertical centre (gravity CENTER_VERTICAL), so ±hMax
	            // keeps the button on screen. Example: hScreen 720 and height 80 give hMax 280, or
	            // 120 on a vertical screen.
	            int hMax = hScreen / 2 - getHeight();
				if(App.isVerScreen){
					hMax = hScreen / 2 - getHeight() - 160;
				}
				if (mLayoutParams.x < 0){
					mLayoutParams.x = 0;
				} else if(mLayoutParams.x > wScreen - getWidth()) {
					mLayoutParams.x = wScreen - getWidth();
				}

				if (mLayoutParams.y < -hMax){
					mLayoutParams.y = - hMax;
				} else if(mLayoutParams.y > hMax) {
					mLayoutParams.y = hMax;
				}

				lastX = (int) x;
	            lastY = (int) y;
				App.sWindowManager.updateViewLayout(this, mLayoutParams);
	            break;
	        case MotionEvent.ACTION_UP:
	        	removeCallbacks(mRunnable_LongClick);
	        	if(Math.abs(xParamsDown - mLayoutParams.x) < 4 &&
	        			Math.abs(yParamsDown - mLayoutParams.y) < 4) {
	        		if(PlatForm.isFloatScreenType2()) {
	        			if(!bIsLongClick) {
	        				setQuanJing(0);
	        			}
	        		} else {
						// On other platforms a tap sends 1 when App.getApp().isAppTop() and
						// PlatForm.isExistFloatWhenBackCar() are both true, and 0 otherwise.
						if(App.getApp().isAppTop() &&  PlatForm.isExistFloatWhenBackCar()){
							setQuanJing(1);
						}else {
							setQuanJing(0);
						}
	        		}
	        	}
	            break;
	        case MotionEvent.ACTION_CANCEL:
	            removeCallbacks(mRunnable_LongClick);
	            break;
	            
        }
        return true;
	}

	/**
	 * Sends mode through joinReverse on self-reverse platforms and through setQuanJing elsewhere.
	 */
	void setQuanJing(int mode){
		if(PlatForm.isSelfReverse()) {
			FuncSet.getInst().joinReverse(mode);
		} else {
			FuncSet.getInst().setQuanJing(mode);
		}
	}
	public void initButtonLayoutParams() {
		initLayoutParams(FLOATSIZE, FLOATSIZE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
	}


	/**
	 * The third argument is stored as window flags, not gravity. The window type follows the same
	 * platform rule as the radar window.
	 */
	public void initLayoutParams(int nWidth, int nHeight, int nGravity) {
		mLayoutParams = new WindowManager.LayoutParams();
		int idLayOut = App.getApp().getLayoutId();
		int fixType = App.getApp().getFixType(idLayOut);
		// these platforms need the window type raised by one
		String platform = SystemProperties.get("sys.fyt.platform", "");
		if(TextUtils.isEmpty(platform)) {
			platform = SystemProperties.get("ro.fyt.platform", "");
		}
			if("6315".equals(platform) || "6316".equals(platform) || "6316N".equals(platform)) {
				fixType = fixType +1;
			}

	    mLayoutParams.type = fixType;
	    mLayoutParams.flags = nGravity;
		mLayoutParams.format = 1;
		mLayoutParams.width = nWidth;
		mLayoutParams.height = nHeight;
		// x counts from the left edge, and y is left at its default offset from the vertical
		// centre.
		mLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		mLayoutParams.x = 0;

	}

	/**
	 * The view is added only if it has no parent, then updateViewLayout applies the current
	 * params; errors are printed and not rethrown.
	 */
	public void addOnWindow() {
		if (!bIsLoaded) {
			bIsLoaded = true;
			try {
				if (getParent() == null)
					App.sWindowManager.addView(this, mLayoutParams);
				App.sWindowManager.updateViewLayout(this, mLayoutParams);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void remove() {
		if (bIsLoaded) {
			bIsLoaded = false;
			try {
				App.sWindowManager.removeView(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

/*
 * Shows a small floating green text toggle at the right edge that displays and flips the app-wide
 * debug flag. show() runs mRunnable_Show or mRunnable_Hide on the main thread, inline or posted.
 * The view and its window parameters are built on the first show and reused after that. bShow,
 * shared by both runnables, keeps the view from being added or removed twice.
 */
package com.pelvoto.core.frame.ctrl.dynamic;

import android.os.Looper;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;

import app.App;

import com.pelvoto.core.ipc.module.main.Main;

public class FloatDebug implements View.OnClickListener {

	private WindowManager.LayoutParams lp = null;

	public FloatDebug(){
	}
	
	public void show(boolean b){
		Runnable r = (b) ? mRunnable_Show : mRunnable_Hide ; 
		if( Looper.getMainLooper() == Looper.myLooper() ){
			r.run();
		}else{
			Main.postRunnable_Ui(true, r);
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

			if (!bShow && App.sWindowManager != null) {
				if (mCheckedTextView == null) {
					mCheckedTextView = new CheckedTextView(App.getApp());
					mCheckedTextView.setTextSize(32);
					mCheckedTextView.setTextColor(0xff00ff00);
					mCheckedTextView.setClickable(true);//可触摸
					// Clicks go to the app's FloatDebug instance, whose onClick toggles the flag.
					mCheckedTextView.setOnClickListener(App.getApp().mFloatDebug);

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
					lp.width = App.getApp().dp2px(200.0F);  lp.height = App.getApp().dp2px(80.0F);
					// x is the screen width minus the 200 dp view width, so with LEFT gravity the
					// view's right edge meets the screen's right edge; with BOTTOM gravity y lifts
					// it 100 dp above the bottom.
					lp.x = App.getApp().getScreenWidth() - App.getApp().dp2px(200.0F); lp.y = App.getApp().dp2px(100.0F);
					lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
				}
				// Refreshed on every show, so the text reflects a flag changed while the view was
				// hidden.
				updateChecked();
				if (mCheckedTextView != null) {
					bShow = true;
					//在这里向屏幕添加悬浮窗
					App.sWindowManager.addView(mCheckedTextView, lp);
				}
			}
		}
	};

	public Runnable mRunnable_Hide = new Runnable() {
		@Override
		public void run() {
			if (bShow && mCheckedTextView != null) {
				bShow = false;
				//在这里向屏幕移除悬浮窗
				App.sWindowManager.removeView(mCheckedTextView);
			}
		}
	};

	CheckedTextView mCheckedTextView;
	public void updateChecked() {
		if (mCheckedTextView != null) {
			mCheckedTextView.setChecked(App.getFlagDebug());
			mCheckedTextView.setText("Debug : " + (App.getFlagDebug() ? "true" : "false"));
		}
	}

	@Override
	public void onClick(View v) {
		if (mCheckedTextView != null) {
			// The toggled check state becomes the new flag, and updateChecked then rewrites the
			// text from that flag, e.g. from "Debug : false" to "Debug : true".
			mCheckedTextView.toggle();
			App.setFlagDebug(mCheckedTextView.isChecked());
			updateChecked();
		}
	}
}

/*
 * Shows a standby screen with an analog clock from JClockView centered on a background, and when
 * PlatForm.isDzsjClockView() is true, a date and weekday line below it. The constructors pick the
 * background. onAttachedToWindow builds the child views once through initCtrl; in that mode it
 * also fills the date text and registers the UpdateTime receiver, which onDetachedFromWindow
 * unregisters. Time broadcasts reach updateTime, which rewrites the text. A click leaves standby
 * through FuncSet unless the customer check in onClick is true.
 */
package com.valdetra.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.App;

import com.pelvoto.core.frame.ctrl.JClockView;
import com.valdetra.util.CalendarHelper;
import com.valdetra.util.FuncSet;
import com.valdetra.util.PlatForm;

import java.io.File;

public class StandByView_Clock extends FrameLayout implements View.OnClickListener {
	JClockView mClockView = null;
	TextView mTxtTime;
	UpdateTime updateTime;
	private CalendarHelper mCalendarHelper;
	
	/**
	 * mkDirSavePath creates this directory. mkDirStandByBk builds its own bg.png path from this
	 * field instead of reading standByBgPath, so both fields must change together.
	 */
	public String standByPath = "/mnt/sdcard/standby";
	public String standByBgPath = "/mnt/sdcard/standby/bg.png";
	
	public StandByView_Clock(Context context) {
		super(context);
		// All three constructors make the same choice: a drawable resource looked up by name in
		// this mode, otherwise the near-black #010101.
		if(PlatForm.isDzsjClockView()){
			setBackground(App.getApp().getResources().getDrawable(getIdDrawable("bk_clock_dzsj")));
		}else{
			setBackgroundColor(Color.parseColor("#010101"));
		}
	}

	public StandByView_Clock(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(PlatForm.isDzsjClockView()){
			setBackground(App.getApp().getResources().getDrawable(getIdDrawable("bk_clock_dzsj")));
		}else{
			setBackgroundColor(Color.parseColor("#010101"));
		}
	}

	public StandByView_Clock(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if(PlatForm.isDzsjClockView()){
			setBackground(App.getApp().getResources().getDrawable(getIdDrawable("bk_clock_dzsj")));
		}else{
			setBackgroundColor(Color.parseColor("#010101"));
		}
	}

	/**
	 * Runs on every attach but builds children only while mClockView is null, so the views are
	 * added once. strDrawableExtras[3] is the dial image, and its intrinsic size sets the clock
	 * view's box. If it loads as null, neither the clock nor the date text is added.
	 */
	private void initCtrl() {
		if (mClockView == null) {
			if(PlatForm.isDzsjClockView()){
				mClockView = new JClockView(App.getApp(), new String[] { "clock_h_1",
						"clock_m_1", "clock_s_1", "clock_1" });
			}else{
				mClockView = new JClockView(App.getApp(), new String[] { "clock_h",
						"clock_m", "clock_s", "clock" });
			}
			mClockView.mDrawableClock = (BitmapDrawable) App.getApp()
					.getResources().getDrawable(
							mClockView.getIdDrawable(mClockView.strDrawableExtras[3]));
			if (mClockView.mDrawableClock != null) {
				mClockView.initPara();
				LayoutParams lpLayoutParams;
				if(PlatForm.isDzsjClockView()){
					lpLayoutParams = new FrameLayout.LayoutParams(
							mClockView.mDrawableClock.getIntrinsicWidth(),
							mClockView.mDrawableClock.getIntrinsicHeight(),
							Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
					// Lifts the centered clock 60 px so it clears the 110 px-high date strip
					// anchored at the bottom.
					lpLayoutParams.topMargin = -60;
					
					mTxtTime = new TextView(App.getApp());
					mTxtTime.setTextSize(36);
					mTxtTime.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		            LayoutParams lpLayoutParamsTime = new FrameLayout.LayoutParams(
		                    LayoutParams.WRAP_CONTENT, 110,
		                    Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
		            addView(mTxtTime, lpLayoutParamsTime);
				}else{
					lpLayoutParams = new FrameLayout.LayoutParams(
							mClockView.mDrawableClock.getIntrinsicWidth(),
							mClockView.mDrawableClock.getIntrinsicHeight(),
							Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				}
				
				addView(mClockView, lpLayoutParams);
			}
		}
	}

    /**
     * getIdentifier returns 0 when the app package has no drawable of that name.
     */
    public int getIdDrawable(String name) {
		int id = App.getApp().getResources().getIdentifier(name, "drawable",
				App.getApp().getPackageName());

		return id;
	}
    
    /**
     * The file is used only when mkDirStandByBk finds it. If it exists but cannot be decoded,
     * createFromPath gives null and the current background stays.
     */
    public void standByViewBk() {
		if (mkDirStandByBk()) {
			Drawable dr = Drawable.createFromPath(standByBgPath);
			Log.i("zl", "=mkDirStandByBk=dr====" + dr);
			if (dr != null) {
				setBackground(dr);
			}
		} else {
			setBackgroundColor(Color.parseColor("#010101"));
		}
	}
	
	/**
	 * Creates the standby directory as a side effect, then reports whether bg.png is in it.
	 */
	public boolean mkDirStandByBk() {
		Log.i("zl", "==mkDirStandByBk===");
		mkDirSavePath();
		boolean bRet = true;
		String bgName  = "bg.png";
		File dirStandby = new File(standByPath +"/" + bgName);
		Log.i("zl", "==mkDirStandByBk==dirStandby=" + dirStandby.exists());
		
		bRet = dirStandby.exists() ? true : false;
		return bRet;
	}

	public void mkDirSavePath() {
		File dirStandby = new File(standByPath);
		if (!dirStandby.exists()) {
			dirStandby.mkdirs();
		}
	}
    
	@Override
	protected void onAttachedToWindow() {
		initCtrl();
		setOnClickListener(this);
		// Fills the date now so it isn't blank until the first broadcast; TIME_TICK then arrives
		// each minute. onDetachedFromWindow unregisters and clears the receiver, so each attach
		// makes one new registration.
		if(PlatForm.isDzsjClockView()){
			updateTime(getContext());
			if(updateTime == null) {
				updateTime = new UpdateTime();
	        }
	        IntentFilter filter = new IntentFilter();
	        filter.addAction("android.intent.action.TIME_SET");//系统时间发生变化
	        filter.addAction("android.intent.action.TIME_TICK");//时间变化
	        filter.addAction("android.intent.action.TIMEZONE_CHANGED");//时区发生变化
	        filter.addAction("android.intent.action.DATE_CHANGED");//日期变化
	        getContext().registerReceiver(updateTime, filter);
		}
		
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		if(updateTime != null) {
			getContext().unregisterReceiver(updateTime);
			updateTime = null;
		}
	}
	
	@Override
	public void onClick(View v) {
		// With the customer check true a click does nothing; otherwise it exits standby.
		if (PlatForm.isCustomerOTO()) {
			
		} else {
			FuncSet.exitStandBy();
		}
	}
	
	public void updateTime(Context context) {
    	if(mCalendarHelper==null) {
    		mCalendarHelper = new CalendarHelper();
    	}
    	// mTxtTime exists only when initCtrl ran in the clock mode, so in the other mode this call
    	// only creates the helper.
    	if(mCalendarHelper!=null && mTxtTime!=null) {
    		CharSequence date = mCalendarHelper.getDate(context);
    		CharSequence weekDay = mCalendarHelper.getSmallDay(context);
    		mTxtTime.setText(date + " " + weekDay);
    	}
    }

    class UpdateTime extends BroadcastReceiver {

    	@Override
    	public void onReceive(Context context, Intent intent) {
    		String action = intent.getAction();
    		boolean bUpdateTime = false;
            if(action!=null&&!action.isEmpty()) {
	            // Repeats the filter's check. The TIME_SET string registered above is the value of
	            // Intent.ACTION_TIME_CHANGED.
	            if(Intent.ACTION_TIME_CHANGED.equals(action)
	            		||Intent.ACTION_TIME_TICK.equals(action)
	            		||Intent.ACTION_TIMEZONE_CHANGED.equals(action)
	            		||Intent.ACTION_DATE_CHANGED.equals(action)) {
	            	bUpdateTime = true;
	            }
	            
	            if(bUpdateTime) {
					updateTime(context);
				}
            }

		}
	}

}

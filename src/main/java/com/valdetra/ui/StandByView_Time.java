/*
 * Shows a standby screen whose background and contents depend on the system property
 * persist.lsec.standby.bg. With value 1, only a background image is shown: onAttachedToWindow
 * returns before inflating, so there are no text views, listener or receiver. Otherwise it
 * inflates one of two layouts chosen by platform, binds the time, weekday, modul and date text
 * views, and fills them. After the first sized layout it registers UpdateTime for time broadcasts,
 * which onDetachedFromWindow unregisters. A click leaves standby unless the customer check is
 * true.
 */
package com.valdetra.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemProperties;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.App;

import com.pelvoto.core.frame.app.MyApplication;
import com.pelvoto.core.util.share.ShareHandler;
import com.valdetra.us.R;
import com.valdetra.util.CalendarHelper;
import com.valdetra.util.FuncSet;
import com.valdetra.util.PlatForm;

import java.io.File;

public class StandByView_Time extends FrameLayout implements
		ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {
	TextView mTxtTime;
	TextView mTxtWeekDay;
	TextView mTxtModul;
	TextView mTxtDate;
	UpdateTime updateTime;
	private CalendarHelper mCalendarHelper;
	private boolean mInflated;

	public String standByPath = "/mnt/sdcard/standby";
	public String standByBgPath = "/mnt/sdcard/standby/bg.png";
	/**
	 * Background used when the property is 1, unless the car-mark property selects the bundled
	 * drawable.
	 */
	public String standByBgPath2 = "/mnt/sdcard/logo.bmp";

	public StandByView_Time(Context context) {
		super(context);
		standByViewBk();
	}

	public StandByView_Time(Context context, AttributeSet attrs) {
		super(context, attrs);
		standByViewBk();
	}

	public StandByView_Time(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		standByViewBk();
	}

	public void standByViewBk() {

		// Property 0 uses bg.png from the standby directory. Property 1 uses the bundled power_318
		// drawable when persist.sys.navi.carmarkset is "103" (default "102"), else logo.bmp.
		// Either way mkDirStandByBk must first find the chosen file, so with 1 and no logo.bmp the
		// near-black color is used even in the drawable case.
		if (mkDirStandByBk()) {
			Drawable dr = null;
			int bgName = SystemProperties.getInt("persist.lsec.standby.bg", 0);
			if(bgName == 0){
				dr = Drawable.createFromPath(standByBgPath);
			}else if(bgName == 1){
				if (SystemProperties.get("persist.sys.navi.carmarkset", "102")
						.equals("103")) {
					dr = App.getApp().getResources()
							.getDrawable(R.drawable.power_318);
				} else {
					dr = Drawable.createFromPath(standByBgPath2);
				}
			}
			Log.i("zl", "=mkDirStandByBk=dr====" + dr);
			if (dr != null) {
				setBackground(dr);
			}
		} else {
			setBackgroundColor(Color.parseColor("#010101"));
		}
	}

	/**
	 * Only property 0 creates the standby directory. The return value says whether the file for
	 * the current property exists.
	 */
	public boolean mkDirStandByBk() {
		boolean bRet = true;
		String ByPath = "";
		int bgName = SystemProperties.getInt("persist.lsec.standby.bg", 0);
		if(bgName == 0){
			mkDirSavePath();
			ByPath = standByBgPath;
		}else if(bgName == 1){
			ByPath = standByBgPath2;
		}
		File dirStandby = new File(ByPath);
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

	private void initCtrl() {
		// Nothing is inflated in this mode, so there are no views to bind.
		if(SystemProperties.getInt("persist.lsec.standby.bg", 0) == 1){
			return;
		}
		if (mTxtTime == null) {
			mTxtTime =(TextView)findViewById(R.id.time);
			mTxtWeekDay=(TextView)findViewById(R.id.weekday);
			mTxtModul=(TextView)findViewById(R.id.modul);
			mTxtDate=(TextView)findViewById(R.id.date);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		int layoutId;
		if(SystemProperties.getInt("persist.lsec.standby.bg", 0) == 1){
			super.onAttachedToWindow();
			return;
		}
		if(ShareHandler.is2009(MyApplication.mIdPlatForm)){
			layoutId=R.layout.standbytime_mirror;
		} else {
			layoutId=R.layout.standbytime_ver;
		}
		// Inflates into this view on the first attach only.
		if (!mInflated) {
			inflate(getContext(),layoutId,this);
			mInflated = true;
		}
		initCtrl();
		// Receiver registration waits for onGlobalLayout so it happens only once the view has a
		// size.
		getViewTreeObserver().addOnGlobalLayoutListener(this);
		setOnClickListener(this);
		updateTime(getContext());

		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		if (updateTime != null) {
			getContext().unregisterReceiver(updateTime);
			updateTime = null;
		}
	}

	@Override
	public void onGlobalLayout() {
		// Runs on each layout pass until the view has a nonzero width or height. It then refreshes
		// the text first and removes itself, so registration happens once per attach.
		if (getWidth() > 0 || getHeight() > 0) {
			updateTime(getContext());
			getViewTreeObserver().removeGlobalOnLayoutListener(this);
			if (updateTime == null) {
				updateTime = new UpdateTime();
			}
			IntentFilter filter = new IntentFilter();
			filter.addAction("android.intent.action.TIME_SET");// 系统时间发生变化
			filter.addAction("android.intent.action.TIME_TICK");// 时间变化
			filter.addAction("android.intent.action.TIMEZONE_CHANGED");// 时区发生变化
			filter.addAction("android.intent.action.DATE_CHANGED");// 日期变化
			getContext().registerReceiver(updateTime, filter);
		}
	}

	@Override
	public void onClick(View v) {
		// With the customer check true a click does nothing.
		if (PlatForm.isCustomerOTO()) {
		} else {
			FuncSet.exitStandBy();
		}
	}

	/**
	 * Each text view is null-checked because findViewById gives null when the inflated layout
	 * lacks that id, and none are bound when the property is 1.
	 */
	public void updateTime(Context context) {
		if (mCalendarHelper == null) {
			mCalendarHelper = new CalendarHelper();
		}
		if (mCalendarHelper != null) {
			CharSequence time = mCalendarHelper.getSmallTime(context);
			CharSequence weekDay = mCalendarHelper.getSmallDay(context);
			CharSequence modul = mCalendarHelper.getSmallModulation(context, false);
			CharSequence date = mCalendarHelper.getSmallDate(context);
			
			if (mTxtTime != null) {
				mTxtTime.setText(time);
			}
			if (mTxtWeekDay != null) {
				mTxtWeekDay.setText(weekDay);
			}
			if (mTxtModul != null) {
				mTxtModul.setText(modul);
			}
			if (mTxtDate != null) {
				mTxtDate.setText(date);
			}
			
		}
	}

	class UpdateTime extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			boolean bUpdateTime = false;
			if (action != null && !action.isEmpty()) {
				// Same actions as the filter in onGlobalLayout; the TIME_SET string there is the
				// value of Intent.ACTION_TIME_CHANGED.
				if (Intent.ACTION_TIME_CHANGED.equals(action)
						|| Intent.ACTION_TIME_TICK.equals(action)
						|| Intent.ACTION_TIMEZONE_CHANGED.equals(action)
						|| Intent.ACTION_DATE_CHANGED.equals(action)) {
					bUpdateTime = true;
				}

				if (bUpdateTime) {
					updateTime(context);
				}
			}

		}
	}

}

/*
 * A radar panel layout that finds its buttons and indicator views when attached and is held in
 * App.mCarLefts until detached. Main.DATA[27] decides whether the panel shows at all.
 * Canbus.DATA[1039] picks the brake button image and the command a brake click sends. The radar
 * buttons toggle the small car area with a slide animation: showing makes the views visible at
 * animation start, while hiding sets them gone only at animation end, so they stay visible while
 * sliding out.
 */
package com.pelvoto.core.frame.ctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.App;

import com.pelvoto.core.ipc.module.main.Canbus;
import com.pelvoto.core.ipc.module.main.Main;
import com.valdetra.us.R;

/**
 * 车的雷达指示
 * 
 */
public class JCarLeft extends RelativeLayout implements View.OnClickListener {
	
	View mViewLayCarSmall;
	View mViewCarSmall;
	View mTextBcPrompt;
	Button mBtnRadarOn;//雷达
	Button mBtnClostRadar;//关闭雷达
	Button mBtnBrakeSet;//驻车
	View mViewTipPrompt;//提示标示

	public JCarLeft(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public JCarLeft(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JCarLeft(Context context) {
		super(context);
	}
	
	/**
	 * Any lookup may return null when the inflated layout lacks that id, so every later use of
	 * these fields checks for null.
	 */
	public void initCtrl()
	{
		mBtnRadarOn = (Button) findViewById(R.id.btn_radar_on);
		if (mBtnRadarOn != null)
			mBtnRadarOn.setOnClickListener(this);
		mBtnClostRadar = (Button) findViewById(R.id.btn_close_radar);
		if (mBtnClostRadar != null)
			mBtnClostRadar.setOnClickListener(this);
		
		mBtnBrakeSet = (Button) findViewById(R.id.btn_brakeset);
		// This resolves to the private null-checking overload below, because a Button is not a
		// click listener, so the brake button gets this panel as its listener.
		setOnClickListener(mBtnBrakeSet);

		mViewTipPrompt = findViewById(R.id.iv_tip_prompt);
		mTextBcPrompt = findViewById(R.id.tv_bc_prompt);
		mViewCarSmall = findViewById(R.id.iv_car_small);
		mViewLayCarSmall = findViewById(R.id.lay_car_small);

	}

	private void setOnClickListener(View view) {
		if (view != null)
			view.setOnClickListener(this);
	}
	
	/**
	 * Values other than 0, 1 and 2 leave the current background unchanged.
	 */
	public void updateBtnBrakeSet() {
		if (mBtnBrakeSet != null) {
			switch (Canbus.DATA[1039]) {
			case 0:// 初始状态
				mBtnBrakeSet.setBackgroundResource(R.drawable.brake0);
				break;
			case 1:// 未开启
				mBtnBrakeSet.setBackgroundResource(R.drawable.brake1);
				break;
			case 2:// 开启
				mBtnBrakeSet.setBackgroundResource(R.drawable.brake2);
				break;
			}
		}
	}
	
	/**
	 * Controls are looked up first so the refresh and the brake update have views to act on.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		initCtrl();
		refreshRadarVisible();
		updateBtnBrakeSet();
		
		App.mCarLefts.add(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		App.mCarLefts.remove(this);
	}
	
	/**
	 * Any nonzero Main.DATA[27] shows the panel and the car area, and zero hides both. The
	 * radar-on button is reset to its off image on every call.
	 */
	public void refreshRadarVisible() {
		int visi = Main.DATA[27] != 0 ? View.VISIBLE : View.GONE;
		setVisibility(visi);
		if (mViewLayCarSmall != null)
			mViewLayCarSmall.setVisibility(visi);
		if (mBtnRadarOn != null) {
			mBtnRadarOn.setVisibility(View.VISIBLE);
			mBtnRadarOn.setBackgroundResource(R.drawable.btn_locus_radar_off);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Both radar buttons run the same toggle, so either one shows or hides depending on the
		// current visibility.
		switch (v.getId()) {
		case R.id.btn_radar_on:
		case R.id.btn_close_radar:
			changeRadarAreaShow();
			break;
		case R.id.btn_brakeset:
			// The click toggles the brake: state 1 sends command 1031 with 2, state 2 sends it
			// with 1, and state 0 or any other value sends nothing.
			switch (Canbus.DATA[1039]) {
			case 1:// 未开启
				Canbus.PROXY.cmd(1031, 2);
				break;
			case 2:// 开启
				Canbus.PROXY.cmd(1031, 1);
				break;
			}
			break;
		default:
			break;
		}
		
	}
	
	public void changeRadarAreaShow() {
		// The state is read from the small car view, falling back to its container; with neither
		// present, isShow stays true and the show animation always runs.
		boolean isShow = true;
		if (mViewCarSmall != null) {
			isShow = mViewCarSmall.getVisibility() == View.GONE;
		} else if (mViewLayCarSmall != null) {
			isShow = mViewLayCarSmall.getVisibility() == View.GONE;
		}
		if (isShow) {
			// Views are made visible when the animation starts so they can be seen sliding in.
			Animation anim = App.uiApp_BackCar.loadAnimation("left_show");
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {
					if (mTextBcPrompt != null)
						mTextBcPrompt.setVisibility(View.VISIBLE);
					if (mViewCarSmall != null)
						mViewCarSmall.setVisibility(View.VISIBLE);
					if (mViewLayCarSmall != null)
						mViewLayCarSmall.setVisibility(View.VISIBLE);
					if (mBtnBrakeSet != null)
						mBtnBrakeSet.setVisibility(View.VISIBLE);
					if (mViewTipPrompt != null)
						mViewTipPrompt.setVisibility(View.VISIBLE);
					if (mBtnRadarOn != null)
						mBtnRadarOn.setBackgroundResource(R.drawable.btn_locus_radar_off);
					if (mBtnClostRadar != null)
						mBtnClostRadar.setBackgroundResource(R.drawable.btn_bc_hide);
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
				}
			});
			startAnimation(anim);
		} else {
			// The views stay visible while the animation runs and are set gone only when it ends,
			// with the radar buttons switched to their show images.
			Animation anim = App.uiApp_BackCar.loadAnimation("left_miss");
			anim.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation arg0) {
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				@Override
				public void onAnimationEnd(Animation arg0) {
					if (mTextBcPrompt != null)
						mTextBcPrompt.setVisibility(View.GONE);
					if (mViewCarSmall != null)
						mViewCarSmall.setVisibility(View.GONE);
					if (mViewLayCarSmall != null)
						mViewLayCarSmall.setVisibility(View.GONE);
					if (mBtnBrakeSet != null)
						mBtnBrakeSet.setVisibility(View.GONE);
					if (mViewTipPrompt != null)
						mViewTipPrompt.setVisibility(View.GONE);
					if (mBtnClostRadar != null)
						mBtnClostRadar.setBackgroundResource(R.drawable.btn_bc_show);
					if (mBtnRadarOn != null)
						mBtnRadarOn.setBackgroundResource(R.drawable.btn_locus_radar_on);
				}
			});
			startAnimation(anim);
		}
	}

}

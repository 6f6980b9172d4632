package com.valdetra.page;
import android.os.SystemProperties;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.App;
import com.valdetra.back.TrackView;
import com.valdetra.back.TrackView.OnLoadingListener;
import com.valdetra.radar.RadarView;
import com.valdetra.radar.ShadowRadarView;
import com.valdetra.us.R;

public class PageBack implements OnClickListener, OnTouchListener,
		OnLoadingListener {

	View mTexture;
	public static View mSizeSet = null;
	public View mVgCarFull;
	View mCarTrack;

	public static RadarView radarView = null;
	public static ShadowRadarView shadowRadarView = null;
	/**
	 * Read once when the class loads, with true as the default. Afterwards only the radio listener
	 * below changes it, and it writes the same property so the choice persists.
	 */
	public static boolean btn_pop_camera_flip = SystemProperties.getBoolean(
			"persist.fyt.camera_flip", true);

	TextView btn_back;
	ImageButton btn_front;

	View btn_rzc_tuguan_l_20_h_img_all_mode;
	View btn_rzc_tuguan_l_20_h_img_back_mode;
	View btn_rzc_tuguan_l_20_h_img_front_mode;
	LinearLayout kayan_11_17_page1;
	LinearLayout kayan_11_17_page2;
	ImageView kayan_11_17_mode1;
	ImageView kayan_11_17_mode2;
	ImageView kayan_11_17_mode3;
	ImageView kayan_11_17_mode4;
	ImageView kayan_11_17_mode5;
	ImageView kayan_11_17_mode6;
	ViewGroup mLayCameraMode2;

	/**
	 * The parent of each view must be a RelativeLayout, because the layout params are cast to that
	 * type. Views that are null are skipped. Only size and margins change.
	 */
	public void reset_tzc_tuguan_l_20_h_carmodel_size(boolean isFullScreen) {

		int width = App.getApp().getScreenWidth();
		int height = App.getApp().getScreenHeight();

		if (btn_rzc_tuguan_l_20_h_img_all_mode != null) {
			// With a 1024x600 screen this is 512x270, and the top margin is round((531-270)/2) =
			// 131.
			int thisWidth = (int) Math.round(width * 0.5);
			int thisHeight = (int) Math.round(height * 0.45);

			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btn_rzc_tuguan_l_20_h_img_all_mode
					.getLayoutParams();
			if (lp == null) {
				lp = new RelativeLayout.LayoutParams(thisWidth, thisHeight);
			}
			lp.width = thisWidth;
			lp.height = thisHeight;
			lp.topMargin = (int) Math.round((height * 0.885 - thisHeight) / 2);

			btn_rzc_tuguan_l_20_h_img_all_mode.setLayoutParams(lp);
		}

		// With a 1024x600 screen this is 451x216. In full screen, integer division gives
		// leftMargin (1024-451)/2 = 286.
		int thisWidth = (int) Math.round(width * 0.44);
		int thisHeight = (int) Math.round(height * 0.36);
		int marginLeft = (int) Math.round((width - thisWidth) / 2);

		// Otherwise the view is centred in the right 70% of the screen, so 307.2 + (716.8-451)/2
		// rounds to 440.
		if (!isFullScreen) {
			marginLeft = (int) Math.round(width * 0.3 + (width * 0.7 - thisWidth) / 2);
		}

		if (btn_rzc_tuguan_l_20_h_img_front_mode != null) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btn_rzc_tuguan_l_20_h_img_front_mode
					.getLayoutParams();
			if (lp == null) {
				lp = new RelativeLayout.LayoutParams(thisWidth, thisHeight);
			}
			lp.width = thisWidth;
			// Front is 9% taller than the base height, for example 235 from 216. Back, below, is
			// 5% shorter, for example 205.
			lp.height = (int) Math.round(thisHeight * 1.09);
			lp.leftMargin = marginLeft;
			btn_rzc_tuguan_l_20_h_img_front_mode.setLayoutParams(lp);
		}

		if (btn_rzc_tuguan_l_20_h_img_back_mode != null) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btn_rzc_tuguan_l_20_h_img_back_mode
					.getLayoutParams();
			if (lp == null) {
				lp = new RelativeLayout.LayoutParams(thisWidth, thisHeight);
			}
			lp.width = thisWidth;
			lp.height = (int) Math.round(thisHeight * 0.95);
			lp.leftMargin = marginLeft;
			btn_rzc_tuguan_l_20_h_img_back_mode.setLayoutParams(lp);
		}

	}

	/**
	 * Page 1 or 2 shows that page only. Any other id hides both. Nothing is done unless both pages
	 * exist.
	 */
	public void refresh_kayan_11_17_page(int pageId) {
		if (kayan_11_17_page1==null||kayan_11_17_page2==null )
		{
			return;
		}
		
		{

			{
				if (pageId == 1) {
					kayan_11_17_page1.setVisibility(View.VISIBLE);
					kayan_11_17_page2.setVisibility(View.GONE);
				} else if (pageId == 2) {
					kayan_11_17_page1.setVisibility(View.GONE);
					kayan_11_17_page2.setVisibility(View.VISIBLE);
				} else {
					kayan_11_17_page1.setVisibility(View.GONE);
					kayan_11_17_page2.setVisibility(View.GONE);
				}
			}

		}

	}

	/**
	 * Every button is optional. A value of 1 selects a button and anything else clears it. For
	 * cameraType, 1 selects front and 2 selects back, and any other value clears both. Those two
	 * change only when both buttons are found.
	 */
	public void refresh__wc2_proton_x50_22_h(int cameraType, int trackType,
			int steerType, int leftType, int rightType, int backType,
			int frontType) {

		if (mLayCameraMode2 != null) {
			Button btn_front_camera = (Button) mLayCameraMode2
					.findViewById(R.id.btn_camera_wc2_proton_x50_22_h_1);
			Button btn_back_camera = (Button) mLayCameraMode2
					.findViewById(R.id.btn_camera_wc2_proton_x50_22_h_2);
			// The local btn_back and btn_front below hide the fields of the same names.
			if (btn_front_camera != null && btn_back_camera != null) {

				btn_front_camera.setSelected(cameraType == 1);
				btn_back_camera.setSelected(cameraType == 2);
			}
			Button btn_track = (Button) mLayCameraMode2
					.findViewById(R.id.btn_camera_wc2_proton_x50_22_h_0);
			if (btn_track != null) {
				btn_track.setSelected(trackType == 1);
			}

			Button btn_steer = (Button) mLayCameraMode2
					.findViewById(R.id.btn_camera_wc2_proton_x50_22_h_3);
			if (btn_steer != null) {
				btn_steer.setSelected(steerType == 1);
			}

			Button btn_left = (Button) mLayCameraMode2
					.findViewById(R.id.btn_camera_wc2_proton_x50_22_h_4);
			if (btn_left != null) {
				btn_left.setSelected(leftType == 1);
			}

			Button btn_right = (Button) mLayCameraMode2
					.findViewById(R.id.btn_camera_wc2_proton_x50_22_h_5);
			if (btn_right != null) {
				btn_right.setSelected(rightType == 1);
			}

			Button btn_back = (Button) mLayCameraMode2
					.findViewById(R.id.btn_camera_wc2_proton_x50_22_h_6);
			if (btn_back != null) {
				btn_back.setSelected(backType == 1);
			}

			Button btn_front = (Button) mLayCameraMode2
					.findViewById(R.id.btn_camera_wc2_proton_x50_22_h_7);
			if (btn_front != null) {
				btn_front.setSelected(frontType == 1);
			}
		}
	}

	/**
	 * Ids 1 to 6 leave exactly one mode view pressed. Any other id releases all of them. Missing
	 * views are skipped.
	 */
	public void refresh_kayan_11_17_buttons(int pageId) {

		if (pageId == 1 && kayan_11_17_mode1 != null) {
			kayan_11_17_mode1.setPressed(true);
		} else if (kayan_11_17_mode1 != null) {
			kayan_11_17_mode1.setPressed(false);

		}
		if (pageId == 2 && kayan_11_17_mode2 != null) {
			kayan_11_17_mode2.setPressed(true);
		} else if (kayan_11_17_mode2 != null) {
			kayan_11_17_mode2.setPressed(false);

		}
		if (pageId == 3 && kayan_11_17_mode3 != null) {
			kayan_11_17_mode3.setPressed(true);
		} else if (kayan_11_17_mode3 != null) {
			kayan_11_17_mode3.setPressed(false);

		}
		if (pageId == 4 && kayan_11_17_mode4 != null) {
			kayan_11_17_mode4.setPressed(true);
		} else if (kayan_11_17_mode4 != null) {
			kayan_11_17_mode4.setPressed(false);

		}
		if (pageId == 5 && kayan_11_17_mode5 != null) {
			kayan_11_17_mode5.setPressed(true);
		} else if (kayan_11_17_mode5 != null) {
			kayan_11_17_mode5.setPressed(false);

		}
		if (pageId == 6 && kayan_11_17_mode6 != null) {
			kayan_11_17_mode6.setPressed(true);
		} else if (kayan_11_17_mode6 != null) {
			kayan_11_17_mode6.setPressed(false);

		}
	}

	/**
	 * Needs mSizeSet to be inflated with every id looked up here, because no lookup result is
	 * checked. mTexture and mVgCarFull must be set before any button is clicked. The position
	 * buttons have no bounds.
	 */
	public void initSizeSet() {
		Button size_x_plus10 = (Button) mSizeSet
				.findViewById(R.id.btn_size_set_x_plus10);
		size_x_plus10.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each step starts from the texture's current scale, not from App.track_scaleX.
				// For example, 1.00 becomes 1.10.
				App.track_scaleX = mTexture.getScaleX() + 0.1f;
				setTrackScaleX();
			}
		});
		Button size_x_plus1 = (Button) mSizeSet
				.findViewById(R.id.btn_size_set_x_plus1);
		size_x_plus1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				App.track_scaleX = mTexture.getScaleX() + 0.01f;
				setTrackScaleX();
			}
		});
		Button size_x_minus10 = (Button) mSizeSet
				.findViewById(R.id.btn_size_set_x_minus10);
		size_x_minus10.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Steps down only while the stored scale is above the step size. From 0.15, one
				// 0.1 step gives 0.05, and further 0.1 steps are ignored.
				if (App.track_scaleX > 0.1f) {
					App.track_scaleX = mTexture.getScaleX() - 0.1f;
					setTrackScaleX();
				}
			}
		});
		Button size_x_minus1 = (Button) mSizeSet
				.findViewById(R.id.btn_size_set_x_minus1);
		size_x_minus1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (App.track_scaleX > 0.01f) {
					App.track_scaleX = mTexture.getScaleX() - 0.01f;
					setTrackScaleX();
				}
			}
		});

		Button size_y_plus10 = (Button) mSizeSet
				.findViewById(R.id.btn_size_set_y_plus10);
		size_y_plus10.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				App.track_scaleY = mTexture.getScaleY() + 0.1f;
				setTrackScaleY();
			}
		});
		Button size_y_plus1 = (Button) mSizeSet
				.findViewById(R.id.btn_size_set_y_plus1);
		size_y_plus1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				App.track_scaleY = mTexture.getScaleY() + 0.01f;
				setTrackScaleY();
			}
		});
		Button size_y_minus10 = (Button) mSizeSet
				.findViewById(R.id.btn_size_set_y_minus10);
		size_y_minus10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (App.track_scaleY > 0.1f) {
					App.track_scaleY = mTexture.getScaleY() - 0.1f;
					setTrackScaleY();
				}
			}
		});
		Button size_y_minus1 = (Button) mSizeSet
				.findViewById(R.id.btn_size_set_y_minus1);
		size_y_minus1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (App.track_scaleY > 0.01f) {
					App.track_scaleY = mTexture.getScaleY() - 0.01f;
					setTrackScaleY();
				}
			}
		});
		Button pos_x_plus10 = (Button) mSizeSet
				.findViewById(R.id.btn_pos_set_x_plus10);
		pos_x_plus10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				App.track_posX = mTexture.getX() + 10f;
				setTrackPosX();
			}
		});
		Button pos_x_plus1 = (Button) mSizeSet
				.findViewById(R.id.btn_pos_set_x_plus1);
		pos_x_plus1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				App.track_posX = mTexture.getX() + 1f;
				setTrackPosX();
			}
		});
		Button pos_x_minus10 = (Button) mSizeSet
				.findViewById(R.id.btn_pos_set_x_minus10);
		pos_x_minus10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				App.track_posX = mTexture.getX() - 10f;
				setTrackPosX();
			}
		});
		Button pos_x_minus1 = (Button) mSizeSet
				.findViewById(R.id.btn_pos_set_x_minus1);
		pos_x_minus1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				App.track_posX = mTexture.getX() - 1f;
				setTrackPosX();
			}
		});
		Button pos_y_plus10 = (Button) mSizeSet
				.findViewById(R.id.btn_pos_set_y_plus10);
		pos_y_plus10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				App.track_posY = mTexture.getY() + 10f;
				setTrackPosY();
			}
		});

		RadioGroup cameraRadio = (RadioGroup) mSizeSet
				.findViewById(R.id.btn_pop_camera_flip);
		RadioButton cameraRadioBtn;
		if (btn_pop_camera_flip) {
			cameraRadioBtn = (RadioButton) mSizeSet
					.findViewById(R.id.camera_flip_open);
		} else {
			cameraRadioBtn = (RadioButton) mSizeSet
					.findViewById(R.id.camera_flip_close);
		}
		// The saved choice is checked before the listener is attached on the next line, so this
		// initial check does not write the property back.
		cameraRadioBtn.setChecked(true);
		cameraRadio.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				Log.i("zl", "==RadioGroup==checkedId===="+ checkedId);
				
				if (checkedId == R.id.camera_flip_close) {
					btn_pop_camera_flip = false;
					SystemProperties.set("persist.fyt.camera_flip", "false");
				} else {
					btn_pop_camera_flip = true;
					SystemProperties.set("persist.fyt.camera_flip", "true");
				}
			}

		});

		Button pos_y_plus1 = (Button) mSizeSet
				.findViewById(R.id.btn_pos_set_y_plus1);
		pos_y_plus1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				App.track_posY = mTexture.getY() + 1f;
				setTrackPosY();
			}
		});
		Button pos_y_minus10 = (Button) mSizeSet
				.findViewById(R.id.btn_pos_set_y_minus10);
		pos_y_minus10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				App.track_posY = mTexture.getY() - 10f;
				setTrackPosY();
			}
		});
		Button pos_y_minus1 = (Button) mSizeSet
				.findViewById(R.id.btn_pos_set_y_minus1);
		pos_y_minus1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				App.track_posY = mTexture.getY() - 1f;
				setTrackPosY();
			}
		});
		Button size_set_refresh = (Button) mSizeSet
				.findViewById(R.id.btn_size_set_refresh);
		size_set_refresh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Reloads the defaults, then re-applies all four values so the views and readouts
				// match them. The black overlay is resynced the same way.
				App.getApp().getDefaultSizeData();
				setTrackScaleX();
				setTrackScaleY();
				setTrackPosX();
				setTrackPosY();

				View black_view_yl = mVgCarFull.findViewById(R.id.black_view_yl);
				if (black_view_yl != null) {
					if (App.bBlack_YL) {
						black_view_yl.setVisibility(View.VISIBLE);
					} else {
						black_view_yl.setVisibility(View.GONE);
					}
				}
			}
		});
		Button size_set_close = (Button) mSizeSet
				.findViewById(R.id.btn_size_set_close);
		size_set_close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the shared flag as well as hiding the panel.
				App.bSizeSet = false;
				if (mSizeSet != null) {
					mSizeSet.setVisibility(View.GONE);
				}

			}
		});
		
		Button size_set_show_black = (Button) mSizeSet
				.findViewById(R.id.btn_size_set_show_black);
		size_set_show_black.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				View black_view_yl = mVgCarFull.findViewById(R.id.black_view_yl);
				if (black_view_yl != null) {
					// The flag toggles only when the overlay view exists, so the flag and the
					// overlay stay in step.
					App.bBlack_YL = !App.bBlack_YL;
					if (App.bBlack_YL) {
						black_view_yl.setVisibility(View.VISIBLE);
					} else {
						black_view_yl.setVisibility(View.GONE);
					}
				}
			}
		});
		
	}

	/**
	 * Applies App.track_scaleX to the texture, the readout and the track view, and asks the track
	 * to redo its layout. mCarTrack must be a TrackView. needSave is set even when none of the
	 * views exist.
	 */
	public void setTrackScaleX() {
		Log.i("zl","setTrackScaleX==setMirrorsetMirrorsetMirrorsetMirror =5 ");
		if (mTexture != null) {
			mTexture.setScaleX(App.track_scaleX);
		}
		if (mSizeSet != null) {
			TextView text = (TextView) mSizeSet
					.findViewById(R.id.btn_size_set_x_text);
			text.setText(App.track_scaleX + "");
		}
		if (mCarTrack != null) {
			Log.i("zlBack","==setTrackScaleX=mCarTrack=setScaleX="+App.track_scaleX );
			
			mCarTrack.setScaleX(App.track_scaleX);
			((TrackView) mCarTrack).onfix();
		}
		App.needSave = true;
	}

	public void setTrackScaleY() {

		if (mTexture != null) {
			mTexture.setScaleY(App.track_scaleY);
		}
		if (mSizeSet != null) {
			TextView text = (TextView) mSizeSet
					.findViewById(R.id.btn_size_set_y_text);
			text.setText(App.track_scaleY + "");
		}
		if (mCarTrack != null) {

			Log.i("zlBack","==setTrackScaleY=mCarTrack=setScaleY="+App.track_posY);
			
			mCarTrack.setScaleY(App.track_scaleY);
			((TrackView) mCarTrack).onfix();
		}
		App.needSave = true;

	}

	public void setTrackPosX() {

		if (mTexture != null) {
			mTexture.setX(App.track_posX);
		}
		if (mSizeSet != null) {
			TextView text = (TextView) mSizeSet
					.findViewById(R.id.btn_pos_set_x_text);
			text.setText(App.track_posX + "");
		}
		if (mCarTrack != null) {
			Log.i("zlBack","==setTracksetX=mCarTrack=setX="+App.track_posX);
			
			mCarTrack.setX(App.track_posX);
			((TrackView) mCarTrack).onfix();
		}
		App.needSave = true;

	}

	public void setTrackPosY() {
		if (mTexture != null) {
			mTexture.setY(App.track_posY);
		}
		if (mSizeSet != null) {
			TextView text = (TextView) mSizeSet
					.findViewById(R.id.btn_pos_set_y_text);
			text.setText(App.track_posY + "");
		}
		if (mCarTrack != null) {
			Log.i("zlBack","==setTrackPosY=mCarTrack=setY="+App.track_posY);
			
			mCarTrack.setY(App.track_posY);
			((TrackView) mCarTrack).onfix();
		}
		App.needSave = true;

	}

	/**
	 * Overrides the scaleX set by setTrackScaleX. Needs mTexture to be set.
	 */
	public void setMirror(int k, float scale,String plat) {
		Log.i("zl","setMirror==setMirrorsetMirrorsetMirrorsetMirror 1= ");
	    // On these three platform strings the scale stays positive and mirroring is done by a 180
	    // degree Y rotation. Elsewhere the sign of k flips the scale, so k=-1 with scale 1.2 gives
	    // scaleX -1.2. On the listed platforms any k <= 0, including 0, mirrors.
	    if(("6316".equals(plat))||("6316N".equals(plat))||("6315".equals(plat))){
			mTexture.setScaleX(scale);
			mTexture.setRotationY(k > 0 ? 0 : 180);
	    }else{
	    	mTexture.setScaleX(k*scale);
	    }
	}
	/**
	 * Re-applies the stored scale and position, syncs the black overlay with App.bBlack_YL, then
	 * closes the panel. Needs mVgCarFull and mSizeSet to be set.
	 */
	public void resizeCamera() {
		setTrackScaleX();
		setTrackScaleY();
		setTrackPosX();
		setTrackPosY();

		View black_view_yl = mVgCarFull.findViewById(R.id.black_view_yl);
		if (black_view_yl != null) {
			if (App.bBlack_YL) {
				black_view_yl.setVisibility(View.VISIBLE);
			} else {
				black_view_yl.setVisibility(View.GONE);
			}
		}

		App.bSizeSet = false;
		mSizeSet.setVisibility(View.GONE);
	}

	/**
	 * 雷达测试
	 */
	public void testRadar() {
		// Sets every index to 1, including -1 on radarView and 0 to 15 on shadowRadarView. Each
		// view is driven only if it exists.
		if (radarView != null) {
			radarView.setRadar(-1, 1);
			radarView.setRadar(0, 1);
			radarView.setRadar(2, 1);
			radarView.setRadar(1, 1);
			radarView.setRadar(3, 1);
			radarView.setRadar(4, 1);
			radarView.setRadar(5, 1);
			radarView.setRadar(6, 1);
			radarView.setRadar(7, 1);
			radarView.setRadar(8, 1);
			radarView.setRadar(9, 1);
			radarView.setRadar(10, 1);
		}

		if (shadowRadarView != null) {
			shadowRadarView.setRadar(0, 1);
			shadowRadarView.setRadar(1, 1);
			shadowRadarView.setRadar(2, 1);
			shadowRadarView.setRadar(3, 1);
			shadowRadarView.setRadar(4, 1);
			shadowRadarView.setRadar(5, 1);
			shadowRadarView.setRadar(6, 1);
			shadowRadarView.setRadar(7, 1);
			shadowRadarView.setRadar(8, 1);
			shadowRadarView.setRadar(9, 1);
			shadowRadarView.setRadar(10, 1);
			shadowRadarView.setRadar(11, 1);
			shadowRadarView.setRadar(12, 1);
			shadowRadarView.setRadar(13, 1);
			shadowRadarView.setRadar(14, 1);
			shadowRadarView.setRadar(15, 1);
		}
	}
}

/*
 * Builds and manages a floating radar overlay that is added straight to the window manager. The
 * constructor inflates one of several layouts, chosen by orientation, page type and exact screen
 * size, and binds whichever views that layout contains. Most fields can therefore be null, and
 * each use checks for it. show() refreshes tips, car pictures and radar visibility, attaches the
 * view, inflates the optional camera buttons and restores the radar-or-buttons mode kept in
 * App.buttonsFlag; hide() detaches it. Radar levels are read from Main.DATA through App's id map
 * and pushed into RadarView.
 */
package com.valdetra.page;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;

import app.App;

import com.pelvoto.core.frame.app.MyApplication;
import com.pelvoto.core.ipc.module.main.Canbus;
import com.pelvoto.core.ipc.module.main.Main;
import com.pelvoto.core.util.FuncUtils;
import com.valdetra.radar.RadarView;
import com.valdetra.us.R;

import java.util.Iterator;
import java.util.Set;

public class PageRadar implements View.OnClickListener, android.view.View.OnTouchListener{

	/**
	 * Root of the inflated layout; it is the view added to and removed from the window manager.
	 */
	View mView;
	View mViewTip_Yellow;
	View mViewTip;
	View mViewTip_Ch;
	View mViewTip_En;
	/**
	 * True while mView is attached, which lets show() and hide() skip repeated addView and
	 * removeView calls.
	 */
	public boolean bFore = false;
	View mViewCarNoRadar, mViewCarWithRadar;
	View mOldRadar;
	RadarView mNewRadar;
	Button mBtnImgSet;
	
    View mView_pa_ram_22_h_Radar_Buttons1, mView_pa_ram_22_h_Radar_Buttons2;
	View mBtn_pa_ram_22_h_sur_cam, mBtn_pa_ram_22_h_left_mirror, mBtn_pa_ram_22_h_right_mirror;
	View mBtn_pa_ram_22_h_forward_cam, mBtn_pa_ram_22_h_rear_cam, mBtn_pa_ram_22_h_aux_cam2, mBtn_pa_ram_22_h_tailer_surround_cam;
	
	
	View mViewNoRadarDraw;
	View mViewWithRadarDraw;

	public PageRadar() {
		initBaseView();
	}
	/**
	 * Car picture for the new-style layout; it is bound only in portrait when the page is not the
	 * head-and-radar type.
	 */
	View noRadarCARNew;
	/**
	 * Layouts are picked by exact match. Portrait head-and-radar pages use the 1280 variant only
	 * at height 1280. Other portrait pages match 1200x1600, 1200x2000, 1200x1920 or 1080x1920, and
	 * any other size falls back to the generic new layout. Landscape always uses the horizontal
	 * layout. Only the chosen branch looks up its views, so the other branch's fields stay null.
	 */
	protected void initBaseView() {
		if(App.isVerScreen) {
			Log.i("zl", "==initBaseView==isPageHeadAndRadarType=="+App.getApp().isPageHeadAndRadarType());
			if(App.getApp().isPageHeadAndRadarType()) {
				if(App.getApp().getScreenHeight()==1280) {
					mView = LayoutInflater.from(App.getApp()).inflate(R.layout.ui_radardraw_withhead_1280, null);
				} else {
					mView = LayoutInflater.from(App.getApp()).inflate(R.layout.ui_radardraw_withhead, null);
				}
				
				// A press anywhere on the overlay can close a popup of the back page; see onTouch.
				mView.setOnTouchListener(this);
				
				mViewTip_Yellow = mView.findViewById(R.id.txt_tip_yellow);
				if(mViewTip_Yellow!=null) {
					// The yellow tip is hidden when the com.valdetra.air app is installed.
					if(FuncUtils.isAppInstalled(App.getApp(), "com.valdetra.air")) {
						mViewTip_Yellow.setVisibility(View.GONE);
					}
				}
				mViewTip = mView.findViewById(R.id.txt_tip);
				
				mViewTip_Ch = mView.findViewById(R.id.txt_tip_ch);
				mViewTip_En = mView.findViewById(R.id.txt_tip_en);
				
				mViewNoRadarDraw = mView.findViewById(R.id.back_noradardraw);
				mViewWithRadarDraw = mView.findViewById(R.id.back_withradardraw);
				
				mViewCarNoRadar = mView.findViewById(R.id.back_noradar_car);
				mViewCarWithRadar = mView.findViewById(R.id.back_withradar_car);
				
				mOldRadar = mView.findViewById(R.id.old_radar);
			} else {
				if(App.getApp().getScreenWidth()==1200 && App.getApp().getScreenHeight()==1600) {
					mView = LayoutInflater.from(App.getApp()).inflate(R.layout.ui_radardraw_new_1200x1600, null);
				} else if(App.getApp().getScreenWidth()==1200 && App.getApp().getScreenHeight()==2000){
					mView = LayoutInflater.from(App.getApp()).inflate(R.layout.ui_radardraw_new_1200x2000, null);
				} else if(App.getApp().getScreenWidth()==1200 && App.getApp().getScreenHeight()==1920){
					mView = LayoutInflater.from(App.getApp()).inflate(R.layout.ui_radardraw_new_1200x1920, null);
				} else if(App.getApp().getScreenWidth()==1080 && App.getApp().getScreenHeight()==1920){
					mView = LayoutInflater.from(App.getApp()).inflate(R.layout.ui_radardraw_new_1080x1920, null);
				}  else {
					mView = LayoutInflater.from(App.getApp()).inflate(R.layout.ui_radardraw_new, null);
				}
				noRadarCARNew = mView.findViewById(R.id.back_noradar_car_new);
				initNewRadar();
			}
		} else {
			mView = LayoutInflater.from(App.getApp()).inflate(R.layout.ui_radardraw_hor, null);
		}
		// Looked up for every layout; it stays null where the layout has no such button.
		mBtnImgSet = (Button)mView.findViewById(R.id.btn_imgset_withradar);
		if(mBtnImgSet!=null) {
			mBtnImgSet.setOnClickListener(this);
		}
	}


	public void show() {
		if(!bFore) {
			
			// The general tip shows for any language string without "zh", and the Chinese tip
			// shows for strings that contain it.
			boolean bVisibility_Tip = !App.mLanguage.contains("zh");
			if(mViewTip!=null) {
				mViewTip.setVisibility(bVisibility_Tip?View.VISIBLE:View.GONE);
			}
			if(mViewTip_Ch!=null) {
				mViewTip_Ch.setVisibility(bVisibility_Tip?View.GONE:View.VISIBLE);
			}
			if(mViewTip_En!=null) {
				mViewTip_En.setVisibility(!bVisibility_Tip?View.VISIBLE:View.GONE);
			}
			
			// Reapplied on every show because the radar flag in Main.DATA can change while the
			// overlay is hidden.
			setVisibility_CarRadar();
			
			if(mViewCarNoRadar!=null) {
				// A custom car picture on external storage takes priority. The built-in drawable
				// is used when the file is missing or cannot be decoded, since decodeFile then
				// returns null.
				boolean bSetBkOk = false;
				String strPathLogoBackCar = "/mnt/sdcard/backcar/carlogo.png";
				if(FuncUtils.isFileExist(strPathLogoBackCar)) {
					Bitmap bmpLogo = BitmapFactory.decodeFile(strPathLogoBackCar);
					if(bmpLogo!=null) {
						bSetBkOk = true;
						mViewCarNoRadar.setBackground(new BitmapDrawable(App.getApp().getResources(), bmpLogo));
					}
				}
				if(!bSetBkOk) {
					// Customer id 86 gets its own built-in car drawable, and every other id gets
					// the default one.
					switch (MyApplication.mIdCustomer) {
					case 86:
						mViewCarNoRadar.setBackgroundResource(R.drawable.car_hbs);
						break;
					default:
						mViewCarNoRadar.setBackgroundResource(R.drawable.car);
						break;
					}
				}
			}
			
			if(mViewCarWithRadar!=null) {
				boolean bSetBkOk = false;
				String strPathLogoBackCar = "/mnt/sdcard/backcar/carlogo_withradar.png";
				if(FuncUtils.isFileExist(strPathLogoBackCar)) {
					Bitmap bmpLogo = BitmapFactory.decodeFile(strPathLogoBackCar);
					if(bmpLogo!=null) {
						bSetBkOk = true;
						mViewCarWithRadar.setBackground(new BitmapDrawable(App.getApp().getResources(), bmpLogo));
					}
				}
				if(!bSetBkOk) {
					mViewCarWithRadar.setBackgroundResource(R.drawable.car_hor);
				}
			}
			
			Log.i("zlBack", "===mViewCarWithRadar=addView==getWindowParams===");
			// Backgrounds and visibilities are set before attaching so the first frame already
			// shows them.
			App.sWindowManager.addView(mView, getWindowParams());
			// The button stub is inflated after the layout is attached. The stored flag then
			// decides whether buttons or radar show, so the mode carries over a hide and show.
			initButtons();
			switchRadarToButton(App.buttonsFlag);
			bFore = true;
		}
	}
	
	public void hide() {
		if(bFore) {
			App.sWindowManager.removeView(mView);
			bFore = false;
		}
	}
	/**
	 * In portrait the overlay spans the width and sits directly under the back page window. For
	 * example, a back window at y 0 with height 720 puts this window at y 720, and this needs
	 * App.mPageBack to exist. In landscape the overlay is full height and as wide as its content.
	 * The window type comes from the app's current layout id.
	 */
	protected WindowManager.LayoutParams getWindowParams() {
		WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
		mParams.flags = 16777512;
		mParams.format = PixelFormat.RGBA_8888;
		mParams.gravity = Gravity.LEFT | Gravity.TOP;
		if(App.isVerScreen) {
			mParams.width = LayoutParams.MATCH_PARENT;
			mParams.height = LayoutParams.WRAP_CONTENT;
			WindowManager.LayoutParams layParams = App.mPageBack.getWindowParams();
			mParams.y = layParams.y + layParams.height;
		} else {
			mParams.width = LayoutParams.WRAP_CONTENT;
			mParams.height = LayoutParams.MATCH_PARENT;
		}
		int idLayOut = App.getApp().getLayoutId();
		mParams.type = App.getApp().getFixType(idLayOut);
		return mParams;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_imgset_withradar:
			if(App.mPageBack!=null) {
				App.mPageBack.showImgSet(true);
			}
			
			break;
		}
	}

	private void setVisibility(View view, int visibility) {
		if(view != null) {
			view.setVisibility(visibility);
		}
	}
	
	/**
	 * By default the with-radar drawings show, and a zero in Main.DATA[27] swaps them for the
	 * no-radar ones.
	 */
	public void setVisibility_CarRadar() {
		int visibilityNoRadarDraw = View.GONE;
		int visibilityWithRadarDraw = View.VISIBLE;
		if(Main.DATA[27] == 0) {
			//没有雷达
			visibilityNoRadarDraw = View.VISIBLE;
			visibilityWithRadarDraw = View.GONE;
		}
		
		setVisibility(mViewNoRadarDraw, visibilityNoRadarDraw);
		setVisibility(mViewWithRadarDraw, visibilityWithRadarDraw);
		
		// When refreshCarMode returns false, the new-layout car picture and RadarView follow the
		// same choice. When it returns true, this method leaves them as they are.
		if(!App.getApp().refreshCarMode(Canbus.DATA[1013])) {
			setVisibility(noRadarCARNew, visibilityNoRadarDraw);
			setVisibility(mNewRadar, visibilityWithRadarDraw);
		}
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if(App.mPageBack !=null && App.mPageBack.hidePopView()) {
				result = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		default:
			break;
		}
		return result;
	}


	/**
	 * Drawing sizes scale from a 1280-wide reference in portrait or a 720-high one in landscape.
	 * On a 1080-wide portrait screen the scale is 1080/1280 = 0.84375, so signal lines become
	 * round(8.4375) = 8 and round(1.6875) = 2, and the car rectangle shrinks by the same factor.
	 * Each of the 16 channels gets 8, 6 or 10 levels according to App's compression sets and
	 * starts at -1.
	 */
	public void initNewRadar() {
		Log.i("zlback", "=====initNewRadar======");
		mNewRadar = (RadarView) mView.findViewById(R.id.ver_screen_radar_new);
		if(mNewRadar != null) {
			float radarScale = App.getApp().getScreenWidth() / 1280f;
			if(App.getApp().isVerScreen()) {
				int height = App.getApp().getScreenHeight();
				if(height <= 1600 && height > 1280) {
					radarScale = App.getApp().getScreenWidth() / 1280f;
				} else if(height > 1600) {
					radarScale = App.getApp().getScreenWidth() / 1280f;
				}
			} else {
				radarScale = App.getApp().getScreenHeight() / 720f;
			}
			mNewRadar.setSignalLine( Math.round(10 * radarScale), Math.round(2 * radarScale));
			mNewRadar.setOrientation(0);
			RectF rectF = mNewRadar.getCarModelRect();
			mNewRadar.setDrawRect(Math.round(rectF.left * radarScale), Math.round(rectF.top * radarScale), Math.round(rectF.right * radarScale), Math.round(rectF.bottom * radarScale));
			mNewRadar.setCarImage(App.getApp().getResources().getDrawable(R.drawable.car_modle_h_1280), radarScale);
			for(int i = 0; i < 16; i++) {
				if(App.New_Radar_Compress_Max_8.contains(i)) {
					mNewRadar.setup(i, 8, -1);
				} else if(App.New_Radar_Compress_Max_6.contains(i)) {
					mNewRadar.setup(i, 6, -1);
				} else {
					mNewRadar.setup(i, 10, -1);
				}
			}
			// Side radars listed in App.radarsNeedHide are enabled only in full view.
			boolean visible = App.radarViewIsFullView;
			for(int radarId : App.radarsNeedHide) {
				mNewRadar.enableRadar(radarId, visible);
			}
			// Current data is applied at once so the radar does not start blank.
			refreshNewRadar();
		}
	}
	
	/**
	 * Each map key is an index into Main.DATA, and its value is the radar channel id. Each channel
	 * is set independently, so the iteration order makes no difference.
	 */
	public void refreshNewRadar() {
		if(mNewRadar != null) {
			Set<Integer> keySet = App.New_Radar_Id_Map.keySet();
			for (Iterator<Integer> it = keySet.iterator(); it.hasNext();) {
				int valid = it.next();
				int index = App.New_Radar_Id_Map.get(valid);
				setRadar(valid, index);
			}
		}
	}

	/**
	 * Returns without change when the channel is full-view-only and the view is not full, or when
	 * the index is past the end of Main.DATA. A raw value from 0 to 9 enables the channel and is
	 * rescaled to its level count. For example, 7 becomes round(5.6) = 6 on an 8-level channel and
	 * round(4.2) = 4 on a 6-level one, and stays 7 on a 10-level one. Any other value sets -1.
	 */
	public void setRadar(int valid, int id) {
		if(App.New_Radar_Only_Show_In_Full.contains(id) && !App.radarViewIsFullView) {
			return;
		}
		if(valid >= Main.DATA.length) {
			return;
		}
		int val = Main.DATA[valid];
		if(val >= 0 && val < 10) {
			mNewRadar.enableRadar(id, true);
			if(App.New_Radar_Compress_Max_8.contains(id)) {
				mNewRadar.setRadar(id, Math.round(val * 8f / 10f));
			} else if(App.New_Radar_Compress_Max_6.contains(id)) {
				mNewRadar.setRadar(id, Math.round(val * 6f / 10f));
			} else {
				mNewRadar.setRadar(id, val);
			}
		} else {
			mNewRadar.setRadar(id, -1);
		}
	}
	
	/**
	 * Turns every channel in App.radarsNeedHide on or off together, and does nothing before the
	 * new radar exists.
	 */
	public void setNewRadarSideVisible(boolean visible) {
		if(mNewRadar != null) {
			for(int radarId : App.radarsNeedHide) {
				mNewRadar.enableRadar(radarId, visible);
			}
		}
	}
	

	/**
	 * 初始化雷达页面按钮组件
	 */
	public void initButtons() {
		
        // Layouts without this stub skip the whole block, which leaves the button fields null so
        // that switchRadarToButton does nothing.
        View view = mView.findViewById(R.id.vs_radar_button_pa_ram_22_h);
        if(view != null) {
        	View view_buttons =  ((ViewStub)view).inflate();
        	mView_pa_ram_22_h_Radar_Buttons1 = view_buttons.findViewById(R.id.vs_radar_button_pa_ram_22_h_radar_buttons1);
        	mView_pa_ram_22_h_Radar_Buttons2 = view_buttons.findViewById(R.id.vs_radar_button_pa_ram_22_h_radar_buttons2);
            
    		// Each button is handed to the back page's setOnClickListener, so the back page
    		// handles its clicks.
    		mBtn_pa_ram_22_h_sur_cam = view_buttons.findViewById(R.id.ui_back_camera_7_pa_ram_22_h_sur_cam_radar_button);//环视
    		App.getApp();
    		App.mPageBack.setOnClickListener(mBtn_pa_ram_22_h_sur_cam);
    		
    		mBtn_pa_ram_22_h_left_mirror = view_buttons.findViewById(R.id.ui_back_camera_7_pa_ram_22_h_left_mirror_radar_button);//左视镜
    		App.getApp();
    		App.mPageBack.setOnClickListener(mBtn_pa_ram_22_h_left_mirror);
    		
    		mBtn_pa_ram_22_h_right_mirror = view_buttons.findViewById(R.id.ui_back_camera_7_pa_ram_22_h_right_mirror_radar_button);//右视镜
    		App.getApp();
    		App.mPageBack.setOnClickListener(mBtn_pa_ram_22_h_right_mirror);
    		
    		mBtn_pa_ram_22_h_forward_cam = view_buttons.findViewById(R.id.ui_back_camera_7_pa_ram_22_h_forward_cam_radar_button);//前视镜
    		App.getApp();
    		App.mPageBack.setOnClickListener(mBtn_pa_ram_22_h_forward_cam);

    		mBtn_pa_ram_22_h_rear_cam = view_buttons.findViewById(R.id.ui_back_camera_7_pa_ram_22_h_rear_cam_radar_button);//后视镜
    		App.getApp();
    		App.mPageBack.setOnClickListener(mBtn_pa_ram_22_h_rear_cam);
    		
    		mBtn_pa_ram_22_h_aux_cam2 = view_buttons.findViewById(R.id.ui_back_camera_7_pa_ram_22_h_aux_cam2_radar_button);//auxCam2
    		App.getApp();
    		App.mPageBack.setOnClickListener(mBtn_pa_ram_22_h_aux_cam2);
    		
    		mBtn_pa_ram_22_h_tailer_surround_cam = view_buttons.findViewById(R.id.ui_back_camera_7_pa_ram_22_h_tailer_surround_cam_radar_button);//拖车视镜
    		App.getApp();
    		App.mPageBack.setOnClickListener(mBtn_pa_ram_22_h_tailer_surround_cam);
    		
    		//默认隐藏
            mView_pa_ram_22_h_Radar_Buttons1.setVisibility(View.GONE);
            mView_pa_ram_22_h_Radar_Buttons2.setVisibility(View.GONE);
        }
	}
	
	/**
	 * 切换雷达画面到按钮
	 * true 显示按钮页面 flase显示雷达画面
	 */
	public void switchRadarToButton(boolean flag) {
		
		// Acts only when both button groups were inflated.
		if (mView_pa_ram_22_h_Radar_Buttons1 != null && mView_pa_ram_22_h_Radar_Buttons2 != null) {
			// true shows both button groups and hides the old radar, the new radar and the
			// image-settings button; false reverses all of this.
			if(flag) {
				mView_pa_ram_22_h_Radar_Buttons1.setVisibility(View.VISIBLE);
				mView_pa_ram_22_h_Radar_Buttons2.setVisibility(View.VISIBLE);
				if(mOldRadar != null) {
					mOldRadar.setVisibility(View.GONE);
				}
				if(mNewRadar != null) {
					mNewRadar.setVisibility(View.GONE);
				}
				if(mBtnImgSet != null) {
					mBtnImgSet.setVisibility(View.GONE);
				}
				// Stored so the next show() restores the same mode.
				App.buttonsFlag = flag;
			} else {
				mView_pa_ram_22_h_Radar_Buttons1.setVisibility(View.GONE);
				mView_pa_ram_22_h_Radar_Buttons2.setVisibility(View.GONE);
				if(mOldRadar != null) {
					mOldRadar.setVisibility(View.VISIBLE);
				}
				if(mNewRadar != null) {
					mNewRadar.setVisibility(View.VISIBLE);
				}
				// Reapplied because the new radar was just forced visible, which would ignore a
				// zero radar flag in Main.DATA.
				setVisibility_CarRadar();
				if(mBtnImgSet != null) {
					mBtnImgSet.setVisibility(View.VISIBLE);
				}
				App.buttonsFlag = flag;
			}
		}
	}
}

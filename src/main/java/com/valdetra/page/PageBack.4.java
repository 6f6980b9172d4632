package com.valdetra.page;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.App;

import com.pelvoto.core.frame.app.MyApplication;
import com.pelvoto.core.ipc.module.main.Canbus;
import com.pelvoto.core.ipc.module.main.Main;
import com.pelvoto.core.util.FuncUtils;
import com.pelvoto.core.util.IpcUtil;
import com.pelvoto.core.util.share.ShareHandler;
import com.valdetra.back.TrackView;
import com.valdetra.radar.RadarView;
import com.valdetra.radar.ShadowRadarView;
import com.valdetra.us.R;
import com.valdetra.util.DataWithSDCard;
import com.valdetra.util.PlatForm;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the reverse-camera overlay as a window through App.sWindowManager. bFore records whether
 * mVgCarFull is attached, so show() and hide() each run once per visible period.
 */
public class PageBack implements View.OnClickListener, View.OnTouchListener, TrackView.OnLoadingListener {
	public View mVgCarFull;
	public static RadarView radarView = null;
	public static ShadowRadarView shadowRadarView = null;
	public static int idViewCurrent = -1;
	boolean bIsTP2825;
	View mBtnCamera;
	View mTexture;

	WindowManager.LayoutParams windowParams;
	int h;
	int w;
	
	View mBackTrackLine;
	TextView mTxtNosignal;
	Runnable mRunnable_CheckSignal;
	App.UsbCameraHotPlug mUsbCameraHotPlug;
	Handler setNewRadarSetMode;
	Runnable mRunnable_RefreshSignal;
	Handler handler_systemui;
	public boolean bFore;
	View transparent;

	public void setBackground_BtnCamera() {
		switch (idViewCurrent) {
		case R.id.vs_back_camera_track:
		case R.id.vs_back_camera_2:
			int idDrawAble;
			idDrawAble = R.drawable.camera_mode2_n;
			if(Canbus.DATA[1013] != 0){
				idDrawAble = R.drawable.camera_mode2_p;
			}
			setBackgroundResource(mBtnCamera, idDrawAble);
			break;
		}
	}
	public void showConfigView(){
		reConfigView();
		windowParams = getWindowParams();
	}
	public void showmVgCarFull(){
		mVgCarFull.setVisibility(View.VISIBLE);
	}
	public void show() {
		// Adding a view that is already attached makes WindowManager throw, so a repeated show()
		// has to return here.
		if (bFore) {
			return;
		}
		handler_systemui.sendEmptyMessage(0);
		Log.i("zl","====show==mTexture==="+mTexture);
		if(mTexture!=null) {
			String mPlatform = SystemProperties.get("sys.fyt.platform", "");
			if (TextUtils.isEmpty(mPlatform)) {
				mPlatform = SystemProperties.get("ro.fyt.platform", "");
			}
			boolean setMirror = App.mMirrorCamera != 0;
			// This property turns mirroring off even when App.mMirrorCamera is non-zero.
			if(SystemProperties.getBoolean("persist.fyt.mirrorcamera2",false)){
				setMirror = false;
			}
			// The else branch always sets non-negative scales, so an earlier mirror is cleared on
			// the next show.
			if (App.isVerScreen && setMirror) {
				Log.i("zl","setMirror==setMirrorsetMirrorsetMirrorsetMirror =2 ");
				mTexture.setScaleX(-1);
				mTexture.setScaleY(1);
			} else {
				float scaleX =1;
				float scaleY =1;
				if ("6315".equals(mPlatform) || "6316".equals(mPlatform) || "6316N".equals(mPlatform) || "6521".equals(mPlatform)||"6025".equals(mPlatform)) {
					scaleY = 1.034482F;
				} else {
					switch (Main.mConf_PlatForm) {
					case 8:
						if(!PlatForm.is360NeedSendTouch() && !PlatForm.isNeedSendTouchCanbus()&& !App.getApp().isPageHeadAndRadarType()){
							scaleX = 1.030181F;
							scaleY = 1.034482F;
						}
						break;
					}
				}
				
				// This runs after the platform checks above, so "3003" overrides any scale they
				// chose.
				if ("3003".equals(mPlatform)) {
					scaleX = 1.030181F;
					scaleY = 1.034482F;
					if (Main.DATA[24] == 1) {
						mTexture.setY(-8);
					} else {
						mTexture.setX(12);
					}
				}
				Log.i("zl","setMirror==setMirrorsetMirrorsetMirrorsetMirror =3 ");
				mTexture.setScaleX(scaleX);
				mTexture.setScaleY(scaleY);
			}
			
			// Optional crop rectangle "x,y,w,h" for the camera picture
			String m = SystemProperties.get("ro.fyt.rectback", "");
			String[] rectback = null;
			if (!TextUtils.isEmpty(m)) {
				rectback = m.split(",");
			}
			// Integer.parseInt throws NumberFormatException on a non-numeric field, and nothing
			// here catches it.
			if (IpcUtil.strsOk(rectback, 4)) {
				int x = Integer.parseInt(rectback[0]);
				int y = Integer.parseInt(rectback[1]);
				int w = Integer.parseInt(rectback[2]);
				int h = Integer.parseInt(rectback[3]);
				// The crop runs last and replaces any scale or offset set above. For example, a
				// 1024x600 screen with "100,50,512,300" gives sx=2 and sy=2, so the texture moves
				// to (-200,-100) and the rectangle fills the screen.
				if (x >= 0 && y >= 0 && w > 0 && h > 0) {
					float sx = App.getApp().getScreenWidth() * 1.0f / w;
					float sy = App.getApp().getScreenHeight() * 1.0f / h;
					mTexture.setX(-x * sx);
					mTexture.setY(-y * sy);
					Log.i("zl","setMirror==setMirrorsetMirrorsetMirrorsetMirror =4 ");
					mTexture.setScaleX(sx);
					mTexture.setScaleY(sy);
				}
			}
		}
		if(radarView!=null) {
			if (App.getApp().getScreenHeight() == 1200 && App.getApp().getScreenWidth() == 2000) {
				radarView.setSignalLine(8, 1);
			} else {
				radarView.setSignalLine(6, 1);
			}
			radarView.setOrientation(1);
			// There are 16 radar channels. Channels in the Max_8 or Max_6 sets get that maximum,
			// and all others get 10.
			for (int i = 0; (i < 16); i++) {
				if (App.New_Radar_Compress_Max_8.contains(i)) {
					radarView.setup(i, 8, -1);
				} else if (App.New_Radar_Compress_Max_6.contains(i)) {
					radarView.setup(i, 6, -1);
				} else {
					radarView.setup(i, 10, -1);
				}
			}
			setNewRadarSideVisible(App.radarViewIsFullView);
			this.getDefaultData();
			setNewRadarSetMode.sendEmptyMessage(2);
			App.getApp().refreshNewRadar();
		}
		Log.i("zl","====show==mTexture==="+mTexture);
		handleSignal_LayoutCarFull();
		bIsTP2825 = ShareHandler.isTp2825();
		
		if (SystemProperties.getBoolean("persist.fyt.backupfullhigh", false)) {
			// The window fits between the status bar and the navigation bar. For example, a screen
			// height of 1200 with a 48 px nav bar and a 24 px status bar gives height 1128 and y
			// 24.
			windowParams.height = App.getApp().getScreenHeight() - FuncUtils.getNavigationBarHeight(App.getApp())
					- FuncUtils.getStatusHeight(App.getApp());
			windowParams.y = FuncUtils.getStatusHeight(App.getApp());
		}
		Log.i("zlBack","====addView==windowParams===");
        // windowParams is assigned only in showConfigView(), so that method must run before
        // show(). Otherwise windowParams is null here and at the full-height step above.
        App.sWindowManager.addView(mVgCarFull, windowParams);
		if (MyApplication.mIdCustomer==41) {
			mVgCarFull.setBackgroundColor(Color.TRANSPARENT);
		}
		transparent = mVgCarFull.findViewById(R.id.transparent_view);
		if (transparent!=null) {
			if (MyApplication.mIdCustomer==41) {
				transparent.setVisibility(View.VISIBLE);
				setOnTouchListener(transparent);
			}else {
				transparent.setVisibility(View.GONE);
			}
		}
		initRes_CarTrack();
		initConfig_CarTrack();
		
		setBackground_BtnCamera();
		setBackground_BtnLifan820Rzc();
		setBackground_CarImagePrompt();
		setBackground_CarTrack();
		setText_BackCarPrompt();
		setText_RightCameraMode();
		setVisibility_BackCarImagePrompt();
		setVisibility_CarTrack();
		setVisibility_RightCameraMode();
		setVisibility_ToyotaBack();
		setVisibility_CarLeft();
		setVisibility_BtnPanoraMa();
		setVisibility_BtnCamera360();
		setVisibility_BtnCameraStandard();
		updateCameraMode();
		updateMangquWarn();
		updateQuanjingXianDai19AliH();
		update439DJRongweiI5H();
		handleBackCarState();
		if (mBackTrackLine != null) {
			if (ShareHandler.isShowTrackLine()) {
				mBackTrackLine.setVisibility(View.VISIBLE);
			} else {
				mBackTrackLine.setVisibility(View.GONE);
			}
		}
		// Reset the no-signal text to hidden on each show, and drop any pending refresh from a
		// previous session.
		if (mTxtNosignal != null) {
			mTxtNosignal.removeCallbacks(mRunnable_RefreshSignal);
			mTxtNosignal.setVisibility(View.GONE);
			mTxtNosignal.setText(R.string.no_signal);
		}
		if (mTxtNosignal != null) {
			// Removing the callback first keeps repeated shows from stacking checks. TP2825 input
			// waits 3500 ms instead of 2000 ms.
			mTxtNosignal.removeCallbacks(mRunnable_CheckSignal);
			mTxtNosignal.postDelayed(mRunnable_CheckSignal, bIsTP2825 ? 3500 : 2000);
		}
		// 插拔
		App.getApp().setPlugListener(mUsbCameraHotPlug);
		
		// bFore is set only after the window and all views are set up, and hide() relies on it.
		bFore = true;


		boolean isShow = new File("/mnt/sdcard/d_back").exists();
		if (isShow) {
			App.getApp().mFloatDebug.show(true);
		} else {
			App.getApp().mFloatDebug.show(false);
		}
	}
	/**
	 * This repeats the radar block in show(), so keep the two in step.
	 */
	public void showRadarView(){
		if(radarView!=null) {
			if (App.getApp().getScreenHeight() == 1200 && App.getApp().getScreenWidth() == 2000) {
				radarView.setSignalLine(8, 1);
			} else {
				radarView.setSignalLine(6, 1);
			}
			radarView.setOrientation(1);
			for (int i = 0; (i < 16); i++) {
				if (App.New_Radar_Compress_Max_8.contains(i)) {
					radarView.setup(i, 8, -1);
				} else if (App.New_Radar_Compress_Max_6.contains(i)) {
					radarView.setup(i, 6, -1);
				} else {
					radarView.setup(i, 10, -1);
				}
			}
			setNewRadarSideVisible(App.radarViewIsFullView);
			this.getDefaultData();
			setNewRadarSetMode.sendEmptyMessage(2);
			App.getApp().refreshNewRadar();
		}
	}
	public void showShadowRadarView(){
		if(shadowRadarView!=null) {
			if (App.getApp().getScreenHeight() == 1200 && App.getApp().getScreenWidth() == 2000) {
				shadowRadarView.setSignalLine(8, -1);
			} else {
				shadowRadarView.setSignalLine(10, -1);
			}
			shadowRadarView.setOrientation(1);
			for (int i = 0; (i < 16); i++) {
				if (App.New_Radar_Compress_Max_8.contains(i)) {
					shadowRadarView.setup(i, 8, -1);
				} else if (App.New_Radar_Compress_Max_6.contains(i)) {
					shadowRadarView.setup(i, 6, -1);
				} else {
					shadowRadarView.setup(i, 10, -1);
				}
			}
			setNewRadarSideVisible(App.radarViewIsFullView);
			this.getDefaultData();
			setNewRadarSetMode.sendEmptyMessage(2);
			App.getApp().refreshNewRadar();
		}
	}

	/**
	 * Every channel gets maximum 8 with a third argument of 1, unlike the per-set maxima in
	 * showRadarView().
	 */
	public void showRadarViewSingleLine(){
		if(radarView!=null) {
			if (App.getApp().getScreenHeight() == 1200 && App.getApp().getScreenWidth() == 2000) {
				radarView.setSignalLine(8, 6);
			} else {
				radarView.setSignalLine(6, 6);
			}
			radarView.setOrientation(1);
			for (int i = 0; (i < 16); i++) {
				radarView.setup(i, 8, 1);
			}
			setNewRadarSideVisible(App.radarViewIsFullView);
			this.getDefaultData();
			setNewRadarSetMode.sendEmptyMessage(2);
			App.getApp().refreshNewRadar();
		}
	}
	public void hide() {
		// Without this guard, removeView would be called on a view that is not attached.
		if (!bFore) {
			return;
		}
		// Save the current camera size settings before closing
		if(App.needSave){
			JSONObject jsonObject2 = new JSONObject();
			try {
				jsonObject2.put("Camera_Size_Data_ScaleX", App.track_scaleX);
				jsonObject2.put("Camera_Size_Data_ScaleY", App.track_scaleY);
				jsonObject2.put("Camera_Size_Data_PosX", App.track_posX);
				jsonObject2.put("Camera_Size_Data_PosY", App.track_posY);
				jsonObject2.put("Camera_Size_Data_Set_Mode", App.bSizeSet);
				jsonObject2.put("Camera_Size_Data_Show_Black",App.bBlack_YL);
				DataWithSDCard.getInstance().saveData("cameraSize", jsonObject2.toString());
			} catch (JSONException e1) {
				Log.i("hzq", Log.getStackTraceString(e1));
				e1.printStackTrace();
			}
		}
		// Close the settings panels before the window is removed.
		showImgSet(false);
		showRadarSet(false);
		showTrackSet(false);
		App.sWindowManager.removeView(mVgCarFull);
		// Pending checks would otherwise run against the detached view.
		if (mTxtNosignal != null) {
			mTxtNosignal.removeCallbacks(mRunnable_CheckSignal);
			mTxtNosignal.removeCallbacks(mRunnable_RefreshSignal);
		}
		// Hot-plug events no longer reach this page once it is hidden.
		App.getApp().setPlugListener(null);
		bFore = false;
	}

}

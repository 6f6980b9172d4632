package com.valdetra.page;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.App;

import com.pelvoto.core.frame.app.MyApplication;
import com.pelvoto.core.frame.camera.MyCamera;
import com.pelvoto.core.frame.ctrl.JCameraTextureView;
import com.pelvoto.core.frame.ctrl.JPage;
import com.pelvoto.core.frame.page.IPageNotify;
import com.pelvoto.core.ipc.module.main.Canbus;
import com.pelvoto.core.ipc.module.main.Main;
import com.pelvoto.core.util.share.ShareHandler;
import com.valdetra.back.TrackView;
import com.valdetra.jni.ToolsJni;
import com.valdetra.radar.RadarView;
import com.valdetra.us.R;
import com.valdetra.util.FuncSet;
import com.valdetra.util.PlatForm;
import java.util.Locale;

public class PageBack implements View.OnClickListener, View.OnTouchListener, TrackView.OnLoadingListener {
	TextView mTxtBackCarPrompt;
	TextView mTxtRightCameraMode;
	ImageButton mBtnToyotaBack;
	View mBackCarImagePrompt;
	View mCarTrack;
	public View mVgCarFull;
	View mViewSetRadar;
	View mViewBlack;
	public int idDrawableCarTrack;
	public Runnable mRunnable_DelayInitCamera;
	public static View mRadarNewLeft = null;
	public static RadarView radarView = null;
	boolean radarViewHasImg;
	
	private void handleCanbusSendTouch(MotionEvent event) {
		int iSend = -1;

		boolean isDown1AndUp0 = PlatForm.isDown1AndUp0();
		// When the platform reports down as 1 and up as 0, touches are forwarded only while
		// Canbus.DATA[67] is 1. Otherwise they are always forwarded, with down and up codes
		// swapped.
		if (isDown1AndUp0 == false || Canbus.DATA[67] == 1) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				iSend = isDown1AndUp0 ? 1 : 0;
				break;
			case MotionEvent.ACTION_MOVE:
				if (PlatForm.isNeedSendTouchMoveCanbus()) {
					iSend = 2;
				}
				break;
			case MotionEvent.ACTION_UP:
				iSend = isDown1AndUp0 ? 0 : 1;
				break;
			default:
				break;
			}
			if (iSend >= 0) {
				int x = (int) event.getX();
				int y = (int) event.getY();
				if (App.getApp().isSupportSizeSet()) {
					x = Math.round(FuncSet.getInst().calc_x(event.getX()));
					y = Math.round(FuncSet.getInst().calc_y(event.getY()));
				}
				if (isDown1AndUp0) {
					FuncSet.getInst().send360TouchLY(iSend, x, y);
				} else {
					FuncSet.getInst().send360Touch(iSend, x, y);
				}
			}
		}
	}
	
	private void showImgSet(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!ShareHandler.is2009(MyApplication.mIdPlatForm)) {
				showImgSet(true);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns false when the view is missing or not yet laid out, so zero sizes never reach the
	 * division. On a 1024 wide view, x 512 maps to 400.
	 */
	private boolean handlePagePark(MotionEvent event) {
		boolean bHandle = true;
		if (mVgCarFull != null) {
			int width = mVgCarFull.getWidth();
			int height = mVgCarFull.getHeight();
			if (width > 0 && height > 0) {
				/* touch position scaled to an 800x480 reference layout */
				int movedX = (int) (event.getX() * 800 / width);
				int movedY = (int) (event.getY() * 480 / height);
				int iSetMode = 0;

				if (movedX <= 780
						&& movedX >= 20
						&& movedY <= 345
						&& movedY >= 20) {
					iSetMode = 1;
				} else if (movedX <= 65
						&& movedX >= 0
						&& movedY <= 475
						&& movedY >= 410) {
					iSetMode = 2;
				} else if (movedX <= 220
						&& movedX >= 95
						&& movedY <= 475
						&& movedY >= 410) {
					iSetMode = 3;
				} else if (movedX <= 360
						&& movedX >= 240
						&& movedY <= 475
						&& movedY >= 410) {
					iSetMode = 4;
				} else if (movedX <= 470
						&& movedX >= 395
						&& movedY <= 475
						&& movedY >= 410) {
					iSetMode = 5;
				} else if (movedX <= 465
						&& movedX >= 385
						&& movedY <= 420
						&& movedY >= 360) {

					if (Canbus.DATA[1013] == 0) {
						iSetMode = 0;
					} else {
						iSetMode = 6;
					}

				} else if (movedX <= 760
						&& movedX >= 670
						&& movedY <= 475
						&& movedY >= 425) {
					if (Canbus.DATA[1013] == 2) {
						iSetMode = 0;
					} else {
						iSetMode = 7;
					}
				}

				// On ACTION_DOWN the mode is sent with 1; on every other action, including moves,
				// it is sent with 0.
				if (iSetMode != 0) {
					FuncSet.getInst().setCameraMode(
							iSetMode,
							event.getAction() == MotionEvent.ACTION_DOWN ? 1 : 0);
				} else {
					bHandle = false;
				}
			} else {
				bHandle = false;
			}
		} else {
			bHandle = false;
		}
		return bHandle;
	}
	
	/**
	 * Uses raw screen coordinates against the full screen size rather than a view size. Only modes
	 * 1 to 5 can be produced here.
	 */
	private boolean handlePageAround(MotionEvent event) {
		boolean bHandle = true;
		int movedX = (int) (event.getRawX() * 800f / App.getApp().getScreenWidth());
		int movedY = (int) (event.getRawY() * 480f / App.getApp().getScreenHeight());
		int iSetMode = 0;
		if (movedX <= 780
				&& movedX >= 20
				&& movedY <= 345
				&& movedY >= 20) {
			iSetMode = 1;
		} else if (movedX <= 65
				&& movedX >= 0
				&& movedY <= 475
				&& movedY >= 410) {
			iSetMode = 2;
		} else if (movedX <= 220
				&& movedX >= 95
				&& movedY <= 475
				&& movedY >= 410) {
			iSetMode = 3;
		} else if (movedX <= 360
				&& movedX >= 240
				&& movedY <= 475
				&& movedY >= 410) {
			iSetMode = 4;
		} else if (movedX <= 470
				&& movedX >= 395
				&& movedY <= 475
				&& movedY >= 410) {
			iSetMode = 5;
		}
		
		if (iSetMode != 0) {
			FuncSet.getInst().setCameraMode(
					iSetMode,
					event.getAction() == MotionEvent.ACTION_DOWN ? 1 : 0);
		} else {
			bHandle = false;
		}
		
		return bHandle;
	}
	
	private boolean handlePageRevser(MotionEvent event) {
		boolean bHandle = true;
		int movedX = (int) (event.getRawX() * 800f / App.getApp().getScreenWidth());
		int movedY = (int) (event.getRawY() * 480f / App.getApp().getScreenHeight());
		int iSetMode = 0;
		if (movedX <= 65
				&& movedX >= 0
				&& movedY <= 475
				&& movedY >= 410) {
			iSetMode = 2;
		} else if (movedX <= 107
				&& movedX >= 10
				&& movedY <= 170
				&& movedY >= 120) {
			iSetMode = 8;
		} else if (movedX <= 240
				&& movedX >= 140
				&& movedY <= 170
				&& movedY >= 120) {
			iSetMode = 9;
		} else if (movedX <= 370
				&& movedX >= 260
				&& movedY <= 170
				&& movedY >= 120) {
			iSetMode = 10;
		} else if (movedX <= 180
				&& movedX >= 10
				&& movedY <= 345
				&& movedY >= 200) {
			iSetMode = 11;
		} else if (movedX <= 370
				&& movedX >= 200
				&& movedY <= 345
				&& movedY >= 200) {
			iSetMode = 12;
		} else if (movedX <= 680
				&& movedX >= 505
				&& movedY <= 410
				&& movedY >= 375) {
			iSetMode = 13;
		}

		if (iSetMode != 0) {
			FuncSet.getInst().setCameraMode(
					iSetMode,
					event.getAction() == MotionEvent.ACTION_DOWN ? 1 : 0);
		} else {
			bHandle = false;
		}
		
		return bHandle;
	}
	
	/**
	 * A value of -1 means no steering scale is known, so getAngleByData uses raw data unscaled.
	 * These fields are static and shared by every instance.
	 */
	public static int DEGREE_SCALE_MAX = -1;
	public static int ANGLE_MAX = 40;
	public static boolean get_Angle_Max_From_Server = false;
	
	public String toStringRadarData() {
		String sReturn = null;
		if (radarView != null) {
			RectF rectF = radarView.getCarModelRect();
			sReturn = ("top = " + rectF.top + ", " + 
					"right = " + rectF.right + ", " + 
					"left = " + rectF.left + ", " + 
					"bottom = " + rectF.bottom + ", " + 
					"width = " + radarView.getWidth() + ", " + 
					"height = " + radarView.getHeight() + ", " + 
					"X = " + radarView.getX() + ", " + 
					"Y = " + radarView.getY() + ", " +
					"radarViewHasImg = " + radarViewHasImg);
		} else {
			sReturn = "radarView is null";
		}
		return sReturn;
	}
	
	private void updateRadarChoice() {
		if (mViewSetRadar != null) {
			JPage pageRadarMode = App.uiApp_BackCar
					.getPage(3);
			if (pageRadarMode != null) {
				IPageNotify pn = pageRadarMode.getNotify();
				// Refreshes the page only when the setting view exists and page 3 is a
				// Page_RadarChoice.
				if (pn instanceof Page_RadarChoice) {
					((Page_RadarChoice)pn).updateRadarChoice();
				}
			}
		}
	}
	
	/**
	 * Returns 0 when the camera may run, or else the first failing check as 1, 2 or 3. The order
	 * of the checks decides which code is reported.
	 */
	public int isNeedShutDown() {
		int iReturn = 0;
		if (Main.DATA[69] == 0) {
			iReturn = 1;
		} else if (!App.getApp().isFixVideoId()) {
			iReturn = 2;
		} else if (Main.DATA[70] < 0) {
			iReturn = 3;
		}
		return iReturn;
	}
	
	public void switchCamera() {
		int iNeedShutDown = isNeedShutDown();
		Log.i("zl", "==switchCamera=iNeedShutDown==" + iNeedShutDown);
		// The black view covers the preview while the camera is held closed, and it is hidden
		// again before a restart.
		if (iNeedShutDown != 0) {
			shutDown();
			if (mViewBlack != null) {
				mViewBlack.setVisibility(View.VISIBLE);
			} 
		} else {
			if (mViewBlack != null) {
				mViewBlack.setVisibility(View.GONE);
			}
			initCamera();
		}
	}
	
	public void onSignalNtscPal() {
		Log.i("zl", "==onSignalNtscPal==" + ShareHandler.isDebug2825());
		// Restarts through mRunnable_DelayInitCamera with no delay, skipping the reason checks
		// done by switchCamera.
		if (!ShareHandler.isDebug2825()) {
			shutDown();
			if (mViewBlack != null) {
				mViewBlack.setVisibility(View.GONE);
			}
			initCamera(0);
		}
	}
	
	public void shutDown() {
		// Cancels any queued start before closing, so a pending Runnable_initCamera cannot reopen
		// the camera after shutdown.
		if (mRunnable_initCamera != null) {
			Main.removeRunnable_Ui(mRunnable_initCamera);
			mRunnable_initCamera.stopRun();
			mRunnable_initCamera = null;
		}
		if (MyCamera.getInstance().isCameraOpen()) {
			MyCamera.getInstance().shutDown();
		}
	}
	
	public void initCamera(int iDelayMs){
		Main.postRunnable_Ui(false, mRunnable_DelayInitCamera, iDelayMs);
	}
	
	/**
	 * Does nothing while the camera is already open or Main.DATA[12] is 0. Any queued start is
	 * dropped before a new one is posted, so at most one Runnable_initCamera is pending.
	 */
	public void initCamera() {
		Log.i("zl", "=======initCamera=isCameraOpen=" + MyCamera.getInstance().isCameraOpen());
		if (!MyCamera.getInstance().isCameraOpen()) {
			int iBackCar = Main.DATA[12];
			if (iBackCar != 0) {
				if (isNeedShutDown() == 0) {
					if (mRunnable_initCamera != null) {
						Main.removeRunnable_Ui(mRunnable_initCamera);
						mRunnable_initCamera.stopRun();
						mRunnable_initCamera = null;
					}
				}
				
				if (isNeedShutDown() == 0) {
					mRunnable_initCamera = new Runnable_initCamera();
					Main.postRunnable_Ui(false, mRunnable_initCamera, 0L);
				}
			}
		}
	}
	
	public int getDelayMs() {
		boolean b2850 = ShareHandler.isTp2850();
		boolean b2825 = ShareHandler.isTp2825();
		return (b2825 || b2850) ? 100 : 50;
	}
	
	Runnable_initCamera mRunnable_initCamera;
	
	private void initRectF6025(JCameraTextureView camera) {
		if (camera != null) {
			int wView = camera.getWidth();
			int hView = camera.getHeight();
			final RectF rectNTSC, rectPAL;
			final RectF rectFull = new RectF(0, 0, wView, hView);
			if (App.isVerScreen) {
				rectNTSC = new RectF(14, 8, wView - 16, hView - 10);
				rectPAL = new RectF(2, 10, wView - 34, hView - 2);
			} else {
				rectNTSC = new RectF(12, 18, wView - 26, hView - 4);
				rectPAL = new RectF(0, 18, wView - 36, hView + 0);
			}

			int iNtsc = Main.DATA[70];
			try {
				boolean bNtsc = iNtsc == 0;
				Matrix matrix = new Matrix();
				if (bNtsc) {
					// Maps a slightly inset source rectangle onto the whole view, so edge rows and
					// columns of the picture are cropped off. Only DATA[70] equal to 0 counts as
					// NTSC; any other value uses the PAL rectangle.
					matrix.setRectToRect(rectNTSC, rectFull, Matrix.ScaleToFit.CENTER);
				} else {
					matrix.setRectToRect(rectPAL, rectFull, Matrix.ScaleToFit.CENTER);
				}
				camera.setTransform(matrix);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void initRectF_PX5(JCameraTextureView camera) {
		int iNtsc = Main.DATA[70];
		if (iNtsc == 0) {// ntsc 480
			ToolsJni.setVideoPos_Px5(new int[] { 16, 8, 696, 468 });
		} else {
			ToolsJni.setVideoPos_Px5(new int[] { 16, 4, 696, 568 });
		}
	}
	
	public void setText_BackCarPrompt() {
		if (mTxtBackCarPrompt != null) {
			if (PlatForm.isExistTextPrompt()) {
				mTxtBackCarPrompt.setVisibility(View.VISIBLE);
			} else {
				mTxtBackCarPrompt.setVisibility(View.GONE);
			}

			switch (MyApplication.mIdCustomer) {
			case 3:
				mTxtBackCarPrompt.setText(R.string.check_surround);
				break;
			case 23:
				mTxtBackCarPrompt.setText(R.string.backcar_prompt);
				break;
			}
			
			/*文字默认不显示*/
			mTxtBackCarPrompt.setVisibility(View.GONE);
		}
	}
	
	public void setText_RightCameraMode() {
		if (mTxtRightCameraMode != null) {
			if (Canbus.DATA[1020] == 0) {
				mTxtRightCameraMode.setText(R.string.mode_standard);
			} else {
				mTxtRightCameraMode.setText(R.string.mode_overloovk);
			}
		}
	}
	
	public void setVisibility_RightCameraMode() {
		if (mTxtRightCameraMode != null) {
			if (PlatForm.isExistRightModePrompt()) {
				mTxtRightCameraMode.setVisibility(View.VISIBLE);
			} else {
				mTxtRightCameraMode.setVisibility(View.GONE);
			}
		}
	}
	
	public void setVisibility_ToyotaBack() {
		if (mBtnToyotaBack != null) {
			if (PlatForm.isToyotaSelfExitQuanjing()
					|| Canbus.DATA[1013] == 0) {
				mBtnToyotaBack.setVisibility(View.GONE);
			} else {
				mBtnToyotaBack.setVisibility(View.VISIBLE);
			}
		}
	}
	
	public void setVisibility_BackCarImagePrompt() {
		if (mBackCarImagePrompt != null) {
			if (PlatForm.isExistImagePrompt()) {
				mBackCarImagePrompt.setVisibility(View.VISIBLE);
			} else {
				mBackCarImagePrompt.setVisibility(View.GONE);
			}
		}
	}
	
	public void setVisibility_CarTrack() {
		if (mCarTrack != null) {
			// The track shows only when Main.DATA[23] is exactly 1.
			if (Main.DATA[23] == 1
					&& (!PlatForm.isAlwaysHideTrack())) {
				mCarTrack.setVisibility(View.VISIBLE);
			} else {
				mCarTrack.setVisibility(View.GONE);
			}
		}
	}
	
	public void setVisibility_NewRadar() {
		/* 雷达 */
		if (mRadarNewLeft != null) {
			if (Main.DATA[27] != 0 && !PlatForm.isAlwaysHideRadar()) {
				mRadarNewLeft.setVisibility(View.VISIBLE);
			} else {
				mRadarNewLeft.setVisibility(View.GONE);
			}
		}
	}
	
	public void setBackground_CarImagePrompt() {
		if (mBackCarImagePrompt != null) {
			int idDrawAble = R.drawable.bg_warning_en;
			String language = Locale.getDefault().getLanguage();
			// Only the language code zh selects the Chinese image. Every other locale gets the
			// English one.
			if (language.equalsIgnoreCase("zh")) {
				idDrawAble = R.drawable.bg_warning_zh;
			}
			mBackCarImagePrompt.setBackgroundResource(idDrawAble);
		}
	}
	
	public static int[] getSystemPropSize(int ntsc) {
		int[] arrIReturn = { 720, 480 };
		boolean is2825 = ShareHandler.isTp2825();
		boolean is2850 = ShareHandler.isTp2850();
				
		if(!is2825 &&  !is2850 && !SystemProperties.get("ro.fyt.realplatform","").equals("823")){
			// This branch is keyed on Main.DATA[70] and ignores the ntsc argument. Values not
			// listed keep the default 720x480.
			switch (Main.DATA[70]) {
			case 0:
				arrIReturn[0] = 720;
				// 6322 platforms report half the line count here, 240 instead of 480.
				arrIReturn[1] = ShareHandler.is6322() ? 240 : 480;
				break;
			case 1:
				arrIReturn[0] = 720;
				arrIReturn[1] = ShareHandler.is6322() ? 288 : 576;
				break;
			case 8:
			case 9:
				arrIReturn[0] = 1280;
				arrIReturn[1] = 720;
				break;
			case 10:
				arrIReturn[0] = 720;
				arrIReturn[1] = 240;
				break;
			case 11:
				arrIReturn[0] = 720;
				arrIReturn[1] = 288;
				break;
			default:
				break;
			}
		}else{
			switch(ntsc){
			case 0:
				arrIReturn[0] = getFixWidth();
				arrIReturn[1] = 480;
				break;
			case 1:
				arrIReturn[0] = getFixWidth();
				arrIReturn[1] = 576;
				break;
			case 2:
				arrIReturn[0] = 1280;
				arrIReturn[1] = 720;
				break;
			case 3:
				arrIReturn[0] = 1280;
				arrIReturn[1] = 720;
				break;
			case 4:
				arrIReturn[0] = 1280;
				arrIReturn[1] = 720;
				break;
			case 5:
				arrIReturn[0] = 1280;
				arrIReturn[1] = 720;
				break;
			case 6:
			case 7:
				arrIReturn[0] = 1920;
				arrIReturn[1] = 1080;
				break;
			case 8:
			case 9:
				arrIReturn[0] = 1280;
				arrIReturn[1] = 720;
				break;
			case 10:
				arrIReturn[0] = 720;
				arrIReturn[1] = 240;
				break;
			case 11:
				arrIReturn[0] = 720;
				arrIReturn[1] = 288;
				break;
			default:
				break;
			}
		}
		return arrIReturn;
	}
	
	public static int getFixWidth(){
		int mWidth = 960;
		switch (Main.mConf_PlatForm) {
		case 8:
			// The sys property wins, and the ro property is read only when the sys property is
			// empty. The width stays 960 on every value of mConf_PlatForm other than 8.
			String propPlatForm = SystemProperties.get("sys.fyt.platform", "");
			if (TextUtils.isEmpty(propPlatForm)) {
				propPlatForm = SystemProperties.get("ro.fyt.platform", "");
			}
            if ("6025".equals(propPlatForm) || "6315".equals(propPlatForm) || "6316".equals(propPlatForm)) {
                mWidth = 960;
            } else {
                mWidth = 990;
            }
			break;
		default:
			break;
		}
		return mWidth;
	}
	
	public void initConfig_CarTrack() {
		if (mCarTrack != null) {
			Log.i("zlBack", "===initConfig_CarTrack=get_Angle_Max_From_Server=" + get_Angle_Max_From_Server);
			// The server path leaves idDrawableCarTrack unchanged.
			if (get_Angle_Max_From_Server) {
				Log.i("zlBack", "===initConfig_CarTrack=DEGREE_SCALE_MAX=" + DEGREE_SCALE_MAX);
				// Track data limit is half the maximum, so a server scale of 60 gives 30. With no
				// positive server scale, ANGLE_MAX 40 gives 20.
				Main.DATA[41] = DEGREE_SCALE_MAX > 0 ? DEGREE_SCALE_MAX / 2
						: ANGLE_MAX / 2;
			} else {
				Log.i("zlBack", "===initConfig_CarTrack=mIdPlatForm=" + ShareHandler.isCarScreen(MyApplication.mIdPlatForm));
				if (ShareHandler.isCarScreen(MyApplication.mIdPlatForm)) {
					ANGLE_MAX = 70;
					idDrawableCarTrack = R.drawable.dl1;
				} else {
    				switch (MyApplication.mIdCustomer) {
    				case 66:
    				case 3:
    					ANGLE_MAX = 70;
    					idDrawableCarTrack = R.drawable.dl1;
    					break;
    				case 21:
    					ANGLE_MAX = 40;
    					idDrawableCarTrack = R.drawable.dlj1;
    					break;
    				case 13:
    					ANGLE_MAX = 40;
    					idDrawableCarTrack = R.drawable.dlj1;
    					break;
    				case 63:
    				case 94:
    					ANGLE_MAX = 40;
    					idDrawableCarTrack = R.drawable.dlj1;
    					switch (Main.mConf_PlatForm) {
    					case 8:
    						break;
    					default:
    						if (PlatForm.isUIMQB() >= 1) {
    							ANGLE_MAX = 52;
    							idDrawableCarTrack = R.drawable.dbcl0;
    						}
    						break;
    					}
    					break;
    				default:
    					ANGLE_MAX = 40;
    					idDrawableCarTrack = R.drawable.dl1;
    					break;
    				}
				}
				Main.DATA[41] = ANGLE_MAX / 2;
			}
		}
	}
	
	public static int idCarLeft = -1;
	public TypedArray mTypedArrayCarTrack_Left, mTypedArrayCarTrack_Right;

	public void initRes_CarTrack() {
		if (mCarTrack != null) {
			int idLeft = R.array.arr_left, idRight = R.array.arr_right;
			if (ShareHandler.isCarScreen(MyApplication.mIdPlatForm)) {
				idLeft = R.array.arr_left_sha;
				idRight = R.array.arr_right_sha;
			} else {
				switch (MyApplication.mIdCustomer) {
				case 66:
				case 3:
					idLeft = R.array.arr_left_sha;
					idRight = R.array.arr_right_sha;
					break;
				case 21:
				case 13:
					idLeft = R.array.arr_left_jyt;
					idRight = R.array.arr_right_jyt;
					break;
				case 63:
				case 94:
					// For these customers the bc arrays are used only when idCarLeft is
					// vs_back_radar_bc. Otherwise the arr_left and arr_right defaults set above
					// stay.
					if (idCarLeft == R.id.vs_back_radar_bc) {
						idLeft = R.array.arr_left_bc;
						idRight = R.array.arr_right_bc;
					}
					break;
				default:
					idLeft = R.array.arr_left;
					idRight = R.array.arr_right;
					break;
				}
			}

			mTypedArrayCarTrack_Left = App.getApp().getResources()
					.obtainTypedArray(idLeft);
			mTypedArrayCarTrack_Right = App.getApp().getResources()
					.obtainTypedArray(idRight);
		}
	}
	
	/**
	 * Turns raw steering data into a track angle centred on ANGLE_MAX / 2. With ANGLE_MAX 40, no
	 * server scale and iData 5, the result is (20 - 5) * 2 = 30. With a server scale of 80 and
	 * iData 40, the data is rescaled to 20, giving 20 - 20 = 0.
	 */
	public int getAngleByData(int iData) {
		float fAngle = iData;
		if (DEGREE_SCALE_MAX > 0) {
			fAngle *= (float) ANGLE_MAX / DEGREE_SCALE_MAX;
		}
		float iFixAngle = ANGLE_MAX / 2f - fAngle;
		// The result is doubled only for locally chosen maxima other than 70. Server-supplied
		// maxima and the 70 degree tracks are never doubled.
		if (ANGLE_MAX != 70) {
			if (!get_Angle_Max_From_Server) {
				iFixAngle *= 2;
			}
		}
		return Math.round(iFixAngle);
	}
}

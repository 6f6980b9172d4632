package com.valdetra.page;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.App;

import com.pelvoto.core.frame.app.MyApplication;
import com.pelvoto.core.frame.ctrl.JTrackView;
import com.pelvoto.core.ipc.module.main.Canbus;
import com.pelvoto.core.ipc.module.main.Main;
import com.pelvoto.core.util.share.ShareHandler;
import com.valdetra.back.TrackView;
import com.valdetra.us.R;
import com.valdetra.util.PlatForm;

import java.io.File;
import java.util.Locale;

/**
 * Drives the reverse-camera page: the car-track overlay, the no-signal text and the camera-mode
 * buttons, all read from Main.DATA and Canbus.DATA.
 */
public class PageBack implements View.OnClickListener, View.OnTouchListener, TrackView.OnLoadingListener  {
	public static View mBtnCameraWide;
	public static View mBtnCameraOverlook;
	public static View mBtnCameraStandard;
	/**
	 * Last angle given to TrackView. Its sign chooses the direction of the nudge when the next
	 * angle is 0.
	 */
	public static int angle = 1;
	/**
	 * Data value ANGLE_MAX / 2 (20) is the straight-ahead position, with turns on either side.
	 */
	public static int ANGLE_MAX = 40;

	boolean bIsRevState = false;
	boolean bIsAssiLineOn = false;
	/**
	 * The id of the current camera layout. It stays -1 until a layout is chosen, and -1 matches no
	 * case below.
	 */
	public static int idViewCurrent = -1;
	Runnable mRunnable_RefreshSignal;
	Button mBtnPanorama;
	ViewGroup mLayCameraMode2;
	View mBtnBcOverlook;
	View mBtnBcStandard;
	View mBtnBcWide;
	View mBtnBcLine;


	View mBtnCamera360;

	View mBtnCameraAssiLine;

	View mBtnCameraRear;
	View mBtnCameraRearRight;
	View mBtnCameraRearLeft;
	View mBtnCameraAll;

	View mBtnCameraF;
	View mBtnCameraR;
	View mBtnCameraL;
	
	View mBtnCameraFR;
	View mBtnCameraFA;
	View mBtnCameraRA;
	View mBtnCameraHA;
	View mBtnCameraVA;
	
	View mCarTrack;
	TextView mTxtNosignal;
	
	public int idDrawableCarTrack;
	public TypedArray mTypedArrayCarTrack_Right;
	public TypedArray mTypedArrayCarTrack_Left;
	@SuppressLint("NewApi")
	public void setBackground_CarTrack() {
		if (Main.DATA[41] < 0) {
			initConfig_CarTrack();
		}
		Log.i("zlBack", "===setBackground_CarTrack=initConfig_CarTrack==" + idDrawableCarTrack);
		int iAngle = Main.DATA[41];
		if (mCarTrack != null) {
			if (mCarTrack instanceof JTrackView) {
		      int iFixAngle = getAngleByData(iAngle);
		      ((JTrackView)mCarTrack).setAngle(iFixAngle);
			} else if (mCarTrack instanceof TrackView) {
			  int iFixAngle = getAngleByData(iAngle);
			  // TrackView gets the opposite sign of getAngleByData's result, and an exact 0 is
			  // nudged 0.01 away from the sign of the previous angle. For example, after 5 was
			  // stored, a 0 is drawn as -0.01. angle is then stored as 0, so a second 0 in a row
			  // is drawn as +0.01.
			  if ( iFixAngle == 0) {
				  if (angle > 0) {
					  ((TrackView)mCarTrack).setAngle(iFixAngle - 0.01f);
				  } else {
					  ((TrackView)mCarTrack).setAngle(iFixAngle + 0.01f);
				  }
			  } else {
				  iFixAngle = -iFixAngle;
				  ((TrackView)mCarTrack).setAngle(iFixAngle);
			  }
			  angle = iFixAngle;
			} else {
				TypedArray arrPic = null;
				int idPic = -1;
				BitmapDrawable bitmapDrawableCarTrack = null;
				if (PlatForm.isABRZCTianLai()) {
					 idPic = R.drawable.dab_en;
						if (Locale.getDefault().getLanguage().equalsIgnoreCase("zh")) {
				        	idPic = R.drawable.dab_zh;
				        }
				} else {
					//查看 /mnt/sdcard/reverse 目录下是否存在对应角度的倒车线图片
					String pPathShare = "/mnt/sdcard/reverse";
		          	File fShare = new File(pPathShare);
		          	// The path uses the raw data value, for example 23 gives
		          	// /mnt/sdcard/reverse/23.png. A file there overrides the built-in arrays for
		          	// that angle.
		          	String pPath = "/mnt/sdcard/reverse/" + iAngle + ".png";
		          	File fAngle = new File(pPath);
					// A negative value, or exactly ANGLE_MAX / 2 (20), is the straight position.
					// It uses 20.png from the folder if present, otherwise the default
					// idDrawableCarTrack.
					if (iAngle < 0 || iAngle == ANGLE_MAX / 2) {
						if (fShare.exists()) {
							iAngle = ANGLE_MAX / 2;
							pPath = "/mnt/sdcard/reverse/" + iAngle + ".png";
							fAngle = new File(pPath);
							if (fAngle.exists()) {
								bitmapDrawableCarTrack = new BitmapDrawable(App.getApp().getResources(), BitmapFactory.decodeFile(pPath));
							}
						}
						if (bitmapDrawableCarTrack == null) {
							idPic = idDrawableCarTrack;
						}
					} else {
						if (fShare.exists() && fAngle.exists()) {

							bitmapDrawableCarTrack = new BitmapDrawable(App.getApp().getResources(), BitmapFactory.decodeFile(pPath));

						} else {
							// Data values above ANGLE_MAX / 2 use the right-turn array and values
							// below it use the left one. Data 23 gives offset 3, so index 2 of the
							// right array. Data 17 gives offset -3, so index 2 of the left array.
							// The offset is never 0 here, because 20 is handled by the branch
							// above.
							iAngle=iAngle-ANGLE_MAX / 2;
							if (iAngle > 0) {
								arrPic = mTypedArrayCarTrack_Right;
							} else {
								arrPic = mTypedArrayCarTrack_Left;
							}

							if (arrPic != null) {
								int rId = Math.abs(iAngle)-1;
								//超出数组长度时取最后一张

								if(rId>=arrPic.length()){
									rId=arrPic.length()-1;
								}
								idPic = arrPic.getResourceId(rId, idDrawableCarTrack);
							} else {
								idPic = idDrawableCarTrack;
							}
						}
					}
				}
				Log.i("zlBack", "===setBackground_CarTrack=idBackgroundResource==" + idPic);
				// idPic stays -1 only when a bitmap from the reverse folder was chosen. Any
				// resource id takes precedence over the bitmap.
				if (idPic != -1) {
					mCarTrack.setBackgroundResource(idPic);
				} else {
					mCarTrack.setBackground(bitmapDrawableCarTrack);
				}
			}
		}
		if(MyApplication.mIdCustomer == 41){
			// For customer 41 the track is squashed vertically to 0.46875 (15/32), so a 640 px
			// tall view draws 300 px high.
			mCarTrack.setScaleY(0.46875f);
		}
	}
	public boolean isNeedShow() {
		return Main.DATA[23] == 0 && Main.DATA[27] == 0;
	}
	private void showNoSignal(boolean flag) {
		if (mTxtNosignal != null) {
			// In this debug mode the no-signal text is always hidden, whatever flag says.
			if (ShareHandler.isDebug2825()) {
				mTxtNosignal.setVisibility(View.GONE);
			} else {
				mTxtNosignal.setVisibility(flag ? View.VISIBLE : View.GONE);
			}
			mTxtNosignal.getRootView().invalidate();
		}
	}
	public void handleSignal() {
		if (mTxtNosignal != null) {
			mTxtNosignal.removeCallbacks(mRunnable_RefreshSignal);
			// Removing before posting restarts the 2.5 s timer on each call, so the runnable runs
			// once, 2500 ms after the last call.
			mTxtNosignal.postDelayed(mRunnable_RefreshSignal, 2500);
		}
	}
	public void handleSignal_LayoutCarFull() {
		// This can only hide the image set; it never shows it.
		if (Main.DATA[69] == 0) {
			showImgSet(false);
		}
	}
	private boolean isShowBackPanroama() {
		boolean isShowPan = Canbus.DATA[1009] == 1 
				|| Canbus.DATA[1000] == 152 
				|| Canbus.DATA[1000] == 165;
		return isShowPan;
	}
	public void setVisibility_BtnPanoraMa () {
		if (mBtnPanorama != null) {
			mBtnPanorama.setVisibility(isShowBackPanroama() ? View.VISIBLE : View.GONE);
		}
	}
	public void setVisibility_BtnCamera360 () {
		switch (idViewCurrent) {
		case R.id.vs_back_camera_3:
		case R.id.vs_back_camera_5:
		case R.id.vs_back_camera4_back:
	    case R.id.vs_back_camera4_assiline_back:
		default:
			break;
		case R.id.vs_back_camera_5frlr:
			if (mBtnCamera360 != null) {
				// Camera types other than 6 and 7 leave the 360 button's visibility unchanged.
				switch (PlatForm.getCameraType()) {
				case 6:
					mBtnCamera360.setVisibility(View.VISIBLE);
					break;
				case 7:
					mBtnCamera360.setVisibility(View.GONE);
					break;
				}
			}
			break;
		}
	}
	public void setVisibility_BtnCameraStandard () {
		switch (idViewCurrent) {
		default:
			break;
		case R.id.vs_back_camera_3:
		case R.id.vs_back_camera_3_widescreen:
			if (mBtnCameraStandard != null) {
				// The standard view button is hidden only for these three Canbus.DATA[1000] values
				// on the camera_3 layouts.
				switch (Canbus.DATA[1000]) {
				case 1638843:
				case 1769915:
				case 1835451:
					mBtnCameraStandard.setVisibility(View.GONE);
					break;
				default:
					mBtnCameraStandard.setVisibility(View.VISIBLE);
					break;
				}
			}
			break;
		}
	}
	public void updateCameraMode() {
        // Each layout first resets its buttons to their normal drawables, then highlights the one
        // picked by Canbus.DATA[1013]. An unlisted code leaves all buttons unhighlighted.
        switch (idViewCurrent) {
        case R.id.vs_back_camera_bc: {
            boolean bOd = isOD();
            int idDrawAbleWide = R.drawable.btn_bc_wide;
            int idDrawAbleStandard = R.drawable.btn_bc_standard;
            int idDrawAbleOverlook = R.drawable.btn_bc_overlook;
            int idDrawAbleLine = R.drawable.btn_bc_line;
            // The mode code meaning depends on isOD. Codes 2 and 3 swap standard and overlook, and
            // the line button lights on 0 without OD and on 9 with OD.
            switch (Canbus.DATA[1013]) {
            case 0:
                if (!bOd) {
                    idDrawAbleLine = R.drawable.bc_line_p;
                }
                break;
            case 1:
                idDrawAbleWide = R.drawable.bc_wide_p;
                break;
            case 2:
                if (bOd) {
                    idDrawAbleStandard = R.drawable.bc_standard_p;
                    break;
                }
                idDrawAbleOverlook = R.drawable.bc_overlook_p;
                break;
            case 3:
                if (bOd) {
                    idDrawAbleOverlook = R.drawable.bc_overlook_p;
                    break;
                }
                idDrawAbleStandard = R.drawable.bc_standard_p;
                break;
            case 9:
                if (bOd) {
                    idDrawAbleLine = R.drawable.bc_line_p;
                }
                break;
            }
            setBackgroundResource(mBtnBcWide, idDrawAbleWide);
            setBackgroundResource(mBtnBcStandard, idDrawAbleStandard);
            setBackgroundResource(mBtnBcOverlook, idDrawAbleOverlook);
            setBackgroundResource(mBtnBcLine, idDrawAbleLine);
            break;
        }
        case R.id.vs_back_camera4_kx7: {
            int idDrawAbleAll = R.drawable.btn_camera_kx7_all;
            int idDrawAbleRear = R.drawable.btn_camera_kx7_rear;
            int idDrawAbleRearLeft = R.drawable.btn_camera_kx7_rearleft;
            int idDrawAbleRearRight = R.drawable.btn_camera_kx7_rearright;
            switch (Canbus.DATA[1013]) {
            case 0:
                idDrawAbleAll = R.drawable.camera_kx7_all_p;
                break;
            case 1:
                idDrawAbleRear = R.drawable.camera_kx7_rear_p;
                break;
            case 2:
                idDrawAbleRearLeft = R.drawable.camera_kx7_rearleft_p;
                break;
            case 3:
                idDrawAbleRearRight = R.drawable.camera_kx7_rearright_p;
                break;
            }
            setBackgroundResource(mBtnCameraAll, idDrawAbleAll);
            setBackgroundResource(mBtnCameraRear, idDrawAbleRear);
            setBackgroundResource(mBtnCameraRearLeft, idDrawAbleRearLeft);
            setBackgroundResource(mBtnCameraRearRight, idDrawAbleRearRight);
            break;
        }
        case R.id.vs_back_camera4_assiline_back: {
            // The low 4 bits select the view, and bit 14 (bit 6 of the second byte) is the
            // assist-line flag. For example, 0x4002 means rear view with assist lines on.
            int d = Canbus.DATA[1013] & 0xF;
            int d2 = (Canbus.DATA[1013] >> 8) & 0xFF;
            bIsAssiLineOn = ((d2 >> 6) & 1) == 1;
            int idDrawableAssiLine = R.drawable.camera_assiline_n;
            if (bIsAssiLineOn) {
                idDrawableAssiLine = R.drawable.camera_assiline_p;
            }
            setBackgroundResource(mBtnCameraAssiLine, idDrawableAssiLine);
            int idDrawAbleF = R.drawable.btn_camera_f;
            int idDrawAbleRR = R.drawable.btn_camera_rr;
            int idDrawAbleL = R.drawable.btn_camera_l;
            int idDrawAbleR = R.drawable.btn_camera_r;
            switch (d) {
            case 1: // 前视视图
                idDrawAbleF = R.drawable.camera_f_p;
                break;
            case 2: // 后视
                idDrawAbleRR = R.drawable.camera_rr_p;
                break;
            case 3: // 左视图
                idDrawAbleL = R.drawable.camera_l_p;
                break;
            case 4: // 右视图
                idDrawAbleR = R.drawable.camera_r_p;
                break;
            }
            setBackgroundResource(mBtnCameraF, idDrawAbleF);
            setBackgroundResource(mBtnCameraRear, idDrawAbleRR);
            setBackgroundResource(mBtnCameraL, idDrawAbleL);
            setBackgroundResource(mBtnCameraR, idDrawAbleR);
            break;
        }
        case R.id.vs_back_camera4_back: {// 显示带前置摄像头的倒车
            // A layout without the F button, or a platform with highlighting turned off, keeps
            // whatever icons it already has.
            if(mBtnCameraF == null || PlatForm.isExistCameraModefrlrNoHighlight()){
                break;
            }
            int idDrawableF = R.drawable.camera_f_n;
            int idDrawableRR = R.drawable.camera_frlr_n;
            int idDrawableL = R.drawable.camera_l_n;
            int idDrawableR = R.drawable.camera_r_n;
            // In reverse, the F button shows rear icons instead of front ones. bIsRevState is
            // written only by handleBackCarState, so this uses the last state it recorded.
            if(bIsRevState){
                idDrawableF = R.drawable.camera_rr_n;
            }
            int d = Canbus.DATA[1013] & 0xF;
            if(PlatForm.isExistCameraModeM50V()){
                switch (d) {
                case 4: {
                    idDrawableRR = R.drawable.camera_frlr_p;
                } break;
                case 5: {
                    idDrawableR = R.drawable.camera_r_p;
                } break;
                case 6: {
                    idDrawableL = R.drawable.camera_l_p;
                    break;
                }
                case 7: { // 前视视图
                    if(bIsRevState){
                        idDrawableF = R.drawable.camera_rr_p;
                        break;
                    }
                    idDrawableF = R.drawable.camera_f_p;
                } break;
                default:{
                    break;
                }
                }
            }else if (PlatForm.isExistCameraModeSBDDFFullView()) {
                switch (d) {
                case 7: { // 前视视图
                    if(bIsRevState){
                        idDrawableF = R.drawable.camera_rr_p;
                        break;
                    }
                    idDrawableF = R.drawable.camera_f_p;
                } break;
                case 11: { // 左视图
                    idDrawableL = R.drawable.camera_l_p;
                } break;
                case 13: { // 右视图
                    idDrawableR = R.drawable.camera_r_p;
                } break;
                case 14: {
                    idDrawableRR = R.drawable.camera_frlr_p;
                } break;
                default:{
                    break;
                }
                }
                // Mode codes 1 and 2 hide the second camera-mode row, and every other code shows
                // it.
                switch (d) {
                case 1:
                case 2:
                    setVisibility(mLayCameraMode2, View.GONE);
                    break;

                default:
                    setVisibility(mLayCameraMode2, View.VISIBLE);
                    break;
                }
            }
            setBackgroundResource(mBtnCameraF, idDrawableF);
            setBackgroundResource(mBtnCameraRear, idDrawableRR);
            setBackgroundResource(mBtnCameraL, idDrawableL);
            setBackgroundResource(mBtnCameraR, idDrawableR);
        } break;
        case R.id.vs_back_camera_5frlr: {
            if(PlatForm.isExistCameraModefrlrNoHighlight()){
                break;
            }
            int idDrawAbleF = R.drawable.btn_camera_f;
            int idDrawAbleRR = R.drawable.btn_camera_rr;
            int idDrawAbleL = R.drawable.btn_camera_l;
            int idDrawAbleR = R.drawable.btn_camera_r;
            int idDrawAble360 = R.drawable.btn_camera_360;
            switch (Canbus.DATA[1013]) {
            case 0: // 前视图
                idDrawAbleF = R.drawable.camera_f_p;
                break;
            case 1:
                // For these two Canbus.DATA[1000] values, codes 1 and 3 swap between the rear and
                // right buttons.
                switch (Canbus.DATA[1000]) {
                case 262557:
                case 524701:
                    idDrawAbleR = R.drawable.camera_r_p;
                    break;
                default:
                    idDrawAbleRR = R.drawable.camera_rr_p;
                    break;
                }
                break;
            case 2: // 左视图
                idDrawAbleL = R.drawable.camera_l_p;
                break;
            case 3:
                switch (Canbus.DATA[1000]) {
                case 262557:
                case 524701:
                    idDrawAbleRR = R.drawable.camera_rr_p;
                    break;
                default:
                    idDrawAbleR = R.drawable.camera_r_p;
                    break;
                }
                break;
            case 4: // 360全景
                idDrawAble360 = R.drawable.camera_360_p;
                break;
            }
            setBackgroundResource(mBtnCameraF, idDrawAbleF);
            setBackgroundResource(mBtnCameraRear, idDrawAbleRR);
            setBackgroundResource(mBtnCameraL, idDrawAbleL);
            setBackgroundResource(mBtnCameraR, idDrawAbleR);
            setBackgroundResource(mBtnCamera360, idDrawAble360);
        } break;
        case R.id.vs_back_camera_5: {
            int idDrawAbleFA = R.drawable.btn_camera_f_a;
            int idDrawAbleFR = R.drawable.btn_camera_f_r;
            int idDrawAbleRA = R.drawable.btn_camera_r_a;
            int idDrawAbleHA = R.drawable.btn_camera_h_a;
            int idDrawAbleVA = R.drawable.btn_camera_v_a;
            switch (Canbus.DATA[1013]) {
            case 0:
                idDrawAbleFA = R.drawable.camera_f_a_p;
                break;
            case 1:
                idDrawAbleFR = R.drawable.camera_f_r_p;
                break;
            case 2:
                idDrawAbleRA = R.drawable.camera_r_a_p;
                break;
            case 3:
                idDrawAbleHA = R.drawable.camera_h_a_p;
                break;
            case 4:
                idDrawAbleVA = R.drawable.camera_v_a_p;
                break;
            }
            setBackgroundResource(mBtnCameraFA, idDrawAbleFA);
            setBackgroundResource(mBtnCameraFR, idDrawAbleFR);
            setBackgroundResource(mBtnCameraRA, idDrawAbleRA);
            setBackgroundResource(mBtnCameraHA, idDrawAbleHA);
            setBackgroundResource(mBtnCameraVA, idDrawAbleVA);
            break;
        }
        case R.id.vs_back_camera_4:
        case R.id.vs_back_camera_3:
            setBackgroundResource(mBtnCameraStandard, R.drawable.btn_camera_standard);
            setBackgroundResource(mBtnCameraWide, R.drawable.btn_camera_wide);
            setBackgroundResource(mBtnCameraOverlook, R.drawable.btn_camera_overlook);
            if (idViewCurrent == R.id.vs_back_camera_4) {
                setBackgroundResource(mBtnCameraAll, R.drawable.btn_camera_all);
                // Camera_4 with highlighting turned off still gets its normal icons reset first,
                // then no button is highlighted.
                if(PlatForm.isExistCameraModefrlrNoHighlight()){
                    break;
                }
            }
            switch (Canbus.DATA[1013]) {
            case 0:
            	// 北京40的没有广角
            	if (idViewCurrent == R.id.vs_back_camera_4 || !PlatForm.isCanbusBJ40()) {
            		setBackgroundResource(mBtnCameraWide, R.drawable.camera_wide_p);
            	}
                break;
            case 1: // 标准视角
                setBackgroundResource(mBtnCameraStandard, R.drawable.camera_standard_p);
                break;
            case 2: // 俯视
                setBackgroundResource(mBtnCameraOverlook, R.drawable.camera_overlook_p);
                break;
            case 3:
            	// Code 3 highlights All on camera_4, Wide on a BJ40 camera_3, and nothing
            	// otherwise.
            	if (idViewCurrent == R.id.vs_back_camera_4) {
            		setBackgroundResource(mBtnCameraAll, R.drawable.camera_all_p);
            	} else if (PlatForm.isCanbusBJ40()){
            		setBackgroundResource(mBtnCameraWide, R.drawable.camera_wide_p);
            	}
                break;
            default:
                break;
            }
            break;
        case R.id.vs_back_camera_3_widescreen:
            setBackgroundResource(mBtnCameraStandard, R.drawable.btn_camera_standard_widescreen);
            setBackgroundResource(mBtnCameraWide, R.drawable.btn_camera_wide_widescreen);
            setBackgroundResource(mBtnCameraOverlook, R.drawable.btn_camera_overlook_widescreen);
            switch (Canbus.DATA[1013]) {
            case 0:
                setBackgroundResource(mBtnCameraWide, R.drawable.btn_camera_wide_widescreen_p);
                break;
            case 1: // 标准视角
                setBackgroundResource(mBtnCameraStandard, R.drawable.btn_camera_standard_widescreen_p);
                break;
            case 2: // 俯视
                setBackgroundResource(mBtnCameraOverlook, R.drawable.btn_camera_overlook_widescreen_p);
                break;
            // In the widescreen layout, codes 0 and 3 both highlight Wide.
            case 3:
                setBackgroundResource(mBtnCameraWide, R.drawable.btn_camera_wide_widescreen_p);
                break;
            }
            break;
        }
    }
	private boolean isOD() {
		boolean bOd = false;
		switch (Canbus.DATA[1000]) {
		// Only this Canbus.DATA[1000] value uses the OD button mapping.
		case 327720:
			bOd = true;
			break;
		}
		return bOd;
	}
    /**
     * This keeps the F button in step with reverse state the same way updateCameraMode does (code
     * 7 highlighted), so both must agree on the icons.
     */
    public void handleBackCarState() {
        switch (idViewCurrent) {
        case R.id.vs_back_camera4_back: {
            if (PlatForm.isExistCameraModeSBDDFFullView() 
                    || PlatForm.isExistCameraModeM50V()) {
                // Reverse is recorded only while this layout and one of these two platforms are
                // active.
                bIsRevState = Canbus.DATA[101] == 1;
                int d = Canbus.DATA[1013] & 0xF;
                int idDrawableF;
                if(bIsRevState){
                    if(d == 7){
                        idDrawableF = R.drawable.camera_rr_p;
                    }else{
                        idDrawableF = R.drawable.camera_rr_n;
                    }
                }else{
                    if(d == 7){
                        idDrawableF = R.drawable.camera_f_p;
                    }else{
                        idDrawableF = R.drawable.camera_f_n;
                    }
                }
                setBackgroundResource(mBtnCameraF, idDrawableF);
            }
        } break;
        }
    }
}

package com.valdetra.page;
import android.os.SystemProperties;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import app.App;
import com.pelvoto.core.frame.ctrl.JPage;
import com.pelvoto.core.frame.page.IPageNotify;
import com.pelvoto.core.ipc.module.main.Canbus;
import com.valdetra.back.TrackView;
import com.valdetra.radar.RadarView;

/**
 * Back-camera page controller. It places the track, radar and settings overlays, and shows per-car
 * camera buttons driven by Canbus.DATA.
 */
public class PageBack implements View.OnClickListener, View.OnTouchListener, TrackView.OnLoadingListener {

	public static RadarView radarView;

	public static View mRadarNewLeft = null;

	public View mVgCarFull;
	View mViewSetRadar;

	// Repositions the track and settings views for a radar shown on the left or on the right
	public void updateRadarPos(boolean radarPos) {
		// Only the int field radarHide is read here. A value of 1 also clears the background of
		// mRadarNewLeft, which must then be non-null.
		Log.d("RadarDebug", "updateRadarPos" + radarHide + "===Width====" + App.getApp().getScreenWidth());
		if (radarHide == 1) {
			mRadarNewLeft.setBackground(null);
			if (radarPos) {
				// Every branch below acts only when App.bIsMcuReverse is false and
				// persist.fyt.widerbackup is true. An unset property counts as true, so nothing
				// moves only when it is explicitly false.
				if (!App.bIsMcuReverse && SystemProperties.getBoolean("persist.fyt.widerbackup", true)) {
						// Scale is reset to 1.0292 first, so screens that match no listed size
						// keep that value.
						App.track_scaleX = 1.0292f;
						if ((App.getApp().getScreenWidth() == 1920 || App.getApp().getScreenWidth() == 1805 || App.getApp().getScreenWidth() == 1800 || App.getApp().getScreenWidth() == 1828) &&
							(App.getApp().getScreenHeight() == 720 || App.getApp().getScreenHeight() == 662)) {
							// On 1920/1805/1800/1828 by 720/662 screens with the radar on this
							// side, the track is narrowed to 0.669 and shifted to x 310. 1600x720
							// and 1280x480 keep 1.0292 and leave track_posX as it was.
							App.track_scaleX = 0.669f;
							App.track_posX = 310;
							if(radarView != null){
								// Offsets are written as integer halves, e.g. 260 / 2 = 130 px,
								// 1260 / 2 = 630 px, 1252 / 2 = 626 px and 1000 / 2 = 500 px.
								radarView.setX( 260 / 2);
							}
							if(mViewChoiceTrack != null){
								mViewChoiceTrack.setX( 1260 / 2);
							}
							if(mViewSetTrack != null){
								mViewSetTrack.setX( 1260 / 2);
							}
							if(mViewSetImg != null){
								mViewSetImg.setX( 1252 / 2);
							}
						} else if((App.getApp().getScreenWidth() == 1600) && (App.getApp().getScreenHeight() == 720)) {
							  App.track_scaleX = 1.0292f;
						
						} else if ((App.getApp().getScreenWidth() == 1280) && (App.getApp().getScreenHeight() == 480)) {
								App.track_scaleX = 1.0292f;
					
						}
						// Applied last, after App.track_scaleX and App.track_posX hold their final
						// values for this branch.
						setTrackScaleX();
						setTrackPosX();
				}
			} else {
				if (!App.bIsMcuReverse && SystemProperties.getBoolean("persist.fyt.widerbackup", true)) {
					         App.track_scaleX = 1.0292f;
						if ((App.getApp().getScreenWidth() == 1920 || App.getApp().getScreenWidth() == 1805 || App.getApp().getScreenWidth() == 1800 || App.getApp().getScreenWidth() == 1800|| App.getApp().getScreenWidth() == 1828) &&
							(App.getApp().getScreenHeight() == 720 || App.getApp().getScreenHeight() == 662)) {
							// On this side the track starts at x 0 for all three known screen
							// sizes.
							App.track_posX = 0;
							if(radarView != null){
								radarView.setX( 260 / 2);
							}
						}
						 else if((App.getApp().getScreenWidth() == 1600) && (App.getApp().getScreenHeight() == 720)) {
							 	App.track_posX = 0;
							if(radarView != null){
								radarView.setX( 260 / 2);
							}
						} else if ((App.getApp().getScreenWidth() == 1280) && (App.getApp().getScreenHeight() == 480)) {
							     App.track_posX = 0;

						}
					// Settings views move to 500 px whatever the screen size, unlike the radar
					// offset above.
					if(mViewSetRadar != null){
						mViewSetRadar.setX( 1000 / 2);
					}
					if(mViewChoiceTrack != null){
						mViewChoiceTrack.setX( 1000 / 2);
					}
					if(mViewSetTrack != null){
						mViewSetTrack.setX( 1000 / 2);
					}
					
					if(mViewSetImg != null){
						mViewSetImg.setX( 1252 / 2);
					}
					setTrackScaleX();
					setTrackPosX();
				}
			}
		} else {
			if (radarPos) {
				if(!App.bIsMcuReverse && SystemProperties.getBoolean("persist.fyt.widerbackup",true)){
					App.track_scaleX = 1.0292f;
					if ((App.getApp().getScreenWidth() == 1920 || App.getApp().getScreenWidth() == 1805 || App.getApp().getScreenWidth() == 1800 || App.getApp().getScreenWidth() == 1800|| App.getApp().getScreenWidth() == 1828) &&
							(App.getApp().getScreenHeight() == 720 || App.getApp().getScreenHeight() == 662)) {
						App.track_scaleX = 0.669f;
						App.track_posX = 310;
						if(radarView != null){
						    radarView.setX( 260 / 2);
					   }
						if(mViewChoiceTrack != null){
							mViewChoiceTrack.setX( 1260 / 2);
						}
						if(mViewSetTrack != null){
							mViewSetTrack.setX( 1260 / 2);
						}
						
						if(mViewSetImg != null){
							mViewSetImg.setX( 1252 / 2);
						}
					}  else if ((App.getApp().getScreenWidth() == 1600) && (App.getApp().getScreenHeight() == 720)) {
						        App.track_scaleX = 1.0292f;
						
					} else if ((App.getApp().getScreenWidth() == 1280) && (App.getApp().getScreenHeight() == 480)) {
						        App.track_scaleX = 1.0292f;
					
					}
					setTrackScaleX();
					setTrackPosX();
				}
			} else {
				if(!App.bIsMcuReverse && SystemProperties.getBoolean("persist.fyt.widerbackup",true)){
					Log.i("TrackDebug","=====App.track_scaleX====="+App.track_scaleX+"================");
					App.track_scaleX=1.0292f;
					if ((App.getApp().getScreenWidth() == 1920 || App.getApp().getScreenWidth() == 1805 || App.getApp().getScreenWidth() == 1800 || App.getApp().getScreenWidth() == 1828) &&
							(App.getApp().getScreenHeight() == 720 || App.getApp().getScreenHeight() == 662 )){
						App.track_posX=0;
						if(mViewSetRadar != null){
							mViewSetRadar.setX( 260 / 2);
						}
					}else if((App.getApp().getScreenWidth() == 1600) && (App.getApp().getScreenHeight() == 720)) {
						  App.track_posX=0;
						if(mViewSetRadar != null){
							mViewSetRadar.setX( 260 / 2);
						}
					}else if ((App.getApp().getScreenWidth() == 1280) && (App.getApp().getScreenHeight() == 480)) {
							App.track_posX=0;

					}
					if(mViewChoiceTrack != null){
						mViewChoiceTrack.setX( 1000 / 2);
					}
					if(mViewSetTrack != null){
						mViewSetTrack.setX( 1000 / 2);
					}
					
					if(mViewSetImg != null){
						mViewSetImg.setX( 1252 / 2);
					}
					setTrackScaleX();
					setTrackPosX();
				}
			}
		}
	}

	/**
	 * The parameter shadows the int field radarHide. Because it is a Boolean, a null argument
	 * throws NullPointerException at the == true comparison.
	 */
	public void updateRadarHide(Boolean radarHide) {
		// Runs before any repositioning, whether the radar is hidden or shown.
		updateRadarChoice();
		if (radarHide == true) {
			mRadarNewLeft.setBackground(null);
			// Any property value containing the digit 0 counts as true, e.g. "10". An unset
			// property reads as "0" and so is also true.
			Boolean radarPos = SystemProperties.get("persist.fyt.tzy.radarPos", "0").contains("0");
			if (radarPos == true) {
				if(!App.bIsMcuReverse && SystemProperties.getBoolean("persist.fyt.widerbackup",true)){
					App.track_scaleX = 1.0292f;
					if ((App.getApp().getScreenWidth() == 1920 || App.getApp().getScreenWidth() == 1805 || App.getApp().getScreenWidth() == 1800 || App.getApp().getScreenWidth() == 1828) &&
							(App.getApp().getScreenHeight() == 720 || App.getApp().getScreenHeight() == 662)) {
						App.track_posX = 0;
						// mRadarNewLeft is static and not null-checked here, so it must already be
						// assigned.
						mRadarNewLeft.setX(0);
						if(mViewSetRadar != null){

							mViewSetRadar.setX( 1260 / 2);
						}
						if(mViewChoiceTrack != null){
							mViewChoiceTrack.setX( 1260 / 2);
						}
						if(mViewSetTrack != null){
							mViewSetTrack.setX( 1260 / 2);
						}
						if(mViewSetImg != null){
							mViewSetImg.setX( 1260 / 2);
						}
					}
					setTrackScaleX();
					setTrackPosX();
				}
			} else {
				if(!App.bIsMcuReverse && SystemProperties.getBoolean("persist.fyt.widerbackup",true)){
					App.track_scaleX=1.0292f;
					if ((App.getApp().getScreenWidth() == 1920 || App.getApp().getScreenWidth() == 1805 || App.getApp().getScreenWidth() == 1800 || App.getApp().getScreenWidth() == 1828) &&
							(App.getApp().getScreenHeight() == 720 || App.getApp().getScreenHeight() == 662)) {
						App.track_posX = 0;
						if(mViewSetTrack != null){
							mViewSetTrack.setX( 1000 / 2);
						}
					} else if((App.getApp().getScreenWidth() == 1600) && (App.getApp().getScreenHeight() == 720)) {
						           App.track_posX = 0;

					} else if ((App.getApp().getScreenWidth() == 1280) && (App.getApp().getScreenHeight() == 480)) {
						           App.track_posX = 0;

					}
					if(mViewSetRadar != null){
						mViewSetRadar.setX( 1000 / 2);
					}
					if(mViewChoiceTrack != null){
						mViewChoiceTrack.setX( 1000 / 2);
					}
					
					if(mViewSetImg != null){
						mViewSetImg.setX( 1000 / 2);
					}
					setTrackScaleX();
					setTrackPosX();
				}
			}
		} else {
			Boolean radarPos = SystemProperties.get("persist.fyt.tzy.radarPos", "0").contains("0");
			if (radarPos == true) {
			      if(!App.bIsMcuReverse && SystemProperties.getBoolean("persist.fyt.widerbackup",true)) {
				    	 App.track_scaleX=1.0292f;
					     if ((App.getApp().getScreenWidth() == 1920 || App.getApp().getScreenWidth() == 1805 || App.getApp().getScreenWidth() == 1800 || App.getApp().getScreenWidth() == 1828) &&
						         (App.getApp().getScreenHeight() == 720 || App.getApp().getScreenHeight() == 662)) {
						           // With the radar shown and on this side, the large screens
						           // shift the track to x 600. 1600x720 and 1280x480 only reset
						           // mRadarNewLeft to x 0.
						           App.track_posX = 600;
						           mRadarNewLeft.setX(0);
						           if(mViewChoiceTrack != null){
						        	   mViewChoiceTrack.setX( 1260 / 2);
						           }
						           if(mViewSetTrack != null){
									   mViewSetTrack.setX( 1260 / 2);
						           }
								   if(mViewSetImg != null){
									   mViewSetImg.setX( 1252 / 2);
								   }
						
						   } else if((App.getApp().getScreenWidth() == 1600) && (App.getApp().getScreenHeight() == 720)) {
							       mRadarNewLeft.setX(0);
						
						    } else if ((App.getApp().getScreenWidth() == 1280) && (App.getApp().getScreenHeight() == 480)) {
							            mRadarNewLeft.setX(0);

					        }
					       setTrackScaleX();
						   setTrackPosX();
			       }
	          	} else {
			if(!App.bIsMcuReverse && SystemProperties.getBoolean("persist.fyt.widerbackup",true)){
				App.track_scaleX=1.0292f;
				if ((App.getApp().getScreenWidth() == 1920 || App.getApp().getScreenWidth() == 1805 || App.getApp().getScreenWidth() == 1800 || App.getApp().getScreenWidth() == 1828 ) &&
						(App.getApp().getScreenHeight() == 720 || App.getApp().getScreenHeight() == 662 )) {
					App.track_posX = 0;
					if(mViewSetTrack != null){
					mViewSetTrack.setX( 1000 / 2);
				    }
				} else if((App.getApp().getScreenWidth() == 1600) && (App.getApp().getScreenHeight() == 720)) {
					App.track_posX = 0;

				} else if ((App.getApp().getScreenWidth() == 1280) && (App.getApp().getScreenHeight() == 480)) {
					App.track_posX = 0;

				}
				if(mViewSetRadar != null){
					mViewSetRadar.setX( 1000 / 2);
				}
				if(mViewChoiceTrack != null){
					mViewChoiceTrack.setX( 1000 / 2);
				}
				if(mViewSetImg != null){
					mViewSetImg.setX( 1000 / 2);
				}
				setTrackScaleX();
				setTrackPosX();
			}
		 }
	   }
		notifyAll();
	}

	View mViewSetTrack;
	View mViewChoiceTrack;
	View mViewSetImg;
	int radarHide;

	/**
	 * Showing again while mViewSetTrack exists does nothing, so repeated calls load page 4 once.
	 */
	public void showTrackSet(boolean show) {
		if(show){
			if( mViewSetTrack == null ){
				// Closes the image and radar settings first, so only one settings overlay is open.
				showImgSet(false);
				showRadarSet(false);
				
				mViewSetTrack = App.uiApp_BackCar.loadPage(true, 4 );
				if( mViewSetTrack instanceof JPage ){
					((JPage)mViewSetTrack).resume();
				}
				
				// Centred in the parent at its own size. It is attached only when mVgCarFull is a
				// ViewGroup.
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
				lp.addRule( RelativeLayout.CENTER_IN_PARENT );
				mViewSetTrack.setLayoutParams(lp);
				
				if( mVgCarFull instanceof ViewGroup ){
					((ViewGroup)mVgCarFull).addView(mViewSetTrack);
				}
			}
		} else {
			if( mViewSetTrack != null ){
				// Track settings are saved before the page leaves the layout.
				if( mViewSetTrack instanceof JPage ){
					IPageNotify np = ((JPage)mViewSetTrack).getNotify();
					if( np instanceof Page_TrackSet ){
						((Page_TrackSet)np).saveTrackSet();
					}
				}
				// The reference is cleared only when the view has a ViewGroup parent. A view that
				// was never attached stays held, and later show calls then load nothing.
				ViewParent vp = mViewSetTrack.getParent();
				if( vp instanceof ViewGroup ){
					((ViewGroup) vp).removeView(mViewSetTrack);
					mViewSetTrack = null;
				}
			}
		}
	}
	
	View mViewQuanjing_XianDai;
	View mViewQuanjing_XianDai_Front;
	View mViewQuanjing_XianDai_Rear;
	/**
	 * Adds the page-5 overlay while the car type matches. Once the type changes, it removes the
	 * overlay and releases page 5.
	 */
	public void updateQuanjingXianDai19AliH() {
		if( Canbus.DATA[1000] == 1311075 ){ // XIANDAI_19_ALI_H
			if( mViewQuanjing_XianDai == null ){
				mViewQuanjing_XianDai = App.uiApp_BackCar.loadPage(true, 5 );
				mViewQuanjing_XianDai_Front = mViewQuanjing_XianDai.findViewById(R.id.btn_quanjing_front);
				mViewQuanjing_XianDai_Rear = mViewQuanjing_XianDai.findViewById(R.id.btn_quanjing_rear);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
				lp.addRule( RelativeLayout.ALIGN_PARENT_LEFT );
				lp.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
				mViewQuanjing_XianDai.setLayoutParams(lp);
				
				if( mVgCarFull instanceof ViewGroup ){
					((ViewGroup)mVgCarFull).addView(mViewQuanjing_XianDai);
				}
			}
			
			// Both buttons start hidden, so a DATA[1013] value other than 1 or 2 shows neither.
			int visibility1 = View.GONE;
			int visibility2 = View.GONE;
			switch( Canbus.DATA[1013] ){
			case 1: // 后视
				visibility2 = View.VISIBLE;
				break;
			case 2: // 前视
				visibility1 = View.VISIBLE;
				break;
			default:
				break;
			}
			if( mViewQuanjing_XianDai_Front != null ){
				mViewQuanjing_XianDai_Front.setVisibility(visibility1);
			}
			if( mViewQuanjing_XianDai_Rear != null ){
				mViewQuanjing_XianDai_Rear.setVisibility(visibility2);
			}
		} else {
			if( mViewQuanjing_XianDai != null ){
				ViewParent vp = mViewQuanjing_XianDai.getParent();
				if( vp instanceof ViewGroup ){
					((ViewGroup) vp).removeView(mViewQuanjing_XianDai);
					// Page 5 is released, and the field cleared, only when the view was attached.
					App.uiApp_BackCar.removePage(5);
					mViewQuanjing_XianDai = null;
				}
			}
		}
	}

	View mBtn_pa_ram_22_h_back;
	View mBtn_pa_ram_22_h_zoomin;
	View mBtn_pa_ram_22_h_zoomout;
	public void update_PA_RAM_22_H(int[] updateCode) {
		if( Canbus.DATA[1000] == 2097526 ){ // PARAM_22_H
			// Needs at least two codes. A null or shorter array leaves every button untouched.
			if( updateCode != null && updateCode.length > 1 ){
				// sur_cam is checked for the whole group. The other six buttons are used without
				// their own null checks.
				if( App.mPageRadar.mBtn_pa_ram_22_h_sur_cam != null ){
					App.mPageRadar.mBtn_pa_ram_22_h_sur_cam.setSelected(false);
					App.mPageRadar.mBtn_pa_ram_22_h_left_mirror.setSelected(false);
					App.mPageRadar.mBtn_pa_ram_22_h_right_mirror.setSelected(false);
					App.mPageRadar.mBtn_pa_ram_22_h_forward_cam.setSelected(false);
					App.mPageRadar.mBtn_pa_ram_22_h_rear_cam.setSelected(false);
					App.mPageRadar.mBtn_pa_ram_22_h_aux_cam2.setSelected(false);
					App.mPageRadar.mBtn_pa_ram_22_h_tailer_surround_cam.setSelected(false);
					
					// All seven are cleared first, so a code outside 0..6 leaves none selected.
					switch( updateCode[0] ){
					case 0:
						App.mPageRadar.mBtn_pa_ram_22_h_sur_cam.setSelected(true);
						break;
					case 1:
						App.mPageRadar.mBtn_pa_ram_22_h_left_mirror.setSelected(true);
						break;
					case 2:
						App.mPageRadar.mBtn_pa_ram_22_h_right_mirror.setSelected(true);
						break;
					case 3:
						App.mPageRadar.mBtn_pa_ram_22_h_forward_cam.setSelected(true);
						break;
					case 4:
						App.mPageRadar.mBtn_pa_ram_22_h_rear_cam.setSelected(true);
						break;
					case 5:
						App.mPageRadar.mBtn_pa_ram_22_h_aux_cam2.setSelected(true);
						break;
					case 6:
						App.mPageRadar.mBtn_pa_ram_22_h_tailer_surround_cam.setSelected(true);
						break;
					}
					
					// A second code of 1 hides both zoom buttons and passes true to
					// switchRadarToButton. Any other value shows them and passes false. The zoom
					// and back buttons must be bound, since they are not null-checked.
					if (1 == updateCode[1]) {
						mBtn_pa_ram_22_h_zoomin.setVisibility(View.GONE);
						mBtn_pa_ram_22_h_zoomout.setVisibility(View.GONE);
						App.mPageRadar.switchRadarToButton(true);
						
					} else {
						mBtn_pa_ram_22_h_zoomin.setVisibility(View.VISIBLE);
						mBtn_pa_ram_22_h_zoomout.setVisibility(View.VISIBLE);
						App.mPageRadar.switchRadarToButton(false);
					}
					
					mBtn_pa_ram_22_h_back.setVisibility(View.VISIBLE);
				}
			}			
		}
	}
	
	View mBtn_camera_rab;
	View mBtn_camera_p1;	
	public void update_XP_SUBARU_18_19CROSSTREK(int[] updateCode) {
		// Needs at least two codes. Index 0 drives rab and index 1 drives p1, each only once its
		// view is bound.
		if( updateCode != null && updateCode.length > 1 ){
			if( mBtn_camera_rab != null ){
				if( updateCode[0] == 1 ){
					mBtn_camera_rab.setSelected(true);
				} else {
					mBtn_camera_rab.setSelected(false);
				}
			}
			
			if( mBtn_camera_p1 != null ){
				if( updateCode[1] == 1 ){
					mBtn_camera_p1.setSelected(true);
				} else {
					mBtn_camera_p1.setSelected(false);
				}
			}
		}
	}

}

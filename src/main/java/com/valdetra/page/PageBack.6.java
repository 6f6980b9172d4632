package com.valdetra.page;
import android.graphics.RectF;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.App;
import com.pelvoto.core.frame.ctrl.JPage;
import com.pelvoto.core.ipc.module.main.Canbus;
import com.valdetra.back.TrackView;
import com.valdetra.radar.RadarView;
import com.valdetra.radar.ShadowRadarView;
import com.valdetra.us.R;
import com.valdetra.util.DataWithSDCard;
import com.valdetra.util.FuncSet;
import com.valdetra.util.PlatForm;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Touch router for the reverse-camera page. It picks a handler by the touched view's id, and the
 * return value tells Android whether the event was consumed.
 */
public class PageBack implements View.OnClickListener, View.OnTouchListener, TrackView.OnLoadingListener {

	ViewGroup mLayCameraMode1;
	public View mVgCarFull;
	public static RadarView radarView = null;
	public static ShadowRadarView shadowRadarView = null;

	int unit;
	int h;
	int w;
	int unitw;
	int unith;
	public static int idViewCurrent = -1;
	public static boolean isAllCarMode = false;

	View mLayoutTouchRzc17Crv;

	boolean radarViewHasImg;
	boolean radarViewIsClick;
	float start_x;
	float start_y;
	// 两点横向间距
	double start_x_dis;
	// 两点纵向间距
	double start_y_dis;
	public float radarScale;
	View mViewSetRadar;
	View mViewSetTrack;
	View mViewChoiceTrack;

	boolean radarViewSetMode;
	View mViewSetImg;
	long secondPointActionUp;

	int defaultTop;
	int defaultLeft;
	int defaultRight;
	int defaultBottom;
	int defaultWidth;
	int defaultHeight;
	int defaultX;
	int defaultY;
	boolean defaultHasImg;
	Handler setNewRadarSetMode;

	public static int tzc_tuguan_l_20_h_ui_num = 8;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean isHand = true;
		event.getPointerCount();

		int nowX = (int) event.getRawX();
		int nowY = (int) event.getRawY();
		// Touches inside an open radar, image or track settings box skip all routing below and
		// return true.
		if (isTouchPointInView(mViewSetRadar, nowX, nowY)
				|| isTouchPointInView(mViewSetImg, nowX, nowY)
				|| isTouchPointInView(mViewSetTrack, nowX, nowY)) {
			// 触摸点在设置框内，直接消费
		} else {
			// 点击轨迹或者图片配置框以外时，关闭配置框
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A down outside the boxes that closes an open popup is consumed, so that same tap
				// triggers nothing else.
				if(hidePopView()){
					return true;
				}
				break;
			}
			// One-shot flag: only the first touch after it is set goes to sendCmdForAllCarMode,
			// and later touches are routed by view id.
			if (isAllCarMode) {
				sendCmdForAllCarMode(event.getX(), event.getY());
				isAllCarMode = false;
			} else {
				int id = v.getId();
				Log.i("PageBack", "id ontouch = " + id);
				// Each id branch must set isHand itself; anything unhandled reports the event as
				// not consumed.
				isHand = false;
				switch (id) {
				case R.id.transparent_view:
					isHand = true;
					break;
				case R.id.lay_touch_17crv:
					if (mLayoutTouchRzc17Crv != null) {
						// Only down and up go to the page handlers chosen by Canbus.DATA[1013],
						// with 0 and 2 sharing one. Moves, and unhandled downs or ups, fall back
						// to the layout's own touch handling.
						if (event.getAction() == MotionEvent.ACTION_DOWN
								|| event.getAction() == MotionEvent.ACTION_UP) {
							isHand = false;
							switch (Canbus.DATA[1013]) {
							case 0:
							case 2:
								isHand = handlePageRevser(event);
								break;
							case 1:
								isHand = handlePageAround(event);
								break;
							case 3:
								isHand = handlePagePark(event);
								break;
							}
							if (isHand == true) {
								isHand = true;
							} else {
								isHand = mLayoutTouchRzc17Crv.onTouchEvent(event);
							}
						} else {
							isHand = mLayoutTouchRzc17Crv.onTouchEvent(event);
						}
					}
					break;
				case R.id.lay_camera_mode1:
					if (mLayCameraMode1 != null) {
						if ((idViewCurrent == R.id.vs_back_camera_toyota4)
								|| (idViewCurrent == R.id.vs_back_camera_toyota_corner4)) {
							if (idViewCurrent == R.id.vs_back_camera_toyota_corner4) {
								// Corner layout reacts only to down and up. Each corner is a unitw
								// by unith box. With w=1024 and unitw=200, x<200 is the left side
								// and x>824 the right side. viewType is 0 top-left, 1 bottom-left,
								// 2 top-right, 3 bottom-right.
								if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP) {
						           return mLayCameraMode1.onTouchEvent(event);
					            }    	
								int viewType = -1;
								int x = (int) event.getRawX();
								int y = (int) event.getRawY();
								if (x < unitw) {
									if (y < unith) {
										viewType = 0;
									} else if (y > h - unith) {
										viewType = 1;
									}
								} else if (x > (w - unitw)) {
									if (y < unith) {
										viewType = 2;
									} else if (y > h - unith) {
										viewType = 3;
									}
								}
								if (viewType < 0 || viewType > 3) {
									isHand = mLayCameraMode1.onTouchEvent(event);
								} else {
									FuncSet.getInst().setCameraMode(viewType,
											(event.getAction() == MotionEvent.ACTION_DOWN) ? 1
													: 0);
									isHand = true;
								}
							} else {
								int x = (int) event.getRawX();
								int y = (int) event.getRawY();
								int viewType = -1;
								WindowManager.LayoutParams lp = getWindowParams();
								// Height of the button strip at the bottom. Because this is
								// integer arithmetic, h=1200 gives 2*80=160 and h=720 gives
								// 1*80=80.
								int l = Math.round(h / 600 * 80);
							
								// -1 is MATCH_PARENT, so the strip is measured from screen height
								// h. Otherwise it is measured from the window's bottom edge
								// lp.y+lp.height. Touches above the strip go to the layout.
								if(lp.height==-1){
									if (y < h - l) {
										isHand = mLayCameraMode1.onTouchEvent(event);
										return isHand;
								}
								}else{
								if (y < (lp.y + lp.height - l)) {
									isHand = mLayCameraMode1.onTouchEvent(event);
									return isHand;
								   }
								 }
								// The strip is split into columns unit wide. With unit=256, x=600
								// gives column 2. Columns past 3, and x of 0, go to the layout.
								if (x > 0 && (viewType = x / unit) >= 0
										&& viewType <= 3) {
									FuncSet.getInst().setCameraMode(viewType,
											(event.getAction() == MotionEvent.ACTION_DOWN) ? 1
													: 0);
									isHand = true;
								} else {
									isHand = mLayCameraMode1.onTouchEvent(event);
								}
							}
						} else {
							isHand = mLayCameraMode1.onTouchEvent(event);
						}
					}
					break;
				case R.id.btn_ui_back_lz_jaguar_xfl_pace_btn1:
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						FuncSet.getInst().setCameraMode(8);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						FuncSet.getInst().setCameraMode(9);
					}
					break;
				case R.id.btn_ui_back_lz_jaguar_xfl_pace_btn2:
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						FuncSet.getInst().setCameraMode(10);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						FuncSet.getInst().setCameraMode(11);
					}
					break;
				case R.id.btn_pa_dorango_13_18_h_clean:
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						FuncSet.getInst().setCameraMode(13);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						FuncSet.getInst().setCameraMode(14);
					}
					break;
				case R.id.btn_rzc_15_18_ruijie_btn1:
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						FuncSet.getInst().setCameraMode(12);
					}
					break;
				case R.id.btn_rzc_15_18_ruijie_btn2:
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						FuncSet.getInst().setCameraMode(13);
					}
					break;
				// Up always sends 0. Down sends 1 only on float screen type 1. Other actions send
				// nothing.
				case R.id.btn_panorama:// 360全景
					int value = -1;
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						value = 0;// 退出全景
						break;
					case MotionEvent.ACTION_DOWN:
						if (PlatForm.isFloatScreenType1()) {
							value = 1;// 开启全景
						}
						break;
					}
					if (value >= 0) {
						FuncSet.getInst().setQuanJing(value);
					}
					break;
				case R.id.radar_new:
					Log.i("PageBackTouch", "====R.id.radar_new==bIsMcuReverse==");
					if (radarView == null) {
						return false;
					}
					Log.i("PageBackTouch", "====R.id.radar_new==bIsMcuReverse=="
							+ App.bIsMcuReverse);
					// The MCU touch is forwarded before the 360 check, so both sends can happen
					// for one event.
					if (App.bIsMcuReverse == true) {
						FuncSet.getInst().sendMcuTouch(event);
					}

					if (PlatForm.is360NeedSendTouch()) {
						FuncSet.getInst().sendMcuTouch800x480(event,
								mVgCarFull.getWidth(), mVgCarFull.getHeight());
						return false;
					}
					// 设置竖触屏时，获取触屏坐标，直接发送CANBUS
					Log.i("PageBackTouch", "====R.id.radar_new==isVerScreen=="
							+ App.isVerScreen + "===isNeedSendTouchCanbus=="
							+ PlatForm.isNeedSendTouchCanbus());
					if (App.isVerScreen && PlatForm.isNeedSendTouchCanbus()) {
						handleCanbusSendTouch(event);
						return false;
					}
					Log.i("PageBackTouch", "====R.id.radar_new==radarViewSetMode=="
							+ radarViewSetMode);
					// In radar set mode the event is never reported as consumed.
					if (radarViewSetMode == true) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							Log.i("PageBackTouch", "====R.id.radar_new=ACTION_MOVE=start_y=="
									+ start_y);
							start_y = event.getY();
							start_x = event.getX();
							radarViewIsClick = true;
						} else if (event.getAction() == MotionEvent.ACTION_UP) {
							if (secondPointActionUp > 0L) {
								secondPointActionUp = 0L;
							}
							start_y = 0;
							start_x = 0;
							// A tap with no move in between toggles the car image. Any move clears
							// radarViewIsClick.
							if (radarViewIsClick) {
								if (radarViewHasImg) {
									radarView.setCarImage(null, radarScale);
									radarView.postInvalidate();
									radarViewHasImg = false;
								} else {
									radarView
											.setCarImage(
													App.getApp()
															.getResources()
															.getDrawable(
																	R.drawable.car_modle),
													radarScale);
									radarView.postInvalidate();
									radarViewHasImg = true;
								}
							}
							radarViewIsClick = false;
						} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
							int index_max = event.getPointerCount();
							// The pinch path needs both spacings above zero, and only a second
							// pointer going down sets them. A pinch with two points on the same
							// row or column falls into the drag path instead.
							if (index_max > 0 && start_x_dis > 0
									&& start_y_dis > 0) {
								double start_x_now = Math.abs(event.getX(1)
										- event.getX(0));
								double start_y_now = Math.abs(event.getY(1)
										- event.getY(0));
								// The deltas are taken from the previous move, not from where the
								// pinch began. If the spacing goes from 100 to 112, the width
								// grows by 12 and 112 becomes the new base.
								double dis_x = start_x_now - start_x_dis;
								double dis_y = start_y_now - start_y_dis;
								start_x_dis = start_x_now;
								start_y_dis = start_y_now;
								RectF rectF = radarView.getCarModelRect();

								// Shrinking stops at a width of 30 or a height of 50. Growing is
								// still allowed.
								if (rectF.right - rectF.left <= 30 && dis_x < 0) {
									dis_x = 0;
								}
								if (rectF.bottom - rectF.top <= 50 && dis_y < 0) {
									dis_y = 0;
								}

								Log.i("PageBackTouch", "====R.id.radar_new=ACTION_MOVE=radarView=="
										+ radarView);
								// The left and top edges stay fixed. The draw rect and the layout
								// size change by the same delta, so they stay the same size.
								radarView.setDrawRect(Math.round(rectF.left),
										Math.round(rectF.top),
										Math.round(rectF.right + (float) dis_x),
										Math.round(rectF.bottom
												+ (float) dis_y));
								LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) radarView
										.getLayoutParams();
								lp.width = lp.width + (int) Math.round(dis_x);
								lp.height = lp.height + (int) Math.round(dis_y);
								radarView.setLayoutParams(lp);
							} else {
								// Dragging is ignored for 500 ms after a second finger lifts, so
								// the jump from two points to one does not move the view.
								if (secondPointActionUp != 0
										&& (new Date().getTime() - secondPointActionUp) <= 500) {
									// 屏幕刚刚从两点变成一点，可能会造成误差，延迟处理500毫秒
								} else {
									radarView.setX(radarView.getX()
											+ (event.getX() - start_x));
									radarView.setY(radarView.getY()
											+ (event.getY() - start_y));
								}

							}
							radarViewIsClick = false;
						} else {
							// Bits 8 to 15 of the action hold the pointer index and the low byte
							// holds the action itself. An index above 0 means a finger other than
							// the first went down.
							int index = (int) ((event.getAction() & 0xff00)
									 >> 8); // 是第一个还是第二个点下
							Log.i("PageBackTouch", "====R.id.radar_new=event.getAction()=="
									+ event.getAction() + "==ACTION_MASK==255");
							switch (event.getAction() & 0xff) {
							case MotionEvent.ACTION_POINTER_DOWN:// 多个点按下
								if (index > 0) {
									// 记录第一个点和第二个点的间距
									start_x_dis = Math.abs(event.getX(1)
											- event.getX(0));
									start_y_dis = Math.abs(event.getY(1)
											- event.getY(0));
								}
								break;
							// 多个点抬起
							case MotionEvent.ACTION_POINTER_UP:
								// Zeroing the spacings sends later moves to the drag path. The
								// start point is reset to where pointer 0 now is, and the
								// timestamp opens the 500 ms guard.
								start_x_dis = 0;
								start_y_dis = 0;
								start_y = event.getY();
								start_x = event.getX();
								secondPointActionUp = new Date().getTime();
								break;
							}
						}
						return false;
					}

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						start_y = event.getY();
						start_x = event.getX();
						Log.i("PageBackTouch", "====setNewRadarSetMode=ACTION_DOWN=start_y="
								+ start_y);
						// Holding for 3 seconds posts message 0 to enter set mode. An up before
						// then removes it.
						setNewRadarSetMode.sendEmptyMessageDelayed(0, 3000);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						start_y = 0;
						start_x = 0;
						Log.i("PageBackTouch", "====setNewRadarSetMode=ACTION_UP=start_y="
								+ start_y);
						setNewRadarSetMode.removeMessages(0);

						switch (Canbus.DATA[1000]) {
						case 3473568: {
							// A tap shorter than 200 ms picks a camera mode: the base
							// tzc_tuguan_l_20_h_ui_num, which is 8, plus the touched region.
							if (event.getEventTime() - event.getDownTime() < 200) {
								int viewType = getEventLocation(event.getX(),
										event.getY());
								FuncSet.getInst().setCameraMode(
										tzc_tuguan_l_20_h_ui_num + viewType);
							}
						}
							break;
						default:
							break;
						}
					}
					break;
				case R.id.layoutfull:
					Log.i("PageBackTouch", "===R.id.layoutfull===" + mVgCarFull);
					if (mVgCarFull == null) {
						return false;
					}
					if(Canbus.DATA[1000] == 1507572){
						// Top-right hot zone covering the right 10% and the top sixth of the
						// screen. On 1024x600 that is x>921.6 and y<100.
						if(nowX > App.getApp().getScreenWidth() * 0.9 && nowY < App.getApp().getScreenHeight() / 6){
							FuncSet.getInst().setCameraMode(10);
							return false;
						}
					}
					Log.i("PageBackTouch", "===R.id.layoutfull===" + App.bIsMcuReverse);
					if (App.bIsMcuReverse == true) {
						FuncSet.getInst().sendMcuTouch(event);
					}
					Log.i("PageBackTouch", "===R.id.layoutfull==is360NeedSendTouch="
							+ PlatForm.is360NeedSendTouch());
					if (PlatForm.is360NeedSendTouch()) {
						FuncSet.getInst().sendMcuTouch800x480(event,
								mVgCarFull.getWidth(), mVgCarFull.getHeight());
						return false;
					}
					Log.i("PageBackTouch", "===R.id.layoutfull==isNeedSendTouchCanbus="
							+ PlatForm.isNeedSendTouchCanbus());
					if (PlatForm.isNeedSendTouchCanbus()) {
						handleCanbusSendTouch(event);
						return false;
					}
					// Camera types 16 and 30 never open the image settings.
					if (PlatForm.getCameraType() != 16 && PlatForm.getCameraType() != 30) {
						showImgSet(event);
					}
					break;
				default:
					break;
				}
			}
		}
		
		return isHand;
	}

	/**
	 * Restores the default rect, size and position. The car image is only changed when its state
	 * differs from the default.
	 */
	public void defaultRadarData() {
		if (radarView == null) {
			return;
		}
		radarView.setDrawRect(defaultLeft, defaultTop, defaultRight,
				defaultBottom);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) radarView.getLayoutParams();
		lp.width = defaultWidth;
		lp.height = defaultHeight;
		radarView.setLayoutParams(lp);
		radarView.setX(defaultX);
		radarView.setY(defaultY);

		if (radarViewHasImg != defaultHasImg) {
			if (defaultHasImg == true) {
				radarView.setCarImage(App.getApp().getResources()
						.getDrawable(R.drawable.car_modle), radarScale);
				radarView.postInvalidate();
				radarViewHasImg = defaultHasImg;
			} else {
				radarView.setCarImage(null, radarScale);
				radarView.postInvalidate();
				radarViewHasImg = false;
			}
		}
	}
	
	/**
	 * The panel is created only once and closes the other setting boxes first. It is wrap-content
	 * in size, centered vertically (rule 15), with a 630 px left margin. Hiding clears the
	 * reference only if the panel is attached to a parent.
	 */
	public void showChoiceTrack(boolean ishow) {
		if (ishow) {
			if (mViewChoiceTrack == null) {
				showImgSet(false);
				showRadarSet(false);
				showTrackSet(false);
				mViewChoiceTrack = App.uiApp_BackCar.loadPage(true, 99);
				if (mViewChoiceTrack instanceof JPage) {
					((JPage) mViewChoiceTrack).resume();
				}
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
				layoutParams.addRule(15);
				layoutParams.leftMargin = 630;
				mViewChoiceTrack.setLayoutParams(layoutParams);
				if (mVgCarFull instanceof ViewGroup) {
					((ViewGroup) mVgCarFull).addView(mViewChoiceTrack);
				}
			}
		} else if (mViewChoiceTrack != null) {
			ViewParent viewParent = mViewChoiceTrack.getParent();
			if (viewParent instanceof ViewGroup) {
				((ViewGroup) viewParent).removeView(mViewChoiceTrack);
				mViewChoiceTrack = null;
			}
		}
	}

	/**
	 * Stores the current rect, position and image flag under the key "radar". Width and height
	 * come from the measured view, not the layout params. If the JSON fails to build, nothing is
	 * saved.
	 */
	public void saveRadarData() {
		if (radarView == null) {
			return;
		}
		RectF rectF = radarView.getCarModelRect();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("new_Radar_Data_Top", Math.round(rectF.top));
			jsonObject.put("new_Radar_Data_Right", Math.round(rectF.right));
			jsonObject.put("new_Radar_Data_Left", Math.round(rectF.left));
			jsonObject.put("new_Radar_Data_Bottom", Math.round(rectF.bottom));
			jsonObject.put("new_Radar_Data_Width", radarView.getWidth());
			jsonObject.put("new_Radar_Data_Height", radarView.getHeight());
			jsonObject.put("new_Radar_Data_X", Math.round(radarView.getX()));
			jsonObject.put("new_Radar_Data_Y", Math.round(radarView.getY()));
			jsonObject.put("new_Radar_Data_Car_Model", radarViewHasImg);

			DataWithSDCard.getInstance().saveData("radar",
					jsonObject.toString());
		} catch (JSONException e1) {
			Log.i("PageBack", Log.getStackTraceString(e1));
			e1.printStackTrace();
		}
	}

	/**
	 * Any missing key keeps its default, and a null or empty string keeps every default. If
	 * parsing fails partway, the values read so far are kept and the rest stay at their defaults.
	 * Settings are applied only to views that are visible.
	 */
	public void readRadarData() {
		if (radarView == null) {
			return;
		}
		int top = defaultTop;
		int right = defaultRight;
		int left = defaultLeft;
		int bottom = defaultBottom;
		int width = defaultWidth;
		int height = defaultHeight;
		int x = defaultX;
		int y = defaultY;
		boolean hasCarModel = defaultHasImg;
		try {
			String jsonStr = DataWithSDCard.getInstance().readData("radar");
			if (jsonStr == null || "".equals(jsonStr)) {
				// 没有取到。

			} else {
				JSONObject jsonObject = new JSONObject(jsonStr);
				if (jsonObject.has("new_Radar_Data_Top")) {
					top = jsonObject.getInt("new_Radar_Data_Top");
				}
				if (jsonObject.has("new_Radar_Data_Right")) {
					right = jsonObject.getInt("new_Radar_Data_Right");
				}
				if (jsonObject.has("new_Radar_Data_Left")) {
					left = jsonObject.getInt("new_Radar_Data_Left");
				}
				if (jsonObject.has("new_Radar_Data_Bottom")) {
					bottom = jsonObject.getInt("new_Radar_Data_Bottom");
				}
				if (jsonObject.has("new_Radar_Data_Width")) {
					width = jsonObject.getInt("new_Radar_Data_Width");
				}
				if (jsonObject.has("new_Radar_Data_Height")) {
					height = jsonObject.getInt("new_Radar_Data_Height");
				}
				if (jsonObject.has("new_Radar_Data_X")) {
					x = jsonObject.getInt("new_Radar_Data_X");
				}
				if (jsonObject.has("new_Radar_Data_Y")) {
					y = jsonObject.getInt("new_Radar_Data_Y");
				}
				if (jsonObject.has("new_Radar_Data_Car_Model")) {
					hasCarModel = jsonObject
							.getBoolean("new_Radar_Data_Car_Model");
				}
			}
		} catch (JSONException e1) {
			Log.i("PageBack", Log.getStackTraceString(e1));
			e1.printStackTrace();
		}

		if (radarView.getVisibility() == View.VISIBLE) {
			radarView.setDrawRect(left, top, right, bottom);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) radarView.getLayoutParams();
			lp.width = width;
			lp.height = height;
			radarView.setLayoutParams(lp);
			radarView.setX(x);
			radarView.setY(y);

			if (hasCarModel == true) {
				radarView.setCarImage(App.getApp().getResources()
						.getDrawable(R.drawable.car_modle), radarScale);
				radarView.postInvalidate();
				radarViewHasImg = hasCarModel;
			} else {
				radarView.setCarImage(null, radarScale);
				radarView.postInvalidate();
				radarViewHasImg = false;
			}
		}

		if (shadowRadarView.getVisibility() == View.VISIBLE) {
			shadowRadarView.setDrawRect(left, top, right, bottom);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) radarView.getLayoutParams();
			lp.width = width;
			lp.height = height;
			shadowRadarView.setLayoutParams(lp);
			shadowRadarView.setX(x);
			shadowRadarView.setY(y);
			if (hasCarModel == true) {
				shadowRadarView.setCarImage(App.getApp().getResources()
						.getDrawable(R.drawable.car_modle), radarScale);
				shadowRadarView.postInvalidate();
				radarViewHasImg = hasCarModel;
			} else {
				shadowRadarView.setCarImage(null, radarScale);
				shadowRadarView.postInvalidate();
				radarViewHasImg = false;
			}
		}
	}
}

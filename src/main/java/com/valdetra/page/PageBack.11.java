package com.valdetra.page;
import android.graphics.RectF;
import android.os.SystemProperties;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.App;
import com.pelvoto.core.ipc.module.main.Canbus;
import com.pelvoto.core.util.FuncUtils;
import com.valdetra.back.TrackView;
import com.valdetra.radar.RadarView;
import com.valdetra.radar.ShadowRadarView;
import com.valdetra.us.R;
import com.valdetra.util.FuncSet;
import java.util.ArrayList;
import java.util.List;

public class PageBack implements View.OnClickListener, View.OnTouchListener,
		TrackView.OnLoadingListener {
	public static RadarView radarView = null;
	public static ShadowRadarView shadowRadarView = null;

	public View mVgCarFull;
	public View mView439DJRongweiI5H;
	View mView439DJRongweiI5HAction;
	View mViewMangquWarn; // 盲区预警
	View mViewMangquWarn_Left, mViewMangquWarn_Right; // 盲区左右
	View mBtn_pa_dorango_13_18_h_Front, mBtn_pa_dorango_13_18_h_Rear,
			mBtn_pa_dorango_13_18_h_ZoomOut, mBtn_pa_dorango_13_18_h_ZoomIn,
			mBtn_pa_dorango_13_18_h_Back, mBtn_pa_dorango_13_18_h_Clean;

	public static boolean isAllCarMode = false;

	public static int tzc_tuguan_l_20_h_ui_num = 8;
	public List<View> rzc_tuguan_l_20_h_views;
	View mBtn_rzc_tuguan_l_20_h_horizontal_traffic,
			mBtn_rzc_tuguan_l_20_h_close_all_mode, mBtn_rzc_tuguan_l_20_h_distance_detection;
	View btn_rzc_tuguan_l_20_h_img_front_mode,
			btn_rzc_tuguan_l_20_h_img_back_mode,
			btn_rzc_tuguan_l_20_h_img_all_mode;

	View mBtn_lz_volvo_xc60_10_btn;

	View mBtnCamera_3d_rzc_xp1_18yuanjingsuv_h,
			mBtnCamera_track_rzc_xp1_18yuanjingsuv_h,
			mBtnCamera_steer_rzc_xp1_18yuanjingsuv_h, mBtnCameraF,
			mBtnCameraRear, mBtnCameraL, mBtnCameraR;

	public int cmd_top, cmd_left, cmd_bottom, cmd_right;

	public void update_RZC_XP1_18yuanjingsuv_h(int[] dataValues) {

		// dataValues[0] values 1 to 5 select exactly one of the five camera buttons and clear the
		// rest. An array shorter than three leaves the buttons for the missing entries untouched.
		if (Canbus.DATA[1000] == 852107
				&& dataValues != null) {
			if (dataValues.length > 0) {
				if (mBtnCameraF != null) {
					if (dataValues[0] == 1) {
						mBtnCameraF.setSelected(true);
					} else {
						mBtnCameraF.setSelected(false);
					}
				}
				if (mBtnCameraRear != null) {
					if (dataValues[0] == 2) {
						mBtnCameraRear.setSelected(true);
					} else {
						mBtnCameraRear.setSelected(false);
					}
				}
				if (mBtnCameraL != null) {
					if (dataValues[0] == 3) {
						mBtnCameraL.setSelected(true);
					} else {
						mBtnCameraL.setSelected(false);
					}
				}
				if (mBtnCameraR != null) {
					if (dataValues[0] == 4) {
						mBtnCameraR.setSelected(true);
					} else {
						mBtnCameraR.setSelected(false);
					}
				}
				if (mBtnCamera_3d_rzc_xp1_18yuanjingsuv_h != null) {
					if (dataValues[0] == 5) {
						mBtnCamera_3d_rzc_xp1_18yuanjingsuv_h.setSelected(true);
					} else {
						mBtnCamera_3d_rzc_xp1_18yuanjingsuv_h
								.setSelected(false);
					}
				}
			}
			if (dataValues.length > 1) {
				if (mBtnCamera_track_rzc_xp1_18yuanjingsuv_h != null) {
					if (dataValues[1] == 1) {
						mBtnCamera_track_rzc_xp1_18yuanjingsuv_h
								.setSelected(true);
					} else {
						mBtnCamera_track_rzc_xp1_18yuanjingsuv_h
								.setSelected(false);
					}
				}
			}
			if (dataValues.length > 2) {
				if (mBtnCamera_steer_rzc_xp1_18yuanjingsuv_h != null) {
					if (dataValues[2] == 1) {
						mBtnCamera_steer_rzc_xp1_18yuanjingsuv_h
								.setSelected(true);
					} else {
						mBtnCamera_steer_rzc_xp1_18yuanjingsuv_h
								.setSelected(false);
					}
				}
			}
		}
	}



	public void update439DJRongweiI5H() {
		if (Canbus.DATA[1000] == 14025143) {
			// The page is loaded and attached only once. Later calls only refresh the 2D/3D
			// control (id 83), which is hidden when App.realCanbusId is 1638644.
			if (mView439DJRongweiI5H == null) {
				mView439DJRongweiI5H = App.uiApp_BackCar.loadPage(true, 6);
				mView439DJRongweiI5HAction = mView439DJRongweiI5H.findViewById(80);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				mView439DJRongweiI5H.setLayoutParams(lp);
				if (mVgCarFull instanceof ViewGroup) {
					((ViewGroup) mVgCarFull).addView(mView439DJRongweiI5H);
				}
			}
			View mView2D3D = mView439DJRongweiI5H
					.findViewById(83);
			if (mView2D3D != null) {
				if (App.realCanbusId == 1638644){
					mView2D3D.setVisibility(View.GONE);
				}else {
					mView2D3D.setVisibility(View.VISIBLE);
				}
			}

		} else {
			// The page is released only when its parent is a ViewGroup. Otherwise the reference
			// and page 6 are both kept.
			if (mView439DJRongweiI5H != null) {
				ViewParent vp = mView439DJRongweiI5H.getParent();
				if (vp instanceof ViewGroup) {
					((ViewGroup) vp).removeView(mView439DJRongweiI5H);
					App.uiApp_BackCar.removePage(6);
					mView439DJRongweiI5H = null;
				}
			}
		}
	}

	public void updateMangquWarn() {
		if (Canbus.DATA[1000] == 1245539
				&& mViewMangquWarn == null) {
			// A ViewStub is replaced by its inflated layout, so this lookup finds a stub only the
			// first time. The instanceof check prevents a second inflate.
			View v = mVgCarFull.findViewById(R.id.vs_mangqu_warn);
			if (v instanceof ViewStub) {
				mViewMangquWarn = ((ViewStub) v).inflate();
				mViewMangquWarn_Left = mViewMangquWarn
						.findViewById(R.id.mangqu_warn_left);
				mViewMangquWarn_Right = mViewMangquWarn
						.findViewById(R.id.mangqu_warn_right);
			}
		}
		// Once inflated, the views stay in place; for other car ids they are hidden rather than
		// removed.
		if (mViewMangquWarn != null) {
			int visibility = View.GONE;
			int visibilityLeft = View.GONE;
			int visibilityRight = View.GONE;
			if (Canbus.DATA[1000] == 1245539) {
				visibility = View.VISIBLE;
				// 1 shows the left side, 2 the right, 3 both. Any other value hides both sides
				// while the container stays visible.
				switch (Canbus.DATA[1040]) {
				case 1:
					visibilityLeft = View.VISIBLE;
					break;
				case 2:
					visibilityRight = View.VISIBLE;
					break;
				case 3:
					visibilityLeft = View.VISIBLE;
					visibilityRight = View.VISIBLE;
					break;
				}
			}
			if (mViewMangquWarn != null) {
				mViewMangquWarn.setVisibility(visibility);
			}
			if (mViewMangquWarn_Left != null) {
				mViewMangquWarn_Left.setVisibility(visibilityLeft);
			}
			if (mViewMangquWarn_Right != null) {
				mViewMangquWarn_Right.setVisibility(visibilityRight);
			}
		}
	}

	int defaultLeft, defaultTop, defaultRight, defaultBottom;
	int defaultWidth, defaultHeight, defaultX, defaultY;
	boolean defaultHasImg;

	public void getDefaultData() {
		defaultTop = 107;
		defaultLeft = 67;
		defaultHasImg = true;
		int statusHeight = FuncUtils.getStatusHeight(App.getApp());
		Log.i("zl", "=========statusHeight==getDefaultData======"
				+ statusHeight);

		// Both listed resolutions scale the 1920x720 design values by width and height. On
		// 1280x480, defaultRight = round(225 * 1280 / 1920) = 150 and defaultBottom = round(412 *
		// 480 / 720) = 275. defaultTop and defaultLeft are fixed and not scaled.
		if ((App.getApp().getScreenWidth() == 1920 && App.getApp()
				.getScreenHeight() == 720)
				|| (App.getApp().getScreenWidth() == 1280 && App.getApp()
						.getScreenHeight() == 480)) {
			defaultRight = Math.round(225.0f * App.getApp().getScreenWidth()
					/ 1920.0f);
			defaultWidth = Math.round(347.0f * App.getApp().getScreenWidth()
					/ 1920.0f);
			defaultX = Math.round(24.0f * App.getApp().getScreenWidth() / 1920.0f);
			defaultBottom = Math.round(412.0f * App.getApp().getScreenHeight()
					/ 720.0f);
			defaultHeight = Math.round(532.0f * App.getApp().getScreenHeight()
					/ 720.0f);
			defaultY = Math.round(100.0f * App.getApp().getScreenHeight() / 720.0f);
		} else {
				// A vertical screen with a status bar taller than 100 uses the 768x1024 design
				// values. Every other size uses the 1024x600 values.
				if (App.isVerScreen && statusHeight > 100) {
					defaultRight = Math.round(165.0f * App.getApp()
							.getScreenWidth() / 768.0f);
					defaultWidth = Math.round(214.0f * App.getApp()
							.getScreenWidth() / 768.0f);
					defaultX = Math.round(-9.0f * App.getApp().getScreenWidth() / 768.0f);
					defaultBottom = Math.round(289.0f * App.getApp()
							.getScreenHeight() / 1024.0f);
					defaultHeight = Math.round(460.0f * App.getApp()
							.getScreenHeight() / 1024.0f);
					defaultY = Math.round(2.0f * App.getApp().getScreenHeight() / 1024.0f);
				} else {
					defaultRight = Math.round(160.0f * App.getApp()
							.getScreenWidth() / 1024.0f);
					defaultWidth = Math.round(225.0f * App.getApp()
							.getScreenWidth() / 1024.0f);
					defaultX = Math.round(8.0f * App.getApp().getScreenWidth() / 1024.0f);
					defaultBottom = Math.round(330.0f * App.getApp()
							.getScreenHeight() / 600.0f);
					defaultHeight = Math.round(430.0f * App.getApp()
							.getScreenHeight() / 600.0f);
					defaultY = Math
							.round(72.0f * App.getApp().getScreenHeight() / 600.0f);
				}
		}
	}

	public void setNewRadarSideVisible(boolean visible) {
		if (radarView != null) {
			for (int id : App.radarsNeedHide) {
				radarView.enableRadar(id, visible);
			}
		}
	}

	public void setShadowRadarSideVisible(boolean visible) {
		if (shadowRadarView != null) {
			// Only radar 1 is toggled on the shadow view, whereas setNewRadarSideVisible walks
			// every id in App.radarsNeedHide.
			shadowRadarView.enableRadar(1, visible);
		}
	}

	public void setZoomOutViewVisible(int visibility) {
		if (mBtn_pa_dorango_13_18_h_ZoomOut != null) {
			mBtn_pa_dorango_13_18_h_ZoomOut.setVisibility(visibility);
		}
	}

	public void setZoomInViewVisible(int visibility) {
		if (mBtn_pa_dorango_13_18_h_ZoomIn != null) {
			mBtn_pa_dorango_13_18_h_ZoomIn.setVisibility(visibility);
		}
	}

	public void setFRViewVisible(int visibility) {
		if (mBtn_pa_dorango_13_18_h_Front != null) {
			mBtn_pa_dorango_13_18_h_Front.setVisibility(visibility);
		}
		if (mBtn_pa_dorango_13_18_h_Rear != null) {
			mBtn_pa_dorango_13_18_h_Rear.setVisibility(visibility);
		}
		if (mBtn_pa_dorango_13_18_h_Clean != null) {
			mBtn_pa_dorango_13_18_h_Clean.setVisibility(visibility);
		}
		if (mBtn_pa_dorango_13_18_h_Back != null) {
			mBtn_pa_dorango_13_18_h_Back.setVisibility(visibility);
		}
	}

	public void setFRViewStatus(int value) {
		if (mBtn_pa_dorango_13_18_h_Front != null
				&& mBtn_pa_dorango_13_18_h_Rear != null) {
			// The active side is shown pressed and made unclickable, so tapping it again does
			// nothing. Nothing changes unless both buttons exist.
			if(value>0){
				mBtn_pa_dorango_13_18_h_Front.setPressed(true);
				mBtn_pa_dorango_13_18_h_Front.setClickable(false);
				mBtn_pa_dorango_13_18_h_Rear.setPressed(false);
				mBtn_pa_dorango_13_18_h_Rear.setClickable(true);
			}else{
				mBtn_pa_dorango_13_18_h_Rear.setPressed(true);
				mBtn_pa_dorango_13_18_h_Rear.setClickable(false);
				mBtn_pa_dorango_13_18_h_Front.setPressed(false);
				mBtn_pa_dorango_13_18_h_Front.setClickable(true);
			}
		}
	}

	/**
	 * 根据触摸位置判断所在雷达区域
	 * 
	 * @param x
	 *            触摸的X坐标
	 * @param y
	 *            触摸的Y坐标
	 * @return 0~3 为四周区域, 4 为中间车型区域
	 */
	public int getEventLocation(float x, float y) {
		// radarView is static and starts null, so it must be assigned before this is called. The
		// car model rect is tested first and wins. The rest of the view is split by its two
		// diagonals into four triangles, 0 to 3.
		int result = 0;
		float currentWidth = radarView.getWidth();
		float currentHeight = radarView.getHeight();

		float touchWidth = x - radarView.getLeft();
		// The status bar height (system property, 60 when unset) is added to the y offset only, so
		// touchHeight is measured as if the view's top sat below the status bar. The x offset gets
		// no such shift.
		float touchHeight = y - radarView.getTop() + SystemProperties.getInt("sys.lsec.status_bar_height",60);
		RectF rect = radarView.getCarModelRect();
		if (rect.contains(x, y)) {
			// 点在中间车型区域
			result = 4;
		} else if (touchWidth < currentWidth / 2 && touchHeight < currentHeight / 2) {
			// 当前位置在左上
			float a = touchWidth * (currentHeight / currentWidth);
			// Top-left quadrant: the touch is compared against the diagonal y = x * h / w. With an
			// 800x400 view and touch (100, 30), a = 50, so 30 <= 50 gives area 0. Touch (100, 80)
			// gives area 1.
			if (touchHeight <= a) {
				result = 0;
			} else {
				result = 1;
			}
		} else if (touchWidth > currentWidth / 2 && touchHeight > currentHeight / 2) {
			float a = touchWidth * (currentHeight / currentWidth);
			// 当前位置在右下
			if (touchHeight <= a) {
				result = 3;
			} else {
				result = 2;
			}
		} else if (touchWidth < currentWidth / 2 && touchHeight > currentHeight / 2) {
			float a = currentHeight - touchWidth * (currentHeight / currentWidth);
			// 当前位置在左下
			if (touchHeight <= a) {
				result = 1;
			} else {
				result = 2;
			}
		} else {
			// Points exactly on either midline also land here, because the other branches use
			// strict comparisons. They are scored against the anti-diagonal y = h - x * h / w.
			float a = currentHeight - touchWidth * (currentHeight / currentWidth);
			// 当前位置在右上
			if (touchHeight <= a) {
				result = 0;
			} else {
				result = 3;
			}
		}
		return result;
	}

	public void refresh_tzc_tuguan_l_20_h_btn(int btnId) {

		// The indices below are positions in this list. It must hold exactly
		// tzc_tuguan_l_20_h_ui_num views (8) in a fixed order; otherwise the call changes nothing.
		if (rzc_tuguan_l_20_h_views == null
				|| rzc_tuguan_l_20_h_views.size() != tzc_tuguan_l_20_h_ui_num) {
			return;
		}
		List<Integer> listData = new ArrayList<Integer>();
		boolean isAllCarModeShow = false;
		switch (btnId) {
		case 0:
			listData.add(0);
			listData.add(2);
			listData.add(3);
			listData.add(7);
			if (mBtn_rzc_tuguan_l_20_h_distance_detection != null) {
				mBtn_rzc_tuguan_l_20_h_distance_detection
						.setBackgroundResource(R.drawable.back_distance_detection_front);
			}
			if (mBtn_rzc_tuguan_l_20_h_horizontal_traffic != null) {
				mBtn_rzc_tuguan_l_20_h_horizontal_traffic
						.setBackgroundResource(R.drawable.back_horizontal_traffic_front);
			}
			break;
		case 1:
			listData.add(4);
			listData.add(5);
			listData.add(6);
			listData.add(7);
			break;
		case 2:
			listData.add(0);
			listData.add(1);
			listData.add(2);
			listData.add(3);
			listData.add(7);
			if (mBtn_rzc_tuguan_l_20_h_distance_detection != null) {
				mBtn_rzc_tuguan_l_20_h_distance_detection
						.setBackgroundResource(R.drawable.back_distance_detection_back);
			}
			if (mBtn_rzc_tuguan_l_20_h_horizontal_traffic != null) {
				mBtn_rzc_tuguan_l_20_h_horizontal_traffic
						.setBackgroundResource(R.drawable.back_horizontal_traffic_back);
			}
			break;
		case 3:
			listData.add(4);
			listData.add(5);
			listData.add(6);
			listData.add(7);
			break;
		// Mode 4 leaves listData empty, which hides every view and shows only the all-mode image.
		// isAllCarMode is set here, and the other cases do not clear it.
		case 4:
			isAllCarMode = true;
			isAllCarModeShow = true;
			break;
		default:
			listData.add(0);
			listData.add(1);
			listData.add(2);
			listData.add(3);
			listData.add(7);
			break;
		}

		// Null entries are skipped and keep their previous visibility. Index 7 is visible in every
		// mode except 4.
		for (int i = 0; i < rzc_tuguan_l_20_h_views.size(); i++) {
			View v = rzc_tuguan_l_20_h_views.get(i);
			if (v == null) {
				continue;
			}
			if (listData.contains(i)) {
				v.setVisibility(View.VISIBLE);
			} else {
				v.setVisibility(View.GONE);
			}
		}
		if (btn_rzc_tuguan_l_20_h_img_all_mode != null) {
			if (isAllCarModeShow) {
				btn_rzc_tuguan_l_20_h_img_all_mode.setVisibility(View.VISIBLE);
			} else {
				btn_rzc_tuguan_l_20_h_img_all_mode.setVisibility(View.GONE);
			}
		}
	}

	public void refresh_tzc_tuguan_l_20_h_mode_btn(int btnId, int modeId) {
		boolean isFrontModeShow = false;
		boolean isBackModeShow = false;
		if (rzc_tuguan_l_20_h_views != null
				&& rzc_tuguan_l_20_h_views.size() == tzc_tuguan_l_20_h_ui_num) {
			for (int i = 0; i < rzc_tuguan_l_20_h_views.size(); i++) {
				View v = rzc_tuguan_l_20_h_views.get(i);
				if (v != null && v instanceof Button) {
					Button b = (Button) v;
					// Only a selected button at index 2 drives the front/back images. A modeId
					// other than 0 or 2 leaves both images hidden.
					if (i == btnId) {
						b.setSelected(true);
						if (i == 2) {
							if (modeId == 0) {
								isFrontModeShow = true;
								isBackModeShow = false;
							} else if (modeId == 2) {
								isFrontModeShow = false;
								isBackModeShow = true;
							}
						}
					} else {
						b.setSelected(false);
					}
				}
			}
		}
		if (btn_rzc_tuguan_l_20_h_img_front_mode != null) {
			if (isFrontModeShow) {
				btn_rzc_tuguan_l_20_h_img_front_mode
						.setVisibility(View.VISIBLE);
			} else {
				btn_rzc_tuguan_l_20_h_img_front_mode.setVisibility(View.GONE);
			}
		}
		if (btn_rzc_tuguan_l_20_h_img_back_mode != null) {
			if (isBackModeShow) {
				btn_rzc_tuguan_l_20_h_img_back_mode
						.setVisibility(View.VISIBLE);
			} else {
				btn_rzc_tuguan_l_20_h_img_back_mode.setVisibility(View.GONE);
			}
		}
	}

	public void refresh_tzc_tuguan_l_20_h_close_btn(int show) {
		if (mBtn_rzc_tuguan_l_20_h_close_all_mode == null
				|| !(mBtn_rzc_tuguan_l_20_h_close_all_mode instanceof Button)) {
			return;
		}
		Button b = (Button) mBtn_rzc_tuguan_l_20_h_close_all_mode;
		// Only 1 counts as selected. Any other value deselects the button and resets the model
		// size with true.
		if (show == 1) {
			b.setSelected(true);
			reset_tzc_tuguan_l_20_h_carmodel_size(false);
		} else {
			b.setSelected(false);
			reset_tzc_tuguan_l_20_h_carmodel_size(true);
		}
	}

	public void update_mLayoutTouchRzc15_18btn(int value) {

	}

	public void refresh_lz_volvo_xc60_10_btn(int show) {
		if (mBtn_lz_volvo_xc60_10_btn != null) {
			if (show == 1) {
				mBtn_lz_volvo_xc60_10_btn
						.setBackgroundResource(R.drawable.ic_volvo_key26_p);
			} else {
				mBtn_lz_volvo_xc60_10_btn
						.setBackgroundResource(R.drawable.ic_volvo_key26);
			}
		}
	}

	public void sendCmdForAllCarMode(float x, float y) {
		float currentWidth = App.getApp().getScreenWidth();
		float currentHeight = App.getApp().getScreenHeight();
		int cmd =-1;

		// This is the same diagonal split as getEventLocation, but in full-screen coordinates with
		// no status bar offset. On 1920x720, touch (480, 100) gives a = 480 * 0.375 = 180, so 100
		// <= 180 selects cmd_right.
		if (x < currentWidth / 2 && y < currentHeight / 2) {
			// 当前位置在左上
			float a = x * (currentHeight / currentWidth);
			if (y <= a) {
				cmd = cmd_right;
			} else {
				cmd = cmd_top;
			}
		} else if (x > currentWidth / 2 && y > currentHeight / 2) {
			float a = x * (currentHeight / currentWidth);
			// 当前位置在右下
			if (y <= a) {
				cmd = cmd_bottom;
			} else {
				cmd = cmd_left;
			}
		} else if (x < currentWidth / 2 && y > currentHeight / 2) {
			float a = currentHeight - x * (currentHeight / currentWidth);
			// 当前位置在左下
			if (y <= a) {
				cmd = cmd_top;
			} else {
				cmd = cmd_left;
			}
		} else {
			float a = currentHeight - x * (currentHeight / currentWidth);
			// 当前位置在右上
			if (y <= a) {
				cmd = cmd_right;
			} else {
				cmd = cmd_bottom;
			}
		}
		// Only positive commands are sent, so a cmd_* field left at 0 or below makes that area do
		// nothing.
		if (cmd > 0) {
			FuncSet.getInst().setCameraMode(cmd);
		}
	}
}

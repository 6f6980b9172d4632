package com.valdetra.page;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import app.App;
import com.pelvoto.core.frame.ctrl.JRadar8;
import com.pelvoto.core.ipc.module.main.Canbus;
import com.valdetra.back.TrackView;
import com.valdetra.radar.RadarView;
import com.valdetra.radar.ShadowRadarView;
import com.valdetra.us.R;
import com.valdetra.util.FuncSet;
import com.valdetra.util.PlatForm;

/**
 * The reversing camera page. It turns clicks into camera mode and CAN commands, and manages the
 * radar style and the popup settings views.
 */
public class PageBack implements View.OnClickListener, View.OnTouchListener, TrackView.OnLoadingListener {
	ViewGroup mLayCameraMode2;//摄像头上层菜单布局

	View mBtnBcClose;//展开收起雷达按钮
	View mLayCamera;//摄像头按钮列表
	/**
	 * Only 0 and 1 are acted on. Other values are stored but start no animation.
	 */
	int mRadarOn;//雷达区域显示 0：收起  1：展开
	int iRadarStyle;//雷达样式
	public static RadarView radarView = null;
	public static ShadowRadarView shadowRadarView = null;
	JRadar8 vRadar8;//Radar8影像页对象
	/**
	 * Static, so every instance shares it. -1 means no camera page is current, and every
	 * page-dependent button then sends nothing.
	 */
	public static int idViewCurrent = -1;//当前影像页id
	View mViewSetImg;//摄像头上层菜单摄像头设置
	View mViewSetRadar;//摄像头上层菜单雷达设置
	View mViewSetTrack;
	View mViewChoiceTrack;
	boolean bIsAssiLineOn;

	int zoom;
	private int[] colorList1;
	private int[] colorList2;
	private int[] colorList3;

	/* 点击回调 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		Log.i("hzq", "id click = " + id);
		// -1 means "send no camera mode". It stays -1 for unmatched ids, for buttons handled by
		// other means, and for branches that skip sending on some platforms.
		int iCameraMode = -1;
		boolean bOd = isOD();
		switch (id) {
			case R.id.btn_camera_port:
				iCameraMode = 0;
				break;
			case R.id.btn_camera_land:
				// 横向影像切换
				iCameraMode = 1;
				break;
			case R.id.btn_camera_nolocus:
				// 无轨迹影像切换
				iCameraMode = 2;
				break;

			case R.id.btn_camera_front:
				// The same button sends different codes depending on the page in idViewCurrent.
				// Any page not listed here sends nothing.
				switch (idViewCurrent) {
					case R.id.vs_back_camera4_assiline_back: // 倒车线映像
						iCameraMode = 3;
						break;
					case R.id.vs_back_camera4_back: { //倒车影像
						// This break ends only the page switch and has the same effect as the
						// break after the block.
						if (PlatForm.isExistCameraModeM50V()) {   
							iCameraMode = 6;
							break;
						} else if (PlatForm.isExistCameraModeSBDDFFullView()) {
							iCameraMode = 5;
						} else {
							iCameraMode = 4;
						}
					}
					break;
					case R.id.vs_back_camera_5frlr:
					case R.id.vs_back_camera_5frlr_2: {//前后左右全景:前视
						// On platforms where isExistCameraModefrlrNoSendCmd() holds, the code
						// stays -1 and no command is sent.
						if (!PlatForm.isExistCameraModefrlrNoSendCmd()) {  
							if (PlatForm.isExistCameraModeBnrGS4H()) {
								iCameraMode = 0x41;
							} else {
								iCameraMode = 0;
							}
						}
					}
					break;
					case R.id.vs_back_camera_5_rzc_xp1_18yuanjingsuv_h:
						if (!PlatForm.isExistCameraModefrlrNoSendCmd()) {
							if (PlatForm.isExistCameraModeBnrGS4H()) {
								iCameraMode = 0x41;
							} else {
								iCameraMode = 0;
							}
						}
						break;
				}
				break;
			case R.id.btn_camera_rear: {
				switch (idViewCurrent) {
					case R.id.vs_back_camera4_kx7: {
						iCameraMode = 1;
					}
					break;
					case R.id.vs_back_camera4_assiline_back: { // 倒车线映像
						iCameraMode = 4;
					}
					break;
					case R.id.vs_back_camera4_back: { //倒车影像
						if (PlatForm.isExistCameraModeM50V()) {
							iCameraMode = 3;
						} else if (PlatForm.isExistCameraModeSBDDFFullView()) {
							iCameraMode = 2;
						} else {
							iCameraMode = 5;
						}
					}
					break;
					case R.id.vs_back_camera_5frlr:
					case R.id.vs_back_camera_5frlr_2: {//前后左右全景:后视
						if (!PlatForm.isExistCameraModefrlrNoSendCmd()) {
							if (PlatForm.isExistCameraModeBnrGS4H()) {
								iCameraMode = 0x43;
							} else {
								iCameraMode = 1;
							}
						}
					}
					break;
					case R.id.vs_back_camera_5_rzc_xp1_18yuanjingsuv_h:
						if (!PlatForm.isExistCameraModefrlrNoSendCmd()) {
							if (PlatForm.isExistCameraModeBnrGS4H()) {
								iCameraMode = 0x43;
							} else {
								iCameraMode = 1;
							}
						}
						break;
				}
			}
			break;

			case R.id.btn_camera_left:
				switch (idViewCurrent) {
					case R.id.vs_back_camera_5frlr:
					case R.id.vs_back_camera_5frlr_2: //前后左右全景
					{
						if (!PlatForm.isExistCameraModefrlrNoSendCmd()) {
							if (PlatForm.isExistCameraModeBnrGS4H()) {
								iCameraMode = 0x42;
								break;
							} else {
								iCameraMode = 2;
								break;
							}
						}
					}
					break;
					case R.id.vs_back_camera_5_rzc_xp1_18yuanjingsuv_h:
						if (!PlatForm.isExistCameraModefrlrNoSendCmd()) {
							if (PlatForm.isExistCameraModeBnrGS4H()) {
								iCameraMode = 0x42;
								break;
							} else {
								iCameraMode = 2;
								break;
							}
						}
						break;
					case R.id.vs_back_camera4_assiline_back: {
						// 倒车线映像
						iCameraMode = 5;
					}
					break;
					case R.id.vs_back_camera4_back: {
						//倒车影像
						if (PlatForm.isExistCameraModeM50V()) {
							iCameraMode = 5;
							break;
						} else if (PlatForm.isExistCameraModeSBDDFFullView()) {
							iCameraMode = 4;
							break;
						} else {
							if (PlatForm.isExistCameraModeBoRui()) {
								iCameraMode = 2; 
								break;
							} else {
								iCameraMode = 6;
							}
						}
					}
					break;
				}
				break;
			case R.id.btn_camera_right:
				switch (idViewCurrent) {
					case R.id.vs_back_camera_5frlr:
					case R.id.vs_back_camera_5frlr_2: //前后左右全景
					{
						if (!PlatForm.isExistCameraModefrlrNoSendCmd()) {
							if (PlatForm.isExistCameraModeBnrGS4H()) {
								iCameraMode = 0x44;
								break;
							} else {
								iCameraMode = 3;
								break;
							}
						}
					}
					break;
					case R.id.vs_back_camera_5_rzc_xp1_18yuanjingsuv_h:
						if (!PlatForm.isExistCameraModefrlrNoSendCmd()) {
							if (PlatForm.isExistCameraModeBnrGS4H()) {
								iCameraMode = 0x44;
								break;
							} else {
								iCameraMode = 3;
								break;
							}
						}
						break;
					case R.id.vs_back_camera4_assiline_back: // 倒车线映像
					{
						iCameraMode = 6;
					}
					break;
					case R.id.vs_back_camera4_back: { //倒车影像
						if (PlatForm.isExistCameraModeM50V()) {
							iCameraMode = 4;
							break;
						} else if (PlatForm.isExistCameraModeSBDDFFullView() || PlatForm.isExistCameraModeBoRui()) {
							iCameraMode = 3;
						} else {
							iCameraMode = 7;
						}
					}
					break;
				}
				break;
			case R.id.btn_camera_assiline:
			{
				// Sends 8 when the line is on and 7 when it is off. bIsAssiLineOn is not updated
				// here, so it must be kept in step with the unit elsewhere.
				if (bIsAssiLineOn) {
					iCameraMode = 8;
				} else {
					iCameraMode = 7;
				}
			}
			break;
			case R.id.btn_camera_back:
				switch (idViewCurrent) {
					case R.id.vs_back_camera4_assiline_back: { // 倒车线映像
						iCameraMode = 2;
					}
					break;
					case R.id.vs_back_camera4_back: { //倒车影像
						if (PlatForm.isExistCameraModeM50V()) {
							iCameraMode = 2;
						} else if (PlatForm.isExistCameraModeSBDDFFullView()) {
							iCameraMode = 0;
						} else if (PlatForm.isExistCameraModeBoRui()) {
							iCameraMode = 1;
						} else {
							iCameraMode = 3;
						}
					}
					break;
				}
				break;

			case R.id.btn_camera_all:
				switch (idViewCurrent) {
					case R.id.vs_back_camera_3:
					case R.id.vs_back_camera_3_widescreen:
					case R.id.vs_back_camera_4:
						iCameraMode = 3;
						break;
					case R.id.vs_back_camera4_kx7:
						iCameraMode = 0;
				}
				break;

			case R.id.btn_camera_rearleft: //后左摄像头
				iCameraMode = 2;
				break;
			case R.id.btn_camera_rearright:
				iCameraMode = 3;
				break;

			case R.id.btn_back_camera_1:
				// Toggles by sending the opposite of the current state held in Canbus.DATA[0x3f5].
				if (Canbus.DATA[0x3f5] == 1) {
					iCameraMode = 0;
				} else {
					iCameraMode = 1;
				}
				break;
			case R.id.lay_11_17_kayan_page1_left_mid_left: // 卡燕
			case R.id.lay_11_17_kayan_page2_mid_bottom:
				iCameraMode = 8;
				break;
			case R.id.lay_11_17_kayan_page1_left_mid_right:
			case R.id.lay_11_17_kayan_page2_mid_top:
				iCameraMode = 9;
				break;
			case R.id.lay_11_17_kayan_page1_left_top:
			case R.id.lay_11_17_kayan_page2_left:
				iCameraMode = 6;
				break;
			case R.id.lay_11_17_kayan_page1_left_bottom:
			case R.id.lay_11_17_kayan_page2_right:
				iCameraMode = 7;
				break;

			case R.id.lay_11_17_kayan_mode1:
				iCameraMode = 0;
				break;
			case R.id.lay_11_17_kayan_mode2:
				iCameraMode = 1;
				break;
			case R.id.lay_11_17_kayan_mode3:
				iCameraMode = 2;
				break;
			case R.id.lay_11_17_kayan_mode4:
				iCameraMode = 3;
				break;
			case R.id.lay_11_17_kayan_mode5:
				iCameraMode = 4;
				break;
			case R.id.lay_11_17_kayan_mode6:
				iCameraMode = 5;
				break;

			case R.id.btn_camera_standard: //高清
				iCameraMode = 1;
				break;
			case R.id.btn_camera_overlook: //俯视
				iCameraMode = 2;
				break;

			case R.id.btn_camera_wide:
			{
				if (idViewCurrent == R.id.vs_back_camera_4) {
					iCameraMode = 0;
				} else {
					if (PlatForm.isCanbusBJ40()) {
						iCameraMode = 3;
					} else {
						iCameraMode = 0;
					}
				}
			}
			break;
			case R.id.btn_camera_f_a: //前(assistance)
				iCameraMode = 0;
				break;
			case R.id.btn_camera_f_r: //前(red-light)
				iCameraMode = 1;
				break;
			case R.id.btn_camera_r_a: //后(assistance)
				iCameraMode = 2;
				break;
			case R.id.btn_camera_h_a:
				iCameraMode = 3;
				break;
			case R.id.btn_camera_v_a:
				iCameraMode = 4;
				break;
			case R.id.btn_camera_zoomin:
			case R.id.btn_pa_dorango_13_18_h_zoomin:
				iCameraMode = 0x20;
				break;

			case R.id.btn_camera_zoomout:
			case R.id.btn_pa_dorango_13_18_h_zoomout:
				iCameraMode = 0x21;
				break;
			case R.id.btn_camera_360: //360°
			{
				if (!PlatForm.isExistCameraModefrlrNoSendCmd())
				{
					iCameraMode = 4;//切换360°
				}
			}
			break;
			case R.id.btn_camera_track_rzc_xp1_18yuanjingsuv_h:
				iCameraMode = 4;//辅助线
				break;
			case R.id.btn_camera_steer_rzc_xp1_18yuanjingsuv_h:
				iCameraMode = 5;//转向
				break;
			case R.id.btn_camera_3d_rzc_xp1_18yuanjingsuv_h:
				iCameraMode = 6;//3D
				break;

			case R.id.btn_back_camera_7_pa_ram_22_h_zoomin:
				iCameraMode = 7; // 放大
				break;

			case R.id.btn_back_camera_7_pa_ram_22_h_zoomout:
				iCameraMode = 8; // 缩小
				break;

			case R.id.btn_back_camera_7_pa_ram_22_h_back:
				iCameraMode = 9; // 退出
				break;
			case R.id.btn_bc_close:
				// Only toggles the panel locally. iCameraMode stays -1, so no camera command goes
				// out.
				if (mRadarOn == 1) {
					changeRadarAreaShow(0);
				} else {
					changeRadarAreaShow(1);
				}
				break;
			case R.id.btn_bc_wide: //雷达设置->广角
				iCameraMode = 1;
				break;
			case R.id.btn_bc_standard: //雷达设置->高清
			{
				// isOD() swaps the codes that the standard and overlook buttons send, 2 and 3.
				if (bOd) {
					iCameraMode = 2;
				} else {
					iCameraMode = 3;
				}
			}
			break;
			case R.id.btn_bc_overlook: //雷达设置->俯视
			{
				if (bOd) {
					iCameraMode = 3;
				} else {
					iCameraMode = 2;
				}
			}
			break;
			case R.id.btn_bc_line:
			{
				if (bOd) {
					iCameraMode = 9;
				} else {
					iCameraMode = 0;
				}
			}
			break;
			case R.id.btn_bc_imgset: //图像设置
				showImgSet(true);
				break;
			case R.id.btn_camera_rab: //RAB
				iCameraMode = 0;
				break;
			case R.id.btn_camera_p1: //P1
				iCameraMode = 1;
				break;
			case R.id.btn_toyota_back: //倒车影像
				// Calls setCameraMode directly rather than through iCameraMode.
				FuncSet.getInst().setCameraMode(4);
				break;

			case R.id.btn_camera_mode2: //其它模式切换 0x2A
				iCameraMode = 42;
				break;

			case R.id.btn_camera_track:
				iCameraMode = 41;
				break;

			case R.id.btn_lifan820_rzc://力帆820 RZC
				if (!PlatForm.isExistCameraState4()) {
					if (Canbus.DATA[0x3f5] == 1) {
						iCameraMode = 0;
					} else {
						iCameraMode = 1;
					}
				}
				break;


			case R.id.btn_lz_volvo_xc60_10_btn: {
				iCameraMode = 0x10;
			}
			break;
			case R.id.btn_lz_volvo_xc60_10_zoomin: {
				iCameraMode = 0x11;
			}
			break;
			case R.id.btn_pa_dorango_13_18_h_back: //0x0F
				iCameraMode = 0x0F;
				break;
			case R.id.btn_pa_dorango_13_18_h_front: //前视 0x0C
				iCameraMode = 0x0C;
				break;
			case R.id.btn_pa_dorango_13_18_h_rear: //后视 0x0B
				iCameraMode = 0x0B;
				break;
			case R.id.btn_brakeset: //设置->刹车
			{
				// Sends the opposite of the brake setting held in DATA[1039], so 1 sends 2 and 2
				// sends 1. Any other value sends nothing.
				switch (Canbus.DATA[1039]) {
					case 0x01:
						Canbus.PROXY.cmd(1031, 2);
						break;
					case 0x02:
						Canbus.PROXY.cmd(1031, 1);
						break;
				}
			}
			break;

			case R.id.view_radar8://Radar8影像页
				// Opens radar settings only when they are not already open, so repeated clicks do
				// not stack them.
				if (mViewSetRadar == null) {
					showRadarSet(true);
				}
				break;

			case R.id.btn_3008_360:
				iCameraMode = 0;
				break;
			case R.id.btn_3008_front:
				iCameraMode = 1;
				break;
			case R.id.btn_3008_rear:
				iCameraMode = 2;
				break;

			case R.id.btn_mode_auto:
				iCameraMode = 0;
				break;
			case R.id.btn_mode_standard:
				iCameraMode = 1;
				break;
			case R.id.btn_mode_zoom:
				iCameraMode = 2;
				break;
			case R.id.btn_mode_180:
				iCameraMode = 3;
				break;
			case R.id.btn_rzc_15_18_ruijie_btn1:
			case R.id.btn_rzc_15_18_ruijie_btn2:
				Log.i("zl", "===============btn_rzc_15_18_ruijie_btn======iCameraMode = 23=======");
				iCameraMode = 0x17;
				break;
			case R.id.btn_rzc_tuguan_l_20_h_close_all_mode://关闭所有模式
				iCameraMode = 0x07;
				break;
			case R.id.btn_rzc_tuguan_l_20_h_vertical_parking://垂直泊车模式
				iCameraMode = 0x00;
				break;
			case R.id.btn_rzc_tuguan_l_20_h_horizontal_parking://水平泊车模式
				iCameraMode = 0x01;
				break;
			case R.id.btn_rzc_tuguan_l_20_h_horizontal_traffic://水平通车模式
				iCameraMode = 0x03;
				break;
			case R.id.btn_rzc_tuguan_l_20_h_distance_detection://车距检测模式
				iCameraMode = 0x02;
				break;
			case R.id.btn_rzc_tuguan_l_20_h_left_view_mode://左视模式
				iCameraMode = 0x05;
				break;
			case R.id.btn_rzc_tuguan_l_20_h_right_view_mode://右视模式
				iCameraMode = 0x04;
				break;
			case R.id.btn_rzc_tuguan_l_20_h_two_side_mode://双侧模式
				iCameraMode = 0x06;
				break;

			case R.id.btn_bus_back:
				if (PlatForm.isQLTCBUS()) {
					FuncSet.getInst().backVideo(0);
				}
				break;

			case R.id.btn_img_set:
				showImgSet(true);
				break;

			case R.id.ui_back_camera_7_pa_ram_22_h_sur_cam_radar_button://环视雷达
				iCameraMode = 0;
				break;
			case R.id.ui_back_camera_7_pa_ram_22_h_left_mirror_radar_button://左镜雷达
				iCameraMode = 1;
				break;
			case R.id.ui_back_camera_7_pa_ram_22_h_right_mirror_radar_button://右镜雷达
				iCameraMode = 2;
				break;
			case R.id.ui_back_camera_7_pa_ram_22_h_forward_cam_radar_button://前视摄像头
				iCameraMode = 3;
				break;
			case R.id.ui_back_camera_7_pa_ram_22_h_rear_cam_radar_button://后视摄像头
				iCameraMode = 4;
				break;
			case R.id.ui_back_camera_7_pa_ram_22_h_aux_cam2_radar_button://副摄像头
				iCameraMode = 5;
				break;
			case R.id.ui_back_camera_7_pa_ram_22_h_tailer_surround_cam_radar_button:
				iCameraMode = 6;
				break;
		}

		Log.i("hzqus", "iCameraMode = " + iCameraMode);
		// Codes 0 and up are all sent, including the 0x0B–0x44 platform-specific codes.
		if (iCameraMode >= 0) {
			FuncSet.getInst().setCameraMode(iCameraMode);

		}

		switch (id) {
			case R.id.btn_zoom:
			{
				int nInputData = 0;
				// zoom is read here but never changed, so the zoom code depends on state set
				// elsewhere.
				if (zoom == 0) {
					nInputData = 0x13;
				} else {
					nInputData = 0x12;
				}
				int[] bRet = new int[]{0x2e, 0xc6, 0x02, 0xa3, nInputData};
				Canbus.PROXY.cmd(1013, CheckSum(bRet), null, null);
			}
			break;
			case R.id.d_left_down:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x4f, 1}), null, null);
				break;
			case R.id.d_left:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x4a, 1}), null, null);
				break;
			case R.id.d_up:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x48, 1}), null, null);
				break;
			case R.id.d_down:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x49, 1}), null, null);
				break;
			case R.id.d_right:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x4b, 1}), null, null);
				break;
			case R.id.d_right_down:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x4e, 1}), null, null);
				break;
			case R.id.btn_cancle:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x44, 1}), null, null);
				break;
			case R.id.btn_start:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x45, 1}), null, null);
				break;
			case R.id.btn_back:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x46, 1}), null, null);
				break;
			case R.id.btn_v_park:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x42, 1}), null, null);
				break;
			case R.id.btn_h_park:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x43, 1}), null, null);
				break;
			case R.id.btn_pa:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x41, 1}), null, null);
				break;
			case R.id.btn_up_down:
				Canbus.PROXY.cmd(1013, CheckSum(new int[]{0x2e, 0x83, 0x02, 0x47, 1}), null, null);
				break;
			default:
				break;
		}
	}

	// 复制数据并追加校验位：除首字节外各字节之和异或0xff
	public int[] CheckSum(int[] ints) {
		int temp = 0;
		int[] data = new int[ints.length + 1];
		// The first element is the frame header and is left out of the sum.
		data[0] = ints[0];
		for (int i = 1; i < ints.length; i++) {
			data[i] = ints[i];
			temp += ints[i];
		}
		temp ^= 0xff;
		data[ints.length] = temp;
		return data;
	}

	//手动触发展开收起雷达按钮
	public void changeRadarAreaShow(final int on) {
		if (mLayCameraMode2 != null) {
			mRadarOn = on;
			if (on == 1) {
				Animation animShow = App.uiApp_BackCar.loadAnimation("right_show");
				animShow.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {

					}

					@Override
					public void onAnimationRepeat(Animation arg0) {

					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						setVisibility(mLayCamera, View.VISIBLE);
						setBackgroundResource(mBtnBcClose, R.drawable.btn_bc_show);
					}
				});
				mLayCameraMode2.startAnimation(animShow);
			} else if (on == 0) {
				Animation animShow = App.uiApp_BackCar.loadAnimation("right_miss");
				animShow.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation arg0) {

					}

					@Override
					public void onAnimationRepeat(Animation arg0) {

					}

					@Override
					public void onAnimationEnd(Animation arg0) {
						setVisibility(mLayCamera, View.GONE);
						setBackgroundResource(mBtnBcClose, R.drawable.btn_bc_hide);
					}
				});
				mLayCameraMode2.startAnimation(animShow);
			}
		}

	}

	/**
	 * The style is stored, pushed to vRadar8 and saved through FuncSet only when it changes. The
	 * views are reapplied on every call, so calling again with the same index refreshes them.
	 * Indexes other than 0–2 change no view, and nothing is shown unless both static radar views
	 * exist.
	 */
	public void setRadarStyle(int index) {

		if (iRadarStyle != index) {
			iRadarStyle = index;
			updateRadarChoice();
			if (vRadar8 != null) {
				vRadar8.initStyle(index);
			}
			FuncSet.setRadarStyle(index);
		}
		if (shadowRadarView != null && radarView != null) {
			switch (index) {
				case 0://3D
				{
					shadowRadarView.setVisibility(View.GONE);
					radarView.setVisibility(View.VISIBLE);
					showRadarView();
					radarView.setDrawSingle(false);
					// 3D draws on all sides with colorList1. 2D draws single with colorList2.
					// Style 2 uses the shadow view with colorList3.
					radarView.setWarningColorList(colorList1, true);
				}
				break;
				case 1://2D
				{
					shadowRadarView.setVisibility(View.GONE);
					radarView.setVisibility(View.VISIBLE);
					showRadarView();
					radarView.setDrawSingle(true);
					radarView.setWarningColorList(colorList2, true);
				}
				break;
				case 2: {
					shadowRadarView.setVisibility(View.VISIBLE);
					radarView.setVisibility(View.GONE);
					showShadowRadarView();
					shadowRadarView.setWarningColorList(colorList3, true);
				}
				break;
			}
		}
	}

	/**
	 * Compares screen coordinates, so x and y must be raw screen positions, not view-local ones.
	 * Edges count as inside. A null view returns false. A view not yet laid out has size 0 and
	 * matches only its own origin.
	 */
	public boolean isTouchPointInView(View view, int x, int y) {
		boolean bRet = false;
		if (view != null) {
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			int left = location[0];
			int top = location[1];
			int right = left + view.getWidth();
			int bottom = top + view.getHeight();
			if (y >= top && y <= bottom && x >= left && x <= right) {
				bRet = true;
			}
		}
		return bRet;
	}

	//关闭打开的主菜单子视图
	public boolean hidePopView() {
		boolean bRet = true;
		if (mViewSetImg != null) {
			showImgSet(false);
			mViewSetImg = null;
		} else if (mViewSetRadar != null) {
			showRadarSet(false);
			mViewSetRadar = null;
		} else if (mViewSetTrack != null) {
			showTrackSet(false);
			mViewSetTrack = null;
		} else if (mViewChoiceTrack != null) {
			showChoiceTrack(false);
			mViewChoiceTrack = null;
		} else {
			bRet = false;
		}
		return bRet;
	}
}

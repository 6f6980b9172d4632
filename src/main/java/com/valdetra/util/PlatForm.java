/*
 * Static feature queries that decide display, watermark and camera behaviour from shared
 * configuration: the customer id MyApplication.mIdCustomer, the UI id App.uiId, the platform
 * Main.mConf_PlatForm, App.isVerScreen and, above all, the canbus value in Canbus.DATA[1000]. Each
 * method matches these against fixed id lists and returns a flag or an integer type. Only
 * isNeedScale writes state, filling App.realCanbusId. Several queries build on others:
 * getCameraType uses isUIMQB, isExistImagePrompt and isAlwaysHideRadar use getCameraType,
 * isExistPanorama_Float uses isCustomerMTU, and isNeedSendTouchCanbus falls back to
 * isNeedSendTouchMoveCanbus. Results reflect the shared values at call time.
 */
package com.valdetra.util;

import android.util.Log;

import app.App;

import com.pelvoto.core.frame.app.MyApplication;
import com.pelvoto.core.ipc.module.main.Canbus;
import com.pelvoto.core.ipc.module.main.Main;
import com.pelvoto.core.util.share.ShareHandler;

import java.util.Locale;

public class PlatForm {
	/**
	 * 黑屏需要打水印
	 * */
	public static boolean isBlackScreenNeedMark() {
		// True only for customer ids 5, 7, 14 and 60; every other customer gets false.
		boolean isNeed = false;
		switch (MyApplication.mIdCustomer) {
		case 5:
		case 7:
		case 14:
		case 60:
			isNeed = true;
			break;
		default:
			break;
		}
		return isNeed;
	}

	/**
	 * 需要打水印
	 * */
	public static boolean isNeedMark() {

		boolean ret = true;

		// The result defaults to true. When ShareHandler.isShowMark() is true, the customer switch
		// is skipped and a mark is always required.
		boolean showMark = ShareHandler.isShowMark();
		if (!showMark) {

			// Otherwise the customer decides. For example, customer 6 with a Chinese ("zh") locale
			// needs a mark only on UI 14, customer 6 in any other language keeps true, and
			// unlisted customers get false.
			switch (MyApplication.mIdCustomer) {
			case 1:
				ret = App.uiId == 12;
				break;
			case 6:
				if (Locale.getDefault().getLanguage().equalsIgnoreCase("zh")) {
					if (App.uiId != 14) {
						ret = false;
					}
				}

				break;

			case 4:
			case 5:
			case 7:
			case 9:
			case 14:
			case 15:
			case 21:
			case 28:
			case 29:
			case 35:
			case 37:
			case 42:
			case 56:
			case 60:
			case 75:
				// These customers need a mark only when App.isVerScreen is false; customer 18
				// below is the reverse.
				ret = !App.isVerScreen;
				break;

			case 13:
				ret = true;
				break;
			case 18:
				ret = App.isVerScreen;
				break;
				
			case 32:
				// Customer 32 needs a mark only when the default locale language is "es", compared
				// case-insensitively.
				ret = Locale.getDefault().getLanguage().equalsIgnoreCase("es");
				break;
			default:
				ret = false;
				break;
			}

		}
		return ret;
	}

	/**
	 * 不需要打水印
	 * */
	public static boolean isNoMark() {
		// Only the low 16 bits of the canbus value are compared, so both 94 and 65630 (65536 + 94)
		// match. Customer 16 is unmarked regardless of canbus.
		return MyApplication.mIdCustomer == 16
				|| (Canbus.DATA[1000] & 0xffff) == 94;
	}

	/**
	 * 按客户、界面和平台返回类型：0、1、2
	 ***/
	public static int isUIMQB() {
		// Returns 2 for customer 63 or 94 on UI 6 or 101 with platform 6, and 1 for the same
		// customer/UI on any other platform. Everything else returns 0. The inner returns leave
		// the method directly, so the break below the UI switch runs only for other UI ids.
		switch (MyApplication.mIdCustomer) {
		case 63:
		case 94:
			switch (App.uiId) {
			case 6:
			case 101:
				switch (Main.mConf_PlatForm) {
				case 6:
					return 2;

				default:
					return 1;
				}

			default:
				break;
			}
			break;

		default:
			break;
		}

		return 0;
	}

	/**
	 * 是否显示 Dzsj 仪表盘视图
	 */
	public static boolean isDzsjClockView() {
		boolean bRet = false;
		// True only when platform 8, customer 63 or 94 and UI 6 all hold, a case that isUIMQB
		// reports as 1. Any other combination leaves false.
		switch (Main.mConf_PlatForm) {
		case 8:
			switch (MyApplication.mIdCustomer) {
			case 63:
			case 94:
				switch (App.uiId) {
				case 6:
					bRet = true;
					break;

				default:
					break;
				}
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
		return bRet;
	}

	/**
	 * 是否显示 Kyd 仪表视图
	 * */

	public static boolean isKydClockView() {
		boolean bRet = false;
		// Needs platform 6, customer 8 and UI 30 together. The switches have no default branches,
		// so any mismatch leaves bRet false.
		switch (Main.mConf_PlatForm) {
		case 6:
			switch (MyApplication.mIdCustomer) {
			case 8:
				switch (App.uiId) {
				case 30:
					bRet = true;
					break;
				}
				break;
			}
		}
		return bRet;
	}

	public static boolean isCustomerOTO() {
		boolean bRet = false;
		switch (MyApplication.mIdCustomer) {
		case 75:
			bRet = true;
			break;

		default:
			break;
		}
		return bRet;
	}
	

	/**
	 * Always returns false; no configuration is consulted.
	 */
	public static boolean isCustomerZHAN() {
		boolean bRet = false;
		return bRet;
	}

	/**
	 * 黄色蒙层代替黑色蒙层
	 */
	public static boolean isFilterBack() {
		// Always returns false; no configuration is consulted.
		boolean bRet = false;
		return bRet;
	}

	public static boolean isCustomerMTU() {
		// True for customers 5 and 60. isExistPanorama_Float relies on this for canbus 196739.
		boolean bRet = false;
		switch (MyApplication.mIdCustomer) {
		case 5:
		case 60:
			bRet = true;
			break;

		default:
			break;
		}
		return bRet;
	}

	/**
	 * 行车轨迹线最大值：部分客户为70，其余为40
	 * */
	public static int getCustomerTrackMax() {
		// 40 by default, 70 for customers 3 and 66.
		int trackMax = 40;
		switch (MyApplication.mIdCustomer) {
		case 3:
		case 66:
			trackMax = 70;
			break;

		default:
			break;
		}
		return trackMax;

	}

	/****** 按 canbus 返回倒车摄像头类型 ******/
	public static int getCameraType() {

		// 0 means the canbus value is in none of the lists. Each case group maps a set of canbus
		// values to one type number.
		int iCameraType = 0;

		switch (Canbus.DATA[1000]) {
		case 19:
		case 37:
		case 41:
		case 64:
		case 65:
		case 77:
		case 110:
		case 117:
		case 124:
		case 128:
		case 134:
		case 141:
		case 156:
		case 166:
		case 173:
		case 192:
		case 203:
		case 224:
		case 262:
		case 297:
		case 298:
		case 321:
		case 370:
		case 410:
		case 425:
		case 65578:
		case 65668:
		case 65834:
		case 65857:
		case 65906:
		case 65961:
		case 131109:
		case 131200:
		case 131316:
		case 131370:
		case 131393:
		case 131442:
		case 196824:
		case 196852:
		case 196929:
		case 262388:
		case 262465:
		case 328001:
		case 393460:
		case 393537:
		case 458996:
		case 524532:
		case 590068:
		case 590145:
		case 655681:
		case 721217:
		case 786753:
		case 852289:
		case 1638843:
		case 1769915:
		case 1835451:
		case 3342775:
			iCameraType = 3;

			// Within the type-3 group, a 1920x720 screen, read from App.getApp() at call time,
			// switches the result to 24.
			if (App.getApp().getScreenWidth() == 1920 && App.getApp().getScreenHeight() == 720) {
				// 1920 * 720
				iCameraType = 24;
			}
			break;

		case 20:
		case 63:
		case 112:
		case 65599:
		case 131092:
		case 131135:
			iCameraType = 11;
			break;

		case 108:
			iCameraType = 2;
			break;

		case 193:
		case 197:
		case 131376:
			iCameraType = 5;
			break;

		case 306:
		case 196786:
			iCameraType = 8;
			break;

		case 346:
			iCameraType = 9;
			break;

		case 65553:
		case 196768:
		case 196906:
		case 262184:
		case 262442:
		case 327697:
		case 524586:
		case 590122:
		case 655658:
		case 721194:
		case 852266:
		case 983338:
			iCameraType = 4;
			break;

		case 65714:
		case 65940:
		case 131211:
		case 196866:
		case 196873:
		case 196888:
		case 196897:
		case 328084:
		case 393496:
		case 393505:
		case 459017:
		case 917900:
			iCameraType = 7;
			break;

		case 65958:
			iCameraType = 12;
			break;

		case 131073:
		case 327720:
		case 393233:
		case 458769:
			// These four values give 16 unless isUIMQB() is 1 or 2 and the value is 131073, which
			// then stays 0. For example, 327720 always gives 16, while 131073 gives 16 only when
			// isUIMQB() returns 0.
			if (isUIMQB() >= 1) {
				if (Canbus.DATA[1000] != 131073) {
					iCameraType = 16;
				}
				break;
			} else {
				iCameraType = 16;
				break;
			}

		case 131491:
		case 262557:
		case 328099:
		case 524701:
			iCameraType = 6;
			break;

		case 196942:
			iCameraType = 23;
			break;

		case 262283:
		case 262542:
		case 393611:
		case 917923:
		case 1048995:
			iCameraType = 13;
			break;

		case 393236:
		case 393328:
		case 458772:
		case 458864:
		case 459046:
		case 524582:
		case 5046669:
			iCameraType = 10;
			break;

		case 393610:
			iCameraType = 14;
			break;

		case 589844:
			iCameraType = 15;
			break;

		case 590219:
			iCameraType = 1;
			break;

		case 655699:
			iCameraType = 18;
			break;

		case 852107:
			iCameraType = 26;
			break;

		case 852307:
			iCameraType = 19;
			break;

		case 917802:
			iCameraType = 17;
			break;

		case 1442166:
			iCameraType = 20;
			break;

		case 1507572:
			iCameraType = 28;
			break;

		case 2097526:
			iCameraType = 27;
			break;

		case 3408311:
			iCameraType = 30;
			break;

		case 3473568:
			iCameraType = 21;
			break;

		case 9372091:
			iCameraType = 31;
			break;

		case 12517815:
			iCameraType = 29;
			break;

		case 12779972:
			iCameraType = 25;
			break;

		case 13369797:
			iCameraType = 32;
			break;

		case 13631940:
			iCameraType = 22;
			break;

		default:
			break;
		}
		return iCameraType;
	}
	
	


	/**
	 * 倒车时是否自行退出全景
	 */
	public static boolean isToyotaSelfExitQuanjing() {

		boolean isExit = false;

		// Both checks must pass: camera type 10 or 11, and canbus 459046 or 524582. Both of those
		// values map to type 10 in getCameraType, so the canbus check alone decides.
		switch (PlatForm.getCameraType()) {
		case 10:
		case 11:
			switch (Canbus.DATA[1000]) {
			case 459046:
			case 524582:
				isExit = true;
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}

		return isExit;

	}

	/**
	 * <pre>
	 * 老浮窗界面
	 * </pre>
	 */
	public static boolean isFloatScreenType1() {
		boolean isOldStyle = false;
		// Matches its own five canbus values. None of them overlaps the list in
		// isFloatScreenType2.
		switch (Canbus.DATA[1000]) {
		case 65719:
		case 65786:
		case 131255:
		case 262287:
		case 3342775:
			isOldStyle = true;
			break;

		default:
			isOldStyle = false;
			break;
		}

		return isOldStyle;
	}

	/**
	 * <pre>
	 * 老浮窗界面
	 * </pre>
	 */
	public static boolean isFloatScreenType2() {
		boolean isOldStyle = false;
		switch (Canbus.DATA[1000]) {
		case 131215:
		case 131405:
		case 589967:
			isOldStyle = true;
			break;
		case 143:
		case 65679:
			// 143 and 65679 count only for customer 21.
			if (MyApplication.mIdCustomer == 21) {
				isOldStyle = true;
			}
			break;

		default:
			isOldStyle = false;
			break;
		}

		return isOldStyle;
	}

	/**
	 * 判断是否存在全景
	 */

	public static boolean isExistPanorama_Float() {

		// true为存在，false为不存在

		boolean isExist = true;

		// Checked in order. Customer 11, or Canbus.DATA[1009] equal to 2, forces true before
		// App.realCanbusId is read. Next, realCanbusId 1638644 forces false. Only then is the
		// canbus list consulted. realCanbusId is filled by isNeedScale while it is -1.
		if (MyApplication.mIdCustomer == 11 || Canbus.DATA[1009] == 2) {
			isExist = true;
		} else if (App.realCanbusId == 1638644) {
			isExist = false;
		} else {

			// Listed values keep the initial true; unlisted ones give false.
			switch (Canbus.DATA[1000]) {
			case 290:
			case 368:
			case 436:
			case 65542:
			case 65719:
			case 65786:
			case 65856:
			case 65958:
			case 131152:
			case 131173:
			case 131211:
			case 131215:
			case 131255:
			case 131394:
			case 131396:
			case 131403:
			case 131405:
			case 131478:
			case 196866:
			case 196873:
			case 196930:
			case 262283:
			case 262287:
			case 262466:
			case 262542:
			case 262557:
			case 327935:
			case 393268:
			case 393296:
			case 393611:
			case 458804:
			case 458832:
			case 458853:
			case 459017:
			case 524701:
			case 589967:
			case 590219:
			case 655615:
			case 721220:
			case 786756:
			case 852107:
			case 917900:
			case 917923:
			case 1048995:
			case 1966475:
			case 3342775:
			case 14025143:

				break;

			// 此车型区分配置有无
			case 196739:
				isExist = isCustomerMTU();
				break;

			// 竖屏时不存在全景
			case 414:
			case 65944:
			case 131480:
			case 197016:
				// Three of these four values are also the isQLTCBUS list. For this group, panorama
				// exists only when App.isVerScreen is false.
				isExist = !App.isVerScreen;
				break;

			default:
				isExist = false;
				break;
			}
		}
		return isExist;
	}

	/**
	 * <pre>
	 * 倒车时有浮窗
	 * </pre>
	 */
	public static boolean isExistFloatWhenBackCar() {

		boolean isExist = false;

		// Every value listed here also appears in the true list of isExistPanorama_Float.
		switch (Canbus.DATA[1000]) {
		case 436:
		case 131211:
		case 196866:
		case 196873:
		case 262542:
		case 458804:
		case 459017:
		case 590219:
		case 917900:
		case 917923:
		case 1048995:

			isExist = true;
			break;

		default:
			break;
		}

		return isExist;
	}

	/**
	 * <pre>
	 * 倒车摄像头切换全景--不发送切换命令
	 * </pre>
	 */
	public static boolean isExistCameraModefrlrNoSendCmd() {

		boolean isExist = false;

		// Only canbus 65714 matches, which getCameraType maps to type 7.
		switch (Canbus.DATA[1000]) {
		case 65714:

			isExist = true;
			break;

		default:
			break;
		}
		return isExist;
	}

	/**
	 * <pre>
	 * 倒车摄像头切换全景-不下发显示
	 * </pre>
	 */
	public static boolean isExistCameraModefrlrNoHighlight() {

		boolean isExist = false;

		// 262283 and 393496 also answer true in the single-value camera-mode lookups below.
		switch (Canbus.DATA[1000]) {

		case 131211:
		case 196873:
		case 262283:
		case 393496:
		case 393611:
		case 459017:
		case 524586:
		case 590122:
		case 655658:
		case 721194:
		case 917900:
		case 983338:

			isExist = true;
			break;

		default:
			break;
		}
		return isExist;
	}

	/**
	 * <pre>
	 * 倒车摄像头切换博睿自带
	 * </pre>
	 */
	public static boolean isExistCameraModeBoRui() {
		boolean isExist = false;

		switch (Canbus.DATA[1000]) {
		case 262283:
			isExist = true;
			break;

		default:
			break;
		}
		return isExist;
	}

	/**
	 * <pre>
	 * 倒车摄像头切换M50V
	 * </pre>
	 */
	public static boolean isExistCameraModeM50V() {
		boolean isExist = false;

		// Both values map to camera type 13 in getCameraType.
		switch (Canbus.DATA[1000]) {
		case 917923:
		case 1048995:
			isExist = true;
			break;

		default:
			break;
		}
		return isExist;
	}

	/**
	 * <pre>
	 * 倒车摄像头切换全景前置
	 * </pre>
	 */
	public static boolean isExistCameraModeSBDDFFullView() {
		boolean isExist = false;

		switch (Canbus.DATA[1000]) {
		case 262542:
			isExist = true;
			break;

		default:
			break;
		}
		return isExist;
	}

	/**
	 * <pre>
	 * 倒车摄像头切换GS4H
	 * </pre>
	 */
	public static boolean isExistCameraModeBnrGS4H() {
		boolean isExist = false;
		switch (Canbus.DATA[1000]) {
		case 393496:
			isExist = true;
			break;

		default:
			break;
		}
		return isExist;
	}

	/**
	 * <pre>
	 * 是否存在雷达选项
	 * </pre>
	 */
	public static boolean isExistRadarMenu() {

		boolean isExist = false;

		// Both groups also depend on the customer. Values 1, 2, 51 and 131123 need customer 21,
		// while 17, 40, 44 and 45 accept customer 21 or 3. Everything else is false.
		switch (Canbus.DATA[1000]) {
		case 1:
		case 2:
		case 51:
		case 131123:
			if (MyApplication.mIdCustomer == 21) {
				isExist = true;

			}
			break;

		case 17:
		case 40:
		case 44:
		case 45:
			if (MyApplication.mIdCustomer == 21
					|| MyApplication.mIdCustomer == 3) {
				isExist = true;

			}
			break;

		default:
			break;
		}

		return isExist;
	}

	/**
	 * <pre>
	 * 存在文字提醒
	 * </pre>
	 */
	public static boolean isExistTextPrompt() {
		boolean isExist = false;

		// Customer 3 needs canbus 108, which getCameraType maps to type 2. Customers 23 and 66
		// always get true.
		switch (MyApplication.mIdCustomer) {
		case 3:
			if (Canbus.DATA[1000] == 108) {
				isExist = true;
			}
			break;
		case 23:
		case 66:
			isExist = true;
			break;

		default:
			break;
		}

		return isExist;
	}

	/**
	 * <pre>
	 * 	存在图片提醒
	 * </pre>
	 */
	public static boolean isExistImagePrompt() {
		boolean isExist = false;
		// Only customer 4 can get true. The listed canbus values are excluded, and any other value
		// still fails when getCameraType() returns 6.
		if (MyApplication.mIdCustomer == 4) {

			switch (Canbus.DATA[1000]) {
			case 152:
			case 165:
			case 193:
			case 197:
			case 304:
			case 131376:
				break;

			default:
				if (getCameraType() != 6) {
					isExist = true;

				}

				break;
			}
		}

		return isExist;
	}

	/**
	 * <pre>
	 * 特殊存在倒车提示
	 * </pre>
	 * 
	 * **/
	public static boolean isExistRightModePrompt() {
		boolean isExist = false;

		switch (Canbus.DATA[1000]) {
			case 128:
			case 131200:
				isExist = true;
				break;

			default:
				break;

			}

		return isExist;
	}

	/**
	 * 196786 is mapped to camera type 8 in getCameraType.
	 */
	public static boolean isExistCameraState4() {
		boolean isExist = false;
		switch (Canbus.DATA[1000]) {
		case 196786:
			isExist = true;

			break;

		default:
			break;
		}

		return isExist;
	}

	/**
	 * 是否是BJ40专用canbus
	 * */
	public static boolean isCanbusBJ40() {
		return Canbus.DATA[1000] == 196824;
	}

	public static boolean isQLTCBUS() {
		boolean isExist = false;

		switch (Canbus.DATA[1000]) {
		case 65944:
		case 131480:
		case 197016:

			isExist = true;
			break;

		default:
			break;
		}

		return isExist;
	}

	static public boolean isABRZCTianLai() {
		boolean isExist = false;

		// Canbus 190 counts only for customer 38.
		switch (Canbus.DATA[1000]) {
		case 190: {
			if (MyApplication.mIdCustomer == 38) {
				isExist = true;
			}
		}
		break;

		default:
			break;
		}
		return isExist;
	}

	/**
	 * <pre>
	 * 需要通过 canbus 发送 360 触摸。
	 * </pre>
	 * **/

	public static boolean isNeedSendTouchCanbus() {
		// The canbus value is logged on every call, before the lookup.
		Log.i("zl", "===isNeedSendTouchCanbus===" + Canbus.DATA[1000]);
		boolean isExist = false;

		switch (Canbus.DATA[1000]) {
		case 61441:
		case 524568:
		case 524609:
		case 589894:
		case 655472:
		case 1442166:
		case 1966475:
		case 2031910:
		case 2097526:
		case 12779972:
		case 13369797:
			isExist = true;
			break;

		default:
			// Values not in the list defer to isNeedSendTouchMoveCanbus, so 8847799 also yields
			// true here.
			isExist = isNeedSendTouchMoveCanbus();
			break;
		}
		return isExist;
	}

	/*** 需要发送滑动触摸的车型 ***/
	public static boolean isNeedSendTouchMoveCanbus() {
		boolean isExist = false;
		switch (Canbus.DATA[1000]) {
		case 8847799:
			isExist = true;
			break;

		default:
			break;
		}

		return isExist;
	}

	/**
	 * <pre>
	 * 部分车型按下/抬起 值颠倒：1 按下，0 抬起
	 * </pre>
	 * **/
	public static boolean isDown1AndUp0() {
		boolean isExist = false;

		// 61441 is also in the isNeedSendTouchCanbus list, so that value gets both behaviours.
		switch (Canbus.DATA[1000]) {
		case 61441:
			isExist = true;
			break;

		default:
			break;
		}

		return isExist;
	}

	/**
	 * 自身车机转向，改变X,Y
	 * **/
	public static boolean isSelfReverse() {
		boolean isExit = false;
		switch (Canbus.DATA[1000]) {
		case 458804:
			isExit = true;
			break;

		default:
			break;
		}
		return isExit;
	}

	public static boolean isRZC17CRVH() {
		switch (Canbus.DATA[1000]) {
		case 917802:
			return true;
		default:
			break;
		}
		return false;
	}

	/**
	 * 是否需要发送360触摸
	 * **/
	public static boolean is360NeedSendTouch() {
		// Reads Main.DATA[81] rather than the canbus value; only the exact value 1 gives true.
		return (Main.DATA[81] == 1);
	}

	public static boolean isCanbusRadar16() {
		boolean isExist = false;
		switch (Canbus.DATA[1000]) {
		case 17:
		case 65553:
		case 196625:
		case 327697:
			isExist = true;
			break;

		default:
			isExist = false;
			break;
		}

		return isExist;
	}

	/**
	 * <pre>
	 * 360系统界面是否需要缩放
	 * </pre>
	 * 
	 * **/
	public static boolean isNeedScale() {
		// App.realCanbusId is filled from Canbus.DATA[1000] only while it is -1. Once set, this
		// method no longer picks up canbus changes, and isExistPanorama_Float reads the same
		// field.
		if (App.realCanbusId == -1)
			App.realCanbusId = Canbus.DATA[1000];

		boolean isScale = false;
		switch (App.realCanbusId) {
		case 786752:
			isScale = true;
			break;

		default:
			break;
		}

		return isScale;
	}

	public static boolean isAYATS() {
		boolean bRet = false;

		// 50, 284 and 381 count only for customer 31.
		switch (Canbus.DATA[1000]) {
		case 50:
		case 284:
		case 381:
			if (MyApplication.mIdCustomer == 31)
				bRet = true;
			break;

		default:
			break;
		}
		return bRet;
	}

	/************************************** 行车视频设置隐藏轨迹 **/
	static public boolean isAlwaysHideTrack() {
		boolean isAlways = false;
		// 3408311 is also the only canbus value mapped to camera type 30, which isAlwaysHideRadar
		// checks, so both hide flags turn on together.
		switch (Canbus.DATA[1000]) {
		case 3408311:
			isAlways = true;
			break;

		default:
			break;
		}
		return isAlways;
	}

	/************************************** 行车视频设置隐藏雷达 **/
	static public boolean isAlwaysHideRadar() {
		boolean isAlways = false;
		if (getCameraType() == 30) {
			isAlways = true;
		}
		return isAlways;
	}

}

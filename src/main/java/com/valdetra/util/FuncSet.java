/*
 * Handles the reverse-camera image levels and sends control commands to other modules through the
 * Main, Canbus and Sound proxies. At construction, init picks the midpoint table MID, and
 * sometimes a step table, from the platform, ShareHandler checks, the customer id and CAN data.
 * getBspVal then turns user levels of 0–20 into hardware values as midpoint minus (10 - level)
 * times step. User levels are stored in the backcar_images_set preferences, with defaults taken
 * from the imgdef system property, and saveFlash writes the converted values through
 * ControlNative.
 */
package com.valdetra.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import app.App;

import com.pelvoto.core.frame.app.MyApplication;
import com.pelvoto.core.ipc.module.main.Canbus;
import com.pelvoto.core.ipc.module.main.Main;
import com.pelvoto.core.ipc.module.main.Sound;
import com.pelvoto.core.util.IpcUtil;
import com.pelvoto.core.util.share.ShareHandler;
import com.valdetra.jni.ControlNative;

public class FuncSet {
	static final int RANGE = 20;
	/**
	 * Step multipliers are ordered brightness, saturation, contrast. The UNIT_5009 and UNIT_6025
	 * arrays are not final because init can swap in another table.
	 */
	static int[] UNIT_5009 = { 4, 4, 4 };
	static int[] UNIT_6025 = { 4, 8, 4 };
	static int[] UNIT_6025_2850 = { 6, 3, 4 };
	
	static final int[] UNIT_2825 = { 6, 4, 6 };

	/**
	 * Candidate midpoint tables in the same order; init points MID at one of them by reference.
	 */
	static final int[] MID_SYU = { 112, 128, 134 };
	static final int[] MID_FXT = { 96, 132, 138 };
	static final int[] MID_SHA = { 104, 128, 138 };
	static final int[] MID_SBD = { 128, 128, 122 };
	static final int[] MID_YG = { 136, 116, 118 };
	static final int[] MID_PCBA = { 104, 128, 134 };
	static final int[] MID_ZYC = { 100, 128, 134 };
	static final int[] MID_ZYC_ACCORD9 = { 124, 128, 134 };
	static final int[] MID_ZX = { 104, 140, 138 };
	static final int[] MID_DCE = { 124, 120, 122 };
	static final int[] MID_CXJ = { 112, 128, 134 };
	static final int[] MID_ZAT = { 132, 112, 128 };
	static final int[] MID_KSH = { 96, 160, 130 };
	static final int[] MID_MTU = { 112, 144, 134 };
	static final int[] MID_KQ = { 128, 128, 102 };
	static final int[] MID_KYD = { 108, 124, 120 };
	static final int[] MID_SMS = { 112, 128, 128 };
	static final int[] MID_AIY = { 110, 116, 118 };
	static final int[] MID_RL = { 128, 128, 146 };

	/**
	 * Active midpoint table, shared by all instances. It starts equal to MID_SYU.
	 */
	static int[] MID = { 112, 128, 134 };
	
	static int[] MID_360VGA_MTU = { 112, 144, 134 };

	static int[] MID_8288_SYU = { 10, 10, 10 };

	static int[] MID_2825_SYU_5009 = { 128, 76, 64 };
	static int[] MID_2825_HBS_5009 = { 116, 56, 76 };
	static int[] MID_2825_SYU_6025 = { 128, 76, 80 };
	static int[] MID_2850_SYU_6025 = { 0, 80, 80 };
	static int[] MID_2825VGA_MTU = { 100, 56, 56 };

	static int[] MID_9992_SYU = { 217, 160, 130 };
	
	static final int[] UNIT_PR2000 = { 10, 10, 10 };
	static int[] MID_PR2000_SYU = { 128, 136, 136 };

	/**
	 * Creating the singleton runs init when the class loads, so Main, Canbus and the customer id
	 * need their values by then for the right tables to be chosen.
	 */
	private static FuncSet instance = new FuncSet();

	public static FuncSet getInst() {
		return instance;
	}

	public int[] sSystemHighVal = new int[2];
	AdjustColorCompute mColorCompute;

	public FuncSet() {
		init();
	}

	/**
	 * init only ever replaces UNIT_5009 and UNIT_6025 and never restores them, so a later call
	 * keeps any replacement. For example, platform 6 with neither Tp check and is6322 true sets
	 * the step table to {10,10,10} and MID to {128,136,136}.
	 */
	public void init() {
		boolean bTp2825 = ShareHandler.isTp2825();
		boolean bTp2850 = ShareHandler.isTp2850();
		if (ShareHandler.isInclude8288A(MyApplication.mIdPlatForm)) {
			MID = MID_8288_SYU;
		} else {
			switch (Main.mConf_PlatForm) {
			case 6:
			case 8:
				if (bTp2825) {
					MID = MID_2825_SYU_6025;
				} else if (bTp2850) {
					MID = MID_2850_SYU_6025;
				} else {
					if (ShareHandler.is6322()) {
						UNIT_6025 = UNIT_PR2000;
						MID = MID_PR2000_SYU;
					} else {
						MID = MID_9992_SYU;
					}
				}
				break;
			default:
				if (bTp2825) {
					UNIT_5009 = UNIT_2825;
					switch (MyApplication.mIdCustomer) {
					case 86:
						MID = MID_2825_HBS_5009;
						break;
					case 5:
					case 60:
						// DATA[81] equal to 1 selects the alternative table for customers 5 and
						// 60. The same check is repeated in the non-2825 branch below.
						if (Main.DATA[81] == 1) {
							MID = MID_2825VGA_MTU;
						} else {
							MID = MID_2825_SYU_5009;
						}
						break;
					default:
						MID = MID_2825_SYU_5009;
						break;
					}
				} else {
					switch (MyApplication.mIdCustomer) {
					case 6:
						switch (Canbus.DATA[1000]) {
						case 37:
						case 41:
						case 42:
						case 59:
						case 77:
						case 262:
						case 410:
						case 65578:
						case 131109:
							MID = MID_ZYC_ACCORD9;
							break;
						default:
							MID = MID_ZYC;
							break;
						}
						break;
					case 9:
						MID = MID_PCBA;
						break;
					case 11:
						MID = MID_ZX;
						break;
					case 3:
						MID = MID_SHA;
						break;
					case 4:
						MID = MID_YG;
						break;
					case 5:
					case 60:
						if (Main.DATA[81] == 1) {
							MID = MID_360VGA_MTU;
						} else {
							MID = MID_MTU;
						}
						break;
					case 13:
						MID = MID_SBD;
						break;
					case 18:
						MID = MID_ZAT;
						break;
					case 30:
						MID = MID_FXT;
						break;
					case 10:
						MID = MID_CXJ;
						break;
					case 29:
						MID = MID_KSH;
						break;
					case 14:
						MID = MID_DCE;
						break;
					case 15:
						MID = MID_KQ;
						break;
					case 8:
						MID = MID_KYD;
						break;
					case 49:
						MID = MID_SMS;
						break;
					case 31:
						MID = MID_AIY;
						break;
					case 7:
						MID = MID_RL;
						break;
					default:
						MID = MID_SYU;
						break;
					}
				}
				break;
			}

		}
	}

	/**
	 * Platforms 6 and 8 use {6,3,4} when the Tp2850 check holds and the possibly replaced
	 * UNIT_6025 otherwise; every other platform uses UNIT_5009.
	 */
	public static int[] getFixUNIT() {
		int[] unit = null;
		switch (Main.mConf_PlatForm) {
		case 6:
		case 8:
			if (ShareHandler.isTp2850()) {
				unit = UNIT_6025_2850;
			} else {
				unit = UNIT_6025;
			}
			break;
		default:
			unit = UNIT_5009;
			break;
		}
		return unit;
	}

	/* 后排静音 */
	public static void setBackMuteSwitch(int i) {
		Sound.PROXY.cmd(13, new int[] { i }, null, null);
	}

	/**
	 * A call with a single int picks this fixed-arity overload over the varargs one, so it logs
	 * before sending command 1005.
	 */
	public void setCameraMode(int var) {

		Log.i("hzq", "mode = " + var);
		Canbus.PROXY.cmd(1005, new int[] { var },
				null, null);

	}

	/**
	 * setCameraMode
	 * 
	 * @param var
	 *            设置全景模式
	 * */

	public void setCameraMode(int... var) {
		Canbus.PROXY.cmd(1005, var, null, null);
	}

	public void backVideo(int b) {
		Canbus.PROXY.cmd(1, new int[] { b }, null,
				null);
	}

	public void setQuanJing(int b) {
		Canbus.PROXY.cmd(1003, new int[] { b }, null,
				null);
	}

	public void send360Touch(int touch, int x, int y) {
		Canbus.PROXY.cmd(1029, new int[] { touch, x, y }, null,
				null);
	}

	// the first value is always sent as 0
	public void send360TouchLY(int touch, int x, int y) {
		Canbus.PROXY.cmd(2, new int[] { 0, x, y }, null, null);
	}

	/**
	 * 准备退出待机, 显示大UI
	 */
	public static void exitStandBy() {
		// new int[1] sends {0}, whereas setStandBy sends {2} with the same command.
		Main.PROXY.cmd(18, new int[1], null, null);
	}

	void setRadarOn(int value) {
		Main.PROXY.cmd(5, new int[] { value }, null, null);
	}

	void setTrackOn(int value) {
		Main.PROXY.cmd(6, new int[] { value }, null, null);
	}

	void setMirrorOn(int value) {
		Main.PROXY.cmd(7, new int[] { value }, null, null);
	}

	public void jumpPage(int val) {
		Main.PROXY.cmd(24, new int[] { val }, null, null);
	}

	public void joinReverse(int val) {
		Main.PROXY.cmd(37, new int[] { val }, null, null);
	}

	public void send360Key(int val) {
		Main.PROXY.cmd(67, new int[] { val }, null, null);
	}

	@Deprecated
	public void cancelJYTCar() {
		// Sends exactly what joinReverse(1) sends.
		Main.PROXY.cmd(37, new int[] { 1 }, null, null);
	}

	public void resetARM() {
		Main.PROXY.cmd(19, new int[] { 1, 2 }, null, null);
	}

	// ---- 不同尺寸下都能正确操作触摸的方案, 此方法, 分辨率需要和主控保持一只 ----
	public void sendMcuTouch(MotionEvent event) {
		// Coordinates are truncated to ints unless size setting is supported. In that case calc_x
		// and calc_y remap them and the results are rounded.
		int x = (int) event.getX(), y = (int) event.getY();
		if (App.getApp().isSupportSizeSet()) {
			x = Math.round(calc_x(event.getX()));
			y = Math.round(calc_y(event.getY()));
		}
		Main.PROXY.cmd(56, new int[] { event.getAction(),
				x, y }, null, null);
	}

	/**
	 * 准备进入待机, 隐藏大UI
	 */
	public static void setStandBy() {
		Main.PROXY.cmd(18, new int[] { 2 }, null, null);
	}

	/**
	 * 在800x480分辨率缩放,发送坐标的方法
	 * 
	 * @param event
	 * @param width
	 *            : 当前页面的width(px)
	 * @param height
	 *            : 当前页面的height(px)
	 */
	public void sendMcuTouch800x480(MotionEvent event, int width, int height) {
		int x = (int) event.getX(), y = (int) event.getY();
		if (App.getApp().isSupportSizeSet()) {
			x = Math.round(calc_x(event.getX()));
			y = Math.round(calc_y(event.getY()));
		}
		// Scales to an 800x480 grid with truncation, e.g. x 512 on a width of 1024 gives 400.
		// Width and height must be nonzero.
		x = x * 800 / width;
		y = y * 480 / height;
		Main.PROXY.cmd(56, new int[] { event.getAction(),
				x, y }, null, null);
	}

	// ---- 摄像头画面 ----
	public void saveFlash() {
		// Values are written only while Main.DATA[1] is 0. On the 8288A path the raw 0–20 levels
		// are written; otherwise the converted values are.
		if (Main.DATA[1] == 0) {
			int[] val;
			if (ShareHandler.isInclude8288A(MyApplication.mIdPlatForm)) {
				val = getSaveVal();
			} else {
				val = getBspVal(getSaveVal());
			}

			ControlNative.getInstance().fyt_vehicle_write(
					new byte[] { 32, (byte) val[0] }, 2);
			// Contrast (index 2) goes with 33 and saturation (index 1) with 34. The byte cast
			// keeps only the low 8 bits, so 217 is written as -39.
			ControlNative.getInstance().fyt_vehicle_write(
					new byte[] { 33, (byte) val[2] }, 2);
			ControlNative.getInstance().fyt_vehicle_write(
					new byte[] { 34, (byte) val[1] }, 2);
		}
	}

	public void setImage(int intBrightness, int intSaturation, int intContrast) {
		if (ShareHandler.isInclude8288A(MyApplication.mIdPlatForm)) {
			// 若是8288A，无需转换，可直接使用
			Main.PROXY.cmd(
					36,
					new int[] { 1, intBrightness, intSaturation, intContrast },
					null, null);
		} else {
			// The leading 1 in command 36 is sent on both paths. The raw levels, not the converted
			// ones, are what saveVal stores afterwards.
			int[] tmp = getBspVal(new int[] { intBrightness, intSaturation,
					intContrast });
			Main.PROXY.cmd(36, new int[] { 1,
					tmp[0], tmp[1], tmp[2] }, null, null);
		}
		saveVal(intBrightness, intSaturation, intContrast);
	}

	int[] getBspVal(int[] val) {
		int[] shade = new int[3];
		if (val != null && val.length >= 3) {
			// Example with MID_SYU and steps {4,4,4}: levels {15,10,5} become 112+20 = 132, 128
			// and 134-20 = 114. Input that is null or shorter than 3 returns {0,0,0}.
			shade[0] = MID[0] - (10 - val[0]) * getFixUNIT()[0];
			shade[1] = MID[1] - (10 - val[1]) * getFixUNIT()[1];
			shade[2] = MID[2] - (10 - val[2]) * getFixUNIT()[2];
		}
		return shade;
	}

	public void setDefault() {
		String strImgDef = SystemProperties.get("ro.fyt.imgdef", "");
		String[] strSplits = null;
		if (!TextUtils.isEmpty(strImgDef)) {
			strSplits = strImgDef.split(",");
		}

		int brightnessDefault = 10;
		int saturationDefault = 10;
		int contrastDefault = 10;
		// Parsed defaults outside 0–20 fall back to 10; a property that is missing or fails the
		// check keeps 10 for all three.
		if (IpcUtil.strsOk(strSplits, 3)) {
			try {
				brightnessDefault = Integer.parseInt(strSplits[0]);
				saturationDefault = Integer.parseInt(strSplits[1]);
				contrastDefault = Integer.parseInt(strSplits[2]);
			} catch (Exception e) {
				brightnessDefault = 10;
				saturationDefault = 10;
			}

			if (brightnessDefault > 20 || brightnessDefault < 0) {
				brightnessDefault = 10;
			}
			if (saturationDefault > 20 || saturationDefault < 0) {
				saturationDefault = 10;
			}
			if (contrastDefault > 20 || contrastDefault < 0) {
				contrastDefault = 10;
			}
		}

		setImage(brightnessDefault, saturationDefault, contrastDefault);
	}

	public void saveVal(int bright, int saturation, int contrast) {
		SharedPreferences sp = App.getApp().getSharedPreferences(
				"backcar_images_set", Context.MODE_PRIVATE);
		// commit writes synchronously and blocks the caller until the preferences are on disk.
		sp.edit().putInt("bright", bright).putInt("saturation", saturation)
				.putInt("contrast", contrast).commit();
	}

	public int[] getSaveVal() {
		SharedPreferences sp = App.getApp().getSharedPreferences(
				"backcar_images_set", Context.MODE_PRIVATE);

		String strImgDef = SystemProperties.get("ro.fyt.imgdef", "");
		String[] strSplits = null;
		if (!TextUtils.isEmpty(strImgDef)) {
			strSplits = strImgDef.split(",");
		}

		int brightnessDefault = 10;
		int saturationDefault = 10;
		int contrastDefault = 10;
		if (IpcUtil.strsOk(strSplits, 3)) {
			try {
				brightnessDefault = Integer.parseInt(strSplits[0]);
				saturationDefault = Integer.parseInt(strSplits[1]);
				contrastDefault = Integer.parseInt(strSplits[2]);
			} catch (Exception e) {
				brightnessDefault = 10;
				saturationDefault = 10;
			}

			if (brightnessDefault > 20 || brightnessDefault < 0) {
				brightnessDefault = 10;
			}
			if (saturationDefault > 20 || saturationDefault < 0) {
				saturationDefault = 10;
			}
			if (contrastDefault > 20 || contrastDefault < 0) {
				contrastDefault = 10;
			}
		}

		// Stored levels take precedence, and the imgdef defaults apply only to missing keys. Both
		// are range-checked again, so out-of-range stored values also become 10.
		int b = sp.getInt("bright", brightnessDefault), s = sp.getInt(
				"saturation", saturationDefault), c = sp.getInt("contrast",
				contrastDefault);

		if (b > 20 || b < 0) {
			b = 10;
		}
		if (s > 20 || s < 0) {
			s = 10;
		}
		if (c > 20 || c < 0) {
			c = 10;
		}
		return new int[] { b, s, c };
	}

	/**
	 * Returns the unsigned value 0–255, e.g. the byte 0x90 (-112) gives 144.
	 */
	public static int byte2int(byte data) {
		int iDest = 0;
		if ((data & 0x80) == 0)
			iDest = data;
		else {
			iDest = data & 0xff;
		}
		return iDest;
	}

	// ---- support for high settings ----
	// 获取高级设置的值
	public int[] getSaveHighVal() {
		SharedPreferences sp = App.getApp().getSharedPreferences(
				"backcar_images_set", Context.MODE_PRIVATE);
		// Both high values default to 10 and are not range-checked here.
		int hb = sp.getInt("high_bright", 10);
		int hc = sp.getInt("high_contrast", 10);

		return new int[] { hb, hc };
	}

	// 保存高级设置的值
	public void saveHighVal(int bright, int contrast) {
		SharedPreferences sp = App.getApp().getSharedPreferences(
				"backcar_images_set", Context.MODE_PRIVATE);
		sp.edit().putInt("high_bright", bright)
				.putInt("high_contrast", contrast).commit();
	}

	static public int getRadarStyle() {
		return App.getApp()
				.getSharedPreferences("backcar_images_set", Context.MODE_PRIVATE)
				.getInt("radar_style", 0);
	}

	static public void setRadarStyle(int index) {
		SharedPreferences sp = App.getApp().getSharedPreferences(
				"backcar_images_set", Context.MODE_PRIVATE);
		sp.edit().putInt("radar_style", index).commit();
	}

	boolean isAndroidBooted() {
		// Only the exact string "yes" counts as booted; a missing property reads as "no".
		return SystemProperties.get("sys.android_booted", "no").equals("yes");
	}

	// 获取系统高级设置的值
	void readSystemhighVal() {
		String s_luminance = SystemProperties.get("sys.gdsp_lut.luminance",
				"10");
		String s_contrast = SystemProperties.get("sys.gdsp_lut.contrast", "10");
		// Integer.valueOf throws on a non-numeric property. The array is replaced rather than
		// written into, so earlier references keep the old values.
		sSystemHighVal = new int[] { Integer.valueOf(s_luminance),
				Integer.valueOf(s_contrast) };
	}

	// 设置并保存高级设置的值
	public void setHighVal(int bright, int contrast,boolean isSave) {
		// The color helper is created on first use. Its three steps run in this order on every
		// call, and the preferences are saved only afterwards and only when isSave is true.
		if (mColorCompute == null) {
			mColorCompute = new AdjustColorCompute(App.getApp());
		}
		mColorCompute.computeLUTData(bright, contrast);
		mColorCompute.extendXRGBData();
		mColorCompute.writeToFile();
		if (isSave){
			saveHighVal(bright, contrast);
		}
	}

	public float calc_x(float x) {
		// Undoes a centered scale plus an offset. With width 1000, scale 0.8 and offset 0, the
		// scaled width is 800 and the start is 100, so x 100 maps to 0 and x 500 stays 500. Points
		// outside that area map below 0 or past the width.
		float x_scaled = App.getApp().getScreenWidth() * App.track_scaleX;
		float x_posed = (App.getApp().getScreenWidth() * (1 - App.track_scaleX))
				/ 2 + App.track_posX;
		float x_fianl = (x - x_posed) / x_scaled * App.getApp().getScreenWidth();
		return x_fianl;
	}

	public float calc_y(float y) {
		// Same inverse mapping as calc_x, using the screen height, track_scaleY and track_posY.
		float y_scaled = App.getApp().getScreenHeight() * App.track_scaleY;
		float y_posed = (App.getApp().getScreenHeight() * (1 - App.track_scaleY)) 
				/ 2 + App.track_posY;
		float y_fianl = (y - y_posed) / y_scaled * App.getApp().getScreenHeight();
		return y_fianl;
	}
}

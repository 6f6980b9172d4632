package com.pelvoto.core.ipc.module.main;

import android.os.SystemProperties;

import com.pelvoto.core.ipc.module.Module;
import com.pelvoto.core.ipc.module.ModuleProxy;
import com.pelvoto.core.ipc.module.UiNotifyEvent;
import com.pelvoto.core.util.HandlerUI;

import java.util.ArrayList;

/**
 * The Main module: reversing, signal, radar, standby, lock and prompt state of the head unit.
 */
public class Main extends Module {
	public static final int[] DATA = new int[200];
	/**
	 * The 16 radar probes in the order the radar views draw them; App.updateRadarData fills it.
	 */
	public static final int[] DATA_RADAR = new int[16];
	public static final ModuleProxy PROXY = new ModuleProxy(MODULE_MAIN);
	public static final UiNotifyEvent mUiNotifyEvent = new UiNotifyEvent();
	public static int mConf_PlatForm;
	public static String naviPackageName = "";
	public static int mVideoChannelCurrent;
	public static ArrayList<String> sArrayDebugBackCar = new ArrayList<String>();

	private static final Main INSTANCE = new Main();

	private Main() {
		super(MODULE_MAIN, DATA, PROXY, mUiNotifyEvent);
	}

	public static Main getInstance() {
		return INSTANCE;
	}

	/**
	 * The reply to the camera request (68) names the video channel that now has the camera, as
	 * {value, channel}, the same order as the NTSC/PAL update (70).
	 */
	@Override
	protected void onUpdate(int updateCode, int[] ints, float[] flts, String[] strs) {
		if (updateCode == 68 && ints != null && ints.length >= 2) {
			mVideoChannelCurrent = ints[1];
		}
		super.onUpdate(updateCode, ints, flts, strs);
	}

	/**
	 * With bRemove, a pending copy of the runnable is dropped first, so its delay starts again.
	 */
	public static void postRunnable_Ui(boolean bRemove, Runnable r) {
		postRunnable_Ui(bRemove, r, 0);
	}

	public static void postRunnable_Ui(boolean bRemove, Runnable r, long delayMs) {
		if (bRemove) {
			HandlerUI.getInstance().removeCallbacks(r);
		}
		HandlerUI.getInstance().postDelayed(r, delayMs);
	}

	public static void removeRunnable_Ui(Runnable r) {
		HandlerUI.getInstance().removeCallbacks(r);
	}

	/**
	 * Radar readings that reach the app by broadcast instead of from the main service; called on
	 * the main thread.
	 */
	public static void updateRadar(int updateCode, int[] ints, float[] flts, String[] strs) {
		INSTANCE.onUpdate(updateCode, ints, flts, strs);
	}

	public static void updateSteerAngle(int updateCode, int[] ints, float[] flts, String[] strs) {
		INSTANCE.onUpdate(updateCode, ints, flts, strs);
	}

	/**
	 * The platform class from raw/conf_platform (5, 6, 7, 8 ...).
	 */
	public static void initPlatForm(String value) {
		mConf_PlatForm = Integer.parseInt(value.trim());
	}

	/**
	 * 0: the no-signal prompt follows the signal; 1 and 3: only while reversing; 2: a USB camera.
	 */
	public static int getBackCameraType() {
		return SystemProperties.getInt("persist.fyt.backcameratype", 0);
	}
}

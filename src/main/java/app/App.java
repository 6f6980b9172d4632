/*
 * Runs as the application object of a reversing-camera and parking-radar overlay service. onCreate
 * reads system properties and shared settings, connects the IPC modules, registers receivers and
 * schedules delayed startup work. Module updates arrive through the notify_Main, notify_Canbus and
 * notify_Tpms callbacks. These read the shared Main.DATA and Canbus.DATA arrays and drive a set of
 * window-manager overlays: the startup logo, the black no-touch layer, the standby view, the lock
 * screen, the full background and the reversing page. The overlays are added and removed by
 * Runnables posted on the UI thread and guarded by static flags or null checks, and most state is
 * static so page and widget classes can share it.
 */
package app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.CamcorderProfile;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Message;
import android.os.SystemProperties;
import android.os.UEventObserver;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.data.FinalAppCtrl;
import app.data.FinalAppType;

import broadcast.MyReceiver;
import broadcast.ReceiverMain;

import com.pelvoto.core.frame.app.InterfaceUi;
import com.pelvoto.core.frame.app.MyApplication;
import com.pelvoto.core.frame.app.MyUi;
import com.pelvoto.core.frame.app.MyUiItem;
import com.pelvoto.core.frame.camera.MyCamera;
import com.pelvoto.core.frame.ctrl.InterfaceView;
import com.pelvoto.core.frame.ctrl.JCanBtn;
import com.pelvoto.core.frame.ctrl.JCarLeft;
import com.pelvoto.core.frame.ctrl.JPage;
import com.pelvoto.core.frame.ctrl.JRadar16;
import com.pelvoto.core.frame.ctrl.JRadar8;
import com.pelvoto.core.frame.ctrl.JRadarContent8;
import com.pelvoto.core.frame.ctrl.JRadarDrawLeft4;
import com.pelvoto.core.frame.ctrl.JRadarDrawRight4;
import com.pelvoto.core.frame.ctrl.JRelativeLayout;
import com.pelvoto.core.frame.ctrl.JViewPower;
import com.pelvoto.core.frame.ctrl.dynamic.Float2D3D;
import com.pelvoto.core.frame.ctrl.dynamic.Float360Off;
import com.pelvoto.core.frame.ctrl.dynamic.FloatCameraCtrl;
import com.pelvoto.core.frame.ctrl.dynamic.FloatCameraCtrl9;
import com.pelvoto.core.frame.ctrl.dynamic.FloatDebug;
import com.pelvoto.core.frame.ctrl.dynamic.FloatRadarWindow;
import com.pelvoto.core.frame.ctrl.dynamic.FloatScreenBtn;
import com.pelvoto.core.frame.ctrl.dynamic.FloatSetImg;
import com.pelvoto.core.frame.page.IPageNotify;
import com.pelvoto.core.ipc.Conn;
import com.pelvoto.core.ipc.module.main.Canbus;
import com.pelvoto.core.ipc.module.main.Main;
import com.pelvoto.core.ipc.module.main.Sound;
import com.pelvoto.core.ipc.module.main.Tpms;
import com.pelvoto.core.log.LogUtils;
import com.pelvoto.core.util.CrashLog;
import com.pelvoto.core.util.FuncUtils;
import com.pelvoto.core.util.HandlerUI;
import com.pelvoto.core.util.IUiNotify;
import com.pelvoto.core.util.InterfaceApp;
import com.pelvoto.core.util.IpcUtil;
import com.pelvoto.core.util.LogScreen;
import com.pelvoto.core.util.Markup;
import com.pelvoto.core.util.MySharePreference2;
import com.pelvoto.core.util.share.ShareHandler;
import com.valdetra.lockscreen.LockScreenManager;
import com.valdetra.monitor.MonitorInStorage;
import com.valdetra.page.PageBack;
import com.valdetra.page.PageHead;
import com.valdetra.page.PageRadar;
import com.valdetra.page.Page_DJRongwei_439I5H;
import com.valdetra.page.Page_Image;
import com.valdetra.page.Page_LockScreen;
import com.valdetra.page.Page_Quanjing_XianDai_19AliH;
import com.valdetra.page.Page_RadarChoice;
import com.valdetra.page.Page_TrackSet;
import com.valdetra.ui.DialogNaviPrompt;
import com.valdetra.ui.DialogStorageClear;
import com.valdetra.ui.DialogStorageReboot;
import com.valdetra.ui.StandByView_AnalogClock;
import com.valdetra.ui.StandByView_Black;
import com.valdetra.ui.StandByView_Clock;
import com.valdetra.ui.StandByView_SHA;
import com.valdetra.ui.StandByView_Time;
import com.valdetra.ui.UIRadar;
import com.valdetra.us.ActiveManager;
import com.valdetra.us.HiworldObdHandler;
import com.valdetra.us.R;
import com.valdetra.util.DataWithSDCard;
import com.valdetra.util.FuncSet;
import com.valdetra.util.PlatForm;
import com.valdetra.util.UtilLogo;
import com.valdetra.util.WinStateUtil;
import com.eldatro.customer.connect.TheApp;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MyUi is built in onCreate with this instance as both of its callbacks, and the page, map and
 * item hooks near the end of the class serve it.
 */
public class App extends TheApp implements InterfaceApp, InterfaceUi {
	/**
	 * Holds the last device name from update 163; the floating radar window is refreshed only
	 * while it equals one of the two names checked in notify_Main.
	 */
	public static String showradar_DEVICE = "";
	public static final String Path_LockScreen = "/mnt/sdcard/lock/screen";
	private static App sApp;
	public static ActivityManager sActivityManager;
	public static WindowManager sWindowManager;
	public static PageBack mPageBack;
	public static PageHead mPageHead;
	public static PageRadar mPageRadar;
	public static View mBackgroundFull;
	public AlertDialog mAlertDialog;
	DialogNaviPrompt mDialogNaviSet;
	DialogNaviPrompt mDialogBtError;
	DialogNaviPrompt mDialogUsbError;
	DialogNaviPrompt mDialogGpsError;
	DialogStorageClear mDialogLackSpace;
	DialogStorageReboot mDialogReboot;
	public static String mLanguage;
	public static int ntsc = -1;

	public static String mPkgName;
	public static Resources mResources;

	public static int mMirrorCamera = 0;
	public static int iDegreeRotateVertical = 0;

	public static final String FILEPATH_HOR = "mnt/sdcard/logo.bmp";
	public static final String FILEPATH_VER = "mnt/sdcard/logo_sp.bmp";
	public static boolean sIsNoTouchViewSet = false;
	public static boolean sIsStandbyViewSet = false;
	public static boolean sIsPowerViewSet = false;
	static View sNoTouchView;
	static View sPowerBg;
	static JViewPower sPowerView;
	static WindowManager.LayoutParams sPowerViewLayout;
	static View sStandbyView;
	static WindowManager.LayoutParams sStandbyViewLayout;
	public static MyUi uiApp_BackCar;
	public static boolean isHalfState = false;
	public static boolean isNeedStartNavi = false;

	/**
	 * Nonzero when either DATA[2] or DATA[110] is nonzero; for example 0 and 4 give 4, so callers
	 * only ever compare the result with zero.
	 */
	public static int getStandByVal() {
		int iStandBy = Main.DATA[2] | Main.DATA[110];
		return iStandBy;
	}

	public static boolean bHasFourCamera2 = false;
	public static int iTrack = -1;
	public static int iCameraHeight = -1;
	public static int iCameraAngle = -1;
	public static int iChcAngle = -1;
	public static int iOffsetProgress = -1;
	public static int iMinDis = -1;
	public static int iTrackType = -1;
	public static int mVideoId = 1;

	public static int iWarningLine = -1;
	public static int iSafeLine = -1;
	public static int iPointCnt = -1;
	public static int iTrackLength = -1;
	public static int iTScale = -1;

	/**
	 * Picks the window type for full-screen pages and the LogScreen layer. The platform string
	 * comes from the sys property and falls back to the ro property when that is empty. The four
	 * listed platforms get 2009 whatever the layout. Otherwise the layout decides:
	 * ui_locus_5009_mcu gets 2024 in portrait and 2014 in landscape, and unknown layouts get 2014.
	 * For example, platform "999" in landscape with the mcu layout returns 2014.
	 */
	public int getFixType(int idLayOut) {

		int ret = 2024;
		String plat = SystemProperties.get("sys.fyt.platform", "");
		if (TextUtils.isEmpty(plat)) {
			plat = SystemProperties.get("ro.fyt.platform", "");
		}
		if ("6315".equals(plat) || "6316".equals(plat) || "6316N".equals(plat) || "825".equals(plat)) {
			ret = 2009;
		} else {
			switch (idLayOut) {
			case R.layout.ui_locus_2009:
				ret = 2024;
				break;
			case R.layout.ui_locus_5009_mcu:
				if (isVerScreen) {
					ret = 2024;
				} else {
					ret = 2014;
				}
				break;
			default:
				ret = 2014;
				break;
			}
		}
		return ret;
	}

	/**
	 * True when the channel Main reports as current equals mVideoId, which starts at 1.
	 */
	public boolean isFixVideoId() {
		return Main.mVideoChannelCurrent == mVideoId;
	}

	public static boolean bEnterLockView = false;
	public static JPage mLockView;
	public static WindowManager.LayoutParams mLayoutParamsLockView;
	public static String mLockPwd;
	public static boolean bForeBackgroundFull = false;
	public static boolean bIsMcuReverse = false;
	public static boolean isVerScreen = false;
	public static boolean isVerScreenBak = false;
	/**
	 * Set by update 68 or by the fallback in RunnableRequestVideoChannel; while it is true,
	 * showBack schedules no fallback.
	 */
	public static boolean bHaveResponseRequest = false;

	public static boolean bIsNewRadar = true;
	public static FloatScreenBtn mScreenButton;
	public static boolean bSizeSet = false;
	public static boolean bBlack_YL = false;
	public static boolean buttonsFlag = false;
	public static boolean needSave = false;

	public static int uiId = 0;
	/**
	 * realCanbusId keeps the id as reported, before notify_Canbus replaces DATA[1000].
	 * saveCanbusId is the last replaced value that triggered a reconfigure and starts at -1.
	 */
	public static int realCanbusId = -1;
	public static int saveCanbusId = -1;
	public static boolean radarViewIsFullView = false;

	/**
	 * Portrait means the real width is below the real height, so a square display counts as
	 * landscape. The static isVerScreen field caches this result in onCreate and showBack.
	 */
	public boolean isVerScreen() {
		return getScreenWidth() < getScreenHeight();
	}

	/**
	 * Uses getRealSize, so the size includes the system bars. The WindowManager is fetched lazily
	 * because these helpers may run before onCreate stores it.
	 */
	@SuppressLint("NewApi")
	public int getScreenWidth() {
		Point rearSize = new Point();
		if (sWindowManager == null) {
			sWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		}
		sWindowManager.getDefaultDisplay().getRealSize(rearSize);
		return rearSize.x;
	}

	@SuppressLint("NewApi")
	public int getScreenHeight() {
		Point rearSize = new Point();
		if (sWindowManager == null) {
			sWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		}
		sWindowManager.getDefaultDisplay().getRealSize(rearSize);
		return rearSize.y;
	}

	/**
	 * Reads a static int field by name through reflection, passing the class as the receiver.
	 * Returns 0 when no declared field has that name or reading it throws. onCreate uses it for
	 * camera quality constants that a given build may lack.
	 */
	public <T> int getIntField(String strField, Class<T> c) {
		int iRet = 0;
		Field[] fs = c.getDeclaredFields();
		for (Field field : fs) {
			try {
				if (field.getName().equals(strField)) {
					iRet = (int) field.getInt(c);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return iRet;
	}

	/**
	 * Lists the radar ids that isRadarAlwayShow treats as hidden. With the property true (the
	 * default) it holds the eight side ids, the same set as New_Radar_Only_Show_In_Full. Otherwise
	 * a twelve-slot array adds 1, 2 and 3 at slots 9 to 11, while slot 8 keeps its default 0, so
	 * id 0 also matches in that mode.
	 */
	public static int[] radarsNeedHide() {
		int[] ret = null;
		if (SystemProperties.getBoolean("persist.fyt.radarsneedhide", true)) {
			ret = new int[] { 9, 10, 13, 14, 8, 11, 12, 15 };
		} else {
			ret = new int[12];
			ret[0] = 9;
			ret[1] = 10;
			ret[2] = 13;
			ret[3] = 14;
			ret[4] = 8;
			ret[5] = 11;
			ret[6] = 12;
			ret[7] = 15;
			ret[9] = 1;
			ret[10] = 2;
			ret[11] = 3;
		}

		return ret;
	}

	/**
	 * Computed once at class load, so a later change of the property takes effect only in a new
	 * process.
	 */
	public static int[] radarsNeedHide = radarsNeedHide();
	/**
	 * Radar widgets are kept in these static lists so that radar updates in notify_Main can
	 * invalidate or refresh each registered instance.
	 */
	public static ArrayList<JCarLeft> mCarLefts = new ArrayList<JCarLeft>();
	public static ArrayList<JRadar16> mRadar16s = new ArrayList<JRadar16>();
	public static ArrayList<JRadar8> mRadar8s = new ArrayList<JRadar8>();
	public static ArrayList<JRadarDrawLeft4> mRadarDrawLeft4s = new ArrayList<JRadarDrawLeft4>();
	public static ArrayList<JRadarDrawRight4> mRadarDrawRight4s = new ArrayList<JRadarDrawRight4>();
	public static ArrayList<JRadarContent8> mRadarContent8s = new ArrayList<JRadarContent8>();

	public static ArrayList<SparseArray<String>> mListPhotoLockScreen = new ArrayList<SparseArray<String>>();

	public static float radarScale_w = 1.0f;
	public static float radarScale_h = 1.0f;
	/**
	 * Camera image scale and offset. getDefaultSizeData resets them and readCameraSizeData then
	 * overrides them from stored JSON.
	 */
	public static float track_scaleX = 1.0f;
	public static float track_scaleY = 1.0f;
	public static float track_posX = 0.0f;
	public static float track_posY = 0.0f;

	/**
	 * Follows DATA[65] on update 65. While it is false, initPageBack and showBackgroundFull do
	 * nothing.
	 */
	public static boolean isLocalAstern = true;

	// 启动画面
	private static final Runnable SET_POWER_VIEW = new Runnable() {
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		@Override
		public void run() {
			// The flag makes repeated posts harmless: the logo is built and added only on the
			// first run after a removal, and REMOVE_POWER_VIEW clears it.
			if (sIsPowerViewSet == false) {
				sIsPowerViewSet = true;
				handleSetCarMark();
			}
		}
	};
	private static final Runnable REMOVE_POWER_VIEW = new Runnable() {
		@Override
		public void run() {
			// The flag is cleared before removal, so SET_POWER_VIEW can add the logo again even
			// while handleRemoveCarMark delays removal behind an animation.
			if (sIsPowerViewSet == true) {
				sIsPowerViewSet = false;

				handleRemoveCarMark();
			}
		}
	};

	public static Runnable mRunnableRemoveCarMark = new Runnable() {
		@Override
		public void run() {
			// Posted by handleRemoveCarMark once the logo animation has played. Nulling sPowerView
			// makes the next handleSetCarMark build a fresh view; the background view is kept for
			// reuse.
			if (sPowerView != null) {
				sWindowManager.removeView(sPowerBg);
				sWindowManager.removeView(sPowerView);
				sPowerView = null;
			}
		}
	};

	// 移除黑屏时的view
	private static final Runnable REMOVE_NOTOUCH_VIEW = new Runnable() {
		@Override
		public void run() {
			// SET_NOTOUCH_VIEW drops a removal still queued, so a delayed removal can't take
			// down an overlay that is needed again.
			if (sIsNoTouchViewSet == true) {
				sIsNoTouchViewSet = false;
				sWindowManager.removeView(sNoTouchView);
			}
		}
	};

	// 设置黑屏的view
	private static final Runnable SET_NOTOUCH_VIEW = new Runnable() {
		@Override
		public void run() {
			Main.removeRunnable_Ui(REMOVE_NOTOUCH_VIEW);
			if (sIsNoTouchViewSet == false) {
				sIsNoTouchViewSet = true;
				// The layer is built once and kept, and its colour is chosen only at creation, so
				// a change of the filter setting is not re-evaluated while the view exists.
				if (sNoTouchView == null) {
					sNoTouchView = new TextView(getApp());
					if (PlatForm.isFilterBack()) {
						// 黄色蒙层
						sNoTouchView.setBackgroundColor(0x3Fffcc00);
					} else {
						// 黑色蒙层
						sNoTouchView.setBackgroundColor(0xff000000);
					}
				}
				// Uses the layout shared with the logo views, so the black layer is full screen at
				// the same window type.
				if (sNoTouchView.getParent() == null) {
					sWindowManager.addView(sNoTouchView, sPowerViewLayout);
				}
			}
		}
	};

	private static final Runnable Enter_LockScreen = new Runnable() {
		@Override
		public void run() {
			// Loads the lock page through uiApp_BackCar, forces full size on its layout and
			// resumes it before adding it, so it is live when it appears.
			if (!bEnterLockView) {
				bEnterLockView = true;
				mLockView = uiApp_BackCar.loadPage(true, FinalAppCtrl.Page_LockScreen);
				if (App.mLockView != null) {
					mLayoutParamsLockView.width = WindowManager.LayoutParams.MATCH_PARENT;
					mLayoutParamsLockView.height = WindowManager.LayoutParams.MATCH_PARENT;
					mLockView.resume();
					sWindowManager.addView(mLockView, mLayoutParamsLockView);
				}
			}
		}
	};

	private static final Runnable Exit_LockScreen = new Runnable() {
		@Override
		public void run() {
			// Rechecks live state instead of trusting the caller. The lock view stays while not
			// reversing if either the lock state DATA[129] or the standby value is nonzero. For
			// example, DATA[12]=0, DATA[129]=0 and standby 1 keep it, while any nonzero DATA[12]
			// removes it.
			if (bEnterLockView) {
				int iBackCar = Main.DATA[12];
				int iStandBy = getStandByVal();
				int iLockState = Main.DATA[129];

				boolean bEnterLockScreen = false;
				if (iBackCar != 0 || (iLockState == 0 && iStandBy == 0)) {
					bEnterLockScreen = false;
				} else {
					bEnterLockScreen = true;
				}
				if (bEnterLockScreen == false) {
					bEnterLockView = false;

					if (mLockView != null) {
						mLockView.pause();
						sWindowManager.removeView(mLockView);
						uiApp_BackCar.removePage(1);
						mLockView = null;
					}
				}
			}
		}
	};

	// 设置待机
	private static final Runnable SET_STANDBY_VIEW = new Runnable() {
		@Override
		public void run() {
			// Customers 112 and 140 get no standby view here, though the flag is still set;
			// refreshBackCar enters the lock screen for them during standby (for 140 except on
			// platform 867). For other customers the view is chosen once: either clock check gives
			// the clock, then the customer id decides. For example, 21 with a Korean locale gets
			// StandByView_SHA, and 41 in portrait gets the analog clock.
			if (sIsStandbyViewSet == false) {
				sIsStandbyViewSet = true;

				Log.i("zlBack", "====SET_STANDBY_VIEW==MyApplication.mIdCustomer=" + MyApplication.mIdCustomer
						+ "====");
				switch (MyApplication.mIdCustomer) {
				case 112:
				case 140:
					break;
				default:
					if (sStandbyView == null && PlatForm.isDzsjClockView()) {
						sStandbyView = new StandByView_Clock(getApp());
					}

					if (sStandbyView == null && PlatForm.isKydClockView()) {
						sStandbyView = new StandByView_Clock(getApp());
					}

					if (sStandbyView == null) {
						switch (MyApplication.mIdCustomer) {
						case 3:
							sStandbyView = new StandByView_SHA(getApp());
							break;
						case 5:
						case 32:
						case 60:
							sStandbyView = new StandByView_Time(getApp());
							break;
						case 21:
							if (Locale.getDefault().getLanguage().equalsIgnoreCase("ko")) {
								sStandbyView = new StandByView_SHA(getApp());
							} else {
								sStandbyView = new StandByView_Time(getApp());
							}
							break;
						case 28: // 黑屏界面
							sStandbyView = new StandByView_Black(getApp());
							break;
						case 41:
							if (isVerScreen) {
								sStandbyView = new StandByView_AnalogClock(getApp());
							} else {
								sStandbyView = new StandByView_Time(getApp());
							}
							break;
						default:
							sStandbyView = new StandByView_Time(getApp());
							break;
						}
					}

					// The standby layout is a single object reused across shows, so it is forced
					// to full screen on each show.
					sStandbyViewLayout.width = WindowManager.LayoutParams.MATCH_PARENT;
					sStandbyViewLayout.height = WindowManager.LayoutParams.MATCH_PARENT;

					if (sStandbyView.getParent() == null) {
						sWindowManager.addView(sStandbyView, sStandbyViewLayout);
					}
					System.gc();
					break;
				}
			}
		}
	};

	private static final Runnable REMOVE_STANDBY_VIEW = new Runnable() {
		@Override
		public void run() {
			if (sIsStandbyViewSet == true) {
				sIsStandbyViewSet = false;
				Log.i("zlBack", "====REMOVE_STANDBY_VIEW=MyApplication.mIdCustomer=" + MyApplication.mIdCustomer
						+ "====");
				// Skips the same two customers as SET_STANDBY_VIEW, whose view was never added.
				// For other customers the view is dropped, so the next show builds a new one and
				// picks up locale or orientation changes.
				switch (MyApplication.mIdCustomer) {
				case 112:
				case 140:
					break;
				default:
					sWindowManager.removeView(sStandbyView);
					sStandbyView = null;
					break;
				}
			}
		}
	};

	public static final Runnable REMOVE_BACK_CAR_OSD = new Runnable() {
		@Override
		public void run() {
			// Cancels any still-queued copy, so a hide posted several times runs only once.
			Main.removeRunnable_Ui(REMOVE_BACK_CAR_OSD);
			UIRadar.getInstance().hideRadar();
		}
	};

	public static Runnable mRunnable_setWinState = new Runnable() {
		@Override
		public void run() {
			WinStateUtil.setWinState(getApp());
		}
	};

	public Runnable mRunnable_ScanLockScreen = new Runnable() {
		@Override
		public void run() {
			// Runs 3 seconds after onCreate; the scan starts only when the lock-screen directory
			// exists.
			File file = new File(Path_LockScreen);
			if (file.exists()) {
				LockScreenManager lockScreenManager = new LockScreenManager();
				lockScreenManager.startScan();
			}
		}
	};

	public static Runnable RUN_START_NAVI = new Runnable() {
		@Override
		public void run() {
			// Jumps to page 0 only when a navigation package is known; an empty name leaves the
			// page unchanged.
			if (!TextUtils.isEmpty(Main.naviPackageName)) {
				FuncSet.getInst().jumpPage(0);
			}
		}
	};

	/**
	 * With flag true it only refreshes the window state 100 ms later; with false it jumps at once,
	 * as RUN_START_NAVI does.
	 */
	public static void startNavi(boolean flag) {
		if (flag) {
			Main.postRunnable_Ui(true, mRunnable_setWinState, 100);
		} else {
			if (!TextUtils.isEmpty(Main.naviPackageName)) {
				FuncSet.getInst().jumpPage(0);
			}
		}
	}

	@Override
	public void onCreate() {
		// The package name and resources are stored first because ReadConf, getString and myString
		// read them; the preference store is opened next.
		mPkgName = getPackageName();
		mResources = getResources();
		CrashLog.getInstance(this);
		mySharePreference2 = new MySharePreference2();
		mySharePreference2.init(this, "ServerUi_Conf");

		// Radar style, camera mirror, vertical rotation and radar scale come from system
		// properties and are read once at startup.
		bIsNewRadar = SystemProperties.getBoolean("persist.fyt.usenewradar", true);

		mMirrorCamera = SystemProperties.getInt("persist.syu.back.mirror", 0);
		iDegreeRotateVertical = SystemProperties.getInt("persist.syu.rotate.degree", 0);
		radarScale_h = Float.valueOf(SystemProperties.get("persist.syu.radar.scaleh", "1.0"));
		radarScale_w = Float.valueOf(SystemProperties.get("persist.syu.radar.scalew", "1.0"));

		// The UI helper is created before ReadConf and before any page loads. The parent onCreate
		// runs only when the service package checked here is installed.
		uiApp_BackCar = new MyUi(this, this, FinalAppType.class, FinalAppCtrl.class);
		ReadConf();
		if (FuncUtils.isAppInstalled(this, "com.eldatro.customer.service")) {
			super.onCreate();
		}
		// sApp is set here, so getApp returns null before this point; the LogScreen block, the
		// receivers and the static Runnables rely on it afterwards.
		sApp = this;
		sActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		sWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		try {
			// Each id is read in its own try block, so one failed read does not stop the others; a
			// failed read leaves the MyApplication value as it was.
			MyApplication.mIdChip = ShareHandler.getInt(getContentResolver(), 13, 3);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			MyApplication.mIdPlatForm = ShareHandler.getInt(getContentResolver(), 10, 4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			MyApplication.mIdCustomer = ShareHandler.getInt(getContentResolver(), 9, 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// UI ID
		uiId = ShareHandler.getUIID();
		{
			// to test
			int test_ID = SystemProperties.getInt("persist.hzq.systemuitestid", -1);
			// A test property other than -1 overrides the customer id, and a second one overrides
			// the UI id; at -1 (the default) the values read above stay.
			if (test_ID != -1)
				MyApplication.mIdCustomer = test_ID;

			int test_UIID = SystemProperties.getInt("persist.hzq.systemuitestuiid", -1);
			if (test_UIID != -1)
				uiId = test_UIID;
		}

		// Orientation and the three overlay layouts are fixed here. The overlay Runnables read
		// these layouts, so they must exist before any update posts one.
		isVerScreen = isVerScreen();
		sPowerViewLayout = buildDialogLayoutParams();
		sStandbyViewLayout = buildDialogLayoutParams();
		mLayoutParamsLockView = buildDialogLayoutParams();

		// 初始化LogScreen
		{
			LogScreen.mContext = this;
			// LogScreen takes its window type from getFixType for the current layout, so its layer
			// matches the reversing page.
			int idLayOut = getApp().getLayoutId();
			Log.i("zl", "===App===onCreate===idLayOut=" + idLayOut);
			LogScreen.mTypeLayoutParams = getApp().getFixType(idLayOut);
			LogScreen.mColor = Color.GREEN;
			LogScreen.mGravity = Gravity.BOTTOM | Gravity.RIGHT;
		}

		LogUtils.setEnable(true);
		LogUtils.setLogLevel(6);
		LogUtils.enableTag("camera2", "camera");

		// Only with platform config 5 are the camera quality constants read by name from
		// CamcorderProfile; elsewhere MyCamera keeps its own values.
		if (Main.mConf_PlatForm == 5) {
			MyCamera.QUALITY_CVBSP = getIntField("QUALITY_CVBSP", CamcorderProfile.class);
			MyCamera.QUALITY_CVBSN = getIntField("QUALITY_CVBSN", CamcorderProfile.class);
		}

		// IPC hooks and DATA defaults come first, then the receivers, logo caching on a thread,
		// the OBD callback, the delayed activation (5 s) and the boot accon broadcast (12 s).
		initIpc();
		registerLocalReceiver();
		registerPlugUSBCamera();
		checkCacheLogo();
		HiworldObdHandler.registerObdCallback();
		startDetect();
		handleBootEvent();

		// getLayoutId picks the MCU layout only when this flag is set and ShareHandler.is2009
		// holds for the platform id.
		bIsMcuReverse = ShareHandler.isMcuReverse();

		initPageBack();

		Main.postRunnable_Ui(true, mRunnable_ScanLockScreen, 3000);

		// Unless the ignore property is set, a four-camera setup is flagged when the camera360
		// property is nonzero or the sys flag is set, but a camera360 value of 4 clears it. While
		// bHasFourCamera2 is set, showBack and showBackgroundFull do nothing and hideBack does not
		// open the front view.
		if (!SystemProperties.getBoolean("persist.fyt.ignorefourcameras", false)) {
			bHasFourCamera2 = SystemProperties.getInt("persist.syu.camera360", 0) != 0
					| SystemProperties.getBoolean("sys.syu.camera360", false);

			if (SystemProperties.getInt("persist.syu.camera360", 0) == 4) {
				bHasFourCamera2 = false;
			}

			// The keep-alive services are requested only if their packages are installed, and each
			// start method also requires bHasFourCamera2.
			if (FuncUtils.isAppInstalled(this, "com.valdetra.fourcamera2")) {
				startServiceFourCamera2();
			}
			if (FuncUtils.isAppInstalled(this, "com.valdetra.doublecamera")) {
				startServiceDoubleCamera();
			}
		}

	}

	public void startServiceDoubleCamera() {
		if (bHasFourCamera2) {
			Intent intent = new Intent();
			intent.setAction("com.valdetra.doublecamera.keepAlive");
			intent.setPackage("com.valdetra.doublecamera");
			startServiceSafely(intent);
		}
	}

	public void startServiceFourCamera2() {
		if (bHasFourCamera2) {
			Intent intent = new Intent();
			intent.setAction("com.valdetra.fourcamera");
			intent.setPackage("com.valdetra.fourcamera2");
			startServiceSafely(intent);
		}
	}

	/**
	 * Any exception from startService is swallowed, so callers get no sign of failure.
	 */
	public void startServiceSafely(Intent intent) {
		try {
			startService(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns a new full-screen, top-left layout on each call. onCreate keeps separate instances
	 * for the logo and no-touch views, the standby view and the lock view, because
	 * SET_STANDBY_VIEW and Enter_LockScreen write width and height into their own copies.
	 */
	public static WindowManager.LayoutParams buildDialogLayoutParams() {
		final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.format = PixelFormat.RGBA_8888;
		lp.gravity = Gravity.LEFT | Gravity.TOP;
		lp.type = 2021;
		lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

		return lp;
	}

	/**
	 * Builds a sized overlay at the top-left corner. Its flags end up as FLAG_NOT_TOUCH_MODAL
	 * alone, so touches outside the window pass to the windows behind.
	 */
	public static WindowManager.LayoutParams buildOverlayLayoutParams(int width, int height) {
		final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.x = 0;
		lp.y = 0;
		lp.width = width;
		lp.height = height;
		lp.format = PixelFormat.RGBA_8888;
		lp.type = 2014;
		lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

		lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		lp.gravity = Gravity.LEFT | Gravity.TOP;

		return lp;
	}

	/**
	 * Looks up a string resource by name and returns the name itself when no such resource exists;
	 * for example, getString("no_such_key") yields "no_such_key".
	 */
	public String getString(String name) {
		int id = mResources.getIdentifier(name, "string", mPkgName);
		if (id != 0) {
			return myString(id);
		}
		return name;
	}

	/**
	 * Returns an empty string if the resources are not yet stored or the lookup throws.
	 */
	public static String myString(int resId) {
		if (mResources != null) {
			try {
				return mResources.getString(resId);
			} catch (Exception e) {
			}
		}
		return "";
	}

	/**
	 * Reads the raw conf_platform XML resource, walks its items and passes the value of each item
	 * named platform to Main.initPlatForm; with several such items, the last one is applied last.
	 * A missing resource is skipped, and a read or parse error is logged and ends the walk.
	 */
	public void ReadConf() {
		try {
			int id = mResources.getIdentifier("conf_platform", "raw", mPkgName);
			if (id > 0) {
				String strXml = FuncUtils.readStrFromStream(mResources.openRawResource(id));
				Markup xml = new Markup();
				xml.ReadXML(strXml);

				if (xml.IntoItem()) {
					String strTemp;
					do {
						strTemp = xml.GetAttr("name");
						if (strTemp != null) {
							if (strTemp.equals("platform")) {
								String str = xml.GetAttr("value");
								if (str != null) {
									Main.initPlatForm(str);
								}
							}
						}
					} while (xml.NextItem());
					xml.ExitItem();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * ACC on and off go through LocalBroadcastManager to ReceiverMain, so only broadcasts from
	 * this process, such as those from handleAccEvent and handleBootEvent, reach it. The
	 * canbus-id, four-camera and test actions are registered system-wide with MyReceiver.
	 */
	private void registerLocalReceiver() {
		LocalBroadcastManager local = LocalBroadcastManager.getInstance(getApp());
		IntentFilter filter = new IntentFilter();
		filter.addAction("local.action.accon");
		filter.addAction("local.action.accoff");
		local.registerReceiver(rev, filter);

		IntentFilter myFilter = new IntentFilter();
		myFilter.addAction("com.fyt.changecanbusid");
		myFilter.addAction("FOURCAMERA2_BROADCAST_RECV");
		myFilter.addAction(MyReceiver.Action_For_Test);
		registerReceiver(myRev, myFilter);

	}

	/**
	 * After 5 seconds, creates the storage monitor singleton and starts activation on the UI
	 * handler.
	 */
	private void startDetect() {
		HandlerUI.getInstance().postDelayed(new Runnable() {
			@Override
			public void run() {
				MonitorInStorage.getInstance();
				ActiveManager active = new ActiveManager();
				active.startActivation();
			}
		}, 5000);
	}

	/**
	 * Runs on its own thread because it copies files. For each orientation, a .bmp in /cache wins
	 * over a .png; the chosen file becomes the logo, is copied to the sdcard path that
	 * updateBackgroundPowerView reads, and is then deleted so the copy happens once. Platform ids
	 * 17, 25 and 38 skip the logo step but still copy the config JSON, preferring the /system copy
	 * over /oem.
	 */
	private void checkCacheLogo() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// 处理bmp 图片
				switch (MyApplication.mIdPlatForm) {
				case 17:
				case 25:
				case 38:
					break;

				default:
					File file0 = new File("/cache/logo.bmp");
					File file1 = new File("/cache/logo.png");
					if (file0.exists() && file0.isFile()) {
						UtilLogo.getInstance().setLogo("/cache/logo.bmp");
						UtilLogo.getInstance().writeFile("/cache/logo.bmp", FILEPATH_HOR);
						file0.delete();
					} else if (file1.exists() && file1.isFile()) {
						UtilLogo.getInstance().setLogo("/cache/logo.png");
						UtilLogo.getInstance().writeFile("/cache/logo.png", FILEPATH_HOR);
						file1.delete();
					}

					File file2 = new File("/cache/logo_sp.bmp");
					File file3 = new File("/cache/logo_sp.png");

					if (file2.exists() && file2.isFile()) {
						UtilLogo.getInstance().setLogo("/cache/logo_sp.bmp");
						UtilLogo.getInstance().writeFile("/cache/logo_sp.bmp", FILEPATH_VER);
						file2.delete();
					} else if (file3.exists() && file3.isFile()) {
						UtilLogo.getInstance().setLogo("/cache/logo_sp.png");
						UtilLogo.getInstance().writeFile("/cache/logo_sp.png", FILEPATH_VER);
						file3.delete();
					}
					break;
				}

				// 处理酷我json
				File copyf = new File("/system/app/kuwoconf.json");
				if (!copyf.exists()) {
					copyf = new File("/oem/app/kuwoconf.json");
				}
				if (copyf.exists() && copyf.canRead()) {
					UtilLogo.getInstance().writeFile(copyf.getPath(), "/mnt/sdcard/kuwoconf.json");
				}
			}
		}).start();
	}

	/**
	 * DATA[1] starts at 1 and DATA[65] at -1, so before the first update handleAccEvent sees ACC
	 * on and updateTop treats local reversing as enabled, since -1 is nonzero. The notify hooks
	 * are set before the Conn is created, and then each module is added with its register code
	 * table.
	 */
	private void initIpc() {
		Main.DATA[1] = 1;
		Main.DATA[65] = -1;

		Main.mUiNotifyEvent.uiNotify = notify_Main;
		Canbus.mUiNotifyEvent.uiNotify = notify_Canbus;
		Tpms.mUiNotifyEvent.uiNotify = notify_Tpms;

		mConn = new Conn(this, this);
		mConn.addObserver(Main.getInstance(), ServerUi_RegCode.mRegister_Main);
		mConn.addObserver(Canbus.getInstance(), ServerUi_RegCode.mRegister_Canbus);
		mConn.addObserver(Sound.getInstance(), ServerUi_RegCode.mRegister_Sound);
		mConn.addObserver(Tpms.getInstance(), ServerUi_RegCode.mRegister_Tpms);
	}

	/**
	 * Sends a local accon 12 seconds after startup, independent of any ACC update, so ReceiverMain
	 * gets an on event at boot.
	 */
	private void handleBootEvent() {
		HandlerUI.getInstance().postDelayed(new Runnable() {
			@Override
			public void run() {
				LocalBroadcastManager local = LocalBroadcastManager.getInstance(getApp());
				Intent intent = new Intent("local.action.accon");
				local.sendBroadcast(intent);
			}
		}, 12000);
	}

	/**
	 * Called on update 1. ACC off (DATA[1]==0) sends accoff at once. ACC on starts the OBD service
	 * now, and after 3 seconds sends accon and resets the storage monitor's warning and
	 * reboot-cancel flags.
	 */
	private void handleAccEvent() {
		if (Main.DATA[1] == 0) {
			LocalBroadcastManager local = LocalBroadcastManager.getInstance(getApp());
			Intent intent = new Intent("local.action.accoff");
			local.sendBroadcast(intent);
		} else {
			HiworldObdHandler.startObdService();
			HandlerUI.getInstance().postDelayed(new Runnable() {
				@Override
				public void run() {
					LocalBroadcastManager local = LocalBroadcastManager.getInstance(getApp());
					Intent intent = new Intent("local.action.accon");
					local.sendBroadcast(intent);
					MonitorInStorage.getInstance().setWarnFlag(true);
					MonitorInStorage.getInstance().setCancelReboot(false);
				}
			}, 3000);
		}
	}

	/**
	 * DATA[45] selects a prompt. 0 shows the navigation prompt only while no navigation package is
	 * set, and 2 and 8 show their error dialogs. 3 shows a new reboot dialog when the monitor
	 * requests one, otherwise the storage-clear dialog. 4 drops the oldest debug entry, 6 shows
	 * the GPS dialog only on platform config 6, and other values do nothing.
	 */
	private void uiTip() {
		switch (Main.DATA[45]) {
		case 0:
			if (mDialogNaviSet == null)
				mDialogNaviSet = new DialogNaviPrompt(this, 0);
			if (!mDialogNaviSet.isShowing()) {
				if (TextUtils.isEmpty(Main.naviPackageName)) {
					mDialogNaviSet.show();
				}
			}
			break;
		case 2:

			if (mDialogBtError == null)
				mDialogBtError = new DialogNaviPrompt(this, 2);
			if (!mDialogBtError.isShowing())
				mDialogBtError.show();
			break;
		case 3:
			if (MonitorInStorage.getInstance().isRebootRequest()) {
				mDialogReboot = new DialogStorageReboot(this);
				if (!mDialogReboot.isShowing()) {
					mDialogReboot.show();
				}
			} else {
				if (mDialogLackSpace == null) {
					mDialogLackSpace = new DialogStorageClear(this);
				}
				if (!mDialogLackSpace.isShowing()) {
					mDialogLackSpace.show();
				}
			}
			break;
		case 4:

			if (Main.sArrayDebugBackCar != null) {
				if (Main.sArrayDebugBackCar.size() > 0) {
					Main.sArrayDebugBackCar.remove(0);
				}
			}
			break;
		case 6:

			if (mDialogGpsError == null)
				mDialogGpsError = new DialogNaviPrompt(this, 6);
			if (Main.mConf_PlatForm == 6) {
				if (!mDialogGpsError.isShowing())
					mDialogGpsError.show();
			}
			break;
		case 8:

			if (mDialogUsbError == null)
				mDialogUsbError = new DialogNaviPrompt(this, 8);
			if (!mDialogUsbError.isShowing())
				mDialogUsbError.show();
			break;
		}
	}

	/**
	 * Hides the radar OSD while reversing or when radar data (DATA[13]) or the radar enable
	 * (DATA[27]) is zero, and shows it otherwise; for example, DATA[12]=0, DATA[13]=1 and
	 * DATA[27]=1 show it.
	 */
	private void uiBackRadar() {
		int iBackCar = Main.DATA[12];
		int iRadar = Main.DATA[13];
		int iRadarEnable = Main.DATA[27];

		// 行车状态
		if (iBackCar == 1 || iRadar == 0 || iRadarEnable == 0) {
			UIRadar.getInstance().hideRadar();
		} else {
			UIRadar.getInstance().showRadar();
		}
	}

	/**
	 * Acts only while local reversing is enabled (DATA[65] nonzero). When reversing, it prepares
	 * the page and rechecks DATA[12] after 300 ms, so a reverse that has already ended leads to a
	 * hide instead of a show. When not reversing, it hides at once.
	 */
	public void updateTop() {
		int iBackCar = Main.DATA[12];
		Log.i("zl", "==updateTop=U_BACKCAR=iBackCar==" + iBackCar);
		int isLocalAstern = Main.DATA[65];
		// 行车状态
		if (iBackCar != 0 && isLocalAstern != 0) {
			initPageBack();
			if (mPageBack != null) {
				mPageBack.showConfigView();
			}
			Main.postRunnable_Ui(false, new Runnable() {
				@Override
				public void run() {
					int iBackCar = Main.DATA[12];
					if (iBackCar != 0) {
						Log.i("zl", "======updateTop===showBack===");
						showBackgroundFull();
						showBack();
					} else {
						hideBack();
						hideBackgroundFull();
					}
				}
			}, 300);
		} else if (isLocalAstern != 0) {
			hideBack();
			hideBackgroundFull();
		}

	}

	/**
	 * Decides which overlays are up, and runs on ACC, screen, standby, reversing, radar and lock
	 * updates. When not reversing, it chooses among the radar OSD and the logo, black, standby and
	 * lock layers from DATA. When reversing, it clears all of them so the camera page can be seen.
	 */
	private void refreshBackCar() {
		int iBackCar = Main.DATA[12];
		int iRadar = Main.DATA[13];
		int iRadarEnable = Main.DATA[27];
		int iMcuOn = Main.DATA[1];
		int iBlackScreen = Main.DATA[3];
		int iStandBy = getStandByVal();
		if (iBackCar == 0) {
			// 雷达
			if (iRadar != 0 && iRadarEnable != 0) {
				// With radar active and no reversing, the OSD is shown and any queued hide is
				// cancelled. The logo and black layers go after 500 ms if the unit is off or
				// blacked out, and standby goes after 300 ms.
				Main.removeRunnable_Ui(REMOVE_BACK_CAR_OSD);
				UIRadar.getInstance().showRadar();
				if (iMcuOn == 0 || iBlackScreen != 0) {
					removeNoTouchView(500);
					removePowerView(500);
				}
				if (iStandBy != 0) {
					removeStandbyView(300);
				}
			} else {
				// 关闭
				if (iStandBy != 0) {
					// Without radar, the OSD hide is delayed 300 ms in standby and immediate
					// otherwise.
					Main.postRunnable_Ui(false, REMOVE_BACK_CAR_OSD, 300);
				} else {
					Main.postRunnable_Ui(false, REMOVE_BACK_CAR_OSD);
				}
				// With the unit on and the screen not blacked out, the layers left from the off
				// state are removed after customer-specific delays. For example, customer 14 with
				// DATA[0]==1 removes the black layer after 4000 ms and the logo after 4500 ms.
				// Unlisted ids use 4000 ms, or 3000 ms on platform config 6.
				if (iMcuOn != 0 && iBlackScreen == 0) {
					// A black layer shown without a logo is also scheduled for removal after 200
					// ms, besides the longer delay below.
					if (iBlackScreen == 0 && sIsPowerViewSet == false && sIsNoTouchViewSet == true) {
						removeNoTouchView(200);
					}
					int iDelayRemoveNoTouchView = 4000;
					int iDelayRemovePowerView = 4000;
					switch (MyApplication.mIdCustomer) {
					case 14:
					case 18:
					case 21:
					case 28:
						if (Main.DATA[0] == 1) {
							iDelayRemoveNoTouchView = 4000;
							iDelayRemovePowerView = 4500;
						} else {
							iDelayRemoveNoTouchView = (3000);
							iDelayRemovePowerView = (3000);
						}
						break;
					case 5:
					case 56:
					case 60:
					case 86:
						iDelayRemoveNoTouchView = (2000);
						iDelayRemovePowerView = (2000);
						break;
					case 6:
						if (App.uiId == 14) {
							iDelayRemoveNoTouchView = (0);
							iDelayRemovePowerView = (0);
						} else {
							if (Main.DATA[0] == 1) {
								iDelayRemoveNoTouchView = (4000);
								iDelayRemovePowerView = (4500);
							} else {
								iDelayRemoveNoTouchView = (3000);
								iDelayRemovePowerView = (3000);
							}
						}
						break;
					case 75:
						iDelayRemoveNoTouchView = (5000);
						iDelayRemovePowerView = (5000);
						break;
					default:
						if (Main.mConf_PlatForm == 6) {
							iDelayRemoveNoTouchView = (3000);
							iDelayRemovePowerView = (3000);
						}
						break;
					}

					removeNoTouchView(iDelayRemoveNoTouchView);

					// The property replaces the logo delay only when it is below 120000 ms: 8000
					// gives 8000 ms, while 200000 keeps the computed delay. The logo removal is
					// posted only if the logo is up.
					final String BACK_CAR_POWER_VIEW_TIME_KEY = "persist.fyt.powerview.time";
					int powerview_time = SystemProperties.getInt(BACK_CAR_POWER_VIEW_TIME_KEY,
							iDelayRemovePowerView);
					if (powerview_time < 120000) {
						iDelayRemovePowerView = powerview_time;
					}
					if (sIsPowerViewSet == true) {
						removePowerView(iDelayRemovePowerView);
					}
				} else {
					// The unit is off or blacked out here. With the no-mark setting the black
					// layer is used; otherwise iViewSet 1 shows the startup logo and 2 the black
					// layer. When off, the logo needs isNeedMark; when blacked out, it needs both
					// isNeedMark and isBlackScreenNeedMark. For example, off with isNeedMark false
					// gives 2.
					if (PlatForm.isNoMark()) {
						SET_NOTOUCH_VIEW.run();
					} else {
						int iViewSet = 0;
						if (iMcuOn == 0) {
							// 关机
							if (PlatForm.isNeedMark()) {
								// 启动画面的角标
								iViewSet = 1;
							} else {
								// 黑屏画面的角标
								iViewSet = 2;
							}
						} else if (iBlackScreen != 0) {
							// 黑屏
							if (PlatForm.isNeedMark() && PlatForm.isBlackScreenNeedMark()) {
								// 启动画面的角标
								iViewSet = 1;
							} else {
								// 黑屏画面的角标
								iViewSet = 2;
							}
						}
						Log.i("zlBack", "====iViewSet===" + iViewSet + "====");
						switch (iViewSet) {
						case 1:
							SET_POWER_VIEW.run();
							break;
						case 2:
							SET_NOTOUCH_VIEW.run();
							break;
						default:
							break;
						}
					}
				}

				// In each pass, standby is handled after the other layers: its view is removed at
				// once when standby is off and shown otherwise.
				if (iStandBy == 0) {
					removeStandbyView(0);
				} else {
					SET_STANDBY_VIEW.run();
				}
			}

			// Lock mode follows DATA[129]==1. Customers 112, and 140 except on platform 867, also
			// lock during standby; for example, customer 112 with DATA[129]=0 and standby 1 enters
			// the lock screen.
			boolean bEnterLockScreen = Main.DATA[129] == 1;
			Log.i("zlBack", "====bEnterLockScreen===" + bEnterLockScreen + "====");
			switch (MyApplication.mIdCustomer) {
			case 112:
				if (bEnterLockScreen || iStandBy != 0) {
					bEnterLockScreen = true;
				} else {
					bEnterLockScreen = false;
				}
				break;
			case 140:
				if (!SystemProperties.get("ro.fyt.platform", "").equals("867")) {
					if (bEnterLockScreen || iStandBy != 0) {
						bEnterLockScreen = true;
					} else {
						bEnterLockScreen = false;
					}
				}
				break;
			}
			if (bEnterLockScreen == true) {
				Enter_LockScreen.run();
			} else {
				Exit_LockScreen.run();
			}
		} else {
			// While reversing, Exit_LockScreen sees DATA[12] nonzero and removes the lock view,
			// and the standby, black and logo layers are removed without delay.
			Exit_LockScreen.run();

			removeStandbyView(0);
			removeNoTouchView(0);
			removePowerView(0);
		}
	}

	/**
	 * Handles only update 1. With at least three ints and ints[0]==0, ints[1] goes as the distance
	 * text and ints[2] as the isback flag to the floating radar window's handler, if that window
	 * exists.
	 */
	private IUiNotify notify_Tpms = new IUiNotify() {
		@Override
		public void onNotify(int updateCode, int[] ints, float[] flts, String[] strs) {
			switch (updateCode) {
			case 1:
				if (ints != null && ints.length > 2 && ints[0] == 0) {
					Bundle bundle = new Bundle();
					bundle.putCharSequence("distance", new StringBuilder().append(ints[1]).toString());
					bundle.putInt("isback", ints[2]);
					Message msgSend = new Message();
					msgSend.setData(bundle);
					if (mFloatRadarWindow != null) {
						mFloatRadarWindow.setDistance.sendMessage(msgSend);
					}
				}
				break;
			}
		}
	};

	/**
	 * Each update first refreshes the radar copy in DATA_RADAR and then passes through several
	 * switch blocks in turn, so one code can trigger several actions; for example, 12 runs the
	 * first block, refreshBackCar and uiBackRadar. With manufacturer property 128, most blocks are
	 * skipped.
	 */
	private IUiNotify notify_Main = new IUiNotify() {
		@Override
		public void onNotify(int updateCode, int[] ints, float[] flts, String[] strs) {
			updateRadarData(updateCode, ints, flts, strs);
			switch (updateCode) {
			case 12: // U_BACKCAR
				Log.i("zl", "==FinalMain.U_BACKCAR==");
				// Manufacturer 128 ignores this update here. Otherwise the floating radar is
				// hidden while reversing, updateTop runs, and the new radar and the radar page
				// update their visibility.
				if (SystemProperties.getInt("ro.build.fytmanufacturer", 1) != 128) {
					if (mFloatRadarWindow != null) {
						if (Main.DATA[12] != 0)
							mFloatRadarWindow.show(false);
					}

					updateTop();
					mPageBack.setVisibility_NewRadar();
					if (App.mPageRadar != null) {
						App.mPageRadar.setVisibility_CarRadar();
					}
				}
				break;
			case 65: // U_HOST_BACKCAR_ENABLE
				// Only the flag changes here; the page is built or dropped when initPageBack or
				// updateTop next runs.
				isLocalAstern = Main.DATA[65] != 0;
				Log.i("zlback", "======U_HOST_BACKCAR_ENABLE===isLocalAstern===" + isLocalAstern
						+ "=====U_HOST_BACKCAR_ENABLE====" + Main.DATA[65]);
				break;
			// The 360-off and image-setting floats follow whether the reversing page is in front.
			case 81:
				mFloat360Off.show(isAppTop());
				mFloatSetImg.show(isAppTop());
				break;
			case 127:
				// Needs at least one string. The password is stored, and a lock page that is
				// already showing is told to refresh its password view.
				if (IpcUtil.strsOk(strs, 1)) {
					mLockPwd = strs[0];
					if (bEnterLockView) {
						JPage page = uiApp_BackCar.getPage(FinalAppCtrl.Page_LockScreen);
						if (page != null) {
							IPageNotify pageNotify = page.getNotify();
							if (pageNotify instanceof Page_LockScreen) {
								((Page_LockScreen) pageNotify).setVisibilityLockPwd();
							}
						}
					}
				}
				break;
			case 134:
			case 135:
				// Restarts the four-camera service when at least one int came with the update;
				// startServiceFourCamera2 still does nothing unless bHasFourCamera2 is set.
				if (SystemProperties.getInt("ro.build.fytmanufacturer", 1) != 128 && IpcUtil.intsOk(ints, 1)) {
					startServiceFourCamera2();
				}
				break;
			case 163:
				// Keeps the device name for the radar block below; any device other than the two
				// named ones hides an existing floating radar window.
				if (strs != null && strs.length > 0) {
					showradar_DEVICE = strs[0];
					if (mFloatRadarWindow != null) {
						if ("RadarTianCheng#9600".equals(strs[0]) || "RadarXiaoFD#9600".equals(strs[0]))
							;
						else {
							mFloatRadarWindow.show(false);
						}
					}
				}
				break;
			default:
				break;
			}

			// These codes change inputs that refreshBackCar reads; under manufacturer 128, only
			// code 2 still runs it.
			switch (updateCode) {
			case 1:
			case 2:
			case 3:
			case 12:
			case 13:
			case 27:
			case 110:
			case 129:
				if (updateCode != 2 && SystemProperties.getInt("ro.build.fytmanufacturer", 1) == 128)
					break;
				refreshBackCar();
				break;
			}

			switch (updateCode) {
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 90:
			case 91:
			case 92:
			case 93:
			case 94:
			case 95:
			case 96:
			case 97:
				// For radar distance codes, while radar is enabled (DATA[27]), the page views, the
				// OSD, the radar page and the 16-probe widgets refresh from DATA.
				if (SystemProperties.getInt("ro.build.fytmanufacturer", 1) == 128)
					break;
				if (Main.DATA[27] != 0) {
					refreshNewRadar();
					UIRadar.getInstance().refreshNewRadar();
					if (mPageRadar != null) {
						mPageRadar.refreshNewRadar();
					}
					for (JRadar16 radar16 : mRadar16s) {
						radar16.invalidate();
					}
				}
				// The floating radar appears only with the property on, when not reversing, while
				// no four-camera view covers it and one of the two devices has been reported. It is
				// created on first use.
				if (SystemProperties.getBoolean("persist.fyt.showfloatradar", false) && Main.DATA[12] == 0
						&& !mFloatRadarWindowRemoveByOther && ("RadarTianCheng#9600".equals(showradar_DEVICE)
								|| "RadarXiaoFD#9600".equals(showradar_DEVICE))) {
					// With the click property off, an existing window is hidden instead of
					// refreshed, and none is created.
					if (SystemProperties.getBoolean("persist.fyt.radar_click", true)) {
						if (mFloatRadarWindow == null) {
							mFloatRadarWindow = new FloatRadarWindow();
							mFloatRadarWindow.creatView();
						}
						mFloatRadarWindow.refreshNewRadar();
					} else if (mFloatRadarWindow != null) {
						mFloatRadarWindow.show(false);
					}
				} else if (mFloatRadarWindow != null) {
					mFloatRadarWindow.show(false);
				}
				break;
			}

			switch (updateCode) {
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
				if (SystemProperties.getInt("ro.build.fytmanufacturer", 1) == 128)
					break;
				// Only codes 14 to 21 redraw the 8-probe and side widgets, and only while radar is
				// enabled.
				if (Main.DATA[27] == 0)
					break;

				for (JRadar8 radar8 : mRadar8s) {
					radar8.invalidate();
				}
				for (JRadarDrawLeft4 radarDrawLeft4 : mRadarDrawLeft4s) {
					radarDrawLeft4.invalidate();
				}
				for (JRadarDrawRight4 radarDrawRight4 : mRadarDrawRight4s) {
					radarDrawRight4.invalidate();
				}
				for (JRadarContent8 radarContent8 : mRadarContent8s) {
					radarContent8.invalidate();
				}
				break;
			}

			// Per-code follow-ups: ACC handling for 1, the radar OSD for 12, widget and page radar
			// visibility for 27, prompts for 45 (even under manufacturer 128) and the float camera
			// button for 81.
			switch (updateCode) {
			case 1:
				if (SystemProperties.getInt("ro.build.fytmanufacturer", 1) == 128)
					break;
				handleAccEvent();
				break;
			case 12:
				if (SystemProperties.getInt("ro.build.fytmanufacturer", 1) == 128)
					break;
				uiBackRadar();
				break;
			case 27:
				if (SystemProperties.getInt("ro.build.fytmanufacturer", 1) == 128)
					break;
				for (final JCarLeft carLeft : mCarLefts) {
					carLeft.refreshRadarVisible();
				}

				for (JRadarContent8 radarContent8 : mRadarContent8s) {
					radarContent8.refreshRadarVisible();
				}

				mPageBack.setVisibility_NewRadar();
				break;
			case 45:
				uiTip();
				break;
			case 81:
				if (SystemProperties.getInt("ro.build.fytmanufacturer", 1) == 128)
					break;
				refreshFloatCameraBtn();
				break;
			}

			if (mPageBack == null || mPageBack == null)
				return;

			// The page updates below run only once a PageBack exists.
			switch (updateCode) {
			case 23:
				mPageBack.handleSignal();
				mPageBack.setVisibility_CarTrack();
				break;
			case 27:
				mPageBack.handleSignal();
				mPageBack.setVisibility_CarLeft();
				if (App.mPageRadar != null) {
					App.mPageRadar.setVisibility_CarRadar();
				}
				break;
			case 41:
				// Resets the track limits to -1 and 40, then takes ints[1] as the degree scale and
				// ints[2] as the angle; get_Angle_Max_From_Server becomes true only when the angle
				// is present. For example, ints {0, 30} give scale 30 and angle 40.
				PageBack.DEGREE_SCALE_MAX = -1;
				PageBack.ANGLE_MAX = 40;
				PageBack.get_Angle_Max_From_Server = false;
				if (ints.length > 1) {
					PageBack.DEGREE_SCALE_MAX = ints[1];
					if (ints.length > 2) {
						PageBack.ANGLE_MAX = ints[2];
						PageBack.get_Angle_Max_From_Server = true;
					}
				}
				mPageBack.setBackground_CarTrack();
				break;

			case 68:
				// A camera request reply with at least two ints marks the request answered, which
				// makes any pending RunnableRequestVideoChannel do nothing; the camera is then
				// switched.
				if (IpcUtil.intsOk(ints, 2)) {
					Log.i("zl", "==U_REQUEST_CAMERA==");
					bHaveResponseRequest = true;
					mPageBack.switchCamera();
				}
				break;
			case 69:
				Log.i("zl", "==U_SIGNAL_ON==");
				mPageBack.handleSignal();
				mPageBack.switchCamera();
				mPageBack.handleSignal_LayoutCarFull();
				break;
			case 70:
				Log.i("zl", "==U_SIGNAL_NTSC_PAL==");
				// With two or more ints, the standard in ints[0] is taken only for the fixed video
				// channel and only when not negative; for example, {1, 1} sets 1 while {1, 2} is
				// ignored. A single int is taken as it is.
				if (ints != null) {
					if (ints.length > 1) {
						if (ints[1] == mVideoId && ints[0] >= 0) {
							ntsc = ints[0];
						}
					} else {
						ntsc = ints[0];
					}
				}

				mPageBack.switchCamera();
				mPageBack.onSignalNtscPal();
				break;
			}
		}
	};

	/**
	 * Handles canbus updates in two passes: the first runs whatever page is showing, the second
	 * only while the reversing page is in front.
	 */
	private IUiNotify notify_Canbus = new IUiNotify() {
		@Override
		public void onNotify(int updateCode, int[] ints, float[] flts, String[] strs) {
			switch (updateCode) {
			case 1000: {
				// The id reported in DATA[1000] is saved as realCanbusId, then replaced by
				// DATA[1037], so later readers of DATA[1000] see that value. Only when the
				// replaced value differs from saveCanbusId are the float controls, radar menus and
				// page layout reconfigured; a repeat of the same id only refreshes the new-radar
				// visibility.
				realCanbusId = Canbus.DATA[1000];
				Log.i("hzq", "realCanbusId = " + realCanbusId);
				Log.i("hzq", "Canbus.DATA[FinalCanbus.U_UISERVR_TYPE] = " + Canbus.DATA[1037]);
				{
					Canbus.DATA[1000] = Canbus.DATA[1037];
					Canbus.DATA[1037] = 0;

					if (Canbus.DATA[1000] != saveCanbusId) {
						saveCanbusId = Canbus.DATA[1000];
						buttonsFlag = false;
						refreshFloatCameraBtn();
						mFloat2d3d.show(isAppTop());
						mFloatCameraCtrl.show(isAppTop());
						mFloatCameraCtrl9.show(isAppTop());

						if (UIRadar.getInstance().bIsContentShow) {
							UIRadar.getInstance().setVisibility_RadarMenus();
						}
						for (JCarLeft carLeft : mCarLefts) {
							carLeft.refreshRadarVisible();
						}
						if (mPageBack != null) {
							mPageBack.reConfigView();
						}
						mFloatSetImg.show(isAppTop());
					}
					mPageBack.setVisibility_NewRadar();
					// A reported id whose low 16 bits are 160 turns full radar view on; for
					// example, 0x000200A0 qualifies. This branch only sets it, and update 1046 can
					// turn it off.
					if ((realCanbusId & 0x0000FFFF) == 160) {
						radarViewIsFullView = true;
					}
				}
			}
				break;

			case 1009:
				refreshFloatCameraBtn();
				break;

			// On a mode change, the 2D/3D float redraws when shown, the camera float follows its
			// visibility, and ints[0] is decoded by refreshCarMode for the configured camera type.
			case 1013:
				if (mFloat2d3d.bShow) {
					mFloat2d3d.updateBackground();
				}
				mFloatCameraCtrl.updateCameraMode(mFloatCameraCtrl.mVisibility);
				if (mPageBack != null) {
					mPageBack.invalidateCanBtn(mPageBack.mLayCanbusCommon);
					if (ints.length > 0) {
						int value = ints[0];
						refreshCarMode(value);
					}
				}
				break;

			case 1039:
				for (JCarLeft carLeft : App.mCarLefts) {
					carLeft.updateBtnBrakeSet();
				}
				break;

			case 1046:
				// Full radar view follows DATA[1046] and is pushed to the page, the OSD and the
				// radar page; setRadar then includes the side probes.
				radarViewIsFullView = Canbus.DATA[1046] != 0;
				mPageBack.setNewRadarSideVisible(radarViewIsFullView);
				UIRadar.getInstance().setNewRadarSideVisible(radarViewIsFullView);
				if (mPageRadar != null) {
					mPageRadar.setNewRadarSideVisible(radarViewIsFullView);
				}
				break;
			}

			// The rest applies only to a PageBack that is in front.
			if (mPageBack == null || !mPageBack.bFore)
				return;

			switch (updateCode) {
			case 101:
				mPageBack.handleBackCarState();
				break;
			case 1000:
				mPageBack.reConfigView();
				mPageBack.updateMangquWarn();
				mPageBack.updateQuanjingXianDai19AliH();
				mPageBack.update439DJRongweiI5H();
				mPageBack.setVisibility_BtnCamera360();
				mPageBack.setVisibility_BtnCameraStandard();
				mPageBack.setVisibility_BtnPanoraMa();
				mPageBack.setText_BackCarPrompt();
				mPageBack.setVisibility_ToyotaBack();
				mPageBack.setVisibility_BackCarImagePrompt();
				mPageBack.setVisibility_RightCameraMode();
				break;
			case 1009:
				mPageBack.reConfigView();
				mPageBack.setVisibility_BtnPanoraMa();
				break;
			case 1013:
				mPageBack.updateCameraMode();
				mPageBack.updateQuanjingXianDai19AliH();
				mPageBack.setBackground_BtnLifan820Rzc();
				mPageBack.setVisibility_ToyotaBack();
				mPageBack.setBackground_BtnCamera();
				mPageBack.getData_ZhiHang(ints);
				break;
			// 更新语言
			case 1020:
				mPageBack.setText_RightCameraMode();
				break;
			case 1040:
				mPageBack.updateMangquWarn();
				break;
			}
		}
	};

	/**
	 * Reads the video debug flag from a system property, with false as the default; setFlagDebug
	 * writes it back as "true" or "false".
	 */
	public static boolean getFlagDebug() {
		return SystemProperties.getBoolean("sys.fyt.video.debug", false);
	}

	public static void setFlagDebug(boolean flag) {
		SystemProperties.set("sys.fyt.video.debug", String.valueOf(flag));
	}

	private void registerPlugUSBCamera() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("android.intent.action.USB_CAMERA");
		registerReceiver(mUsbCameraHotPlug, mFilter);
	}

	public void setPlugListener(UsbCameraHotPlug plugListener) {
		usbCameraHotPlug = plugListener;
	}

	/**
	 * The prompt dialogs are rebuilt so they pick up the new configuration, such as a new
	 * language. The reboot dialog is not listed because uiTip creates it new each time.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDialogNaviSet = new DialogNaviPrompt(this, 0);
		mDialogBtError = new DialogNaviPrompt(this, 2);
		mDialogGpsError = new DialogNaviPrompt(this, 6);
		mDialogUsbError = new DialogNaviPrompt(this, 8);
		mDialogLackSpace = new DialogStorageClear(this);
	}

	UsbCameraHotPlug usbCameraHotPlug;

	public boolean mPlugIn = true;

	/**
	 * Two intent flag values mark unplug and plug, and any other value is ignored. mPlugIn changes
	 * before the listener runs on unplug and after it on plug, so during onPlug(true) it still
	 * reads false if an unplug came first.
	 */
	private BroadcastReceiver mUsbCameraHotPlug = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				if (intent.getFlags() == 32785) {
					mPlugIn = false;
					if (usbCameraHotPlug != null) {
						usbCameraHotPlug.onPlug(false);
					}
				} else if (intent.getFlags() == 32786) {
					if (usbCameraHotPlug != null) {
						usbCameraHotPlug.onPlug(true);
					}
					mPlugIn = true;
				}
			}
		}
	};

	/**
	 * Shuts down the camera, and re-initialises the page camera only while still reversing.
	 */
	public Runnable Runnable_ReInitCamera = new Runnable() {
		@Override
		public void run() {
			MyCamera.getInstance().shutDown();
			if (Main.DATA[12] != 0) {
				if (mPageBack != null) {
					mPageBack.initCamera();
				}
			}
		}
	};

	/**
	 * showBack starts observing on platform configs 6 and 8; any uevent whose text contains
	 * dcam=err posts the camera re-init to the UI thread.
	 */
	private UEventObserver mUEventObserver = new UEventObserver() {
		@Override
		public void onUEvent(UEventObserver.UEvent event) {
			String str = event.toString();
			if (str != null && str.contains("dcam=err")) {
				Main.postRunnable_Ui(true, Runnable_ReInitCamera);
			}
		}
	};

	/**
	 * For the listed canbus ids, presets radar slots in DATA_RADAR to 20: slots 0 to 3 for five
	 * ids, and slots 1 and 2 for 166. Other ids leave the array unchanged.
	 */
	public static void handleCanbusRadar(int canbus) {
		switch (canbus) {
		case 14:
		case 152:
		case 165:
		case 193:
		case 197:
			Main.DATA_RADAR[0] = 20;
			Main.DATA_RADAR[1] = 20;
			Main.DATA_RADAR[2] = 20;
			Main.DATA_RADAR[3] = 20;
			break;
		case 166:
			Main.DATA_RADAR[1] = 20;
			Main.DATA_RADAR[2] = 20;
			break;
		}
	}

	/**
	 * Null until onCreate stores the instance; the static Runnables use it as the context for the
	 * views they build.
	 */
	public static App getApp() {
		return sApp;
	}

	/**
	 * Set through setPlugListener, which keeps only one listener.
	 */
	public interface UsbCameraHotPlug {
		void onPlug(boolean b);
	}

	final ReceiverMain rev = new ReceiverMain();
	final MyReceiver myRev = new MyReceiver();
	public MySharePreference2 mySharePreference2;
	public FloatDebug mFloatDebug = new FloatDebug();
	public Float2D3D mFloat2d3d = new Float2D3D();
	public Float360Off mFloat360Off = new Float360Off();
	public FloatSetImg mFloatSetImg = new FloatSetImg();
	public FloatCameraCtrl mFloatCameraCtrl = new FloatCameraCtrl();
	public FloatCameraCtrl9 mFloatCameraCtrl9 = new FloatCameraCtrl9();
	/**
	 * Created lazily by notify_Main on radar updates and null until then, so each use checks it.
	 */
	public FloatRadarWindow mFloatRadarWindow;
	/**
	 * While true, radar updates do not show or refresh the floating radar window.
	 */
	public boolean mFloatRadarWindowRemoveByOther = false;

	public Conn mConn = null;

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncation; at density 1.5, 11 dp gives
	 * 16.5 + 0.5 = 17 px.
	 */
	public int dp2px(float dpValue) {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Starts an implicit default-category activity in a new task, which is required because the
	 * caller is not an Activity; failures are only logged.
	 */
	public void startActivitySafely(String action) {
		try {
			Intent intent = new Intent();
			intent.setAction(action);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Switches mobile data on or off for the given SIM index through TelephonyManager, when that
	 * service is available.
	 */
	public void switchSimData(int indexSim, boolean flag) {
		TelephonyManager tm = (TelephonyManager) getApp().getSystemService(TELEPHONY_SERVICE);
		if (tm != null) {
			tm.setDataEnabled(indexSim, flag);
			tm.setDataEnabled(indexSim, flag);
		}
	}

	/**
	 * Opens the given activity class in a new task, resetting the task if needed; failures are
	 * only logged.
	 */
	public void startAct(Class<?> cls) {
		try {
			Intent intent = new Intent(getApp(), cls);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the MCU layout when ShareHandler.is2009 holds for the platform id and MCU reverse is
	 * set, the zhihang layout when isCustomerZHAN holds, and the standard layout otherwise.
	 */
	public int getLayoutId() {
		Log.i("zl", "====getLayoutId==1=2130903092======2===2130903094===3==2130903096==4==2130903093");
		if (ShareHandler.is2009(MyApplication.mIdPlatForm) && bIsMcuReverse) {
			return R.layout.ui_locus_5009_mcu;
		} else if (PlatForm.isCustomerZHAN()) {
			return R.layout.ui_locus_5009_zhihang;
		} else {
			return R.layout.ui_locus_5009;
		}

	}

	/**
	 * Applies only to the three 5009 layouts. Any existing button is removed first; then, unless
	 * 360 needs touch forwarding, the button is created once and added back when the panorama
	 * float is configured. The object is kept, so later calls reuse it.
	 */
	public void refreshFloatCameraBtn() {

		int idLayOut = getLayoutId();
		switch (idLayOut) {
		case R.layout.ui_locus_5009:
		case R.layout.ui_locus_5009_no_track:
		case R.layout.ui_locus_5009_zhihang:
			if (mScreenButton != null) {
				mScreenButton.remove();
			}

			if (!PlatForm.is360NeedSendTouch()) {
				if (PlatForm.isExistPanorama_Float()) {
					if (mScreenButton == null) {
						mScreenButton = new FloatScreenBtn(getApp());
						mScreenButton.setBackgroundResource(R.drawable.d_btn_qijun);
						mScreenButton.initButtonLayoutParams();
					}
					if (!mScreenButton.bIsLoaded) {
						mScreenButton.addOnWindow();
					}

				} else {
					if (mScreenButton != null) {
						mScreenButton.remove();
					}
				}
			}

			break;
		}

	}

	/**
	 * Rebuilds PageBack when there is none, or when the language, orientation, mirror property or
	 * rotation differ from the values saved at the last build; for example, switching from en-US
	 * to de-DE creates a new page. A page in front is hidden first, and the head and radar pages
	 * are dropped so they are rebuilt to match.
	 */
	public void initPageBack() {
		Log.i("zl", "====initPageBack===isLocalAstern==" + isLocalAstern);
		if (isLocalAstern) {

			Locale localeDefault = Locale.getDefault();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				localeDefault = LocaleList.getDefault().get(0);
			}
			Log.i("zl", "====initPageBack===11111111111111111==");
			String strLanguage = localeDefault.getLanguage() + "-" + localeDefault.getCountry();

			int mMirrorCamera = App.mMirrorCamera;
			int iDegreeVertical = iDegreeRotateVertical;
			// The mirror value is reread from its property on each call, while the rotation is
			// reread only in portrait; in landscape the stored rotation is kept.
			int iMirrorVertical = SystemProperties.getInt("persist.syu.back.mirror", 0);
			if (isVerScreen) {
				iDegreeVertical = SystemProperties.getInt("persist.syu.rotate.degree", 0);
			}

			Log.i("zl", "====initPageBack===2222222222=mPageBack=" + mPageBack);
			if (mPageBack == null || !strLanguage.equals(mLanguage) || isVerScreen != isVerScreenBak
					|| iMirrorVertical != App.mMirrorCamera || iDegreeVertical != iDegreeRotateVertical) {
				isVerScreenBak = isVerScreen;
				App.mMirrorCamera = iMirrorVertical;
				iDegreeRotateVertical = iDegreeVertical;
				mLanguage = strLanguage;
				if (mPageBack != null && mPageBack.bFore) {
					hideBack();
				}

				Log.i("zl", "====initPageBack==new=PageBack==");
				mPageBack = new PageBack();
				mPageHead = null;
				mPageRadar = null;
			}

			// Head and radar pages exist only for the portrait radar layout, and the head page is
			// kept only on 1080x1920 and 720x1280 screens.
			boolean bPageRadarType = isPageRadarType();
			if (bPageRadarType) {

				if (isPageHeadAndRadarType()) {
					if (mPageHead == null) {
						mPageHead = new PageHead();
					}
				} else {
					mPageHead = null;
				}

				if (mPageRadar == null) {
					mPageRadar = new PageRadar();
				}
			} else {
				mPageHead = null;
				mPageRadar = null;
			}
		}
	}

	/**
	 * True only in portrait with rotation of 0 or less and a status bar height not between 101 px
	 * and the screen height; for example, a 48 px bar qualifies, while 120 px on a 1920 px screen
	 * does not.
	 */
	public boolean isPageRadarType() {
		boolean isPageRadarType = false;
		if (iDegreeRotateVertical <= 0) {
			if (isVerScreen) {
				int statusHeight = FuncUtils.getStatusHeight(getApp());
				if (statusHeight > 100 && statusHeight < getApp().getScreenHeight()) {
				} else {
					isPageRadarType = true;
				}
			}
		}
		return isPageRadarType;
	}

	/**
	 * Matches exact sizes with the width first, so a 1920x1080 landscape screen does not match.
	 */
	public boolean isPageHeadAndRadarType() {
		boolean isPageHeadAndRadarType = false;
		if (iDegreeRotateVertical <= 0) {
			int w = getApp().getScreenWidth();
			int h = getApp().getScreenHeight();
			if (w == 1080 && h == 1920) {
				isPageHeadAndRadarType = true;
			} else if (w == 720 && h == 1280) {
				isPageHeadAndRadarType = true;
			}
		}
		return isPageHeadAndRadarType;
	}

	/**
	 * The window is full screen by default. In portrait with a status bar over 100 px it starts
	 * below that bar and leaves room for the navigation bar: a height of 1920 with a 120 px status
	 * bar and a 96 px navigation bar gives y 120 and height 1704. The window type comes from
	 * getFixType.
	 */
	protected WindowManager.LayoutParams getFullWindowParams() {
		WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
		mParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		mParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		mParams.format = PixelFormat.RGBA_8888;
		mParams.gravity = Gravity.LEFT | Gravity.TOP;

		if (isVerScreen) {
			int statusHeight = FuncUtils.getStatusHeight(getApp());
			if (statusHeight > 100 && statusHeight < getApp().getScreenHeight()) {
				mParams.y = FuncUtils.getStatusHeight(getApp());
				mParams.height = getApp().getScreenHeight() - FuncUtils.getNavigationBarHeight(getApp())
						- FuncUtils.getStatusHeight(getApp());
			}
		}

		int idLayOut = getApp().getLayoutId();
		Log.i("zl", "=======idLayOut======" + idLayOut + "====getFixType==" + getApp().getFixType(idLayOut));
		mParams.type = getApp().getFixType(idLayOut);
		return mParams;
	}

	/**
	 * Adds a solid backdrop behind the reversing page. It is skipped with four cameras, on real
	 * platform 817, or with the third-party UI or 360 property. A new layout is built only when
	 * none is showing; otherwise the existing one gets new layout params.
	 */
	public void showBackgroundFull() {
		if (!bHasFourCamera2 && isLocalAstern) {
			int iRealPlatForm = SystemProperties.getInt("ro.fyt.realplatform", 0);
			switch (iRealPlatForm) {
			case 817:
				break;

			default:
				boolean b3rdUi = SystemProperties.getBoolean("persist.syu.backui3rd", false);
				boolean b360 = SystemProperties.getBoolean("persist.syu.360", false);
				if (b3rdUi || b360) {
					break;
				}
				if (!bForeBackgroundFull) {
					mBackgroundFull = new JRelativeLayout(getApp());
				}
				if (mBackgroundFull != null) {
					// Head-and-radar screens use the bg1920 or bg1280 drawable chosen by height,
					// with a dark blue fallback; other screens get black.
					if (getApp().isPageHeadAndRadarType()) {
						int h = getApp().getScreenHeight();
						if (h == 1920) {
							mBackgroundFull.setBackground(uiApp_BackCar.getDrawableFromPath("bg1920", null, null));
						} else if (h == 1280) {
							mBackgroundFull.setBackground(uiApp_BackCar.getDrawableFromPath("bg1280", null, null));
						} else {
							mBackgroundFull.setBackgroundColor(Color.rgb(5, 17, 39));
						}
					} else {
						mBackgroundFull.setBackgroundColor(0xFF000000);
					}
				}
				if (!bForeBackgroundFull) {
					bForeBackgroundFull = true;
					sWindowManager.addView(mBackgroundFull, getFullWindowParams());
				} else {
					if (mBackgroundFull != null)
						mBackgroundFull.setLayoutParams(getFullWindowParams());
				}
				break;
			}
		}
	}

	/**
	 * Removes the backdrop only when the flag shows it was added, so a second call does nothing.
	 */
	public void hideBackgroundFull() {
		Log.i("zl", "==hideBackgroundFull===bForeBackgroundFull==" + bForeBackgroundFull);
		if (bForeBackgroundFull) {
			sWindowManager.removeView(mBackgroundFull);
			bForeBackgroundFull = false;
		}

	}

	/**
	 * The pending fallback from the last showBack; its stopRun disarms it.
	 */
	RunnableRequestVideoChannel mRunnableRequestVideoChannel = null;

	/**
	 * Uses the same skip rules as showBackgroundFull, except that isLocalAstern is not checked. It
	 * clears the overlays after 300 ms, hides the radar OSD when radar data is present, shows the
	 * pages and floats, and switches the camera. If no camera request reply has come yet, it
	 * schedules RunnableRequestVideoChannel after 100 ms.
	 */
	public void showBack() {
		if (!bHasFourCamera2) {
			int iRealPlatForm = SystemProperties.getInt("ro.fyt.realplatform", 0);
			switch (iRealPlatForm) {
			case 817:
				break;

			default:
				boolean b3rdUi = SystemProperties.getBoolean("persist.syu.backui3rd", false);
				boolean b360 = SystemProperties.getBoolean("persist.syu.360", false);
				if (b3rdUi || b360) {
					break;
				}
				isVerScreen = getApp().isVerScreen();
				int iStandBy = getStandByVal();
				Main.removeRunnable_Ui(REMOVE_BACK_CAR_OSD);
				removeNoTouchView(300);
				removePowerView(300);
				if (iStandBy != 0) {
					removeStandbyView(300);
				}

				if (Main.DATA[13] != 0) {
					UIRadar.getInstance().hideRadar();
				}

				if (App.mPageRadar != null)
					App.mPageRadar.show();
				if (App.mPageHead != null)
					App.mPageHead.show();
				if (mPageBack != null) {
					mPageBack.show();
					mFloatSetImg.show(true);
					mFloat360Off.show(true);
					mFloat2d3d.show(true);
					mFloatCameraCtrl.show(true);
					mFloatCameraCtrl9.show(true);
					refreshFloatCameraBtn();

					switch (Main.mConf_PlatForm) {
					case 6:
					case 8:
						try {
							mUEventObserver.startObserving("dcam=err");
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					}

					mPageBack.switchCamera();
				}

				if (!App.bHaveResponseRequest) {
					mRunnableRequestVideoChannel = new RunnableRequestVideoChannel();
					Main.postRunnable_Ui(false, mRunnableRequestVideoChannel, 100);
				}

				DisplayMetrics dm = getResources().getDisplayMetrics();

				Log.i("zl", "==widthPixels==" + dm.widthPixels + "==heightPixels==" + dm.heightPixels
						+ "=============");
			}
		}
	}

	/**
	 * Fallback for when no camera request reply has arrived: it marks the request answered, sets
	 * channel 1 and switches the camera. It does nothing after stopRun or once a reply has set
	 * bHaveResponseRequest.
	 */
	public class RunnableRequestVideoChannel implements Runnable {
		boolean bRun = true;

		public void stopRun() {
			bRun = false;
		}

		@Override
		public void run() {
			if (bRun) {
				if (!App.bHaveResponseRequest) {
					App.bHaveResponseRequest = true;
					if (mPageBack != null) {
						Main.mVideoChannelCurrent = 1;
						mPageBack.switchCamera();
					}
				}
			}
		}
	}

	/**
	 * Shuts down the camera and hides the floats and pages, then may open the front view.
	 * needFront comes from ShareHandler; for isCustomerZHAN, a property of 0 or more overrides it:
	 * 0 is off, 1 is on, and 2 is on unless DATA[101] is 20 or more. The front view needs its
	 * package installed and no four-camera setup, and both an activity start and a broadcast are
	 * sent.
	 */
	public void hideBack() {
		boolean needFront = false;
		if (mPageBack != null) {
			Log.i("zl", "==updateTop=hideBack=mConf_PlatForm=" + Main.mConf_PlatForm);

			if (Main.mConf_PlatForm == 6) {
				try {
					mUEventObserver.stopObserving();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mPageBack.shutDown();
			mFloatSetImg.show(false);
			mFloat360Off.show(false);
			mFloat2d3d.show(false);
			mFloatCameraCtrl.show(false);
			mFloatCameraCtrl9.show(false);
			if (App.mPageRadar != null)
				App.mPageRadar.hide();
			if (App.mPageHead != null)
				App.mPageHead.hide();
			mPageBack.hide();
			needFront = ShareHandler.isNeedStartFrontView();
			if (PlatForm.isCustomerZHAN()) {
				int iTemp = SystemProperties.getInt("persist.fyt.zh_radartofront", -1);
				if (iTemp >= 0) {
					needFront = iTemp != 0;
					if (needFront && iTemp == 2) {
						if (Main.DATA[101] >= 20) {
							needFront = false;
						}
					}
				}
			}
			if (needFront && FuncUtils.isAppInstalled(getApp(), "com.valdetra.frontvideo") && !bHasFourCamera2) {
				getApp().startActivitySafely("android.intent.action.backcar");
				Intent intent = new Intent();
				intent.setAction("android.intent.action.backcar");
				sendBroadcast(intent);
			}
		}
	}

	/**
	 * Each remove helper posts its Runnable on the UI thread after the delay in ms; the Runnable
	 * checks its own flag, so removing a layer that is not shown does nothing.
	 */
	public static void removePowerView(int delay) {
		Main.postRunnable_Ui(false, REMOVE_POWER_VIEW, delay);
	}

	public static void removeNoTouchView(int delay) {
		Main.postRunnable_Ui(false, REMOVE_NOTOUCH_VIEW, delay);
	}

	public static void removeStandbyView(int delay) {
		Main.postRunnable_Ui(false, REMOVE_STANDBY_VIEW, delay);
	}

	/**
	 * Builds the logo view once, with a size listener that reloads the image on resize, and the
	 * dark background view once. Each is added with the shared logo layout only if not attached,
	 * background first and then the logo.
	 */
	@SuppressLint("NewApi")
	private static void handleSetCarMark() {
		if (sPowerView == null) {
			Context context = getApp();
			sPowerView = new JViewPower(context) {
				@Override
				public void draw(Canvas canvas) {
					// Paints opaque black before the background and the image, so it lies under
					// the logo and nothing behind shows through its transparent parts.
					canvas.drawARGB(0xff, 0x00, 0x00, 0x00);
					super.draw(canvas);
				}
			};
			sPowerView.setInterfaceView(new InterfaceView() {
				@Override
				public void onSizeChanged(int w, int h, int oldw, int oldh) {
					updateBackgroundPowerView();
				}
			});
			sPowerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		if (sPowerBg == null) {
			sPowerBg = new ImageView(getApp());
			sPowerBg.setBackgroundColor(0xff101010);// 格式是0xAARRGGBB
		}

		updateBackgroundPowerView();

		if (sPowerBg.getParent() == null) {
			sWindowManager.addView(sPowerBg, sPowerViewLayout);
		}
		if (sPowerView.getParent() == null) {
			sWindowManager.addView(sPowerView, sPowerViewLayout);
		}

	}

	/**
	 * The logo file wins over the built-in drawables: portrait uses the vertical file when it
	 * exists, otherwise the horizontal one. Without a file, the customer id picks the drawable;
	 * customer 6 with UI id 14 gets an animation, which handleRemoveCarMark plays before removing
	 * the view.
	 */
	public static void updateBackgroundPowerView() {

		String FILEPATH = FILEPATH_HOR;
		if (getApp().isVerScreen()) {
			File file = new File(FILEPATH_VER);
			if (file.exists()) {
				FILEPATH = FILEPATH_VER;
			}
		}
		File file1 = new File(FILEPATH);
		if (file1.exists()) {
			BitmapDrawable bitmapDrawable = new BitmapDrawable(getApp().getResources(), FILEPATH);
			sPowerView.setImageDrawable(bitmapDrawable);

		} else {
			switch (MyApplication.mIdCustomer) {
			case 21:
				sPowerView.setBackgroundResource(R.drawable.power);
				break;
			case 23:
				sPowerView.setBackgroundResource(R.drawable.power_hy);
				break;
			case 6:
				if (App.uiId == 14) {
					sPowerView.setBackgroundResource(R.anim.anim_zyc_logo);
				} else {
					sPowerView.setBackgroundResource(R.drawable.power_zyc);
				}
				break;
			case 31:
				if (isVerScreen) {
					sPowerView.setBackgroundResource(R.drawable.power_aiy_kdlk);
				} else {
					sPowerView.setBackgroundResource(R.drawable.power);
				}
				break;
			default:
				sPowerView.setBackgroundResource(R.drawable.power);
				break;
			}
		}

	}

	/**
	 * Returns a drawable of the bitmap, rotated by 90 degrees for any nonzero angle and unrotated
	 * for 0.
	 */
	public static BitmapDrawable rotateBitmap(Bitmap bmp, int angle) {
		// 创建操作图片用的matrix对象
		Matrix matrix = new Matrix();
		// 旋转图片 动作
		if (angle != 0) {
			matrix.postRotate(90);
		}

		int width = bmp.getWidth();
		int height = bmp.getHeight();
		Bitmap resizeBmp = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
		BitmapDrawable bitmapDrawable = new BitmapDrawable(getApp().getResources(), resizeBmp);
		return bitmapDrawable;
	}

	/**
	 * An animated logo is played first and removed after 500 ms plus the first frame's duration
	 * times the frame count; for example, 20 frames of 50 ms give 1500 ms. A still logo and its
	 * background are removed at once, and the view objects stay for the next show.
	 */
	protected static void handleRemoveCarMark() {
		if (sPowerView == null) {
			return;
		}

		Drawable bgDrawable = sPowerView.getBackground();

		if (bgDrawable instanceof AnimationDrawable) {
			AnimationDrawable animationDrawable = (AnimationDrawable) bgDrawable;
			if (animationDrawable != null) {
				animationDrawable.start();
				int duration = animationDrawable.getDuration(0) * animationDrawable.getNumberOfFrames();
				Main.postRunnable_Ui(false, mRunnableRemoveCarMark, 500 + duration);
			}

		} else {
			sWindowManager.removeView(sPowerBg);
			sWindowManager.removeView(sPowerView);
		}

	}

	public PageBack getPageBack() {
		return mPageBack;
	}

	/**
	 * True only when PageBack exists and is in front; the floats use this to decide whether to
	 * show.
	 */
	@Override
	public boolean isAppTop() {
		boolean isAppTop = false;

		if (mPageBack != null)
			isAppTop = mPageBack.bFore;

		return isAppTop;
	}

	@Override
	public void onConnected_Main() {

	}

	@Override
	public void requestAppIdRight() {

	}

	/**
	 * Maps page ids to layout names. The id comes from the manufacturer property and the UI id
	 * from its own property, and test properties can override both. Id 95 on a 2000x1200 screen
	 * gets its own image and track layouts, and id 95 with UI 11 gets the plain ones. Otherwise
	 * the radar property picks the image layout (1, 2 or any other value), and widths of 600, 768,
	 * 800 or 1024 get the 768 track layout.
	 */
	@Override
	public void InitMapPage(MyUi ui) {

		Point rearSize = new Point();
		if (sWindowManager == null) {
			sWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		}
		sWindowManager.getDefaultDisplay().getRealSize(rearSize);
		int height = rearSize.y;
		int width = rearSize.x;

		int id = SystemProperties.getInt("ro.build.fytmanufacturer", 1);

		int test_ID = SystemProperties.getInt("persist.hzq.systemuitestid", -1);
		if (test_ID != -1)
			id = test_ID;
		int uiid = SystemProperties.getInt("ro.fyt.uiid", 1);

		int test_UIID = SystemProperties.getInt("persist.hzq.systemuitestuiid", -1);
		if (test_UIID != -1)
			uiid = test_UIID;

		ui.mMapPage.put(FinalAppCtrl.Page_LockScreen, "lockscreen");
		ui.mMapPage.put(FinalAppCtrl.Page_RadarChoice, "set_radar");
		if (id == 95 && width == 2000 && height == 1200) {
			ui.mMapPage.put(FinalAppCtrl.Page_Image, "set_img_tzy_2000x1200");
			ui.mMapPage.put(FinalAppCtrl.Page_TrackSet, "set_track_tzy_2000x1200");
		} else if (id == 95 && uiid == 11) {
			ui.mMapPage.put(FinalAppCtrl.Page_Image, "set_img");
			ui.mMapPage.put(FinalAppCtrl.Page_TrackSet, "set_track");
		} else {
			int radar_id = SystemProperties.getInt("persist.back.set_img.radar", 1);
			if (radar_id == 1) {
				ui.mMapPage.put(FinalAppCtrl.Page_Image, "set_img");
			} else if (radar_id == 2) {
				ui.mMapPage.put(FinalAppCtrl.Page_Image, "set_img_feiniao");
			} else {
				ui.mMapPage.put(FinalAppCtrl.Page_Image, "set_img_yl");
			}
			DisplayMetrics dm = getResources().getDisplayMetrics();

			Log.i("zlback", "=====dm.widthPixels=====" + dm.widthPixels + "==dm.heightPixels==" + dm.heightPixels);
			if (dm.widthPixels == 768 || dm.widthPixels == 600 || dm.widthPixels == 800 || dm.widthPixels == 1024) {
				ui.mMapPage.put(FinalAppCtrl.Page_TrackSet, "set_track_768");
			} else if (dm.widthPixels == 1080 || dm.widthPixels == 1200) {
				ui.mMapPage.put(FinalAppCtrl.Page_TrackSet, "set_track");
			} else {
				ui.mMapPage.put(FinalAppCtrl.Page_TrackSet, "set_track");
			}
		}

		ui.mMapPage.put(FinalAppCtrl.Page_Quanjing_XianDai_19AliH, "quanjing_xiandai_19alih");
		ui.mMapPage.put(FinalAppCtrl.Page_DJRongwei_439I5H, "djrongwei_439i5h");

	}

	/**
	 * Attaches the notify handler that matches each mapped page id; other ids get none.
	 */
	@Override
	public void InitPage(JPage page) {
		switch (page.getId()) {
		case FinalAppCtrl.Page_LockScreen:
			page.setNotify(new Page_LockScreen(page));
			break;
		case FinalAppCtrl.Page_Image:
			page.setNotify(new Page_Image(page));
			break;
		case FinalAppCtrl.Page_RadarChoice:
			page.setNotify(new Page_RadarChoice(page));
			break;
		case FinalAppCtrl.Page_TrackSet:
			page.setNotify(new Page_TrackSet(page));
			break;
		case FinalAppCtrl.Page_Quanjing_XianDai_19AliH:
			page.setNotify(new Page_Quanjing_XianDai_19AliH(page));
			break;
		case FinalAppCtrl.Page_DJRongwei_439I5H:
			page.setNotify(new Page_DJRongwei_439I5H(page));
			break;
		}
	}

	/**
	 * Builds a JCanBtn for item type 1001 and returns null for any other type. The text size is
	 * the item height in px, or 2 px less for long languages.
	 */
	@Override
	public View createUiItemOtherWay(JPage page, MyUiItem item) {
		View child = null;
		switch (item.getType()) {
		case 1001: {
			JCanBtn btn = new JCanBtn(page);
			btn.setIcon(item.getPosIcon(), item.getIcon());
			if (item.getStrDrawable() != null) {
				btn.setStrDrawable(item.getStrDrawable(), false);
			}
			btn.setColorBk(item.getColorBk());
			btn.setText(item.getText());

			Locale localeDefault = Locale.getDefault();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				localeDefault = LocaleList.getDefault().get(0);
			}
			String strLanguage = localeDefault.getLanguage() + "-" + localeDefault.getCountry();

			btn.setTextBak(item.getText(), strLanguage);

			if (FuncUtils.isLongLang()) {
				btn.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, item.getHeight() - 2);
			} else {
				btn.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, item.getHeight());
			}
			if (item.getColor() != null) {
				int iLen = item.getColor().length;
				if (iLen >= 1) {
					btn.setTextColor(item.getColor()[0]);
				}
				if (iLen > 1) {
					btn.setColor(item.getColor());
				}
			}

			int iBoldItalic = 0;
			boolean bSetGravity = false;
			// Each parameter string is scanned in turn. The first one naming a side sets the
			// gravity, and the truncation, bold and italic checks allow only one match per string,
			// so a string with both TruncateAtEnd and Bold gets only the truncation.
			// Comma-separated Down:, Up: and Focus: entries set the camera modes and focus, and a
			// value that is not a number is ignored. For example, "Left,Down:3" gives left,
			// vertically centred gravity and down mode 3.
			String[] strPara = item.getParaStr();
			if (strPara != null) {
				for (String strTmp : strPara) {
					if (!bSetGravity) {
						if (strTmp.contains("Left")) {
							bSetGravity = true;
							if (strTmp.contains("Top")) {
								btn.setGravity(Gravity.TOP | Gravity.LEFT);
							} else if (strTmp.contains("Bottom")) {
								btn.setGravity(Gravity.BOTTOM | Gravity.LEFT);
							} else {
								btn.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
							}
						} else if (strTmp.contains("Right")) {
							bSetGravity = true;
							if (strTmp.contains("Top")) {
								btn.setGravity(Gravity.TOP | Gravity.RIGHT);
							} else if (strTmp.contains("Bottom")) {
								btn.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
							} else {
								btn.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
							}
						} else if (strTmp.contains("Bottom")) {
							bSetGravity = true;
							btn.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
						} else if (strTmp.contains("Top")) {
							bSetGravity = true;
							btn.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
						}
					}

					if (strTmp.contains("TruncateAtEnd")) {
						btn.setEllipsize(TextUtils.TruncateAt.END);
					} else if (strTmp.contains("TruncateAtMiddle")) {
						btn.setEllipsize(TextUtils.TruncateAt.MIDDLE);
					} else if (strTmp.contains("TruncateAtStart")) {
						btn.setEllipsize(TextUtils.TruncateAt.START);
					} else if (strTmp.contains("TruncateAtMarQuee")) {
						btn.setFocus(true);
						btn.setEllipsize(TextUtils.TruncateAt.MARQUEE);
						btn.setMarqueeRepeatLimit(-1);
					} else if (strTmp.contains("Bold")) {
						iBoldItalic |= 1;
					} else if (strTmp.contains("Italic")) {
						iBoldItalic |= (1 << 4);
					}
					if (strTmp.contains("SingleLine")) {
						btn.setSingleLine(true);
					}
					if (strTmp.contains("PartnerDependent")) {
						btn.bPartnerDependent = true;
					}
					String[] strFuncs = strTmp.split(",");
					if (strFuncs != null && strFuncs.length >= 1) {
						for (String str : strFuncs) {
							if (str.contains("Down:")) {
								try {
									btn.iCameraMode_Down = Integer.parseInt(str.substring("Down:".length()));
								} catch (Exception e) {
								}
							} else if (str.contains("Up:")) {
								try {
									btn.iCameraMode_Up = Integer.parseInt(str.substring("Up:".length()));
								} catch (Exception e) {
								}
							} else if (str.contains("Focus:")) {
								try {
									btn.iFocus = Integer.parseInt(str.substring("Focus:".length()));
									btn.bEnablePressState = false;
								} catch (Exception e) {
								}
							}
						}
					}
				}
			}
			// Bold is bit 1 and italic bit 16, and they combine across strings; for example,
			// "Bold" and "Italic" in separate strings give 17, which selects bold italic
			// monospace.
			switch (iBoldItalic) {
			case 1:
				btn.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
				break;
			case 1 | (1 << 4):
				btn.setTypeface(Typeface.MONOSPACE, Typeface.BOLD_ITALIC);
				break;
			case (1 << 4):
				btn.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
				break;
			}
			if (!bSetGravity)
				btn.setGravity(Gravity.CENTER);

			btn.setFocusable(true);
			child = btn;
		}
			break;
		}
		return child;
	}

	@Override
	public void setProperty(View child) {

	}

	/**
	 * Only channel 1 counts as fixed.
	 */
	@Override
	public boolean isFixVideoId(int videoId) {
		int id = 0;
		id = 1;
		return videoId == id;
	}

	public boolean isSupportSizeSet() {
		return  true;
	}

	/**
	 * Keys are DATA indices and values are probe ids: 14 to 21 map to ids 0 to 7, 90 to 93 to ids
	 * 12 to 15, and 94 to 97 to ids 8 to 11. These are the same slots updateRadarData uses in
	 * DATA_RADAR.
	 */
	public static HashMap<Integer, Integer> New_Radar_Id_Map = new HashMap<Integer, Integer>();

	public static List<Integer> New_Radar_Compress_Max_8 = new ArrayList<Integer>();
	public static List<Integer> New_Radar_Compress_Max_6 = new ArrayList<Integer>();

	/**
	 * Side ids are drawn only in full radar view, and the compress lists scale their 0 to 9 levels
	 * down to 8 or 6 steps.
	 */
	public static List<Integer> New_Radar_Only_Show_In_Full = new ArrayList<Integer>();

	static {
		// 新的雷达数据对应关系
		New_Radar_Id_Map.put(0xE, 0);
		New_Radar_Id_Map.put(0xF, 1);
		New_Radar_Id_Map.put(0x10, 2);
		New_Radar_Id_Map.put(0x11, 3);
		New_Radar_Id_Map.put(0x12, 4);
		New_Radar_Id_Map.put(0x13, 5);
		New_Radar_Id_Map.put(0x14, 6);
		New_Radar_Id_Map.put(0x15, 7);
		New_Radar_Id_Map.put(0x5F, 9);
		New_Radar_Id_Map.put(0x60, 10);
		New_Radar_Id_Map.put(0x5B, 13);
		New_Radar_Id_Map.put(0x5C, 14);
		New_Radar_Id_Map.put(0x5E, 8);
		New_Radar_Id_Map.put(0x61, 11);
		New_Radar_Id_Map.put(0x5A, 12);
		New_Radar_Id_Map.put(0x5D, 15);

		New_Radar_Only_Show_In_Full.add(9);
		New_Radar_Only_Show_In_Full.add(10);
		New_Radar_Only_Show_In_Full.add(13);
		New_Radar_Only_Show_In_Full.add(14);

		New_Radar_Only_Show_In_Full.add(8);
		New_Radar_Only_Show_In_Full.add(11);
		New_Radar_Only_Show_In_Full.add(12);
		New_Radar_Only_Show_In_Full.add(15);

		New_Radar_Compress_Max_8.add(0);
		New_Radar_Compress_Max_8.add(3);
		New_Radar_Compress_Max_8.add(4);
		New_Radar_Compress_Max_8.add(7);

		New_Radar_Compress_Max_6.add(9);
		New_Radar_Compress_Max_6.add(10);
		New_Radar_Compress_Max_6.add(13);
		New_Radar_Compress_Max_6.add(14);
		New_Radar_Compress_Max_6.add(8);
		New_Radar_Compress_Max_6.add(11);
		New_Radar_Compress_Max_6.add(12);
		New_Radar_Compress_Max_6.add(15);

	}

	/**
	 * Pushes each mapped DATA value to the radar view and to its shadow copy, when each exists;
	 * each probe is set on its own, so the HashMap iteration order does not matter.
	 */
	public void refreshNewRadar() {
		if (PageBack.radarView != null) {
			for (int key : New_Radar_Id_Map.keySet()) {
				setRadar(key, New_Radar_Id_Map.get(key));
			}
		}
		if (PageBack.shadowRadarView != null) {
			for (int key : New_Radar_Id_Map.keySet()) {
				setshadowRadarView(key, New_Radar_Id_Map.get(key));
			}
		}
	}

	/**
	 * Applies the same rules as setRadar to the shadow radar view.
	 */
	public void setshadowRadarView(int valid, int id) {
		if ((!New_Radar_Only_Show_In_Full.contains(id) || radarViewIsFullView) && valid < Main.DATA.length) {
			int val = Main.DATA[valid];
			if (val >= 0 && val < 10) {
				PageBack.shadowRadarView.enableRadar(id, true);
				// 部分探头的档位压缩到 8 或 6 级
				if (New_Radar_Compress_Max_8.contains(id)) {
					PageBack.shadowRadarView.setRadar(id, Math.round(val * 8.0f / 10.0f));
				} else if (New_Radar_Compress_Max_6.contains(id)) {
					PageBack.shadowRadarView.setRadar(id, Math.round(val * 6.0f / 10.0f));
				} else {
					PageBack.shadowRadarView.setRadar(id, val);
				}
			} else {
				PageBack.shadowRadarView.setRadar(id, -1);
			}
		}
	}

	/**
	 * Skips side probes unless full view is on, and skips indices beyond DATA. Levels 0 to 9
	 * enable the probe; compressed ids are scaled with round(val*8/10) or round(val*6/10), so 9
	 * gives 7 or 5, and 5 gives 4 or 3. Any other value sends -1 and leaves the probe's enable
	 * state as it was.
	 */
	public void setRadar(int valid, int id) {
		if ((!New_Radar_Only_Show_In_Full.contains(id) || radarViewIsFullView) && valid < Main.DATA.length) {
			int val = Main.DATA[valid];
			if (val >= 0 && val < 10) {
				PageBack.radarView.enableRadar(id, true);
				// 部分探头的档位压缩到 8 或 6 级
				if (New_Radar_Compress_Max_8.contains(id)) {
					PageBack.radarView.setRadar(id, Math.round(val * 8.0f / 10.0f));
				} else if (New_Radar_Compress_Max_6.contains(id)) {
					PageBack.radarView.setRadar(id, Math.round(val * 6.0f / 10.0f));
				} else {
					PageBack.radarView.setRadar(id, val);
				}
			} else {
				PageBack.radarView.setRadar(id, -1);
			}
		}
	}

	/**
	 * Reads the stored track JSON, where each key present overrides its static field and missing
	 * keys keep the last value (-1 before any read). Empty or absent data returns at once.
	 * Malformed JSON sets nothing, while a bad value leaves the fields read before it with their
	 * new values.
	 */
	public void readNewTrackData() {
		String jsonStr = DataWithSDCard.getInstance().readData("track");
		if (jsonStr == null || "".equals(jsonStr)) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			if (jsonObject.has("new_Track_Data_Track")) {
				iTrack = jsonObject.getInt("new_Track_Data_Track");
			}
			if (jsonObject.has("new_Track_Data_CameraHeight")) {
				iCameraHeight = jsonObject.getInt("new_Track_Data_CameraHeight");
			}
			if (jsonObject.has("new_Track_Data_CameraAngle")) {
				iCameraAngle = jsonObject.getInt("new_Track_Data_CameraAngle");
			}
			if (jsonObject.has("new_Track_Data_ChcAngle")) {
				iChcAngle = jsonObject.getInt("new_Track_Data_ChcAngle");
			}
			if (jsonObject.has("new_Track_Data_OffsetProgress")) {
				iOffsetProgress = jsonObject.getInt("new_Track_Data_OffsetProgress");
			}
			if (jsonObject.has("new_Track_Data_MinDis")) {
				iMinDis = jsonObject.getInt("new_Track_Data_MinDis");
			}
			if (jsonObject.has("new_Track_Data_TrackType")) {
				iTrackType = jsonObject.getInt("new_Track_Data_TrackType");
			}
			if (jsonObject.has("new_Track_Data_WarningLine")) {
				iWarningLine = jsonObject.getInt("new_Track_Data_WarningLine");
			}
			if (jsonObject.has("new_Track_Data_SafeLine")) {
				iSafeLine = jsonObject.getInt("new_Track_Data_SafeLine");
			}
			if (jsonObject.has("new_Track_Data_PointCnt")) {
				iPointCnt = jsonObject.getInt("new_Track_Data_PointCnt");
			}
			if (jsonObject.has("new_Track_Data_TrackLength")) {
				iTrackLength = jsonObject.getInt("new_Track_Data_TrackLength");
			}
			if (jsonObject.has("new_Track_Data_TScale")) {
				iTScale = jsonObject.getInt("new_Track_Data_TScale");
			}
		} catch (JSONException e) {
			Log.i("hzq", Log.getStackTraceString(e));
			e.printStackTrace();
		}
	}

	/**
	 * Resets to the defaults first, so keys missing from the stored JSON fall back to the defaults
	 * rather than to earlier values. Returns true when at least one key is present; numbers are
	 * stored as strings and parsed with Float.valueOf.
	 */
	public boolean readCameraSizeData() {
		getDefaultSizeData();
		Log.i("hzq", "Default App.track_scaleX = " + track_scaleX);
		Log.i("hzq", "Default App.track_scaleY = " + track_scaleY);
		Log.i("hzq", "Default App.track_posX = " + track_posX);
		Log.i("hzq", "Default App.track_posY = " + track_posY);
		Log.i("hzq", "Default App.bSizeSet = " + bSizeSet);
		Log.i("hzq", "Default App.bBlack_YL = " + bBlack_YL);
		String jsonStr = DataWithSDCard.getInstance().readData("cameraSize");
		boolean hasdata = false;
		if (jsonStr == null || "".equals(jsonStr)) {
			return hasdata;
		}
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			if (jsonObject.has("Camera_Size_Data_ScaleX")) {
				float scaleX = Float.valueOf(jsonObject.getString("Camera_Size_Data_ScaleX"));
				if (track_scaleX != scaleX) {
					track_scaleX = scaleX;
				}
				hasdata = true;
			}
			if (jsonObject.has("Camera_Size_Data_ScaleY")) {
				float scaleY = Float.valueOf(jsonObject.getString("Camera_Size_Data_ScaleY"));
				if (track_scaleY != scaleY) {
					track_scaleY = scaleY;
				}
				hasdata = true;
			}
			if (jsonObject.has("Camera_Size_Data_PosX")) {
				float posX = Float.valueOf(jsonObject.getString("Camera_Size_Data_PosX"));
				if (track_posX != posX) {
					track_posX = posX;
				}
				hasdata = true;
			}
			if (jsonObject.has("Camera_Size_Data_PosY")) {
				float posY = Float.valueOf(jsonObject.getString("Camera_Size_Data_PosY"));
				if (track_posY != posY) {
					track_posY = posY;
				}
				hasdata = true;
			}
			if (jsonObject.has("Camera_Size_Data_Set_Mode")) {
				boolean sizeSet = jsonObject.getBoolean("Camera_Size_Data_Set_Mode");
				if (bSizeSet != sizeSet) {
					bSizeSet = sizeSet;
				}
				hasdata = true;
			}
			if (jsonObject.has("Camera_Size_Data_Show_Black")) {
				boolean black = jsonObject.getBoolean("Camera_Size_Data_Show_Black");
				if (bBlack_YL != black) {
					bBlack_YL = black;
				}
				hasdata = true;
			}
		} catch (JSONException e) {
			Log.i("hzq", Log.getStackTraceString(e));
			e.printStackTrace();
		}
		return hasdata;
	}

	/**
	 * One customer and canbus id pair gets a preset scale, offset and black-bar setting; all
	 * others get identity scale, zero offset and both flags false.
	 */
	public void getDefaultSizeData() {
		Log.i("zl", "===getDefaultSizeData=mIdCustomer==" + MyApplication.mIdCustomer + "==realCanbusId=="
				+ realCanbusId);
		if (MyApplication.mIdCustomer == 116 && realCanbusId == 1769770) {
			track_scaleX = 0.75f;
			track_scaleY = 0.86f;
			track_posX = -251.0f;
			track_posY = -40.0f;
			bSizeSet = false;
			bBlack_YL = true;
		} else {
			track_scaleX = 1.0f;
			track_scaleY = 1.0f;
			track_posX = -0.0f;
			track_posY = 0.0f;
			bSizeSet = false;
			bBlack_YL = false;
		}
	}

	// 根据摄像头类型解析车型模式数据并刷新界面
	public boolean refreshCarMode(int value) {
		// Decodes the mode word by camera type. Type 20 uses bit 3 for zoom present, bit 2 for
		// zoomed out and bit 0 for the front/rear camera status; for example, 13 shows the
		// zoom-out view and hides zoom-in (0 is VISIBLE, 8 GONE). Type 21 uses bits 4 to 6 for the
		// view, bits 0 to 3 for the mode and bit 7 for radar, so 0x95 gives view 1, mode 5, radar
		// 1. Unlisted types return false.
		boolean needRefresh = true;
		if (PlatForm.getCameraType() == 20) {
			int hasZoom = (value >> 3) & 1;
			int isZoomOut = (value >> 2) & 1;
			int reserved = (value >> 1) & 1;
			int statusFRCamera = value & 1;
			if (hasZoom > 0) {
				if (isZoomOut > 0) {
					mPageBack.setZoomOutViewVisible(0);
					mPageBack.setZoomInViewVisible(8);
				} else {
					mPageBack.setZoomInViewVisible(0);
					mPageBack.setZoomOutViewVisible(8);
				}
			} else {
				mPageBack.setZoomOutViewVisible(8);
				mPageBack.setZoomInViewVisible(8);
			}
			mPageBack.setFRViewVisible(0);
			mPageBack.setFRViewStatus(statusFRCamera);
		} else if (PlatForm.getCameraType() == 21) {
			int viewType = (value >> 4) & 7;
			int modeType = value & 0xf;
			int isRadarShow = (value >> 7) & 1;
			mPageBack.refresh_tzc_tuguan_l_20_h_btn(viewType);
			mPageBack.refresh_tzc_tuguan_l_20_h_mode_btn(modeType, viewType);
			mPageBack.refresh_tzc_tuguan_l_20_h_close_btn(isRadarShow);
		} else if (PlatForm.getCameraType() == 22) {
			mPageBack.refresh_lz_volvo_xc60_10_btn(value);
		} else if (PlatForm.getCameraType() == 23) {
			// 此类型无需处理
		} else if (PlatForm.getCameraType() == 26) {
			int value0 = (value >> 8) & 0xff;
			int value1 = (value >> 7) & 1;
			int value2 = (value >> 6) & 1;
			mPageBack.update_RZC_XP1_18yuanjingsuv_h(new int[] { value0, value1, value2 });
		} else if (PlatForm.getCameraType() == 27) {
			int value0 = value & 7;
			int value1 = (value >> 7) & 1;
			mPageBack.update_PA_RAM_22_H(new int[] { value0, value1 });
		} else if (PlatForm.getCameraType() == 29) {
			int value0 = value & 1;
			int value1 = (value >> 1) & 1;
			mPageBack.update_XP_SUBARU_18_19CROSSTREK(new int[] { value0, value1 });
		} else if (PlatForm.getCameraType() == 30) {
			// Bits 4 to 7 select the page; for example, 0x35 gives page 3.
			int pageId = (value >> 4) & 0xf;
			mPageBack.refresh_kayan_11_17_page(pageId);
			mPageBack.refresh_kayan_11_17_buttons(pageId);
		} else if (PlatForm.getCameraType() == 31) {
			// Bits 0 to 3 give the camera, bit 6 the track, 7 the steering, 8 right, 9 left, 10
			// front and 11 back; the call takes left before right and back before front.
			int cameraType = value & 0xf;
			int trackType = (value >> 6) & 1;
			int steerType = (value >> 7) & 1;
			int rightType = (value >> 8) & 1;
			int leftType = (value >> 9) & 1;
			int frontType = (value >> 10) & 1;
			int backType = (value >> 11) & 1;
			mPageBack.refresh__wc2_proton_x50_22_h(cameraType, trackType, steerType, leftType, rightType, backType,
					frontType);
		} else {
			needRefresh = false;
		}
		return needRefresh;
	}

	/**
	 * True unless the id appears in radarsNeedHide.
	 */
	public static boolean isRadarAlwayShow(int id) {
		boolean isAlwayShow = true;
		for (int vid : radarsNeedHide) {
			if (vid == id) {
				isAlwayShow = false;
				break;
			}
		}
		return isAlwayShow;
	}

	/**
	 * Copies the updated DATA value into DATA_RADAR: codes 14 to 21 go to slots 0 to 7, 90 to 93
	 * to slots 12 to 15, and 94 to 97 to slots 8 to 11. For example, 91 gives 91+12-90 = 13 and 95
	 * gives 95+4-90 = 9. At least one int must come with the update.
	 */
	public static void updateRadarData(int updateCode, int[] ints, float[] flts, String[] strs) {
		switch (updateCode) {
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:

		case 90:
		case 91:
		case 92:
		case 93:
		case 94:
		case 95:
		case 96:
		case 97:
			if (IpcUtil.intsOk(ints, 1)) {
				if (updateCode < 90) {
					if (Main.DATA_RADAR[updateCode - 14] != Main.DATA[updateCode])
						Main.DATA_RADAR[updateCode - 14] = Main.DATA[updateCode];
				} else if (updateCode <= 93) {
					if (Main.DATA_RADAR[updateCode + 12 - 90] != Main.DATA[updateCode])
						Main.DATA_RADAR[updateCode + 12 - 90] = Main.DATA[updateCode];
				} else if (updateCode <= 97) {
					if (Main.DATA_RADAR[updateCode + 4 - 90] != Main.DATA[updateCode])
						Main.DATA_RADAR[updateCode + 4 - 90] = Main.DATA[updateCode];
				}
			}
			break;
		}
	}

}

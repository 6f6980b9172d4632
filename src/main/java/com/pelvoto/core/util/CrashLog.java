package com.pelvoto.core.util;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception of any thread before the process goes down.
 */
public class CrashLog implements Thread.UncaughtExceptionHandler {
	private static CrashLog sInstance;
	private final Thread.UncaughtExceptionHandler mDefault;
	private final String mPkgName;

	private CrashLog(Context context) {
		mPkgName = context.getPackageName();
		mDefault = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public static synchronized CrashLog getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new CrashLog(context);
		}
		return sInstance;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("CrashLog", mPkgName + " crashed in " + thread.getName(), ex);
		if (mDefault != null) {
			mDefault.uncaughtException(thread, ex);
		}
	}
}

package com.pelvoto.core.log;

import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Log with a switch, a lowest level (Log.VERBOSE .. Log.ASSERT) and, once tags are enabled, only
 * those tags.
 */
public class LogUtils {
	private static boolean sEnable = true;
	private static int sLevel = Log.VERBOSE;
	private static final HashSet<String> sTags = new HashSet<String>();

	public static void setEnable(boolean enable) {
		sEnable = enable;
	}

	public static void setLogLevel(int level) {
		sLevel = level;
	}

	public static void enableTag(String... tags) {
		sTags.addAll(Arrays.asList(tags));
	}

	public static void e(String tag, String msg) {
		if (isLoggable(tag, Log.ERROR)) {
			Log.e(tag, msg);
		}
	}

	private static boolean isLoggable(String tag, int level) {
		return sEnable && level >= sLevel && (sTags.isEmpty() || sTags.contains(tag));
	}
}

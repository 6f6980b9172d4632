/*
 * Reads the package of the top activity of the most recent task and compares it with
 * Main.naviPackageName.
 */
package com.valdetra.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import app.App;

import com.pelvoto.core.ipc.module.main.Main;

import java.util.List;

/**
 * Notes whether the navigation app is the window on top: when it isn't, it still has to be
 * started (App.isNeedStartNavi).
 */
public class WinStateUtil {
	public static void setWinState(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		// With no task or no top activity, the top package counts as empty.
		String top = tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null ? "" : tasks.get(0).topActivity.getPackageName();
		// An empty navigation package never asks for a start.
		App.isNeedStartNavi = !TextUtils.isEmpty(Main.naviPackageName) && !Main.naviPackageName.equals(top);
	}
}

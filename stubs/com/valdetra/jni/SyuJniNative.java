package com.valdetra.jni;

import android.util.Log;

/**
 * Stand-in for the head unit's system library (a native device library): it takes the commands
 * the app sends, such as 253 to flush saved settings to storage, and logs them.
 */
public class SyuJniNative {
	private static final SyuJniNative INSTANCE = new SyuJniNative();

	public static SyuJniNative getInstance() {
		return INSTANCE;
	}

	public int syu_jni_command(int cmd, Object in, Object out) {
		Log.i("SyuJniNative", "command " + cmd);
		return 0;
	}
}

package com.valdetra.jni;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the head unit's vehicle-control library (a native device library): it takes the
 * register writes the app sends to the vehicle's flash and logs them.
 */
public class ControlNative {
	private static final ControlNative INSTANCE = new ControlNative();

	public static ControlNative getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns the number of bytes taken.
	 */
	public int fyt_vehicle_write(byte[] data, int len) {
		Log.i("ControlNative", "vehicle write " + Arrays.toString(Arrays.copyOf(data, len)));
		return len;
	}
}

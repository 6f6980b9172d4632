package com.valdetra.jni;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the video decoder's library (a native device library) of the PX5 platform: it takes
 * the crop of the decoder picture and logs it.
 */
public class ToolsJni {
	public static void setVideoPos_Px5(int[] rect) {
		Log.i("ToolsJni", "video pos " + Arrays.toString(rect));
	}
}

/*
 * Static settings shared with MyCamera. open stores idVideo and iDegree here, asks
 * mInterfaceGetCameraId for the camera id, and reads the preview size through getSystemPropSize.
 */
package com.pelvoto.core.frame.camera;

import android.os.SystemProperties;

import com.pelvoto.core.util.InterfaceGetCameraId;

/**
 * The settings the reversing camera opens with: the video channel and rotation last asked for,
 * the camera to open, and the size the video decoder reports in system properties.
 */
public class MyCameraUtil {
	public static int idVideo;
	public static int iDegree;
	/** Prefix of the properties (PREFIX + "w", PREFIX + "h") that hold the video size. */
	public static String strCvbs = "sys.fyt.sub.vc_a.";
	/** When set, it names the camera to open; otherwise camera 0 is opened. */
	public static InterfaceGetCameraId mInterfaceGetCameraId;

	/**
	 * {width, height} of the video, 720x480 while the decoder reports none; a new array each call.
	 */
	public static int[] getSystemPropSize() {
		int w = SystemProperties.getInt(strCvbs + "w", 0);
		int h = SystemProperties.getInt(strCvbs + "h", 0);
		// Both properties must be positive: w 1280 and h 720 give {1280, 720}, while a missing or
		// 0 height gives {720, 480}.
		return w > 0 && h > 0 ? new int[] { w, h } : new int[] { 720, 480 };
	}
}

package com.pelvoto.core.util;

public class IpcUtil {
	/**
	 * True when the update carries at least cnt ints.
	 */
	public static boolean intsOk(int[] ints, int cnt) {
		return ints != null && ints.length >= cnt;
	}

	public static boolean strsOk(String[] strs, int cnt) {
		return strs != null && strs.length >= cnt;
	}
}

package com.pelvoto.core.util;

/**
 * Receives, on the main thread, an update that a module got from the head unit's main service.
 */
public interface IUiNotify {
	void onNotify(int updateCode, int[] ints, float[] flts, String[] strs);
}

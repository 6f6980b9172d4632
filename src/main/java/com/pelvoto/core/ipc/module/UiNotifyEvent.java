package com.pelvoto.core.ipc.module;

import com.pelvoto.core.util.IUiNotify;

/**
 * Holds the app's notifier of one module; the app sets it before the module is connected.
 */
public class UiNotifyEvent {
	public IUiNotify uiNotify;

	public void onNotify(int updateCode, int[] ints, float[] flts, String[] strs) {
		IUiNotify notify = uiNotify;
		if (notify != null) {
			notify.onNotify(updateCode, ints, flts, strs);
		}
	}
}

package com.pelvoto.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * One handler on the main looper, so any thread can hand work to the UI.
 */
public class HandlerUI extends Handler {
	private static HandlerUI sInstance;

	private HandlerUI() {
		super(Looper.getMainLooper());
	}

	public static synchronized HandlerUI getInstance() {
		if (sInstance == null) {
			sInstance = new HandlerUI();
		}
		return sInstance;
	}
}

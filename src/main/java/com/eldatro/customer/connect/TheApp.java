/*
 * The application object. Its constructor publishes the instance, onCreate connects to the
 * customer service through ConnConnect, and two static helpers post work to the main thread after
 * a delay.
 */
package com.eldatro.customer.connect;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * The application side of the customer service: its start connects to that service.
 */
public class TheApp extends Application {
	private static final Handler HANDLER = new Handler(Looper.getMainLooper());
	private static TheApp sInstance;

	/**
	 * Set on construction, before onCreate, so getInstance returns null only before the
	 * Application exists.
	 */
	public TheApp() {
		sInstance = this;
	}

	public static TheApp getInstance() {
		return sInstance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ConnConnect.connect();
	}

	public static void postDelayed(Runnable r, long delayMillis) {
		HANDLER.postDelayed(r, delayMillis);
	}

	/**
	 * Posts r after dropping a pending copy of it, so at most one is queued.
	 */
	public static void postDelayedSingle(Runnable r, long delayMillis) {
		// removeCallbacks matches by instance, so only passing the same Runnable object each time
		// keeps one queued. A new lambda per call would not replace the earlier one.
		HANDLER.removeCallbacks(r);
		HANDLER.postDelayed(r, delayMillis);
	}
}

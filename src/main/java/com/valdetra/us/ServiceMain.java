/*
 * Bound service whose onBind gives every caller the same static Binder, created once when the
 * class loads.
 */
package com.valdetra.us;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class ServiceMain extends Service {
	public static final Binder BINDER = new Binder();

	@Override
	public IBinder onBind(Intent intent) {
		return BINDER;
	}
}

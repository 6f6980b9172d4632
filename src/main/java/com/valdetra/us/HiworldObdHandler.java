/*
 * Offers two static entry points toward the customer service. One registers the app's callback
 * under the CANODE code over the existing connection; the other starts the service with an
 * explicit intent.
 */
package com.valdetra.us;

import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.eldatro.customer.aidl.CallbackTask;
import com.eldatro.customer.connect.ConnConnect;
import com.eldatro.customer.connect.TheApp;
import com.eldatro.customer.util.ConstUtil;

/**
 * The car's OBD data comes from the customer service: with acc on the app starts that service,
 * which then broadcasts the radar and steering readings that HiworldReceiver takes.
 */
public class HiworldObdHandler {
	private static final String TAG = "HiworldObdHandler";

	/**
	 * Registers the app's callback for the OBD data with the customer service, where connected.
	 */
	public static void registerObdCallback() {
		try {
			ConnConnect.getInstance().getRemoteProxy().registerCallback(CallbackTask.getInstance(), ConstUtil.APP2SERVER_CANODE);
		} catch (RemoteException e) {
			Log.w(TAG, "register", e);
		}
	}

	public static void startObdService() {
		Intent intent = new Intent(ConstUtil.SERVICE_NAME);
		// Setting the package makes the intent explicit, which startService requires on current
		// Android.
		intent.setPackage(ConstUtil.SERVICE_PACKAGENAME);
		try {
			TheApp.getInstance().startService(intent);
		} catch (Exception e) {
			Log.w(TAG, "start", e);
		}
	}
}

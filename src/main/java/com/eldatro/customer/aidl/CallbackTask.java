/*
 * Receives messages from the customer service over Binder. One process-wide instance is what gets
 * registered. The service transacts code 1 with an id and a text, and onTransact unpacks them in
 * that order and logs them.
 */
package com.eldatro.customer.aidl;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

/**
 * The app's callback that the customer service calls with a message (an id and its text).
 */
public class CallbackTask extends Binder {
	private static final String DESCRIPTOR = "com.eldatro.customer.aidl.CallbackTask";
	static final int TRANSACTION_onCallback = 1;
	private static final CallbackTask INSTANCE = new CallbackTask();

	private CallbackTask() {
		attachInterface(null, DESCRIPTOR);
	}

	public static CallbackTask getInstance() {
		return INSTANCE;
	}

	public void onCallback(int id, String msg) {
		Log.i("CallbackTask", "customer service " + id + ": " + msg);
	}

	@Override // android.os.Binder
	protected boolean onTransact(int i, Parcel parcel, Parcel parcel1, int i2) throws RemoteException {
		if (i == TRANSACTION_onCallback) {
			parcel.enforceInterface(DESCRIPTOR);
			onCallback(parcel.readInt(), parcel.readString());
			if (parcel1 != null) {
				parcel1.writeNoException();
			}
			return true;
		}
		return super.onTransact(i, parcel, parcel1, i2);
	}
}

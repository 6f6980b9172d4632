/*
 * Holds the service's ITaskBinder once setTaskBinder gives it, and forwards register and
 * unregister of a CallbackTask. Before that, or after it is set to null, both calls return without
 * doing anything.
 */
package com.eldatro.customer.aidl;

import android.os.RemoteException;

/**
 * The client's hold on the customer service; without a binder its calls do nothing.
 */
public class RemoteProxy {
	private ITaskBinder mTaskBinder;

	public void setTaskBinder(ITaskBinder taskBinder) {
		mTaskBinder = taskBinder;
	}

	public void registerCallback(CallbackTask callback, int id) throws RemoteException {
		// Reads the field once, so the null check and the call use the same binder even if
		// setTaskBinder runs in between.
		ITaskBinder binder = mTaskBinder;
		if (binder != null) {
			binder.registerCallback(callback, id);
		}
	}

	public void unregisterCallback(CallbackTask callback, int id) throws RemoteException {
		ITaskBinder binder = mTaskBinder;
		if (binder != null) {
			binder.unregisterCallback(callback, id);
		}
	}
}

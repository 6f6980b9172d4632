/*
 * Carries one update from the main service to a module across processes. The calling side's Proxy
 * flattens the code and the three arrays into a Parcel and transacts it. The receiving Stub reads
 * them back in the same order and calls its own update. asInterface chooses between the two: it
 * returns the local object when the binder lives in this process, and a Proxy otherwise.
 */
package com.valdetra.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface through which the head unit's main service pushes an update of one code to a
 * module of the app.
 */
public interface IModuleCallback extends IInterface {
	/**
	 * Any of the three arrays may be null; the Parcel carries a null array as null to the other
	 * side.
	 */
	void update(int updateCode, int[] ints, float[] flts, String[] strs) throws RemoteException;

	public static abstract class Stub extends Binder implements IModuleCallback {
		private static final String DESCRIPTOR = "com.valdetra.ipc.IModuleCallback";
		static final int TRANSACTION_update = 1;

		private static class Proxy implements IModuleCallback {
			private IBinder mRemote;

			Proxy(IBinder iBinder) {
				mRemote = iBinder;
			}

			@Override // android.os.IInterface
			public IBinder asBinder() {
				return mRemote;
			}

			@Override // com.valdetra.ipc.IModuleCallback
			public void update(int updateCode, int[] ints, float[] flts, String[] strs) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(DESCRIPTOR);
					obtain.writeInt(updateCode);
					obtain.writeIntArray(ints);
					obtain.writeFloatArray(flts);
					obtain.writeStringArray(strs);
					// Flags 0 make the call wait for the reply, so readException below can rethrow
					// a failure raised by the receiver's update.
					mRemote.transact(TRANSACTION_update, obtain, obtain2, 0);
					obtain2.readException();
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}
		}

		public static IModuleCallback asInterface(IBinder iBinder) {
			IInterface queryLocalInterface;
			if (iBinder == null) {
				return null;
			}
			// A local object under this descriptor that is not an IModuleCallback is also wrapped
			// in a Proxy.
			if ((queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR)) == null || (!(queryLocalInterface instanceof IModuleCallback))) {
				return new Proxy(iBinder);
			}
			return (IModuleCallback) queryLocalInterface;
		}

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		@Override // android.os.IInterface
		public IBinder asBinder() {
			return this;
		}

		@Override // android.os.Binder
		public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int i2) throws RemoteException {
			if (i == TRANSACTION_update) {
				parcel.enforceInterface(DESCRIPTOR);
				// The reads must follow the Proxy's write order exactly: code, ints, floats,
				// strings.
				update(parcel.readInt(), parcel.createIntArray(), parcel.createFloatArray(), parcel.createStringArray());
				parcel1.writeNoException();
				return true;
			} else if (i != INTERFACE_TRANSACTION) {
				return super.onTransact(i, parcel, parcel1, i2);
			} else {
				parcel1.writeString(DESCRIPTOR);
				return true;
			}
		}
	}
}

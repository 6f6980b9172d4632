/*
 * The customer service's registration interface over Binder, in the shape AIDL generates. A client
 * calls asInterface on the service's binder and gets the Stub itself in the same process, or a
 * Proxy elsewhere. The Proxy packs the interface token, the callback binder and the id into a
 * parcel and transacts. The service's Stub.onTransact unpacks them in the same order and calls the
 * subclass's registerCallback or unregisterCallback. Register and unregister share one wire format
 * and differ only in the transaction code, so Proxy.call and Stub.onTransact must change together.
 */
package com.eldatro.customer.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the customer service: an app registers its callback under an id
 * (ConstUtil.APP2SERVER_*) and unregisters it again.
 */
public interface ITaskBinder extends IInterface {
	void registerCallback(IBinder callback, int id) throws RemoteException;

	void unregisterCallback(IBinder callback, int id) throws RemoteException;

	public static abstract class Stub extends Binder implements ITaskBinder {
		private static final String DESCRIPTOR = "com.eldatro.customer.aidl.ITaskBinder";
		static final int TRANSACTION_registerCallback = 1;
		static final int TRANSACTION_unregisterCallback = 2;

		private static class Proxy implements ITaskBinder {
			private IBinder mRemote;

			Proxy(IBinder iBinder) {
				mRemote = iBinder;
			}

			@Override // android.os.IInterface
			public IBinder asBinder() {
				return mRemote;
			}

			@Override // com.eldatro.customer.aidl.ITaskBinder
			public void registerCallback(IBinder callback, int id) throws RemoteException {
				call(TRANSACTION_registerCallback, callback, id);
			}

			@Override // com.eldatro.customer.aidl.ITaskBinder
			public void unregisterCallback(IBinder callback, int id) throws RemoteException {
				call(TRANSACTION_unregisterCallback, callback, id);
			}

			/**
			 * Both parcels come from the pool and go back to it in finally, even when transact or
			 * readException throws. Flag 0 makes the call wait for the reply.
			 */
			private void call(int code, IBinder callback, int id) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(DESCRIPTOR);
					obtain.writeStrongBinder(callback);
					obtain.writeInt(id);
					mRemote.transact(code, obtain, obtain2, 0);
					// Rethrows an exception that the service's side wrote into the reply, so a
					// failure there doesn't look like success.
					obtain2.readException();
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}
		}

		/**
		 * Null in, null out. A binder whose local interface is an ITaskBinder is returned as is,
		 * so in-process calls skip parceling; anything else is wrapped in a new Proxy.
		 */
		public static ITaskBinder asInterface(IBinder iBinder) {
			IInterface queryLocalInterface;
			if (iBinder == null) {
				return null;
			}
			if ((queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR)) == null || (!(queryLocalInterface instanceof ITaskBinder))) {
				return new Proxy(iBinder);
			}
			return (ITaskBinder) queryLocalInterface;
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
			// Reads in the order Proxy.call writes: token check, then callback binder, then id.
			if (i == TRANSACTION_registerCallback || i == TRANSACTION_unregisterCallback) {
				parcel.enforceInterface(DESCRIPTOR);
				IBinder callback = parcel.readStrongBinder();
				int id = parcel.readInt();
				if (i == TRANSACTION_registerCallback) {
					registerCallback(callback, id);
				} else {
					unregisterCallback(callback, id);
				}
				parcel1.writeNoException();
				return true;
			} else if (i != INTERFACE_TRANSACTION) {
				return super.onTransact(i, parcel, parcel1, i2);
			} else {
				// INTERFACE_TRANSACTION is answered with the descriptor, which lets a caller check
				// what this binder implements.
				parcel1.writeString(DESCRIPTOR);
				return true;
			}
		}
	}
}

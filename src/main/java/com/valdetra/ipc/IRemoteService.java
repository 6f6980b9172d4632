/*
 * Lets a module register a callback for an update code and send commands to the main service,
 * through the same Proxy and Stub pair as IModuleCallback. On the calling side each Proxy method
 * writes the interface token and its arguments into a Parcel, transacts with a fixed code and
 * waits for the reply. On the service side onTransact checks the token, reads the arguments in the
 * same order and calls the Stub's own method. The callback passed to register travels as a binder,
 * so the service can later call update on it in the registering process.
 */
package com.valdetra.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the head unit's main service. Each call names the module (Main, Canbus,
 * Sound, Tpms) it is meant for: a callback registers for one update code of that module, and a
 * command goes to that module.
 */
public interface IRemoteService extends IInterface {
	void register(int module, IModuleCallback callback, int updateCode, int update) throws RemoteException;

	void cmd(int module, int cmdCode, int[] ints, float[] flts, String[] strs) throws RemoteException;

	public static abstract class Stub extends Binder implements IRemoteService {
		private static final String DESCRIPTOR = "com.valdetra.ipc.IRemoteService";
		static final int TRANSACTION_register = 1;
		/**
		 * These codes must match on both ends; a transaction with any other code falls through to
		 * Binder.
		 */
		static final int TRANSACTION_cmd = 2;

		private static class Proxy implements IRemoteService {
			private IBinder mRemote;

			Proxy(IBinder iBinder) {
				mRemote = iBinder;
			}

			@Override // android.os.IInterface
			public IBinder asBinder() {
				return mRemote;
			}

			@Override // com.valdetra.ipc.IRemoteService
			public void register(int module, IModuleCallback callback, int updateCode, int update) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(DESCRIPTOR);
					obtain.writeInt(module);
					// A null callback is written as a null binder, which asInterface turns back
					// into null on the service side.
					obtain.writeStrongBinder(callback != null ? callback.asBinder() : null);
					obtain.writeInt(updateCode);
					obtain.writeInt(update);
					mRemote.transact(TRANSACTION_register, obtain, obtain2, 0);
					// Rethrows an exception that the service's register reported in the reply.
					obtain2.readException();
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override // com.valdetra.ipc.IRemoteService
			public void cmd(int module, int cmdCode, int[] ints, float[] flts, String[] strs) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(DESCRIPTOR);
					obtain.writeInt(module);
					obtain.writeInt(cmdCode);
					obtain.writeIntArray(ints);
					obtain.writeFloatArray(flts);
					obtain.writeStringArray(strs);
					mRemote.transact(TRANSACTION_cmd, obtain, obtain2, 0);
					obtain2.readException();
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}
		}

		public static IRemoteService asInterface(IBinder iBinder) {
			IInterface queryLocalInterface;
			if (iBinder == null) {
				return null;
			}
			if ((queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR)) == null || (!(queryLocalInterface instanceof IRemoteService))) {
				return new Proxy(iBinder);
			}
			return (IRemoteService) queryLocalInterface;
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
			if (i == TRANSACTION_register) {
				parcel.enforceInterface(DESCRIPTOR);
				// When the callback lives in another process, the binder read here comes back as a
				// Proxy, so update calls on it cross back to the registering app.
				register(parcel.readInt(), IModuleCallback.Stub.asInterface(parcel.readStrongBinder()), parcel.readInt(), parcel.readInt());
				parcel1.writeNoException();
				return true;
			} else if (i == TRANSACTION_cmd) {
				parcel.enforceInterface(DESCRIPTOR);
				cmd(parcel.readInt(), parcel.readInt(), parcel.createIntArray(), parcel.createFloatArray(), parcel.createStringArray());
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

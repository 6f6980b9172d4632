/*
 * Defines a Binder callback contract for camera state events (connected, disconnected, opened,
 * closed, error) and the marshalling on both sides of each call. A caller in another process gets
 * a Proxy from asInterface, whose methods write an interface token and the arguments into a Parcel
 * and send them under a numbered transaction. The receiving Stub subclass gets them in onTransact,
 * which checks the token, reads the arguments in the same order and calls its own method. Every
 * call waits for the reply and rethrows any exception written into it. If the remote side does not
 * handle a code, a process-wide default set once through setDefaultImpl takes the call instead.
 */
package com.autonavi.amapauto.gdarcameraservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.autonavi.amapauto.gdarcameraservice.model.ArCameraOpenResultParam;

public interface IGDCameraStateCallBack extends IInterface {
    void onClosed(int cameraId, String deviceId) throws RemoteException;
    void onConnected() throws RemoteException;
    void onDisconnected() throws RemoteException;
    void onError(int cameraId, String deviceId) throws RemoteException;
    void onOpened(ParcelFileDescriptor parcelFileDescriptor, ArCameraOpenResultParam param, String memoryFileDeviceName) throws RemoteException;

    /**
     * Subclassed by the receiving side; its constructor registers the object under DESCRIPTOR so
     * that asInterface in the same process returns the object itself instead of wrapping it in a
     * Proxy.
     */
    public static abstract class Stub extends Binder implements IGDCameraStateCallBack {
        private static final String DESCRIPTOR = "com.autonavi.amapauto.gdarcameraservice.IGDCameraStateCallBack";
        /**
         * The Proxy methods pass these same numbers as literals and onTransact tests them as
         * literals, so changing one value means changing it in all three places.
         */
        static final int TRANSACTION_onClosed = 4;
        static final int TRANSACTION_onConnected = 1;
        static final int TRANSACTION_onDisconnected = 2;
        static final int TRANSACTION_onError = 5;
        static final int TRANSACTION_onOpened = 3;

        /**
         * Wraps a remote IBinder and turns each interface call into one transact with a request
         * Parcel and a reply Parcel.
         */
        private static class Proxy implements IGDCameraStateCallBack {
            /**
             * Shared by every Proxy in the process and written only through Stub.setDefaultImpl.
             */
            public static IGDCameraStateCallBack sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override // com.autonavi.amapauto.gdarcameraservice.IGDCameraStateCallBack
            public void onClosed(int id, String name) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // onTransact checks this token with enforceInterface; the int and string
                    // follow in the order onTransact reads them.
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(id);
                    obtain.writeString(name);
                    // Flags 0 make the call wait for the reply. transact returns false when the
                    // remote did not handle code 4; only then, and only if a default is set, does
                    // the call go to the default. Otherwise readException rethrows any exception
                    // the remote wrote into the reply.
                    if (mRemote.transact(4, obtain, obtain2, 0) || getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        getDefaultImpl().onClosed(id, name);
                    }
                } finally {
                    // Both parcels go back to the pool whether the call returned or threw, so
                    // neither may be used after this block.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.autonavi.amapauto.gdarcameraservice.IGDCameraStateCallBack
            public void onConnected() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent; the dispatch and fallback work as in onClosed.
                    if (mRemote.transact(1, obtain, obtain2, 0) || getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        getDefaultImpl().onConnected();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.autonavi.amapauto.gdarcameraservice.IGDCameraStateCallBack
            public void onDisconnected() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    if (mRemote.transact(2, obtain, obtain2, 0) || getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        getDefaultImpl().onDisconnected();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.autonavi.amapauto.gdarcameraservice.IGDCameraStateCallBack
            public void onError(int id, String name) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(id);
                    obtain.writeString(name);
                    // Same layout as onClosed, sent under code 5.
                    if (mRemote.transact(5, obtain, obtain2, 0) || getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        getDefaultImpl().onError(id, name);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.autonavi.amapauto.gdarcameraservice.IGDCameraStateCallBack
            public void onOpened(ParcelFileDescriptor parcelFileDescriptor, ArCameraOpenResultParam param, String name) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // Each nullable parcelable is preceded by a presence int: 1 followed by its
                    // data, or 0 alone. onTransact reads that int to decide whether to rebuild the
                    // object or pass null. For example, a null descriptor with a non-null param
                    // gives the request token, 0, 1, param data, name.
                    if (parcelFileDescriptor != null) {
                        obtain.writeInt(1);
                        parcelFileDescriptor.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (param != null) {
                        obtain.writeInt(1);
                        param.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    obtain.writeString(name);
                    if (mRemote.transact(3, obtain, obtain2, 0) || getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        // The default is called directly, so it gets the caller's own objects
                        // rather than objects rebuilt from a parcel.
                        getDefaultImpl().onOpened(parcelFileDescriptor, param, name);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public static IGDCameraStateCallBack getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Accepts only the first non-null value; it returns false and keeps the current default if
         * one is already set or the argument is null.
         */
        public static boolean setDefaultImpl(IGDCameraStateCallBack iGDCameraStateCallBack) {
            if (Proxy.sDefaultImpl != null || iGDCameraStateCallBack == null) {
                return false;
            }
            Proxy.sDefaultImpl = iGDCameraStateCallBack;
            return true;
        }

        /**
         * Returns null for a null binder and the local object when the binder is a Stub of this
         * interface in this process. In every other case it returns a new Proxy around the binder.
         */
        public static IGDCameraStateCallBack asInterface(IBinder iBinder) {
            IInterface queryLocalInterface;
            if (iBinder == null) {
                return null;
            }
            if ((queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR)) == null || (!(queryLocalInterface instanceof IGDCameraStateCallBack))) {
                return new Proxy(iBinder);
            }
            return (IGDCameraStateCallBack) queryLocalInterface;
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
            if (i == 1) {
                parcel.enforceInterface(DESCRIPTOR);
                onConnected();
                parcel1.writeNoException();
                return true;
            } else if (i == 2) {
                parcel.enforceInterface(DESCRIPTOR);
                onDisconnected();
                parcel1.writeNoException();
                return true;
            } else if (i == 3) {
                parcel.enforceInterface(DESCRIPTOR);
                // Arguments are evaluated left to right, matching the write order in
                // Proxy.onOpened: presence int and descriptor, then presence int and param, then
                // the name.
                onOpened(parcel.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(parcel) : null,
                        parcel.readInt() != 0 ? ArCameraOpenResultParam.CREATOR.createFromParcel(parcel) : null,
                        parcel.readString());
                parcel1.writeNoException();
                return true;
            } else if (i == 4) {
                parcel.enforceInterface(DESCRIPTOR);
                onClosed(parcel.readInt(), parcel.readString());
                parcel1.writeNoException();
                return true;
            } else if (i == 5) {
                parcel.enforceInterface(DESCRIPTOR);
                onError(parcel.readInt(), parcel.readString());
                parcel1.writeNoException();
                return true;
            } else if (i != 1598968902) {
                return super.onTransact(i, parcel, parcel1, i2);
            } else {
                parcel1.writeString(DESCRIPTOR);
                return true;
            }
        }
    }

    /**
     * Every callback returns without doing anything, and asBinder gives null, so this object has
     * no binder to pass to another process.
     */
    class Default implements IGDCameraStateCallBack {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onClosed(int id, String device) throws RemoteException {

        }

        @Override
        public void onConnected() throws RemoteException {

        }

        @Override
        public void onDisconnected() throws RemoteException {

        }

        @Override
        public void onError(int id, String device) throws RemoteException {

        }

        @Override
        public void onOpened(ParcelFileDescriptor parcelFileDescriptor, ArCameraOpenResultParam param, String device) throws RemoteException {

        }
    }
}

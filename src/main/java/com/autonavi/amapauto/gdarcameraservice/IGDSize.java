/*
 * Exposes a width and height pair over Binder so one process can read another's dimensions through
 * blocking calls. asInterface gives a caller either the local Stub object or a Proxy. Each Proxy
 * getter sends an interface token under its transaction code, and the Stub's onTransact calls the
 * matching getter and replies with a no-exception marker followed by the int. When the remote does
 * not handle a code, a default registered once through setDefaultImpl answers instead.
 */
package com.autonavi.amapauto.gdarcameraservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IGDSize extends IInterface {
    int getHeight() throws RemoteException;

    int getWidth() throws RemoteException;

    public static abstract class Stub extends Binder implements IGDSize {
        private static final String DESCRIPTOR = "com.autonavi.amapauto.gdarcameraservice.IGDSize";
        /**
         * Width is code 1 and height is code 2; the Proxy getters and onTransact use the same
         * numbers as literals, so they must stay in step.
         */
        static final int TRANSACTION_getHeight = 2;
        static final int TRANSACTION_getWidth = 1;

        private static class Proxy implements IGDSize {
            /**
             * Shared by every Proxy in the process and written only through Stub.setDefaultImpl.
             */
            public static IGDSize sDefaultImpl;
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

            @Override // com.autonavi.amapauto.gdarcameraservice.IGDSize
            public int getHeight() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // If transact returns false and a default is set, the value comes from the
                    // default. Otherwise readException rethrows any remote exception before the
                    // int is read, because the int follows the marker in the reply.
                    if (mRemote.transact(2, obtain, obtain2, 0) || getDefaultImpl() == null) {
                        obtain2.readException();
                        return obtain2.readInt();
                    }
                    return getDefaultImpl().getHeight();
                } finally {
                    // The return value has already been read when this finally block runs, so
                    // recycling here does not lose it.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // com.autonavi.amapauto.gdarcameraservice.IGDSize
            public int getWidth() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    // Works like getHeight but is sent under code 1.
                    if (mRemote.transact(1, obtain, obtain2, 0) || getDefaultImpl() == null) {
                        obtain2.readException();
                        return obtain2.readInt();
                    }
                    return getDefaultImpl().getWidth();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public static IGDSize getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null value is kept; a second call, or a null argument, returns false
         * and leaves the current default in place.
         */
        public static boolean setDefaultImpl(IGDSize iGDSize) {
            if (Proxy.sDefaultImpl != null || iGDSize == null) {
                return false;
            }
            Proxy.sDefaultImpl = iGDSize;
            return true;
        }

        /**
         * A binder from this process whose local interface is an IGDSize comes back as that object
         * itself. Any other non-null binder gets wrapped in a new Proxy.
         */
        public static IGDSize asInterface(IBinder iBinder) {
            IInterface queryLocalInterface;
            if (iBinder == null) {
                return null;
            }
            if ((queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR)) == null || (!(queryLocalInterface instanceof IGDSize))) {
                return new Proxy(iBinder);
            }
            return (IGDSize) queryLocalInterface;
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
                // The marker is written before the int because the Proxy calls readException
                // before readInt.
                int width = getWidth();
                parcel1.writeNoException();
                parcel1.writeInt(width);
                return true;
            } else if (i == 2) {
                parcel.enforceInterface(DESCRIPTOR);
                int height = getHeight();
                parcel1.writeNoException();
                parcel1.writeInt(height);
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
     * Reports 0 for both width and height and has no binder, so asBinder returns null.
     */
    class Default implements IGDSize {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }

        @Override // com.autonavi.amapauto.gdarcameraservice.IGDSize
        public int getHeight() throws RemoteException {
            return 0;
        }

        @Override // com.autonavi.amapauto.gdarcameraservice.IGDSize
        public int getWidth() throws RemoteException {
            return 0;
        }
    }
}

/*
 * Defines a one-method Binder interface that passes a string back across processes. The receiving
 * side extends Stub, whose onTransact unpacks an incoming call and runs callback. asInterface
 * gives callers either the local Stub or a Proxy that packs the string into a Parcel and sends it
 * through the remote binder. Both sides must use the same descriptor and transaction code.
 */
package com.talriro.jupiter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Reply channel of one IWDInterface call; result is the reply as JSON text.
 */
public interface ICallBack extends IInterface {
    void callback(String result) throws RemoteException;

    abstract class Stub extends Binder implements ICallBack {
        private static final String DESCRIPTOR = "com.talriro.jupiter.ICallBack";
        static final int TRANSACTION_callback = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object, so callers
            // in the same process skip the Parcel path.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            return (localInterface instanceof ICallBack) ? (ICallBack) localInterface : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_callback: {
                    // Throws SecurityException if the caller's interface token names another
                    // interface.
                    data.enforceInterface(DESCRIPTOR);
                    String result = data.readString();
                    callback(result);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ICallBack {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void callback(String result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(result);
                    // Flags 0 make the call wait for the reply, and readException rethrows any
                    // exception the other side wrote.
                    mRemote.transact(TRANSACTION_callback, data, reply, 0);
                    reply.readException();
                } finally {
                    // Recycled in finally, so the pooled parcels are returned even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

/*
 * Binder plumbing for system messages, built the same way as the chat and room listeners but with
 * its own descriptor. A receiver extends Stub, whose onTransact unpacks the string and calls
 * onSystemMessageReceived. A sender obtains the listener through asInterface, which returns the
 * Stub for an in-process binder and a Proxy for a remote one. The Proxy parcels the string and
 * blocks in transact until the reply arrives.
 */
package com.talriro.jupiter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The service pushes each system message through this, as the JSON of a WDSystemMessage.
 */
public interface IWDSystemMessageListener extends IInterface {
    void onSystemMessageReceived(String msg) throws RemoteException;

    abstract class Stub extends Binder implements IWDSystemMessageListener {
        /**
         * The token the Proxy stamps on each call and enforceInterface verifies, so it must be
         * identical on both sides.
         */
        private static final String DESCRIPTOR = "com.talriro.jupiter.IWDSystemMessageListener";
        /**
         * The only method's code: FIRST_CALL_TRANSACTION plus index 0.
         */
        static final int TRANSACTION_onSystemMessageReceived = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IWDSystemMessageListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // The same-process case returns the Stub with no Parcel work; every other binder is
            // wrapped in a Proxy.
            return (localInterface instanceof IWDSystemMessageListener) ? (IWDSystemMessageListener) localInterface : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Handles the framework's request for this interface's descriptor.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSystemMessageReceived: {
                    // Reads in Proxy's write order, interface token and then the string; the two
                    // must change together.
                    data.enforceInterface(DESCRIPTOR);
                    String msg = data.readString();
                    onSystemMessageReceived(msg);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unmatched codes go to the default Binder handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IWDSystemMessageListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onSystemMessageReceived(String msg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(msg);
                    // A flags value of 0 makes the call block until the remote onTransact has
                    // replied.
                    mRemote.transact(TRANSACTION_onSystemMessageReceived, data, reply, 0);
                    // Rethrows an exception the remote side recorded in the reply.
                    reply.readException();
                } finally {
                    // Recycling in finally returns both Parcels to the pool even when transact
                    // fails.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

/*
 * Carries channel-status notifications between processes over Binder. A Proxy packs an int status
 * and a long timestamp into a Parcel and sends it to the remote Stub. The Stub's onTransact
 * unpacks them in the same order and calls the local onChannelStatus. asInterface picks which side
 * a holder of a binder gets.
 */
package com.talriro.jupiter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The service reports each change of the IM channel (see ChannelStatus) through this.
 */
public interface IWDChannelStatusListener extends IInterface {
    void onChannelStatus(int channelStatus, long lastLoginedTs) throws RemoteException;

    abstract class Stub extends Binder implements IWDChannelStatusListener {
        /**
         * Interface token. Every request starts with it and enforceInterface checks it, and
         * attachInterface registers the local object under it, so both processes must use this
         * exact string.
         */
        private static final String DESCRIPTOR = "com.talriro.jupiter.IWDChannelStatusListener";
        /**
         * This is the only method code. The Proxy sends it and onTransact matches it, so the two
         * must agree.
         */
        static final int TRANSACTION_onChannelStatus = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface find this object, which is how
            // asInterface recognises a binder in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IWDChannelStatusListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from this process gives back the attached Stub itself, so calls skip
            // parceling. A binder from another process is wrapped in a new Proxy, and a null
            // binder yields null.
            return (localInterface instanceof IWDChannelStatusListener) ? (IWDChannelStatusListener) localInterface : new Proxy(binder);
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
                case TRANSACTION_onChannelStatus: {
                    // Throws SecurityException when the parcel lacks this token. The int is read
                    // before the long because the Proxy writes them in that order.
                    data.enforceInterface(DESCRIPTOR);
                    int channelStatus = data.readInt();
                    long lastLoginedTs = data.readLong();
                    onChannelStatus(channelStatus, lastLoginedTs);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IWDChannelStatusListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onChannelStatus(int channelStatus, long lastLoginedTs) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(channelStatus);
                    data.writeLong(lastLoginedTs);
                    // Flags 0 makes the call synchronous, so the sender waits until
                    // onChannelStatus has returned in the receiving process. readException
                    // rethrows an exception that the remote side reported.
                    mRemote.transact(TRANSACTION_onChannelStatus, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

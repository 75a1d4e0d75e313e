/*
 * Binder IPC contract for reporting message-send outcomes: success, status updates, failure with a
 * code and text, and creation of a message keyed by an old id. Stub is the receiving side.
 * asInterface returns the local object when the binder is in this process and otherwise wraps the
 * binder in a Proxy. Proxy writes the interface token and arguments into a Parcel and calls
 * transact with codes 1 to 4. Stub.onTransact checks the token, reads the arguments back in the
 * same order, and dispatches to the abstract methods, so both sides must keep codes and argument
 * order in step.
 */
package com.talriro.jupiter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMessageSendCallBack extends IInterface {
    void onSendSuccess(String msgId) throws RemoteException;

    void onSendStatusUpdate(int status, int errorCode) throws RemoteException;

    void onSendFailed(String msgId, int errorCode, String errorMsg) throws RemoteException;

    void onMessageCreated(String oldMsgId) throws RemoteException;

    abstract class Stub extends Binder implements IMessageSendCallBack {
        /**
         * Interface token that Proxy writes and enforceInterface checks; both processes must use
         * the same string.
         */
        private static final String DESCRIPTOR = "com.talriro.jupiter.IMessageSendCallBack";
        /**
         * These codes must match the literals Proxy passes to transact and the cases in
         * onTransact.
         */
        static final int TRANSACTION_onMessageCreated = 4;
        static final int TRANSACTION_onSendFailed = 3;
        static final int TRANSACTION_onSendStatusUpdate = 2;
        static final int TRANSACTION_onSendSuccess = 1;

        private static class Proxy implements IMessageSendCallBack {
            /**
             * Binder of the receiving side; every call goes through its transact.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            @Override
            public void onSendSuccess(String msgId) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(msgId);
                    // Flags 0 makes this a blocking two-way call, and readException rethrows any
                    // exception the remote side wrote into reply.
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSendStatusUpdate(int status, int errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Write order, status then errorCode, must match the reads in onTransact case
                    // 2.
                    data.writeInt(status);
                    data.writeInt(errorCode);
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSendFailed(String msgId, int errorCode, String errorMsg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Write order msgId, errorCode, errorMsg matches the reads in case 3.
                    data.writeString(msgId);
                    data.writeInt(errorCode);
                    data.writeString(errorMsg);
                    this.mRemote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onMessageCreated(String oldMsgId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(oldMsgId);
                    this.mRemote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface finds it for
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder.
         */
        public static IMessageSendCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // Example: a binder from another process has no local interface, so the caller gets a
            // Proxy that marshals each call.
            return (localInterface == null || !(localInterface instanceof IMessageSendCallBack)) ?
                    new Proxy(binder) : (IMessageSendCallBack) localInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // enforceInterface throws SecurityException when the incoming token differs
                    // from DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    onSendSuccess(data.readString());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so status is read before errorCode,
                    // matching the Proxy's write order.
                    onSendStatusUpdate(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    onSendFailed(data.readString(), data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onMessageCreated /*4*/:
                    data.enforceInterface(DESCRIPTOR);
                    onMessageCreated(data.readString());
                    reply.writeNoException();
                    return true;
                // Replies with DESCRIPTOR without checking an interface token.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}

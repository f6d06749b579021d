/*
 * Binder plumbing for the callback onResponse(code, bundle), the channel a request's receiver uses
 * to answer. Proxy writes the descriptor token, the code, and a presence flag followed by the
 * bundle, then sends transaction 1. Stub reads the same fields in the same order, calls its own
 * onResponse and returns the bundle in the reply. No binder is passed, so the call carries only
 * data.
 */
package app.bluetooth.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResponse extends IInterface {

    void onResponse(int code, Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements IResponse {

        public Stub() {
            attachInterface((IInterface)this, "com.inuker.bluetooth.library.IResponse");
        }

        /**
         * A same-process binder returns the local implementation directly, a remote one is wrapped
         * in a Proxy, and null gives null.
         */
        public static IResponse asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface("com.inuker.bluetooth.library.IResponse");
            if (iin != null && iin instanceof IResponse) {
                return (IResponse)iin;
            }

            return new Proxy(binder);
        }

        public static IResponse getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Code 1 delivers onResponse, 1598968902 replies with the descriptor, and other codes fall
         * through to Binder.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
            if(code != 1) {
                if(code != 1598968902) {
                    return super.onTransact(code, data, reply, flag);
                }

                reply.writeString("com.inuker.bluetooth.library.IResponse");
                return true;
            }

            data.enforceInterface("com.inuker.bluetooth.library.IResponse");
            int responseCode = data.readInt();
            Bundle bundle = null;
            // A zero flag means null was sent, so the callback receives a null bundle.
            if(data.readInt() != 0) {
                bundle = Bundle.CREATOR.createFromParcel(data);
            }

            this.onResponse(responseCode, bundle);
            reply.writeNoException();
            // Writes the bundle back after the callback so the caller can pick up edits to it.
            if(bundle != null) {
                reply.writeInt(1);
                bundle.writeToParcel(reply, 1);
            }
            else {
                reply.writeInt(0);
            }

            return true;
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IResponse {

            public static IResponse sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void onResponse(int code, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.inuker.bluetooth.library.IResponse");
                    data.writeInt(code);
                    if(bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }

                    // If the transaction is not handled and a default implementation exists, the
                    // callback is delivered to it locally.
                    if(!this.remote.transact(1, data, reply, 0)) {
                        if(Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().onResponse(code, bundle);
                            return;
                        }
                    }
                    // Surfaces any exception thrown on the remote side before the returned bundle
                    // is read.
                    reply.readException();
                    if(reply.readInt() != 0) {
                        bundle.readFromParcel(reply);
                    }
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

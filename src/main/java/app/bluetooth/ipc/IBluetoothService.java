/*
 * Binder plumbing for one remote call, request(type, bundle, response), between processes. Proxy
 * flattens the arguments into a Parcel and sends transaction 1. On the receiving side, Stub
 * unpacks them, calls its own request and writes the bundle back. The response travels as a
 * binder, so the callee can answer through IResponse. Both sides must agree on the descriptor
 * string and on the field order: token, type, presence flag plus bundle, then binder.
 */
package app.bluetooth.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBluetoothService extends IInterface {

    void request(int type, Bundle bundle, IResponse resp) throws RemoteException;

    abstract class Stub extends Binder implements IBluetoothService {

        public Stub() {
            attachInterface((IInterface)this, "com.inuker.bluetooth.library.IBluetoothService");
        }

        /**
         * Returns the local object itself when the binder lives in this process, so no parceling
         * happens; otherwise wraps it in a Proxy. A null binder yields null.
         */
        public static IBluetoothService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface("com.inuker.bluetooth.library.IBluetoothService");
            if (iin != null && iin instanceof IBluetoothService) {
                return (IBluetoothService)iin;
            }

            return new Proxy(binder);
        }

        public static IBluetoothService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Transaction 1 carries request, 1598968902 only answers with the descriptor, and any
         * other code goes to Binder's default handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
            if(code != 1) {
                if(code != 1598968902) {
                    return super.onTransact(code, data, reply, flag);
                }

                reply.writeString("com.inuker.bluetooth.library.IBluetoothService");
                return true;
            }

            data.enforceInterface("com.inuker.bluetooth.library.IBluetoothService");
            int type = data.readInt();
            Bundle bundle = null;
            // A zero flag means the caller passed a null bundle, so none is read.
            if(data.readInt() != 0) {
                bundle = Bundle.CREATOR.createFromParcel(data);
            }

            // A null binder from the caller becomes a null IResponse here.
            this.request(type, bundle, IResponse.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            // The bundle is written back so the caller can read any changes request made to it.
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

        private static class Proxy implements IBluetoothService {

            public static IBluetoothService sDefaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void request(int type, Bundle bundle, IResponse resp) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.inuker.bluetooth.library.IBluetoothService");
                    data.writeInt(type);
                    if(bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }

                    // A null response is sent as a null binder, which Stub turns back into null.
                    IBinder remote = null;
                    if(resp != null) {
                        remote = resp.asBinder();
                    }

                    data.writeStrongBinder(remote);
                    // When transact returns false and a default implementation is set, the call
                    // runs locally on that implementation instead.
                    if(!this.remote.transact(1, data, reply, 0)) {
                        if(Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().request(type, bundle, resp);
                            return;
                        }
                    }
                    // Rethrows any exception the remote side reported before the reply fields are
                    // read.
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

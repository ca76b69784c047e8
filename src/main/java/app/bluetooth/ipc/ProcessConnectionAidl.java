/*
 * Declares a two-call Binder contract for talking to a connection across processes, with a stub
 * that serves calls and a proxy that sends them. A service extends ProcessConnectionStub and
 * implements both methods. A client passes the IBinder it received to asInterface, which returns
 * the in-process object itself or wraps the binder in ProcessConnectionProxy. Both sides must
 * agree on the descriptor string and the codes, 1 for getConnectionInfo and 2 for stopConnection.
 * The proxy writes the descriptor as a token before each call, and the stub checks it before
 * dispatching.
 */
package app.bluetooth.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 使用 com.syvato.toc.bluetooth.IProcessConnAidl 作为接口描述符。
 */
public interface ProcessConnectionAidl extends IInterface {
    void stopConnection() throws RemoteException;
    String getConnectionInfo() throws RemoteException;

    abstract class ProcessConnectionStub extends Binder implements ProcessConnectionAidl {

        public ProcessConnectionStub() {
            // Registering under the descriptor lets queryLocalInterface in asInterface find this
            // object when the caller is in the same process.
            attachInterface(this, "com.syvato.toc.bluetooth.IProcessConnAidl");
        }

        public static ProcessConnectionAidl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            //本地Binder对象，则直接返回其本身
            IInterface iInterface = obj.queryLocalInterface("com.syvato.toc.bluetooth.IProcessConnAidl");
            if (iInterface != null && iInterface instanceof ProcessConnectionAidl) {
                return (ProcessConnectionAidl) iInterface;
            }
            // Any other binder is treated as remote, so every call becomes a transact through the
            // proxy.
            return new ProcessConnectionProxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // This case replies with the descriptor alone and reads nothing from data, so it
                // skips the token check that the numbered method codes perform.
                case 1598968902:
                    reply.writeString("com.syvato.toc.bluetooth.IProcessConnAidl");
                    return true;
                case 1:
                    // enforceInterface throws if the token the proxy wrote differs, so
                    // getConnectionInfo never runs for a caller using another descriptor.
                    data.enforceInterface("com.syvato.toc.bluetooth.IProcessConnAidl");
                    String connectionInfo = getConnectionInfo();
                    // The reply layout (exception header, then the string) must match the proxy,
                    // which calls readException before readString.
                    reply.writeNoException();
                    reply.writeString(connectionInfo);
                    return true;
                case 2:
                    data.enforceInterface("com.syvato.toc.bluetooth.IProcessConnAidl");
                    stopConnection();
                    reply.writeNoException();
                    return true;
                default:
                    // Codes the stub does not know fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        public static class ProcessConnectionProxy implements ProcessConnectionAidl {
            /**
             * Every proxy call is sent through this binder, and asBinder returns it instead of the
             * proxy.
             */
            public android.os.IBinder remote;

            public ProcessConnectionProxy(android.os.IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void stopConnection() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.syvato.toc.bluetooth.IProcessConnAidl");
                    boolean status = remote.transact(2, data, _reply, NO_FLAGS);
                    // readException rethrows on this side any exception the stub recorded in the
                    // reply.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getConnectionInfo() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result = null;
                try {
                    data.writeInterfaceToken("com.syvato.toc.bluetooth.IProcessConnAidl");
                    boolean status = remote.transact(1, data, _reply, NO_FLAGS);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    data.recycle();
                }
                return _result;
            }
        }

        /**
         * A flags value of 0 makes transact a two-way call that waits for the reply before
         * returning.
         */
        public static final int NO_FLAGS = 0;
    }
}

// Hand-written form of the Java that the aidl tool generates for IOnePixelService.aidl (no aidl compiler in this build).
package com.fennonor.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callbacks the 64-bit one-pixel helper sends to BmOnePixelService.
 */
public interface IOnePixelService extends IInterface {

    /**
     * The receiving end for callbacks: a subclass implements the ten methods below, and onTransact
     * unpacks each incoming call into one of them. Proxy is what the sending process uses to make
     * those calls.
     */
    abstract class Stub extends Binder implements IOnePixelService {
        /**
         * Differs from IOnePixelRemoteService's descriptor. A parcel tokened for that interface
         * therefore fails enforceInterface here, even though both interfaces number their codes
         * from FIRST_CALL_TRANSACTION.
         */
        private static final String DESCRIPTOR = "com.fennonor.aidl.IOnePixelService";

        public Stub() {
            // Registers this object under DESCRIPTOR, so asInterface in the same process finds it
            // without a proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Gives null for a null binder, the local object when it lives in this process, and a
         * Proxy otherwise.
         */
        public static IOnePixelService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IOnePixelService) {
                return (IOnePixelService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the interface query with DESCRIPTOR without calling the implementation.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // No method here returns a value. Each case passes the arguments on, then writes only
            // the no-exception marker.
            switch (code) {
                case TRANSACTION_addSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    String _packageName = data.readString();
                    // userId travels as a String, not an int, and is read right after packageName,
                    // in the order Proxy.addSuccess writes them.
                    String _userId = data.readString();
                    this.addSuccess(_packageName, _userId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addFialed: {
                    data.enforceInterface(DESCRIPTOR);
                    String _packageName = data.readString();
                    // Same layout as addSuccess. Only the code tells the two apart.
                    String _userId = data.readString();
                    this.addFialed(_packageName, _userId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_delSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    String _packageName = data.readString();
                    this.delSuccess(_packageName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_delFialed: {
                    data.enforceInterface(DESCRIPTOR);
                    String _packageName = data.readString();
                    this.delFialed(_packageName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startAppFialed: {
                    data.enforceInterface(DESCRIPTOR);
                    String _packageName = data.readString();
                    // For both startApp callbacks the order is packageName, appName, userId.
                    // Positions, not names, link sender and receiver.
                    String _appName = data.readString();
                    String _userId = data.readString();
                    this.startAppFialed(_packageName, _appName, _userId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startAppSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    String _packageName = data.readString();
                    String _appName = data.readString();
                    String _userId = data.readString();
                    this.startAppSuccess(_packageName, _appName, _userId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_appListResult: {
                    data.enforceInterface(DESCRIPTOR);
                    // The whole payload is one string. Nothing on this path checks its format.
                    String _data = data.readString();
                    this.appListResult(_data);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setOnePixelRemoteService: {
                    data.enforceInterface(DESCRIPTOR);
                    // Unwrapped with IOnePixelRemoteService.Stub, so the implementation gets the
                    // local object or a proxy it can call back through. A null binder gives null.
                    IOnePixelRemoteService _service = IOnePixelRemoteService.Stub.asInterface(data.readStrongBinder());
                    this.setOnePixelRemoteService(_service);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_keepAlive: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read as a 64-bit long, matching writeLong in Proxy.keepAlive. A mismatched
                    // width would misread everything after it.
                    long _time = data.readLong();
                    this.keepAlive(_time);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_connectSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    // The int code is read before the name, matching the order of
                    // Proxy.connectSuccess.
                    int _versionCode = data.readInt();
                    String _versionName = data.readString();
                    this.connectSuccess(_versionCode, _versionName);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling, which reports them as not handled.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Used in the process that sends callbacks. It wraps the receiving Stub's binder and turns
         * each method into one blocking transact.
         */
        private static class Proxy implements IOnePixelService {
            /**
             * The binder of the receiving Stub, set once in the constructor.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped binder, so the proxy can be passed on and still reach the
                // same receiver.
                return mRemote;
            }

            @Override
            public void addSuccess(String packageName, String userId) throws RemoteException {
                // Pooled parcels are handed back in finally, whether or not the call throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(userId);
                    // Flags 0 make this a two-way call: the sending thread waits until the
                    // receiver's addSuccess returns.
                    mRemote.transact(Stub.TRANSACTION_addSuccess, _data, _reply, 0);
                    // Rethrows any exception the receiver recorded instead of the no-exception
                    // marker.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addFialed(String packageName, String userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(userId);
                    // Same wire layout as addSuccess; only the code differs.
                    mRemote.transact(Stub.TRANSACTION_addFialed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void delSuccess(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_delSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void delFialed(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_delFialed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startAppFialed(String packageName, String appName, String userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(appName);
                    // userId is written last, after appName, as the Stub expects.
                    _data.writeString(userId);
                    mRemote.transact(Stub.TRANSACTION_startAppFialed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startAppSuccess(String packageName, String appName, String userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(appName);
                    _data.writeString(userId);
                    mRemote.transact(Stub.TRANSACTION_startAppSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void appListResult(String data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null string is allowed and arrives as null.
                    _data.writeString(data);
                    mRemote.transact(Stub.TRANSACTION_appListResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setOnePixelRemoteService(IOnePixelRemoteService service) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends the remote service's binder, giving the receiving process a way to
                    // make calls back into it. A null service is sent as a null binder.
                    _data.writeStrongBinder(service != null ? service.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_setOnePixelRemoteService, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void keepAlive(long time) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The full 64-bit value is written, with no conversion of its unit.
                    _data.writeLong(time);
                    mRemote.transact(Stub.TRANSACTION_keepAlive, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void connectSuccess(int versionCode, String versionName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The int goes first, then the name, matching the Stub's reads.
                    _data.writeInt(versionCode);
                    _data.writeString(versionName);
                    mRemote.transact(Stub.TRANSACTION_connectSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        /**
         * Codes follow method order from FIRST_CALL_TRANSACTION (1), so connectSuccess is 10. Both
         * processes must use the same list for a code to reach the intended method.
         */
        static final int TRANSACTION_addSuccess = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_addFialed = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_delSuccess = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_delFialed = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_startAppFialed = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_startAppSuccess = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_appListResult = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_setOnePixelRemoteService = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_keepAlive = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_connectSuccess = IBinder.FIRST_CALL_TRANSACTION + 9;
    }

    /**
     * Through Proxy, each of these methods blocks the caller until the receiver's implementation
     * finishes. An exception recorded by the receiver is rethrown to the caller.
     */
    void addSuccess(String packageName, String userId) throws RemoteException;

    void addFialed(String packageName, String userId) throws RemoteException;

    void delSuccess(String packageName) throws RemoteException;

    void delFialed(String packageName) throws RemoteException;

    void startAppFialed(String packageName, String appName, String userId) throws RemoteException;

    void startAppSuccess(String packageName, String appName, String userId) throws RemoteException;

    void appListResult(String data) throws RemoteException;

    /**
     * service is null when the sender passed null.
     */
    void setOnePixelRemoteService(IOnePixelRemoteService service) throws RemoteException;

    void keepAlive(long time) throws RemoteException;

    void connectSuccess(int versionCode, String versionName) throws RemoteException;

}

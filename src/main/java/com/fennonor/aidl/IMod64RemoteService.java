// Hand-written form of the Java that the aidl tool generates for IMod64RemoteService.aidl (no aidl compiler in this build).
package com.fennonor.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls the app makes into the 64-bit sandbox helper's center service.
 */
public interface IMod64RemoteService extends IInterface {

    /**
     * Service side of the interface. Attaching itself under DESCRIPTOR lets queryLocalInterface
     * find this object when caller and service share a process, and onTransact unpacks remote
     * calls and invokes the abstract methods on it.
     */
    abstract class Stub extends Binder implements IMod64RemoteService {
        private static final String DESCRIPTOR = "com.fennonor.aidl.IMod64RemoteService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the object itself when the binder lives in this
         * process, so those calls go straight through with no parceling. Any other binder gets a
         * Proxy that marshals every call.
         */
        public static IMod64RemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMod64RemoteService) {
                return (IMod64RemoteService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the framework's descriptor query; answering with DESCRIPTOR
            // lets the other side confirm which interface this binder serves.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_setSandboxResultListener: {
                    // enforceInterface checks the token that Proxy writes first; a call carrying a
                    // different descriptor is rejected with a SecurityException before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    ISandboxResultListener _listener = ISandboxResultListener.Stub.asInterface(data.readStrongBinder());
                    this.setSandboxResultListener(_listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_init: {
                    data.enforceInterface(DESCRIPTOR);
                    ISandboxResultListener _listener = ISandboxResultListener.Stub.asInterface(data.readStrongBinder());
                    this.init(_listener);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getVersionCode: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getVersionCode();
                    // writeNoException must precede the result because Proxy calls readException
                    // before reading the value; writing them in the other order would make the
                    // reply unreadable.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getVersionName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getVersionName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAppList: {
                    data.enforceInterface(DESCRIPTOR);
                    // Nothing goes into the reply here, so the caller learns only that the call
                    // completed without an exception.
                    this.getAppList();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAppIcon: {
                    data.enforceInterface(DESCRIPTOR);
                    String _packageName = data.readString();
                    byte[] _result = this.getAppIcon(_packageName);
                    reply.writeNoException();
                    // writeByteArray keeps a null array distinct from an empty one, so a null icon
                    // reaches the caller as null.
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_addApp: {
                    data.enforceInterface(DESCRIPTOR);
                    String _packageName = data.readString();
                    // The three strings are read in the order Proxy.addApp writes them; reordering
                    // either side silently swaps the package name, app name and custom info.
                    String _appName = data.readString();
                    String _customInfo = data.readString();
                    this.addApp(_packageName, _appName, _customInfo);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_delApp: {
                    data.enforceInterface(DESCRIPTOR);
                    String _packageName = data.readString();
                    this.delApp(_packageName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cloudFileExit: {
                    data.enforceInterface(DESCRIPTOR);
                    String _md5 = data.readString();
                    boolean _result = this.cloudFileExit(_md5);
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false; Proxy treats any
                    // non-zero value as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_disconnect: {
                    data.enforceInterface(DESCRIPTOR);
                    this.disconnect();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hasExternalPremission: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.hasExternalPremission();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_queryWork: {
                    data.enforceInterface(DESCRIPTOR);
                    // The int type is read before the path, matching the order in Proxy.queryWork.
                    int _type = data.readInt();
                    String _path = data.readString();
                    String _result = this.queryWork(_type, _path);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getNetData: {
                    data.enforceInterface(DESCRIPTOR);
                    String _data = data.readString();
                    // The listener is rebuilt from the binder that Proxy sends after the data
                    // string.
                    IResultListener _listener = IResultListener.Stub.asInterface(data.readStrongBinder());
                    this.getNetData(_data, _listener);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above fall to Binder's default handling, which returns false for
            // codes it does not know.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side, used when the service is in another process. Each method writes the
         * interface token and its arguments in the order the matching Stub case reads them, then
         * makes a synchronous transact. It rethrows any exception the service reported, reads the
         * result, and recycles both Parcels in finally even when the call fails.
         */
        private static class Proxy implements IMod64RemoteService {
            /**
             * All calls go through this remote binder; asBinder returns it, so passing this proxy
             * onward hands over the original binder.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void setSandboxResultListener(ISandboxResultListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is written as a null binder rather than skipped, so the
                    // argument layout stays the same.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Flag 0 makes the call two-way: the calling thread blocks until the service
                    // replies, so a call made on the main thread waits on the other process.
                    mRemote.transact(Stub.TRANSACTION_setSandboxResultListener, _data, _reply, 0);
                    // readException rethrows in this process any exception the service wrote into
                    // the reply; after writeNoException it does nothing.
                    _reply.readException();
                } finally {
                    // Both Parcels are returned to the pool on every path, including when transact
                    // or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void init(ISandboxResultListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_init, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getVersionCode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getVersionCode, _data, _reply, 0);
                    _reply.readException();
                    // Read only after readException, matching the order in which the Stub writes
                    // the reply.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getVersionName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getVersionName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void getAppList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getAppList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public byte[] getAppIcon(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_getAppIcon, _data, _reply, 0);
                    _reply.readException();
                    // createByteArray returns null when the service sent a null array.
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void addApp(String packageName, String appName, String customInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(appName);
                    _data.writeString(customInfo);
                    mRemote.transact(Stub.TRANSACTION_addApp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void delApp(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_delApp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean cloudFileExit(String md5) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(md5);
                    mRemote.transact(Stub.TRANSACTION_cloudFileExit, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void disconnect() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_disconnect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean hasExternalPremission() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_hasExternalPremission, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String queryWork(int type, String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeString(path);
                    mRemote.transact(Stub.TRANSACTION_queryWork, _data, _reply, 0);
                    _reply.readException();
                    // The string comes back null if the service returned null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void getNetData(String data, IResultListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(data);
                    // Only the listener's binder is sent; the service reaches the caller's
                    // listener object through that binder.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_getNetData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        /**
         * Codes count up from FIRST_CALL_TRANSACTION in declaration order. Both processes must use
         * the same numbering, because a peer built with a different numbering would route calls to
         * the wrong case.
         */
        static final int TRANSACTION_setSandboxResultListener = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_init = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getVersionCode = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getVersionName = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getAppList = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getAppIcon = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_addApp = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_delApp = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_cloudFileExit = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_disconnect = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_hasExternalPremission = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_queryWork = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getNetData = IBinder.FIRST_CALL_TRANSACTION + 12;
    }

    void setSandboxResultListener(ISandboxResultListener listener) throws RemoteException;

    void init(ISandboxResultListener listener) throws RemoteException;

    int getVersionCode() throws RemoteException;

    String getVersionName() throws RemoteException;

    void getAppList() throws RemoteException;

    byte[] getAppIcon(String packageName) throws RemoteException;

    void addApp(String packageName, String appName, String customInfo) throws RemoteException;

    void delApp(String packageName) throws RemoteException;

    boolean cloudFileExit(String md5) throws RemoteException;

    void disconnect() throws RemoteException;

    boolean hasExternalPremission() throws RemoteException;

    String queryWork(int type, String path) throws RemoteException;

    void getNetData(String data, IResultListener listener) throws RemoteException;

}

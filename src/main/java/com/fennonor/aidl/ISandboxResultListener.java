// Hand-written form of the Java that the aidl tool generates for ISandboxResultListener.aidl (no aidl compiler in this build).
package com.fennonor.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callbacks the sandbox engine sends back to the app: install, removal, start results, heartbeat and app list.
 */
public interface ISandboxResultListener extends IInterface {

    /**
     * The receiving side of the sandbox callbacks. A subclass implements the nine methods, and
     * onTransact turns each incoming code back into one of those calls, with arguments read in the
     * order the Proxy wrote them.
     */
    abstract class Stub extends Binder implements ISandboxResultListener {
        private static final String DESCRIPTOR = "com.fennonor.aidl.ISandboxResultListener";

        /**
         * Attaching under DESCRIPTOR lets asInterface in the same process return this object
         * directly, so callbacks are not parceled at all.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local Stub when queryLocalInterface finds one, and
         * otherwise a Proxy that forwards each callback over the binder.
         */
        public static ISandboxResultListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ISandboxResultListener) {
                return (ISandboxResultListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Replies to the framework's descriptor query, so a peer can confirm that this binder
            // speaks ISandboxResultListener before it sends codes.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_addSuccess: {
                    // Rejects parcels whose leading token is not DESCRIPTOR, the token that every
                    // Proxy method writes first.
                    data.enforceInterface(DESCRIPTOR);
                    // Package name first, then pkNum, matching the two writeString calls in
                    // Proxy.addSuccess.
                    String _packageName = data.readString();
                    String _pkNum = data.readString();
                    this.addSuccess(_packageName, _pkNum);
                    reply.writeNoException();
                    return true;
                }
                // Uses the same two-string layout as addSuccess. Only the transaction code tells
                // them apart, so the constants below must stay distinct.
                case TRANSACTION_addFialed: {
                    data.enforceInterface(DESCRIPTOR);
                    String _packageName = data.readString();
                    String _pkNum = data.readString();
                    this.addFialed(_packageName, _pkNum);
                    reply.writeNoException();
                    return true;
                }
                // Carries a single string. The removal callbacks have no pkNum, unlike the add
                // callbacks.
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
                case TRANSACTION_keepAlive: {
                    data.enforceInterface(DESCRIPTOR);
                    // The heartbeat is a 64-bit value written with writeLong. Reading it with
                    // readInt would take only half of it.
                    long _sandBoxHeartBeat = data.readLong();
                    this.keepAlive(_sandBoxHeartBeat);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startAppSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    // The three strings are read as appId, appName, packageName, the order
                    // Proxy.startAppSuccess writes them. Reordering either side would swap the
                    // values without any error.
                    String _appId = data.readString();
                    String _appName = data.readString();
                    String _packageName = data.readString();
                    this.startAppSuccess(_appId, _appName, _packageName);
                    reply.writeNoException();
                    return true;
                }
                // Uses the same three-string layout as startAppSuccess and differs only in the
                // code.
                case TRANSACTION_startAppFialed: {
                    data.enforceInterface(DESCRIPTOR);
                    String _appId = data.readString();
                    String _appName = data.readString();
                    String _packageName = data.readString();
                    this.startAppFialed(_appId, _appName, _packageName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_appListResult: {
                    data.enforceInterface(DESCRIPTOR);
                    // The app list arrives as one string and is passed on as it is. No parsing
                    // happens at this layer, so the receiver decides its format.
                    String _appList = data.readString();
                    this.appListResult(_appList);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_connectSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    // The int version code comes before the version name, as Proxy.connectSuccess
                    // writes them. This is the only callback here that mixes an int and a string.
                    int _versionCode = data.readInt();
                    String _versionName = data.readString();
                    this.connectSuccess(_versionCode, _versionName);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes outside the nine listed above fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side for a listener in another process. Each method packs its arguments into a
         * fresh parcel and sends it with the matching transaction code.
         */
        private static class Proxy implements ISandboxResultListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than this object, so handing it on
                // passes the original connection.
                return mRemote;
            }

            @Override
            public void addSuccess(String packageName, String pkNum) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Writes the interface token before any argument, because the Stub calls
                    // enforceInterface before reading.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(pkNum);
                    // Flag 0 makes the call synchronous. The sender waits until the listener's
                    // method returns, even for a simple notification like this one.
                    mRemote.transact(Stub.TRANSACTION_addSuccess, _data, _reply, 0);
                    // Rethrows an exception that the remote onTransact recorded in the reply. The
                    // reply otherwise carries no value.
                    _reply.readException();
                } finally {
                    // Recycling both parcels in finally returns them to the pool whether or not
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addFialed(String packageName, String pkNum) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(pkNum);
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
            public void keepAlive(long sandBoxHeartBeat) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeLong pairs with readLong in onTransact. The two sides must agree on the
                    // width of this field.
                    _data.writeLong(sandBoxHeartBeat);
                    mRemote.transact(Stub.TRANSACTION_keepAlive, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startAppSuccess(String appId, String appName, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appId);
                    _data.writeString(appName);
                    _data.writeString(packageName);
                    mRemote.transact(Stub.TRANSACTION_startAppSuccess, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startAppFialed(String appId, String appName, String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appId);
                    _data.writeString(appName);
                    _data.writeString(packageName);
                    // If the target process has died, transact throws a RemoteException. The
                    // finally block still recycles the parcels.
                    mRemote.transact(Stub.TRANSACTION_startAppFialed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void appListResult(String appList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(appList);
                    // appList is sent as it stands. A null string reaches the Stub as null.
                    mRemote.transact(Stub.TRANSACTION_appListResult, _data, _reply, 0);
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
                    // The int goes before the string, in the order onTransact reads them.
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
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION, from 0 to 8. Both Stub and
         * Proxy switch on these constants, so a peer that numbers the methods differently would
         * invoke the wrong callback.
         */
        static final int TRANSACTION_addSuccess = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_addFialed = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_delSuccess = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_delFialed = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_keepAlive = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_startAppSuccess = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_startAppFialed = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_appListResult = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_connectSuccess = IBinder.FIRST_CALL_TRANSACTION + 8;
    }

    void addSuccess(String packageName, String pkNum) throws RemoteException;

    void addFialed(String packageName, String pkNum) throws RemoteException;

    void delSuccess(String packageName) throws RemoteException;

    void delFialed(String packageName) throws RemoteException;

    void keepAlive(long sandBoxHeartBeat) throws RemoteException;

    void startAppSuccess(String appId, String appName, String packageName) throws RemoteException;

    void startAppFialed(String appId, String appName, String packageName) throws RemoteException;

    void appListResult(String appList) throws RemoteException;

    void connectSuccess(int versionCode, String versionName) throws RemoteException;

}

// Hand-written form of the Java that the aidl tool generates for IResultListener.aidl (no aidl compiler in this build).
package com.fennonor.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.gf.p.bean.CloudArchiveShareVosBean;
import com.gf.p.bean.MyCloudFileEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Results of the 64-bit side's cloud archive work (getNetData). Lists travel as JSON strings.
 */
public interface IResultListener extends IInterface {

    abstract class Stub extends Binder implements IResultListener {
        private static final String DESCRIPTOR = "com.fennonor.aidl.IResultListener";

        /**
         * attachInterface registers this object under DESCRIPTOR, so an asInterface call in the
         * same process finds it through queryLocalInterface and gets the object directly, without
         * parceling.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If the binder belongs to this process, it returns the
         * local Stub itself. Otherwise it wraps the binder in a Proxy that sends each call across
         * processes.
         */
        public static IResultListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IResultListener) {
                return (IResultListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the framework's descriptor query. Answering it with
            // DESCRIPTOR lets the caller check which interface this binder implements.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_onMyCloudFile: {
                    // Checks the token that the Proxy writes first with writeInterfaceToken, so a
                    // parcel built for another interface throws instead of being misread.
                    data.enforceInterface(DESCRIPTOR);
                    // The list arrives as one JSON string. The anonymous TypeToken keeps the
                    // element type, so Gson rebuilds MyCloudFileEntity objects instead of generic
                    // maps. The Proxy writes a null string for a null list, and Gson returns null
                    // for that.
                    List<MyCloudFileEntity> _myCloudFileEntities = new Gson().<List<MyCloudFileEntity>>fromJson(data.readString(), new TypeToken<List<MyCloudFileEntity>>() {}.getType());
                    this.onMyCloudFile(_myCloudFileEntities);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPlayerCloudFile: {
                    data.enforceInterface(DESCRIPTOR);
                    // The read order must match the write order in the Proxy: the JSON string
                    // first, then the int. Swapping the order would shift every later read.
                    List<CloudArchiveShareVosBean> _cloudArchives = new Gson().<List<CloudArchiveShareVosBean>>fromJson(data.readString(), new TypeToken<List<CloudArchiveShareVosBean>>() {}.getType());
                    int _type = data.readInt();
                    this.onPlayerCloudFile(_cloudArchives, _type);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_netDataCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    String _type = data.readString();
                    String _resultData = data.readString();
                    this.netDataCallBack(_type, _resultData);
                    reply.writeNoException();
                    return true;
                }
            }
            // Any code that is not listed above goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Holds the remote binder. Each interface call becomes one parcel that is written in the
         * order the Stub reads it.
         */
        private static class Proxy implements IResultListener {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onMyCloudFile(List<MyCloudFileEntity> myCloudFileEntities) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null list is sent as a null string instead of being serialized, so the
                    // Stub can return a null list rather than an empty one.
                    _data.writeString(myCloudFileEntities == null ? null : new Gson().toJson(myCloudFileEntities));
                    // Flag 0 makes the call synchronous. The caller blocks until the remote
                    // onTransact returns, and readException then rethrows any exception that side
                    // reported.
                    mRemote.transact(Stub.TRANSACTION_onMyCloudFile, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPlayerCloudFile(List<CloudArchiveShareVosBean> cloudArchives, int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(cloudArchives == null ? null : new Gson().toJson(cloudArchives));
                    _data.writeInt(type);
                    mRemote.transact(Stub.TRANSACTION_onPlayerCloudFile, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void netDataCallBack(String type, String resultData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(type);
                    _data.writeString(resultData);
                    mRemote.transact(Stub.TRANSACTION_netDataCallBack, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION. The Proxy and the Stub use these same
         * constants, so the peer must number the three methods identically, or calls will reach
         * the wrong method.
         */
        static final int TRANSACTION_onMyCloudFile = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onPlayerCloudFile = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_netDataCallBack = IBinder.FIRST_CALL_TRANSACTION + 2;
    }

    void onMyCloudFile(List<MyCloudFileEntity> myCloudFileEntities) throws RemoteException;

    void onPlayerCloudFile(List<CloudArchiveShareVosBean> cloudArchives, int type) throws RemoteException;

    void netDataCallBack(String type, String resultData) throws RemoteException;

}

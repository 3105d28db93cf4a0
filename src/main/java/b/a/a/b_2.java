package b.a.a;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Proxy side of the "android.support.customtabs.ICustomTabsService" binder interface. Each call
 * writes that descriptor as the interface token first, so the receiving side can check which
 * interface is being called.
 */
public interface b_2 extends IInterface {
    boolean f1(b.a.a.a sessionProxy, Uri uri, Bundle bundle, List<Bundle> list) throws RemoteException;

    boolean l5(b.a.a.a sessionProxy) throws RemoteException;

    boolean H3(long flags) throws RemoteException;

    abstract class a extends Binder implements b_2 {
        /**
         * Returns null for a null binder. A binder from the same process gives back its local b_2
         * as is; any other binder is wrapped in a proxy that marshals calls through transact.
         */
        public static b_2 E(IBinder binder) {
            if (binder == null) return null;
            IInterface queried = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            return (queried == null || !(queried instanceof b_2)) ? new a_2(binder) : (b_2) queried;
        }

        private static class a_2 implements b_2 {
            private IBinder h;

            a_2(IBinder remote) {
                this.h = remote;
            }

            /**
             * Transaction code 2 carries only the flags. Any nonzero reply int means true.
             */
            public boolean H3(long flags) throws RemoteException {
                boolean val = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeLong(flags);
                    this.h.transact(2, _data, _reply, 0);
                    // readException rethrows a failure reported by the remote side before the
                    // result int is read.
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        val = true;
                    }
                    return val;
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public IBinder asBinder() {
                return this.h;
            }

            /**
             * Transaction code 4. The write order (token, callback binder, url, extras, list) must
             * match the order the receiver reads in. A null callback is sent as a null binder.
             */
            public boolean f1(b.a.a.a callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException {
                boolean val = true;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    IBinder iBinder;
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    } else {
                        iBinder = null;
                    }
                    _data.writeStrongBinder(iBinder);
                    // Nullable parcelables are written as a 1/0 presence flag, followed by the
                    // object only when the flag is 1.
                    if (url != null) {
                        _data.writeInt(1);
                        url.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (extras != null) {
                        _data.writeInt(1);
                        extras.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeTypedList(otherLikelyBundles);
                    this.h.transact(4, _data, _reply, 0);
                    _reply.readException();
                    // The default is true, so only a reply int of exactly 0 gives false.
                    if (_reply.readInt() == 0) {
                        val = false;
                    }
                    return val;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Transaction code 3 sends only the token and the callback binder. Nonzero reply means
             * true.
             */
            public boolean l5(b.a.a.a callback) throws RemoteException {
                boolean val = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    IBinder iBinder;
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    } else {
                        iBinder = null;
                    }
                    _data.writeStrongBinder(iBinder);
                    this.h.transact(3, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        val = true;
                    }
                    return val;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}

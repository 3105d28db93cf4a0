/*
 * Defines a Binder interface with three calls, mayLaunchUrl, newSession and warmup, each answered
 * with a boolean from the other side. Stub.asInterface picks either the in-process implementation
 * or a Proxy around a remote binder. Each Proxy method takes a data Parcel and a reply Parcel,
 * writes the interface token and then its arguments in a fixed order, and calls transact with a
 * per-method code. It then rethrows any remote exception through readException, reads an int as
 * the boolean result, and recycles both parcels in finally. The argument order and codes must
 * match whatever reads them on the service side.
 */
package android.support.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ICustomTabsService extends IInterface {
    boolean mayLaunchUrl(ICustomTabsCallback sessionProxy, Uri uri, Bundle bundle, List<Bundle> list) throws RemoteException;

    boolean newSession(ICustomTabsCallback sessionProxy) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;

    abstract class Stub extends Binder implements ICustomTabsService {
        /**
         * Returns null for a null binder. A binder from the same process gives back its local service
         * as is; any other binder is wrapped in a proxy that marshals calls through transact.
         */
        public static ICustomTabsService asInterface(IBinder binder) {
            if (binder == null) return null;
            // queryLocalInterface only returns an object when the binder lives in this process and
            // was attached under this exact descriptor, the same string each Proxy writes as its
            // interface token.
            IInterface queried = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            return (queried == null || !(queried instanceof ICustomTabsService)) ? new Proxy(binder) : (ICustomTabsService) queried;
        }

        private static class Proxy implements ICustomTabsService {
            /**
             * Binder of the remote service; every Proxy call goes through its transact, and
             * asBinder hands it back unchanged.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public boolean warmup(long flags) throws RemoteException {
                boolean val = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    _data.writeLong(flags);
                    // Flag 0 makes a blocking two-way call, so the reply parcel is only read after
                    // the other side has answered code 2.
                    this.mRemote.transact(2, _data, _reply, 0);
                    // Throws here if the remote side wrote an exception into the reply, before the
                    // result int is read.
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

            public IBinder asBinder() {
                return this.mRemote;
            }

            public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException {
                // Starts true and is cleared only on a reply of 0, so any nonzero int means
                // success, the same rule the other two methods apply.
                boolean val = true;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    IBinder iBinder;
                    _data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback is still written, as a null binder, so every later field
                    // stays at the position the reader expects.
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    } else {
                        iBinder = null;
                    }
                    _data.writeStrongBinder(iBinder);
                    // Each nullable parcelable is preceded by a presence flag: 1 followed by its
                    // contents, or 0 alone, so the reader knows whether to unparcel it.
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
                    // The list goes last, after the binder, both flags and their parcelables, and
                    // the reader must consume the fields in this same order.
                    _data.writeTypedList(otherLikelyBundles);
                    this.mRemote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() == 0) {
                        val = false;
                    }
                    return val;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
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
                    // Under code 3 only the interface token and the callback binder are sent.
                    this.mRemote.transact(3, _data, _reply, 0);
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

/*
 * Client-side Binder proxy for a custom tabs service. Each call on Proxy packs its arguments into
 * a Parcel after the service's interface token, sends it through the wrapped IBinder with a fixed
 * transaction code, and reads back an exception marker and an int result. Nullable objects are
 * written as a 0/1 presence flag followed by their contents, so the layout must match what the
 * remote side reads. The Proxy holds only the remote binder, and parcels are obtained and recycled
 * within each call, so calls share no state.
 */
package app.customtabs;

import android.support.customtabs.ICustomTabsCallback;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ICustomTabsService extends IInterface {

    public abstract class Stub extends Binder implements ICustomTabsService {
        public static class Proxy implements ICustomTabsService {
            /**
             * The remote binder that every transaction goes through; asBinder returns it as is.
             */
            public IBinder remote;

            public Proxy(IBinder obj) {
                remote = obj;
            }

            public IBinder asBinder() {
                return remote;
            }

            /**
             * Sends transaction code 4. A non-null callback must be an ICustomTabsCallback.Stub
             * because of the cast, and it is written as a strong binder so the service can call
             * back.
             */
            @Override
            public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException {
                Parcel obj = Parcel.obtain();
                Parcel resultParcel = Parcel.obtain();
                try {
                    obj.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback writes a null binder instead of reaching the cast.
                    obj.writeStrongBinder(callback != null ?(ICustomTabsCallback.Stub) callback : null);
                    // The flag tells the reader whether a Uri follows; for example, a null url
                    // writes only 0 for this slot.
                    if (url != null) {
                        obj.writeInt(1);
                        url.writeToParcel(obj, 0);
                    } else {
                        obj.writeInt(0);
                    }
                    if (extras != null) {
                        obj.writeInt(1);
                        extras.writeToParcel(obj, 0);
                    } else {
                        obj.writeInt(0);
                    }
                    // writeTypedList writes -1 for a null list, otherwise the size followed by
                    // each Bundle.
                    obj.writeTypedList(otherLikelyBundles);
                    remote.transact(4, obj, resultParcel, 0);
                    // Rethrows any exception the service reported, before the result int is read.
                    resultParcel.readException();
                    return resultParcel.readInt() != 0 ? true : false;
                } finally {
                    resultParcel.recycle();
                    obj.recycle();
                }
            }

            /**
             * Sends transaction code 3 with the callback as a strong binder; a null callback casts
             * to null and writes a null binder.
             */
            @Override
            public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder((ICustomTabsCallback.Stub) callback);
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    int resultInt = reply.readInt();
                    return resultInt != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends transaction code 2 with the flags as a single long; any nonzero reply int
             * gives true.
             */
            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                    int resultInt = reply.readInt();
                    return resultInt != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static final int a = 0;
    }

    boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) throws RemoteException;

    boolean newSession(ICustomTabsCallback callback) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;
}

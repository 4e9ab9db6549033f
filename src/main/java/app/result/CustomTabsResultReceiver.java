/*
 * Wraps a result receiver so it can travel between processes as a Parcelable. Unparcelling reads a
 * binder and turns it into an IResultReceiver: the local object when it lives in this process,
 * otherwise a proxy. Parcelling writes the held receiver's binder, and it creates a LocalReceiver
 * the first time, so that results sent to it arrive at onReceiveResult. The receiver field is the
 * only state, and both paths share it.
 */
package app.result;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

@SuppressLint("BanParcelableUsage")
public class CustomTabsResultReceiver implements Parcelable {
    public static final Creator<CustomTabsResultReceiver> CREATOR = new Creator<CustomTabsResultReceiver>() {
        public CustomTabsResultReceiver createFromParcel(Parcel in) {
            return new CustomTabsResultReceiver(in);
        }

        public CustomTabsResultReceiver[] newArray(int size) {
            return new CustomTabsResultReceiver[size];
        }
    };

    /**
     * A null binder leaves receiver null. queryLocalInterface returns the same-process object when
     * there is one, so no proxy wraps a local call.
     */
    public CustomTabsResultReceiver(Parcel in) {
        IResultReceiver iResultReceiver;
        IBinder binder = in.readStrongBinder();
        if (binder == null) {
            iResultReceiver = null;
        }
        else {
            IInterface iInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (iInterface == null || !(iInterface instanceof IResultReceiver)) {
                iResultReceiver = IResultReceiver.Stub.asInterface(binder);
            }
            else {
                iResultReceiver = (IResultReceiver) iInterface;
            }
        }
        this.receiver = iResultReceiver;
    }


    /**
     * An inner class, so that remote send calls reach the outer instance's onReceiveResult.
     */
    public class LocalReceiver extends IResultReceiver.Stub {
        @Override
        public void send(int resultCode, Bundle resultData) {
            onReceiveResult(resultCode, resultData);
        }
    }

    public IResultReceiver receiver;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Empty by default; subclasses override it to handle results delivered through LocalReceiver.
     */
    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Synchronized so that two concurrent writes create at most one LocalReceiver and both
        // parcel the same binder.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new LocalReceiver();
            }
            dest.writeStrongBinder(this.receiver.asBinder());
        }
    }
}

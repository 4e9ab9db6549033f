/*
 * Carries a tracking action (action type, track type, value and name) as four strings so Android
 * can pass it between components in a Parcel; the Parcel constructor reads the strings back in
 * exactly the order writeToParcel writes them.
 */
package app.push.action;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.Logger2;

public class TrackAction extends BaseAction implements Parcelable {

    /**
     * Lets the Parcel framework rebuild instances and arrays; single instances go through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<TrackAction> CREATOR = new Parcelable.Creator() {
        public TrackAction createFromParcel(Parcel in) {
            return new TrackAction(in);
        }

        public TrackAction[] newArray(int size) {
            return new TrackAction[size];
        }
    };
    public final String trackType;
    public final String value;
    public final String name;

    public TrackAction(String actionType, String trackType, String value, String name) {
        super(actionType);
        this.trackType = trackType;
        this.value = value;
        this.name = name;
    }

    public TrackAction(Parcel in) {
        // actionType is read first because writeToParcel writes it first; changing the order on
        // either side shifts every field.
        super(in.readString());
        this.trackType = in.readString();
        this.value = in.readString();
        this.name = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Any exception while writing is logged and not rethrown, so the caller never sees the
        // failure.
        try {
            dest.writeString(this.actionType);
            dest.writeString(this.trackType);
            dest.writeString(this.value);
            dest.writeString(this.name);
        } catch (Exception e) {
            Logger2.error("PushBase_4.2.03_TrackAction writeToParcel() : ", e);
        }

    }

    public String toString() {
        return "{\n" + "\"trackType\": \"" + trackType + "\" ,\n" + " \"value\": \"" + value +
                "\" ,\n" + " " + "\"name\": \"" + name + "\" ,\n" + " \"actionType\": \"" +
                actionType + "\" ,\n" + '}';
    }

}

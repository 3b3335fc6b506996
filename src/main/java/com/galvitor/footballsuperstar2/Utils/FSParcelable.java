/*
 * Wraps a single int so it can travel through an Android Parcel. writeToParcel writes the int, and
 * CREATOR rebuilds an instance through the private constructor, which reads it back in the same
 * order.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.os.Parcel;
import android.os.Parcelable;

public class FSParcelable implements Parcelable {

    public static final Creator<FSParcelable> CREATOR = new Creator<FSParcelable>() {
        public FSParcelable createFromParcel(Parcel source) {
            return new FSParcelable(source);
        }

        public FSParcelable[] newArray(int size) {
            return new FSParcelable[size];
        }
    };

    private int mData;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mData);
    }

    private  FSParcelable(Parcel in) {
        mData = in.readInt();
    }
}

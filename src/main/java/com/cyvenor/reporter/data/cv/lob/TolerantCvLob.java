/*
 * Lob carrying one tolerance string through a Parcel after the empty base data; it reuses
 * BaseCvLob's describeContents, which returns 0.
 */
package com.cyvenor.reporter.data.cv.lob;

import android.os.Parcel;

public class TolerantCvLob extends BaseCvLob {

    public TolerantCvLob() {
    }

    public String tolerance;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.tolerance);
    }

    public TolerantCvLob(Parcel in) {
        super(in);
        this.tolerance = in.readString();
    }

    /**
     * CREATOR is typed as a Creator of BaseCvLob, yet createFromParcel and newArray return
     * TolerantCvLob instances and arrays.
     */
    public static final Creator<BaseCvLob> CREATOR = new Creator<BaseCvLob>() {
        @Override
        public TolerantCvLob createFromParcel(Parcel source) {
            return new TolerantCvLob(source);
        }

        @Override
        public TolerantCvLob[] newArray(int size) {
            return new TolerantCvLob[size];
        }
    };
}

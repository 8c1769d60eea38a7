/*
 * Lob carrying one int count through a Parcel after the empty base data; CREATOR rebuilds it via
 * the Parcel constructor.
 */
package com.cyvenor.reporter.data.cv.lob;

import android.os.Parcel;

public class RedDotCvLob extends BaseCvLob {

    public RedDotCvLob() {
    }

    /**
     * Unlike the string fields of other lobs this is never null; left unset, it is written and
     * read back as 0.
     */
    public int redDotCount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.redDotCount);
    }

    public RedDotCvLob(Parcel in) {
        super(in);
        this.redDotCount = in.readInt();
    }

    public static final Creator<RedDotCvLob> CREATOR = new Creator<RedDotCvLob>() {
        @Override
        public RedDotCvLob createFromParcel(Parcel source) {
            return new RedDotCvLob(source);
        }

        @Override
        public RedDotCvLob[] newArray(int size) {
            return new RedDotCvLob[size];
        }
    };
}

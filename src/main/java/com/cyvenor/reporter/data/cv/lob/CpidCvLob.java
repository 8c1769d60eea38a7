/*
 * Lob carrying a single cpid string through a Parcel after the empty base data; CREATOR restores
 * it through the Parcel constructor.
 */
package com.cyvenor.reporter.data.cv.lob;

import android.os.Parcel;

public class CpidCvLob extends BaseCvLob {

    public CpidCvLob() {
    }

    public String cpid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.cpid);
    }

    public CpidCvLob(Parcel in) {
        super(in);
        // Reads the one string written by writeToParcel, so a null cpid comes back as null and an
        // empty one as empty.
        this.cpid = in.readString();
    }

    public static final Creator<CpidCvLob> CREATOR = new Creator<CpidCvLob>() {
        @Override
        public CpidCvLob createFromParcel(Parcel source) {
            return new CpidCvLob(source);
        }

        @Override
        public CpidCvLob[] newArray(int size) {
            return new CpidCvLob[size];
        }
    };
}

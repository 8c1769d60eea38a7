/*
 * Lob carrying two int counters, creditAmount then creditCount, through a Parcel; CREATOR rebuilds
 * it via the Parcel constructor.
 */
package com.cyvenor.reporter.data.cv.lob;

import android.os.Parcel;

public class CreditCvLob extends BaseCvLob {
    public int creditAmount;
    public int creditCount;

    public CreditCvLob() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.creditAmount);
        dest.writeInt(this.creditCount);
    }

    public CreditCvLob(Parcel in) {
        super(in);
        // Reads follow the write order: amount first, count second. Swapping the order on only one
        // side would silently exchange the two values, since both are ints.
        this.creditAmount = in.readInt();
        this.creditCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CreditCvLob> CREATOR = new Creator<CreditCvLob>() {
        @Override
        public CreditCvLob createFromParcel(Parcel source) {
            return new CreditCvLob(source);
        }

        @Override
        public CreditCvLob[] newArray(int size) {
            return new CreditCvLob[size];
        }
    };
}

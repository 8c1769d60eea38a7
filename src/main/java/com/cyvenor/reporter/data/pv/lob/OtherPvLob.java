/*
 * Page-view lob for other pages, extending the base fields with three strings for type, name and
 * subtype.
 */
package com.cyvenor.reporter.data.pv.lob;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 其他页面pv lob
 */
public class OtherPvLob extends BasePvLob {

    public String otherType;
    public String otherName;
    public String otherSubtype;

    /**
     * Implicitly runs BasePvLob(), which takes and clears the session's lastSvid as referrer.
     */
    public OtherPvLob() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields are written first and the three strings after, matching the parcel
        // constructor. Reordering either side shifts every value read back.
        super.writeToParcel(dest, flags);
        dest.writeString(this.otherType);
        dest.writeString(this.otherName);
        dest.writeString(this.otherSubtype);
    }

    public OtherPvLob(Parcel in) {
        super(in);
        this.otherType = in.readString();
        this.otherName = in.readString();
        this.otherSubtype = in.readString();
    }

    public static final Parcelable.Creator<OtherPvLob> CREATOR = new Parcelable.Creator<OtherPvLob>() {
        @Override
        public OtherPvLob createFromParcel(Parcel source) {
            return new OtherPvLob(source);
        }

        @Override
        public OtherPvLob[] newArray(int size) {
            return new OtherPvLob[size];
        }
    };
}

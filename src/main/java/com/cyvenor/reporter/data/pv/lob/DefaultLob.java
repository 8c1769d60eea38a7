package com.cyvenor.reporter.data.pv.lob;

import android.os.Parcel;
import android.os.Parcelable;

/** The lob of an ordinary page view: page id, entry source, label and the session's token and device. */
public class DefaultLob extends BasePvLob {

    public String pageId;
    public String source;
    public String label;
    public String accessToken;
    public String deviceName;

    public DefaultLob() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.pageId);
        dest.writeString(this.source);
        dest.writeString(this.label);
        dest.writeString(this.accessToken);
        dest.writeString(this.deviceName);
    }

    public DefaultLob(Parcel in) {
        super(in);
        this.pageId = in.readString();
        this.source = in.readString();
        this.label = in.readString();
        this.accessToken = in.readString();
        this.deviceName = in.readString();
    }

    public static final Parcelable.Creator<DefaultLob> CREATOR = new Parcelable.Creator<DefaultLob>() {
        @Override
        public DefaultLob createFromParcel(Parcel source) {
            return new DefaultLob(source);
        }

        @Override
        public DefaultLob[] newArray(int size) {
            return new DefaultLob[size];
        }
    };
}

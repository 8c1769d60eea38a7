/*
 * Page-view lob for a notice layer, adding three int fields for the layer's type, position and
 * status to the base fields. The no-arg constructor runs BasePvLob's, so it also consumes the
 * session's lastSvid.
 */
package com.cyvenor.reporter.data.pv.lob;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息弹层pv lob
 */
public class NoticeLayerPvLob extends BasePvLob {

    public int layerType;

    public int layerPosition;

    public int layerStatus;

    public NoticeLayerPvLob() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The three ints go after the base fields and are read back in this same order.
        dest.writeInt(this.layerType);
        dest.writeInt(this.layerPosition);
        dest.writeInt(this.layerStatus);
    }

    public NoticeLayerPvLob(Parcel in) {
        // super(in) must come first because the base fields precede the ints in the parcel.
        super(in);
        this.layerType = in.readInt();
        this.layerPosition = in.readInt();
        this.layerStatus = in.readInt();
    }

    public static final Parcelable.Creator<NoticeLayerPvLob> CREATOR = new Parcelable.Creator<NoticeLayerPvLob>() {
        @Override
        public NoticeLayerPvLob createFromParcel(Parcel source) {
            return new NoticeLayerPvLob(source);
        }

        @Override
        public NoticeLayerPvLob[] newArray(int size) {
            return new NoticeLayerPvLob[size];
        }
    };
}

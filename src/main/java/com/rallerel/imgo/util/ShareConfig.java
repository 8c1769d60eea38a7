/*
 * Holds a share configuration, a list of share entries plus a redPoint int, read from JSON and
 * passed between Android components as a Parcelable. Each ShareListBean carries a code matching
 * one of the SHARE_ string constants, two titles and two int flags. isLeagel tells whether any
 * entries exist.
 */
package com.rallerel.imgo.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyvenor.json.JsonInterface;

import java.util.List;

public class ShareConfig implements JsonInterface, Parcelable {
    public static final long serialVersionUID = 8579565624928384640L;


    public List<ShareListBean> shareList;
    public int redPoint;


    public static final int SHARE_TO_QQ = 0;
    public static final int SHARE_TO_ZONE = 1;



    public static class ShareListBean implements JsonInterface, Parcelable {
        public static final long serialVersionUID = -1462630306344880801L;
        public static final String SHARE_WX ="wx";
        public static final String SHARE_PYQ ="pyq";
        public static final String SHARE_WB ="wb";
        public static final String SHARE_QQ ="qq";
        public static final String SHARE_QQKJ ="qqkj";
        public static final String SHARE_FZLJ ="fzlj";
        public static final String SHARE_FACEBOOK ="facebook";
        public static final String SHARE_TWITTER ="twitter";



        public String code;
        /**
         * Java cannot name a field default, so Gson maps the JSON key "default" onto _default.
         */
        @SerializedName("default")
        public int _default;
        public String rightTitle;
        public String title;
        public int needImage;



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcels are read back positionally, so this order must match the Parcel constructor
            // exactly: code, _default, rightTitle, title, needImage.
            dest.writeString(this.code);
            dest.writeInt(this._default);
            dest.writeString(this.rightTitle);
            dest.writeString(this.title);
            dest.writeInt(this.needImage);
        }

        public ShareListBean() {
        }

        public ShareListBean(Parcel in) {
            this.code = in.readString();
            this._default = in.readInt();
            this.rightTitle = in.readString();
            this.title = in.readString();
            this.needImage = in.readInt();
        }

        /**
         * Android looks up this static CREATOR field to rebuild beans and arrays of them from a
         * Parcel.
         */
        public static final Creator<ShareListBean> CREATOR = new Creator<ShareListBean>() {
            @Override
            public ShareListBean createFromParcel(Parcel source) {
                return new ShareListBean(source);
            }

            @Override
            public ShareListBean[] newArray(int size) {
                return new ShareListBean[size];
            }
        };
    }





    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // redPoint is written before the list and read back in the same order; writeTypedList
        // writes each bean through its own writeToParcel, and a null list reads back as null.
        dest.writeInt(this.redPoint);
        dest.writeTypedList(this.shareList);
    }

    public ShareConfig(Parcel in) {
        this.redPoint = in.readInt();
        this.shareList = in.createTypedArrayList(ShareListBean.CREATOR);
    }

    public static final Creator<ShareConfig> CREATOR = new Creator<ShareConfig>() {
        @Override
        public ShareConfig createFromParcel(Parcel source) {
            return new ShareConfig(source);
        }

        @Override
        public ShareConfig[] newArray(int size) {
            return new ShareConfig[size];
        }
    };

    public boolean isLeagel() {
        // True only when the list exists and has at least one entry; the entries themselves are
        // not checked.
        return shareList != null && !shareList.isEmpty();
    }
}

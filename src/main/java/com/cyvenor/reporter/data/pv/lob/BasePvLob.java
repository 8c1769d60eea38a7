/*
 * Base page-view lob carrying page, block and item identifiers plus the device uuid and a
 * referrer, parcelable so it can be passed through Android parcels. Subclasses write these fields
 * first via super.writeToParcel and read them first via super(in). The order of the writes here
 * therefore fixes the parcel layout that every subclass extends.
 */
package com.cyvenor.reporter.data.pv.lob;

import android.os.Parcel;
import android.os.Parcelable;

import app.session.SessionData;
import app.util2.DeviceInfo;

import com.cyvenor.reporter.data.ILob;

/**
 * PV lob
 */
public class BasePvLob implements ILob {

    public String pageName = "";
    public String pageId;
    public String pageType;
    public String blockName;
    public String blockId;
    public String extraInfo;       ///不参与序列化
    public String itemId;
    /**
     * The initializer also runs on the parcel path, but the parcel constructor then overwrites it
     * with the parcelled value.
     */
    public String uuid = DeviceInfo.getUuid();
    public String referrer;        ///取自会话中保存的lastSvid,取用后清空

    public BasePvLob() {
        // Each no-arg construction, including a subclass's implicit super() call, takes the
        // session's lastSvid and clears it. So only the first lob created after it is set gets it
        // as referrer; later ones get the empty string.
        referrer = SessionData.getInstance().lastSvid;
        SessionData.getInstance().lastSvid = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pageName);
        dest.writeString(this.pageId);
        dest.writeString(this.pageType);
        dest.writeString(this.blockName);
        dest.writeString(this.blockId);
        dest.writeString(this.itemId);
        dest.writeString(this.uuid);
        dest.writeString(this.referrer);
    }

    /**
     * Reads must follow writeToParcel's order exactly. This constructor does not touch
     * SessionData, so unparceling leaves lastSvid alone.
     */
    public BasePvLob(Parcel in) {
        this.pageName = in.readString();
        this.pageId = in.readString();
        this.pageType = in.readString();
        this.blockName = in.readString();
        this.blockId = in.readString();
        this.itemId = in.readString();
        this.uuid = in.readString();
        this.referrer = in.readString();
    }

    public static final Parcelable.Creator<BasePvLob> CREATOR = new Parcelable.Creator<BasePvLob>() {
        @Override
        public BasePvLob createFromParcel(Parcel source) {
            return new BasePvLob(source);
        }

        @Override
        public BasePvLob[] newArray(int size) {
            return new BasePvLob[size];
        }
    };
}

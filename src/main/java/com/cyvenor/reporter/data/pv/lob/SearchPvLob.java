/*
 * Page-view lob for a search page, adding the keyword and search type after the base fields.
 */
package com.cyvenor.reporter.data.pv.lob;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜索页pv lob
 */
public class SearchPvLob extends BasePvLob {

    public String keyword;
    public String searchType;

    /**
     * Implicitly runs BasePvLob(), so it also takes and clears the session's lastSvid.
     */
    public SearchPvLob() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel layout is the base fields, then keyword, then searchType, the order the parcel
        // constructor reads.
        super.writeToParcel(dest, flags);
        dest.writeString(this.keyword);
        dest.writeString(this.searchType);
    }

    public SearchPvLob(Parcel in) {
        super(in);
        this.keyword = in.readString();
        this.searchType = in.readString();
    }

    public static final Parcelable.Creator<SearchPvLob> CREATOR = new Parcelable.Creator<SearchPvLob>() {
        @Override
        public SearchPvLob createFromParcel(Parcel source) {
            return new SearchPvLob(source);
        }

        @Override
        public SearchPvLob[] newArray(int size) {
            return new SearchPvLob[size];
        }
    };
}

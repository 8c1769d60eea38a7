/*
 * Lob carrying one content string, written after the empty base data and read back in the same
 * position by the Parcel constructor that CREATOR calls.
 */
package com.cyvenor.reporter.data.cv.lob;

import android.os.Parcel;

public class ChatGuideCvLob extends BaseCvLob{

    public String content;

    public ChatGuideCvLob() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // content may be null; writeString and readString carry a null through a Parcel unchanged.
        dest.writeString(this.content);
    }

    public ChatGuideCvLob(Parcel in) {
        super(in);
        this.content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatGuideCvLob> CREATOR = new Creator<ChatGuideCvLob>() {
        @Override
        public ChatGuideCvLob createFromParcel(Parcel source) {
            return new ChatGuideCvLob(source);
        }

        @Override
        public ChatGuideCvLob[] newArray(int size) {
            return new ChatGuideCvLob[size];
        }
    };
}

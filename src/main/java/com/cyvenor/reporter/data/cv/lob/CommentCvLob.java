/*
 * Lob for a comment record that carries two ints and three strings through a Parcel; CREATOR
 * rebuilds it through the Parcel constructor.
 */
package com.cyvenor.reporter.data.cv.lob;

import android.os.Parcel;

/**
 * Description :评论Lob信息
 */

public class CommentCvLob extends BaseCvLob {
    public int commentType;
    public String commentText;
    public int commentLevel;
    public String commentUser;
    public String commentExtra;

    public CommentCvLob() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is type, text, level, user, extra, and the Parcel constructor reads in
        // exactly this order. A Parcel stores values by position, so adding or reordering a field
        // in only one of the two methods shifts every later read.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.commentType);
        dest.writeString(this.commentText);
        dest.writeInt(this.commentLevel);
        dest.writeString(this.commentUser);
        dest.writeString(this.commentExtra);
    }

    public CommentCvLob(Parcel in) {
        super(in);
        this.commentType = in.readInt();
        this.commentText = in.readString();
        this.commentLevel = in.readInt();
        this.commentUser = in.readString();
        this.commentExtra = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentCvLob> CREATOR = new Creator<CommentCvLob>() {
        @Override
        public CommentCvLob createFromParcel(Parcel source) {
            return new CommentCvLob(source);
        }

        @Override
        public CommentCvLob[] newArray(int size) {
            return new CommentCvLob[size];
        }
    };
}

package com.ixneren.reader.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The update check's answer; the update popup (OverallDialogActivity) receives it as a Parcelable. */
public class UpdateInfoResult extends BaseBean implements Parcelable {
    public String is_force;
    public String instruction;
    public int code;
    public String target_url;
    public String md5;
    public String font;

    public UpdateInfoResult() {
    }

    protected UpdateInfoResult(Parcel in) {
        is_force = in.readString();
        instruction = in.readString();
        code = in.readInt();
        target_url = in.readString();
        md5 = in.readString();
        font = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(is_force);
        dest.writeString(instruction);
        dest.writeInt(code);
        dest.writeString(target_url);
        dest.writeString(md5);
        dest.writeString(font);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpdateInfoResult> CREATOR = new Creator<UpdateInfoResult>() {
        @Override
        public UpdateInfoResult createFromParcel(Parcel in) {
            return new UpdateInfoResult(in);
        }

        @Override
        public UpdateInfoResult[] newArray(int size) {
            return new UpdateInfoResult[size];
        }
    };
}

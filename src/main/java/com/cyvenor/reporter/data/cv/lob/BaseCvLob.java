/*
 * Base lob type that writes nothing to a Parcel and reads nothing back. Subclasses call super
 * first in writeToParcel and in their Parcel constructor, and keep their own fields in the same
 * order in both.
 */
package com.cyvenor.reporter.data.cv.lob;

import android.os.Parcel;

import com.cyvenor.reporter.data.ILob;

public class BaseCvLob implements ILob {

    public BaseCvLob() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public BaseCvLob(Parcel in) {
    }

    public static final Creator<BaseCvLob> CREATOR = new Creator<BaseCvLob>() {
        @Override
        public BaseCvLob createFromParcel(Parcel source) {
            return new BaseCvLob(source);
        }

        @Override
        public BaseCvLob[] newArray(int size) {
            return new BaseCvLob[size];
        }
    };
}

package com.rallerel.imgo.sr;

import android.os.Parcelable;

/** Which of Bundle's ArrayList putters takes lists of a given element class, if any. */
public class TypeUtil {
    public enum ListType {
        STRING("putStringArrayList"),
        INTEGER("putIntegerArrayList"),
        CHAR_SEQUENCE("putCharSequenceArrayList"),
        PARCELABLE("putParcelableArrayList");

        public final String putMethod;

        ListType(String putMethod) {
            this.putMethod = putMethod;
        }
    }

    /** The list type for elements of that class, or null when Bundle has no putter for them. */
    public static ListType getListType(Class<?> elementClass) {
        if (elementClass == String.class) {
            return ListType.STRING;
        }
        if (elementClass == Integer.class) {
            return ListType.INTEGER;
        }
        if (CharSequence.class.isAssignableFrom(elementClass)) {
            return ListType.CHAR_SEQUENCE;
        }
        if (Parcelable.class.isAssignableFrom(elementClass)) {
            return ListType.PARCELABLE;
        }
        return null;
    }
}

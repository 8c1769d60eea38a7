/*
 * A Parcelable line item that exposes a bounds rectangle and its characters, with TYPE separating
 * text from images.
 */
package com.ixneren.reader.lib.reader.entities;

import android.graphics.Rect;
import android.os.Parcelable;

public interface TyCharSequence extends Parcelable {
    enum TYPE{
        TEXT,IMAGE;
    }
    Rect getBounds();
    void setBounds(Rect bounds);
    @Override
    String toString();


    char[] getChars();
}

package com.ixneren.reader.support;

import android.content.Context;

/**
 * A circle is to be followed, from the screen whose context posted it.
 */
public class AddAttentionEvent {
    public Context context;
    public long id;
    public int position;

    public AddAttentionEvent(Context context, long id, int position) {
        this.context = context;
        this.id = id;
        this.position = position;
    }
}

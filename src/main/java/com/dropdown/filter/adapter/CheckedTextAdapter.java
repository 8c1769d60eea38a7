package com.dropdown.filter.adapter;

import android.content.Context;

import java.util.List;

/**
 * Shows a list of items as checkable text rows of a drop-down menu.
 */
public abstract class CheckedTextAdapter<T> extends c.e.a.b.c_2<T> {

    public CheckedTextAdapter(List<T> list, Context context) {
        super(list, context);
    }
}

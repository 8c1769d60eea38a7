package com.dropdown.filter.adapter;

import android.content.Context;

import com.baiiu.filter.adapter.SimpleTextAdapter;

import java.util.List;

/**
 * Shows a list of items as checkable text rows of a drop-down menu.
 */
public abstract class CheckedTextAdapter<T> extends SimpleTextAdapter<T> {

    public CheckedTextAdapter(List<T> list, Context context) {
        super(list, context);
    }
}

package com.ixneren.reader.ui.adapter;

import android.content.Context;

import com.baiiu.filter.adapter.SimpleTextAdapter;

import java.util.List;

/**
 * The left menu of the classification page: one checkable text row per menu; the caller gives
 * each row's text.
 */
public abstract class BookClassificationMenuLeftAdapter<T> extends SimpleTextAdapter<T> {

    public BookClassificationMenuLeftAdapter(List<T> list, Context context) {
        super(list, context);
    }
}

/*
 * Holder that adds no binding of its own over BaseViewHolder; it wraps an existing view or is
 * built from a parent and a layout id.
 */
package com.ixneren.reader.ui.adapter.holder;

import android.view.View;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseViewHolder;

public class UnknownTypeHolder extends BaseViewHolder<Object> {

    public UnknownTypeHolder(View itemView) {
        super(itemView);
    }

    public UnknownTypeHolder(ViewGroup parent, int res) {
        super(parent, res);
    }
}

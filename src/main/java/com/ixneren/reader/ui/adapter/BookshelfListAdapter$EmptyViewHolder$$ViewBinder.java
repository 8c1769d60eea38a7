/*
 * Looks up the three views of EmptyViewHolder by id in the source and casts each to its field's
 * type; a missing id or a view of the wrong type raises an exception whose message names the
 * field.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookshelfListAdapter$EmptyViewHolder$$ViewBinder<T extends BookshelfListAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.empty_root = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.empty_root, "field 'empty_root'"), R.id.empty_root, "field 'empty_root'");
        target.tv_empty_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty_text, "field 'tv_empty_text'"), R.id.tv_empty_text, "field 'tv_empty_text'");
        target.iv_empty_icon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_empty_icon, "field 'iv_empty_icon'"), R.id.iv_empty_icon, "field 'iv_empty_icon'");
    }

    /**
     * Nulls every bound field so the holder no longer holds the views after unbinding; bind must
     * run again before the fields are used.
     */
    @Override
    public void unbind(T target) {
        target.empty_root = null;
        target.tv_empty_text = null;
        target.iv_empty_icon = null;
    }
}

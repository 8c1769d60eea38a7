/*
 * Resolves ItemListViewHolder's seven views by id from the source, casting each to its field type,
 * so the holder's setData can fill them; unbind resets them all to null. A missing id or a
 * mismatched type throws an exception naming the field.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookshelfListAdapter$ItemListViewHolder$$ViewBinder<T extends BookshelfListAdapter.ItemListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tv_bookname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bookname, "field 'tv_bookname'"), R.id.tv_bookname, "field 'tv_bookname'");
        target.tv_update = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_update, "field 'tv_update'"), R.id.tv_update, "field 'tv_update'");
        target.tv_progress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'"), R.id.tv_progress, "field 'tv_progress'");
        target.iv_cover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'"), R.id.iv_cover, "field 'iv_cover'");
        // Only iv_tag1 skips castView, because the holder declares it as a plain View; iv_tag2
        // here is an ImageView, unlike in the grid holder, and the cast fails if the layout gives
        // it another type.
        target.iv_tag1 = (View) finder.findRequiredView(source, R.id.iv_tag1, "field 'iv_tag1'");
        target.iv_tag2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_tag2, "field 'iv_tag2'"), R.id.iv_tag2, "field 'iv_tag2'");
        target.iv_more = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'"), R.id.iv_more, "field 'iv_more'");
    }

    /**
     * Runs the reverse of bind, clearing each field in the same order.
     */
    @Override
    public void unbind(T target) {
        target.tv_bookname = null;
        target.tv_update = null;
        target.tv_progress = null;
        target.iv_cover = null;
        target.iv_tag1 = null;
        target.iv_tag2 = null;
        target.iv_more = null;
    }
}

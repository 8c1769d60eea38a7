/*
 * Fills ItemGridViewHolder's seven view fields from the source by id, casting each to its declared
 * type, and nulls all of them on unbind; any missing id throws with the field name in the message.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookshelfListAdapter$ItemGridViewHolder$$ViewBinder<T extends BookshelfListAdapter.ItemGridViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tv_bookname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_bookname, "field 'tv_bookname'"), R.id.tv_bookname, "field 'tv_bookname'");
        // iv_tag2 and iv_tag1 are declared as plain View, so they are fetched without the castView
        // type check and any view class with these ids is accepted.
        target.iv_tag2 = (View) finder.findRequiredView(source, R.id.iv_tag2, "field 'iv_tag2'");
        target.iv_tag1 = (View) finder.findRequiredView(source, R.id.iv_tag1, "field 'iv_tag1'");
        target.iv_cover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'"), R.id.iv_cover, "field 'iv_cover'");
        target.tv_progress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'"), R.id.tv_progress, "field 'tv_progress'");
        target.iv_more = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_more, "field 'iv_more'"), R.id.iv_more, "field 'iv_more'");
        target.iv_shadow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_shadow, "field 'iv_shadow'"), R.id.iv_shadow, "field 'iv_shadow'");
    }

    /**
     * Nulling the fields releases the views; setData on the holder after this would meet null
     * fields until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.tv_bookname = null;
        target.iv_tag2 = null;
        target.iv_tag1 = null;
        target.iv_cover = null;
        target.tv_progress = null;
        target.iv_more = null;
        target.iv_shadow = null;
    }
}

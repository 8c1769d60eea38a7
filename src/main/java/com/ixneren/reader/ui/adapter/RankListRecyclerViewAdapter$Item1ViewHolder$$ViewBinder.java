package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of Item1ViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class RankListRecyclerViewAdapter$Item1ViewHolder$$ViewBinder<T extends RankListRecyclerViewAdapter.Item1ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
        target.iv_cover = finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_bookname'");
        target.tv_bookname = finder.castView(view, R.id.tv_title, "field 'tv_bookname'");
        view = finder.findRequiredView(source, R.id.tv_author, "field 'tv_author'");
        target.tv_author = finder.castView(view, R.id.tv_author, "field 'tv_author'");
        view = finder.findRequiredView(source, R.id.tv_tag_1, "field 'tv_tag3'");
        target.tv_tag3 = finder.castView(view, R.id.tv_tag_1, "field 'tv_tag3'");
        view = finder.findRequiredView(source, R.id.tv_tag_2, "field 'tv_tag2'");
        target.tv_tag2 = finder.castView(view, R.id.tv_tag_2, "field 'tv_tag2'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_intro'");
        target.tv_intro = finder.castView(view, R.id.tv_content, "field 'tv_intro'");
        view = finder.findRequiredView(source, R.id.iv_cover_tag, "field 'iv_tag'");
        target.iv_tag = finder.castView(view, R.id.iv_cover_tag, "field 'iv_tag'");
    }

    @Override
    public void unbind(T target) {
        target.iv_cover = null;
        target.tv_bookname = null;
        target.tv_author = null;
        target.tv_tag3 = null;
        target.tv_tag2 = null;
        target.tv_intro = null;
        target.iv_tag = null;
    }
}

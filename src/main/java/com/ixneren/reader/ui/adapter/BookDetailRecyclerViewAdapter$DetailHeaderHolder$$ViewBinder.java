package com.ixneren.reader.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of DetailHeaderHolder by id; findRequiredView fails if the layout lacks one.
 */
public class BookDetailRecyclerViewAdapter$DetailHeaderHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.DetailHeaderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_bookintro, "field 'tv_bookintro'");
        target.tv_bookintro = finder.castView(view, R.id.tv_bookintro, "field 'tv_bookintro'");
        view = finder.findRequiredView(source, R.id.tv_chapter_count, "field 'tv_chapter_count'");
        target.tv_chapter_count = finder.castView(view, R.id.tv_chapter_count, "field 'tv_chapter_count'");
        view = finder.findRequiredView(source, R.id.tv_new, "field 'tv_new'");
        target.tv_new = finder.castView(view, R.id.tv_new, "field 'tv_new'");
        view = finder.findRequiredView(source, R.id.tv_new_chapter, "field 'tv_new_chapter'");
        target.tv_new_chapter = finder.castView(view, R.id.tv_new_chapter, "field 'tv_new_chapter'");
        view = finder.findRequiredView(source, R.id.rl_new_chapter, "field 'rl_new_chapter'");
        target.rl_new_chapter = finder.castView(view, R.id.rl_new_chapter, "field 'rl_new_chapter'");
        view = finder.findRequiredView(source, R.id.rl_directory, "field 'rl_directory'");
        target.rl_directory = finder.castView(view, R.id.rl_directory, "field 'rl_directory'");
        view = finder.findRequiredView(source, R.id.tv_last_chapter_update_time, "field 'tv_last_chapter_update_time'");
        target.tv_last_chapter_update_time = finder.castView(view, R.id.tv_last_chapter_update_time, "field 'tv_last_chapter_update_time'");
    }

    @Override
    public void unbind(T target) {
        target.tv_bookintro = null;
        target.tv_chapter_count = null;
        target.tv_new = null;
        target.tv_new_chapter = null;
        target.rl_new_chapter = null;
        target.rl_directory = null;
        target.tv_last_chapter_update_time = null;
    }
}

/*
 * Looks up the module's RecyclerView and swipe-refresh layout by id in the bound source and
 * assigns them to its fields, then sets both back to null on unbind.
 */
package com.ixneren.reader.ui.fragment.module;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookshelfListModule$$ViewBinder<T extends BookshelfListModule> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent, so the layout must contain both views.
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.swiperefreshlayout = finder.castView((View) finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'"), R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.swiperefreshlayout = null;
    }
}

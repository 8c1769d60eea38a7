package com.ixneren.reader.base;

import android.view.View;
import com.ixneren.reader.view.recyclerview.EasyRecyclerView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * bind looks up each view by ID and stores it in the target's field. unbind sets those same fields
 * back to null.
 */
public class BaseRVFragment$$ViewBinder<T extends BaseRVFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (EasyRecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}

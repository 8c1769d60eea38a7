package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment$$ViewBinder;

public class BookShelfAttentionFragment$$ViewBinder<T extends BookShelfAttentionFragment> extends BaseRVFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.bt_to_community, "field 'bt_to_community'");
        target.bt_to_community = finder.castView(view, R.id.bt_to_community, "field 'bt_to_community'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.bt_to_community = null;
    }
}

/*
 * Binds the container fragment's tab layout and view pager by their ids onto its public fields,
 * and sets both back to null on unbind so the fragment holds no views after they are released.
 * Both lookups are required, so bind needs the inflated layout.
 */
package com.ixneren.reader.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class SearchResultContainerFragment$$ViewBinder<T extends SearchResultContainerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source; the quoted field name only
        // labels that failure.
        view = finder.findRequiredView(source, R.id.tablayout, "field 'mTableLayout'");
        target.mTableLayout = finder.castView(view, R.id.tablayout, "field 'mTableLayout'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mTableLayout = null;
        target.mViewPager = null;
    }
}

/*
 * Connects BookClassificationActivity's annotated fields and click handlers to the views of its
 * inflated layout. bind looks up each required view by id through the finder and casts it to the
 * field's type. It also attaches debounced click listeners to the back and help views, which call
 * finishActivity and search on the target. unbind clears the three view fields.
 */
package com.ixneren.reader.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;

public class BookClassificationActivity$$ViewBinder<T extends BookClassificationActivity> implements ButterKnife.ViewBinder<T> {
    public BookClassificationActivity$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The tab strip is found under the platform id android.R.id.tabs, not an app id. The
        // quoted description names the field in the error raised when the view is missing or has
        // the wrong type.
        target.mTabs = (TabLayout)finder.castView((View)finder.findRequiredView(source, android.R.id.tabs, "field 'mTabs'"), android.R.id.tabs, "field 'mTabs'");
        target.mViewpager = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
        target.mViewError = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_error, "field 'mViewError'"), R.id.tv_error, "field 'mViewError'");
        ((View)finder.findRequiredView(source, R.id.iv_back, "method 'finishActivity'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.finishActivity();
            }
        });
        ((View)finder.findRequiredView(source, R.id.tv_help, "method 'search'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.search();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTabs = null;
        target.mViewpager = null;
        target.mViewError = null;
    }
}

/*
 * Binds and releases the view fields of BookDirectoryActivity. bind finds each required view in
 * the source by id, casts it to the field's type and assigns it to the target. unbind sets all
 * five fields back to null.
 */
package com.ixneren.reader.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class BookDirectoryActivity$$ViewBinder<T extends BookDirectoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The field description passed with each id is used in the error reported when the layout
        // lacks that required view.
        target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
        target.mCTVDirectory = finder.castView((View) finder.findRequiredView(source, R.id.ctv_directory, "field 'mCTVDirectory'"), R.id.ctv_directory, "field 'mCTVDirectory'");
        target.mCTVComment = finder.castView((View) finder.findRequiredView(source, R.id.ctv_comment, "field 'mCTVComment'"), R.id.ctv_comment, "field 'mCTVComment'");
        target.tvSort = finder.castView((View) finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'"), R.id.tv_sort, "field 'tvSort'");
        // ll_tab is declared as a plain View, so it is assigned without a cast.
        target.ll_tab = (View) finder.findRequiredView(source, R.id.ll_tab, "field 'll_tab'");
    }

    @Override
    public void unbind(T target) {
        target.mViewPager = null;
        target.mCTVDirectory = null;
        target.mCTVComment = null;
        target.tvSort = null;
        target.ll_tab = null;
    }
}

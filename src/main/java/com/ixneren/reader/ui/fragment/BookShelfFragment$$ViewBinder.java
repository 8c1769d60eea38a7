/*
 * Connects the bookshelf fragment's fields to its layout: bind looks up each of eight views by
 * resource id, casts it to the field's type and stores it on the target, and unbind clears the
 * same eight fields. bind must run after the layout is inflated and before the fragment touches
 * these fields.
 */
package com.ixneren.reader.ui.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;

public class BookShelfFragment$$ViewBinder<T extends BookShelfFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the layout, so a renamed or removed view is caught at bind time.
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.appBarLayout, "field 'appBarLayout'");
        target.appBarLayout = (AppBarLayout) finder.castView(view, R.id.appBarLayout, "field 'appBarLayout'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = (View) finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'");
        target.mCollapsingToolbarLayout = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'");
        view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
        target.iv_left = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_left'");
        view = (View) finder.findRequiredView(source, R.id.tv_month_sign_count, "field 'tv_month_sign_count'");
        target.tv_month_sign_count = (TextView) finder.castView(view, R.id.tv_month_sign_count, "field 'tv_month_sign_count'");
        view = (View) finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign' and method 'Sign'");
        target.tv_sign = (TextView) finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
        // The sign view is the only one given a click handler; the debouncing listener ignores
        // taps that arrive in quick succession and forwards the rest to the fragment's Sign
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Sign();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the fragment's references to the destroyed views; any use of
        // them after this and before the next bind throws NullPointerException.
        target.mRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.appBarLayout = null;
        target.tv_title = null;
        target.mCollapsingToolbarLayout = null;
        target.iv_left = null;
        target.tv_month_sign_count = null;
        target.tv_sign = null;

    }
}

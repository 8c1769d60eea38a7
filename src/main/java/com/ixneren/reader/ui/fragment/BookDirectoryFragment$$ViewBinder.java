/*
 * Connects BookDirectoryFragment's list and swipe-refresh fields to views in its layout: bind
 * finds each required view by id and casts it into the target's public field, and unbind sets the
 * same two fields back to null.
 */
package com.ixneren.reader.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.pinnedheader.PinnedHeaderRecyclerView;

public class BookDirectoryFragment$$ViewBinder<T extends BookDirectoryFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description naming the field is given so that a missing id can be reported against that
    // field.
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (PinnedHeaderRecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.swiperefreshlayout = null;
  }
}

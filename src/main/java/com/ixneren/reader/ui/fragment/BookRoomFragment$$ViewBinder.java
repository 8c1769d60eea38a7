/*
 * Connects BookRoomFragment to its layout: bind looks up the refresh layout, top bar and recycler
 * by id and stores them in the target's fields, casting where the field type needs it. It also
 * installs the click handler that closes the screen.
 */
package com.ixneren.reader.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;
import com.ixneren.reader.view.recyclerview.swipe.IxnerenSwipeRefreshLayout;

public class BookRoomFragment$$ViewBinder<T extends BookRoomFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (IxnerenSwipeRefreshLayout) finder.castView(view, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = view;
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The left icon gets a debouncing listener that calls closeActivity; unbind clears the three
    // fields but leaves this listener on the view.
    view = (View) finder.findRequiredView(source, R.id.iv_left, "method 'closeActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.closeActivity();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.topbar = null;
    target.recyclerView = null;
  }
}

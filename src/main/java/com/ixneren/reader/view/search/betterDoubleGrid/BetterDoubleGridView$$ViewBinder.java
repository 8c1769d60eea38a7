/*
 * Connects a BetterDoubleGridView to its inflated layout. It stores the grid RecyclerView in the
 * view's field and sends clicks on the container and the confirm button to the view's balala and
 * clickDone methods.
 */
package com.ixneren.reader.view.search.betterDoubleGrid;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;

public class BetterDoubleGridView$$ViewBinder<T extends BetterDoubleGridView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the quoted description, if an id is missing from the layout,
    // so the layout needs all three ids.
    view = finder.findRequiredView(source, R.id.filter_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.filter_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_container, "method 'balala'");
    // ButterKnife's debouncing listener holds back rapid repeat clicks before calling through to
    // the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.balala();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'clickDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDone();
      }
    });
  }

  /**
   * Only the RecyclerView reference is cleared; the click listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}

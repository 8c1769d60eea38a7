/*
 * Looks up the webView and the swipe refresh layout of MonthPaymentPrivilegeFragment by id and
 * assigns them to its fields, failing if either view is absent; unbind clears both fields.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class MonthPaymentPrivilegeFragment$$ViewBinder<T extends com.ixneren.reader.ui.fragment.MonthPaymentPrivilegeFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Nulling both fields drops the references to the views when the binding ends.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.mSwipeRefreshLayout = null;
  }
}

/*
 * Binds the two tab labels and the pager of PurchaseBookRecordsActivity, and releases them. The
 * pager field is found under the id recyclerView, which matches the activity's own binding. unbind
 * nulls all three fields.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

//   Generated code from Butter Knife. Do not modify!
public class PurchaseBookRecordsActivity$$ViewBinder<T extends PurchaseBookRecordsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ctv1, "field 'ctv1'");
    target.ctv1 = finder.castView(view, R.id.ctv1, "field 'ctv1'");
    view = finder.findRequiredView(source, R.id.ctv2, "field 'ctv2'");
    target.ctv2 = finder.castView(view, R.id.ctv2, "field 'ctv2'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.recyclerView, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.ctv1 = null;
    target.ctv2 = null;
    target.mViewPager = null;
  }
}

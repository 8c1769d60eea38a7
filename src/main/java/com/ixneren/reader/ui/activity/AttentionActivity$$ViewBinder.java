/*
 * Binds AttentionActivity's tab bar and pager fields to their views by id. It fails with the field
 * name if a required view is missing, and clears both fields on unbind.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class AttentionActivity$$ViewBinder<T extends AttentionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, android.R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the activity drop its references to the views.
    target.mTabs = null;
    target.mViewpager = null;
  }
}

/*
 * Binds the seven views of the PreferenceSelectionActivity layout to the activity's public fields,
 * and later clears them. bind looks up each view by resource id in the source and casts it to the
 * field's declared type. The quoted field name is passed along so that a missing view can be
 * reported against that field. unbind nulls the same seven fields, so the activity stops holding
 * references to the views.
 */
package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

//   Generated code from Butter Knife. Do not modify!
public class PreferenceSelectionActivity$$ViewBinder<T extends PreferenceSelectionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup is followed by a cast to the target field's type. A layout without one of
   * these ids cannot complete binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_interest_title, "field 'mTvInterestTitle'");
    target.mTvInterestTitle = finder.castView(view, R.id.tv_interest_title, "field 'mTvInterestTitle'");
    view = finder.findRequiredView(source, R.id.tv_choose_count, "field 'mTvChooseCount'");
    target.mTvChooseCount = finder.castView(view, R.id.tv_choose_count, "field 'mTvChooseCount'");
    view = finder.findRequiredView(source, R.id.vp_book_sort, "field 'mVpBookSort'");
    target.mVpBookSort = finder.castView(view, R.id.vp_book_sort, "field 'mVpBookSort'");
    view = finder.findRequiredView(source, R.id.viewpager_indicator, "field 'mViewpagerIndicator'");
    target.mViewpagerIndicator = finder.castView(view, R.id.viewpager_indicator, "field 'mViewpagerIndicator'");
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'mTvNextStep'");
    target.mTvNextStep = finder.castView(view, R.id.tv_next_step, "field 'mTvNextStep'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'mLlEmptyView'");
    target.mLlEmptyView = finder.castView(view, R.id.ll_empty_view, "field 'mLlEmptyView'");
    view = finder.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry'");
    target.mTvRetry = finder.castView(view, R.id.tv_retry, "field 'mTvRetry'");
  }

  /**
   * Resets exactly the fields that bind assigned, in the same order, so no view reference remains
   * on the target.
   */
  @Override public void unbind(T target) {
    target.mTvInterestTitle = null;
    target.mTvChooseCount = null;
    target.mVpBookSort = null;
    target.mViewpagerIndicator = null;
    target.mTvNextStep = null;
    target.mLlEmptyView = null;
    target.mTvRetry = null;
  }
}

package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;

/**
 * Binds the views of HornStep1Activity by id; findRequiredView fails if the layout lacks one.
 */
public class HornStep1Activity$$ViewBinder<T extends HornStep1Activity> extends BaseRVActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.ll_empty, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.tv_click_retry, "field 'mTvRetry'");
    target.mTvRetry = finder.castView(view, R.id.tv_click_retry, "field 'mTvRetry'");
    view = finder.findRequiredView(source, R.id.iv_style_bg, "field 'mIvStyleBg'");
    target.mIvStyleBg = finder.castView(view, R.id.iv_style_bg, "field 'mIvStyleBg'");
    view = finder.findRequiredView(source, R.id.next_step, "field 'mTvNextStep'");
    target.mTvNextStep = finder.castView(view, R.id.next_step, "field 'mTvNextStep'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mEmptyView = null;
    target.mTvRetry = null;
    target.mIvStyleBg = null;
    target.mTvNextStep = null;
  }
}

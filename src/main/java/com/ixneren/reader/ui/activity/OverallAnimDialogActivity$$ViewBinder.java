package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of OverallAnimDialogActivity by id; findRequiredView fails if the layout lacks one.
 */
public class OverallAnimDialogActivity$$ViewBinder<T extends OverallAnimDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mClose'");
    target.mClose = view;
    view = finder.findRequiredView(source, R.id.animation_view, "field 'animationView'");
    target.animationView = finder.castView(view, R.id.animation_view, "field 'animationView'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.ll_confirm, "field 'mConfirm'");
    target.mConfirm = view;
    view = finder.findRequiredView(source, R.id.tv_confirm_tip, "field 'mTvConfirmTip'");
    target.mTvConfirmTip = finder.castView(view, R.id.tv_confirm_tip, "field 'mTvConfirmTip'");
    view = finder.findRequiredView(source, R.id.tv_confim_title, "field 'mTvConfirmTitle'");
    target.mTvConfirmTitle = finder.castView(view, R.id.tv_confim_title, "field 'mTvConfirmTitle'");
    view = finder.findRequiredView(source, R.id.ll_ad_container, "field 'mLlAdContainer'");
    target.mLlAdContainer = finder.castView(view, R.id.ll_ad_container, "field 'mLlAdContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mClose = null;
    target.animationView = null;
    target.mTvContent = null;
    target.mConfirm = null;
    target.mTvConfirmTip = null;
    target.mTvConfirmTitle = null;
    target.mLlAdContainer = null;
  }
}

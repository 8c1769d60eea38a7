/*
 * Connects CaptureShareFragment's annotated view fields to its layout. bind looks up each view by
 * id in the source and stores it on the target. unbind clears the same nine fields, so the
 * fragment holds no views once its view is gone. ButterKnife calls bind from the fragment's
 * onCreateView and unbind from its onDestroyView.
 */
package com.ixneren.reader.ui.dialog.captureshare;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class CaptureShareFragment$$ViewBinder<T extends com.ixneren.reader.ui.dialog.captureshare.CaptureShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is missing from the
    // layout. castView then fits the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.tv_share_qq, "field 'mTvShareQq'");
    target.mTvShareQq = finder.castView(view, R.id.tv_share_qq, "field 'mTvShareQq'");
    view = finder.findRequiredView(source, R.id.tv_share_qzone, "field 'mTvShareQzone'");
    target.mTvShareQzone = finder.castView(view, R.id.tv_share_qzone, "field 'mTvShareQzone'");
    view = finder.findRequiredView(source, R.id.tv_share_sina, "field 'mTvShareSina'");
    target.mTvShareSina = finder.castView(view, R.id.tv_share_sina, "field 'mTvShareSina'");
    view = finder.findRequiredView(source, R.id.tv_share_weixin, "field 'mTvShareWeixin'");
    target.mTvShareWeixin = finder.castView(view, R.id.tv_share_weixin, "field 'mTvShareWeixin'");
    view = finder.findRequiredView(source, R.id.tv_share_weixin_circle, "field 'mTvShareWeixinCircle'");
    target.mTvShareWeixinCircle = finder.castView(view, R.id.tv_share_weixin_circle, "field 'mTvShareWeixinCircle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    // No cast is done here because mRlParent is declared as a plain View.
    view = finder.findRequiredView(source, R.id.rl_parent, "field 'mRlParent'");
    target.mRlParent = view;
  }

  @Override
  public void unbind(T target) {
    target.mScrollView = null;
    target.mTvShareQq = null;
    target.mTvShareQzone = null;
    target.mTvShareSina = null;
    target.mTvShareWeixin = null;
    target.mTvShareWeixinCircle = null;
    target.mTvSave = null;
    target.mTvCancel = null;
    target.mRlParent = null;
  }
}

package com.ixneren.reader.ui.dialog.captureshare;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of CommentViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class CaptureShareFragment$CommentViewHolder$$ViewBinder<T extends CaptureShareFragment.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
        target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
        view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'");
        target.mIvUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'mIvUserAvatar'");
        view = finder.findRequiredView(source, R.id.tv_paragraph_content, "field 'mTvParagraphContent'");
        target.mTvParagraphContent = finder.castView(view, R.id.tv_paragraph_content, "field 'mTvParagraphContent'");
        view = finder.findRequiredView(source, R.id.tv_paragraph_from, "field 'mTvParagraphFrom'");
        target.mTvParagraphFrom = finder.castView(view, R.id.tv_paragraph_from, "field 'mTvParagraphFrom'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.tv_content_from, "field 'mTvContentFrom'");
        target.mTvContentFrom = finder.castView(view, R.id.tv_content_from, "field 'mTvContentFrom'");
        view = finder.findRequiredView(source, R.id.rl_content, "field 'mRlContent'");
        target.mRlContent = finder.castView(view, R.id.rl_content, "field 'mRlContent'");
        view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQrcode'");
        target.mIvQrcode = finder.castView(view, R.id.iv_qrcode, "field 'mIvQrcode'");
    }

    @Override
    public void unbind(T target) {
        target.mTvUsername = null;
        target.mIvUserAvatar = null;
        target.mTvParagraphContent = null;
        target.mTvParagraphFrom = null;
        target.mTvContent = null;
        target.mTvContentFrom = null;
        target.mRlContent = null;
        target.mIvQrcode = null;
    }
}

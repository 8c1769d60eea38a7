package com.ixneren.reader.ui.dialog.captureshare;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of ParagraphViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class CaptureShareFragment$ParagraphViewHolder$$ViewBinder<T extends CaptureShareFragment.ParagraphViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover'");
        target.mIvCover = finder.castView(view, R.id.iv_cover, "field 'mIvCover'");
        view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'");
        target.mIvUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'mIvUserAvatar'");
        view = finder.findRequiredView(source, R.id.tv_bookname, "field 'mTvBookname'");
        target.mTvBookname = finder.castView(view, R.id.tv_bookname, "field 'mTvBookname'");
        view = finder.findRequiredView(source, R.id.tv_author, "field 'mTvAuthor'");
        target.mTvAuthor = finder.castView(view, R.id.tv_author, "field 'mTvAuthor'");
        view = finder.findRequiredView(source, R.id.rl_content, "field 'mRlContent'");
        target.mRlContent = finder.castView(view, R.id.rl_content, "field 'mRlContent'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.tv_content_from, "field 'mTvContentFrom'");
        target.mTvContentFrom = finder.castView(view, R.id.tv_content_from, "field 'mTvContentFrom'");
        view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQrcode'");
        target.mIvQrcode = finder.castView(view, R.id.iv_qrcode, "field 'mIvQrcode'");
    }

    @Override
    public void unbind(T target) {
        target.mIvCover = null;
        target.mIvUserAvatar = null;
        target.mTvBookname = null;
        target.mTvAuthor = null;
        target.mRlContent = null;
        target.mTvContent = null;
        target.mTvContentFrom = null;
        target.mIvQrcode = null;
    }
}

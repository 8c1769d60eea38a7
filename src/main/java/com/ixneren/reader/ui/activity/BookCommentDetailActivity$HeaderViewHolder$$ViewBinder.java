package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of HeaderViewHolder by id; findRequiredView fails if the layout lacks one.
 */
public class BookCommentDetailActivity$HeaderViewHolder$$ViewBinder<T extends BookCommentDetailActivity.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar_img, "field 'avatar_img'");
    target.avatar_img = finder.castView(view, R.id.avatar_img, "field 'avatar_img'");
    view = finder.findRequiredView(source, R.id.username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.user_level_icon_iv, "field 'user_level_icon_iv'");
    target.user_level_icon_iv = finder.castView(view, R.id.user_level_icon_iv, "field 'user_level_icon_iv'");
    view = finder.findRequiredView(source, R.id.publishtime, "field 'tv_publishtime'");
    target.tv_publishtime = finder.castView(view, R.id.publishtime, "field 'tv_publishtime'");
    view = finder.findRequiredView(source, R.id.title, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.title, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.reward_hb_icon, "field 'reward_hb_icon'");
    target.reward_hb_icon = finder.castView(view, R.id.reward_hb_icon, "field 'reward_hb_icon'");
    view = finder.findRequiredView(source, R.id.iv_comment_chosen, "field 'iv_comment_chosen'");
    target.iv_comment_chosen = finder.castView(view, R.id.iv_comment_chosen, "field 'iv_comment_chosen'");
    view = finder.findRequiredView(source, R.id.iv_comment_top, "field 'iv_comment_top'");
    target.iv_comment_top = finder.castView(view, R.id.iv_comment_top, "field 'iv_comment_top'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tv_comment_count'");
    target.tv_comment_count = finder.castView(view, R.id.tv_comment_count, "field 'tv_comment_count'");
    view = finder.findRequiredView(source, R.id.bookclub_ratingbar, "field 'bookclub_ratingbar'");
    target.bookclub_ratingbar = finder.castView(view, R.id.bookclub_ratingbar, "field 'bookclub_ratingbar'");
    view = finder.findRequiredView(source, R.id.bookclub_ratingbar_text, "field 'tv_star'");
    target.tv_star = finder.castView(view, R.id.bookclub_ratingbar_text, "field 'tv_star'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.rl_top = finder.castView(view, R.id.rl_top, "field 'rl_top'");
    view = finder.findRequiredView(source, R.id.rating_container, "field 'rating_container'");
    target.rating_container = view;
  }

  @Override
  public void unbind(T target) {
    target.avatar_img = null;
    target.tv_username = null;
    target.user_level_icon_iv = null;
    target.tv_publishtime = null;
    target.tv_content = null;
    target.reward_hb_icon = null;
    target.iv_comment_chosen = null;
    target.iv_comment_top = null;
    target.tv_comment_count = null;
    target.bookclub_ratingbar = null;
    target.tv_star = null;
    target.rl_top = null;
    target.rating_container = null;
  }
}

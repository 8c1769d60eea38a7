/*
 * Binds the topic detail screen's layout views to the activity's fields. bind looks up each view
 * by resource id through the Finder, casts it to the field's type and assigns it; unbind clears
 * the same fields. bind needs the layout to be inflated in source already, and after unbind every
 * bound field is null.
 */
package com.ixneren.reader.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.MySwipeRefreshLayout;

public class TopicDetailActivity$$ViewBinder<T extends TopicDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a missing id fails during binding, not later at
   * first use. The quoted field description is passed along for the Finder's error message, and
   * castView reports a view of the wrong type the same way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topic_title, "field 'mTvTopicName'");
    target.mTvTopicName = finder.castView(view, R.id.tv_topic_title, "field 'mTvTopicName'");
    view = finder.findRequiredView(source, R.id.tv_member_count, "field 'mTvAttentionNumber'");
    target.mTvAttentionNumber = finder.castView(view, R.id.tv_member_count, "field 'mTvAttentionNumber'");
    view = finder.findRequiredView(source, R.id.tv_post_count, "field 'mTvTopicNumber'");
    target.mTvTopicNumber = finder.castView(view, R.id.tv_post_count, "field 'mTvTopicNumber'");
    view = finder.findRequiredView(source, R.id.collapsing, "field 'mCollapsing'");
    target.mCollapsing = finder.castView(view, R.id.collapsing, "field 'mCollapsing'");
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.appBarLayout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'mMagicIndicator'");
    target.mMagicIndicator = finder.castView(view, R.id.magic_indicator, "field 'mMagicIndicator'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    // No cast is needed here because mTvCreatePost is declared as a plain View.
    view = finder.findRequiredView(source, R.id.tv_create_post, "field 'mTvCreatePost'");
    target.mTvCreatePost = view;
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwiperefreshlayout'");
    target.mSwiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.tv_attention_state, "field 'mTvAttentionState'");
    target.mTvAttentionState = finder.castView(view, R.id.tv_attention_state, "field 'mTvAttentionState'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
  }

  /**
   * Nulls the same twelve fields that bind sets. The activity's null checks on
   * mSwiperefreshlayout, spinner and mTvCreatePost rely on this once the views are released.
   */
  @Override public void unbind(T target) {
    target.mTvTopicName = null;
    target.mTvAttentionNumber = null;
    target.mTvTopicNumber = null;
    target.mCollapsing = null;
    target.mAppBarLayout = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mTvCreatePost = null;
    target.mSwiperefreshlayout = null;
    target.mTvAttentionState = null;
    target.tv_title = null;
    target.spinner = null;
  }
}

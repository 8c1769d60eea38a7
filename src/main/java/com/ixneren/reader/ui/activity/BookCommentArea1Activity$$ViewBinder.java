package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of BookCommentArea1Activity by id; findRequiredView fails if the layout lacks one.
 */
public class BookCommentArea1Activity$$ViewBinder<T extends BookCommentArea1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_write_comment, "field 'tv_write_comment'");
    target.tv_write_comment = finder.castView(view, R.id.tv_write_comment, "field 'tv_write_comment'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    target.tv_write_comment = null;
    target.iv_left = null;
    target.viewPager = null;
  }
}

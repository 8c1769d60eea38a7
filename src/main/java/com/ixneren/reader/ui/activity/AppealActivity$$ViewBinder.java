package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of AppealActivity by id; findRequiredView fails if the layout lacks one.
 */
public class AppealActivity$$ViewBinder<T extends AppealActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_appeal_tips, "field 'tv_appeal_tips'");
    target.tv_appeal_tips = finder.castView(view, R.id.tv_appeal_tips, "field 'tv_appeal_tips'");
  }

  @Override
  public void unbind(T target) {
    target.tv_appeal_tips = null;
  }
}

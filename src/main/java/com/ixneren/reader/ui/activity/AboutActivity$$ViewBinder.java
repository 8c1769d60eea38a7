package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of AboutActivity by id; findRequiredView fails if the layout lacks one.
 */
public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_17k_face, "field 'iv_17k_face'");
    target.iv_17k_face = finder.castView(view, R.id.iv_17k_face, "field 'iv_17k_face'");
    view = finder.findRequiredView(source, R.id.tv_app_version, "field 'tv_app_version'");
    target.tv_app_version = finder.castView(view, R.id.tv_app_version, "field 'tv_app_version'");
  }

  @Override
  public void unbind(T target) {
    target.iv_17k_face = null;
    target.tv_app_version = null;
  }
}

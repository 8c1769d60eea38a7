package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity$$ViewBinder;

/**
 * Binds the views of GiftDetailActivity by id (the list through BaseRVActivity's binder) and its
 * reward button; findRequiredView fails if the layout lacks one.
 */
public class GiftDetailActivity$$ViewBinder<T extends GiftDetailActivity> extends BaseRVActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    ((View) finder.findRequiredView(source, R.id.btn_reward, "method 'rewardUser'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.rewardUser();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
  }
}

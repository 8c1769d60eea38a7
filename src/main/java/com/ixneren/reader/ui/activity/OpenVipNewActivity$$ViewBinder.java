/*
 * Binds the tab bar, pager and sale title of OpenVipNewActivity to its fields by view id, and
 * clears those fields again in unbind.
 */
package com.ixneren.reader.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class OpenVipNewActivity$$ViewBinder<T extends OpenVipNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails the bind if any of the three ids is absent from the layout, instead of
   * leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_springsale_title, "field 'mTvSpringSale'");
    target.mTvSpringSale = finder.castView(view, R.id.tv_springsale_title, "field 'mTvSpringSale'");
  }

  /**
   * Clears the references so the views are not held after the screen goes away.
   */
  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvSpringSale = null;
  }
}

/*
 * Fills the fragment's bound view fields from the inflated layout and clears them again. bind
 * looks up each view by id through the ButterKnife Finder. findRequiredView fails with an error
 * naming the field if a view is missing, and castView checks the view's type. unbind must run once
 * the view is gone, so the fragment keeps no stale view references.
 */
package com.ixneren.reader.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookShopFragment$$ViewBinder<T extends BookShopFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // The quoted field description only appears in the error raised when the id is missing or
      // has the wrong type.
      target.teenagertitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.teenagertitle, "field 'teenagertitle'"), R.id.teenagertitle, "field 'teenagertitle'");
      target.tabLayout = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.tablayout, "field 'tabLayout'"), R.id.tablayout, "field 'tabLayout'");
      target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
      target.divide_line = (View) finder.findRequiredView(source, R.id.divide_line, "field 'divide_line'");
      target.fl_top_bg = (View) finder.findRequiredView(source, R.id.fl_top_bg, "field 'fl_top_bg'");
      target.rl_top = (View) finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
  }

  @Override
  public void unbind(T target) {
      target.teenagertitle = null;
      target.tabLayout = null;
      target.viewPager = null;
      target.divide_line = null;
      target.fl_top_bg = null;
      target.rl_top = null;
  }
}

/*
 * Fills the fragment's view fields from the inflated layout. bind looks up each required view by
 * ID in source and casts it to the field's type, then assigns it to the matching field on target.
 * unbind sets the same fields back to null. This keeps the fragment from holding view references
 * once its views are gone.
 */
package com.ixneren.reader.ui.dialog.reward;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class RedPacketBookFragment$$ViewBinder<T extends RedPacketBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the ID is absent, and the quoted field description is what names
    // the missing view in that failure.
    view = (View) finder.findRequiredView(source, R.id.rg_page_indicator, "field 'rg_page_indicator'");
    target.rg_page_indicator = (RadioGroup) finder.castView(view, R.id.rg_page_indicator, "field 'rg_page_indicator'");
    view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge'");
    target.tv_recharge = (TextView) finder.castView(view, R.id.tv_recharge, "field 'tv_recharge'");
    view = (View) finder.findRequiredView(source, R.id.rg_pay_type, "field 'rg_pay_type'");
    target.rg_pay_type = (RadioGroup) finder.castView(view, R.id.rg_pay_type, "field 'rg_pay_type'");
    view = (View) finder.findRequiredView(source, R.id.rb_huawei, "field 'rb_huawei'");
    target.rb_huawei = (RadioButton) finder.castView(view, R.id.rb_huawei, "field 'rb_huawei'");
    view = (View) finder.findRequiredView(source, R.id.rb_alipay, "field 'rb_alipay'");
    target.rb_alipay = (RadioButton) finder.castView(view, R.id.rb_alipay, "field 'rb_alipay'");
    view = (View) finder.findRequiredView(source, R.id.rb_weixin, "field 'rb_weixin'");
    target.rb_weixin = (RadioButton) finder.castView(view, R.id.rb_weixin, "field 'rb_weixin'");
    view = (View) finder.findRequiredView(source, R.id.line_huawei, "field 'line_huawei'");
    // line_huawei and line_alipay are declared as plain View, so no castView step is needed before
    // assigning them.
    target.line_huawei = view;
    view = (View) finder.findRequiredView(source, R.id.line_alipay, "field 'line_alipay'");
    target.line_alipay = view;
  }

  @Override
  public void unbind(T target) {
    // Must null exactly the fields bind set; a field added to bind but not here would keep its
    // view alive after unbinding.
    target.rg_page_indicator = null;
    target.viewPager = null;
    target.tv_recharge = null;
    target.rg_pay_type = null;
    target.rb_huawei = null;
    target.rb_alipay = null;
    target.rb_weixin = null;
    target.line_huawei = null;
    target.line_alipay = null;
  }
}

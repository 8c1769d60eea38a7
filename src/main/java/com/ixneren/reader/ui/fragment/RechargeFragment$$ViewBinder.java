/*
 * Fills every view field of a RechargeFragment from its layout, and clears those fields again.
 * bind looks up each id in the given source through the ButterKnife Finder. A required view that
 * is absent makes the lookup fail with the quoted field description. Otherwise the view is cast to
 * the field's declared type and stored on the target. unbind sets the same twenty-nine fields back
 * to null, and each field written in bind has a matching null there, so a field added to one
 * method must be added to the other.
 */
package com.ixneren.reader.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * The type bound lets one binder serve RechargeFragment or any subclass, since only fields
 * declared on RechargeFragment are read or written.
 */
public class RechargeFragment$$ViewBinder<T extends RechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each pair of lines first finds the view by id,
    // then casts it into the target field. The string argument only labels the field in the
    // failure message; it does not affect which view is found.
    View view;
    view = finder.findRequiredView(source, R.id.tv_price_intro, "field 'tv_price_intro'");
    target.tv_price_intro = finder.castView(view, R.id.tv_price_intro, "field 'tv_price_intro'");
    view = finder.findRequiredView(source, R.id.rg_pay_type, "field 'rg_pay_type'");
    target.rg_pay_type = finder.castView(view, R.id.rg_pay_type, "field 'rg_pay_type'");
    view = finder.findRequiredView(source, R.id.rb_huawei, "field 'rb_huawei'");
    target.rb_huawei = finder.castView(view, R.id.rb_huawei, "field 'rb_huawei'");
    // line_huawei and line_alipay are declared as plain View, so the found view is stored directly
    // without a cast.
    view = finder.findRequiredView(source, R.id.line_huawei, "field 'line_huawei'");
    target.line_huawei = view;
    view = finder.findRequiredView(source, R.id.line_alipay, "field 'line_alipay'");
    target.line_alipay = view;
    view = finder.findRequiredView(source, R.id.rb_weixin, "field 'rb_weixin'");
    target.rb_weixin = finder.castView(view, R.id.rb_weixin, "field 'rb_weixin'");
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'rb_alipay'");
    target.rb_alipay = finder.castView(view, R.id.rb_alipay, "field 'rb_alipay'");
    view = finder.findRequiredView(source, R.id.rg_recharge, "field 'rg_recharge'");
    target.rg_recharge = finder.castView(view, R.id.rg_recharge, "field 'rg_recharge'");
    // The fields rb_recharge1 to rb_recharge6 are bound to the ids rb_charge1 to rb_charge6. The
    // field name and the id differ, and the failure text quotes the field name.
    view = finder.findRequiredView(source, R.id.rb_charge1, "field 'rb_recharge1'");
    target.rb_recharge1 = finder.castView(view, R.id.rb_charge1, "field 'rb_recharge1'");
    view = finder.findRequiredView(source, R.id.rb_charge2, "field 'rb_recharge2'");
    target.rb_recharge2 = finder.castView(view, R.id.rb_charge2, "field 'rb_recharge2'");
    view = finder.findRequiredView(source, R.id.rb_charge3, "field 'rb_recharge3'");
    target.rb_recharge3 = finder.castView(view, R.id.rb_charge3, "field 'rb_recharge3'");
    view = finder.findRequiredView(source, R.id.rb_charge4, "field 'rb_recharge4'");
    target.rb_recharge4 = finder.castView(view, R.id.rb_charge4, "field 'rb_recharge4'");
    view = finder.findRequiredView(source, R.id.rb_charge5, "field 'rb_recharge5'");
    target.rb_recharge5 = finder.castView(view, R.id.rb_charge5, "field 'rb_recharge5'");
    view = finder.findRequiredView(source, R.id.rb_charge6, "field 'rb_recharge6'");
    target.rb_recharge6 = finder.castView(view, R.id.rb_charge6, "field 'rb_recharge6'");
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge'");
    target.tv_recharge = finder.castView(view, R.id.tv_recharge, "field 'tv_recharge'");
    view = finder.findRequiredView(source, R.id.tv_charge1, "field 'tv_charge1'");
    target.tv_charge1 = finder.castView(view, R.id.tv_charge1, "field 'tv_charge1'");
    view = finder.findRequiredView(source, R.id.tv_charge2, "field 'tv_charge2'");
    target.tv_charge2 = finder.castView(view, R.id.tv_charge2, "field 'tv_charge2'");
    view = finder.findRequiredView(source, R.id.tv_charge3, "field 'tv_charge3'");
    target.tv_charge3 = finder.castView(view, R.id.tv_charge3, "field 'tv_charge3'");
    view = finder.findRequiredView(source, R.id.tv_charge4, "field 'tv_charge4'");
    target.tv_charge4 = finder.castView(view, R.id.tv_charge4, "field 'tv_charge4'");
    view = finder.findRequiredView(source, R.id.tv_charge5, "field 'tv_charge5'");
    target.tv_charge5 = finder.castView(view, R.id.tv_charge5, "field 'tv_charge5'");
    view = finder.findRequiredView(source, R.id.tv_charge6, "field 'tv_charge6'");
    target.tv_charge6 = finder.castView(view, R.id.tv_charge6, "field 'tv_charge6'");
    view = finder.findRequiredView(source, R.id.recharge_fl_1, "field 'recharge_fl_1'");
    target.recharge_fl_1 = finder.castView(view, R.id.recharge_fl_1, "field 'recharge_fl_1'");
    view = finder.findRequiredView(source, R.id.recharge_fl_2, "field 'recharge_fl_2'");
    target.recharge_fl_2 = finder.castView(view, R.id.recharge_fl_2, "field 'recharge_fl_2'");
    view = finder.findRequiredView(source, R.id.recharge_fl_3, "field 'recharge_fl_3'");
    target.recharge_fl_3 = finder.castView(view, R.id.recharge_fl_3, "field 'recharge_fl_3'");
    view = finder.findRequiredView(source, R.id.recharge_fl_4, "field 'recharge_fl_4'");
    target.recharge_fl_4 = finder.castView(view, R.id.recharge_fl_4, "field 'recharge_fl_4'");
    view = finder.findRequiredView(source, R.id.recharge_fl_5, "field 'recharge_fl_5'");
    target.recharge_fl_5 = finder.castView(view, R.id.recharge_fl_5, "field 'recharge_fl_5'");
    view = finder.findRequiredView(source, R.id.recharge_fl_6, "field 'recharge_fl_6'");
    target.recharge_fl_6 = finder.castView(view, R.id.recharge_fl_6, "field 'recharge_fl_6'");
    view = finder.findRequiredView(source, R.id.tv_recharge_tip, "field 'tv_recharge_tip'");
    target.tv_recharge_tip = finder.castView(view, R.id.tv_recharge_tip, "field 'tv_recharge_tip'");
    // The fragment's initDatas and configViews read these fields directly, so bind must have
    // completed before either runs, or they hit null fields.
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
  }

  /**
   * After this runs the fragment holds no references to the old view tree. Fragment code that can
   * run later, such as the posted Runnable that starts the refresh spinner, has to check the field
   * for null.
   */
  @Override
  public void unbind(T target) {
    target.tv_price_intro = null;
    target.rg_pay_type = null;
    target.rb_huawei = null;
    target.line_huawei = null;
    target.line_alipay = null;
    target.rb_weixin = null;
    target.rb_alipay = null;
    target.rg_recharge = null;
    target.rb_recharge1 = null;
    target.rb_recharge2 = null;
    target.rb_recharge3 = null;
    target.rb_recharge4 = null;
    target.rb_recharge5 = null;
    target.rb_recharge6 = null;
    target.tv_recharge = null;
    target.tv_charge1 = null;
    target.tv_charge2 = null;
    target.tv_charge3 = null;
    target.tv_charge4 = null;
    target.tv_charge5 = null;
    target.tv_charge6 = null;
    target.recharge_fl_1 = null;
    target.recharge_fl_2 = null;
    target.recharge_fl_3 = null;
    target.recharge_fl_4 = null;
    target.recharge_fl_5 = null;
    target.recharge_fl_6 = null;
    target.tv_recharge_tip = null;
    target.swiperefreshlayout = null;
  }
}

package com.ixneren.reader.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of OpenVipActivity by id; findRequiredView fails if the layout lacks one.
 */
public class OpenVipActivity$$ViewBinder<T extends OpenVipActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_month, "field 'rg_month'");
    target.rg_month = finder.castView(view, R.id.rg_month, "field 'rg_month'");
    view = finder.findRequiredView(source, R.id.rg_pay_type, "field 'rg_pay_type'");
    target.rg_pay_type = finder.castView(view, R.id.rg_pay_type, "field 'rg_pay_type'");
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge'");
    target.tv_recharge = finder.castView(view, R.id.tv_recharge, "field 'tv_recharge'");
    view = finder.findRequiredView(source, R.id.tv_pay_intro, "field 'mTvIntro'");
    target.mTvIntro = finder.castView(view, R.id.tv_pay_intro, "field 'mTvIntro'");
    view = finder.findRequiredView(source, R.id.rb_alipay, "field 'mRbAlipay'");
    target.mRbAlipay = finder.castView(view, R.id.rb_alipay, "field 'mRbAlipay'");
    view = finder.findRequiredView(source, R.id.rb_weixin, "field 'mRbWeixin'");
    target.mRbWeixin = finder.castView(view, R.id.rb_weixin, "field 'mRbWeixin'");
    view = finder.findRequiredView(source, R.id.rb_huawei, "field 'mRbHuawei'");
    target.mRbHuawei = finder.castView(view, R.id.rb_huawei, "field 'mRbHuawei'");
    view = finder.findRequiredView(source, R.id.line_huawei, "field 'line_huawei'");
    target.line_huawei = view;
    view = finder.findRequiredView(source, R.id.rb_kbpay, "field 'mRbKbpay'");
    target.mRbKbpay = finder.castView(view, R.id.rb_kbpay, "field 'mRbKbpay'");
  }

  @Override
  public void unbind(T target) {
    target.rg_month = null;
    target.rg_pay_type = null;
    target.tv_recharge = null;
    target.mTvIntro = null;
    target.mRbAlipay = null;
    target.mRbWeixin = null;
    target.mRbHuawei = null;
    target.line_huawei = null;
    target.mRbKbpay = null;
  }
}

package com.ixneren.reader.ui.dialog.order.multiple;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class OrderChapterFragment$$ViewBinder<T extends OrderChapterFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pb_price, "field 'pb_price'");
        target.pb_price = finder.castView(view, R.id.pb_price, "field 'pb_price'");
        view = finder.findRequiredView(source, R.id.tv_confirm_buy, "field 'tv_confirm_buy'");
        target.tv_confirm_buy = finder.castView(view, R.id.tv_confirm_buy, "field 'tv_confirm_buy'");
        view = finder.findRequiredView(source, R.id.tv_money_left, "field 'tv_money_left'");
        target.tv_money_left = finder.castView(view, R.id.tv_money_left, "field 'tv_money_left'");
        view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tv_original_price'");
        target.tv_original_price = finder.castView(view, R.id.tv_original_price, "field 'tv_original_price'");
        view = finder.findRequiredView(source, R.id.tv_discount_order, "field 'tv_discount_order'");
        target.tv_discount_order = finder.castView(view, R.id.tv_discount_order, "field 'tv_discount_order'");
        view = finder.findRequiredView(source, R.id.tv_real_price, "field 'tv_read_price'");
        target.tv_read_price = finder.castView(view, R.id.tv_real_price, "field 'tv_read_price'");
        view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.rl_price, "field 'rl_price'");
        target.rl_price = finder.castView(view, R.id.rl_price, "field 'rl_price'");
        view = finder.findRequiredView(source, R.id.iv_acount_refresh, "field 'iv_acount_refresh'");
        target.iv_acount_refresh = finder.castView(view, R.id.iv_acount_refresh, "field 'iv_acount_refresh'");
        view = finder.findRequiredView(source, R.id.cb_auto_order, "field 'cb_auto_order'");
        target.cb_auto_order = finder.castView(view, R.id.cb_auto_order, "field 'cb_auto_order'");
        view = finder.findRequiredView(source, R.id.cb_cash_coupon, "field 'cb_cash_coupon'");
        target.cb_cash_coupon = finder.castView(view, R.id.cb_cash_coupon, "field 'cb_cash_coupon'");
        view = finder.findRequiredView(source, R.id.tv_coupon_count, "field 'tv_coupon_count'");
        target.tv_coupon_count = finder.castView(view, R.id.tv_coupon_count, "field 'tv_coupon_count'");
        view = finder.findRequiredView(source, R.id.tv_coupon_intro, "field 'tv_coupon_intro'");
        target.tv_coupon_intro = finder.castView(view, R.id.tv_coupon_intro, "field 'tv_coupon_intro'");
        view = finder.findRequiredView(source, R.id.tv_order_chapter_tip, "field 'tv_order_chapter_tip'");
        target.tv_order_chapter_tip = finder.castView(view, R.id.tv_order_chapter_tip, "field 'tv_order_chapter_tip'");
    }

    @Override
    public void unbind(T target) {
        target.pb_price = null;
        target.tv_confirm_buy = null;
        target.tv_money_left = null;
        target.tv_original_price = null;
        target.tv_discount_order = null;
        target.tv_read_price = null;
        target.radioGroup = null;
        target.rl_price = null;
        target.iv_acount_refresh = null;
        target.cb_auto_order = null;
        target.cb_cash_coupon = null;
        target.tv_coupon_count = null;
        target.tv_coupon_intro = null;
        target.tv_order_chapter_tip = null;
    }
}

package com.ixneren.reader.ui.dialog.order.single;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class OrderBookFragment$$ViewBinder<T extends OrderBookFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_coupon_count, "field 'tv_coupon_count'");
        target.tv_coupon_count = finder.castView(view, R.id.tv_coupon_count, "field 'tv_coupon_count'");
        view = finder.findRequiredView(source, R.id.tv_coupon_intro, "field 'tv_coupon_intro'");
        target.tv_coupon_intro = finder.castView(view, R.id.tv_coupon_intro, "field 'tv_coupon_intro'");
        view = finder.findRequiredView(source, R.id.cb_cash_coupon, "field 'cb_cash_coupon'");
        target.cb_cash_coupon = finder.castView(view, R.id.cb_cash_coupon, "field 'cb_cash_coupon'");
        view = finder.findRequiredView(source, R.id.tv_discount, "field 'tv_discount'");
        target.tv_discount = finder.castView(view, R.id.tv_discount, "field 'tv_discount'");
        view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tv_original_price'");
        target.tv_original_price = finder.castView(view, R.id.tv_original_price, "field 'tv_original_price'");
        view = finder.findRequiredView(source, R.id.tv_real_price, "field 'tv_read_price'");
        target.tv_read_price = finder.castView(view, R.id.tv_real_price, "field 'tv_read_price'");
        view = finder.findRequiredView(source, R.id.tv_confirm_buy, "field 'tv_confirm_buy'");
        target.tv_confirm_buy = finder.castView(view, R.id.tv_confirm_buy, "field 'tv_confirm_buy'");
        view = finder.findRequiredView(source, R.id.tv_money_left, "field 'tv_money_left'");
        target.tv_money_left = finder.castView(view, R.id.tv_money_left, "field 'tv_money_left'");
        view = finder.findRequiredView(source, R.id.iv_acount_refresh, "field 'iv_acount_refresh'");
        target.iv_acount_refresh = finder.castView(view, R.id.iv_acount_refresh, "field 'iv_acount_refresh'");
        view = finder.findRequiredView(source, R.id.tv_discount_info, "field 'tv_discount_info'");
        target.tv_discount_info = finder.castView(view, R.id.tv_discount_info, "field 'tv_discount_info'");
        view = finder.findRequiredView(source, R.id.tv_discount_order, "field 'tv_discount_order'");
        target.tv_discount_order = finder.castView(view, R.id.tv_discount_order, "field 'tv_discount_order'");
    }

    @Override
    public void unbind(T target) {
        target.tv_coupon_count = null;
        target.tv_coupon_intro = null;
        target.cb_cash_coupon = null;
        target.tv_discount = null;
        target.tv_original_price = null;
        target.tv_read_price = null;
        target.tv_confirm_buy = null;
        target.tv_money_left = null;
        target.iv_acount_refresh = null;
        target.tv_discount_info = null;
        target.tv_discount_order = null;
    }
}

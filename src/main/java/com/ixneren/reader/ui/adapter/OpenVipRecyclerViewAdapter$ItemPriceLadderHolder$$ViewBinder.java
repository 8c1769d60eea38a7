/*
 * Binds the eight view fields of a price-ladder row holder from its layout, and clears them again.
 * `bind` looks up each id as a required view and, for typed fields, casts it to the field's widget
 * type. `unbind` nulls the same eight fields, so both methods must change together when a field is
 * added or removed.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;
import com.ixneren.reader.view.MyRadioGroup;

public class OpenVipRecyclerViewAdapter$ItemPriceLadderHolder$$ViewBinder<T extends OpenVipRecyclerViewAdapter.ItemPriceLadderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field name is the description ButterKnife uses in its error when the id is
        // missing from the layout or the cast fails, so it must match the field it reports on.
        view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
        target.radioGroup = (MyRadioGroup) finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.tv_open_vip, "field 'mTvOpenVip'");
        target.mTvOpenVip = (TextView) finder.castView(view, R.id.tv_open_vip, "field 'mTvOpenVip'");
        view = finder.findRequiredView(source, R.id.rl_open_vip, "field 'mRlOpenVip'");
        // The two container fields are declared as plain View, so the found view is stored without
        // a cast.
        target.mRlOpenVip = view;
        view = finder.findRequiredView(source, R.id.iv_open_vip, "field 'mIvOpenVip'");
        target.mIvOpenVip = (ImageView) finder.castView(view, R.id.iv_open_vip, "field 'mIvOpenVip'");
        view = finder.findRequiredView(source, R.id.cb_auto_order, "field 'mCbAutoOrder'");
        target.mCbAutoOrder = (CheckBox) finder.castView(view, R.id.cb_auto_order, "field 'mCbAutoOrder'");
        view = finder.findRequiredView(source, R.id.tv_manage_order, "field 'mTvManageOrder'");
        target.mTvManageOrder = (TextView) finder.castView(view, R.id.tv_manage_order, "field 'mTvManageOrder'");
        view = finder.findRequiredView(source, R.id.tv_intro, "field 'mTvIntro'");
        target.mTvIntro = (TextView) finder.castView(view, R.id.tv_intro, "field 'mTvIntro'");
        view = finder.findRequiredView(source, R.id.ll_auto_order, "field 'mLlAutoOrder'");
        target.mLlAutoOrder = view;
    }

    @Override
    public void unbind(T target) {
        // Dropping every bound reference lets the holder stop keeping its views after the row is
        // discarded.
        target.radioGroup = null;
        target.mTvOpenVip = null;
        target.mRlOpenVip = null;
        target.mIvOpenVip = null;
        target.mCbAutoOrder = null;
        target.mTvManageOrder = null;
        target.mTvIntro = null;
        target.mLlAutoOrder = null;
    }
}

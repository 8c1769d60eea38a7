package com.ixneren.reader.ui.fragment.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * bind looks up each view by ID and stores it in the target's field. unbind sets those same fields
 * back to null.
 */
public class UserSignModule$$ViewBinder<T extends UserSignModule> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_sign_parent, "field 'mRLSign'");
        target.mRLSign = (ViewGroup) finder.castView(view, R.id.rl_sign_parent, "field 'mRLSign'");
        view = (View) finder.findRequiredView(source, R.id.cl_book0, "field 'cl_book'");
        target.cl_book = view;
        view = (View) finder.findRequiredView(source, R.id.tv_total_sign_tip, "field 'tv_total_sign_tip'");
        target.tv_total_sign_tip = (TextView) finder.castView(view, R.id.tv_total_sign_tip, "field 'tv_total_sign_tip'");
        view = (View) finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
        target.tv_sign = (TextView) finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
        view = (View) finder.findRequiredView(source, R.id.tv_sign_day, "field 'tv_total_sign_day_count'");
        target.tv_total_sign_day_count = (TextView) finder.castView(view, R.id.tv_sign_day, "field 'tv_total_sign_day_count'");
        view = (View) finder.findRequiredView(source, R.id.tv_bookname, "field 'tv_bookname'");
        target.tv_bookname = (TextView) finder.castView(view, R.id.tv_bookname, "field 'tv_bookname'");
        view = (View) finder.findRequiredView(source, R.id.tv_sub_title, "field 'tv_sub_title'");
        target.tv_sub_title = (TextView) finder.castView(view, R.id.tv_sub_title, "field 'tv_sub_title'");
        view = (View) finder.findRequiredView(source, R.id.iv_cover, "field 'iv_cover'");
        target.iv_cover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'iv_cover'");
    }

    @Override
    public void unbind(T target) {
        target.mRLSign = null;
        target.cl_book = null;
        target.tv_total_sign_tip = null;
        target.tv_sign = null;
        target.tv_total_sign_day_count = null;
        target.tv_bookname = null;
        target.tv_sub_title = null;
        target.iv_cover = null;
    }
}

/*
 * Fills the five view fields of an OrderAndConsumeRecordActivity. bind looks each view up by
 * resource id in the given source, casts it to the field's type and stores it. unbind sets the
 * same five fields back to null. Each lookup and cast passes a field description, so a missing or
 * mistyped view can be reported by its field name.
 */
package com.ixneren.reader.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class OrderAndConsumeRecordActivity$$ViewBinder<T extends OrderAndConsumeRecordActivity> implements ButterKnife.ViewBinder<T> {
  public OrderAndConsumeRecordActivity$$ViewBinder() {
  }

  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View)finder.findRequiredView(source, R.id.ctv1, "field \'ctv1\'");
    target.ctv1 = (CheckedTextView)finder.castView(view, R.id.ctv1, "field \'ctv1\'");
    view = (View)finder.findRequiredView(source, R.id.ctv2, "field \'ctv2\'");
    target.ctv2 = (CheckedTextView)finder.castView(view, R.id.ctv2, "field \'ctv2\'");
    view = (View)finder.findRequiredView(source, R.id.ctv3, "field \'ctv3\'");
    target.ctv3 = (CheckedTextView)finder.castView(view, R.id.ctv3, "field \'ctv3\'");
    view = (View)finder.findRequiredView(source, R.id.viewPager, "field \'viewPager\'");
    target.viewPager = (ViewPager)finder.castView(view, R.id.viewPager, "field \'viewPager\'");
    // The tv_data id feeds the mTvDate field, so the description names the field rather than the
    // id.
    view = (View)finder.findRequiredView(source, R.id.tv_data, "field \'mTvDate\'");
    target.mTvDate = (TextView)finder.castView(view, R.id.tv_data, "field \'mTvDate\'");
  }

  public void unbind(T target) {
    target.ctv1 = null;
    target.ctv2 = null;
    target.ctv3 = null;
    target.viewPager = null;
    target.mTvDate = null;
  }
}

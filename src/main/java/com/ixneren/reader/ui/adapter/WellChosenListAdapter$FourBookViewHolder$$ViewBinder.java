/*
 * Wires a four-book row holder's time container, its hour, minute and second views, and its top
 * corner group to views found by id. unbind clears the same five fields.
 */
package com.ixneren.reader.ui.adapter;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class WellChosenListAdapter$FourBookViewHolder$$ViewBinder<T extends WellChosenListAdapter.FourBookViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The field names differ from the ids: mTime maps to ll_time, and mHour, mMinute and
        // mSecond map to the tv_time_* ids. Renaming a layout id means changing the id here, not
        // the field name.
        target.mTime = finder.castView(finder.findRequiredView(source, R.id.ll_time, "field 'mTime'"), R.id.ll_time, "field 'mTime'");
        target.mHour = finder.castView(finder.findRequiredView(source, R.id.tv_time_hour, "field 'mHour'"), R.id.tv_time_hour, "field 'mHour'");
        target.mMinute = finder.castView(finder.findRequiredView(source, R.id.tv_time_minute, "field 'mMinute'"), R.id.tv_time_minute, "field 'mMinute'");
        target.mSecond = finder.castView(finder.findRequiredView(source, R.id.tv_time_second, "field 'mSecond'"), R.id.tv_time_second, "field 'mSecond'");
        target.group_top_corner = finder.castView(finder.findRequiredView(source, R.id.group_top_corner, "field 'group_top_corner'"), R.id.group_top_corner, "field 'group_top_corner'");
    }

    @Override
    public void unbind(T target) {
        target.mTime = null;
        target.mHour = null;
        target.mMinute = null;
        target.mSecond = null;
        target.group_top_corner = null;
    }
}

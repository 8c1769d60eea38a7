package com.ixneren.reader.view.sign;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * Binds the views of SignNewUser7DayHeaderView by id; findRequiredView fails if the layout lacks one.
 */
public class SignNewUser7DayHeaderView$$ViewBinder<T extends SignNewUser7DayHeaderView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_sign_detail_title, "field 'mTvSignDetailTitle'");
        target.mTvSignDetailTitle = finder.castView(view, R.id.tv_sign_detail_title, "field 'mTvSignDetailTitle'");
        view = finder.findRequiredView(source, R.id.tv_time_day, "field 'mTvTimeDay'");
        target.mTvTimeDay = finder.castView(view, R.id.tv_time_day, "field 'mTvTimeDay'");
        view = finder.findRequiredView(source, R.id.tv_time_hour, "field 'mTvTimeHour'");
        target.mTvTimeHour = finder.castView(view, R.id.tv_time_hour, "field 'mTvTimeHour'");
        view = finder.findRequiredView(source, R.id.tv_time_minute, "field 'mTvTimeMinute'");
        target.mTvTimeMinute = finder.castView(view, R.id.tv_time_minute, "field 'mTvTimeMinute'");
        view = finder.findRequiredView(source, R.id.tv_time_second, "field 'mTvTimeSecond'");
        target.mTvTimeSecond = finder.castView(view, R.id.tv_time_second, "field 'mTvTimeSecond'");
        view = finder.findRequiredView(source, R.id.tv_sign_total_count, "field 'mTvSignTotalCount'");
        target.mTvSignTotalCount = finder.castView(view, R.id.tv_sign_total_count, "field 'mTvSignTotalCount'");
        view = finder.findRequiredView(source, R.id.tv_today_award, "field 'mTvTodayAward'");
        target.mTvTodayAward = finder.castView(view, R.id.tv_today_award, "field 'mTvTodayAward'");
        view = finder.findRequiredView(source, R.id.tv_today_award_type, "field 'mTvTodayAwardType'");
        target.mTvTodayAwardType = finder.castView(view, R.id.tv_today_award_type, "field 'mTvTodayAwardType'");
    }

    @Override
    public void unbind(T target) {
        target.mTvSignDetailTitle = null;
        target.mTvTimeDay = null;
        target.mTvTimeHour = null;
        target.mTvTimeMinute = null;
        target.mTvTimeSecond = null;
        target.mTvSignTotalCount = null;
        target.mTvTodayAward = null;
        target.mTvTodayAwardType = null;
    }
}

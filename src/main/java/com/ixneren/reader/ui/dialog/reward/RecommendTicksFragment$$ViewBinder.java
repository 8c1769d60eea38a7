package com.ixneren.reader.ui.dialog.reward;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

public class RecommendTicksFragment$$ViewBinder<T extends RecommendTicksFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
        target.ll_empty = view;
        view = finder.findRequiredView(source, R.id.tv_ticks_number, "field 'tv_ticks_number'");
        target.tv_ticks_number = finder.castView(view, R.id.tv_ticks_number, "field 'tv_ticks_number'");
        view = finder.findRequiredView(source, R.id.tv_recommend_help, "field 'tv_recommend_help'");
        target.tv_recommend_help = finder.castView(view, R.id.tv_recommend_help, "field 'tv_recommend_help'");
        view = finder.findRequiredView(source, R.id.tv_use, "field 'tv_use'");
        target.tv_use = finder.castView(view, R.id.tv_use, "field 'tv_use'");
        view = finder.findRequiredView(source, R.id.ll_recommend_rank, "field 'mLlRecommendTicketTitle'");
        target.mLlRecommendTicketTitle = view;
        view = finder.findRequiredView(source, R.id.tv_week_count, "field 'tv_week_count'");
        target.tv_week_count = finder.castView(view, R.id.tv_week_count, "field 'tv_week_count'");
        view = finder.findRequiredView(source, R.id.tv_week_rank, "field 'tv_week_rank'");
        target.tv_week_rank = finder.castView(view, R.id.tv_week_rank, "field 'tv_week_rank'");
        view = finder.findRequiredView(source, R.id.tv_help, "field 'tv_help'");
        target.tv_help = view;
        view = finder.findRequiredView(source, R.id.tv_recommend_tip, "field 'tv_recommend_tip'");
        target.tv_recommend_tip = finder.castView(view, R.id.tv_recommend_tip, "field 'tv_recommend_tip'");
        view = finder.findRequiredView(source, R.id.id_recommend_count_title, "field 'tvRecommendCountTitle'");
        target.tvRecommendCountTitle = finder.castView(view, R.id.id_recommend_count_title, "field 'tvRecommendCountTitle'");
        view = finder.findRequiredView(source, R.id.id_recommend_rank_title, "field 'tvRecommendRankTitle'");
        target.tvRecommendRankTitle = finder.castView(view, R.id.id_recommend_rank_title, "field 'tvRecommendRankTitle'");
    }

    @Override
    public void unbind(T target) {
        target.radioGroup = null;
        target.ll_empty = null;
        target.tv_ticks_number = null;
        target.tv_recommend_help = null;
        target.tv_use = null;
        target.mLlRecommendTicketTitle = null;
        target.tv_week_count = null;
        target.tv_week_rank = null;
        target.tv_help = null;
        target.tv_recommend_tip = null;
        target.tvRecommendCountTitle = null;
        target.tvRecommendRankTitle = null;
    }
}

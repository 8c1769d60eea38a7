/*
 * Connects a book detail header holder to its views. bind looks up sixteen ids in source and
 * stores each view in the matching field of target, and unbind sets the same sixteen fields back
 * to null. bind must run before the holder reads any of these fields. After unbind they hold null
 * again.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import com.ixneren.reader.R;

public class BookDetailRecyclerViewAdapter$DetailHeader0Holder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.DetailHeader0Holder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if source has no view with this id, and its message quotes the
        // field description passed as the last argument. Every id below must therefore exist in
        // the inflated layout, or bind stops at the first missing one with only the earlier fields
        // assigned.
        view = finder.findRequiredView(source, R.id.book_status_tv, "field 'book_status_tv'");
        // The returned view is cast to the type of the field it is stored in, so the layout view
        // under each id must be of that class.
        target.book_status_tv = finder.castView(view, R.id.book_status_tv, "field 'book_status_tv'");
        view = finder.findRequiredView(source, R.id.tv_wordcount, "field 'tv_wordcount'");
        target.tv_wordcount = finder.castView(view, R.id.tv_wordcount, "field 'tv_wordcount'");
        view = finder.findRequiredView(source, R.id.tv_reader_number, "field 'tv_reader_number'");
        target.tv_reader_number = finder.castView(view, R.id.tv_reader_number, "field 'tv_reader_number'");
        view = finder.findRequiredView(source, R.id.tv_reward_number, "field 'tv_reward_number'");
        target.tv_reward_number = finder.castView(view, R.id.tv_reward_number, "field 'tv_reward_number'");
        view = finder.findRequiredView(source, R.id.tv_recommend_number, "field 'tv_recommend_number'");
        target.tv_recommend_number = finder.castView(view, R.id.tv_recommend_number, "field 'tv_recommend_number'");
        // The four numbered ids pair in order with the read, reward, recommend and collect fields,
        // so any renumbering in the layout has to keep this pairing.
        view = finder.findRequiredView(source, R.id.tv_wan_1, "field 'mTvReadNumW'");
        target.mTvReadNumW = finder.castView(view, R.id.tv_wan_1, "field 'mTvReadNumW'");
        view = finder.findRequiredView(source, R.id.tv_wan_2, "field 'mTvRewardNumW'");
        target.mTvRewardNumW = finder.castView(view, R.id.tv_wan_2, "field 'mTvRewardNumW'");
        view = finder.findRequiredView(source, R.id.tv_wan_3, "field 'mTvRecommendNumW'");
        target.mTvRecommendNumW = finder.castView(view, R.id.tv_wan_3, "field 'mTvRecommendNumW'");
        view = finder.findRequiredView(source, R.id.tv_wan_4, "field 'mTvCollectNumW'");
        target.mTvCollectNumW = finder.castView(view, R.id.tv_wan_4, "field 'mTvCollectNumW'");
        view = finder.findRequiredView(source, R.id.ll_reward, "field 'mLlReward'");
        target.mLlReward = finder.castView(view, R.id.ll_reward, "field 'mLlReward'");
        view = finder.findRequiredView(source, R.id.ll_recommend, "field 'mLlRecommend'");
        target.mLlRecommend = finder.castView(view, R.id.ll_recommend, "field 'mLlRecommend'");
        view = finder.findRequiredView(source, R.id.tv_detail_rank_info, "field 'mTvDetailRankInfo'");
        target.mTvDetailRankInfo = finder.castView(view, R.id.tv_detail_rank_info, "field 'mTvDetailRankInfo'");
        // Stored as a plain View without castView, so any view class under this id is accepted.
        view = finder.findRequiredView(source, R.id.rl_detail_rank_info, "field 'mRlDetailRankInfo'");
        target.mRlDetailRankInfo = view;
        view = finder.findRequiredView(source, R.id.cus_banner, "field 'bannerViewPager'");
        target.bannerViewPager = finder.castView(view, R.id.cus_banner, "field 'bannerViewPager'");
        view = finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'");
        target.tv_position = finder.castView(view, R.id.tv_position, "field 'tv_position'");
        view = finder.findRequiredView(source, R.id.fl_banner_root, "field 'fl_banner_root'");
        target.fl_banner_root = finder.castView(view, R.id.fl_banner_root, "field 'fl_banner_root'");
    }

    @Override public void unbind(T target) {
        // Clearing every field drops the holder's references to its views. This list must match
        // the fields assigned in bind, or a view stays referenced after unbinding.
        target.book_status_tv = null;
        target.tv_wordcount = null;
        target.tv_reader_number = null;
        target.tv_reward_number = null;
        target.tv_recommend_number = null;
        target.mTvReadNumW = null;
        target.mTvRewardNumW = null;
        target.mTvRecommendNumW = null;
        target.mTvCollectNumW = null;
        target.mLlReward = null;
        target.mLlRecommend = null;
        target.mTvDetailRankInfo = null;
        target.mRlDetailRankInfo = null;
        target.bannerViewPager = null;
        target.tv_position = null;
        target.fl_banner_root = null;
    }
}

/*
 * Connects the fans ranking holder to its fourteen views. bind finds each id in source and assigns
 * the view to the matching field of target, and unbind nulls the same fourteen fields. The fields
 * cover a recommend ranking and a reward ranking, each with three avatar views, a user text and a
 * ticket count, plus three container views.
 */
package com.ixneren.reader.ui.adapter;

import android.view.View;

import com.ixneren.reader.R;

public class BookDetailRecyclerViewAdapter$ItemFansRankHolder$$ViewBinder<T extends BookDetailRecyclerViewAdapter.ItemFansRankHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView throws if the id is absent from source. A layout missing any of
        // these ids makes bind fail partway, with the field description naming which one.
        view = finder.findRequiredView(source, R.id.cl_recommend, "field 'mClrecommend'");
        target.mClrecommend = finder.castView(view, R.id.cl_recommend, "field 'mClrecommend'");
        // The numeral in each avatar field follows the numeral in its id, for both the recommend
        // set and the reward set below.
        view = finder.findRequiredView(source, R.id.iv_recommend_user1, "field 'mIvRecommendUser1'");
        target.mIvRecommendUser1 = finder.castView(view, R.id.iv_recommend_user1, "field 'mIvRecommendUser1'");
        view = finder.findRequiredView(source, R.id.iv_recommend_user2, "field 'mIvRecommendUser2'");
        target.mIvRecommendUser2 = finder.castView(view, R.id.iv_recommend_user2, "field 'mIvRecommendUser2'");
        view = finder.findRequiredView(source, R.id.iv_recommend_user3, "field 'mIvRecommendUser3'");
        target.mIvRecommendUser3 = finder.castView(view, R.id.iv_recommend_user3, "field 'mIvRecommendUser3'");
        view = finder.findRequiredView(source, R.id.tv_recomend_user, "field 'mTvRecommendUser'");
        target.mTvRecommendUser = finder.castView(view, R.id.tv_recomend_user, "field 'mTvRecommendUser'");
        view = finder.findRequiredView(source, R.id.tv_reward_user, "field 'mTvRewardUser'");
        target.mTvRewardUser = finder.castView(view, R.id.tv_reward_user, "field 'mTvRewardUser'");
        // mRecommend, mReward and mFans are kept as plain View with no castView call, so their
        // fields accept whatever view class the layout uses for these ids.
        view = finder.findRequiredView(source, R.id.tv_recommend, "field 'mRecommend'");
        target.mRecommend = view;
        view = finder.findRequiredView(source, R.id.tv_reward, "field 'mReward'");
        target.mReward = view;
        view = finder.findRequiredView(source, R.id.iv_reward_user1, "field 'mIvRewardUser1'");
        target.mIvRewardUser1 = finder.castView(view, R.id.iv_reward_user1, "field 'mIvRewardUser1'");
        view = finder.findRequiredView(source, R.id.iv_reward_user2, "field 'mIvRewardUser2'");
        target.mIvRewardUser2 = finder.castView(view, R.id.iv_reward_user2, "field 'mIvRewardUser2'");
        view = finder.findRequiredView(source, R.id.iv_reward_user3, "field 'mIvRewardUser3'");
        target.mIvRewardUser3 = finder.castView(view, R.id.iv_reward_user3, "field 'mIvRewardUser3'");
        view = finder.findRequiredView(source, R.id.cl_fans, "field 'mFans'");
        target.mFans = view;
        view = finder.findRequiredView(source, R.id.tv_recommend_tickets_count, "field 'mTvRecommendTicketsCount'");
        target.mTvRecommendTicketsCount = finder.castView(view, R.id.tv_recommend_tickets_count, "field 'mTvRecommendTicketsCount'");
        view = finder.findRequiredView(source, R.id.tv_reward_tickets_count, "field 'mTvRewardTicketsCount'");
        target.mTvRewardTicketsCount = finder.castView(view, R.id.tv_reward_tickets_count, "field 'mTvRewardTicketsCount'");
    }

    @Override public void unbind(T target) {
        // Nulling mirrors bind field for field. A field added to bind but not here would keep its
        // view referenced after unbind.
        target.mClrecommend = null;
        target.mIvRecommendUser1 = null;
        target.mIvRecommendUser2 = null;
        target.mIvRecommendUser3 = null;
        target.mTvRecommendUser = null;
        target.mTvRewardUser = null;
        target.mRecommend = null;
        target.mReward = null;
        target.mIvRewardUser1 = null;
        target.mIvRewardUser2 = null;
        target.mIvRewardUser3 = null;
        target.mFans = null;
        target.mTvRecommendTicketsCount = null;
        target.mTvRewardTicketsCount = null;
    }
}

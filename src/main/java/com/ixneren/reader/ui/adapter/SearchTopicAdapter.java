/*
 * Lists topics found by a search. Each row shows the topic name, highlighted against the current
 * search text, and a second line that is either a follower and post count or a create-new-topic
 * prompt. The search text is read from the static SearchTopicActivity.mSearchText at bind time, so
 * rows reflect a change only when they are bound again.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import app.util.CacheKeyUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.model.TopicsResult;
import com.ixneren.reader.ui.activity.SearchTopicActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SearchTopicAdapter extends BaseRecyclerAdapter<TopicsResult.DataBean> {
    public SearchTopicAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(parent, R.layout.item_search_topic);
    }


    /**
     * Values for DataBean.itemType. setData treats 1 (TYPE_CREATE) as the create row and every
     * other value as an existing topic.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
        int TYPE_TYPE_NORMAL = 0;
        int TYPE_CREATE = 1;
    }

    public class ItemViewHolder extends BaseViewHolder<TopicsResult.DataBean> {

        @Bind(R.id.ll_container)
        public LinearLayout mLlContainer;

        public ItemViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(TopicsResult.DataBean topic) {
            super.setData(topic);
            SpannableStringBuilder spannableStringBuilder = null;
            // With no search text, the whole name is passed as the highlight key in place of the
            // search text.
            if (TextUtils.isEmpty(SearchTopicActivity.mSearchText)) {
                spannableStringBuilder = CacheKeyUtil.highlight(topic.name, topic.name, R.color.text_color_title);
            } else {
                spannableStringBuilder = CacheKeyUtil.highlight(topic.name, SearchTopicActivity.mSearchText, R.color.text_color_title);
            }
            holder.setText(R.id.tv_topic_name, spannableStringBuilder);

            // Both branches set the text and the color because holders are recycled between create
            // rows and topic rows; leaving out the color would keep a previous row's red or gray.
            if (topic.itemType == 1) {
                holder.setText(R.id.tv_follow_count, "创建新的话题");
                holder.setTextColor(R.id.tv_follow_count, mContext.getResources().getColor(R.color.main_red));
            } else {
                // For example, followCount 12 and threadCount 5 give "12人关注 5帖子".
                holder.setText(R.id.tv_follow_count, String.format("%s人关注 %s帖子", topic.followCount, topic.threadCount));
                holder.setTextColor(R.id.tv_follow_count, mContext.getResources().getColor(R.color.text_color_99));

            }
        }

    }
}

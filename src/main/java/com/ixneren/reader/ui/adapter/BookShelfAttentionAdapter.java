/*
 * Shows a shelf-attention feed in which every item is a Comment, and its itemType picks the row.
 * Type 91 gives a horizontal strip of suggested circles, 92 gives up to four followed circles, and
 * any other type gives a forum post row. Both special holders read a BookShelfAttention.DataBean
 * and ignore other items. While attached to a RecyclerView, the adapter listens on the default
 * EventBus: it refreshes everything on a matching NotifyDataChangedEvent and passes vote events to
 * CommentVoteUpdater.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import app.util.CommentVoteUpdater;
import app.util2.ScreenUtil;
import app.util.ViewClickUtils;
import app.util.DensityUtil;
import app.util.ImageLoader;

import com.ixneren.reader.R;
import com.ixneren.reader.model.BookShelfAttention;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.NotifyDataChangedEvent;
import com.ixneren.reader.support.VoteEvent;
import com.ixneren.reader.ui.activity.AttentionActivity;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.ForumHotActivity;
import com.ixneren.reader.ui.adapter.holder.ForumItemHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookShelfAttentionAdapter extends BaseRecyclerAdapter<Comment> {

    /**
     * Source-retained constants; these values must match the itemType set on each Comment for the
     * right holder to be created.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
        int POST = 0;
        int BS_INTEREST = 91;
        int BS_ATTEND = 92;
    }

    public BookShelfAttentionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // A null item falls back to the base adapter's type, which OnCreateViewHolder routes to
        // the forum row unless it equals 91 or 92.
        Comment comment = getItem(position);
        if (comment != null) {
            return comment.itemType;
        } else {
            return super.getViewType(position);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ItemType.BS_INTEREST:
                return new BSInterestItemHolder(parent, R.layout.layout_interested_circle);
            case ItemType.BS_ATTEND:
                return new BSCircleItemHolder(parent, R.layout.layout_my_attention_circle);
            // POST and every unrecognised type share the forum row; the adapter passes itself to
            // that holder.
            default:
                return new ForumItemHolder(parent, R.layout.item_forum, this, true);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Paired with the unregister in onDetachedFromRecyclerView, so events stop arriving once
        // the list is detached; EventBus rejects a second register of the same subscriber without
        // an unregister in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers both subscribers on the main thread, so they can notify the adapter
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyChange(NotifyDataChangedEvent event) {
        // Refreshes only when the event carries the hash code of this adapter's context, so a
        // change posted for another screen is ignored.
        if (event.mHashCode == getContext().hashCode()) {
            notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteEvent(VoteEvent event) {
        CommentVoteUpdater.updateCommentVote(this, event);
    }

    public class BSInterestItemHolder extends BaseViewHolder<Comment> {

        @Bind(R.id.interest_recyclerView)
        public RecyclerView interest_recyclerView;

        @Bind(R.id.tv_more)
        public TextView tv_more;

        @Bind(R.id.tv_empty_text)
        public TextView tv_empty_text;


        /**
         * mCircles is handed to InterestedCircleAdapter once; fillListData later changes the shown
         * circles through mAdapter's clear and addAll.
         */
        public final List<BookShelfAttention.DataBean.InterestBean> mCircles = new ArrayList<>();
        public final InterestedCircleAdapter mAdapter;

        public BSInterestItemHolder(ViewGroup parent, int id) {
            super(parent, id);
            ButterKnife.bind(this, itemView);
            ViewClickUtils.setOnViewClick(tv_more, view -> ForumHotActivity.startActivity(mContext, 0));
            mAdapter = new InterestedCircleAdapter(getContext(), mCircles);
            interest_recyclerView.setAdapter(mAdapter);
            //设置布局管理器
            interest_recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager
                    .HORIZONTAL, false));
            // The click looks up the circle in the adapter's current data at click time, so the id
            // follows the list that was last filled.
            mAdapter.setOnItemClickListener(position -> {
                ForumActivity.start(mContext, mAdapter.getRealAllData().get(position).id, 0);
            });
            // Shifts the content down by the status bar height plus 44dp; this is set once, when
            // the holder is created.
            itemView.setPadding(0, ScreenUtil.getStatusBarHeight(mContext) + DensityUtil.dp2px(mContext
                    , 44f), 0, 0);
        }


        @Override
        public void setData(Comment item) {
            super.setData(item);
            // An item that is not a DataBean leaves the holder showing whatever it showed before.
            if (!(item instanceof BookShelfAttention.DataBean)) return;
            tv_empty_text.setText("暂时没有关注圈子");
            // The fill is queued with post, so it runs later on the UI thread instead of inside
            // the current bind call.
            interest_recyclerView.post(() -> {
                fillListData(((BookShelfAttention.DataBean) item).Interest);
            });
        }


        public void fillListData(List<BookShelfAttention.DataBean.InterestBean> interest) {
            if (interest != null) {
                // Shows at most ten circles; subList is a view of the incoming list, not a copy. A
                // null list keeps the previous contents.
                List<BookShelfAttention.DataBean.InterestBean> list = interest.size() > 10 ?
                        interest.subList(0, 10) : interest;
                // Clearing first makes a rebind replace the strip instead of appending to it.
                mAdapter.clear();
                mAdapter.addAll(list);
            }
        }
    }

    public class BSCircleItemHolder extends BaseViewHolder<Comment> {

        @Bind(R.id.iv_community_header_1)
        public ImageView iv_community_header_1;
        @Bind(R.id.iv_community_header_2)
        public ImageView iv_community_header_2;
        @Bind(R.id.iv_community_header_3)
        public ImageView iv_community_header_3;
        @Bind(R.id.iv_community_header_4)
        public ImageView iv_community_header_4;

        @Bind(R.id.tv_title_1)
        public TextView tv_title_1;
        @Bind(R.id.tv_title_2)
        public TextView tv_title_2;
        @Bind(R.id.tv_title_3)
        public TextView tv_title_3;
        @Bind(R.id.tv_title_4)
        public TextView tv_title_4;

        @Bind(R.id.tv_more)
        public TextView tv_more;

        /**
         * Holds the entries from the last bind.
         */
        public List<BookShelfAttention.DataBean.FollowBean> circles = new ArrayList<>();

        public BSCircleItemHolder(ViewGroup parent, int id) {
            super(parent, id);
            ButterKnife.bind(this, itemView);
            // The more link opens AttentionActivity; it is set once here because it does not
            // depend on the bound item.
            ViewClickUtils.setOnViewClick(tv_more, view -> AttentionActivity.startActivity(mContext, 0));
            itemView.setPadding(0, ScreenUtil.getStatusBarHeight(mContext) + DensityUtil.dp2px(mContext
                    , 44f), 0, 0);
        }


        @Override
        public void setData(Comment item) {
            super.setData(item);
            if (!(item instanceof BookShelfAttention.DataBean)) return;
            BookShelfAttention.DataBean dataBean = (BookShelfAttention.DataBean) item;
            // A missing myFollow becomes an empty list, so all four slots are hidden.
            fillListData(dataBean.myFollow != null ? dataBean.myFollow
                    : new ArrayList<BookShelfAttention.DataBean.FollowBean>());
            // Each listener reads dataBean.myFollow when tapped. A slot is visible only if its
            // entry exists, and a GONE view receives no taps.
            ViewClickUtils.setOnViewClick(iv_community_header_1, view -> {
                ForumActivity.start(mContext, dataBean.myFollow.get(0).id, 0);
            });
            ViewClickUtils.setOnViewClick(iv_community_header_2, view -> {
                ForumActivity.start(mContext, dataBean.myFollow.get(1).id, 0);
            });
            ViewClickUtils.setOnViewClick(iv_community_header_3, view -> {
                ForumActivity.start(mContext, dataBean.myFollow.get(2).id, 0);
            });
            ViewClickUtils.setOnViewClick(iv_community_header_4, view -> {
                ForumActivity.start(mContext, dataBean.myFollow.get(3).id, 0);
            });
        }


        public void fillListData(List<BookShelfAttention.DataBean.FollowBean> attends) {
            if (attends != null) {
                // circles is replaced on every fill, not appended to; entries after the fourth are
                // kept there but not displayed.
                circles.clear();
                circles.addAll(attends);
                // Slot n is shown when the list has at least n entries and hidden otherwise: with
                // two follows, slots 1 and 2 show covers and titles while slots 3 and 4 are GONE.
                if (attends.size() >= 1) {
                    iv_community_header_1.setVisibility(View.VISIBLE);
                    tv_title_1.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(getContext(), attends.get(0).coverImg, R.drawable.bg_attention_default,
                            iv_community_header_1, 12, 95);
                    tv_title_1.setText(attends.get(0).title);
                }else{
                    iv_community_header_1.setVisibility(View.GONE);
                    tv_title_1.setVisibility(View.GONE);
                }
                if (attends.size() >= 2) {
                    iv_community_header_2.setVisibility(View.VISIBLE);
                    tv_title_2.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(getContext(), attends.get(1).coverImg, R.drawable.bg_attention_default,
                            iv_community_header_2, 12, 95);
                    tv_title_2.setText(attends.get(1).title);
                }else {
                    iv_community_header_2.setVisibility(View.GONE);
                    tv_title_2.setVisibility(View.GONE);
                }
                if (attends.size() >= 3) {
                    iv_community_header_3.setVisibility(View.VISIBLE);
                    tv_title_3.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(getContext(), attends.get(2)
                                    .coverImg, R.drawable.bg_attention_default,
                            iv_community_header_3, 12, 95);
                    tv_title_3.setText(attends.get(2).title);
                }else {
                    iv_community_header_3.setVisibility(View.GONE);
                    tv_title_3.setVisibility(View.GONE);
                }
                // The fourth slot follows the same rule; any entries after it never get a slot.
                if (attends.size() >= 4) {

                    iv_community_header_4.setVisibility(View.VISIBLE);
                    tv_title_4.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(getContext(), attends.get(3).coverImg, R.drawable.bg_attention_default,
                            iv_community_header_4, 12, 95);
                    tv_title_4.setText(attends.get(3).title);
                }else {
                    iv_community_header_4.setVisibility(View.GONE);
                    tv_title_4.setVisibility(View.GONE);
                }
            }
        }
    }

}

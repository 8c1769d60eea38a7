/*
 * Feeds a user's profile page from one list of Comment items, where each item's itemType selects
 * its row type. The rows are a profile header, a works row, a bookshelf row, a posts title and
 * forum post rows. The title holder records its adapter position in pagePostTitlePos, and post
 * holders created after that receive the position. While attached to a RecyclerView, the adapter
 * is registered on the default EventBus. It then redraws on change events from its own context and
 * passes vote events on to CommentVoteUpdater.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;

import app.util.CommentVoteUpdater;
import app.util.ViewClickHelper;
import app.util.StringUtils;
import app.core.common.util.UserManager;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.ChangeAttentionStateEvent;
import com.ixneren.reader.support.NotifyDataChangedEvent;
import com.ixneren.reader.support.VoteEvent;
import com.ixneren.reader.ui.adapter.holder.ForumItemHolder;
import com.ixneren.reader.view.UserHonorView;
import com.yuyh.easyadapter.glide.GlideCircleWithStokeTransform;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 个人主页数据适配器
 */

public class UserPageAdapter extends BaseRecyclerAdapter<Comment> {
    /**
     * SOURCE retention keeps these constants as compile-time ints only; getViewType returns them
     * straight from each item, so item data must carry one of these values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
        int TYPE_USER_INFO = 100;
        int TYPE_USER_WORK = 101;
        int TYPE_USER_BOOKSHELF = 102;
        /**
         * Plain forum posts use 0, so a Comment whose itemType was never set renders as a post
         * row.
         */
        int TYPE_DYNAMIC = 0;
        int TYPE_DYNAMIC_TITLE = 201;
    }

    /**
     * Stays -1 until a PostTitleHolder is bound; OnCreateViewHolder hands it on only once it is 0
     * or more.
     */
    public int pagePostTitlePos = -1;

    public UserPageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        return getItem(position).itemType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder defaultHolder = null;
        switch (viewType) {
            case ItemType.TYPE_USER_INFO:
                defaultHolder = new UserInfoHolder(parent, R.layout.item_userpage_info);
                break;
            case ItemType.TYPE_USER_WORK:
                defaultHolder = new UserBookHolder(parent, R.layout.item_userpage_works);
                break;
            case ItemType.TYPE_DYNAMIC_TITLE:
                defaultHolder = new PostTitleHolder(parent, R.layout.item_userpage_post_title);
                break;
            case ItemType.TYPE_USER_BOOKSHELF:
                defaultHolder = new UserShelfHolder(parent, R.layout.item_userpage_works);
                break;
            case ItemType.TYPE_DYNAMIC:
                defaultHolder = new ForumItemHolder(parent, R.layout.item_forum, this, false);
                // Holders are created lazily, so post holders made before the title row is bound
                // never get the position; the order of binding decides which holders see it.
                if (pagePostTitlePos >= 0) {
                    ((ForumItemHolder) defaultHolder).setPagePostTitlePos(pagePostTitlePos);
                }
                break;
            default:
                break;
        }

        return defaultHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registration is paired with the unregister in onDetachedFromRecyclerView, so events
        // reach the adapter only while a list shows it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    public class PostTitleHolder extends BaseViewHolder<Comment> {
        @Bind(R.id.tv_user_page_post_title)
        public TextView mTvUserPagePostTitle;

        public PostTitleHolder(ViewGroup parent, int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(Comment data) {
            super.setData(data);
            // Written on every bind, so the field tracks the latest position at which a title row
            // was bound.
            UserPageAdapter.this.pagePostTitlePos = getAdapterPosition();
            if (UserManager.getInstance().isLogin()) {
                // The own-posts title is used only when someone is logged in and their id equals
                // the page user's id; a null userInfo falls through to the other title.
                if (data.userInfo != null && UserManager.getInstance().getLoginUser().data.id == data.userInfo.id) {
                    mTvUserPagePostTitle.setText("我发布的动态");
                    return;
                }
            }
            mTvUserPagePostTitle.setText("他发布的动态");
        }
    }

    /**
     * 用户作品信息
     */
    public class UserBookHolder extends BaseViewHolder<Comment> {
        public BooksAdapter mAdapter;
        @Bind(R.id.tv_title)
        public TextView mTvTitle;
        @Bind(R.id.rv_user_page_works)
        public RecyclerView mRvBooks;

        public UserBookHolder(ViewGroup parent, int resource) {
            super(parent, resource);
            ButterKnife.bind(this, itemView);
            // Each holder owns its own horizontal BooksAdapter, built once here and refilled in
            // setData when the holder is reused.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvBooks.setLayoutManager(manager);
            mAdapter = new BooksAdapter(mContext);
            mRvBooks.setAdapter(mAdapter);
        }

        @Override
        public void setData(Comment data) {
            super.setData(data);
            // data.title is used as a format string with the list size as its only argument; for a
            // title "Works %d" and 3 books, the text reads "Works 3".
            mTvTitle.setText(String.format(data.title, data.books.size()));
            mAdapter.setData(data.books);
        }
    }

    public class UserShelfHolder extends BaseViewHolder<Comment> {

        public BooksAdapter mAdapter;
        @Bind(R.id.tv_title)
        public TextView mTvTitle;
        @Bind(R.id.rv_user_page_works)
        public RecyclerView mRvBooks;

        public UserShelfHolder(ViewGroup parent, int resource) {
            super(parent, resource);
            ButterKnife.bind(this, itemView);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRvBooks.setLayoutManager(manager);
            mAdapter = new BooksAdapter(mContext);
            mRvBooks.setAdapter(mAdapter);
        }

        @Override
        public void setData(Comment data) {
            super.setData(data);
            // Same formatting as the works row, but counted from data.shelf; a null shelf list
            // would fail on size().
            mTvTitle.setText(String.format(data.title, data.shelf.size()));
            mAdapter.setData(data.shelf);
        }
    }

    /**
     * 用户信息
     */
    public class UserInfoHolder extends BaseViewHolder<Comment> {
        @Bind(R.id.iv_user_avatar)
        public ImageView mIvAvatar;

        @Bind(R.id.tv_attention_number)
        public TextView mTvAttentionCount;
        @Bind(R.id.tv_follower_count)
        public TextView mTvFansNum;

        @Bind(R.id.tv_attention_state)
        public ImageView mTvAttentionState;
        @Bind(R.id.tv_user_name)
        public UserHonorView mTvUserName;

        @Bind(R.id.tv_user_intro)
        public TextView mTvUserInfo;
        @Bind(R.id.ids_invisible)
        public Group mVGroup;

        /**
         * Holds the follow state shown for the current item, so the click handler can derive the
         * next state without reading the item again.
         */
        public int mCurrentAttentionState;

        public UserInfoHolder(ViewGroup parent, int resource) {
            super(parent, resource);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Returns true only when a user is logged in and the logged-in user's id matches userId.
         */
        private boolean isUserOwnPage(long userId) {
            if (UserManager.getInstance().isLogin()) {
                if (UserManager.getInstance().getLoginUser().data.id == userId) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void setData(Comment data) {
            super.setData(data);
            // A missing userInfo counts as 0, which shows the add-follow icon; any non-zero
            // focusTa shows the followed icon.
            mCurrentAttentionState = data.userInfo == null ? 0 : data.userInfo.focusTa;
            if (mCurrentAttentionState == 0) {
                mTvAttentionState.setImageResource(R.drawable.ic_add_attention);
            } else {
                mTvAttentionState.setImageResource(R.drawable.ic_attentioned);
            }

            // An empty or missing intro leaves the text view as it was.
            if (data.userInfo != null && !TextUtils.isEmpty(data.userInfo.info)) {
                mTvUserInfo.setText(data.userInfo.info);
            }
            mTvUserName.setUserInfo(data.userInfo);
            if (data.userInfo != null && isUserOwnPage(data.userInfo.id)) {
                mTvAttentionState.setVisibility(View.GONE);
            }
            mVGroup.setVisibility(View.GONE);
            mTvAttentionState.setVisibility(View.GONE);
            ViewClickHelper.setClickListener(mTvAttentionState, v -> {
                // Toggles the state, 0 to 1 and anything else to 0. It only posts the new value in
                // a ChangeAttentionStateEvent; this holder does not update mCurrentAttentionState
                // itself.
                int state = mCurrentAttentionState == 0 ? 1 : 0;
                EventBus.getDefault().post(new ChangeAttentionStateEvent(state));
            });
            // The avatar and counts below need userInfo, so binding stops here when it is null.
            if (data.userInfo == null) {
                return;
            }
            // Loads the avatar with a placeholder and a circle transform built with the arguments
            // 1 and the white color resource.
            Glide.with(mContext).load(data.userInfo.avatarUrl)
                    .placeholder(R.drawable.profile_default_avatar)
                    .transform(new GlideCircleWithStokeTransform(mContext, 1, mContext.getResources().getColor(R.color.white))).into(mIvAvatar);

            // The follow and follower counts go through StringUtils.formatCount before display.
            mTvAttentionCount.setText(StringUtils.formatCount(data.userInfo.follow));
            mTvFansNum.setText(StringUtils.formatCount(data.userInfo.followed));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyChange(NotifyDataChangedEvent event) {
        // Comparing the event's hash code with this adapter's context hash limits the full refresh
        // to the adapter belonging to that context.
        if (event.mHashCode == getContext().hashCode()) {
            notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteEvent(VoteEvent event) {
        // Vote changes are handled by CommentVoteUpdater, which receives this adapter together
        // with the event.
        CommentVoteUpdater.updateCommentVote(this, event);
    }
}

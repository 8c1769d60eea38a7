/*
 * Shows a paged list of posts for one topic, identified by an id and a type from the fragment
 * arguments, and lets the user re-sort or re-type it. Refresh and load-more both call the
 * presenter with the current id, type, start and order, and the presenter answers through
 * showTopicListInfo or showError. EventBus events change the type or order and then trigger a
 * refresh. Events carrying a context hash code are ignored unless it matches this fragment's
 * context. Vertical scroll deltas are forwarded to an optional callback.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.widget.PopupWindow;

import app.core.base.ui.popup.FilterPopupWindow;
import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ForumPostData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.FilterItem;
import com.ixneren.reader.support.ChangeForumFilterValueEvent;
import com.ixneren.reader.support.HotTypeChooseEvent;
import com.ixneren.reader.support.ShowForumFilterEvent;
import com.ixneren.reader.ui.TopicPostAdapter;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.activity.TopicDetailActivity;
import com.ixneren.reader.ui.contract.TopicFragmentContract;
import com.ixneren.reader.ui.presenter.TopicFragmentPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicDetailFragment extends BaseRVFragment<TopicFragmentPresenter, Comment> implements TopicFragmentContract.View {


    public static final String ID = "id";
    public static final String TYPE = "type";
    /**
     * Placeholder only: initDatas overwrites it from the arguments before any request is made.
     */
    public long mId = 10;
    public int mType;
    /**
     * Holds the second half of an "order,<field>" filter value, so it always names a sort field
     * such as "createTime".
     */
    public String mOrder = "createTime";

    /**
     * Use this factory: initDatas reads both values back from these arguments.
     */
    public static TopicDetailFragment instance(long id, int type) {
        TopicDetailFragment topicFragment = new TopicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ID, id);
        bundle.putInt(TYPE, type);
        topicFragment.setArguments(bundle);
        return topicFragment;
    }


    @Override
    public int getLayoutResId() {
        return R.layout.layout_easy_recyclerview_transparent;
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }


    /**
     * Set true by onRefresh and false by onLoadMore, so it tells which kind of request produced
     * the latest result.
     */
    public boolean mIsRefresh = true;
    public FilterPopupWindow popupWindow;

    @Override
    public void configViews() {
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mScrollChangedCallBack != null) {
                    mScrollChangedCallBack.onScrollChanged(dy);
                }
            }
        });
    }

    @Override
    public void initDatas() {
        Bundle arguments = getArguments();
        // Precondition: the arguments Bundle from instance() must be present, because a null
        // getArguments() would throw here.
        mId = arguments.getLong(ID);
        mType = arguments.getInt(TYPE);
        initAdapter(TopicPostAdapter.class, false, true);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy keep the subscriber alive for the
        // fragment's whole lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Lazy first load: data is requested only when the fragment becomes visible with an empty
        // adapter, and later visibility changes keep the loaded list.
        if (isVisible && mAdapter.getCount() == 0) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotTypeChanged(HotTypeChooseEvent event) {
        // The type is stored even when the event is for another tab, so this fragment's next
        // refresh or load-more uses it. Only tab 0 refreshes at once.
        mType = event.mType;

        if (event.mTabIndex != 0) {
            return;
        }
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFilter(ShowForumFilterEvent event) {
        // Context hash codes are compared so that only the filter request raised by this
        // fragment's own host is handled.
        if (event.hashCode != mContext.hashCode()) {
            return;
        }
        // The popup is built once. The category id is set only at creation, so later events'
        // mCategoryId values are not applied.
        if (popupWindow == null) {
            SparseArray<FilterItem> items = new SparseArray<>();
            items.put(0, new FilterItem("最近", "order,createTime"));
            items.put(3, new FilterItem("热评", "order,replyCount"));
            items.put(2, new FilterItem("点赞", "order,praiseCount"));
            items.put(1, new FilterItem("综合", "order,score"));
            // Sparse keys 0 to 3 give the item positions, and each value is "order,<field>" so
            // onChangeFilterValue can parse it.
            popupWindow = new FilterPopupWindow(mContext, items, 0);
            popupWindow.setCategoryId(event.mCategoryId);
        }
        if (mContext instanceof TopicDetailActivity) {
            final TopicDetailActivity forumActivity = (TopicDetailActivity)mContext;
            FilterPopupWindow.show(popupWindow, forumActivity.getSpinner());
            // The listener is reset on every show. It lets the activity react when the popup
            // closes.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    forumActivity.forumFilterDismiss();
                }
            });

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeFilterValue(ChangeForumFilterValueEvent event) {
        if (event.hashCode != mContext.hashCode()) {
            return;
        }

        String filter = event.mFilter;
        if (filter != null) {
            // Example: "order,replyCount" splits into ["order", "replyCount"], so mOrder becomes
            // "replyCount". With "type,3", mType becomes 3. Any other prefix changes nothing but
            // still refreshes.
            String[] strings = filter.split(",");
            if (strings[0].equals("type")) {
                mType = Integer.valueOf(strings[1]);
            } else if (strings[0].equals("order")) {
                mOrder = strings[1];
            }
            onRefresh();
            if (mScrollChangedCallBack != null) {
                // A dy of -100 goes to the same callback onScrolled feeds, so listeners handle it
                // like an upward scroll.
                mScrollChangedCallBack.onScrollChanged(-100);
            }
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }


    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mIsRefresh = false;
        // start is used as the base class left it after super.onLoadMore().
        mPresenter.getTopicPostList(mId, mType, start, mOrder);
    }

    @Override
    public void onRefresh() {
        mIsRefresh = true;
        // Resets to the first page unless the event delegate reports STATUS_ERROR. In that case the current
        // start is requested again.
        if (mAdapter.getEventDelegate().getStatus() != BaseRecyclerAdapter.STATUS_ERROR) {
            start = 1;
        }
        mPresenter.getTopicPostList(mId, mType, start, mOrder);
    }

    @Override
    public void onItemClick(int position) {
        // Items with type 0 do not open anything. The others open post detail with their id and
        // groupId.
        if (mAdapter.getItem(position).type != 0) {
            PostDetailActivity.startActivity(mContext, mAdapter.getItem(position).id, mAdapter.getItem(position).groupId);
        }
    }

    @Override
    public void showTopicListInfo(ForumPostData forumList) {
        // A short page ends paging. For example, if limit is 20 and 12 posts arrive, stopMore is
        // called before the 12 are added. A null list also ends paging.
        if (forumList.data == null || forumList.data.size() < limit) {
            mAdapter.stopMore();
        }
        addData(forumList.data);
    }

    @Override
    public void showError(Exception ex) {
        loaddingError();
    }

    public interface ScrollChangedCallBack {
        void onScrollChanged(int dy);
    }

    /**
     * The field type is ForumPostFragment's callback interface, not the one declared just above.
     */
    public ForumPostFragment.ScrollChangedCallBack mScrollChangedCallBack;

    public void setScrollChangedCallBack(ForumPostFragment.ScrollChangedCallBack scrollChangedCallBack) {
        mScrollChangedCallBack = scrollChangedCallBack;
    }

}

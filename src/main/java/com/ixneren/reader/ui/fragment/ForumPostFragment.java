/*
 * Shows a paged list of forum posts in a recycler view, with an optional rotating notice header,
 * and handles filtering, opening posts and writing chapter comments. The two factory methods store
 * arguments in a Bundle, and initDatas copies them into fields, requests the user's comment status
 * and sets up the adapter and empty views. onRefresh and onLoadMore rebuild mParams through
 * getData and hand it to the presenter, which answers through showForumInfo, showError, complete,
 * showUserCommentStatus and commentSuccess. EventBus handlers, registered in onCreate and
 * unregistered in onDestroy, change type or order and refresh, patch one post in place, or open
 * the filter popup.
 */
package com.ixneren.reader.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.check.BindPhoneChecker;
import app.check.LoginCheck;
import app.core.base.ui.popup.FilterPopupWindow;
import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.util.ActivityStack;
import app.util.DiffHelper;
import app.util.DialogUtils;
import app.util.RequestHelper;
import app.util.SnackbarUtil;
import app.util.UiUtils;
import common.core.action.chain.ActionChecker;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.ForumPostData;
import com.ixneren.reader.model.UserCommentStatusData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.FilterItem;
import com.ixneren.reader.support.ChangeForumFilterValueEvent;
import com.ixneren.reader.support.HotTypeChooseEvent;
import com.ixneren.reader.support.ReaderReloadEvent;
import com.ixneren.reader.support.RefreshForumEvent;
import com.ixneren.reader.support.ShowForumFilterEvent;
import com.ixneren.reader.ui.activity.ChapterCommentActivity;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.adapter.ForumPostAdapter;
import com.ixneren.reader.ui.contract.ForumFragmentContract;
import com.ixneren.reader.ui.presenter.ForumFragmentPresenter;
import com.ixneren.reader.view.CommentInputDialog;
import com.ixneren.reader.view.VerticalNotice;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumPostFragment extends BaseRVFragment<ForumFragmentPresenter, Comment> implements ForumFragmentContract.View {

    /**
     * Page size: showForumInfo stops load-more when a page holds fewer posts, so 19 posts end
     * paging while 20 keep it going.
     */
    public static final int NUM = 20;

    public FilterPopupWindow popupWindow;

    /**
     * Bundle keys. Each factory fills only some of them, so initDatas reads the others as 0, null
     * or false.
     */
    public static final String DATA = "data";
    public static final String ID = "id";
    public static final String TYPE = "type";
    public static final String GTROUP_TYPE = "typeId";
    public static final String CATEGORY_ID = "categoryId";
    public static final String BOOK_ID = "bookId";
    public static final String CHILD_RESOURCE_ID = "childResourceId";
    public static final String ORDER = "order";
    public static final String REFRESHABLE = "refreshAble";
    /**
     * The initial 10 is always overwritten in initDatas. A fragment built by the book factory
     * reads 0 here, so getData leaves "id" out.
     */
    public long mId = 10L;

    /**
     * Notice posts for the header. NoticeHeader.setData may append a copy of the single entry to
     * this same list.
     */
    public List<Comment> mData;

    public int mCategoryId;

    /**
     * Receives the raw dy of every scroll, and -100 after a filter change.
     */
    public ScrollChangedCallBack mScrollChangedCallBack;

    public long mBookId;
    public String mChildResourceId;
    public boolean mIsRefresh = true;

    /**
     * One map reused for every request. It is cleared before each getData because getData only
     * adds keys; without the clear, an "order" from an earlier filter would stay after mOrder went
     * back to null.
     */
    public Map<String, String> mParams;

    public int mType;

    public int mTypeId;

    public boolean mRefreshAble = false;

    public String mOrder;

    /**
     * Set by showUserCommentStatus. writeChapterComment reads its isExcuse flag to decide whether
     * the user may post.
     */
    public UserCommentStatusData mUserCommentStatusData;

    /**
     * Builds a forum-wide list. No book id or child resource id is stored, and data is stored only
     * when non-null.
     */
    public static ForumPostFragment instance(long id,int type, int categoryId, ArrayList<Comment> data,int typeId) {
        ForumPostFragment fragment = new ForumPostFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ID, id);
        bundle.putInt(CATEGORY_ID, categoryId);
        bundle.putInt(TYPE, type);
        bundle.putInt(GTROUP_TYPE, typeId);
        if (data != null) {
            bundle.putSerializable(DATA, data);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a list for one book. No forum id, category or type id is stored, so those fields read
     * 0 in initDatas.
     */
    public static ForumPostFragment instance(long bookId, String childResourceId, int type, boolean refreshAble) {
        ForumPostFragment fragment = new ForumPostFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(BOOK_ID, bookId);
        bundle.putString(CHILD_RESOURCE_ID, childResourceId);
        bundle.putInt(TYPE, type);
        bundle.putBoolean(REFRESHABLE, refreshAble);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void configViews() {

        mParams = new HashMap<>();
        // initNotice dereferences mAdapter, so this relies on initDatas having already called
        // initAdapter. mParams is created just above and must exist before any getData call.
        initNotice();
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
        Bundle bundle = getArguments();
        mId = bundle.getLong(ID);
        mType = bundle.getInt(TYPE);
        mTypeId = bundle.getInt(GTROUP_TYPE);
        mCategoryId = bundle.getInt(CATEGORY_ID);
        mBookId = bundle.getLong(BOOK_ID);
        mChildResourceId = bundle.getString(CHILD_RESOURCE_ID);
        mRefreshAble = bundle.getBoolean(REFRESHABLE);
        // The status request always sends "0" for groupId and threadId with the book id, which is
        // 0 for forum-wide fragments.
        Map<String,Object> params = new HashMap<>();
        params.put("groupId","0");
        params.put("bookId",mBookId);
        params.put("threadId","0");
        mPresenter.getUserCommentStatus(params);
        initAdapter(ForumPostAdapter.class, mRefreshAble, true);
        // Two separate inflations are needed because one View can have only one parent: one goes
        // to the adapter as its zero view, the other to the recycler as its empty view.
        ViewGroup emptyView1 = (ViewGroup) View.inflate(mContext, R.layout.common_empty_view_nobook, null);
        TextView tv1 = (TextView) emptyView1.findViewById(R.id.tv_empty_text);
        tv1.setText("暂无信息");
        mAdapter.setZeroView(emptyView1);

        ViewGroup emptyView2 = (ViewGroup) View.inflate(mContext, R.layout.common_empty_view_nobook, null);
        TextView tv2 = (TextView) emptyView2.findViewById(R.id.tv_empty_text);
        tv2.setText("暂无信息");
        mRecyclerView.setEmptyView(emptyView2);
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The listener removes itself first so the resize runs only once. The removal
                // method was renamed at API 16, hence the branch.
                if (Build.VERSION.SDK_INT >= 16) {
                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                int height = mRecyclerView.getHeight();
                View emptyView = mRecyclerView.getEmptyView();
                // 空视图高度 = 列表高度-350
                ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
                // For example, a list 1200 px tall gives an empty view 850 px tall. The value is
                // raw pixels, not dp.
                layoutParams.height = height-350;
                emptyView.setLayoutParams(layoutParams);

            }
        });

    }

    /**
     * Replaces the notice list and rebuilds the header so the new list is shown.
     */
    public void setNotice(List<Comment> list) {
        mData = list;
        initNotice();
    }

    /**
     * Without a header, one is added only when there are notices. With a header, it is always
     * removed and re-added, even if mData is now empty or null, in which case setData leaves the
     * new header unbound.
     */
    private void initNotice() {
        if (mAdapter.getHeaderCount() == 0) {
            if (mData != null && mData.size() > 0) {
                mAdapter.addHeader(new NoticeHeader());
                mRecyclerView.scrollToPosition(0);
            }
        } else {
            mAdapter.removeAllHeader();
            mAdapter.addHeader(new NoticeHeader());
            mRecyclerView.scrollToPosition(0);
        }
    }


    /**
     * Only positive ids and a non-empty child resource id are sent, while type, typeId and page
     * are always sent. For example, mId 5, mBookId 0 and start 2 give id=5, type, typeId and
     * page=2, with no bookId.
     */
    private void getData() {
        if (mId > 0) {
            mParams.put("id", mId + "");
        }
        if (mBookId > 0) {
            mParams.put("bookId", mBookId + "");
        }
        if (mCategoryId > 0) {
            mParams.put("categoryId", mCategoryId + "");
        }
        if (!TextUtils.isEmpty(mChildResourceId)) {
            mParams.put("childResourceId", mChildResourceId);
        }
        mParams.put("type", mType + "");
        mParams.put("typeId", mTypeId + "");
        mParams.put("page", start+"");
        if (mOrder != null) {
            mParams.put("order", mOrder);
        }
        mPresenter.getForumPostList(mParams);

    }

    @Override
    public void onRefresh() {
        mIsRefresh = true;
        // Resets paging to the first page only when the delegate status is not STATUS_ERROR; with that
        // status a refresh requests the current value of start again.
        if (mAdapter != null && mAdapter.getEventDelegate().getStatus() != BaseRecyclerAdapter.STATUS_ERROR) {
            start = 1;
        }
        if (mPresenter != null) {
            mParams.clear();
            getData();
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mIsRefresh = false;
        mParams.clear();
        getData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_easy_recyclerview_transparent;
    }

    /**
     * Every failure puts the list into its loading-error state. Only an ApiException also shows
     * its display message in a dialog.
     */
    @Override
    public void showError(Exception e) {
        dismissDialog();
        loaddingError();
        if (e instanceof ApiException) {
            String displayMessage = ((ApiException) e).getDisplayMessage();
            DialogUtils.showMutedNoticeDialog(mContext, displayMessage);
        }
    }

    @Override
    public void complete() {
        dismissDialog();
        mRecyclerView.setRefreshing(false);
    }

    /**
     * Stamps this fragment's book id on every returned post before merging them into the list with
     * a diff.
     */
    @Override
    public void showForumInfo(ForumPostData data) {
        // A page shorter than NUM posts, or with no post list, ends load-more.
        if (data.data == null || data.data.size() < NUM) {
            mAdapter.stopMore();
        }
        if (data.data != null && data.data.size() > 0) {
            for (Comment comment : data.data) {
                comment.bookId = mBookId;
            }
        }
        addData(data.data, new DiffHelper.DiffCallback<Comment>() {
            @Override
            public boolean isContentSame(Comment oldItem, Comment newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean isItemSame(Comment oldItem, Comment newItem) {
                // Rows count as the same item when their types and ids match, and as unchanged content
                // when equals holds.
                return oldItem.type == newItem.type && oldItem.id == newItem.id;
            }
        });
        // Notices replace the header only when the response carries them and the host is not a
        // ChapterCommentActivity.
        if(data.noticeThreadLists != null &&!(getSupportActivity() instanceof ChapterCommentActivity)){
            setNotice(data.noticeThreadLists);
        }
    }

    @Override
    public void showUserCommentStatus(UserCommentStatusData userCommentStatusData) {
        mUserCommentStatusData = userCommentStatusData;
    }

    public UserCommentStatusData getUserCommentStatusData() {
        return mUserCommentStatusData;
    }

    /**
     * Header row holding the rotating notice banner. The inflated view is kept so setData can
     * refill it on every bind.
     */
    public class NoticeHeader implements BaseRecyclerAdapter.HeaderItem {
        public ViewGroup headerView;

        @Override
        public View onCreateView(ViewGroup parent) {
            headerView = (ViewGroup) LayoutInflater
                    .from(mContext)
                    .inflate(R.layout.header_forum_detail_notice, parent, false);
            return headerView;
        }

        @Override
        public void onBindView(View headerView) {
            setData();
        }

        public void setData() {
            if (mData == null || headerView==null) {
                return;
            }
            VerticalNotice notice = (VerticalNotice) headerView.findViewById(R.id.vertical_banner);
            if (mData.size() > 0) {
                // 只有一条公告时复制一条，保证轮播
                if (mData.size()==1){
                    mData.add(mData.get(0));
                }
                notice.setVisibility(View.VISIBLE);
                notice.setNoticeData(mData, new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                   if (mData==null){
                       return;
                   }

                   // The position indexes mData, the list given to the banner, not the adapter.
                   Comment comment = mData.get(position);
                   PostDetailActivity.startActivity(mContext,comment.id,comment.groupId);
                    }
                });
            }


        }

    }

    /**
     * Rows of type 99 do nothing when tapped. Other rows open the post detail, passing whether
     * this list belongs to a book (mBookId > 0).
     */
    @Override
    public void onItemClick(int position) {
        if (mAdapter.getItem(position).type !=99){
            PostDetailActivity.startActivity(mContext, mAdapter.getItem(position).id, mAdapter.getItem(position).groupId,mBookId>0);
        }
    }

    public void setScrollChangedCallBack(ScrollChangedCallBack scrollChangedCallBack) {
        mScrollChangedCallBack = scrollChangedCallBack;
    }

    public interface ScrollChangedCallBack {
        void onScrollChanged(int dy);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotTypeChanged(HotTypeChooseEvent event) {
        mType = event.mType;
        if (event.mTabIndex == 0){
            onRefresh();
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible && mAdapter.getCount() == 0){
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshForumEvent(RefreshForumEvent event) {
        if (event.mComment == null){
            return;
        }
        if (ActivityStack.getInstance().getSecondActivity().equals(mContext)){
            List<Comment> dataList = mAdapter.getRealAllData();
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                long id = dataList.get(i).id;
                if (id == event.mComment.id){
                    dataList.set(i,event.mComment);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }

        }
    }


    /**
     * 切换筛选项
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeFilterValue(ChangeForumFilterValueEvent event) {
        // Ignores events from other hosts (compared by context hash code) and from other
        // categories.
        if (event.hashCode != mContext.hashCode()){
            return;
        }

        if (mCategoryId != event.mCategoryId){
            return;
        }

        // The filter is "key,value". For example, "type,1" sets mType 1 and clears the order;
        // "order,score" restores the argument type and sets order score; any other key, such as
        // "default,none", restores both.
        String[] ss;
        if (event.mFilter != null){
            ss = event.mFilter.split(",");
        }else {
            return;
        }

        if (ss[0].equals("type")){
            mType = Integer.valueOf(ss[1]);
            mOrder = null;
        }else if (ss[0].equals("order")){
            mType = getArguments().getInt(TYPE);
            mOrder = ss[1];
        }else {
            mOrder = null;
            mType = getArguments().getInt(TYPE);
        }


        onRefresh();

        if (mScrollChangedCallBack != null){
            // -100 is passed as a synthetic upward scroll to the callback after the list reloads.
            mScrollChangedCallBack.onScrollChanged(-100);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowFilter(ShowForumFilterEvent event) {

        if (event.hashCode != this.mContext.hashCode()){
            return;
        }

        if (mCategoryId != event.mCategoryId) return;

        // The popup is built once and reused, keeping its selection across shows. The item values
        // match the formats parsed by onChangeFilterValue.
        if (popupWindow == null){
            SparseArray<FilterItem> data = new SparseArray<>();
            data.put(0,new FilterItem("默认排序", "default,none"));
            data.put(1,new FilterItem("综合排序", "order,score"));
            data.put(2,new FilterItem("只看精选", "type,1"));
            data.put(3,new FilterItem("只看作家", "type,6"));
            popupWindow = new FilterPopupWindow(mContext,data,0);
            popupWindow.setCategoryId(event.mCategoryId);
        }


        // The popup is shown only inside a ForumActivity, anchored to its spinner. The dismiss
        // listener is set again on each show and tells the activity the filter closed.
        if (mContext instanceof ForumActivity){
            final ForumActivity forumActivity = (ForumActivity) mContext;
            FilterPopupWindow.show(popupWindow,forumActivity.getSpinner());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    forumActivity.forumFilterDismiss();
                }
            });
        }


    }



    public void writeChapterComment(String chapterName){
        // A status with isExcuse "1" only shows the muted message. Otherwise the input dialog is
        // handed to RequestHelper together with a login check and a phone-binding check.
        if (mUserCommentStatusData!=null && mUserCommentStatusData.data!=null && "1".equals(mUserCommentStatusData.data.isExcuse)) {
            DialogUtils.showMutedNoticeDialog(mContext,mUserCommentStatusData.data.msg);
        }else {
            RequestHelper.requestWithInterceptors(mContext, () -> {
                DialogUtils.showCommentInputDialog(getActivity(),null, chapterName, new CommentInputDialog.OnCommentResultListener() {
                    @Override
                    public boolean onCommentSubmit(String commentContent) {
                        // Returning true after handing the text to the presenter tells the dialog
                        // the submission was accepted.
                        mPresenter.writeChapterPostRequest(commentContent);
                        return true;
                    }

                    @Override
                    public void OnEmotionSelected(String name) {

                    }
                }, 100);
                SensorsDataAutoTrackHelper.trackTabHost(chapterName);
            }, new ActionChecker[]{new LoginCheck(mContext, 3), new BindPhoneChecker(mContext, "根据相关网络安全条例，发布评论需绑定你的手机号")});
        }

    }

    @Override
    public void commentSuccess() {
        hideDialog();
        UiUtils.clearClipboard(mContext);
        SnackbarUtil.showSnackbarOnCurrentActivity("发表成功");
        EventBus.getDefault().post(new ReaderReloadEvent());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration covers the whole onCreate to onDestroy span, so the handlers above also
        // receive events while the fragment is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

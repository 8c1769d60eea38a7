/*
 * Shows one paged list of the user's follows or collections, the kind chosen by the "type"
 * argument (user, topic, group or book list), with results delivered from the presenter through
 * the AttentionContract.View callbacks. Loading is lazy: the first fetch happens once the fragment
 * is both resumed and visible to the user. EventBus refresh events only set mNeedRefresh, so the
 * reload waits for the next onResume. An AttentionActionEvent for this type sends collect or
 * addAttention, and the matching callback removes the row at the event's position.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import app.util.ViewClickHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.AttentionResult;
import com.ixneren.reader.support.AttentionActionEvent;
import com.ixneren.reader.support.AttentionPageRefreshEvent;
import com.ixneren.reader.support.RefreshBookShelfAttentionEvent;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.activity.TopicDetailActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.ui.adapter.AttentionAdapter;
import com.ixneren.reader.ui.contract.AttentionContract;
import com.ixneren.reader.ui.presenter.AttentionPresenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 关注、收藏页面
 */

public class AttentionFragment extends BaseRVFragment<AttentionPresenter, AttentionResult.DataBean> implements AttentionContract.View {

    /**
     * Filled by appComponent.inject in setupActivityComponent and attached to this view in
     * initDatas.
     */
    @Inject
    public AttentionPresenter mPresenter;

    /**
     * Read from the arguments in initDatas; compared against event types and the AttentionType
     * strings.
     */
    public String mAttentionType;
    /**
     * Page size for every getUserAttention request.
     */
    public static final int NUM = 20;
    @Bind(R.id.bt_more)
    public TextView bt_more;


    public static final String ATTENTION_TYPE = "type";
    public static final String ATTENTION_FORMAT = "    点击%s右上角“关注”\n%s";
    public boolean mIsRefresh = true;

    /**
     * Set by the refresh events, acted on in onResume, and cleared when a result arrives.
     */
    public boolean mNeedRefresh =false;

    /**
     * Becomes true after the first result and stops the visibility and resume hooks from fetching
     * again.
     */
    public boolean mLoaded = false;

    /**
     * Default target for the more button; showUserAttention replaces it with the server's kpath on
     * the book-list page.
     */
    public String mMoreBookListKPath = "kpath://forum/?typeId=5&groupId=2499144&categoryId=75";

    /**
     * The type travels in the arguments Bundle, which the fragment keeps across recreation.
     */
    public static AttentionFragment instance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(ATTENTION_TYPE, type);

        AttentionFragment fragment = new AttentionFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshBookShelfAttentionEvent event) {
        mNeedRefresh = true;
    }

    //定义固定刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(AttentionPageRefreshEvent event) {
        // Only the instance whose type matches the event is marked stale.
        if(!TextUtils.isEmpty(event.type) && event.type.equals(mAttentionType)){
            mNeedRefresh = true;
        }
    }


    @Override
    public ArrayMap<String, String> getPageInfo() {
        ArrayMap<String, String> info = new ArrayMap<>();
        if (AttentionType.TYPE_GROUP.equals(mAttentionType)){
            info.put("page_id","94");
            info.put("page_name","关注/收藏-圈子");
        }else if (AttentionType.TYPE_USER.equals(mAttentionType)) {
            info.put("page_id","95");
            info.put("page_name","关注/收藏-用户");
        }else if (AttentionType.TYPE_TOPIC.equals(mAttentionType)) {
            info.put("page_id","96");
            info.put("page_name","关注/收藏-话题");
        }else if(AttentionType.TYPE_BOOK_LIST.equals(mAttentionType)) {
            info.put("page_id","97");
            info.put("page_name","关注/收藏-书单");
        }
        return info;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed() && getUserVisibleHint()) {
            if (!mLoaded) {
                onRefresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mNeedRefresh || (!mLoaded && getUserVisibleHint())) {
            onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addAttention(AttentionActionEvent event) {
        if(!mAttentionType.equals(event.type)){
            return;
        }
        if ("list".equals(event.type)){
            showDialog();
            mPresenter.collect(event.groupId, event.threadId, event.state, event.position);
        } else if (event.id > 0) {
            showDialog();
            mPresenter.addAttention(mAttentionType, event.id, event.state, event.position);
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            traceData();
        }
    }

    public void traceData(){
        tracePageShow();
    }

    /**
     * Source-retention annotation whose constants are the type strings sent in the arguments and
     * events.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AttentionType {
        String TYPE_USER = "user";
        String TYPE_TOPIC = "topic";
        String TYPE_GROUP = "group";
        String TYPE_BOOK_LIST = "list";
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mAttentionType = getArguments().getString(ATTENTION_TYPE);
        initAdapter(AttentionAdapter.class, true, true);
    }


    @Override
    public void configViews() {
        TextView tvEmptyText = (TextView) mRecyclerView.getEmptyView().findViewById(R.id.tv_empty_text);
        tvEmptyText.setText("暂时没有关注与收藏");
        // The more button appears only on the book-list page.
        bt_more.setVisibility(AttentionType.TYPE_BOOK_LIST.equals(mAttentionType) ? View.VISIBLE :View.GONE);

        // The lambda reads mMoreBookListKPath at click time, so a kpath received later is used.
        ViewClickHelper.click(bt_more, o -> TypeParse.parseTarget(getSupportActivity(), mMoreBookListKPath));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_attention;
    }

    @Override
    public void onItemClick(int position) {
        switch (mAttentionType) {//group topic user list
            case AttentionType.TYPE_GROUP:
                ForumActivity.start(mContext, mAdapter.getItem(position).id, mAdapter.getItem(position).typeId, mAdapter.getItem(position).id);
                break;
            case AttentionType.TYPE_TOPIC:
                TopicDetailActivity.startActivity(mContext, mAdapter.getItem(position).id);
                break;
            case AttentionType.TYPE_USER:
                UserPageActivity.startActivity(mContext, mAdapter.getItem(position).userInfo.id);
                break;
            case AttentionType.TYPE_BOOK_LIST:
                if(mAdapter.getItem(position).collectionItem != null){
                    PostDetailActivity.startActivity(getSupportActivity(), mAdapter.getItem(position).collectionItem.id,
                            mAdapter.getItem(position).collectionItem.groupId);
                }

                break;
        }
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        mIsRefresh = true;
        mPresenter.getUserAttention(mAttentionType, start, NUM);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getUserAttention(mAttentionType, start, NUM);
    }

    @Override
    public void showUserAttention(AttentionResult result) {
        mLoaded = true;
        mNeedRefresh=false;
        if (mIsRefresh) {
            mIsRefresh = false;
        }
        // Hands the page to BaseRVFragment's addData.
        addData(result.data);
        //仅仅在书单页下获取
        if("list".equals(mAttentionType) && !TextUtils.isEmpty(result.kpath)){
            mMoreBookListKPath = result.kpath;
        }
    }

    @Override
    public void showAddAttentionResult(AddAttentionResult result, int position) {
        hideDialog();
        mAdapter.getRealAllData().remove(position);
        mAdapter.notifyItemRemoved(position + mAdapter.getHeaderCount());
        if (mAdapter.getRealAllData().size() == 0) {
            mRecyclerView.showEmpty();
        }
    }

    @Override
    public void collectSuccess(int code, int position) {
      hideDialog();
      // A row is removed only for code 0 and a position still inside the data.
      if (code==0 && mAdapter.getRealAllData().size()>position ) {
            mAdapter.getRealAllData().remove(position);
            mAdapter.notifyItemRemoved(position + mAdapter.getHeaderCount());
            if (mAdapter.getRealAllData().size() == 0) {
                mRecyclerView.showEmpty();
            }
      }
    }

    @Override
    public void showError(Exception e) {
        loaddingError();
        hideDialog();
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
        hideDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
           EventBus.getDefault().unregister(this);

    }
}

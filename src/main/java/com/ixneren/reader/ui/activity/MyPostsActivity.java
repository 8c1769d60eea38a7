package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.DeletePostEvent;
import com.ixneren.reader.ui.adapter.CommunityAdapter;
import com.ixneren.reader.ui.fragment.module.contract.MyPostsContract;
import com.ixneren.reader.ui.fragment.module.presenter.MyPostsPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import javax.inject.Inject;

/**
 * The user's posts (MyPostsContract's View): the first page of them, loaded by MyPostsPresenter
 * for the type the caller gives, as forum rows, which on this screen carry a delete button
 * (DeletePostEvent); a post opens its detail page.
 */
public class MyPostsActivity extends BaseActivity implements MyPostsContract.View {

    @Inject
    public MyPostsPresenter mPresenter;
    public CommunityAdapter mAdapter;
    public int mType;

    public static void startActivity(Context context, Object type) {
        Intent intent = new Intent(context, MyPostsActivity.class);
        intent.putExtra("type", String.valueOf(type));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_posts;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        try {
            mType = Integer.parseInt(getIntent().getStringExtra("type"));
        } catch (RuntimeException e) {
            mType = 0;
        }
    }

    @Override
    public void configViews() {
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_my_posts);
        list.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommunityAdapter(this);
        mAdapter.setOnItemClickListener(position -> PostDetailActivity.startActivity(mContext,
                mAdapter.getItem(position).id, mAdapter.getItem(position).groupId));
        list.setAdapter(mAdapter);
        mPresenter.getMyPostList(0, mType, 1, false);
    }

    @Override
    public void showPostListResult(List<Comment> data, boolean loadMore) {
        if (!loadMore) mAdapter.clear();
        if (data != null) mAdapter.addAll(data);
    }

    /** A row's delete button; the base activity registers the screen on the event bus. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeletePost(DeletePostEvent event) {
        if (event.hashCode == mAdapter.hashCode()) {
            mPresenter.delete(event.id, event.groupId, event.position);
        }
    }

    @Override
    public void deleteSuccess(int position) {
        mAdapter.remove(mAdapter.getItem(position));
    }

    @Override
    public void showError(Exception e) {
    }

    @Override
    public void complete() {
    }

    @Override
    public void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}

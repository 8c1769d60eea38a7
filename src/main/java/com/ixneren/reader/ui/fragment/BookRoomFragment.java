/*
 * Shows the bookroom category list in a vertical recycler with pull-to-refresh; the class is
 * marked deprecated. configViews wires the refresh listener, schedules the spinner and fires the
 * first request, and the presenter replies through showBookRoomList, complete or showError. The
 * isLoadFinish flag shared by these callbacks keeps the delayed spinner from appearing once the
 * load has already ended.
 */
package com.ixneren.reader.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CategoryList;
import com.ixneren.reader.ui.activity.BookRoomTwoLevelActivity;
import com.ixneren.reader.ui.adapter.BookRoomRecyclerViewAdapter;
import com.ixneren.reader.ui.contract.BookRoomContract;
import com.ixneren.reader.ui.presenter.BookRoomPresenter;
import com.ixneren.reader.view.recyclerview.swipe.IxnerenSwipeRefreshLayout;

import javax.inject.Inject;

@Deprecated
public class BookRoomFragment extends BaseFragment implements BookRoomContract.View {

    /**
     * 标记
     */
    public static final String TAG = BookRoomFragment.class.getSimpleName();
    /**
     * Injected in setupActivityComponent, attached in attachView, and detached in onDestroyView
     * when it is not null.
     */
    @Inject
    public BookRoomPresenter bookRoomPresenter;
    @Bind(R.id.recyclerView)
    public RecyclerView recyclerView;
    @Bind(R.id.topbar)
    public View topbar;
    // --- 刷新模块
    @Bind(R.id.swiperefreshlayout)
    public IxnerenSwipeRefreshLayout swipeRefreshLayout;
    // 刷新 Listener
    public OnRefreshListener listener;

    public static BookRoomFragment newInstance() {
        return new BookRoomFragment();
    }

    /**
     * Opens the second-level bookroom activity from any context, with no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BookRoomTwoLevelActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void attachView() {
        bookRoomPresenter.attachView(this);
    }

    @OnClick(R.id.iv_left)
    public void closeActivity() {
        // Finishes the host only when the context is an Activity; otherwise the click does
        // nothing.
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    @Override
    public void complete() {
        // Marking the load finished stops the posted task in configViews from showing the spinner
        // afterwards.
        isLoadFinish = true;
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void configViews() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Each refresh asks the presenter for the list with an empty string argument.
        swipeRefreshLayout.setOnRefreshListener(listener = () -> {
            bookRoomPresenter.getBookRoomList("");
        });
        // The spinner is turned on in a posted task, after layout, and only if no reply has set
        // isLoadFinish by then.
        swipeRefreshLayout.post(() -> {
            if (!isLoadFinish) {
                swipeRefreshLayout.setRefreshing(true);
            }
        });

        // Starts the first load directly instead of waiting for a pull.
        listener.onRefresh();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookroom;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bookRoomPresenter != null) {
            bookRoomPresenter.detachView();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Each result replaces the adapter with a new one built from the whole list.
     */
    @Override
    public void showBookRoomList(CategoryList bookRoomList) {
        // 自定义Adapter方式
        recyclerView.setAdapter(new BookRoomRecyclerViewAdapter(mContext, bookRoomList));
    }

    @Override
    public void showError(Exception e) {
        isLoadFinish = true;
        swipeRefreshLayout.setRefreshing(false);
    }
}

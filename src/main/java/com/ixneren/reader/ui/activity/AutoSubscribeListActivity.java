/*
 * Shows the books the user has set to auto-subscribe, loads them page by page, and lets the user
 * remove one. A DelAutoSubscribeEvent stores the book in item and asks for confirmation.
 * Confirming sends the removal to the presenter, whose onSetAutoScribe callback drops the row and
 * clears the local auto-subscribe flags for that book. A header is added once, when the first
 * non-empty page arrives, and is removed when the last book is deleted. Closing the screen posts
 * RefreshSettingActivityEvent.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.util.RequestHelper;
import app.util.ActivityStack;
import app.reader.core.util.BookSubscribeHelper;
import app.util.PreferenceHelper;
import app.util.DialogUtils;
import app.util.SnackbarUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AutoSubscribeListResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.support.DelAutoSubscribeEvent;
import com.ixneren.reader.support.RefreshSettingActivityEvent;
import com.ixneren.reader.ui.adapter.AutoSubscribeListAdapter;
import com.ixneren.reader.ui.contract.AutoSubscribeListContract;
import com.ixneren.reader.ui.presenter.AutoSubscribeListPresenter;
import com.ixneren.reader.utils.Constant;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自动订阅列表界面
 */
public class AutoSubscribeListActivity extends BaseRVActivity<AutoSubscribeListResult.DataBean> implements AutoSubscribeListContract.View {

    @Inject
    public AutoSubscribeListPresenter mPresenter;
    /**
     * Book chosen for deletion; set when the delete event arrives and read again in
     * onSetAutoScribe after the presenter reports success.
     */
    public AutoSubscribeListResult.DataBean item;

    public AutoSubscribeListActivity() {
    }

    public static void startActivity(Context context) {
        // The activity is not launched directly; launching is left to the callback passed to
        // RequestHelper.request.
        RequestHelper.request(context, () -> {
                    Intent intent = new Intent(context, AutoSubscribeListActivity.class);
                    context.startActivity(intent);
                }
        );
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void configViews() {
        initAdapter(AutoSubscribeListAdapter.class, true, true);
        // The empty view's add button finishes this screen and the SettingActivity found on the
        // activity stack, then posts ChangeTabEvent(2).
        mRecyclerView.getEmptyView().findViewById(R.id.tv_add_autosubscribe).setOnClickListener((view) -> {
            ActivityStack.getInstance().getActivityByClass(AutoSubscribeListActivity.class).finish();
            ActivityStack.getInstance().getActivityByClass(SettingActivity.class).finish();
            EventBus.getDefault().post(new ChangeTabEvent(2));
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        onRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_autosubscribe_list;
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("自动订阅");
    }

    @Override
    public void onDestroy() {
        // Posted before teardown so that subscribers to RefreshSettingActivityEvent learn that
        // this screen is closing.
        EventBus.getDefault().post(new RefreshSettingActivityEvent());
        super.onDestroy();
        mPresenter.detachView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetDelAutoSubscribeEvent(DelAutoSubscribeEvent event) {
        item = event.item;
        DialogUtils.showConfirmDialog(this,
                "提示", "确定要删除本书的自动订阅?",
                "取消", (dialog, which) -> {
                    SensorsDataAutoTrackHelper.trackDialog(dialog,which);
                }, "确定", (dialog, which) -> {
                    Map<String, String> map = new HashMap<>();
                    map.put("bookIds", "" + event.item.bookId);
                    mPresenter.getSetAutoScibe(map);
                    showDialog();
                });
    }

    @Override
    public void onItemClick(int position) {
        AutoSubscribeListResult.DataBean item = mAdapter.getItem(position);
        if (item != null) {
            BookDetailActivity.startActivity(mContext, item.bookId + "", item.bookName, -1);
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // start is the paging offset inherited from BaseRVActivity and is read after the
        // base-class call has run.
        mPresenter.getAutoSubscribeList(start);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getAutoSubscribeList(start);
    }

    @Override
    public void onSetAutoScribe(BaseBean baseBean) {
        // When the header exists and the book being removed is the only row left, the header and
        // footer are removed as well, so an emptied list has no leftover header. For example, with
        // one header and one book, getCount() is 1 and both are cleared before the remove.
        if ((mAdapter.getHeaderCount() > 0) && mAdapter.getCount() == 1) {
            mAdapter.removeAllHeader();
            mAdapter.removeAllFooter();
        }
        mAdapter.remove(item);
        // Keeps local state in step with the server: the book's auto-subscribe value is set to 0,
        // and the preference keyed by Constant.H2 plus the book id is set to false.
        BookSubscribeHelper.setAutoSubscribe(item.bookId,0);
        PreferenceHelper.getInstance().putBoolean(Constant.H2 + item.bookId, false);
        hideDialog();
        SnackbarUtil.showSnackbarOnCurrentActivity("删除成功");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showAutoSubsribeList(AutoSubscribeListResult autoSubscribeListResult) {
        // The header is added only once, on the first response that has at least one book, so an
        // empty first page leaves only the empty view. Scrolling to position 0 keeps the new
        // header visible.
        if (mAdapter.getHeaderCount() == 0) {
            List<AutoSubscribeListResult.DataBean> data = autoSubscribeListResult.data;
            if (data != null && data.size() > 0) {
                mAdapter.addHeader(new BaseRecyclerAdapter.HeaderItem() {
                    @Override
                    public View onCreateView(ViewGroup parent) {
                        return LayoutInflater.from(mContext).inflate(R.layout.head_autosubscribe_list, parent, false);
                    }

                    @Override
                    public void onBindView(View headerView) {

                    }
                });
                mRecyclerView.scrollToPosition(0);
            }
        }
        // Rows are appended through the base class's addData in every case, including when the
        // page is empty.
        addData(autoSubscribeListResult.data);
    }

    @Override
    public void showError(Exception e) {
        // Errors only switch the list into its loading-error state; the user gets no other
        // message.
        loaddingError();
    }
}

/*
 * Shows a deprecated, refreshable list of preference channels on top of BaseRVActivity.
 * configViews sets up the adapter and divider and calls onRefresh, which asks the presenter for
 * the category list. The presenter answers through showBookRoomList, showError and complete (which
 * stops the refresh spinner). A choice arrives as PreferenceSetEvent and is forwarded to
 * setPreference. On success, a RefreshPreferenceSettingEvent is posted and a confirmation snackbar
 * is shown.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.util.DensityUtil;
import app.util.SnackbarUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.SetPreferenceResult;
import com.ixneren.reader.model.UserHobbyRequest;
import com.ixneren.reader.support.PreferenceSetEvent;
import com.ixneren.reader.support.RefreshPreferenceSettingEvent;
import com.ixneren.reader.ui.adapter.PreferenceListAdapter;
import com.ixneren.reader.ui.contract.PreferenceContract;
import com.ixneren.reader.ui.presenter.PreferencePresenter;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class PreferenceSettingActivity extends BaseRVActivity<List<UserHobbyRequest.DataBean.ChannelBean>> implements PreferenceContract.View {

    @Inject
    public PreferencePresenter mPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_preference_setting;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("偏好设置");

    }

    @Override
    public void configViews() {
        initAdapter(PreferenceListAdapter.class, true, false);
        // The divider height is 10 dp, converted to pixels for the device density.
        mRecyclerView.addDivider(ContextCompat.getColor(this, R.color.common_divider_narrow),
                DensityUtil.dp2px(mContext, 10.0F), 0, 0);
        // Starts the first load right after the list is built, so the screen fetches data without
        // a user pull.
        this.onRefresh();
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.detachView();
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        mPresenter.getCategoryList();
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);

    }

    /**
     * The header is added only when none exists, so repeated refreshes do not stack headers. After
     * adding it, the list scrolls to the top so the header is visible.
     */
    @Override
    public void showBookRoomList(UserHobbyRequest showRoomListBean) {
        if (mAdapter.getHeaderCount() == 0) {
            mAdapter.addHeader(new BaseRecyclerAdapter.HeaderItem() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    return LayoutInflater.from(mContext).inflate(R.layout.head_preference_list, parent, false);
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
            mRecyclerView.scrollToPosition(0);
        }
        // Appends the returned channels via the base class's addData.
        addData(showRoomListBean.data.channel);
    }

    @Override
    public void showError(Exception e) {
        loaddingError();

    }

    @Override
    public void onItemClick(int position) {

    }

    public static void statActivity(Context context) {
        Intent intent = new Intent(context, PreferenceSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Forwards the chosen label id to the presenter. The result comes back through
     * onSetedPreference.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetPreferenceSetEvent(PreferenceSetEvent event) {
        mPresenter.setPreference(event.labelId);
    }

    /**
     * Posts a RefreshPreferenceSettingEvent so that any subscriber can reload its preference data
     * after a successful save.
     */
    @Override
    public void onSetedPreference(SetPreferenceResult res) {
        EventBus.getDefault().post(new RefreshPreferenceSettingEvent());

        SnackbarUtil.showSnackbarOnCurrentActivity("设置成功");

    }
}

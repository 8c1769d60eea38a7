/*
 * Lists the "grow" tasks and lets the user either claim a finished task's reward or go to where
 * the task can be done. The list is reloaded from the presenter on every resume and after each
 * claim; showTaskData copies the result into taskItemDataList, and regroupListData reorders it
 * before replacing the adapter's contents. Clicks come from TaskAdapter through the listener set
 * in configViews, and each one logs a button event, then claims the reward or opens an activity, a
 * web page or another tab. The dialog shown for a claim is hidden again by showTaskData or
 * showError.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import app.util.SnackbarUtil;
import app.util.RechargeLauncher;
import app.report.StatisticsTracker;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.TaskFinishData;
import com.ixneren.reader.model.TaskItemData;
import com.ixneren.reader.model.TaskResult;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.ui.activity.BindMobileActivity;
import com.ixneren.reader.ui.activity.OpenVipNewActivity;
import com.ixneren.reader.ui.activity.PreferenceSettingActivity;
import com.ixneren.reader.ui.activity.TaskActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.adapter.TaskAdapter;
import com.ixneren.reader.ui.contract.TaskContract;
import com.ixneren.reader.ui.presenter.TaskPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户成长任务
 */
@Deprecated
public class TaskAchievementFragment extends BaseRVFragment<TaskPresenter, TaskItemData> implements TaskContract.View, TaskAdapter.OnTaskClickListener {

    /**
     * Task group sent with every presenter request.
     */
    public final String type = "grow";

    /**
     * Working copy of the last loaded tasks, reordered in place before it is handed to the
     * adapter.
     */
    public List<TaskItemData> taskItemDataList = new ArrayList<>();

    /**
     * 创建TaskAchievementFragment
     */
    public static TaskAchievementFragment newInstance() {
        TaskAchievementFragment fragment = new TaskAchievementFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_week;
    }

    @Override
    public void complete() {
        // Guards against a response arriving while the refresh view is not there.
        if (mRecyclerView != null)
            mRecyclerView.setRefreshing(false);
    }

    @Override
    public void configViews() {
        // The cast below relies on initAdapter having created a TaskAdapter as mAdapter.
        initAdapter(TaskAdapter.class, true, false);
        ((TaskAdapter) mAdapter).setOnTaskClickListener(this);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        mPresenter.getTaskData(type);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The request is skipped while mPresenter is still null.
        if (null != mPresenter)
            mPresenter.getTaskData(type);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume brings the list up to date when the user returns from an
        // activity opened by a task click.
        onRefresh();
    }

    @Override
    public void onTaskClick(TaskItemData taskItemData) {
        // State "1" claims the reward and "0" sends the user to do the task; any other state, such
        // as "2", does nothing.
        if (taskItemData.state.equals("1")) { // 已完成，领取奖励
            // The dialog stays up until showTaskData or showError hides it.
            showDialog();
            switch (taskItemData.key) {
                case "login":
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "首次登录客户端去领取"));
                    break;
                case "mobile":
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "绑定手机号去领取"));
                    break;
                case "readprefe":
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "偏好设置去领取"));
                    break;
                case "addshelf":
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "收藏书籍去领取"));
                    break;
                case "recharge":
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "首次充值去领取"));
                    break;
                case "month":
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "首次开通包月去领取"));
                    break;
                case "reward":
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "首次打赏去领取"));
                    break;
                // These keys and any unknown key claim the reward without logging an event.
                case "wan_grow":
                case "wan_change_grow":
                default:
                    break;
            }
            mPresenter.getTaskAward(type, taskItemData.key);
        } else if (taskItemData.state.equals("0")) { // 未完成，去完成
            switch (taskItemData.key) {
                case "login":
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "首次登录客户端去完成"));
                    break;
                case "mobile":
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "绑定手机号去完成"));
                    BindMobileActivity.startActivity(mContext);
                    break;
                case "readprefe":
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "偏好设置去完成"));
                    PreferenceSettingActivity.statActivity(mContext);
                    break;
                case "addshelf":
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "收藏书籍去完成"));
                    ((TaskActivity) mContext).finish();
                    // The host must be a TaskActivity: it is closed first, then a ChangeTabEvent
                    // with index 2 is posted for a subscriber to switch tabs.
                    EventBus.getDefault().post(new ChangeTabEvent(2));
                    break;
                case "recharge":
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "首次充值去完成"));
                    RechargeLauncher.launch(mContext);
                    break;
                case "month":
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "首次开通包月去完成"));
                    OpenVipNewActivity.start(mContext, 2);
                    break;
                case "reward":
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "首次打赏去完成"));
                    ((TaskActivity) mContext).finish();
                    EventBus.getDefault().post(new ChangeTabEvent(1));
                    break;
                // Web tasks and unknown keys open the task's url in a WebViewActivity.
                case "wan_grow":
                case "wan_change_grow":
                default:
                    WebViewActivity.startActivity(mContext, taskItemData.url);
                    break;
            }
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
        loaddingError();
    }

    @Override
    public void showTaskAward(TaskFinishData taskFinishData) {
        // Only status code 0 counts as success. Either way the list is then reloaded, which hides
        // the dialog, so the task shows its new state.
        if (taskFinishData.status.code == 0) {
            SnackbarUtil.showSnackbarForActivityClass(TAG, getString(R.string.task_get_success));
        }
        onRefresh();
    }

    @Override
    public void showTaskData(TaskResult taskResult) {
        hideDialog();
        // A null result or null data leaves the current list unchanged.
        if (taskResult != null && taskResult.data != null) {
            this.taskItemDataList.clear();
            this.taskItemDataList.addAll(taskResult.data);

            regroupListData();
        }
    }

    /**
     * 重新排序
     */
    private void regroupListData() {
        // i always points at the next unvisited original item, and the loop runs once per item
        // because the size never changes. Moving an item from i to the front shifts the visited
        // ones, so i++ still lands on the next item; moving an item to the end pulls the next one
        // into i, which the i-- undoes. Example: states [A0,B1,C2,D1] become [D1,B1,A0,C2], with
        // finished items on top in reverse order, then the others, then the received ones.
        int i = 0;
        for (int j = 0; j < taskItemDataList.size(); j++) {
            TaskItemData qmTaskModel = taskItemDataList.get(i);
            if (qmTaskModel.state.equals("1")) {
                taskItemDataList.remove(qmTaskModel);
                taskItemDataList.add(0, qmTaskModel);
            } else if (qmTaskModel.state.equals("2")) {
                taskItemDataList.remove(qmTaskModel);
                taskItemDataList.add(qmTaskModel);
                i--;
            }
            i++;
        }
        // The adapter's previous items are replaced with the reordered list only after all moves
        // are done.
        mAdapter.clear();
        mAdapter.addAll(taskItemDataList);
    }
}

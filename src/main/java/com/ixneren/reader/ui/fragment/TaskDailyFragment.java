/*
 * Lists the "day" tasks, lets the user claim finished ones on the same day they were loaded, and
 * sends unfinished ones to where they can be done. Requests go to the presenter from configViews,
 * pull-to-refresh and load-more, after each claim, and when a RefreshUserSignEvent or
 * RefreshSignDetailEvent arrives on the main thread. showTaskData copies the result, marks the
 * read-time task finished from local read minutes and a stored per-user flag, reorders the list
 * and records today's date, which onTaskClick checks before a claim. EventBus registration starts
 * in initDatas and ends in onDestroyView.
 */
package com.ixneren.reader.ui.fragment;

import android.os.Bundle;

import app.util.RewardVideoHelper;
import app.util.ReadTimeTracker;
import app.util.PreferenceHelper;
import app.util.DateUtils2;
import app.util.SnackbarUtil;
import app.report.StatisticsTracker;
import app.core.common.util.UserManager;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.TaskFinishData;
import com.ixneren.reader.model.TaskItemData;
import com.ixneren.reader.model.TaskResult;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.support.RefreshSignDetailEvent;
import com.ixneren.reader.support.RefreshUserSignEvent;
import com.ixneren.reader.ui.activity.SignDetailsActivity;
import com.ixneren.reader.ui.activity.TaskActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.ui.adapter.TaskAdapter;
import com.ixneren.reader.ui.contract.TaskContract;
import com.ixneren.reader.ui.presenter.TaskPresenter;
import com.ixneren.reader.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 每日任务
 */
@Deprecated
public class TaskDailyFragment extends BaseRVFragment<TaskPresenter, TaskItemData> implements TaskContract.View, TaskAdapter.OnTaskClickListener {

    public final String type = "day";

    /**
     * Task state codes: unfinished, finished but not yet claimed, and reward received.
     */
    public final String STATE_UNFINISHED = "0";
    public final String STATE_FINISHED = "1";
    public final String STATE_RECEIVED = "2";

    /**
     * Filled from the task_day_array resource in initDatas.
     */
    public String[] tasks;

    /**
     * Date of the last load that had data; it stays null until then, so any claim before that
     * shows the time-passed message.
     */
    public String today;

    /**
     * 创建TaskDailyFragment
     */
    public static TaskDailyFragment newInstance() {
        TaskDailyFragment fragment = new TaskDailyFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_week;
    }

    public List<TaskItemData> taskItemDataList = new ArrayList<>();

    @Override
    public void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.setRefreshing(false);
        }
    }

    @Override
    public void configViews() {
        initAdapter(TaskAdapter.class, true, false);
        ((TaskAdapter) mAdapter).setOnTaskClickListener(this);

        // Loads right after the adapter and listener are set up.
        onRefresh();
    }

    @Override
    public void initDatas() {
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        tasks = getResources().getStringArray(R.array.task_day_array);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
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
        mPresenter.getTaskData(type);
    }

    @Override
    public void onTaskClick(TaskItemData taskItemData) {
        if (taskItemData.state.equals(STATE_FINISHED)) { // 已完成，领取奖励
            // If the list was loaded on an earlier day, no claim is sent and the time-passed
            // message is shown instead.
            if (DateUtils2.getTodayDate().equals(today)) {
                switch (taskItemData.key) {
                    case "readtime":
                        StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "阅读30分钟去领取"));
                        break;
                    case "subscribe":
                        StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "订阅付费章节领取"));
                        break;
                    case "comment":
                        StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "书评去领取"));
                        break;
                    case "sign":
                        StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "签到去领取"));
                        break;
                    case "open":
                        StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "打开app去领取"));
                        break;
                    default:
                        break;
                }
                // The dialog stays up until showTaskData or showError hides it.
                showDialog();
                mPresenter.getTaskAward(type, taskItemData.key);
            } else {
                SnackbarUtil.showSnackbarForActivityClass(TAG, getString(R.string.task_time_passed));
            }
        } else if (taskItemData.state.equals(STATE_UNFINISHED)) { // 未完成，去完成
            switch (taskItemData.key) {
                // The reading, subscribing and commenting tasks close the TaskActivity host and
                // post ChangeTabEvent(1) for a subscriber to switch tabs.
                case "readtime":
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "阅读30分钟去完成"));
                    ((TaskActivity) mContext).finish();
                    EventBus.getDefault().post(new ChangeTabEvent(1));
                    break;
                case "subscribe":
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "订阅付费章节去完成"));
                    ((TaskActivity) mContext).finish();
                    EventBus.getDefault().post(new ChangeTabEvent(1));
                    break;
                case "comment":
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "书评去完成"));
                    ((TaskActivity) mContext).finish();
                    EventBus.getDefault().post(new ChangeTabEvent(1));
                    break;
                case "sign":
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("任务中心", "签到去完成"));
                    SignDetailsActivity.startSignActivity(mContext, TaskActivity.class.getName());
                    break;
                // The open task needs no action.
                case "open":
                    break;
                // A case label placed after default still matches, so "video" goes to its own
                // branch and every other unlisted key opens the web page.
                case "wan_day":
                default:
                    WebViewActivity.startActivity(mContext, taskItemData.url);
                    break;
                case "video":
                    // Stores "day" under VIDEO_TASK_TYPE before starting the reward video;
                    // videoTaskFinish reloads the list when a RefreshSignDetailEvent arrives.
                    PreferenceHelper.getInstance().putString("VIDEO_TASK_TYPE", "day");
                    RewardVideoHelper.playRewardVideo(mContext);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSignInfo(RefreshUserSignEvent event) {
        // Reloads without calling super.onRefresh, so only the data request is made.
        mPresenter.getTaskData(type);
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
        // the dialog, to show the task's state.
        if (taskFinishData.status.code == 0) {
            SnackbarUtil.showSnackbarForActivityClass(TAG, getString(R.string.task_get_success));
        }
        onRefresh();
    }

    @Override
    public void showTaskData(TaskResult taskResult) {
        hideDialog();
        if (taskResult != null && taskResult.data != null) {
            this.taskItemDataList.clear();
            this.taskItemDataList.addAll(taskResult.data);

            for (TaskItemData utit : taskItemDataList) {
                if ("readtime".equals(utit.key)) {
                    // Appends today's read minutes to the title; for example, 12 minutes gives
                    // "title(12/30)".
                    utit.title = String.format(utit.title + "(%s/30)", ReadTimeTracker.getTodayReadMinutes());
                    // The local override only applies to a signed-in user with a positive id.
                    if (UserManager.getInstance().getUserId() > 0) {
                        // The preference key joins DAY_TASK_KEY, today's date and the user id, so
                        // each flag is per day and per user.
                        String userId = Constant.DAY_TASK_KEY + DateUtils2.getTodayDate() + UserManager.getInstance().getUserId();
                        boolean flag = PreferenceHelper.getInstance().getBoolean(userId);
                        // With at least 30 minutes read today and the flag set, the task shows as
                        // finished unless its reward was already received; for example, 35
                        // minutes, a true flag and state "0" give state "1".
                        if (ReadTimeTracker.getTodayReadMinutes() >= 30 && flag) {
                            if (!STATE_RECEIVED.equals(utit.state)) {
                                utit.state = STATE_FINISHED;
                            }
                        }
                    }
                }
            }

            // Reordering runs after the read-time override, so an item changed to finished moves
            // to the top.
            regroupListData();

            // Recorded only after a load with data, so onTaskClick compares claims against the day
            // of this list.
            today = DateUtils2.getTodayDate();
        }
    }

    /**
     * 任务完成的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoTaskFinish(RefreshSignDetailEvent event) {
        // Reloads the list, resetting the base refresh state as well.
        onRefresh();
    }

    /**
     * 重新排序
     */
    private void regroupListData() {
        // Same in-place reorder as in the grow list: finished items go to the top in reverse
        // order, received ones to the end, and the rest stay in order. Example: [A0,B1,C2,D1]
        // becomes [D1,B1,A0,C2].
        int i = 0;
        for (int j = 0; j < taskItemDataList.size(); j++) {
            TaskItemData qmTaskModel = taskItemDataList.get(i);
            if (qmTaskModel.state.equals(STATE_FINISHED)) {
                taskItemDataList.remove(qmTaskModel);
                taskItemDataList.add(0, qmTaskModel);
            } else if (qmTaskModel.state.equals(STATE_RECEIVED)) {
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

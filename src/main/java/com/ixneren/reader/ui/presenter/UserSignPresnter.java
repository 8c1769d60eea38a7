/*
 * Presenter for a sign-in and welfare screen that sends requests through the injected BookApi and
 * passes each result to the attached view. getSignData reshapes the welfare response into a flat
 * list of typed rows before handing it over. The other three methods forward a single call and its
 * result. getTaskAward also clears a stored preference and broadcasts a user-info refresh event.
 * Each subscription is registered through addSubscrebe and delivered through a
 * SampleProgressObserver built on the same mView.
 */
package com.ixneren.reader.ui.presenter;

import app.util.PreferenceHelper;
import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.FillClickData;
import com.ixneren.reader.model.GetSignAwardBean;
import com.ixneren.reader.model.TaskFinishData;
import com.ixneren.reader.model.WelfareCenterBean;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.contract.UserSignContract;

import io.reactivex.functions.Function;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class UserSignPresnter extends RxPresenter<UserSignContract.View> implements UserSignContract.Presenter<UserSignContract.View> {

    public BookApi bookApi;

    @Inject
    public UserSignPresnter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getSignData() {
        // Before delivery, the map step rebuilds welfareItems in a fixed order: free books, the
        // task block, the mid recommend, then the bottom block. When data is null, welfareItems is
        // not assigned and the bean passes through with whatever it already held.
        addSubscrebe(RxUtils.subscribe(bookApi.getOldUserWelfareList()
                .map(new Function<WelfareCenterBean, WelfareCenterBean>() {
                    @Override
                    public WelfareCenterBean apply(WelfareCenterBean welfareCenterBean) throws Exception {
                        if (welfareCenterBean.data != null) {

                            // A fresh list is built on every call, so rows from an earlier
                            // response never carry over.
                            welfareCenterBean.welfareItems = new ArrayList<WelfareCenterBean.WelfareItem>();
                            if (welfareCenterBean.data.hasFreeBooks()) {
                                WelfareCenterBean.WelfareItem welfareItem = new WelfareCenterBean.WelfareItem();
                                welfareItem.type = 1;
                                welfareItem.books = welfareCenterBean.data.freeBooks;
                                welfareCenterBean.welfareItems.add(welfareItem);
                            }

                            if (welfareCenterBean.data.hasTask()) {
                                // A type 0 row carries only a title and heads the task rows that
                                // follow it.
                                WelfareCenterBean.WelfareItem welfareItemTitle = new WelfareCenterBean.WelfareItem();
                                welfareItemTitle.type = 0;
                                welfareItemTitle.title = "任务专区";
                                welfareCenterBean.welfareItems.add(welfareItemTitle);

                                // head and tail flag the first and last task. For three tasks the
                                // flags are (true,false), (false,false), (false,true). A single
                                // task gets both flags true.
                                for (int i = 0; i < welfareCenterBean.data.taskList.size(); i++) {
                                    WelfareCenterBean.Task task = welfareCenterBean.data.taskList.get(i);
                                    WelfareCenterBean.WelfareItem welfareItem = new WelfareCenterBean.WelfareItem();
                                    welfareItem.type = 2;
                                    welfareItem.task = task;
                                    welfareItem.head = i == 0;
                                    welfareItem.tail = i == welfareCenterBean.data.taskList.size() - 1;
                                    welfareCenterBean.welfareItems.add(welfareItem);
                                }
                            }

                            if (welfareCenterBean.data.hasValidMidRecommend()) {
                                WelfareCenterBean.WelfareItem welfareItem = new WelfareCenterBean.WelfareItem();
                                welfareItem.type = 4;
                                welfareItem.midRecommends = welfareCenterBean.data.midRecommend;
                                welfareCenterBean.welfareItems.add(welfareItem);
                            }

                            // Example with free books, two tasks, a mid recommend and one bottom
                            // recommend: 1, 0, 2, 2, 4, 0, 3, which is seven rows.
                            if (welfareCenterBean.data.hasBottomRecommend()) {
                                WelfareCenterBean.WelfareItem welfareItemTitle = new WelfareCenterBean.WelfareItem();
                                welfareItemTitle.type = 0;
                                welfareItemTitle.title = "更多福利";
                                welfareCenterBean.welfareItems.add(welfareItemTitle);
                                for (WelfareCenterBean.Recommend recommend : welfareCenterBean.data.bottomRecommend) {
                                    WelfareCenterBean.WelfareItem welfareItem = new WelfareCenterBean.WelfareItem();
                                    welfareItem.type = 3;
                                    welfareItem.recommend = recommend;
                                    welfareCenterBean.welfareItems.add(welfareItem);
                                }
                            }

                        }
                        return welfareCenterBean;
                    }
                })
                , new SampleProgressObserver<WelfareCenterBean>(mView) {
                    @Override
                    public void onNext(WelfareCenterBean welfareCenterBean) {
                        mView.getSignData(welfareCenterBean);
                    }
                }));
    }

    @Override
    public void getSignAward(String type, final int position) {
        // The literal "1" is always sent as the first argument. position is not sent to the
        // server; it is handed back to the view with the result so the view can match the reply to
        // the row that asked for it.
        addSubscrebe(RxUtils.subscribe(bookApi.getSignAwardData("1", type), new SampleProgressObserver<GetSignAwardBean>(mView) {
            @Override
            public void onNext(GetSignAwardBean getSignAwardBean) {
                mView.getSignAwardData(getSignAwardBean, position);
            }
        }));
    }

    @Override
    public void getFillClick(String token, int clientType, int taskId, int giftType) {
        addSubscrebe(RxUtils.subscribe(bookApi.getFillClickData(token, clientType, "1", taskId, giftType), new SampleProgressObserver<FillClickData>(mView) {
            // This override sends the ApiException to the view's signErrorCodeData, so the view
            // can react to the server's error code.
            @Override
            public void onError(ApiException ex) {
                mView.signErrorCodeData(ex);
            }

            @Override
            public void onNext(FillClickData fillClickData) {
                mView.getFillClickData(fillClickData);
            }
        }));
    }

    @Override
    public void getTaskAward(final WelfareCenterBean.Task task) {
        addSubscrebe(RxUtils.subscribe(bookApi.getTaskAwardNew(task.id), new SampleProgressObserver<TaskFinishData>(mView) {
            @Override
            public void onNext(TaskFinishData taskFinishData) {
                // After a task award succeeds, the stored VEDIO_TASK_FINISH_ID is reset to 0. A
                // RefreshUserInfoEvent is then posted on the default EventBus so subscribers can
                // reload user data. Both happen before the view shows the award.
                PreferenceHelper.getInstance().put("VEDIO_TASK_FINISH_ID", 0);
                EventBus.getDefault().post(new RefreshUserInfoEvent());
                mView.showTaskAward(taskFinishData, task);
            }
        }));
    }

}

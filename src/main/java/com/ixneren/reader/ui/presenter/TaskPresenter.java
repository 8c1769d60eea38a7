package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import app.core.common.util.UserManager;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.TaskFinishData;
import com.ixneren.reader.model.TaskResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.TaskContract;

import javax.inject.Inject;

/**
 * Daily and achievement tasks.
 */
public class TaskPresenter extends RxPresenter<TaskContract.View> implements TaskContract.Presenter<TaskContract.View> {

    public BookApi bookApi;

    @Inject
    public TaskPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getTaskData(String type) {
        addSubscrebe(RxUtils.subscribe(bookApi.getTaskData(UserManager.getInstance().getToken(), type), new SampleProgressObserver<TaskResult>(mView) {
            @Override
            public void onNext(TaskResult data) {
                mView.showTaskData(data);
            }
        }));
    }

    @Override
    public void getTaskAward(String type, String taskKey) {
        addSubscrebe(RxUtils.subscribe(bookApi.getTaskAward(UserManager.getInstance().getToken(), taskKey, type), new SampleProgressObserver<TaskFinishData>(mView) {
            @Override
            public void onNext(TaskFinishData data) {
                mView.showTaskAward(data);
            }
        }));
    }
}

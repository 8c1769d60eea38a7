package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.TaskFinishData;
import com.ixneren.reader.model.TaskResult;

/**
 * Daily / achievement tasks and their awards.
 */
public interface TaskContract {

    interface View extends BaseContract.BaseView {
        void showTaskData(TaskResult data);
        void showTaskAward(TaskFinishData data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getTaskData(String type);
        void getTaskAward(String type, String taskKey);
    }
}

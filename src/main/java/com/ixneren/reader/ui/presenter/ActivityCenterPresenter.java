package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.ActivityListResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.ActivityCenterContract;

import javax.inject.Inject;

/**
 * Activity centre list.
 */
public class ActivityCenterPresenter extends RxPresenter<ActivityCenterContract.View> implements ActivityCenterContract.Presenter<ActivityCenterContract.View> {

    public BookApi bookApi;

    @Inject
    public ActivityCenterPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getActivityList() {
        addSubscrebe(RxUtils.subscribe(bookApi.getActivityList(), new SampleProgressObserver<ActivityListResult>(mView) {
            @Override
            public void onNext(ActivityListResult data) {
                mView.showActivityList(data);
            }
        }));
    }
}

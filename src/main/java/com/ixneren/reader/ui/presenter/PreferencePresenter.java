package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import app.core.common.util.UserManager;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.SetPreferenceResult;
import com.ixneren.reader.model.UserHobbyRequest;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.PreferenceContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Reading-interest settings.
 */
public class PreferencePresenter extends RxPresenter<PreferenceContract.View> implements PreferenceContract.Presenter<PreferenceContract.View> {

    public BookApi bookApi;

    @Inject
    public PreferencePresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getCategoryList() {
        addSubscrebe(RxUtils.subscribe(bookApi.getUserHobby(String.valueOf(UserManager.getInstance().getUserId()), 1), new SampleProgressObserver<UserHobbyRequest>(mView) {
            @Override
            public void onNext(UserHobbyRequest data) {
                mView.showBookRoomList(data);
            }
        }));
    }

    @Override
    public void setPreference(String labelId) {
        Map<String, String> params = new HashMap<>();
        params.put("labelIds", labelId);
        addSubscrebe(RxUtils.subscribe(bookApi.setUserHobby(params), new SampleProgressObserver<SetPreferenceResult>(mView) {
            @Override
            public void onNext(SetPreferenceResult data) {
                mView.onSetedPreference(data);
            }
        }));
    }
}

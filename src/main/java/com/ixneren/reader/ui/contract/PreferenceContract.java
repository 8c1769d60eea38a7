package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.SetPreferenceResult;
import com.ixneren.reader.model.UserHobbyRequest;

/**
 * Reading-interest settings.
 */
public interface PreferenceContract {

    interface View extends BaseContract.BaseView {
        void showBookRoomList(UserHobbyRequest data);
        void onSetedPreference(SetPreferenceResult result);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getCategoryList();
        void setPreference(String labelId);
    }
}

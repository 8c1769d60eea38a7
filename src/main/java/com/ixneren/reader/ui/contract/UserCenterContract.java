package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.UserCenterBannerData;

public interface UserCenterContract {
    interface View extends BaseContract.BaseView {
        void showMineBanner(UserCenterBannerData data);

        void showUserInfo(AcountInfoResult acountInfoResult);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getMineBanner();
    }
}

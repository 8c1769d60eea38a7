package com.ixneren.reader.ui.contract;

import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BindMobileResult;

/**
 * Binding a phone number.
 */
public interface BindMobileContract {

    interface View extends GetCodeContract.View {
        void showBindMobileInfo(BindMobileResult result);
        void showUserInfo(AcountInfoResult result);
    }

    interface Presenter<T> extends GetCodeContract.Presenter<T> {
        void commitBindInfo(String code, String mobile);
        void getUserInfo(int uid);
    }
}

package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;

/**
 * Requesting an SMS code, shared by the login and bind-phone screens (GetCodePresenter).
 */
public interface GetCodeContract {

    interface View extends BaseContract.BaseView {
        void showSmsCode(BaseBean data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * type 2 is login, 4 is binding a phone; imgCode is the image captcha, empty until the
         * server asks for one (error 11345).
         */
        void getSmsCode(String mobile, String imgCode, int type);
    }
}

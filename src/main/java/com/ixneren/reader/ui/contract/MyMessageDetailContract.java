/*
 * Declares a deprecated pair for one message's detail, requested by a String userMessageId and a
 * String type and delivered as MyMessageDetailResult.
 */
package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.MyMessageDetailResult;

@Deprecated
public interface MyMessageDetailContract {

    interface View extends BaseContract.BaseView {
        void showMessageDetail(MyMessageDetailResult data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getMessageDetail(String userMessageId, String type);
    }

}

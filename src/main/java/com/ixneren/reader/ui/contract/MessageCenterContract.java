package com.ixneren.reader.ui.contract;

import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.Messages;

/**
 * Declares the message center's view and presenter, with a paged list request that takes type,
 * page and pageSize, plus read, delete and unread-count requests.
 */
public interface MessageCenterContract {

    interface View extends BaseContract.BaseView {
        void showMessageList(Messages messages);

        void showReadResult(BaseBean bean);

        /**
         * The msgId comes back as a String, matching delMessage, while sendReadMessage takes an
         * int id.
         */
        void onDelMsg(BaseBean bean, String msgId);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getMessageList(int type, int page, int pageSize);

        void sendReadMessage(int id, int type, int position);

        void delMessage(String id);

        void getUnreadMessageCounts();
    }

}

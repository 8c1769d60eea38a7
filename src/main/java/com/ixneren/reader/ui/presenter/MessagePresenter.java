package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import app.core.common.util.UserManager;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.Messages;
import com.ixneren.reader.model.MyMessageUnreadResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.MessageCenterContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Message centre: the message list, marking read, deleting and the unread count.
 */
public class MessagePresenter extends RxPresenter<MessageCenterContract.View> implements MessageCenterContract.Presenter {

    public BookApi bookApi;

    @Inject
    public MessagePresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    /** MessageCenterFragment passes (page, page size, message type). */
    @Override
    public void getMessageList(int page, int pageSize, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        addSubscrebe(RxUtils.subscribe(bookApi.getMessages(params), new SampleProgressObserver<Messages>(mView) {
            @Override
            public void onNext(Messages data) {
                mView.showMessageList(data);
            }
        }));
    }

    /** MessageCenterFragment passes (message type, message id, 0) for one message, (type, 0, 1) for all. */
    @Override
    public void sendReadMessage(int type, int id, int all) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("type", String.valueOf(type));
        addSubscrebe(RxUtils.subscribe(bookApi.sendReadMessage(params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean data) {
                mView.showReadResult(data);
            }
        }));
    }

    @Override
    public void delMessage(final String id) {
        addSubscrebe(RxUtils.subscribe(bookApi.delMsg(id), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean data) {
                mView.onDelMsg(data, id);
            }
        }));
    }

    @Override
    public void getUnreadMessageCounts() {
        addSubscrebe(RxUtils.subscribe(bookApi.getUnreadMsgNew(UserManager.getInstance().getToken()), new SampleProgressObserver<MyMessageUnreadResult>(mView) {
            @Override
            public void onNext(MyMessageUnreadResult data) {
            }
        }));
    }
}

package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import app.core.common.util.UserManager;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.AttentionResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.AttentionContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * A user's followed users, groups and threads.
 */
public class AttentionPresenter extends RxPresenter<AttentionContract.View> implements AttentionContract.Presenter<AttentionContract.View> {

    public BookApi bookApi;

    @Inject
    public AttentionPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getUserAttention(String type, int page, int num) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("page", String.valueOf(page));
        params.put("num", String.valueOf(num));
        addSubscrebe(RxUtils.subscribe(bookApi.getUserAttention(String.valueOf(UserManager.getInstance().getUserId()), params), new SampleProgressObserver<AttentionResult>(mView) {
            @Override
            public void onNext(AttentionResult data) {
                mView.showUserAttention(data);
            }
        }));
    }

    @Override
    public void addAttention(String type, long id, int state, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("status", String.valueOf(state));
        addSubscrebe(RxUtils.subscribe(bookApi.addAttention(String.valueOf(id), params), new SampleProgressObserver<AddAttentionResult>(mView) {
            @Override
            public void onNext(AddAttentionResult data) {
                mView.showAddAttentionResult(data, position);
            }
        }));
    }

    @Override
    public void collect(long groupId, long threadId, int state, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", String.valueOf(groupId));
        params.put("threadId", String.valueOf(threadId));
        params.put("status", String.valueOf(state));
        addSubscrebe(RxUtils.subscribe(bookApi.collectThread(params), new SampleProgressObserver<BaseBean>(mView) {
            @Override
            public void onNext(BaseBean data) {
                mView.collectSuccess(data.status == null ? 0 : data.status.code, position);
            }
        }));
    }
}

/*
 * Sends follow and unfollow requests and loads a paged list of followed items, passing each server
 * result to the view. Both methods build an Rx request from the injected BookApi, subscribe
 * through RxUtils, and register the subscription with addSubscrebe.
 */
package com.ixneren.reader.ui.fragment.module.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.BookShelfAttention;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.fragment.module.contract.BookShelfAttentionContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class BookShelfAttentionPresenter extends RxPresenter<BookShelfAttentionContract.View> implements BookShelfAttentionContract.Presenter {

    public BookApi mBookApi;

    @Inject
    public BookShelfAttentionPresenter(BookApi bookApi) {
        this.mBookApi = bookApi;
    }

    @Override
    public void addAttention(String arg, long id, int status, final int position) {
        // The request always carries the type in attentionType and the status. The id goes under a
        // key chosen by type: "topic" gives topicId, "group" gives groupId and "user" gives
        // followUserId. Any other type sends no id key at all.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", "1");
        params.put("attentionType", arg);
        switch (arg) {
            case "topic":
                params.put("topicId", String.valueOf(id));
                break;
            case "group":
                params.put("groupId", String.valueOf(id));
                break;
            case "user":
                params.put("followUserId", String.valueOf(id));
                break;
        }
        params.put("status", String.valueOf(status));

        // The list position is captured and returned with the result, so the view can update the
        // row that was tapped without searching for it.
        addSubscrebe(RxUtils.subscribe(mBookApi.addAttention(arg, params), new SampleProgressObserver<AddAttentionResult>(mView) {
            @Override
            public void onNext(AddAttentionResult result) {
                mView.showAddAttentionResult(result, position);
            }
        }));
    }

    @Override
    public void getAttentionList(int page) {
        addSubscrebe(RxUtils.subscribe(mBookApi.getBookShelfAttentionList(page), new SampleProgressObserver<BookShelfAttention>(mView) {
            @Override
            public void onNext(BookShelfAttention bookShelfAttention) {
                // Only the data field of the response is forwarded, so the view never sees the
                // wrapper object.
                mView.showAttentionList(bookShelfAttention.data);
            }
        }));
    }
}

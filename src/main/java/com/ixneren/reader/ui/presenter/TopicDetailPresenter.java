package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.TopicDetailResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.TopicDetailContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * A topic page and following it.
 */
public class TopicDetailPresenter extends RxPresenter<TopicDetailContract.View> implements TopicDetailContract.Presenter<TopicDetailContract.View> {

    public BookApi bookApi;

    @Inject
    public TopicDetailPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getTopicList(long topicId) {
        addSubscrebe(RxUtils.subscribe(bookApi.getTopicDetail(topicId, new HashMap<String, String>()), new SampleProgressObserver<TopicDetailResult>(mView) {
            @Override
            public void onNext(TopicDetailResult data) {
                mView.showTopicList(data);
            }
        }));
    }

    @Override
    public void getTopicList(String topicName) {
        Map<String, String> params = new HashMap<>();
        params.put("topic", topicName);
        addSubscrebe(RxUtils.subscribe(bookApi.getTopicDetail(params), new SampleProgressObserver<TopicDetailResult>(mView) {
            @Override
            public void onNext(TopicDetailResult data) {
                mView.showTopicList(data);
            }
        }));
    }

    @Override
    public void addAttention(long topicId, int status) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "topic");
        params.put("status", String.valueOf(status));
        addSubscrebe(RxUtils.subscribe(bookApi.addAttention(String.valueOf(topicId), params), new SampleProgressObserver<AddAttentionResult>(mView) {
            @Override
            public void onNext(AddAttentionResult data) {
                mView.showAddAttentionResult(data);
            }
        }));
    }
}

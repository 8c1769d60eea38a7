package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.ForumPostData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.TopicFragmentContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Posts of a topic, paged and ordered.
 */
public class TopicFragmentPresenter extends RxPresenter<TopicFragmentContract.View> implements TopicFragmentContract.Presenter<TopicFragmentContract.View> {

    public BookApi bookApi;

    @Inject
    public TopicFragmentPresenter(BookApi bookApi) {
        this.bookApi = bookApi;
    }

    @Override
    public void getTopicPostList(long topicId, int type, int page, String order) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        params.put("order", order);
        addSubscrebe(RxUtils.subscribe(bookApi.getTopicPostList(topicId, params), new SampleProgressObserver<ForumPostData>(mView) {
            @Override
            public void onNext(ForumPostData data) {
                mView.showTopicListInfo(data);
            }
        }));
    }
}

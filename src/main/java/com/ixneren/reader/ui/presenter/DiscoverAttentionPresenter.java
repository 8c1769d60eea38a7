/*
 * Loads the followed-content discover feed page by page. For the first page, two requests are
 * zipped: the main list, reduced to its type-4 entries, and page 1 of posts from followed authors.
 * Later pages fetch only posts. Each post is wrapped in its own type-5 DataBean with a one-element
 * list, so the view receives a single flat list of entries.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.DiscoverForumData;
import com.ixneren.reader.model.DiscoverPostData;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.DiscoverAttentionContract;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class DiscoverAttentionPresenter extends RxPresenter<DiscoverAttentionContract.View>
        implements DiscoverAttentionContract.Presenter<DiscoverAttentionContract.View> {
    public BookApi mBookApi;

    @Inject
    public DiscoverAttentionPresenter(BookApi bookApi) {
        mBookApi = bookApi;
    }

    @Override
    public void getPageData(int page, int num) {
        // page is zero-based on the client and sent as page + 1. For example, page 0 requests
        // server page 1 and page 2 requests server page 3.
        if (page == 0) {
            Map<String, String> params = new HashMap<>();
            params.put("access_token", "1");
            Map<String, String> params2 = new HashMap<>();
            params2.put("access_token", "1");
            params2.put("page", "" + (page + 1));
            params2.put("num", "" + num);
            // zip emits only after both requests respond, so the first page appears all at once,
            // and a failure in either request fails the whole page.
            addSubscrebe(RxUtils.subscribe(Observable.zip(
                    mBookApi.getDiscoverAttention(params),//获取列表
                    mBookApi.getDiscoverAttentionMore(params2),//获取分页
                    new BiFunction<DiscoverForumData, DiscoverPostData, DiscoverForumData>()//数据拼接
                    {
                        @Override
                        public DiscoverForumData apply(DiscoverForumData forumData, DiscoverPostData postData) throws Exception {
                            DiscoverForumData data2 = new DiscoverForumData();//数据拼接
                            // For example, main-list entry types [4, 1, 4] keep two entries, which
                            // come before all the post entries.
                            for (int i = 0; i < forumData.data.size(); i++) {//只保留type=4的数据
                                if (forumData.data.get(i).type == 4) {
                                    data2.data.add(forumData.data.get(i));
                                }
                            }
                            // A page with no post data adds no post entries instead of failing.
                            if (postData.data != null) {
                                for (Comment comment : postData.data) {//关注作家的帖子列表
                                    DiscoverForumData.DataBean dataBean = new DiscoverForumData.DataBean();
                                    dataBean.type = 5;
                                    dataBean.lists = new ArrayList<>();
                                    dataBean.lists.add(comment);
                                    data2.data.add(dataBean);
                                }
                            }
                            return data2;
                        }
                    }), new SampleProgressObserver<DiscoverForumData>(mView) {
                @Override
                public void onNext(DiscoverForumData object) {
                    mView.showPageData(object);
                }
            }));
        } else {
            Map<String, String> params2 = new HashMap<>();
            params2.put("access_token", "1");
            params2.put("page", "" + (page + 1));
            params2.put("num", "" + num);
            // Later pages use the same one-post-per-entry wrapping as the first page, but without
            // main-list entries.
            addSubscrebe(RxUtils.subscribe(mBookApi.getDiscoverAttentionMore(params2).map(new Function<DiscoverPostData, DiscoverForumData>() {
                @Override
                public DiscoverForumData apply(DiscoverPostData data) throws Exception {
                    DiscoverForumData data2 = new DiscoverForumData();//数据拼接
                    if (data.data != null) {
                        for (Comment comment : data.data) {//关注作家的帖子列表
                            DiscoverForumData.DataBean dataBean = new DiscoverForumData.DataBean();
                            dataBean.type = 5;
                            dataBean.lists = new ArrayList<>();
                            dataBean.lists.add(comment);
                            data2.data.add(dataBean);
                        }
                    }
                    return data2;
                }
            }), new SampleProgressObserver<DiscoverForumData>(mView) {
                @Override
                public void onNext(DiscoverForumData object) {
                    mView.showPageData(object);
                }
            }));
        }
    }
}

/*
 * Loads the forum discover feed page by page and is marked @Deprecated. For the first page, the
 * banner list is zipped with page 1 of forum posts. Banner entries of type 3, or with null or
 * empty lists, are dropped, and each post is then wrapped in its own DataBean of type 3. Later
 * pages fetch only posts, wrapped the same way.
 */
package com.ixneren.reader.ui.presenter;

import app.util.RxUtils;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.RxPresenter;
import com.ixneren.reader.model.DiscoverForumData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.ui.contract.DiscoverForumContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@Deprecated
public class DiscoverForumPresenter extends RxPresenter<DiscoverForumContract.View>
        implements DiscoverForumContract.Presenter<DiscoverForumContract.View> {
    public BookApi mBookApi;

    @Inject
    public DiscoverForumPresenter(BookApi bookApi) {
        mBookApi = bookApi;
    }

    @Override
    public void getForumData(String banner, int page, int num) {
        // The client page is zero-based and sent as page + 1. For example, page 0 requests server
        // page 1 and page 4 requests server page 5.
        if (page == 0) {
            Map<String, String> params = new HashMap<>();
            params.put("banner", banner);
            Map<String, String> params2 = new HashMap<>();
            params2.put("page", "1");
            params2.put("num", num + "");
            addSubscrebe(RxUtils.subscribe(Observable.zip(
                    mBookApi.getDiscoverForum(params),//获取banner列表
                    mBookApi.getDiscoverForumMore(params2),//获取分页
                    (data, data1) -> {
                        DiscoverForumData data2 = new DiscoverForumData();//数据拼接
                        for (int i = 0; i < data.data.size(); i++) {
                            // For example, banner entries of types [1, 3, 2] keep types 1 and 2
                            // when their lists are non-empty. Every type-3 entry in the result
                            // therefore comes from posts.
                            if (data.data.get(i).type != 3 && data.data.get(i).lists != null && data.data.get(i).lists.size() > 0) {
                                data2.data.add(data.data.get(i));
                            }
                        }
                        // A null post list ends the loop before any index is read, so the result
                        // holds only banner entries.
                        for (int i = 0; data1.data != null && i < data1.data.size(); i++) {
                            DiscoverForumData.DataBean dataBean = new DiscoverForumData.DataBean();
                            dataBean.type = data1.data.get(i).type;
                            dataBean.type = 3;
                            // Sets showTitle on the first post of this batch; it is repeated on
                            // every pass with the same effect.
                            data1.data.get(0).showTitle = true;
                            dataBean.lists.add(data1.data.get(i));
                            data2.data.add(dataBean);
                        }
                        return data2;
                    }), new SampleProgressObserver<DiscoverForumData>(mView) {
                @Override
                public void onNext(DiscoverForumData object) {
                    mView.showForumData(object);
                }
            }));
        } else {
            Map<String, String> params2 = new HashMap<>();
            params2.put("page", "" + (page + 1));
            params2.put("num", "" + num);
            addSubscrebe(RxUtils.subscribe(mBookApi.getDiscoverForumMore(params2).map(data -> {
                DiscoverForumData data2 = new DiscoverForumData();//数据拼接
                // The same null check lets an empty page return an empty DiscoverForumData for the
                // view.
                for (int i = 0; data.data != null && i < data.data.size(); i++) {
                    DiscoverForumData.DataBean dataBean = new DiscoverForumData.DataBean();
                    dataBean.type = data.data.get(i).type;
                    dataBean.type = 3;
                    dataBean.lists.add(data.data.get(i));
                    data2.data.add(dataBean);
                }
                return data2;
            }), new SampleProgressObserver<DiscoverForumData>(mView) {
                @Override
                public void onNext(DiscoverForumData object) {
                    mView.showForumData(object);
                }
            }));
        }
    }
}

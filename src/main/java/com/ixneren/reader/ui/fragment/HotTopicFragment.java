package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.TopicsResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.HotTypeChooseEvent;
import com.ixneren.reader.ui.activity.TopicDetailActivity;
import com.ixneren.reader.view.ContentRows;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

import app.util.RxUtils;
import io.reactivex.disposables.Disposable;

/**
 * Hot topics (getHotTopic) of the sort chosen on ForumHotActivity (1 day, 2 week, 3 month); a
 * topic opens its page.
 */
public class HotTopicFragment extends BaseFragment {

    @Inject
    public BookApi bookApi;
    public int mSortType = 1;
    public Disposable mLoad;

    public static HotTopicFragment instance() {
        HotTopicFragment fragment = new HotTopicFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_content_screen;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void attachView() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        ((TextView) parentView.findViewById(R.id.tv_content_title)).setText("热门话题");
        load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotTypeChoose(HotTypeChooseEvent event) {
        if (event.mTabIndex == 1) {
            mSortType = event.mType;
            load();
        }
    }

    public void load() {
        if (mLoad != null) mLoad.dispose();
        mLoad = RxUtils.subscribe(bookApi.getHotTopic(0, mSortType, 20), new SampleProgressObserver<TopicsResult>() {
            @Override
            public void onNext(TopicsResult data) {
                LinearLayout rows = (LinearLayout) parentView.findViewById(R.id.ll_content_rows);
                rows.removeAllViews();
                if (data.data == null) return;
                for (TopicsResult.DataBean topic : data.data) {
                    ContentRows.add(rows, getString(R.string.hot_topic_row, topic.name, topic.followCount, topic.threadCount),
                            v -> TopicDetailActivity.startActivity(mContext, topic.name));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (mLoad != null) mLoad.dispose();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}

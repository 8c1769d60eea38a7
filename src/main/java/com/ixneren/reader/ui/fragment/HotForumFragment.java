package com.ixneren.reader.ui.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.ForumHot;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.HotTypeChooseEvent;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.view.ContentRows;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

import app.util.RxUtils;
import io.reactivex.disposables.Disposable;

/**
 * Hot forums (getForumHot): the books' boards with the most posts in the sort chosen on
 * ForumHotActivity (1 day, 2 week, 3 month); a forum opens its board.
 */
public class HotForumFragment extends BaseFragment {

    @Inject
    public BookApi bookApi;
    public int mSortType = 1;
    public Disposable mLoad;

    public static HotForumFragment instance() {
        HotForumFragment fragment = new HotForumFragment();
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
        ((TextView) parentView.findViewById(R.id.tv_content_title)).setText("热门圈子");
        load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotTypeChoose(HotTypeChooseEvent event) {
        if (event.mTabIndex == 0) {
            mSortType = event.mType;
            load();
        }
    }

    public void load() {
        if (mLoad != null) mLoad.dispose();
        mLoad = RxUtils.subscribe(bookApi.getForumHot(0, mSortType, 20), new SampleProgressObserver<ForumHot>() {
            @Override
            public void onNext(ForumHot data) {
                LinearLayout rows = (LinearLayout) parentView.findViewById(R.id.ll_content_rows);
                rows.removeAllViews();
                if (data.data == null) return;
                for (ForumHot.DataBean forum : data.data) {
                    ContentRows.add(rows, getString(R.string.hot_forum_row, forum.title, forum.threadCount),
                            v -> ForumActivity.start(mContext, 0, 1, forum.bookId));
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

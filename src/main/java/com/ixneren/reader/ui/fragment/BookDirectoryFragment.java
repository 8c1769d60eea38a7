/*
 * Shows a book's table of contents as expandable volumes of chapters in a pinned-header list with
 * pull-to-refresh. The book and chapter ids from newInstance are read in initDatas. configViews
 * builds the list and adapter and starts the first load, and the presenter answers through
 * showBookDirectory or showError. The last directory is kept in mData, so setReverseLayout can
 * rebuild the list in either order without a new request, and isFirstEnter makes the jump to the
 * current chapter happen only once.
 */
package com.ixneren.reader.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import app.util.PreferenceHelper;

import common.app.core.ui.pinnedheader.PinnedHeaderDecoration;
import core.shared.app.ui.expandable.adapter.ExpandableVolume;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.base.ChaptersBean;
import com.ixneren.reader.model.base.Volume;
import com.ixneren.reader.ui.activity.BookDirectoryActivity;
import com.ixneren.reader.ui.adapter.BookDirectoryListAdapter;
import com.ixneren.reader.ui.contract.BookDirectoryContract;
import com.ixneren.reader.ui.presenter.BookDirectoryPresenter1;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.view.pinnedheader.PinnedHeaderRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class BookDirectoryFragment extends BaseFragment
        implements BookDirectoryContract.View {
    /**
     * Injected through setupActivityComponent; it is attached in attachView and detached in
     * onDestroyView.
     */
    @Inject
    public BookDirectoryPresenter1 mPresenter;
    @Bind(R.id.recyclerView)
    public PinnedHeaderRecyclerView mRecyclerView;
    @Bind(R.id.swiperefreshlayout)
    public SwipeRefreshLayout swiperefreshlayout;

    /**
     * Book id and current chapter id, filled from the arguments in initDatas; chapterId is both
     * the scroll target and a value given to the adapter.
     */
    public long bid;
    public String chapterId;

    public LinearLayoutManager mLayoutManager;
    public BookDirectoryListAdapter mAdapter;

    public BookDirectoryList mData;
    // 是否第一次进入
    public boolean isFirstEnter = true;

    // 反序标识符
    public boolean isReverseLayout = false;

    /**
     * Packs the book id and chapter id into the arguments bundle so that initDatas can read them
     * back.
     */
    public static final BookDirectoryFragment newInstance(long _bid, String _chapterId) {
        BookDirectoryFragment fragment = new BookDirectoryFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("bid", _bid);
        bundle.putString("chapterId", _chapterId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 如何填充数据到Adapter里？
     */
    private void setAdapterData() {
        // Just returns until a directory with volumes has arrived, so setReverseLayout called
        // before the first response changes only the flag.
        if (mData != null && mData.data != null) {
            if (mData.data.volumes != null) {
                // +给定主要对象
                final List<ExpandableVolume<String, ChaptersBean>> items = new ArrayList<>();
                List<ChaptersBean> allChapters = new ArrayList<>();

                // +给定主要对象 - 加载数据
                if (isReverseLayout) {
                    // In reverse order the volumes run from last to first, and each volume's
                    // chapters are copied before being reversed, so the lists held in mData keep
                    // their order for the next rebuild.
                    for (int i = mData.data.volumes.size() - 1; i >= 0; i--) {
                        Volume volume = mData.data.volumes.get(i);
                        ExpandableVolume<String, ChaptersBean> item = new ExpandableVolume<String, ChaptersBean>();
                        item.setExpanded(true);
                        item.setName(volume.volumeName);
                        ArrayList<ChaptersBean> chapterArr = new ArrayList<ChaptersBean>(volume.chapters);
                        Collections.reverse(chapterArr);
                        item.setChapters(chapterArr);
                        allChapters.addAll(chapterArr);
                        items.add(item);
                    }
                } else {
                    for (Volume volume : mData.data.volumes) {
                        ExpandableVolume<String, ChaptersBean> item = new ExpandableVolume<String, ChaptersBean>();
                        item.setExpanded(true);
                        item.setName(volume.volumeName);
                        // Forward order hands the volume's own chapter list to the item without
                        // copying it.
                        item.setChapters(volume.chapters);

                        allChapters.addAll(volume.chapters);
                        items.add(item);
                    }
                }
                int position = 0;
                // Finds the index of the current chapter in the flattened chapter list by
                // comparing chapter ids as strings; if nothing matches, position stays 0. Example:
                // chapters with ids 10, 11 and 12 and chapterId "11" give position 1.
                for (int i = 0, len = allChapters.size(); i < len; i++) {
                    if ((allChapters.get(i).chapterId+"").equals(chapterId)) {
                        position = i;
                        break;
                    }
                }
                // -给定主要对象
                mAdapter.setData(items);

                //如果是正序 定位到阅读位置
                if (!isReverseLayout && isFirstEnter) {
                    // Only the first load in forward order jumps to the reading position; later
                    // refreshes and reversed lists keep the current scroll.
                    mRecyclerView.scrollToPosition(position);
                    isFirstEnter = false;
                }
            }
        }
    }

    @Override
    public void attachView() {
        mPresenter.attachView(this);
    }

    @Override
    public void complete() {
        //完成刷新
        swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void configViews() {
        // The layout manager is kept in mLayoutManager so that the pinned-header click can scroll
        // with an offset.
        mRecyclerView.setLayoutManager(mLayoutManager = new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new PinnedHeaderDecoration());
        mRecyclerView.setOnPinnedHeaderClickListener(new PinnedHeaderRecyclerView.OnPinnedHeaderClickListener() {
            @Override
            public void onPinnedHeaderClick(int adapterPosition) {
                // Clicking a pinned header toggles that volume's expansion and then aligns that
                // header with the top of the list.
                mAdapter.switchExpand(adapterPosition);
                mLayoutManager.scrollToPositionWithOffset(adapterPosition, 0);
            }
        });

        // Built after initDatas has set chapterId and bid, which the adapter receives here.
        mAdapter = new BookDirectoryListAdapter(mContext,chapterId);
        mAdapter.setBid(bid);
        mRecyclerView.setAdapter(mAdapter);
        SwipeRefreshLayout.OnRefreshListener listener =
                () -> {
                    //获取目录
                    mPresenter.getBookDirectory(bid);
                };
        swiperefreshlayout.setOnRefreshListener(listener);

        // Calling the listener directly starts the first directory request without waiting for a
        // pull gesture.
        listener.onRefresh();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_directory;
    }

    @Override
    public void initDatas() {
        Bundle bundle = getArguments();
        bid = bundle.getLong("bid");
        chapterId = bundle.getString("chapterId");
    }

    @Override
    public void onDestroyView() {
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume shows the spinner and requests the directory again, in addition to the
        // request made from configViews.
        swiperefreshlayout.setRefreshing(true);
        mPresenter.getBookDirectory(bid);
    }

    /**
     * Stores the order flag and rebuilds the list from the cached directory.
     */
    public void setReverseLayout(boolean isReverseLayout) {
        this.isReverseLayout = isReverseLayout;
        setAdapterData();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showBookDirectory(BookDirectoryList bookDirectory) {
        // The spinner is hidden on every response, including a null one.
        swiperefreshlayout.setRefreshing(false);
        if (bookDirectory != null) {
            // 是否订阅整书
            if (bookDirectory.data != null && bookDirectory.data.isAutoSubscribe == 1) {
                PreferenceHelper.getInstance().putBoolean(Constant.AUTO_SUBSCRIBE_KEY_PREFIX+bookDirectory.data.bookId, true);
            } else if (bookDirectory.data != null) {
                PreferenceHelper.getInstance().putBoolean(Constant.AUTO_SUBSCRIBE_KEY_PREFIX+bookDirectory.data.bookId, false);
            }
            // Cached so that setReverseLayout can rebuild the list without another request.
            mData = bookDirectory;
            mAdapter.setDir(mData);
            // The title is set only when the host context is an RxAppCompatActivity and data is present.
            if (mContext instanceof RxAppCompatActivity && mData.data != null) {
                ((BookDirectoryActivity) mContext).tv_title.setText(mData.data.bookName);
            }
            setAdapterData();
        }
    }

    @Override
    public void showError(Exception e) {

        // A failed load only stops the spinner; the list keeps whatever it showed before.
        swiperefreshlayout.setRefreshing(false);
    }
}

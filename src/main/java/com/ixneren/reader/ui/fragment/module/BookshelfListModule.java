/*
 * Shows the user's bookshelf as a pull-to-refresh RecyclerView with a sign-in header, and serves
 * as the view side of a presenter contract. configViews sets up the event bus, injection, the
 * layout mode and the listeners, then starts a fetch through onRefresh. The presenter's results
 * arrive through setBookshelfListData, setDeleteAdListData, sortBookshelfData and
 * showUserBookshelf. sortBookshelfData merges the server list into the local greenDAO table and
 * rebuilds mTempList from that table. showUserBookshelf then hands the list to the adapter after a
 * short delay. Event-bus messages start refreshes again or switch between list and grid layouts.
 */
package com.ixneren.reader.ui.fragment.module;

import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.core.shared.widget.recycler.decoration.DividerItemDecoration;
import lib.common.base.ui.widget.decoration.GridSpacingItemDecoration;
import app.util.DensityUtil;
import app.util2.ScreenUtil;
import app.util.PreferenceHelper;
import lib.common.base.util.ScrollUtil;
import app.core.common.util.UserManager;
import app.report.StatisticsTracker;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BootConfigData;
import com.ixneren.reader.model.NewUserSignInfoResult;
import com.ixneren.reader.model.SignBookShelfDataBean;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.UserBookshelfUnreadData;
import com.ixneren.reader.support.ChangeBookshelfMode;
import com.ixneren.reader.support.RefreshBookShelfAdEvent;
import com.ixneren.reader.support.RefreshBookshelfEvent;
import com.ixneren.reader.support.RefreshCommonConfigEvent;
import com.ixneren.reader.support.RefreshLocalBookshelfEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.adapter.BookshelfListAdapter;
import com.ixneren.reader.ui.contract.MainActivityContract;
import com.ixneren.reader.ui.fragment.BookshelfFragmentNew;
import com.ixneren.reader.ui.fragment.module.contract.BookshelfListModuleContract;
import com.ixneren.reader.ui.fragment.module.presenter.BookshelfListModulePresenter;
import com.ixneren.reader.view.MySwipeRefreshLayout;
import com.ixneren.reader.view.UserSignView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.bean.DeletedAdEntity;
import test.greenDAO.dao.BookShelfDao;

public class BookshelfListModule extends BaseModule implements BookshelfListModuleContract.View {

    /**
     * Injected in configViews, so it is null before that call; onDestroyView checks for this.
     */
    @Inject
    public BookshelfListModulePresenter mPresenter;
    @Bind(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @Bind(R.id.swiperefreshlayout)
    public MySwipeRefreshLayout swiperefreshlayout;

    /**
     * 书籍列表
     */
    public List<BookShelf> mTempList = new ArrayList<>();
    /**
     * 删除列表
     */
    public List<DeletedAdEntity> mDeletedList = new ArrayList<>();
    /**
     * Created in configViews; the event handlers treat a null adapter as views not yet configured.
     */
    public BookshelfListAdapter mAdapter;

    /**
     * Added as a header row in configViews; it receives sign-in data, recommendations and config
     * data.
     */
    public UserSignView mUserSignView;
    /**
     * Cleared at the start of each onRefresh and set again once showUserBookshelf has queued the
     * new list.
     */
    public boolean isCanRequestAd;
    /**
     * Cache for getUserSignLayoutHeight; 0 means not yet computed.
     */
    public int mUserSignLayoutHeight = 0;
    /**
     * Time of the last shelf request, which onRefresh uses to drop requests less than 1000 ms
     * apart; the starting value of 0 lets the first request through.
     */
    public long mLastRefreshTime = 0;

    /**
     * Reset to false at the end of a server merge in sortBookshelfData when the server list has
     * entries.
     */
    public boolean mForceRefresh;
    public CallBack mCallBack;
    /**
     * Either 0 or 1, as last computed by the scroll listener in configViews.
     */
    public int mCurrentTopBarStatus;

    public boolean isTeenagerMode;//是不是青少年模式


    /**
     * Turns off touch-mode focus on the list; called when user visibility changes and when the
     * header groups refresh.
     */
    private void fixRecyclerViewFocus() {
        if (mRecyclerView != null) {
            mRecyclerView.setFocusableInTouchMode(false);
        }
    }

    /**
     * Fetches the DAO from the application's session on each call; sortBookshelfData uses it for
     * every local read and write.
     */
    private BookShelfDao getBookshelfDao() {
        return ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
    }

    private int getUserSignLayoutHeight() {
        // Computed once, with 0 marking the cache as empty, and the 118 dp floor keeps the result
        // from being smaller than that. Example: a top container of 200 px on a density-2 screen
        // gives max(200, 236) = 236.
        if (mUserSignLayoutHeight == 0) {
            int height1 = mUserSignView == null ? 0 : mUserSignView.getTopContainerHeight();
            int height2 = DensityUtil.dp2px(ReaderApplication.getInstance(), 118.0F);
            mUserSignLayoutHeight = Math.max(height1, height2);
        }
        return mUserSignLayoutHeight;
    }

    /**
     * 启动配置中有待加入书架的书时，提交加入书架
     *
     * @return 是否已提交
     */
    private boolean handleBootConfig() {
        String bootConfig = PreferenceHelper.getInstance().getString("BOOT_CONFIG");
        // A missing or empty preference means there are no pending boot books.
        if (TextUtils.isEmpty(bootConfig)) return false;
        Gson gson = new Gson();
        BootConfigData bootConfigData = gson.fromJson(bootConfig, BootConfigData.class);
        if (bootConfigData.data != null && "1".equals(bootConfigData.data.isShelfConfig) && bootConfigData.data.shelfBooks != null) {
            Map<String, String> map = new HashMap<>();
            map.put("bookId", bootConfigData.data.shelfBooks);
            map.put("type", "1");
            // The add request is sent before the flag is cleared, and onAddBookshelfFinish then
            // reloads the shelf.
            mPresenter.postAddBookshelf(map);
            // Writing the flag back as "0" makes the stored config apply once, so later refreshes
            // take the normal path.
            bootConfigData.data.isShelfConfig = "0";
            PreferenceHelper.getInstance().put("BOOT_CONFIG", gson.toJson((bootConfigData)));
            return true;
        } else {
            return false;
        }
    }

    private void onRefresh(boolean isLoadFile) {
        // The flag is cleared before any check, so every refresh attempt clears it, including a
        // throttled one.
        isCanRequestAd = false;
        // While a boot-config add is pending the fetch is skipped here, because
        // onAddBookshelfFinish requests the shelf itself.
        if (handleBootConfig()) {
            return;
        }
        // Shown first so that refreshes started from code also display it; the throttle branch
        // below hides it again.
        if (!swiperefreshlayout.isRefreshing()) {
            swiperefreshlayout.setRefreshing(true);
        }
        // Requests less than 1000 ms apart are dropped. Example: a last request at 10,000 ms and a
        // current time of 10,600 ms give 600 < 1000, so the spinner is hidden and no call is made.
        if ((System.currentTimeMillis() - mLastRefreshTime) < 1000) {
            if (swiperefreshlayout.isRefreshing()) {
                swiperefreshlayout.setRefreshing(false);
            }
            return;
        }
        mPresenter.getUserBookshelf();
        // Stamped after the call, so the window is measured from when the request was sent.
        mLastRefreshTime = System.currentTimeMillis();
    }

    private void setGrid() {
        // Three columns; the lookup reads mAdapter only at layout time, which lets configViews
        // create the adapter after this call.
        final GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header rows and items of view type 3 span all three columns, and other items
                // take one. Example: with one header, position 0 returns 3 and position 1 returns
                // 1 unless its type is 3.
                if (position < mAdapter.getHeaderCount()) return manager.getSpanCount();
                // In teenager mode an adapter with a single item fills the whole row.
                if (isTeenagerMode && mAdapter.getCount() == 1) {
                    return 3;
                }
                if (mAdapter.getItemViewType(position) == 3) {
                    return manager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        // Only the decoration at index 0 is removed before the new one is added, so repeated mode
        // switches keep a single decoration as long as nothing else adds any.
        RecyclerView.ItemDecoration itemDecoration = mRecyclerView.getItemDecorationCount() > 0 ? mRecyclerView.getItemDecorationAt(0) : null;
        if (itemDecoration != null) {
            mRecyclerView.removeItemDecoration(itemDecoration);
        }
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(mContext, 16), 1, true, 1));
        mRecyclerView.setLayoutManager(manager);
    }

    private void setVertical() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // White divider with zero sizes, and no divider after the last item.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getResources().getColor(R.color.white), 0, 0, 0);
        dividerItemDecoration.setDrawLastItem(false);
        RecyclerView.ItemDecoration itemDecoration = mRecyclerView.getItemDecorationCount() > 0 ? mRecyclerView.getItemDecorationAt(0) : null;
        if (itemDecoration != null) {
            mRecyclerView.removeItemDecoration(itemDecoration);
        }
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void complete() {
        if (swiperefreshlayout.isRefreshing()) {
            swiperefreshlayout.setRefreshing(false);
        }
    }

    @Override
    public void configViews() {

        // Registration, injection and attachView come first because the onRefresh call at the end
        // uses mPresenter, and bus events can arrive once this module is registered.
        EventBus.getDefault().register(this);
        ReaderApplication.getInstance().getAppComponent().inject(this);
        mPresenter.attachView(this);
        // The spinner comes to rest 128 dp from the top.
        swiperefreshlayout.setProgressViewEndTarget(false, DensityUtil.dp2px(mContext, 128.0F));

        isTeenagerMode = MainActivity.getTeenagerMode();

        /**设置布局样式**/
        int shelf_mode = PreferenceHelper.getInstance().getInt("shelf_mode", 0);
        // A stored 0 selects the vertical list and any other value selects the grid; modeChange
        // writes this value.
        if (shelf_mode == 0) {
            setVertical();
        } else {
            setGrid();
        }

        mAdapter = new BookshelfListAdapter(mContext);
        //用户信息布局
        mUserSignView = new UserSignView(getContext());
        // Teenager mode pads the parent by 44 dp plus the status bar height and refreshes the
        // header's groups.
        if (isTeenagerMode) {
            if (parentView != null) {
                parentView.setPadding(0, DensityUtil.dp2px(mContext, 44.0F) + ScreenUtil.getStatusBarHeight(mContext), 0, 0);
            }
            mUserSignView.refreshGroupVisibility();
        }
        // The header always returns the same UserSignView instance and binds nothing, so its
        // content changes only through the show and refresh calls below.
        mAdapter.addHeader(new BaseRecyclerAdapter.HeaderItem() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return mUserSignView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });

        mAdapter.setMode(shelf_mode);
        mRecyclerView.setAdapter(mAdapter);
        // With no item animator, the delayed clear-and-refill in showUserBookshelf redraws without
        // animation.
        mRecyclerView.setItemAnimator(null);
        /**设置监听**/


        swiperefreshlayout.setOnRefreshListener(() -> refresh(false, true));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Sets status 1 when the total scroll distance reaches the height of the first
                // visible child, and 0 otherwise; the callback receives the value on every scroll
                // event. Example: a 300 px child with 320 px scrolled gives 1.
                int distance = ScrollUtil.getScrollDistance(mRecyclerView);
                View view = mRecyclerView.getChildAt(0);
                int topBarHeight = view.getHeight();
                if (mCallBack != null) {
                    if (distance >= topBarHeight) {
                        mCurrentTopBarStatus = 1;
                        mCallBack.setTopBarBg(mCurrentTopBarStatus);
                    } else {
                        mCurrentTopBarStatus = 0;
                        mCallBack.setTopBarBg(mCurrentTopBarStatus);
                    }
                }

            }
        });

        // Initial load: the shelf fetch (or a pending boot-config add) and the sign information.
        onRefresh(false);
        refreshUserSign();
    }

    @Override
    public List<BookShelf> getBookshelfList() {
        // Returns the live list rather than a copy, so callers see later changes made by
        // sortBookshelfData and showUserBookshelf.
        return mTempList;
    }

    public int getCurrentTopBarStatus() {
        return mCurrentTopBarStatus;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.module_bookshelf_list;
    }


    @Override
    public ArrayMap<String, String> getPageInfo() {
        //处于主TAB的书架页面时才上传访问信息
        if (getActivity() instanceof MainActivity) {
            // Returns page id 8 only when the main activity is on tab 0 and the parent
            // BookshelfFragmentNew is also on tab 0; any other host or tab gives null.
            int currentFragmentPosition = ((MainActivity) getActivity()).getCurrentTab();
            if (currentFragmentPosition != 0) {
                return null;
            } else {
                if (getParentFragment() instanceof BookshelfFragmentNew) {
                    if (((BookshelfFragmentNew) getParentFragment()).getCurrentTabIndex() == 0) {
                        ArrayMap<String, String> pageInfo = new ArrayMap<>();
                        pageInfo.put("page_id", "8");
                        pageInfo.put("page_name", "书架");
                        return pageInfo;
                    }
                }
            }
        }
        return null;
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modeChange(ChangeBookshelfMode event) {
        if (event.mMode == 0) {
            setVertical();
        } else {
            setGrid();
        }
        mAdapter.setMode(event.mMode);
        PreferenceHelper.getInstance().put("shelf_mode", event.mMode);

    }

    @Override
    public void onAddBookshelfFinish(BaseBean baseBean) {
        mPresenter.getUserBookshelf();
    }

    @Override
    public void onDestroyView() {
        // Undoes configViews: it detaches the presenter, removes the adapter from the list and
        // unregisters from the bus.
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            tracePageShow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCommonConfigEvent(RefreshCommonConfigEvent event) {
        // Skips events that arrive before configViews has created the header.
        if (mUserSignView == null) return;
        mUserSignView.setConfigData(MainActivity.sCommonConfigData);
    }

    public void refresh(boolean isLoadFile, boolean isRefreshData) {
        // A null layout means the views are not bound yet or were cleared by the binder's unbind.
        if (swiperefreshlayout == null) {
            return;
        }
        onRefresh(isLoadFile);
        // When isRefreshData is true, sign information is reloaded as well.
        if (isRefreshData) {
            refreshUserSign();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBookshelf(RefreshBookshelfEvent event) {
        // mAdapter is null until configViews has run, so events that arrive earlier are ignored.
        if (mAdapter != null) {
            onRefresh(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBookshelfAD(RefreshBookShelfAdEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLocalBookshelf(RefreshLocalBookshelfEvent event) {
        // Uses the same null-adapter guard as refreshBookshelf.
        if (mAdapter != null) {
            onRefresh(false);
        }
    }

    public void refreshUserSign() {
        // Teenager mode never loads sign data. A positive user id counts as logged in: real new
        // users get the new-user sign request and other users get the regular one, while
        // logged-out users get a reset header.
        if (isTeenagerMode) return;
        if (UserManager.getInstance().getUserId() > 0) {
            if (MainActivity.isRealNewUser()) {
                mPresenter.getNewSignInfo();
            } else {
                mPresenter.getSignInfo();
            }
            //判断 连续登录图片是否显示。
            if (mUserSignView != null) {
                mUserSignView.setContinuousSignTip(MainActivity.getNewUserFlag() == 1);
            }
        } else {
            if (mUserSignView != null) {
                mUserSignView.resetSignState();
            }
        }
    }

    @Override
    public synchronized void setBookshelfListData(List<BookShelf> list) {
        mTempList.clear();
        mTempList.addAll(list);
    }

    @Override
    public void setDeleteAdListData(List<DeletedAdEntity> list) {
        mDeletedList.clear();
        mDeletedList.addAll(list);
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.mForceRefresh = forceRefresh;
    }


    public void setScrollCallBack(CallBack callBack) {
        // The callback receives the top bar state from the scroll listener; it may be null, and
        // the listener checks for that.
        this.mCallBack = callBack;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Clears list focus again after each visibility change.
        super.setUserVisibleHint(isVisibleToUser);
        fixRecyclerViewFocus();
    }


    @Override
    public void showError(Exception e) {
        // Any error stops the spinner. An ApiException with code 34006 also triggers a regular
        // sign-info request and the total sign tip in the header; other errors have no further
        // effect.
        if (swiperefreshlayout.isRefreshing()) {
            swiperefreshlayout.setRefreshing(false);
        }
        if (e instanceof ApiException) {
            if (((ApiException) e).getCode() == 34006) {
                mPresenter.getSignInfo();
                if (mUserSignView != null) {
                    mUserSignView.setTotalSignTip();
                }
            }
        }
    }

    @Override
    public void showNewSignInfo(NewUserSignInfoResult data) {
        if (mUserSignView != null) {
            mUserSignView.setNewUserSignData(data);
        }

    }

    @Override
    public void showSignInfo(SignBookShelfDataBean data) {
        // A null result is ignored; otherwise the host activity must implement
        // MainActivityContract.View for the cast below to succeed.
        if (data == null) return;
        if (mUserSignView != null) {
            mUserSignView.setSignData(data);
        }
        ((MainActivityContract.View) getActivity()).setExitDiaogText(data);

    }

    @Override
    public void showUserBookshelf(UserBookshelf data) {

        // Tracks an impression with event id C01 before the list is shown.
        Properties params = new Properties();
        params.setProperty("eventid", "C01");
        StatisticsTracker.getInstance().fillCommonProperties("impression", params);


        //初始化推荐位
        if (data != null && data.data != null && data.data.recommend_book != null) {
            if (mUserSignView != null) {
                mUserSignView.setRecommendData(data);
            }
        }

        // An empty BookShelf is appended as a trailing placeholder item. Outside teenager mode one
        // is added on each call, so the list must be rebuilt between calls (sortBookshelfData
        // clears it) to keep a single placeholder; in teenager mode one is added only when the
        // list is empty.
        if (!isTeenagerMode) {
            mTempList.add(new BookShelf());
        } else {
            if (mTempList.size() == 0) {
                mTempList.add(new BookShelf());
            }
        }

        // After 200 ms the adapter is emptied and refilled from mTempList as it stands at that
        // moment, so changes made in between are shown too.
        mRecyclerView.postDelayed(() -> {
            mAdapter.clear();
            mAdapter.addAll(mTempList);
        }, 200);
        isCanRequestAd = true;
        mPresenter.getUserBookshelfUnreadData();
    }

    @Override
    public void showUserBookshelfUnreadData(UserBookshelfUnreadData data) {
        // The data argument is not read; a full redraw is posted to a Handler on the calling
        // thread's looper.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void showUserSign() {
        // Refreshes the header groups and then clears list focus again.
        if (mUserSignView != null) {
            mUserSignView.refreshGroupVisibility();
        }
        fixRecyclerViewFocus();
    }


    @Override
    public synchronized void sortBookshelfData(UserBookshelf userBookshelf) {

        boolean needRequestAd = false;
        if (userBookshelf != null && userBookshelf.data != null) {
            List<UserBookshelf.DataBean.ShelfBean> serverShelfBookList = userBookshelf.data.lists;
            if (serverShelfBookList != null && serverShelfBookList.size() > 0) {

                for (BookShelf book : mTempList) {
                    // Local entries of type -1 become type and priority 5 and are saved, so they
                    // fall into the normal group below.
                    if (book.getData_type() == -1) {
                        book.setPriority(5);
                        book.setData_type(5);
                        getBookshelfDao().update(book);
                    }
                }
                // The server list is walked from last to first.
                for (ListIterator<UserBookshelf.DataBean.ShelfBean> iterator = serverShelfBookList.listIterator(serverShelfBookList.size()); iterator.hasPrevious(); ) {
                    UserBookshelf.DataBean.ShelfBean serverShelfBook = iterator.previous();
                    //如果本地有数据，准备更新
                    boolean needAdd = true;
                    // Types 2, 4 and 5 are matched by book id against local entries of those same
                    // types, and the first match ends the search.
                    if (serverShelfBook.data_type == 2 || serverShelfBook.data_type == 5 || serverShelfBook.data_type == 4) {
                        for (BookShelf localBook : mTempList) {
                            if ((localBook.getData_type() == 2 || localBook.getData_type() == 5 || localBook.getData_type() == 4)
                                    && localBook.getBookid() == serverShelfBook.bookId) {
                                needAdd = false;
                                // A matched entry is rewritten only if the chapter time, chapter
                                // id, type, book update time or pin time differ, or the server read
                                // time is more than 5000 ms newer.
                                if (!(localBook.getLast_update_chapter_time() == serverShelfBook.getLastUpdateChapter().publishTime
                                        && localBook.getLastUpdateChatperId() == serverShelfBook.getLastUpdateChapter().id
                                        && localBook.getData_type() == serverShelfBook.data_type
                                        && (serverShelfBook.updateTimeValue - localBook.getLastReaderTime() <= 5000)
                                        && serverShelfBook.bookupdateTimeValue == localBook.getUpdateTime()
                                        && serverShelfBook.topTimeValue == (localBook.getSet_top_time() == null ? 0 : localBook.getSet_top_time()))) {

                                    // The update flag is raised only when the latest chapter id
                                    // changes.
                                    if (localBook.getLastUpdateChatperId() != serverShelfBook.getLastUpdateChapter().id) {
                                        localBook.setUpdate(true);
                                    }
                                    localBook.setLastUpdateChatperId(serverShelfBook.getLastUpdateChapter().id);
                                    localBook.setLastUpdateChatperName(serverShelfBook.getLastUpdateChapter().getName());
                                    localBook.setLast_update_chapter_time(serverShelfBook.getLastUpdateChapter().publishTime);

                                    /**
                                     * 是否需要本地更新最后阅读章节 和进度
                                     */
                                    if (serverShelfBook.updateTimeValue - localBook.getLastReaderTime() > 5000) {
                                        // The server's reading position wins only when its time is
                                        // more than 5000 ms newer. Example: server 20,000 and
                                        // local 14,000 differ by 6,000, so bookmark, name and
                                        // progress are copied, while a difference of 5,000 keeps
                                        // the local values. An empty bookmark name falls back to
                                        // the fixed default chapter label.
                                        localBook.setChapterid(serverShelfBook.bookmarkChapterId);
                                        localBook.setLastReadChapteridName(TextUtils.isEmpty(serverShelfBook.bookmarkChapterName) ? "第1章" : serverShelfBook.bookmarkChapterName);
                                        localBook.setProgress(serverShelfBook.progress);
                                    }

                                    // Book details are copied only when the server's book update
                                    // time differs from the stored one.
                                    if (serverShelfBook.bookupdateTimeValue != localBook.getUpdateTime()) {
                                        localBook.setCover(serverShelfBook.coverImg);
                                        localBook.setBook_status(serverShelfBook.getBookStatus().id + "");
                                        localBook.setIntro(serverShelfBook.introduction);
                                        localBook.setBookname(serverShelfBook.bookName);
                                        localBook.setAuthor(serverShelfBook.authorPenName);
                                        localBook.setUpdateTime(serverShelfBook.bookupdateTimeValue);
                                    }

                                    // A local entry not of type 4 is never turned into type 4; in
                                    // every other case both type and priority take the server
                                    // type.
                                    if (localBook.getData_type() != 4 && serverShelfBook.data_type == 4) {
                                    } else {
                                        localBook.setData_type(serverShelfBook.data_type);
                                        localBook.setPriority(serverShelfBook.data_type);
                                    }
                                    localBook.setBook_status(serverShelfBook.getBookStatus().id + "");
                                    // a pin set or cleared on the server (the book's menu) moves the row
                                    localBook.setSet_top_time(serverShelfBook.topTimeValue);
                                    getBookshelfDao().update(localBook);
                                    needRequestAd = true;
                                }
                                break;
                            }
                        }
                        /**
                         * 查看删除广告是否存在
                         */
                        for (DeletedAdEntity book : mDeletedList) {
                            // A deleted entry of type 4 with the same book id prevents the server
                            // item from being added again, even when no local entry matched.
                            if (book.getData_type() == 4) {
                                if (book.getBookid() == serverShelfBook.bookId) {
                                    needAdd = false;
                                    break;
                                }
                            }
                        }
                    }
                    //按标题查找本地及已删除的同名条目
                    else if (serverShelfBook.data_type == 1 || serverShelfBook.data_type == 3) {
                        // Types 1 and 3 are matched by title, both against local entries whose
                        // type is not 2, 4 or 5 and against deleted entries whose type is not 4.
                        for (BookShelf book : mTempList) {
                            if (book.getData_type() != 4 && book.getData_type() != 2 && book.getData_type() != 5
                                    && book.getBookname().equals(serverShelfBook.title)) {
                                needAdd = false;
                                break;
                            }
                        }
                        for (DeletedAdEntity book : mDeletedList) {
                            if (book.getData_type() != 4 && book.getTitle().equals(serverShelfBook.title)) {
                                needAdd = false;
                                break;
                            }
                        }
                    }
                    if (needAdd) {
                        if (serverShelfBook.data_type == 1 || serverShelfBook.data_type == 3) {
                            // Before inserting, the table is checked once more: types 1 and 3 by
                            // the server id, which new entries of those types store in
                            // LastUpdateChatperId, and other types by book id. A hit skips the
                            // insert.
                            BookShelf book = getBookshelfDao().queryBuilder().where(BookShelfDao.Properties.LastUpdateChatperId.eq(serverShelfBook.id)).unique();
                            if (book != null) {
                                needRequestAd = true;
                                continue;
                            }
                        } else {
                            BookShelf book = getBookshelfDao().queryBuilder().where(BookShelfDao.Properties.Bookid.eq(serverShelfBook.bookId)).unique();
                            if (book != null) {
                                needRequestAd = true;
                                continue;
                            }
                        }
                        BookShelf localBook = new BookShelf();

                        // A null id lets greenDAO assign the key on insert.
                        localBook.setId(null);
                        if (serverShelfBook.data_type == 1 || serverShelfBook.data_type == 3) {
                            localBook.setBookname(serverShelfBook.title);
                            localBook.setAuthor(serverShelfBook.sub_title);
                            localBook.setUpdate(false);
                            localBook.setAd_url(serverShelfBook.url);
                            localBook.setAd_type(serverShelfBook.data_type);
                            localBook.setLastUpdateChatperId(serverShelfBook.id);
                            localBook.setCover(serverShelfBook.coverImg);
                        } else {
                            localBook.setBookname(serverShelfBook.bookName);
                            localBook.setAuthor(serverShelfBook.authorPenName);
                            localBook.setUpdate(false);
                            localBook.setBookid(serverShelfBook.bookId);
                            localBook.setChapterid(serverShelfBook.bookmarkChapterId);
                            localBook.setLastReadChapteridName(TextUtils.isEmpty(serverShelfBook.bookmarkChapterName) ? "第1章" : serverShelfBook.bookmarkChapterName);
                            localBook.setLastUpdateChatperId(serverShelfBook.getLastUpdateChapter().id);
                            localBook.setLastUpdateChatperName(serverShelfBook.getLastUpdateChapter().getName());
                            localBook.setLast_update_chapter_time(serverShelfBook.getLastUpdateChapter().publishTime);
                            localBook.setIntro(serverShelfBook.introduction);
                            localBook.setUid(UserManager.getInstance().getUserId() + "");
                            localBook.setBook_status(serverShelfBook.getBookStatus().id + "");
                            localBook.setCover(serverShelfBook.coverImg);
                        }
                        localBook.setCover(serverShelfBook.coverImg);
                        // New entries get the current time as their last-read and add times, so
                        // they sort before older entries that share the same priority and pin
                        // time.
                        localBook.setLastReaderTime(System.currentTimeMillis());
                        localBook.setProgress(serverShelfBook.progress);
                        //加入默认自动排序数据
                        localBook.setAddShelfTime(System.currentTimeMillis());
                        localBook.setIsLocalBook(false);
                        localBook.setFilePath("");
                        // A user id of 0 marks the entry as coming from a recommendation; any
                        // other id marks it as added by the user.
                        localBook.setComefrom(UserManager.getInstance().getUserId() == 0 ? "recommend" : "user");
                        localBook.setData_type(serverShelfBook.data_type);
                        // Only types 1 and 2 keep the server pin time; other types start unpinned
                        // at 0.
                        if (serverShelfBook.data_type == 1 || serverShelfBook.data_type == 2) {
                            localBook.setSet_top_time(serverShelfBook.topTimeValue);
                        } else {
                            localBook.setSet_top_time(0L);
                        }
                        // Priority equals the type, and it decides the group below.
                        localBook.setPriority(serverShelfBook.data_type);
                        getBookshelfDao().insert(localBook);
                        needRequestAd = true;
                    }
                }
                if (needRequestAd || mForceRefresh) {
                    mForceRefresh = false;
                }
            }
        }

        // Reads the whole table, ordered by priority ascending and then by pin time, last-read
        // time, latest-chapter time and add time, each newest first.
        List<BookShelf> userBookshelfList = getBookshelfDao().queryBuilder()
                .orderAsc(BookShelfDao.Properties.Priority)
                .orderDesc(BookShelfDao.Properties.Set_top_time)
                .orderDesc(BookShelfDao.Properties.LastReaderTime)
                .orderDesc(BookShelfDao.Properties.Last_update_chapter_time)
                .orderDesc(BookShelfDao.Properties.AddShelfTime)
                .build().list();

        List<BookShelf> topgroup = new ArrayList<>();
        List<BookShelf> normalgroup = new ArrayList<>();
        //遍历本地图书列表，按优先级分组
        for (BookShelf book : userBookshelfList) {
            //青少年模式下，不显示本地
            if (isTeenagerMode && book.getIsLocalBook()) {
                continue;
            }
            // Priorities 1, 3 and 4 form the top group and 2 and 5 form the normal group; any
            // other priority is left out of the list.
            switch (book.getPriority()) {
                case 1:
                case 3:
                case 4:
                    topgroup.add(book);
                    break;
                case 2:
                case 5:
                    normalgroup.add(book);
                    break;
                default:
                    break;
            }
        }

        mTempList.clear();
        mTempList.addAll(normalgroup);
        // Only the first top-group entry is kept: it goes second when normal entries exist and
        // first otherwise. Example: normal [A, B, C] with top [X, Y] gives [A, X, B, C], and an
        // empty normal group with top [X, Y] gives [X].
        if (topgroup.size() > 0) {
            if (normalgroup.size() > 0) {//存在常规书籍时，放在第一项之后
                mTempList.add(1, topgroup.get(0));
            } else {//没有常规书籍，添加在列表最前
                mTempList.add(0, topgroup.get(0));
            }
        }
    }

    /**
     * Receives the top bar state from the scroll listener: 1 once scrolled past the height of the
     * first visible child, 0 otherwise.
     */
    public interface CallBack {
        void setTopBarBg(int despColor);
    }
}

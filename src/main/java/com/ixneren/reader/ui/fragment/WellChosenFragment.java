/*
 * Shows a paged list of recommendation sections from a presenter, along with a video card and a
 * banner whose colour is reported to the parent through OnColorChangedCallBack. onRefresh resets
 * to page 1 and onLoadMore moves to the next page; both call the presenter, which answers through
 * showVerticalRecommendList, complete or showError. A child attach listener keeps the current
 * video and banner holders in fields, and setVideoPlayerBg and the colour callbacks read those
 * fields. The RecyclerView pool comes from the parent BookShopFragment. onDestroyView clears the
 * adapter and pool and sets mHasRecycled, so the next configViews reloads the data.
 */
package com.ixneren.reader.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import app.lib.base.ui.widget.recycler.BaseViewHolder;
import app.util.ChannelFeatureHelper;
import app.util.PreferenceHelper;
import app.util.ChannelChecker;
import app.util.StatusBarUtil;
import app.util.DensityUtil;
import app.core.common.util.UserManager;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseRecycelViewFragment;
import com.ixneren.reader.base.BaseRunnable;
import com.ixneren.reader.base.RunnableInterface;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.UpdateMyMessageEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.adapter.WellChosenListAdapter;
import com.ixneren.reader.ui.contract.WellChosenContract;
import com.ixneren.reader.ui.presenter.WellChosenPresenter;
import com.ixneren.reader.utils.Constant;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 精品=精选
 */
public class WellChosenFragment extends BaseRecycelViewFragment<WellChosenPresenter, WellChosenData.WellChosenItem> implements WellChosenContract.View {

    /**
     * Besides naming the fragment, TAG prefixes the preference keys that store a timestamp for
     * each page, for example TAG + "PAGE1".
     */
    public static final String TAG = WellChosenFragment.class.getSimpleName();

    /**
     * Read from the arguments in initDatas, then passed to the adapter and the presenter; type +
     * sex is also the key used in mHolderLog.
     */
    public String sex;
    public String type;
    /**
     * One-based number of the last requested page: onRefresh sets it to 1, onLoadMore adds one and
     * showError takes one back.
     */
    public int page = 1;
    /**
     * Reloaded before each request from the preference stored under "BOOKSHOP_TAGS_TYPE" plus sex.
     */
    public String key;
    /**
     * Blocks overlapping refreshes; onRefresh sets it, and complete or showError clears it.
     */
    public boolean isRefresh = false;
    public OnColorChangedCallBack mOnBannerChangedListener;
    @Bind(R.id.tvTip)
    public TextView tipView;
    /**
     * unSubscribe disposes this when it is not already disposed.
     */
    public Disposable subscribe;
    @Bind(R.id.default_container)
    public FrameLayout default_container;
    /**
     * The video holder that was last attached or detached; setVideoPlayerBg acts on it only while
     * it reports being attached.
     */
    public WellChosenListAdapter.VideoViewHolder videoViewHolder;

    /**
     * Set when a banner holder attaches and never cleared on detach, so the scroll listener and
     * getCurrBannerThemeColor can keep reading the last banner.
     */
    public WellChosenListAdapter.BookShopNewBannerViewHolder bannerViewHolder;

    /**
     * Once it holds the current type + sex, configRecyclerViewPool and createHolderByViewType do
     * nothing for that pair.
     */
    public Map<String, String> mHolderLog = new HashMap<>();
    public RecyclerView.RecycledViewPool mRecycledViewPool;
    /**
     * Set in onDestroyView so that configViews, on the rebuilt view, calls onRefresh once and
     * resets it.
     */
    public boolean mHasRecycled = false;

    public WellChosenFragment() {
    }

    public static WellChosenFragment newInstance() {
        return new WellChosenFragment();
    }

    /**
     * type and sex go into the arguments, so they survive recreation by the system; the listener
     * is only a field, so a fragment rebuilt from its arguments comes back without it.
     */
    public static WellChosenFragment newInstance(String type, String sex, OnColorChangedCallBack mOnBannerChangedListener) {
        WellChosenFragment fragment = new WellChosenFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("sex", sex);
        fragment.setArguments(args);
        fragment.setOnBannerChangedListener(mOnBannerChangedListener);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_wellchosen;
    }

    @Override
    public void configViews() {
        // Shares the parent's pool, so sibling list fragments under the same BookShopFragment
        // reuse each other's view holders.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof BookShopFragment) {
            mRecycledViewPool = ((BookShopFragment) parentFragment).getRecycledViewPool();
            if (mRecycler != null) {
                mRecycler.setRecycledViewPool(mRecycledViewPool);
            }
        }
        // The last flag is false only when type is "4".
        initAdapter(WellChosenListAdapter.class, true, !TextUtils.equals(type, "4"));
        ((WellChosenListAdapter) mAdapter).type = type;
        // The pull-to-refresh spinner comes to rest 128 dp from the top.
        mPtrLayout.setProgressViewEndTarget(false, DensityUtil.dpToPx(mContext, 128.0F));
        mRecycler.setNestedScrollingEnabled(false);
        WellChosenListAdapter wellChosenAdapter = (WellChosenListAdapter) mAdapter;
        mRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // On attach, a video holder resumes and takes the player back into its own
                // container; a banner holder starts or stops cycling to match visibility.
                RecyclerView.ViewHolder viewHolder = mRecycler.getChildViewHolder(view);
                if (viewHolder instanceof WellChosenListAdapter.VideoViewHolder) {
                    videoViewHolder = (WellChosenListAdapter.VideoViewHolder) viewHolder;
                    videoViewHolder.setAttached(true);
                    videoViewHolder.resume();
                    videoViewHolder.openFullScreen = false;
                    videoViewHolder.resetVideoContainer();
                } else if (viewHolder instanceof WellChosenListAdapter.BookShopNewBannerViewHolder) {
                    bannerViewHolder = (WellChosenListAdapter.BookShopNewBannerViewHolder) viewHolder;
                    bannerViewHolder.setBannerStatus(getUserVisibleHint());
                    // The colour is pushed to the parent only while this page is visible and
                    // scrolled to the top, so a banner attaching off screen cannot recolour the
                    // toolbar.
                    if (mOnBannerChangedListener != null && getUserVisibleHint() && getFirstVisibleItemPosition() == 0) {
                        mOnBannerChangedListener.onChanged(bannerViewHolder.lists.get(bannerViewHolder.getCurrBannerItem()), getCurrBannerThemeColor(), getFirstVisibleItemPosition());
                    }
                }

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                RecyclerView.ViewHolder viewHolder = mRecycler.getChildViewHolder(view);
                if (viewHolder instanceof WellChosenListAdapter.VideoViewHolder) {
                    videoViewHolder = (WellChosenListAdapter.VideoViewHolder) viewHolder;
                    videoViewHolder.pause();
                    videoViewHolder.setAttached(false);
                    // The player view is one instance owned by MainActivity; moving it into
                    // default_container keeps it from staying inside a holder that has just left
                    // the window.
                    MainActivity.getPlayerView().attachToContainer(default_container, false);
                } else if (viewHolder instanceof WellChosenListAdapter.BookShopNewBannerViewHolder) {
                    ((WellChosenListAdapter.BookShopNewBannerViewHolder) viewHolder).setBannerStatus(false);
                }
            }
        });

        // In teenager mode no banner colour is reported, either on banner changes or on scroll.
        if (!MainActivity.getTeenagerMode()) {
            wellChosenAdapter.setOnBannerChangedListener(new WellChosenListAdapter.OnBannerChangedListener() {
                @Override
                public void onChanged(WellChosenData.Book bannerItem, int color) {
                    if (mOnBannerChangedListener != null && getFirstVisibleItemPosition() == 0 && getUserVisibleHint())
                        mOnBannerChangedListener.onChanged(bannerItem, color, getFirstVisibleItemPosition());
                }
            });
            mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Reports on every scroll step. Once the first visible position passes 0,
                    // getCurrBannerThemeColor returns main_blue, so the parent moves from the
                    // banner colour back to the default colour.
                    if (getUserVisibleHint() && mOnBannerChangedListener != null && bannerViewHolder != null) {
                        mOnBannerChangedListener.onChanged(bannerViewHolder.lists.get(bannerViewHolder.getCurrBannerItem()), getCurrBannerThemeColor(), getFirstVisibleItemPosition());
                    }
                }
            });
        }

        wellChosenAdapter.setSex(sex);
        // After onDestroyView the adapter is a new, empty one, so the list must be loaded again.
        if (mHasRecycled) {
            mHasRecycled = false;
            onRefresh();
        }

    }

    /**
     * Returns main_blue when the list is scrolled past the first item or no banner holder is
     * known. Otherwise it parses the current banner's backgroundColor, so "#FF8800" gives
     * 0xFFFF8800. A null value or a string that Color.parseColor rejects also gives main_blue.
     */
    public int getCurrBannerThemeColor() {
        int color = 0;
        if (getFirstVisibleItemPosition() > 0 || bannerViewHolder == null) {
            color = ReaderApplication.getInstance().getResources().getColor(R.color.main_blue);
        } else {
            try {
                if (bannerViewHolder.lists.get(bannerViewHolder.getCurrBannerItem()).backgroundColor != null) {
                    color = Color.parseColor(bannerViewHolder.lists.get(bannerViewHolder.getCurrBannerItem()).backgroundColor);
                } else {
                    color = ReaderApplication.getInstance().getResources().getColor(R.color.main_blue);
                }
            } catch (Exception e) {
                e.printStackTrace();
                color = ReaderApplication.getInstance().getResources().getColor(R.color.main_blue);
            }
        }
        return color;
    }

    /**
     * Returns 0 when there is no recycler or no LinearLayoutManager. For an empty list
     * findFirstVisibleItemPosition returns -1, which callers also treat as being at the top.
     */
    public int getFirstVisibleItemPosition() {
        int position = 0;
        if (mRecycler != null && mRecycler.getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) mRecycler.getLayoutManager()).findFirstVisibleItemPosition();
        }
        return position;
    }

    @Override
    public void initDatas() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            sex = arguments.getString("sex");
            type = arguments.getString("type");
        }
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (mAdapter == null) return;
        // A second pull while a request is pending is ignored until complete or showError clears
        // the flag.
        if (isRefresh) {
            return;
        }
        if (mAdapter.getCount() > 0) {
            // Stores a timestamp for the page currently shown before page is reset to 1.
            PreferenceHelper.getInstance().putLong(this.TAG + "PAGE" + this.page, System.currentTimeMillis());
            ((WellChosenListAdapter) mAdapter).setInit(false);
        }
        key = PreferenceHelper.getInstance().getString("BOOKSHOP_TAGS_TYPE" + sex);
        page = 1;
        isRefresh = true;
        // A refresh also restarts the shared video from the beginning and resumes playback if it
        // was paused.
        if (mAdapter != null && ((WellChosenListAdapter) mAdapter).videoViewHolder != null) {
            ((WellChosenListAdapter) mAdapter).videoViewHolder.mStart = 0;
            MainActivity.getPlayerView().seekTo(0L);
            if (!MainActivity.getPlayerView().isPlaying()) {
                MainActivity.getPlayerView().play();
            }
        }
        mPresenter.getVerticalRecommendList("17K", page, type, sex);

    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        key = PreferenceHelper.getInstance().getString("BOOKSHOP_TAGS_TYPE" + sex);
        // Incremented before the request; showError takes it back if the request fails.
        page += 1;
        mPresenter.getVerticalRecommendList("17K", page, type, sex);

    }

    @Override
    public void showError(Exception e) {
        isLoadFinish = true;
        // Stepping page back lets the next onLoadMore ask for the same page again: a failed page 3
        // leaves page at 2, and the next load more requests 3. A failed refresh leaves page at 0,
        // and the next load more requests page 1.
        PreferenceHelper.getInstance().putLong(this.TAG + "PAGE" + this.page, System.currentTimeMillis());
        loaddingError();
        setRefreshing(false);
        isRefresh = false;
        if (page > 0) {
            page--;
        }
    }

    @Override
    public void showVerticalRecommendList(WellChosenData data) {
        // A null response adds nothing and leaves the current list as it is.
        if (data == null || data.data == null) {
            return;
        }
        // Page 1 replaces the current content; later pages are appended.
        if (page == 1) {
            if (mAdapter.getCount() != 0) {
                mAdapter.clear();
            }
        }
        List<WellChosenData.WellChosenItem> list = new ArrayList<>();
        for (WellChosenData.WellChosenItem item : data.data) {
            // Video sections are kept only when video is not blocked; on channels that require a
            // user check, the user must also be logged in.
            boolean canAddVideo = false;
            if (!ChannelChecker.requiresUserCheck()) {
                canAddVideo = !ChannelChecker.isVideoBlocked();
            } else {
                canAddVideo = UserManager.getInstance().isLoggedIn() && !ChannelChecker.isVideoBlocked();
            }

            // video item types are only shown when allowed
            if (item.type == 13 || item.type == 158
                    || item.type == 159
                    ) {
                if (canAddVideo) {
                    list.add(item);
                }
            } else {
                list.add(item);
            }
            // A banner section (view type 0) that has books reports its first book's colour at
            // once. The default is color_bdc9d8, which is kept when backgroundColor is empty or
            // cannot be parsed.
            if (WellChosenListAdapter.getViewTypeByType(item.type) == 0 && item.lists != null && item.lists.size() > 0 && mOnBannerChangedListener != null && getUserVisibleHint()) {
                int color = ReaderApplication.getInstance().getResources().getColor(R.color.color_bdc9d8);
                try {
                    if (!TextUtils.isEmpty(item.lists.get(0).backgroundColor)) {
                        color = Color.parseColor(item.lists.get(0).backgroundColor);
                    } else {
                        color = ReaderApplication.getInstance().getResources().getColor(R.color.color_bdc9d8);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mOnBannerChangedListener.onChanged(item.lists.get(0), color, getFirstVisibleItemPosition());
            }

        }
        // On the first page, if the first section is a banner (view type 0 or 6) and at least two
        // sections came back, the second section is marked hasBanner.
        if (page == 1 && list != null && list.size() > 1 && mAdapter instanceof WellChosenListAdapter) {

            WellChosenData.WellChosenItem item0 = list.get(0);
            WellChosenListAdapter wellChosenAdapter = (WellChosenListAdapter) mAdapter;
            int itemType = wellChosenAdapter.getViewTypeByType(item0.type);
            if (itemType == 0 ||
                    6 == itemType) {
                list.get(1).hasBanner = true;
            }
        }
        mAdapter.addAll(list);
        // Ads are loaded 500 ms after the items are added, in a task posted to parentView.
        parentView.postDelayed(new BaseRunnable(new RunnableInterface() {
            @Override
            public void doSomething() {
                ((WellChosenListAdapter) mAdapter).loadAD();
            }
        }), 500);

    }

    @Override
    public void complete() {
        isLoadFinish = true;
        isRefresh = false;
        setRefreshing(false);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }


    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Loads the data the first time the page becomes visible with an empty list; it
            // reports a page view on every visible change.
            if (mAdapter.getCount() == 0) {
                onRefresh();
            }
            tracePageShow();
        }
    }

    @Override
    public void setCreateHolderStatus() {
        // Marks this type + sex pair so that later pool setup and holder pre-creation are skipped.
        if (mHolderLog.containsKey(type + sex)) {
            return;
        }
        mHolderLog.put(type + sex, type + sex);
    }


    @Override
    public void configRecyclerViewPool(String type, String sex) {
        // Uses the type and sex passed in, not the fields. Lets the pool hold up to 10 holders of
        // view type 10, and sets view type 0 to 0 so those holders are never pooled.
        if (mHolderLog.containsKey(type + sex)) {
            return;
        }
        if (mRecycledViewPool != null) {
            if (mRecycledViewPool.getRecycledViewCount(10) < 10) {
                mRecycledViewPool.setMaxRecycledViews(10, 10);
            }
            mRecycledViewPool.setMaxRecycledViews(0, 0);
        }
    }

    @Override
    public void createHolderByViewType(int viewType) {
        if (mHolderLog.containsKey(type + sex)) {
            return;
        }
        // Creates one holder of the given view type ahead of time and puts it in the shared pool,
        // so the first bind does not have to inflate it.
        BaseViewHolder baseViewHolder = mAdapter.createViewHolder(mRecycler, viewType);
        if (mRecycledViewPool != null && baseViewHolder != null) {
            mRecycledViewPool.putRecycledView(baseViewHolder);
        }
    }

    /**
     * A null background on the toolbar's parent means the light state; this switches to a white
     * bar with dark status icons and black tabs.
     */
    private void setStatusDark(Fragment parentFragment) {
        if (parentFragment instanceof BookShopFragment) {
            BookShopFragment bookShopFragment = (BookShopFragment) parentFragment;
            RelativeLayout commonToolbarParent = (RelativeLayout) bookShopFragment.mCommonToolbar.getParent();
            if (commonToolbarParent.getBackground() == null) {
                commonToolbarParent.setBackgroundColor(getResources().getColor(R.color.white));
                if (ChannelFeatureHelper.hasCustomStatusBar()) {
                    StatusBarUtil.setStatusBarDarkMode(getActivity(), true);
                } else {
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
                bookShopFragment.setMenuItemSearchIcon(R.drawable.book_search_icon);
                bookShopFragment.setTabLayoutColor(0xff000000, 0xff000000);
                bookShopFragment.setTabLayoutIndicatorColor(getResources().getColor(R.color.main));
            }
        }
    }

    /**
     * The reverse of setStatusDark: it runs only when the toolbar parent has a background, and
     * restores the transparent bar with white icons and tabs.
     */
    private void setStatusLight(Fragment parentFragment) {
        if (parentFragment instanceof BookShopFragment) {
            BookShopFragment bookShopFragment = (BookShopFragment) parentFragment;
            RelativeLayout commonToolbarParent = (RelativeLayout) bookShopFragment.mCommonToolbar.getParent();
            if (commonToolbarParent.getBackground() != null) {

                if (ChannelFeatureHelper.hasCustomStatusBar()) {
                    StatusBarUtil.setStatusBarDarkMode(getActivity(), false);
                } else {
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
                commonToolbarParent.setBackground(null);
                bookShopFragment.setMenuItemSearchIcon(R.drawable.btn_search_selector);
                bookShopFragment.setTabLayoutColor(0xffffffff, 0xffffffff);
                bookShopFragment.setTabLayoutIndicatorColor(0xffffffff);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Being hidden sends the player to the background; being shown brings it back.
        setVideoPlayerBg(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        setVideoPlayerBg(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback is restored only when MainActivity's current tab is 1 and this page is the
        // visible one.
        if (getSupportActivity() instanceof MainActivity && ((MainActivity) getSupportActivity()).getCurrentTab() == 1 && getUserVisibleHint()) {
            setVideoPlayerBg(false);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnreadMsgStatus(UpdateMyMessageEvent event) {
        if (event != null) {
            // Adds the event's count to the app-wide unread total kept in Constant.
            Constant.unreadMessageCount += event.unreadMsgNum;
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLabelUserInfo(RefreshUserIconEvent event) {
        if (mAdapter != null) {
            // The "tags" payload lets the adapter redraw only the tags row.
            mAdapter.notifyItemChanged(((WellChosenListAdapter) mAdapter).getTagsPosition(), "tags");
        }
    }

    public void checkStatusBar() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The argument is true when this page is not visible, which puts the player in the
        // background.
        setVideoPlayerBg(isVisibleToUser == false);
        if (bannerViewHolder != null) {
            bannerViewHolder.setBannerStatus(isVisibleToUser);
        }
    }


    public interface OnColorChangedCallBack {
        void onChanged(WellChosenData.Book bannerItem, int color, int position);
    }

    public void setOnBannerChangedListener(OnColorChangedCallBack onBannerChangedListener) {
        mOnBannerChangedListener = onBannerChangedListener;
    }

    public void unSubscribe() {
        if (!subscribe.isDisposed()) subscribe.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops adapter timers and empties the adapter and pool before they are dropped;
        // mHasRecycled makes the next configViews reload the list.
        EventBus.getDefault().unregister(this);
        ((WellChosenListAdapter) mAdapter).cancelAllTimers();
        mAdapter.clear();
        mAdapter = null;
        mRecycledViewPool.clear();
        mRecycledViewPool = null;
        mRecycler.setRecycledViewPool(null);
        videoViewHolder = null;
        mContext = null;
        mHasRecycled = true;
    }

    /**
     * true puts the player in the background. false asks the video holder to take the player back;
     * if resetVideoContainer reports the video is not in its small box, the player is moved into
     * default_container. Nothing happens unless the adapter exists and the video holder is
     * attached.
     */
    public void setVideoPlayerBg(boolean isVisible) {
        if (mAdapter == null) {
            return;
        }
        if (MainActivity.getPlayerView() != null) {
            if (videoViewHolder != null && videoViewHolder.isAttached()) {
                boolean isInSmallBox = true;
                if (!isVisible) {
                    isInSmallBox = videoViewHolder.resetVideoContainer();
                    videoViewHolder.openFullScreen = false;
                }
                if (isInSmallBox) {
                    MainActivity.getPlayerView().setOnBackground(isVisible);
                } else {
                    MainActivity.getPlayerView().attachToContainer(default_container, false);
                }
            }
        }
    }

    public void gotoTop() {
        if (mRecycler != null) {
            mRecycler.scrollToPosition(0);
        }
    }

    /**
     * Returns null when MainActivity is on a tab other than 1, and an empty map when the activity
     * is not MainActivity.
     */
    @Override
    public ArrayMap<String, String> getPageInfo() {
        ArrayMap<String, String> result = new ArrayMap<>();
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            int currentTab = ((MainActivity) activity).getCurrentTab();
            if (currentTab != 1) {
                return null;
            }
            result.put("page_id", "16");
            result.put("page_name", "书城详情页");
        }
        return result;
    }
}

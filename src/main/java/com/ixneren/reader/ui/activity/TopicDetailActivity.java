/*
 * Shows one topic: a collapsing header with its name, follower and post counts and a follow
 * toggle, above a pager of posts. The screen can be opened by topic id or by topic name. initDatas
 * reads the extras and attaches the presenter, and configViews wires the listeners and calls
 * refresh. refresh asks the presenter for the topic by id, or by name while the id is still -1.
 * The presenter answers through showTopicList, showAddAttentionResult, complete or showError. The
 * first successful response adopts the server's id and builds the single-page pager. Scroll
 * callbacks from that page slide the create-post button out of view and back.
 */
package com.ixneren.reader.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import app.core.base.ui.popup.FilterPopupWindow;
import app.util.DensityUtil;
import app.util.RequestHelper;
import app.util.RxUtils;
import app.util.SnackbarUtil;
import app.util.StringUtils;
import app.util.ViewClickHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AddAttentionResult;
import com.ixneren.reader.model.TopicDetailResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.AttentionPageRefreshEvent;
import com.ixneren.reader.support.CreatePostSuccessEvent;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.ShowForumFilterEvent;
import com.ixneren.reader.ui.contract.TopicDetailContract;
import com.ixneren.reader.ui.fragment.ForumPostFragment;
import com.ixneren.reader.ui.fragment.TopicDetailFragment;
import com.ixneren.reader.ui.presenter.TopicDetailPresenter;
import com.ixneren.reader.view.AppBarStateChangeListener;
import com.ixneren.reader.view.MySwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述： 话题详情
 */
public class TopicDetailActivity extends BaseFullScreenActivity implements TopicDetailContract.View {
    /**
     * Intent extra keys. Each startActivity overload sets exactly one of them, and initDatas reads
     * both.
     */
    public static String TOPIC_ID = "topic_id";
    public static String TOPIC = "topic";
    public final String TAG = TopicDetailActivity.class.getSimpleName();
    @Inject
    public TopicDetailPresenter mPresenter;
    @Bind(R.id.tv_topic_title)
    public TextView mTvTopicName;
    @Bind(R.id.tv_member_count)
    public TextView mTvAttentionNumber;
    @Bind(R.id.tv_post_count)
    public TextView mTvTopicNumber;
    @Bind(R.id.collapsing)
    public CollapsingToolbarLayout mCollapsing;
    @Bind(R.id.appBarLayout)
    public AppBarLayout mAppBarLayout;
    @Bind(R.id.magic_indicator)
    public TabLayout mMagicIndicator;
    @Bind(R.id.viewPager)
    public ViewPager mViewPager;
    @Bind(R.id.tv_create_post)
    public View mTvCreatePost;
    @Bind(R.id.swiperefreshlayout)
    public MySwipeRefreshLayout mSwiperefreshlayout;
    @Bind(R.id.tv_attention_state)
    public ImageView mTvAttentionState;
    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.spinner)
    public ImageView spinner;
    public List<Integer> mCategoryIds;
    /**
     * A value of -1 means the screen was opened by name; showTopicList replaces it with the id
     * from the first response.
     */
    public long mTopicId;
    public String mTopicName;
    /**
     * 100 means no follow state is known yet, so the button is hidden. 0 means not followed, and 1
     * means followed. Clicks only act while the value is below 2.
     */
    public int mCurrentFollowState = 100;
    /**
     * Kept so the scroll callback can skip starting a new slide while one is still running.
     */
    public ObjectAnimator mTranslationAnimator;
    /**
     * fragments and tags are read together by position in the pager adapter, so each fragment
     * index must also exist in tags.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public ArrayList<String> tags = new ArrayList<>();
    public FilterPopupWindow popupWindow;

    public static void startActivity(Context context, String topicName) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(TOPIC, topicName);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, long topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(TOPIC_ID, topicId);
        context.startActivity(intent);
    }

    /**
     * Both events reload the header and the current page on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLogin(LoginEndEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCreated(CreatePostSuccessEvent event) {
        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_topicdetail;
    }

    /**
     * When the screen was opened by name, the id extra is absent, so mTopicId falls back to -1.
     * The single tag titles the one page that configReplyLayout creates.
     */
    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        mCategoryIds = new ArrayList<>();
        mTopicId = getIntent().getLongExtra(TOPIC_ID, -1L);
        mTopicName = getIntent().getStringExtra(TOPIC);
        tags.add("全部帖子");
    }

    @Override
    public void initToolBar() {
        // The title is left empty because the header and tv_title show the topic name instead.
        mCommonToolbar.setTitle("");
        mCommonToolbar.setNavigationIcon(R.drawable.titlebar_back_black_icon);
    }

    @Override
    public void configViews() {
        isLightStatusBar = true;
        super.configViews();
        // Pull-to-refresh is enabled only when the header is fully expanded and is disabled while
        // it is partly collapsed. The collapsed state leaves that flag as it was and shows the
        // topic name in tv_title. The toolbar's own title is blanked in every state.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(final AppBarLayout appBarLayout, State state) {
                // Offset callbacks can still arrive after unbind has nulled the views.
                if (mSwiperefreshlayout == null) return;
                if (state == State.EXPANDED) {
                    mSwiperefreshlayout.setEnabled(true);
                    mCollapsing.setTitle("");
                    tv_title.setText("");
                } else if (state == State.COLLAPSED) {
                    mCollapsing.setTitle("");
                    tv_title.setText(mTopicName);
                } else {
                    tv_title.setText("");
                    mSwiperefreshlayout.setEnabled(false);
                    mCollapsing.setTitle("");
                }
            }
        });
        // The button starts GONE. The slide animations later change only its translationY.
        mTvCreatePost.setVisibility(View.GONE);
        // mTopicName is read at click time, so a name replaced by the server response is the one
        // passed on.
        ViewClickHelper.setClick(mTvCreatePost, v -> CreatePostActivity.start(mContext, -1L, 2, 5, null, mTopicName));

        // Toggles the follow state: state 0 sends status 1, and state 1 sends status 0. Any other
        // state, including the unloaded 100, does nothing and shows no dialog.
        ViewClickHelper.setClick(mTvAttentionState, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                RequestHelper.request(mContext, () -> {
                    if (mCurrentFollowState < 2) {
                        int status = mCurrentFollowState == 0 ? 1 : 0;
                        mPresenter.addAttention(mTopicId, status);
                        showDialog();
                    }
                });
            }
        });
        mSwiperefreshlayout.setOnRefreshListener(this::refresh);
        // Posted to the view's queue instead of being called directly, so the spinner is set after
        // the view is attached.
        mSwiperefreshlayout.post(() -> mSwiperefreshlayout.setRefreshing(true));
        refresh();
        // Highlights the filter icon and posts a filter request carrying this activity's hashCode
        // as an identifier. forumFilterDismiss restores the icon.
        ViewClickHelper.setClick(spinner, new Consumer() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void accept(Object o) throws Exception {
                setSpinnerImage(true);
                EventBus.getDefault().post(new ShowForumFilterEvent(TopicDetailActivity.this.hashCode(), 0));
            }
        });
    }

    public void forumFilterDismiss() {
        setSpinnerImage(false);
    }

    private void setSpinnerImage(boolean selected) {
        if (spinner != null) {
            spinner.setImageDrawable(ContextCompat.getDrawable(mContext, selected ? R.drawable.ic_forum_filter_selected : R.drawable.ic_forum_filter));
        }
    }
    /**
     * Before the first topic response, fragments is empty, so only the topic is requested. After
     * that, the visible page is also refreshed. Every fragment added is a TopicDetailFragment, so
     * the cast holds.
     */
    private void refresh() {
        getTopicList();
        if (fragments.size() > 0) {
            ((TopicDetailFragment) fragments.get(mViewPager.getCurrentItem())).onRefresh();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void complete() {
        mSwiperefreshlayout.setRefreshing(false);
        hideDialog();
    }

    /**
     * Always stops the refresh spinner. Only a message containing the missing-topic text closes
     * the screen, after a 2000 ms timer on the main thread. The timer's disposable is handed to
     * the presenter along with its other subscriptions.
     */
    @Override
    public void showError(Exception e) {
        mSwiperefreshlayout.setRefreshing(false);
        dismissDialog();
        //话题不存在
        if (e.getMessage() != null && e.getMessage().contains("不存在话题名称")) {
            Disposable disposable = RxUtils.subscribe(Observable.timer(2000L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()), new SampleProgressObserver<Long>() {
                @Override
                public void onNext(Long aLong) {
                    onBackPressed();
                }
            });
            mPresenter.addSubscrebe(disposable);
        }
    }

    /**
     * A response without topicInfo leaves the header and pager untouched. Once the id is adopted,
     * later refreshes query by id rather than by name.
     */
    @Override
    public void showTopicList(TopicDetailResult topicDetailEntity) {
        TopicDetailResult.TopicInfo topicInfo = topicDetailEntity.data.topicInfo;
        if (topicInfo != null) {
            configGroupInfo(topicInfo);
            if (mTopicId == -1) {
                mTopicId = topicDetailEntity.data.topicInfo.id;
            }
            configReplyLayout(mTopicId);
        }
    }

    /**
     * The server's status becomes the new state: 0 shows the unfollowed message, and any other
     * value shows the followed message. The button icon is then updated, and other screens are
     * told to refresh their topic follow lists.
     */
    @Override
    public void showAddAttentionResult(AddAttentionResult addAttentionResult) {
        mCurrentFollowState = addAttentionResult.data.status;
        SnackbarUtil.showSnackbarOnCurrentActivity(mCurrentFollowState == 0 ? "已取消关注" : "关注成功");
        configAttentionState();
        dismissDialog();
        EventBus.getDefault().post(new AttentionPageRefreshEvent("topic"));
    }

    /**
     * isFollow replaces the 100 placeholder, which makes the follow button visible.
     */
    private void configGroupInfo(TopicDetailResult.TopicInfo topicInfo) {
        mTopicName = topicInfo.name;
        mTvTopicName.setText(mTopicName);
        mTvAttentionNumber.setText(StringUtils.formatCount(topicInfo.followCount));
        mTvTopicNumber.setText(StringUtils.formatCount(topicInfo.threadCount));
        mCurrentFollowState = topicInfo.isFollow;
        configAttentionState();
    }

    private void configAttentionState() {
        if (mCurrentFollowState == 100) {
            mTvAttentionState.setVisibility(View.GONE);
        } else if (mCurrentFollowState == 0) {
            mTvAttentionState.setVisibility(View.VISIBLE);
            mTvAttentionState.setImageResource(R.drawable.ic_add_attention);
        } else {
            mTvAttentionState.setVisibility(View.VISIBLE);
            mTvAttentionState.setImageResource(R.drawable.ic_attentioned);
        }
    }

    /**
     * The presenter is detached before the base teardown runs, so it stops calling back into this
     * view.
     */
    @Override
    public void onDestroy() {
        if (mPresenter != null)
            mPresenter.detachView();
        super.onDestroy();
    }

    private void getTopicList() {
        if (mTopicId != -1) {
            mPresenter.getTopicList(mTopicId);
        } else {
            mPresenter.getTopicList(mTopicName);
        }
    }

    /**
     * Runs its body only on the first successful response, so refreshes never add a second page or
     * adapter. The single fragment receives the topic id and the scroll callback that drives the
     * create-post button.
     */
    private void configReplyLayout(long topicId) {
        if (fragments.size() == 0) {
            TopicDetailFragment fragment = TopicDetailFragment.instance(topicId, 2);
            fragment.setScrollChangedCallBack(mScrollChangedCallBack);
            fragments.add(fragment);
            mMagicIndicator.setupWithViewPager(mViewPager);
            mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return tags.get(position);
                }
            });
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // Switching pages slides the create-post button back in if it had been moved away.
                @Override
                public void onPageSelected(int position) {
                    if (!isCreatePostVisible()) {
                        startCreatePostAnimation(true);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Visible here means resting at translationY 0, regardless of the view's visibility flag.
     */
    private boolean isCreatePostVisible() {
        return mTvCreatePost != null && mTvCreatePost.getTranslationY() == 0;
    }

    //底部更多滑动布局
    public ForumPostFragment.ScrollChangedCallBack mScrollChangedCallBack = dy -> {
        if (mTranslationAnimator != null && mTranslationAnimator.isRunning()) {
            return;
        }
        if (dy > 0) {
            if (mTvCreatePost.getTranslationY() != 0) {
                return;
            }
        } else if (mTvCreatePost.getTranslationY() != DensityUtil.dp2px(getApplicationContext(), 100.0F)) {
            return;
        }
        startCreatePostAnimation(dy <= 0);
    };

    /**
     * show animates translationY from 100dp to 0, and hide animates it from 0 to 100dp, each over
     * 500 ms. The animation always starts from an end value, so callers check the current offset
     * first to avoid a jump.
     */
    private void startCreatePostAnimation(boolean show) {
        mTranslationAnimator = ObjectAnimator.ofFloat(mTvCreatePost, "translationY",
                show ? DensityUtil.dp2px(getApplicationContext(), 100.0F) : 0,
                !show ? DensityUtil.dp2px(getApplicationContext(), 100.0F) : 0).setDuration(500);
        mTranslationAnimator.start();
    }

    public ImageView getSpinner() {
        return spinner;
    }
}

/*
 * Shows a bottom-sheet reward dialog with a tabbed pager (gifts, recommendation tickets and, when
 * requested, a dream tab) above a rolling feed of recent reward log rows. newInstance stores the
 * book id, start tab and dream flag in the arguments, and the constructor injects the presenter
 * and attaches this view. onViewCreated reads those arguments, builds the pages and asks the
 * presenter for the latest reward list. showLastRewardList hands that data to the child pages,
 * keeps it in mData and starts the feed for the selected tab. mLogRunnable then adds one row every
 * 3 seconds, trimming the oldest rows; a page change or detaching the feed container stops or
 * restarts it.
 */
package com.ixneren.reader.ui.dialog.reward;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util2.ScreenUtil;
import app.core.common.util.UserManager;
import app.util.ViewClickHelper;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.model.LastRewardListData;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.PriceLadderData;
import com.ixneren.reader.model.UserCanLookVedioADData;
import com.ixneren.reader.model.base.GiftLog;
import com.ixneren.reader.ui.contract.RewardContract;
import com.ixneren.reader.ui.dialog.order.view.FixBottomSheetDialogFragment;
import com.ixneren.reader.ui.presenter.RewardPresenter;
import com.ixneren.reader.view.FillContentUtil;
import com.yuyh.easyadapter.glide.GlideCircleTransform;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the presenter's view; only the reward-list callback does work here, the other contract
 * callbacks are left empty.
 */
public class RewardBookDialog extends FixBottomSheetDialogFragment implements RewardContract.View {

    public String bookId;

    public ViewGroup mLLLog;
    /**
     * Position in the current tab's log list of the next row to add; reset to 0 by initLogList.
     */
    public int mCurrentLogIndex;
    /**
     * Length of the current tab's log list, set by initLogList and used as the runnable's stop
     * bound.
     */
    public int mCurrentLogSize;
    public LastRewardListData mData;
    /**
     * Number of rows kept on screen; 3 until initLogList replaces it with a measured count.
     */
    public int mMaxLogCount = 3;

    /**
     * Adds one row from the list that matches mCurrentIndex, trims the oldest row if too many are
     * shown, then reposts itself 3000 ms later.
     */
    public final Runnable mLogRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops the feed once every entry has been shown, without reposting: with 5 entries,
            // the call at index 5 finds 4 < 5 and returns.
            if (mCurrentLogSize - 1 < mCurrentLogIndex) {
                return;
            }
            if (mData == null) {
                return;
            }
            if (getContext() == null) {
                return;
            }
            if (mCurrentIndex == 0) {
                GiftLog log = mData.data.giftLog.get(mCurrentLogIndex);
                initLogItem(log);
            } else {
                if (mCurrentIndex == 1) {
                    LastRewardListData.RecommendLog log = mData.data.recommendLog.get(mCurrentLogIndex);
                    initLogItem(log);
                } else {
                    if (mCurrentIndex == 2) {
                        LastRewardListData.DreamLog log = mData.data.dreamInfo.dreamPointLog.get(mCurrentLogIndex);
                        initLogItem(log);
                    }
                }
            }
            // The check runs after the add, so with mMaxLogCount 3 the fourth row is added and
            // then the first is removed, leaving 3.
            if (mLLLog.getChildCount() > mMaxLogCount) {
                mLLLog.removeViewAt(0);
            }
            mCurrentLogIndex++;
            if (mLLLog != null) {
                mLLLog.getHandler().postDelayed(mLogRunnable, 3000);
            }
        }
    };

    /**
     * Whether the third, dream tab and its page are created; read from the arguments in
     * onViewCreated.
     */
    public boolean showDreamTab=false;
    /**
     * Builds one gift row and appends it to the feed; the current user's own entries use the
     * "mine" layout and keep that layout's styling.
     */
    @SuppressLint("SetTextI18n")
    private void initLogItem(GiftLog dataBean) {
        View logView;
        // 1 marks the current user's own entry, 0 anyone else's; only type 0 rows get the
        // background and padding set below.
        int type = 0;//where 1 view user self  where 0 view  other
        if (dataBean.userId == UserManager.getInstance().getUserId()) {
            type = 1;
            logView = View.inflate(getContext(), R.layout.item_reward_dialog_log_mine, null);
        } else {
            logView = View.inflate(getContext(), R.layout.item_reward_dialog_log, null);
        }
        ImageView ivIcon = (ImageView) logView.findViewById(R.id.iv_icon);
        ImageView ivGift = (ImageView) logView.findViewById(R.id.iv_gift);
        TextView tvTitle = (TextView) logView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) logView.findViewById(R.id.tv_content);
        int paddingRight = DensityUtil.dp2px(getContext(), 60);
        int paddingLeft = DensityUtil.dp2px(getContext(), 15);
        int padding_bottom = DensityUtil.dp2px(getContext(), 7);

        if (type == 0) {
            // Gifts of 10000 or more coins get the larger background; both branches use the same
            // gravity and padding.
            if (dataBean.consumeKb >= 10000) {
                tvContent.setBackgroundResource(R.drawable.bg_reward_log_big);
                tvContent.setGravity(Gravity.BOTTOM);
                tvContent.setPadding(paddingLeft, 0, paddingRight, padding_bottom);
            } else {
                tvContent.setBackgroundResource(R.drawable.bg_reward_log_normal);
                tvContent.setGravity(Gravity.BOTTOM);
                tvContent.setPadding(paddingLeft, 0, paddingRight, padding_bottom);
            }
        }

        // A userId of 0 marks a system entry: the title is blanked and only the tips text is
        // shown.
        if (dataBean.userId == 0) {
            tvTitle.setText("");
            tvContent.setText(dataBean.tips);
        } else {
            tvTitle.setText("" + dataBean.nickName);
            // Without a product image the product name goes into the text in a second highlight
            // color, and the gift icon is hidden but still takes up its space. For example, 100
            // coins and product X give "送出了100书币的X" with "100" and "X" highlighted.
            if (TextUtils.isEmpty(dataBean.productImg)) {
                String s = "送出了" + dataBean.consumeKb + "书币的" + dataBean.productName;
                SpannableString ss = FillContentUtil.highlight(getContext(), s, "" + dataBean.consumeKb, FillContentUtil.RichType.FG_COLOR, R.color.main);
                ss = FillContentUtil.highlightSpannable(getContext(), ss, "" + dataBean.productName, FillContentUtil.RichType.FG_COLOR, R.color.main_6D70EB);
                tvContent.setText(ss);
                ivGift.setVisibility(View.INVISIBLE);
            } else {
                String s = "送出了" + dataBean.consumeKb + "书币的";
                SpannableString ss = FillContentUtil.highlight(getContext(), s, "" + dataBean.consumeKb, FillContentUtil.RichType.FG_COLOR, R.color.main);
                tvContent.setText(ss);

                ivGift.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(dataBean.productImg).into(ivGift);
            }
        }

        // The avatar is cropped to a circle and shows the default avatar until it loads.
        Glide.with(getContext()).load(dataBean.avatarUrl)
                .placeholder(R.drawable.profile_default_avatar)
                .transform(new GlideCircleTransform(getContext()))
                .into(ivIcon);
        mLLLog.addView(logView);
    }

    @Inject
    public RewardPresenter mPresenter;

    /**
     * Injecting in the constructor means mPresenter is set before any lifecycle callback; it is
     * detached again in onDestroyView.
     */
    public RewardBookDialog() {
        ReaderApplication.getInstance().getAppComponent().inject(this);
        mPresenter.attachView(this);
    }

    /**
     * Opens on the first tab, without the dream tab.
     */
    public static RewardBookDialog newInstance(String bookId) {
        return newInstance(bookId, 0, false);
    }

    /**
     * Passes the data to each gift, ticket or dream page currently held by the child fragment
     * manager, then stores it and starts the feed for the selected tab.
     */
    @Override
    public void showLastRewardList(LastRewardListData data) {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof RewardBookFragment) {
                        ((RewardBookFragment) fragment).showLastRewardList(data);
                    } else {
                        if (fragment instanceof RecommendTicksFragment) {
                            ((RecommendTicksFragment) fragment).showLastRewardList(data);
                        }else if (fragment instanceof DreamHelperFragment) {
                            ((DreamHelperFragment) fragment).showLastRewardList(data);
                        }

                    }
                }
            }
        }
        mData = data;
        initLogListWithIndex();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(Exception e) {

    }

    @Override
    public void showPriceLadder(PriceLadderData list) {

    }

    @Override
    public void showUserGiftCanLookVedioADCount(UserCanLookVedioADData response) {

    }

    @Override
    public void showThirdPayView(OrderInfoResult orderInfo) {

    }

    /**
     * The bundle keys must match the ones read back in onViewCreated.
     */
    public static RewardBookDialog newInstance(String bookId, int defaultItem, boolean showDreamTab) {
        RewardBookDialog dialog = new RewardBookDialog();
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        bundle.putInt("defaultItem", defaultItem);
        bundle.putBoolean("showDreamTab",showDreamTab);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_reward_book, null);
        mLLLog = (ViewGroup) view.findViewById(R.id.ll_log);
        // Tapping the log area closes the whole dialog.
        ViewClickHelper.setOnClick(mLLLog, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Page index to select first; it also becomes the initial mCurrentIndex.
     */
    public int defaultItemId;
    /**
     * Precondition: mData and the current tab's list are non-null and non-empty, which
     * initLogListWithIndex checks before calling this.
     */
    private void initLogList() {
        // Index 0 and any other value use the gift list; only 1 and 2 pick the recommend and dream
        // lists.
        int size = mData.data.giftLog.size();
        if (mCurrentIndex == 1) {
            size = mData.data.recommendLog.size();
        } else{
            if (mCurrentIndex == 2) {
                size = mData.data.dreamInfo.dreamPointLog.size();
            }
        }
        mCurrentLogSize = size;
        //measure view
        View mLogView = View.inflate(getContext(), R.layout.item_reward_dialog_log, null);
        mLogView.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenWidth(getContext()), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
        int margin = DensityUtil.dp2px(getContext(), 10);
        int measuredHeight = mLogView.getMeasuredHeight();
        // Integer division rounds down: a 300 px container, a 30 px margin and 90 px rows give
        // (300 - 30) / 90 = 3 rows.
        int needCount = (mLLLog.getMeasuredHeight() - margin) / measuredHeight;
        mMaxLogCount = needCount;
        // Each restart shows the list from its first entry again.
        mCurrentLogIndex = 0;
        // The first row appears 3 seconds after start; nothing is posted when the container has no
        // handler.
        if (mLLLog != null && mLLLog.getHandler() != null) {
            mLLLog.getHandler().postDelayed(mLogRunnable, 3000);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes arguments were set, as newInstance does.
        bookId = getArguments().getString("bookId");
        defaultItemId = getArguments().getInt("defaultItem", 0);
        showDreamTab = getArguments().getBoolean("showDreamTab", false);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        String[] tabs = null;
        if(showDreamTab){
            tabs = new String[]{"送礼物", "推荐票","助力圆梦"};
        }else{
            tabs = new String[]{"送礼物", "推荐票"};
        }

        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // The result comes back through showLastRewardList, which fills the pages and starts the
        // feed.
        mPresenter.getLastRewardList(bookId);
        // Page order must match tab order and the 0/1/2 meaning of mCurrentIndex used by the
        // runnable and initLogListWithIndex.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RewardBookFragment.newInstance(bookId));
        fragments.add(RecommendTicksFragment.newInstance(bookId));
        if(showDreamTab){
            fragments.add(DreamHelperFragment.newInstance(bookId));
        }

        // Keeps every page alive, so each stays in the child fragment manager and receives
        // showLastRewardList.
        viewPager.setOffscreenPageLimit(fragments.size());
        final String[] finalTabs = tabs;
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // The tab array and the fragment list always have the same length, since both add
                // the dream entry only when showDreamTab is set.
                return finalTabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return finalTabs[position];
            }
        });
        // When the feed container leaves the window, pending rows are cancelled so the runnable no
        // longer fires.
        mLLLog.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                removeHandler();
            }
        });

        tabLayout.setupWithViewPager(viewPager);
        // The listener is added after this call, so mCurrentIndex is set by hand for the starting
        // page.
        viewPager.setCurrentItem(defaultItemId);
        mCurrentIndex = defaultItemId;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Switching tabs clears shown rows, cancels the pending post and restarts the feed
                // from the new tab's list.
                mCurrentIndex = i;
                mLLLog.removeAllViews();
                mLLLog.getHandler().removeCallbacks(mLogRunnable);
                initLogListWithIndex();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Cancels any queued feed step; does nothing when the container or its handler is null.
     */
    public void removeHandler() {
        if (mLLLog != null && mLLLog.getHandler() != null)
            mLLLog.getHandler().removeCallbacks(mLogRunnable);
    }

    /**
     * Selected page: 0 gifts, 1 recommendation tickets, 2 dream.
     */
    public int mCurrentIndex;

    /**
     * Starts the feed only when data for the selected tab exists and is non-empty; otherwise the
     * feed stays empty until the next tab change or data arrival.
     */
    private void initLogListWithIndex() {
        if (mCurrentIndex == 0 && mData != null && mData.data != null && mData.data.giftLog != null && mData
                .data.giftLog.size() > 0) {
            initLogList();
        } else {
            if (mCurrentIndex == 1 && mData != null && mData.data != null && mData.data.recommendLog != null && mData
                    .data.recommendLog.size() > 0) {
                initLogList();
            } else {
                if (mCurrentIndex == 2 && mData != null && mData.data != null && mData.data.dreamInfo != null) {
                    if (mData.data.dreamInfo!=null && mData.data.dreamInfo.dreamPointLog!=null
                            && mData.data.dreamInfo.dreamPointLog.size() > 0) {
                        initLogList();
                    }
                }
            }
        }
    }

    /**
     * Builds one ticket row whose text shows how many recommendation tickets were given; system
     * entries with userId 0 show only tips.
     */
    private void initLogItem(LastRewardListData.RecommendLog dataBean) {
        View logView=null;
        if (dataBean.userId == UserManager.getInstance().getUserId()) {
            logView = View.inflate(getContext(), R.layout.item_reward_dialog_log_mine, null);
        } else {
            logView = View.inflate(getContext(), R.layout.item_reward_dialog_log, null);
        }

        ImageView ivIcon = (ImageView) logView.findViewById(R.id.iv_icon);
        TextView tvTitle = (TextView) logView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) logView.findViewById(R.id.tv_content);

        if (dataBean.userId == 0) {
            tvTitle.setText("");
            tvContent.setText(dataBean.tips);
        } else {
            tvTitle.setText("" + dataBean.nickname);
            tvContent.setText("为作品投推荐票x" + dataBean.count);
        }

        Glide.with(getContext()).load(dataBean.avatarUrl)
                .placeholder(R.drawable.profile_default_avatar)
                .transform(new GlideCircleTransform(getContext()))
                .into(ivIcon);
        mLLLog.addView(logView);
    }


    /**
     * Builds one dream row whose text shows the total coins contributed; system entries with
     * userId 0 show only tips.
     */
    private void initLogItem(LastRewardListData.DreamLog dataBean) {
        View logView=null;
        if (dataBean.userId == UserManager.getInstance().getUserId()) {
            logView = View.inflate(getContext(), R.layout.item_reward_dialog_log_mine, null);
        } else {
            logView = View.inflate(getContext(), R.layout.item_reward_dialog_log, null);
        }

        ImageView ivIcon = (ImageView) logView.findViewById(R.id.iv_icon);
        TextView tvTitle = (TextView) logView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) logView.findViewById(R.id.tv_content);

        if (dataBean.userId == 0) {
            tvTitle.setText("");
            tvContent.setText(dataBean.tips);
        } else {
            tvTitle.setText("" + dataBean.nickname);
            tvContent.setText("助力了"+dataBean.consumeTotalKb+"书币的梦想拼图");
        }

        Glide.with(getContext()).load(dataBean.avatarUrl)
                .placeholder(R.drawable.profile_default_avatar)
                .transform(new GlideCircleTransform(getContext()))
                .into(ivIcon);
        mLLLog.addView(logView);
    }
}

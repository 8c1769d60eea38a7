/*
 * Shows the gift-reward panel for one book: gift price tiers are paged eight to a ViewPager page,
 * the chosen tier fills a payment spinner, and the reward button places an order through the
 * presenter. initDatas reads the book id and requests the price ladder and the free-video count;
 * the presenter answers through showPriceLadder, showUserGiftCanLookVedioADCount and
 * showThirdPayView, the last of which hands the order to the activity and the payment layer. The
 * selected product ids, price, pay type and isInspire flag live in shared fields that the click
 * handlers, EventBus subscribers and the cooldown handler all read. A ChangeRewardTypeEvent,
 * posted by this fragment itself, switches the panel between paid mode and watch-a-video mode, and
 * video events from the ad layer trigger an automatic order once the fragment is resumed.
 */
package com.ixneren.reader.ui.dialog.reward;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import app.util.RewardVideoHelper;
import app.util.ViewClickHelper;
import app.util.PreferenceHelper;
import app.util.DensityUtil;
import app.util.SnackbarUtil;
import app.util.WeakHandler;
import app.report.StatisticsReporter;
import app.report.StatisticsTracker;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.LastRewardListData;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.PriceLadderData;
import com.ixneren.reader.model.RewardResult;
import com.ixneren.reader.model.UserCanLookVedioADData;
import com.ixneren.reader.model.base.PriceLadder;
import com.ixneren.reader.support.ChangeRewardTypeEvent;
import com.ixneren.reader.support.CreateOrderEvent;
import com.ixneren.reader.support.OrderFinishedEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.contract.RewardContract;
import com.ixneren.reader.ui.presenter.RewardPresenter;
import com.ixneren.reader.utils.Constant;
import com.freedom.pay.UnitPay;
import com.belsara.gluepudding.ad.event.ADCloseEvent;
import com.belsara.gluepudding.ad.event.VideoTaskFinishEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.functions.Consumer;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RewardBookFragment extends BaseFragment implements RewardContract.View {
    /**
     * Filled by setupActivityComponent through appComponent.inject, and used by every request this
     * fragment makes.
     */
    @Inject
    public RewardPresenter mPresenter;
    @Bind(R.id.rg_page_indicator)
    public RadioGroup rg_page_indicator;

    @Bind(R.id.spinner)
    public Spinner spinner;
    @Bind(R.id.tv_reward_broadcast)
    public TextView tv_reward_broadcast;
    @Bind(R.id.tv_balance)
    public TextView tv_balance;
    @Bind(R.id.tv_reward_tip)
    public TextView tv_reward_tip;


    @Bind(R.id.rl_price_nomal)
    public View rl_price_nomal;
    @Bind(R.id.rl_price_vedio)
    public View rl_price_vedio;
    @Bind(R.id.tv_reward_by_vedio_ad)
    public TextView tv_reward_by_vedio_ad;
    @Bind(R.id.tv_reward_by_vedio_ad_left_count)
    public TextView tv_reward_by_vedio_ad_left_count;
    @Bind(R.id.tv_reward)
    public TextView tv_reward;
    /**
     * Remaining free-video count from the server. It stays 0 when inspirable is 0, which makes
     * video mode show the limit-reached state.
     */
    public int mCount;

    /**
     * isInspire of the last selected tier, or null when the tier has no property; only the value
     * "1" turns on video mode.
     */
    public String mType;
    /**
     * Millisecond timestamp read from the LOOK_VEDIO_TIME2 preference; the 60-second cooldown is
     * measured from it.
     */
    public long mLastLookVedioTime;

    public PagerAdapter pagerAdapter;

    /**
     * One RewardRadioGroup per pager page. Index 0 is created in configViews and setItems appends
     * the rest; the pager adapter, the indicator loops and the selection listeners all read this
     * list.
     */
    public ArrayList<View> views;

    /**
     * Closes the parent only when this fragment is hosted inside a RewardBookDialog; with no
     * parent or any other parent it does nothing.
     */
    private void hideParentDialog() {
        Fragment fragment;
        fragment = getParentFragment();
        if (fragment == null) {
            return;
        }
        if (fragment instanceof RewardBookDialog) {
            ((RewardBookDialog) fragment).dismiss();
        }
    }

    /**
     * The book id stored here is read back in initDatas before any request uses it.
     */
    public static RewardBookFragment newInstance(String bookId) {

        Bundle args = new Bundle();
        args.putString("bookId", bookId);
        RewardBookFragment fragment = new RewardBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.viewPager)
    public ViewPager viewPager;
    /**
     * 5dp converted to pixels, used both as the size of each indicator dot and as its left and
     * right margin.
     */
    public int margin;

    /**
     * Splits the ladder into pages of at most eight tiers, adds one indicator dot per extra page,
     * wires single-selection across pages and binds the reward button.
     */
    private void setItems(PriceLadderData priceLadderData) {

        // 每页显示8个礼物
        int size = priceLadderData.data.size() / 8;
        // Rounds the page count up: 19 tiers give 19 / 8 = 2, plus one for the remainder of 3, so
        // 3 pages.
        if (priceLadderData.data.size() % 8 > 0) {
            size++;
        }

        for (int i = 0; i < size; i++) {
            final List<PriceLadder> tempArray;
            // Only the last, short page takes the remainder. With 19 tiers, page 2 has 19 < 24 and
            // gets subList(16, 19); full pages get subList(8i, 8i + 8).
            if (priceLadderData.data.size() < (8 * (i + 1))) {
                tempArray = priceLadderData.data.subList(i * 8, (priceLadderData.data.size()));
            } else {
                tempArray = priceLadderData.data.subList(i * 8, (8 * (i + 1)));
            }


            // Page 0 reuses the empty group created in configViews, so its data is replaced and
            // redrawn instead of adding a new page.
            if (i == 0) {
                final RewardRadioGroup rewardRadioGroup = (RewardRadioGroup) views.get(0);
                rewardRadioGroup.setData(tempArray);
                rewardRadioGroup.refreshView();
            } else {

                final RewardRadioGroup rewardRadioGroup = new RewardRadioGroup(mContext, tempArray);

                views.add(rewardRadioGroup);
                // Notifies after each append so the pager picks up the new page count.
                pagerAdapter.notifyDataSetChanged();
            }
        }


        // Starts at 1 because configViews already added the dot for page 0, which keeps one dot
        // per page.
        for (int i = 1; i < views.size(); i++) {
            final View dianView = inflater.inflate(R.layout.item_indicator, null);
            rg_page_indicator.addView(dianView);
            final RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) dianView.getLayoutParams();
            layoutParams.width = margin;
            layoutParams.height = margin;
            layoutParams.setMargins(margin, 0, margin, 0);
            dianView.setLayoutParams(layoutParams);
        }

        for (int i = 0; i < views.size(); i++) {
            final RewardRadioGroup rewardRadioGroup = (RewardRadioGroup) views.get(i);
            final int current = i;
            rewardRadioGroup.setOnCheckItemListener(new RewardRadioGroup.onItemClickLister() {
                @Override
                public void onClick(PriceLadder data) {

                    // Clears every other page, so only one tier is checked across the whole pager.
                    for (int j = 0; j < views.size(); j++) {
                        if (current != j) {
                            ((RewardRadioGroup) views.get(j)).clearCheck();
                        }
                    }

                    // Rebuilds the spinner for the chosen tier. Price 1250 gives " 1250书币" and "
                    // ¥12.5"; price 600 gives " ¥6", because "##.##" drops a zero fraction. The
                    // entry order matches the positions handled in onItemSelected.
                    mPaySpinnerAdapter.clear();
                    List<String> strings = new ArrayList<>();
                    strings.add(" " + data.price + "书币");
                    String value = new DecimalFormat("##.##").format(data.price / 100.0);
                    strings.add(" ¥" + value);
                    // The third entry appears only when the special pay type is 2; selecting it at
                    // position 2 sets pay type 1.
                    if (mSpecialChannelPayType == 2){
                        strings.add(" ¥" + value);
                    }
                    mKB = data.price;
                    mProductId = data.productId;
                    mProductTypeId = data.productTypeId;
                    if (data.property != null) {
                        mType = data.property.isInspire;
                    } else {
                        mType = null;
                    }
                    // Posted after mType is updated, so this fragment's own subscriber switches
                    // between paid and video mode for the new tier.
                    EventBus.getDefault().post(new ChangeRewardTypeEvent());
                    mPaySpinnerAdapter.addAll(strings);
                    RewardResult.getInstance().setPriceLadderInfo(data, false);
                }
            });
            // Re-checks the button a group reports as checked; an id of 0 or below means nothing
            // is checked.
            int id = rewardRadioGroup.getCheckId();
            if (id > 0) {
                final RadioButton radioButton = (RadioButton) rewardRadioGroup.findViewById(id);
                radioButton.setChecked(true);
            }
        }

        // Places the order with the current selection. For book "42" and product 7 the report
        // string "worksid=42&num=1&reward=7" is URL-encoded to
        // "worksid%3D42%26num%3D1%26reward%3D7".
        ViewClickHelper.bindClick(tv_reward, v -> {
            showDialog();
            RewardResult.getInstance().setDream(false);
            mPresenter.order(mPayType, mProductTypeId, mProductId,
                    bookId);
            StatisticsReporter.getInstance().sendAction(3, URLEncoder.encode("worksid=" + bookId + "&num=" +
                    "1" + "&reward=" + mProductId, "UTF-8"));
        });
    }

    public int mProductId;
    public int mProductTypeId;
    public int mKB = 0;
    public String bookId;
    /**
     * 999 is the pay type for spinner position 0. showThirdPayView handles it by tracking and
     * posting OrderFinishedEvent, with no payment-layer call.
     */
    public int mPayType = 999;
    /**
     * Default 2, replaced in configViews when isSpecialChannel returns a positive value. It
     * decides the pay type for spinner position 1 and whether the third spinner entry exists.
     */
    public int mSpecialChannelPayType = 2;
    public PaySpinnerAdapter mPaySpinnerAdapter;

    @Override
    public void attachView() {
        mPresenter.attachView(this);
    }

    @Override
    public void complete() {
        hideDialog();
    }

    @Override
    public void configViews() {

        if (MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data.accountInfo != null) {
            tv_balance.setText("余额:" + MainActivity.sAcountInfoResult.data.accountInfo.balance + "书币");
        }

        // These codes are the same ones the switch in showThirdPayView dispatches to pay.
        UnitPay.init(getActivity(), new int[]{2, 1, 4, 5, 7, 6});
        final int specialChannel = MainActivity.isSpecialChannel(mContext);
        if (specialChannel > 0) {
            mSpecialChannelPayType = specialChannel;
        }
        // Starts with one empty page so the pager, the indicator and the first checked dot exist
        // before the price ladder arrives; the loop below therefore adds exactly one dot.
        views = new ArrayList<>();
        final RewardRadioGroup rewardRadioGroup = new RewardRadioGroup(mContext);
        views.add(rewardRadioGroup);
        margin = DensityUtil.dip2px(mContext, 5);

        for (int i = 0; i < views.size(); i++) {
            final View dianView = inflater.inflate(R.layout.item_indicator, null);
            rg_page_indicator.addView(dianView);
            final RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) dianView.getLayoutParams();
            layoutParams.width = margin;
            layoutParams.height = margin;
            layoutParams.setMargins(margin, 0, margin, 0);
            dianView.setLayoutParams(layoutParams);
        }

        ///设定适配器
        mPaySpinnerAdapter = new PaySpinnerAdapter(mContext, R.layout.spinner_item);
        mPaySpinnerAdapter.setSpecialChannelPayType(mSpecialChannelPayType);

        spinner.setAdapter(mPaySpinnerAdapter);
        ///根据选中项切换支付方式
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mPaySpinnerAdapter.setCurrentIndex(position);
                // Maps spinner positions to pay types: 0 to 999, 1 to mSpecialChannelPayType, 2 to
                // 1. Any other position leaves mPayType unchanged.
                switch (position) {
                    case 0:
                        mPayType = 999;
                        break;
                    case 1:
                        mPayType = mSpecialChannelPayType;
                        break;
                    case 2:
                        mPayType = 1;
                        break;
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Pages come straight from views and each page object is the view itself, so
        // isViewFromObject is an identity check.
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Relies on dot index equal to page index, which holds while setItems and configViews
            // add one dot per page.
            @Override
            public void onPageSelected(int position) {
                final RadioButton radioButton = (RadioButton) rg_page_indicator.getChildAt(position);
                radioButton.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Checks the first dot at start so the indicator matches page 0.
        final RadioButton childAt = (RadioButton) rg_page_indicator.getChildAt(0);
        childAt.setChecked(true);

        ViewClickHelper.bindClick(tv_reward_broadcast, v -> {
            RedPacketBookDialog.newInstance(bookId).show(getActivity().
                    getSupportFragmentManager(), "redpacket");
            hideParentDialog();
        });

        // Hidden right after its click is bound, so the red-packet path runs only if something
        // later makes it visible.
        tv_reward_broadcast.setVisibility(View.GONE);


        // Stores type 2, the same type value that onVedioClose and onVideoTaskFinishEvent filter
        // on, before starting the video.
        ViewClickHelper.bindClick(tv_reward_by_vedio_ad, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                PreferenceHelper.getInstance().put("LOOK_VEDIO_TYPE", 2);
                RewardVideoHelper.checkNetworkAndPlay(getContext(), "1010635");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ad_position", "免费礼物");
                jsonObject.put("bookid", bookId);
                StatisticsTracker.getInstance().trackEvent("AD_Video", jsonObject);
            }
        });

    }

    @Override
    public void initDatas() {
        EventBus.getDefault().register(this);
        bookId = getArguments().getString("bookId");
        mPresenter.getPriceLadder(36);
        mPresenter.getUserGiftCanLookVedioAdCount(bookId);
    }

    /**
     * Switches the panel between video mode, for isInspire "1", and paid mode. In video mode it
     * also sets the button from the remaining count and the cooldown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeRewardTypeEvent(ChangeRewardTypeEvent event) {

        final Message msg = mHandle.obtainMessage();
        msg.what = 1;
        // Drops any pending tick, so running this handler again never starts a second countdown.
        mHandle.removeMessages(1);
        if (mType != null && mType.equals("1")) {
            rl_price_vedio.setVisibility(View.VISIBLE);
            tv_reward_by_vedio_ad.setVisibility(View.VISIBLE);
            rl_price_nomal.setVisibility(View.GONE);
            tv_reward.setVisibility(View.GONE);
            mLastLookVedioTime = PreferenceHelper.getInstance().getLong("LOOK_VEDIO_TIME2", 0L);
            tv_reward_by_vedio_ad_left_count.setText("剩余次数：" + mCount);
            if (mCount > 0) {
                // Integer seconds since the last video: 45 s ago gives 45 < 60, so the button is
                // disabled and the countdown starts. A stored 0 gives a huge gap, so the button is
                // enabled.
                if (((System.currentTimeMillis() - mLastLookVedioTime) / 1000) < 60) {
                    tv_reward_by_vedio_ad.setEnabled(false);
                    tv_reward_by_vedio_ad.setBackgroundColor(getResources().getColor(R.color.gray));
                    mHandle.sendMessage(msg);
                } else {
                    tv_reward_by_vedio_ad.setEnabled(true);
                    tv_reward_by_vedio_ad.setBackgroundColor(getResources().getColor(R.color.main));
                    tv_reward_by_vedio_ad.setText("看视频\n免费送礼物");
                }
            } else {
                // With no count left the button stays disabled whatever the cooldown.
                tv_reward_by_vedio_ad.setEnabled(false);
                tv_reward_by_vedio_ad.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_reward_by_vedio_ad.setText("今日次数\n已达上限");
            }

        } else {
            rl_price_vedio.setVisibility(View.GONE);
            tv_reward_by_vedio_ad.setVisibility(View.GONE);
            rl_price_nomal.setVisibility(View.VISIBLE);
            tv_reward.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_reward_book;
    }


    @Override
    public void onDestroyView() {
        // Unregisters and removes pending ticks before nulling the handler, so no countdown
        // message arrives after the view is gone.
        EventBus.getDefault().unregister(this);
        if (mHandle != null) {
            mHandle.removeMessages(1);
            mHandle = null;
        }

        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            StatisticsReporter.getInstance().sendEvent("300004", "1");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetRefreshUserInfo(RefreshUserIconEvent event) {
        if (MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data.accountInfo != null) {
            tv_balance.setText("余额:" + MainActivity.sAcountInfoResult.data.accountInfo.balance + "书币");
        }
    }
    /**
     * Set when a type-2 video closes; onResume turns it into a progress dialog.
     */
    public boolean needShowProgress = false;
    /**
     * Set when a video task succeeds while the fragment is not resumed; onResume then places the
     * order once.
     */
    public boolean needAutoOrderForVedioAD = false;
    @Override
    public void onResume() {
        super.onResume();
        if (needShowProgress) {
            needShowProgress = false;
            showDialog();
        }
        // Places the deferred order with the selection fields as they stand now.
        if (needAutoOrderForVedioAD) {
            needAutoOrderForVedioAD = false;
            mPresenter.order(mPayType, mProductTypeId, mProductId,
                    bookId);
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
    }

    @Override
    public void showLastRewardList(LastRewardListData lastRewardListData) {

       if (lastRewardListData.data !=null && lastRewardListData.data.giftTips != null) {
                tv_reward_tip.setText(lastRewardListData.data.giftTips);
        }
    }

    @Override
    public void showPriceLadder(PriceLadderData priceLadderData) {
        setItems(priceLadderData);
    }

    /**
     * Takes a created order: closes the parent dialog, stores the order on the activity, fills
     * Constant from the order data, then either finishes a 999 order locally or starts the
     * matching payment.
     */
    @Override
    public void showThirdPayView(OrderInfoResult mOrderInfoResult) {

        Fragment fragment;
        fragment = getParentFragment();
        if (fragment == null) {
        } else {
            if (fragment instanceof RewardBookDialog) {
                ((RewardBookDialog) fragment).removeHandler();

                ((RewardBookDialog) fragment).dismiss();
            }
        }

        final RxAppCompatActivity activity = (RxAppCompatActivity) getActivity();
        activity.mOrderInfoResult = mOrderInfoResult;
        EventBus.getDefault().post(new CreateOrderEvent(TAG));
        // Reset to -1 first, so an order without data leaves no values from a previous order.
        Constant.sDefaultColorIndex = -1;
        Constant.sDefaultFontIndex = -1;
        if (mOrderInfoResult.data != null) {
            Constant.sDefaultColorIndex = mOrderInfoResult.data.week_award_num;
            Constant.sDefaultFontIndex = mOrderInfoResult.data.month_award_num;
            // multiple_txt wins. If it is empty, award_content is used, and if both are empty the
            // text becomes "".
            if (!TextUtils.isEmpty(mOrderInfoResult.data.multiple_txt)) {
                Constant.sEmptyString = mOrderInfoResult.data.multiple_txt;
            } else {

                if (TextUtils.isEmpty(mOrderInfoResult.data.award_content)) {
                    Constant.sEmptyString = "";
                } else {
                    Constant.sEmptyString = mOrderInfoResult.data.award_content;
                }

            }
        } else {
            Constant.sEmptyString = "";
        }

        // The 999 path returns here, so it stores no total_fee, calls no pay method and skips the
        // setCancelable call at the end.
        if (mPayType == 999) {

            Properties properties = new Properties();
            properties.setProperty("eventid", "F06");
            properties.setProperty("bookid", bookId + "");
            properties.setProperty("kb", mKB + "");

            StatisticsTracker.getInstance().trackProperties("click", properties);
            EventBus.getDefault().post(new OrderFinishedEvent(TAG, 3, 0));
            return;
        }
        if (mOrderInfoResult.data != null) {
            PreferenceHelper.getInstance().put("RechargeSuccess", mOrderInfoResult.data.total_fee);
        }


        // Each case passes its own code as the pay channel with 3 as the last argument. A code
        // with no case, such as 3, starts no payment but still reaches setCancelable.
        switch (mPayType) {
            case 1: {
                UnitPay.getInstance().pay(getActivity(), mOrderInfoResult, 1,
                        3);
                break;
            }
            case 2: {
                PreferenceHelper.getInstance().put("PAY_DIALOG_TYPE", 3);
                UnitPay.getInstance().pay(getActivity(), mOrderInfoResult, 2,
                        3);
                break;
            }
            case 4: {
                PreferenceHelper.getInstance().put("PAY_DIALOG_TYPE", 3);
                UnitPay.getInstance().pay(getActivity(), mOrderInfoResult, 4,
                        3);
                // Only channel 4 also hides the activity's dialog after starting payment.
                activity.getDialog().hide();
                break;
            }
            case 5: {
                UnitPay.getInstance().pay(getActivity(), mOrderInfoResult, 5,
                        3);
                break;
            }
            case 6: {
                UnitPay.getInstance().pay(getActivity(), mOrderInfoResult, 6,
                        3);
                break;
            }
            case 7: {
                UnitPay.getInstance().pay(getActivity(), mOrderInfoResult, 7,
                        3);
                break;
            }
        }
        activity.getDialog().setCancelable(true);


    }

    @Override
    public void showUserGiftCanLookVedioADCount(UserCanLookVedioADData lastRewardListData) {
        // When inspirable is 0 it returns before any update, so mCount keeps its value and no mode
        // switch is posted.
        if (lastRewardListData.data.inspirable == 0){
            return;
        }
        mCount = lastRewardListData.data.userSurCount;
        EventBus.getDefault().post(new ChangeRewardTypeEvent());
    }


    // 看视频冷却倒计时，每秒刷新一次按钮文字
    public Handler mHandle = new WeakHandler<>(this, new WeakHandler.Callback2() {
        @Override
        public void handleMessageByRef(Object ref, Message msg) {
            if (msg.what == 1) {
                // Seconds left in the cooldown: last video 45 s ago gives 60 - 45 = 15, shown as
                // "15S后可用".
                long loopCount = (60 - (System.currentTimeMillis() - mLastLookVedioTime) / 1000);
                if (tv_reward_by_vedio_ad != null) {
                    tv_reward_by_vedio_ad.setText("看视频送礼物\n" + loopCount + "S后可用");
                }

                final Message msg1 = mHandle.obtainMessage();
                msg1.what = 1;
                // Ticks once a second while time remains; at 0 or below it re-enables the button
                // and stops.
                if (loopCount > 0) {
                    mHandle.sendMessageDelayed(msg1, 1000);
                } else {
                    // The views may already have been nulled by unbind, so the enable step is
                    // skipped then.
                    if (tv_reward_by_vedio_ad == null) {
                        return;
                    }
                    tv_reward_by_vedio_ad.setEnabled(true);
                    tv_reward_by_vedio_ad.setBackgroundColor(getResources().getColor(R.color.main));
                    tv_reward_by_vedio_ad.setText("看视频\n免费送礼物");
                }
            }
        }
    });

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVedioClose(ADCloseEvent event) {
        // Only type-2 closes are noted; the progress dialog is shown on the next onResume.
        if (event.type == 2) {
            needShowProgress = true;

        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoTaskFinishEvent(VideoTaskFinishEvent event) {
        if (event.type != 2) {
            return;
        }

        // Status 1 orders right away if the fragment is resumed, otherwise it defers to onResume.
        // Any other status hides the progress dialog and shows an error snackbar.
        if (event.status == 1) {
            if (isResumed()) {
                mPresenter.order(mPayType, mProductTypeId, mProductId,
                        bookId);
            } else {
                needAutoOrderForVedioAD = true;
            }
        } else {
            hideDialog();
            SnackbarUtil.showSnackbarOnCurrentActivity("广告播放异常，无法完成送礼物，请重试");
        }
    }
}

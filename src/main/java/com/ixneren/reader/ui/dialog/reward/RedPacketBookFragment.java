/*
 * A paged reward picker shown inside a dialog. configViews builds the first RewardRadioGroup page,
 * its indicator dot and the pay-type radio group. initDatas asks the presenter for price data, and
 * showPriceLadder then feeds it to setItems, which splits it into pages of eight, adds dots for
 * the extra pages and wires single selection across all pages. The recharge button orders the
 * chosen product with the chosen pay type. The result arrives in showThirdPayView, which dismisses
 * the parent dialog, stores award values in Constant statics and hands off to UnitPay by pay type.
 */
package com.ixneren.reader.ui.dialog.reward;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import app.util.DensityUtil;
import app.util.PreferenceHelper;
import app.util.ViewClickHelper;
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
import com.ixneren.reader.support.CreateOrderEvent;
import com.ixneren.reader.support.OrderFinishedEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.contract.RewardContract;
import com.ixneren.reader.ui.presenter.RewardPresenter;
import com.ixneren.reader.utils.Constant;
import com.freedom.pay.UnitPay;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class RedPacketBookFragment extends BaseFragment implements RewardContract.View {

    @Bind(R.id.rg_page_indicator)
    public RadioGroup rg_page_indicator;
    @Bind(R.id.viewPager)
    public ViewPager viewPager;
    @Bind(R.id.tv_recharge)
    public TextView tv_recharge;
    @Bind(R.id.rg_pay_type)
    public RadioGroup rg_pay_type;
    @Bind(R.id.rb_huawei)
    public RadioButton rb_huawei;
    @Bind(R.id.rb_alipay)
    public RadioButton rb_alipay;
    @Bind(R.id.rb_weixin)
    public RadioButton rb_weixin;
    @Bind(R.id.line_huawei)
    public View line_huawei;
    @Bind(R.id.line_alipay)
    public View line_alipay;
    @Inject
    public RewardPresenter mPresenter;

    public PagerAdapter pagerAdapter;
    /**
     * Pay type code set by rg_pay_type's listener and read by the recharge click and the
     * showThirdPayView switch.
     */
    public int mPayType;
    /**
     * Price of the last clicked item, used only in the tracking properties for pay type 999.
     */
    public int mKB;
    public int mProductId;
    public int mProductTypeId;
    /**
     * Pixel size of 5dp, used both as the width and height of each indicator dot and as its
     * horizontal margin.
     */
    public int margin;
    public String bookId;
    /**
     * One RewardRadioGroup per page; the adapter count and the indicator dot indices both follow
     * this list's order.
     */
    public ArrayList<View> views;

    public boolean is_huawei_channel;//是否是华为渠道
    /**
     * Pay code assigned when rb_huawei is checked; replaced by any positive value from
     * isSpecialChannel.
     */
    public int mSpecialChannelPayType = 2;//默认为微信支付

    /**
     * initDatas reads bookId back from these arguments, so the fragment must be created here for
     * getArguments to be non-null.
     */
    public static RedPacketBookFragment newInstance(String bookId) {
        RedPacketBookFragment fragment = new RedPacketBookFragment();
        Bundle param = new Bundle();
        param.putString("bookId", bookId);
        fragment.setArguments(param);
        return fragment;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_red_packet_book;
    }

    @Override
    public void attachView() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        // The codes registered here are the same ones the switch in showThirdPayView passes to
        // UnitPay.pay.
        UnitPay.init(getActivity(), new int[]{2, 1, 4, 5, 7, 6});
        int result = MainActivity.isSpecialChannel(mContext);
        if (result > 0) {
            mSpecialChannelPayType = result;
        }
        views = new ArrayList<>();

        // The first page is created empty up front so the pager and the first dot exist before
        // price data arrives; setItems fills this same instance.
        RewardRadioGroup radioGroup = new RewardRadioGroup(mContext);
        views.add(radioGroup);

        margin = DensityUtil.dip2px(mContext, 5.0F);

        //初始化指示小圆点
        for (int i = 0; i < views.size(); i++) {//此时只初始化了第一页
            // Inflated without a parent, so the item has no layout params until addView gives it
            // RadioGroup's defaults; that is why the cast on the next lines only works after
            // addView.
            View item = inflater.inflate(R.layout.item_indicator, null);
            rg_page_indicator.addView(item);
            RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) item.getLayoutParams();
            params.width = margin;
            params.height = margin;
            params.setMargins(margin, 0, margin, 0);
            item.setLayoutParams(params);
        }

        // Pages are the views themselves, so isViewFromObject is an identity check. destroyItem
        // only detaches a page from the container, and the list keeps it so instantiateItem can
        // re-add it.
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
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(views.get(position));
            }

        };

        viewPager.setAdapter(pagerAdapter);
        //根据页面，改变对应的点
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) rg_page_indicator.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //默认选择第一页
        ((RadioButton) rg_page_indicator.getChildAt(0)).setChecked(true);

        rg_pay_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // The rb_huawei case uses the special-channel code, e.g. 2 by default or a
                // positive isSpecialChannel result; any other id leaves mPayType unchanged.
                switch (id) {
                    case R.id.rb_huawei://华为支付
                        mPayType = mSpecialChannelPayType;
                        break;
                    case R.id.rb_alipay://支付宝支付
                        mPayType = 1;
                        break;
                    case R.id.rb_weixin://微信支付
                        mPayType = 2;
                        break;
                }

                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, id);
            }
        });

        // Calling check fires the listener above, so this is what gives mPayType its initial
        // value.
        if (is_huawei_channel) {
            rg_pay_type.check(R.id.rb_huawei);
        } else {
            rg_pay_type.check(R.id.rb_weixin);//默认选中微信支付
        }
    }

    @Override
    public void initDatas() {
        bookId = getArguments().getString("bookId");
        // The reply comes back through showPriceLadder, which builds the pages in setItems.
        mPresenter.getPriceLadder(9);
        mPresenter.getLastRewardList(bookId);

        int result = MainActivity.isSpecialChannel(getContext());
        // A positive result switches to a single payment option: rb_huawei is shown with the
        // channel's icon and label, and the alipay and weixin rows are hidden.
        if (result > 0) {
            //如果是华为渠道
            mSpecialChannelPayType = result;
            is_huawei_channel = true;
            //显示华为支付按钮
            line_huawei.setVisibility(View.VISIBLE);
            rb_huawei.setVisibility(View.VISIBLE);
            int er_code_drawable_id = MainActivity.getSpecialChannelDrawableId(result);
            String bt_name = MainActivity.getgetSpecialChannelButton(result);
            Drawable left = getResources().getDrawable(er_code_drawable_id);
            Drawable right = getResources().getDrawable(R.drawable.base_checkbox_background);
            //设置华为支付图标
            rb_huawei.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
            //设置华为支付名称
            rb_huawei.setText(bt_name);

            //隐藏支付宝和微信支付方式
            line_alipay.setVisibility(View.GONE);
            rb_alipay.setVisibility(View.GONE);
            rb_weixin.setVisibility(View.GONE);
        } else {
            line_huawei.setVisibility(View.GONE);
            rb_huawei.setVisibility(View.GONE);
        }
    }

    /**
     * 设置item正常项
     *
     * @param priceLadderData
     */
    private void setItems(PriceLadderData priceLadderData) {
        // Eight items per page, with a partial last page. For example, 19 items give 19/8 = 2 with
        // remainder 3, so 3 pages: subList(0,8), subList(8,16) and, since 19 < 24, subList(16,19).
        // With 0 items count is 0 and the first page stays empty.
        int length = priceLadderData.data.size();
        int count = length / 8; //每页8项，计算页数
        if (length % 8 > 0) {//有余数，页面加1
            count++;
        }

        for (int i = 0; i < count; i++) {
            List<PriceLadder> data;
            if (length < ((i + 1) * 8)) {//如果长度小于本页的结束点
                data = priceLadderData.data.subList(i * 8, length);
            } else {
                data = priceLadderData.data.subList(i * 8, (i + 1) * 8);
            }
            if (i == 0) {
                // Page 0 reuses the group made in configViews, so it is filled in place rather
                // than added again.
                RewardRadioGroup view = (RewardRadioGroup) views.get(0);
                view.setData(data);
                view.refreshView();
            } else {
                RewardRadioGroup item = new RewardRadioGroup(mContext, data);
                views.add(item);
                // Tells the pager its count grew so the new page becomes reachable by swiping.
                pagerAdapter.notifyDataSetChanged();
            }
        }

        //初始化指示小圆点
        for (int i = 1; i < views.size(); i++) {//第一页的圆点已在configViews中添加
            View item = inflater.inflate(R.layout.item_indicator, null);
            rg_page_indicator.addView(item);
            RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) item.getLayoutParams();
            params.width = margin;
            params.height = margin;
            params.setMargins(margin, 0, margin, 0);
            item.setLayoutParams(params);
        }

        //设置项监听事件
        for (int i = 0; i < views.size(); i++) {
            RewardRadioGroup radioGroup = (RewardRadioGroup) views.get(i);
            final int current = i;

            // Each page is a separate group, so a click clears the checks on every other page,
            // giving one selection across all pages.
            radioGroup.setOnCheckItemListener(new RewardRadioGroup.onItemClickLister() {
                @Override
                public void onClick(PriceLadder value) {
                    for (int j = 0; j < views.size(); j++) {
                        if (current != j) {//非当前项
                            RewardRadioGroup rbGroup = (RewardRadioGroup) views.get(j);
                            rbGroup.clearCheck();//清除被选项
                        }
                    }
                    // mProductId and mProductTypeId stay 0 until an item is clicked, and only a
                    // click enables tv_recharge.
                    mKB = value.price;

                    mProductId = value.productId;
                    mProductTypeId = value.productTypeId;
                    RewardResult.getInstance().setPriceLadderInfo(value, false);
                    tv_recharge.setEnabled(true);//button可点击
                }
            });

            // A positive id reported by getCheckId is found within the group and checked again now
            // that the listener is attached.
            int i1 = radioGroup.getCheckId();
            if (i1 > 0) {
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(i1);
                radioButton.setChecked(true);
            }
        }

        //对充值按钮添加监听事件
        ViewClickHelper.setOnClick(tv_recharge, v -> {
            showDialog();
            RewardResult.getInstance().setDream(false);
            mPresenter.order(mPayType, mProductTypeId, mProductId, bookId);
        });
    }

    @Override
    public void showUserGiftCanLookVedioADCount(UserCanLookVedioADData result) {

    }

    @Override
    public void showLastRewardList(LastRewardListData result) {

    }

    @Override
    public void showError(Exception e) {
        hideDialog();
    }

    @Override
    public void complete() {
        hideDialog();
    }

    @Override
    public void onDestroyView() {
        // Detaches before the views are torn down so the presenter stops calling back into this
        // fragment.
        if (mPresenter != null) mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showPriceLadder(PriceLadderData result) {
        setItems(result);
    }

    @Override
    public void showThirdPayView(OrderInfoResult body) {
        //关闭打赏dialog
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof RewardBookDialog) {
            ((RewardBookDialog) parentFragment).dismiss();
        }
        RxAppCompatActivity rxBaseActivity = (RxAppCompatActivity) getActivity();
        // Keeps the order on the activity so later payment handling can reach it after this
        // fragment is dismissed.
        rxBaseActivity.mOrderInfoResult = body;

        EventBus.getDefault().post(new CreateOrderEvent(TAG));
        // Reset to -1 so a response without data does not leave a previous order's value. The
        // award text prefers multiple_txt, then award_content, then an empty string.
        Constant.CHAPTER_END_PAGE = -1;
        if (body.data != null) {
            Constant.CHAPTER_END_PAGE = body.data.week_award_num;
            Constant.CHAPTER_BOTTOM = body.data.month_award_num;
            if (!TextUtils.isEmpty(body.data.multiple_txt)) {
                Constant.sEmptyString = body.data.multiple_txt;
            } else {
                if (TextUtils.isEmpty(body.data.award_content)) {
                    Constant.sEmptyString = "";
                } else {
                    Constant.sEmptyString = body.data.award_content;
                }
            }
        } else {
            Constant.sEmptyString = "";
        }
        // For code 999 no UnitPay call is made: it records a tracking event, posts
        // OrderFinishedEvent at once and returns. That skips saving RechargeSuccess and the
        // setCancelable call below.
        if (mPayType == 999) {
            Properties properties = new Properties();
            properties.setProperty("eventid", "F06");
            properties.setProperty("bookid", bookId + "");
            properties.setProperty("kb", mKB + "");
            StatisticsTracker.getInstance().fillCommonProperties("click", properties);
            EventBus.getDefault().post(new OrderFinishedEvent(TAG, 9, 0));
            return;
        }

        if (body.data != null) {
            // total_fee is stored before payment starts, whatever the payment's later outcome.
            PreferenceHelper.getInstance().put("RechargeSuccess", body.data.total_fee);
        }
        // Each case passes its own code and 9 to UnitPay.pay. Codes 2 and 4 also save
        // PAY_DIALOG_TYPE, and 4 hides the activity dialog. Any other code starts no payment.
        switch (mPayType) {
            case 1://支付宝支付
                UnitPay.getInstance().pay(getActivity(), body, 1, 9);
                break;
            case 2://微信支付
                PreferenceHelper.getInstance().put("PAY_DIALOG_TYPE", 9);
                UnitPay.getInstance().pay(getActivity(), body, 2, 9);
                break;
            case 4:
                PreferenceHelper.getInstance().put("PAY_DIALOG_TYPE", 9);
                UnitPay.getInstance().pay(getActivity(), body, 4, 9);
                rxBaseActivity.getDialog().hide();
                break;
            case 5:
                UnitPay.getInstance().pay(getActivity(), body, 5, 9);
                break;
            case 6:
                UnitPay.getInstance().pay(getActivity(), body, 6, 9);
                break;
            case 7:
                UnitPay.getInstance().pay(getActivity(), body, 7, 9);
                break;
        }
        // Runs after the payment hand-off for every code except 999, which returned above.
        rxBaseActivity.getDialog().setCancelable(true);
    }
}

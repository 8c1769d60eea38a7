/*
 * Shows a recharge screen with up to six price tiers fetched through RechargePresenter, a choice
 * of payment method, and a pay button that places an order and hands the result to UnitPay.
 * initDatas reads the arguments, attaches the presenter, switches the payment options for a
 * special channel and reads the product type id from the cached boot config. configViews wires the
 * listeners and triggers the first getPriceLadder call, whose results come back through
 * showPriceLadder, complete, showError and showThirdPayView. The arrays prices, productIds and
 * productTypes are shared state: showPriceLadder overwrites them, and the rg_recharge listener
 * reads them by slot index to set rechargeValue, mProductId and mProductType for the next order.
 */
package com.ixneren.reader.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import app.util.ViewClickHelper;
import app.util.PreferenceHelper;
import app.util.UiUtils;
import app.report.StatisticsTracker;
import app.core.common.util.UserManager;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BootConfigData;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.PriceLadderData;
import com.ixneren.reader.model.base.Bonus;
import com.ixneren.reader.model.base.PriceLadder;
import com.ixneren.reader.support.CreateOrderEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.contract.RechargeContract;
import com.ixneren.reader.ui.dialog.RechargeDialog;
import com.ixneren.reader.ui.presenter.RechargePresenter;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.view.MyRadioGroup;
import com.freedom.pay.UnitPay;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeFragment extends BaseFragment implements RechargeContract.View {
    @Bind(R.id.tv_price_intro)
    public TextView tv_price_intro;

    @Bind(R.id.rb_charge1)
    public RadioButton rb_recharge1;
    @Bind(R.id.rb_charge2)
    public RadioButton rb_recharge2;
    @Bind(R.id.rb_charge3)
    public RadioButton rb_recharge3;
    @Bind(R.id.rb_charge4)
    public RadioButton rb_recharge4;
    @Bind(R.id.rb_charge5)
    public RadioButton rb_recharge5;
    @Bind(R.id.rb_charge6)
    public RadioButton rb_recharge6;

    @Bind(R.id.recharge_fl_1)
    public FrameLayout recharge_fl_1;
    @Bind(R.id.recharge_fl_2)
    public FrameLayout recharge_fl_2;
    @Bind(R.id.recharge_fl_3)
    public FrameLayout recharge_fl_3;
    @Bind(R.id.recharge_fl_4)
    public FrameLayout recharge_fl_4;
    @Bind(R.id.recharge_fl_5)
    public FrameLayout recharge_fl_5;
    @Bind(R.id.recharge_fl_6)
    public FrameLayout recharge_fl_6;

    @Bind(R.id.tv_charge1)
    public TextView tv_charge1;
    @Bind(R.id.tv_charge2)
    public TextView tv_charge2;
    @Bind(R.id.tv_charge3)
    public TextView tv_charge3;
    @Bind(R.id.tv_charge4)
    public TextView tv_charge4;
    @Bind(R.id.tv_charge5)
    public TextView tv_charge5;
    @Bind(R.id.tv_charge6)
    public TextView tv_charge6;
    @Bind(R.id.rg_recharge)
    public MyRadioGroup rg_recharge;
    @Bind(R.id.rb_weixin)
    public RadioButton rb_weixin;
    @Bind(R.id.rb_alipay)
    public RadioButton rb_alipay;

    @Bind(R.id.rb_huawei)
    public RadioButton rb_huawei;
    @Bind(R.id.line_huawei)
    public View line_huawei;
    @Bind(R.id.line_alipay)
    public View line_alipay;


    @Bind(R.id.rg_pay_type)
    public RadioGroup rg_pay_type;
    @Bind(R.id.tv_recharge)
    public TextView tv_recharge;
    @Bind(R.id.tv_recharge_tip)
    public TextView tv_recharge_tip;
    @Inject
    public RechargePresenter mPresenter;
    @Bind(R.id.swiperefreshlayout)
    public SwipeRefreshLayout swiperefreshlayout;
    public ProgressDialog progressDialog;
    /**
     * Both arrays are filled in configViews in slot order 1 to 6, so index i here matches index i
     * of prices, productIds and productTypes.
     */
    public TextView[] priceTextViews;
    public FrameLayout[] rechargeItemView;
    /**
     * Taken from the "price" argument. showPriceLadder preselects the first tier whose raw price
     * is at least this value, and a missing argument gives 0, so the first tier is chosen.
     */
    public int mCostPrice;
    /**
     * Set by the rg_pay_type listener to 2 for rb_weixin, 1 for rb_alipay, or
     * mSpecialChannelPayType for rb_huawei; showThirdPayView switches on it.
     */
    public int payType;
    /**
     * Default tiers in display units. showPriceLadder replaces entries 0 to ladderCount-1 with
     * server values; slots beyond that keep these defaults but are hidden.
     */
    public int[] prices = new int[]{10, 30, 50, 100, 300, 500};
    public int[] productIds = new int[]{10, 30, 50, 100, 300, 500};
    public int[] productTypes = new int[]{5, 5, 5, 5, 5, 5};
    public int mProductId;
    public int mProductType;
    /**
     * Display price of the checked tier. Multiplied by 100 it gives the coin amount, which is also
     * the couponMap key.
     */
    public int rechargeValue;
    public String[] rechargeTextArray;
    /**
     * Holds the positive gateway value from MainActivity.isSpecialChannel, and is used as payType
     * when rb_huawei is checked.
     */
    public int mSpecialChannelPayType;
    public String packageName;
    //充值梯度优惠Map<书币数,优惠描述>
    public Map<Integer, String> couponMap = new HashMap<>();
    public boolean isFirstCharge = true;

    public boolean is_huawei_channel = false;

    public int mHeight = -1;
    public int mProductTypeId = 5;//充值的商品类型ID，可由启动配置覆盖

    /**
     * Arguments are positional: args[0] is an Integer price, args[1] an Integer height and args[2]
     * a String chapterId. A value of another type fails the cast with ClassCastException, and
     * missing trailing arguments are simply not stored.
     */
    public static RechargeFragment newInstance(Object... args) {
        RechargeFragment f = new RechargeFragment();
        Bundle bundle = new Bundle();
        if (args.length > 0) {
            bundle.putInt("price", (int) args[0]);
        }
        if (args.length > 1) {
            bundle.putInt("height", (int) args[1]);
        }
        if(args.length>2){
            bundle.putString("chapterId",(String)args[2]);
        }
        if(args.length>2){
            bundle.putString("chapterId",(String)args[2]);
        }
        f.setArguments(bundle);
        return f;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recharge;
    }

    @Override
    public void attachView() {

    }

    @Override
    public void configViews() {
        // The values registered here are the same set that the switch in showThirdPayView handles
        // (1, 2, 4, 5, 6, 7).
        UnitPay.init(getActivity(), new int[]{2, 1, 4, 5, 7, 6});

        // Array order must follow slot numbers 1 to 6, because the rg_recharge listener and
        // showPriceLadder index these arrays by slot.
        priceTextViews = new TextView[]{tv_charge1, tv_charge2, tv_charge3, tv_charge4, tv_charge5, tv_charge6};
        rechargeItemView = new FrameLayout[]{recharge_fl_1, recharge_fl_2, recharge_fl_3, recharge_fl_4,
                recharge_fl_5, recharge_fl_6};

        rb_alipay.setText(Html.fromHtml(getString(R.string.pay_alipay)));
        rb_weixin.setText(Html.fromHtml(getString(R.string.pay_weixin)));

        // The tip is formatted with the user id. The fixed phone number string and the user id are
        // then located with indexOf, so spans cover exactly those characters; the number span is
        // ten characters long, the length of that string.
        String style = mContext.getResources().getString(R.string.recharge_tip);
        String recharge_tip = String.format(style, UserManager.getInstance().getUserId());
        String userID = UserManager.getInstance().getUserId() + "";
        int id1 = recharge_tip.indexOf("4001234567");
        int id2 = recharge_tip.indexOf(userID);
        SpannableString msp = new SpannableString(recharge_tip);
        // Tapping the number opens the dialer with it filled in through ACTION_DIAL, and the tap
        // is also reported to the Sensors Data helper.
        msp.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:" + "4001234567"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            // Replaces the default link look with the same color as the user id span and no
            // underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.text_color_33));// 可以修改字体颜色
                ds.setUnderlineText(false); // set to false to remove underline
            }
        }, id1, id1 + 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_33)), id2,
                id2 + userID.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what routes touches to the ClickableSpan; without it the number
        // cannot be tapped.
        tv_recharge_tip.setMovementMethod(LinkMovementMethod.getInstance());
        tv_recharge_tip.setHighlightColor(0);//textview设置 highlightColor 属性为透明
        tv_recharge_tip.setText(msp);

        // Pull-to-refresh reloads the tiers for mProductTypeId, which handleBootConfig may have
        // replaced during initDatas.
        SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getPriceLadder(mProductTypeId);
            }
        };

        swiperefreshlayout.setOnRefreshListener(refreshListener);
        // setRefreshing is posted so it runs after layout. The null check covers unbind having
        // cleared the field before the Runnable runs.
        swiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                if (swiperefreshlayout != null)
                    swiperefreshlayout.setRefreshing(true);
            }
        });
        // Calling the listener directly makes the first load. The spinner is stopped later by
        // complete or showError.
        refreshListener.onRefresh();

        // Each check clears the selected state of all tier labels, then copies the checked slot's
        // price, product id and product type from the shared arrays. For example, with the default
        // arrays, checking rb_charge3 sets rechargeValue to 50, and the button reads 立即支付：50元. An
        // id outside the switch keeps the previous values but still enables the button.
        rg_recharge.setOnCheckedChangeListener((group, checkedId) -> {

            for (TextView textView : priceTextViews) {
                textView.setSelected(false);
            }
            switch (checkedId) {
                case R.id.rb_charge1:
                    rechargeValue = prices[0];
                    mProductId = productIds[0];
                    mProductType = productTypes[0];
                    priceTextViews[0].setSelected(true);
                    break;
                case R.id.rb_charge2:
                    rechargeValue = prices[1];
                    mProductId = productIds[1];
                    mProductType = productTypes[1];
                    priceTextViews[1].setSelected(true);
                    break;
                case R.id.rb_charge3:
                    rechargeValue = prices[2];
                    mProductId = productIds[2];
                    mProductType = productTypes[2];
                    priceTextViews[2].setSelected(true);
                    break;
                case R.id.rb_charge4:
                    rechargeValue = prices[3];
                    mProductId = productIds[3];
                    mProductType = productTypes[3];
                    priceTextViews[3].setSelected(true);
                    break;
                case R.id.rb_charge5:
                    rechargeValue = prices[4];
                    mProductId = productIds[4];
                    mProductType = productTypes[4];
                    priceTextViews[4].setSelected(true);
                    break;
                case R.id.rb_charge6:
                    rechargeValue = prices[5];
                    mProductId = productIds[5];
                    mProductType = productTypes[5];
                    priceTextViews[5].setSelected(true);
                    break;
            }
            tv_recharge.setEnabled(true);
            tv_recharge.setText("立即支付：" + rechargeValue + "元");
        });
        rg_pay_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // An id other than the three buttons leaves payType unchanged, though the click is
                // still tracked.
                switch (id) {
                    case R.id.rb_weixin:
                        payType = 2;
                        break;
                    case R.id.rb_alipay:
                        payType = 1;
                        break;
                    case R.id.rb_huawei:
                        payType = mSpecialChannelPayType;
                        break;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, id);
            }
        });

        // Checking a button fires the listener above, so payType is set before any tier is chosen.
        // On a special channel rb_weixin is hidden, so rb_huawei is checked instead.
        if (is_huawei_channel) {
            rg_pay_type.check(R.id.rb_huawei);
        } else {
            rg_pay_type.check(R.id.rb_weixin);
        }
        // Marks the second tier's label as selected before the ladder arrives; the rg_recharge
        // listener clears and resets this on every check.
        priceTextViews[1].setSelected(true);
        // The dialog is made non-cancelable while the order request runs, and showError and
        // showThirdPayView make it cancelable again. The order uses whatever tier and pay type the
        // two listeners last stored.
        ViewClickHelper.bindClick(tv_recharge, click -> {
            getDialog().setCancelable(false);
            showDialog();
            mPresenter.order(payType, mProductType, mProductId);
            Constant.rechargeCoinAmount = rechargeValue * 100;//充值书币
            Constant.rechargeCouponDesc = couponMap.get(Constant.rechargeCoinAmount);//优惠描述
        });
        //统计打开页面
        JsonObject jsObjet = new JsonObject();
        // The page-view event takes every EVENT_CACHE entry as a JSON property, except a key equal
        // to eventId ignoring case. That entry's value replaces the default event name
        // Recharge_Browse.
        String eventId = "Recharge_Browse";
        for (Map.Entry<String, String> entry : StatisticsTracker.EVENT_CACHE.entrySet()) {
            if (!"eventId".equalsIgnoreCase(entry.getKey()))
                jsObjet.addProperty(entry.getKey(), entry.getValue());
            else eventId = entry.getValue();
        }
        StatisticsTracker.getInstance().trackEventJson(eventId, jsObjet);
    }

    /**
     * 生成充值档位的展示文本，并记录该档位的优惠描述
     */
    public SpannableStringBuilder getVoucher(PriceLadder priceLadder, int price) {
        // Builds three styled parts: the price line in text_color_33 at 18dp, the coin line in
        // text_color_99 at 11dp, and the description in main_blue at 10dp. For price 30 and desc X
        // the text is 30元, 3000书币 and X on three lines. With an empty desc the coin line gets no
        // trailing newline, so no blank line is left.
        String y = price + "元\n";
        String s = price * 100 + "书币" + (TextUtils.isEmpty(priceLadder.desc)?"":"\n");
        String youhui = priceLadder.desc;
        SpannableStringBuilder builder = new SpannableStringBuilder(y);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor
                        (R.color.text_color_33)),
                0, y.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(18, true), 0,
                y.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(s);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor
                        (R.color.text_color_99)),
                y.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(11, true),
                y.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // start equals y.length() + s.length(), so both description spans cover the same range. A
        // null desc appends nothing and leaves both spans empty.
        int start = builder.length();
        builder.append(youhui == null ? "" : youhui);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor
                        (R.color.main_blue)),
                y.length() + s.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(10, true),
                start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //填充每一档位的优惠Map
        if (priceLadder.bonusList != null && priceLadder.bonusList.size() > 0) {
            String couponDesc = "";
            for (Bonus bonus : priceLadder.bonusList) couponDesc = couponDesc + bonus.desc + "+";
            couponDesc = couponDesc.substring(0, couponDesc.lastIndexOf("+"));
            couponMap.put(price * 100, couponDesc);
        }
        return builder;
    }

    @Override
    public void complete() {
        // Only stops the pull-to-refresh spinner; the dialog state is left alone.
        swiperefreshlayout.setRefreshing(false);
    }

    @Override
    public void initDatas() {
        // This registration is undone by unregister in onDestroyView, and it lets
        // onGetLoginEndEvent receive events.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 for a missing key, so absent arguments set mCostPrice and
        // mHeight to 0.
        if (bundle != null) {
            mCostPrice = bundle.getInt("price");
            mHeight = bundle.getInt("height");
        }
        this.packageName = getContext().getPackageName();
        mPresenter.attachView(this);
        this.rechargeTextArray = getResources().getStringArray(R.array.recharge_text_array);
        //判断是否是特定渠道
        int gateway = MainActivity.isSpecialChannel(getContext());
        // A positive gateway shows rb_huawei with the icon and label MainActivity gives for that
        // gateway, and hides rb_alipay, rb_weixin and the alipay divider. configViews then checks
        // rb_huawei.
        if (gateway > 0) {
            mSpecialChannelPayType = gateway;
            is_huawei_channel = true;
            line_huawei.setVisibility(View.VISIBLE);
            rb_huawei.setVisibility(View.VISIBLE);

            int res = MainActivity.getSpecialChannelDrawableId(gateway);
            String ButtonText = MainActivity.getgetSpecialChannelButton(gateway);
            Drawable buttonIcon = getResources().getDrawable(res);

            Drawable buttonCheck = getResources().getDrawable(R.drawable.base_checkbox_background);

            // The gateway icon goes on the left and the checkbox background drawable on the right.
            rb_huawei.setCompoundDrawablesWithIntrinsicBounds(buttonIcon, null, buttonCheck, null);

            rb_huawei.setText(ButtonText);

            line_alipay.setVisibility(View.GONE);
            rb_alipay.setVisibility(View.GONE);
            rb_weixin.setVisibility(View.GONE);
        } else {
            line_huawei.setVisibility(View.GONE);
            rb_huawei.setVisibility(View.GONE);
        }

        Fragment pd =getParentFragment();
        // When this page sits inside a RechargeDialog, the price intro text is hidden.
        if (pd!=null&&pd instanceof RechargeDialog){
            tv_price_intro.setVisibility(View.GONE);
        }
        // mProductTypeId set here is the id that both the configViews refresh and the event
        // handler send to getPriceLadder.
        handleBootConfig();
    }

    /**
     * 解析引导配置参数
     */
    private void handleBootConfig(){

        // 获取缓存的配置参数
        String rechargeConfig = PreferenceHelper.getInstance().getString("BOOT_CONFIG");
        // With no cached config, mProductTypeId keeps its default of 5.
        if (TextUtils.isEmpty(rechargeConfig)){
            return;
        }

        // 参数反序列化
        Gson gson = new Gson();
        // The id is replaced only when data is present, isRechargeConfig is the string 1 and
        // rechargeProductTypeId is non-null. A value that does not parse as an integer is logged,
        // and the previous id is kept.
        BootConfigData bootConfigData = gson.fromJson(rechargeConfig, BootConfigData.class);

        // 配置参数处理
        if (bootConfigData.data != null){
            if ("1".equals(bootConfigData.data.isRechargeConfig)) {
                if (bootConfigData.data.rechargeProductTypeId != null) {
                    try {
                        mProductTypeId = Integer.valueOf(bootConfigData.data.rechargeProductTypeId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the EventBus registration and the presenter attachView made in initDatas.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null)
            mPresenter.detachView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLoginEndEvent(RefreshUserIconEvent refreshUserIconEvent) {
        // Each RechargeUserIconEvent delivered on the main thread fetches the tiers again for the
        // current product type id.
        mPresenter.getPriceLadder(mProductTypeId);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showError(Exception e) {
        // Stops the spinner and makes the dialog cancelable again before hiding it, which undoes
        // the pay click's setup. The tiers already shown stay as they were.
        swiperefreshlayout.setRefreshing(false);
        getDialog().setCancelable(true);
        hideDialog();
    }

    private void hideTagImg(int i) {
        // Looks up iv_superscript1 to iv_superscript6 by resource name from the zero-based slot i.
        // A view that is missing or is not an ImageView is left alone.
        View tv_tag3 = parentView.findViewById(getResources().getIdentifier("iv_superscript" + (i + 1), "id", packageName));
        if (tv_tag3 instanceof ImageView) {
            tv_tag3.setVisibility(View.GONE);
        }
    }

    private void showTagImg(int i) {
        View tv_tag3 = parentView.findViewById(getResources().getIdentifier("iv_superscript" + (i + 1), "id", packageName));
        if (tv_tag3 instanceof ImageView) {
            tv_tag3.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showPriceLadder(PriceLadderData priceLadder) {
        hideDialog();
        String packageName = getContext().getPackageName();
        // Only the first six ladder entries are used. With fewer, the remaining slots are hidden.
        int ladderCount = priceLadder.data.size();

        int perfectMatchIndex = -1;

        // For each slot the raw price is divided by 100 with integer division (1050 becomes 10)
        // and stored with the product id and type. The label goes into the radio button found by
        // the name rb_charge(i+1).
        for (int i = 0; i < 6; i++) {
            if (i < ladderCount) {
                PriceLadder pl = priceLadder.data.get(i);
                prices[i] = pl.price / 100;
                productIds[i] = pl.productId;
                productTypes[i] = pl.productTypeId;
                // Preselects the first tier whose raw price reaches mCostPrice. With mCostPrice
                // 2500 and raw prices 1000, 3000 and 5000, slot index 1 is chosen.
                if (perfectMatchIndex == -1 && pl.price >= mCostPrice)
                    perfectMatchIndex = i;
                View textView = parentView.findViewById(getResources()
                        .getIdentifier("rb_charge" + (i + 1), "id", packageName));
                if (textView instanceof TextView) {
                    ((TextView) textView).setText(getVoucher(pl, prices[i]));
                    rechargeItemView[i].setVisibility(View.VISIBLE);
                }
                //处理标签
                TextView tv_tag3 = (TextView) parentView.findViewById(getResources().getIdentifier("tv_tag" + (i + 1), "id", packageName));

                PriceLadder.Property property = pl.property;
                if (property != null) {
                    if ("1".equals(property.isTagShow)) {
                        tv_tag3.setVisibility(View.VISIBLE);
                        tv_tag3.setText(property.tagContent);
                        if (property.tagBgColor != null)
                            UiUtils.setViewColorFromHex(mContext, tv_tag3, "#" + property.tagBgColor);
                    } else {
                        tv_tag3.setVisibility(View.GONE);
                    }
                } else {
                    tv_tag3.setVisibility(View.GONE);
                }

            } else {
                rechargeItemView[i].setVisibility(View.GONE);
            }
            // The superscript image is hidden for every slot, whether the slot is used or not.
            hideTagImg(i);
        }
        // When no tier reaches mCostPrice, slot index 1 (the second tier) is checked.
        if (perfectMatchIndex == -1) {
            perfectMatchIndex = 1;
        }
        int selected = getResources().getIdentifier("rb_charge" + (perfectMatchIndex + 1), "id", packageName);
        rg_recharge.checkItem(selected);
    }

    /**
     * 调用第三方支付
     */
    @Override
    public void showThirdPayView(OrderInfoResult mOrderInfoResult) {
        // Stores the order on the hosting activity when it is an RxAppCompatActivity and announces
        // it with a CreateOrderEvent tagged with this fragment's TAG. It also saves total_fee
        // under RechargeSuccess before starting the payment.
        FragmentActivity activity = getActivity();
        if (activity instanceof RxAppCompatActivity) {
            ((RxAppCompatActivity) activity).mOrderInfoResult = mOrderInfoResult;
        }
        EventBus.getDefault().post(new CreateOrderEvent(this.TAG));
        PreferenceHelper.getInstance().put("RechargeSuccess", mOrderInfoResult.data.total_fee);//记录本次订单金额
        // payType is passed through to UnitPay.pay as the pay type, and for 2 and 4
        // PAY_DIALOG_TYPE is set to 1 first. A payType outside 1, 2, 4, 5, 6 and 7 starts no
        // payment, but the dialogs below are still closed.
        switch (payType) {
            case 1://支付宝
                UnitPay.getInstance().pay(activity, mOrderInfoResult,
                        1, 1);
                break;
            case 2://微信
                PreferenceHelper.getInstance().put("PAY_DIALOG_TYPE", 1);
                UnitPay.getInstance().pay(activity, mOrderInfoResult,
                        2, 1);

                break;
            case 4:
                PreferenceHelper.getInstance().put("PAY_DIALOG_TYPE", 1);
                UnitPay.getInstance().pay(activity, mOrderInfoResult,
                        4, 1);
                // Case 4 also hides this page's dialog right after starting the payment.
                getDialog().setCancelable(true);
                getDialog().hide();
                break;
            case 5:
                UnitPay.getInstance().pay(activity, mOrderInfoResult,
                        5, 1);
                break;
            case 6:
                UnitPay.getInstance().pay(activity, mOrderInfoResult,
                        6, 1);
                break;
            case 7:
                UnitPay.getInstance().pay(activity, mOrderInfoResult,
                        7, 1);
                break;
        }

        // Every path ends by making the dialog cancelable again, then closing this page's dialog
        // and, when the parent is a RechargeDialog, that dialog too.
        getDialog().setCancelable(true);
        hideParentDialog();
    }
    private void hideParentDialog() {
        //getDialog() 只是本页的对话框，父级充值对话框需另外关闭
        hideDialog();
        // Only a RechargeDialog parent is dismissed; any other parent fragment stays as it is.
        Fragment pd = getParentFragment();
        if (pd != null && pd instanceof RechargeDialog) {
            ((RechargeDialog) pd).dismiss();
        }
    }
}

/*
 * Runs a chapter purchase panel. It fills a radio group with price tiers in rows of three, asks
 * OrderChapterPresenter for the tiers and then for the price of the chosen tier, and shows the
 * discount, voucher and balance figures. It then either places the order or opens a
 * RechargeDialog. Control runs configViews, getPriceLadder, showPriceLadder and refreshView, the
 * group listener, getOrderPrice, showOrderPrice, handlerBuy, createOrder and finally
 * showThirdPayView. Account figures are read from the static MainActivity.sAcountInfoResult, while
 * mUseCoupon, mSubEvent, mTotalPrice and mFinalPrice carry state between these steps. EventBus is
 * registered in initDatas and unregistered in onDestroyView.
 */
package com.ixneren.reader.ui.dialog.order.multiple;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import app.util.ViewClickHelper;
import app.util.PreferenceHelper;
import app.util.DensityUtil;
import app.util.DialogUtils;
import app.report.StatisticsTracker;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.OrderPriceData;
import com.ixneren.reader.model.PriceLadderData;
import com.ixneren.reader.model.base.PriceLadder;
import com.ixneren.reader.support.OrderFinishedEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.SuccessSubscribeEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.contract.OrderChapterContract;
import com.ixneren.reader.ui.dialog.RechargeDialog;
import com.ixneren.reader.ui.presenter.OrderChapterPresenter;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.view.MyRadioGroup;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the presenter's callbacks (showPriceLadder, showOrderPrice, showThirdPayView,
 * showError, complete) and turns each one into view updates or the next request.
 */
public class OrderChapterFragment extends BaseFragment implements OrderChapterContract.View {

    @Bind(R.id.pb_price)
    public ProgressBar pb_price;
    @Bind(R.id.tv_confirm_buy)
    public TextView tv_confirm_buy;
    @Bind(R.id.tv_money_left)
    public TextView tv_money_left;
    @Bind(R.id.tv_original_price)
    public TextView tv_original_price;
    @Bind(R.id.tv_discount_order)
    public TextView tv_discount_order;
    @Bind(R.id.tv_real_price)
    public TextView tv_read_price;//实际消费金额
    /**
     * Not bound from the layout: initOrderItem creates it as a loading spinner inside the first
     * placeholder row, and refreshView removes it once tiers arrive.
     */
    public ProgressBar pb_order;
    @Inject
    public OrderChapterPresenter mPresenter;
    @Bind(R.id.radioGroup)
    public MyRadioGroup radioGroup;
    @Bind(R.id.rl_price)
    public ViewGroup rl_price;
    @Bind(R.id.iv_acount_refresh)
    public ImageView iv_acount_refresh;
    public String bookId;
    public String chapterId;
    /**
     * Toggled between 1 and 0 by the auto-order checkbox; createOrder sends it as a string and
     * forces it to 0 when LOOK_VEDIO_TYPE is 1.
     */
    public int mSubEvent = 1;//是否自动订阅
    /**
     * Starts at 1. initCouponText sets it to 0 when there is no voucher balance, and the coupon
     * checkbox sets it to 1 only if checked with a positive voucher balance. createOrder forces it
     * back to 1 in autoBuy mode.
     */
    public int mUseCoupon = 1;//是否使用代金券
    /**
     * Passed to the presenter as the pay type and compared in showThirdPayView; every branch of
     * setBuyButtonTxt assigns 999.
     */
    public int mPayType = 999;
    public boolean isInspire;//是否使用激励视频
    @Inject
    public BookApi mBookApi;
    @Bind(R.id.cb_auto_order)
    public CheckBox cb_auto_order;
    @Bind(R.id.cb_cash_coupon)
    public CheckBox cb_cash_coupon;
    @Bind(R.id.tv_coupon_count)
    public TextView tv_coupon_count;
    @Bind(R.id.tv_coupon_intro)
    public TextView tv_coupon_intro;
    @Bind(R.id.tv_order_chapter_tip)
    public TextView tv_order_chapter_tip;
    /**
     * Price returned by the server for the selected tier, before vouchers; also the amount charged
     * when vouchers are off.
     */
    public int mTotalPrice;//总价
    /**
     * Price after subtracting the voucher balance, clamped at 0; setCouponText only recomputes it
     * when vouchers are on and the voucher balance is positive.
     */
    public int mFinalPrice;
    /**
     * Holds the spinning refresh-icon animation between getAcountInfo and refreshUserIconEvent,
     * which cancels it and clears it.
     */
    public ObjectAnimator icon_anim;
    public boolean buyChapter;
    public boolean autoBuy;
    /**
     * Stays null until the radio group listener records a selection; createOrder sends no order
     * while it is null.
     */
    public PriceLadder mPriceLadder;
    /**
     * autoBuy is varargs so callers may omit it; only its first element is read, and it must be a
     * Boolean or the cast throws. When it is omitted, initDatas falls back to false.
     */
    public static OrderChapterFragment newInstance(String bookId, String chapterId, boolean buyChapter, Object... autoBuy) {
        OrderChapterFragment fragment = new OrderChapterFragment();
        Bundle args = new Bundle();
        args.putString("bookId", bookId);
        args.putString("chapterId", chapterId);
        args.putBoolean("buyChapter", buyChapter);
        if (autoBuy.length>0){
            args.putBoolean("autoBuy", (Boolean) autoBuy[0]);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void complete() {
        hideDialog();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order_chapter;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Depends on bookId, chapterId and autoBuy, which initDatas reads from the arguments. It
     * builds two empty placeholder rows before the tier request returns, so refreshView has six
     * slots to fill.
     */
    @Override
    public void configViews() {
        // In autoBuy mode the activity-level loading dialog covers the panel, because the purchase
        // proceeds without user input.
        if (autoBuy){
            showActivityDialog();
        }
        mPresenter.getPriceLadder(1, bookId, chapterId);
        initOrderItem(null, 0);
        initCouponText();
        cb_cash_coupon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Does nothing until account info has been loaded. Unchecking always disables
                // vouchers, and checking enables them only when the voucher balance is above zero.
                if (MainActivity.sAcountInfoResult != null) {
                    int totalBalance = MainActivity.sAcountInfoResult.data.accountInfo.totalBalance;
                    if (isChecked && totalBalance > 0) {
                        mUseCoupon = 1;
                    } else {
                        mUseCoupon = 0;
                    }
                    // Re-renders the coupon text, button label and payable amount with a fade,
                    // because mUseCoupon changes what each of them shows.
                    startCouponAnim();
                }
             SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        cb_auto_order.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mSubEvent = 1;
                } else {
                    mSubEvent = 0;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // The buy button goes through handlerBuy, which chooses between recharging and ordering;
        // the refresh icon asks for fresh account data.
        ViewClickHelper.bindClick(tv_confirm_buy, view -> handlerBuy());
        ViewClickHelper.bindClick(iv_acount_refresh, view -> getAcountInfo());
    }

    @Override
    public void initDatas() {
        bookId = getArguments().getString("bookId");
        chapterId = getArguments().getString("chapterId");
        buyChapter = getArguments().getBoolean("buyChapter", false);
        autoBuy = getArguments().getBoolean("autoBuy", false);
        // Registered here so that orderFinishedEvent and refreshUserIconEvent are delivered;
        // onDestroyView unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void attachView() {
        mPresenter.attachView(this);
    }

    /**
     * In autoBuy mode a failed request also closes the activity dialog and the parent
     * OrderChapterDialog, so the automatic flow does not leave a blocked screen.
     */
    @Override
    public void showError(Exception e) {
        hideDialog();
        if (autoBuy){
            hideParentDialog();
        }
    }

    @Override
    public void showPriceLadder(PriceLadderData result) {
        refreshView(result);
        tv_order_chapter_tip.setText(result.tips+"");
    }

    /**
     * Handles the price of the tier chosen in the radio group. It swaps the spinner for the price
     * block, shows the struck-through original price and the discount only when the price changed,
     * then recomputes voucher, button and total text.
     */
    @Override
    public void showOrderPrice(OrderPriceData result) {
        rl_price.setVisibility(ViewGroup.VISIBLE);
        pb_price.setVisibility(ViewGroup.GONE);
        if (result.data.originalPrice != result.data.totalPrice) {
            tv_original_price.setText("原价:" + result.data.originalPrice);
            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_original_price.setVisibility(ViewGroup.VISIBLE);
        } else {
            tv_original_price.setVisibility(ViewGroup.GONE);
        }
        mTotalPrice= result.data.totalPrice;
        if (result.data.originalPrice==mTotalPrice){
            tv_discount_order.setVisibility(ViewGroup.GONE);
        }else {
            // discount is divided by ten for display; for example, 85 shows as 8.5 followed by the
            // discount suffix.
            tv_discount_order.setText(result.data.discount/10.0+"折");
        }
        // Order matters: setCouponText derives mFinalPrice from the new mTotalPrice, and
        // setTotalPrice then displays that value.
        setCouponText();
        setBuyButtonTxt();
        setTotalPrice();
        // In autoBuy mode the first price response goes straight into the buy path, so no tap is
        // needed.
        if (autoBuy){
            handlerBuy();
        }
    }

    /**
     * Sends the order for the selected tier through the presenter, with quantity "1" and the
     * current subscribe and coupon flags as strings. The outcome arrives in showThirdPayView.
     */
    private void createOrder() {
        if (!autoBuy) {
            showDialog();
        }
        // A non-zero LOOK_VEDIO_TYPE marks the order as isInspire; a value of 1 additionally turns
        // auto-subscribe off for this order.
        int look_vedio_type = PreferenceHelper.getInstance().getInt("LOOK_VEDIO_TYPE", 0);
        isInspire = (look_vedio_type != 0);
        if (look_vedio_type == 1) {
            mSubEvent = 0;
        }
        if (autoBuy){
            mUseCoupon = 1;
        }
        if (mPriceLadder != null) {
            mPresenter.order(mPayType, mPriceLadder.productTypeId, mPriceLadder.productId, bookId, chapterId
                    , mPriceLadder.amount+"", "1", mSubEvent + "", mUseCoupon + "");
        }
    }

    /**
     * On a completed order it closes the dialogs, posts SuccessSubscribeEvent, stores the
     * auto-subscribe state the server returned and sends a SubscribeSuccess analytics event.
     */
    @Override
    public void showThirdPayView(OrderInfoResult result) {
        if (mPayType == 999) {
            //dismiss弹窗
            hideParentDialog();
            EventBus.getDefault().post(new SuccessSubscribeEvent());
            // In autoBuy mode a confirmation dialog tells the user that auto-subscribe is now on;
            // in both modes the flag is stored per book.
            if (result.data.isAutoSubscribe == 1) {
                //持久化自动订阅状态
                if (autoBuy){
                   DialogUtils.showConfirmDialog(mContext, "订阅成功,并为你开启自动订阅", "可去[设置-自动订阅]中修改对该作品的设置", null, null, "晓得了", (di, i) -> SensorsDataAutoTrackHelper.trackDialog(di, i));
                }
                // The preference key is the constant prefix followed by bookId, so each book keeps
                // its own auto-subscribe flag.
                PreferenceHelper.getInstance().putBoolean(Constant.AUTO_SUBSCRIBE_KEY_PREFIX +bookId, true);
            } else {
                PreferenceHelper.getInstance().putBoolean(Constant.AUTO_SUBSCRIBE_KEY_PREFIX + bookId, false);
            }
            JsonObject jsonObject = new JsonObject();
            for (Map.Entry<String, String> entry : StatisticsTracker.commonParams.entrySet()) {
                jsonObject.addProperty(entry.getKey(), entry.getValue());
            }
            // isSingleChapterSub comes from the selected tier's name in the group listener; the
            // two flags are always opposite.
            jsonObject.addProperty("chapterSubscribe", isSingleChapterSub);
            jsonObject.addProperty("BatchSubscribe",!isSingleChapterSub );
            // Orders flagged isInspire report a figure of "0"; other orders report the payable
            // amount shown in tv_read_price.
            if (isInspire) {
                jsonObject.addProperty("figure", "0");
            } else {
                try {
                    if (mUseCoupon == 1) {
                        int totalBalance = MainActivity.sAcountInfoResult.data.accountInfo.totalBalance;
                    }
                    // If the displayed price does not parse as an integer, the exception is caught
                    // and the event is sent without a figure.
                    jsonObject.addProperty("figure", Integer.parseInt(tv_read_price.getText().toString()) + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            StatisticsTracker.getInstance().trackEventWithData("SubscribeSuccess", jsonObject);
        }
    }

    /**
     * Fills the two placeholder rows built by configViews with the first six tiers, hides unused
     * slots, and asks initOrderItem to build any further rows starting at row index 2.
     */
    public void refreshView(PriceLadderData priceLadderData) {
        int dataSize = 0;
        if (priceLadderData != null && priceLadderData.data != null && priceLadderData.data.size() > 0) {
            dataSize = priceLadderData.data.size();
        }
        int itemCount = 3;//每一行的ITEM数量
        // With three items per row, tier index k maps to row k / 3 and column k % 3; for example,
        // tier 4 goes to row 1, column 1.
        int rowCount = dataSize / itemCount;
        int firstRowSize = dataSize % itemCount;
        //循环创建第一行或第二行ITEM
        for (int i = 0; i < 2; i++) {
            ViewGroup rowViewGroup = (ViewGroup) radioGroup.getChildAt(i);
            // Row 0 holds the loading spinner as a fourth child, so it is removed before the slots
            // are filled.
            if (i==0&&pb_order!=null){
                rowViewGroup.removeView(pb_order);
            }
            //循环ITEM
            for (int j = 0; j < itemCount; j++) {
                ViewGroup rb_parent = (ViewGroup) rowViewGroup.getChildAt(j);
                TextView tv_title = rb_parent.findViewById(R.id.tv_buy_many);
                TextView tv_ditail = rb_parent.findViewById(R.id.tv_discount);
                RadioButton radioButton = rb_parent.findViewById(R.id.rb_order);
                int k = i * itemCount + j;
                if (k < dataSize) {
                    // Each filled button gets a fresh id because the group listener looks the
                    // button up by checkedId and reads its PriceLadder tag.
                    radioButton.setId(View.generateViewId());
                    PriceLadder priceLadder = priceLadderData.data.get(k);
                    radioButton.setTag(priceLadder);
                    // The first tier is pre-selected when buying a single chapter, or when the
                    // second tier is unavailable (status 0).
                    if (k==0) {
                        if (buyChapter || priceLadderData.data.get(1).status == 0) {
                            radioButton.setChecked(true);
                        }

                    }
                    // Otherwise the second tier is pre-selected, provided it is purchasable
                    // (status 1).
                    if (k==1&&!buyChapter) {
                        //仅当状态为<可购买>时才选中
                        if ( priceLadder.status == 1) {
                            radioButton.setChecked(true);
                        }
                    }
                    // Tiers with status 0 are shown but disabled, with a grey title; every other
                    // status is enabled with the selector colours.
                    if (priceLadder.status == 0) {
                        radioButton.setEnabled(false);
                        int color = Color.parseColor("#BBBBBB");
                        tv_title.setTextColor(color);
                    } else {
                        radioButton.setEnabled(true);
                        tv_title.setTextColor(ContextCompat.getColorStateList(mContext, R.drawable.txt_price_selector));
                    }
                    tv_title.setText(priceLadder.name);
                    // The first tier shows discountPerKw divided by ten as its discount, and only
                    // when its price differs from the original price.
                    if (k == 0) {
                        if (priceLadder.price != priceLadder.originalPrice) {
                            tv_ditail.setText(priceLadder.discountPerKw / 10.0 + "折");
                        } else {
                            tv_ditail.setVisibility(ViewGroup.GONE);
                        }
                    } else {
                        // For the other tiers, a price below 100 is shown divided by ten as a
                        // discount; 100 or more hides the label.
                        if (priceLadder.price<100) {
                            tv_ditail.setText(priceLadder.price / 10.0 + "折");
                        }else {
                            tv_ditail.setVisibility(ViewGroup.GONE);
                        }
                    }
                    // A zero price always hides the discount label, overriding both cases above.
                    if (priceLadder.price == 0) {
                        tv_ditail.setVisibility(ViewGroup.GONE);
                    }
                    rb_parent.setVisibility(ViewGroup.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the slot's width, so the remaining items
                    // stay in their thirds of the row.
                    rb_parent.setVisibility(ViewGroup.INVISIBLE);
                }
            }
        }
        // Rows 0 and 1 already exist, so only rows from index 2 onward are created here.
        initOrderItem(priceLadderData, 2);
    }

    /**
     * A payResult of 0 together with payType 1 re-runs createOrder; any other non-zero payResult
     * closes the dialogs in autoBuy mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderFinishedEvent(OrderFinishedEvent event) {

        if (event.payResult == 0) {
            if (event.payType == 1) {
                createOrder();
            }
        } else {
            if (autoBuy){
                hideParentDialog();
            }
        }
    }

    /**
     * 刷新账户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserIconEvent(RefreshUserIconEvent event) {
        // Stops the refresh icon started by getAcountInfo, then shows the updated balance; a zero
        // balance is shown in the main colour.
        if (icon_anim != null) {
            icon_anim.cancel();
            icon_anim = null;
        }
        if (MainActivity.sAcountInfoResult != null) {
            int balance = MainActivity.sAcountInfoResult.data.accountInfo.balance;
            if (balance == 0) {
                tv_money_left.setText("0书币");
                tv_money_left.setTextColor(getResources().getColor(R.color.main));
            } else {
                tv_money_left.setText(balance + "书币");
                tv_money_left.setTextColor(getResources().getColor(R.color.text_color_99));
            }
        }
    }


    /**
     * Spins the refresh icon endlessly, one turn per second at constant speed, and asks for fresh
     * user info. The spin is stopped in refreshUserIconEvent.
     */
    private void getAcountInfo() {
        if (icon_anim != null) {
            // Cancels any running spin before a new animator replaces it, so repeated taps never
            // leave two animators on the icon.
            icon_anim.cancel();
        }
        icon_anim = ObjectAnimator.ofFloat(iv_acount_refresh, "rotation", 0, 359);
        icon_anim.setRepeatCount(ValueAnimator.INFINITE);
        icon_anim.setDuration(1000);
        Interpolator accelerator = new AccelerateInterpolator();
        accelerator = new LinearInterpolator();
        icon_anim.setInterpolator(accelerator);
        icon_anim.start();
        EventBus.getDefault().post(new RefreshUserInfoEvent());
    }

    /**
     * Appends rows of three item views to the radio group, starting at fromIndex, and installs the
     * selection listener. With null data it builds two empty rows plus a loading spinner.
     */
    private void initOrderItem(PriceLadderData priceLadderData, int fromIndex) {
        int dataSize = 0;
        if (priceLadderData != null && priceLadderData.data != null && priceLadderData.data.size() > 0) {
            dataSize = priceLadderData.data.size();
        }
        int itemCount = 3;//每一行的ITEM数量
        // rowCount rounds up; for example, 8 tiers give 8 / 3 = 2 rows plus 1 for the remainder,
        // so 3 rows, and from index 2 only row 2 is built (tiers 6 and 7, with one invisible
        // slot).
        int rowCount = dataSize / itemCount;
        int firstRowSize = dataSize % itemCount;
        if (firstRowSize > 0) {
            rowCount = rowCount + 1;
        }
        // Null data forces two placeholder rows; this is the layout that refreshView later expects
        // to find at children 0 and 1.
        if (priceLadderData == null) {
            rowCount = 2;
        }
        ConstraintLayout.LayoutParams params;
        //行之间的margin
        int target_margin = DensityUtil.dp2px(mContext, 15);
        int dp_item_end = DensityUtil.dp2px(mContext, 14);
        int dp_item_center_margin = DensityUtil.dp2px(mContext, 7);
        //循环创建第一行或第二行ITEM
        for (int i = fromIndex; i < rowCount; i++) {
            ConstraintLayout constraintLayout = new ConstraintLayout(mContext);
            MyRadioGroup.LayoutParams layoutParams = new MyRadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every row except the first gets a 15dp top margin to separate it from the row above.
            if (i > 0) {
                layoutParams.setMargins(0, target_margin, 0, 0);
            }
            //循环ITEM
            for (int j = 0; j < itemCount; j++) {
                // Three slots are always inflated per row, even past the data, because the
                // constraint chain below reads children 0, 1 and 2.
                View view = View.inflate(mContext, R.layout.item_order_chapter, null);
                TextView tv_title = view.findViewById(R.id.tv_buy_many);
                TextView tv_ditail = view.findViewById(R.id.tv_discount);
                RadioButton radioButton = view.findViewById(R.id.rb_order);
                int k = i * itemCount + j;
                if (k < dataSize) {
                    if (priceLadderData != null && priceLadderData.data != null) {
                        radioButton.setId(View.generateViewId());
                        PriceLadder priceLadder = priceLadderData.data.get(k);
                        radioButton.setTag(priceLadder);
                        tv_title.setText(priceLadder.name);
                        tv_ditail.setText(priceLadder.price/10.0 + "折");
                        if (priceLadder.price==0) {
                            tv_ditail.setVisibility(ViewGroup.GONE);
                        }

                    }
                } else {
                    view.setVisibility(ViewGroup.INVISIBLE);
                }
                // Ids are needed here because ConstraintSet connects views by id.
                view.setId(View.generateViewId());
                constraintLayout.addView(view);
            }
            constraintLayout.setLayoutParams(layoutParams);
            if (i == 0) {
                if (priceLadderData == null) {
                    // The spinner is 20dp, centred horizontally at the bottom of the first
                    // placeholder row, and is added after the three slots so it does not displace
                    // children 0 to 2.
                    pb_order = new ProgressBar(mContext);
                    pb_order.setId(View.generateViewId());
                    int dp = DensityUtil.dp2px(mContext, 20);
                    params = new ConstraintLayout.LayoutParams(dp, dp);
                    params.rightToRight=ConstraintLayout.LayoutParams.PARENT_ID;
                    params.leftToLeft=ConstraintLayout.LayoutParams.PARENT_ID;
                    params.bottomToBottom=ConstraintLayout.LayoutParams.PARENT_ID;
                    pb_order.setLayoutParams(params);
                    constraintLayout.addView(pb_order);
                }
            }
            radioGroup.addView(constraintLayout);
            View child1 = constraintLayout.getChildAt(0);
            View child2 = constraintLayout.getChildAt(1);
            View child3 = constraintLayout.getChildAt(2);
            int id1 = child1.getId();
            int id2 = child2.getId();
            int id3 = child3.getId();
            // Chains the three slots from edge to edge with 14dp outer margins and 7dp gaps; a
            // width of 0 lets the constraints split the row into equal thirds.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.connect(id1, ConstraintSet.LEFT, ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintSet.LEFT, dp_item_end);
            constraintSet.connect(id1, ConstraintSet.RIGHT, id2, ConstraintSet.LEFT, dp_item_center_margin);
            constraintSet.connect(id2, ConstraintSet.LEFT, id1, ConstraintSet.RIGHT, dp_item_center_margin);
            constraintSet.connect(id2, ConstraintSet.RIGHT, id3, ConstraintSet.LEFT, dp_item_center_margin);
            constraintSet.connect(id3, ConstraintSet.LEFT, id2, ConstraintSet.RIGHT, dp_item_center_margin);
            constraintSet.connect(id3, ConstraintSet.RIGHT, ConstraintLayout.LayoutParams.PARENT_ID,
                    ConstraintSet.RIGHT, dp_item_end);

            constraintSet.constrainHeight(id1, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            constraintSet.constrainWidth(id1, 0);
            constraintSet.constrainHeight(id2, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            constraintSet.constrainWidth(id2, 0);
            constraintSet.constrainHeight(id3, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            constraintSet.constrainWidth(id3, 0);
            constraintSet.applyTo(constraintLayout);
        }
        // Each call replaces the previous listener. Selecting a tier records it in mPriceLadder,
        // hides the price block behind a spinner and requests that tier's price; showOrderPrice
        // handles the reply.
        radioGroup.setOnCheckedChangeListener(new MyRadioGroup.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, @IdRes int checkedId) {
                // Relies on every data-bearing button carrying a PriceLadder tag, as set in
                // refreshView and initOrderItem.
                PriceLadder priceLadder = (PriceLadder) group.findViewById(checkedId).getTag();
                mPriceLadder = priceLadder;
                Map<String, String> map = new HashMap<>();
                map.put("bookId", bookId);
                map.put("chapterId", chapterId);
                map.put("productTypeId", priceLadder.productTypeId + "");
                map.put("productId", priceLadder.productId + "");
                map.put("count", priceLadder.amount + "");
                rl_price.setVisibility(ViewGroup.GONE);
                pb_price.setVisibility(ViewGroup.VISIBLE);
                mPresenter.getOrderPrice(map);
                // The tier counts as a single-chapter subscription when its name is non-empty and
                // contains either of the two listed substrings; showThirdPayView reports this
                // flag.
                isSingleChapterSub=!TextUtils.isEmpty(priceLadder.name)&&(priceLadder.name.contains("单章")||priceLadder.name.contains("后1章"));
            }
        });
    }
    /**
     * 处理引导充值弹窗交互
     */
    private void handlerBuy() {
        // Opens the recharge dialog only when no video type is stored and the button shows the
        // top-up label set by setBuyButtonTxt; in every other case it orders directly.
        if (PreferenceHelper.getInstance().getInt("LOOK_VEDIO_TYPE", 0) == 0 && tv_confirm_buy.getText().toString().contains("充值")) {//弹出充值弹窗
            if (autoBuy){
                hiddenActivityDialog();
            }
            int dialogHeight = getView().getMeasuredHeight();
            // The amount requested is the payable price minus the coin balance; for example, with
            // vouchers on, mFinalPrice 70 and balance 50 ask for 20.
            int needMoney = 0;
            if (mUseCoupon == 1) {
                needMoney = mFinalPrice;
            } else {
                needMoney = mTotalPrice;
            }
            if (MainActivity.sAcountInfoResult != null) {
                needMoney = needMoney - MainActivity.sAcountInfoResult.data.accountInfo.balance;

            }
            // An impression event is recorded only when the panel sits inside ReaderMainActivity.
            if (getActivity() instanceof ReaderMainActivity) {
                Properties properties = new Properties();
                properties.setProperty("eventid", "D05");
                properties.setProperty("bookid", bookId + "");
                properties.setProperty("chapterid", chapterId + "");
                StatisticsTracker.getInstance().fillCommonProperties("impression", properties);

            }
            // The recharge dialog gets the panel's measured height to size itself. The method
            // returns without ordering; a later OrderFinishedEvent can trigger createOrder.
            RechargeDialog.newInstance(dialogHeight, needMoney).show(getChildFragmentManager(), "recharge");
            return;
        }
        createOrder();
    }

    /**
     * Defaults to true until a tier is selected, and is rewritten on each selection.
     */
    public boolean isSingleChapterSub=true;
    private void showActivityDialog(){
        if (activity!=null&&activity instanceof BaseActivity){
            ((BaseActivity) activity).showDialog();
        }
    }
    private void hiddenActivityDialog(){
        if (activity!=null&&activity instanceof BaseActivity){
            ((BaseActivity) activity).hideDialog();
        }
    }
    /**
     * Closes every layer: the activity dialog, this fragment's dialog, and the parent fragment
     * when it is an OrderChapterDialog.
     */
    private void hideParentDialog(){
        hiddenActivityDialog();
        hideDialog();
        Fragment parentFragment = getParentFragment();
        if (parentFragment!=null&&parentFragment instanceof OrderChapterDialog){
            ((OrderChapterDialog) parentFragment).dismiss();
        }
    }
    /**
     * 初始化代金卷,账户余额
     */
    private void initCouponText() {
        // Sets the initial voucher state and balance text from the cached account; does nothing
        // until account info is loaded.
        if (MainActivity.sAcountInfoResult != null) {
            // A zero voucher balance hides the checkbox and turns vouchers off; any other value
            // shows the checkbox and turns them on.
            if (MainActivity.sAcountInfoResult.data.accountInfo.totalBalance == 0) {//无代金券
                tv_coupon_count.setText("无代金券");
                tv_coupon_intro.setText("无代金券");
                tv_coupon_intro.setTextColor(getResources().getColor(R.color.text_color_99));
                tv_coupon_count.setVisibility(ViewGroup.GONE);
                tv_coupon_count.setBackgroundResource(R.drawable.gray_bg);
                cb_cash_coupon.setVisibility(ViewGroup.INVISIBLE);
                mUseCoupon = 0;
            } else {
                tv_coupon_intro.setVisibility(ViewGroup.VISIBLE);
                tv_coupon_intro.setText("");
                tv_coupon_intro.setTextColor(getResources().getColor(R.color.text_color_99));
                cb_cash_coupon.setVisibility(ViewGroup.VISIBLE);
                tv_coupon_count.setText("");
                tv_coupon_count.setVisibility(ViewGroup.GONE);
                tv_coupon_count.setBackgroundResource(R.drawable.gray_bg);
                mUseCoupon = 1;
            }
            // Shown the same way as in refreshUserIconEvent: a zero balance gets the main colour,
            // anything else the grey text colour.
            int balance = MainActivity.sAcountInfoResult.data.accountInfo.balance;
            if (balance == 0) {
                tv_money_left.setText("0书币");
                tv_money_left.setTextColor(getResources().getColor(R.color.main));
            } else {
                tv_money_left.setText(balance + "书币");
                tv_money_left.setTextColor(getResources().getColor(R.color.text_color_99));
            }
        }

    }


    /**
     * 设置代金券的可使用状态
     */
    private void setCouponText() {
        // Recomputes mFinalPrice and the voucher texts; it changes nothing when there is no
        // account info or no voucher balance.
        if (MainActivity.sAcountInfoResult != null) {
            int totalBalance = MainActivity.sAcountInfoResult.data.accountInfo.totalBalance;
            if (totalBalance > 0) {
                if (mUseCoupon == 1) {
                    // For example, a total of 100 with 30 in vouchers gives 70 and deducts 30; a
                    // voucher balance of 150 gives 0 and deducts only 100.
                    mFinalPrice = mTotalPrice - totalBalance;
                    if (mFinalPrice<0) {
                        mFinalPrice=0;
                    }
                    if (mTotalPrice>totalBalance) {
                        tv_coupon_intro.setText("本次可抵扣" + totalBalance);
                    }else {
                        tv_coupon_intro.setText("本次可抵扣" + mTotalPrice);
                    }
                    tv_coupon_intro.setTextColor(getResources().getColor(R.color.text_color_66));
                    tv_coupon_count.setText(totalBalance + "代金券");
                    tv_coupon_count.setBackgroundResource(R.drawable.yellow_bg);
                    tv_coupon_count.setVisibility(ViewGroup.GONE);
                    tv_coupon_intro.setVisibility(ViewGroup.VISIBLE);
                    cb_cash_coupon.setVisibility(ViewGroup.VISIBLE);
                } else if (mUseCoupon == 0) {
                    tv_coupon_count.setText("不使用代金券");
                    tv_coupon_count.setVisibility(ViewGroup.GONE);
                    tv_coupon_count.setBackgroundResource(R.drawable.gray_bg);
                    tv_coupon_intro.setText("不使用代金券");
                    tv_coupon_intro.setTextColor(getResources().getColor(R.color.text_color_99));
                }
            }
        }
    }


    /**
     * Chooses between the confirm label and the top-up label. With vouchers on, coins plus
     * vouchers must cover mTotalPrice; without them, coins alone must.
     */
    private void setBuyButtonTxt() {
        if (MainActivity.sAcountInfoResult != null) {
            int balance = MainActivity.sAcountInfoResult.data.accountInfo.balance;
            int totalBalance = MainActivity.sAcountInfoResult.data.accountInfo.totalBalance;
            if (mUseCoupon == 1) {
                // For example, a balance of 40 with 30 in vouchers covers a total of 60, but the
                // balance alone does not once vouchers are off.
                if ((balance + totalBalance) >= mTotalPrice) {
                    tv_confirm_buy.setText("确认购买");
                    mPayType = 999;
                } else {
                    tv_confirm_buy.setText("充值并购买");
                    mPayType = 999;
                }
            } else {
                if (balance >= mTotalPrice) {
                    mPayType = 999;
                    tv_confirm_buy.setText("确认购买");
                } else {
                    tv_confirm_buy.setText("充值并购买");
                    mPayType = 999;
                }
            }

        }
    }

    /**
     * When the voucher text is non-empty it fades out for 100ms, is rewritten, and fades back in;
     * otherwise the texts update at once.
     */
    private void startCouponAnim() {
        if (tv_coupon_intro.getText().toString().length() > 0) {
            final Animation in = new AlphaAnimation(0.1f, 1.0f);
            in.setDuration(100);

            Animation outanimation = new AlphaAnimation(1.0f, 0.1f);
            outanimation.setDuration(100);
            tv_coupon_intro.startAnimation(outanimation);

            // The three refresh calls run only when the fade-out ends, so the new voucher text
            // appears during the fade-in rather than before the fade-out.
            outanimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    setCouponText();
                    tv_coupon_intro.startAnimation(in);
                    setBuyButtonTxt();
                    setTotalPrice();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        } else {
            setCouponText();
            setBuyButtonTxt();
            setTotalPrice();
        }

    }

    /**
     * Displays the payable amount, which is also what showThirdPayView parses for analytics and
     * what handlerBuy charges: mFinalPrice with vouchers, mTotalPrice without.
     */
    private void setTotalPrice() {
        if (mUseCoupon == 1) {
            tv_read_price.setText(mFinalPrice+"");
        } else {
            tv_read_price.setText(mTotalPrice+"");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter and unregisters from EventBus once the view is destroyed, so late
        // responses or events no longer reach views that are gone.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }
}

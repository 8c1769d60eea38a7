/*
 * Shows the price of a book purchase inside OrderBookDialog and places the order. configViews asks
 * the presenter for the price ladder. showPriceLadder keeps the first entry, fills the price and
 * discount labels, sets the buy button, and buys at once when isShow is false. Balances come from
 * the static MainActivity.sAcountInfoResult; posting RefreshUserInfoEvent asks for new data, and
 * refreshUserIconEvent redraws the balance. The fragment registers on EventBus in initDatas and
 * unregisters in onDestroyView. Between those calls, an OrderFinishedEvent with payResult 0 and
 * payType 1 calls createOrder, and showThirdPayView stores the auto-subscribe state and dismisses
 * the parent dialog.
 */
package com.ixneren.reader.ui.dialog.order.single;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import app.util.PreferenceHelper;
import app.util.ViewClickHelper;
import app.report.StatisticsTracker;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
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

import java.util.Properties;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderBookFragment extends BaseFragment implements OrderChapterContract.View {

    @Bind(R.id.tv_coupon_count)
    public TextView tv_coupon_count;
    @Bind(R.id.tv_coupon_intro)
    public TextView tv_coupon_intro;
    @Bind(R.id.cb_cash_coupon)
    public CheckBox cb_cash_coupon;
    @Bind(R.id.tv_discount)
    public TextView tv_discount;
    @Bind(R.id.tv_original_price)
    public TextView tv_original_price;
    @Bind(R.id.tv_real_price)
    public TextView tv_read_price;
    @Bind(R.id.tv_confirm_buy)
    public TextView tv_confirm_buy;
    @Bind(R.id.tv_money_left)
    public TextView tv_money_left;
    @Bind(R.id.iv_acount_refresh)
    public ImageView iv_acount_refresh;
    @Bind(R.id.tv_discount_info)
    public TextView tv_discount_info;
    @Bind(R.id.tv_discount_order)
    public TextView tv_discount_order;
    @Inject
    public OrderChapterPresenter mPresenter;
    public String chapterId;
    public String bookId;
    /**
     * mTotalPrice is the ladder price. mFinalPrice is that price minus the coupon balance
     * (totalBalance), floored at zero, and is read only when mUseCoupon is 1.
     */
    public int mTotalPrice,mFinalPrice;
    /**
     * 999 is the only value ever assigned to this field, and showThirdPayView acts only on it.
     */
    public int mPayType = 999;
    /**
     * 1 applies the coupon balance to the price and 0 does not; createOrder sends the value to the
     * presenter as a string.
     */
    public int mUseCoupon = 0;
    public ObjectAnimator icon_anim;
    /**
     * Holds the first entry of the last ladder received. It stays null until showPriceLadder runs,
     * and createOrder does nothing while it is null.
     */
    public PriceLadder mPriceLadder;

    @Inject
    public BookApi mBookApi;
    public boolean isShow;

    public static OrderBookFragment newInstance(String bookId, String chapterId,boolean isShow) {
        OrderBookFragment orderBookFragment = new OrderBookFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        bundle.putString("chapterId", chapterId);
        bundle.putBoolean("isShow",isShow);
        orderBookFragment.setArguments(bundle);
        return orderBookFragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_order_book;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void attachView() {
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        // This depends on initDatas having already read bookId and chapterId.
        // refreshUserIconEvent(null) then draws the balance from whatever account info is cached,
        // since that method never reads its event.
        mPresenter.getPriceLadder(0, bookId, chapterId);
        refreshUserIconEvent(null);
        ViewClickHelper.click(tv_confirm_buy, o -> handlerBuy());
        ViewClickHelper.click(iv_acount_refresh,o->getAcountInfo());
    }

    private void getAcountInfo() {
        // A repeat count of -1 spins the icon forever. refreshUserIconEvent cancels it, as does a
        // later tap that replaces it.
        if (icon_anim != null) {
            icon_anim.cancel();
        }
        icon_anim = ObjectAnimator.ofFloat(iv_acount_refresh ,"rotation", 0f, 359f);
        icon_anim.setRepeatCount(ValueAnimator.INFINITE);
        icon_anim.setDuration(1000);
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        icon_anim.setInterpolator(linearInterpolator);
        icon_anim.start();
        // Nothing here stops the spin; it runs until a RefreshUserIconEvent reaches
        // refreshUserIconEvent.
        EventBus.getDefault().post(new RefreshUserInfoEvent());
    }

    @Override
    public void initDatas() {
        chapterId = getArguments().getString("chapterId");
        bookId = getArguments().getString("bookId");
        isShow = getArguments().getBoolean("isShow",false);
        // EventBus throws if the same object registers twice, so this call must stay paired with
        // the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void showOrderPrice(OrderPriceData orderPriceData) {
    }

    @Override
    public void showPriceLadder(PriceLadderData priceLadderList) {
        // Only the first ladder entry is used, and an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        this.mPriceLadder = priceLadderList.data.get(0);
        tv_original_price.setText(mPriceLadder.originalPrice + "书币");
        mTotalPrice = mPriceLadder.price;
        // In coupon mode, a price of 50 with a coupon balance of 30 gives a final price of 20, and
        // a coupon balance of 80 gives -30, floored to 0. In coupon mode with no cached account
        // info, the price label is left unchanged.
        if(mUseCoupon == 1){
            if (MainActivity.sAcountInfoResult != null) {
                int totalBalance = MainActivity.sAcountInfoResult.data.accountInfo.totalBalance;
                mFinalPrice = mPriceLadder.price - totalBalance;
                if (mFinalPrice < 0) {
                    mFinalPrice = 0;
                }
                setTotalPrice();
            }
        }else {
            setTotalPrice();
        }
        // For example, an original price of 100 with a price of 80 shows a saving of 20. A price
        // at or above the original shows no discount.
        int discount = mPriceLadder.originalPrice - mPriceLadder.price;
        if (discount <= 0) {
            tv_discount_info.setText("无优惠");
        } else {
            tv_discount_info.setText("已优惠" + discount + "书币");
        }
        setBuyButtonTxt();
        // In hidden mode the purchase starts as soon as the price is known. The button label just
        // set decides between recharge and order.
        if(!isShow){
            handlerBuy();
        }
    }


    @Override
    public void showThirdPayView(OrderInfoResult orderInfoResult) {
        // For the balance pay type, the boolean stored per book under BOOK_SUBSCRIBE_KEY_PREFIX +
        // bookId mirrors isAutoSubscribe. It is false when the result has no data.
        if (mPayType == 999) {
            EventBus.getDefault().post(new SuccessSubscribeEvent());
            Fragment dialogFragment = getParentFragment();
            if (orderInfoResult.data != null && orderInfoResult.data.isAutoSubscribe == 1) {
                PreferenceHelper.getInstance().putBoolean(Constant.BOOK_SUBSCRIBE_KEY_PREFIX + bookId, true);
            } else {
                PreferenceHelper.getInstance().putBoolean(Constant.BOOK_SUBSCRIBE_KEY_PREFIX + bookId, false);
            }
            // The parent is dismissed only when this fragment sits inside OrderBookDialog; under
            // any other parent it stays open.
            if (dialogFragment != null && dialogFragment instanceof OrderBookDialog) {
                ((OrderBookDialog) dialogFragment).dismiss();
            }
        }
    }

    private void handlerBuy() {
        // The branch depends on the label setBuyButtonTxt wrote: the recharge-and-buy text opens
        // the recharge dialog, and any other text places the order.
        if (tv_confirm_buy.getText().toString().contains("充值")) {
             // The amount passed to recharge is the shortfall: a price of 50 with a balance of 20
             // asks for 30. Without cached account info, the full price is asked for.
             int priceNeed=0;
            if(mUseCoupon == 1){
                priceNeed = mFinalPrice;
            }else {
                priceNeed = mTotalPrice;
            }
            if (MainActivity.sAcountInfoResult != null) {
                int balance =MainActivity.sAcountInfoResult.data.accountInfo.balance;
                priceNeed = priceNeed - balance;
            }
            // The impression event is reported only when the host is the reader activity.
            if(getActivity() instanceof ReaderMainActivity){
                Properties properties = new Properties();
                properties.setProperty("eventid", "D05");//事件唯一标识
                properties.setProperty("bookid", bookId +"");
                properties.setProperty("chapterid", chapterId + "");
                StatisticsTracker.getInstance().fillCommonProperties("impression", properties);//事件的动作类型
            }
            RechargeDialog.newInstance(0, priceNeed).show(getChildFragmentManager(), "recharge");
        } else {
            createOrder();
        }
    }

    private void createOrder() {
        // Guards against a buy before the ladder has loaded, such as an OrderFinishedEvent
        // arriving early.
        if (mPriceLadder == null) {
            return;
        }
        // The progress dialog shown here is hidden again by complete or showError.
        showDialog();
        mPresenter.order(mPayType, mPriceLadder.productTypeId, mPriceLadder.productId, bookId, chapterId, mPriceLadder.amount + "", "1", "1",mUseCoupon+"");
    }

    @Override
    public void complete() {
        hideDialog();
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching and unregistering here keep the presenter and EventBus from calling back into
        // views that no longer exist.
        mPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserIconEvent(RefreshUserIconEvent event) {
        // Any spin started by getAcountInfo stops here, and the field is cleared so a later cancel
        // has nothing stale to act on.
        if(icon_anim != null){
            icon_anim.cancel();
            icon_anim = null;
        }

        if (MainActivity.sAcountInfoResult != null) {
            int balance = MainActivity.sAcountInfoResult.data.accountInfo.balance;
            // A zero balance uses R.color.main and any other balance R.color.text_color_99. With
            // no cached account info, the label keeps its old text.
            if (balance == 0) {
                tv_money_left.setText("0书币");
                tv_money_left.setTextColor(getResources().getColor(R.color.main));
            } else {
                tv_money_left.setText(balance + "书币");
                tv_money_left.setTextColor(getResources().getColor(R.color.text_color_99));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderFinishedEvent(OrderFinishedEvent orderFinishedEvent) {
        // Only payResult 0 together with payType 1 calls createOrder, which still returns early if
        // the ladder has not loaded.
        if (orderFinishedEvent.payResult == 0) {
            if (orderFinishedEvent.payType == 1) {
                createOrder();
            }
        }
    }

    /**
     * Every branch sets mPayType to 999; only the label differs. In coupon mode, a balance of 10
     * and a coupon balance of 5 against a final price of 12 give 15 ≥ 12, so the label reads
     * confirm. Without coupons, a balance of 20 against a price of 50 gives recharge-and-buy. With
     * no cached account info, neither the label nor the pay type changes.
     */
    private void setBuyButtonTxt() {
        if (MainActivity.sAcountInfoResult != null) {
            int balance = MainActivity.sAcountInfoResult.data.accountInfo.balance;
            int totalBalance = MainActivity.sAcountInfoResult.data.accountInfo.totalBalance;
            if(mUseCoupon == 1){
                if(balance + totalBalance >= mFinalPrice){
                    tv_confirm_buy.setText("确认购买");
                    mPayType = 999;
                }else {
                    tv_confirm_buy.setText("充值并购买");
                    mPayType = 999;
                }
            }else {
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
     * 设置用户金币信息
     */
    private void initCouponText() {
        // Both coupon branches keep tv_coupon_count hidden. They differ in whether the checkbox is
        // visible, which it is only when the coupon balance is above zero.
        if (MainActivity.sAcountInfoResult != null) {
            int totalBalance = MainActivity.sAcountInfoResult.data.accountInfo.totalBalance;
            if (totalBalance == 0) {
                tv_coupon_count.setText("无代金券");
                tv_coupon_intro.setText("无代金卷");
                tv_coupon_intro.setTextColor(getResources().getColor(R.color.text_color_99));
                tv_coupon_count.setVisibility(View.GONE);
                tv_coupon_count.setBackgroundResource(R.drawable.gray_bg);
                cb_cash_coupon.setVisibility(View.INVISIBLE);
            } else {
                tv_coupon_intro.setVisibility(View.VISIBLE);
                tv_coupon_intro.setText("不使用代金卷");
                tv_coupon_intro.setTextColor(getResources().getColor(R.color.text_color_99));
                cb_cash_coupon.setVisibility(View.VISIBLE);
                tv_coupon_count.setText("不使用代金券");
                tv_coupon_count.setVisibility(View.GONE);
                tv_coupon_count.setBackgroundResource(R.drawable.gray_bg);
            }
            // This balance labelling matches refreshUserIconEvent, so the two need to change
            // together.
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

    private void setCouponText() {
        if (MainActivity.sAcountInfoResult != null) {
            int totalBalance = MainActivity.sAcountInfoResult.data.accountInfo.totalBalance;
            // mFinalPrice is recomputed only when the coupon balance is positive and coupons are
            // applied. A price of 50 with coupons of 30 gives 20 and a deductible amount of 30.
            // Coupons of 80 give 0 and a deductible amount of 50, so the deduction is capped at
            // the price.
            if (totalBalance > 0) {
                if (mUseCoupon == 1) {
                    mFinalPrice = mTotalPrice - totalBalance;
                    if (mFinalPrice < 0) {
                        mFinalPrice = 0;
                    }
                    if (mTotalPrice > totalBalance) {
                        tv_coupon_intro.setText("本次可抵扣" + totalBalance);
                    } else {
                        tv_coupon_intro.setText("本次可抵扣" + mTotalPrice);
                    }
                    tv_coupon_intro.setTextColor(getResources().getColor(R.color.text_color_66));
                    tv_coupon_count.setText(totalBalance + "代金券");
                    tv_coupon_count.setBackgroundResource(R.drawable.yellow_bg);
                    tv_coupon_count.setVisibility(View.GONE);
                    tv_coupon_intro.setVisibility(View.VISIBLE);
                    cb_cash_coupon.setVisibility(View.VISIBLE);
                } else if (mUseCoupon == 0) {
                    tv_coupon_count.setText("不使用代金券");
                    tv_coupon_count.setVisibility(View.GONE);
                    tv_coupon_count.setBackgroundResource(R.drawable.gray_bg);
                    tv_coupon_intro.setText("不使用代金卷");
                    tv_coupon_intro.setTextColor(getResources().getColor(R.color.text_color_99));
                }
            }
        }
    }

    private void setTotalPrice(){
        if(mUseCoupon == 1){
            // The empty-string prefix turns the int into text. setText with an int would otherwise
            // look it up as a resource id.
            tv_read_price.setText(""+mFinalPrice);
        }else {
            tv_read_price.setText(""+mTotalPrice);
        }
    }

    private void startCouponAnim(){
        // An empty coupon label has nothing to fade, so the texts update at once without the
        // animation.
        if(tv_coupon_intro.getText().toString().length() >0) {
            AlphaAnimation in = new AlphaAnimation(0.1f, 1.0f);
            in.setDuration(100);
            AlphaAnimation out = new AlphaAnimation(1.0f, 0.1f);
            out.setDuration(100);
            tv_coupon_intro.startAnimation(out);
            out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The coupon text, button label and price change while the label is faded out,
                    // and the label then fades back in over 100 ms.
                    setCouponText();
                    tv_coupon_intro.startAnimation(in);
                    setBuyButtonTxt();
                    setTotalPrice();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else {
            setCouponText();
            setBuyButtonTxt();
            setTotalPrice();
        }
    }


}

/*
 * Runs the membership purchase screen. start opens it only after the login and network checkers
 * run, and initDatas reads the product type from the intent. configViews picks the payment methods
 * and asks the presenter for the price ladder, which comes back in showPriceLadder to fill the
 * package rows and the chosen amount and id. The recharge button sends mPayType, mProductType and
 * monthValue to the presenter's order call. The order result arrives in showThirdPayView, which
 * hands it to UnitPay, or in showError; both make the progress dialog cancelable again after
 * ordering made it modal.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import common.core.action.chain.ActionChecker;
import app.util.PreferenceHelper;
import app.util.RequestHelper;
import app.util.ViewClickHelper;
import app.util.SnackbarUtil;
import app.check.LoginCheck;
import common.infra.base.check.NetworkCheck;
import common.infra.base.check.LoginCondition;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.PriceLadderData;
import com.ixneren.reader.model.base.PriceLadder;
import com.ixneren.reader.support.CreateOrderEvent;
import com.ixneren.reader.support.OrderFinishedEvent;
import com.ixneren.reader.support.RefreshUserIconEvent;
import com.ixneren.reader.ui.contract.RechargeContract;
import com.ixneren.reader.ui.presenter.RechargePresenter;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.view.MyRadioGroup;
import com.freedom.pay.UnitPay;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值的界面
 */
public class OpenVipActivity extends BaseActivity implements RechargeContract.View {

  @Bind(R.id.rg_month)
  public MyRadioGroup rg_month;
  @Bind(R.id.rg_pay_type)
  public RadioGroup rg_pay_type;
  @Bind(R.id.tv_recharge)
  public TextView tv_recharge;
  @Bind(R.id.tv_pay_intro)
  public TextView mTvIntro;
  @Bind(R.id.rb_alipay)
  public RadioButton mRbAlipay;
  @Bind(R.id.rb_weixin)
  public RadioButton mRbWeixin;
  @Bind(R.id.rb_huawei)
  public RadioButton mRbHuawei;
  @Bind(R.id.line_huawei)
  public View line_huawei;
  @Bind(R.id.rb_kbpay)
  public RadioButton mRbKbpay;
  public CommonConfigData mCommonConfigData;
  /**
   * Default prices in yuan and the matching values sent as monthValue. showPriceLadder overwrites
   * the leading entries with server data, so after a load months holds product ids rather than
   * month counts.
   */
  public int[] prices = new int[]{15, 40, 75, 120};//开通会员的价格
  public int[] months = new int[]{1, 3, 6, 12};//几个月
  public int rechargeValue;//充值金额
  public int monthValue;//充值月份
  public DisposableObserver mSubscribe;

  /**
   * Payment codes set here: 1 for rb_alipay, 2 for rb_weixin, 999 for the KB coin balance, and
   * mSpecialChannelPayType for the channel button.
   */
  public int mPayType, mProductType;   //mPayType支付方式   mProductType套餐类型  3:超级会员
  public boolean mIsHuaWeiChannel = false;
  /**
   * Default code for the channel button; configViews replaces it with the positive value returned
   * by MainActivity.isSpecialChannel.
   */
  public int mSpecialChannelPayType = 4;      // 特殊渠道的支付方式

  /**
   * Hands the launch to RequestHelper together with the login, network and login-condition
   * checkers, so the intent carrying productType is only started through that chain.
   */
  public static void start(Context context, int productType) {
    RequestHelper.requestWithInterceptors(context, () -> {
      Intent intent = new Intent(context, OpenVipActivity.class);
      intent.putExtra("productType", productType);
      context.startActivity(intent);
    }, new ActionChecker[]{new LoginCheck(context, 3), new NetworkCheck(context, true), new LoginCondition(context)});

  }

  @Inject
  public RechargePresenter mPresenter;

  @Override public void setupActivityComponent(AppComponent appComponent) {
    ReaderApplication.getInstance().getAppComponent().inject(this);
  }

  @Override public int getLayoutId() {
    return R.layout.act_openvip;
  }

  @Override public void initToolBar() {
    mCommonToolbar.setTitle("");
  }

  @Override public void configViews() {
    // A positive channel value swaps the Alipay and WeChat rows for one channel button with its
    // own icon and label and preselects it. Otherwise the channel row is hidden and WeChat, code
    // 2, is preselected.
    int specialChannel = MainActivity.isSpecialChannel(this);
    if (mProductType == 3) {
      mTvIntro.setText("开通超级会员，全站好书免费阅读");
    }
    if (specialChannel > 0) {
      mSpecialChannelPayType = specialChannel;
      line_huawei.setVisibility(View.VISIBLE);
      int drawableId = MainActivity.getSpecialChannelDrawableId(specialChannel);
      String text = MainActivity.getgetSpecialChannelButton(specialChannel);
      Drawable drawable = getResources().getDrawable(drawableId);
      Drawable bgDrawable = getResources().getDrawable(R.drawable.base_checkbox_background);
      mRbHuawei.setCompoundDrawablesWithIntrinsicBounds(drawable, null, bgDrawable, null);
      mRbHuawei.setText(text);
      mIsHuaWeiChannel = true;
      mRbHuawei.setVisibility(View.VISIBLE);
      mRbAlipay.setVisibility(View.GONE);
      mRbWeixin.setVisibility(View.GONE);
    } else {
      mRbHuawei.setVisibility(View.GONE);
      line_huawei.setVisibility(View.GONE);
    }
    if (mIsHuaWeiChannel) {
      rg_pay_type.check(R.id.rb_huawei);
      mPayType = mSpecialChannelPayType;
    } else {
      rg_pay_type.check(R.id.rb_weixin);
      mPayType = 2;
    }


    // Registers the same six codes that the switch in showThirdPayView passes to UnitPay.pay.
    UnitPay.init(this, new int[]{2, 1, 4, 5, 7, 6});
    mRbAlipay.setText(Html.fromHtml(getString(R.string.pay_alipay)));
    mRbWeixin.setText(Html.fromHtml(getString(R.string.pay_weixin)));
    mRbKbpay.setText(Html.fromHtml(getString(R.string.pay_kb)));
    // Uses mProductType, which initDatas sets from the intent; the answer arrives in
    // showPriceLadder.
    mPresenter.getPriceLadder(mProductType);
    rg_pay_type.setOnCheckedChangeListener((group, checkedId) -> {
      int radioButtonId = group.indexOfChild(group.findViewById(checkedId));
      switch (checkedId) {

        case R.id.rb_alipay:
          mPayType = 1;
          break;
        case R.id.rb_weixin:
          mPayType = 2;
          break;
        case R.id.rb_kbpay:
          mPayType = 999;
          break;

        case R.id.rb_huawei:
          mPayType = mSpecialChannelPayType;
          break;

        default:
          mPayType = 2;
          break;
      }
      // The label is rebuilt on every payment change because KB payment shows coins at 100 per
      // yuan: a 40 yuan package reads 4000 书币, the others 40元.
      if (mPayType == 999) {
        tv_recharge.setText("立即支付：" + rechargeValue * 100 + "书币");
      } else {
        tv_recharge.setText("立即支付：" + rechargeValue + "元");
      }
      SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    });

    ViewClickHelper.setOnClick(tv_recharge, view -> {
      // Keeps the dialog from being dismissed while the order request is pending; showError and
      // showThirdPayView restore cancelability.
      getDialog().setCancelable(false);
      showDialog();
      mPresenter.order(mPayType, mProductType, monthValue);
    });
  }

  @Override public void initDatas() {
    mPresenter.attachView(this);
    mCommonConfigData = MainActivity.sCommonConfigData;
    // Defaults to product type 2 when no extra is given; 3 switches both title and intro to the
    // super-member wording.
    mProductType = getIntent().getIntExtra("productType", 2);
    String title = mProductType == 3 ? "开通超级会员" : "开通会员";
    tv_title.setText(title);
  }

  @Override
  public void showError(Exception e) {
    // Only KB payments show an error message: code 31104 gets a fixed insufficient-balance text,
    // other API errors their display message. Any other failure just closes the dialog.
    if (mPayType == 999 && e instanceof ApiException) {
      ApiException exception = (ApiException) e;
      if (exception.getCode() == 31104) {
        SnackbarUtil.showSnackbarOnCurrentActivity("KB余额不足，请充值或选择其他支付方式");
      } else {
        SnackbarUtil.showSnackbarOnCurrentActivity(exception.getDisplayMessage());
      }
    }
    hideDialog();
    getDialog().setCancelable(true);
  }


  @Override
  public void complete() {
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (mPresenter != null) {
      mPresenter.detachView();
    }
  }

  /**
   * Reloads the price ladder on a RefreshUserIconEvent delivered on the main thread, redrawing the
   * rows for the current product type.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onGetLoginEndEvent(RefreshUserIconEvent event) {
    mPresenter.getPriceLadder(mProductType);
  }

  @Override
  public void showPriceLadder(PriceLadderData data) {
    List<PriceLadder> ladders = data.data;
    if (ladders != null) {
      int size = ladders.size();
      String packageName = getPackageName();
      // Always walks four rows found by the ids rl_month0..3, rb_month0..3 and
      // tv_month{i}_title0..2. Ladder entries past four are ignored and rows without an entry are
      // hidden. When the list is null, no row is touched and the default arrays stay in use.
      for (int i = 0; i < 4; i++) {
        RelativeLayout radioLayout =
            (RelativeLayout) findViewById(getResources().getIdentifier("rl_month" + i, "id", packageName));
        if (i < size) {
          PriceLadder priceLadder = data.data.get(i);

          // Server prices go through integer division by 100, so 4000 becomes 40 and 1990 becomes
          // 19.
          prices[i] = priceLadder.price / 100;
          // The product id, not a month count, is what the order call later receives as
          // monthValue.
          months[i] = priceLadder.productId;
          RadioButton radio =
              (RadioButton) findViewById(getResources().getIdentifier("rb_month" + i, "id", packageName));
          TextView tv_title0 =
              (TextView) findViewById(getResources().getIdentifier("tv_month" + i + "_title0", "id", packageName));
          TextView tv_title1 =
              (TextView) findViewById(getResources().getIdentifier("tv_month" + i + "_title1", "id", packageName));
          TextView tv_title2 =
              (TextView) findViewById(getResources().getIdentifier("tv_month" + i + "_title2", "id", packageName));
          radio.setText(prices[i] + "元");

          tv_title0.setText(priceLadder.name);

          // An empty description hides the second line instead of leaving a blank gap.
          if (TextUtils.isEmpty(priceLadder.desc)) {
            tv_title1.setVisibility(View.GONE);
          } else {
            tv_title1.setText(priceLadder.desc);
            tv_title1.setVisibility(View.VISIBLE);
          }
          // The savings line is hidden when originalPrice equals price.
          int price = priceLadder.originalPrice - priceLadder.price;
          if (price == 0) {
            tv_title2.setVisibility(View.GONE);
          } else {
            tv_title2.setVisibility(View.VISIBLE);
            tv_title2.setText("节省" + price + "元");
          }
        } else {
          radioLayout.setVisibility(View.GONE);
        }
      }
    }
    // Registered after the arrays are filled, so each selection reads the loaded values. It also
    // publishes the choice in the static Constant.sMonthValue and enables the recharge button.
    rg_month.setOnCheckedChangeListener((group, checkedId) -> {
      switch (checkedId) {
        case R.id.rb_month0:
          rechargeValue = prices[0];
          monthValue = months[0];
          break;
        case R.id.rb_month1:
          rechargeValue = prices[1];
          monthValue = months[1];
          break;
        case R.id.rb_month2:
          rechargeValue = prices[2];
          monthValue = months[2];
          break;
        case R.id.rb_month3:
          rechargeValue = prices[3];
          monthValue = months[3];
          break;
      }

      Constant.sMonthValue = monthValue;
      tv_recharge.setEnabled(true);
      if (mPayType == 999) {
        tv_recharge.setText("立即支付：" + rechargeValue * 100 + "书币");
      } else {
        tv_recharge.setText("立即支付：" + rechargeValue + "元");
      }
    });
    // Preselects the second row, whose default entry is 40 yuan for 3.
    rg_month.checkById(R.id.rb_month1);
  }

  @Override
  public void showThirdPayView(OrderInfoResult mOrderInfoResult) {
    // Stores the order result for the payment calls below.
    this.mOrderInfoResult = mOrderInfoResult;
    // Announces the new order. A KB order with no data is then treated as finished at once by
    // posting OrderFinishedEvent, with no payment SDK call.
    EventBus.getDefault().post(new CreateOrderEvent(TAG));
    if (mOrderInfoResult.data == null && mPayType == 999) {
      EventBus.getDefault().post(new OrderFinishedEvent(TAG, 2, 0));
      return;
    }

    // Saves the order's total_fee under RechargeSuccess. Codes 2 and 4 also record PAY_DIALOG_TYPE
    // 2, and only code 4 hides the dialog after starting payment. KB (999) with order data has no
    // case here, so no payment call is made.
    PreferenceHelper.getInstance().put("RechargeSuccess", mOrderInfoResult.data.total_fee);   //每次充值金额
    switch (mPayType) {
      case 2:
        PreferenceHelper.getInstance().put("PAY_DIALOG_TYPE", 2);
        UnitPay.getInstance().pay(this, mOrderInfoResult, 2, 2);
        break;
      case 1:
        UnitPay.getInstance().pay(this, mOrderInfoResult, 1, 2);
        break;
      case 4:
        PreferenceHelper.getInstance().put("PAY_DIALOG_TYPE", 2);
        UnitPay.getInstance().pay(this, mOrderInfoResult, 4, 2);
        getDialog().hide();
        break;
      case 5:
        UnitPay.getInstance().pay(this, mOrderInfoResult, 5, 2);
        break;
      case 6:
        UnitPay.getInstance().pay(this, mOrderInfoResult, 6, 2);
        break;

      case 7:
        UnitPay.getInstance().pay(this, mOrderInfoResult, 7, 2);
        break;
    }
    // Lets the user dismiss the dialog again once payment has been handed off.
    getDialog().setCancelable(true);
  }
}

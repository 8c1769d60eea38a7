/*
 * Reward page that lets the user pick a price tier and a payment method, then places an order
 * through RewardPresenter. initDatas reads the book id and asks the presenter for tiers, and
 * showPriceLadder spreads them over ViewPager pages of up to eight tiers each. Picking a tier
 * fills the spinner with price labels and records the product ids; tapping the reward button
 * orders with the spinner's pay type. showThirdPayView then either ends pay type 999 by event or
 * hands the order to UnitPay. configViews must run before setItems, because it creates the first
 * page, both adapters and the first indicator dot.
 */
package com.ixneren.reader.ui.dialog.reward;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import app.util.ViewClickHelper;
import app.util.PreferenceHelper;
import app.util.DensityUtil;
import app.report.StatisticsReporter;
import app.report.StatisticsTracker;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseFragment;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.common.typ.TypeParse;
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
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.contract.RewardContract;
import com.ixneren.reader.ui.presenter.RewardPresenter;
import com.ixneren.reader.utils.Constant;
import com.freedom.pay.UnitPay;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class DreamHelperFragment extends BaseFragment implements RewardContract.View {
  @Inject
  public RewardPresenter mPresenter;
  @Bind(R.id.rg_page_indicator)
  public RadioGroup rg_page_indicator;
  @Bind(R.id.spinner)
  public Spinner spinner;
  @Bind(R.id.tv_balance)
  public TextView tv_balance;
  @Bind(R.id.rl_price_nomal)
  public View rl_price_nomal;
  @Bind(R.id.ll_dream_info)
  public LinearLayout ll_dream_info;
  @Bind(R.id.tv_dream_score)
  public TextView tv_dream_score;
  @Bind(R.id.tv_helper_count)
  public TextView tv_helper_count;
  @Bind(R.id.tv_use)
  public TextView tv_reward;
  @Bind(R.id.viewPager)
  public ViewPager viewPager;
  @Bind(R.id.tv_dream_help)
  public TextView tv_dream_help;
  @Bind(R.id.tv_dream_tip)
  public TextView tv_dream_tip;
  /**
   * Pager pages: index 0 is the group made in configViews, and later pages are appended in
   * setItems, with one indicator dot kept per page.
   */
  public ArrayList<View> views;//打赏的梦想书币
  public PagerAdapter pagerAdapter;
  public String bookId;
  public PaySpinnerAdapter<String> mPaySpinnerAdapter;
  public int margin;
  /**
   * 999 matches spinner position 0, the default selection, so ordering without touching the
   * spinner uses this type.
   */
  public int mPayType = 999;
  /**
   * Defaults to 2 and is replaced in configViews by any positive special-channel value; it sets
   * both the spinner's second pay type and whether a third entry exists.
   */
  public int mSpecialChannelPayType = 2;
  public int mProductId;
  public int mProductTypeId;
  /**
   * Price of the last picked tier, sent with the statistics event when the pay type is 999.
   */
  public int mKB;

  /**
   * The book id travels in the arguments and is read back in initDatas.
   */
  public static DreamHelperFragment newInstance(String bookId) {
    DreamHelperFragment fragment = new DreamHelperFragment();
    Bundle args = new Bundle();
    args.putString("bookId", bookId);
    fragment.setArguments(args);
    return fragment;
  }

  private void setItems(PriceLadderData priceLadderData) {


    // Page count is a ceiling division: 19 tiers give 19/8 = 2, plus 1 for the remainder, so the
    // pages hold items 0-7, 8-15 and 16-18. With no tiers the loop does not run and the first page
    // keeps whatever it had.
    int total = priceLadderData.data.size();
    int pageSize = 8;
    int viewCount = total / pageSize;
    if (total % pageSize > 0) {
      viewCount++;
    }
    List<PriceLadder> list;
    RewardRadioGroup rewardRadioGroup;
    for (int i = 0; i < viewCount; i++) {
      if (total < (i + 1) * pageSize) {
        list = priceLadderData.data.subList(i * pageSize, total);
      } else {
        list = priceLadderData.data.subList(i * pageSize, (i + 1) * pageSize);
      }

      // The first page already sits in views and the pager, so it is refilled in place; later
      // pages are new groups, and the adapter is told that the count changed.
      if (i == 0) {
        rewardRadioGroup = (RewardRadioGroup) views.get(0);
        rewardRadioGroup.setData(list);
        rewardRadioGroup.refreshView();
      } else {
        rewardRadioGroup = new RewardRadioGroup(mContext, list);
        views.add(rewardRadioGroup);
        pagerAdapter.notifyDataSetChanged();
      }

    }
    View view;
    RadioGroup.LayoutParams layoutParams;
    // Starts at 1 because configViews already added the dot for the first page; each extra dot is
    // margin pixels square with margin on both sides.
    for (int i = 1; i < views.size(); i++) {
      view = inflater.inflate(R.layout.item_indicator, null);
      rg_page_indicator.addView(view);
      layoutParams = (RadioGroup.LayoutParams) view.getLayoutParams();
      layoutParams.width = margin;
      layoutParams.height = margin;
      layoutParams.setMargins(margin, 0, margin, 0);
      view.setLayoutParams(layoutParams);
    }

    // The dot row is shown only when there is more than one page.
    if (views.size() > 1) {
      rg_page_indicator.setVisibility(View.VISIBLE);
    }


    for (int n = 0; n < views.size(); n++) {
      // m freezes this page's index for the lambda, so a pick on one page clears the checks on
      // every other page and only one tier stays selected overall.
      final int m = n;
      rewardRadioGroup = (RewardRadioGroup) views.get(n);
      rewardRadioGroup.setOnCheckItemListener(priceLadder -> {
        for (int z = 0; z < views.size(); z++) {
          if (m != z) {
            RewardRadioGroup otherRadioGroup = (RewardRadioGroup) views.get(z);
            otherRadioGroup.clearCheck();
          }
        }
        mPaySpinnerAdapter.clear();
        List<String> datas1 = new ArrayList<>();
        datas1.add(" " + priceLadder.price + "书币");
        // Prices are in hundredths: 1250 gives 12.5, which ##.## prints as "12.5", while 100
        // prints as "1".
        DecimalFormat df=new DecimalFormat("##.##");
        String rmb = df.format(priceLadder.price / 100.0);
        datas1.add(" ¥" + rmb);

        // The yuan label is listed a third time only for pay type 2, which gives the spinner a
        // third entry that onItemSelected maps to pay type 1.
        if (mSpecialChannelPayType == 2) {
          datas1.add(" ¥" + rmb);
        }


        mKB = priceLadder.price;

        mProductId = priceLadder.productId;
        mProductTypeId = priceLadder.productTypeId;

        EventBus.getDefault().post(new ChangeRewardTypeEvent());
        mPaySpinnerAdapter.addAll(datas1);
        RewardResult.getInstance().setPriceLadderInfo(priceLadder, true);
      });

      // After the listener is attached, a group that already has a checked id gets that button
      // checked again.
      int id = rewardRadioGroup.getCheckId();
      if (id > 0) {
        ((RadioButton) rewardRadioGroup.findViewById(id)).setChecked(true);
      }
    }
    // The order uses whatever mPayType and product ids the spinner and the last pick left; the
    // progress dialog opened here is hidden in complete or showError.
    ViewClickHelper.setClickListener(tv_reward, v -> {
      RewardResult.getInstance().setDream(true);
      showDialog();
      mPresenter.order(mPayType, mProductTypeId, mProductId, bookId);
    });


  }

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
    // The balance line is set only when the shared account result and its account info are both
    // present.
    if (MainActivity.sAcountInfoResult != null) {
      if (null != MainActivity.sAcountInfoResult.data.accountInfo)
        tv_balance.setText("余额:" + MainActivity.sAcountInfoResult.data.accountInfo.balance + "书币");
    }
    // 初始化充值平台信息
    int[] paymentArray = new int[]{2, 1, 4, 5, 7, 6};
    // UnitPay is set up here, before any order can reach a pay call in showThirdPayView.
    UnitPay.init(getActivity(), paymentArray);
    // 判断是否为特殊渠道
    int payType = MainActivity.isSpecialChannel(mContext);
    // Only a positive value replaces the default of 2.
    if (payType > 0) {
      mSpecialChannelPayType = payType;
    }

    views = new ArrayList<View>();
    RewardRadioGroup rewardRadioGroup = new RewardRadioGroup(mContext);
    views.add(rewardRadioGroup);
    margin = DensityUtil.dip2px(mContext, 5.0F);

    // views holds just the first page at this point, so this adds the single dot that setItems
    // later extends.
    for (int i = 0; i < views.size(); i++) {

      View view = inflater.inflate(R.layout.item_indicator, null);
      rg_page_indicator.addView(view);
      RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) view.getLayoutParams();
      layoutParams.width = margin;
      layoutParams.height = margin;
      layoutParams.setMargins(margin, 0, margin, 0);
      view.setLayoutParams(layoutParams);
    }

    mPaySpinnerAdapter = new PaySpinnerAdapter<String>(mContext, R.layout.spinner_item);
    // Must be set before any items are added, because the adapter picks its second icon from this
    // type.
    mPaySpinnerAdapter.setSpecialChannelPayType(mSpecialChannelPayType);
    spinner.setAdapter(mPaySpinnerAdapter);
    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      @SensorsDataInstrumented
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        mPaySpinnerAdapter.setCurrentIndex(position);
        // Position 0 gives 999, 1 gives the channel type and 2 gives 1; any other position leaves
        // mPayType unchanged.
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


    pagerAdapter = new PagerAdapter() {
      @Override
      public int getCount() {
        return views.size();
      }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns each page as its own key, so an identity check is enough.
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
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Relies on there being exactly one indicator dot per page, in page order.
        RadioButton radioButton = (RadioButton) rg_page_indicator.getChildAt(position);
        radioButton.setChecked(true);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });

    ((RadioButton) rg_page_indicator.getChildAt(0)).setChecked(true);
  }

  @Override
  public void initDatas() {
    bookId = getArguments().getString("bookId");

    // The tiers are delivered to showPriceLadder, which builds the pages.
    mPresenter.getPriceLadder(41);

  }

  @Override
  public void onDestroyView() {
    // Detaching first keeps later presenter results from reaching this view's released widgets.
    if (mPresenter != null) mPresenter.detachView();
    super.onDestroyView();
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
    if (lastRewardListData.data != null) {

      if (lastRewardListData.data.hasDreamInfoHelp()) {
        tv_dream_help.setVisibility(View.VISIBLE);
        tv_dream_help.setText(lastRewardListData.data.dreamInfo.dreamPointInfo.help.title);
        tv_dream_tip.setText(lastRewardListData.data.dreamInfo.dreamPointInfo.dreamTips);
        ViewClickHelper.setClickListener(tv_dream_help,
            o -> TypeParse.parseTarget(mContext, lastRewardListData.data.dreamInfo.dreamPointInfo.help.target));
      }

      if (lastRewardListData.data.hasDreamPointInfo()) {
        // A double above Integer.MAX_VALUE would clamp to that value under an int cast, so it is
        // printed as it is.
        if (lastRewardListData.data.dreamInfo.dreamPointInfo.remainPoints > Integer.MAX_VALUE) {
          tv_dream_score.setText(String.valueOf(lastRewardListData.data.dreamInfo.dreamPointInfo.remainPoints));
        } else {
          // Whole numbers print without a decimal part: 12.0 shows "12", while 12.5 shows "12.5".
          if (lastRewardListData.data.dreamInfo.dreamPointInfo.remainPoints - (int) (lastRewardListData.data.dreamInfo.dreamPointInfo.remainPoints) != 0) {
            tv_dream_score.setText(String.valueOf(lastRewardListData.data.dreamInfo.dreamPointInfo.remainPoints));
          } else {
            tv_dream_score.setText(String.valueOf((int) (lastRewardListData.data.dreamInfo.dreamPointInfo.remainPoints)));
          }
        }
        tv_helper_count.setText(String.valueOf(lastRewardListData.data.dreamInfo.dreamPointInfo.contributors));
        ViewClickHelper.setClickListener(ll_dream_info,
            o -> TypeParse.parseTarget(mContext, lastRewardListData.data.dreamInfo.dreamPointInfo.detailUrl));
      }
    }
  }

  @Override
  public void showPriceLadder(PriceLadderData priceLadderData) {
    setItems(priceLadderData);
  }

  @Override
  public void showUserGiftCanLookVedioADCount(UserCanLookVedioADData data) {

  }

  @Override
  public void showThirdPayView(OrderInfoResult mOrderInfoResult) {
    // The enclosing RewardBookDialog, if there is one, stops its handler and is dismissed before
    // payment starts.
    Fragment fragment = getParentFragment();
    if (fragment instanceof RewardBookDialog) {
      RewardBookDialog parentFragment = (RewardBookDialog) fragment;
      parentFragment.removeHandler();
      parentFragment.dismiss();
    }


    // The host activity must be an RxAppCompatActivity; the order is stored on it before
    // CreateOrderEvent is posted.
    RxAppCompatActivity context = (RxAppCompatActivity) getActivity();
    context.mOrderInfoResult = mOrderInfoResult;
    EventBus.getDefault().post(new CreateOrderEvent(TAG));
    // Both indexes reset to -1 and the text to empty, and then they are filled from data when it
    // is present; the text takes multiple_txt first, then award_content.
    Constant.sDefaultColorIndex = -1;
    Constant.sDefaultFontIndex = -1;
    if (mOrderInfoResult.data != null) {

      Constant.sDefaultColorIndex = mOrderInfoResult.data.week_award_num;
      Constant.sDefaultFontIndex = mOrderInfoResult.data.month_award_num;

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
    // Pay type 999 ends here with a statistics event and an OrderFinishedEvent, so no UnitPay call
    // is made and the activity dialog's cancelable flag is left untouched.
    if (mPayType == 999) {


      Properties properties = new Properties();
      properties.setProperty("eventid", "F06");
      properties.setProperty("bookid", "" + bookId);
      properties.setProperty("kb", "" + mKB);//书币
      StatisticsTracker.getInstance().fillCommonProperties("click", properties);

      EventBus.getDefault().post(new OrderFinishedEvent(TAG, 3, 0));
      return;
    }

    if (mOrderInfoResult.data != null) {
      // total_fee is saved under RechargeSuccess before the pay call.
      PreferenceHelper.getInstance().put("RechargeSuccess", mOrderInfoResult.data.total_fee);
    }
    // Types 4 and 2 also store PAY_DIALOG_TYPE 3, and type 4 hides the activity dialog as well; a
    // type not listed makes no pay call but still reaches setCancelable.
    switch (mPayType) {
      case 4:
        PreferenceHelper.getInstance().put("PAY_DIALOG_TYPE", 3);
        UnitPay.getInstance().pay(getActivity(), mOrderInfoResult, 4, 3);
        context.getDialog().hide();
        break;
      case 2:
        PreferenceHelper.getInstance().put("PAY_DIALOG_TYPE", 3);
        UnitPay.getInstance().pay(getActivity(), mOrderInfoResult, 2, 3);
        break;
      case 1:
        UnitPay.getInstance().pay(getActivity(), mOrderInfoResult, 1, 3);
        break;
      case 5:
        UnitPay.getInstance().pay(getActivity(), mOrderInfoResult, 5, 3);
        break;
      case 7:
        UnitPay.getInstance().pay(getActivity(), mOrderInfoResult, 7, 3);
        break;
      case 6:
        UnitPay.getInstance().pay(getActivity(), mOrderInfoResult, 6, 3);
        break;
    }
    context.getDialog().setCancelable(true);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_dream_helper;
  }

  @Override
  public void onFragmentVisibleChange(boolean visible) {
    super.onFragmentVisibleChange(visible);
    if (visible) {
      // Logged each time the page becomes visible.
      StatisticsReporter.getInstance().logEvent("300004", "3");
    }
  }
}

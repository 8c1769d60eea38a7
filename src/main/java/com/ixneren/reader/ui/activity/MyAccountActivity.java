package com.ixneren.reader.ui.activity;

import android.widget.TextView;

import app.util.RechargeLauncher;
import app.util.RxUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.observer.SampleProgressObserver;

import javax.inject.Inject;

/**
 * The user's account: the coin balance and coupons that getAcountInfo gives, recharging, and
 * the records of coins gained, coins spent, books bought and books bought automatically.
 */
public class MyAccountActivity extends BaseActivity {

    @Inject
    public BookApi mBookApi;

    public TextView mBalance;
    public TextView mCoupons;

    @Override
    public int getLayoutId() {
        return R.layout.act_my_account;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText(R.string.screen_my_account_activity);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        mBalance = findViewById(R.id.tv_account_balance);
        mCoupons = findViewById(R.id.tv_account_coupons);
        findViewById(R.id.tv_account_recharge).setOnClickListener(v -> RechargeLauncher.launch(mContext));
        findViewById(R.id.tv_account_order_record).setOnClickListener(v -> OrderRecordActivity.startActivity(mContext));
        findViewById(R.id.tv_account_consume_record).setOnClickListener(v -> OrderAndConsumeRecordActivity.startActivity(mContext));
        findViewById(R.id.tv_account_purchased_books).setOnClickListener(v -> PurchaseBookRecordsActivity.start(mContext));
        findViewById(R.id.tv_account_auto_subscribe).setOnClickListener(v -> AutoSubscribeListActivity.startActivity(mContext));
    }

    @Override
    public void onResume() {
        super.onResume();
        // again on coming back, after a recharge or a purchase
        RxUtils.subscribe(mBookApi.getAcountInfo(0), new SampleProgressObserver<AcountInfoResult>() {
            @Override
            public void onNext(AcountInfoResult result) {
                if (result.data == null || result.data.accountInfo == null) return;
                mBalance.setText(getString(R.string.account_balance, result.data.accountInfo.balance));
                mCoupons.setText(getString(R.string.account_coupons, result.data.accountInfo.totalBalance));
            }
        });
    }
}

package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.util.SnackbarUtil;

import com.freedom.pay.UnitPay;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.HornSearchData;
import com.ixneren.reader.model.HornSendBean;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.support.HornSendSuccessEvent;
import com.ixneren.reader.ui.contract.HornStep2Contract;
import com.ixneren.reader.ui.presenter.HornStep2Presenter;

import java.io.Serializable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Horn step 2: the horn written in step 1 is matched to a book for male or female readers, then
 * sent with one of the user's free horns, or ordered and paid for when the user has none.
 */
@Deprecated
public class HornStep2Activity extends BaseActivity implements HornStep2Contract.View {

    public static final String HORN_INFO = "hornInfo";
    /** the product type and pay type of a paid horn (RxAppCompatActivity.orderFinishedEvent) */
    public static final int HORN_PRODUCT_TYPE = 7;
    public static final int HORN_PAY_TYPE = 2;

    @Inject
    public HornStep2Presenter mPresenter;

    public HornSendBean mHornSendBean;
    public TextView mTvMatchBook;

    public static void startActivity(Context context, Object hornInfo) {
        Intent intent = new Intent(context, HornStep2Activity.class);
        if (hornInfo instanceof Serializable) {
            intent.putExtra(HORN_INFO, (Serializable) hornInfo);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_hornstep2;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText(R.string.screen_horn_step2_activity);
    }

    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        Serializable given = getIntent().getSerializableExtra(HORN_INFO);
        mHornSendBean = given instanceof HornSendBean ? (HornSendBean) given : new HornSendBean();
    }

    @Override
    public void configViews() {
        ((TextView) findViewById(R.id.tv_horn_preview)).setText(mHornSendBean.content);
        ((TextView) findViewById(R.id.tv_horn_count)).setText(mHornSendBean.hornCount > 0
                ? "免费喇叭剩余" + mHornSendBean.hornCount + "个"
                : "发送需支付" + (mHornSendBean.hornPrice + mHornSendBean.skinPrice) + "书币");
        mTvMatchBook = (TextView) findViewById(R.id.tv_match_book);
        findViewById(R.id.rb_match_male).setOnClickListener(v -> match("1"));
        findViewById(R.id.rb_match_female).setOnClickListener(v -> match("2"));
        findViewById(R.id.tv_send_horn).setOnClickListener(v -> {
            if (mHornSendBean.book_id == null) {
                SnackbarUtil.showSnackbarOnCurrentActivity("请先选择推荐的书籍");
                return;
            }
            showDialog();
            if (mHornSendBean.hornCount > 0) {
                mPresenter.sendHorn(mHornSendBean);
            } else {
                mPresenter.order(HORN_PRODUCT_TYPE, HORN_PAY_TYPE, 1, 1, Long.parseLong(mHornSendBean.book_id), "", mHornSendBean);
            }
        });
    }

    private void match(String sex) {
        int style = 0;
        try {
            style = Integer.parseInt(mHornSendBean.style_id);
        } catch (NumberFormatException ignored) {
        }
        showDialog();
        mPresenter.match(style, sex);
    }

    @Override
    public void showMachInfo(HornSearchData hornType) {
        if (hornType == null || hornType.data == null) return;
        mHornSendBean.book_id = hornType.data.book_id;
        mHornSendBean.book_name = hornType.data.book_name;
        mHornSendBean.author_id = hornType.data.author_id;
        mHornSendBean.author_name = hornType.data.author_name;
        mHornSendBean.horn_target = hornType.data.horn_target;
        mTvMatchBook.setText("《" + hornType.data.book_name + "》");
    }

    @Override
    public void showOrderResult(OrderInfoResult baseBean) {
        mOrderInfoResult = baseBean;
        UnitPay.getInstance().pay(this, baseBean, HORN_PAY_TYPE, HORN_PRODUCT_TYPE);
    }

    @Override
    public void sendHornResult(BaseBean result) {
        EventBus.getDefault().post(new HornSendSuccessEvent());
        SnackbarUtil.showSnackbarOnCurrentActivity("喇叭发送成功");
        finish();
    }

    @Override
    public void showError(Exception e) {
        dismissDialog();
    }

    @Override
    public void complete() {
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}

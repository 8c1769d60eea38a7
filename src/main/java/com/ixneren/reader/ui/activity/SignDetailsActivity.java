package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import app.util.RxUtils;
import app.util.SnackbarUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.SignBean;
import com.ixneren.reader.model.SignResult;
import com.ixneren.reader.model.SignStatusResult;
import com.ixneren.reader.model.UserSignBean;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.RefreshUserSignEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Sign-in details: whether the user signed in today and the days signed (getSignStatus), the
 * dates signed on (getServerSignData), and the button that signs in for today (postSign); the
 * server refuses a second sign-in the same day, and its answer is shown.
 */
public class SignDetailsActivity extends BaseActivity {

    @Inject
    public BookApi mBookApi;

    public TextView mDays;
    public TextView mSign;
    public TextView mDates;

    public static void startSignActivity(Context context, Object from) {
        Intent intent = new Intent(context, SignDetailsActivity.class);
        intent.putExtra("from", String.valueOf(from));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startSignFillCheckActivity(Context context, Object fillCheckId, Object cardId) {
        Intent intent = new Intent(context, SignDetailsActivity.class);
        intent.putExtra("fillCheckId", String.valueOf(fillCheckId));
        intent.putExtra("cardId", String.valueOf(cardId));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_sign_details;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText(R.string.screen_sign_details_activity);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        mDays = findViewById(R.id.tv_sign_days);
        mSign = findViewById(R.id.tv_sign);
        mDates = findViewById(R.id.tv_sign_dates);
        mSign.setOnClickListener(v -> sign());
        loadSignInfo();
    }

    public void loadSignInfo() {
        RxUtils.subscribe(mBookApi.getSignStatus(ReaderApplication.getInstance().getToken()), new SampleProgressObserver<SignStatusResult>() {
            @Override
            public void onNext(SignStatusResult result) {
                if (result.data == null) return;
                mDays.setText(getString(R.string.sign_details_days, result.data.days));
                mSign.setText(result.data.isSign == 1 ? R.string.sign_details_signed : R.string.sign_details_sign);
            }
        });
        RxUtils.subscribe(mBookApi.getServerSignData("1"), new SampleProgressObserver<UserSignBean>() {
            @Override
            public void onNext(UserSignBean result) {
                if (result.data == null || result.data.signDays == null) return;
                mDates.setText(TextUtils.join("\n", result.data.signDays));
            }
        });
    }

    public void sign() {
        RxUtils.subscribe(mBookApi.postSign(new SignBean()), new SampleProgressObserver<SignResult>() {
            @Override
            public void onNext(SignResult result) {
                SnackbarUtil.showToast(getString(R.string.sign_details_success, result.data == null ? 0 : result.data.day));
                // the shelf header shows the new sign-in state
                EventBus.getDefault().post(new RefreshUserSignEvent());
                loadSignInfo();
            }

            @Override
            public void onError(ApiException e) {
                SnackbarUtil.showToast(e.getDisplayMessage());
            }
        });
    }
}

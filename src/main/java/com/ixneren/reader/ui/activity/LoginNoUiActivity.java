package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import app.util.RxUtils;
import app.util.SnackbarUtil;
import app.util2.DeviceInfo;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.observer.SampleProgressObserver;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 设备登录（游客）：不显示界面，用本机设备号自动注册/登录，成功后交给 ReaderApplication.handleLoginResult
 * （它发出 LoginEndEvent，主页随之打开），失败时提示并返回。
 */
public class LoginNoUiActivity extends BaseActivity {
    public static final String EXTRA_SHOW_LOADING = "showLoading";

    @Inject
    public BookApi bookApi;

    public static void startActivity(Context context, boolean showLoading) {
        Intent intent = new Intent(context, LoginNoUiActivity.class);
        intent.putExtra(EXTRA_SHOW_LOADING, showLoading);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_null;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        if (getIntent().getBooleanExtra(EXTRA_SHOW_LOADING, false)) {
            showDialog();
        }
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", DeviceInfo.getUuid());
        RxUtils.subscribe(bookApi.getAutoRegist(map), new SampleProgressObserver<UserLoginModel>() {
            @Override
            public void onNext(UserLoginModel model) {
                dismissDialog();
                ReaderApplication.getInstance().handleLoginResult(model);
                finish();
            }

            @Override
            public void onError(ApiException e) {
                dismissDialog();
                SnackbarUtil.showToast("登录失败，请稍后重试");
                finish();
            }
        });
    }
}

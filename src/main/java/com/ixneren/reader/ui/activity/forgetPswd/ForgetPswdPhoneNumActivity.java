package com.ixneren.reader.ui.activity.forgetPswd;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.core.common.util.UserManager;
import app.util.PhoneNumberValidator;
import app.util.RxUtils;
import app.util.SmsCountDownTimer;
import app.util.SnackbarUtil;
import app.util.ViewClickHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.ForgetPswdResult;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.model.UserRegistBean;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.contract.GetCodeContract;
import com.ixneren.reader.ui.presenter.GetCodePresenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Password reset / registration by phone number: the number, the SMS code sent to it and a new
 * password. Recovery sets the new password (changePswdRequest); with isRegist the number is
 * registered with it (getUserRegist) and the new account logged in.
 */
public class ForgetPswdPhoneNumActivity extends BaseActivity implements GetCodeContract.View {

    /** the SMS code's type (the login screen asks for 2, binding a phone 4) */
    public static final int SMS_TYPE_REGIST = 1;
    public static final int SMS_TYPE_FORGET = 3;

    @Inject
    public BookApi bookApi;
    public GetCodePresenter<GetCodeContract.View> mPresenter;
    public boolean isRegist;
    public EditText et_phone;
    public EditText et_code;
    public EditText et_new_pswd;
    public TextView tv_get_code;
    public Button btn_commit;
    public SmsCountDownTimer timer;

    public static void startForgetAndRegist(Context context, Object isRegist) {
        Intent intent = new Intent(context, ForgetPswdPhoneNumActivity.class);
        intent.putExtra("isRegist", String.valueOf(isRegist));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pswd_phone_num;
    }

    @Override
    public void initToolBar() {
        isRegist = Boolean.parseBoolean(getIntent().getStringExtra("isRegist"));
        mCommonToolbar.setTitle("");
        tv_title.setText(isRegist ? "注册" : "找回密码");
    }

    @Override
    public void initDatas() {
        mPresenter = new GetCodePresenter<>(bookApi);
        mPresenter.attachView(this);
    }

    @Override
    public void configViews() {
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        et_new_pswd = (EditText) findViewById(R.id.et_new_pswd);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        btn_commit = (Button) findViewById(R.id.btn_commit);
        btn_commit.setText(isRegist ? "注册" : "确定");

        ViewClickHelper.setOnClick(tv_get_code, o -> {
            String phoneNum = et_phone.getText().toString().trim();
            if (verifyMobileNumber(phoneNum)) {
                mPresenter.getSmsCode(phoneNum, "", isRegist ? SMS_TYPE_REGIST : SMS_TYPE_FORGET);
            }
        });
        ViewClickHelper.setOnClick(btn_commit, o -> commit());

        timer = new SmsCountDownTimer(60 * 1000, 1);
        timer.setOnFinishListener(() -> {
            if (tv_get_code != null) {
                tv_get_code.setEnabled(true);
                tv_get_code.setText("获取验证码");
            }
        });
        timer.setOnTickListener(time -> {
            if (tv_get_code != null) {
                tv_get_code.setText(time + "s后重新获取");
            }
        });
    }

    private void commit() {
        String phoneNum = et_phone.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String pswd = et_new_pswd.getText().toString().trim();
        if (!verifyMobileNumber(phoneNum)) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            SnackbarUtil.showSnackbarForActivityClass(TAG, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(pswd)) {
            SnackbarUtil.showSnackbarForActivityClass(TAG, "请输入新密码");
            return;
        }
        showDialog();
        if (isRegist) {
            UserRegistBean bean = new UserRegistBean();
            bean.mobile = phoneNum;
            bean.auth_code = code;
            bean.password = pswd;
            mPresenter.addSubscrebe(RxUtils.subscribe(bookApi.getUserRegist(bean), new SampleProgressObserver<UserLoginModel>(this) {
                @Override
                public void onNext(UserLoginModel model) {
                    UserManager.getInstance().saveUserInfo(model, ForgetPswdPhoneNumActivity.this);
                    EventBus.getDefault().post(new RefreshUserInfoEvent());
                    EventBus.getDefault().post(new LoginEndEvent());
                    finish();
                }
            }));
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("mobile", phoneNum);
            params.put("authCode", code);
            params.put("password", pswd);
            mPresenter.addSubscrebe(RxUtils.subscribe(bookApi.changePswdRequest(params), new SampleProgressObserver<ForgetPswdResult>(this) {
                @Override
                public void onNext(ForgetPswdResult result) {
                    SnackbarUtil.showToast("密码已重置，请用新密码登录");
                    finish();
                }
            }));
        }
    }

    private boolean verifyMobileNumber(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            SnackbarUtil.showSnackbarForActivityClass(TAG, "手机号码不能为空");
            return false;
        }
        if (!PhoneNumberValidator.isMobileNumber(phoneNum)) {
            SnackbarUtil.showSnackbarForActivityClass(TAG, "您输入的手机号格式有误,请重新输入");
            return false;
        }
        return true;
    }

    @Override
    public void showSmsCode(BaseBean data) {
        tv_get_code.setEnabled(false);
        timer.start();
    }

    @Override
    public void showError(Exception e) {
        hideDialog();
        if (e instanceof ApiException) {
            SnackbarUtil.showSnackbarForActivityClass(TAG, ((ApiException) e).getDisplayMessage());
        }
    }

    @Override
    public void complete() {
        hideDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (timer != null) {
            timer.cancel();
        }
    }
}

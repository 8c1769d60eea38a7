/*
 * Lets the user bind a mobile number by requesting an SMS code and submitting it, or shows an
 * already bound number in masked form. configViews picks the bound or unbound panel from
 * MainActivity.sAcountInfoResult and connects both buttons to the presenter after checking the
 * input. The presenter replies through showSmsCode, which starts the resend countdown, and through
 * showBindMobileInfo, which requests fresh user info on success. It also replies through
 * showUserInfo, which caches the result and shows the bound panel. An ApiException with code 11345
 * opens an image-code dialog, and the value entered there is sent with a new SMS code request.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util.ViewClickHelper;
import app.util.PhoneNumberValidator;
import app.util.DialogUtils;
import app.util.SnackbarUtil;
import app.core.common.util.UserManager;
import app.util.LogUtils;
import app.util.SmsCountDownTimer;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.interfaces.ImageCodeClickListener;
import com.ixneren.reader.model.AcountInfoResult;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BindMobileResult;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.ui.contract.BindMobileContract;
import com.ixneren.reader.ui.presenter.BindMobilPresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号界面
 */
public class BindMobileActivity extends BaseActivity implements BindMobileContract.View {

    @Bind(R.id.tv_bind_phone_user_mobile)
    public EditText mTvBindPhoneUserMobile;
    @Bind(R.id.btn_get_code)
    public TextView mBtnGetCode;
    @Bind(R.id.tv_bind_phone_code)
    public EditText mTvBindPhoneCode;
    @Bind(R.id.btn_bind_mobile_commit)
    public Button mBtnBindMobileCommit;
    @Inject
    public BindMobilPresenter mBindMobilPresenter;
    @Bind(R.id.ll_unbind_mobile)
    public ConstraintLayout mLlUnbindMobile;
    @Bind(R.id.tv_user_mobile_num)
    public TextView mTvUserMobileNum;
    @Bind(R.id.ll_bind_mobile)
    public LinearLayout mFlBindMobile;

    /**
     * Created in configViews and started in showSmsCode, so configViews must run before any code
     * is requested; it is cancelled in onDestroy.
     */
    public SmsCountDownTimer mTimer;
    /**
     * Number read when the form is submitted; showUserInfo writes it into the refreshed account
     * data.
     */
    public String mMobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields stay null until this call returns.
        ButterKnife.bind(this);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.act_reader_bindmobile;
    }

    @Override
    public void complete() {

    }

    @Override
    public void configViews() {
        // Picks the panel from the account data cached statically on MainActivity, which may still
        // be null here.
        setBindState(MainActivity.sAcountInfoResult);

        ViewClickHelper.setOnClick(mBtnGetCode, v -> {
            String userMobile = mTvBindPhoneUserMobile.getText().toString().trim();
            if (verifyMobileNumber(userMobile)) {
                // The image-code argument is left empty on this first request; showError sends a
                // new request carrying the code the user enters.
                mBindMobilPresenter.getSmsCode(userMobile,"",4);
            }
        });

        ViewClickHelper.setOnClick(mBtnBindMobileCommit, v -> {
            mMobile = mTvBindPhoneUserMobile.getText().toString().trim();
            String code = mTvBindPhoneCode.getText().toString().trim();
            // The number is checked before the code, so an invalid number is reported first; the
            // request is sent only when both checks pass.
            if (!verifyMobileNumber(mMobile)) {
                return;
            }
            if (TextUtils.isEmpty(code)) {
                SnackbarUtil.showSnackbarForActivityClass(TAG,"请输入验证码");
                return;
            }
            mBindMobilPresenter.commitBindInfo(code, mMobile);
        });

        // Each tick shows the remaining seconds on the get-code button; when the timer finishes,
        // the button is enabled again and its label is restored.
        mTimer = new SmsCountDownTimer(60 * 1000, 1);
        mTimer.setOnFinishListener(() -> {
            mBtnGetCode.setEnabled(true);
            mBtnGetCode.setText("获取验证码");
            mBtnBindMobileCommit.setEnabled(true);
        });
        mTimer.setOnTickListener(seconds -> mBtnGetCode.setText("重发(" + seconds + "s)"));
    }

    private void setBindState(AcountInfoResult result){
        // The bound panel is shown only when the result exists and its mobile is non-null and
        // non-empty; result.data must be non-null whenever result is.
        if(result != null &&result.data.mobile != null && result.data.mobile.length()>0){
            mFlBindMobile.setVisibility(View.VISIBLE);
            mLlUnbindMobile.setVisibility(View.GONE);
            String mobile = result.data.mobile+"";
            // Masks the middle digits: 12345678901 splits into 1234, 567 and 890 plus a trailing
            // 1, and becomes 1234***8901. A string with fewer than ten consecutive digits is shown
            // unchanged.
            mobile = mobile.replaceAll("(\\d{4})\\d{3}(\\d{3})", "$1***$2");
            mTvUserMobileNum.setText(mobile);
        }else{
            mFlBindMobile.setVisibility(View.GONE);
            mLlUnbindMobile.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 验证手机号码
     */
    private boolean verifyMobileNumber(String mobileNumber) {
        // Empty input and a badly formed number get separate messages; both return false so that
        // the caller stops.
        if (TextUtils.isEmpty(mobileNumber)) {
            SnackbarUtil.showSnackbarForActivityClass(TAG, "手机号码不能为空");
            return false;
        } else if (!PhoneNumberValidator.isValid(mobileNumber)) {
            SnackbarUtil.showSnackbarForActivityClass(TAG, "您输入的手机号格式有误,请重新输入");
            return false;
        }
        return true;
    }

    @Override
    public void initDatas() {
        mBindMobilPresenter.attachView(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("绑定手机号");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops its listeners from updating the buttons of a destroyed
        // screen.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mBindMobilPresenter != null) {
            mBindMobilPresenter.detachView();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showBindMobileInfo(BindMobileResult bindMobileResult) {
        if (bindMobileResult != null && bindMobileResult.status != null) {
            // Only status code 0 counts as success; for a logged-in user (id above 0), the account
            // is then reloaded so the bound panel can be shown.
            if (bindMobileResult.status.code == 0) {
                SnackbarUtil.showSnackbarForActivityClass(TAG, "手机绑定成功");
                if (UserManager.getInstance().getUserId() > 0) {
                    mBindMobilPresenter.getUserInfo(UserManager.getInstance().getUserId());
                }
            }
        }
    }

    @Override
    public void showError(Exception e) {
        if (e instanceof ApiException) {
            // For this code, the number is read again from the input field; any other error is
            // ignored.
            if (((ApiException) e).getCode() == 11345) {
                String phoneNumber = mTvBindPhoneUserMobile.getText().toString().trim();
                DialogUtils.showImageCodeDialog(this, phoneNumber, new ImageCodeClickListener() {
                    @Override
                    public void onConfirm(String imgCode) {
                        mBindMobilPresenter.getSmsCode(phoneNumber, imgCode, 4);
                    }
                    @Override
                    public void cancel() {

                    }
                });
            }
        }
    }

    @Override
    public void showSmsCode(BaseBean baseBean) {
        // The get-code button stays disabled until the timer's finish listener enables it, which
        // blocks repeat requests during the countdown.
        mBtnGetCode.setEnabled(false);
        SnackbarUtil.showSnackbarForActivityClass(TAG, "验证码已经发出,请注意查收");
        mTimer.start();
    }

    @Override
    public void showUserInfo(AcountInfoResult acountInfoResult) {
        if (acountInfoResult != null) {
            // The mobile in the server's copy is replaced with the number submitted on this screen
            // before the data is cached. As a result, the masked display and
            // MainActivity.sAcountInfoResult both show that number, and the event tells other
            // screens to reload user info.
            acountInfoResult.data.mobile = mMobile;
            LogUtils.log(TAG, "绑定的手机号:  " + acountInfoResult.data.mobile);
            MainActivity.sAcountInfoResult = acountInfoResult;
            setBindState(acountInfoResult);
            EventBus.getDefault().post(new RefreshUserInfoEvent());
        }
    }
}

/*
 * Runs a login screen with two modes chosen by a radio group: account mode (name and password) and
 * quick mode (phone number and SMS code). Further buttons hand off to LifecycleTracker with a
 * numeric route for other sign-in ways. configViews sets up the widgets, listeners, the SMS
 * countdown and the agreement text, and onCreate adds the quick-login shortcut and a
 * channel-specific button. Typed input goes through checkUserInfo to the injected LoginPresenter,
 * which answers through loginSuccess, loginFail, showSmsCode, showError and complete. Most login
 * buttons first pass checkAgreementStatus, and EventBus events can start a login or close the
 * screen from outside.
 */
package com.ixneren.reader.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import app.util.ActivityInitHelper;
import app.util.ActivityStack;
import app.util.BookRewardRouter;
import app.util.DialogUtils;
import app.util.PhoneNumberValidator;
import app.util.PreferenceHelper;
import app.util.RequestHelper;
import app.util2.ScreenUtil;
import app.util.SmsCountDownTimer;
import app.util.SnackbarUtil;
import app.util.UrlConstants;
import app.core.common.util.UserManager;
import app.util.ViewClickHelper;
import app.config.LifecycleTracker;
import app.report.StatisticsReporter;
import app.report.StatisticsTracker;

import app.util.StatusBarUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.interfaces.ImageCodeClickListener;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.EventLogin;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.support.GoToLoginEvent;
import com.ixneren.reader.support.LoginCloseEvent;
import com.ixneren.reader.support.LoginEndEvent;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.ixneren.reader.support.RegisterEvent;
import com.ixneren.reader.ui.activity.forgetPswd.ForgetPswdPhoneNumActivity;
import com.ixneren.reader.ui.contract.LoginContract;
import com.ixneren.reader.ui.presenter.LoginPresenter;
import com.ixneren.reader.utils.Constant;
import com.ixneren.reader.view.FillContentUtil;
import com.freedom.pay.UnitPay;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements LoginContract.View {

    /**
     * Values of the "login" intent extra read in configViews. LOGIN_REGISTER, which is also the
     * result when the extra is absent, selects the account-mode radio button. Any other value,
     * such as LOGIN_ACCOUNT, selects quick mode.
     */
    public static final int LOGIN_REGISTER = 0;
    public static final int LOGIN_ACCOUNT = 1;
    public static final int REQUEST_HMS_RESOLVE_ERROR = 1000;
    public static final int REQUEST_SIGN_IN_AUTH = 1003;
    public static final int REQUEST_SIGN_IN_CHECK_PASSWORD = 1005;
    public static final String EXTRA_RESULT = "intent.extra.RESULT";
    public static final int REQUEST_SIGN_IN_UNLOGIN = 1002;
    @Bind(R.id.iv_qq_login)
    public View iv_qq_login;
    @Bind(R.id.cl_user_edit)
    public ConstraintLayout cl_user_edit;
    @Bind(R.id.ll_mgtv_login)
    public LinearLayout ll_mgtv_login;
    @Bind(R.id.tv_mgtv_login)
    public View tv_mgtv_login;
    @Bind(R.id.iv_weixin_login)
    public View iv_weixin_login;
    @Bind(R.id.iv_more_login)
    public View iv_more_login;
    @Bind(R.id.iv_sina_login)
    public View mIvSinaLogin;
    @Bind(R.id.iv_acount_login)
    public ImageView iv_acount_login;
    @Bind(R.id.tv_login_title)
    public TextView tv_login_title;
    @Bind(R.id.iv_back)
    public ImageView iv_back;
    @Bind(R.id.tv_change_quick_login)
    public TextView tv_change_quick_login;
    @Bind(R.id.tv_login)
    public Button tv_login;
    @Bind(R.id.et_user_name)
    public EditText et_user_name;
    @Bind(R.id.et_user_pswd)
    public EditText et_user_pswd;
    @Bind(R.id.cb_user_agreement)
    public CheckBox mCbAgreement;
    @Bind(R.id.tv_user_agreement)
    public CheckBox mTvAgreement;
    @Bind(R.id.rg_login)
    public RadioGroup rg_login;
    @Bind(R.id.iv_acount_delete)
    public ImageView iv_acount_delete;
    @Bind(R.id.tv_get_code)
    public TextView tv_get_code;
    /**
     * Drives the SMS resend countdown. It is created in configViews, started by showSmsCode and
     * cancelled in onDestroy.
     */
    public SmsCountDownTimer timer;
    /**
     * Filled by setupActivityComponent, attached to this view in initDatas and detached in
     * onDestroy.
     */
    @Inject
    public LoginPresenter mPresenter;
    @Bind(R.id.iv_huawei_login)
    public View mVLoginHuaWei;
    /**
     * Resource ids of the theme's close animations, read in getLayoutId. Each is 0 when the theme
     * defines none.
     */
    public int activityCloseEnterAnimation;
    public int activityCloseExitAnimation;
    public String userName;
    /**
     * Counts wrong-password failures reported by loginFail. It returns to 0 on the third failure,
     * when the find-password prompt opens, and otherwise lasts as long as this activity.
     */
    public int loginPswdMistakeCount = 0;
    /**
     * Set to true in loginSuccess once the server reports status code 0.
     */
    public boolean isLoginSucc = false;
    /**
     * className and clickJson are read from the intent extras of the same names in configViews.
     */
    public String className;
    public EventLogin clickJson;
    public int defultSnsType = 0;

    /**
     * Read from the "registerType" extra in onCreate (0 if absent) and passed on in the
     * RegisterEvent posted for new accounts.
     */
    public int mRegisterType;

    /**
     * Restyles the login button from two conditions: the trimmed second field is non-empty, and
     * mTvAgreement is checked. For example, typing a code while the agreement is unchecked keeps
     * the disabled background and gray text. Only the appearance changes, since the click handler
     * still calls checkUserInfo, which validates again.
     */
    private void checkLoginEnable() {
        // The text is trimmed, so a field holding only spaces counts as empty.
        boolean hasInput = et_user_pswd != null && et_user_pswd.getText() != null && !TextUtils.isEmpty(et_user_pswd.getText().toString().trim());
        tv_login.setBackgroundResource(hasInput && mTvAgreement.isChecked() ? R.drawable.btn_sign_bg_enable : R.drawable.btn_sign_bg_disable);
        tv_login.setTextColor(ContextCompat.getColor(mContext, hasInput && mTvAgreement.isChecked() ? R.color.white : R.color.text_color_66));
    }

    /**
     * Validates the form and starts a login on the presenter. A blank name or second field stops
     * here, but the field error shows only in account mode, so in quick mode an empty phone or
     * code does nothing visible. The agreement check comes after the field checks and before
     * showDialog, so the progress dialog appears only when a request is sent. userName keeps the
     * trimmed name for later use.
     */
    private void checkUserInfo() {
        userName = et_user_name.getText().toString().trim();
        String pswd = et_user_pswd.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            if (rg_login.getCheckedRadioButtonId() == R.id.rb_acount_login) {
                et_user_name.setError("请输入用户名");
            }
            return;
        }
        if (TextUtils.isEmpty(pswd)) {
            if (rg_login.getCheckedRadioButtonId() == R.id.rb_acount_login) {
                et_user_pswd.setError("请输入密码");
            }
            return;
        }
        if (checkAgreementStatus()) {
            return;
        }
        showDialog();
        // In quick mode the second field holds the SMS code, which goes to quickLogin. Account
        // mode reports the attempt to StatisticsReporter and then calls login.
        if (rg_login.getCheckedRadioButtonId() == R.id.rb_quick_login) {
            mPresenter.quickLogin(userName, pswd);
        } else {
            StatisticsReporter.getInstance().reportLogin("1", userName);
            mPresenter.login(userName, pswd);
        }
    }

    /**
     * Empties the user-name field; the name watcher in configViews then hides the delete icon.
     */
    @OnClick(R.id.iv_acount_delete)
    public void clearName() {
        et_user_name.setText("");
    }

    /**
     * Routed through onBackPressed, so the icon follows the same rule: it closes the screen only
     * when a user is logged in.
     */
    @OnClick(R.id.iv_back)
    public void close() {
        onBackPressed();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void configViews() {
        // INVISIBLE rather than GONE, so the hidden back icon still takes its place in the layout.
        if (!ReaderApplication.getInstance().hasLocalData()) {
            iv_back.setVisibility(View.INVISIBLE);
        }

        // Makes the back icon's area cover the status bar plus an action bar. Its height is the
        // theme's actionBarSize dimension plus the status bar height, and the top padding pushes
        // the icon below the status bar. For example, a 168px action bar and a 72px status bar
        // give a 240px-tall view with 72px of top padding.
        int statusBarHt = StatusBarUtil.getStatusBarHeight(this);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) iv_back.getLayoutParams();
        TypedValue value = new TypedValue();
        mContext.getTheme().resolveAttribute(R.attr.actionBarSize, value, true);
        mlp.height = (int) (getResources().getDimension(value.resourceId)+statusBarHt);
        iv_back.setPadding(0, statusBarHt, 0, 0);

        setSwipeBackEnable(false);
        className = getIntent().getStringExtra("className");
        clickJson = (EventLogin) getIntent().getSerializableExtra("clickJson");

        // Registered before the initial rg_login.check further down, which relies on this listener
        // to lay out the chosen mode. Each switch clears the second field, so a password never
        // carries over into the code field or the reverse. Account mode masks the field as a
        // password. Quick mode shows plain digits, clears leftover field errors and shows the
        // delete icon only if a name is already typed.
        rg_login.setOnCheckedChangeListener((group, checkedId) -> {
            et_user_pswd.setText("");
            switch (checkedId) {
                case R.id.rb_acount_login:
                    cl_user_edit.setVisibility(View.GONE);
                    ll_mgtv_login.setVisibility(View.VISIBLE);
                    iv_acount_login.setImageResource(R.drawable.ic_login_mobile);
                    tv_get_code.setVisibility(View.GONE);
                    et_user_pswd.setHint("输入密码");
                    et_user_pswd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et_user_pswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    FillContentUtil.setLeftIcon(et_user_pswd, R.drawable.ic_lock);
                    et_user_name.setHint("示例账号");
                    tv_login_title.setText("芒果TV一键登录");
                    iv_acount_delete.setVisibility(View.GONE);
                    break;
                case R.id.rb_quick_login:
                    iv_acount_login.setImageResource(R.drawable.ic_login_mgtv);
                    cl_user_edit.setVisibility(View.VISIBLE);
                    ll_mgtv_login.setVisibility(View.GONE);
                    et_user_pswd.setHint("输入验证码");
                    tv_get_code.setVisibility(View.VISIBLE);
                    et_user_pswd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    et_user_pswd.setInputType(InputType.TYPE_CLASS_NUMBER);
                    et_user_name.setError(null);
                    et_user_pswd.setError(null);
                    FillContentUtil.setLeftIcon(et_user_pswd, R.drawable.icon_verify_code_guide);
                    et_user_name.setHint("手机号码");
                    tv_login_title.setText("手机登录");
                    iv_acount_delete.setVisibility(TextUtils.isEmpty(et_user_name.getText()) ? View.GONE : View.VISIBLE);
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
        });

        // tv_login_title doubles as the mode state here. Only quick mode sets a title containing
        // "手机", so this toggle always flips to the other mode.
        ViewClickHelper.setOnClick(iv_acount_login, o -> {
            if (tv_login_title.getText().toString().contains("手机")) {
                rg_login.check(R.id.rb_acount_login);
            } else {
                rg_login.check(R.id.rb_quick_login);
            }
        });

        if (getIntent().getIntExtra("login", 0) == LOGIN_REGISTER) {
            rg_login.check(R.id.rb_acount_login);
        } else {
            rg_login.check(R.id.rb_quick_login);
        }

        et_user_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the delete icon for any non-blank name; blank text makes it INVISIBLE.
                if (s.toString().trim().length() > 0) {
                    iv_acount_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_acount_delete.setVisibility(View.INVISIBLE);
                }
            }
        });

        et_user_pswd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit to the password or code field re-evaluates the login button's look.
                checkLoginEnable();
            }
        });

        // Requests an SMS code only for a number that passes verifyMobileNumber. The empty second
        // argument is the image code, which showError supplies when the server asks for one.
        ViewClickHelper.setOnClick(tv_get_code, o -> {
            String phoneNum = et_user_name.getText().toString().trim();
            if (verifyMobileNumber(phoneNum)) {
                mPresenter.getSmsCode(phoneNum, "", 2);
            }
        });

        // Each third-party button below returns early when the agreement is unchecked, then passes
        // its own numeric route to LifecycleTracker.login.
        ViewClickHelper.setOnClick(iv_qq_login, o -> {
            if (checkAgreementStatus()) {
                return;
            }
            new LifecycleTracker(this).login(1);
        });

        ViewClickHelper.setOnClick(tv_mgtv_login, o -> {
            if (checkAgreementStatus()) {
                return;
            }
            new LifecycleTracker(this).login(10);
        });

        ViewClickHelper.setOnClick(mIvSinaLogin, o -> {
            if (checkAgreementStatus()) {
                return;
            }
            // Route 3 is tried only when BookRewardRouter.isWeiboInstalled reports true. Otherwise
            // a snackbar asks the user to try another way.
            if (BookRewardRouter.isWeiboInstalled()) {
                new LifecycleTracker(this).login(3);
            } else {
                SnackbarUtil.showSnackbarOnCurrentActivity("还没有安装微博，试试其它登录途径");
            }
        });


        ViewClickHelper.setOnClick(iv_weixin_login, o -> {
            if (checkAgreementStatus()) {
                return;
            }
            new LifecycleTracker(this).login(2);
        });


        // Opens the popup of further routes built in loginOther.
        ViewClickHelper.setOnClick(iv_more_login, o -> loginOther());

        ViewClickHelper.setOnClick(tv_login, o -> checkUserInfo());

        // A countdown of 60 * 1000 ms. Each tick shows the remaining time on tv_get_code, and on
        // finish the button is re-enabled with its original label. Both callbacks check
        // tv_get_code for null, which it is after unbinding.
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

        String userAgrTxt = getString(R.string.title_user_agreement);
        SpannableString ss = new SpannableString(userAgrTxt);
        // The span offsets are fixed character positions in R.string.title_user_agreement: 7 to 19
        // opens the user agreement and 20 to 26 the privacy policy. They must change along with
        // the string text, and setSpan throws if an end offset exceeds the string length.
        int start = 7, end = 19;
        ClickableSpan clickableSpancYHXY = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                WebViewActivity.startActivity(LoginActivity.this.mContext, UrlConstants.USER_AGREEMENT);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Colors the link text and removes the default underline.
                ds.setColor(getResources().getColor(R.color.main_blue));
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(clickableSpancYHXY, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = 20;
        end = 26;
        ClickableSpan clickableSpanYSZC = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                WebViewActivity.startActivity(LoginActivity.this.mContext, UrlConstants.PRIVACY_POLICY);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_blue));
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(clickableSpanYSZC, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is needed for ClickableSpan taps to be delivered. A highlight color
        // of 0 stops the tapped span from being painted with a highlight.
        mTvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAgreement.setHighlightColor(0);
        mTvAgreement.setText(ss);
        // Toggling the agreement re-evaluates the login button's style.
        mTvAgreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkLoginEnable();
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
    }

    /**
     * Returns true when the agreement is not accepted, meaning the caller must stop. Before
     * showing the toast it hides the keyboard from the password field if it has focus, otherwise
     * from the name field.
     */
    private boolean checkAgreementStatus() {
        if (!mTvAgreement.isChecked()) {
            ActivityInitHelper.hideKeyboard(this, et_user_pswd.hasFocus() ? et_user_pswd : et_user_name);
            SnackbarUtil.showToastWithGravity("请先同意用户协议!", Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200);
            return true;
        }
        return false;
    }

    /**
     * 验证手机号格式是否正确
     *
     * @param phoneNum 手机号
     * @return 结果
     */
    private boolean verifyMobileNumber(String phoneNum) {
        // An empty input and an invalid number each show their own snackbar and return false, so
        // the caller sends no request.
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

    /**
     * Starts an account login with credentials carried by the event. Unlike checkUserInfo, it
     * skips the field and agreement checks; userName is stored first so it matches this attempt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(GoToLoginEvent event) {
        if (event != null) {
            userName = event.getAccount();
            showDialog();
            mPresenter.login(event.getAccount(), event.getPswd());
        }
    }

    /**
     * Lets another screen close this one by posting LoginCloseEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LoginCloseEvent event){
        finish();
    }

    /**
     * Plays activity_push_y_out as the exit animation and no_anim for the revealed screen,
     * reversing the push-in applied in startActivity.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.activity_push_y_out);
    }

    @Override
    public int getLayoutId() {
        // Before returning the layout, reads the theme's close animations. It first gets the
        // windowAnimationStyle resource, then reads the two close attributes inside that style.
        // Each TypedArray is recycled right after use because it is a pooled object.
        TypedArray a = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int anim = a.getResourceId(0, 0);
        a.recycle();
        TypedArray a2 = getTheme().obtainStyledAttributes(anim, new int[]{android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation});
        activityCloseEnterAnimation = a2.getResourceId(0, 0);
        activityCloseExitAnimation = a2.getResourceId(1, 0);
        a2.recycle();

        return R.layout.activity_login;
    }

    public int getRegisterType() {
        return mRegisterType;
    }

    @Override
    public void initDatas() {
        // Attaches this activity as the presenter's view, the receiver of the callbacks below.
        mPresenter.attachView(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        mCommonToolbar.setNavigationIcon(R.drawable.btn_back_selector2);
        tv_title.setText("登录");
    }

    /**
     * Always dismisses the progress dialog first. For 1102, the register button switches to quick
     * mode and clears the second field. For 1104, the counter decides: failures one and two show
     * the server message, and the third resets the counter and offers password recovery. All other
     * codes show the server's display message.
     */
    @Override
    public void loginFail(ApiException e) {
        dismissDialog();
        if (e.getCode() == 1102) {//账号未注册
            DialogUtils.showConfirmDialog(this, null, Html.fromHtml("您输入的账号尚未注册，是否注册？"), "取消", (dialog, which) -> {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }, "注册", (dialog, which) -> {
                rg_login.check(R.id.rb_quick_login);
                et_user_pswd.setText("");
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            });
        } else if (e.getCode() == 1104) {//密码错误
            loginPswdMistakeCount++;
            if (loginPswdMistakeCount == 3) {
                loginPswdMistakeCount = 0;
                DialogUtils.showConfirmDialog(this, null, Html.fromHtml("是否找回密码？"), "是", (dialog, which) -> {
                    ForgetPswdPhoneNumActivity.startForgetAndRegist(this, false);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }, "否", (dialog, which) -> {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });
            } else {
                SnackbarUtil.showSnackbarForActivityClass(TAG, e.getDisplayMessage());
            }
        } else {
            SnackbarUtil.showSnackbarForActivityClass(TAG, e.getDisplayMessage());
        }
    }

    /**
     * Acts only when the model is non-null and its status code is 0; any other response leaves the
     * screen open. logout clears the previous per-user state before the new user's info is saved.
     * The success snackbar targets the second activity on the stack because this one finishes.
     */
    @Override
    public void loginSuccess(UserLoginModel model) {
        if (model != null) {
            if (model.status.code == 0) {
                logout();

                isLoginSucc = true;
                SnackbarUtil.showSnackbarForActivityClass(ActivityStack.getInstance().getSecondActivity().getClass().getName(), "登录成功");

                UserManager.getInstance().saveUserInfo(model, this);
                EventBus.getDefault().post(new RefreshUserInfoEvent());//登录成功时刷新用户相关页面
                EventBus.getDefault().post(new LoginEndEvent());
                RequestHelper.resumeRequests();

                // A newFlag of 1 posts a RegisterEvent carrying mRegisterType and is tracked as a
                // registration. Any other value is tracked as a login.
                if (model.data.newFlag == 1) {
                    //新用户
                    EventBus.getDefault().post(new RegisterEvent(mRegisterType));
                    StatisticsTracker.getInstance().trackRegister();
                } else {
                    StatisticsTracker.getInstance().trackLogin();
                }
                finish();
            }
        }
    }

    /**
     * Resets per-user state kept on the device: the new-user-task flag, the saved hobby state and
     * MainActivity's cached account info. It then calls clearNonLocalBooks on the application.
     */
    public void logout() {

        PreferenceHelper.getInstance().putBoolean("finished_new_user_task", false);
        PreferenceHelper.getInstance().remove(Constant.HOBBY_STATE_KEY);
        MainActivity.sAcountInfoResult = null;
        ReaderApplication.getInstance().clearNonLocalBooks();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI, which needs it to deliver its sign-in callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing unless a user is logged in; this covers both the back key and the
        // iv_back icon.
        if (UserManager.getInstance().isLoggedIn()) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the caller did not set the extra.
        mRegisterType = getIntent().getIntExtra("registerType", 0);
        // On the channel that MainActivity.isHuaWeiChannel detects, UnitPay is initialised with
        // the fixed array {4}. Further down, the same check shows the iv_huawei_login button with
        // route 6; elsewhere that button is GONE.
        if (MainActivity.isHuaWeiChannel(mContext)) {
            UnitPay.init(this, new int[]{4});
        }

        // The switch link appears only if quick login is possible when the screen opens. The click
        // checks again before calling quickLogin.
        if (LifecycleTracker.from(this).canQuickLogin()) {
            tv_change_quick_login.setVisibility(View.VISIBLE);
        }
        ViewClickHelper.setOnClick(tv_change_quick_login, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (LifecycleTracker.from(LoginActivity.this).canQuickLogin()) {
                    LifecycleTracker.from(LoginActivity.this).quickLogin();
                }
            }
        });

        if (MainActivity.isHuaWeiChannel(mContext)) {
            mVLoginHuaWei.setVisibility(View.VISIBLE);
            ViewClickHelper.setOnClick(mVLoginHuaWei, o -> {
                if (checkAgreementStatus()) {
                    return;
                }
                new LifecycleTracker(this).login(6);
            });
        } else {
            mVLoginHuaWei.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the latest popup built by loginOther so onDestroy can dismiss it. Each call replaces
     * it with a new window.
     */
    public PopupWindow mOtherLoginWaysWindow;

    /**
     * Builds and shows a full-screen popup of further routes, after the agreement check. The route
     * 6 entry is made visible only on that channel, and the device-login entry is hidden when
     * local data exists, the reverse of the back-icon rule in configViews. Tapping the popup's
     * root view dismisses it.
     */
    private void loginOther() {
        if (checkAgreementStatus()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View contentView = inflater.inflate(R.layout.popupwindow_login_other, null, false);
        View weiboView = contentView.findViewById(R.id.iv_weibo_login);
        View deviceView = contentView.findViewById(R.id.iv_device_login);
        View huaweiView = contentView.findViewById(R.id.iv_huawei_login);
        if (MainActivity.isHuaWeiChannel(mContext)) {
            huaweiView.setVisibility(View.VISIBLE);
        }

        if (ReaderApplication.getInstance().hasLocalData()) {
            deviceView.setVisibility(View.GONE);
        }
        ViewClickHelper.setOnClick(weiboView, o -> {
            new LifecycleTracker(this).login(3);
        });
        ViewClickHelper.setOnClick(deviceView, o -> LoginNoUiActivity.startActivity(mContext, true));

        ViewClickHelper.setOnClick(huaweiView, o -> {
            new LifecycleTracker(this).login(6);
        });

        mOtherLoginWaysWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        ViewClickHelper.setOnClick(contentView, o -> mOtherLoginWaysWindow.dismiss());
        mOtherLoginWaysWindow.setOutsideTouchable(true);
        mOtherLoginWaysWindow.setTouchable(true);
        mOtherLoginWaysWindow.setFocusable(true);
        mOtherLoginWaysWindow.setClippingEnabled(false);
        mOtherLoginWaysWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_44)));
        mOtherLoginWaysWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Anchored at the bottom and raised by the navigation bar height. For example, the offset
        // is 126px with a 126px bar and 0 without one.
        int diff = ScreenUtil.hasNavigationBar(this) ? ScreenUtil.getNavigationBarHeight(this) : 0;
        mOtherLoginWaysWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, diff);

    }

    @Override
    public void onDestroy() {
        // Detaches the presenter, stops the countdown and closes a popup still on screen.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (timer != null) {
            timer.cancel();
        }

        if (mOtherLoginWaysWindow != null && mOtherLoginWaysWindow.isShowing()) {
            mOtherLoginWaysWindow.dismiss();
        }
    }

    /**
     * Closes the screen when a LoginEndEvent arrives, unless it is already finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetLoginEndEvent(LoginEndEvent event) {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onResume() {
        // Logs a page event with the fixed code "300002" each time the screen returns to the
        // foreground.
        super.onResume();
        //set page code
        StatisticsReporter.getInstance().logEvent("300002", "");
    }

    /**
     * Presenter callback when a request ends; it hides the progress dialog.
     */
    @Override
    public void complete() {
        hideDialog();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Only ApiException code 11345 gets further handling. An image-code dialog opens for the phone
     * number in the field at that moment, and confirming resends the SMS request with the entered
     * code. Other errors only hide the dialog.
     */
    @Override
    public void showError(Exception e) {
        hideDialog();
        if (e instanceof ApiException && ((ApiException) e).getCode() == 11345) {
            String phoneNum = et_user_name.getText().toString().trim();
            DialogUtils.showImageCodeDialog(this, phoneNum, new ImageCodeClickListener() {
                @Override
                public void cancel() {
                }

                @Override
                public void onConfirm(String verify_code) {
                    mPresenter.getSmsCode(phoneNum, verify_code, 2);
                }
            });
        }
    }

    /**
     * Locks the get-code button and starts the countdown; the timer's finish callback unlocks it.
     */
    @Override
    public void showSmsCode(BaseBean data) {
        tv_get_code.setEnabled(false);
        timer.start();
    }

    /**
     * Defaults operateType to 0, which is LOGIN_REGISTER and opens account mode.
     */
    public static void startActivity(Context sender, int registerType) {
        startActivity(sender, registerType, 0);
    }

    /**
     * When the sender is the application object, the screen starts in a new task, as a
     * non-activity context requires, with no quick-login attempt or transition. Otherwise, an
     * RxAppCompatActivity whose tracker can quick-login skips this screen entirely. Failing that,
     * the screen opens, and activity senders get the push-in animation that finish reverses.
     */
    public static void startActivity(Context sender, int registerType, int operateType) {
        if (sender instanceof ReaderApplication) {
            Intent intent = new Intent(sender, LoginActivity.class);
            intent.putExtra("login", operateType);
            intent.putExtra("registerType", registerType);
            sender.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            if (sender instanceof RxAppCompatActivity) {
                LifecycleTracker tracker = LifecycleTracker.from((RxAppCompatActivity) sender);
                if (tracker.canQuickLogin()) {
                    tracker.quickLogin();
                    return;
                }
            }
            Intent intent = new Intent(sender, LoginActivity.class);
            intent.putExtra("registerType", registerType);
            intent.putExtra("login", operateType);
            sender.startActivity(intent);
            if (sender instanceof Activity) {
                ((Activity) sender).overridePendingTransition(R.anim.activity_push_y_in, R.anim.no_anim);
            }
        }

    }
}

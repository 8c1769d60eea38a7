package com.ixneren.reader.ui.activity;

import android.os.Handler;
import android.os.Looper;

import app.util.PreferenceHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseFullScreenActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CommonConfigData;
import com.ixneren.reader.model.DynamicMenuConfig;
import com.ixneren.reader.model.SplashRecommend;
import com.ixneren.reader.ui.contract.SplashContract;
import com.ixneren.reader.ui.dialog.SplashUserAgreementReminderDialog;
import com.ixneren.reader.ui.presenter.SplashPresenter;

import javax.inject.Inject;

/**
 * 启动页：首次启动先同意用户协议，之后首次选择阅读偏好（PreferenceSelectionActivity），否则进入主页。
 * Loads the dynamic menu config (the home screen's activity tab) and the splash recommend config
 * while it shows.
 */
public class SplashActivity extends BaseFullScreenActivity implements SplashContract.View {

    /** How long the splash shows before an agreed user moves on. */
    public static final long SPLASH_DELAY = 1000;

    @Inject
    public SplashPresenter mPresenter;

    public SplashRecommend mSplashRecommend;
    public Handler mHandler = new Handler(Looper.getMainLooper());
    public boolean mLeft;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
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
        mPresenter.attachView(this);
        mPresenter.loadDynamicMenuConfig();
        mPresenter.loadRecommendConfig();
    }

    @Override
    public void configViews() {
        super.configViews();
        setSwipeBackEnable(false);
        if (hasAgreed()) {
            mHandler.postDelayed(this::goToPreferenceActivity, SPLASH_DELAY);
        } else {
            // 首次启动：用户协议
            new SplashUserAgreementReminderDialog().openDialog(this);
        }
    }

    /**
     * The agreement dialogs store the consent under the config's agreement version, or under a
     * fixed key when no config is loaded.
     */
    public boolean hasAgreed() {
        CommonConfigData config = MainActivity.sCommonConfigData;
        if (config != null && config.data != null && config.data.agreement != null
                && PreferenceHelper.getInstance().getBoolean("isAgree" + config.data.agreement.version, false)) {
            return true;
        }
        return PreferenceHelper.getInstance().getBoolean("isAgree20190620", false);
    }

    /**
     * Called once the user has agreed: the interest choice on the first run, the home screen
     * afterwards.
     */
    public void goToPreferenceActivity() {
        if (mLeft || isFinishing()) {
            return;
        }
        mLeft = true;
        if (!PreferenceHelper.getInstance().getBoolean("has_user_book_category", false)) {
            PreferenceSelectionActivity.start(this);
        } else {
            MainActivity.startActivity(this);
        }
        finish();
    }

    @Override
    public void loadDynamicMenuConfigResult(DynamicMenuConfig data) {
        ReaderApplication.dynamicMenuConfig = data;
    }

    @Override
    public void loadRecommendConfigResult(SplashRecommend data) {
        mSplashRecommend = data;
    }

    @Override
    public void showError(Exception e) {
    }

    @Override
    public void complete() {
    }

    @Override
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}

package app.config;

import android.app.Activity;

import app.util.RxUtils;
import app.util.SnackbarUtil;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.model.SnsLoginModel;
import com.ixneren.reader.model.UserLoginModel;
import com.ixneren.reader.observer.BaseObserver;
import com.ixneren.reader.support.SnsLoginSuccessEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import javax.inject.Inject;

/**
 * Third-party sign-in for the login screen: login(type) with 1 QQ, 2 WeChat, 3 Weibo (through
 * Umeng), 6 Huawei, 10 the mgauth one-key login; canQuickLogin/quickLogin for the carrier one-key
 * login. A platform that grants sign-in leads to postSnsLogin and a SnsLoginSuccessEvent, which
 * ReaderApplication turns into a logged-in user. The sign-in services are stand-ins here that
 * refuse, so these logins end in "登录失败"; phone and password login go through LoginPresenter.
 */
public class LifecycleTracker {

    @Inject
    public BookApi bookApi;
    public Activity activity;

    public LifecycleTracker(Activity activity) {
        this.activity = activity;
        ReaderApplication.getInstance().getAppComponent().inject(this);
    }

    public static LifecycleTracker from(Activity activity) {
        return new LifecycleTracker(activity);
    }

    public static LifecycleTracker get(Activity activity) {
        return new LifecycleTracker(activity);
    }

    /**
     * Called as the home screen starts. No sign-in session is kept apart from the one the app
     * stores, so there is nothing to resume.
     */
    public void start() {
    }

    /**
     * Called as the home screen goes away, the counterpart of start: nothing is held to release.
     */
    public void stop() {
    }

    public void login(final int type) {
        SHARE_MEDIA platform;
        switch (type) {
            case 1:
                platform = SHARE_MEDIA.QQ;
                break;
            case 2:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case 3:
                platform = SHARE_MEDIA.SINA;
                break;
            default:
                // Huawei (6) and mgauth (10) sign-in have no SDK in this build.
                onLoginFailed();
                return;
        }
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                SnsLoginModel model = new SnsLoginModel();
                model.sns_type = type;
                model.open_id = data.get("uid");
                model.open_token = data.get("accessToken");
                model.nick_name = data.get("name");
                model.avatar = data.get("iconurl");
                model.gender = data.get("gender");
                snsLogin(model);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                onLoginFailed();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    private void snsLogin(SnsLoginModel model) {
        RxUtils.subscribe(bookApi.postSnsLogin(model), new BaseObserver<UserLoginModel>() {
            @Override
            public void onNext(UserLoginModel result) {
                EventBus.getDefault().post(new SnsLoginSuccessEvent(result));
            }

            @Override
            public void onError(Throwable e) {
                onLoginFailed();
            }
        });
    }

    /**
     * The carrier one-key login SDK is not part of this build, so the number can never be
     * fetched and the option stays hidden.
     */
    public boolean canQuickLogin() {
        return false;
    }

    public void quickLogin() {
        onLoginFailed();
    }

    private void onLoginFailed() {
        SnackbarUtil.showSnackbarOnCurrentActivity("登录失败");
    }
}

package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.util.PreferenceHelper;
import app.util.RxUtils;
import app.util.SnackbarUtil;
import app.util.ViewClickHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.base.BaseContract;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.TeenagerModeSetting;
import com.ixneren.reader.model.UserTeenagerData;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.TeenagerModeChangedEvent;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Teenager mode settings: a password of the user's choice turns the mode on, the same password
 * turns it off again, and it can be changed (old and new password). The account's mode is kept
 * by the server; a switch is posted as TeenagerModeChangedEvent, on which the home screen is
 * built again in the new mode.
 */
public class TeenageModeActivity extends BaseActivity implements BaseContract.BaseView {

    @Inject
    public BookApi bookApi;
    public TextView tv_teenager_status;
    public EditText et_teenager_pswd;
    public EditText et_teenager_new_pswd;
    public Button btn_teenager_mode;
    public TextView tv_change_pswd;
    /** the account's mode as the server last answered it */
    public boolean isTeenagerMode;
    /** true while the form changes the password */
    public boolean isChangePwd;

    public static void start(Context context) {
        Intent intent = new Intent(context, TeenageModeActivity.class);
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
        return R.layout.activity_teenage_mode;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText(R.string.screen_teenage_mode_activity);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        tv_teenager_status = (TextView) findViewById(R.id.tv_teenager_status);
        et_teenager_pswd = (EditText) findViewById(R.id.et_teenager_pswd);
        et_teenager_new_pswd = (EditText) findViewById(R.id.et_teenager_new_pswd);
        btn_teenager_mode = (Button) findViewById(R.id.btn_teenager_mode);
        tv_change_pswd = (TextView) findViewById(R.id.tv_change_pswd);
        showMode(MainActivity.getTeenagerMode());

        ViewClickHelper.setOnClick(tv_change_pswd, o -> {
            isChangePwd = true;
            showMode(isTeenagerMode);
        });
        ViewClickHelper.setOnClick(btn_teenager_mode, o -> commit());

        RxUtils.subscribe(bookApi.getTeenagerMode(), new SampleProgressObserver<UserTeenagerData>(this) {
            @Override
            public void onNext(UserTeenagerData data) {
                if (data.data != null) {
                    showMode(data.data.statusX != 0);
                }
            }
        });
    }

    public void showMode(boolean on) {
        isTeenagerMode = on;
        tv_teenager_status.setText(on ? "青少年模式已开启" : "青少年模式未开启");
        et_teenager_pswd.setText("");
        et_teenager_new_pswd.setText("");
        et_teenager_pswd.setHint(isChangePwd ? "请输入原密码" : on ? "请输入密码" : "请设置密码");
        et_teenager_new_pswd.setVisibility(isChangePwd ? View.VISIBLE : View.GONE);
        tv_change_pswd.setVisibility(on && !isChangePwd ? View.VISIBLE : View.GONE);
        btn_teenager_mode.setText(isChangePwd ? "确认修改" : on ? "关闭青少年模式" : "开启青少年模式");
    }

    private void commit() {
        String pswd = et_teenager_pswd.getText().toString().trim();
        String newPswd = et_teenager_new_pswd.getText().toString().trim();
        if (TextUtils.isEmpty(pswd) || (isChangePwd && TextUtils.isEmpty(newPswd))) {
            SnackbarUtil.showSnackbarForActivityClass(TAG, "请输入密码");
            return;
        }
        showDialog();
        if (isChangePwd) {
            Map<String, Object> map = new HashMap<>();
            map.put("oldPassword", pswd);
            map.put("newPassword", newPswd);
            RxUtils.subscribe(bookApi.changeTeenagerModePwd(map), new SampleProgressObserver<BaseBean>(this) {
                @Override
                public void onNext(BaseBean data) {
                    SnackbarUtil.showToast("密码已修改");
                    EventBus.getDefault().post(new TeenagerModeChangedEvent(true));
                    finish();
                }
            });
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("status", isTeenagerMode ? 0 : 1);
        map.put("password", pswd);
        // turning the mode off needs the password it was turned on with
        io.reactivex.Observable<TeenagerModeSetting> request = isTeenagerMode
                ? bookApi.checkTeenagerModePwd(pswd).flatMap(checked -> bookApi.setTeenagerMode(map))
                : bookApi.setTeenagerMode(map);
        boolean on = !isTeenagerMode;
        RxUtils.subscribe(request, new SampleProgressObserver<TeenagerModeSetting>(this) {
            @Override
            public void onNext(TeenagerModeSetting data) {
                // kept as MainActivity keeps the mode it reads from the server
                MainActivity.sIsTeenagerModeBeforeChanged = MainActivity.getTeenagerMode();
                MainActivity.sIsTeenagerMode = on;
                PreferenceHelper.getInstance().put("TEENAGERMODE", on);
                EventBus.getDefault().post(new TeenagerModeChangedEvent());
                finish();
            }
        });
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
}

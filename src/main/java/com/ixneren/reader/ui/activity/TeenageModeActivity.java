package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.TeenagerModeSetting;
import com.ixneren.reader.model.UserTeenagerData;
import com.ixneren.reader.observer.SampleProgressObserver;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import app.util.PreferenceHelper;
import app.util.RxUtils;
import app.util.SnackbarUtil;
import app.util.ViewClickHelper;

/**
 * Teenager mode settings: whether it is on (getTeenagerMode), and turning it on with a password
 * or off with that password (setTeenagerMode).
 */
public class TeenageModeActivity extends BaseActivity {

    @Inject
    public BookApi bookApi;
    public boolean mOn;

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
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        ViewClickHelper.setOnClick(findViewById(R.id.tv_teenager_switch), v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("status", mOn ? 0 : 1);
            map.put("password", ((EditText) findViewById(R.id.et_teenager_pwd)).getText().toString());
            RxUtils.subscribe(bookApi.setTeenagerMode(map), new SampleProgressObserver<TeenagerModeSetting>() {
                @Override
                public void onNext(TeenagerModeSetting data) {
                    // kept as the home screen keeps the mode it reads
                    MainActivity.sIsTeenagerMode = !mOn;
                    PreferenceHelper.getInstance().put("TEENAGERMODE", MainActivity.sIsTeenagerMode);
                    ((EditText) findViewById(R.id.et_teenager_pwd)).setText("");
                    show(!mOn);
                }

                @Override
                public void onError(ApiException e) {
                    SnackbarUtil.showToast(e.getDisplayMessage());
                }
            });
        });
        RxUtils.subscribe(bookApi.getTeenagerMode(), new SampleProgressObserver<UserTeenagerData>() {
            @Override
            public void onNext(UserTeenagerData data) {
                show(data.data.statusX != 0);
            }
        });
    }

    public void show(boolean on) {
        mOn = on;
        ((TextView) findViewById(R.id.tv_content_title)).setText(on ? R.string.teenager_mode_on : R.string.teenager_mode_off);
        ((TextView) findViewById(R.id.tv_teenager_switch)).setText(on ? R.string.teenager_mode_close : R.string.teenager_mode_open);
    }
}

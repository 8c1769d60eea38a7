package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import app.util.ViewClickHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;

/**
 * Settings: the row of the auto-subscribe list (AutoSubscribeListActivity, whose empty view
 * closes this screen again).
 */
public class SettingActivity extends BaseActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText(R.string.screen_setting_activity);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        ViewClickHelper.setOnClick(findViewById(R.id.tv_setting_auto_subscribe), o -> AutoSubscribeListActivity.startActivity(mContext));
    }
}

package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;

import app.util.ViewClickHelper;

/**
 * Settings: the entry to the auto-subscribed books (AutoSubscribeListActivity, which closes this
 * screen from its empty view).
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
        return R.layout.activity_content_screen;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        ((TextView) findViewById(R.id.tv_content_title)).setText(R.string.screen_setting_activity);
        TextView autoSubscribe = new TextView(mContext);
        autoSubscribe.setPadding(0, 24, 0, 24);
        autoSubscribe.setText(R.string.setting_auto_subscribe);
        ViewClickHelper.setOnClick(autoSubscribe, v -> AutoSubscribeListActivity.startActivity(mContext));
        ((LinearLayout) findViewById(R.id.ll_content_rows)).addView(autoSubscribe);
    }
}

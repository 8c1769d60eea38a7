package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;

/**
 * Sign-in details.
 * Plain form: the screen shows its title and the extras its Intent carries.
 */
public class SignDetailsActivity extends BaseActivity {

    public static void startSignActivity(Context context, Object from) {
        Intent intent = new Intent(context, SignDetailsActivity.class);
        intent.putExtra("from", String.valueOf(from));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startSignFillCheckActivity(Context context, Object fillCheckId, Object cardId) {
        Intent intent = new Intent(context, SignDetailsActivity.class);
        intent.putExtra("fillCheckId", String.valueOf(fillCheckId));
        intent.putExtra("cardId", String.valueOf(cardId));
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
        return R.layout.activity_plain_screen;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        StringBuilder info = new StringBuilder(getString(R.string.screen_sign_details_activity));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                info.append('\n').append(key).append(": ").append(extras.get(key));
            }
        }
        ((TextView) findViewById(R.id.tv_screen_info)).setText(info);    }
}

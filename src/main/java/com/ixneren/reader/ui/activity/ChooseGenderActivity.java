package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.util.PreferenceHelper;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.utils.Constant;

/**
 * 选择性别：男生 1、女生 2，存为 USER_GENDER（主页据此不再询问）。showMode 为 true 时由主页首次弹出。
 */
public class ChooseGenderActivity extends BaseActivity {
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    public static boolean showMode;

    public static void setShowMode(boolean mode) {
        showMode = mode;
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ChooseGenderActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_gender;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        findViewById(R.id.tv_gender_male).setOnClickListener(v -> choose(GENDER_MALE));
        findViewById(R.id.tv_gender_female).setOnClickListener(v -> choose(GENDER_FEMALE));
        findViewById(R.id.tv_gender_skip).setVisibility(showMode ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_gender_skip).setOnClickListener(v -> finish());
    }

    public void choose(int gender) {
        PreferenceHelper.getInstance().putInt(Constant.USER_GENDER, gender);
        showMode = false;
        finish();
    }
}

package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 首次启动选完偏好后的登录：以游客身份（设备）登录，登录结束后 ReaderApplication 打开主页并关闭偏好选择页。
 */
public class PreLoginActivity extends LoginNoUiActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, PreLoginActivity.class);
        intent.putExtra(EXTRA_SHOW_LOADING, true);
        context.startActivity(intent);
    }
}

/*
 * Shows an app-update prompt built from an UpdateInfoResult and an APK path passed in the intent.
 * The HTML instruction text is displayed, the update button opens the package installer on the
 * path, and cancel closes the prompt. When is_force is "1", the cancel button is hidden and every
 * key press is consumed, so neither cancel nor back closes the prompt.
 */
package com.ixneren.reader.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.util.ViewClickHelper;
import app.report.EventCollector;

import com.ixneren.reader.R;
import com.ixneren.reader.model.UpdateInfoResult;

import java.io.File;

/**
 * 版本更新弹窗
 */
public class OverallDialogActivity extends Activity {
    public TextView tv_updateContent;
    public TextView tv_updateCancel;
    public TextView tv_update;
    public UpdateInfoResult mUpdateInfoResult;

    /**
     * Must run after setContentView and after mUpdateInfoResult is read, since it looks up views
     * and checks the force flag.
     */
    private void init() {
        tv_updateContent = (TextView) findViewById(R.id.tv_updateContent);
        tv_updateCancel = (TextView) findViewById(R.id.tv_updateCancel);
        tv_update = (TextView) findViewById(R.id.tv_update);
        //强制更新时隐藏取消按钮
        if (mUpdateInfoResult != null && "1".equals(mUpdateInfoResult.is_force)) {
            tv_updateCancel.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCreate(Bundle saveInstanceState) {
        // Requested before super.onCreate and setContentView, while window features can still be
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_overalldialog);
        mUpdateInfoResult = (UpdateInfoResult) getIntent().getParcelableExtra("UpdateInfo");
        final String path = getIntent().getStringExtra("UpdatePath");
        init();

        tv_updateContent.setText(Html.fromHtml(mUpdateInfoResult.instruction));

        ViewClickHelper.setClick(tv_update, view -> {
            // With no path, the button does nothing.
            if (!TextUtils.isEmpty(path)) {
                installUpdate(path);
            }
        });
        ViewClickHelper.setClick(tv_updateCancel, view -> finish());
    }

    /**
     * 安装更新
     *
     * @param path APK下载路径
     */
    private void installUpdate(String path) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        if (Build.VERSION.SDK_INT >= 24) {
            Uri contentUri = FileProvider.getUriForFile(this, "com.ixneren.reader.k17updateprovider", new File(path));
            // 授予目录临时共享权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ("1".equals(mUpdateInfoResult.is_force)) {
            return true; //强制更新的时候键盘事件都设为无效
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventCollector.trackPageView(this);
    }
}

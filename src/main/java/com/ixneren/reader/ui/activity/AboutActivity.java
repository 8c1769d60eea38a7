/*
 * Shows the app's about screen: the version label, web-view links to the user agreement and
 * privacy policy, an app-rating entry, and a row that offers to dial the service number. Tapping
 * the avatar five times shows channel and build details in a snackbar, and then the count starts
 * over. The rating row is hidden when rating is not enabled for this app.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import app.util.ChannelUtil;
import app.util.DialogUtils;
import app.util.RewardHelper;
import app.util.SnackbarUtil;
import app.util.UrlConstants;
import app.util.ViewClickUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Locale;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.iv_17k_face)
    public ImageView iv_17k_face;
    @Bind(R.id.tv_app_version)
    public TextView tv_app_version;

    /**
     * Counts avatar taps since the last reveal. It returns to 0 once it reaches 5.
     */
    public int clickNum;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void configViews() {
        final View pactTv = findViewById(R.id.tv_app_agreement);
        ViewClickUtils.setClickListener(pactTv, o -> WebViewActivity.startActivity(AboutActivity.this, "https://h5.novel-app.example/inc/agreement/users.html"));

        final View privacyPolicy = findViewById(R.id.tv_app_privacy_policy);
        ViewClickUtils.setClickListener(privacyPolicy, o -> WebViewActivity.startActivity(this, UrlConstants.PRIVACY_POLICY_URL));

        final View scoreLayout = findViewById(R.id.tv_app_score);
        ViewClickUtils.setClickListener(scoreLayout, o -> RewardHelper.openAppScore(this));


        final View callLayout = findViewById(R.id.rl_app_connection);
        ViewClickUtils.setClickListener(callLayout, o -> showCallDialog());

        // The click listener is set before this check, but a gone view cannot be tapped, so the
        // entry simply disappears.
        if (!RewardHelper.isScoreEnabled(this)) {
            scoreLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initDatas() {
        // 连续点击5次头像显示渠道和构建信息
        iv_17k_face.setOnClickListener(v -> {
            clickNum++;
            // Only the value 5 triggers the reveal. Taps 1 to 4 only count up; tap 5 shows the
            // snackbar and resets, so tap 10 shows it again.
            if (clickNum == 5) {
                String name = ChannelUtil.getChannelName(AboutActivity.this);
                int channelId = ChannelUtil.getChannelId(AboutActivity.this);
                String cps  = ChannelUtil.getChannelValue(AboutActivity.this, "CPS");
                // The build time comes from a string resource, so it is fixed when the app is
                // built.
                String buildTime = mContext.getResources().getString(R.string.about_build_time);

                SnackbarUtil.showSnackbarForActivityClass(TAG, "chnl = " + channelId + "\n" +
                        " name = " + name + "\n" +
                        " cps = " + cps + "\n" +
                        buildTime);
                clickNum = 0;
            }

            // The tap is reported to the analytics auto-tracker on every tap, not only on the
            // fifth.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Formats the version name, read from the application instance, into the label using the
        // device locale.
        tv_app_version.setText(String.format(Locale.getDefault(), "版本：%s", ReaderApplication.getInstance().getVersionName()));
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("关于");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    private void showCallDialog() {
        // In the confirm dialog, the cancel button only records the click for analytics. The call
        // button opens the dialer and also records the click.
        DialogUtils.showConfirmDialog(this, "呼叫 " + getString(R.string.ixneren_number) + " 吗?", "", "取消", (dialog1, which) -> SensorsDataAutoTrackHelper.trackDialog(dialog1, which), "呼叫", (dialog12, which) -> {
            // ACTION_DIAL fills in the number without placing the call, so the user still confirms
            // in the dialer.
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + getString(R.string.ixneren_number)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackDialog(dialog12, which);
        });
    }
}

/*
 * Static screen explaining how to request a reset of the youth-mode password by email. It builds
 * the text with the email address colored in the theme red and shows it in one text view.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.Bind;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;

@Deprecated
public class AppealActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AppealActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.tv_appeal_tips)
    public TextView tv_appeal_tips;

    @Override
    public int getLayoutId() {
        return R.layout.act_appeal;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void configViews() {

    }

    @Override
    public void initDatas() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("若您需要重置青少年模式的密码，请您发送邮件至");
        // Records where the address starts so the span covers only the address.
        int start = ssb.length();
        ssb.append("appeal@support.example");
        // INCLUSIVE_EXCLUSIVE means text inserted at the start of the address would take the
        // color. Text appended after it, like the rest of the instructions, stays uncolored.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_red)), start, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append("，主题命名为【你的用户id+青少年模式密码重置】。\n" +
                "\n" +
                "1、邮件中请您上传本人手持身份证和写有：仅用于示例阅读密码重置“纸张的照片，要求本人、身份证和纸张在同一照片中，且字迹清晰可辨。\n" +
                "\n" +
                "2、其次，请在邮件中提供联系方式，以便接收申诉结果");

        tv_appeal_tips.setText(ssb);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("人工申诉");
    }


}

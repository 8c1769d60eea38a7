/*
 * Turns a gift type passed in the intent into a next step. Type 1 opens the new-user book
 * recommendations and closes. Types 2 and 3 show a gift message dialog, and any other type shows
 * nothing. In type 2, the confirm button also posts ChangeTabEvent(2), and a cancel button is
 * added; type 3 offers only an acknowledgement.
 */
package com.ixneren.reader.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import app.ui.dialog.CommonDialog;

import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.support.ChangeTabEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 新手礼包
 */
@Deprecated
public class OverallGiftDialogActivity extends BaseActivity {

    public static final String REGISTER_TYPE = "registerType";
    public int mType;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, OverallGiftDialogActivity.class);
        intent.putExtra(REGISTER_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void configViews() {
        // mType is read from the intent in initDatas and is 0 when the extra is absent.
        if (mType == 1) {
            NewUserRecommendBooksActivity.startActivity(mContext);
            finish();
        } else if (mType == 2 || mType == 3) {
            // Type 2's confirm leads to the bookstore tab, so its label says so; type 3's label
            // only acknowledges.
            String title = mType == 2 ? "去书城转转" : "我知道了";
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(mContext);
            builder.setMessage("\n恭喜你获得新手礼包\n\n" +
                    "24小时内全站好书免费看\n");


            builder.setConfirmButton(title, (dialog, which) -> {
                dialog.dismiss();

                finish();
                if (mType == 2) {
                    EventBus.getDefault().post(new ChangeTabEvent(2));

                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            });
            if (mType == 2) {
                builder.setCancelButton("等下再去", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                });

            }
            Dialog dialog = builder.create();
            dialog.show();
            // The activity closes on any dismissal of the dialog, not only through its buttons.
            dialog.setOnDismissListener(dialog1 -> finish());
        }
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_overallgiftdialog;
    }

    @Override
    public void initDatas() {
        mType = getIntent().getIntExtra(REGISTER_TYPE, 0);

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}

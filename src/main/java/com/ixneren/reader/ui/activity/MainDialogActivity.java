package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;

import app.ui.dialog.CommonDialog;
import app.util.PreferenceHelper;
import app.util.RxUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.DialogConfigData;
import com.ixneren.reader.model.base.DialogConfig;
import com.ixneren.reader.observer.SampleProgressObserver;

import javax.inject.Inject;

/**
 * 主页弹窗：取弹窗配置，找到当前位置（pos）的那一条，每条只弹一次（记在 "dialog" + pos 下），按钮打开它的目标。
 * Nothing to show finishes the screen at once.
 */
public class MainDialogActivity extends BaseActivity {
    public static final String EXTRA_POSITION = "position";

    @Inject
    public BookApi bookApi;

    public CommonDialog mDialog;

    public static void startActivity(Context context, int position) {
        Intent intent = new Intent(context, MainDialogActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_null;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        final String pos = String.valueOf(getIntent().getIntExtra(EXTRA_POSITION, 0));
        RxUtils.subscribe(bookApi.getDialogConfig(""), new SampleProgressObserver<DialogConfigData>() {
            @Override
            public void onNext(DialogConfigData data) {
                DialogConfig config = null;
                if (data != null && data.data != null) {
                    for (DialogConfig c : data.data) {
                        if (pos.equals(c.pos)) {
                            config = c;
                            break;
                        }
                    }
                }
                if (config == null || PreferenceHelper.getInstance().getInt("dialog" + pos, config.priceRuleId - 1) == config.priceRuleId) {
                    finish();
                    return;
                }
                show(config, pos);
            }

            @Override
            public void onError(ApiException e) {
                finish();
            }
        });
    }

    public void show(final DialogConfig config, String pos) {
        PreferenceHelper.getInstance().putInt("dialog" + pos, config.priceRuleId);
        mDialog = new CommonDialog.CommonDialogBuilder(this)
                .setTitle(config.promotionTitle)
                .setMessage(config.promotionDesc)
                .setCancelButton("残忍拒绝", (dialog, which) -> dialog.dismiss())
                .setConfirmButton(config.promotionButton, (dialog, which) -> {
                    dialog.dismiss();
                    TypeParse.parseTarget(mContext, config.promotionTarget);
                })
                .create();
        mDialog.setOnDismissListener(dialog -> finish());
        mDialog.show();
    }
}

package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.NewUserSignResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.view.ContentRows;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.util.RxUtils;
import app.util.SnackbarUtil;

/**
 * New-user sign-in: the seven days' awards (getNewUserSign); today's award is taken with a tap
 * (getNewUserSignAwardData, its day as the type), which signs the user in for the day.
 */
public class SignDetailNewUserActivity extends BaseActivity {

    @Inject
    public BookApi bookApi;

    public static void statActivity(Context context) {
        Intent intent = new Intent(context, SignDetailNewUserActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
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
        ((TextView) findViewById(R.id.tv_content_title)).setText(R.string.screen_sign_detail_new_user_activity);
        load();
    }

    public void load() {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", "1");
        RxUtils.subscribe(bookApi.getNewUserSign(map), new SampleProgressObserver<NewUserSignResult>() {
            @Override
            public void onNext(NewUserSignResult data) {
                List<NewUserSignResult.DataBean.AwardStrBean> awards = data.data.award_str;
                LinearLayout rows = (LinearLayout) findViewById(R.id.ll_content_rows);
                rows.removeAllViews();
                int signed = 0;
                for (int i = 0; i < awards.size(); i++) {
                    NewUserSignResult.DataBean.AwardStrBean award = awards.get(i);
                    if (award.statusX == 2) signed++;
                    String day = String.valueOf(i + 1);
                    ContentRows.add(rows, getString(R.string.new_user_sign_row, award.title, award.intro,
                            getString(award.statusX == 2 ? R.string.new_user_sign_taken : award.statusX == 1 ? R.string.new_user_sign_take : R.string.new_user_sign_later)),
                            award.statusX == 1 ? v -> take(day) : null);
                }
                ((TextView) findViewById(R.id.tv_content_text)).setText(getString(R.string.new_user_sign_days, signed));
            }
        });
    }

    public void take(String day) {
        RxUtils.subscribe(bookApi.getNewUserSignAwardData("1", day), new SampleProgressObserver<BaseBean>() {
            @Override
            public void onNext(BaseBean data) {
                load();
            }

            @Override
            public void onError(ApiException e) {
                SnackbarUtil.showToast(e.getDisplayMessage());
            }
        });
    }
}

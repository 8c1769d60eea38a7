package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import app.core.common.util.UserManager;
import app.util.RxUtils;
import app.util.SnackbarUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.UploadAvatarResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.RefreshUserInfoEvent;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Editing the user's profile: the nickname, saved with postSetUserInfo. An empty nickname is
 * refused before it is sent; once saved, the account is loaded again and
 * shown (RefreshUserInfoEvent).
 */
public class EditUserInfoActivity extends BaseActivity {

    @Inject
    public BookApi mBookApi;

    public EditText mNickname;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_edit_user_info;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText(R.string.screen_edit_user_info_activity);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void configViews() {
        mNickname = findViewById(R.id.et_nickname);
        mNickname.setText(MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data != null
                ? MainActivity.sAcountInfoResult.data.nickname : UserManager.getInstance().getNickname());
        findViewById(R.id.tv_save).setOnClickListener(v -> saveNickname(mNickname.getText().toString().trim()));
    }

    public void saveNickname(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            SnackbarUtil.showToast(getString(R.string.edit_user_nickname_empty));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("access_token", ReaderApplication.getInstance().getToken());
        map.put("nickname", nickname);
        RxUtils.subscribe(mBookApi.postSetUserInfo(map), new SampleProgressObserver<UploadAvatarResult>() {
            @Override
            public void onNext(UploadAvatarResult result) {
                SnackbarUtil.showToast(getString(R.string.edit_user_saved));
                // true: the Me tab shows the account again once it is loaded
                EventBus.getDefault().post(new RefreshUserInfoEvent(true));
                finish();
            }

            @Override
            public void onError(ApiException e) {
                SnackbarUtil.showToast(e.getDisplayMessage());
            }
        });
    }
}

package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import app.core.common.util.UserManager;
import app.util.ImagePicker;
import app.util.RxUtils;
import app.util.SnackbarUtil;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.exception.ApiException;
import com.ixneren.reader.model.UploadAvatarResult;
import com.ixneren.reader.observer.SampleProgressObserver;
import com.ixneren.reader.support.RefreshUserInfoEvent;
import com.yuyh.easyadapter.glide.GlideCircleTransform;
import com.zhihu.matisse.Matisse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Editing the user's profile: the avatar, an image picked with ImagePicker and uploaded with
 * postSetUserAvatar, and the nickname, saved with postSetUserInfo. An empty nickname is refused
 * before it is sent. After either, the account is loaded again and shown (RefreshUserInfoEvent).
 */
public class EditUserInfoActivity extends BaseActivity {

    @Inject
    public BookApi mBookApi;

    public static final int REQUEST_AVATAR = 1;

    public EditText mNickname;
    public ImageView mAvatar;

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
        mAvatar = findViewById(R.id.iv_user_avatar);
        showAvatar(MainActivity.sAcountInfoResult != null && MainActivity.sAcountInfoResult.data != null
                ? MainActivity.sAcountInfoResult.data.avatarUrl : UserManager.getInstance().getAvatarUrl());
        findViewById(R.id.tv_change_avatar).setOnClickListener(v -> ImagePicker.openImagePicker(this, REQUEST_AVATAR, 1));
    }

    private void showAvatar(String url) {
        Glide.with(mContext).load(url).placeholder(R.drawable.profile_default_small_avator)
                .transform(new GlideCircleTransform(mContext)).into(mAvatar);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AVATAR && resultCode == RESULT_OK) {
            List<Uri> picked = Matisse.obtainResult(data);
            if (!picked.isEmpty()) uploadAvatar(picked.get(0));
        }
    }

    /** Reads the picked image and uploads it as the avatar. */
    public void uploadAvatar(Uri image) {
        String type = getContentResolver().getType(image);
        Map<String, String> map = new HashMap<>();
        map.put("access_token", ReaderApplication.getInstance().getToken());
        Observable<UploadAvatarResult> upload = Observable.fromCallable(() -> {
            try (InputStream in = getContentResolver().openInputStream(image)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                return out.toByteArray();
            }
        }).flatMap(bytes -> mBookApi.postSetUserAvatar(map, MultipartBody.Part.createFormData("avatar", "avatar",
                RequestBody.create(MediaType.parse(type == null ? "image/*" : type), bytes))));
        RxUtils.subscribe(upload, new SampleProgressObserver<UploadAvatarResult>() {
            @Override
            public void onNext(UploadAvatarResult result) {
                if (result.data != null) showAvatar(result.data.url);
                SnackbarUtil.showToast(getString(R.string.edit_user_saved));
                EventBus.getDefault().post(new RefreshUserInfoEvent(true));
            }

            @Override
            public void onError(ApiException e) {
                SnackbarUtil.showToast(e.getDisplayMessage());
            }
        });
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

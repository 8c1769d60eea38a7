package app.core.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixneren.reader.model.UserLoginModel;

import app.util.PreferenceHelper;

/**
 * The signed-in account. A login response is kept whole, as JSON, under "SP_USER" and its access
 * token under "token", the keys that ReaderApplication's getToken() and logout() use; a user
 * counts as logged in while a token is stored.
 */
public class UserManager {
    private static final String KEY_USER = "SP_USER";
    private static final String KEY_TOKEN = "token";
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void saveLogin(UserLoginModel model, Context context) {
        if (model == null) {
            return;
        }
        PreferenceHelper.getInstance().putString(KEY_USER, new Gson().toJson(model));
        PreferenceHelper.getInstance().putString(KEY_TOKEN, model.accessToken == null ? "" : model.accessToken);
    }

    public void saveLoginModel(UserLoginModel model, Context context) {
        saveLogin(model, context);
    }

    public void saveUserInfo(UserLoginModel model, Context context) {
        saveLogin(model, context);
    }

    public void clear() {
        PreferenceHelper.getInstance().putString(KEY_USER, "");
        PreferenceHelper.getInstance().putString(KEY_TOKEN, "");
    }

    public String getToken() {
        String token = PreferenceHelper.getInstance().getString(KEY_TOKEN);
        return token == null ? "" : token;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public boolean isEntryAllowed() {
        return isLogin();
    }

    /** 1 while logged in, 0 otherwise. */
    public int getLoginState() {
        return isLogin() ? 1 : 0;
    }

    public UserLoginModel getLoginModel() {
        if (!isLogin()) {
            return null;
        }
        String json = PreferenceHelper.getInstance().getString(KEY_USER);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserLoginModel.class);
    }

    public UserLoginModel getLoginUser() {
        return getLoginModel();
    }

    public int getUserId() {
        UserLoginModel model = getLoginModel();
        return model == null || model.data == null ? 0 : model.data.id;
    }

    public int getUid() {
        return getUserId();
    }

    public String getNickname() {
        UserLoginModel model = getLoginModel();
        return model == null || model.data == null || model.data.userInfo == null ? "" : model.data.userInfo.nickname;
    }

    public String getAvatarUrl() {
        UserLoginModel model = getLoginModel();
        return model == null || model.data == null || model.data.userInfo == null ? "" : model.data.userInfo.avatarUrl;
    }

    public String getCpsSource() {
        return userString("cpsSource");
    }

    public String getCpsOpid() {
        return userString("cpsOpid");
    }

    private String userString(String name) {
        JsonElement value = userField(name);
        return value == null ? "" : value.getAsString();
    }

    /** A field of the stored response's "data" object, or null when logged out or absent. */
    private JsonElement userField(String name) {
        if (!isLogin()) {
            return null;
        }
        String json = PreferenceHelper.getInstance().getString(KEY_USER);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JsonElement data = new JsonParser().parse(json).getAsJsonObject().get("data");
        if (data == null || !data.isJsonObject()) {
            return null;
        }
        JsonElement value = ((JsonObject) data).get(name);
        return value == null || value.isJsonNull() ? null : value;
    }
}

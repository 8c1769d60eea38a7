package screens;

import android.content.Context;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.module.BookApiModule;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.core.common.util.UserManager;
import app.util.PreferenceHelper;

/** Logs a reader in as the login screen does: through BookApi, the account kept by UserManager. */
public final class Accounts {
    private Accounts() {
    }

    /** Logs the account in against the running API stand-in; the API client it used is returned. */
    public static BookApi logIn(String mobile, String password) {
        PreferenceHelper.init(RuntimeEnvironment.getApplication(), "test_preference", Context.MODE_PRIVATE);
        BookApi api = new BookApi(new BookApiModule().provideOkHttpClient());
        Map<String, String> account = new HashMap<>();
        account.put("loginName", mobile);
        account.put("password", password);
        UserManager.getInstance().saveUserInfo(api.getUserLogin(account).blockingFirst(), RuntimeEnvironment.getApplication());
        return api;
    }
}

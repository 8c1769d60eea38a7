package app.core.common.util.url;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.core.common.util.UserManager;
import app.util.ChannelUtil;
import app.util2.DeviceInfo;

/**
 * The app's own web pages learn who asks through their query: every page gets the channel and the
 * device; a signed-in user's pages also the user id and token.
 */
public class ChannelUrlHelper {
    private static final ChannelUrlHelper INSTANCE = new ChannelUrlHelper();

    public static ChannelUrlHelper getInstance() {
        return INSTANCE;
    }

    /** The user's page when signed in, else the guest's. */
    public String buildUrl(String url, Context context) {
        return UserManager.getInstance().getUserId() > 0 ? getUserUrl(url, context) : getGuestUrl(url, context);
    }

    public String getGuestUrl(String url, Context context) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("channel", ChannelUtil.getChannel(context))
                .appendQueryParameter("deviceId", DeviceInfo.getUuid())
                .build().toString();
    }

    public String getUserUrl(String url, Context context) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(getGuestUrl(url, context)).buildUpon()
                .appendQueryParameter("uid", String.valueOf(UserManager.getInstance().getUserId()))
                .appendQueryParameter("access_token", UserManager.getInstance().getToken())
                .build().toString();
    }
}

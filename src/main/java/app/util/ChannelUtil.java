package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The install's distribution channel, from the manifest's application meta-data: "CHANNEL"
 * (name), "CHANNEL_ID", "MERCHANT" and any other named value such as "CPS".
 */
public class ChannelUtil {
    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? new Bundle() : info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    /** The meta-data value under name as text, or "". */
    public static String getChannelValue(Context context, String name) {
        Object value = metaData(context).get(name);
        return value == null ? "" : String.valueOf(value);
    }

    public static String getChannel(Context context) {
        return getChannelValue(context, "CHANNEL");
    }

    public static String getChannelName(Context context) {
        return getChannel(context);
    }

    public static int getChannelId(Context context) {
        return metaData(context).getInt("CHANNEL_ID", 0);
    }

    public static String getMerchant(Context context) {
        return getChannelValue(context, "MERCHANT");
    }
}

package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Rating the app in an app store. */
public class RewardHelper {
    private static Intent marketIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }

    /** Some installed app store can show this app. */
    public static boolean isScoreEnabled(Context context) {
        return marketIntent(context).resolveActivity(context.getPackageManager()) != null;
    }

    public static void openAppScore(Activity activity) {
        if (isScoreEnabled(activity)) {
            activity.startActivity(marketIntent(activity));
        }
    }
}

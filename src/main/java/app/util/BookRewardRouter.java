package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import com.ixneren.reader.ui.activity.GiftDetailActivity;
import com.ixneren.reader.ui.dialog.reward.RewardBookDialog;

import app.core.AppContext;

/**
 * Opens the reward sheet of a book (RewardBookDialog, on the given tab, with or without the
 * dream tab) and the gift detail screen.
 */
public class BookRewardRouter {

    public static void open(Context context, String bookId, int defaultItem, boolean showDreamTab) {
        RewardBookDialog.newInstance(bookId, defaultItem, showDreamTab)
                .show(((FragmentActivity) context).getSupportFragmentManager(), "RewardBookDialog");
    }

    public static void open(Context context, String bookId, int defaultItem) {
        open(context, bookId, defaultItem, false);
    }

    public static void openReward(Context context, String bookId) {
        open(context, bookId, 0, false);
    }

    public static void reward(Context context, String bookId) {
        open(context, bookId, 0, false);
    }

    public static void showRewardDialog(Context context, String bookId) {
        open(context, bookId, 0, false);
    }

    public static void showRewardDialog(Context context, String bookId, int defaultItem, boolean showDreamTab) {
        open(context, bookId, defaultItem, showDreamTab);
    }

    public static void showRewardPopWindow(Context context, String bookId, int defaultItem, boolean showDreamTab) {
        open(context, bookId, defaultItem, showDreamTab);
    }

    public static void openGiftDetail(Context context, String giftId) {
        GiftDetailActivity.start(context, giftId);
    }

    public static boolean isWeiboInstalled() {
        try {
            AppContext.getAppContext().getPackageManager().getPackageInfo("com.sina.weibo", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

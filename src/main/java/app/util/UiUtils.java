package app.util;

import app.ui.dialog.CommonDialog;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.support.RefreshBookshelfEvent;
import com.ixneren.reader.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;

import test.greenDAO.bean.BookShelf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;

import app.util2.Md5Util;
import app.util2.PreferenceUtils;

/** Small UI helpers: which screen is on top, colours, scroll offsets, the captcha address. */
public class UiUtils {

    /** The captcha image for key, from the app's API (its base address is the reader.api.baseUrl setting). */
    public static String buildCaptchaUrl(String key) {
        return System.getProperty("reader.api.baseUrl", "https://api.reader.example") + "/captcha?key=" + key;
    }

    /** The top screen is of that class (its full or simple name). */
    public static boolean isActivityOnTop(Context context, String className) {
        Activity top = ActivityStack.getInstance().getTopActivity();
        return top != null && (top.getClass().getName().equals(className) || top.getClass().getSimpleName().equals(className));
    }

    public static boolean isTopActivity(Context context, String className) {
        return isActivityOnTop(context, className);
    }

    public static boolean isActivityTop(Context context, String className) {
        return isActivityOnTop(context, className);
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getFileMd5(File file) {
        return Md5Util.md5OfFile(file);
    }

    public static void clearClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    public static int getScrollOffset(RecyclerView recyclerView) {
        return recyclerView.computeVerticalScrollOffset();
    }

    /** Colours the view's background (keeping a shape's corners) with "#RRGGBB"; a bad colour leaves it. */
    public static void setViewColorFromHex(Context context, View view, String hex) {
        int color;
        try {
            color = Color.parseColor(hex);
        } catch (IllegalArgumentException e) {
            return;
        }
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }

    /** Auto-renewal is offered when the account's "isRenew" setting is on. */
    public static boolean isAutoRenewEnabled() {
        return PreferenceUtils.getBoolean(PreferenceUtils.IS_RENEW);
    }

    /** Views can be measured and centred in onMeasure from Android 5 on. */
    public static boolean isAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Where playTime lies between start and end, as 0 to 1. */
    public static float computeFraction(long playTime, long start, long end) {
        if (playTime <= start) {
            return 0f;
        }
        if (playTime >= end) {
            return 1f;
        }
        return (float) (playTime - start) / (end - start);
    }

    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (Math.max(0, Math.min(255, alpha)) << 24);
    }

    /**
     * Asks whether to remove a book from the shelf. A local book leaves the local shelf; another
     * is removed from the user's shelf on the server by the home screen, which then drops its row
     * and its cached chapters and refreshes the shelf.
     */
    public static void showDeleteBookDialog(Context context, final BookShelf book) {
        new CommonDialog.CommonDialogBuilder(context)
                .setTitle("书架")
                .setMessage("确定从书架删除《" + book.getBookname() + "》吗？")
                .setCancelButton("取消", (dialog, which) -> dialog.dismiss())
                .setConfirmButton("删除", (dialog, which) -> {
                    dialog.dismiss();
                    if (!book.getIsLocalBook() && context instanceof MainActivity) {
                        ((MainActivity) context).mPresenter.deleteBookshelf(String.valueOf(book.getBookid()), true);
                        return;
                    }
                    ReaderApplication.getInstance().getDaoSession().getBookShelfDao().delete(book);
                    EventBus.getDefault().post(new RefreshBookshelfEvent("fresh"));
                })
                .create()
                .show();
    }

    /**
     * The shelf menu of a book: pin it to the top of the shelf (or unpin it), through the home
     * screen's presenter, or remove it.
     */
    public static void showManageBookDialog(Context context, final BookShelf book) {
        final boolean pinned = book.getSet_top_time() != null && book.getSet_top_time() > 0;
        new AlertDialog.Builder(context)
                .setTitle("《" + book.getBookname() + "》")
                .setItems(new String[]{pinned ? "取消置顶" : "置顶", "删除"}, (dialog, which) -> {
                    dialog.dismiss();
                    if (which == 1) {
                        showDeleteBookDialog(context, book);
                    } else if (context instanceof MainActivity) {
                        String bookId = String.valueOf(book.getBookid());
                        if (pinned) {
                            ((MainActivity) context).mPresenter.deleteZhidingBook(bookId);
                        } else {
                            ((MainActivity) context).mPresenter.createZhidingBook(bookId);
                        }
                    }
                })
                .show();
    }
}

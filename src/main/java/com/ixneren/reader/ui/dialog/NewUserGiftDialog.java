package com.ixneren.reader.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import app.util.PreferenceHelper;

/**
 * The new-user gift notice. type 0 is shown before login and uses the image MainActivity
 * downloaded to NEW_USER_GIFT_IMG_NO_LOGIN; other types use NEW_USER_GIFT_IMG_NO_LOGIN_LOGINIMG.
 */
public class NewUserGiftDialog {
    private static NewUserGiftDialog instance;

    public AlertDialog mDialog;

    public static synchronized NewUserGiftDialog getInstance() {
        if (instance == null) {
            instance = new NewUserGiftDialog();
        }
        return instance;
    }

    public void openDialog(Activity activity, int type) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String key = type == 0 ? "NEW_USER_GIFT_IMG_NO_LOGIN" : "NEW_USER_GIFT_IMG_NO_LOGIN_LOGINIMG";
        String path = PreferenceHelper.getInstance().getString(key, "");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("新人礼包").setPositiveButton("领取", null);
        if (path != null && !path.isEmpty()) {
            ImageView image = new ImageView(activity);
            image.setImageBitmap(BitmapFactory.decodeFile(path));
            builder.setView(image);
        }
        mDialog = builder.create();
        mDialog.show();
    }
}

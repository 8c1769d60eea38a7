/*
 * Shows a reward dialog once REWARD_MONEY reaches 100000, offering to open HornStep1Activity or to
 * cancel, and returns whether it was shown.
 */
package com.ixneren.reader.ui.dialog;

import android.app.Activity;
import android.app.Dialog;

import app.util.SnackbarUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.HornStep1Activity;

public class RewardDialog {
    public static int REWARD_MONEY;
    public static String TAG;

    public static boolean showRewardHornDialog(final Activity activity) {
        // Below the threshold nothing is shown and false is returned, e.g. for 99999.
        if (REWARD_MONEY < 100000) {
            return false;
        }
        TAG = activity.getClass().getName();
        final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_reward_horn);
        dialog.findViewById(R.id.dialog_benefit_cancel_tv).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.dialog_benefit_get_tv).setOnClickListener(v -> {
            HornStep1Activity.startActivity(activity, null);
            dialog.dismiss();
        });
        dialog.show();

        // The snackbar appears only when sDefaultColorIndex is 0. Setting it to -1 afterwards
        // stops the snackbar on later calls until something resets it.
        if (com.ixneren.reader.utils.Constant.sDefaultColorIndex == 0) {
            SnackbarUtil.showSnackbarForActivityClass(TAG, "赠送代金券在30分钟内发放到账户中");
        }

        com.ixneren.reader.utils.Constant.sDefaultColorIndex = -1;
        return true;
    }

}

package com.ixneren.reader.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.ixneren.reader.base.rxlife.RxAppCompatActivity;

/**
 * The dialog that ends a payment. type 1 recharge, 2 VIP, 3 reward, 9 red packet succeeded;
 * 4 recharge, 5 VIP, 6 reward, 8 horn, 10 red packet, 0 other were not paid. payType is the
 * order's own type and tag the screen that paid. The payment is over: the paying screen's loading
 * dialog closes.
 */
public class OtherPayDialog {
    private static OtherPayDialog instance;

    public AlertDialog mDialog;
    public int mType;

    public static synchronized OtherPayDialog getInstance() {
        if (instance == null) {
            instance = new OtherPayDialog();
        }
        return instance;
    }

    public void showDialog(Activity activity, int type, int payType, String tag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (activity instanceof RxAppCompatActivity) {
            ((RxAppCompatActivity) activity).hideDialog();
        }
        mType = type;
        mDialog = new AlertDialog.Builder(activity)
                .setTitle(getTitle(type))
                .setMessage(isPaid(type) ? "支付成功" : "未支付")
                .setPositiveButton("确定", null)
                .create();
        mDialog.show();
    }

    public static boolean isPaid(int type) {
        return type == 1 || type == 2 || type == 3 || type == 9;
    }

    private static String getTitle(int type) {
        switch (type) {
            case 1:
            case 4:
                return "充值";
            case 2:
            case 5:
                return "开通会员";
            case 3:
            case 6:
                return "打赏";
            case 8:
                return "喇叭";
            case 9:
            case 10:
                return "红包";
            default:
                return "支付";
        }
    }
}

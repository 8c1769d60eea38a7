/*
 * Stand-in for the UnitPay billing SDK (com.freedom.pay, served by no registry). Billing is not
 * rebuilt: every payment answers "not paid". The answer goes back the way a pay SDK's result
 * reaches the app: a message (what 1, arg1 the order type, obj the result map with resultStatus
 * "6001", cancelled) to the paying activity's getHandler(), which RxAppCompatActivity turns into
 * a failed OrderFinishedEvent.
 */
package com.freedom.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public class UnitPay {
    private static UnitPay instance;

    public static synchronized UnitPay getInstance() {
        if (instance == null) {
            instance = new UnitPay();
        }
        return instance;
    }

    /** The pay channels offered; with billing not rebuilt there is nothing to set up. */
    public static void init(Context context, int[] payTypes) {
    }

    public void pay(Activity activity, Object order, int payType, int orderType) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "not paid");
        Handler handler = null;
        try {
            handler = (Handler) activity.getClass().getMethod("getHandler").invoke(activity);
        } catch (Exception ignored) {
            // an activity without a handler gets no answer
        }
        if (handler != null) {
            Message msg = handler.obtainMessage(1, orderType, 0, result);
            handler.sendMessage(msg);
        }
    }

    public void onExit(Activity activity) {
    }
}

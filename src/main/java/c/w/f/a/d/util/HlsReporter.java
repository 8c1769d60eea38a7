package c.w.f.a.d.util;

import com.cyvenor.data.aphone.core.constants.KeysContants;

import java.util.Map;

/** Completes the params of the HLS download events: every key of the event is present, "" when not given. */
public class HlsReporter {
    public static void handleDlrs(Map<String, String> params) {
        for (KeysContants.Dlrs key : KeysContants.Dlrs.values()) {
            if (params.get(key.getValue()) == null) params.put(key.getValue(), "");
        }
    }

    public static void handleDlproc(Map<String, String> params) {
        for (KeysContants.Dlproc key : KeysContants.Dlproc.values()) {
            if (params.get(key.getValue()) == null) params.put(key.getValue(), "");
        }
    }
}

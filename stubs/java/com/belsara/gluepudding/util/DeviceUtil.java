/*
 * Stand-in for the ad SDK's device helper (the ad SDK is not served). The app reads no phone
 * identities: IMEI and IMSI come back empty, as on a device that withholds them.
 */
package com.belsara.gluepudding.util;

import android.content.Context;

public class DeviceUtil {

    public static String getDeviceIMEI(Context context) {
        return "";
    }

    public static String getDeviceIMSI(Context context) {
        return "";
    }
}

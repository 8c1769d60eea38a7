package common.app.base.util;

import app.util2.DeviceInfo;

/** The device's open id as the start/exit events send it (odid). */
public class OdidHolder {
    private static final OdidHolder INSTANCE = new OdidHolder();

    public static OdidHolder getInstance() {
        return INSTANCE;
    }

    public String getOdid() {
        return DeviceInfo.getOaid();
    }
}

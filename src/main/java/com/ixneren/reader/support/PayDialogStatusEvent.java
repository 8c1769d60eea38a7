package com.ixneren.reader.support;

/**
 * Show the pay dialog of the named screen with a pay type.
 */
public class PayDialogStatusEvent {
    public String activityName;
    public int payType;
    public int type;

    public PayDialogStatusEvent(String activityName, int payType, int type) {
        this.activityName = activityName;
        this.payType = payType;
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

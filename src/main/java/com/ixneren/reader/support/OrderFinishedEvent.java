package com.ixneren.reader.support;

/**
 * An order of the screen whose TAG is given finished: payResult 0 paid, -1 failed.
 */
public class OrderFinishedEvent {
    public String TAG;
    public int payType;
    public int payResult;

    public OrderFinishedEvent(String TAG, int payType, int payResult) {
        this.TAG = TAG;
        this.payType = payType;
        this.payResult = payResult;
    }
}

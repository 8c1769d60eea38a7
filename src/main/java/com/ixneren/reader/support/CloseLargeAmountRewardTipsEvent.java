package com.ixneren.reader.support;

/**
 * Close the large-amount reward notice.
 */
public class CloseLargeAmountRewardTipsEvent {
    public CloseLargeAmountRewardTipsEvent() {
    }
}

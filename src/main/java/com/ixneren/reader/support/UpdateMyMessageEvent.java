package com.ixneren.reader.support;

/**
 * The unread message count changed by unreadMsgNum.
 */
public class UpdateMyMessageEvent {
    public int unreadMsgNum;

    public UpdateMyMessageEvent() {
    }

    public UpdateMyMessageEvent(int unreadMsgNum) {
        this.unreadMsgNum = unreadMsgNum;
    }
}

package com.ixneren.reader.support;

/**
 * A message is to be deleted.
 */
public class DeleteMsgEvent {
    public String msgId;

    public DeleteMsgEvent(String msgId) {
        this.msgId = msgId;
    }
}

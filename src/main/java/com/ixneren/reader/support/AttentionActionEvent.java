package com.ixneren.reader.support;

/**
 * Follow or collect from a follow list: type "list" collects the thread of a group, others follow the id.
 */
public class AttentionActionEvent {
    public String type;
    public long id;
    public long groupId;
    public long threadId;
    public int state;
    public int position;

    public AttentionActionEvent(String type, long id, long groupId, long threadId, int state, int position) {
        this.type = type;
        this.id = id;
        this.groupId = groupId;
        this.threadId = threadId;
        this.state = state;
        this.position = position;
    }
}

package com.ixneren.reader.support;

/**
 * A post in a list is to be deleted: its position, id, group and the adapter's hashCode.
 */
public class DeletePostEvent {
    public int position;
    public long id;
    public long groupId;
    public int hashCode;

    public DeletePostEvent(int position, long id, long groupId, int hashCode) {
        this.position = position;
        this.id = id;
        this.groupId = groupId;
        this.hashCode = hashCode;
    }
}

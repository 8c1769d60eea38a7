package com.ixneren.reader.support;

/**
 * Show (type 1) or hide (type 0) the loading dialog of the screen with this hash code.
 */
public class ShowDialogEvent {
    public int hashCode;
    public int type;

    public ShowDialogEvent(int hashCode, int type) {
        this.hashCode = hashCode;
        this.type = type;
    }
}

package com.ixneren.reader.support;

/**
 * The new-user task was finished.
 */
public class FinishedNewUserTaskEvent {
    public FinishedNewUserTaskEvent() {
    }
}

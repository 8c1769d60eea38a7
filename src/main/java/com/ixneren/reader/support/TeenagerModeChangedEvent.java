package com.ixneren.reader.support;

/**
 * Teenager mode was switched; isChangePwd when only its password was changed.
 */
public class TeenagerModeChangedEvent {
    public boolean isChangePwd;

    public TeenagerModeChangedEvent() {
    }

    public TeenagerModeChangedEvent(boolean isChangePwd) {
        this.isChangePwd = isChangePwd;
    }
}

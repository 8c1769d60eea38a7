package com.ixneren.reader.support;

/**
 * A registration of the given type finished.
 */
public class RegisterEvent {
    public int registerType;

    public RegisterEvent(int registerType) {
        this.registerType = registerType;
    }
}

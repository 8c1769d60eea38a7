package com.rallerel.imgo.global;

/**
 * The user's age mode, reported with PVs (its ordinal) and plays.
 */
public class AgeDataModel {
    public enum AgeMode { OFF, ON }

    private static final AgeDataModel INSTANCE = new AgeDataModel();
    private volatile AgeMode mode = AgeMode.OFF;

    public static AgeDataModel getInstance() {
        return INSTANCE;
    }

    public AgeMode getAgeMode() {
        return mode;
    }

    public void setAgeMode(AgeMode mode) {
        this.mode = mode;
    }

    public boolean isAgeModeOff() {
        return mode == AgeMode.OFF;
    }
}

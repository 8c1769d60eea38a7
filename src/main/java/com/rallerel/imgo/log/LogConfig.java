package com.rallerel.imgo.log;

import app.log.ByteCodec;

/**
 * Settings of the local log files: on/off, how many files, their size and age limits. Stored and
 * sent as 15 bytes (enabled byte, files short, size int, age long), the body of a command-12
 * record.
 */
public class LogConfig {
    public static final byte LOG_TYPE = 12;
    public static final int SIZE = 1 + 2 + 4 + 8;

    public boolean enabled = true;
    public int maxFiles = 3;
    public long maxSize = 1048576L;
    public long maxAgeDays = 30L;

    public static LogConfig parse(byte[] data, int length) {
        if (data == null || length < SIZE) return null;
        LogConfig config = new LogConfig();
        config.enabled = data[0] != 0;
        config.maxFiles = ByteCodec.readShort(data, 1);
        config.maxSize = ByteCodec.readInt(data, 3);
        config.maxAgeDays = ByteCodec.readLong(data, 7);
        return config;
    }

    public byte[] toBytes() {
        byte[] b = new byte[SIZE];
        b[0] = (byte) (enabled ? 1 : 0);
        ByteCodec.writeShort(b, (short) maxFiles, 1);
        ByteCodec.writeInt(b, (int) maxSize, 3);
        ByteCodec.writeLong(b, maxAgeDays, 7);
        return b;
    }

    public boolean isValid() {
        return maxFiles > 0 && maxSize > 0 && maxAgeDays > 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getMaxFiles() {
        return maxFiles;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public long getMaxAgeDays() {
        return maxAgeDays;
    }

    public byte getLogType() {
        return LOG_TYPE;
    }

    public byte[] getLogData() {
        return toBytes();
    }
}

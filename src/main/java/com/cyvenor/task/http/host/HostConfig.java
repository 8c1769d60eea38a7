package com.cyvenor.task.http.host;

import com.cyvenor.json.JsonInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The host switching settings that app.dradalio.DradaLioPolicy follows: the switches, the timeouts
 * (seconds) and, per host, its main host and its backup hosts.
 */
public class HostConfig implements JsonInterface {
    public int chemestatus;
    public int masterStatus;
    public int retryStatus;
    public int mainHostTimeout;
    public int backupHostTimeout;
    public int retryInterval;
    public List<Entry> retryHosts = new ArrayList<>();

    public static class Entry implements JsonInterface {
        /** scheme://host */
        public String host;
        public String master;
        public List<String> backup = new ArrayList<>();
    }
}

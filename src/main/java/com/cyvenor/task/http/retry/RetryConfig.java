package com.cyvenor.task.http.retry;

import com.cyvenor.json.JsonInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The retry settings that app.retry.RetryPolicy follows: the switch, the timeouts and interval
 * (seconds), paths never retried ("host/path") and, per host, its backup hosts and their schemes.
 */
public class RetryConfig implements JsonInterface {
    public int retryStatus;
    public int mainHostTimeout;
    public int backupHostTimeout;
    public int retryInterval;
    public List<String> specialPath = new ArrayList<>();
    public List<Entry> retryHosts = new ArrayList<>();

    public static class Entry implements JsonInterface {
        public String host;
        public List<String> backup = new ArrayList<>();
        public List<String> scheme = new ArrayList<>();
    }
}

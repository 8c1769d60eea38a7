package app.retry;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.task.async.RequestBuilder;

import com.cyvenor.task.http.retry.RetryConfig;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;

/**
 * Base policy driven by the global RetryConfig. POST requests never get an entry, so they keep
 * default timeouts and rewriteUrl returns null for them.
 */
public class RetryPolicy implements RetryStrategy {
    public static final int DEFAULT_INTERVAL_MS = 2500;
    public static final int DEFAULT_MAX_RETRIES = 3;
    public static final float DEFAULT_BACKOFF = 1f;

    @Nullable
    public static volatile RetryConfig config;
    public RetryListener listener = null;
    public int retryCount;
    public int initialInterval;
    public int interval;
    public int backupTimeout;
    public int maxRetries;
    public final float backoffFactor;

    public final Map<String, RetryConfig.Entry> entryCache = new Hashtable<>();

    public RetryPolicy() {
        this(0, 0, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF);
    }

    /**
     * The first argument becomes the per-attempt timeout (interval). The second becomes
     * backupTimeout.
     */
    public RetryPolicy(int initialTimeoutMs, int interval, int maxNumRetries, float backoffMultiplier) {
        this.interval = initialTimeoutMs;
        this.backupTimeout = interval;
        this.maxRetries = maxNumRetries;
        this.backoffFactor = backoffMultiplier;
        // Kept so reset can undo the backoff growth.
        initialInterval = this.interval;
    }

    public static void setConfig(@Nullable RetryConfig config) {
        RetryPolicy.config = config;
    }

    @Nullable
    public RetryConfig getConfig() {
        RetryConfig current = config;
        // retryStatus 0 disables all config-driven values.
        if (current == null
                || current.retryStatus == 0) {
            return null;
        }
        return current;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setBackupTimeout(int BUP) {
        this.backupTimeout = BUP;
    }

    public void setInterval(int interval) {
        this.interval = interval;
        this.initialInterval = this.interval;
    }

    @Override
    public int getTimeout(String urlString, String method) {
        if (interval != 0) return interval;  // set explicitly
        RetryConfig config = getConfig();
        if (config == null) {
            return RequestBuilder.defaultTimeout;
        } else {
            if (null == findRetryEntry(urlString, method)) {
                return RequestBuilder.defaultTimeout;
            }
            else if ( retryCount == 0 ) {
                if ( config.mainHostTimeout > 0 ) {
                    return config.mainHostTimeout*1000;
                }
                else {
                    return RequestBuilder.defaultTimeout;
                }
            }
            else if ( config.backupHostTimeout > 0 ) {
                return config.backupHostTimeout*1000;
            }
            else {
                return RequestBuilder.defaultTimeout;
            }
        }
    }

    @Override
    public int getBackupTimeout(String urlString, String method) {
        // Past this point backupTimeout is 0, so each fallback returns 0.
        if (backupTimeout != 0) return backupTimeout;
        RetryConfig config = getConfig();
        if (config == null) {
            return backupTimeout;
        } else {
            if (null == findRetryEntry(urlString, method)) {
                return backupTimeout;
            }
            else if ( retryCount == 0 ) {
                if ( config.mainHostTimeout > 0 ) {
                    return config.mainHostTimeout*1000;
                }
                else {
                    return backupTimeout;
                }
            }
            else if ( config.backupHostTimeout > 0 ) {
                return config.backupHostTimeout*1000;
            }
            else {
                return backupTimeout;
            }
        }
    }

    @Override
    public int getRetryInterval(String urlString, String method) {
        RetryConfig config = getConfig();
        if (config == null) {
            return 0;
        } else {
            if (null == findRetryEntry(urlString, method)) {
                return 0;
            }
            else {
                // Seconds to milliseconds: 2 gives 2000.
                return config.retryInterval*1000;
            }
        }
    }

    @Override
    public RetryListener getListener() {
        return listener;
    }

    @Override
    public void setListener(RetryListener listener) {
        this.listener = listener;
    }

    @Override
    public int getRetryCount(String urlString, String method) {
        return retryCount;
    }

    @Override
    public String rewriteUrl(String urlString, String method, Exception e) throws Exception {
        String unique = null;

        retryCount++;
        // With factor 1 the interval doubles: 2000, 4000, 8000. An interval of 0 stays 0.
        interval += interval * backoffFactor;

        // Checked after incrementing, so maxRetries 3 allows exactly three rewrites.
        if (!canRetry(urlString, method)) {
            throw e;
        }
        RetryConfig.Entry targetEntry = findRetryEntry(urlString, method);

        if (targetEntry != null) {
            int currentBackupToRetry = -1;
            // The retry number picks the backup: retry 1 uses index 0. Running off the list
            // rethrows e.
            if ((currentBackupToRetry = retryCount - 1) < targetEntry.backup.size()) {
                unique = targetEntry.backup.get(currentBackupToRetry);
            }
            if (TextUtils.isEmpty(unique)) {
                throw e;
            }
            URL url = new URL(urlString);
            String host = url.getHost();
            unique = urlString.replace(host, unique);
            if (targetEntry.scheme != null && currentBackupToRetry < targetEntry.scheme.size()) {
                String newScheme = targetEntry.scheme.get(currentBackupToRetry);
                if (!TextUtils.isEmpty(newScheme)) unique = unique.replaceFirst(url.getProtocol(), newScheme);
            }
            return unique;
        }
        return null;
    }

    /**
     * Null for POST, when config is off, for listed special paths, or when no entry with backups
     * matches the host.
     */
    private RetryConfig.Entry findRetryEntry(String urlString, String method) {
        if (!shouldRetry(urlString, method)) return null;
        RetryConfig config = getConfig();
        if (config == null) return null;
        try {
            URL url = new URL(urlString);
            RetryConfig.Entry entry = null;
            String host = url.getHost();
            String path = url.getPath();

            for (String specialPath : config.specialPath) {
                // Format is a host followed by a path from the first '/': "a.com/api/x" gives
                // "a.com" and "/api/x". Items without '/' are ignored.
                int index = specialPath.indexOf('/');
                if (index == -1) continue;
                String specialHost = specialPath.substring(0, index);
                String specialSubPath = specialPath.substring(index, specialPath.length());
                // Checked before retryHosts, so an exact host-and-path match always opts out of
                // retrying.
                if (specialHost.equals(host) && specialSubPath.equals(path)) {
                    return null;
                }
            }

            entry = entryCache.get(host);
            if (entry != null) return entry;

            for (RetryConfig.Entry item : config.retryHosts) {
                if (item.host.equals(host)) {
                    // Entries with no backups are skipped, so a later entry for the same host can
                    // still match.
                    if (item.backup.isEmpty() ) continue;
                    entry = item;
                    break;
                }
            }
            if (entry != null) {
                entryCache.put(host, entry);
                return entry;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true if this policy has attempts remaining, false otherwise.
     */
    public boolean canRetry(String urlString, String method) {
        return retryCount <= maxRetries;
    }

    public boolean shouldRetry(String urlString, String method) {
        if ("POST".equalsIgnoreCase(method)) {
            return false;
        } else {
            return true;
        }
    }

    public float getBackoffFactor() {
        return backoffFactor;
    }

    /**
     * Restores interval only when one was set initially. The retry count is zeroed and entryCache
     * is kept.
     */
    public void reset() {
        if (this.initialInterval > 0) {
            this.interval = initialInterval;
        }
        this.retryCount = 0;
    }
}

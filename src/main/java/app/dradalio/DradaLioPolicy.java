package app.dradalio;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.retry.RetryPolicy;
import app.task.async.RequestBuilder;

import com.cyvenor.task.http.host.HostConfig;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Retries by swapping the request's host for backup hosts from the global HostConfig. shouldRetry
 * is overridden, so POST is not excluded here, unlike the base class.
 */
public class DradaLioPolicy extends RetryPolicy {
    public boolean mainEnabled = true, backupEnabled = true;
    /**
     * Static and keyed by bare host name, so it is shared by every instance. setConfig clears it
     * so cached entries never outlive their config. Misses are not cached, so each miss rescans
     * retryHosts.
     */
    public static Map<String, HostConfig.Entry> hostCache = new Hashtable<>();

    public DradaLioPolicy() {
        this(0, 0, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF);
    }

    public DradaLioPolicy(int initialTimeoutMs, int interval, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, interval, maxNumRetries, backoffMultiplier);
    }

    public void setMainEnabled(boolean yn) {
        mainEnabled = yn;
    }
    public void setBackupEnabled(boolean yn) {
        backupEnabled = yn;
    }
    @Nullable
    public HostConfig getCurrentConfig() {
        HostConfig current = config2;
        // chemestatus 0 turns off timeouts, intervals and entry lookup. isRetryEnabled and
        // isMasterEnabled read config2 directly and ignore it.
        if (current == null || current.chemestatus == 0) {
            return null;
        }
        return current;
    }
    @Nullable
    public static volatile HostConfig config2;
    /**
     * Publish first, then clear, so entries cached from the old config are dropped.
     */
    public static synchronized void setConfig(@Nullable HostConfig config) {
        config2 = config;
        hostCache.clear();
    }
    public static HostConfig getGlobalConfig(){
        return config2;
    }

    @Override
    public int getTimeout(String urlString, String method) {
        // A nonzero interval always wins. It grows in rewriteUrl: 2000 with backoff 1 becomes
        // 4000, then 8000.
        if (interval != 0) return interval;  // set explicitly
        HostConfig config = getCurrentConfig();
        if (config == null) {
            return RequestBuilder.defaultTimeout;
        } else {
            if (null == findEntry(urlString, false)) {
                return RequestBuilder.defaultTimeout;
            }
            else if ( retryCount == 0 ) {
                if ( config.mainHostTimeout > 0 ) {
                    // Config values are in seconds: 5 gives 5000 ms.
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
        // From here on backupTimeout is 0, so every fallback below returns 0.
        if (backupTimeout != 0) return backupTimeout;
        HostConfig config = getCurrentConfig();
        if (config == null) {
            return backupTimeout;
        } else {
            if (null == findEntry(urlString, false)) {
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
        HostConfig config = getCurrentConfig();
        if (config == null) {
            return 0;
        } else {
            if (null == findEntry(urlString, false)) {
                return 0;
            }
            else {
                return config.retryInterval*1000;
            }
        }
    }

    @Override
    public int getRetryCount(String urlString, String method) {
        return retryCount;
    }

    @Override
    public boolean shouldRetry(String urlString, String method) {
        return isRetryEnabled();
    }

    private HostConfig.Entry findEntry(String urlString, boolean exactMatch) {
        HostConfig config = getCurrentConfig();
        if (config == null) return null;
        try {
            URL url = new URL(urlString);
            HostConfig.Entry targetEntry = null, hostCacheItem = null;
            String host = url.getHost();
            hostCacheItem = hostCache.get(host);
            if ( hostCacheItem == null ) {
                // A malformed host in any entry aborts the whole scan and yields null, even if a
                // later entry would match.
                for (HostConfig.Entry hostItem : config.retryHosts) {
                    URL item= new URL(hostItem.host);
                    if (item.getHost().equals(host)) {
                        targetEntry = hostItem;
                        break;
                    }
                }
                if (targetEntry != null){
                    hostCacheItem = targetEntry;
                    synchronized (DradaLioPolicy.class) {
                        if (config == config2) hostCache.put(host, targetEntry);
                    }
                }
            }
            if (hostCacheItem != null) {
                if (exactMatch) {
                    String exactHost = url.getProtocol() + "://" + host;
                    if (exactHost.equals(hostCacheItem.host)) {
                        return hostCacheItem;
                    }
                }
                else {
                    return hostCacheItem;
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean isRetryEnabled() {
        HostConfig current = config2;
        return backupEnabled && current != null && current.retryStatus == 1;
    }

    private boolean isMasterEnabled() {
        HostConfig current = config2;
        return mainEnabled && current != null && current.masterStatus == 1;
    }

    public String getMasterUrl(final String urlString) {
        String unique = null;
        if (isMasterEnabled()) {
            HostConfig.Entry targetEntry = findEntry(urlString, true);
            if (targetEntry != null && ! TextUtils.isEmpty(targetEntry.master)) {
                try {
                    URL url = new URL(urlString);
                    String host = url.getHost();
                    unique = urlString.replaceFirst(Pattern.quote(url.getProtocol() + "://" + host), Matcher.quoteReplacement(targetEntry.master));
                    return unique;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public String rewriteUrl(String urlString, String method, Exception e) throws Exception {
        String unique = null;
        // Checked before counting, so a disabled policy consumes no attempts.
        if (! shouldRetry(urlString, method)) throw e;
        // Count and backoff advance before canRetry. With maxRetries 3, rewrites 1–3 go through
        // and the 4th rethrows.
        retryCount++;
        interval += interval * backoffFactor;
        if (!canRetry(urlString, method)) {
            throw e;
        }
        HostConfig.Entry targetEntry = findEntry(urlString, false);


        if (targetEntry != null) {
            int currentBackupToRetry = -1;
            // Attempt 1 uses backup[0] and attempt 2 uses backup[1]. Past the list's end, unique
            // stays null and e is rethrown.
            if ((currentBackupToRetry = retryCount - 1) < targetEntry.backup.size()) {
                unique = targetEntry.backup.get(currentBackupToRetry);
            }

            if (TextUtils.isEmpty(unique)) {
                throw e;
            }


            URL url = new URL(urlString);
            String host = url.getHost();
            unique = urlString.replaceFirst(Pattern.quote(url.getProtocol() + "://" + host), Matcher.quoteReplacement(unique));
            return unique;

        }
        // No entry for this host; the attempt was still counted.
        return null;
    }
}

/*
 * Holds host-replacement settings: timeouts in seconds, a mode switch, and host entries that pair
 * a host with a replacement value and a list of backup URLs. Lookups match the input against each
 * entry's host or ip, and they return nothing unless isActive holds.
 */
package image.dns;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DnsConfig {

    public int timeoutSeconds = 3;
    public int backupTimeoutSeconds = 3;
    public int retryIntervalSeconds = 1;
    public int mode;
    public List<HostEntry> hosts = new ArrayList<>();
    public boolean enabled = false;

    public static class HostEntry {
        public String host;
        public String ip;
        public List<String> backupUrls = new ArrayList<>();
    }

    public boolean isActive() {
        // Only mode 1 with at least one entry counts as active.
        return mode == 1 && hosts != null && !hosts.isEmpty();
    }

    public long getRetryDelayMillis() {
        // Seconds are multiplied as an int before widening to long, so 1 gives 1000 ms.
        return retryIntervalSeconds * 1000;
    }

    public int countHosts(String host) {
        if (isActive()) {
            List<String> backupHosts = getIpsFor(host);
            if (backupHosts != null) {
                return backupHosts.size();
            }
        }
        return 0;
    }

    @Nullable
    public List<String> getIpsFor(@Nullable String host) {
        List<String> ips = new ArrayList<>();
        if (!TextUtils.isEmpty(host) && isActive())
            for (HostEntry hostEntry : hosts) {
                // Every entry whose host or ip equals the input adds its backup URLs, so
                // duplicates can appear; the returned list is never null.
                if (hostEntry != null && (host.equals(hostEntry.host) || host.equals(hostEntry.ip))) {
                    ips.addAll(hostEntry.backupUrls);
                }
            }
        return ips;
    }

    @Nullable
    public String resolveHost(@Nullable String host) {
        if (!TextUtils.isEmpty(host) && isActive())
            for (HostEntry hostEntry : hosts) {
                if (hostEntry != null) {
                    if (host.equals(hostEntry.host)) {
                        return hostEntry.ip;
                    } else if (host.equals(hostEntry.ip)) {
                        return null;
                    }
                }
            }
        return null;
    }

}

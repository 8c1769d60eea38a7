package image.dns.interceptor;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.LruCache;

import com.cyvenor.imagelib.network.OkhttpClientForImage;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.TimeUnit;

import image.dns.DnsConfig;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 域名替换及备用地址重试拦截器
 */
public class HttpDnsInterceptor implements Interceptor {
    public DnsConfig dnsConfig;

    public static final int DEFAULT_TIMEOUT_MS = 3000;
    public static final String SCHEME_SEPARATOR = "://";
    /**
     * 3000 doubles as the "not set" marker, so any other value overrides the config for both the
     * primary and the backup client.
     */
    public int readTimeoutMs = DEFAULT_TIMEOUT_MS;
    public int connectTimeoutMs = DEFAULT_TIMEOUT_MS;

    public LruCache<String, List<String>> hostCache = new LruCache<>(50);
    public LruCache<String, String> urlCache = new LruCache<>(50);
    public LruCache<String, Integer> failureCounts = new LruCache<>(50);

    public OkHttpClient primaryClient;
    public OkHttpClient backupClient;

    @NonNull
    public static HttpDnsInterceptor getInstance() {
        return HttpDnsInterceptor.InstanceHolder.getInstance();
    }

    /**
     * 持有者模式单例
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first touched, and JVM class initialization runs this
         * only once.
         */
        public static HttpDnsInterceptor instance = new HttpDnsInterceptor();

        public static HttpDnsInterceptor getInstance() {
            return instance;
        }
    }

    public HttpDnsInterceptor() {

    }

    public void setDnsConfig(@Nullable DnsConfig dnsConfig) {
        // Assigned before the clients are built, because the timeout getters read this field.
        this.dnsConfig = dnsConfig;
        primaryClient = OkhttpClientForImage.createClientBuilder(dnsConfig != null && dnsConfig.enabled)
                .connectTimeout(getConnectTimeoutMs(), TimeUnit.MILLISECONDS)
                .readTimeout(getReadTimeoutMs(), TimeUnit.MILLISECONDS)
                .build();

        backupClient = OkhttpClientForImage.createClientBuilder(dnsConfig != null && dnsConfig.enabled)
                .connectTimeout(getBackupConnectTimeoutMs(), TimeUnit.MILLISECONDS)
                .readTimeout(getBackupReadTimeoutMs(), TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * 先查缓存，没有则从配置中取替换后的新地址并缓存
     */
    @Nullable
    public String resolveUrl(@Nullable String hostKey, @Nullable DnsConfig dnsConfig) {
        String newUrl = null;
        if (!TextUtils.isEmpty(hostKey)) {
            newUrl = urlCache.get(hostKey);
            if (!TextUtils.isEmpty(newUrl)) {
                return newUrl;
            }
            if (dnsConfig != null) {
                newUrl = dnsConfig.resolveHost(hostKey);
                // Null results are not cached, so a key with no replacement goes back to the
                // config on every request.
                if (newUrl != null) {
                    urlCache.put(hostKey, newUrl);
                }
            }
        }
        return newUrl;
    }

    public int getConnectTimeoutMs() {
        // With connectTimeoutMs left at 3000 and timeoutSeconds 5 this gives 5000; a
        // timeoutSeconds of 0 or less falls back to 3000; a connectTimeoutMs of 2000 returns 2000
        // whatever the config says.
        if (connectTimeoutMs != DEFAULT_TIMEOUT_MS) {
            return connectTimeoutMs;
        } else if (dnsConfig == null) {
            return DEFAULT_TIMEOUT_MS;
        }
        int timeoutSeconds = dnsConfig.timeoutSeconds;
        return timeoutSeconds > 0 ? timeoutSeconds * 1000 : DEFAULT_TIMEOUT_MS;
    }

    public int getReadTimeoutMs() {
        if (readTimeoutMs != DEFAULT_TIMEOUT_MS) {
            return readTimeoutMs;
        } else if (dnsConfig == null) {
            return DEFAULT_TIMEOUT_MS;
        }
        int timeoutSeconds = dnsConfig.timeoutSeconds;
        return timeoutSeconds > 0 ? timeoutSeconds * 1000 : DEFAULT_TIMEOUT_MS;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        HttpUrl httpUrl = request.url();

        // Pass-through path: any throwable, IOException included, is rethrown as a new IOException
        // that carries only its toString text.
        if (httpUrl == null || dnsConfig == null || !dnsConfig.isActive()) {
            try {
                return chain.proceed(request);
            } catch (Throwable throwable) {
                throw new IOException(throwable.toString());
            }
        }
        // Port and path are left out, so all URLs with one scheme and host share cache entries.
        String originHost = httpUrl.scheme() + SCHEME_SEPARATOR + httpUrl.host();

        List<String> backupHosts = getBackupHosts(originHost, dnsConfig);
        String newUrl = resolveUrl(originHost, dnsConfig);
        String originUrl = httpUrl.url().toString();

        Request requestNew = null;
        if (!TextUtils.isEmpty(newUrl)) {
            // The replacement must be a full URL with a scheme, or MalformedURLException, an
            // IOException, escapes intercept; only its protocol and host are used, and the
            // original path and query are kept.
            URL netURL = new URL(newUrl);
            String newHost = netURL.getHost();
            String newProtocol = netURL.getProtocol();
            HttpUrl newHttpUrl = request.url().newBuilder()
                    .scheme(newProtocol)
                    .host(newHost)
                    .build();
            requestNew = request.newBuilder()
                    .url(newHttpUrl)
                    .build();
        } else {
            requestNew = request;
        }

        Response response = null;
        IOException ioException = null;
        boolean isRequestSuccess = false;
        try {
            if (TextUtils.isEmpty(newUrl)) {
                // Without a replacement the request continues down this chain; with one it is sent
                // as a separate call through primaryClient, and it falls back to the chain only if
                // that client is null.
                response = chain.proceed(requestNew);
            } else if (primaryClient != null) {
                response = primaryClient.newCall(requestNew).execute();
            } else {
                response = chain.proceed(requestNew);
            }
            isRequestSuccess = response.isSuccessful();
        } catch (Throwable t) {
            isRequestSuccess = false;
            // The failure is held rather than thrown so the backups can still be tried.
            ioException = (t instanceof IOException) ? (IOException) t : new IOException(t.toString());
        }

        // Retries need backupClient, a failed or non-2xx first attempt, and at least one backup
        // URL.
        if (backupClient != null
                && !isRequestSuccess
                && backupHosts != null && !backupHosts.isEmpty()) {
            int backupHostCount = backupHosts.size();

            // Each request counts its own attempts from zero.
            int triedTimes = 0;

            try {
                // The first backup waits for two retry delays, this one and the one inside the
                // loop; with retryIntervalSeconds 1 and two backups, the attempts start about 2 s
                // and 3 s after the first failure, and the calling thread is blocked meanwhile.
                Thread.sleep(dnsConfig.getRetryDelayMillis());
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restoring the interrupt flag makes the loop condition false, so no backup is
                // tried and the first result stands.
                Thread.currentThread().interrupt();
            }
            while (!isRequestSuccess && triedTimes < backupHostCount && triedTimes >= 0
                    && !Thread.currentThread().isInterrupted()) {
                int newTriedTimes = triedTimes + 1;
                // Holds this URL's attempt count while the retries run, and the entry is removed
                // once they end normally.
                failureCounts.put(originUrl, newTriedTimes);
                triedTimes = newTriedTimes;
                // i steps from 0 to the count minus 1, so each backup is tried once in list order;
                // an empty entry uses up its turn without sending a request.
                int i = triedTimes - 1;
                if (i >= 0 && i < backupHostCount) {
                    String backupHost = backupHosts.get(i);
                    if (!TextUtils.isEmpty(backupHost)) {
                        URL netURL = new URL(backupHost);
                        String newHost = netURL.getHost();
                        String newProtocol = netURL.getProtocol();
                        HttpUrl newHttpUrl = request.url().newBuilder()
                                .scheme(newProtocol)
                                .host(newHost)
                                .build();
                        // Built from the original request rather than the replaced one, so each
                        // backup swaps the scheme and host of the original URL.
                        Request newRequest = request.newBuilder().url(newHttpUrl).build();

                        try {
                            Thread.sleep(dnsConfig.getRetryDelayMillis());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                            // An interrupt during this wait stops the retries before this backup
                            // is sent.
                            break;
                        }

                        if (response != null) {
                            // Closing the previous unsuccessful response releases its connection
                            // before the next attempt overwrites it.
                            response.close();
                            response = null;
                        }
                        try {
                            response = backupClient.newCall(newRequest).execute();
                            isRequestSuccess = response.isSuccessful();
                            // Clearing the earlier exception means a backup that answers, even
                            // with an error status, is returned and not masked by an earlier
                            // failure.
                            ioException = null;
                        } catch (Throwable t) {
                            isRequestSuccess = false;
                            ioException = (t instanceof IOException) ? (IOException) t : new IOException(t.toString());
                        }
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(originUrl)) {
            failureCounts.remove(originUrl);
        }
        // The last attempt that actually ran decides the outcome: its exception is thrown,
        // otherwise its response is returned, and that response may still be non-2xx.
        if (ioException != null) {
            throw ioException;
        }
        return response;
    }

    public int getBackupReadTimeoutMs() {
        // Same override rule as getReadTimeoutMs, but the fallback is backupTimeoutSeconds.
        if (readTimeoutMs != DEFAULT_TIMEOUT_MS) {
            return readTimeoutMs;
        } else if (dnsConfig == null) {
            return DEFAULT_TIMEOUT_MS;
        }
        int backupTimeoutSeconds = dnsConfig.backupTimeoutSeconds;
        return backupTimeoutSeconds > 0 ? backupTimeoutSeconds * 1000 : DEFAULT_TIMEOUT_MS;
    }

    @Nullable
    public List<String> getBackupHosts(@Nullable String host, @Nullable DnsConfig dnsConfig) {
        List<String> backupHosts = null;
        if (!TextUtils.isEmpty(host)) {
            backupHosts = hostCache.get(host);
            if (backupHosts != null) {
                return backupHosts;
            } else if (dnsConfig != null) {
                // getIpsFor returns an empty list rather than null, so even a key without backups
                // is cached and is not looked up again until it is evicted.
                backupHosts = dnsConfig.getIpsFor(host);
                if (backupHosts != null) {
                    hostCache.put(host, backupHosts);
                }
            }
        }
        return backupHosts;
    }

    public int getBackupConnectTimeoutMs() {
        if (connectTimeoutMs != DEFAULT_TIMEOUT_MS) {
            return connectTimeoutMs;
        } else if (dnsConfig == null) {
            return DEFAULT_TIMEOUT_MS;
        }
        int backupTimeoutSeconds = dnsConfig.backupTimeoutSeconds;
        return backupTimeoutSeconds > 0 ? backupTimeoutSeconds * 1000 : DEFAULT_TIMEOUT_MS;
    }

}

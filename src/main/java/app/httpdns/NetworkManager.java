/*
 * Holds the process-wide OkHttp client, its configuration and the connectivity service in static
 * fields, and builds the client from an HttpConfig. initWithConfig, or init, must run first on the
 * main thread. It sets the connectivity service and the client, and later calls are ignored.
 * initDefault rebuilds the client from a config without touching connectivity. applyConfig feeds a
 * config into a builder and records it as the current config, while separate helpers open plain
 * URL connections and set up TLS on a builder.
 */
package app.httpdns;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import app.task.async.TaskManager;

import com.cyvenor.task.http.IgnoreExpirationTrustManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkManager {
    /**
     * Stays null until initWithConfig succeeds; until then isNetworkConnected reports false.
     */
    public static ConnectivityManager connectivity;
    public static OkHttpClient client;
    public static HttpConfig config;

    /**
     * Mutable settings holder. Most setters return this for chaining, but setUserAgent and
     * setCookieJar return nothing, and the static getters only read fields of the config they are
     * given.
     */
    public static class HttpConfig {
        public ArrayList<Interceptor> interceptors = new ArrayList<>();
        public HashMap<String, String> headers = new HashMap<>();
        public HashMap<String, String> params = new HashMap<>();
        public CookieJar cookieJar;
        /**
         * Applied only to requests that don't carry a User-Agent header of their own.
         */
        public String userAgent = "okhttp/exampleapp";
        public boolean trustAllCerts = false;
        /**
         * Passed to TaskManager in applyConfig even when it is null.
         */
        public ExecutorService executor;

        public HttpConfig() {
        }

        public HttpConfig addInterceptor(Interceptor interceptor) {
            this.interceptors.add(interceptor);
            return this;
        }

        public HttpConfig setHeaders(HashMap<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public HttpConfig setParams(HashMap<String, String> params) {
            this.params = params;
            return this;
        }

        public HttpConfig setTrustAllCerts(boolean use) {
            this.trustAllCerts = use;
            return this;
        }

        public HttpConfig setExecutor(ExecutorService executor) {
            this.executor = executor;
            return this;
        }

        public void setUserAgent(String ua) {
            this.userAgent = ua;
        }

        public void setCookieJar(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
        }

        public static ExecutorService getExecutor(HttpConfig config) {
            return config.executor;
        }

        public static ArrayList getInterceptors(HttpConfig config) {
            return config.interceptors;
        }

        public static String getUserAgent(HttpConfig config) {
            return config.userAgent;
        }

        public static CookieJar getCookieJar(HttpConfig config) {
            return config.cookieJar;
        }

        public static boolean isTrustAllCerts(HttpConfig config) {
            return config.trustAllCerts;
        }
    }

    public static void init(Application app) {
        initWithConfig(app, new HttpConfig());
    }

    /**
     * Builds the client once, only when called on the main thread.
     */
    public static void initWithConfig(Application app, HttpConfig config) {
        // Calls from other threads return without building anything, and the caller isn't told
        // that no client was created.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }

        // The first successful call wins; while a client exists, a later call with another config
        // has no effect.
        if (NetworkManager.client != null) {
            return;
        }

        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (null != config)
            applyConfig(builder, config);

        NetworkManager.client = builder.build();
    }

    /**
     * Rebuilds the client, only when called on the main thread.
     */
    public static void initDefault(HttpConfig config) {
        // Unlike initWithConfig, this replaces any existing client and leaves connectivity as it
        // was.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (null != config)
            applyConfig(builder, config);

        NetworkManager.client = builder.build();
    }


    public static void applyConfig(OkHttpClient.Builder builder, final HttpConfig httpConfig) {
        // Runs on every applyConfig call, so a config with no executor still passes null to
        // TaskManager.
        TaskManager.setCustomExecutor(HttpConfig.getExecutor(httpConfig));

        // User interceptors are added in list order, ahead of the user-agent interceptor, so they
        // see each request before that header is filled in.
        if (null != HttpConfig.getInterceptors(httpConfig))
            for (Interceptor interceptor : (ArrayList<Interceptor>) HttpConfig.getInterceptors(httpConfig)) {
                builder.addInterceptor(interceptor);
            }

        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The agent is read from the config at request time, so a later setUserAgent on
                // the same config changes requests made by an already built client.
                final String userAgent = HttpConfig.getUserAgent(httpConfig);

                // A per-request User-Agent wins over the configured one, and an empty configured
                // agent adds nothing.
                if (!TextUtils.isEmpty(userAgent) && TextUtils.isEmpty(request.header("User-Agent"))) {
                    final Request.Builder newBuilder = request.newBuilder();
                    newBuilder.addHeader("User-Agent", userAgent);

                    request = newBuilder.build();
                }

                return chain.proceed(request);
            }

        });

        if (HttpConfig.getCookieJar(httpConfig) != null) {
            builder.cookieJar(HttpConfig.getCookieJar(httpConfig));
        }

        // The config is recorded before the certificate step, so getConfig returns it even if that
        // step fails and only prints the error.
        NetworkManager.config = httpConfig;
        if (HttpConfig.isTrustAllCerts(httpConfig)) {
            try {
                trustAllCertificates(builder);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        }
    }

    public static OkHttpClient getClient() {
        return NetworkManager.client;
    }

    public static HttpConfig getConfig() {
        return NetworkManager.config;
    }

    @Nullable
    public static HttpURLConnection openConnection2(@NonNull String url) {
        if (url.startsWith("http://")) return openHttpConnection(url);
        if (url.startsWith("https://")) return openHttpsConnection(url);
        return null;
    }

    @Nullable
    public static HttpURLConnection openHttpConnection(@NonNull String url) {
        try {
            // MalformedURLException is an IOException, so a bad URL also yields null;
            // openConnection does not connect yet.
            final URL u = new URL(url);
            return (HttpURLConnection) u.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    public static HttpsURLConnection openHttpsConnection(@NonNull String url) {
        try {
            final URL u = new URL(url);
            // The cast holds for https URLs, which is the only kind openConnection2 routes here.
            return (HttpsURLConnection) u.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void ignoreExpiredCertificates(OkHttpClient.Builder builder) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore initialises the factory with the platform's default trusted
        // certificates.
        factory.init((KeyStore) null);
        X509TrustManager delegate = (X509TrustManager) factory.getTrustManagers()[0];

        // Only the socket factory uses the wrapper; OkHttp receives the unwrapped delegate as its
        // trust manager.
        TrustManager trustAll = new IgnoreExpirationTrustManager(delegate);
        final TrustManager[] trustManagers = new TrustManager[]{trustAll};

        final SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, trustManagers, new java.security.SecureRandom());
        final SSLSocketFactory factory_ = sslContext.getSocketFactory();

        builder.sslSocketFactory(factory_, delegate);
    }

    /**
     * Puts the platform's default X509 trust manager into a new SSLContext and sets that context's
     * socket factory on the builder. A KeyStoreException from init is rethrown as a
     * KeyManagementException.
     */
    public static void trustAllCertificates(OkHttpClient.Builder builder) throws NoSuchAlgorithmException, KeyManagementException {
        final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            trustManagerFactory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            throw new KeyManagementException(e);
        }
        final X509TrustManager delegate = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
        final TrustManager[] trustManagers = new TrustManager[]{delegate};

        final SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, trustManagers, new java.security.SecureRandom());
        final SSLSocketFactory factory = sslContext.getSocketFactory();

        builder.sslSocketFactory(factory, delegate);
    }

    public static boolean isNetworkConnected() {
        if (NetworkManager.connectivity != null) {
            NetworkInfo networkInfo = NetworkManager.connectivity.getActiveNetworkInfo();
            // True only when an active network exists and reports itself connected.
            if (networkInfo != null && networkInfo.isConnected()) return true;
        }
        return false;
    }
}

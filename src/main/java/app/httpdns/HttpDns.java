/*
 * Supplies OkHttp with host lookups: setMode chooses a resolver by mode number, and lookup asks
 * that resolver for a host string. That string is expanded with InetAddress.getAllByName. When no
 * resolver is set, or it returns null, lookup uses the system resolver instead.
 */
package app.httpdns;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.hosts.EmptyHostResolver;
import app.hosts.HostResolver;
import app.hosts.NullHostResolver;
import app.hosts.ThreadHostResolver;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class HttpDns implements Dns {

    public static final int MODE_NONE = 0;
    public static final int MODE_PROVIDER_1 = 1;
    public static final int MODE_PROVIDER_2 = 2;
    public static final int MODE_PROVIDER_3 = 3;

    public HttpDns(Context context) {
    }

    public HostResolver provider;
    public int mode = MODE_NONE;

    /**
     * A mode outside 1 to 3, including MODE_NONE, is still stored but leaves any earlier resolver
     * in place.
     */
    public void setMode(Application application, int provider) {
        this.mode = provider;
        switch (mode) {
            case MODE_PROVIDER_1:
                this.provider = new EmptyHostResolver(application);
                break;
            case MODE_PROVIDER_2:
                this.provider = new ThreadHostResolver(application);
                break;
            case MODE_PROVIDER_3:
                this.provider = new NullHostResolver(application);
                break;
            default:
                break;
        }
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        Log.e("DnsDebug", "lookup:" + hostname);
        // Without a configured provider, fall back to the system resolver
        String result = provider != null ? provider.resolve(hostname) : null;
        Log.e("DnsDebug", "lookup result:" + result);
        if (result != null) {
            List<InetAddress> inetAddresses = Arrays.asList(InetAddress.getAllByName(result));
            Log.e("OkHttpDns", "inetAddresses:" + inetAddresses);
            return inetAddresses;
        } else {
            // A null result from the resolver also ends here.
            return Dns.SYSTEM.lookup(hostname);
        }
    }

    public static HttpDns instance;

    public static HttpDns getInstance(Context context) {
        // The first call creates the instance; later calls return it and ignore their context.
        if (instance == null) {
            instance = new HttpDns(context);
        }
        return instance;
    }
}

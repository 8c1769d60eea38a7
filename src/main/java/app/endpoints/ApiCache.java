/*
 * Keeps API responses in a CacheStore behind one shared ApiCache, clearing everything stored when
 * the saved cache version differs from VERSION. Callers run init once with a context and store
 * key. After that, the get, put, contains and clear calls pass straight through to the store.
 */
package app.endpoints;

import android.content.Context;

import app.core.AppContext;
import app.util2.CacheStore;

import java.io.Serializable;

public class ApiCache {

    public static final String CACHE_VERSION_KEY = "key_api_cache_version";
    public static final String VERSION = "1.3";
    public static ApiCache instance;

    /**
     * Creates the instance lazily with no locking, so callers are expected to reach it from one
     * thread.
     */
    public static ApiCache getInstance() {
        if (instance == null) {
            instance = new ApiCache();
        }

        return instance;
    }

    public CacheStore store;

    /**
     * On first run the stored version is null, so the store is cleared. If "1.2" was stored, the
     * mismatch with "1.3" also clears it. In both cases VERSION is written last, so the next init
     * with an unchanged VERSION keeps the data.
     */
    public void init(Context context, String key) {
        this.store = CacheStore.init(context, key);
        //缓存版本迁移
        String version = store.getString(CACHE_VERSION_KEY);
        if (version == null || !version.equals(VERSION)) {
            this.store.clear();
        }
        store.putString(CACHE_VERSION_KEY, VERSION);
    }

    public boolean contains(String key) {
        return store.contains(key);
    }

    public String getString(String key) {
        return store.getString(key);
    }

    public void putString(String key, String value) {
        store.putString(key,value);
    }

    public void putObject(String key, Serializable value) {
        store.putObject(key,value);
    }

    /**
     * Only this accessor opens the store on demand, using the "apicache" key. The other methods
     * need init to have run first.
     */
    public Object getObject(String key) {
        if (store == null) {
            init(AppContext.getAppContext(), "apicache");
        }
        return store.getObject(key);
    }

    public void clear() {
        store.clear();
    }
}

package app.util;

import android.content.Context;

import app.util2.CacheStore;

/** The cache of the reader's responses (chapter lists and the like), one entry per key. */
public class CacheManager2 {
    private final CacheStore store;

    private CacheManager2(CacheStore store) {
        this.store = store;
    }

    public static CacheManager2 get(Context context) {
        return new CacheManager2(CacheStore.init(context.getApplicationContext(), "reader_cache"));
    }

    public void remove(String key) {
        store.remove(key);
    }
}

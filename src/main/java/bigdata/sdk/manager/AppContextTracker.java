/*
 * Keeps one lazily created shared instance holding the Context from the first getInstance call;
 * later calls return it and ignore their argument.
 */
package bigdata.sdk.manager;

import android.content.Context;

public class AppContextTracker {

    public Context context;
    public static AppContextTracker mInstance;

    public int mRefCount;

    public AppContextTracker(Context context) {
        this.context = context;
        mRefCount++;
    }

    public static AppContextTracker getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AppContextTracker(context);
        }
        return mInstance;
    }
}

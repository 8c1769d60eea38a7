/*
 * Keeps one lazily created shared instance whose Context comes from the first getInstance call;
 * later arguments are ignored.
 */
package bigdata.sdk.manager;

import android.content.Context;

public class ContextHolder {

    public static ContextHolder mInstance;
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public static ContextHolder getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ContextHolder(context);
        }
        return mInstance;
    }
}

package c.c.a.a.d;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;

import c.c.a.a.d.c.b_2;

/**
 * The route card under its obfuscated name (com.alibaba.android.arouter.facade.Postcard, a final
 * class): wraps a real Postcard and hands each call on to it.
 */
public final class a_2 {

    private final Postcard postcard;

    public a_2(Postcard postcard) {
        this.postcard = postcard;
    }

    /** navigation(Activity, requestCode, callback) */
    public void a(Activity activity, int requestCode, b_2 callback) {
        postcard.navigation(activity, requestCode, adapt(callback));
    }

    /** navigation(Context, callback) */
    public Object a(Context context, b_2 callback) {
        return postcard.navigation(context, adapt(callback));
    }

    /** withTransition */
    public a_2 a(int enterAnim, int exitAnim) {
        postcard.withTransition(enterAnim, exitAnim);
        return this;
    }

    public a_2 a(String key, String value) {
        postcard.withString(key, value);
        return this;
    }

    public a_2 a(String key, boolean value) {
        postcard.withBoolean(key, value);
        return this;
    }

    public a_2 a(String key, int value) {
        postcard.withInt(key, value);
        return this;
    }

    public a_2 a(String key, long value) {
        postcard.withLong(key, value);
        return this;
    }

    public a_2 a(String key, Parcelable value) {
        postcard.withParcelable(key, value);
        return this;
    }

    private NavigationCallback adapt(final b_2 callback) {
        return new NavigationCallback() {
            @Override
            public void onFound(Postcard found) {
                callback.a(a_2.this);
            }

            @Override
            public void onLost(Postcard lost) {
                callback.b(a_2.this);
            }

            @Override
            public void onInterrupt(Postcard interrupted) {
                callback.c(a_2.this);
            }

            @Override
            public void onArrival(Postcard arrived) {
                callback.d(a_2.this);
            }
        };
    }
}

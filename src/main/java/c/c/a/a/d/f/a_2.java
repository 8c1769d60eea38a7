package c.c.a.a.d.f;

import android.content.Context;

/**
 * The route interceptor under its obfuscated name (ARouter's facade.template.IInterceptor):
 * b = process, a = init.
 */
public interface a_2 {
    void b(c.c.a.a.d.a_2 postcard, c.c.a.a.d.c.a_2 callback);

    void a(Context context);
}

package c.c.a.a.d.c;

import c.c.a.a.d.a_2;

/**
 * The navigation callback under its obfuscated name (ARouter's facade.callback.NavigationCallback):
 * a = onFound, b = onLost, c = onInterrupt, d = onArrival. c.c.a.a.d.a_2 hands the real callbacks on
 * to it.
 */
public interface b_2 {
    void a(a_2 postcard);

    void b(a_2 postcard);

    void c(a_2 postcard);

    void d(a_2 postcard);
}

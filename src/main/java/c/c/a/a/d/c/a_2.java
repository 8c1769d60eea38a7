package c.c.a.a.d.c;

/**
 * The interceptor callback under its obfuscated name (ARouter's facade.callback.InterceptorCallback):
 * a = onContinue.
 */
public interface a_2 {
    void a(c.c.a.a.d.a_2 postcard);
}

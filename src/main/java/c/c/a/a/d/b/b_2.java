package c.c.a.a.d.b;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The interceptor mark under its obfuscated name (ARouter's facade.annotation.Interceptor).
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface b_2 {
    int priority();
}

package k.b.a;

import org.greenrobot.eventbus.ThreadMode;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The subscriber mark under its obfuscated name (org.greenrobot.eventbus.Subscribe). The buses of
 * {@link c_2}, EventBus.getDefault() among them, find the methods that carry it.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface i_2 {
    ThreadMode threadMode() default ThreadMode.POSTING;
}

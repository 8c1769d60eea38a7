package k.a.c.b;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Obfuscated name of org.aspectj.runtime.internal.AroundClosure: field a is the closure state and
 * a(Object[]) is its run(Object[]).
 */
public abstract class a_2 extends AroundClosure {
    public Object[] a;

    public a_2(Object[] state) {
        super(state);
        this.a = state;
    }

    public abstract Object a(Object[] args) throws Throwable;

    @Override
    public Object run(Object[] args) throws Throwable {
        return a(args);
    }
}

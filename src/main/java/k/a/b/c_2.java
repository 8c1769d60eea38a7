package k.a.b;

/** Obfuscated name of org.aspectj.lang.JoinPoint, as the closures cast their state slot to it. */
public interface c_2 extends org.aspectj.lang.JoinPoint {
}

package app.test;

/**
 * Told when an instrumented screen goes away, so a test can release what it waits on.
 */
public interface Callback {
    void release();
}

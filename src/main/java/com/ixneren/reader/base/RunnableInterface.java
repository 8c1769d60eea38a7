package com.ixneren.reader.base;

/**
 * The work a BaseRunnable does when it runs.
 */
public interface RunnableInterface {
    void doSomething();
}

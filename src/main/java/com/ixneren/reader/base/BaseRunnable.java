package com.ixneren.reader.base;

/**
 * A Runnable that hands its run on to a RunnableInterface (posted with a delay by the screens).
 */
public class BaseRunnable implements Runnable {
    public RunnableInterface runnableInterface;

    public BaseRunnable(RunnableInterface runnableInterface) {
        this.runnableInterface = runnableInterface;
    }

    @Override
    public void run() {
        if (runnableInterface != null) {
            runnableInterface.doSomething();
        }
    }
}

package com.ixneren.reader.base;

import com.orhanobut.logger.Logger;

/**
 * A Runnable that hands its run on to a RunnableInterface (posted with a delay by the screens).
 * The screen may be gone by the time it runs (the bookstore page's ad load, 500 ms after its
 * list): what fails then is logged, not thrown on the main thread.
 */
public class BaseRunnable implements Runnable {
    public RunnableInterface runnableInterface;

    public BaseRunnable(RunnableInterface runnableInterface) {
        this.runnableInterface = runnableInterface;
    }

    @Override
    public void run() {
        if (runnableInterface != null) {
            try {
                runnableInterface.doSomething();
            } catch (Exception e) {
                Logger.e(e, "");
            }
        }
    }
}

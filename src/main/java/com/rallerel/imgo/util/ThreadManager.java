/*
 * Provides app-wide background execution through six nested pool classes, and main-thread
 * execution through a shared Handler. Each nested class holds one ThreadPoolExecutor in a static
 * instance that is created when that class is first touched, so a pool's executor only exists
 * after its first getter call, and worker threads start only as tasks arrive. The static getters
 * and execute methods simply pass work to those executors, while post sends a Runnable as a
 * message to HANDLER, which runs it on the main looper. The pools differ only in sizing, thread
 * name prefix and thread priority, and every one has a bounded queue of 128.
 */
package com.rallerel.imgo.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import app.util2.Logger2;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程管理器
 */
public class ThreadManager implements Serializable {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * At least four core threads even on small devices; with 8 processors this gives 7 core and 17
     * maximum threads, and with 2 processors 4 core and 5 maximum threads.
     */
    public static final int CORE_POOL_SIZE = Math.max(4, CPU_COUNT - 1);
    public static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * Threads above the core count that stay idle this long are ended; core threads stay alive,
     * because none of the pools enables core thread timeout.
     */
    public static final int KEEP_ALIVE_SECONDS = 30;

    public static final int WHAT_HANDLER_POST = 1;
    /**
     * Bound to the main looper, so handleMessage runs on the main thread; only messages whose what
     * is WHAT_HANDLER_POST and whose obj is a Runnable do anything, and all others are dropped
     * silently.
     */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_HANDLER_POST:
                    if (msg.obj != null && msg.obj instanceof Runnable) {
                        ((Runnable) msg.obj).run();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /* sdk 线程池 */
    public static class SdkPool {
        public static SdkPool instance = new SdkPool();
        public ExecutorService executor;

        public SdkPool() {
            // A ThreadPoolExecutor fills its core threads first, then queues up to 128 tasks, and
            // only then grows toward the maximum; when threads and queue are both full, execute
            // throws RejectedExecutionException under the default abort policy.
            LinkedBlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<>(128);
            ThreadFactory threadFactory = new ThreadFactory() {
                // Counter starts at 1 and is atomic because the pool may create threads from
                // several submitting threads at once, so each worker gets a distinct number in its
                // name.
                public final AtomicInteger threadCounter = new AtomicInteger(1);
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    Thread thread = new Thread(r, "mgtv_sdk #" + threadCounter.getAndIncrement());
                    // Priority 3, below normal, so SDK work yields to the main thread and the
                    // common pool.
                    thread.setPriority(Thread.NORM_PRIORITY - 2);
                    return thread;
                }
            };
            executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, poolWorkQueue, threadFactory);
        }

        public static SdkPool getInstance() {
            return instance;
        }

        public static ExecutorService getExecutor(SdkPool pool) {
            return pool.executor;
        }
    }
    
    /* 通用 线程池 */
    public static class CommonPool {
        public static CommonPool instance = new CommonPool();
        public ExecutorService executor;

        public CommonPool() {
            LinkedBlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<>(128);
            ThreadFactory threadFactory = new ThreadFactory() {
                public final AtomicInteger threadCounter = new AtomicInteger(1);
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    Thread thread = new Thread(r, "mgtv_common #" + threadCounter.getAndIncrement());
                    // Common pool threads keep the normal priority of 5.
                    thread.setPriority(Thread.NORM_PRIORITY);
                    return thread;
                }
            };
            executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, poolWorkQueue, threadFactory);
        }

        public static CommonPool getInstance() {
            return instance;
        }

        public static ExecutorService getExecutor(CommonPool pool) {
            return pool.executor;
        }
    }

    /* vod 网络线程池 */
    public static class VodNetworkPool {
        public static VodNetworkPool instance = new VodNetworkPool();
        public ExecutorService executor;

        public VodNetworkPool() {
            ThreadFactory threadFactory = new ThreadFactory() {
                public final AtomicInteger threadCounter = new AtomicInteger(1);
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    // This name has no space or # before the counter, unlike the other pools.
                    Thread thread = new Thread(r, "mgtv_vodNetwork" + threadCounter.getAndIncrement());
                    // Priority 10, the highest of all pools, above the general network pool's 8.
                    thread.setPriority(Thread.MAX_PRIORITY);
                    return thread;
                }
            };
            LinkedBlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<>(128);
            executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, poolWorkQueue, threadFactory);
        }

        public static VodNetworkPool getInstance() {
            return instance;
        }

        public static ExecutorService getExecutor(VodNetworkPool pool) {
            return pool.executor;
        }
    }
	
    /* 网络线程池 */
    public static class NetworkPool {
        public static NetworkPool instance = new NetworkPool();
        public ExecutorService executor;

        public NetworkPool() {
            LinkedBlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<>(128);
            ThreadFactory threadFactory = new ThreadFactory() {
                public final AtomicInteger threadCounter = new AtomicInteger(1);
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    Thread thread = new Thread(r, "mgtv_network #" + threadCounter.getAndIncrement());
                    thread.setPriority(Thread.NORM_PRIORITY + 3);
                    return thread;
                }
            };
            // Two more core threads than the other pools, capped at the maximum: with 8 processors
            // min(9, 17) gives 9, and with 2 processors min(6, 5) gives 5.
            executor = new ThreadPoolExecutor(Math.min(CORE_POOL_SIZE + 2, MAXIMUM_POOL_SIZE), MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, poolWorkQueue, threadFactory);
        }

        public static NetworkPool getInstance() {
            return instance;
        }

        public static ExecutorService getExecutor(NetworkPool pool) {
            return pool.executor;
        }
    }
	
    /* 统计线程池 */
    public static class StatisticsPool {
        public static StatisticsPool instance = new StatisticsPool();
        public ExecutorService executor;

        public StatisticsPool() {
            LinkedBlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<>(128);
            ThreadFactory threadFactory = new ThreadFactory() {
                public final AtomicInteger threadCounter = new AtomicInteger(1);
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    Thread thread = new Thread(r, "mgtv_statis #" + threadCounter.getAndIncrement());
                    thread.setPriority(Thread.MIN_PRIORITY);
                    return thread;
                }
            };
            // A single worker drains the FIFO queue, so statistics tasks run one at a time in
            // submission order; with one task running and 128 queued, the next submission is
            // rejected.
            executor = new ThreadPoolExecutor(1, 1, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, poolWorkQueue, threadFactory);
        }

        public static StatisticsPool getInstance() {
            return instance;
        }

        public static ExecutorService getExecutor(StatisticsPool pool) {
            return pool.executor;
        }
    }
	
    /* 低优先级 线程池 */
    public static class UnimportantPool {
        public static UnimportantPool instance = new UnimportantPool();
        public ExecutorService executor;

        public UnimportantPool() {
            LinkedBlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<>(128);
            ThreadFactory threadFactory = new ThreadFactory() {
                public final AtomicInteger threadCounter = new AtomicInteger(1);
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    Thread thread = new Thread(r, "mgtv_unimport #" + threadCounter.getAndIncrement());
                    thread.setPriority(Thread.MIN_PRIORITY);
                    return thread;
                }
            };
            // Fixed at three threads at minimum priority, so keep-alive has no effect and a fourth
            // concurrent task waits in the queue.
            executor = new ThreadPoolExecutor(3, 3, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, poolWorkQueue, threadFactory);
        }

        public static UnimportantPool getInstance() {
            return instance;
        }

        public static ExecutorService getExecutor(UnimportantPool pool) {
            return pool.executor;
        }
    }

    @Deprecated
    public static void create(Activity activity) {
    }
	
    @Deprecated
    public static void destroy(Activity activity) {
    }

    /**
     * True only when called on the thread that owns the main looper.
     */
    public static boolean checkMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static void post(Runnable runnable) {
        // Message.obtain reuses a pooled Message, and sendToTarget delivers it to HANDLER, which
        // runs the runnable on the main thread after messages already queued; a null runnable is
        // accepted here and later ignored by handleMessage.
        Message msg = Message.obtain(HANDLER, WHAT_HANDLER_POST, runnable);
        msg.sendToTarget();
    }

    public static void post(Runnable runnable, int delayMillis) {
        Message msg = Message.obtain(HANDLER, WHAT_HANDLER_POST, runnable);
        // Handler treats a negative delay as zero; the delay is measured on the uptime clock, so
        // time the device spends in deep sleep is not counted.
        HANDLER.sendMessageDelayed(msg, delayMillis);
    }

    public static void execute(Runnable runnable) {
        // Runs on the common pool, so this can throw RejectedExecutionException when that pool's
        // threads and queue are full.
        CommonPool.getExecutor(CommonPool.getInstance()).execute(runnable);
    }
	
    public static void executeStatistics(Runnable runnable) {
        // Runs after any earlier statistics tasks, because that pool has only one thread.
        StatisticsPool.getExecutor(StatisticsPool.getInstance()).execute(runnable);
    }

    /**
     * 线程池 : 公共
     */
    public static ExecutorService getCommonExecutorService() {
        return CommonPool.getExecutor(CommonPool.getInstance());
    }
	
    /**
     * 线程池 : sdk
     */
    @Deprecated
    public static ExecutorService getMediumExecutorService() {
        // Returns the same executor as getSdkExecutorService, not a separate pool.
        return getSdkExecutorService();
    }

    /**
     * 线程池 : vod相关
     */
    public static ExecutorService getSystemExecutorServiceForVod() {
        return VodNetworkPool.getExecutor(VodNetworkPool.getInstance());
    }

    /**
     * 线程池 : 网络
     */
    public static ExecutorService getNetWorkExecutorService() {
        return NetworkPool.getExecutor(NetworkPool.getInstance());
    }

    /**
     * 线程池 : 统计相关
     */
    public static ExecutorService getStatisticsThreadPool() {
        return StatisticsPool.getExecutor(StatisticsPool.getInstance());
    }
	
    /**
     * 线程池 : sdk
     */
    public static ExecutorService getSdkExecutorService() {
        return SdkPool.getExecutor(SdkPool.getInstance());
    }

    /**
     * 线程池 : 低优先级
     */
    public static ExecutorService getUnimportantService() {
        return UnimportantPool.getExecutor(UnimportantPool.getInstance());
    }
	
    /**
     * 线程池 : sdk
     */
    @Deprecated
    public static ExecutorService getShortExecutorService() {
        // Shares the SDK pool as well, so work sent here competes with getSdkExecutorService and
        // getMediumExecutorService tasks.
        return getSdkExecutorService();
    }

    /**
     * 获取所有线程堆栈信息
     */
    public static void printAllStackInfo() {
        Looper.getMainLooper().getThread();
        // 获取所有线程堆栈信息
        Map<Thread, StackTraceElement[]> map = Thread.getAllStackTraces();
        StringBuilder sb = new StringBuilder(128);
        for (Thread thread : map.keySet()) {
            StackTraceElement[] stackTrace = thread.getStackTrace();
            if (stackTrace != null && stackTrace.length > 0) {
                // Each thread is written as its name line followed by one tab-indented "at" line
                // per frame, like a Java stack trace.
                sb.append(thread.getName()).append("\n");
                for (StackTraceElement stackTraceElement : stackTrace) {
                    sb.append("\tat ").append(stackTraceElement.toString()).append("\n");
                }
            }
        }
        // Logs nothing when no thread reported any frames.
        if (sb.length() != 0) {
            Logger2.logDebug("ThreadManager", sb.toString());
        }
    }
}

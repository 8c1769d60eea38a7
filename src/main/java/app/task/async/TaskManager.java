package app.task.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.cyvenor.task.TaskProgressDialog;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * The manager manages all background tasks. Use {@link #submitAll(List, ProgressIndicator)} to submit a task or task lists with {@code ProgressIndicator} instance.
 * <br>Chinese description:
 * <br>任务管理器。包含两个任务表：带进度的任务、普通的任务。可以通过{@link #submitAll(List, ProgressIndicator)}来添加新的任务队列。
 */
public class TaskManager {
    /**
     * Shared by every manager. Cache-read tasks from all managers run here one at a time, in
     * submit order, unless they run in sequence on the caller's thread.
     */
    public static ExecutorService defaultExecutor = Executors.newSingleThreadExecutor();
    /**
     * Only the constructors without an executor argument read this, so setting it affects managers
     * created afterwards, not existing ones.
     */
    public static ExecutorService customExecutor;

    public boolean serialExecution;
    public Executor callbackExecutor;

    // tasks started with a progress indicator
    public final Map<HttpTask, WeakReference<BackgroundTask<?, ?>>> progressTasks = new HashMap<>();
    // cache-read tasks started without a progress indicator
    public final Map<HttpTask, WeakReference<BackgroundTask<?, ?>>> plainTasks = new HashMap<>();

    public TaskManager() {
        this(customExecutor,false);
    }

    public TaskManager(boolean serialExecution) {
        this(customExecutor,serialExecution);
    }

    /**
     * A null executor falls back to AsyncTask's shared pool.
     */
    public TaskManager(Executor callbackExecutor,boolean serialExecution) {
        this.callbackExecutor = callbackExecutor;
        if(this.callbackExecutor == null) this.callbackExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
        // The executor keeps its own rejection policy: it is shared with the pool's other users,
        // and a rejection reaches the catch in executeTask.
        this.serialExecution = serialExecution;
    }

    public static void setCustomExecutor(ExecutorService executor){
        customExecutor = executor;
    }

    /**
     * Takes the executor as given, with no null fallback and no rejection policy, unlike the
     * constructor. Only tasks started afterwards use it.
     */
    public void setCallbackExecutor(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    public void setSerialExecution(boolean serialExecution) {
        this.serialExecution = serialExecution;
    }

    /**
     * Submit a single task.
     * <br>
     * 添加一个单任务到队列
     * @param task Task with weight(权重),param,function ,call back function
     * @param progress Progress dialog show
     * @param <Param> Task parameter type
     * @param <ResultType> Task result type
     * @return The handle of the task
     */
    public <Param, ResultType> HttpTask submit(@NonNull WeightedTask<Param, ResultType> task, @Nullable ProgressIndicator progress) {
        return submitAll(Collections.singletonList(task), progress);
    }

    /**
     * Submit a task list.
     * <br>
     * 添加a task list任务到队列。如果有可读取缓存的任务，先执行缓存读取任务，
     * 否则直接调用runWithProgress方法->执行
     *
     * @param tasks List of task with weight(权重),param,function ,call back function
     * @param progress Progress dialog show
     * @param <Param> Task parameter type
     * @param <ResultType> Task result type
     * @return The handle of the task
     */
    public <Param, ResultType> HttpTask submitAll(@NonNull final List<? extends WeightedTask<Param, ResultType>> tasks, @Nullable final ProgressIndicator progress) {
        // An empty list still yields a handle. Nothing is registered under it, so isRunning
        // reports false and cancel does nothing.
        final HttpTask handle = new HttpTask();
        if (tasks.isEmpty()) {
            return handle;
        }

        // Chain all of the tasks(使得所有的tasks 存在联系)
        WeightedTask<Param, ResultType> first = tasks.get(0);
        // Links each task to the one after it through next and sums the weights. For example,
        // weights 2, 3 and 5 give a total of 10. The same instance twice in a row is linked once
        // but weighed twice.
        WeightedTask<Param, ResultType> prev = first;
        int totalWeight = 0;//总权重,progress需要
        for (WeightedTask<Param, ResultType> task : tasks) {
            if (task != prev) {
                prev.next = task;
                prev = task;
            }
            totalWeight += task.weight;
        }

        // The indicator is shown before anything runs, so it stays up through the cache reads as
        // well.
        if (progress != null) {
            progress.setProgress(0);
            progress.setTotalWeight(totalWeight);
            progress.show();
        }

        // Insert cache read if applicable(填充cached 内容)
        List<WeightedTask<Param, ResultType>> chained = new ArrayList<>();
        WeightedTask<Param, ResultType> prevChained = null;
        // Only tasks with both a source and a callback get a cache read. The cache tasks are
        // chained among themselves, separate from the real chain.
        for (WeightedTask<Param, ResultType> task : tasks) {
            if (task.source == null || task.callback == null) {
                continue;//no cache read for this task
            }
            final WeightedTask<Param, ResultType> actual = task;//actual task
            WeightedTask<Param, ResultType> cache = new WeightedTask<>();//sub task
            cache.param = actual.param;//copy actual task param to child task param
            cache.function = new TaskFunction<Param, ResultType>() {//child task function
                @Override
                public TaskResult2<ResultType> execute(ProgressPublisher progress, Param params) {
                    // Loads only when the source accepts the param. Returning null means nothing
                    // is cached, and the actual callback is then skipped.
                    if (actual.source.exists2(actual.param)) {
                        return new TaskResult2<>(actual.source.read(actual.param));//如果cache有,则new TaskResult2()
                    }
                    return null;//no cached result
                }
            };
            cache.callback = new TaskCallbackAdapter<ResultType>() {
                @Override
                public void onResponse(ResultType result, Object extra, Throwable throwable) {
                    if (result != null && actual.callback != null) {
                        actual.callback.onCacheResponse(result);//执行callback 的onsuccess
                    }
                    // Only the last cache task starts the real chain, from its head, after every
                    // cache read has reported. serialExecution is read at this point, not at
                    // submit time.
                    if (cache.next == null) {
                        startWithProgress(TaskManager.this, first, progress, handle, isSerialExecution(TaskManager.this));//启动带进度的处理
                    }
                }

                @Override
                public void onCanceled(ResultType result, Object extra, Throwable throwable) {
                    if (result != null && actual.callback != null) {
                        actual.callback.onCacheResponse(result);
                    }
                }
            };
            // link the previous cache task to this one
            if (prevChained != null) {
                prevChained.next = cache;
            }
            chained.add(cache);
            prevChained = cache;
        }

        // Cache reads go on the shared single-thread executor, and the real tasks go on
        // callbackExecutor.
        if (!chained.isEmpty()) {
            runPlain(chained.get(0), handle, serialExecution);//cache tasks run first; the last one starts the actual tasks
        } else {
            //启动带进度的异步任务
            runWithProgress(first, progress, handle, serialExecution);//如果不走cache，则直接触发第一个元任务的异步处理
        }
        return handle;
    }

    /**
     * Distinguish given task state is running.
     * <br>
     * 判断任务是否在运行，运行中则返回true
     *
     * @param handle The handle of the task, or null for all tasks
     * @param canceled Not used
     * @return Whether the given task is running
     */
    public boolean isRunning(@Nullable HttpTask handle, boolean canceled) {
        // A null handle asks about every task of this manager. An entry whose task has been
        // collected counts as not running.
        if (handle == null) {
            for (Map.Entry<HttpTask, WeakReference<BackgroundTask<?, ?>>> entry : plainTasks.entrySet()) {
                BackgroundTask<?, ?> task = dereference(entry.getValue());
                if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                    return true;
                }
            }
            for (Map.Entry<HttpTask, WeakReference<BackgroundTask<?, ?>>> entry : progressTasks.entrySet()) {
                BackgroundTask<?, ?> task = dereference(entry.getValue());
                if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                    return true;
                }
            }
            return false;
        } else {
            BackgroundTask<?, ?> task = dereference(plainTasks.get(handle));
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                return true;
            }
            task = dereference(progressTasks.get(handle));
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                return true;
            }
            return false;
        }
    }

    /**
     * Cancel the given task.
     * <br>
     * 取消特定的任务
     *
     * @param handle The handle of the task, or null for all tasks
     */
    public void cancel(@Nullable HttpTask handle) {
        // cancel(true) may interrupt a running task. Map entries are left in place.
        if (handle == null) {
            for (Map.Entry<HttpTask, WeakReference<BackgroundTask<?, ?>>> entry : plainTasks.entrySet()) {
                BackgroundTask<?, ?> task = dereference(entry.getValue());
                if (task != null) {
                    task.cancel(true);
                }
            }
            for (Map.Entry<HttpTask, WeakReference<BackgroundTask<?, ?>>> entry : progressTasks.entrySet()) {
                BackgroundTask<?, ?> task = dereference(entry.getValue());
                if (task != null) {
                    task.cancel(true);
                }
            }
        } else {
            BackgroundTask<?, ?> task = dereference(plainTasks.get(handle));
            if (task != null) {
                task.cancel(true);
            }
            task = dereference(progressTasks.get(handle));
            if (task != null) {
                task.cancel(true);
            }
        }
    }

    /**
     * Run task without progress.
     *
     * @param task Task with weight(权重),param,function ,call back function
     * @param handle The handle of the task
     * @param inSequence Run the task synchronously instead of on an executor
     * @param <Param> Task parameter type
     * @param <ResultType> Task result type
     */
    private <Param, ResultType> void runPlain(final WeightedTask<Param, ResultType> task, final HttpTask handle, boolean inSequence) {
        new PlainRunner<Param, ResultType>(handle).start(task, inSequence);
    }

    /**
     * Run task with progress.
     *
     * @param task Task with weight(权重),param,function ,call back function
     * @param budget The progress indicator
     * @param handle The handle of the task
     * @param inSequence Run the task synchronously instead of on an executor
     * @param <Param> Task parameter type
     * @param <ResultType> Task result type
     */
    private <Param, ResultType> void runWithProgress(final WeightedTask<Param, ResultType> task, final ProgressIndicator budget, final HttpTask handle, boolean inSequence) {
        // Dropping the cache-read entry first makes isRunning and cancel on this handle act on the
        // real tasks only.
        plainTasks.remove(handle);//移除普通任务，执行带进度的任务
        new ProgressRunner<Param, ResultType>(budget, handle).start(task, inSequence);
    }

    /**
     * The back key cancels the dialog but a touch outside does not. Indeterminate picks a spinner;
     * otherwise a horizontal bar is used.
     */
    public static TaskProgressDialog createProgressDialog(Context context, String message, boolean indeterminate) {
        TaskProgressDialog progress = new TaskProgressDialog(context);
        progress.setCancelable(true);
        progress.setCanceledOnTouchOutside(false);
        progress.setMessage(message);
        if (!indeterminate) {
            progress.setIndeterminate(false);
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        } else {
            progress.setIndeterminate(true);
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        return progress;
    }


    public static boolean isSerialExecution(TaskManager taskManager){
        return taskManager.serialExecution;
    }

    public static ExecutorService getDefaultExecutor(){
        return defaultExecutor;
    }

    public static Executor getCallbackExecutor(TaskManager taskManager){
        return taskManager.callbackExecutor;
    }

    public static void startWithProgress(final TaskManager taskManager,WeightedTask first,ProgressIndicator progress,HttpTask handle,boolean serialExecution){
        taskManager.runWithProgress(first, progress, handle, serialExecution);
    }

    public static Map<HttpTask, WeakReference<BackgroundTask<?, ?>>> getPlainTasks(TaskManager taskManager){
        return taskManager.plainTasks;
    }

    public static Map<HttpTask, WeakReference<BackgroundTask<?, ?>>> getProgressTasks(TaskManager taskManager){
        return taskManager.progressTasks;
    }

    public static <T> T dereference(@Nullable Reference<T> ref) {
        return ref == null ? null : ref.get();
    }

    public static <Param, ResultType> void dispatchTask(Executor executor,BackgroundTask task, WeightedTask<Param, ResultType> t, boolean flag){
            executeTask(executor,task,t,flag);
    }

    /**
     * 同步执行或者在executor上异步执行task
     *
     * @param executor executor for asynchronous execution
     * @param task task is {@link BackgroundTask} base on {@link AsyncTask}
     * @param t task description holding the param
     * @param flag run the task synchronously
     * @param <Param> Task parameter type
     * @param <ResultType> Task result type
     */
    public static <Param, ResultType> void executeTask(Executor executor,BackgroundTask<Param, ResultType> task, WeightedTask<Param, ResultType> t, boolean flag){
        // The synchronous path never touches the executor, so the rejection handling below applies
        // only to the asynchronous one. A rejected submission is only logged and the task does not
        // run.
        if (flag) {
            task.runSync(t.param);
        } else {
            try {
                task.executeOnExecutor(executor, t.param);
            }catch (RejectedExecutionException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs cache-read tasks on the shared default executor, never on callbackExecutor.
     */
    public class PlainRunner<Param, ResultType> implements BackgroundTask.TaskStarter<Param, ResultType> {
        public HttpTask handle;

        public PlainRunner(HttpTask handle) {
            super();
            this.handle = handle;
        }

        @Override
        public void start(WeightedTask<Param, ResultType> task, boolean inSequence) {
            BackgroundTask<Param, ResultType> mTask = new BackgroundTask<Param, ResultType>(task, null, this, inSequence);
            // Registered before dispatch, so the handle is visible even during a synchronous run.
            // A later start under the same handle replaces this entry.
            getPlainTasks(TaskManager.this).put(handle, new WeakReference<BackgroundTask<?, ?>>(mTask));
            dispatchTask(getDefaultExecutor(),mTask,task,inSequence);
        }

        /**
         * Leaves its entry in plainTasks; runWithProgress removes it when the real tasks begin.
         */
        @Override
        public void onTaskFinished() {
            //没有啥操作
        }
    }


    //In this class, the function cooperate with progress
    public class ProgressRunner<Param, ResultType> implements BackgroundTask.TaskStarter<Param, ResultType> {
        public ProgressIndicator progress;
        public HttpTask handle;

        public ProgressRunner(ProgressIndicator progress, HttpTask handle) {
            super();
            this.progress = progress;
            this.handle = handle;
        }

        @Override
        public void start(WeightedTask<Param, ResultType> task, boolean inSequence) {
            BackgroundTask<Param, ResultType> mTask = new BackgroundTask<Param, ResultType>(task, progress, this, inSequence);
            // Held weakly, so a finished task can be collected even if its entry is never removed.
            getProgressTasks(TaskManager.this).put(handle, new WeakReference<BackgroundTask<?, ?>>(mTask));
            dispatchTask(getCallbackExecutor(TaskManager.this),mTask,task,inSequence);
        }

        @Override
        public void onTaskFinished() {
            // Removes only the progress entry; after this, isRunning on the handle reports false
            // for it.
            getProgressTasks(TaskManager.this).remove(handle);
        }
    }
}

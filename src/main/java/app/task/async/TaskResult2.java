/*
 * Holds the outcome of a TaskFunction run: the value plus cached and finished flags, an extra
 * object and an error. The single-argument constructor leaves the flags false and extra and error
 * null. TaskManager's cache-read step builds its results that way.
 */
package app.task.async;

/**
 * 任务执行结果，也即 TaskFunction 的执行结果
 * @param <ResultType> The result data structure define
 */
public class TaskResult2<ResultType> {
    public ResultType value;
    public boolean cached;
    public boolean finished;
    public Object extra;
    public Throwable error;

    public TaskResult2(ResultType value) {
        this.value = value;
    }

    public TaskResult2(ResultType value, boolean cached, boolean finished, Object extra) {
        this.value = value;
        this.cached = cached;
        this.finished = finished;
        this.extra = extra;
    }

    public TaskResult2(ResultType value, boolean cached, boolean finished, Object extra, Throwable error) {
        this.value = value;
        this.cached = cached;
        this.finished = finished;
        this.extra = extra;
        this.error = error;
    }
}

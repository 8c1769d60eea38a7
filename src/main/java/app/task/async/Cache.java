package app.task.async;

/**
 * A store of earlier results, read before a task runs (TaskManager) and written after a successful
 * network result (app.httpdns.NetworkTask).
 */
public interface Cache<Param, ResultType> {
    ResultType read(Param param);

    boolean exists2(Param param);

    void write(Param param, ResultType result);
}

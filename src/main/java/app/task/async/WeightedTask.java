package app.task.async;

/**
 * One task of a submitted list: its param, the function that runs it, the callback that gets its
 * result, an optional cache read first, its weight in the list's progress, and the task after it.
 */
public class WeightedTask<Param, ResultType> {
    public int weight = 1;
    public Param param;
    public TaskFunction<Param, ResultType> function;
    public TaskCallback<ResultType> callback;
    public Cache<Param, ResultType> source;
    public WeightedTask<Param, ResultType> next;
}

package app.task.async;

import java.util.List;

/**
 * Follows the results of the tasks that RequestBuilder submits with it: it may submit them again or
 * retry, and hides itself when they end.
 */
public interface ResultListener<Param, ResultType> {
    void onStart();

    boolean shouldSubmitAgain(List<? extends WeightedTask<Param, ResultType>> tasks);

    void submitAgain(RequestBuilder builder, List<? extends WeightedTask<Param, ResultType>> tasks);

    boolean shouldRetry(List<? extends WeightedTask<Param, ResultType>> tasks);

    void retry();

    void hide();
}

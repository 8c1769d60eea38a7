package app.task.async;

import android.os.AsyncTask;

/**
 * Runs one {@link WeightedTask}: its function off the main thread, its callback's events on the
 * main thread, its share of the progress indicator; when it ends, the starter starts the task after
 * it. {@link #runSync} runs the same steps on the calling thread.
 */
public class BackgroundTask<Param, ResultType> extends AsyncTask<Param, Integer, TaskResult2<ResultType>> {

    public interface TaskStarter<Param, ResultType> {
        void start(WeightedTask<Param, ResultType> task, boolean inSequence);

        void onTaskFinished();
    }

    public final WeightedTask<Param, ResultType> task;
    public final ProgressIndicator progress;
    public final TaskStarter<Param, ResultType> starter;
    public final boolean inSequence;
    public int startProgress;

    public BackgroundTask(WeightedTask<Param, ResultType> task, ProgressIndicator progress,
                          TaskStarter<Param, ResultType> starter, boolean inSequence) {
        this.task = task;
        this.progress = progress;
        this.starter = starter;
        this.inSequence = inSequence;
    }

    public void runSync(Param param) {
        onPreExecute();
        onPostExecute(run(param));
    }

    @Override
    protected void onPreExecute() {
        if (progress != null) {
            startProgress = progress.getProgress();
        }
        if (task.callback != null) {
            task.callback.onStart();
        }
    }

    @SafeVarargs
    @Override
    protected final TaskResult2<ResultType> doInBackground(Param... params) {
        return run(params.length > 0 ? params[0] : null);
    }

    private TaskResult2<ResultType> run(Param param) {
        if (task.function == null) {
            return null;
        }
        TaskResult2<ResultType> result = task.function.execute(new ProgressPublisher() {
            @Override
            public void publishProgress(Integer... values) {
                BackgroundTask.this.publishProgress(values);
            }
        }, param);
        // A good result is kept in the task's cache, where the next submit of it reads it first.
        if (task.source != null && result != null && result.value != null && result.error == null
                && (task.callback == null || !task.callback.isFailed(result.value, result.extra, null))) {
            task.source.write(param, result.value);
        }
        return result;
    }

    /** Values are percentages of this task; the indicator counts in weights. */
    @Override
    protected void onProgressUpdate(Integer... values) {
        if (task.callback != null) {
            task.callback.onProgress(values);
        }
        if (progress != null && values.length > 0 && values[0] != null) {
            progress.setProgress(startProgress + task.weight * values[0] / 100);
        }
    }

    @Override
    protected void onPostExecute(TaskResult2<ResultType> result) {
        ResultType value = result == null ? null : result.value;
        Object extra = result == null ? null : result.extra;
        Throwable error = result == null ? null : result.error;
        if (task.callback != null) {
            if (result != null && result.cached) {
                task.callback.onCacheResponse(value);
            }
            task.callback.onResponse(value, extra, error);
            task.callback.onFinish(value, extra, error);
        }
        if (progress != null) {
            progress.setProgress(startProgress + task.weight);
        }
        starter.onTaskFinished();
        if (task.next != null) {
            starter.start(task.next, inSequence);
        } else if (progress != null) {
            progress.hide();
        }
    }

    @Override
    protected void onCancelled(TaskResult2<ResultType> result) {
        if (task.callback != null) {
            task.callback.onCanceled(result == null ? null : result.value,
                    result == null ? null : result.extra, result == null ? null : result.error);
        }
        if (progress != null) {
            progress.hide();
        }
        starter.onTaskFinished();
    }
}

/*
 * Background work: maps a parameter to a TaskResult2 on a worker thread, optionally publishing
 * progress.
 */
package app.task.async;

import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

public interface TaskFunction<Param, ResultType> {
    @WorkerThread
    TaskResult2<ResultType> execute(@Nullable ProgressPublisher progress, Param param);
}

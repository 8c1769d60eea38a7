package app.task.async;

/**
 * Handle of a submitted task list: TaskManager keeps its running tasks under it, so it can be asked
 * about or cancelled.
 */
public class HttpTask {
}

/*
 * Static holder for one replaceable TaskType, an empty marker interface, preset to an anonymous
 * implementation.
 */
package app.report.task;

public class TaskHolder {
    public interface TaskType {

    }

    public static TaskType instance = new TaskType() {
    };

    public static void setInstance(TaskType taskType) {
        // Accepts null and is unsynchronized; the public field can also be written directly.
        instance = taskType;
    }

    public static TaskType getInstance() {
        return instance;
    }
}

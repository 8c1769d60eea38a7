/*
 * Defers runnables posted on the main thread until its message queue goes idle, running one per
 * idle callback. Each runnable is filed under a key (an Activity's or Fragment's hash code, or
 * DEFAULT_KEY) so a whole group can be cancelled. tasksByKey holds the strong references that keep
 * runnables alive, while the bounded pending queue holds only weak references. Cancelling drops a
 * group and clears its weak references, so those tasks are skipped. Calls from other threads, or
 * calls made while all 20 slots are taken, run the runnable at once.
 */
package app.util2;

import android.app.Activity;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;

public class RunnableQueue {

    /**
     * The key used by post() when no Activity or Fragment is given.
     */
    public static final int DEFAULT_KEY = 9540;

    /**
     * Built when the class loads, so the idle handler is registered with the Looper queue of the
     * thread that first touches this class.
     */
    public static RunnableQueue INSTANCE = new RunnableQueue();

    public HashMap<Integer, ArrayList<Runnable>> tasksByKey = new HashMap<>();
    public ArrayBlockingQueue<TaskEntry> pendingEntries = new ArrayBlockingQueue<>(20);
    public MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
        @Override
        public boolean queueIdle() {
            // Takes one entry per idle pass. Returning true keeps the handler registered for the
            // next one, and returning false when the queue is empty unregisters it, which is why
            // enqueue adds it back.
            TaskEntry entry = pendingEntries.poll();
            if (entry != null) {
                WeakReference<Runnable> reference = entry.reference;
                if (reference != null) {
                    Runnable task = reference.get();
                    if (task != null) {
                        task.run();
                        // Drops the strong reference once the task has run, so its group can empty
                        // out and be removed.
                        removeEntry(RunnableQueue.this, entry.key, task);
                    }
                }
                // A cancelled or collected entry still uses up one idle pass without running
                // anything.
                return true;
            }
            return false;
        }
    };

    /**
     * The idle handler calls this after running a task.
     */
    public static void removeEntry(RunnableQueue queue, int key, Runnable runnable) {
        queue.removeFromKey(key, runnable);
    }

    private void removeFromKey(int key, Runnable runnable) {
        ArrayList<Runnable> group = tasksByKey.get(key);
        if (group != null) {
            group.remove(runnable);
            // An empty group is removed so the map keeps no keys for owners that have no tasks
            // left.
            if (group.size() == 0) {
                tasksByKey.remove(key);
            }
        }
    }

    public RunnableQueue() {
        Looper.myQueue().addIdleHandler(idleHandler);
    }

    public static RunnableQueue getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        enqueue(DEFAULT_KEY, runnable);
    }


    /**
     * The key is only a hash code, so two owners with equal hash codes share a group and are
     * cancelled together.
     */
    public void postForActivity(Activity activity, Runnable runnable) {
        enqueue(activity.hashCode(), runnable);
    }

    public void postForFragment(Fragment fragment, Runnable runnable) {
        enqueue(fragment.hashCode(), runnable);
    }

    public void cancelForActivity(Activity activity) {
        cancelKey(activity.hashCode());
    }

    public void cancelForFragment(Fragment fragment) {
        cancelKey(fragment.hashCode());
    }

    private void enqueue(int key, Runnable runnable) {
        // Off the main thread the runnable runs synchronously on the caller and cannot be
        // cancelled.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        // 如果当前待执行的task*队列*数为0，移除之前的idleHandler，然后重新添加
        if (pendingEntries.size() == 0) {
            // The handler unregistered itself the last time the queue drained. Removing it before
            // adding avoids registering it twice.
            Looper.myQueue().removeIdleHandler(idleHandler);
            Looper.myQueue().addIdleHandler(idleHandler);
        }
        ArrayList<Runnable> group = tasksByKey.get(key);
        if (group == null) {
            group = new ArrayList<>();
            tasksByKey.put(key, group);
        }
        // This strong reference keeps the runnable reachable until it runs, because TaskEntry
        // holds only a weak one.
        group.add(runnable); // store temporarily

        if (!pendingEntries.offer(new TaskEntry(key, runnable))) {
            // The queue is full: drop the stored reference and run the runnable at once.
            removeFromKey(key, runnable);
            runnable.run();
        }
    }

    private void cancelKey(int key) {
        // Removing the group drops the strong references. Clearing the weak ones makes the idle
        // handler skip those entries even before garbage collection, but they keep their queue
        // slots until polled.
        tasksByKey.remove(key);
        for (TaskEntry entry: pendingEntries) {
            if (key == entry.key) {
                entry.reference.clear();
            }
        }
    }

    /**
     * One pending slot: a weak reference to the runnable plus its key, so cancelKey can find it.
     */
    public static class TaskEntry {
        public WeakReference<Runnable> reference;
        public int key;

        public TaskEntry(int key, Runnable runnable) {
            this.reference = new WeakReference<>(runnable);
            this.key = key;
        }
    }
}

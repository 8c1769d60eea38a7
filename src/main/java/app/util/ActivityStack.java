/*
 * Keeps a process-wide stack of weak references to activities, so any code can find, finish or
 * drop them without keeping them alive. pushActivity adds entries and creates the stack on first
 * use. The lookup and finish methods walk the stack with iterators, and several of them remove
 * entries whose activity has been collected as they pass. Finishing methods remove the entry and
 * call finish(), while removeActivity and removeReference only drop the entry. exitApp finishes
 * everything through finishAllActivities and then ends the process.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Stack;

/**
 * 应用程序Activity的管理类：用于Activity管理和应用程序的退出
 */
public class ActivityStack {

    public final static String TAG = "ActivityStackManager";
    /**
     * Created eagerly. The field is public and not final, so getInstance re-creates it only if
     * something has set it to null.
     */
    public static ActivityStack instance = new ActivityStack();
    /**
     * Index 0 holds the oldest entry and the last element is the top, because Stack.push appends
     * to the underlying Vector. The field is public, so callers can also change it directly.
     */
    public Stack<WeakReference<Activity>> activityStack;

    /**
     * 获取实例化对象
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 将activity压入栈
     */
    public void pushActivity(WeakReference<Activity> activity) {
        // The stack is created only here, so methods without their own null check depend on at
        // least one push having happened.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.push(activity);
    }

    /**
     * 获取栈
     */
    public Stack<WeakReference<Activity>> getActivityStack() {
        return activityStack;
    }

    /**
     * 移除引用
     */
    public void removeReference(WeakReference<Activity> activity) {
        if (activityStack != null) {
            // WeakReference does not override equals, so this removes only the exact reference
            // object that was pushed, not another reference to the same activity.
            activityStack.remove(activity);
        }
    }

    /**
     * 退出栈中所有Activity
     */
    public void finishAllActivities() {
        try {
            // Walks from bottom to top, and it.remove() drops every entry, cleared references
            // included, so the stack ends up empty. If an exception stops the loop, the rest stays
            // and the message is logged.
            ListIterator<WeakReference<Activity>> it = activityStack.listIterator();
            while (it.hasNext()) {
                WeakReference<Activity> activityWeakReference = it.next();
                Activity activity = activityWeakReference.get();
                if (activity != null) {
                    activity.finish();
                }
                it.remove();
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 退出top栈
     */
    public void finishTopActivity() {
        try {
            // On an empty stack pop() throws EmptyStackException, which the catch below logs, so
            // the call then has no effect.
            WeakReference<Activity> activity = activityStack.pop();
            // Removes the top entry and finishes its activity, if it is still alive.
            Activity topActivity = activity.get();
            if (topActivity != null) {
                topActivity.finish();
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 有几个activity
     */
    public int getStackSize() {
        return activityStack.size();
    }

    /**
     * 结束栈中第一个与指定Activity同类名的Activity
     */
    public void finishSameClassActivity(WeakReference<Activity> activityWeak) {
        try {
            // Scans from the bottom, so the oldest activity of that class is the one finished.
            // Classes are compared by fully qualified name, and cleared references met before the
            // match are removed.
            Iterator<WeakReference<Activity>> it = activityStack.iterator();
            while (it.hasNext()) {
                WeakReference<Activity> wr = it.next();
                if (wr.get() == null) {
                    it.remove();//如果从弱引用中get不到activity，从栈中也移除引用，避免有残留的无效引用
                    continue;
                }
                if (wr.get().getClass().getName().equals(activityWeak.get().getClass().getName())) {
                    it.remove();
                    wr.get().finish();
                    return;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getTopActivity() {
        if (activityStack == null || activityStack.empty()) {
            return null;
        }
        // Only the top entry is checked: if its activity has been collected, the result is null
        // even when live activities lie below it.
        WeakReference<Activity> lastActivityRef = activityStack.lastElement();
        if (lastActivityRef == null || lastActivityRef.get() == null) {
            return null;
        }
        return activityStack.lastElement().get();
    }

    /**
     * 移除指定的Activity
     */
    public void removeActivity(Activity activity) {
        if (activityStack == null) {
            return;
        }
        // Starts past the last element and walks toward the bottom, so the most recently pushed
        // matching entry is removed. The activity itself is not finished.
        ListIterator<WeakReference<Activity>> it = activityStack.listIterator(activityStack.size());
        //从尾部遍历
        while (it.hasPrevious()) {
            WeakReference<Activity> weakReference = it.previous();
            Activity currActivity = weakReference.get();
            if (currActivity == null) {
                //如果从弱引用中get不到activity，从栈中也移除引用，避免有残留的无效引用
                it.remove();
            } else if (currActivity.equals(activity)) {
                //如果引用的activity不为空并且已经在栈中存在就移除
                it.remove();
                // Stopping at the first match leaves any cleared references further down in the
                // stack.
                break;
            }
        }
    }

    /**
     * 退出栈中非某个类的Activity
     */
    public void finishOtherActivities(Class cls) {
        try {
            // Cleared or null entries are skipped but, unlike in the other scans, not removed.
            Iterator<WeakReference<Activity>> it = activityStack.iterator();
            while (it.hasNext()) {
                WeakReference<Activity> weakReference = it.next();
                if (weakReference == null || weakReference.get() == null) {
                    continue;
                }
                // Uses exact class equality, so an instance of a subclass of cls is finished too.
                if (weakReference.get().getClass().equals(cls)) {
                    continue;
                }
                it.remove();
                weakReference.get().finish();
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 结束栈中第一个指定类的Activity
     */
    public void finishActivityByClass(Class<?> activityClass) {
        try {
            // Bottom-up scan comparing classes with ==, so only an instance of exactly
            // activityClass matches, and only the oldest such instance is finished.
            ListIterator<WeakReference<Activity>> it = activityStack.listIterator();
            while (it.hasNext()) {
                WeakReference<Activity> weakReference = it.next();
                Activity currActivity = weakReference.get();
                if (currActivity == null) {
                    //如果从弱引用中get不到activity，从栈中也移除引用，避免有残留的无效引用
                    it.remove();
                    continue;
                }
                if (currActivity.getClass() == activityClass) {
                    it.remove();
                    if (currActivity != null) {
                        currActivity.finish();
                    }
                    return;
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * 倒数第二个activity，没有则返回栈顶的
     *
     * @return
     */
    public Activity getSecondActivity() {
        // Walks from the top, counting live activities. For example, with [A, B(collected), C], C
        // counts as 1 and is reset, B's entry is removed, and A, the second live one, is returned.
        ListIterator<WeakReference<Activity>> it = activityStack.listIterator(activityStack.size());
        int activityCount = 0;
        Activity currActivity = null;
        //从尾部遍历
        while (it.hasPrevious()) {
            WeakReference<Activity> weakReference = it.previous();
            currActivity = weakReference.get();
            if (currActivity == null) {
                //如果从弱引用中get不到activity，从栈中也移除引用，避免有残留的无效引用
                it.remove();
                continue;
            }
            if (++activityCount == 2) {
                break;
            } else {
                currActivity = null;
            }
        }
        // When fewer than two live activities were found, falls back to the top entry, which after
        // the cleanup above is the one remaining live activity, if any.
        return (currActivity == null) ? activityStack.lastElement().get() : currActivity;
    }

    /**
     * 通过class获取已经注册的activity
     *
     * @param clazz
     * @return
     */
    public Activity getActivityByClass(Class<?> clazz) {
        if (activityStack == null) {
            return null;
        }
        // Top-down scan, so the most recently pushed instance of exactly clazz is returned, or
        // null if there is none.
        ListIterator<WeakReference<Activity>> it = activityStack.listIterator(activityStack.size());
        //从尾部遍历
        Activity foundActivity = null;
        while (it.hasPrevious()) {
            WeakReference<Activity> weakReference = it.previous();
            Activity currActivity = weakReference.get();
            if (currActivity == null) {
                //如果从弱引用中get不到activity，从栈中也移除引用，避免有残留的无效引用
                it.remove();
                continue;
            }
            if (currActivity.getClass().equals(clazz)) {
                foundActivity = weakReference.get();
                break;
            }
        }
        return foundActivity;
    }

    /**
     * 退出应用程序
     */
    public void exitApp(Context context) {
        // Finishing comes first so that every activity gets finish() before killProcess ends the
        // process.
        finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

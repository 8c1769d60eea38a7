package c.y.a.a;

import com.path.android.jobqueue.Params;

/**
 * The job queue's Params under the name the app's jobs use: i() makes the job persistent and
 * a(group) puts it in a group.
 */
public class g_2 extends Params {

    public g_2(int priority) {
        super(priority);
    }

    public g_2 i() {
        persist();
        return this;
    }

    public g_2 a(String groupId) {
        groupBy(groupId);
        return this;
    }
}

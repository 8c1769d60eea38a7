// Stand-in for the chain of an action/check chain library that no registry serves. One pending
// action at a time: b() runs the checks in order; the first that fails is asked to bring its
// condition about and the action waits. A later b() (after a login, say) picks up at that check
// and runs the action once every check passes. a() drops the pending action.
package app.dao.generator.C.a.b;

import java.util.ArrayDeque;
import java.util.Deque;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();
    private a_2 action;
    private final Deque<e_2> checks = new ArrayDeque<>();
    private e_2 waitingOn;

    public static d_2 c() {
        return INSTANCE;
    }

    /** Makes action the pending one, replacing any earlier one and its checks. */
    public synchronized d_2 a(a_2 action) {
        a();
        this.action = action;
        return this;
    }

    public synchronized d_2 a(e_2 check) {
        if (check != null) {
            checks.add(check);
        }
        return this;
    }

    public synchronized void a() {
        action = null;
        checks.clear();
        waitingOn = null;
    }

    public void b() {
        a_2 toRun;
        e_2 toAsk;
        synchronized (this) {
            if (action == null) {
                return;
            }
            if (waitingOn != null && !waitingOn.a()) {
                return;
            }
            waitingOn = null;
            e_2 failed = null;
            while (!checks.isEmpty()) {
                e_2 check = checks.poll();
                if (!check.a()) {
                    failed = check;
                    break;
                }
            }
            waitingOn = failed;
            toAsk = failed;
            toRun = failed == null ? action : null;
            if (failed == null) {
                action = null;
            }
        }
        if (toRun != null) {
            toRun.a();
        } else {
            toAsk.b();
        }
    }
}

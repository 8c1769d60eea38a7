package app.analytics.event;

import com.rallerel.mpdt.statistics.bigdata.ActiveDialogEvent;

import k.a.b.c_2;
import k.a.c.b.a_2;

public class ActiveDialogTaskA extends a_2 {

    public ActiveDialogTaskA(Object[] args) {
        super(args);
    }

    /**
     * Uses the stored array this.a, not args; slots 0-2 must hold the event, String and c_2.
     */
    @Override
    public Object a(Object[] args) {
        Object[] state = this.a;
        ActiveDialogEvent.reportShowAroundBody((ActiveDialogEvent) state[0], (String) state[1], (c_2) state[2]);
        return null;
    }
}

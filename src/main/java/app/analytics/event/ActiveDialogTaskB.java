package app.analytics.event;

import com.rallerel.mpdt.statistics.bigdata.ActiveDialogEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActiveDialogTaskB extends AroundClosure {

    public ActiveDialogTaskB(Object[] args) {
        super(args);
    }

    /**
     * Uses the stored array this.state, not args; slots 0-2 must hold the event, String and JoinPoint.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ActiveDialogEvent.reportClickAroundBody((ActiveDialogEvent) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}

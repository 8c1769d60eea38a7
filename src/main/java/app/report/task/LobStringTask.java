/*
 * Around closure whose run passes the state's first object and the join point to
 * LobStringUtil.objectToArrayMapImpl and returns its result.
 */
package app.report.task;

import com.cyvenor.reporter.LobStringUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LobStringTask extends AroundClosure {

    public LobStringTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return LobStringUtil.objectToArrayMapImpl(this.state[0], (JoinPoint) this.state[1]);
    }

}

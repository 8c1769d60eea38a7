/*
 * Around closure that forwards state slot 0 and the join point to
 * LobStringUtil.objectToLobStringImpl and returns that call's result.
 */
package app.report.task;

import com.cyvenor.reporter.LobStringUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ObjectLobStringTask extends AroundClosure {

    public ObjectLobStringTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return LobStringUtil.objectToLobStringImpl(this.state[0], (JoinPoint) this.state[1]);
    }

}

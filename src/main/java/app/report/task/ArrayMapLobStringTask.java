/*
 * Wraps LobStringUtil.arrayMapToStringImpl in an AspectJ around closure; run hands the state's
 * string map and join point to it and returns that call's result.
 */
package app.report.task;

import android.util.ArrayMap;

import com.cyvenor.reporter.LobStringUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ArrayMapLobStringTask extends AroundClosure {

    public ArrayMapLobStringTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        return LobStringUtil.arrayMapToStringImpl((ArrayMap<String, String>) this.state[0], (JoinPoint) this.state[1]);
    }

}

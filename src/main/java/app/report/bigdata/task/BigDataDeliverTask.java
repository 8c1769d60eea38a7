/*
 * Wraps a call to BigDataDeliver.sendData in an AspectJ around closure, so the deliver step runs
 * when the closure's run is invoked.
 */
package app.report.bigdata.task;

import android.util.ArrayMap;

import com.cyvenor.reporter.channel.bigdata.BigDataDeliver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BigDataDeliverTask extends AroundClosure {

    public BigDataDeliverTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // State slots 0 to 2 must hold the deliverer, the map and the join point in that order, or
        // the casts fail; run always returns null.
        BigDataDeliver.sendData((BigDataDeliver) this.state[0], (ArrayMap<String, String>) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }

}

/*
 * Wraps BigDataReporter.doReport in an AspectJ around closure; run unpacks the reporter and join
 * point from the state array and returns null.
 */
package app.report.bigdata.task;

import com.cyvenor.reporter.channel.bigdata.BigDataReporter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BigDataReporterTask extends AroundClosure {

    public BigDataReporterTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        BigDataReporter.doReport((BigDataReporter) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}

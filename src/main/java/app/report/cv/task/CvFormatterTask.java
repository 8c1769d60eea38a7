/*
 * Wraps CvFormatter.buildMap in an AspectJ around closure; unlike the void tasks, run returns
 * buildMap's result, so proceeding yields the built map.
 */
package app.report.cv.task;

import com.cyvenor.reporter.data.cv.CvCollector;
import com.cyvenor.reporter.data.cv.CvFormatter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CvFormatterTask extends AroundClosure {

    public CvFormatterTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return CvFormatter.buildMap((CvFormatter) this.state[0], (CvCollector) this.state[1], (JoinPoint) this.state[2]);
    }

}

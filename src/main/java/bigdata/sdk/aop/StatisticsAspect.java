package bigdata.sdk.aop;

import java.util.HashMap;

import aop.core.lang.ChessCallback;
import aop.core.lang.annotation.AspectAnnotation;
import aop.core.lang.annotation.PointcutAnnotation;

@AspectAnnotation
public class StatisticsAspect {

    /**
     * Selects StatisticsReport.getByParams executions and binds their argument to the params
     * parameter.
     */
    @PointcutAnnotation(value = "execution(* com.rallerel.mpdt.util.StatisticsReport.getByParams(..)) && args(params)")
    public void reportStatistics(ChessCallback joinPoint, HashMap params) {

    }
}

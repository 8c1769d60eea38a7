/*
 * Declares an AspectJ pointcut on executions of StatisticsReport.getByParams whose single argument
 * is a HashMap, bound as params.
 */
package bigdata.sdk.aop;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class StatisticsAspect {

    @Pointcut(value = "execution(* com.rallerel.mpdt.util.StatisticsReport.getByParams(..)) && args(params)")
    public void reportStatistics(JoinPoint joinPoint, HashMap params) {

    }
}

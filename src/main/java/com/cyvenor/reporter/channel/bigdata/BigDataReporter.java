/*
 * Ties a collector, formatter and deliverer into one report step. report hands itself to doReport,
 * which formats the collector into a map and passes that map to the deliverer. The formatter and
 * deliverer are set after construction, so both setters must run before report has any effect.
 */
package com.cyvenor.reporter.channel.bigdata;

import org.aspectj.lang.JoinPoint;

import android.util.ArrayMap;

import app.report.callback.Deliverer;
import app.report.callback.Formatter;
import app.report.callback.Reportable;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.base.BaseCollector;

public class BigDataReporter<T extends BaseCollector> implements Reportable {

    public T collector;
    public Formatter<T> formatter;
    public Deliverer deliverer;

    public BigDataReporter(T collector) {
        this.collector = collector;
    }

    public void setFormatter(Formatter<T> formatter) {
        this.formatter = formatter;
    }

    public void setDeliverer(Deliverer deliverer) {
        this.deliverer = deliverer;
    }

    @WithTryCatchRuntime
    @Override
    public void report() {
        doReport(this, null);
    }

    /** The advised body of report(), run by BigDataReporterTask. */
    public static void doReport(BigDataReporter reporter, JoinPoint joinPoint) {
        // Without a formatter or collector nothing is built; without a deliverer the map is built
        // and then dropped.
        if (reporter.formatter != null && reporter.collector != null) {
            ArrayMap<String, String> arrayMap = reporter.formatter.format(reporter.collector);
            if (reporter.deliverer != null) {
                reporter.deliverer.deliver(arrayMap);
            }
        }
    }
}

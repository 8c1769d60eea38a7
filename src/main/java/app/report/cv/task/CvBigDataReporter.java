/*
 * Bigdata reporter for CvCollector data, set up at construction to format with a new CvFormatter
 * and deliver through a BigDataDeliver built with the name event_cv.
 */
package app.report.cv.task;

import com.cyvenor.reporter.channel.bigdata.BigDataDeliver;
import com.cyvenor.reporter.channel.bigdata.BigDataReporter;
import com.cyvenor.reporter.data.cv.CvCollector;
import com.cyvenor.reporter.data.cv.CvFormatter;

public class CvBigDataReporter extends BigDataReporter<CvCollector> {

    public CvBigDataReporter(CvCollector collector) {
        super(collector);
        setFormatter(new CvFormatter());
        setDeliverer(new BigDataDeliver("event_cv"));
    }
}

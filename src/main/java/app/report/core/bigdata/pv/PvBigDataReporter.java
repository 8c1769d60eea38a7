package app.report.core.bigdata.pv;

import com.cyvenor.reporter.channel.bigdata.BigDataDeliver;
import com.cyvenor.reporter.channel.bigdata.BigDataReporter;
import com.cyvenor.reporter.data.pv.PvCollector;
import com.cyvenor.reporter.data.pv.PvFormatter;

/** Sends the PVs that ReportService collects: formatted by PvFormatter, delivered as event_newpv. */
public class PvBigDataReporter extends BigDataReporter<PvCollector> {

    public PvBigDataReporter(PvCollector collector) {
        super(collector);
        setFormatter(new PvFormatter());
        setDeliverer(new BigDataDeliver(BigDataDeliver.EVENT_NEW_PV));
    }
}

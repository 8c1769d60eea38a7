/*
 * Collector preset to the "pv" log type, which PvFormatter later reads back as the logtype field.
 */
package com.cyvenor.reporter.data.pv;

import com.cyvenor.reporter.base.BaseCollector;

public class PvCollector extends BaseCollector {

    public static final long serialVersionUID = -3493014298853649914L;
    public static final String PV = "pv";

    public PvCollector() {
        setLogType(PV);
    }
}

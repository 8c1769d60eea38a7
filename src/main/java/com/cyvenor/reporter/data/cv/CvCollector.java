/*
 * A collector whose logType is set to "cv" at construction, so CvFormatter's logtype entry reads
 * "cv".
 */
package com.cyvenor.reporter.data.cv;

import com.cyvenor.reporter.base.BaseCollector;

/**
 * Description :CV 采集类
 */
public class CvCollector extends BaseCollector {
    public static final String CV = "cv";
    public static final long serialVersionUID = 5559872422090656162L;

    public CvCollector() {
        setLogType(CV);
    }
}

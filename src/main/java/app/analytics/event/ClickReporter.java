/*
 * Reports red-pocket click events as GET requests to a fixed plain-HTTP endpoint, usually through
 * a shared instance that getInstance creates lazily under a class lock.
 */
package app.analytics.event;

import android.content.Context;

import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.RedPocketData;

import app.report.event.BaseReporter;

/**
 * 支持url 为 http 的上报工具类
 */
public class ClickReporter extends BaseReporter {
    public static final String EVENT_TAG = "ClickEvent";
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile ClickReporter instance;
    
    public ClickReporter(Context context) {
        super(context);
    }

    /**
     *
     * @param context Context
     * @return ClickReporter单例
     */
    public static ClickReporter getInstance(Context context) {
        if(instance == null) {
            synchronized (ClickReporter.class) {
                if(instance == null) {
                    // The application context is stored instead of the caller's, so a passed
                    // Activity is not held for the life of the shared instance; context must not
                    // be null.
                    instance = new ClickReporter(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 上报click事件
     * @param opt 操作类型
     * @param redpcktid 红包ID
     */
    public void reportClick(String opt, int redpcktid) {
        // The int id is turned into its decimal text, e.g. 42 becomes "42", before the data object
        // builds the query parameters.
        RedPocketData clickReporterHelper = new RedPocketData(opt, String.valueOf(redpcktid));
        RequestParams params = clickReporterHelper.createRequestParams();
        httpSender.get(getDispatchUrl(), params);
    }

    @Override
    public String getDispatchUrl() {
        return "http://rprain.log.report.example/log/click.php";
    }
}

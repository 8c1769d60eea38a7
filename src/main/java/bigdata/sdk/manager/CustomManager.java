/*
 * Uploads custom events kept in a local database table as one JSON request and empties the table
 * after a successful reply. reportCustomData reads the rows for one table and bid and turns each
 * row's params into a JSON object. It wraps the array with logtype, bid and the common parameters,
 * then posts it with JSON and user-agent headers. One lazily created instance holds the
 * application Context.
 */
package bigdata.sdk.manager;

import android.content.Context;
import android.text.TextUtils;

import app.core.AppContext;

import app.util2.DeviceInfo;

import app.stats.report.bigdata.sdk.config.ApiUrls;

import app.stats.report.bigdata.sdk.database.ReportDatabase;

import c.w.f.a.d.util.NetworkUtil2;
import c.w.f.a.d.util.SdkLogger;

import app.task.async.RequestBuilder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyvenor.data.aphone.core.bean.BaseBeanNew;
import com.cyvenor.data.aphone.core.bean.CustBean;
import com.cyvenor.data.aphone.core.bean.CustomBean;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;

import java.util.List;
import java.util.Map;

public class CustomManager {

    public static final String TAG = "CustomManager";

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    public static volatile CustomManager instance;
    // 警告：不要引入Activity相关Context，来源于：AppContext.getAppContext()
    public Context context;

    public CustomManager() {
        SdkLogger.debug("big_data_sdk", "####################  CustomManager()方法");
        context = AppContext.getAppContext();
    }

    public static CustomManager getInstance() {
        if (instance == null) {
            synchronized (CustomManager.class) {
                if (instance == null) {
                    instance = new CustomManager();
                }
            }
        }
        return instance;
    }

    /**
     * 上报自定义事件
     *
     * @param ctx 上下文
     */
    public void reportCustomData(final Context ctx) {
        // Without a Context or a network nothing is read or sent, so the stored rows wait for a
        // later call.
        if (ctx == null) {
            return;
        }
        // 网络不可用时不上报
        if (!NetworkUtil2.isNetworkAvailable(ctx)) {
            return;
        }
        try {
            List<CustomBean> lists = ReportDatabase.queryCustomBeans(ctx, "mgtv_data_custon_reporter", "2.1.9");
            // An empty table sends nothing.
            if (lists.size() > 0) {
                JsonArray jsonArray = new JsonArray();
                for (CustomBean bean : lists) {
                    JsonObject beanJsonObject = new JsonObject();
                    // Rows with empty params, or whose getCustomBeanInfo result is null, still add
                    // an empty object, so the array holds one entry per row.
                    if (!TextUtils.isEmpty(bean.params)) {
                        CustBean customBeanInfo = bean.getCustomBeanInfo(bean.params);
                        if (customBeanInfo != null) {
                            beanJsonObject.addProperty("paid", customBeanInfo.paid);
                            beanJsonObject.addProperty("ntime", customBeanInfo.ntime);
                            beanJsonObject.addProperty("event", customBeanInfo.event);
                            beanJsonObject.addProperty("etype", customBeanInfo.etype);
                            beanJsonObject.addProperty("cout", customBeanInfo.cout);
                            beanJsonObject.addProperty("lob", customBeanInfo.lob);
                        }
                    }
                    jsonArray.add(beanJsonObject);
                }
                JsonObject object = new JsonObject();
                object.addProperty("logtype", "udp");
                object.addProperty("bid", "2.1.9");
                object.add("data", jsonArray);

                // Common parameters are added as top-level properties after logtype, bid and data,
                // so one with the same name replaces that member.
                BaseBeanNew baseBean = new BaseBeanNew(ctx);
                Map<String, String> commonParams = baseBean.getCommonParams();
                for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                    object.addProperty(entry.getKey(), entry.getValue());
                }
                HttpParams httpParams = new HttpParams();
                httpParams.put("Content-Type", "application/json", HttpParams.Type.HEADER);
                httpParams.put("User-Agent", DeviceInfo.getUserAgent(), HttpParams.Type.HEADER);
                httpParams.setBodyJson(object.toString());

                // The request runs through HttpCallBack with a 1,000 ms connect timeout; only
                // onSuccess clears the table, so after a failure the rows stay and are sent again
                // with newer ones on the next call.
                new RequestBuilder(ctx).setConnectTimeout(1000).setWholeResponse(true)
                        .requestWithCallback(ApiUrls.CUSTOM_REPORT_URL, httpParams,
                                new HttpCallBack<String>() {
                                    @Override
                                    public void onFinish(HttpResponseObject responseObject, Object object, Throwable throwable) {
                                        super.onFinish(responseObject, object, throwable);
                                    }

                                    @Override
                                    public void onSuccess(String s) {
                                        SdkLogger.error("big_data_sdk", "##################### 清空自定义数据库表： mgtv_data_custon_reporter");
                                        ReportDatabase.clearTable(AppContext.getAppContext(), "mgtv_data_custon_reporter", true);
                                    }

                                    @Override
                                    public void onCached(String s) {

                                    }
                                });
            }
        } catch (Exception ignored) {
        }
    }
}

/*
 * Posts KBB tracking events. Each report method builds a KbbData record from the given code and
 * turns its string form into a String map through JSON. It wraps that map as request parameters,
 * tags it with a bid and posts it to the address from getDispatchUrl. reportCp and reportKbb
 * differ only in the KbbData constructor they use.
 */
package app.log.kbb;

import android.content.Context;

import app.report.event.BaseReporter;
import app.scan.json.JsonUtils;
import app.util2.DeviceInfo;

import com.google.gson.reflect.TypeToken;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.KbbData;

import java.util.Map;

/**
 * KBB 埋点接口
 */
public class KbbDataLogger extends BaseReporter {
    public KbbDataLogger(Context context) {
        super(context);
    }

    public static KbbDataLogger create(Context context) {
        return new KbbDataLogger(context);
    }

    /**
     * kbb cp 埋点
     */
    public void reportCp(String c) {
        KbbData kbbData = new KbbData("0", c, "cp10");
        // The record's string form is parsed as a JSON object into a flat String map, so each of
        // its fields becomes one request parameter.
        Map<String, String> p = JsonUtils.fromJson(kbbData.toString(), new TypeToken<Map<String, String>>(){}.getType());
        RequestParams params = new RequestParams(p);
        params.put("bid", "2.1.90");
        requester.post(getDispatchUrl() , params);
    }

    /**
     * kbb 埋点
     *
     * @param c        生命周期、错误码、关键路径
     *
     */
    public void reportKbb(String c) {
        KbbData kbbData = new KbbData("0", c);
        Map<String, String> p = JsonUtils.fromJson(kbbData.toString(), new TypeToken<Map<String, String>>(){}.getType());
        RequestParams params = new RequestParams(p);
        params.put("bid", "2.1.90");
        requester.post(getDispatchUrl() , params);
    }

    @Override
    public String getDispatchUrl() {
        // HD builds post to their own endpoint; every other build uses the shared dispatcher.
        return (!DeviceInfo.isHdVersion() ?
                "https://dispatch.example/dispatcher.do" :
                "https://hd-log.example/cp.php");
    }
}

/*
 * Posts a KBB error event. reportError fills a KbbErrData with the error code and the play, list
 * and ad identifiers. It converts the record's string form to a String map through JSON and wraps
 * it as request parameters with bid set. It then posts them to the address chosen by
 * getDispatchUrl, which differs for HD builds.
 */
package app.log.kbb;

import android.content.Context;

import app.report.event.BaseReporter;
import app.scan.json.JsonUtils;
import app.util2.DeviceInfo;

import com.google.gson.reflect.TypeToken;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.KbbErrData;

import java.util.Map;

/**
 * KBB 埋点接口
 */
public class KbbErrorLogger extends BaseReporter {

    public KbbErrorLogger(Context context) {
        super(context);
    }

    public static KbbErrorLogger create(Context context) {
        return new KbbErrorLogger(context);
    }

    /**
     * kbb error 埋点
     *
     * @param c             错误码
     * @param vid           播放媒资 id
     * @param plid          播放列表id
     * @param bdid          广告ID
     * @param pt            播放类型
     */
    public void reportError(String c, int vid, int plid, int bdid, int pt) {
        KbbErrData errData = new KbbErrData();
        errData.setC(c);
        errData.setVid(vid);
        errData.setVid(vid);
        errData.setPlid(plid);
        errData.setBdid(bdid);
        errData.setPt(pt);

        // The record's string form is read back as JSON into a String map, so each of its fields
        // becomes one request parameter of the post.
        Map<String, String> p = JsonUtils.fromJson(errData.toString(), new TypeToken<Map<String, String>>(){}.getType());
        RequestParams params = new RequestParams(p);
        params.put("bid", "2.1.14");
        requester.post(getDispatchUrl() , params);
    }

    @Override
    public String getDispatchUrl() {
        return (!DeviceInfo.isHdVersion() ?
                "https://dispatch.example/dispatcher.do" :
                "https://hd-log.example/er.php");
    }
}

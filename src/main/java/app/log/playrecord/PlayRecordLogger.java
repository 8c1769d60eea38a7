/*
 * Reports play history activity to the dispatch endpoint through one process-wide instance.
 * reportHistoryValue nests the video, clip and last play time as a JSON string inside an
 * HPPlayRecordData record, then flattens that record into request fields. reportPlayRecord and
 * reportFilterClick instead put a JSON-encoded click payload into an EventClickData for the
 * playHistory event. All three set the same bid and post through the inherited requester.
 */
package app.log.playrecord;

import android.content.Context;

import app.report.event.BaseReporter;
import app.scan.json.JsonUtils;
import app.util2.DeviceInfo;

import com.google.gson.reflect.TypeToken;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.data.HPPlayRecordData;
import com.rallerel.mpdt.data.PlayRecordClickData;

import java.util.Map;

public class PlayRecordLogger extends BaseReporter {

    public PlayRecordLogger(Context context) {
        super(context);
    }

    public static volatile PlayRecordLogger instance;

    /**
     * Double-checked locking on the volatile field lets concurrent first calls build only one
     * instance. The application context is kept rather than the caller's, so the long-lived
     * singleton holds no Activity; later calls ignore their context argument.
     */
    public static PlayRecordLogger getInstance(Context context) {
        if (instance == null) {
            synchronized (PlayRecordLogger.class) {
                if (instance == null) {
                    instance = new PlayRecordLogger(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void reportHistoryValue(int vid, int pid, int lastPlayTime) {
        HPPlayRecordData data = new HPPlayRecordData();
        HPPlayRecordData.HPValue value = new HPPlayRecordData.HPValue(vid, pid, lastPlayTime);
        // The value object is serialized on its own and stored as a string, so it reaches the
        // server as one field holding JSON text rather than as separate parameters.
        String valueStr = JsonUtils.toJson(value, HPPlayRecordData.HPValue.class);
        data.setValue(valueStr);

        Map<String, String> p = JsonUtils.fromJson(data.toString(), new TypeToken<Map<String, String>>(){}.getType());
        RequestParams params = new RequestParams(p);
        params.put("bid", "2.1.8");
        requester.post(getDispatchUrl() , params);
    }

    public void reportPlayRecord(int vid, int clipId, int type, int count, int allClick) {
        PlayRecordClickData clickData = new PlayRecordClickData(vid, clipId, type, count, allClick);
        // The click payload is JSON-encoded into the args field of a playHistory click event, so
        // its contents travel as one string.
        String args = JsonUtils.toJson(clickData, PlayRecordClickData.class);
        EventClickData c = new EventClickData(
                "playHistory", "", args);
        RequestParams p = c.createRequestParams();
        p.put("bid", "2.1.8");
        requester.post(getDispatchUrl() , p);
    }

    public void reportFilterClick(int tag) {

        PlayRecordClickData.FilerClick clickData = new PlayRecordClickData.FilerClick(tag);
        String args = JsonUtils.toJson(clickData, PlayRecordClickData.FilerClick.class);
        EventClickData c = new EventClickData(
                "playHistory", "", args);
        RequestParams p = c.createRequestParams();
        p.put("bid", "2.1.8");
        requester.post(getDispatchUrl() , p);

    }



    @Override
    public String getDispatchUrl() {
        return (!DeviceInfo.isHdVersion() ?
                "https://dispatch.example/dispatcher.do" :
                "https://hd-log.example/follow.php");
    }
}

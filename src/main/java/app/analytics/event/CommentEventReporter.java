/*
 * Reports comment results to the dispatcher as "comment" events, with the result details either
 * JSON-encoded or written as a query-style string. Each report gets a fresh random UUID and takes
 * cpid from the session profileUrl. create returns a new reporter on every call.
 */
package app.analytics.event;

import android.content.Context;
import android.text.TextUtils;

import app.report.event.BaseReporter;
import app.session.SessionData;
import app.util2.DeviceInfo;

import com.google.gson.JsonObject;
import com.rallerel.imgo.net.RequestParams;
import com.rallerel.mpdt.data.EventClickData;

import java.util.UUID;

public class CommentEventReporter extends BaseReporter {
    public static final String COMMENT_TYPE_13 = "13";
    public static final String COMMENT_TYPE_14 = "14";

    public static final String RESULT_CODE_1 = "1";
    public static final String RESULT_CODE_2 = "2";

    public static CommentEventReporter create(Context context) {
        return new CommentEventReporter(context);
    }

    public CommentEventReporter(Context context) {
        super(context);
    }

    @Override
    public String getDispatchUrl() {
        return !DeviceInfo.isOverseas() ? "https://aphone.v1.example/dispatcher.do"
                : "";
    }

    /**
     * 评论结果上报
     */
    public void reportCommentResult(String pos, String extra, String idx, String result, String form) {
        // The value is a compact JSON object; for example idx "3", result "1" and form "text" give
        // {"idx":"3","result":"1","form":"text"}.
        JsonObject val = new JsonObject();
        val.addProperty("idx", idx);
        val.addProperty("result", result);
        val.addProperty("form", form);

        EventClickData data = new EventClickData("comment", extra, val.toString());

        RequestParams params = data.createRequestParams();
        // 替换参数
        params.put("", pos);
        // A new UUID is made on each call, so two identical reports still carry different
        // identifiers.
        params.put("", UUID.randomUUID().toString());
        params.put("cpid", SessionData.getInstance().profileUrl);
        params.put("", "2.5.5.5");

        reportClient.send(getDispatchUrl(), params);
    }

    /**
     * 评论结果上报  带额外参数
     */
    public void reportCommentResultWithExtra(String pos, String extra, String idx, String result, String form, String fantuanId, String prefix) {
        //上报的事件字段
        String val = "";
        // The prefix is followed by "&" only when present. For example, prefix "a=1", idx "2",
        // result "1", form "f" and fantuanId "9" start the value as
        // "a=1&idx=2&result=1&form=f&fantuanid=9". The session email is appended next, then fpid
        // from the session phoneNumber.
        if (!TextUtils.isEmpty(prefix)) {
            val += prefix + "&";
        }
        val += "idx=" + idx
                + "&result=" + result
                + "&form=" + form
                + "&fantuanid=" + fantuanId
                + "" + SessionData.getInstance().email + "&fpid=" + SessionData.getInstance().phoneNumber;

        EventClickData data = new EventClickData("comment", extra, val);

        RequestParams params = data.createRequestParams();
        // 替换参数
        params.put("", pos);
        params.put("", UUID.randomUUID().toString());
        params.put("cpid", SessionData.getInstance().profileUrl);
        params.put("", "2.5.5.5");

        reportClient.send(getDispatchUrl(), params);
    }
}

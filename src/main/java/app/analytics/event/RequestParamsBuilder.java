/*
 * Wraps one RequestParams object and fills it either with caller-supplied values or with a common
 * set of device, app and session fields. The numeric put overloads store values as decimal
 * strings. The static factories return the underlying params rather than the builder.
 * addCommonFields writes into the same object that getParams returns, so fields put before or
 * after it end up in one request.
 */
package app.analytics.event;

import com.rallerel.imgo.net.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import app.session.SessionConfig;
import app.util2.DeviceInfo;
import app.util2.Md5Util;

public class RequestParamsBuilder {

    public RequestParams params;

    /**
     * Each call makes a new builder, so every returned params object is separate.
     */
    public static RequestParams createCommonParams () {
        return new RequestParamsBuilder().addCommonFields();
    }

    public static RequestParams createEmptyParams() {
        return new RequestParamsBuilder().getParams();
    }

    public RequestParamsBuilder() {
        params = new RequestParams();
    }

    public void setJsonStreamer(boolean jsonStreamer) {
        params.setUseJsonStreamer(jsonStreamer);
    }

    public RequestParams getParams() {
        return params;
    }

    @Override
    public String toString() {
        return params.toString();
    }

    /**
     * A missing file is only logged, so the caller gets no exception and cannot assume the file
     * was attached.
     */
    public void put(String key, File file) {
        try {
            params.put(key, file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, InputStream inputStream){
        params.put(key, inputStream);
    }

    public void put(String key, Object objectValue){
        params.put(key, objectValue);
    }

    public void put(String key, String stringValue) {
        params.put(key, stringValue);
    }

    /**
     * Numbers go in as their String.valueOf text, e.g. 3 becomes "3" and 1.5f becomes "1.5".
     */
    public void put(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    public void put(String key, double value) {
        params.put(key, String.valueOf(value));
    }

    public void put(String key, float value) {
        params.put(key, String.valueOf(value));
    }
    public void remove(String key){
        params.remove(key);
    }
    public RequestParams addCommonFields() {
        String did = DeviceInfo.getDeviceId();
        // A null device id becomes empty, so the sequence id below hashes "." plus the timestamp
        // instead of "null." plus it.
        if (did == null) did = "";
        String model = DeviceInfo.getModel();
        String osVersion = DeviceInfo.getOsVersion();
        String appVersion = DeviceInfo.getAppVersion();
        String ticket = DeviceInfo.getTicket();
        String userid = DeviceInfo.getUserId();
        String osType = "android";

        params.put("device", model);
        params.put("osVersion", osVersion);
        params.put("appVersion", appVersion);
        params.put("ticket", ticket);
        params.put("userId", userid);
        params.put("did", did);
        params.put("osType", osType);

        //添加渠道号
        params.put("channel", DeviceInfo.getChannel());
        params.put("uuid", DeviceInfo.getUuid());
        params.put("endType", "mediaapp");
        params.put("androidid", DeviceInfo.getAndroidId());
        params.put("oaid", DeviceInfo.getOaid());

        // The sequence id is the MD5 hex of the device id, a dot and the current epoch
        // milliseconds, e.g. "abc.123". Requests built in different milliseconds therefore differ
        // even for the same device.
        String seqid = Md5Util.md5HexStrict(did + "." + Long.toString(System.currentTimeMillis()));
        params.put("seqId", seqid);

        params.put("version", "5.2");
        params.put("type", SessionConfig.getUserType());
        params.put("abroad", SessionConfig.getStatusText());
        // Goes through the builder's own put, unlike the lines above; uid carries the same uuid
        // value as the uuid field.
        put("uid", DeviceInfo.getUuid());
        return params;
    }

}

package lib.bigdata.sdk.client.sender;

import android.os.Build;

import app.util2.DeviceInfo;
import c.w.f.a.d.device.DeviceInfoProvider;
import c.w.f.a.d.util.StringUtils;

import com.cyvenor.data.aphone.core.constants.KeysContants;
import com.cyvenor.data.aphone.core.constants.KeysContants.CommonParams;

import app.httpdns.NetworkManager;
import c.w.f.a.bigdata.result.UploadResult;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Parameters the big-data SDK adds to each event: the base (device) params, the signature over the
 * event's params, and the extra params of realtime events. initialized holds the session id and
 * TAG the app tag that CommonParamsBean sets.
 */
public class BigDataSender {
    public static String TAG = "";
    public static String initialized = "";

    public static Map<String, String> getBaseParams() {
        Map<String, String> params = new HashMap<>();
        params.put(CommonParams.TIME.getValue(), String.valueOf(System.currentTimeMillis()));
        params.put(CommonParams.GUID.getValue(), DeviceInfo.getGuid());
        params.put(CommonParams.DID.getValue(), DeviceInfo.getDeviceId());
        params.put(CommonParams.UUID.getValue(), DeviceInfo.getUuid());
        params.put(CommonParams.SID.getValue(), initialized);
        params.put(CommonParams.NET.getValue(), DeviceInfo.getNetwork());
        params.put(CommonParams.ISDEBUG.getValue(), DeviceInfo.isDebuggable() ? "1" : "0");
        params.put(CommonParams.MF.getValue(), Build.MANUFACTURER);
        params.put(CommonParams.MOD.getValue(), Build.MODEL);
        params.put(CommonParams.SVER.getValue(), Build.VERSION.RELEASE);
        params.put(CommonParams.AVER.getValue(), DeviceInfo.getAppVersion());
        params.put(CommonParams.CH.getValue(), DeviceInfo.getChannel());
        params.put(CommonParams.ABROAD.getValue(), DeviceInfo.isOverseas() ? "1" : "0");
        params.put(CommonParams.RUNSID.getValue(), DeviceInfoProvider.getInstance().getRunsid());
        params.put(CommonParams.SRC.getValue(), DeviceInfo.getSrc());
        return params;
    }

    /** "sign": md5 of the params sorted by key (k=v joined by &) followed by the app secret. */
    public static Map<String, String> getSignedParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        sb.append(KeysContants.SIGN_KEY_SECONDARY);
        Map<String, String> signed = new HashMap<>();
        signed.put("sign", StringUtils.md5(sb.toString()));
        return signed;
    }

    public static Map<String, String> getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(CommonParams.NTIME.getValue(), String.valueOf(System.currentTimeMillis()));
        params.put(CommonParams.OAID.getValue(), DeviceInfo.getOaid());
        return params;
    }

    public static void putParam(Map<String, String> params, String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    /**
     * Sends one event now and waits for the answer: POST sends the params as a JSON body, any
     * other method sends them in the query. Code 0 means HTTP 200.
     */
    public UploadResult send(String url, String appId, String appSecret, String method, Map<String, String> params)
            throws java.io.IOException {
        OkHttpClient client = NetworkManager.getClient() != null ? NetworkManager.getClient() : new OkHttpClient();
        Request.Builder request = new Request.Builder().header("User-Agent", DeviceInfo.getUserAgent());
        if ("POST".equals(method)) {
            request.url(url).post(RequestBody.create(MediaType.parse("application/json"),
                    new JSONObject(params == null ? new HashMap<String, String>() : params).toString()));
        } else {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) query.addQueryParameter(e.getKey(), e.getValue());
            }
            request.url(query.build()).get();
        }
        UploadResult result = new UploadResult();
        result.method = method;
        try (Response response = client.newCall(request.build()).execute()) {
            result.httpStatus = response.code();
            result.bodyText = response.body() == null ? "" : response.body().string();
            result.finalUrl = response.request().url().toString();
            result.code = response.code() == 200 ? 0 : -1;
            result.message = response.message();
        }
        return result;
    }
}

/*
 * Adds shared client and device parameters, a path, a timestamp and an "sn" value from
 * Protect.encodeMap to outgoing OkHttp requests, plus identifying headers. intercept rebuilds the
 * shared commonParams map when its stored cpsOpid no longer matches UserManager's, then copies it
 * under a lock. GET, DELETE and multipart requests get the parameters in the query string, form
 * bodies get them as extra fields, and other bodies are parsed as a JSON object and merged.
 * Headers are then filled from commonParams, and "Connection: close" is added before the request
 * proceeds.
 */
package com.ixneren.reader.api.support;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import app.util.ChannelChecker;
import app.util.ChannelUtil;
import app.util.PreferenceHelper;
import app.util2.ScreenUtil;
import app.core.common.util.UserManager;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.common.typ.Router;
import com.ixneren.reader.utils.Protect;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.apache.http.NameValuePair;

public final class HeaderInterceptor implements Interceptor {


    /**
     * Shared by every request through this interceptor. It is empty until the first intercept
     * call, filled only inside the synchronized block, and read again without the lock when
     * headers are built.
     */
    public HashMap<String,String> commonParams = new HashMap<>();

    /**
     * Uses put without clearing, so a rebuild overwrites each key in place and never drops one.
     */
    private void initCommonParams(){
        commonParams.put("appKey", "YOUR_APP_KEY");
        commonParams.put("clientType", "1");
        commonParams.put("_filterData", "1");
        commonParams.put("platform","2");

        commonParams.put("cpsSource", UserManager.getInstance().getCpsSource());
        commonParams.put("cpsOpid", UserManager.getInstance().getCpsOpid());
        commonParams.put("_versions", ""+ ReaderApplication.getInstance().getVersionCode());
        commonParams.put("merchant", ChannelUtil.getMerchant(ReaderApplication.getInstance()));
        commonParams.put("channel", ChannelChecker.getChannel());
        commonParams.put("model", Build.MODEL == null ? "UNKNOWN" : Build.MODEL);
        commonParams.put("manufacturer", Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER);
        commonParams.put("brand", Build.BRAND == null ? "UNKNOWN" : Build.BRAND);
        commonParams.put("device_id", SensorsDataUtils.getAndroidID(ReaderApplication.getInstance()));
        commonParams.put("width", "" + ScreenUtil.getScreenWidth(ReaderApplication.getInstance()));
        commonParams.put("height", "" + ScreenUtil.getScreenHeight(ReaderApplication.getInstance()));
        commonParams.put("ua", WebSettings.getDefaultUserAgent(ReaderApplication.getInstance()));
        commonParams.put("subapp", "0");

        // The Guid is stored in preferences once, so it stays the same across rebuilds and app
        // launches.
        String guid = PreferenceHelper.getInstance().getString("Guid");
        if (TextUtils.isEmpty(guid)) {
            guid = UUID.randomUUID().toString();
            PreferenceHelper.getInstance().putString("Guid",guid);
        }
        commonParams.put("Guid",guid);

    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        HashMap<String, String> params = new HashMap<>();
        // Rebuild and clone happen under one lock so no request copies a half-filled map.
        synchronized (this) {
        String opId = commonParams.get("cpsOpid");
        // On the first call the map is empty, so opId is null and the map is built. After that it
        // is rebuilt when the user's cpsOpid changes. If getCpsOpid returns null, the stored null
        // causes a rebuild on every call.
        if (opId == null || !opId.equals(UserManager.getInstance().getCpsOpid())) {
            initCommonParams();
        }

        // Each request works on its own shallow copy, so youthModel and later additions never
        // reach the shared map.
        Object clone = commonParams.clone();
        if (clone instanceof HashMap) {
            params = (HashMap<String, String>) clone;
        }
        }

        // 传送实时少年模式值 0：实时非少年模式  1：实时少年模式
        String teenagerModelValue = PreferenceHelper.getInstance().getBoolean("TEENAGERMODE", false) ? "1" : "0";
        params.put("youthModel", teenagerModelValue);


        Request request = chain.request();
        String method = request.method();

        RequestBody body = request.body();

        String path = null;
        Request.Builder request1 = null;

        // One millisecond timestamp serves the whole request and is part of the signed fields.
        long timestamp = System.currentTimeMillis();
        // Non-GET, non-DELETE, non-multipart requests change their body. Everything else goes to
        // the query-string branch below.
        if ((!"GET".equals(method) && !"DELETE".equals(method)) && !(body instanceof MultipartBody)) {
            if (body instanceof FormBody) {
                FormBody.Builder newFormBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) body;
                // Original fields come first, then the common ones. A name present in both appears
                // twice in the form, and the later common value wins in the sorted map below.
                for (int i = 0; i < formBody.size(); i++) {
                    newFormBuilder.addEncoded(formBody.encodedName(i), formBody
                        .encodedValue(i));
                }
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    newFormBuilder.addEncoded(entry.getKey(), entry.getValue());
                }
                // In this branch the path is the decoded URI path. The query branch uses the
                // encoded path.
                path = request.url().uri().getPath();
                newFormBuilder.addEncoded("path", path);
                newFormBuilder.addEncoded("timestamp", "" + timestamp);
                FormBody newFormBody = newFormBuilder.build();
                FormBody.Builder formBuilder = new FormBody.Builder();
                // The TreeMap sorts keys, so the signing input does not depend on field order.
                // Values are URL-decoded first, so "a%20b" is signed as "a b".
                Map<String, String> map = new TreeMap<>();
                for (int i = 0; i < newFormBody.size(); i++) {
                    String key = newFormBody.encodedName(i);
                    String value = newFormBody.encodedValue(i);
                    map.put(key, URLDecoder.decode(value, "utf-8"));
                    formBuilder.addEncoded(key, value);
                }
                // sn is added last with add, which encodes it, so it is not part of its own input.
                // Requests to /pv/log.php get no sn.
                if (!"/pv/log.php".equals(path)) {
                    formBuilder.add("sn", Protect.encodeMap(ReaderApplication.getInstance(), map));
                }
                request1 = request.newBuilder()
                    .method(request.method(), formBuilder.build());

            } else if (body instanceof RequestBody) {
                // The deserializer keeps each top-level value as a raw JsonElement, so nested
                // objects and numbers are written back as parsed instead of going through Gson's
                // default Object mapping. getAsJsonObject throws if the body is not a JSON object.
                Gson gson = new GsonBuilder()
                .registerTypeAdapter(new TypeToken<TreeMap<String, Object>>() {
                }.getType(), new JsonDeserializer<TreeMap<String, Object>>() {
                    @Override
                    public TreeMap<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        TreeMap<String, Object> map = new TreeMap<>();
                        JsonObject jsonObject = json.getAsJsonObject();
                        Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
                        for (Map.Entry<String, JsonElement> entry: entrySet){
                            map.put(entry.getKey(), entry.getValue());
                        }
                        return map;
                    }
                }).create();

                // The whole body is copied into memory and read as UTF-8.
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                TreeMap<String, Object> jsonJavaBody  = gson.fromJson(buffer.readUtf8(), new TypeToken<TreeMap<String,Object>>(){}.getType());
                // Gson returns null for an empty body, so an empty map is used and the body
                // becomes just the common parameters.
                if(null == jsonJavaBody){
                    jsonJavaBody = new TreeMap<>();
                }
                // Common parameters overwrite body keys with the same name. This branch adds no
                // path, timestamp or sn.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    jsonJavaBody.put(entry.getKey(),entry.getValue());
                }

                // The rebuilt body is always sent as application/json, whatever the original
                // content type was.
                String json = gson.toJson(jsonJavaBody);
                // The JSON body is sent with the original method.
                request1 = request.newBuilder()
                        .method(request.method(), RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                                , json));
            }
        } else {
            // The builder keeps the original query, and addQueryParameter appends, so a repeated
            // name appears twice in the URL.
            HttpUrl.Builder builder = request.url().newBuilder().scheme(request.url().scheme()).host(request.url().host());
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            //SN参数构造
            path = request.url().encodedPath();
            builder.addQueryParameter("path", path);
            builder.addQueryParameter("timestamp", "" + timestamp);
            HttpUrl newHttpUrl = builder.build();
            //首先批量取出数据用于加密
            String url = newHttpUrl.url().toString();
            // Parameters are read back from the full built URL, so original and added ones are
            // both signed. For a repeated name, the later pair in the list wins in the map.
            List<NameValuePair> nameValuePairList = Router.getQueryParams(url);
            Map<String, String> map = new TreeMap<>();
            for (NameValuePair nameValuePair : nameValuePairList) {
                map.put(nameValuePair.getName(), nameValuePair.getValue());
            }
            if (!"/pv/log.php".equals(path)) {
                builder.addQueryParameter("sn", Protect.encodeMap(ReaderApplication.getInstance(), map));
            }
            // The original body, if any, is kept unchanged.
            request1 = request.newBuilder().method(request.method(), body)
                .url(builder.build());

        }


        // request1 stays null only for a non-GET, non-DELETE request with no body. Such a request
        // gets only the Connection header.
        if (null != request1) {
            if (UserManager.getInstance().isLogin() && request1!=null) {
                // The access token is sent as a cookie only while logged in.
                request1.addHeader("Cookie", "accessToken="+ ReaderApplication.getInstance().getAccessToken());
            }
            request1.addHeader("ClientSource", "MGWX")
                .addHeader("platform", "2")
                .addHeader("appName", "mgwx_app");

            // These headers read the shared map, not the per-request copy.
            if (commonParams.get("device_id") != null) {
                request1.addHeader("AndroidId", commonParams.get("device_id"));
            }
            if (commonParams.get("ua") != null) {
                // Device and user-agent strings can contain characters that OkHttp rejects in
                // header values, so they are filtered first.
                request1.addHeader("user-agent", toHeaderValue(commonParams.get("ua")));
            }
            if (commonParams.get("_versions") != null) {
                request1.addHeader("AppVersion", commonParams.get("_versions"));
            }
            if (commonParams.get("model") != null) {
                request1.addHeader("ClientModel", toHeaderValue(commonParams.get("model")));
            }
            if (commonParams.get("brand") != null) {
                request1.addHeader("ClientBrand", toHeaderValue(commonParams.get("brand")));
            }
            if (commonParams.get("width") != null) {
                request1.addHeader("Width", commonParams.get("width"));
            }
            if (commonParams.get("height") != null) {
                request1.addHeader("Height", commonParams.get("height"));
            }
            if (commonParams.get("subapp") != null) {
                request1.addHeader("subApp", commonParams.get("subapp"));
            }
            if (commonParams.get("Guid") != null) {
                request1.addHeader("UUID", commonParams.get("Guid"));
            }

        }

        // Every request is sent with "Connection: close", including those that got no other
        // changes.
        return chain.proceed((request1 != null ? request1 : request.newBuilder()).addHeader("Connection", "close").build());
    }

    /**
     * Keeps only printable ASCII (0x20 to 0x7E) and tab, dropping everything else. For example,
     * "Mi 10 Ü" becomes "Mi 10 ". The callers check for null, because a null value would throw
     * here.
     */
    private static String toHeaderValue(String value) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 0x20 && c < 0x7f) || c == '\t') {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}

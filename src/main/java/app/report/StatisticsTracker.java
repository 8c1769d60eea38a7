/*
 * Collects device, user, book and screen details and sends them as analytics events through the
 * Sensors Analytics SDK, or appends them as JSON lines to local log files. A lazily created
 * singleton builds an unmodifiable map of device properties once in its constructor, and that map
 * is copied into each logged request and screen record. The event methods share one pattern:
 * return when DISABLED is set, start the SDK through initSensorsApi if SENSORS_API is still null,
 * build a JSONObject (directly or through buildEventProperties), then call SENSORS_API.track.
 * Login, registration and some payment events also post EventBus messages so other screens can
 * react. Long lists of string constants supply the event names and labels that callers pass in.
 */
package app.report;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.app.reader.sdk.engine.config.ReaderSettings;

import app.util.ChannelChecker;
import app.util.ChannelUtil;
import app.util2.DeviceInfo;
import app.util2.FileUtils2;
import app.util.MacAddressUtil;
import c.w.f.a.d.util.NetworkUtil2;
import app.util.PreferenceHelper;
import app.core.common.util.UserManager;
import app.util.ActivityStack;

import org.greenrobot.eventbus.EventBus;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.OrderInfoResult;
import com.ixneren.reader.model.base.BookBaseBean;
import com.ixneren.reader.model.statistics.AppDialogEvent;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.model.statistics.LoginStatisticsEvent;
import com.ixneren.reader.model.statistics.ReadLocalBookEvent;
import com.ixneren.reader.model.statistics.SignUpEvent;
import com.ixneren.reader.support.MobileBindedCheckEvent;
import com.ixneren.reader.support.OCPAStatisticsEvent;
import com.ixneren.reader.ui.activity.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.orhanobut.logger.Logger;
import com.belsara.gluepudding.ad.ADStatisticsMessage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import test.greenDAO.bean.BookShelf;

/**
 * 统计日志工具
 */
public class StatisticsTracker {
    /**
     * Holds the shared instance; getInstance creates it on first use and returns the same object
     * after that.
     */
    public static StatisticsTracker INSTANCE;
    /**
     * Sent as "$lib_version" in COMMON_PROPERTIES.
     */
    public static final Object LIB_VERSION = "1.0";


    /**
     * Ends in "?" so initSensorsApi can append the project and token query directly to form
     * TRACK_URL.
     */
    public final String SA_URL = "http://stats.example:8106/sa?";
    public final String CONFIG_URL = "http://stats.example:8106/config/?";

    /**
     * Formats the "time" field of request log lines, for example "2015-03-01 08:05:09" style with
     * a 24-hour clock.
     */
    public SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * Built once by the constructor and wrapped as unmodifiable; trackRequest and trackBookScreen
     * copy every entry into each record, and fillCommonProperties copies them as strings.
     */
    public Map<String, Object> COMMON_PROPERTIES;
    /**
     * Set by initSensorsApi; each track method checks it for null and initializes the SDK lazily
     * before calling track on it.
     */
    public SensorsDataAPI SENSORS_API;
    /**
     * Replaced in initSensorsApi: debug-and-track for loggable builds, debug off otherwise.
     */
    public SensorsDataAPI.DebugMode DEBUG_MODE = SensorsDataAPI.DebugMode.DEBUG_AND_TRACK;

    /**
     * The server address passed to the SDK; its project and token differ between loggable and
     * release builds.
     */
    public String TRACK_URL;
    public String CONFIG_PROJECT_URL;

    /**
     * Static so every instance and method reaches the same application context; the constructor
     * assigns it before anything reads it.
     */
    public static Context APP_CONTEXT;

    public static Map<String, String> ACTIVITY_CACHE = new HashMap<>();
    public static Map<String, String> SCREEN_CACHE = new HashMap<>();


    public static Map<String, String> EVENT_CACHE = new HashMap<>();
    public static Map<String, String> USER_CACHE = new HashMap<>();
    public static Map<String, String> PROPERTY_CACHE = new HashMap<>();
    public static String LAST_SCREEN_NAME = "";
    public static String LAST_ACTIVITY_NAME = "";
    public static JSONObject SUPER_PROPERTIES = new JSONObject();
    /** Source and trace values that the screens set before a tracked action. */
    public static Map<String, String> commonParams = new HashMap<>();
    public static Map<String, String> eventProperties = new HashMap<>();
    public static Map<String, String> properties = new HashMap<>();
    public static Map<String, String> bookClickParams = new HashMap<>();
    public static Map<String, String> pageSourceParams = new HashMap<>();
    public static Map<String, String> paySourceParams = new HashMap<>();
    public static Map<String, String> downloadSourceParams = new HashMap<>();
    public static Map<String, String> rewardSourceParams = new HashMap<>();
    public static Map<String, String> readerTraceParams = new HashMap<>();
    public static String readerBookId = "";
    public static String readerItemType = "";


    /**
     * Creates the instance at most once because the null check and the assignment both run while
     * holding the class lock.
     */
    public static StatisticsTracker getInstance() {
        synchronized (StatisticsTracker.class) {
            synchronized (StatisticsTracker.class) {
                if (INSTANCE == null) {
                    INSTANCE = new StatisticsTracker();
                }
            }
            return INSTANCE;
        }
    }

    /**
     * The early return leaves APP_CONTEXT, SENSORS_API and COMMON_PROPERTIES unset, so the
     * property map is only built when DISABLED is false at construction time.
     */
    public StatisticsTracker() {
        if (DISABLED)
            return;
        // Must come before initSensorsApi, which passes APP_CONTEXT to the SDK.
        APP_CONTEXT = ReaderApplication.getInstance();
        initSensorsApi();
        Map<String, Object> deviceInfo = new HashMap<String, Object>();
        deviceInfo.put("$lib", "Android");
        deviceInfo.put("$lib_version", LIB_VERSION);
        deviceInfo.put("$os", "Android");
        String release = Build.VERSION.RELEASE;
        // Null Build fields become "UNKNOWN" so the map never holds a null value for these keys.
        deviceInfo.put("$os_version", release == null ? "UNKNOWN" : release);
        String manufacturer = Build.MANUFACTURER;
        deviceInfo.put("$manufacturer", manufacturer == null ? "UNKNOWN" : manufacturer);
        String model = Build.MODEL;
        deviceInfo.put("$model", model == null ? "UNKNOWN" : model);
        // If the package lookup throws, "$app_version" is simply left out of the map.
        try {
            PackageManager manager = APP_CONTEXT.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(APP_CONTEXT.getPackageName(), 0);
            deviceInfo.put("$app_version", packageInfo.versionName);
        } catch (Exception e) {
            Logger.e(e, "");
        }

        // Records the raw pixel size, for example 1080 wide and 2340 high, as reported for the
        // current display.
        DisplayMetrics displayMetrics = APP_CONTEXT.getResources().getDisplayMetrics();
        deviceInfo.put("$screen_height", displayMetrics.heightPixels);
        deviceInfo.put("$screen_width", displayMetrics.widthPixels);

        // The carrier is added only when the phone-state permission is granted and the SDK returns
        // a non-empty name.
        if (SensorsDataUtils.checkHasPermission(APP_CONTEXT, "android.permission.READ_PHONE_STATE")) {
            if (!TextUtils.isEmpty(SensorsDataUtils.getCarrier(APP_CONTEXT))) {
                deviceInfo.put("$carrier", SensorsDataUtils.getCarrier(APP_CONTEXT));
            }
        }

        // Left out when the Android ID is empty rather than stored as an empty value.
        String androidID = SensorsDataUtils.getAndroidID(APP_CONTEXT);
        if (!TextUtils.isEmpty(androidID)) {
            deviceInfo.put("$device_id", androidID);
        }


        // Reads a stored random identifier; the first run generates a UUID and saves it, so later
        // launches send the same "Guid".
        String Guid = PreferenceHelper.getInstance().getString("Guid");
        if (TextUtils.isEmpty(Guid)) {
            Guid = UUID.randomUUID().toString();
            PreferenceHelper.getInstance().putString("Guid", Guid);
        }
        deviceInfo.put("Guid",Guid);

        // Both values come from DeviceInfo and are stored as returned, without a null check.
        deviceInfo.put("uuid", DeviceInfo.getUuid(APP_CONTEXT));

        String brand = Build.BRAND;
        deviceInfo.put("brand", brand == null ? "UNKNOWN" : brand);

        deviceInfo.put("imei", DeviceInfo.getImei(APP_CONTEXT));

        deviceInfo.put("platform", "android");

        // Wrapping makes the map read-only, so later code can copy entries from it but cannot
        // change it.
        COMMON_PROPERTIES = Collections.unmodifiableMap(deviceInfo);
    }

    /**
     * Every tracking method returns at once while this is true. The constructor also reads it, so
     * the value in force when getInstance first runs decides whether the shared device properties
     * are ever built.
     */
    public boolean DISABLED =true;

    /**
     * Writes one JSON line per network call to the request log file, combining the shared device
     * properties, network state, channel, the token found in the response body, the request URL
     * and the resolved host address.
     */
    public void trackRequest(final Request request, final String response) {
        if (DISABLED)
            return;
        JSONObject jsonObject = new JSONObject();
        try {
            // Uses the shared formatter, so the line carries local wall-clock time as text rather
            // than epoch milliseconds.
            jsonObject.put("time", DATE_FORMAT.format(System.currentTimeMillis()));
            for (Map.Entry<String, Object> entry : COMMON_PROPERTIES.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }

            // "$wifi" is true only when the utility returns exactly "NETWORK_WIFI"; every other
            // type gives false.
            String networkType = NetworkUtil2.getNetworkType(APP_CONTEXT);
            jsonObject.put("$wifi", networkType.equals("NETWORK_WIFI"));
            jsonObject.put("$network_type", networkType);
            jsonObject.put("Channel", ChannelUtil.getChannel(APP_CONTEXT));


        } catch (JSONException e) {
            Logger.e(e, "");
            return;
        }

        // The response is parsed as a BaseBean only to read its access token; any parse error is
        // swallowed and the line is written without a token.
        try {
            BaseBean baseBaen = new Gson().fromJson(response, BaseBean.class);
            if (baseBaen != null) {
                // Concatenation with "" turns a null token into the text "null" rather than
                // omitting the key.
                jsonObject.put("token", baseBaen.accessToken + "");
            }
        } catch (Exception e) {

        }


        // getByName performs a DNS lookup for the host, so this step can block; an unknown host is
        // logged and the line is still written without "ip".
        try {
            jsonObject.put("url", request.url().toString());
            try {
                InetAddress ipAddr = InetAddress.getByName(request.url().url().getHost());
                String ip = ipAddr.getHostAddress();
                jsonObject.put("ip", ip);
            } catch (UnknownHostException e) {
                Logger.e(e, "");
            }
            // The trailing newline and append flag keep one JSON object per line in the log file.
            FileUtils2.writeText(FileUtils2.getRequestLogFile().getAbsolutePath(), jsonObject.toString() + "\n", true);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
    }

    public void handleError(Throwable e) {
    }


    /**
     * Derives a UUID from the lengths of Build fields and the device serial, so the same device
     * and build give the same string on each call.
     */
    public String getDeviceId() {

        // Each term is a field length modulo 10, giving one digit per field after the "35" prefix;
        // a BOARD of length 12 contributes 2, a MODEL of length 7 contributes 7, for 15 characters
        // in all.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
                + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
                + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10)
                + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
                + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
                + (Build.USER.length() % 10);

        // Reflection is used to read SERIAL; any failure, including a null value whose toString
        // throws, falls back to the fixed text "serial".
        String serial = null;
        try {
            // The most significant half of the UUID is the hash of the digit string and the least
            // significant half is the hash of the serial, each widened from int to long.
            serial = Build.class.getField("SERIAL").get(null).toString();
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception exception) {
            serial = "serial";
        }

        // Reached only after the fallback, so the result here depends on the Build field lengths
        // alone.
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }


    /**
     * Turns on the SDK's automatic tracking of app start, app end, screen views and clicks, then
     * records the install event.
     */
    public void startAutoTrack() {
        if (DISABLED)
            return;
        try {
            // Any exception while enabling these four types is logged and does not stop the steps
            // below.
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
        } catch (Exception e) {
            Logger.e(e, "");
        }
        // Runs even if enabling auto-track threw, because it sits outside the try block.
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();


        // Reports installation with the channel as its source through trackAppInstall.
        StatisticsTracker.getInstance().trackAppInstall(ReaderApplication.getInstance());

    }

    /**
     * Registers user and device values as SDK super properties so they are attached to later
     * events.
     */
    public void registerUserProperties() {
        if (DISABLED)
            return;
        try {
            JSONObject jsonObject = new JSONObject();
            // Uid is sent as a string, for example 12345 becomes "12345".
            jsonObject.put("Uid", UserManager.getInstance().getUserId() + "");
            jsonObject.put("client_type", "1");
            jsonObject.put("cps_source", ChannelChecker.getCpsSource());
            jsonObject.put("cps_opid", ChannelUtil.getChannel(ReaderApplication.getInstance()));
            jsonObject.put("mac_address", MacAddressUtil.format(DeviceInfo.getMacAddress(ReaderApplication.getInstance())));
            jsonObject.put("Nickname", UserManager.getInstance().getNickname());
            jsonObject.put("platform", "android");
            // Reads the previous open time before overwriting it, so the property holds the last
            // launch rather than the current one; on the very first call it is 0.
            jsonObject.put("last_open_time", PreferenceHelper.getInstance().getLong("last_open_time", 0L));
            // Stores now for the next call; this write happens even if registering the properties
            // later fails.
            PreferenceHelper.getInstance().putLong("last_open_time", System.currentTimeMillis());
            // Falls back to a fixed default string when no IMEI has been stored.
            jsonObject.put("IMEI",PreferenceHelper.getInstance().getStringOrDefault("IMEI","空"));
            // Any exception in building or registering the properties is logged and no properties
            // are registered.
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (Exception e) {
            Logger.e(e, "");
        }

    }

    /**
     * Initializes the SDK with a URL and debug mode chosen by build type and enables crash
     * tracking; the track methods call it lazily whenever SENSORS_API is null.
     */
    public void initSensorsApi() {
        if (DISABLED)
            return;

        CONFIG_PROJECT_URL = CONFIG_URL + "project=new_dp";

        // Loggable builds send to the test project with debug output, release builds to the
        // production project with debug off.
        if (ReaderApplication.loggable) {
            DEBUG_MODE = SensorsDataAPI.DebugMode.DEBUG_AND_TRACK;
            TRACK_URL = SA_URL + "project=new_dp_test&token=YOUR_DEBUG_TOKEN";
        } else {
            DEBUG_MODE = SensorsDataAPI.DebugMode.DEBUG_OFF;
            TRACK_URL = SA_URL + "project=new_dp&token=YOUR_TOKEN";
        }

        // Depends on APP_CONTEXT being set; the constructor assigns it before calling this method.
        SENSORS_API = SensorsDataAPI.sharedInstance(APP_CONTEXT, TRACK_URL, DEBUG_MODE);
        // Asks the SDK to record crashes as events.
        SensorsDataAPI.sharedInstance().trackAppCrash();
    }


    /**
     * Marks the first boot as over, tracks a "login" event with the login type label, and notifies
     * other components through EventBus.
     */
    public void trackLogin() {
        if (DISABLED)
            return;
        // Cleared before the event is sent, so later launches no longer count as first boot.
        PreferenceHelper.getInstance().putBoolean("FIRST_BOOT", false);
        Map<String, Object> properties = new HashMap<>();
        properties.put("userid", UserManager.getInstance().getUserId());

        // trackLoginEvent turns the stored login type into a label and sends it through
        // trackEventWithData.
        trackLoginEvent(EVENT_LOGIN);
        //看看有没有打开首页Activity，没有则发送粘性事件
        if (ActivityStack.getInstance().getActivityByClass(MainActivity.class) != null) {
            EventBus.getDefault().post(new OCPAStatisticsEvent(101));
        } else {
            EventBus.getDefault().postSticky(new OCPAStatisticsEvent(101));
        }
    }

    /**
     * Event names passed by trackRegister and trackLogin to trackLoginEvent.
     */
    public static final String EVENT_REGISTER = "register";
    public static final String EVENT_LOGIN = "login";

    /**
     * Same flow as trackLogin except for the "register" event name and the code 1 given to
     * OCPAStatisticsEvent instead of 101.
     */
    public void trackRegister() {
        if (DISABLED)
            return;
        Map<String, Object> properties = new HashMap<>();
        properties.put("userid", UserManager.getInstance().getUserId());
        PreferenceHelper.getInstance().putBoolean("FIRST_BOOT", false);
        trackLoginEvent(EVENT_REGISTER);
        //看看有没有打开首页Activity，没有则发送粘性事件
        if (ActivityStack.getInstance().getActivityByClass(MainActivity.class) != null) {
            EventBus.getDefault().post(new OCPAStatisticsEvent(1));
        } else {
            EventBus.getDefault().postSticky(new OCPAStatisticsEvent(1));
        }
    }


    /**
     * Sends the event with the integer 1, which trackEventWithValue stores under "EventValue".
     */
    public void trackCount(String event) {
        trackEventWithValue(event, 1);
    }


    /**
     * Returns when the order or its data is null before reading any order fields.
     */
    public void trackPayOrder(OrderInfoResult orderInfoBean) {
        if (DISABLED)
            return;
        if (orderInfoBean == null || orderInfoBean.data == null)
            return;
        Map<String, Object> properties = new HashMap<>();
        properties.put("userid", UserManager.getInstance().getUserId());
        properties.put("orderid", orderInfoBean.data.out_trade_no);
        properties.put("item", orderInfoBean.data.subject == null ? "空参数" : orderInfoBean.data.subject);
        properties.put("amount", orderInfoBean.data.total_amount);
    }

    /**
     * Appends one JSON line per book screen view to the screen log file, combining device,
     * network, user, channel and book details.
     */
    public void trackBookScreen(Activity activity, BookBaseBean book) {
        if (DISABLED)
            return;
        JSONObject jsonObject = new JSONObject();
        try {
            // The screen name is the activity's canonical class name, so renaming or moving the
            // class changes the logged value.
            jsonObject.put("$screen_name", activity.getClass().getCanonicalName());
            jsonObject.put("time", System.currentTimeMillis());
            for (Map.Entry<String, Object> entry : COMMON_PROPERTIES.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }

            String networkType = NetworkUtil2.getNetworkType(APP_CONTEXT);
            jsonObject.put("$wifi", networkType.equals("NETWORK_WIFI"));
            jsonObject.put("$network_type", networkType);

            // Unlike trackEventWithValue, Uid is written here as a number, not a string.
            jsonObject.put("Uid", UserManager.getInstance().getUserId());
            // An empty nickname is replaced by a fixed label so the field is never blank.
            jsonObject.put("Nickname", TextUtils.isEmpty(UserManager.getInstance().getNickname()) ? "匿名" : UserManager.getInstance().getNickname());
            jsonObject.put("Channel", ChannelUtil.getChannel(APP_CONTEXT));

            jsonObject.put("novelID", book.bookId);
            jsonObject.put("novelName", book.bookName);
            // Only JSONException is caught, so the book and its class, channel, category and VIP
            // objects must all be non-null.
            jsonObject.put("novelFirstType", book.getBookClass().getName());
            jsonObject.put("novelSecondType", book.getBookChannel().getName());
            jsonObject.put("novelThirdType", book.getBookCategory().getName());
            // Logs the raw id of the VIP object, not a text label.
            jsonObject.put("novelPayType", book.getIsVIP().id);
            jsonObject.put("chapterID", "");
            jsonObject.put("chapterName", "");
            jsonObject.put("authorByname", book.authorPenName);
            // CPS values are logged only for a logged-in user, meaning an id above 0.
            if ((UserManager.getInstance().getUserId()) > 0) {
                jsonObject.put("cps_source", UserManager.getInstance().getCpsSource());
                jsonObject.put("cps_opid", UserManager.getInstance().getCpsOpid());
            }
            // Like trackRequest, appends with a newline so each record is one JSON line.
            FileUtils2.writeText(FileUtils2.getScreenLogFile().getAbsolutePath(), jsonObject.toString() + "\n", true);
        } catch (JSONException e) {
            Logger.e(e, "");
        }

    }

    /**
     * Tracks an event with one value plus user id, nickname and date; three success events also
     * trigger a check through EventBus.
     */
    public void trackEventWithValue(String event, Object value) {
        if (DISABLED)
            return;
        // Initializes the SDK on demand so callers need not call initSensorsApi first.
        if (SENSORS_API == null) {
            this.initSensorsApi();
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Uid", UserManager.getInstance().getUserId() + "");
            jsonObject.put("Nickname", UserManager.getInstance().getNickname());
            // Strings go under "EventValueString" and all other types, including the 1 from
            // trackCount, under "EventValue", so each property keeps a single type.
            if (value instanceof String) {
                jsonObject.put("EventValueString", value);
            } else {
                jsonObject.put("EventValue", value);
            }
            // A Date object is stored as given; the library decides how it is serialized.
            jsonObject.put("EventDate", new Date());
            SENSORS_API.track(event, jsonObject);
            // Recharge, reward and monthly purchase success events post MobileBindedCheckEvent
            // after tracking; the post is skipped if building the properties threw.
            if (EVENT_RECHARGE_SUCCESS.equals(event)
                    || EVENT_REWARD_SUCCESS.equals(event)
                    || EVENT_BUY_MONTH_SUCCESS.equals(event)) {
                EventBus.getDefault().post(new MobileBindedCheckEvent());
            }
        } catch (JSONException e) {
            Logger.e(e, "");
        }
    }

    /**
     * Sends a manual "$AppViewScreen" event carrying only the given screen name.
     */
    public void trackScreenView(String screenName) {
        if (DISABLED)
            return;
        if (SENSORS_API == null) {
            this.initSensorsApi();
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("$screen_name", screenName);
            SENSORS_API.track("$AppViewScreen", jsonObject);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
    }

    public void onScreenChanged(String screenName) {
    }

    /**
     * Converts the stored login type code into a label and sends it through trackEventWithData.
     */
    public void trackLoginEvent(String event) {
        if (DISABLED)
            return;
        // 登录方式转换为统计用的名称
        int loginType = PreferenceHelper.getInstance().getInt("LOGIN_TYPE");
        // Codes other than -3, -2, -1, 1, 2, 3, 6 and 10 leave this empty, so the event carries an
        // empty login type.
        String loginTypeStr = "";
        switch (loginType) {
            case -3:
                loginTypeStr = DEVICE_ACCOUNT;
                break;
            case -2:
                loginTypeStr = PHONE_NUMBER;
                break;
            case -1:
                loginTypeStr = PLATFORM_ACCOUNT;
                break;
            case 1:
                loginTypeStr = QQ;
                break;
            case 2:
                loginTypeStr = WECHAT;
                break;
            case 3:
                loginTypeStr = WEIBO;
                break;
            case 6:
                loginTypeStr = HUAWEI;
                break;
            case 10:
                loginTypeStr = MANGO_TV;
                break;
        }

        // buildEventProperties recognises LoginStatisticsEvent and writes its label under
        // "loginType".
        LoginStatisticsEvent loginStatisticsEvent = new LoginStatisticsEvent(loginTypeStr);
        trackEventWithData(event, loginStatisticsEvent);
    }

    /**
     * Returns when the order or its data is null before reading any order fields.
     */
    public void trackOrderInfo(OrderInfoResult orderInfoResult) {
        if (DISABLED)
            return;
        if (orderInfoResult == null || orderInfoResult.data == null)
            return;
        Map<String, Object> properties = new HashMap<>();
        properties.put("userid", UserManager.getInstance().getUserId());
        properties.put("orderid", orderInfoResult.data.out_trade_no);
        properties.put("item", orderInfoResult.data.subject == null ? "空参数" : orderInfoResult.data.subject);
        properties.put("amount", orderInfoResult.data.total_amount);
    }

    /**
     * Sends an event whose properties buildEventProperties derives from the type of data.
     */
    public void trackEventWithData(String event, Object data) {
        if (DISABLED)
            return;
        if (SENSORS_API == null) {
            this.initSensorsApi();
        }

        try {
            // Any exception, including parse errors that buildEventProperties does not catch
            // itself, is logged and the event is dropped.
            SENSORS_API.track(event, buildEventProperties(data));
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    // The forms in which the screens call the tracking methods.
    public void track(String event, JSONObject jsonObject) {
        // Overload resolution picks this version for a JSONObject argument, since it is more
        // specific than Object, so the object is sent unchanged.
        trackEventJson(event, jsonObject);
    }

    /**
     * A Gson JsonObject passed here goes through buildEventProperties, which lowercases its keys;
     * trackEventJson with a Gson object keeps keys as they are.
     */
    public void track(String event, Object data) {
        trackEventWithData(event, data);
    }

    public void trackEvent(String event, JSONObject jsonObject) {
        trackEventJson(event, jsonObject);
    }

    public void trackEvent(String event, Object data) {
        trackEventWithData(event, data);
    }

    /**
     * Adds the shared properties to the caller's Properties object and sends the result as a JSON
     * event.
     */
    public void trackProperties(String event, Properties properties) {
        if (DISABLED)
            return;
        // Writes into the caller's object, so the caller sees the added keys afterwards and any
        // same-named keys are overwritten.
        fillCommonProperties(event, properties);
        // The raw Map cast lets the Hashtable-based Properties feed the JSONObject constructor;
        // every value is already a string.
        trackEventJson(event, new JSONObject((Map) properties));
    }

    /**
     * Forwards to trackAdEvent, which reads every field from the message, so message must not be
     * null.
     */
    public void report(String event, ADStatisticsMessage message) {
        trackAdEvent(event, message);
    }

    public void reportError(Throwable e) {
        handleError(e);
    }

    /** The same for properties built with Gson. */
    public void trackEventJson(String event, com.google.gson.JsonObject jsonObject) {
        // Converts by serializing the Gson object and parsing it back; a parse failure is logged
        // and the event is not sent.
        try {
            trackEventJson(event, new JSONObject(jsonObject.toString()));
        } catch (JSONException e) {
            Logger.e(e, "");
        }
    }

    /**
     * Sends a ready-built JSONObject unchanged; all the JSONObject track overloads and
     * trackProperties end here.
     */
    public void trackEventJson(String event, JSONObject jsonObject) {
        if (DISABLED)
            return;
        if (SENSORS_API == null) {
            this.initSensorsApi();
        }
        try {
            SENSORS_API.track(event, jsonObject);
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    /**
     * Builds event properties from a known object type; every result starts with Uid as a string
     * and Nickname, and an unrecognised type, or null, gets only these two.
     */
    public JSONObject buildEventProperties(Object object) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Uid", UserManager.getInstance().getUserId() + "");
            jsonObject.put("Nickname", UserManager.getInstance().getNickname());
            // Directory books with a positive id are treated as online books, others as local
            // files.
            if (object instanceof BookDirectoryList.DataBean) {
                BookDirectoryList.DataBean book = (BookDirectoryList.DataBean) object;
                // Online books carry id, name, channel, category, pay type and author, with
                // "novelSize" fixed at 0.
                if (book.bookId > 0) {
                    jsonObject.put("novelID", book.bookId);
                    jsonObject.put("novelName", book.bookName);
                    jsonObject.put("novelFirstType", book.getBookChannel().getName());
                    jsonObject.put("novelSecondType", book.getBookCategory().getName());
                    String ispay;
                    // The first label wins when the choice flag id is 1, even if the VIP id is
                    // also 1; for example choice 0 and VIP 1 gives the second label, and both 0
                    // give the third.
                    if (book.getIsChoice().id == 1) {
                        ispay = "精品";
                    } else if (book.getIsVIP().id == 1) {
                        ispay = "包月";
                    } else {
                        ispay = "免费";
                    }
                    jsonObject.put("novelPayType", ispay);
                    jsonObject.put("novelDocType", "online");
                    jsonObject.put("authorByname", book.authorPenName);
                    jsonObject.put("novelSize", 0);
                } else {

                    // The name is added only when non-empty, so a local book without a name has no
                    // "novelName".
                    if (!TextUtils.isEmpty(book.bookName)) {
                        jsonObject.put("novelName", book.bookName);
                    }
                    jsonObject.put("novelDocType", "local");
                    // The book name is used as a file path; File.length returns 0 when no such
                    // file exists.
                    jsonObject.put("novelSize", new File(book.bookName).length());

                }
                // Reader settings are appended for both directory books and chapters, each getter
                // receiving the number shown.
                ReaderSettings mReaderSettings = ReaderSettings.getInstance();
                jsonObject.put("readerFont", mReaderSettings.getFontName());
                jsonObject.put("readerAnim", mReaderSettings.getPageAnimation(34));
                jsonObject.put("readerBg", mReaderSettings.getBackground(69633));
                // The mode is "night" only when the background value equals 69634 and "day" for
                // every other value.
                jsonObject.put("readerMode", mReaderSettings.getBackground(69633) == 69634 ? "night" : "day");
                jsonObject.put("readerFontSize", mReaderSettings.getFontSize(20));
            } else if (object instanceof Chapter) {
                Chapter chapter = (Chapter) object;
                // Book and chapter ids are parsed as longs; a non-numeric id throws
                // NumberFormatException, which this method does not catch, so the exception
                // reaches trackEventWithData and the event is dropped.
                jsonObject.put("novelID", Long.parseLong(chapter.getBookId()));
                jsonObject.put("chapterId", Long.parseLong(chapter.getChapterId()));
                jsonObject.put("novelName", chapter.getBookName());
                jsonObject.put("novelFirstType", chapter.getNovelFirstType());
                jsonObject.put("novelSecondType", chapter.getNovelSecondType());
                jsonObject.put("novelPayType", chapter.getNovelPayType());
                // The boolean pay flag becomes "Y" or "N".
                jsonObject.put("chapterPayType", chapter.getChapterPayType() ? "Y" : "N");
                jsonObject.put("chapterPrice", chapter.getChapterPrice());
                ReaderSettings mReaderSettings = ReaderSettings.getInstance();
                jsonObject.put("readerFont", mReaderSettings.getFontName());
                jsonObject.put("readerAnim", mReaderSettings.getPageAnimation(34));
                jsonObject.put("readerBg", mReaderSettings.getBackground(69633));
                jsonObject.put("readerMode", mReaderSettings.getBackground(69633) == 69634 ? "night" : "day");
                jsonObject.put("readerFontSize", mReaderSettings.getFontSize(20));
            } else if (object instanceof ButtonClickEvent) {
                ButtonClickEvent event = (ButtonClickEvent) object;
                jsonObject.put("FromPage", event.mFromPage);
                jsonObject.put("BtnName", event.mBtnName);
            } else if (object instanceof ReadLocalBookEvent) {
                ReadLocalBookEvent event = (ReadLocalBookEvent) object;
                jsonObject.put("novelDocType", "local");
                jsonObject.put("novelSize", event.mNovelSize);
                jsonObject.put("fileName", event.mFileName);
            } else if (object instanceof SignUpEvent) {
                SignUpEvent event = (SignUpEvent) object;
                jsonObject.put("phone", event.phone);
            } else if (object instanceof LoginStatisticsEvent) {
                jsonObject.put("loginType", ((LoginStatisticsEvent) object).loginType);
            } else if (object instanceof BookShelf) {
                BookShelf book = (BookShelf) object;
                jsonObject.put("novelID", book.getBookid());
                jsonObject.put("novelName", book.getBookname());
                jsonObject.put("authorByname", book.getAuthor());
                jsonObject.put("novelFirstType", book.getCategory1_name());
                jsonObject.put("novelSecondType", book.getCategory2_name());
                jsonObject.put("collectSource", book.getComefrom());
            } else if (object instanceof JsonObject) {
                for (Map.Entry<String, JsonElement> entry : ((JsonObject) object).entrySet()) {
                    String key = entry.getKey();
                    // Keys are lowercased first, so "BookName" becomes "bookname" in the sent
                    // properties.
                    String dkey = key.toLowerCase();
                    // Three keys get fixed capitals back, for example "SourceBookId" becomes
                    // "sourcebookid" and then "SourceBookID".
                    if ("sourcebookid".equalsIgnoreCase(dkey)) {
                        dkey = "SourceBookID";
                    } else if ("sourcebookname".equalsIgnoreCase(dkey)) {
                        dkey = "SourceBookName";
                    } else if ("pushcontent".equalsIgnoreCase(dkey)) {
                        dkey = "PushContent";
                    }
                    // Strings, booleans and numbers keep their types; a primitive matching none of
                    // these checks is not copied.
                    if (entry.getValue() != null && entry.getValue() instanceof JsonPrimitive) {
                        if (((JsonPrimitive) entry.getValue()).isString()) {
                            jsonObject.put(dkey, entry.getValue().getAsString());
                        } else if (((JsonPrimitive) entry.getValue()).isBoolean()) {
                            jsonObject.put(dkey, entry.getValue().getAsBoolean());
                        } else if (((JsonPrimitive) entry.getValue()).isNumber()) {
                            jsonObject.put(dkey, entry.getValue().getAsNumber());
                        }
                    }
                }
            }
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        return jsonObject;
    }

    /**
     * Tracks an ad event from the message's vendor, position, request, click and show values, plus
     * the date.
     */
    public void trackAdEvent(String event, ADStatisticsMessage message) {
        if (DISABLED)
            return;
        if (SENSORS_API == null) {
            this.initSensorsApi();
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("EventDate", new Date());
            // Only JSONException is caught, so a null message throws out of this method.
            jsonObject.put("ad_channel", message.getAd_vendor_id());
            jsonObject.put("ad_channel_info", message.getAd_vendor_info());
            jsonObject.put("ad_position", message.getAd_position());
            jsonObject.put("ad_position_info", message.getAd_position_info());
            jsonObject.put("ad_request", message.getAd_request());
            jsonObject.put("ad_click", message.getAd_click());
            jsonObject.put("ad_show", message.getAd_show());
            SENSORS_API.track(event, jsonObject);
        } catch (JSONException e) {
            Logger.e(e, "");
        }


    }


    /**
     * Tracks a task event with user id, nickname, task id, cid and date; taskid and cid are stored
     * as given.
     */
    public void trackTaskEvent(String event, String taskid, String cid) {
        if (DISABLED)
            return;
        if (SENSORS_API == null) {
            this.initSensorsApi();
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Uid", UserManager.getInstance().getUserId() + "");
            jsonObject.put("Nickname", UserManager.getInstance().getNickname());
            jsonObject.put("taskid", taskid);
            jsonObject.put("cid", cid);
            jsonObject.put("EventDate", new Date());
            SENSORS_API.track(event, jsonObject);
        } catch (JSONException e) {
            Logger.e(e, "");
        }


    }

    /**
     * Tracks a dialog event from the fields of appDialogEvent, which must not be null.
     */
    public void trackDialogEvent(String event, AppDialogEvent appDialogEvent) {
        if (DISABLED)
            return;
        if (SENSORS_API == null) {
            this.initSensorsApi();
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Uid", UserManager.getInstance().getUserId() + "");
            jsonObject.put("Nickname", UserManager.getInstance().getNickname());
            jsonObject.put("Platform", appDialogEvent.Platform);
            jsonObject.put("Channel", appDialogEvent.Channel);
            jsonObject.put("dialogId", appDialogEvent.dialogId);
            jsonObject.put("fromDialog", appDialogEvent.fromDialog);
            jsonObject.put("dialogButtonName", appDialogEvent.dialogButtonName);
            jsonObject.put("title", appDialogEvent.title);
            SENSORS_API.track(event, jsonObject);
        } catch (JSONException e) {
            Logger.e(e, "");
        }


    }

    /**
     * Sends the APP_PERSONA event with platform, manifest channel, sex and favorite values.
     */
    public void trackAppPersona(Context context, String favorite, String sex) {
        if (DISABLED)
            return;
        if (SENSORS_API == null) {
            this.initSensorsApi();
        }
        try {
            JSONObject jsonObject = new JSONObject();
            PackageManager packageManager = context.getPackageManager();
            // Reads application meta-data, which must be present because a null bundle would throw
            // outside the caught types.
            ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            jsonObject.put("Platform", "Android");
            // Takes the channel from manifest meta-data "CHANNEL_NAME", not from ChannelUtil as
            // the other methods do.
            jsonObject.put("Channel", info.metaData.getString("CHANNEL_NAME"));
            jsonObject.put("Sex", sex);
            jsonObject.put("Favorite", favorite);
            SENSORS_API.track(APP_PERSONA, jsonObject);
        } catch (JSONException e) {
            Logger.e(e, "");
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(e, "");
        }


    }

    /**
     * Reports the install event to the SDK with the channel as "$utm_source".
     */
    public void trackAppInstall(Context context) {
        if (DISABLED)
            return;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("$utm_source", ChannelUtil.getChannel(context));
            // Uses the context-taking accessor of the SDK instance; failures are logged and
            // nothing is sent.
            SensorsDataAPI.sharedInstance(context).trackInstallation(EVENT_APP_INSTALL, jsonObject);
        } catch (Exception e) {
            Logger.e(e, "");

        }


    }

    /**
     * Returns "0" until initSensorsApi has set SENSORS_API, so callers cannot tell "not started"
     * from a real id by type alone.
     */
    public String getAnonymousId() {
        if (SENSORS_API != null) {
            return SENSORS_API.getAnonymousId();
        }
        return "0";
    }

    /**
     * Adds the shared device properties and user, channel and time values to a Properties object
     * as strings.
     */
    public void fillCommonProperties(String eventId, Properties properties) {
        if (DISABLED)
            return;
        // Values are turned into strings by concatenation, for example a screen width of 1080
        // becomes "1080".
        for (Map.Entry<String, Object> entry : COMMON_PROPERTIES.entrySet()) {
            properties.setProperty(entry.getKey(), entry.getValue() + "");
        }
        // A new formatter per call shadows the shared field, giving the same "yyyy-MM-dd HH:mm:ss"
        // pattern.
        SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String channel = ChannelUtil.getChannel(ReaderApplication.getInstance());
        properties.setProperty("channel", channel);
        // "uid" comes from getUid and "cid" from getUserId, two separate user values.
        properties.setProperty("uid", UserManager.getInstance().getUid() + "");
        properties.setProperty("cid", UserManager.getInstance().getUserId() + "");
        // Stamps the moment the properties were filled, not when the event is sent.
        properties.setProperty("logtime", DATE_FORMAT.format(new Date()));

    }

    /**
     * Labels and event names passed by callers to the track methods; several share one value, such
     * as CAROUSEL and CAROUSEL_ALT, so tracked data cannot tell them apart.
     */
    public static final String CAROUSEL = "lunbo";//轮播
    public static final String NOTICE = "gonggao";//公告
    public static final String RED_PACKET = "hongbao";//红包
    public static final String SEARCH = "sousuo";//搜索
    public static final String TOPIC = "zhuanti";//专题
    public static final String FREE = "mianfei";//免费
    public static final String HOT = "remen";//热门
    public static final String FULL_CASH = "manqian";
    public static final String MONTHLY = "baoyue";//包月
    public static final String CLICK = "dianji";//点击
    public static final String FREE_REFRESH = "mianfeihuanyihuan";//免费换一换
    public static final String REFRESH_RECOMMEND = "huanyihuan";//换一换
    public static final String FLOAT_DOWNLOAD = "fucengxiazai";//浮层下载
    public static final String FLOAT_SHARE = "fucengfenxiang";//浮层分享
    public static final String FLOAT_DELETE = "fucengshanchu";//浮层删除
    public static final String FLOAT_REWARD = "fucengdashang";//打赏
    public static final String FLOAT_DETAIL = "fucengxiangqing";//详情
    public static final String RED_PACKET_DONE = "hongbaowanzheng";//红包完整
    public static final String VOUCHER_MONTH = "daijinjuanyue";//代金券月
    /**
     * Login type labels chosen by trackLoginEvent from the stored login code.
     */
    public static final String MANGO_TV = "芒果TV";//芒果TV登录
    public static final String HUAWEI = "华为";//华为登录
    public static final String WEIBO = "微博";//微博登录
    public static final String WECHAT = "微信";//微信登录
    public static final String QQ = "qq";//qq登录
    public static final String PLATFORM_ACCOUNT = "ReadCo账号";//平台账号登录
    public static final String PHONE_NUMBER = "手机号";//手机号登录
    public static final String DEVICE_ACCOUNT = "设备账号";//设备账号登录
    public static final String SEARCH_ENTRY = "sousuo";//搜索入口
    public static final String BOOK_HOME_PAGE = "书首页";//书首页
    public static final String CATALOG = "目录";//目录
    public static final String REWARD = "dashang";//打赏
    public static final String DOWNLOAD = "xiazai";//下载
    public static final String WRITE_REVIEW = "xiepinglun";//写评论
    public static final String NEXT_CHAPTER = "下一章";//下一章
    public static final String PREV_CHAPTER = "上一章";//上一章
    public static final String AUTO_READ = "自动阅读";//自动阅读
    public static final String SETTINGS = "设置";//设置
    public static final String SUBSCRIBE_PAID_DONE = "订阅付费章节去完成";//订阅付费章节去完成
    public static final String SUBSCRIBE_PAID_CLAIM = "订阅付费章节领取";//订阅付费章节领取
    public static final String GO_TASK_CENTER = "前往任务中心";//前往任务中心
    public static final String READ_30MIN_DONE = "阅读30分钟去完成";//阅读30分钟去完成
    public static final String READ_30MIN_CLAIM = "阅读30分钟去领取";//阅读30分钟去领取
    public static final String LOTTERY_TICKET_USE = "抽奖券使用";//抽奖券使用
    public static final String MAKEUP_CARD_USE = "补签卡使用";//补签卡使用
    public static final String SIGN_DONE = "签到去完成";//签到去完成
    public static final String SIGN_CLAIM = "签到去领取";//签到去领取
    public static final String MAKEUP_SIGN_BUTTON = "补签按钮";//补签按钮
    public static final String CATEGORY = "fenlei";//分类
    public static final String SINGLE_BOOK_SALE = "单本特卖";//单本特卖
    public static final String BOOKSTORE = "shucheng";//书城
    public static final String ANNOUNCEMENT = "公告";//公告
    public static final String SEARCH_PROMOTE = "搜索推广";//搜索推广
    public static final String ACTIVITY_CENTER = "活动中心";//活动中心
    public static final String TASK_CENTER = "任务中心";//任务中心
    public static final String MY_ACCOUNT = "wodezhanghu";//我的账户
    public static final String RED_PACKET_LIST = "hongbaobang";//红包榜单
    public static final String RANKING_LIST = "paihangbang";//排行榜单
    public static final String MY_LOTTERY_TICKET = "wodechoujiangquan";//我的抽奖券
    public static final String MY_MAKEUP_CARD = "wodebuqianka";//我的补签卡
    public static final String MY_MONTHLY = "wodebaoyue";//我的包月
    public static final String RECHARGE_RECORD = "chongzhijilu";//充值记录
    public static final String GAME_CENTER = "游戏中心";//游戏中心
    public static final String READ_PAGE = "阅读页";//阅读页
    public static final String BOOK_HOME = "shushouye";//书首页
    public static final String SHELF = "shujia";//书架
    public static final String MINE = "wode";//我的
    public static final String DISCOVER = "faxian";//发现
    public static final String CAROUSEL_ALT = "lunbo";//轮播
    public static final String SHELF_ALT = "shujia";//书架
    public static final String BOOKSTORE_ALT = "shucheng";//书城
    public static final String DISCOVER_ALT = "faxian";//发现
    public static final String MINE_ALT = "wode";//我的
    public static final String HOME = "zhuye";//主页
    public static final String READ_PAGE_ALT = "阅读页";//阅读页
    public static final String BOOK_HOME_PAGE_ALT = "书首页";//书首页
    public static final String CATALOG_ENTRY = "mulurukou";//目录入口
    public static final String SEARCH_ENTRY_2 = "sousuorukou";//搜索入口
    public static final String CLAIM_CLOSE = "lingquguanbi";//领取关闭
    public static final String FIRST_LOGIN_CLIENT = "首次登录客户端";//首次登录客户端
    /**
     * Event names for book exposure and click tracking.
     */
    public static final String SHOW_BOOK_EVENT = "show_book";
    public static final String CLICK_BOOK_EVENT = "click_book";
    public static final String SEARCH_KEY = "SEARCH_KEY";
    public static final String EVENT_BOOKDETAIL_ADD_SHELF= "BOOKDETAIL_ADD_BOOKSHELF";
    public static final String EVENT_BOOKSHELF_READ_BOOK= "BOOKSHELF_READ_BOOK";
    /**
     * The reward, monthly purchase and recharge success names below are compared in
     * trackEventWithValue to trigger MobileBindedCheckEvent.
     */
    public static final String EVENT_LOGIN_SUCCESS = "LoginSuccess";
    public static final String EVENT_REWARD_SUCCESS = "DashangSuccess";
    public static final String EVENT_BUY_MONTH_SUCCESS = "BuyMonthSuccess";
    public static final String EVENT_RECHARGE_SUCCESS = "RechargeSuccess";
    public final static String EVENT_READ_DB_NOVELS = "readDBNovels";
    public final static String EVENT_ENTER_READ_TOOL = "enterReadTool";
    public final static String EVENT_READ_NOVELS = "readNovels";
    public final static String EVENT_READ_EXTRA = "readExtra";

    /**
     * Names for ad video, splash and push display and click events.
     */
    public static final String AD_VIDEO = "AD_Video";
    public static final String SPLASH = "splash";
    public static final String PUSH_SHOW = "PUSH_SHOW";
    public static final String PUSH_CLICK = "PUSH_CLICK";
    public static final String XIAOMI_PUSH_SHOW = "Xiaomipush_show";
    public static final String XIAOMI_PUSH_CLICK = "Xiaomipush_click";


    /**
     * Used by trackAppInstall as the install event name.
     */
    public static final String EVENT_APP_INSTALL = "AppInstall";
    public static final String SIGNED_IN = "yiqiandao";
    public static final String SIGN_7_DAYS = "qiandao7";
    public static final String SIGN_14_DAYS = "qiandao14";
    public static final String SIGN_21_DAYS = "qiandao21";
    public static final String SIGN_100_DAYS = "qiandao100";
    public static final String FREE_TODAY = "今日免费";
    public static final String GO_SIGN_IN = "quqiandao";
    public static final String MAKEUP_LOTTERY = "补签抽奖";
    public static final String CONTINUE_READING = "继续阅读";
    public static final String SHELF_PAGE = "书架页";
    public static final String SEARCH_PAGE = "搜索页";
    public static final String SINGLE_BOOK_100_MORE = "单本100-499更多";
    public static final String SINGLE_BOOK_500_MORE = "单本500-900更多";
    public static final String SINGLE_BOOK_1K_MORE = "单本1K更多";
    public static final String SINGLE_BOOK_CAROUSEL = "单本轮播";
    public static final String BOOK_CITY = "书城";
    public static final String BOOK_CIRCLE = "书圈";
    public static final String RANKING = "paihang";
    public static final String PUBLISH_MORE = "chubangengduo";
    public static final String FAVORITE_BOOK = "收藏书籍";
    public static final String BACK_EXIT = "返回退出";
    public static final String CHAPTER_BOTTOM = "章节底部";
    public static final String GOOD_BOOK_RECOMMEND = "好书推荐";
    public static final String ADD_BOOK = "添加书籍";
    public static final String MORE = "更多";
    public static final String CHAPTER_REVIEW = "章评";
    public static final String EXTRA_CHAPTER = "番外";
    public static final String DAILY_TASK = "每日任务";
    public static final String WEEKLY_TASK = "每周任务";
    public static final String ACHIEVEMENT_TASK = "成就任务";
    public static final String OPEN_APP_CLAIM = "打开app去领取";
    public static final String BIND_PHONE = "绑定手机号";
    public static final String SPEED_UP = "加速";
    public static final String SLOW_DOWN = "减速";
    public static final String CHANGE_ONE = "换一换";
    public static final String ADD_SHELF_ALT = "加入书架";
    public static final String CHAPTER_END_PAGE = "章节末页";
    public static final String FIRST_RECHARGE = "首次充值";
    public static final String FIRST_MONTHLY_OPEN = "首次开通包月";
    public static final String FIRST_REWARD = "首次打赏";
    public static final String FIRST_PAID_REFUSE = "首次付费拒绝";
    public static final String RECOMMEND_TICKET = "推荐票";
    public static final String FIRST_PAID_RECHARGE = "首次付费去充值";
    public static final String REWARD_ALT = "dashang";
    public static final String WRITE_CHAPTER_REVIEW = "写章评";
    public static final String POST_REVIEW = "发章评";
    public static final String REVIEW_DONE = "书评去完成";
    public static final String REVIEW_CLAIM = "书评去领取";
    public static final String HUNDRED_REWARD = "百章打赏";
    public static final String HUNDRED_REFUSE_REWARD = "百章拒绝打赏";
    public static final String FINISHED_REWARD = "完本打赏";
    public static final String KB_MAKEUP = "KB补签";
    public static final String CHOOSE_FONT = "选择字体";
    public static final String SYSTEM_FONT = "系统字体";
    public static final String HANYI_FONT = "汉仪中宋";
    public static final String PUHUI_FONT = "普惠体";
    public static final String EYE_CARE_MODE = "护眼模式";
    public static final String FOLLOW_SYSTEM = "跟随系统";
    public static final String NIGHT_MODE = "黑夜";
    public static final String INCREASE_FONT = "加字号";
    public static final String DECREASE_FONT = "减字号";
    public static final String CHOOSE_FONT_ALT = "选择字体";
    public static final String CHOOSE_BG_COLOR = "选背景色";
    public static final String HANYI_BLACK = "汉仪旗黑";
    public static final String VOICE_READ = "语音朗读";
    public static final String AUTO_READ_ALT = "自动阅读";
    public static final String NO_ANIMATION = "无动画";
    public static final String COVER_PAGE_TURN = "覆盖翻页";
    public static final String SIMULATED_PAGE_TURN = "仿真翻页";
    public static final String VERTICAL_PAGE_TURN = "上下翻页";
    public static final String PREFERENCE_SETTINGS = "偏好设置";
    public static final String MALE = "男生";
    public static final String FEMALE = "女生";
    public static final String MALE_SHORT = "男";
    public static final String FEMALE_SHORT = "女";
    public static final String ACTIVITY = "huodong";
    public static final String ADD_TO_SHELF = "jiarushujia";
    public static final String AUTHOR_NAME = "zuozheming";
    //分享
    public static final String SHARE = "fenxiang";
    public static final String VIEW_COMMENTS = "chakanpinglun";
    public static final String EDITOR_PICKS = "小编私藏";
    public static final String MOVIE_MORE = "影视更多";
    public static final String YOUTH_MORE = "青春更多";
    public static final String CLASSIC_MORE = "经典更多";
    public static final String FINISHED_MORE = "完本更多";
    public static final String MALE_MORE = "nanshenggengduo";
    public static final String FEMALE_MORE = "nvshenggengduo";
    public static final String PUBLISH_MORE_TWO = "出版更多";
    public static final String FINISHED_BOOKS_MORE = "wanbengengduo";

    /**
     * Event name used by trackAppPersona.
     */
    public static final String APP_PERSONA= "AppPersona";
    public static final String MALE_LATER_SETTINGS = "以后设置男";
    public static final String FEMALE_LATER_SETTINGS = "女生以后设置";
    public static final String READ_END_PAGE = "阅读末页";
    public static final String BOOK_END_PAGE= "书末页";
    public static final String FINISHED_1 = "完本1";
    public static final String FINISHED_2 = "完本2";
    public static final String FINISHED_3 = "完本3";
    public static final String FINISHED_4 = "完本4";
    public static final String FINISHED_5 = "完本5";
    public static final String FINISHED_6 = "完本6";
    public static final String FINISHED_7 = "完本7";
    public static final String FINISHED_8 = "完本8";
    public static final String OPEN_MONTHLY = "kaitongbaoyue";
    public static final String MONTHLY_LIBRARY_LINK = "包月书库链接";
    public static final String MONTHLY_MORE = "baoyuegengduo";
    public static final String SPLASH_AD = "splash_ad";
    public static final String SPLASH_CLICK = "splashdianji";
    public static final String SPLASH_SKIP = "splashtiaoguo";
    public static final String EVENT_GIFT_DIALOG_NO_LOGIN ="ShowGiftDialogNoLogin";
    public static final String EVENT_GIFT_DIALOG_LOGIN ="ShowGiftDialogLogin";
    public static final String GO_MONTHLY_LIBRARY = "去包月书库";
    public static final String USE_MAKEUP_CARD = "使用补签卡";
    public static final String GET_MAKEUP_CARD = "获得补签卡";
    public static final String GIFT = "送礼物";
    public static final String SINGLE_BOOK_100_PLUS = "单本100更多";
    public static final String CLAIM_BIG_GIFT = "领取大额礼物";
    public static final String RECHARGE = "chongzhi";


    /**
     * App activation, button click and new-user dialog event names.
     */
    public static final String EVENT_APP_ACTIVATE = "AppActivate";//激活APP
    public static final String EVENT_BUTTON_CLICK = "ButtonClick";//按钮点击
    public static final String EVENT_NEW_PERSONAL_DIALOG_SHOW = "NewPersonalDialogShow";//新用户弹窗展示
    public static final String EVENT_NEW_PERSONAL_DIALOG_CLICK = "NewPersonalDialogClick";//新用户弹窗点击
    public static final String EVENT_NEW_PERSONAL_ALL = "NewPersonalAll";

    public static final String SIGN_PAGE = "签到页";
    public static final String EVENT_VIEW_BOOKSHELF = "viewBookshelf";
    public static final String START_READING = "kaishiyuedu";
    public static final String DOWNLOAD_CN = "下载";
    public static final String CANCEL_MAKEUP_SIGN = "取消补签";
    public static final String EVENT_READPAGE_END_REWARD = "READPAGE_END_DASHANG";
    public static final String AD_STATISTICS_FLAG = "AD_STATISTICS_FLAG";
    public static final String MAKEUP_RECHARGE = "补签充值";
    public static final String MENU = "caidan";
    public static final String ONE_HAND_MODE = "单手模式";
    public static final String PROMOTION_1 = "tuiguang1";
    public static final String PROMOTION_2 = "tuiguang2";
    public static final String EXIT_AUTO_READ = "退出自动阅读";
    public static final String USER_GUIDE = "user_guide";
    public static final String CLICK_DONE = "dianjiwanzheng";
    public static final String EVENT_APP_TAB_DIALOG = "AppTabDialog";
    public static final String EVENT_APP_TAB_DIALOG_SHOW = "APP_TAB_DIALOG_SHOW";
    public static final String JPUSH_SHOW = "JGPUSH_SHOW";
    public static final String JPUSH_CLICK = "JGPUSH_CLICK";
    public static final String ADD_TO_SHELF_CN = "加入书架";
    public static final String HISTORY = "lishi";
    public static final String EVENT_BUY_HORN_SUCCESS = "BuyHornSuccess";
    public static final String SETTINGS_SHORT = "shezhi";
    public static final String READ_PAGE_TOP_MENU = "阅读页顶部菜单";
    public static final String READ_PAGE_BOTTOM_MENU = "阅读页底部菜单";
    public static final String READ_PAGE_SETTINGS = "阅读页设置";
    public static final String USER_PERSONA = "用户画像";
    public static final String ACCOUNT_RECHARGE = "zhanghuchongzhi";
    public static final String CONSUMPTION_RECORD = "xiaofeijiu";
    public static final String SET_LATER = "以后设置";
    public static final String DISCOVER_CN = "发现";
    public static final String REWARD_CN = "打赏";
    public static final String EVENT_BOOKSHOP_TAGS_CLICK = "BOOKSHOP_TAGS_CLICK";
    public static final String LATEST_CHAPTER = "zuixinzhangjie";
    public static final String REPORT = "举报";
    public static final String MINE_CN = "我的";

}

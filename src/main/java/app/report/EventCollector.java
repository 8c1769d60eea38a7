/*
 * Records analytics events locally and packs them for upload. Each track method fills a string map
 * and calls trackEvent. trackEvent wraps the map in a JSON object with timestamp "ett", name "en"
 * and map "kv", adds the user id when the user is logged in, logs it, and inserts it as a
 * CollectDataEntity row through the application's DAO session. buildUploadPayload later turns
 * stored rows into a single object whose "eventInfoList" array holds the saved events.
 */
package app.report;

import android.app.Activity;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.util.LogUtils;
import app.core.common.util.UserManager;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.support.CollectDataEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import test.greenDAO.bean.CollectDataEntity;

/**
 * 事件收集器
 */
public class EventCollector {

    public static void trackPage(String pageName) {
        Map<String, String> kvParams = new HashMap<>();
        kvParams.put("pageName", pageName);
        trackEvent("common_view", kvParams);
    }

    /**
     * The chapter key is written only for a non-empty child id, so a comment on the whole book
     * carries only book_id.
     */
    public static void trackComment(String bookId, String childResId) {
        ArrayMap<String, String> kvParams = new ArrayMap<>();
        kvParams.put("book_id", bookId);
        if (!TextUtils.isEmpty(childResId)) {
            kvParams.put("chapter_id", childResId);
        }
        trackEvent(EventNames.COMMENT, kvParams);
    }

    public static void trackClick(String pageName, String buttonName) {
        Map<String, String> kvParams = new HashMap<>();
        kvParams.put("buttonName", buttonName);
        kvParams.put("pageName", pageName);
        trackEvent("common_click", kvParams);
    }

    /**
     * Works like trackComment(Map) but reads the chapter id from "chapterId" instead of
     * "childResourceId". A map without a non-empty "bookId" records nothing.
     */
    public static void trackComment2(Map<String, String> map) {
        if (map != null && !TextUtils.isEmpty(map.get("bookId"))) {
            trackComment(map.get("bookId"), map.get("chapterId"));
        }
    }

    public static void trackComment(Map<String, String> map) {
        if (map != null && !TextUtils.isEmpty(map.get("bookId"))) {
            trackComment(map.get("bookId"), map.get("childResourceId"));
        }
    }

    //保存事件
    public static void trackEvent(String eventName, Map<String, String> kvParams) {
        JsonObject eventInfo = new JsonObject();
        eventInfo.addProperty("ett", System.currentTimeMillis());
        eventInfo.addProperty("en", eventName);

        // The user id is written into the caller's map, so that map is changed and must be
        // mutable.
        if (UserManager.getInstance().isLogin()) {
            kvParams.put("user_id", "" + UserManager.getInstance().getUserId());
        }
        JsonObject kv = new JsonObject();
        for (String key : kvParams.keySet()) {
            kv.addProperty(key, kvParams.get(key));
        }
        eventInfo.add("kv", kv);

        LogUtils.log("TraceEvent:", (Object) (eventInfo.toString() + '\n'));

        CollectDataEntity collectDataEntity = new CollectDataEntity();
        // The row stores the event already serialized to text, which buildUploadPayload parses
        // back.
        collectDataEntity.setItemData(eventInfo.toString());
        ReaderApplication.getInstance().getDaoSession().getCollectDataEntityDao().insert(collectDataEntity);

        // All stored rows are loaded only to count them. From 31 rows on, each new event hands a
        // CollectDataEvent to EventBus.getDefault().post.
        List<CollectDataEntity> collectDataEntities = ReaderApplication.getInstance().getDaoSession().getCollectDataEntityDao().queryBuilder().list();
        if (collectDataEntities != null && collectDataEntities.size() > 30) {
            EventBus.getDefault().post(new CollectDataEvent());
        }
    }

    //上报事件参数拼装
    public static String buildUploadPayload(List<CollectDataEntity> results) {
        JsonObject uploadPayload = new JsonObject();
        JsonArray eventInfoList = new JsonArray();
        uploadPayload.add("eventInfoList", eventInfoList);
        JsonElement eventInfo;
        // Null or empty input still yields a payload holding an empty list.
        if (results != null && results.size() > 0) {
            for (int i = 0; i < results.size(); i++) {
                try {
                    // A row whose text fails to parse is printed and skipped, and valid JSON that
                    // is not an object, such as an array, is also skipped, so one bad row does not
                    // block the others.
                    eventInfo = new JsonParser().parse(results.get(i).getItemData());
                    if (eventInfo instanceof JsonObject) {
                        eventInfoList.add(eventInfo);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        return uploadPayload.toString();
    }

    /**
     * Event names are kept as members of an annotation type, which makes each one implicitly
     * public static final.
     */
    public @interface EventNames {
        String OPEN = "open";//启动APP事件
        String SUBSCRIBE = "subscribe";//订阅 赠送
        String REWARD = "reward";//打赏
        String FAVORITE = "favorite";//加入收藏
        String COMMENT = "comment";//评论
        String BOOK_SHOW = "book_show";//书籍展示事件
        String READ = "read";//阅读
        String PAGE_VIEW = "page_view";//页面浏览
        String BUTTON_CLICK = "button_click";//按钮点击事件
        String BUY_MONTH_SHARED = "buy_month_shared";
    }

    /** Called once at app start: records the app-open event. */
    public static void init() {
        trackAppOpen();
    }

    public static void trackAppOpen() {
        ArrayMap<String, String> kvParams = new ArrayMap<>();
        kvParams.put("source", "zhanbireader-android");
        trackEvent(EventNames.OPEN, kvParams);
    }

    public static void trackPageView(Activity activity) {
        // Activities whose page id is zero or below are not recorded; the id is looked up again
        // when the map is filled.
        if (ActivityInfoUtils.getPageId(activity) <= 0) {
            return;
        }
        ArrayMap<String, String> kvParams = new ArrayMap<>();
        kvParams.put("page_id", ActivityInfoUtils.getPageId(activity) + "");
        kvParams.put("page_name", ActivityInfoUtils.getActivityLabel(activity));
        trackEvent(EventNames.PAGE_VIEW, kvParams);
    }

}

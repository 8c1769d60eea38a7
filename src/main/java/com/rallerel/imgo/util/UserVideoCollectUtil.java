/*
 * Groups helpers for a user's collected videos and play history. Most methods build ImgoHttpParams
 * and send one request through the caller's RequestBuilder, returning silently when that builder
 * is null. Others work on local data on the common executor: they save and clear cached collect
 * entries, and pack local play history plus cached collects into two JSON strings handed to a
 * ResultCallback. getPreUpdateInfo and getPreCollectList take strings of the same names as body
 * fields. The class also checks whether notifications are enabled and shows a collect guide popup
 * positioned by GuidePositionRunnable.
 */
package com.rallerel.imgo.util;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.util2.LocalCacheManager;
import app.dialog.SafePopupWindow;
import app.base.core.data.eventSender;
import app.base.core.data.entity.CacheEntry;
import app.base.core.data.entity.HistoryRecord;
import app.base.core.data.entity.PlayHistory;
import app.base.core.data.entity.PlayHistoryDao;
import app.scan.json.JsonUtils;
import app.task.async.RequestBuilder;

import com.rallerel.imgo.entity.LocalCollectSyncEntity;
import com.rallerel.imgo.entity.LocalPlayHistorySyncEntity;
import com.rallerel.imgo.entity.UserCollectItem;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class UserVideoCollectUtil {
    /**
     * TYPE_LOCAL and TYPE_REMOTE are separate bits, so TYPE_BOTH is 1 | 2 = 3, and a mask test
     * such as (flags & TYPE_REMOTE) != 0 holds for both 2 and 3.
     */
    public static final int TYPE_LOCAL = 1;
    public static final int TYPE_REMOTE = 2;
    public static final int TYPE_BOTH = TYPE_LOCAL | TYPE_REMOTE;

    public static final class CollectType {
        public static final int VALUE_1 = 1;
        public static final int VALUE_2 = 2;
        public static final int VALUE_3 = 3;

        /**
         * VALUE_2_ALT equals VALUE_2, so the two cannot be told apart at run time and cannot both
         * be case labels in one switch.
         */
        public static final int VALUE_2_ALT = 2;

        public static final int VALUE_4 = 4;
        public static final int VALUE_5 = 5;
        public static final int VALUE_6 = 6;
        public static final int VALUE_7 = 7;
        public static final int VALUE_9 = 9;
        public static final int VALUE_10 = 10;
        public static final int VALUE_11 = 11;
    }

    /**
     * 判断当前APP通知是否打开
     *
     * @return true已经打开 false 未打开
     */
    public static boolean isNotificationEnabled(@NonNull final Context context) {
        // The checks run from the newest API level down. On 26 and above, the per-package query on
        // the notification service is tried through reflection, and any failure falls back to the
        // public areNotificationsEnabled, which is also the only check on 24 and 25.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0手机以上
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = applicationInfo.uid;
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Class appOpsClass = notificationManager.getClass();
                Method getService = appOpsClass.getDeclaredMethod("getService");
                getService.setAccessible(true);
                Object iNotificationManager = getService.invoke(notificationManager);
                Method areNotificationsEnabled = iNotificationManager.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, int.class);
                areNotificationsEnabled.setAccessible(true);
                return (boolean)areNotificationsEnabled.invoke(iNotificationManager, pkg, uid);
            } catch (Exception e) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                return notificationManager.areNotificationsEnabled();
            }
        } else if (Build.VERSION.SDK_INT >= 24) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return notificationManager.areNotificationsEnabled();
        } else if (Build.VERSION.SDK_INT >= 19) {
            //4.4以上手机
            AppOpsManager mAppOps = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class appOpsClass = null;
            try {
                // On 19 to 23, the app-op code for posting notifications is read reflectively and
                // checked with checkOpNoThrow for this app's uid and package; only MODE_ALLOWED
                // counts as enabled.
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                // The field is static, so Field.get ignores the Integer.class argument.
                int value = (Integer)opPostNotificationValue.get(Integer.class);
                return ((Integer)checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException | ClassNotFoundException e) {
                // Any reflection failure reports notifications as enabled, and so do API levels
                // below 19 through the final return.
                return true;
            }
        }
        return true;
    }

    public static void clearLocalData(@NonNull final Context context){
        if (context == null){
            return;
        }

        // The clear runs later on the common executor, so it may still be pending when this method
        // returns.
        ThreadManager.getCommonExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                LocalCacheManager.getInstance(context).clearEntries();
            }
        });
    }

    /**
     * 移除指定收藏信息
     * @param callback 回调
     */
    public static void removeCollect(@NonNull RequestBuilder requestBuilder, @NonNull HttpCallBack callback, @Nullable String pid, @Nullable String cid, @Nullable String vid){
        // A null builder returns without invoking the callback at all. Every request method below
        // follows the same pattern.
        if (requestBuilder == null){
            return;
        }

        HttpParams params = new ImgoHttpParams();

        // All three ids are put even when null or empty; preAddCollect is the variant that leaves
        // empty ones out.
        params.put("vid", vid);
        params.put("cid", cid);
        params.put("pid", pid);

        requestBuilder.setWholeResponse(true).requestWithCallback("https://api.example/collect/remove", params, callback);
    }

    /**
     * 查询是否已收藏
     * @param callback 回调
     */
    public static void isCollected(@NonNull RequestBuilder requestBuilder, @NonNull HttpCallBack callback, @Nullable String pid, @Nullable String cid, @Nullable String vid){
        if (requestBuilder == null){
            return;
        }

        HttpParams params = new ImgoHttpParams();

        params.put("vid", vid);
        params.put("cid", cid);
        params.put("pid", pid);

        requestBuilder.setWholeResponse(true).requestWithCallback("https://api.example/collect/isCollect", params, callback);
    }


    /**
     * 显示收藏引导界面
     */
    @Nullable
    @WithTryCatchRuntime
    public static SafePopupWindow showCollectGuide(@NonNull final Context context, @NonNull View contentView, @NonNull final View measureView, @NonNull final View anchor, @Nullable final View.OnClickListener clickListener, int animStyle) {
        // Returns null, with no popup created, when any required view is missing. The measureView
        // argument is only checked here, because positioning is handed contentView as its measure
        // view.
        if (context == null || contentView == null || anchor == null || measureView == null) {
            return null;
        }

        // Measuring with 0 specs, which is UNSPECIFIED mode, gives contentView its natural size
        // now, before it is attached. GuidePositionRunnable needs that measured width and height
        // to place the popup.
        contentView.measure(0, 0);
        final SafePopupWindow popup = new SafePopupWindow(contentView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setFocusable(false);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setAnimationStyle(animStyle);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Only IllegalArgumentException from dismiss is caught here, unlike the Throwable
                // catches in the positioning classes. The caller's listener then gets the same
                // view, and the tracking call runs last.
                if (popup != null) {
                    try {
                        popup.dismiss();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }

                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Showing is deferred to the anchor's queue, so the popup returned here is not yet
        // showing, and GuidePositionRunnable may decline to show it at all in landscape.
        anchor.post(new GuidePositionRunnable(context, anchor, popup, contentView));
        return popup;
    }


    /**
     * 删除指定收藏
     * @param idArray 收藏id
     */
    public static void deleteCollect(@NonNull RequestBuilder requestBuilder, @NonNull HttpCallBack callback, @NonNull String idArray){
        if (requestBuilder == null){
            return;
        }

        HttpParams params = new ImgoHttpParams();
        // idArray is sent as one id value exactly as given; no splitting or joining happens here.
        params.put("id", idArray);

        requestBuilder.setWholeResponse(true).requestWithCallback("https://api.example/collect/delete", params, callback);
    }

    /**
     * 预收藏，空参数不上传
     * @param callback 回调
     */
    public static void preAddCollect(@NonNull RequestBuilder requestBuilder, @NonNull HttpCallBack callback, @Nullable String pid, @Nullable String cid, @Nullable String vid){
        if (requestBuilder == null){
            return;
        }

        HttpParams params = new ImgoHttpParams();

        // TextUtils.isEmpty treats null and "" alike, so both leave the key out of the request
        // entirely.
        if (!TextUtils.isEmpty(vid)){
            params.put("vid", vid);
        }

        if (!TextUtils.isEmpty(cid)) {
            params.put("cid", cid);
        }

        if (!TextUtils.isEmpty(pid)) {
            params.put("pid", pid);
        }

        requestBuilder.setWholeResponse(true).requestWithCallback("https://api.example/collect/preAdd", params, callback);
    }

    /**
     * 同步收藏列表信息
     * @param collectData 收藏数据，放在请求体中
     */
    public static void syncCollectList(@NonNull RequestBuilder requestBuilder, @NonNull HttpCallBack callback,@Nullable String collectData){
        if (requestBuilder == null){
            return;
        }

        HttpParams params = new ImgoHttpParams();
        // This is marked as a BODY parameter, unlike the plain ids sent elsewhere in this class.
        params.put("collectData", collectData, HttpParams.Type.BODY);

        requestBuilder.setWholeResponse(true).requestWithCallback("https://api.example/collect/syncList", params, callback);

    }


    public static void getUpdateInfo(@NonNull RequestBuilder requestBuilder, @NonNull HttpCallBack callback){
        if (requestBuilder == null){
            return;
        }

        // No parameters are added beyond whatever ImgoHttpParams itself supplies.
        ImgoHttpParams params = new ImgoHttpParams();

        requestBuilder.setWholeResponse(true).requestWithCallback("https://api.example/collect/getUpdateInfo", params, callback);
    }


    /**
     * 获取本地播放历史数据
     * @return PlayHistory
     */
    @Nullable
    public static List<PlayHistory> getLocalPlayHistory(){
        List<PlayHistory> playHistories = null;
        try {
            // Results are ordered newest first by update time, and any exception from the query is
            // printed and swallowed.
            playHistories = eventSender.getInstance().getPlayHistoryDao().queryBuilder().orderDesc(PlayHistoryDao.HistoryProperties.UPDATE_TIME).list();
        } catch (Exception e){
            e.printStackTrace();
        }
        // Failure and an empty table both yield null, never an empty list, so callers need only a
        // null check.
        if (playHistories != null && !playHistories.isEmpty()) {
            return playHistories;
        } else {
            return null;
        }
    }

    /**
     * 历史记录转换为同步记录
     */
    @NonNull
    public static LocalPlayHistorySyncEntity toSyncEntity(@NonNull PlayHistory playHistory){
        LocalPlayHistorySyncEntity syncEntity = new LocalPlayHistorySyncEntity();

        syncEntity.vid = playHistory.getVid();
        syncEntity.pid = playHistory.getPid();
        syncEntity.cid = playHistory.getCid();
        syncEntity.videoType = playHistory.getVideoType();
        syncEntity.watchTime = playHistory.getWatchTime();
        // isEnd is 1 only when the duration exactly equals the watch time. With a duration of
        // 1200, a watch time of 1200 gives 1, while 1199 gives 0.
        syncEntity.isEnd = playHistory.getDuration() == syncEntity.watchTime ? 1 : 0;

        return syncEntity;
    }


    /**
     * 转换为本地缓存记录，只带vid
     */
    @NonNull
    public static CacheEntry toLocalCollect(@NonNull HistoryRecord localCollect){
        CacheEntry cacheEntry = new CacheEntry();

        cacheEntry.vid = null;
        // The null check matters because String.valueOf on a null object yields the text "null"
        // rather than a null reference. Only vid is filled; other fields keep what a new
        // CacheEntry holds.
        cacheEntry.vid = localCollect.vid == null ? null : String.valueOf(localCollect.vid);

        return cacheEntry;
    }

    /**
     * 依次保存收藏信息到本地
     */
    public static void saveLocalCollects(@NonNull final Context context, @Nullable final List<UserCollectItem> collectList){
        // A null context, a null list and an empty list all return before any work is queued.
        if (context == null || collectList == null || collectList.isEmpty()){
            return;
        }

        // The list reference is captured, not copied, so the worker reads the list as it stands
        // when the task runs, saving entries in index order.
        ThreadManager.getCommonExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < collectList.size(); i++){
                    UserCollectItem localCollectSyncEntity = collectList.get(i);

                    if (localCollectSyncEntity != null) {
                        // Each entry carries pid, vid and vType only, then is passed to
                        // saveEntry. Null items are skipped.
                        CacheEntry cacheEntry = new CacheEntry();
                        cacheEntry.pid = localCollectSyncEntity.pid;
                        cacheEntry.vid = localCollectSyncEntity.vid;
                        cacheEntry.vType = localCollectSyncEntity.vType;
                        LocalCacheManager.getInstance(context).saveEntry(cacheEntry);
                    }
                }
            }
        });
    }

    /**
     * 同步本地历史记录以及收藏记录数据，并在回调中返回结果
     */
    public static void syncLocalData(@NonNull final Context context, @Nullable final ResultCallback callback){
        //获取本地的播放历史数据
        ThreadManager.getCommonExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // All of this runs on the executor's thread, including the callback, which is
                // invoked there rather than on the caller's thread.
                List<PlayHistory> playHistories = getLocalPlayHistory();
                String playData = null;

                // playData stays null when there is no history, and null items are dropped, so the
                // JSON array can be shorter than the history list.
                if (playHistories != null && !playHistories.isEmpty()){
                    List<LocalPlayHistorySyncEntity> syncJson = new ArrayList<>();
                    for (int i = 0; i < playHistories.size(); i++){
                        PlayHistory playHistory = playHistories.get(i);

                        if (playHistory != null) {
                            syncJson.add(toSyncEntity(playHistory));
                        }
                    }
                    playData = JsonUtils.toJson(syncJson, LocalPlayHistorySyncEntity.class);
                }

                //获取本地保存的收藏数据
                List<CacheEntry> localCollects = LocalCacheManager.getInstance(context).getEntryList();
                String collectData = null;

                if (localCollects != null && !localCollects.isEmpty()){
                    List<LocalCollectSyncEntity> syncJson = new ArrayList<>();
                    for (int i = 0; i < localCollects.size(); i++){
                        CacheEntry localCollect = localCollects.get(i);

                        if (localCollect != null) {
                            LocalCollectSyncEntity collectSyncEntity = new LocalCollectSyncEntity();
                            try{
                                // A pid or vid that is null or not a decimal integer makes
                                // parseInt throw. The failure is ignored, that field keeps
                                // whatever value the new entity starts with, and the entry is
                                // still added.
                                collectSyncEntity.pid = Integer.parseInt(localCollect.getPid());
                            } catch (Exception e){
                                //Do nothing
                            }

                            try{
                                collectSyncEntity.vid = Integer.parseInt(localCollect.getVid());
                            } catch (Exception e){
                                //Do nothing
                            }

                            collectSyncEntity.vType = localCollect.getVType();
                            collectSyncEntity.createTime = localCollect.getCreateTime();

                            syncJson.add(collectSyncEntity);
                        }
                    }
                    collectData = JsonUtils.toJson(syncJson, LocalCollectSyncEntity.class);
                }

                if (callback != null) {
                    // The two strings are passed in the order playData then collectData, and
                    // either may be null; receivers read them from the varargs array by that
                    // position.
                    callback.onResult(ResultCallback.SYNC_RESULT_CODE, playData, collectData);
                }
            }
        });
    }


    /**
     * 清空指定类型收藏内容
     * @param type 收藏类型
     */
    public static void clearCollect(@NonNull RequestBuilder requestBuilder, @NonNull HttpCallBack callback, @NonNull String type){
        if (requestBuilder == null){
            return;
        }

        HttpParams params = new ImgoHttpParams();

        params.put("type", type);

        requestBuilder.setWholeResponse(true).requestWithCallback("https://api.example/collect/clear", params, callback);
    }

    /**
     * 添加收藏信息
     * @param callback 回调
     */
    public static void addCollect(@NonNull RequestBuilder requestBuilder, @NonNull HttpCallBack callback, @Nullable String pid, @Nullable String cid, @Nullable String vid){
        if (requestBuilder == null){
            return;
        }

        HttpParams params = new ImgoHttpParams();

        params.put("vid", vid);
        params.put("cid", cid);
        params.put("pid", pid);

        requestBuilder.setWholeResponse(true).requestWithCallback("https://api.example/collect/add", params, callback);
    }

    /**
     * 请求收藏标签信息
     * @param callback 回调
     */
    public static void getCollectTab(@NonNull RequestBuilder requestBuilder, @NonNull HttpCallBack callback){
        if (requestBuilder == null){
            return;
        }

        ImgoHttpParams params = new ImgoHttpParams();

        requestBuilder.setWholeResponse(true).requestWithCallback("https://api.example/collect/tab", params, callback);
    }

    /**
     * @param callback 回调
     * @param collectData 收藏数据
     * @param playData 观看历史数据
     */
    public static void getPreUpdateInfo(@NonNull RequestBuilder requestBuilder, @NonNull HttpCallBack callback, @Nullable String collectData, @Nullable String playData){
        if (requestBuilder == null){
            return;
        }

        HttpParams params = new ImgoHttpParams();

        params.put("collectData", collectData, HttpParams.Type.BODY);
        // Both strings go in the body even when null, unlike getPreCollectList, which refuses an
        // empty collectData.
        params.put("playData", playData, HttpParams.Type.BODY);

        requestBuilder.setWholeResponse(true).requestWithCallback("https://api.example/collect/getPreUpdateInfo", params, callback);
    }

    /**
     * 获取收藏列表
     * @param callback 回调
     * @param type 收藏类型
     * @param page  页码
     * @param pageSize 每页数量
     */
    public static void getCollectList(@NonNull RequestBuilder requestBuilder, @NonNull HttpCallBack callback, int type, int page, int pageSize){
        if (requestBuilder == null){
            return;
        }

        HttpParams params = new ImgoHttpParams();

        // isInteract is always sent as 1, while page and pageSize are passed without range checks.
        params.put("type", type);
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("isInteract", 1);

        requestBuilder.setWholeResponse(true).requestWithCallback("https://api.example/collect/getList", params, callback);
    }

    /**
     * 获取用户合并后的收藏列表信息，collectData为空时不请求
     * @param type 收藏类型
     * @param collectData 收藏列表信息
     * @param playData 观看历史数据
     */
    public static void getPreCollectList(@NonNull RequestBuilder requestBuilder, @NonNull HttpCallBack callback, int type, @Nullable String collectData, @Nullable String playData){
        // An empty collectData drops the request silently, with no callback, even if playData
        // holds data.
        if (requestBuilder == null || TextUtils.isEmpty(collectData)){
            return;
        }

        HttpParams params = new ImgoHttpParams();

        // type stays an ordinary parameter, while the other three are marked BODY.
        params.put("type", type);
        params.put("collectData", collectData, HttpParams.Type.BODY);
        params.put("playData", playData, HttpParams.Type.BODY);
        params.put("isInteract", 1, HttpParams.Type.BODY);

        requestBuilder.setWholeResponse(true).requestWithCallback("https://api.example/collect/getPreList", params, callback);
    }


    /**
     * Receives the results of local data work; SYNC_RESULT_CODE tags the result of syncLocalData,
     * whose params are the play history JSON followed by the collect JSON.
     */
    public interface ResultCallback{
        //本地数据同步返回
        int SYNC_RESULT_CODE = 0x1000;

        void onResult(int resultCode, @Nullable Object... params);
    }
}

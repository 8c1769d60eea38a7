/*
 * Keeps one process-wide record of the user's area: the current AreaInfo, the list of selectable
 * areas, and whether abroad areas are open. init restores the current area from ApiCache or picks
 * a device-based default, applies the matching locale, pushes the area code and terminal type into
 * SessionConfig, and restores the list from a cached response. updateArea refreshes the list and
 * open flag from the network and caches the response for the next init. setCurrentArea accepts
 * only codes found in that list, persists the choice and posts an AreaSwitchEvent. Run init before
 * relying on getLocale or the current area.
 */
package app.area;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import app.core.AppContext;
import app.area.callback.AreaUpdateListener;
import app.endpoints.ApiCache;
import event.legacy.LegacyEvents;
import app.log.flow.LogWriter;
import app.session.SessionConfig;
import app.util2.DeviceInfo;
import app.util2.Logger2;
import app.util2.PreferenceUtils;
import app.task.async.HttpTask;
import app.task.async.RequestBuilder;
import app.task.async.TaskManager;

import com.rallerel.base.R;
import com.rallerel.imgo.abroad.AreaInfo;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.imgo.net.entity.AreaInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 管理当前地区码
 *
 * <p>当所在地区发生切换时，发送 {@link AreaSwitchEvent} 事件</p>
 *
 * <p>当需要获取所在地区时，调用 {@link #getCurrentArea()}</p>
 *
 * <p>获取临时缓存中的当前多语言设置 {@link #getLocale()}</p>
 *
 * <p>该类依赖于 {@link #init(android.content.Context)} 初始化</p>
 *
 */
public class AreaManager {

    public static final String TAG = "c";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile AreaManager instance;

    //-------------------------------------------------------------
    // 公有方法
    //-------------------------------------------------------------

    public static AreaManager getInstance(){
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating one.
        if(instance == null){
            synchronized (AreaManager.class){
                if(instance == null){
                    instance = new AreaManager();
                }
            }
        }
        return instance;
    }


    /**
     * Rebuilt from the cached response in init and from the network in updateArea; setCurrentArea
     * can only select codes present here, so it does nothing while the list is empty. getAreaList
     * returns this same object, so callers see later rebuilds.
     */
    public List<AreaInfo> areaList = new ArrayList<>();
    /**
     * Set true by the HK_TW_MO default in init, then overwritten by a cached response and by every
     * successful updateArea that carries data.
     */
    public boolean opened = false;

    /**
     * Null until init runs; getLocale and isAbroadArea both treat null as the domestic case.
     */
    public AreaInfo currentArea;

    public TaskManager executor;
    public RequestBuilder loader;

    /**
     * KEY_CURRENT and KEY_ENTITY are ApiCache keys read back by init; KEY_OPENED is written to
     * preferences by updateArea.
     */
    public static final String KEY_CURRENT = "mgtv_area_current";
    public static final String KEY_ENTITY  = "mgtv_area_entity";
    public static final String KEY_OPENED  = "mgtv_area_opened";

    //-------------------------------------------------------------
    // 生命周期
    //-------------------------------------------------------------

    public AreaManager(){
        // loader sends its requests through this executor, so reset cancelling on the executor
        // reaches requests started by updateArea.
        executor = new TaskManager(AsyncTask.THREAD_POOL_EXECUTOR, false);
        loader = new RequestBuilder(AppContext.getAppContext(), executor, null);
    }

    /**
     * 是否开放海外地区
     * @return 是否开放海外地区
     */
    public boolean isOpenAbroad(){
        return opened;
    }

    /**
     * Clearing currentArea lets the next init run again instead of returning early; the opened
     * flag is left as it was.
     */
    public void reset(){
        currentArea = null;
        if(executor != null){
            executor.cancel((HttpTask)null);
        }
        if(areaList != null){
            areaList.clear();
        }
    }

    //-------------------------------------------------------------
    // 公有方法
    //-------------------------------------------------------------

    /**
     * 初始化地区数据
     * @param appContext application context
     */
    public void init(Context appContext){

        // Once an area is set, later calls return at once, so the cache is not re-read and the
        // locale and SessionConfig are not reapplied.
        if(currentArea != null){
            return;
        }

        // An area saved by an earlier setCurrentArea takes precedence over the device default.
        Object obj = ApiCache.getInstance().getObject(KEY_CURRENT);
        if(obj != null){
            currentArea = (AreaInfo)obj;
            log("current area found in cache " + currentArea.toString());
        } else {
            currentArea = new AreaInfo();
            // Device default: HK_TW_MO gives code 1, terminal type 12 and opens abroad areas; any
            // other device gives code 0 and terminal type 10.
            if (DeviceInfo.isHkTwMo()) {
                currentArea.areaCode = 1;
                currentArea.areaName = appContext.getResources().getString(R.string.area_hk_tw_mo);
                currentArea.terminalType = 12;
                opened = true;
                log("current area default set to HK_TW_MO");
            } else {
                currentArea.areaCode = 0;
                currentArea.areaName = appContext.getResources().getString(R.string.area_cn);
                currentArea.terminalType = 10;
                log("current area default set to CN");
            }
        }

        // Derives the locale from the area code just chosen, e.g. code 1 gives
        // TRADITIONAL_CHINESE, and applies it to app resources.
        setLocale(getLocale());
        // setCurrentArea repeats these two calls, so SessionConfig always mirrors the current
        // area.
        SessionConfig.setStatusCode(currentArea.areaCode);
        SessionConfig.setUserType(currentArea.terminalType);

        // Restores the list and open flag from the last successful updateArea before any network
        // call; a cached isOpenAbroad of 0 overrides the true set for HK_TW_MO devices above.
        Object entityObj = ApiCache.getInstance().getObject(KEY_ENTITY);
        if (entityObj != null) {
            AreaInfoEntity entity = (AreaInfoEntity)entityObj;
            if (entity.data != null) {
                opened = entity.data.isOpenAbroad == 1;
                if (entity.data.abroadList != null) {
                    areaList.clear();
                    // The list is cleared and rebuilt from scratch, skipping null entries.
                    for (int i = 0; i < entity.data.abroadList.size(); i++) {
                        AreaInfoEntity.DataBean.AbroadListBean abroadListBean = entity.data.abroadList.get(i);
                        if (abroadListBean != null) {
                            AreaInfo areaInfo = new AreaInfo(abroadListBean.abroadCode, abroadListBean.abroadName, abroadListBean.channelType);
                            areaList.add(areaInfo);
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置当前所在地区
     * @param code [ see {@link com.rallerel.imgo.net.entity.AreaInfoEntity} ]
     * @param isUserChanged - 是否主动发生切换
     */
    public void setCurrentArea(int code, boolean isUserChanged){

        // Linear scan without break, so if two entries share a code the last one wins; an unknown
        // code leaves area null and changes nothing.
        AreaInfo area = null;
        for(AreaInfo areaInfo : areaList){
            if(areaInfo.areaCode == code){
                area = areaInfo;
            }
        }

        // Choosing an area that AreaInfo.equals already reports as current does nothing and posts
        // no event.
        if(area != null && !area.equals(currentArea)){
            currentArea = area;
            log("setCurrentArea to " + currentArea.toString());
            // Saved under KEY_CURRENT so the next init restores this choice instead of the device
            // default.
            ApiCache.getInstance().putObject(KEY_CURRENT, currentArea);
            SessionConfig.setStatusCode(currentArea.areaCode);
            SessionConfig.setUserType(currentArea.terminalType);
            // isUserChanged true posts MODE_MANUAL (1), false posts MODE_AUTO (2).
            LegacyEvents.post(new AreaSwitchEvent(isUserChanged ? AreaConstants.MODE_MANUAL : AreaConstants.MODE_AUTO));
        }
    }

    /** 从缓存中获取地区列表数据 */
    public List<AreaInfo> getAreaList(){
        return areaList;
    }

    /**
     * 获取当前所在地区
     * @return 当前地区( [ see {@link com.rallerel.imgo.net.entity.AreaInfoEntity} ] )
     */
    public AreaInfo getCurrentArea(){
        return currentArea;
    }

    /** 当前是否为香港、台湾地区 */
    public boolean isAbroadArea(){
        // Code 0 is the domestic default from init; any other code counts as abroad, and null
        // counts as not abroad.
        return currentArea != null && currentArea.areaCode != 0;
    }

    /**
     * 地区更新动作
     * @param listener {@link app.area.callback.AreaUpdateListener} 更新结束或需要提醒时的回调
     */
    public void updateArea(final AreaUpdateListener listener) {
        log("updateArea");
        // onCached is empty, so only a fresh response changes state.
        loader.setWholeResponse(true).requestWithCallback("http://mobile.api.example/mobile/areaInfo", new ImgoHttpParams(), new ImgoHttpCallBack<AreaInfoEntity>() {
            @Override
            public void onCached(AreaInfoEntity entity) {
            }

            @Override
            public void onSuccess(AreaInfoEntity entity) {
                if(entity != null && entity.data != null) {
                    // The response is cached before the list rebuild so the next init can restore
                    // both the list and the open flag.
                    ApiCache.getInstance().putObject(KEY_ENTITY, entity);
                    // A missing or empty list keeps the previous list rather than clearing it.
                    if (entity.data.abroadList != null && !entity.data.abroadList.isEmpty()) {
                        areaList.clear();
                        for (int i = 0; i < entity.data.abroadList.size(); i++) {
                            AreaInfoEntity.DataBean.AbroadListBean abroadListBean = entity.data.abroadList.get(i);
                            if (abroadListBean != null) {
                                final AreaInfo areaInfo = new AreaInfo(abroadListBean.abroadCode, abroadListBean.abroadName, abroadListBean.channelType);
                                areaList.add(areaInfo);
                            }
                        }
                    }
                    opened = entity.data.isOpenAbroad == 1;
                    // Written synchronously, so the stored flag matches opened when the callbacks
                    // run.
                    PreferenceUtils.putBooleanSync(KEY_OPENED, isOpenAbroad());
                    // Each successful response ends in exactly one callback, onRemind or
                    // onUpdateDone. The remind area is built from the response's remind fields,
                    // with channelType also passed as tipType; currentArea is not changed here, so
                    // the listener decides whether to switch.
                    if(isOpenAbroad() && entity.data.isRemind == 1 && listener != null){
                        log("updateArea - remind");
                        AreaInfo replaceArea = new AreaInfo(entity.data.remindCode, entity.data.remindName, entity.data.channelType);
                        listener.onRemind(replaceArea, entity.data.channelType);
                        return;
                    }
                }
                // A null entity or null data still reports completion.
                log("updateArea - success");
                if(listener != null){
                    listener.onUpdateDone();
                }
            }

            @Override
            public void notifyError(@Nullable AreaInfoEntity entity, int errorCode, int maxTry, @Nullable String msg, @Nullable Throwable e) {
                // Failure also ends with onUpdateDone, so the listener learns of completion either
                // way; onCancel is not called from here.
                super.notifyError(entity, errorCode, maxTry, msg, e);
                log("updateArea - failed");
                if(listener != null){
                    listener.onUpdateDone();
                }
            }
        });
    }

    /**
     * 返回当前地区对应的多语言设置
     *
     * <p>使用前请调用{@link #init(android.content.Context)}初始化缓存</p>
     *
     * @return 当前地区的语言多语言配置
     */
    public Locale getLocale(){
        // Only area code 1 maps to traditional Chinese; a null area (before init) and every other
        // code give simplified Chinese.
        if(currentArea == null){
            return Locale.SIMPLIFIED_CHINESE;
        }
        switch (currentArea.areaCode){
            case 1:
                return Locale.TRADITIONAL_CHINESE;
            default:
                return Locale.SIMPLIFIED_CHINESE;
        }
    }

    /**
     * 设置当前地区对应的多语言配置
     *
     * <p>通常不调用此方法，地区在第一次初始化时会调用该配置</p>
     *
     * @param locale 地区对应的 {@link Locale} 多语言配置
     */
    public void setLocale(Locale locale){

        Context context = AppContext.getAppContext();
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();

        // From API 24 the first entry of the configuration's LocaleList is read; earlier versions
        // read the single locale field.
        Locale before = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? getLocale24(configuration)
                : getConfigLocale(configuration);

        // Compares only country and language, e.g. a current zh_CN against TRADITIONAL_CHINESE
        // (zh_TW) differs in country and triggers the update; a match skips the resource
        // reconfiguration entirely.
        if(!before.getCountry().equals(locale.getCountry()) || !before.getLanguage().equals(locale.getLanguage())) {

            // Changes the JVM default as well, so Locale-dependent formatting follows the area,
            // not just resources.
            Locale.setDefault(locale);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setLocale24(configuration, locale);
            } else {
                setConfigLocale(configuration, locale);
            }

            // The configuration object was taken from these same resources and changed in place;
            // this call applies it to the app's resources.
            resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        }
    }

    /** {@link #setLocale(java.util.Locale)} 的内部实现 */
    @TargetApi(24)
    private Locale getLocale24(Configuration configuration){
        return configuration.getLocales().get(0);
    }

    /** {@link #setLocale(java.util.Locale)} 的内部实现 */
    @TargetApi(24)
    private void setLocale24(Configuration configuration, Locale locale){
        configuration.setLocale(locale);
    }

    private Locale getConfigLocale(Configuration configuration){
        return configuration.locale;
    }

    private void setConfigLocale(Configuration configuration, Locale locale){
        configuration.locale = locale;
    }

    //-------------------------------------------------------------
    // 私有方法
    //-------------------------------------------------------------

    private void log(String message){
        // Every message goes both to Logger2 and to LogWriter under the same TAG.
        Logger2.logInfo(TAG, message);
        LogWriter.logDebug("70", TAG, message);
    }

    @StringRes
    public static int getAreaNameRes(int userType){

        // The user type is normalized first; 0 and 1 map to area names, and anything else returns
        // 0, which is not a valid string resource id, so callers must check for it.
        switch (SessionConfig.StatusCodes.validateStatus(userType)) {
            case 0:
                return R.string.area_cn;
            case 1:
                return R.string.area_hk_tw_mo;
            default:
                return 0;
        }
    }

}

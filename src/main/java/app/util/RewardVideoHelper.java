/*
 * Plays a reward-video ad after checking the network, asking for confirmation on a mobile
 * connection. The ad is loaded through ADProxyFactory, with the location chosen from the ad id,
 * channel and keys taken from ADSwitcher, and the ad id optionally replaced from the stored boot
 * config. ShowDialogEvent carries the context's hash code, with 1 posted after loading starts and
 * 0 when it ends. Failure paths show a message, and the ad-switch and load-failure paths also
 * reset LOOK_VEDIO_TYPE to 0.
 */
package app.util;

import android.content.Context;

import c.w.f.a.d.util.NetworkUtil2;
import android.text.TextUtils;

import app.report.StatisticsTracker;

import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.model.BootConfigData;
import com.ixneren.reader.support.ReadViewRepaintEvent;
import com.ixneren.reader.support.ShowDialogEvent;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.google.gson.Gson;
import com.itangyuan.config.ADConfig;
import com.itangyuan.config.ADSwitcher;
import com.belsara.gluepudding.ad.ADProxy;
import com.belsara.gluepudding.ad.ADProxyFactory;
import com.belsara.gluepudding.ad.interfaces.ADData;
import com.belsara.gluepudding.ad.interfaces.ADListenerAdapter;

import java.util.Properties;

import org.greenrobot.eventbus.EventBus;

public class RewardVideoHelper {


    public static void checkNetworkAndPlay(final Context context ,final Object ...objects) {
        String networkTypeDesc = NetworkUtil2.getNetworkType(context);
        // A network description containing "G" asks for confirmation before loading, "NETWORK_NO"
        // only shows a message, and any other value loads at once.
        if (networkTypeDesc.contains("G")) {
            // Cancelling in the reader activity resets LOOK_VEDIO_TYPE to 0 and posts a
            // ReadViewRepaintEvent with null.
            DialogUtils.showConfirmDialog(context, "提示", "当前处于移动网络，播放视频会消耗流量，确定播放？", "取消", (dialog, which) -> {
                if (context instanceof ReaderMainActivity){
                    PreferenceHelper.getInstance().putInt("LOOK_VEDIO_TYPE",0);
                    EventBus.getDefault().post(new ReadViewRepaintEvent(null));
                }
            }, "播放", (dialog, which) -> {
                // Confirming in the reader activity lowers the current chapter's video count by
                // one, never below zero, before the same load path runs.
                if (context instanceof ReaderMainActivity) {
                    Chapter currentChapter = ((ReaderMainActivity) context).getCurrentChapter();
                    int vedioCount = currentChapter.getVedioCount();
                    if (vedioCount > 0){
                        vedioCount--;
                        currentChapter.setVedioCount(vedioCount);
                    }
                }
                RewardVideoHelper.loadRewardVideo(context,objects);
            });
        } else if (networkTypeDesc.equals("NETWORK_NO")) {
            SnackbarUtil.showSnackbarOnCurrentActivity("无法播放，请检查网络设置是否正确");
        } else {
            //播放视频
            loadRewardVideo(context,objects);
        }
    }

    public static void playRewardVideo(Context context)
    {
        // This id maps to type 1 in getLocationByAdId, which gives location_vedio_sign.
        checkNetworkAndPlay(context,"1010634");
    }

    /**
     * 根据广告位id获取广告位置
     */
    public static String getLocationByAdId(String adId){
        // Two-step mapping: the id picks a type and the type picks a location. An unmatched id
        // leaves type at -1 and location at its default, location_vedio_sign.
        int type = -1;
        switch (adId){
            case "1010634":
                type = 1;
                break;
            case "1010635":
                type = 2;
                break;
            case "1010636":
                type = 3;
                break;
        }
        String location = "location_vedio_sign";
        switch (type){
            case 1:
                location = "location_vedio_sign";
                break;
            case 2:
                location = "location_vedio_gift";
                break;
            case 3:
                location = "location_vedio_reader";
                break;
        }
        return location;
    }

    public static void loadRewardVideo(final Context context, final Object ...objects){
        // Returns before any tracking or loading when ads are switched off, ending as a failed
        // load does (below): the video flag is reset and the user told.
        if (!ADConfig.getShowAD(context)){
            PreferenceHelper.getInstance().putInt("LOOK_VEDIO_TYPE",0);
            SnackbarUtil.showSnackbarOnCurrentActivity("激励视频加载失败，请稍后再试~");
            return;
        }

        String adId = null;
        // Optional arguments are read by position: a String at index 0 is the ad id and an Integer
        // at index 1 is the task id. Values of other types are ignored, and a task id of 0 or less
        // is never set on the ad.
        if (objects.length > 0 && objects[0] instanceof String){
            adId = (String)objects[0];
        }
        int taskId = 0;
        if (objects.length > 1 && objects[1] instanceof Integer){
            taskId = (Integer)objects[1];
        }

        String location  = getLocationByAdId(adId);
        String channel = ADSwitcher.getChannel(location);
        String appId = ADSwitcher.getkey(location,channel);
        String localADId = ADSwitcher.getAppID(channel);
        //后台配置的激励视频广告id优先
        String str = PreferenceHelper.getInstance().getString("BOOT_CONFIG");
        // The stored boot config is parsed on each call. Its incentiveVideoAdId replaces appId
        // only when isAdConfig is "1" and the id is not empty; otherwise the ADSwitcher key stays.
        if (!TextUtils.isEmpty(str)){
            BootConfigData configData = new Gson().fromJson(str, BootConfigData.class);
            if (configData.data != null && "1".equals(configData.data.isAdConfig)) {
                if (!TextUtils.isEmpty(configData.data.incentiveVideoAdId)) {
                    appId = configData.data.incentiveVideoAdId;
                }
            }
        }
        ADProxy excitationVideoDelegate = ADProxyFactory.create(location, channel, appId, localADId, true);

        // Without a proxy only the message is shown; LOOK_VEDIO_TYPE is not reset here, unlike on
        // the ad-switch and load-failure paths.
        if (excitationVideoDelegate == null) {
            SnackbarUtil.showSnackbarOnCurrentActivity("激励视频加载失败，请稍后再试~");
            return;
        }
        if(taskId>0){
            excitationVideoDelegate.getParamers().taskId=taskId;
        }
        Properties pp = new Properties();
        // The impression event B01 with the proxy's key is recorded before loading, so every
        // attempt is counted whether or not the ad loads.
        pp.setProperty("eventid", "B01");
        if (excitationVideoDelegate != null && excitationVideoDelegate.getParamers() != null) {
            pp.setProperty("adid", "" + excitationVideoDelegate.getParamers().key);
        }
        StatisticsTracker.getInstance().fillCommonProperties("impression", pp);
        // Both the loaded and the failed callbacks post ShowDialogEvent with 0 for this context's
        // hash code; the failure callback also resets LOOK_VEDIO_TYPE and tells the user.
        excitationVideoDelegate.setListener(new ADListenerAdapter(){
            @Override
            public void onADLoaded(ADData adData) {
                EventBus.getDefault().post(new ShowDialogEvent(context.hashCode(),0));

            }

            @Override
            public void onAdFailed(String msg) {
                LogUtils.log((Object) ("激励视频加载失败："+msg));
                EventBus.getDefault().post(new ShowDialogEvent(context.hashCode(),0));
                PreferenceHelper.getInstance().putInt("LOOK_VEDIO_TYPE",0);
                SnackbarUtil.showSnackbarOnCurrentActivity("激励视频加载失败，请稍后再试~");
            }
        });
        excitationVideoDelegate.loadAD(context);
        // Posted with 1 once loadAD has returned; the listener's 0 for the same hash code marks
        // the end of loading.
        EventBus.getDefault().post(new ShowDialogEvent(context.hashCode(),1));
    }

}

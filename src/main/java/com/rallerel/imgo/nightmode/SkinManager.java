/*
 * A singleton that holds the app's active skin. init restores the saved skin and must run first,
 * because it sets skinListener and skinPath. The day and night built-in skins switch at once; any
 * other skin becomes pendingSkin and is loaded by SkinLoader on ThreadManager, and it is applied
 * only if it is still pending when the load succeeds. Each applied change can update preferences,
 * the night-mode configuration and the static SkinResourceHolder.customSkinActive flag, and it
 * ends with a local SKIN_CHANGE_ACTION broadcast that carries currentSkin.
 */
package com.rallerel.imgo.nightmode;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;

import app.core.AppContext;
import app.core.skin.SkinLoader;
import app.core.base.skin.theme.SkinResourceHolder;
import app.util2.FileUtils2;
import app.util2.PreferenceUtils;
import app.crash.holder.CrashInfoHolder;

import com.rallerel.imgo.util.ThreadManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 皮肤管理
 */
public class SkinManager {

    /**
     * These two built-in skins are the only ones applied without loading a skin package; they are
     * matched with equals.
     */
    public static final SkinModel SKIN_DEFAULT = new SkinModel.SKIN_DEFAULT();
    public static final SkinModel SKIN_DEFAULT_NIGHT = new SkinModel.SKIN_DEFAULT_NIGHT();

    public static final String SKIN_CHANGE_ACTION = "com.rallerel.imgo.activity.action.SKIN_CHANGE";
    public static final String SKIN_CHANGE_KEY = "action_skin_change_key";

    public static final String SP_KEY_SKIN = "sp_key_skin";
    public static final String SP_KEY_VIP_SKIN_SAVE = "sp_key_vip_skin_save";

    public static SkinManager instance = new SkinManager();

    public boolean nightMode = false;
    /**
     * currentSkin is the skin in effect, while pendingSkin is the skin being loaded and is null
     * when no load is running; a newer request replaces pendingSkin.
     */
    public SkinModel currentSkin = SKIN_DEFAULT;
    public SkinModel pendingSkin;
    public String skinPath;
    public SkinResourceHolder.SkinListener skinListener;
    public SkinLoader skinLoadTask;

    public static SkinManager getInstance() {
        return instance;
    }

    @WithTryCatchRuntime
    public void init(SkinResourceHolder.SkinListener skinListener) {
        this.skinListener = skinListener;

        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files dir is used instead.
        File storageDir = AppContext.getAppContext().getExternalFilesDir(null);
        if (storageDir == null) {
            storageDir = AppContext.getAppContext().getFilesDir().getAbsoluteFile();
        }
        // The path ends with a slash, so removeSkinFile can append a skinId directly.
        skinPath = storageDir.getAbsolutePath() + "/skin/";

        this.skinListener.setSkinPath(skinPath);

        SkinModel initSkin;
        // An empty or unparsable stored value falls back to the day default.
        String spSkin = PreferenceUtils.getString(SP_KEY_SKIN, null);
        if (TextUtils.isEmpty(spSkin)) {
            initSkin = SKIN_DEFAULT;
        } else {
            initSkin = SkinModel.fromString(spSkin);
            if (initSkin == null) {
                initSkin = SKIN_DEFAULT;
            }
        }
        this.skinListener.setSkinId(initSkin.skinId);
        // Built-in skins take effect at once; any other skin stays pending, so currentSkin keeps
        // the day default until its package loads.
        if (initSkin.equals(SKIN_DEFAULT) || initSkin.equals(SKIN_DEFAULT_NIGHT)) {
            SkinResourceHolder.customSkinActive = false;
            currentSkin = initSkin;
        } else {
            pendingSkin = initSkin;
        }
        // Only the night built-in changes the configuration at startup.
        nightMode = initSkin.equals(SKIN_DEFAULT_NIGHT);
        if (nightMode) {
            applyNightMode();
        }
        if (pendingSkin != null) {//非内置皮肤，需加载皮肤包
            skinLoadTask = new SkinLoader(pendingSkin, skinListener, new SkinLoader.SkinChangeListener() {
                @Override
                public void onSkinLoaded(SkinModel skin) {
                }

                @Override
                public void onSkinApplied(SkinModel skin, boolean success) {
                    //皮肤加载完成
                    if (success && skin.equals(pendingSkin)) { //没有切换到其他的皮肤
                        //应用自己的皮肤
                        currentSkin = pendingSkin;
                        applySkinChange();
                    }
                    if (skin.equals(pendingSkin)) {
                        pendingSkin = null;
                    }
                }
            });
            ThreadManager.execute(skinLoadTask);
        }
    }

    /**
     * Only the day default id counts here; the night id does not.
     */
    private boolean isDefaultSkinId(String skinId) {
        if (SKIN_DEFAULT.skinId.equals(skinId)) {
            return true;
        }
        return false;
    }

    /**
     * The listener always gets onSkinLoaded first. A request equal to the current or pending skin
     * reports success without a new load, and the built-ins switch synchronously. Example: with
     * the default current, a request for A and then for B before A finishes leaves pendingSkin as
     * B, so A's completion is ignored.
     */
    public void switchSkin(SkinModel skinModel, SkinLoader.SkinChangeListener listener) {
        if (listener != null) {
            listener.onSkinLoaded(skinModel);
        }
        if (currentSkin.equals(skinModel)) {
            if (listener != null) listener.onSkinApplied(skinModel, true);
            return;
        }
        if (pendingSkin != null && pendingSkin.equals(skinModel)) {
            if (listener != null) listener.onSkinApplied(skinModel, true);
            return;
        }
        if (skinModel.equals(SKIN_DEFAULT)) {
            switchToDefaultSkin();
            if (listener != null) listener.onSkinApplied(SKIN_DEFAULT, true);
            return;
        } else if (skinModel.equals(SKIN_DEFAULT_NIGHT)) {
            switchToNightSkin();
            if (listener != null) listener.onSkinApplied(SKIN_DEFAULT_NIGHT, true);
            return;
        }

        pendingSkin = skinModel;
        if (listener != null) {
            // The caller's listener is held weakly so it can be collected during the load; if it
            // is gone, its notification is skipped but the skin is still applied.
            WeakReference<SkinLoader.SkinChangeListener> weakReference =
                    new WeakReference<SkinLoader.SkinChangeListener>(listener);
            SkinLoader.SkinChangeListener listenerInner = new SkinLoader.SkinChangeListener() {
                @Override
                public void onSkinLoaded(SkinModel skin) {
                }

                @Override
                public void onSkinApplied(SkinModel skin, boolean success) {
                    SkinLoader.SkinChangeListener listenerInner = weakReference.get();
                    if (listenerInner != null) {
                        listenerInner.onSkinApplied(skin, success);
                    }
                    if (success && skin.equals(pendingSkin)) { //没有切换到其他的皮肤
                        //通知皮肤变化，刷新视图
                        currentSkin = pendingSkin;
                        applySkinChange();
                    }
                    if (skin.equals(pendingSkin)) {
                        pendingSkin = null;
                    }
                }
            };
            skinLoadTask = new SkinLoader(pendingSkin, skinListener, listenerInner);
        } else {
            skinLoadTask = new SkinLoader(pendingSkin, skinListener, new SkinLoader.SkinChangeListener() {
                @Override
                public void onSkinLoaded(SkinModel skin) {
                }

                @Override
                public void onSkinApplied(SkinModel skin, boolean success) {
                    if (success && skin.equals(pendingSkin)) { //没有切换到其他的皮肤
                        //通知皮肤变化，刷新视图
                        currentSkin = pendingSkin;
                        applySkinChange();
                    }
                    if (skin.equals(pendingSkin)) {
                        pendingSkin = null;
                    }
                }
            });
        }
        // The last loader started is kept in skinLoadTask; earlier loads still run, but the
        // pendingSkin check discards them.
        ThreadManager.execute(skinLoadTask);
    }

    @Deprecated
    public void switchToNightSkin() {
        PreferenceUtils.putString(SP_KEY_SKIN, SKIN_DEFAULT_NIGHT.toString());
        currentSkin = SKIN_DEFAULT_NIGHT;
        SkinResourceHolder.customSkinActive = false;
        nightMode = true;
        applyNightMode();
        sendSkinChangeBroadcast();
    }

    @Deprecated
    public void switchToDefaultSkin() {
        PreferenceUtils.putString(SP_KEY_SKIN, SKIN_DEFAULT.toString());
        currentSkin = SKIN_DEFAULT;
        nightMode = false;
        SkinResourceHolder.customSkinActive = false;
        applyNightMode();
        sendSkinChangeBroadcast();
    }

    /**
     * A loaded skin always turns night mode off. Dynamic skins are not saved, so the next init
     * restores the previously saved skin. The listener is bound before the broadcast, so receivers
     * resolve the new resources.
     */
    private void applySkinChange() {
        nightMode = false;
        SkinResourceHolder.customSkinActive = true;
        if (!currentSkin.isDynamic) {
            PreferenceUtils.putString(SP_KEY_SKIN, currentSkin.toString());
        }
        nightMode = false;
        applyNightMode();
        SkinResourceHolder.bindListener(skinListener);
        sendSkinChangeBroadcast();
    }

    /**
     * The day default id is ignored. If the active skin is deleted, the app falls back to the
     * default and broadcasts, but the saved preference is left unchanged. Needs init for skinPath.
     */
    public void removeSkinFile(String skinId) {
        if (isDefaultSkinId(skinId)) {
            return;
        }
        if (currentSkin.skinId.equals(skinId)) {
            SkinResourceHolder.customSkinActive = false;
            currentSkin = SKIN_DEFAULT;
            nightMode = false;
            sendSkinChangeBroadcast();
        }
        FileUtils2.deleteFile(skinPath + skinId);
    }

    /**
     * Sets AppCompat's default mode and also patches the app Resources configuration: the night
     * bits of uiMode are cleared first, then exactly one of YES or NO is ORed in, so the two night
     * flags are never both set.
     */
    private void applyNightMode() {
        AppCompatDelegate.setDefaultNightMode(nightMode ?
                AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        Resources resources = AppContext.getAppContext().getResources();
        Configuration configuration = AppContext.getAppContext().getResources().getConfiguration();
        configuration.uiMode = configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK;
        configuration.uiMode = configuration.uiMode |
                (nightMode ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * For a VIP, a skin saved under SP_KEY_VIP_SKIN_SAVE is restored once through switchSkin and
     * the key is removed, even if it fails to parse. For a non-VIP whose current skin has level
     * "2", that skin is saved and the default takes over, without touching SP_KEY_SKIN or night
     * mode.
     */
    public void syncVipSkin() {
        if (CrashInfoHolder.getProvider().isVip()) {
            String spSkin = PreferenceUtils.getString(SP_KEY_VIP_SKIN_SAVE);
            if (spSkin != null) {
                SkinModel modelSave = SkinModel.fromString(spSkin);
                if (modelSave != null) {
                    switchSkin(modelSave, null);
                }
                PreferenceUtils.remove(SP_KEY_VIP_SKIN_SAVE);
            }
        } else {
            if (currentSkin.level.equals("2") && !CrashInfoHolder.getProvider().isVip()) {
                PreferenceUtils.putString(SP_KEY_VIP_SKIN_SAVE, currentSkin.toString());
                SkinResourceHolder.customSkinActive = false;
                currentSkin = SKIN_DEFAULT;
                sendSkinChangeBroadcast();
            }
        }
    }

    /**
     * The broadcast is local to the process and carries currentSkin as a Serializable extra, which
     * SkinnableActivity reads back.
     */
    private void sendSkinChangeBroadcast() {
        Intent intent = new Intent(SKIN_CHANGE_ACTION);
        intent.putExtra(SKIN_CHANGE_KEY, currentSkin);
        LocalBroadcastManager.getInstance(AppContext.getAppContext()).sendBroadcast(intent);
    }

    public SkinModel getCurrentSkin() {
        return currentSkin;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public String getSkinPath() {
        return skinPath;
    }

    /**
     * Returns true before init, when no listener is set, or when the listener reports it is ready.
     */
    public boolean isListenerReady() {
        return skinListener == null || skinListener.isReady();
    }

    public SkinResourceHolder.SkinListener getSkinListener() {
        return skinListener;
    }

    /**
     * Because && binds tighter than ||, this is true while a load is pending or when the current
     * skin is neither built-in.
     */
    public boolean isCustomSkin() {
        return pendingSkin != null ||
                !currentSkin.equals(SkinManager.SKIN_DEFAULT) &&
                        !currentSkin.equals(SkinManager.SKIN_DEFAULT_NIGHT);
    }

    /**
     * Returns true only when no load is pending and the current skin is the day default or a
     * dynamic skin.
     */
    public boolean isDynamicDefault() {
        return pendingSkin == null && (currentSkin.equals(SKIN_DEFAULT) || currentSkin.isDynamic);
    }
}

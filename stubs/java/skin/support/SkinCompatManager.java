/*
 * Stand-in for Android-skin-support's SkinCompatManager (skin-support is not served by any
 * registry): withoutActivity(app), addInflater, b(false) = turn off status bar skinning (the real
 * name is not known here), loadSkin (the skin last chosen; the stand-in loads no skin packages, so
 * the app's own resources stay in use). Its SkinLoaderListener is what the reader's skin loading
 * reports to.
 */
package skin.support;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;

public class SkinCompatManager {

    private static SkinCompatManager instance;

    public final Application application;
    public final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    public boolean statusBarSkinEnabled = true;
    public String skinName = "";

    private SkinCompatManager(Application application) {
        this.application = application;
    }

    public static synchronized SkinCompatManager withoutActivity(Application application) {
        if (instance == null) {
            instance = new SkinCompatManager(application);
        }
        return instance;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public SkinCompatManager b(boolean enabled) {
        statusBarSkinEnabled = enabled;
        return this;
    }

    /** Loads the skin last chosen; with no skin packages that is always the app's own. */
    public void loadSkin() {
        skinName = "";
    }

    /** Told when a skin starts loading, and whether it loaded. */
    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }
}

/*
 * Stand-in for Android-skin-support's SkinCompatManager (skin-support is not served by any
 * registry), under the obfuscated name the code uses: a(app) = withoutActivity, a/b(inflater) =
 * addInflater, b(false) = turn off status bar skinning, l = loadSkin (the skin last chosen; the
 * stand-in loads no skin packages, so the app's own resources stay in use). Its load listener, b_2
 * (SkinLoaderListener), is what the reader's skin loading reports to.
 */
package n.a;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;

public class c_2 {

    private static c_2 instance;

    public final Application application;
    public final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    public boolean statusBarSkinEnabled = true;
    public String skinName = "";

    private c_2(Application application) {
        this.application = application;
    }

    public static synchronized c_2 a(Application application) {
        if (instance == null) {
            instance = new c_2(application);
        }
        return instance;
    }

    public c_2 a(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public c_2 b(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public c_2 b(boolean enabled) {
        statusBarSkinEnabled = enabled;
        return this;
    }

    /** Loads the skin last chosen; with no skin packages that is always the app's own. */
    public void l() {
        skinName = "";
    }

    /** Told when a skin starts loading, and whether it loaded. */
    public interface b_2 {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }
}

package skin.loader;

import android.os.Handler;
import android.os.Looper;

import skin.support.SkinCompatManager;

/**
 * The reader's skin switcher: it records the chosen skin by name ("" for the app's own) and
 * reports to the listener on the main thread after the caller has stored the choice; the page
 * colours themselves come from the reader config of the chosen skin.
 */
public class SkinManager {

    private static final SkinManager INSTANCE = new SkinManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SkinCompatManager.SkinLoaderListener listener;
    private String skinName = "";

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void setListener(SkinCompatManager.SkinLoaderListener listener) {
        this.listener = listener;
    }

    public String getSkinName() {
        return skinName;
    }

    public void loadSkin(String name, SkinCompatManager.SkinLoaderListener listener, int strategy) {
        this.listener = listener;
        if (listener != null) {
            listener.onStart();
        }
        final String next = name == null ? "" : name;
        handler.post(() -> {
            skinName = next;
            if (this.listener != null) {
                this.listener.onSuccess();
            }
        });
    }
}

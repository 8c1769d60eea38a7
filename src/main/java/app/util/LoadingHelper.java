package app.util;

/**
 * Whether the app is in the background, and since when: set when its last screen stops, cleared
 * when a screen of its own UI starts again.
 */
public class LoadingHelper {
    private static final LoadingHelper INSTANCE = new LoadingHelper();
    private boolean inBackground;
    private long backgroundSince;

    public static LoadingHelper getInstance() {
        return INSTANCE;
    }

    public void onAppBackground() {
        inBackground = true;
        backgroundSince = System.currentTimeMillis();
    }

    public void onUiActivityStarted() {
        inBackground = false;
    }
}

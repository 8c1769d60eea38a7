package bigdata.sdk.manager;

import android.content.Context;

/** Runs after start-up: uploads the custom events stored while the app was offline. */
public class PlayerStartReporter {
    private static PlayerStartReporter instance;
    private final Context context;

    private PlayerStartReporter(Context context) {
        this.context = context;
    }

    public static synchronized PlayerStartReporter getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerStartReporter(context);
        }
        return instance;
    }

    public void start() {
        CustomManager.getInstance().reportCustomData(context);
    }
}

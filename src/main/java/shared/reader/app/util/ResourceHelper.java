package shared.reader.app.util;

import android.support.v4.content.ContextCompat;

import app.core.AppContext;

/**
 * The app's resources without a context at hand (the application's).
 */
public class ResourceHelper {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(AppContext.getAppContext(), colorRes);
    }
}

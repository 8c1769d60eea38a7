/*
 * Obtains a one-shot device location through the location client and keeps it as a lazily created
 * singleton. A successful fix is held in memory and also stored in preferences, as a "lng,lat"
 * string plus a timestamp, so the constructor can restore them in a later process. requestLocation
 * answers from the cached fix when there is one; otherwise it starts a client whose listener
 * stores the result and notifies the first caller. A failed fix destroys the client, so the next
 * call starts over.
 */
package app.util2;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import app.core.AppContext;

public class LocationHelper {

    public interface LocationCallback {
        void onLocation(AMapLocation location);
    }

    /**
     * Preference keys that the constructor reads and the location listener writes.
     */
    public static final String KEY_MSG = "PREF_GPS_MSG";
    public static final String KEY_TIME = "PREF_GPS_TIME";

    public AMapLocationClient client;
    public AMapLocation lastLocation;
    public String locationMessage = "";
    public long lastTimeMillis = 0l;

    public static LocationHelper INSTANCE = null;

    public LocationHelper() {
        // If KEY_TIME was never stored, lastTimeMillis defaults to the construction time rather
        // than 0.
        locationMessage = PreferenceUtils.getString(KEY_MSG, "");
        lastTimeMillis = PreferenceUtils.getLong(KEY_TIME, System.currentTimeMillis());
    }

    /**
     * The instance is built on the first call, and that first call reads the stored message and
     * time.
     */
    public static LocationHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LocationHelper();
        }
        return INSTANCE;
    }

    @Deprecated
    public void release(Context context) {
    }

    public String getLocationMessage() {
        return locationMessage;
    }

    @Deprecated
    public String getMessage(Context context) {
        return locationMessage;
    }

    public long getLastTime() {
        return lastTimeMillis;
    }


    public void requestLocation(final LocationCallback callback) {
        // Once a successful fix is stored, it is returned straight away and no new request is
        // made. lastLocation is only ever assigned here by the listener, so later calls reuse that
        // first fix.
        if (lastLocation != null) {
            if (callback != null) {
                callback.onLocation(lastLocation);
            }
            return;
        }
        try {
            // A call creates the client only when none is pending. Its callback is the one captured
            // by the listener, and later calls made before a result arrives return without a callback.
            if (client == null) {
                client = new AMapLocationClient(AppContext.getAppContext());
                client.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation location) {
                        // Only a result with error code 0 is accepted. Anything else takes the
                        // failure branch.
                        if (location != null && location.getErrorCode() == 0) {
                            lastLocation = location;
                            double lat = location.getLatitude(); // 纬度
                            double lng = location.getLongitude(); // 经度
                            // Longitude comes first: a longitude of 116.4 and a latitude of 39.9
                            // give "116.4,39.9".
                            locationMessage = lng + "," + lat;
                            lastTimeMillis = System.currentTimeMillis();
                            // 存一份到Pref中，以备后用
                            PreferenceUtils.putString(KEY_MSG, locationMessage);
                            PreferenceUtils.putLongSync(KEY_TIME, lastTimeMillis);
                            if (callback != null) {
                                callback.onLocation(location);
                            }
                            Log.d("devuser", "GPS ok:" + lat + "|" + lng);
                        } else {
                            Log.d("devuser", "GPS error");
                            // Clearing client lets the next requestLocation create a fresh one.
                            // The callback waiting on this request is not invoked.
                            client.onDestroy();
                            client = null;
                        }
                    }
                });

                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
                // A one-shot request, so the client reports a single result. On success the client
                // is kept, but lastLocation short-circuits later calls.
                option.setOnceLocation(true);
                option.setNeedAddress(false);
                client.setLocationOption(option);
                client.startLocation();
            }

        } catch (Throwable ignore) {
            // Any failure while creating or starting the client is printed and swallowed, and the
            // callback is not called.
            ignore.printStackTrace();
        }
    }
}

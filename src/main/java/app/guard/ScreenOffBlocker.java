package app.guard;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import app.core.AppContext;
import app.util2.DeviceInfo;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Swaps this process's IActivityManager for a proxy on matching devices, so startActivity calls
 * made while the screen is off are dropped.
 */
public class ScreenOffBlocker {
    public static ScreenOffBlocker instance;
    public static final String TAG = "b";

    public static String getTag(){
        return TAG;
    }

    public static ScreenOffBlocker getInstance() {
        if (instance == null) {
            instance = new ScreenOffBlocker();
        }
        return instance;
    }

    public static int hookVersion;
    public PowerManager powerManager;
    public boolean hooked = false;

    /**
     * hooked is set on every path, so device detection runs once even when nothing is installed.
     */
    public void hook() {
        if ( hooked ) {
            return;
        }
        String model = DeviceInfo.getModel();
        // The model is matched when non-null. Build.DEVICE is consulted only when the model is
        // null. Both matches are case-insensitive substring matches.
        if ( model != null ) {
            Log.e(TAG, "model: " + model);
            if ( !model.toUpperCase().contains("y67".toUpperCase())){
                hooked = true;
                return;
            }
        }
        else if ( Build.DEVICE == null || !Build.DEVICE.toUpperCase().contains("PD1612".toUpperCase())) {
            hooked = true;
            return;
        }
        Log.e(TAG, "start Hook.");
        hooked = true;
        Context context = AppContext.getAppContext();
        powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        String gDefaultAm;
        // Above N the singleton lives in ActivityManager.IActivityManagerSingleton; otherwise it
        // is ActivityManagerNative.gDefault. Both wrap android.util.Singleton, whose mInstance is
        // swapped.
        if ( Build.VERSION.SDK_INT > Build.VERSION_CODES.N ) {
            gDefaultAm = "IActivityManagerSingleton";
            installProxy("android.app.ActivityManager", gDefaultAm);
        }
        else if ( Build.VERSION.SDK_INT <= Build.VERSION_CODES.N ) {
            gDefaultAm = "gDefault";
            installProxy("android.app.ActivityManagerNative", gDefaultAm);
        }
    }

    public static PowerManager getPowerManager(ScreenOffBlocker thiz) {
        return thiz.powerManager;
    }

    // Replaces the IActivityManager singleton instance with a proxy that drops startActivity calls while the screen is off.
    private void installProxy(String IAM_CLASS, String cls) {
        // Any reflection failure is only printed, and the original instance stays in place.
        try{
            Class<?> amCls = Class.forName(IAM_CLASS);
            Field defaultField = amCls.getDeclaredField(cls);
            defaultField.setAccessible(true);
            Object gDefault = defaultField.get(null);
            Class<?> iamCls = Class.forName("android.util.Singleton");
            Field defaultField2 = iamCls.getDeclaredField("mInstance");
            defaultField2.setAccessible(true);
            Object well = defaultField2.get(gDefault);
            Class<?> amInter = Class.forName("android.app.IActivityManager");
            HostProxyInvocation hpi = new HostProxyInvocation(well);
            Object proxy = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(),
                    new Class[] { amInter }, hpi);
            defaultField2.set(gDefault, proxy);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public class HostProxyInvocation implements InvocationHandler {

        public Object target;

        public HostProxyInvocation(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // True when the method name is a substring of "startActivity", which includes the
            // exact name.
            if ("startActivity".contains(method.getName())) {
                boolean screenState = getPowerManager(ScreenOffBlocker.this).isScreenOn();
                Log.e(getTag(), "screenstate: " + screenState);
                if ( screenState ) {
                    return method.invoke(target, args);
                }
                else {
                    // The call is dropped and 0 is returned as its int result.
                    return 0;
                }
            }
            return method.invoke(target, args);
        }
    }
}

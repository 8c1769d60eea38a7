/*
 * Wraps Android and JDK calls that can throw at runtime, printing the exception and returning a
 * fallback such as null, false or 0 so the caller can carry on.
 */
package app.util2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;

import java.net.URLDecoder;

/**
 * 包装部分容易捕获异常的方法进行安全调用，避免抛出运行时异常导致crash发生.
 */
public final class SafeCallUtils {

    /**
     * 调用URLDecoder.decode方法，但如果输入的URI不合法，则不会抛出异常，而是直接返回null
     */
    @Nullable
    public static String urlDecodeSafe(String string) {
        try {
            // The single-argument decode uses the platform default charset; malformed input such
            // as "100%" throws IllegalArgumentException and a null string also throws, and both
            // cases end in null here.
            return URLDecoder.decode(string);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * 模拟返回键使当前Activity退出
     */
    public static boolean goBackSafe(@Nullable FragmentActivity ac){
        if(ac == null){
            return false;
        }
        try{
            // onBackPressed can throw IllegalStateException when fragment transactions run after
            // the activity has saved its state; false then tells the caller the back action did
            // not happen.
            ac.onBackPressed();
            return true;
        }catch(IllegalStateException e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 从Fragment返回栈中弹出当前栈第一个Fragment
     */
    public static void popBackStackSafe(@Nullable FragmentManager manager){
        if(manager == null){
            return;
        }
        try{
            // popBackStack throws IllegalStateException once state is saved; the exception is
            // printed and nothing is popped.
            manager.popBackStack();
        }catch(IllegalStateException e){
            e.printStackTrace();
        }
    }

    /**
     * 获取当前网络类型
     */
    public static int getNetworkTypeSafe(@Nullable TelephonyManager manager){
        if(manager == null){
            return 0;
        }
        try{
            // The fallback 0 equals TelephonyManager.NETWORK_TYPE_UNKNOWN and is used for a null
            // manager and for any Exception or Error.
            return manager.getNetworkType();
        }catch(Exception | Error e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取当前网络状态
     */
    @Nullable
    public static NetworkInfo getActiveNetworkInfoSafe(@Nullable ConnectivityManager manager){
        if(manager == null){
            return null;
        }
        try{
            // getActiveNetworkInfo can throw SecurityException without the network state
            // permission; null then looks the same as having no active network.
            return manager.getActiveNetworkInfo();
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 此方法应用于在运行时绑定一部分Span
     */
    public static void setSpanSafe(@Nullable SpannableStringBuilder builder, Object what, int start, int end, int flags){
        if(builder == null){
            return;
        }
        try {
            // setSpan throws IndexOutOfBoundsException when start or end lies outside the text or
            // end comes before start; the span is then not set.
            builder.setSpan(what, start, end, flags);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭一个Activity
     */
    public static boolean finishActivitySafe(@Nullable FragmentActivity activity) {
        if(activity == null){
            return false;
        }
        try{
            // Only SecurityException is caught; false means the activity was null or finishing
            // threw.
            activity.finish();
            return true;
        }catch(SecurityException e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Unregister a previously registered BroadcastReceiver. All
     * filters that have been registered for this BroadcastReceiver will be
     * removed.
     *
     * @param receiver The BroadcastReceiver to unregister.
     */
    public static boolean unregisterReceiverSafe(Activity activity, BroadcastReceiver receiver) {
        if (receiver == null || activity == null) {
            return false;
        }
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so unregistering twice returns false the second time instead of
            // crashing.
            activity.unregisterReceiver(receiver);
            return true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

}

/*
 * Tracks connectivity as one of three types (wifi, mobile or none) and tells a single listener
 * about changes after a one-second debounce. register() installs a broadcast receiver. On each
 * broadcast the receiver works out the new type, compares it with lastType and, if it differs,
 * posts refreshRunnable on the handler. The runnable then delivers whatever networkType holds when
 * it runs. stop() unregisters the receiver and drops any pending delivery. The static query
 * methods work without an instance, via the application context.
 */
package app.endpoints;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import app.core.AppContext;
import app.log.flow.LogWriter;

import java.lang.ref.WeakReference;

/**
 * 网络状态观察者。
 *
 * 监听网络变化广播，网络类型改变时延迟通知监听器。
 * 支持 WiFi、移动网络、无网络三种状态的判断。
 *
 * 使用方式：
 * 创建实例后 register() 开始监听，
 * 或通过静态方法实时查询网络类型。
 */
public class NetworkObserver {

    public static final String TAG = "NetWorkObserver";
    
    // 内部状态
    public ConnectivityReceiver receiver;
    public NetworkListener listener;
    public int networkType;
    /**
     * Starts as wifi and is reset to wifi by unregister(). register() overwrites it with the live
     * type, so change detection starts from the real state.
     */
    public int lastType = NetworkListener.TYPE_WIFI;
    /**
     * Built with no arguments, so it binds to the Looper of the thread that constructs the
     * observer. The listener is called on that thread.
     */
    public Handler handler = new Handler();

    /**
     * Reads networkType when it runs, not when it was posted, so a burst of changes reports only
     * the final state.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onNetworkChanged(networkType);
            }
        }
    };
    /**
     * Held weakly so the observer does not keep an Activity context alive. Once it is collected,
     * register() and unregister() silently do nothing.
     */
    public WeakReference<Context> contextRef;

    /**
     * 创建网络观察者。
     *
     * @param context 上下文（用于注册网络广播）
     */
    public NetworkObserver(Context context) {
        contextRef = new WeakReference<>(context);
    }

    // 网络类型常量
    public interface NetworkListener {
        int TYPE_MOBILE = 0;
        int TYPE_WIFI = 1;
        int TYPE_NONE = 2;

        /**
         * 网络变化时的回调。
         *
         * @param networkType 网络类型（TYPE_WIFI, TYPE_MOBILE, TYPE_NONE）
         */
        void onNetworkChanged(int networkType);
    }

    /**
     * 获取当前网络类型。
     *
     * @return TYPE_WIFI, TYPE_MOBILE, 或 TYPE_NONE
     */
    public static int getCurrentNetworkType() {
        // Any query exception is logged and the method falls through to TYPE_NONE, as when no
        // network is active.
        ConnectivityManager cm = (ConnectivityManager) AppContext.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = null;
        if (cm != null) {
            try {
                network = cm.getActiveNetworkInfo();
            } catch (Exception ex) {
                LogWriter.logDebug("0", TAG, "[getCurrentNetworkType-error]" + ex.getMessage());
            }
        }

        // A connected network of another kind, such as ethernet, matches neither branch below and
        // is reported as TYPE_NONE.
        if (network != null && network.isConnected()) {
            // WIFI /移动网络
            if (network.getType() == ConnectivityManager.TYPE_WIFI) {
                return NetworkListener.TYPE_WIFI;
            }
            if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
                return NetworkListener.TYPE_MOBILE;
            }
        }

        // 没有网络
        return NetworkListener.TYPE_NONE;
    }

    /**
     * 网络连接状态广播接收器。
     */
    public class ConnectivityReceiver extends BroadcastReceiver {
        /**
         * Runs on the main thread for each connectivity broadcast and only mutates state. The
         * listener is reached only through the debounced refreshNow().
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 网络断开连接
            if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                // The no-connectivity extra is trusted directly, without querying
                // ConnectivityManager, and the method returns early.
                networkType = NetworkListener.TYPE_NONE;
                if (lastType != networkType) {
                    lastType = networkType;
                    refreshNow();
                }
                return;
            }

            // 网络状态改变
            networkType = getCurrentNetworkType();

            // Broadcasts that leave the type unchanged, such as a reconnect to wifi while lastType
            // is wifi, trigger no callback.
            if (lastType != networkType) {
                lastType = networkType;
                refreshNow();
            }
        }
    }

    /**
     * 获取当前网络类型的名称。
     *
     * @return "Wifi", "Mobile", "No Network" 或 "Unknown"
     */
    public static String currentNetworkName() {
        return networkTypeName(getCurrentNetworkType());
    }

    /**
     * 网络状态转换为文本描述。
     *
     * @param networkType 网络类型常量
     * @return 网络类型的文本描述
     */
    public static String networkTypeName(int networkType) {
        switch (networkType) {
            case NetworkListener.TYPE_WIFI:
                return "Wifi";
            case NetworkListener.TYPE_MOBILE:
                return "Mobile";
            case NetworkListener.TYPE_NONE:
                return "No Network";
        }
        // Any value other than the three constants, for example -1, yields "Unknown".
        return "Unknown";
    }

    /**
     * 开始监听网络变化并注册到系统。
     */
    public void register() {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(1000);
        receiver = new ConnectivityReceiver();
        // Seeding lastType with the current type means a first broadcast reporting that same type
        // does not fire the listener.
        lastType = getCurrentNetworkType();
        context.registerReceiver(receiver, filter);
    }

    /**
     * 设置网络变化监听器。
     *
     * @param listener 网络监听器
     */
    public void setListener(NetworkListener listener) {
        this.listener = listener;
    }

    /**
     * 注销网络广播接收器。
     */
    public void unregister() {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        // The null check lets unregister() run safely when register() never succeeded or after an
        // earlier unregister().
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        lastType = NetworkListener.TYPE_WIFI;
    }

    /**
     * 停止监听并清理资源。
     */
    public void stop() {
        // Removing refreshRunnable after unregistering stops a change posted within the last
        // second from reaching the listener after shutdown.
        unregister();
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * 延迟1秒触发网络变化回调，重复调用时只保留最后一次。
     */
    private void refreshNow() {
        // This is the debounce. Suppose wifi goes to none at t=0 and none goes to mobile at t=0.5.
        // The first post is cancelled, and one callback with TYPE_MOBILE fires at t=1.5.
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 1000);
    }
}

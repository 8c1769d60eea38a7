/*
 * Forwards custom event id and parameter pairs to one ActivityCallbacks listener held by a
 * process-wide singleton. Events dispatched while no listener is set are dropped.
 */
package app.event.bus;

/**
 * 事件分发器，单例模式。
 *
 * 把自定义事件转发给已设置的 ActivityCallbacks。
 */
public class EventDispatcher {

    public ActivityCallbacks listener;

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile EventDispatcher instance;

    /**
     * 重置单例实例
     */
    public static void resetInstance() {
        // Drops the singleton together with its listener. The next getInstance() builds a fresh
        // dispatcher with no listener until setListener is called again.
        instance = null;
    }

    /**
     * 获取单例实例（双重检查锁）
     *
     * @return EventDispatcher 单例实例
     */
    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    public void setListener(ActivityCallbacks listener) {
        this.listener = listener;
    }

    public void dispatch(String eventId, String param) {
        if(listener != null) {
            listener.onCustomEvent(eventId, param);
        }
    }
}

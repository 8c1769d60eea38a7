/*
 * Callback that receives the new network type whenever the monitor detects a change.
 */
package app.net.monitor;

public interface NetworkListener {

    void onNetworkChanged(int networkType);
}

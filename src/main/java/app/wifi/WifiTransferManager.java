/*
 * Starts and stops the shared WifiHttpServer from static methods, with running guarding against a
 * second start.
 */
package app.wifi;

import com.orhanobut.logger.Logger;

import java.io.IOException;

public class WifiTransferManager {
    public static boolean running = false;
    public static WifiHttpServer server;
    /**
     * 启动服务
     */
    public static void start() {
        server = WifiHttpServer.getInstance();
        try {
            if (!running) {
                server.startServer();
                // Set only after startServer returns, so a failed start leaves it false and a
                // later call retries.
                running = true;
            }
        } catch (IOException e) {
            Logger.e(e, "");
        }
    }

    /**
     * 停止服务
     */
    public static void stop() {
        if (server != null) {
            server.stop();
            running = false;
        }
    }
}

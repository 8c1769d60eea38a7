/*
 * Runs the local-socket log server. start loads the saved configuration, shuts down any tracked
 * accept thread, binds a LocalServerSocket under SOCKET_NAME and starts a LocalServerThread. That
 * thread accepts clients in a loop and starts a separate LocalConnection thread for each, so
 * connections run independently of the accept loop. stop calls shutdown, which sets the stopped
 * flag checked before each accept and closes the server socket.
 */
package app.log.server;

import android.net.LocalServerSocket;
import android.net.LocalSocket;

import app.util2.Logger2;

import java.io.IOException;

/**
 *
 * log server
 *
 */

public class LogService {

    /**
     * Inner class; TAG here refers to the enclosing LogService constant.
     */
    public class LocalServerThread extends Thread {

        public LocalServerSocket serverSocket;

        /**
         * Written by shutdown on the caller's thread and read by the accept loop before each
         * accept.
         */
        public boolean stopped = false;

        public LocalServerThread(LocalServerSocket sock) {
            this.serverSocket = sock;
            setName("app_logservice");
        }

        public void shutdown() {
            this.stopped = true;
            try {
                if (this.serverSocket != null)
                    this.serverSocket.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            try {
                Logger2.logDebug(TAG, "LocalService start");
                while (!stopped) {
                    // Blocks until a client connects; each client then gets its own connection
                    // thread.
                    LocalSocket socket = serverSocket.accept();
                    Thread logServerConnection = new LocalConnection(socket);
                    Logger2.logInfo(TAG, "new connection come logServerConnection = " + logServerConnection);
                    logServerConnection.start();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                // Closes and clears the socket whichever way the loop ended, including after
                // shutdown already closed it.
                try {
                    if (this.serverSocket != null) {
                        serverSocket.close();
                        serverSocket = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static final String TAG = "LogService";

    public static final String SOCKET_NAME = "com.rallerel.imgo.log";

    public static volatile LogService instance;

    public LocalServerThread acceptThread;

    public static LogService getInstance() {
        if (instance == null) {
            synchronized (LogService.class) {
                if (instance == null) {
                    instance = new LogService();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null on IOException, which makes start return false.
     */
    private LocalServerSocket createServerSocket() {
        Logger2.logDebug(TAG, "createLocalServerSocket start");
        LocalServerSocket ls = null;
        try {
            ls = new LocalServerSocket(SOCKET_NAME);
            Logger2.logDebug(TAG, "createLocalServerSocket success");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ls;
    }

    public boolean start() {
        // Loading first restores the saved config before any client can connect and send a new
        // one.
        ConfigRequestHandler.getInstance().loadConfig();
        boolean ret = false;

        // A previously started server is shut down so only one accept thread is tracked.
        if (acceptThread != null) {
            stop();
        }

        LocalServerSocket socket = createServerSocket();
        if (socket != null) {
            acceptThread = new LocalServerThread(socket);
            try {
                acceptThread.start();
            } catch (InternalError ex) {
                ex.printStackTrace();
            }
            // Reported as success once the socket is bound, even if starting the thread raised
            // InternalError.
            ret = true;
        }
        return ret;
    }

    /**
     * Does nothing when not started; LocalConnection threads already running are not stopped.
     */
    public void stop() {
        if (acceptThread != null) {
            acceptThread.shutdown();
            acceptThread = null;
        }
    }
}

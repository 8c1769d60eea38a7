/*
 * Runs the local socket server as a singleton. start2 binds a LocalServerSocket under SOCKET_NAME
 * and starts an AcceptThread, which hands each accepted connection to a new LocalSocketHandler
 * thread. Calling start2 again stops the earlier accept thread first. stop closes the server
 * socket and drops the thread reference. Connections already accepted keep running on their own
 * threads after stop.
 */
package c.w.f.a.d.trace.net;

import android.net.LocalServerSocket;
import android.net.LocalSocket;

import java.io.IOException;

public class TraceSocketServer {
    public static final String SOCKET_NAME = "com.cyvenor.data.trace";
    public AcceptThread acceptThread;

    public static volatile TraceSocketServer instance;

    /**
     * Returns null when binding throws an IOException, which start2 reports as false.
     */
    private LocalServerSocket createServerSocket() {
        LocalServerSocket serverSocket = null;
        try {
            serverSocket = new LocalServerSocket(SOCKET_NAME);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return serverSocket;
    }

    public static TraceSocketServer getInstance() {
        if (instance == null) {
            synchronized (TraceSocketServer.class) {
                if (instance == null) {
                    instance = new TraceSocketServer();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true once a server socket is bound, even if starting the thread threw an
     * InternalError.
     */
    public boolean start2() {
        if (acceptThread != null) {
            stop();
        }
        LocalServerSocket serverSocket = createServerSocket();
        if (serverSocket != null) {
            acceptThread = new AcceptThread(serverSocket);
            try {
                acceptThread.start();
            } catch (InternalError e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * Clearing the reference lets a later start2 skip the stop step.
     */
    public void stop() {
        if (acceptThread != null) {
            acceptThread.shutdown();
            acceptThread = null;
        }
    }


    /**
     * 用于接收本地的socket数据
     */
    public class AcceptThread extends Thread {
        // 置为true后接收循环结束
        public boolean running = false;
        public LocalServerSocket serverSocket;

        public AcceptThread(LocalServerSocket serverSocket) {
            this.serverSocket = serverSocket;
            setName("mgtvbd");
        }

        /**
         * The flag is checked only between accepts, so the loop ends after the current accept
         * returns or throws.
         */
        public void shutdown() {
            running = true;
            try {
                if (this.serverSocket != null) {
                    this.serverSocket.close();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void run() {
            try {
                // Each client gets its own handler thread, and this thread keeps no list of them,
                // so shutdown leaves open connections running.
                while (!running) {
                    //接收信息
                    LocalSocket socket = serverSocket.accept();
                    LocalSocketHandler handler = new LocalSocketHandler(socket);
                    handler.start();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                // Runs however the loop ends, closing the server socket and clearing the field.
                try {
                    if (serverSocket != null) {
                        serverSocket.close();
                        serverSocket = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


}

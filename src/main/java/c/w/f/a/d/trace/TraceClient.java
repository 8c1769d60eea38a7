/*
 * Sends trace packets to a local socket service named "com.cyvenor.data.trace" from one background
 * thread. Callers add packets with enqueue, which works on a bounded deque. The SenderThread takes
 * them one at a time, writes each one and then blocks until it has read one reply header, plus a
 * body if the header gives a length. Each state a pass ends in decides whether the thread
 * reconnects before its next pass. When the first connection attempt fails, the thread asks
 * TraceSocketServer to start and then retries. The deque is the only state that callers and the
 * sender thread share.
 */
package c.w.f.a.d.trace;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import c.w.f.a.d.trace.net.LocalSocketHandler;
import c.w.f.a.d.trace.net.TraceSocketServer;
import c.w.f.a.d.trace.protocol.Packet;
import c.w.f.a.d.trace.protocol.ProtocolHeader;
import c.w.f.a.d.trace.protocol.Response2;
import c.w.f.a.d.util.SdkLogger;

import com.cyvenor.data.aphone.core.bean.TraceBasketBean;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingDeque;

public class TraceClient {
    public static final String TAG = "BigDataTrace";
    public SenderThread sender;
    public LinkedBlockingDeque<Packet> queue = null;
    public static final int MAX_CONNECT_RETRIES = 3;

    public TraceClient() {
        SdkLogger.debug("big_data_sdk", "####################  BigDataTrace  ()方法");
        // A capacity of 10000 means offer fails once 10000 packets are waiting, which triggers the
        // drop-oldest path in enqueue. Constructing the client also starts the sender thread.
        queue = new LinkedBlockingDeque<>(10000);
        sender = new SenderThread();
        sender.start();
    }

    /**
     * The header and body both come from TraceBasketBean, so the length written on the wire is
     * whatever that bean puts in its header.
     */
    public static Packet createBasket(String basketName, String content) {
        TraceBasketBean b;

        b = new TraceBasketBean(basketName, content);
        Packet p = new Packet(b.getHeader(), b.getBody());
        return p;
    }

    public static volatile TraceClient instance;

    /**
     * Uses double-checked locking on the volatile field, so only one client, and therefore only
     * one sender thread, is created.
     */
    public static TraceClient getInstance() {
        if (instance == null) {
            synchronized (TraceClient.class) {
                if (instance == null) {
                    instance = new TraceClient();
                }
            }
        }
        return instance;
    }

    /**
     * 打印日志
     */
    public void logStatus(String basketName, String content) {
        // Logs only while the eagle-eye switch is off
        if (TraceManager.eagleEye) {
            return;
        }
        SdkLogger.debug("big_data_sdk", "####################  BigDataTrace  是否打开鹰眼功能： " + TraceManager.eagleEye);
    }

    /**
     * 打印日志
     */
    public void logStatus(String content) {

        // All three overloads print the same fixed status line. None of their arguments is
        // included in the output.
        if (TraceManager.eagleEye) {
            return;
        }
        SdkLogger.debug("big_data_sdk", "####################  BigDataTrace  是否打开鹰眼功能： " + TraceManager.eagleEye);
    }

    /**
     * 打印日志
     */
    public void logStatus(String operator, String basketName, String content) {
        if (TraceManager.eagleEye) {
            return;
        }
        SdkLogger.debug("big_data_sdk", "####################  BigDataTrace  是否打开鹰眼功能： " + TraceManager.eagleEye);
    }

    /**
     * When the deque is full, the packet at the head is removed to make room for the new one,
     * which goes at the tail. The second offer's result is not checked, so if the deque has filled
     * again in between, the new packet is not added.
     */
    public void enqueue(Packet p) {
        if (!queue.offer(p)) {
            SdkLogger.info(TAG, "BigDataSdkTrace offer to queue failed, remove old and retry");
            try {
                queue.poll();
                queue.offer(p);
            } catch (IllegalMonitorStateException e) {
                e.printStackTrace();
            }
        }
    }

    public class SenderThread extends Thread {
        /**
         * The states run from 100 to 104. Only CONNECT_FAILED, WRITE_FAILED and ERROR make run
         * reconnect.
         */
        public static final int STATE_OK = 100;
        public static final int STATE_CONNECT_FAILED = STATE_OK + 1;
        public static final int STATE_READING = STATE_CONNECT_FAILED + 1;
        public static final int STATE_WRITE_FAILED = STATE_READING + 1;
        public static final int STATE_ERROR = STATE_WRITE_FAILED + 1;

        public LocalSocket socket;
        public boolean stopped = false;

        public SenderThread() {
            super("tracebd");
        }

        private void pause(long period) {
            try {
                Thread.sleep(period);
            } catch (Exception e) {

            }
        }

        /**
         * Loops only while the state is STATE_OK. Each step sets a state before the call that
         * could fail, so an exception leaves the step where it stopped and ends the loop.
         */
        private int processQueue() {

            InputStream in = null;
            OutputStream os = null;

            int state = STATE_OK;
            Response2 res;
            try {
                in = socket.getInputStream();
                os = socket.getOutputStream();
            } catch (Exception e) {
                state = STATE_CONNECT_FAILED;
            }
            while (!stopped && state == STATE_OK) {
                Packet b;
                state = STATE_READING;
                // An exception is swallowed, but the state set just before it stays. Example: a
                // write that throws leaves STATE_WRITE_FAILED, the loop exits and run reconnects.
                // The packet already taken is not put back.
                try {
                    b = queue.take();

                    // From here on, any failure counts as a write failure, including one while
                    // reading the reply.
                    state = STATE_WRITE_FAILED;
                    if (b != null) {
                        os.write(b.toBytes());
                        os.flush();
                    }
                    // Reads exactly 7 header bytes. A null result or an invalid header returns
                    // STATE_ERROR, which forces a reconnect.
                    byte[] headerBuf = LocalSocketHandler.readBody(in, ProtocolHeader.getHeaderSize());
                    if (headerBuf != null) {
                        ProtocolHeader header = ProtocolHeader.parse(headerBuf);
                        if (header.isValid()) {
                            res = null;
                            // A positive length makes the code read that many body bytes. If that
                            // read returns null, res stays null, and handleResponse treats a null
                            // res as OK.
                            if (header.length > 0) {
                                byte[] bodyBuf = LocalSocketHandler.readBody(in, header.length);
                                if (bodyBuf != null) {
                                    res = new Response2(header, bodyBuf);
                                }
                            } else {
                                res = new Response2(header, null);
                            }
                            state = handleResponse(res);
                        } else {
                            state = STATE_ERROR;
                            break;

                        }

                    } else {
                        state = STATE_ERROR;
                        break;
                    }
                } catch (Exception ignored) {

                }

            }
            return state;
        }

        // Only replies to commands 20, 21 and 25 are accepted; a missing reply counts as accepted.
        private int handleResponse(Response2 res) {

            if (res != null && res.header != null) {
                switch (res.header.cmd) {
                    case 20:
                    case 21:
                    case 25:
                        break;
                    default:
                        return STATE_ERROR;
                }
            }
            return STATE_OK;
        }

        @Override
        public void run() {
            // Retries the connection once a second until it succeeds, then runs processQueue
            // repeatedly. A return of STATE_READING or STATE_OK keeps the current socket. Any
            // exception that reaches the outer catch ends the thread.
            boolean doConnect = true;
            int rc;
            try {
                while (true) {
                    if (doConnect) {
                        doConnect = !connect();
                        if (doConnect) {
                            pause(1000);
                            continue;
                        }
                    }
                    rc = processQueue();
                    switch (rc) {
                        case STATE_CONNECT_FAILED:
                        case STATE_WRITE_FAILED:
                        case STATE_ERROR:
                            doConnect = true;
                            break;
                    }
                }
            } catch (Exception ex) {

            }
        }

        /**
         * Any previous socket is closed first, so each attempt starts with a new LocalSocket. The
         * address uses the default abstract namespace of LocalSocketAddress.
         */
        private boolean connect() {
            int times = 0;
            if (socket != null) {
                try {
                    socket.close();
                    socket = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            socket = new LocalSocket();
            try {
                socket.connect(new LocalSocketAddress("com.cyvenor.data.trace"));
                return true;
            } catch (Exception e) {

                e.printStackTrace();
            }

            // Makes up to 3 more attempts, with times going 0, 1, 2, each after a 100 ms pause. It
            // tries only if start2 reports true.
            if (TraceSocketServer.getInstance().start2()) {
                while (times++ < MAX_CONNECT_RETRIES) {
                    try {
                        pause(100);
                        socket.connect(new LocalSocketAddress("com.cyvenor.data.trace"));
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return false;
        }
    }


}

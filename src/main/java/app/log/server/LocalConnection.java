/*
 * Serves one client on its own thread, reading framed requests in a loop and dispatching each by
 * the header's cmd field. A frame is a fixed-size header from MessageHeader followed by
 * header.length body bytes, and readFully gathers exactly those counts. Command 11 goes to
 * LogRequestHandler, 10 and 13 to ReportRequestHandler and 12 to ConfigRequestHandler. A short or
 * invalid header sends an error reply with byte 22 and ends the loop; an unmapped command, short
 * body or missing reply sends byte 23 and reading continues. Streams and the socket are closed
 * when the loop exits.
 */
package app.log.server;

import android.net.LocalSocket;
import android.util.SparseArray;

import app.log.message.LogRecord;
import app.log.message.MessageHeader;
import app.log.message.Response2;
import app.util2.Logger2;

import com.rallerel.imgo.log.server.LogRequestHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 本地socket链接
 *
 */
public class LocalConnection extends Thread {
    public static final String TAG = "LocalConnection";

    public LocalSocket socket;
    public SparseArray<RequestHandler> handlers;

    /**
     * Handlers are shared singletons, so state they hold is shared by every connection thread.
     */
    public LocalConnection(LocalSocket socket) {
        this.socket = socket;
        handlers = new SparseArray<RequestHandler>();
        handlers.put(11, LogRequestHandler.getInstance());
        handlers.put(10, ReportRequestHandler.getInstance());
        handlers.put(13, ReportRequestHandler.getInstance());
        handlers.put(12, ConfigRequestHandler.getInstance());
        this.setName("app_logconn");
    }


    /**
     * The reply is only a header carrying the given control byte and length 0, with no body.
     */
    private void sendError(byte controlChar, OutputStream output) throws IOException {
        Logger2.logDebug(TAG, "responseError cmd = " + controlChar);
        MessageHeader header = new MessageHeader(controlChar, 0);
        Response2 response = new Response2(header, null);
        if (response.toBytes() != null) {
            output.write(response.toBytes());
            output.flush();
        }
    }

    /**
     * Loops because one read may return fewer bytes than asked. Example: len 8 with reads of 5
     * then 3 returns 8. If the stream ends first it returns -1 when nothing was read, otherwise
     * the partial count, e.g. 5 of 8.
     */
    private int readFully(InputStream input, byte[] buf, int len) throws IOException {
        int total = 0;
        while (total < len) {
            int n = input.read(buf, total, len - total);
            if (n < 0) {
                return total == 0 ? -1 : total;
            }
            total += n;
        }
        return total;
    }

    @Override
    public void run() {
        if (socket == null)
            return;
        Logger2.logDebug(TAG, "run start");
        MessageHeader header;
        InputStream input = null;
        OutputStream output = null;
        try {
            input = socket.getInputStream();
            output = socket.getOutputStream();
            // One buffer sized to the header is reused for every frame.
            byte [] buffer = new byte[MessageHeader.getHeaderSize()];

            while (true) {
                int length = readFully(input, buffer, MessageHeader.getHeaderSize());
                // Both -1 and a partial count fail here, so a client closing between frames also
                // ends the loop.
                if (length != MessageHeader.getHeaderSize()) {
                    // 协议异常
                    Logger2.logInfo(TAG, "received  client protocol exception, length = " + length);
                    sendError((byte) 22, output);
                    break;
                }

                header = MessageHeader.parse(buffer);

                if (!header.isValid()) {
                    Logger2.logInfo(TAG, "received client protocol invalid");
                    sendError((byte) 22, output);
                    break;
                }

                LogRecord pack = null;
                // 读取协议正文
                if (header.length > 0) {
                    byte [] body = new byte[header.length];
                    length = readFully(input, body, header.length);
                    // A short body leaves pack null, which leads to the byte-23 reply below.
                    if (length == header.length) {
                        pack = new LogRecord(header, body);
                    }
                } else {
                    pack = new LogRecord(header, null);
                }

                boolean request = false;
                if (pack != null) {
                    // Returns null for a cmd with no registered handler.
                    RequestHandler hndlr = handlers.get(pack.header.cmd);
                    if (hndlr != null) {
                        Response2 response = hndlr.handleRequest(pack);
                        if (response != null && response.toBytes() != null) {
                            output.write(response.toBytes());
                            output.flush();
                            // Set only once a reply was actually written; a null response or one
                            // with no bytes counts as failure.
                            request = true;
                        }
                    }
                }

                if (!request) {
                    // 协议异常
                    // response 到客户端
                    sendError((byte) 23, output);
                }
            }
        } catch (Throwable e) {
            // Any exception, including a failed write to a closed client, ends this connection and
            // falls through to cleanup.
            Logger2.logInfo(TAG, "connection exception and close this connection, e = " + e.getStackTrace());
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                socket = null;
            }
            Logger2.logDebug(TAG, "loop end");
        }
    }
}

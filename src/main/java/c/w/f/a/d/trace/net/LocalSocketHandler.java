/*
 * Serves one local-socket client on its own thread, looping over request frames until the stream
 * ends or an error occurs. Each frame is a fixed-size header read through readBody and parsed by
 * ProtocolHeader, then a body of header.length bytes. The pair becomes a Packet whose cmd picks a
 * RequestHandler from handlers, and the handler's Response2 bytes are written back. An unreadable
 * or invalid header is answered with code 22 and ends the loop. A missing body, an unknown cmd or
 * an empty response is answered with code 23, and the loop goes on to the next frame.
 */
package c.w.f.a.d.trace.net;

import android.net.LocalSocket;
import android.util.SparseArray;

import c.w.f.a.d.trace.protocol.Packet;
import c.w.f.a.d.trace.protocol.ProtocolHeader;
import c.w.f.a.d.trace.protocol.Response2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 进行socket数据的发送
 */

public class LocalSocketHandler extends Thread {
    /**
     * Owned by this thread; run closes it and sets it to null when the connection ends.
     */
    public LocalSocket socket;

    /**
     * Keyed by the header's cmd value; a cmd with no entry is answered with code 23. Only command
     * 11 is registered, and it maps to the one shared TraceLogRequestHandler, so every connection
     * thread calls the same object.
     */
    public SparseArray<RequestHandler> handlers;

    public LocalSocketHandler(LocalSocket socket) {
        this.socket = socket;
        handlers = new SparseArray<RequestHandler>();
        // 11: 轨迹日志命令
        handlers.put(11, TraceLogRequestHandler.getInstance());
        setName("mgtvbd");
    }

    /** Reads exactly length bytes; null when the stream ends first. */
    public static byte[] readBody(InputStream inputStream, int length) throws IOException {
        int chunkSize = Math.min(length, 8192);
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0) {
            int count = inputStream.read(chunk, 0, Math.min(remaining, chunk.length));
            // read returns -1 only at end of stream; any bytes already gathered are dropped.
            if (count < 0) {
                return null;
            }
            out.write(chunk, 0, count);
            remaining -= count;
        }
        return out.toByteArray();
    }

    /**
     * Sends a bare header carrying the status code and length 0, with no body; nothing is written
     * if the response serializes to null.
     */
    private void sendResponseCode(byte responseCode, OutputStream outputStream) throws IOException {
        ProtocolHeader header = new ProtocolHeader(responseCode, 0);
        Response2 response = new Response2(header, null);
        if (response.toBytes() != null) {
            outputStream.write(response.toBytes());
            outputStream.flush();
        }
    }

    @Override
    public void run() {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        // Returns without opening or closing any stream when there is no socket.
        if (socket == null) {
            return;
        }
        try {
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
            //读头部
            while (true) {
                //读从socket中接收到的header头
                byte[] header = readBody(inputStream, ProtocolHeader.getHeaderSize());
                // Null means the peer closed before a full header arrived; an IOException from
                // writing code 22 is caught below and still leads to cleanup.
                if (header == null) {
                    // 22: 报头无效
                    sendResponseCode((byte) 22, outputStream);
                    break;
                }
                //将header头封装成protocolHeader
                ProtocolHeader requestHeader = ProtocolHeader.parse(header);
                if (!requestHeader.isValid()) {
                    sendResponseCode((byte) 22, outputStream);
                    break;
                }
                // 读内容
                Packet requestPacket;
                if (requestHeader.length > 0) {
                    byte[] body = readBody(inputStream, requestHeader.length);
                    //报头和报体创建一个整体的数据
                    if (body != null) {
                        requestPacket = new Packet(requestHeader, body);
                    } else {
                        // A body cut short by end of stream leaves no packet, so code 23 goes out;
                        // the next pass then reads no header, sends 22 and stops.
                        requestPacket = null;
                    }
                } else {
                    // A length of zero or below carries no body, so the handler gets a Packet with
                    // a null body.
                    requestPacket = new Packet(requestHeader, null);
                }
                // Set only after the handler's bytes are actually written; every other path falls
                // through to code 23.
                boolean responseSuccess = false;
                if (requestPacket != null) {
                    //取出通信协议命令并且将该命令交给对应的handler
                    RequestHandler requestHandler = handlers.get(requestPacket.header.cmd);
                    if (requestHandler != null) {
                        Response2 response = requestHandler.handle(requestPacket);
                        if (response != null && response.toBytes() != null) {
                            outputStream.write(response.toBytes());
                            outputStream.flush();
                            responseSuccess = true;
                        }
                    }
                }
                if (!responseSuccess) {
                    // 23: 没有可用的处理结果
                    sendResponseCode((byte) 23, outputStream);
                }
            }
        } catch (Exception e) {
            // Any exception from reading, parsing, a handler or writing ends the connection, and
            // the finally block still runs.
            e.printStackTrace();
        } finally {
            // Streams are closed before the socket, each in its own try, so one failed close does
            // not skip the rest.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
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
        }
    }
}

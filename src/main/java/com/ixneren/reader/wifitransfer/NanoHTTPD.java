package com.ixneren.reader.wifitransfer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The Wi-Fi transfer's HTTP server, on the real NanoHTTPD (fi.iki.elonen): serveRaw() answers a
 * request (its uri, method, headers, parameters and uploaded files), startServer() starts
 * listening, stop() stops.
 */
public abstract class NanoHTTPD extends fi.iki.elonen.NanoHTTPD {

    public NanoHTTPD(int port) {
        super(port);
    }

    public abstract Response serveRaw(String uri, Method method, Map<String, String> header,
                                      Map<String, String> parms, Map<String, String> files);

    @Override
    public fi.iki.elonen.NanoHTTPD.Response serve(IHTTPSession session) {
        // A browser's form upload names no charset, which NanoHTTPD would read as US-ASCII: its
        // file name is read as UTF-8, the transfer page's charset.
        String type = session.getHeaders().get("content-type");
        if (type != null && !type.contains("charset")) {
            session.getHeaders().put("content-type", type + "; charset=UTF-8");
        }
        return super.serve(session);
    }

    /**
     * serveRaw() takes the uri and parameters as the bytes sent, a char a byte, and decodes them
     * itself.
     */
    @Override
    @SuppressWarnings("deprecation")
    public fi.iki.elonen.NanoHTTPD.Response serve(String uri, Method method, Map<String, String> headers,
                                                  Map<String, String> parms, Map<String, String> files) {
        Map<String, String> sent = new HashMap<>();
        for (Map.Entry<String, String> parm : parms.entrySet()) {
            sent.put(parm.getKey(), latin1(parm.getValue()));
        }
        return serveRaw(latin1(uri), method, headers, sent, files);
    }

    private static String latin1(String text) {
        return text == null ? null : new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
    }

    public void startServer() throws java.io.IOException {
        start(SOCKET_READ_TIMEOUT, false);
    }

    /** A whole response, of the given status and type, from text, bytes or a stream. */
    public static class Response extends fi.iki.elonen.NanoHTTPD.Response {

        public Response(String html) {
            this(Status.OK, MIME_HTML, html);
        }

        public Response(IStatus status, String mimeType, String text) {
            this(status, mimeType, bytes(text));
        }

        public Response(IStatus status, String mimeType, byte[] data) {
            super(status, mimeType, new ByteArrayInputStream(data), data.length);
        }

        public Response(IStatus status, String mimeType, InputStream data) {
            super(status, mimeType, data, -1);
        }

        private static byte[] bytes(String text) {
            try {
                return (text == null ? "" : text).getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}

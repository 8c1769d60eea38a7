package com.ixneren.reader.wifitransfer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * The Wi-Fi transfer's HTTP server, on the real NanoHTTPD (fi.iki.elonen): a() answers a request
 * (its uri, method, headers, parameters and uploaded files), b() starts listening, c() stops.
 */
public abstract class NanoHTTPD extends fi.iki.elonen.NanoHTTPD {

    public NanoHTTPD(int port) {
        super(port);
    }

    public abstract Response a(String uri, Method method, Map<String, String> header,
                               Map<String, String> parms, Map<String, String> files);

    @Override
    @SuppressWarnings("deprecation")
    public fi.iki.elonen.NanoHTTPD.Response serve(String uri, Method method, Map<String, String> headers,
                                                  Map<String, String> parms, Map<String, String> files) {
        return a(uri, method, headers, parms, files);
    }

    public void b() throws java.io.IOException {
        start(SOCKET_READ_TIMEOUT, false);
    }

    public void c() {
        stop();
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

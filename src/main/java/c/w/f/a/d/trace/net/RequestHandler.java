/*
 * Per-command contract; LocalSocketHandler calls handle and writes the returned response.
 */
package c.w.f.a.d.trace.net;

import c.w.f.a.d.trace.protocol.Packet;
import c.w.f.a.d.trace.protocol.Response2;

/**
 * 维护请求命令的处理handler
 */
public interface RequestHandler {
    Response2 handle(Packet request);
}

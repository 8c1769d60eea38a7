/*
 * Handles trace-log requests. The packet body is parsed into a TraceBasketBean, whose key and data
 * are handed to TraceManager under a lock. The reply is always code 20 with body "OK". Parse and
 * save exceptions are swallowed, so the reply is the same whether or not anything was saved.
 */
package c.w.f.a.d.trace.net;

import com.cyvenor.data.aphone.core.bean.TraceBasketBean;

import c.w.f.a.d.trace.TraceManager;
import c.w.f.a.d.trace.protocol.Packet;
import c.w.f.a.d.trace.protocol.ProtocolHeader;
import c.w.f.a.d.trace.protocol.Response2;
import c.w.f.a.d.util.SdkLogger;

/**
 * 轨迹日志的处理handler
 */
public class TraceLogRequestHandler implements RequestHandler {

    /**
     * Lazily created by getInstance with double-checked locking; volatile lets other threads see
     * the fully built object.
     */
    public static volatile TraceLogRequestHandler instance;
    /**
     * Serializes saves, since every connection thread calls this one shared instance.
     */
    public Object lock = new Object();

    public TraceLogRequestHandler() {
        init2();
    }

    public static TraceLogRequestHandler getInstance() {
        if (instance == null) {
            synchronized (TraceLogRequestHandler.class) {
                if (instance == null) {
                    instance = new TraceLogRequestHandler();
                }
            }
        }
        return instance;
    }

    private void init2() {
        SdkLogger.error("big_data_sdk", "TraceLogRequestHandler  init()");
    }

    @Override
    public Response2 handle(Packet request) {
        // A null request skips saving but still gets the success reply.
        if (request != null) {
            try {
                TraceBasketBean basket = TraceBasketBean.parse(request.body);
                if (basket != null) {
                    saveBasket(basket);
                }
            } catch (Exception e) {
            }
        }
        byte[] content = "OK".getBytes();
        // 20: 处理成功
        ProtocolHeader protocolHeader = new ProtocolHeader((byte) 20, content.length);
        Response2 response = new Response2(protocolHeader, content);
        return response;
    }

    private void saveBasket(TraceBasketBean traceBasketBean) {
        synchronized (lock) {
            TraceManager.getInstance().save(traceBasketBean.getTraceKey(), traceBasketBean.getTraceData());
        }
    }

}

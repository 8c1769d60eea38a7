/*
 * Holds a reply read by TraceClient, with its header and an optional body. It is serialized in the
 * same header-then-body layout as Packet.
 */
package c.w.f.a.d.trace.protocol;

public class Response2 {
    public byte[] body;
    public ProtocolHeader header;

    public Response2(ProtocolHeader header, byte[] body) {
        super();
        this.body = body;
        this.header = header;

    }

    /**
     * With a null body, the result is just the 7 header bytes. Otherwise the body follows the
     * header, so a 3-byte body gives 10 bytes.
     */
    public byte[] toBytes() {
        byte[] buf;
        int i, j;
        byte[] hbuf = header.toBytes();
        if (body != null) {
            j = 0;
            buf = new byte[hbuf.length + body.length];
            for (i = 0; i < hbuf.length; i++) {
                buf[j++] = hbuf[i];
            }
            for (i = 0; i < body.length; i++) {
                buf[j++] = body[i];
            }
        } else {
            j = 0;
            buf = new byte[hbuf.length];
            for (i = 0; i < hbuf.length; i++) {
                buf[j++] = hbuf[i];
            }
        }
        return buf;
    }
}

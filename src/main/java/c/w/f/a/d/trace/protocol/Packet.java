/*
 * Holds one outgoing trace message and flattens it to the bytes that TraceClient writes to the
 * socket: the encoded header followed by the body.
 */
package c.w.f.a.d.trace.protocol;

public class Packet {
    public ProtocolHeader header;
    public byte[] body;

    public Packet(ProtocolHeader header, byte[] body) {
        this.header = header;
        this.body = body;
    }

    /**
     * The result is the header bytes followed by the body bytes. Example: a 7-byte header and a
     * 5-byte body give 12 bytes. The header's length field is not checked against the body size
     * here.
     */
    public byte[] toBytes() {
        byte[] headerBuf = header.toBytes();
        byte[] buf;
        int i, j;
        if (body != null) {
            buf = new byte[body.length + headerBuf.length];
            j = 0;
            for (i = 0; i < headerBuf.length; i++) {
                buf[j++] = headerBuf[i];
            }
            for (i = 0; i < body.length; i++) {
                buf[j++] = body[i];
            }
        } else {
            buf = new byte[headerBuf.length];
            j = 0;
            for (i = 0; i < headerBuf.length; i++) {
                buf[j++] = headerBuf[i];
            }
        }
        return buf;
    }
}

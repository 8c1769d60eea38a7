/*
 * Encodes and decodes the fixed 7-byte header shared by Packet and Response2. isValid is the test
 * TraceClient uses to accept a reply.
 */
package c.w.f.a.d.trace.protocol;

import app.log.ByteCodec;

// Header layout: cmd (1 byte), body length (2 bytes), eof marker (4 bytes).
public class ProtocolHeader {
    public static final int NO_EOF = -1;
    public static final int SIZE_INT = 4;
    public static final int SIZE_SHORT = 2;
    public static final int SIZE_BYTE = 1;

    public short length;
    public byte cmd;
    public int eof;

    public ProtocolHeader(byte cmd, int length) {
        // The int is narrowed to a short, so lengths above 32767 wrap around. Example: 40000
        // becomes -25536, which then fails isValid.
        this.length = (short) length;
        this.cmd = cmd;
        this.eof = NO_EOF;
    }

    /**
     * Needs at least 7 bytes: cmd at offset 0, length at offset 1 and eof at offset 3. Byte order
     * is whatever ByteCodec uses.
     */
    public static ProtocolHeader parse(byte[] data) {
        ProtocolHeader header;
        header = new ProtocolHeader(data[0], ByteCodec.readShort(data, SIZE_BYTE));
        header.eof = ByteCodec.readInt(data, SIZE_BYTE + SIZE_SHORT);
        return header;
    }

    public byte[] toBytes() {
        byte[] b = new byte[getHeaderSize()];
        b[0] = cmd;
        ByteCodec.writeShort(b, this.length, SIZE_BYTE);
        // Always writes NO_EOF rather than the eof field.
        ByteCodec.writeInt(b, NO_EOF, SIZE_BYTE + SIZE_SHORT);
        return b;
    }


    @Override
    public String toString() {
        return "ProtocolStruct [length=" + length + ", cmd=" + cmd + ", eof=" + eof + "]";
    }

    public boolean isValid() {
        // A header counts as valid only when its length is not negative and its eof equals -1.
        return length >= 0 && eof == NO_EOF;
    }

    public static int getHeaderSize() {
        return SIZE_BYTE + SIZE_SHORT + SIZE_INT;
    }
}

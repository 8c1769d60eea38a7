/*
 * Converts primitive values to and from byte arrays in little-endian order, with the lowest byte
 * at the given offset. The write methods fill a caller-supplied array, and the matching read
 * methods rebuild the value from the same positions, so writeX followed by readX at one offset
 * gives the value back. Float and double values pass through their raw bit patterns, using the int
 * and long routines. Bounds are not checked, so the array must hold 2, 4 or 8 bytes from the
 * offset.
 */
package app.log;

public class ByteCodec {

    public static void writeShort(byte[] dst, short v, int offset) {
        dst[offset + 1] = (byte) (v >> 8);
        dst[offset + 0] = (byte) (v >> 0);
    }

    public static double readDouble(byte[] buf, int offset) {
        return Double.longBitsToDouble(readLong(buf, offset));
    }

    public static float readFloat(byte[] buf, int offset) {
        return Float.intBitsToFloat(readInt(buf, offset));
    }

    public static int readInt(byte[] buf, int offset) {
        int v = 0;
        for (int i = 0; i < 4; i++) {
            final int bitOffset = 8 * i;
            // Each byte is masked with 0xFF before shifting, so sign extension of a negative byte
            // cannot set higher bits. For example, bytes 04 03 02 01 read as 0x01020304.
            v |= (buf[offset + i] & 0xFF) << bitOffset;
        }
        return v;
    }

    public static long readLong(byte[] buf, int offset) {
        long v = 0;
        for (int i = 0; i < 8; i++) {
            final int bitOffset = 8 * i;
            // The cast to long comes before the shift, because an int shift by 32 or more would
            // wrap the shift distance.
            v |= ((long) (buf[offset + i] & 0xFF)) << bitOffset;
        }
        return v;
    }

    public static short readShort(byte[] buf, int offset) {
        short v = 0;
        // Only the high byte keeps its sign, and the compound assignment narrows the result back
        // to short. Bytes FF 7F read as 0x7FFF.
        v |= buf[offset + 1] << 8;
        v |= buf[offset + 0] & 0xFF;
        return v;
    }

    public static void writeInt(byte[] dst, int v, int offset) {
        dst[offset + 3] = (byte) (v >> 24);
        dst[offset + 2] = (byte) (v >> 16);
        dst[offset + 1] = (byte) (v >> 8);
        dst[offset + 0] = (byte) (v >> 0);
    }

    public static void writeLong(byte[] dst, long v, int offset) {
        dst[offset + 7] = (byte) (v >> 56);
        dst[offset + 6] = (byte) (v >> 48);
        dst[offset + 5] = (byte) (v >> 40);
        dst[offset + 4] = (byte) (v >> 32);
        dst[offset + 3] = (byte) (v >> 24);
        dst[offset + 2] = (byte) (v >> 16);
        dst[offset + 1] = (byte) (v >> 8);
        dst[offset + 0] = (byte) (v >> 0);
    }

    public static void writeChar(byte[] dst, char v, int offset) {
        dst[offset + 1] = (byte) (v >> 8);
        dst[offset + 0] = (byte) (v >> 0);
    }

    public static char readChar(byte[] buf, int offset) {
        char v = 0;
        v |= buf[offset + 1] << 8;
        v |= buf[offset + 0] & 0xFF;
        return v;
    }

    public static void writeFloat(byte[] dst, float v, int offset) {
        final int intBits = Float.floatToIntBits(v);
        writeInt(dst, intBits, offset);
    }

    public static void writeDouble(byte[] dst, double v, int offset) {
        final long longBits = Double.doubleToLongBits(v);
        writeLong(dst, longBits, offset);
    }

}

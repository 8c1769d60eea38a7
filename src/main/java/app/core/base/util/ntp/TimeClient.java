package app.core.base.util.ntp;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import android.os.SystemClock;

/**
 * A simple SNTP client (RFC 4330): connect asks a time server for the current time; after a
 * successful connect, getServerTime is the server's time in milliseconds and
 * getRequestElapsedTime the elapsedRealtime at which it was valid.
 */
public class TimeClient {
    private static final int NTP_PORT = 123;
    private static final int NTP_PACKET_SIZE = 48;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_VERSION = 3;
    private static final int TRANSMIT_TIME_OFFSET = 40;
    private static final int RECEIVE_TIME_OFFSET = 32;
    private static final int ORIGINATE_TIME_OFFSET = 24;
    /** seconds from 1900-01-01 (NTP epoch) to 1970-01-01 */
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    private long serverTime;
    private long requestElapsedTime;

    public boolean connect(String host, int timeoutMs) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMs);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);
            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            writeTime(buffer, TRANSMIT_TIME_OFFSET, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, address, NTP_PORT));
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            long responseTime = requestTime + (responseTicks - requestTicks);
            long originateTime = readTime(buffer, ORIGINATE_TIME_OFFSET);
            long receiveTime = readTime(buffer, RECEIVE_TIME_OFFSET);
            long transmitTime = readTime(buffer, TRANSMIT_TIME_OFFSET);
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;
            serverTime = responseTime + clockOffset;
            requestElapsedTime = responseTicks;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public long getServerTime() {
        return serverTime;
    }

    public long getRequestElapsedTime() {
        return requestElapsedTime;
    }

    private static long read32(byte[] b, int offset) {
        return ((long) (b[offset] & 0xff) << 24) | ((b[offset + 1] & 0xff) << 16)
                | ((b[offset + 2] & 0xff) << 8) | (b[offset + 3] & 0xff);
    }

    private static long readTime(byte[] b, int offset) {
        long seconds = read32(b, offset);
        long fraction = read32(b, offset + 4);
        return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    private static void writeTime(byte[] b, int offset, long time) {
        long seconds = time / 1000L;
        long millis = time - seconds * 1000L;
        seconds += OFFSET_1900_TO_1970;
        b[offset++] = (byte) (seconds >> 24);
        b[offset++] = (byte) (seconds >> 16);
        b[offset++] = (byte) (seconds >> 8);
        b[offset++] = (byte) seconds;
        long fraction = millis * 0x100000000L / 1000L;
        b[offset++] = (byte) (fraction >> 24);
        b[offset++] = (byte) (fraction >> 16);
        b[offset++] = (byte) (fraction >> 8);
        b[offset] = (byte) (Math.random() * 255.0);
    }
}

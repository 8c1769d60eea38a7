/*
 * Computes MD5 digests of strings, files and streams, and renders them as lowercase or uppercase
 * hex, a 16-character slice, base-32 digits or signed decimals. The methods differ in how they
 * encode strings (platform default or UTF-8) and in what they return on failure: the input, null,
 * "" or a thrown IOException. Results from different methods are therefore not interchangeable
 * even for the same input. The byte-to-text helpers at the end are shared by several digest
 * methods.
 */
package app.util2;

import android.support.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

//MD5加密工具类
public class Md5Util {
    /**
     * Maps a nibble value 0 to 15 to its lowercase hex character; used by bytesToHexChars.
     */
    public static char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * Uses the platform default charset, and returns the input itself if MD5 is unavailable.
     */
    public static String md5DecimalString(String s) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(s.getBytes());
            byte[] bytes = md5.digest();
            return bytesToDecimalString(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Encodes as UTF-8 and returns 32 lowercase hex characters, or null if MD5 is unavailable.
     */
    public static String md5HexStrict(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(s.getBytes(Charset.forName("UTF-8")));//UTF-8
            return bytesToHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads in 256 KB blocks. Read errors propagate as IOException, while a missing MD5 algorithm
     * returns null.
     */
    public static String md5OfFilePath(@NonNull String path) throws IOException {
        MessageDigest digest;
        DigestInputStream dis = null;
        FileInputStream fileInputStream = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            fileInputStream = new FileInputStream(path);
            dis = new DigestInputStream(fileInputStream, digest);//通过一个 digest 类对数据流进行加密计算
            byte[] buf = new byte[256 * 1024];
            while (dis.read(buf) > 0) ;
            byte[] buffer = dis.getMessageDigest().digest();
            StringBuilder builder = new StringBuilder(buffer.length * 2);
            for (byte aBuffer : buffer) {
                // The sign fix turns -1 into 255, which gives "ff", and values under 16 are
                // padded, so 10 gives "0a".
                int value = aBuffer;
                if (value < 0) {
                    value += 256;
                }
                if (value < 16) {
                    builder.append("0");
                }
                builder.append(Integer.toHexString(value));
            }
            return builder.toString();

        } catch (NoSuchAlgorithmException e) {
        } finally {
            StreamUtils.closeQuietly(dis);
            StreamUtils.closeQuietly(fileInputStream);
        }
        return null;
    }

    /**
     * Closing the buffered wrapper also closes the stream the caller passed in. Any exception
     * yields "".
     */
    public static String md5OfStream(InputStream is) {
        MessageDigest md = null;
        BufferedInputStream in = null;
        try {
            md = MessageDigest.getInstance("MD5");
            in = new BufferedInputStream(is);
            int read_count;
            byte[] buffer = new byte[8192];
            while ((read_count = in.read(buffer)) > 0) {
                md.update(buffer, 0, read_count);
            }
        } catch (Exception e) {
            e.printStackTrace();
            md = null;
        } finally {
            StreamUtils.closeStream(in);
        }
        if (md != null) {
            return bytesToUpperHex(md.digest()).toLowerCase();
        }
        return "";
    }

    /**
     * Gives uppercase hex, unlike md5OfFile and md5OfStream, and returns "" on any failure.
     */
    public static String md5OfFilePathUpper(String path) {
        MessageDigest md = null;
        BufferedInputStream in = null;
        try {
            md = MessageDigest.getInstance("MD5");
            in = new BufferedInputStream(new FileInputStream(path));
            int read_count;
            byte[] buffer = new byte[8192];
            while ((read_count = in.read(buffer)) > 0) {
                md.update(buffer, 0, read_count);
            }
        } catch (Exception e) {
            e.printStackTrace();
            md = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (md != null) {
            return bytesToUpperHex(md.digest());
        }
        return "";
    }

    public static String md5OfFile(File file) {
        MessageDigest md = null;
        BufferedInputStream in = null;
        try {
            md = MessageDigest.getInstance("MD5");
            in = new BufferedInputStream(new FileInputStream(file.getAbsolutePath()));
            int read_count;
            byte[] buffer = new byte[8192];
            while ((read_count = in.read(buffer)) > 0) {
                md.update(buffer, 0, read_count);
            }
        } catch (Exception e) {
            e.printStackTrace();
            md = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (md != null) {
            return bytesToUpperHex(md.digest()).toLowerCase();
        }
        return "";
    }


    /**
     * Here & 0xff does the same job as adding 256 to negative bytes; encoding is UTF-8, and "" is
     * returned on failure.
     */
    public static String md5HexUtf8(@NonNull String data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digested = md.digest(data.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder(digested.length * 2);
            for (byte aDigested : digested) {
                int value = aDigested & 0xff;
                if (value < 16) {
                    builder.append("0");
                }
                builder.append(Integer.toHexString(value));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Platform default charset and lowercase hex; returns "" if MD5 is unavailable.
     */
    public static String md5Hex(String s) {
        String md5val = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(s.getBytes());
            byte[] m = md5.digest();
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < m.length; offset++) {
                int i = m[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            md5val = buf.toString();
            md5val = buf.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return md5val;
    }

    /**
     * Gives 32 uppercase hex characters using the platform default charset, or "" on failure.
     */
    public static String md5UpperHex(String input) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digested = md.digest(input.getBytes());
            result = bytesToHexUpper(digested);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 16位
    public static String md5Hex16(String input) {
        String result = "";
        try {
            String sourceHex = md5UpperHex(input);  // 32位
            result = sourceHex.substring(8, 24); // 16位
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each of the 16 digest bytes becomes the last base-32 digit of the byte plus 256. For
     * example, byte 65 gives 321, written "a1", which leaves "1", so the result is 16 characters
     * long.
     */
    public static String md5Radix32(String data) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] md5ByteSign = md.digest(data.getBytes());
            result = bytesToRadixString(md5ByteSign, 32);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * byte类型数据转化为10进制表示的String
     */
    public static String bytesToDecimalString(byte[] driver) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < driver.length; i++) {
            sb.append(driver[i]);
        }
        return sb.toString();
    }

    /**
     * byte[]数组转换为16进制的字符串
     *
     * @param data 要转换的字节数组
     * @return 转换后的结果
     */
    public static String bytesToHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        String tmp = "";
        for (int i = 0; i < data.length; i++) {
            // OR-ing in 0x100 forces three hex digits, and substring drops the leading 1: 0x0a
            // becomes 0x10a, then "10a", then "0a".
            tmp = Integer.toHexString(0xFF & data[i] | 0x100).substring(1, 3);
            sb.append(tmp);
        }
        return sb.toString();
    }

    /* byte[]数组转换为进制字符串  */
    public static String bytesToRadixString(byte[] bytes, int radix) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Adding 256 gives a fixed leading digit to drop. With radix 16, byte 5 becomes 261,
            // written "105", which leaves "05".
            int value = (bytes[i] & 0xff) + 256;
            sb.append(Integer.toString(value, radix).substring(1));
        }
        return sb.toString();
    }

    /* byte[]数组转HexString */
    public static String bytesToHexUpper(byte[] bytes) {
        // Same sign fix and zero padding as md5Hex, then the whole string is uppercased.
        StringBuilder buf = new StringBuilder();
        for (int offset = 0; offset < bytes.length; offset++) {
            int i = bytes[offset];
            if (i < 0)
                i += 256;
            if (i < 16)
                buf.append("0");
            buf.append(Integer.toHexString(i));
        }
        return buf.toString().toUpperCase();
    }

    /**
     * Builds the string by concatenation for each byte, and gives the same uppercase result as
     * bytesToHexUpper.
     */
    public static String bytesToUpperHex(byte[] data) {
        String md5str = "";
        int temp = 0;
        for (int i = 0; i < data.length; i++) {
            temp = data[i] & 0xff;
            String tempHex = Integer.toHexString(temp);
            if (tempHex.length() == 1) {
                md5str = md5str + "0" + tempHex;
            } else {
                md5str = md5str + tempHex;
            }
        }
        return md5str.toUpperCase();// 转换成大写
    }

    /**
     * Writes the high nibble, then the low nibble, through the lowercase table, so 0xa3 gives 'a'
     * then '3'.
     */
    public static String bytesToHexChars(byte[] b) {
        StringBuilder result = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            result.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
            result.append(HEX_DIGITS[b[i] & 0xf]);
        }
        return result.toString();
    }

}

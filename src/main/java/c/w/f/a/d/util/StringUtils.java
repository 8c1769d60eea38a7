/*
 * Small string helpers: null and empty checks, an MD5 hex digest, and a reversible text scrambler.
 * encrypt compresses the UTF-8 bytes, packs each byte pair into one char, and XORs it with a
 * rolling key; decrypt reverses each step in the opposite order. Both sides need the same starting
 * key and the same cipherFactor and cipherOffset.
 */
package c.w.f.a.d.util;

import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Collection;

/**
 * 说明: 提供一些判断空的工具方法
 */

public class StringUtils {
    
    /**
     * These statics drive the key update in both directions; changing either one stops decrypt
     * from restoring text encrypted before the change.
     */
    public static int cipherFactor = 520;
    public static int cipherOffset = 1314;
    
    public static boolean isStringEmpty(String string){
        return TextUtils.isEmpty(string);
    }
    
    
    /**
     * 字符加密
     *
     * @param source 源字符
     * @param key 加密key
     */
    public static String encrypt(String source, int key) {
        StringBuffer output = new StringBuffer();
        byte[] bs = new byte[1024];
        try {
            bs = ZipCodec.compress(source.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Bytes are read in pairs, so an odd trailing byte is not emitted.
        for (int i = 0; i < bs.length / 2; i++) {
            byte[] bs2 = new byte[2];
            bs2[0] = bs[i * 2];
            bs2[1] = bs[i * 2 + 1];
            char c = toChar(bs2);
            // Only the key's bits above the lowest eight mask each char. Example: key 1000 gives
            // 1000>>8 = 3 as the mask, then the next key is 3*520+1314 = 2874, whose mask is 11.
            c = (char) (c ^ (key >> 8));
            output.append(c);
            key = (key >> 8) * cipherFactor + cipherOffset;
        }
        return output.toString();
    }
    
    /**
     * 字符解密
     *
     * @param source 源字符
     * @param key 加密key
     */
    public static String decrypt(String source, int key) {
        // Each char gives back two bytes via toBytes, undoing the pair packing in encrypt; the key
        // sequence must match encrypt's step for step.
        ByteBuffer bu = ByteBuffer.allocate(source.length() * 2);
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            c = (char) (c ^ (key >> 8));
            bu.put(toBytes(c));
            key = (key >> 8) * cipherFactor + cipherOffset;
        }
        ((Buffer) bu).flip();
        byte[] bs = new byte[bu.limit()];
        bu.get(bs);
        return new String(ZipCodec.decompress(bs));
    }
    
    public static char toChar(byte[] bs) {
        return (char) ((bs[0]&0x000000FF)<<8 | bs[1]&0x000000FF);
    }
    
    public static final boolean isCollectionEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }
    
    
    public static byte[] toBytes(char c) {
        byte[] buffer = new byte[2];
        // High byte first, the inverse of toChar, so toChar(toBytes(c)) == c.
        buffer[0] = (byte) ((c & 0xFF00) >> 8);
        buffer[1] = (byte) (c & 0xFF);
        return buffer;
    }
    
    /**
     * 获得字符的md5值
     */
    public static String md5(String src) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(src.getBytes());
            // Signum 1 keeps the digest positive. The hex string drops leading zeros, so it can be
            // shorter than 32 chars.
            BigInteger bi = new BigInteger(1, md5.digest());
            return bi.toString(16);
        } catch (Exception e) {
            // Any failure, including a null src, yields null rather than a digest.
            return null;
        }
    }
    
    public static String nullToEmpty(String str) {
        if (isNull(str)) {
            return "";
        } else {
            return str;
        }
    }
    
    public static boolean isNull(Object obj) {
        if (obj == null) {
            return true;
        } else {
            return false;
        }
    }
}

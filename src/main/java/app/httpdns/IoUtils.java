/*
 * Moves bytes between streams, files and strings, and hex-encodes a message digest of a string.
 * The writers push a string or a stream into an OutputStream or a file. The readers drain an
 * InputStream in BUFFER_SIZE chunks into a ByteArrayOutputStream and return bytes or decoded text.
 * Failures are printed and reported as false, null or an empty string instead of being thrown.
 * Apart from the null-content case of writeString, the stream methods close the streams they read
 * or write through closeQuietly, so a stream can't be reused after it is passed in.
 */
package app.httpdns;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * IOUtil
 * 流的关闭
 * 字符串写入到文件
 * 流写入到文件
 * 以及文件相关操作：读取成字符串、读取成字节数组
 */
public class IoUtils {
    /**
     * Chunk size of each read in the copy and read loops: 16 × 1024 = 16384 bytes.
     */
    public static final int BUFFER_SIZE = 16 * 1024;

    /**
     * 写入字符串到输出流
     *
     * @param content
     * @param os
     * @return success or failed
     */
    public static boolean writeString(@Nullable String content, @NonNull OutputStream os) {
        // A null content returns false before the try, so only in this case is the stream left
        // open for the caller.
        if (content == null) {
            return false;
        }
        try {
            // Text is always encoded as UTF-8, which matches readUtf8 and readFile(File).
            os.write(content.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is closed whether the write succeeds or fails, so the caller's stream
            // can't be used afterwards.
            closeQuietly(os);
        }
        return true;
    }

    @NonNull
    public static String readUtf8(@NonNull InputStream is) {
        return readString(is, "UTF-8");
    }


    /**
     * 写入字符串到文件，并负责关闭流。
     *
     * @param content string
     * @param file    仅支持isFile
     * @return success or failed
     */
    public static boolean writeString(@Nullable String content, @NonNull File file) {
        return writeString(content, file, false);
    }


    /**
     * 写入字符串到文件，并负责关闭流。
     *
     * @param content string
     * @param file    仅支持isFile
     * @param append  是否追加写入
     * @return success or failed
     */
    public static boolean writeString(@Nullable String content, @NonNull File file, boolean append) {
        FileOutputStream fos = null;
        try {
            // When append is false, an existing file is truncated. A path that cannot be opened
            // lands in the catch below and yields false.
            fos = new FileOutputStream(file, append);
            return writeString(content, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } finally {
            // fos is null if opening failed, and closeQuietly skips null. Otherwise the inner
            // writeString has already closed it.
            closeQuietly(fos);
        }
    }


    /**
     * 写入流到文件
     *
     * @param is   input stream
     * @param file 仅支持isFile
     * @return success or failed
     */
    public static boolean copyToFile(@NonNull InputStream is, @NonNull File file) {
        return copyToFile(is, file, false);
    }

    public static boolean copyToFile(@NonNull InputStream is, @NonNull File file, boolean append) {
        BufferedOutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file, append));
            byte[] buf = new byte[BUFFER_SIZE];
            int len;
            // read returns -1 only at end of stream. Each chunk is written with its real length
            // len, so bytes left in buf from an earlier read never reach the file.
            while (-1 != (len = is.read(buf))) {
                os.write(buf, 0, len);
            }
            // Closing os in the finally flushes its buffer into the file after this return value
            // is chosen.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(os);
            // Both the output and the caller's input stream are closed on success and on failure.
            closeQuietly(is);
        }
        return false;
    }


    /**
     * 将流读成字节数组
     *
     * @param is input stream
     * @return byte array
     */
    public static byte[] readBytes(@NonNull InputStream is) {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buf = new byte[BUFFER_SIZE];
            int len;
            while (-1 != (len = is.read(buf))) {
                os.write(buf, 0, len);
            }
            return os.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(is);
        }
        // Only reached after an IOException, so callers must handle a null array.
        return null;
    }


    /**
     * 将流读成字符串
     *
     * @param is      input stream
     * @param charset string charset
     * @return string
     */
    @NonNull
    public static String readString(@NonNull InputStream is, String charset) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buf = new byte[BUFFER_SIZE];
        int len = 0;
        try {
            // The loop stops at the first read that returns no bytes, including the -1 at end of
            // stream.
            while ((len = is.read(buf)) > 0) {  // (eof)
                output.write(buf, 0, len);
            }
            // An unknown charset throws UnsupportedEncodingException, which is an IOException, so
            // it also ends in the empty string below.
            return new String(output.toByteArray(), charset);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            closeQuietly(output);
            closeQuietly(is);
        }
        // This failure result can't be told apart from reading an empty stream.
        return "";
    }

    /**
     * 将文件读成字符串
     *
     * @param file 仅支持isFile
     * @return string
     */
    @NonNull
    public static String readFile(@NonNull File file) {
        try {
            // readString closes the FileInputStream. A missing file returns an empty string, the
            // same as an empty file.
            return readUtf8(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 将文件读成字符串
     *
     * @param file    仅支持isFile
     * @param charset string charset
     * @return string
     */
    @NonNull
    public static String readFile(@NonNull File file, String charset) {
        try {
            return readString(new FileInputStream(file), charset);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void closeQuietly(@Nullable Closeable closeable) {
        try {
            if (closeable != null) {
                // Any Throwable from close is printed and swallowed, so cleanup in a finally block
                // never replaces the real result or exception.
                closeable.close();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public static String hexDigest(@NonNull String text) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            byte[] textData = messageDigest.digest(text.getBytes("UTF-8"));
            // Each digest byte becomes exactly two hex characters, so the capacity is twice the
            // digest length.
            StringBuilder hexString = new StringBuilder(textData.length * 2);
            for (byte b : textData) {
                // Masking with 0xff maps the signed byte into 0..255. For example, byte -1 becomes
                // 255 and prints as ff.
                int abs_val = b & 0xff;
                // Values below 16 would print as one digit, so a leading zero is added: 10 becomes
                // 0a, and every byte stays two characters wide.
                if (abs_val < 16) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(abs_val));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returned when the digest or the encoding cannot be obtained.
        return "";
    }
}

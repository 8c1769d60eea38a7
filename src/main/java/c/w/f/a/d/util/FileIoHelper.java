/*
 * Reads and writes whole text files in the app's private files directory through
 * Context.openFileOutput and openFileInput, replacing any earlier content on write. Each method
 * catches and prints its own I/O errors instead of passing them on. closeQuietly does the closing
 * in each finally block.
 */
package c.w.f.a.d.util;

import android.content.Context;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * @description: 读写文件的帮助类
 */

public class FileIoHelper {

    /**
     * Text is encoded with the platform default charset through toByteBuffer and written with one
     * channel write.
     */
    public static void writeFileChannel(Context context, String fileName, String fileContent) {
        FileOutputStream out = null;
        FileChannel channel = null;
        try {
            out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            channel = out.getChannel();
            ByteBuffer buffer = toByteBuffer(fileContent);
            // put leaves the position at the end of the data; flip sets the limit there and the
            // position to 0, so the write sends every byte. For "abc" the buffer goes from
            // position 3 to position 0 with limit 3.
            buffer.flip();
            channel.write(buffer);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(channel);
            closeQuietly(out);
        }
    }

    public void writeFile(Context context, String fileName, String fileContent) throws IOException {
        FileOutputStream fout = null;
        try {
            fout = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            byte[] bytes = fileContent.getBytes();
            fout.write(bytes);
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fout);
        }
    }

    /**
     * Sizes the buffer from available(), reads once and decodes as UTF-8. A missing file or any
     * error returns the empty string.
     */
    public String readFile(Context context, String fileName) throws IOException {
        String res = "";
        FileInputStream fin = null;
        try {
            fin = context.openFileInput(fileName);
            // 获取文件长度
            int length = fin.available();
            byte[] buffer = new byte[length];
            fin.read(buffer);
            res = new String(buffer, "UTF-8");
            fin.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fin);
        }
        return res;
    }

    /**
     * The returned buffer's position is at its end, so callers flip it before reading from it.
     */
    public static ByteBuffer toByteBuffer(String data) {
        byte[] bytes = data.getBytes();
        ByteBuffer buffer = ByteBuffer.allocate(bytes.length);
        buffer.put(bytes);
        return buffer;
    }

    /**
     * Accepts null; close failures are printed, not thrown.
     */
    public static void closeQuietly(Closeable stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

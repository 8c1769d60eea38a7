/*
 * Static stream, file and map helpers: closing without throwing, reading a whole stream into a
 * string, URL-encoding map entries, flattening a JSON object into string pairs, and guessing a
 * MIME type from a file's extension. getMimeType builds on getFileExtension, and readString closes
 * its streams through closeQuietly.
 */
package c.w.f.a.d.util;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明: 数据流处理的相关工具方法
 */

public class IoUtils {
    
    /**
     * Read buffer size for readString: 16 KB per read call.
     */
    public static final int BUFFER_SIZE = 16 * 1024;
    
    /**
     * 安静关闭Closable
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable anyException) {
            // Throwable is caught, so even errors from close are logged and swallowed; callers
            // never see a close failure.
            anyException.printStackTrace();
        }
    }
    
    public static String getFileExtension(File file) {
        if (file == null)
            return null;
        
        if (!file.exists())
            return null;
        
        if (file.isDirectory()) {
            return null;
        }
        
        String name = file.getName();
        
        // A name ending in a dot has no extension. A leading dot still counts: ".bashrc" gives
        // "bashrc", and "A.TAR.GZ" gives "gz" after lower-casing with a fixed locale.
        if (name.equals("") || name.endsWith("."))
            return null;
        
        int index = name.lastIndexOf(".");
        if (index != -1) {
            String extension = name.substring(index + 1).toLowerCase(Locale.US);
            return extension;
        } else
            return null;
    }
    
    /**
     * 将 inputStream转化为字符串， 默认按照utf-8编码
     */
    public static String readString(InputStream inputStream) {
        return readString(inputStream, "UTF-8");
    }
    
    /**
     * 将 inputStream转化为字符串， 可指定输入的编码
     */
    public static String readString(InputStream inputStream, String charsetName) {
        ByteArrayOutputStream contents = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        try {
            // Stops on -1 at end of stream and also on a 0-byte read. Both streams are closed in
            // finally, so the caller's stream is unusable afterwards.
            while ((len = inputStream.read(buffer)) > 0) {
                contents.write(buffer, 0, len);
            }
            return new String(contents.toByteArray(), charsetName);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(contents);
            IoUtils.closeQuietly(inputStream);
        }
        // Reached only after an IOException or OutOfMemoryError, so failure and an empty stream
        // both return "".
        return "";
    }
    
    /**
     * key和value用 urlencode编码
     */
    public static Map<String, String> encodeParams(Map<String, String> params) {
        // Always returns a new map, empty when params is null or empty; the input map is not
        // changed.
        Map<String, String> encodedParams = new HashMap<String, String>();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                String key = param.getKey();
                String value = param.getValue();
                key = Uri.encode(key);
                // Null values are kept as null and only keys are always encoded, so a null value
                // stays in the map rather than becoming "null".
                if (value != null) {
                    value = Uri.encode(value);
                }
                encodedParams.put(key, value);
            }
        }
        return encodedParams;
    }
    
    public static HashMap<String, String> parseJsonToMap(String jsonStr) throws JSONException {
        HashMap<String, String> map = new HashMap<>();
        
        JSONObject object = new JSONObject(jsonStr);
        
        Iterator<String> keyIter = object.keys();
        String key;
        
        while (keyIter.hasNext()) {
            key = String.valueOf(keyIter.next());
            // A JSON null becomes "", and so does the literal string "null"; nested objects or
            // arrays are stored as their JSON text, and numbers as their decimal form.
            String value = object.get(key).toString() == null || object.get(key).toString().equals("null") ? "" : object.get(key).toString();
            map.put(key, value);
        }
        return map;
    }
    
    /**
     * 根据本地文件获取MimeType
     */
    public static String getMimeType(File file) {
        String type="file/*";
        String fileType = getFileExtension(file);
        /* 取得扩展名 */
        if(fileType!=null){
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            type = mimeTypeMap.getMimeTypeFromExtension(fileType);
            if(!TextUtils.isEmpty(type)){
                return type;
            }else{
                return "file/*";
            }
        }
        return type;
    }
    
}

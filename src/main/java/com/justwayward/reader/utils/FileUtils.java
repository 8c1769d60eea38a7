package com.justwayward.reader.utils;

import android.content.res.AssetManager;
import android.util.Base64;

import com.ixneren.reader.utils.Constant;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

import app.core.AppContext;

/**
 * Files of the Wi-Fi transfer (books received go to the "wifi" folder under Constant.BASE_PATH)
 * and of the app's assets.
 */
public class FileUtils {

    public static File getWifiTransferDir() {
        File dir = new File(Constant.BASE_PATH, "wifi");
        dir.mkdirs();
        return dir;
    }

    public static File getWifiTranfesFile(String name) {
        return new File(getWifiTransferDir(), name);
    }

    /** A new, empty file of that name in the transfer folder, replacing an older one. */
    public static File createWifiTranfesFile(String name) throws IOException {
        File file = getWifiTranfesFile(name);
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        return file;
    }

    public static File createWifiTempFile() throws IOException {
        return File.createTempFile("wifi", ".tmp", getWifiTransferDir());
    }

    /** The received books, as a JSON array of {"name", "size"}; temporary files left out. */
    public static String getWifiTransferFileAll() {
        JSONArray list = new JSONArray();
        File[] files = getWifiTransferDir().listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.isFile() || file.getName().endsWith(".tmp")) {
                    continue;
                }
                try {
                    list.put(new JSONObject().put("name", file.getName()).put("size", file.length()));
                } catch (org.json.JSONException ignored) {
                }
            }
        }
        return list.toString();
    }

    public static byte[] getBytesFromFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        } catch (IOException e) {
            return new byte[0];
        }
    }

    public static void fileChannelCopy(File source, File target) throws IOException {
        try (FileChannel in = new FileInputStream(source).getChannel();
             FileChannel out = new FileOutputStream(target).getChannel()) {
            in.transferTo(0, in.size(), out);
        }
    }

    public static void deleteFileOrDirectory(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFileOrDirectory(child);
            }
        }
        file.delete();
    }

    /** An asset's bytes ("/a/b" is the asset a/b), or null when there is none. */
    public static byte[] readAssets(String path) {
        String name = path.startsWith("/") ? path.substring(1) : path;
        try (InputStream in = AppContext.getAppContext().getAssets().open(name)) {
            return readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean isExistsInAssets(AssetManager assets, String name) {
        try (InputStream in = assets.open(name)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String encodeGifToBase64String(String path) {
        return Base64.encodeToString(getBytesFromFile(new File(path)), Base64.DEFAULT);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

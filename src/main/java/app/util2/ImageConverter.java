/*
 * Writes a JPEG copy of an image file into the app storage directory and returns the copy's
 * absolute path. It also offers a suffix test for HEIF/HEIC paths. When decoding fails, the input
 * path is returned unchanged.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import app.core.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageConverter {
    /**
     * A case-sensitive suffix test; a null or empty path gives false.
     */
    public static boolean isHeifFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        } else {
            return filePath.endsWith(".heif") || filePath.endsWith("heic");
        }
    }

    /**
     * 把heif格式转化成jpg格式
     */
    public static String convertToJpg(String filePath) throws Exception {
        // The input path is returned unchanged when the file name is empty or the bitmap cannot be
        // decoded. Callers can tell whether a conversion happened only by comparing the paths.
        String newPath = filePath;
        File file = new File(newPath);
        String fileName = file.getName();
        if (TextUtils.isEmpty(fileName)) {
            return newPath;
        }
        // Only the last extension is replaced, so "a.b.heic" becomes "a.b.jpg"; a name with no dot
        // just gets ".jpg" appended.
        int i = fileName.lastIndexOf(".");
        if (i != -1) {
            fileName = fileName.substring(0, i);
        }
        fileName = fileName + ".jpg";
        Bitmap bitmap = BitmapFactory.decodeFile(newPath);
        if (bitmap != null) {
            File outDir = FileUtils2.getStorageDir(AppContext.getAppContext());
            if (!outDir.exists()) {
                outDir.mkdirs();
            }
            File newFile = new File(outDir, fileName);
            // An existing file with the same name is reused, and FileOutputStream then overwrites
            // its contents.
            if (!newFile.exists()) {
                newFile.createNewFile();
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Quality 100; the whole JPEG is buffered in memory before it is written to the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            FileOutputStream outStream = null;
            try {
                outStream = new FileOutputStream(newFile);
                outStream.write(baos.toByteArray());
                outStream.flush();
            } finally {
                if (outStream != null) {
                    outStream.close();
                }
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            newPath = newFile.getAbsolutePath();
        }
        return newPath;
    }
}

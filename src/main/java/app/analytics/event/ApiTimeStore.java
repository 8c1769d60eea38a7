package app.analytics.event;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.log.LogConstants;
import app.util2.FileUtils2;
import app.util2.Logger2;

/**
 * Stores API timing records in one text file per class and keeps
 * an in-memory list of record keys.
 */
public class ApiTimeStore {
    public static ApiTimeStore instance;
    /**
     * dirPath is static and set by whichever instance runs init. If the storage state is null it
     * stays "", and files resolve to just the class name plus ".txt".
     */
    public static String dirPath = "";
    public List<String> records = new ArrayList<>();
    public boolean enabled = false;
    
    /**
     * Get or create singleton instance
     */
    public static ApiTimeStore getInstance(Context context) {
        if (instance == null) {
            instance = new ApiTimeStore(context);
        }
        return instance;
    }
    
    public ApiTimeStore(Context context) {
        init(context);
    }
    
    /**
     * Initialize storage directory and settings
     */
    private void init(Context context) {
        String externalStatus = Environment.getExternalStorageState();
        
        // Returning here leaves dirPath unchanged and enabled false.
        if (externalStatus == null) {
            return;
        }
        
        // "mounted" is the value of Environment.MEDIA_MOUNTED. Any other state falls back to the
        // app cache directory.
        if (externalStatus.equals("mounted")) {
            // Use external storage
            File externalDir = Environment.getExternalStorageDirectory();
            dirPath = externalDir.getAbsolutePath() + "/android/data/" 
                    + context.getPackageName() + "/statics/api_time/";
        } else {
            // Use internal storage
            File internalDir = context.getCacheDir();
            dirPath = internalDir.getAbsolutePath() + "/statics/api_time/";
        }
        
        // Enable if a log directory is configured
        if (!TextUtils.isEmpty(LogConstants.logDir)) {
            enabled = true;
        }
    }
    
    /**
     * Reset file content (clear file)
     */
    private void resetFile(String filePath) {
        boolean success = FileUtils2.overwrite(filePath, "");
        if (!success) {
            Logger2.logDebug(ApiTimeStore.class.getSimpleName(), "resetFileContent error!!");
        }
    }
    
    /**
     * Add a record to in-memory list if not already present.
     * Does not write to disk.
     */
    public void addRecord(String record) {
        // Check if record already exists
        boolean exists = false;
        // Duplicates are matched ignoring case, so "Abc" after "abc" is not added, and the first
        // spelling is kept.
        for (int i = 0; i < records.size(); i++) {
            String existing = records.get(i);
            if (existing.equalsIgnoreCase(record)) {
                exists = true;
                break;
            }
        }
        
        // Add if not exists
        if (!exists) {
            records.add(record);
        }
    }
    
    /**
     * Write records to disk file.
     * Appends content to file for the given class name.
     */
    public synchronized void writeRecords(String records, Class clazz) {
        // The file name uses only the simple class name, so two classes with the same simple name
        // in different packages share one file. The write appends.
        String filePath = dirPath + clazz.getSimpleName() + ".txt";
        boolean success = FileUtils2.write(filePath, records, true);
        
        if (!success) {
            Logger2.logDebug(ApiTimeStore.class.getSimpleName(), "write error!!");
        }
    }
    
    /**
     * Read all records from persistent storage and reset the file.
     * After reading, clears file content.
     */
    public synchronized String readAndReset(Class clazz) {
        String filePath = dirPath + clazz.getSimpleName() + ".txt";
        // Read and clear happen under the same lock as writeRecords, so no append can land between
        // reading and clearing.
        StringBuilder readContent = FileUtils2.readFile(filePath, "utf-8");
        
        // Reset file after reading
        if (readContent != null) {
            // The file is cleared only when the read returned content. A failed read leaves the
            // file intact and returns "".
            resetFile(filePath);
        }
        
        return readContent == null ? "" : readContent.toString();
    }
    
    /**
     * Read records from persistent storage without resetting.
     * Non-destructive read.
     */
    public synchronized String readRecords(Class clazz) {
        String filePath = dirPath + clazz.getSimpleName() + ".txt";
        StringBuilder readContent = FileUtils2.readFile(filePath, "utf-8");
        
        return readContent == null ? "" : readContent.toString();
    }
    
    /**
     * Check if a record already exists in the in-memory list.
     * Returns true if duplicate found.
     */
    public boolean containsRecord(String record) {
        // Check if record exists
        for (int i = 0; i < records.size(); i++) {
            String existing = records.get(i);
            if (existing.equalsIgnoreCase(record)) {
                return true;
            }
        }
        
        return false;
    }
}

/*
 * Runnable that makes a skin available and reports the result through
 * SkinChangeListener.onSkinApplied. run first looks for an unpacked directory named by the skin id
 * under the SkinManager skin path and tries to load it. If the directory is missing or the load
 * fails, it downloads the skin archive, unzips it into that directory, deletes the archive and
 * loads again. Download stop, error and completion each report success or failure, while
 * onSkinLoaded is not called by this class.
 */
package app.core.skin;

import app.core.AppContext;
import app.core.base.skin.theme.SkinResourceHolder;
import app.download.FileDownloader;
import app.download.db.FileDownloadInfo;

import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.nightmode.SkinModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SkinLoader implements Runnable {

    public SkinModel skin;
    /**
     * Loads skins by id and reports whether one is loaded; isSkinUsable relies on both.
     */
    public SkinResourceHolder.SkinListener resources;
    /**
     * May be null, in which case notifyListener reports nothing.
     */
    public SkinChangeListener listener;

    public interface SkinChangeListener {

        void onSkinLoaded(SkinModel skin);

        void onSkinApplied(SkinModel skin, boolean success);
    }

    public SkinLoader(SkinModel skin, SkinResourceHolder.SkinListener skinResource, SkinChangeListener listener) {
        this.skin = skin;
        this.resources = skinResource;
        this.listener = listener;
    }

    private void downloadSkin() {
        // 获取文件的存储保存目录，优先保存到SD卡上
        File baseDir = AppContext.getAppContext().getExternalFilesDir(null);
        if (baseDir == null) {
            baseDir = AppContext.getAppContext().getFilesDir().getAbsoluteFile();
        }
        // The download is keyed by the skin id as a string and saved under baseDir, while
        // unzipping targets the SkinManager skin path.
        FileDownloader.getInstance(AppContext.getAppContext()).startDownloadInDir(String.valueOf(skin.skinId), skin.url,
            baseDir.getAbsolutePath(), new FileDownloader.DownloadListener() {
                @Override
                public void onDownloadStopped(String s, FileDownloadInfo fileDownloadInfo) {
                    notifyListener(false);
                }

                @Override
                public void onDownloadCompleted(String s, FileDownloadInfo fileDownloadInfo) {
                    // Success needs a non-empty unpacked directory and then a load that works, or
                    // a dynamic skin.
                    if (unzipSkin(fileDownloadInfo)) {
                        notifyListener(isSkinUsable());
                    } else {
                        notifyListener(false);
                    }
                }

                @Override
                public void onDownloadError(String s, FileDownloadInfo fileDownloadInfo, String s1) {
                    notifyListener(false);
                }

                @Override
                public void onDownloadProgress(String s, FileDownloadInfo fileDownloadInfo, int i) {
                }
            });
    }

    private boolean isSkinUsable() {
        resources.loadSkin(skin.skinId);
        // loadSkin runs on every call, and a dynamic skin counts as usable even when its resources
        // fail to load.
        return resources.isSkinLoaded() || skin.isDynamic;
    }

    @Override
    public void run() {
        // A present directory that fails to load triggers a fresh download, whose entries
        // overwrite files of the same name.
        if (isSkinDownloaded()) {
            if (isSkinUsable()) {
                notifyListener(true);
            } else {
                downloadSkin();
            }
        } else {
            downloadSkin();
        }
    }

    private void notifyListener(boolean success) {
        if (listener != null) {
            listener.onSkinApplied(skin, success);
        }
    }

    private boolean isSkinDownloaded() {
        // The id is appended with no separator, so any separator must come from getSkinPath;
        // unzipSkin builds the same path so the two match.
        File skinFileDir = new File(SkinManager.getInstance().getSkinPath() + skin.skinId);
        return skinFileDir.exists() && skinFileDir.isDirectory();
    }

    /**
     * 解压皮肤文件
     *
     */
    private boolean unzipSkin(FileDownloadInfo fileDownloadInfo) {
        // Stays false unless unzipping finishes without an IOException and the target directory
        // ends up non-empty.
        boolean unzipSuccess = false;
        File skinFile = new File(fileDownloadInfo.getFilePath());
        String unzipPath = SkinManager.getInstance().getSkinPath() + skin.skinId;
        if (skinFile.exists()) {
            ZipFile zipFile = null;
            InputStream inputStream;
            FileOutputStream output = null;
            File newFile;
            ZipEntry entry;
            try {
                File unzipDir = new File(unzipPath);
                if (!unzipDir.exists()) {
                    unzipDir.mkdirs();
                }
                zipFile = new ZipFile(skinFile);
                Enumeration<? extends ZipEntry> zipEntryEnumeration = zipFile.entries();
                while (zipEntryEnumeration.hasMoreElements()) {
                    entry = zipEntryEnumeration.nextElement();
                    inputStream = zipFile.getInputStream(entry);
                    // Names with a slash are skipped, so only top-level entries are written to the
                    // skin directory.
                    if (entry.getName().contains("/") || entry.getName().contains("../")) {
                        continue;
                    }
                    newFile = new File(unzipPath + File.separator + entry.getName());
                    if (!newFile.exists()) {
                        File parentFile = newFile.getParentFile();
                        if (!parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                        newFile.createNewFile();
                    }
                    // An existing file of the same name is truncated and rewritten.
                    output = new FileOutputStream(newFile);
                    // A fresh 1024 * 1024 = 1,048,576-byte buffer is allocated for each entry.
                    byte[] bytes = new byte[1024 * 1024];
                    int length = 0;
                    // 写入到本地字节文件中
                    while ((length = inputStream.read(bytes)) > 0) {
                        output.write(bytes, 0, length);
                    }
                    inputStream.close();
                    output.close();
                }
                // The check counts any entry in the directory, including files left from an
                // earlier unzip.
                unzipSuccess = hasSkinFiles(unzipPath);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Closes output again in case an exception left it open; closing an already closed
                // stream has no effect.
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // 删除皮肤ZIP文件
            skinFile.delete();
        }
        // The archive has been deleted on success and failure alike; a missing archive returns
        // false without unzipping.
        return unzipSuccess;
    }

    private boolean hasSkinFiles(String path) {
        File directory = new File(path);
        if (directory.exists() && directory.isDirectory()) {
            String[] files = directory.list();
            // list returns null on an I/O error; null and empty both count as no skin files.
            return files != null && files.length != 0;
        }
        return false;
    }

}

/*
 * Runs an embedded NanoHTTPD server that lets a browser on the same network load an upload page,
 * list and download transferred books, delete them and upload new ones. serveRaw routes every
 * request by method and URI. GET requests serve the index page, a single file from the transfer
 * directory, a file listing, or an asset chosen by extension; any other method is a deletion when
 * the URI contains "delete" and an upload otherwise. Uploads are copied through a temp file into a
 * file named by the "newfile" parameter, stored in the greenDAO bookshelf under the author
 * "WiFi传书" and announced through EventBus. Deletion finds the book by that same author marker,
 * then removes both the row and the file.
 */
package app.wifi;

import android.os.Build;
import android.text.TextUtils;

import app.util2.FileUtils2;
import app.util.LogUtils;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.support.RefreshLocalBookshelfEvent;
import com.ixneren.reader.support.WifiBookCompleteEvent;
import com.ixneren.reader.wifitransfer.Defaults;
import com.ixneren.reader.wifitransfer.NanoHTTPD;
import com.justwayward.reader.utils.FileUtils;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

public class WifiHttpServer extends NanoHTTPD {
    /**
     * Created lazily by the first getInstance call and reused afterwards, bound to whatever port
     * Defaults reports at that moment.
     */
    public static WifiHttpServer instance;

    public WifiHttpServer(int port) {
        super(port);
    }

    public static WifiHttpServer getInstance() {
        if (instance == null) {
            instance = new WifiHttpServer(Defaults.getPort());
        }
        return instance;
    }

    // 处理 HTTP 请求
    @Override
    public Response serveRaw(String uri1, Method method, Map<String, String> header, Map<String, String> parms, Map<String, String> files) {
        try {
            // Reinterprets the URI's characters as ISO-8859-1 bytes and decodes them as UTF-8, so
            // UTF-8 names such as Chinese book titles read correctly; if the conversion throws,
            // the unconverted URI is used.
            uri1 = new String(uri1.getBytes("ISO-8859-1"), "UTF-8");
            LogUtils.debug("uri= " + uri1);
        } catch (UnsupportedEncodingException e) {
            LogUtils.error("URL参数编码转换错误：" + e.toString());
        }

        if (Method.GET.equals(method)) { //页面与文件下载
            // Serving the page also posts a WifiBookCompleteEvent with no book name, and every
            // "phone_name" in the template is replaced with the device model.
            if (uri1.contains("index.html") || uri1.equals("/")) {
                //通知界面
                EventBus.getDefault().post(new WifiBookCompleteEvent());
                String response = new String(FileUtils.readAssets("/" + Defaults.getIndexPage()))
                        .replace("phone_name", Build.MODEL);
                return new Response(Response.Status.OK, "text/html", response);
            } else if (uri1.startsWith("/files/")) {
                // substring(7) drops the "/files/" prefix, e.g. "/files/a.txt" gives "a.txt".
                String requestedName = uri1.substring(7);
                // A name with a directory part, or "..", gets an empty response instead of file
                // bytes.
                if (!isPlainFileName(requestedName)) {
                    return new Response("");
                }
                File file = FileUtils.getWifiTranfesFile(requestedName);
                return new Response(Response.Status.OK, "application/octet-stream", FileUtils.getBytesFromFile(file));
            } else if (uri1.contains("files")) {
                return new Response(Response.Status.OK, "file", FileUtils.getWifiTransferFileAll());
            } else {
                // The text after the last dot picks the MIME type, e.g. "/js/app.js" gives "js";
                // with no dot lastIndexOf returns -1 and the whole URI is looked up. Unknown types
                // and missing or empty assets give an empty response.
                int lastSpin = uri1.lastIndexOf(".");
                String fileType = uri1.substring(lastSpin + 1);
                String mime = Defaults.MIME_TYPES.get(fileType);
                if (TextUtils.isEmpty(mime)) {
                    return new Response("");
                }
                byte[] array = FileUtils.readAssets(uri1);
                if ((array == null) || (array.length < 1)) {
                    return new Response("");
                }
                ByteArrayInputStream file = new ByteArrayInputStream(array);
                return new Response(Response.Status.OK, mime, file);
            }
        } else if (uri1.contains("delete")) { //删除文件
            deleteBook(parms);
            return new Response("success");
        } else { // 上传文件
            saveUploadedFiles(parms, files);
            return new Response("success");
        }

    }

    /**
     * 删除书籍
     */
    private void deleteBook(Map<String, String> parms) {
        String fileName = null;
        try {
            // file_name gets the same ISO-8859-1 to UTF-8 re-decoding as the URI.
            fileName = new String(parms.get("file_name").getBytes("ISO-8859-1"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(e, "");
        }
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        //从数据库中删除
        BookShelf bookShelf = ReaderApplication.getInstance().getDaoSession().getBookShelfDao()
                .queryBuilder()
                .where(BookShelfDao.Properties.Bookname.eq(fileName))
                .where(BookShelfDao.Properties.Author.eq("WiFi传书"))
                .unique();
        // The query matches the name together with the "WiFi传书" author that addBookToShelf writes,
        // so only books added through this server are found.
        if (bookShelf != null) {
            ReaderApplication.getInstance().getDaoSession().getBookShelfDao().deleteByKey(bookShelf.getId());
            // The row is deleted before the file; a failed file delete is only logged, and the row
            // stays gone.
            try {
                FileUtils2.deleteFile(new File(bookShelf.getFilePath()));
            } catch (IOException e) {
                Logger.e(e, "");
            }

        }
        //通知删除
        WifiBookCompleteEvent event = new WifiBookCompleteEvent();
        // The events are posted even when no row matched, so listeners are told of the deletion
        // either way.
        event.bookName = fileName;
        event.isDelete = true;
        EventBus.getDefault().post(event);
        EventBus.getDefault().post(new RefreshLocalBookshelfEvent());
    }

    private void saveUploadedFiles(Map<String, String> parms, Map<String, String> files) {
        // Each entry maps a form field to the temporary path NanoHTTPD stored that upload at;
        // every entry takes its target name from the same "newfile" parameter.
        for (String fieldName : files.keySet()) {
            String tmpFilePath = files.get(fieldName);
            try {
                String fileName = parms.get("newfile");
                if (fileName != null) {
                    fileName = new String(fileName.getBytes("ISO-8859-1"), "UTF-8");
                }
                // A target name with a directory part or ".." skips this upload; a null name is
                // passed on unchanged.
                if (fileName != null && !isPlainFileName(fileName)) {
                    continue;
                }
                // The nested finally blocks close the output stream first and still close the
                // input stream even if closing the output throws.
                FileInputStream fileInputStream = new FileInputStream(tmpFilePath);
                FileOutputStream fileOutputStream = null;
                File tmpfile;
                try {
                    // 创建 tmp 文件
                    tmpfile = FileUtils.createWifiTempFile();
                    LogUtils.info("--" + tmpfile.getAbsolutePath());
                    fileOutputStream = new FileOutputStream(tmpfile);
                    int b;
                    byte[] buffer = new byte[1024];
                    // 将输入流写到输出流中
                    while ((b = fileInputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, b);
                    }
                } finally {
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } finally {
                        fileInputStream.close();
                    }
                }
                // 创建以书籍名命名的文件
                File dstFile = FileUtils.createWifiTranfesFile(fileName);
                LogUtils.info("--" + dstFile.getAbsolutePath());
                // 将tmpfile的内容复制到dstFile中
                FileUtils.fileChannelCopy(tmpfile, dstFile);
                // 删除tmpfile
                FileUtils.deleteFileOrDirectory(tmpfile);
                // The book is added to the shelf and announced by its final file name only after
                // the copy into the named file and removal of the temp file.
                addBookToShelf(dstFile);
                WifiBookCompleteEvent event = new WifiBookCompleteEvent();
                event.bookName = dstFile.getName();
                EventBus.getDefault().post(event);
            } catch (FileNotFoundException e) {
                // A failure is logged and the loop moves on to the next uploaded field.
                Logger.e(e, "");
            } catch (IOException e) {
                Logger.e(e, "");
            }
        }
    }

    /**
     * 判断名称是否为单个文件名（不含目录部分）
     */
    private static boolean isPlainFileName(String name) {
        // A name counts as plain when File.getName() returns it unchanged: "book.txt" passes,
        // "dir/book.txt" yields "book.txt" and fails. ".." has no separator, so it is rejected
        // separately.
        return new File(name).getName().equals(name) && !"..".equals(name);
    }

    /**
     * 将上传的文件添加的书架
     */
    private void addBookToShelf(File dstFile) {
        // A null id lets greenDAO assign the key; the "WiFi传书" author marks the row as
        // transferred, which deleteBook relies on to find it.
        if (dstFile == null) return;
        BookShelfDao bookShelfDao = ReaderApplication.getInstance().getDaoSession().getBookShelfDao();
        BookShelf bookShelf = new BookShelf();
        bookShelf.setId(null);
        bookShelf.setBookid(-1L);
        bookShelf.setBookname(dstFile.getName());
        bookShelf.setAuthor("WiFi传书");
        bookShelf.setCover("");
        bookShelf.setLastReaderTime(System.currentTimeMillis());
        bookShelf.setChapterid(0L);
        bookShelf.setLastReadChapteridName("第1章");
        bookShelf.setProgress(0);
        bookShelf.setAddShelfTime(System.currentTimeMillis());
        bookShelf.setLastUpdateChatperId(0L);
        bookShelf.setLastUpdateChatperName("");
        bookShelf.setIsLocalBook(true);
        bookShelf.setFilePath(dstFile.getAbsolutePath());
        bookShelf.setUpdate(false);
        bookShelf.setIntro("");
        bookShelf.setUid("0");
        bookShelf.setCategory1("");
        bookShelf.setCategory1_name("");
        bookShelf.setCategory2("");
        bookShelf.setCategory2_name("");
        bookShelf.setComefrom("");
        bookShelf.setData_type(5);
        bookShelf.setAd_url("");
        bookShelf.setAd_type(0);
        bookShelf.setSet_top_time(0L);
        bookShelf.setPriority(5);
        bookShelf.setLast_update_chapter_time(0L);
        bookShelfDao.insert(bookShelf);
        // Posted after the insert so the bookshelf reloads with the new row present.
        EventBus.getDefault().post(new RefreshLocalBookshelfEvent());
    }
}

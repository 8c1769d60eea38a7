package apputil;

import android.os.Looper;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.ui.activity.WifiBookActivity;
import com.ixneren.reader.wifitransfer.Defaults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A book uploaded from a browser on this machine, while the Wi-Fi screen is open, lands on the shelf. */
@RunWith(RobolectricTestRunner.class)
public class WifiTransferJobTest {
    private static final String BASE = "http://127.0.0.1:" + Defaults.getPort();

    private static List<BookShelf> wifiBooks(String name) {
        return ReaderApplication.getInstance().getDaoSession().getBookShelfDao().queryBuilder()
                .where(BookShelfDao.Properties.Bookname.eq(name))
                .where(BookShelfDao.Properties.Author.eq("WiFi传书")).list();
    }

    @Test
    public void uploadedBookLandsOnShelfAndDeleteTakesItOff() throws Exception {
        ActivityController<WifiBookActivity> screen = Robolectric.buildActivity(WifiBookActivity.class).setup();
        OkHttpClient http = new OkHttpClient();
        try {
            try (Response page = http.newCall(new Request.Builder().url(BASE + "/").build()).execute()) {
                assertEquals(200, page.code());
                assertTrue(page.body().string().contains("newfile"));
            }

            RequestBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("newfile", "walden.txt",
                            RequestBody.create(MediaType.parse("text/plain"), "第一章 湖".getBytes(StandardCharsets.UTF_8)))
                    .build();
            try (Response done = http.newCall(new Request.Builder().url(BASE + "/upload").post(upload).build()).execute()) {
                assertEquals("success", done.body().string());
            }

            List<BookShelf> books = wifiBooks("walden.txt");
            assertEquals(1, books.size());
            assertTrue(books.get(0).getIsLocalBook());
            assertEquals("第一章 湖", new String(Files.readAllBytes(new File(books.get(0).getFilePath()).toPath()), StandardCharsets.UTF_8));

            shadowOf(Looper.getMainLooper()).idle();
            TextView received = screen.get().findViewById(R.id.tv_wifi_books);
            assertTrue(received.getText().toString().contains("walden.txt"));

            try (Response list = http.newCall(new Request.Builder().url(BASE + "/files").build()).execute()) {
                assertTrue(list.body().string().contains("walden.txt"));
            }

            RequestBody delete = new FormBody.Builder().add("file_name", "walden.txt").build();
            try (Response done = http.newCall(new Request.Builder().url(BASE + "/delete").post(delete).build()).execute()) {
                assertEquals("success", done.body().string());
            }
            assertTrue(wifiBooks("walden.txt").isEmpty());
            assertFalse(new File(books.get(0).getFilePath()).exists());
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void uploadNamedOutsideTheTransferFolderIsRefused() throws Exception {
        ActivityController<WifiBookActivity> screen = Robolectric.buildActivity(WifiBookActivity.class).setup();
        try {
            RequestBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("newfile", "../escape.txt",
                            RequestBody.create(MediaType.parse("text/plain"), "x"))
                    .build();
            try (Response done = new OkHttpClient().newCall(new Request.Builder().url(BASE + "/upload").post(upload).build()).execute()) {
                done.body().string();
            }
            assertTrue(wifiBooks("../escape.txt").isEmpty());
            assertTrue(wifiBooks("escape.txt").isEmpty());
        } finally {
            screen.pause().stop().destroy();
        }
    }
}

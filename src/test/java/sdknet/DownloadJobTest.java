package sdknet;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.download.DownloadDbManager;
import app.download.FileDownloader;
import app.download.db.FileDownloadInfo;
import screens.AppReset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A download cut off half way is resumed with a Range request and ends with the whole file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadJobTest {

    /** Glide's view tag id is cleared, as after the app's own tests (see AppReset). */
    @After
    public void glideTagId() throws Exception {
        AppReset.glideTagId();
    }

    static class Listener implements FileDownloader.DownloadListener {
        final AtomicReference<String> outcome = new AtomicReference<>();
        volatile FileDownloadInfo info;

        @Override
        public void onDownloadProgress(String uuid, FileDownloadInfo downloadInfo, int percent) {
        }

        @Override
        public void onDownloadCompleted(String uuid, FileDownloadInfo downloadInfo) {
            info = downloadInfo;
            outcome.set("completed");
        }

        @Override
        public void onDownloadError(String uuid, FileDownloadInfo downloadInfo, String error) {
            info = downloadInfo;
            outcome.set("error");
        }

        @Override
        public void onDownloadStopped(String uuid, FileDownloadInfo downloadInfo) {
            outcome.set("stopped");
        }
    }

    /** 100000 bytes, byte i being i * step, so that each test's file is its own. */
    private static byte[] book(int step) {
        byte[] book = new byte[100000];
        for (int i = 0; i < book.length; i++) {
            book[i] = (byte) (i * step);
        }
        return book;
    }

    /** Announces the whole book, sends its first cut bytes and breaks the answer off. */
    private static void breakOff(HttpExchange exchange, byte[] book, int cut) throws IOException {
        exchange.sendResponseHeaders(200, book.length);
        OutputStream os = exchange.getResponseBody();
        os.write(book, 0, cut);
        os.flush();
        exchange.close();
    }

    @Test
    public void brokenDownloadResumesFromWhereItStopped() throws Exception {
        final byte[] book = book(31);
        final int cut = 40000;
        try (LocalServer server = new LocalServer((exchange, body) -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1"));
            if (from == 0) {
                // The first answer breaks off after `cut` bytes.
                breakOff(exchange, book, cut);
                return;
            }
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (book.length - 1) + "/" + book.length);
            LocalServer.send(exchange, 206, Arrays.copyOfRange(book, from, book.length));
        })) {
            File dir = RuntimeEnvironment.getApplication().getFilesDir();
            FileDownloader downloader = FileDownloader.getInstance(RuntimeEnvironment.getApplication());
            Listener first = new Listener();
            String id = downloader.startDownloadInDir("book-7", server.url("/files/book.apk"), dir.getAbsolutePath(), first);
            assertTrue(Wait.until(() -> first.outcome.get() != null));
            assertEquals("error", first.outcome.get());
            assertEquals(cut, first.info.completeSize);
            assertEquals(cut, new File(dir, "book.apk").length());

            Listener second = new Listener();
            downloader.resumeDownload(first.info, second);
            assertTrue(Wait.until(() -> second.outcome.get() != null));
            assertEquals("completed", second.outcome.get());
            assertEquals("bytes=" + cut + "-", server.seen.get(1).range);
            assertArrayEquals(book, Files.readAllBytes(new File(dir, "book.apk").toPath()));
            FileDownloadInfo stored = DownloadDbManager.getInstance(RuntimeEnvironment.getApplication())
                    .getInfoDao().load(id);
            assertEquals(FileDownloader.DownloadStatus.statusCompleted, stored.status);
            assertEquals(book.length, stored.completeSize);
        }
    }

    @Test
    public void resumeAnsweredWithTheWholeFileEndsWithThatFile() throws Exception {
        final byte[] book = book(17);
        final int cut = 40000;
        final AtomicInteger calls = new AtomicInteger();
        try (LocalServer server = new LocalServer((exchange, body) -> {
            if (calls.getAndIncrement() == 0) {
                breakOff(exchange, book, cut);
                return;
            }
            // This server ignores Range and sends the whole file again.
            LocalServer.send(exchange, 200, book);
        })) {
            File dir = RuntimeEnvironment.getApplication().getFilesDir();
            FileDownloader downloader = FileDownloader.getInstance(RuntimeEnvironment.getApplication());
            Listener first = new Listener();
            downloader.startDownloadInDir("book-8", server.url("/files/whole.apk"), dir.getAbsolutePath(), first);
            assertTrue(Wait.until(() -> first.outcome.get() != null));
            assertEquals(cut, new File(dir, "whole.apk").length());

            Listener second = new Listener();
            downloader.resumeDownload(first.info, second);
            assertTrue(Wait.until(() -> second.outcome.get() != null));
            assertEquals("completed", second.outcome.get());
            assertArrayEquals(book, Files.readAllBytes(new File(dir, "whole.apk").toPath()));
        }
    }
}

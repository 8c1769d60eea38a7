package com.ixneren.reader.service;

import android.content.Intent;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.justwayward.reader.manager.CacheManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import stubserver.ReaderApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Chapters the download service fetches from the server land in the chapter cache and read back. */
@RunWith(RobolectricTestRunner.class)
public class ChapterDownloadTest {
    @BeforeClass
    public static void startServer() throws Exception {
        ReaderApiServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        ReaderApiServer.stop();
    }

    private static Intent chapter(long chapterId) {
        return new Intent(ReaderApplication.getInstance(), ChapterDownloadService.class)
                .putExtra(ChapterDownloadService.BOOK_ID, 1001L)
                .putExtra(ChapterDownloadService.CHAPTER_ID, chapterId)
                .putExtra(ChapterDownloadService.CHAPTER_UPDATE_TIME, 7L)
                .putExtra(ChapterDownloadService.BOOK_NAME, "青石山下");
    }

    @Test
    public void downloadedChaptersAreCachedAndTheBookIsMarkedDone() throws Exception {
        BookApi.instance = null; // built again against the server's address
        HashMap<String, Integer> pending = new HashMap<>();
        pending.put("100101", 0);
        pending.put("100102", 0);
        ReaderApplication.getInstance().sourceCounts.put("1001", pending);
        assertNull(CacheManager.getInstance().getChapterFile2("1001", 100101, "Free7"));

        ServiceController<ChapterDownloadService> service = Robolectric.buildService(ChapterDownloadService.class).create();
        service.get().onHandleIntent(chapter(100101));
        assertEquals(1, (int) pending.get("100101"));
        service.get().onHandleIntent(chapter(100102));
        assertFalse(ReaderApplication.getInstance().sourceCounts.containsKey("1001"));
        service.destroy();

        File cached = CacheManager.getInstance().getChapterFile2("1001", 100101, "Free7");
        assertEquals("山脚下起了雾。\n少年在溪边拾起一枚生锈的铜镜。\n",
                new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8));
    }
}

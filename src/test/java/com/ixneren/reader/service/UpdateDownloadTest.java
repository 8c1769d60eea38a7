package com.ixneren.reader.service;

import android.app.Application;
import android.content.Intent;

import com.ixneren.reader.support.AppDownloadFinishedEvent;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.core.AppContext;
import org.greenrobot.eventbus.EventBus;
import stubserver.ReaderApiServer;
import screens.AppReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The update package that the update check names is downloaded by UpdateService and announced. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateDownloadTest {

    /** Glide's view tag id is cleared, as after the app's own tests (see AppReset). */
    @After
    public void glideTagId() throws Exception {
        AppReset.glideTagId();
    }

    public static class Listener {
        AppDownloadFinishedEvent finished;

        @Subscribe
        public void onFinished(AppDownloadFinishedEvent event) {
            finished = event;
        }
    }

    private final Listener listener = new Listener();

    @After
    public void stop() {
        EventBus.getDefault().unregister(listener);
        ReaderApiServer.stop();
    }

    @Test
    public void updatePackageIsDownloadedToTheDownloadFolder() throws Exception {
        File apk = downloaded("/apk/reader-1.1.apk");
        assertTrue(apk.getAbsolutePath(), apk.getName().endsWith(".apk"));
        assertEquals("reader update 1.1", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void anUpdateAddressWithoutAFileExtensionIsDownloadedToo() throws Exception {
        File apk = downloaded("/apk/latest");
        assertEquals("latest.apk", apk.getName());
        assertEquals("reader update 1.1", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    /** Runs the update service on the stand-in's update address at path; the file it finished. */
    private File downloaded(String path) throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        String base = ReaderApiServer.start(0);
        ReaderApiServer.running().store.update.addProperty("url", path);
        EventBus.getDefault().register(listener);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class);
        intent.putExtra(UpdateService.DOWN_URL, base + path);
        UpdateService service = Robolectric.buildIntentService(UpdateService.class, intent).create().get();
        service.onHandleIntent(intent);

        assertNotNull(listener.finished);
        return new File(listener.finished.mPath);
    }
}

package reporting;

import android.os.Looper;

import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.activity.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.report.EventCollector;
import screens.AppReset;
import sdknet.LocalServer;
import test.greenDAO.dao.CollectDataEntityDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * EventCollector keeps each event in trace_data_entity; the home screen's log timer sends the rows
 * to the API (pointed at a local server by its base-URL setting), which deletes them once the
 * server accepts them.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectedEventsUploadJobTest {
    private static LocalServer server;
    private ActivityController<MainActivity> home;

    @BeforeClass
    public static void startServer() throws Exception {
        // only the upload is answered; the home screen's other requests find nothing here
        server = new LocalServer((exchange, body) -> LocalServer.send(exchange,
                exchange.getRequestURI().getPath().equals("/send/collected/data") ? 200 : 404,
                "{\"status\":{\"code\":0,\"msg\":\"ok\"}}".getBytes(StandardCharsets.UTF_8)));
        System.setProperty(BookApi.BASE_URL_PROPERTY, server.url("/"));
        BookApi.instance = null; // built again against this server's address
    }

    @Before
    public void leftovers() throws Exception {
        AppReset.leftovers();
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(BookApi.BASE_URL_PROPERTY);
        server.close();
    }

    @After
    public void closeHome() {
        if (home != null) home.pause().stop().destroy();
    }

    @Test
    public void storedEventsAreUploadedAndThenDeleted() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        CollectDataEntityDao rows = ReaderApplication.getInstance().getDaoSession().getCollectDataEntityDao();
        rows.deleteAll();
        server.seen.clear();
        for (int i = 0; i < 3; i++) {
            Map<String, String> kv = new HashMap<>();
            kv.put("pageName", "page" + i);
            EventCollector.trackEvent("common_view", kv);
        }
        EventCollector.trackClick("home", "shelf");
        assertEquals(4, rows.count());
        assertEquals("nothing is sent before the timer runs", 0, uploads());

        // the home screen's log timer runs 20 s after it opens
        long end = System.currentTimeMillis() + 40000;
        while (rows.count() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertEquals(1, uploads());
        assertEquals("the rows are deleted once the server took them", 0, rows.count());
        String body = null;
        for (LocalServer.Seen s : server.seen) {
            if (s.uri.startsWith("/send/collected/data")) body = URLDecoder.decode(new String(s.body, StandardCharsets.UTF_8), "UTF-8");
        }
        assertTrue(body, body.startsWith("info={\"eventInfoList\":[{"));
        assertTrue(body, body.contains("\"en\":\"common_click\"") && body.contains("\"buttonName\":\"shelf\"")
                && body.contains("\"pageName\":\"page2\""));
    }

    private static int uploads() {
        int n = 0;
        for (LocalServer.Seen s : server.seen) {
            if ("POST".equals(s.method) && s.uri.startsWith("/send/collected/data")) n++;
        }
        return n;
    }
}

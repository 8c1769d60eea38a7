package reporting;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import android.content.Context;
import android.net.ConnectivityManager;

import app.analytics.event.ApplicationEventReporter;
import app.report.StatisticsReporter;
import app.database.ReportSettings;
import app.event.ClickReporter;
import app.stats.report.bigdata.sdk.database.ReportDatabase;
import bigdata.player.report.PlayerStatisticReporter;
import app.core.AppContext;
import app.httpdns.NetworkManager;
import app.log.audit.AuditBehaviorLogger;
import app.log.kbb.KbbDataLogger;
import okhttp3.HttpUrl;
import screens.AppReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Reports of BaseReporter subclasses go through the names they send by (requester, dispatcher)
 * to the shared StatisticsReporter and out over HTTP; big-data events go through
 * PlayerStatisticReporter and the SDK's EventReporter. The report hosts are pointed at a local
 * server by the HTTP client's configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportSenderJobTest {

    /** Glide's view tag id is cleared, as after the app's own tests (see AppReset). */
    @After
    public void glideTagId() throws Exception {
        AppReset.glideTagId();
    }
    private HttpServer server;
    private final LinkedBlockingQueue<String[]> seen = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            seen.add(new String[]{exchange.getRequestMethod(), exchange.getRequestURI().toString(),
                    URLDecoder.decode(body.toString("UTF-8"), "UTF-8")});
            byte[] ok = "ok".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, ok.length);
            exchange.getResponseBody().write(ok);
            exchange.close();
        });
        server.start();
        final int port = server.getAddress().getPort();
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        NetworkManager.initDefault(new NetworkManager.HttpConfig().addInterceptor(chain -> {
            HttpUrl local = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
            return chain.proceed(chain.request().newBuilder().url(local).build());
        }));
    }

    @After
    public void tearDown() {
        server.stop(0);
        NetworkManager.client = null;
    }

    private String[] next() throws InterruptedException {
        String[] request = seen.poll(20, TimeUnit.SECONDS);
        assertNotNull("no request reached the server", request);
        return request;
    }

    @Test
    public void requesterPostSendsTheKbbFormToTheDispatcher() throws Exception {
        KbbDataLogger.create(RuntimeEnvironment.getApplication()).reportKbb("launch");
        String[] request = next();
        assertEquals("POST", request[0]);
        assertEquals("/dispatcher.do", request[1]);
        assertTrue(request[2], request[2].contains("bid=2.1.90"));
        assertTrue(request[2], request[2].contains("c=launch"));
    }

    @Test
    public void requesterGetPutsTheParamsInTheQuery() throws Exception {
        new AuditBehaviorLogger(RuntimeEnvironment.getApplication())
                .reportBehavior("1080*1920", "u1", 1, "phone", "pixel", "reader", "open", "home");
        String[] request = next();
        assertEquals("GET", request[0]);
        String uri = URLDecoder.decode(request[1], "UTF-8");
        assertTrue(uri, uri.startsWith("/audit_vip_bhv.html?"));
        assertTrue(uri, uri.contains("act=open") && uri.contains("pagename=home") && uri.contains("ptype=1"));
    }

    @Test
    public void dispatchPostsTheEventJsonToTheEndpointOfItsCode() throws Exception {
        ApplicationEventReporter.create(RuntimeEnvironment.getApplication()).reportRouterStart(2);
        String[] request = next();
        assertEquals("POST", request[0]);
        assertTrue(request[2], request[2].contains("\"act\":\"router\"") && request[2].contains("\"desc\":2"));
    }

    private static HashMap<String, String> click() {
        HashMap<String, String> params = new HashMap<>();
        params.put("act", "click");
        params.put("pos", "3");
        return params;
    }

    @Test
    public void bigDataEventIsSentToTheEndpointOfItsConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayerStatisticReporter.getInstance().init(app);
        new ClickReporter().reportClick(app, click());
        String[] request = next();
        String sent = URLDecoder.decode(request[1], "UTF-8") + " " + request[2];
        assertTrue(sent, sent.contains("pos") && sent.contains("3") && sent.contains("runsid"));
    }

    @Test
    public void bigDataEventSwitchedOffByTheConfigIsNotSent() throws Exception {
        PlayerStatisticReporter.getInstance().init(RuntimeEnvironment.getApplication());
        // event_vv is "0" in the built-in switch map, event_click is "1".
        PlayerStatisticReporter.getInstance().report("event_vv", click(), null);
        PlayerStatisticReporter.getInstance().report("event_click", click(), null);
        String[] request = next();
        assertTrue(request[2], !request[2].contains("event_vv"));
        assertNull(seen.poll(2, TimeUnit.SECONDS));
    }

    @Test
    public void offlineBigDataEventIsKeptInTheStoreInsteadOfSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = org.robolectric.Shadows.shadowOf(cm);
        shadow.setActiveNetworkInfo(null);
        PlayerStatisticReporter.getInstance().init(app);
        try {
            PlayerStatisticReporter.getInstance().configure(true).report("event_click", click(), null);
        } finally {
            PlayerStatisticReporter.getInstance().configure(false);
        }
        assertEquals(1, ReportDatabase.count(app, ReportSettings.DEFAULT_SETTINGS));
        assertNull(seen.poll(2, TimeUnit.SECONDS));
    }

    @Test
    public void screenActionIsSentAsAClickThroughTheFacade() throws Exception {
        // The click endpoint is the mainland one; a session in an area abroad has none.
        StatisticsReporter.getInstance().reportAction(3, "worksid=12");
        String[] request = next();
        assertEquals("POST", request[0]);
        assertTrue(request[2], request[2].contains("act=mgwx") && request[2].contains("pos=3")
                && request[2].contains("value=worksid=12"));
    }

    @Test
    public void screenEventIsSentAsABigDataPageView() throws Exception {
        PlayerStatisticReporter.getInstance().init(RuntimeEnvironment.getApplication());
        StatisticsReporter.getInstance().reportEvent("300006", "worksid=12");
        String[] request = next();
        assertEquals("POST", request[0]);
        assertTrue(request[2], request[2].contains("300006") && request[2].contains("worksid=12"));
    }
}

package sdknet;

import android.app.Application;

import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.dradalio.DradaLioPolicy;
import app.task.async.RequestBuilder;
import com.cyvenor.task.http.host.HostConfig;
import screens.AppReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A request made through RequestBuilder goes out over OkHttp and its callback fires. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestBuilderJobTest {

    /** Glide's view tag id is cleared, as after the app's own tests (see AppReset). */
    @After
    public void glideTagId() throws Exception {
        AppReset.glideTagId();
    }

    static class Book extends HttpCallBack<JsonObject> {
        final AtomicReference<JsonObject> result = new AtomicReference<>();
        final AtomicInteger errorStatus = new AtomicInteger(-1);

        @Override
        public void onSuccess(JsonObject value) {
            result.set(value);
        }

        @Override
        public void onCached(JsonObject value) {
        }

        @Override
        public void handleError(int status, int code, String errorMsg, Throwable throwable) {
            errorStatus.set(status);
        }
    }

    @Test
    public void getRequestCarriesParamsAndDeliversParsedData() throws Exception {
        try (LocalServer server = new LocalServer((exchange, body) -> LocalServer.send(exchange, 200,
                "{\"code\":200,\"msg\":\"ok\",\"data\":{\"title\":\"Night Road\"}}".getBytes(StandardCharsets.UTF_8)))) {
            HttpParams params = new HttpParams();
            params.put("id", 7);
            Book callback = new Book();
            new RequestBuilder(RuntimeEnvironment.getApplication())
                    .requestWithCallback(server.url("/book"), params, callback);
            assertTrue(Wait.until(() -> callback.result.get() != null || callback.errorStatus.get() != -1));
            assertEquals("Night Road", callback.result.get().get("title").getAsString());
            assertEquals("GET", server.seen.get(0).method);
            assertEquals("/book?id=7", server.seen.get(0).uri);
        }
    }

    @Test
    public void failedMainHostIsRetriedOnTheBackupHostOfTheHostConfig() throws Exception {
        try (LocalServer server = new LocalServer((exchange, body) -> LocalServer.send(exchange, 200,
                "{\"code\":200,\"data\":{\"title\":\"Backup\"}}".getBytes(StandardCharsets.UTF_8)))) {
            HostConfig config = new HostConfig();
            config.chemestatus = 1;
            config.retryStatus = 1;
            HostConfig.Entry entry = new HostConfig.Entry();
            entry.host = "http://localhost";
            entry.backup.add("http://127.0.0.1:" + server.port());
            config.retryHosts.add(entry);
            DradaLioPolicy.setConfig(config);
            Book callback = new Book();
            // Nothing listens on localhost's port 80, so the first attempt fails.
            new RequestBuilder(RuntimeEnvironment.getApplication())
                    .requestWithCallback("http://localhost/book", new HttpParams(), callback);
            assertTrue(Wait.until(() -> callback.result.get() != null || callback.errorStatus.get() != -1));
            assertEquals("Backup", callback.result.get().get("title").getAsString());
            assertEquals("/book", server.seen.get(0).uri);
        } finally {
            DradaLioPolicy.setConfig((HostConfig) null);
        }
    }

    @Test
    public void jsonBodyIsPostedAndServerErrorReachesHandleError() throws Exception {
        try (LocalServer server = new LocalServer((exchange, body) -> LocalServer.send(exchange, 500,
                "{\"code\":500,\"msg\":\"down\"}".getBytes(StandardCharsets.UTF_8)))) {
            HttpParams params = new HttpParams();
            params.setBodyJson("{\"a\":1}");
            Book callback = new Book();
            new RequestBuilder(RuntimeEnvironment.getApplication())
                    .requestWithCallback(server.url("/report"), params, callback);
            assertTrue(Wait.until(() -> callback.errorStatus.get() != -1));
            assertEquals(500, callback.errorStatus.get());
            assertNull(callback.result.get());
            assertEquals("POST", server.seen.get(0).method);
            assertEquals("{\"a\":1}", new String(server.seen.get(0).body, StandardCharsets.UTF_8));
        }
    }

    @Test
    public void aRequestWithNoAddressFailsThroughItsCallback() throws Exception {
        // the app's exit report has no address in the report config: it fails, and no thread dies
        Book callback = new Book();
        new RequestBuilder(RuntimeEnvironment.getApplication()).requestWithCallback("", new HttpParams(), callback);
        assertTrue(Wait.until(() -> callback.errorStatus.get() != -1));
        assertNull(callback.result.get());
    }
}

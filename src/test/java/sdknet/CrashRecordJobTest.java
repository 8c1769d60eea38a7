package sdknet;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import app.core.AppContext;
import app.crash.CrashManager;
import app.httpdns.NetworkManager;
import okhttp3.HttpUrl;
import screens.AppReset;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** An exception caught by the try-catch aspect is recorded: uploaded to the crash endpoint. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashRecordJobTest {

    /** Glide's view tag id is cleared, as after the app's own tests (see AppReset). */
    @After
    public void glideTagId() throws Exception {
        AppReset.glideTagId();
    }

    @Test
    public void caughtExceptionIsUploadedWithItsStackTrace() throws Throwable {
        try (LocalServer server = new LocalServer((exchange, body) -> LocalServer.send(exchange, 200, new byte[0]))) {
            AppContext.init(RuntimeEnvironment.getApplication());
            // The app's own HTTP settings point the client at this machine.
            NetworkManager.initDefault(new NetworkManager.HttpConfig().addInterceptor(chain -> {
                HttpUrl local = chain.request().url().newBuilder()
                        .scheme("http").host("127.0.0.1").port(server.port()).build();
                return chain.proceed(chain.request().newBuilder().url(local).build());
            }));
            // As the start does: crash log uploads on, without native logging (that path sends
            // caught exceptions itself).
            CrashManager.getInstance().uploadCrashLog(false, null, false, false, false);
            // A method marked @WithTryCatchRuntime throws; its around advice catches and records it.
            Factory factory = new Factory("CrashRecordJobTest.java", CrashRecordJobTest.class);
            ProceedingJoinPoint joinPoint = (ProceedingJoinPoint) Factory.makeJP(factory.makeSJP(
                    JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "syncShelf",
                            "sdknet.CrashRecordJobTest", "", "", "", "void"), 1), this, this);
            joinPoint.set$AroundClosure(new AroundClosure(new Object[]{joinPoint}) {
                @Override
                public Object run(Object[] state) {
                    throw new IllegalStateException("shelf sync failed");
                }
            });
            assertNull(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(joinPoint));
            assertTrue(Wait.until(() -> !server.seen.isEmpty()));
            LocalServer.Seen upload = server.seen.get(0);
            String form = URLDecoder.decode(new String(upload.body, StandardCharsets.UTF_8), "UTF-8");
            assertTrue(upload.uri.startsWith("/crash"));
            assertTrue(form, form.contains("IllegalStateException: shelf sync failed"));
        } finally {
            NetworkManager.client = null;
        }
    }
}

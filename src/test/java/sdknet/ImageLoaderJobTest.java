package sdknet;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;

import app.imageload.ImageLoader;
import screens.AppReset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** ImageLoader fetches an image over the app's Glide set-up and shows it in the view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderJobTest {

    /** Glide's view tag id is cleared, as after the app's own tests (see AppReset). */
    @After
    public void glideTagId() throws Exception {
        AppReset.glideTagId();
    }

    @Test
    public void coverIsFetchedAndShown() throws Exception {
        Bitmap cover = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        cover.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        cover.compress(Bitmap.CompressFormat.PNG, 100, png);
        try (LocalServer server = new LocalServer((exchange, body) -> {
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            LocalServer.send(exchange, 200, png.toByteArray());
        })) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            ImageView imageView = new ImageView(activity);
            FrameLayout root = new FrameLayout(activity);
            root.addView(imageView, new FrameLayout.LayoutParams(40, 40));
            activity.setContentView(root);
            imageView.layout(0, 0, 40, 40);

            ImageLoader.display(imageView, server.url("/covers/7.png"));

            assertTrue(Wait.until(() -> imageView.getDrawable() != null));
            assertEquals("/covers/7.png", server.seen.get(0).uri);

            // A still image given by its URL is shown too (it is not decoded as a GIF).
            ImageView urlView = new ImageView(activity);
            root.addView(urlView, new FrameLayout.LayoutParams(40, 40));
            urlView.layout(0, 0, 40, 40);
            ImageLoader.displayUrl(urlView, server.url("/covers/8.png"), ImageLoader.defaultOptions, null);
            assertTrue(Wait.until(() -> urlView.getDrawable() != null));
        }
    }
}

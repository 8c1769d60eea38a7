/*
 * Glide model loader that turns a GlideUrl into an InputStream fetch over OkHttp. Factory2 hands
 * its client to every loader it builds, and each loader passes it to a new OkHttpStreamFetcher per
 * request, so all fetches share one client.
 */
package app.imageload;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    public OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        // Requested width and height are ignored, so the full image is fetched.
        return new OkHttpStreamFetcher(client, model);
    }

    /**
     * The default factory for {@link OkHttpUrlLoader}s.
     */
    public static class Factory2 implements ModelLoaderFactory<GlideUrl, InputStream> {
        public OkHttpClient client;

        public Factory2(OkHttpClient client) {
            this.client = client;
        }


        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            // Each build call returns a fresh loader, and context and factories are not used.
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {

        }
    }
}

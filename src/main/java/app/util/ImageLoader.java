package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import io.reactivex.Observer;

/**
 * Loads covers, avatars and pictures from their URLs into ImageViews through Glide. The placeholder
 * shows while loading and when the URL is empty or fails. Corner radii, widths and heights are in dp.
 */
public class ImageLoader {

    private ImageLoader() {
    }

    private static DrawableRequestBuilder<String> request(Context context, String url, int placeholder) {
        DrawableRequestBuilder<String> builder = Glide.with(context).load(url);
        if (placeholder != 0) {
            builder = builder.placeholder(placeholder).error(placeholder);
        }
        return builder;
    }

    /** Loads the picture as it comes. */
    public static void load(Context context, String url, int placeholder, ImageView view) {
        request(context, url, placeholder).into(view);
    }

    public static void load(Context context, String url, ImageView view) {
        load(context, url, 0, view);
    }

    /** Loads the picture centre-cropped with rounded corners of radiusDp. */
    public static void load(Context context, String url, int placeholder, ImageView view, int radiusDp) {
        request(context, url, placeholder)
                .transform(new CenterCrop(context), new RoundedCorners(context, DensityUtil.dp2px(context, radiusDp)))
                .into(view);
    }

    /** Loads the picture resized to widthDp x heightDp, centre-cropped, with rounded corners. */
    public static void load(Context context, String url, int placeholder, ImageView view, int radiusDp,
                            int widthDp, int heightDp) {
        request(context, url, placeholder)
                .override(DensityUtil.dp2px(context, widthDp), DensityUtil.dp2px(context, heightDp))
                .transform(new CenterCrop(context), new RoundedCorners(context, DensityUtil.dp2px(context, radiusDp)))
                .into(view);
    }

    public static void loadImage(Context context, String url, int placeholder, ImageView view) {
        load(context, url, placeholder, view);
    }

    public static void loadImage(Context context, String url, int placeholder, ImageView view, int radiusDp) {
        load(context, url, placeholder, view, radiusDp);
    }

    /** A square picture of sizeDp. */
    public static void loadImage(Context context, String url, int placeholder, ImageView view, int radiusDp,
                                 int sizeDp) {
        load(context, url, placeholder, view, radiusDp, sizeDp, sizeDp);
    }

    public static void loadImage(Context context, String url, int placeholder, ImageView view, int radiusDp,
                                 int widthDp, int heightDp) {
        load(context, url, placeholder, view, radiusDp, widthDp, heightDp);
    }

    public static void display(Context context, String url, int placeholder, ImageView view) {
        load(context, url, placeholder, view);
    }

    public static void display(Context context, String url, int placeholder, ImageView view, int radiusDp) {
        load(context, url, placeholder, view, radiusDp);
    }

    public static void display(Context context, String url, int placeholder, ImageView view, int radiusDp,
                               int widthDp, int heightDp) {
        load(context, url, placeholder, view, radiusDp, widthDp, heightDp);
    }

    /** An avatar, cut to a circle. */
    public static void loadRounded(Context context, String url, int placeholder, ImageView view) {
        loadAvatar(context, url, placeholder, view);
    }

    public static void loadRounded(Context context, String url, int placeholder, ImageView view, int radiusDp) {
        load(context, url, placeholder, view, radiusDp);
    }

    public static void loadRoundImage(Context context, String url, int placeholder, ImageView view, int radiusDp) {
        load(context, url, placeholder, view, radiusDp);
    }

    public static void loadRoundedResized(Context context, String url, int placeholder, ImageView view,
                                          int radiusDp, int widthDp, int heightDp) {
        load(context, url, placeholder, view, radiusDp, widthDp, heightDp);
    }

    public static void loadRoundedImage(Context context, String url, int placeholder, ImageView view,
                                        int radiusDp, int widthDp, int heightDp) {
        load(context, url, placeholder, view, radiusDp, widthDp, heightDp);
    }

    public static void loadRoundedCropped(Context context, String url, int placeholder, ImageView view,
                                          int radiusDp, int widthDp, int heightDp) {
        load(context, url, placeholder, view, radiusDp, widthDp, heightDp);
    }

    public static void loadRoundImageWithSize(Context context, String url, int placeholder, ImageView view,
                                              int radiusDp, int widthDp, int heightDp) {
        load(context, url, placeholder, view, radiusDp, widthDp, heightDp);
    }

    /** A square picture of sizeDp, as in the three-picture row of a post. */
    public static void loadSized(Context context, String url, int placeholder, ImageView view, int radiusDp,
                                 int sizeDp) {
        load(context, url, placeholder, view, radiusDp, sizeDp, sizeDp);
    }

    /** An avatar, cut to a circle. */
    public static void loadAvatar(Context context, String url, int placeholder, ImageView view) {
        request(context, url, placeholder).transform(new CenterCrop(context), new RoundedCorners(context, -1))
                .into(view);
    }

    /**
     * Rounds the corners of a bitmap; a negative radius cuts it to a circle.
     */
    public static class RoundedCorners extends BitmapTransformation {
        private final int radius;

        public RoundedCorners(Context context, int radiusPx) {
            super(context);
            this.radius = radiusPx;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int w = toTransform.getWidth();
            int h = toTransform.getHeight();
            Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = radius < 0 ? Math.min(w, h) / 2f : radius;
            canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            return "app.util.ImageLoader.RoundedCorners." + radius;
        }
    }
    /** Told whether an image was saved, and where. */
    public interface SaveCallback {
        void onSaved(boolean result, String path);
    }

    /**
     * Loads the picture at url as a drawable and hands it to the observer; null when it cannot be
     * loaded.
     */
    public static void loadDrawable(Context context, String url, final Observer<Drawable> observer) {
        Glide.with(context).load(url).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                observer.onNext(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                observer.onNext(null);
            }
        });
    }

    /** Saves the bitmap as a PNG in the shared pictures folder; the path, or null if it failed. */
    public static String saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "reader_" + System.currentTimeMillis() + ".png");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Saves the bitmap (see saveBitmap) and tells the callback the outcome. */
    public static void saveImage(Bitmap bitmap, SaveCallback callback) {
        String path = saveBitmap(bitmap);
        callback.onSaved(path != null, path);
    }

    public static Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Decodes the image at path scaled down by a power of two to about reqWidth x reqHeight px. */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}

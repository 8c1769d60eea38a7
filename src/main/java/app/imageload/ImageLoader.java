/*
 * Loads images into views through one of two libraries: SimpleDraweeView targets go through the
 * Fresco pipeline and every other ImageView goes through Glide. The display entry points accept a
 * string, File, resource id or Uri, turn it into what each library accepts, and pass it to
 * displayWithFresco or displayWithGlide. Those two methods translate one ImageRequestOptions into
 * each library's builders, reading each getter as the code uses it rather than by its name; for
 * example getWidth picks a scale type, not a pixel size. init or initWithConfig must run before
 * any Fresco path, and the static config they store is read later by registerListener. The
 * remaining helpers fetch bitmaps or files without a view, and measure or clear the caches of both
 * libraries.
 */
package app.imageload;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.StringSignature;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.imagelib.LoadPriority;
import com.cyvenor.imagelib.MgGlideModule;
import com.cyvenor.imagelib.network.OkhttpClientForImage;
import com.cyvenor.imagelib.transformations.RoundedCornersTransformation;
import com.cyvenor.imagelib.transformations.ZoomPolicy;
import image.callback.BitmapCallback;
import image.callback.FileCallback;
import image.callback.ImageInfoCallback;
import image.callback.ResultCallback;
import image.postprocess.BlurPostprocessor;
import image.postprocess.CropPostprocessor;
import image.postprocess.GrayscalePostprocessor;
import app.imageload.transform.CircleTransformation;
import app.imageload.transform.RotationTransformation;
import app.imageload.transform.RoundedTransformation;
import app.imageload.transform.SquareTransformation;
import image.dns.DnsConfig;
import image.dns.interceptor.HttpDnsInterceptor;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * drawee和glide支持,SimpleDraweeView走drawee,其他ImageView走glide
 */

public class ImageLoader {

    public static final int retryLimit = 8;
    /**
     * Holds the settings stored by init or initWithConfig, and stays null until one of them runs;
     * registerListener reads its enabled flag. initIfMainThread does not store into this field.
     */
    public static Settings2 config;
    /**
     * Shared baseline options that variants copy through toBuilder, and the fallback wherever
     * options is null. With width 0 both engines center-crop. With the memory-cache flag set, the
     * Glide path builds a bitmap request.
     */
    public static ImageRequestOptions defaultOptions = new ImageRequestOptions.Builder()
            .setWidth(0)
            .setMemoryCacheEnabled(true)
            .setDiskPolicy(DiskPolicy.SOURCE)
            .setLoadPriority(LoadPriority.HIGH)
            .build();

    /**
     * Replaces config with a fresh Settings2 whose enabled flag is false, so Fresco's OkHttp
     * client is built with false.
     */
    public static void init(Application application) {
        config = new Settings2();
        initWithConfig(application, config);
    }

    /**
     * Off the main thread this returns without initializing anything. On the main thread it calls
     * Fresco.initialize without checking hasBeenInitialized and without storing settings into
     * config.
     */
    public static void initIfMainThread(Application application, @NonNull Settings2 settings) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return;
        }
        Fresco.initialize(application,
                OkHttpImagePipelineConfigFactory.newBuilder(application,
                        OkhttpClientForImage.createClient(settings.enabled))
                        .setDownsampleEnabled(true)
                        .build());
    }

    /**
     * The settings are stored before the initialized check, so a repeat call updates the flag that
     * registerListener reads. The Fresco client still keeps the enabled value from the first
     * initialization.
     */
    public static void initWithConfig(Application application, @NonNull Settings2 settings) {
        config = settings;
        if (Fresco.hasBeenInitialized()) {
            return;
        }
        Fresco.initialize(application,
                OkHttpImagePipelineConfigFactory.newBuilder(application,
                        OkhttpClientForImage.createClient(settings.enabled))
                        .setDownsampleEnabled(true)
                        .build());
    }

    /**
     * Sums only the plain files directly inside the "mgglidecache" directory, so files in
     * subdirectories are not counted. It then adds the size of Fresco's main disk cache, which
     * requires Fresco to be initialized.
     */
    public static synchronized long getCacheSize(Context context) {
        long size = 0;
        File glideCahce = FileCacheUtil.getCacheFile(context, "mgglidecache");
        if (glideCahce != null && glideCahce.exists()) {
            File files[] = glideCahce.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isFile()) {
                        size += f.length();
                    }
                }
            }
        }
        size += Fresco.getImagePipelineFactory().getMainFileCache().getSize();
        return size;
    }


    /**
     * Runs on a new thread because Glide's clearDiskCache must not run on the main thread. The
     * caller gets no signal when clearing has finished.
     */
    public static void clearDiskCache2(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
                Fresco.getImagePipeline().clearDiskCaches();
            }
        }).start();
    }

    @Deprecated
    public static void pauseRequests2(Context context) {
        // Pauses only Glide requests tied to this context; Fresco loads keep running.
        Glide.with(context).pauseRequests();
    }

    @Deprecated
    public static void resumeRequests2(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * Clears the in-memory caches of both engines. Glide expects clearMemory to be called on the
     * main thread.
     */
    public static void clearMemory2(Context context) {
        Glide.get(context).clearMemory();
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    /**
     * Looks the key up in the disk cache exposed by MgGlideModule, wrapping objkey in a
     * StringSignature. Returns null when that cache is not set up or objkey is null.
     */
    public static File getDiskCacheFile(Context context, String objkey) {
        DiskCache diskCache = MgGlideModule.diskCache;
        if (diskCache != null && objkey != null) {
            return diskCache.get(new StringSignature(objkey));
        }
        return null;
    }

    /**
     * After removing the entry, this drops Glide's entire memory cache rather than a single entry.
     * Like clearMemory2, it expects the main thread.
     */
    public static void deleteDiskCache(Context context, String objkey) {
        DiskCache diskCache = MgGlideModule.diskCache;
        if (diskCache != null && objkey != null) {
            diskCache.delete(new StringSignature(objkey));
            Glide.get(context).clearMemory();
        }
    }

    public static void clearView(View imageView) {
        // Cancels only a Glide request bound to the view; a Fresco controller on a
        // SimpleDraweeView is not affected.
        Glide.clear(imageView);
    }

    /**
     * Traced on Glide: the memory-cache flag is false and the skip-memory-cache flag is true, so
     * displayWithGlide builds a drawable request with crossFade. Quality is 0, so Glide's default
     * fade duration applies. On Fresco the same flag gives a 300 ms fade.
     */
    public static void displayWithPlaceholder(final ImageView imageView, final String objUrl,
                                              int errResId) {
        ImageRequestOptions options = ImageRequestOptions.toBuilder(defaultOptions)
                .setErrorResId(errResId)
                .setSkipMemoryCache(true)
                .setMemoryCacheEnabled(false)
                .build();
        displayInternal(imageView, objUrl, options, null);
    }

    /**
     * Keeps the memory-cache flag from defaultOptions, so Glide builds a center-cropped bitmap
     * request and Fresco shows the image with no fade.
     */
    public static void displayWithError(final ImageView imageView, final String objUrl,
                                        int errResId) {
        ImageRequestOptions options = ImageRequestOptions.toBuilder(defaultOptions)
                .setErrorResId(errResId)
                .build();
        displayInternal(imageView, objUrl, options, null);
    }

    /**
     * setCenterCrop(true) produces a circle, not just a crop, unless the blur flag is also set.
     * Glide applies CircleTransformation and then CenterCrop, and Fresco uses
     * RoundingParams.asCircle.
     */
    public static void displayWithPlaceholderOnly(final ImageView imageView, final String objUrl,
                                                  int errResId) {
        ImageRequestOptions options = ImageRequestOptions.toBuilder(defaultOptions)
                .setCenterCrop(true)
                .setErrorResId(errResId)
                .build();
        displayInternal(imageView, objUrl, options, null);
    }

    /**
     * Setting the cross-fade flag with loadingSize selects RoundedTransformation(loadingSize, 1)
     * on Glide, and BlurPostprocessor(loadingSize) on Fresco.
     */
    public static void displayWithFallback(final ImageView imageView, final String objUrl,
                                           int loadingSize, int errResId) {
        ImageRequestOptions options = new ImageRequestOptions.Builder()
                .setWidth(0)
                .setErrorResId(errResId)
                .setMemoryCacheEnabled(true)
                .setDiskPolicy(DiskPolicy.SOURCE)
                .setLoadPriority(LoadPriority.HIGH)
                .setCrossFade(true)
                .setLoadingSize(loadingSize)
                .build();

        // An empty URL shows errResId as a local resource instead of starting a load. If errResId
        // is -1, displayResource returns and nothing is shown.
        if (objUrl == null || TextUtils.isEmpty(objUrl)) {
            if (loadingSize == 0) {
                displayResource(imageView, errResId, defaultOptions, null);
            } else {
                displayResource(imageView, errResId, options, null);
            }
            return;
        }

        // When loadingSize is 0, defaultOptions is used, and it carries no error id, so errResId
        // has no effect for a non-empty URL.
        if (loadingSize == 0) {
            displayInternal(imageView, objUrl, defaultOptions, null);
        } else {
            displayInternal(imageView, objUrl, options, null);
        }
    }

    /**
     * Fresco applies the postprocessor inside its center-crop branch, together with circular
     * rounding. The Glide path never reads getPostprocessor, so there it only gets the circle
     * transformation.
     */
    public static void displayWithPostprocessor(final ImageView imageView, final String objUrl,
                                                int errResId, BasePostprocessor postprocessor) {
        ImageRequestOptions options = ImageRequestOptions.toBuilder(defaultOptions)
                .setCenterCrop(true)
                .setPostprocessor(postprocessor)
                .setErrorResId(errResId)
                .build();

        displayInternal(imageView, objUrl, options, null);
    }

    public static void display(final ImageView imageView, String objUrl) {
        displayInternal(imageView, objUrl, ImageRequestOptions.toBuilder(defaultOptions).build(), null);
    }

    /**
     * Turns a null URL into "" so that the startsWith check below cannot throw; the empty string
     * is still passed to the engines.
     */
    public static void displayInternal(final ImageView imageView, String objUrl,
                                       ImageRequestOptions options, ResultCallback callback) {
        if (objUrl == null) {
            objUrl = "";
        }
        if (imageView instanceof SimpleDraweeView) {
            String url = objUrl;
            if (objUrl.startsWith("file:///android_asset")) {
                url = objUrl.replace("file:///android_asset", "asset://");
            }
            displayWithFresco(imageView.getContext(),
                    (SimpleDraweeView) imageView,
                    Uri.parse(url),
                    options,
                    callback);
        } else {
            displayWithGlide(imageView.getContext(), imageView, objUrl, options, callback);
        }
    }

    /**
     * 从file加载图片
     */
    public static void displayFile(final ImageView imageView, final File file, ImageRequestOptions options, ResultCallback callback) {
        // A null file returns without clearing the view or calling the callback.
        if (file == null) {
            return;
        }
        if (imageView instanceof SimpleDraweeView) {
            if (file != null) {
                Uri uri = Uri.parse("file://" + file.getAbsolutePath());
                displayWithFresco(imageView.getContext(),
                        (SimpleDraweeView) imageView,
                        uri,
                        options,
                        callback);
            }
        } else {
            displayWithGlide(imageView.getContext(), imageView,
                    file, options, callback);
        }
    }

    /**
     * 从资源文件加载图片
     */
    public static void displayResource(final ImageView imageView, final Integer resId, ImageRequestOptions options, ResultCallback callback) {
        // resId must not be null, because comparing it with -1 unboxes it. The value -1 means
        // "show nothing" and returns without touching the view.
        if (resId == -1) {
            return;
        }
        if (imageView instanceof SimpleDraweeView) {
            displayWithFresco(imageView.getContext(),
                    (SimpleDraweeView) imageView,
                    Uri.parse("res:///" + resId),
                    options,
                    callback);
        } else {
            displayWithGlide(imageView.getContext(), imageView,
                    resId, options, callback);
        }
    }

    /**
     * 从Uri加载图片
     */
    public static void displayUri(final ImageView imageView, final Uri uri, ImageRequestOptions options, ResultCallback callback) {
        // A null uri returns without a callback.
        if (uri == null) {
            return;
        }
        if (imageView instanceof SimpleDraweeView) {
            displayWithFresco(imageView.getContext(),
                    (SimpleDraweeView) imageView,
                    uri,
                    options,
                    callback);
        } else {
            displayWithGlide(imageView.getContext(), imageView,
                    uri, options, callback);
        }
    }

    /**
     * 从Url加载图片
     */
    public static void displayUrl(final ImageView imageView, final String url,
                                  ImageRequestOptions options, ResultCallback callback) {
        // Unlike displayInternal, this does not rewrite an asset prefix, so Fresco receives the
        // URL exactly as given.
        if (url == null) {
            return;
        }
        if (imageView instanceof SimpleDraweeView) {
            displayWithFresco(imageView.getContext(),
                    (SimpleDraweeView) imageView,
                    Uri.parse(url),
                    options,
                    callback);
        } else {
            // The caller's flags pick the request type in displayWithGlide, so only a caller that
            // sets the disk-cache flag (setGifUrl) gets the asGif() branch.
            displayWithGlide(imageView.getContext(), imageView,
                    url, options, callback);
        }
    }

    /**
     * Builds three Fresco objects: a hierarchy for scale types, images, rounding and fade; an
     * image request for postprocessing, rotation, priority and resize; and a controller that wraps
     * both. Any exception thrown while building is only printed, which leaves the view unchanged
     * and never calls the callback.
     */
    public static void displayWithFresco(Context context,
                                         final SimpleDraweeView draweeView,
                                         Uri uri, ImageRequestOptions options, ResultCallback callBack) {
        //显示参数builder
        GenericDraweeHierarchyBuilder hierarchyBuilder = GenericDraweeHierarchyBuilder.newInstance(context.getResources());
        //网络请求builder
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        // Passing the view's current controller lets Fresco reuse it rather than allocate a new
        // one on every bind.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController());
        try {
            if (options == null) {
                options = defaultOptions;
            }
            // Reads getWidth as a scale code: 0 means CENTER_CROP, 2 means FIT_XY, and any other
            // value means FIT_CENTER. defaultOptions uses 0, so it center-crops.
            if (options.getWidth() == 0) {
                hierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            } else if (options.getWidth() == 2) {
                hierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            } else {
                hierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            }
            // getHeight uses the same codes, but for the placeholder image's scale type.
            if (options.getHeight() == 0) {
                hierarchyBuilder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            } else if (options.getHeight() == 2) {
                hierarchyBuilder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            } else {
                hierarchyBuilder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            }


            // getRotation uses the same codes again, this time for the failure image's scale type.
            if (options.getRotation() == 0) {
                hierarchyBuilder.setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            } else if (options.getRotation() == 2) {
                hierarchyBuilder.setFailureImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            } else {
                hierarchyBuilder.setFailureImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            }
            //开启动画
            controllerBuilder.setAutoPlayAnimations(true);

            // Only the first matching branch applies. A custom postprocessor survives only in the
            // rounding-params, blur, center-crop and progressive branches; the grayscale,
            // cross-fade and dont-transform branches, and a chain with no flag set, all drop it.
            if (options.getRoundingParams() != null) {
                if (options.getPostprocessor() != null) {
                    builder.setPostprocessor(options.getPostprocessor());
                }
                hierarchyBuilder.setRoundingParams(options.getRoundingParams());
            } else if (options.isBlur()) { //圆角
                if (options.getPostprocessor() != null) {
                    builder.setPostprocessor(options.getPostprocessor());
                }
                // getRetryCount is used as the corner radius in pixels, so 10 gives 10 px corners.
                // Glide's RoundedCornersTransformation reads the same value.
                hierarchyBuilder.setRoundingParams(RoundingParams.fromCornersRadius(options.getRetryCount()));
            } else if (options.isCenterCrop()) {  //转成圆形
                if (options.getPostprocessor() != null) {
                    builder.setPostprocessor(options.getPostprocessor());
                }
                hierarchyBuilder.setRoundingParams(RoundingParams.asCircle());
            } else if (options.isGrayscale()) {
                // Grayscale replaces any custom postprocessor. On Glide the same flag selects
                // SquareTransformation instead.
                builder.setPostprocessor(new GrayscalePostprocessor());
            } else if (options.isCrossFade()) {

                // getLoadingSize is passed to BlurPostprocessor here, while Glide passes the same
                // value to RoundedTransformation, so the two engines render this flag differently.
                builder.setPostprocessor(new BlurPostprocessor(context, options.getLoadingSize()));
            } else if (options.isDontTransform()) {
                // getBorderWidth is read as a forced rotation angle in degrees. Glide passes the
                // same value to RotationTransformation.
                builder.setRotationOptions(RotationOptions.forceRotation(options.getBorderWidth()));
            } else if (options.isProgressive()) {
                if (options.getPostprocessor() != null) {
                    builder.setPostprocessor(options.getPostprocessor());
                } else {
                    // Without a custom postprocessor, the progressive branch crops to the region
                    // from getAnimationStyle; a null region adds no postprocessor.
                    CropPostprocessor.Region region = options.getAnimationStyle();
                    if (region != null) {
                        builder.setPostprocessor(new CropPostprocessor(region));
                    }
                }
            }

            if (options.isRoundCorners()) {
                // Forcing a static image makes Fresco decode only the first frame, so an animated
                // GIF or WebP appears still despite setAutoPlayAnimations.
                builder.setImageDecodeOptions(new ImageDecodeOptionsBuilder().setForceStaticImage(true).build());
            }
            //淡入淡出
            if (options.isSkipMemoryCache()) {
                // getQuality sets the fade in milliseconds, with 0 meaning 300; for example,
                // quality 500 gives a 500 ms fade. Glide uses the same value as its crossFade
                // duration.
                hierarchyBuilder.setFadeDuration(options.getQuality() == 0 ? 300 : options.getQuality());
            } else {
                hierarchyBuilder.setFadeDuration(0);
            }

            //加载优先级
            switch (options.getLoadPriority().getPriority()) {
                // Maps Glide's four priority values onto Fresco's three. NORMAL becomes MEDIUM,
                // and both HIGH and IMMEDIATE become HIGH.
                case LOW:
                    builder.setRequestPriority(Priority.LOW);
                    break;
                case NORMAL:
                    builder.setRequestPriority(Priority.MEDIUM);
                    break;
                case HIGH:
                case IMMEDIATE:
                    builder.setRequestPriority(Priority.HIGH);
                    break;
            }

            //加载失败图片
            if (options.getPlaceholderResId() != null) {
                // getPlaceholderResId() becomes the failure image, and getFallbackResId() below
                // becomes the placeholder. The Glide path uses the same pairing.
                hierarchyBuilder.setFailureImage(options.getPlaceholderResId());
            }

            //占位图
            if (options.getFallbackResId() != null) {
                hierarchyBuilder.setPlaceholderImage(options.getFallbackResId());
            }

            // The size from the zoom policy is used only when both sides are positive. Otherwise
            // the transformation size is used, but only when both of its sides are positive too.
            // Without a zoom policy, the transformation size is applied with no check.
            if (options.getZoomPolicy() != null) {
                ResizeOptions size = ZoomPolicy.getResizeOptions(draweeView, uri, options.getZoomPolicy());
                if (size != null && size.width > 0 && size.height > 0) {
                    builder.setResizeOptions(size);
                } else if (options.getTransformation() != null) {
                    if (options.getTransformation().getWidth() > 0 && options.getTransformation().getHeight() > 0) {
                        builder.setResizeOptions(new ResizeOptions(options.getTransformation().getWidth(), options.getTransformation().getHeight()));
                    }
                }
            } else if (options.getTransformation() != null) {
                builder.setResizeOptions(new ResizeOptions(options.getTransformation().getWidth(), options.getTransformation().getHeight()));
            }
            // The listener must be set before build(), because the built controller copies the
            // listener from the builder.
            bindControllerListener(controllerBuilder, uri, draweeView, callBack, options);
            controllerBuilder.setImageRequest(builder.build());
            draweeView.setHierarchy(hierarchyBuilder.build());
            // Setting the controller attaches it to the view's current hierarchy and starts the
            // request, so the hierarchy is set first.
            draweeView.setController(controllerBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Installs an ImageControllerListener, which resizes wrap_content views from the decoded size
     * and reports the result to the callback.
     */
    public static void bindControllerListener(
            PipelineDraweeControllerBuilder controllerBuilder,
            Uri uri,
            final SimpleDraweeView draweeView,
            final ResultCallback callback,
            ImageRequestOptions options) {
        if (options.isAutoFit()) {
            controllerBuilder.setControllerListener(
                    new ImageControllerListener(draweeView, callback, uri));
        } else {
            controllerBuilder.setControllerListener(
                    new ImageControllerListener(draweeView, callback, uri));
        }
    }

    /**
     * Decodes through Fresco without a view and delivers the result on the UI thread, immediately
     * if the caller is already on it. The Bitmap is valid only inside onNewResultImpl, because
     * Fresco releases it afterwards, so callers must copy it to keep it. A null URL reports
     * onError at once.
     */
    public static void fetchBitmap(Context context, String objUrl, final BitmapCallback callback) {
        if (objUrl == null) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }

        Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(Uri.parse(objUrl)), null)
                .subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    public void onNewResultImpl(@Nullable Bitmap bitmap) {
                        if (callback != null) {
                            callback.onBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onFailureImpl(DataSource dataSource) {
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                }, UiThreadImmediateExecutorService.getInstance());

    }

    /**
     * Any Glide model is accepted. The bitmap is loaded without disk caching or animation into a
     * SimpleTarget, which defaults to the original size. Glide delivers the result on the main
     * thread, and the request follows the lifecycle of the context passed in.
     */
    public static void loadBitmap(Context context, Object objUrl, final BitmapCallback callback) {
        if (objUrl == null) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }

        Glide.with(context).load(objUrl).asBitmap()
                .diskCacheStrategy(DiskPolicy.NONE.getStrategy())
                .dontAnimate()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        if (callback != null) {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (callback != null) {
                            callback.onBitmap(bitmap);
                        }
                    }
                });
    }

    /**
     * This blocks until the download finishes, so it must run off the main thread. On the main
     * thread, Glide's get() refuses to block; that exception is caught and reported as onError.
     * The finally block calls the callback exactly once, on the calling thread.
     */
    public static void downloadFile(final Context context, Object objUrl, final FileCallback callback) {
        if (objUrl == null) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        File f = null;
        try {
            String s = objUrl.toString();
            // Strips everything after ".gif" when the string also contains ",webp"; for example
            // "a.gif,webp" becomes "a.gif".
            if (s.contains(".gif") && s.contains(",webp")) {
                int index = s.indexOf(".gif") + ".gif".length();
                if (index <= s.length()) {
                    s = s.substring(0, index);
                }
            }
            f = Glide.with(context).load(s).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (callback != null) {
                if (f != null) {
                    callback.onSuccess(f);
                } else {
                    callback.onError();
                }
            }
        }
    }

    /**
     * Picks a request type from the first true flag: the disk-cache flag gives a GIF request, the
     * memory-cache flag a bitmap request with an optional transformation, and the
     * skip-memory-cache flag a cross-fading drawable request. One of these three must be set;
     * otherwise requestBuilder stays null, the chained call below throws, and the catch reports
     * onError. A null objUrl also ends in the catch.
     */
    public static void displayWithGlide(Context context,
                                        ImageView imageView,
                                        Object objUrl, ImageRequestOptions options, ResultCallback callback) throws IllegalArgumentException {
        try {
            if (objUrl == null) {
                throw new IllegalArgumentException("objUrl is null");
            }
            if (options == null) {
                options = defaultOptions;
            }

            GenericRequestBuilder requestBuilder = null;
            Transformation<Bitmap> transformation = null;
            if (options.isDiskCacheEnabled()) {
                GifTypeRequest gifTypeRequest = Glide.with(context).load(objUrl).asGif();
                requestBuilder = gifTypeRequest;
                // Even for GIFs, width 0 means center crop and anything else means fit center.
                if (options.getWidth() == 0) {
                    gifTypeRequest.centerCrop();
                } else {
                    gifTypeRequest.fitCenter();
                }

            } else if (options.isMemoryCacheEnabled()) {
                BitmapTypeRequest bitmapTypeRequest = Glide.with(context).load(objUrl).asBitmap();
                // Follows the same flag order as the Fresco path, but with Glide transformations.
                // Rounding params, postprocessors, crop regions and the zoom policy are never read
                // here.
                if (options.isBlur()) {
                    transformation = new RoundedCornersTransformation(context,
                            options.getRetryCount(),
                            0);
                } else if (options.isCenterCrop()) {
                    transformation = new CircleTransformation(context);
                } else if (options.isGrayscale()) {
                    transformation = new SquareTransformation(context);
                } else if (options.isCrossFade()) {
                    transformation = new RoundedTransformation(context,
                            options.getLoadingSize(),
                            1);
                } else if (options.isDontTransform()) {
                    transformation = new RotationTransformation(context,
                            options.getBorderWidth());
                }

                if (options.getWidth() == 0) {
                    if (transformation != null) {
                        // Glide applies several transformations in the order given, so the custom
                        // shape is drawn first and the crop or fit is applied to its output.
                        bitmapTypeRequest.transform(transformation, new CenterCrop(context));
                    } else {
                        bitmapTypeRequest.centerCrop();
                    }
                } else {
                    if (transformation != null) {
                        bitmapTypeRequest.transform(transformation, new FitCenter(context));
                    } else {
                        bitmapTypeRequest.fitCenter();
                    }
                }
                requestBuilder = bitmapTypeRequest;
            } else if (options.isSkipMemoryCache()) {
                DrawableRequestBuilder drawableRequestBuilder;
                // Quality 0 keeps Glide's default cross-fade duration; any other value is the
                // duration in milliseconds.
                if (options.getQuality() == 0) {
                    drawableRequestBuilder = Glide.with(context).load(objUrl).
                            crossFade();
                } else {
                    drawableRequestBuilder = Glide.with(context).load(objUrl).
                            crossFade(options.getQuality());
                }

                if (options.getWidth() == 0) {
                    drawableRequestBuilder.centerCrop();
                } else {
                    drawableRequestBuilder.fitCenter();
                }
                requestBuilder = drawableRequestBuilder;
            }

            // Whether to skip Glide's memory cache comes from isFade, while isSkipMemoryCache only
            // chose the request type above.
            requestBuilder.diskCacheStrategy(options.getDiskPolicy().getStrategy())
                    .skipMemoryCache(options.isFade())
                    .priority(options.getLoadPriority().getPriority());

            //设置缓存key
            if (options.getCacheKey() != null) {
                // The signature becomes part of Glide's cache key. Changing the cache key
                // therefore makes Glide ignore results stored under the old key, and without a
                // cache key the URL string is used.
                requestBuilder.signature(new StringSignature(options.getCacheKey()));
            } else {
                requestBuilder.signature(new StringSignature(objUrl.toString()));
            }

            if (options.getAnimator() != null) {
                requestBuilder.animate(options.getAnimator());
            }
            if (options.getErrorResId() != null) {
                // If a placeholder id is also set, the second error() call below overrides this
                // one, so the placeholder id wins as the error image.
                requestBuilder.error(options.getErrorResId());
            }

            if (options.getThumbnailMultiplier() > 0.0f) {
                // A multiplier above zero first loads a scaled copy of the same source; for
                // example, 0.25 shows a quarter-size version until the full image arrives.
                requestBuilder.thumbnail(options.getThumbnailMultiplier());
            }

            if (options.getPlaceholderResId() != null) {
                requestBuilder.error(options.getPlaceholderResId());
            }

            if (options.getFallbackResId() != null) {
                requestBuilder.placeholder(options.getFallbackResId());
            }

            if (options.getTransformation() != null) {
                // getTransformation's width and height become Glide's target size.
                requestBuilder.override(options.getTransformation().getWidth(), options.getTransformation().getHeight());
            }

            if (callback != null) {
                setRequestListener(requestBuilder, callback);
            } else {
                requestBuilder.listener(new RequestListener() {
                    @Override
                    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                        if (e != null && e.getMessage() != null && e.getMessage().equals("divide by zero")) {
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                        return false;
                    }
                });
            }

            // With a thumbnail URL, a bitmap of that second URL is shown while the main image
            // loads. The request then goes straight into imageView, so any custom target in
            // intoTarget is bypassed.
            if (options.getUrl() != null) {
                requestBuilder.thumbnail(
                        Glide.with(context).load(options.getUrl()).asBitmap()).into(imageView);
            } else {
                intoTarget(requestBuilder, options, imageView);
            }
        } catch (Exception e) {
            // On any failure, the callback hears onError, and the placeholder id, which also
            // serves as the error image, is set directly on the view.
            if (callback != null) {
                callback.onError();
            }
            Integer placeholderResId = options.getPlaceholderResId();
            if (placeholderResId != null) {
                try {
                    imageView.setImageResource(placeholderResId);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public static void setRequestListener(GenericRequestBuilder requestBuilder, final ResultCallback callback) {
        requestBuilder.listener(new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                // onError fires for every failure except an exception whose message is "divide by
                // zero", which stays silent. Returning false lets Glide still apply
                // its error drawable.
                if (e == null || e.getMessage() == null || !e.getMessage().equals("divide by zero")) {
                    if (callback != null) {
                        callback.onError();
                    }
                }
                return false;
            }

            // Returning false lets Glide still put the resource into the target after onSuccess is
            // called.
            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (callback != null) {
                    callback.onSuccess();
                }
                return false;
            }
        });
    }

    /**
     * Only the first non-null target receives the image, checked in the order bitmap, view,
     * notification, then widget. With none set, the image goes to imageView.
     */
    public static void intoTarget(GenericRequestBuilder requestBuilder,
                                  ImageRequestOptions options,
                                  ImageView imageView) {
        if (options.getBitmapTarget() != null) {
            requestBuilder.into(options.getBitmapTarget());
        } else if (options.getViewTarget() != null) {
            requestBuilder.into(options.getViewTarget());
        } else if (options.getNotificationTarget() != null) {
            requestBuilder.into(options.getNotificationTarget());
        } else if (options.getWidgetTarget() != null) {
            requestBuilder.into(options.getWidgetTarget());
        } else {
            requestBuilder.into(imageView);
        }
    }


    /**
     * The enabled flag is passed to OkhttpClientForImage.createClient when Fresco is initialized,
     * and registerListener copies it into the DNS config. Changing it after initialization does
     * not rebuild the existing Fresco client.
     */
    public static class Settings2 {
        public boolean enabled = false;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * 注册dns解析策略
     */
    public static void registerListener(@Nullable DnsConfig config) {
        // A non-null config always has its own enabled flag overwritten by the global setting,
        // which is false when init has not run. A null config is still forwarded to the
        // interceptor.
        if (null != config) {
            config.enabled = (ImageLoader.config != null && ImageLoader.config.enabled);
        }
        HttpDnsInterceptor.getInstance().setDnsConfig(config);
    }

    /**
     * Holds the view through a WeakReference so that a pending load does not keep a detached view
     * alive.
     */
    public static class ImageControllerListener extends BaseControllerListener<ImageInfo> {
        public final ResultCallback callback;
        public final Uri uri;
        public final WeakReference<SimpleDraweeView> viewRef;

        public ImageControllerListener(SimpleDraweeView viewRef, ResultCallback callback, Uri uri) {
            this.viewRef = new WeakReference<>(viewRef);
            this.callback = callback;
            this.uri = uri;
        }

        /**
         * The view must have layout params, which every branch reads. When both dimensions wrap,
         * the size becomes the image size plus padding: a 200×100 image with 8 px padding on each
         * side gives 216×116. When only one dimension wraps and no aspect ratio is set, the ratio
         * is width divided by height, so 200×100 gives 2.0.
         */
        public void adjustViewSize(@Nullable ImageInfo imageInfo) {
            final SimpleDraweeView draweeView = viewRef.get();
            if (draweeView == null) {
                return;
            }

            if (imageInfo != null) {
                if (draweeView.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT
                        && draweeView.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    draweeView.getLayoutParams().width = imageInfo.getWidth()
                            + draweeView.getPaddingLeft()
                            + draweeView.getPaddingRight();
                    draweeView.getLayoutParams().height = imageInfo.getHeight()
                            + draweeView.getPaddingTop()
                            + draweeView.getPaddingBottom();
                    draweeView.setLayoutParams(draweeView.getLayoutParams());
                } else if (draweeView.getAspectRatio() == 0.0f
                        && (draweeView.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT
                        || draweeView.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT)) {
                    draweeView.setAspectRatio(1.0f * imageInfo.getWidth() / imageInfo.getHeight());
                }
            }
        }

        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
            super.onFinalImageSet(id, imageInfo, anim);
            // The view is resized before the callback runs. An ImageInfoCallback receives the
            // image info instead of onSuccess, not in addition to it.
            adjustViewSize(imageInfo);
            if (callback == null) {
                return;
            }

            if (callback instanceof ImageInfoCallback) {
                ((ImageInfoCallback) callback).onImageInfo(imageInfo);
            } else {
                callback.onSuccess();
            }
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            // Any Fresco failure for this request is reported as onError, with the throwable not
            // passed on.
            super.onFailure(id, throwable);
            if (callback != null) {
                callback.onError();
            }
        }
    }
}

/*
 * Carries the settings for one image load: source URL, cache key and cache flags, size, rotation,
 * placeholder and error resources, visual effects, Glide targets and animation, and Fresco
 * postprocessor and rounding. Values are set on the nested Builder, whose build() hands itself to
 * the constructor, which copies each field into a new instance; toBuilder runs the same copy in
 * reverse so a request can be cloned and then altered. The copies are shallow: targets,
 * transformation, postprocessor and the other objects are shared by reference between a builder
 * and every instance built from it. No value is validated, and since all fields are public, they
 * can still be reassigned after build().
 */
package app.imageload;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.ViewPropertyAnimation;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.cyvenor.imagelib.DiskPolicy;
import com.cyvenor.imagelib.LoadPriority;
import com.cyvenor.imagelib.transformations.ZoomPolicy;
import image.postprocess.CropPostprocessor;

/**
 * Instance fields mirror the Builder's one for one; the initializers on width, height, rotation
 * and autoFit here are always overwritten by the constructor, so the effective defaults live only
 * in Builder.
 */
public class ImageRequestOptions {
    public String cacheKey;
    /**
     * Resource ids are boxed Integers, so they stay null when never set; the builder leaves
     * errorResId, placeholderResId and fallbackResId null by default.
     */
    public Integer errorResId;
    public Integer placeholderResId;
    /**
     * skipMemoryCache and memoryCacheEnabled are independent flags; neither is derived from or
     * checked against the other here, so a request can carry both as true.
     */
    public boolean skipMemoryCache;
    public int quality;
    public Transformation transformation;
    public int width = 0;
    public int height = 0;
    public int rotation = 0;
    public boolean diskCacheEnabled;
    public boolean memoryCacheEnabled;
    public boolean fade;
    /**
     * Comes from the Builder, where it defaults to DiskPolicy.ALL; it is null only if a caller
     * sets or assigns null.
     */
    public DiskPolicy diskPolicy;
    public float thumbnailMultiplier;
    public String url;
    /**
     * The four target fields are held side by side and each is copied as given; setting one never
     * clears another, so a request can carry several non-null targets.
     */
    public SimpleTarget<Bitmap> bitmapTarget;
    public ViewTarget<? extends View, GlideDrawable> viewTarget;
    public NotificationTarget notificationTarget;
    public AppWidgetTarget widgetTarget;
    public Integer fallbackResId;
    public ViewPropertyAnimation.Animator animator;
    public LoadPriority loadPriority;
    public boolean crossFade;
    public int loadingSize;
    public boolean centerCrop;
    public boolean blur;
    public int retryCount;
    public boolean grayscale;
    public boolean dontTransform;
    public int borderWidth;
    public boolean roundCorners;
    public boolean progressive;
    public CropPostprocessor.Region animationStyle;
    public BasePostprocessor postprocessor;
    public ZoomPolicy.Type zoomPolicy;
    public boolean autoFit = true;
    public RoundingParams roundingParams;

    /**
     * Public int codes 0, 1 and 2; no field of this class is typed to them or set from them.
     */
    public final static int SCALE_NONE = 0;
    public final static int SCALE_FIT = 1;
    public final static int SCALE_FILL = 2;

    /**
     * Copies all 37 options field by field from the builder, so the builder must not be null or
     * the first read throws NullPointerException. A new option needs a line here, a matching line
     * in toBuilder and a field plus setter in Builder, otherwise its value is lost on build or on
     * cloning.
     */
    public ImageRequestOptions(Builder builder) {
        this.cacheKey = builder.cacheKey;
        this.errorResId = builder.errorResId;
        this.placeholderResId = builder.placeholderResId;
        this.skipMemoryCache = builder.skipMemoryCache;
        this.quality = builder.quality;
        this.transformation = builder.transformation;
        this.width = builder.width;
        this.height = builder.height;
        this.rotation = builder.rotation;
        this.diskCacheEnabled = builder.diskCacheEnabled;
        this.memoryCacheEnabled = builder.memoryCacheEnabled;
        this.fade = builder.fade;
        this.diskPolicy = builder.diskPolicy;
        this.thumbnailMultiplier = builder.thumbnailMultiplier;
        this.url = builder.url;
        this.bitmapTarget = builder.bitmapTarget;
        this.viewTarget = builder.viewTarget;
        this.notificationTarget = builder.notificationTarget;
        this.widgetTarget = builder.widgetTarget;
        this.fallbackResId = builder.fallbackResId;
        this.animator = builder.animator;
        this.loadPriority = builder.loadPriority;
        this.crossFade = builder.crossFade;
        this.loadingSize = builder.loadingSize;
        this.centerCrop = builder.centerCrop;
        this.blur = builder.blur;
        this.retryCount = builder.retryCount;
        this.grayscale = builder.grayscale;
        this.dontTransform = builder.dontTransform;
        this.borderWidth = builder.borderWidth;
        this.roundCorners = builder.roundCorners;
        this.progressive = builder.progressive;
        this.animationStyle = builder.animationStyle;
        this.postprocessor = builder.postprocessor;
        this.zoomPolicy = builder.zoomPolicy;
        this.autoFit = builder.autoFit;
        this.roundingParams = builder.roundingParams;
    }

    /**
     * Creates a new builder holding a copy of every option of the given instance.
     */
    public static Builder toBuilder(ImageRequestOptions imageRequestOptions) {
        // The new builder starts with its own defaults, but every field, including diskPolicy ALL,
        // loadPriority HIGH and retryCount 10, is then overwritten, so null or zero values in the
        // source carry over instead of being reset.
        Builder builder = new Builder();
        builder.cacheKey = imageRequestOptions.cacheKey;
        builder.errorResId = imageRequestOptions.errorResId;
        builder.placeholderResId = imageRequestOptions.placeholderResId;
        builder.skipMemoryCache = imageRequestOptions.skipMemoryCache;
        builder.quality = imageRequestOptions.quality;
        builder.transformation = imageRequestOptions.transformation;
        builder.width = imageRequestOptions.width;
        builder.height = imageRequestOptions.height;
        builder.rotation = imageRequestOptions.rotation;
        builder.diskCacheEnabled = imageRequestOptions.diskCacheEnabled;
        builder.memoryCacheEnabled = imageRequestOptions.memoryCacheEnabled;
        builder.fade = imageRequestOptions.fade;
        builder.diskPolicy = imageRequestOptions.diskPolicy;
        builder.thumbnailMultiplier = imageRequestOptions.thumbnailMultiplier;
        builder.url = imageRequestOptions.url;
        // Targets and other objects are copied by reference, so the clone and the source share the
        // same target instances.
        builder.bitmapTarget = imageRequestOptions.bitmapTarget;
        builder.viewTarget = imageRequestOptions.viewTarget;
        builder.notificationTarget = imageRequestOptions.notificationTarget;
        builder.widgetTarget = imageRequestOptions.widgetTarget;
        builder.fallbackResId = imageRequestOptions.fallbackResId;
        builder.animator = imageRequestOptions.animator;
        builder.loadPriority = imageRequestOptions.loadPriority;
        builder.crossFade = imageRequestOptions.crossFade;
        builder.loadingSize = imageRequestOptions.loadingSize;
        builder.centerCrop = imageRequestOptions.centerCrop;
        builder.blur = imageRequestOptions.blur;
        builder.retryCount = imageRequestOptions.retryCount;
        builder.grayscale = imageRequestOptions.grayscale;
        builder.dontTransform = imageRequestOptions.dontTransform;
        builder.borderWidth = imageRequestOptions.borderWidth;
        builder.roundCorners = imageRequestOptions.roundCorners;
        // Assignment order differs from the constructor's; each line is independent, so order does
        // not matter, but both lists must name the same fields.
        builder.animationStyle = imageRequestOptions.animationStyle;
        builder.postprocessor = imageRequestOptions.postprocessor;
        builder.progressive = imageRequestOptions.progressive;
        builder.zoomPolicy = imageRequestOptions.zoomPolicy;
        builder.autoFit = imageRequestOptions.autoFit;
        builder.roundingParams = imageRequestOptions.roundingParams;
        return builder;
    }

    /**
     * The getters below return the stored field with no fallback, so an option never set reads as
     * its Builder default: null, false or 0 unless Builder gives another value.
     */
    public boolean isMemoryCacheEnabled() {
        return this.memoryCacheEnabled;
    }

    public boolean isDiskCacheEnabled() {
        return this.diskCacheEnabled;
    }

    public boolean isCrossFade() {
        return this.crossFade;
    }

    public boolean isCenterCrop() {
        return this.centerCrop;
    }

    public String getCacheKey() {
        return this.cacheKey;
    }

    /**
     * Reports only the skip flag; it does not consult memoryCacheEnabled, so callers needing both
     * must read both.
     */
    public boolean isSkipMemoryCache() {
        return this.skipMemoryCache;
    }

    public boolean isProgressive() {
        return this.progressive;
    }

    public BasePostprocessor getPostprocessor() {
        return this.postprocessor;
    }

    public boolean isRoundCorners() {
        return this.roundCorners;
    }

    public boolean isGrayscale() {
        return this.grayscale;
    }

    public boolean isAutoFit() {
        return this.autoFit;
    }

    public boolean isDontTransform() {
        return this.dontTransform;
    }

    public boolean isBlur() {
        return this.blur;
    }

    public boolean isFade() {
        return this.fade;
    }

    /**
     * May return null, so unboxing the result into an int without a check throws
     * NullPointerException.
     */
    public Integer getErrorResId() {
        return this.errorResId;
    }

    /**
     * 0 when never set, since the Builder's width starts at 0.
     */
    public int getWidth() {
        return this.width;
    }

    public ZoomPolicy.Type getZoomPolicy() {
        return this.zoomPolicy;
    }

    public SimpleTarget<Bitmap> getBitmapTarget() {
        return this.bitmapTarget;
    }

    public ViewTarget<? extends View, GlideDrawable> getViewTarget() {
        return this.viewTarget;
    }

    public ViewPropertyAnimation.Animator getAnimator() {
        return this.animator;
    }

    public Transformation getTransformation() {
        return this.transformation;
    }

    /**
     * 0.0f unless set; the float is stored exactly as passed, with no range check.
     */
    public float getThumbnailMultiplier() {
        return this.thumbnailMultiplier;
    }

    public DiskPolicy getDiskPolicy() {
        return this.diskPolicy;
    }

    /**
     * 0 unless set; any int, including negatives, is kept as given.
     */
    public int getQuality() {
        return this.quality;
    }

    public Integer getPlaceholderResId() {
        return this.placeholderResId;
    }

    public NotificationTarget getNotificationTarget() {
        return this.notificationTarget;
    }

    public AppWidgetTarget getWidgetTarget() {
        return this.widgetTarget;
    }

    public LoadPriority getLoadPriority() {
        return this.loadPriority;
    }

    public CropPostprocessor.Region getAnimationStyle() {
        return this.animationStyle;
    }

    public Integer getFallbackResId() {
        return this.fallbackResId;
    }

    public int getBorderWidth() {
        return this.borderWidth;
    }

    public String getUrl() {
        return this.url;
    }

    public int getLoadingSize() {
        return this.loadingSize;
    }

    /**
     * 10 unless changed on the builder; negative counts are accepted and returned unchanged.
     */
    public int getRetryCount() {
        return this.retryCount;
    }

    public RoundingParams getRoundingParams() {
        return this.roundingParams;
    }

    /**
     * Always the same value as getWidth(); e.g. after setWidthPx(320) both getWidth() and
     * getTargetWidth() return 320.
     */
    public int getTargetWidth() {
        return getWidth();
    }

    /**
     * Not normalized: setRotation(450) is returned as 450 and setRotation(-90) as -90.
     */
    public int getRotation() {
        return this.rotation;
    }

    public int getHeight() {
        return this.height;
    }


    /**
     * Collects options before build(). Non-zero defaults are diskPolicy ALL, loadPriority HIGH,
     * retryCount 10 and autoFit true; every other field starts null, false or 0. Fields are
     * public, so they may be assigned directly instead of through setters, as toBuilder does.
     */
    public static class Builder {
        public String cacheKey;
        public Integer errorResId;
        public Integer placeholderResId;
        public boolean skipMemoryCache;
        public int quality;
        public Transformation transformation;
        public int width = 0;
        public int height = 0;
        public int rotation = 0;
        public boolean diskCacheEnabled;
        public boolean memoryCacheEnabled;
        public boolean fade;
        public DiskPolicy diskPolicy = DiskPolicy.ALL;
        public float thumbnailMultiplier;
        public String url;
        public SimpleTarget<Bitmap> bitmapTarget;
        public ViewTarget<? extends View, GlideDrawable> viewTarget;
        public NotificationTarget notificationTarget;
        public AppWidgetTarget widgetTarget;
        public Integer fallbackResId;
        public ViewPropertyAnimation.Animator animator;
        public LoadPriority loadPriority = LoadPriority.HIGH;
        public boolean crossFade;
        public int loadingSize;
        public boolean centerCrop;
        public boolean blur;
        public int retryCount = 10;
        public boolean grayscale;
        public boolean dontTransform;
        public int borderWidth;
        public boolean roundCorners;
        public boolean progressive;
        public CropPostprocessor.Region animationStyle;
        public BasePostprocessor postprocessor;
        public ZoomPolicy.Type zoomPolicy;
        public boolean autoFit = true;
        public RoundingParams roundingParams;

        /**
         * Setters store the value unchecked; all of them except setAutoFit and setZoomPolicy
         * return this for chaining, and every reference option accepts null.
         */
        public Builder setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public Builder setErrorResId(Integer errorResId) {
            this.errorResId = errorResId;
            return this;
        }

        public Builder setPlaceholderResId(Integer placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        public Builder setSkipMemoryCache(boolean skipMemoryCache) {
            this.skipMemoryCache = skipMemoryCache;
            return this;
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setTransformation(Transformation transformation) {
            this.transformation = transformation;
            return this;
        }

        /**
         * Any int is stored; 0, the default, and negative values pass through to the built
         * instance unchanged.
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * Stored as passed, in whatever unit the caller uses; no wrap to a 0 to 359 range is
         * applied.
         */
        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setDiskCacheEnabled(boolean diskCacheEnabled) {
            this.diskCacheEnabled = diskCacheEnabled;
            return this;
        }

        public Builder setMemoryCacheEnabled(boolean memoryCacheEnabled) {
            this.memoryCacheEnabled = memoryCacheEnabled;
            return this;
        }

        public Builder setFade(boolean fade) {
            this.fade = fade;
            return this;
        }

        /**
         * Passing null replaces the ALL default with null, and that null is what getDiskPolicy()
         * later returns.
         */
        public Builder setDiskPolicy(DiskPolicy diskPolicy) {
            this.diskPolicy = diskPolicy;
            return this;
        }

        public Builder setThumbnailMultiplier(float thumbnailMultiplier) {
            this.thumbnailMultiplier = thumbnailMultiplier;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setBitmapTarget(SimpleTarget<Bitmap> bitmapTarget) {
            this.bitmapTarget = bitmapTarget;
            return this;
        }

        public Builder setViewTarget(ViewTarget<? extends View, GlideDrawable> viewTarget) {
            this.viewTarget = viewTarget;
            return this;
        }

        public Builder setNotificationTarget(NotificationTarget notificationTarget) {
            this.notificationTarget = notificationTarget;
            return this;
        }

        public Builder setWidgetTarget(AppWidgetTarget widgetTarget) {
            this.widgetTarget = widgetTarget;
            return this;
        }

        public Builder setFallbackResId(Integer fallbackResId) {
            this.fallbackResId = fallbackResId;
            return this;
        }

        public Builder setAnimator(ViewPropertyAnimation.Animator animator) {
            this.animator = animator;
            return this;
        }

        /**
         * Passing null replaces the HIGH default with null on the built instance.
         */
        public Builder setLoadPriority(LoadPriority loadPriority) {
            this.loadPriority = loadPriority;
            return this;
        }

        public Builder setCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        public Builder setLoadingSize(int loadingSize) {
            this.loadingSize = loadingSize;
            return this;
        }

        public Builder setCenterCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }

        public Builder setBlur(boolean blur) {
            this.blur = blur;
            return this;
        }

        /**
         * Overrides the default of 10; 0 or a negative count is accepted without checks.
         */
        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setGrayscale(boolean grayscale) {
            this.grayscale = grayscale;
            return this;
        }

        public Builder setDontTransform(boolean dontTransform) {
            this.dontTransform = dontTransform;
            return this;
        }

        public Builder setBorderWidth(int borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public Builder setRoundCorners(boolean roundCorners) {
            this.roundCorners = roundCorners;
            return this;
        }

        /**
         * Stores a CropPostprocessor.Region under the animationStyle name; nothing here converts
         * or checks it.
         */
        public Builder setAnimationStyle(CropPostprocessor.Region animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setPostprocessor(BasePostprocessor postprocessor) {
            this.postprocessor = postprocessor;
            return this;
        }

        public Builder setProgressive(boolean progressive) {
            this.progressive = progressive;
            return this;
        }

        /**
         * Returns void, unlike most setters, so it must be called as its own statement; e.g.
         * builder.setUrl(u).setAutoFit(false).build() does not compile.
         */
        public void setAutoFit(boolean autoFit) {
            this.autoFit = autoFit;
        }

        /**
         * Also returns void, so it cannot sit inside a setter chain; zoomPolicy stays null unless
         * this is called or the field is assigned.
         */
        public void setZoomPolicy(ZoomPolicy.Type zoomPolicy) {
            this.zoomPolicy = zoomPolicy;
        }

        public Builder setRoundingParams(RoundingParams roundingParams) {
            this.roundingParams = roundingParams;
            return this;
        }

        /**
         * Each call makes a fresh instance from the builder's current values, so one builder can
         * produce several requests; later setter calls do not change instances already built,
         * though objects they reference are shared.
         */
        public ImageRequestOptions build() {
            return new ImageRequestOptions(this);
        }


        /**
         * Reads the builder's pending value, which is true unless setAutoFit(false) was called or
         * the field was assigned directly.
         */
        public boolean isAutoFit() {
            return autoFit;
        }

        /**
         * Alias of setWidth with the same unchecked storing and chaining; the value is kept as is,
         * with no unit conversion.
         */
        public Builder setWidthPx(int widthPx) {
            return setWidth(widthPx);
        }

    }


}

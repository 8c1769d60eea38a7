/*
 * Wraps a RecyclerView row view and offers chainable helpers that find a child view by id and set
 * its text, colors, background, images, visibility or listeners. Every helper goes through
 * getView, which caches found children in the views SparseArray so repeated binds skip
 * findViewById. The URL image helpers hand the view to ImageLoader with options derived from
 * ImageLoader.defaultOptions. They report load failures to the optional LogSink set through
 * setLogger. Most helpers do nothing when the id is not found, and return this so calls can be
 * chained.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.ViewHolder;
import app.util2.ColorParser;
import app.util2.ViewUtils;
import app.imageload.ImageLoader;
import app.imageload.ImageRequestOptions;
import image.callback.ResultCallback;
import app.ui.widget.LogSink;

import com.rallerel.imgo.widget.GlideCircleImageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder implements ViewHolder {
    /**
     * Arbitrary caller data attached to the holder; null until setTag is called.
     */
    @Nullable
    public Object tag;

    /**
     * Cache from view id to the child found under itemView, filled lazily by getView.
     */
    public final SparseArray<View> views = new SparseArray<>();

    public CommonRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @Nullable
    @Override
    public Object getTag() {
        return this.tag;
    }

    @Override
    public void setTag(Object o) {
        this.tag = o;
    }

    @Override
    public int getItemLayoutPosition() {
        return getLayoutPosition();
    }

    @Override
    public View getItemView() {
        return this.itemView;
    }

    @Override
    public int getLayoutId() {
        // Always 0; this holder carries no layout id of its own.
        return 0;
    }

    /**
     * Checks the cache first, then falls back to findViewById and stores the result. A lookup that
     * finds nothing stores null, and a cached null triggers another search, so a missing id is
     * searched again on every call. The cast is unchecked, so a wrong target type surfaces as a
     * ClassCastException where the caller assigns the result.
     */
    @Override
    @WithTryCatchRuntime
    public <T extends View> T getView(int viewId) {
        View view = this.views.get(viewId);
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            this.views.put(viewId, view);
        }
        return (T) view;
    }

    @Override
    @WithTryCatchRuntime
    public ViewHolder setBackground(int viewId, final int color) {
        View view = this.getView(viewId);
        if (view != null) {
            view.setBackgroundColor(color);
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public ViewHolder setBackground(int viewId, @Nullable Drawable background) {
        View view = this.getView(viewId);
        if (view != null) {
            ViewUtils.setBackground(view, background);
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public ViewHolder setBackgroundRes(int viewId, final int resid) {
        View view = this.getView(viewId);
        view.setBackgroundResource(resid);
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public ViewHolder setCornerIcon(int viewId, final int color, @Nullable String iconText) {
        TextView view = this.getView(viewId);
        if(view != null) {
            view.setBackgroundColor(color);
            view.setText(iconText);
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public ViewHolder setCornerIcon(int viewId, @Nullable GradientDrawable bgDrawable, @Nullable String iconText) {
        TextView view = this.getView(viewId);
        if(view != null) {
            ViewUtils.setBackground(view, bgDrawable);
            view.setText(iconText);
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public ViewHolder setGifUrl(@Nullable Context context, int viewId, @Nullable final String url) {
        View view = this.getView(viewId);
        if (view instanceof ImageView) {
            ImageRequestOptions imageOptions = ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                    .setSkipMemoryCache(true)
                    .setDiskCacheEnabled(true)
                    .build();

            ImageLoader.displayUrl((ImageView) view, url, imageOptions, new ResultCallback() {

                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    // The logger is optional, so the failure is reported only when one has been
                    // set.
                    if (getLogger(CommonRecyclerViewHolder.this) != null) {
                        getLogger(CommonRecyclerViewHolder.this).onError("commonadapter gif icon " + url);
                    }
                }
            });
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public ViewHolder setGifUrl(@Nullable Context context, int viewId, @Nullable final String url, final int defaultResource) {
        View view = this.getView(viewId);
        if (view instanceof ImageView) {
            ImageRequestOptions imageOptions = ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                    .setSkipMemoryCache(true)
                    .setDiskCacheEnabled(true)
                    .setPlaceholderResId(defaultResource)
                    .build();

            ImageLoader.displayUrl((ImageView) view, url, imageOptions, new ResultCallback() {

                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    if (getLogger(CommonRecyclerViewHolder.this) != null) {
                        getLogger(CommonRecyclerViewHolder.this).onError("commonadapter ImageView gif icon " + url);
                    }
                }
            });
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public ViewHolder setHeadCornerIcon(int viewId, final int color, @Nullable String iconText) {
        TextView view = this.getView(viewId);
        // A color of 0 skips the whole update, leaving the previous background, text and text
        // color in place.
        if (view != null && color != 0) {
            int textColor = Color.parseColor("#FFFFFF");
            // Builds a filled rectangle in the given color with a corner radius of 3 pixels, and
            // puts white text on top.
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(color);
            shape.setCornerRadius(3);
            view.setBackground(shape);
            view.setText(iconText);
            view.setTextColor(textColor);
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public ViewHolder setImageByUrl(@Nullable Context context, int viewId, @Nullable final String url) {
        View view = getView(viewId);
        if (view instanceof GlideCircleImageView) {
            ImageRequestOptions imageOptions = ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                    .setCenterCrop(true)
                    .setCenterCrop(true)
                    .build();
            ImageLoader.displayInternal( (GlideCircleImageView)view, url, imageOptions, new ResultCallback() {
                @Override
                public void onSuccess() {
                    // do nothing
                }

                @Override
                public void onError() {
                    if (getLogger(CommonRecyclerViewHolder.this) != null) {
                        getLogger(CommonRecyclerViewHolder.this).onError("commonadapter setCropCircle  icon " + url);
                    }
                }
            });
        } else if (view instanceof ImageView) {
            ImageRequestOptions imageOptions = ImageRequestOptions.toBuilder(ImageLoader.defaultOptions).build();
            ImageLoader.displayInternal( (ImageView)view, url, imageOptions, new ResultCallback() {
                        @Override
                        public void onSuccess() {
                            // do nothing
                        }
                        @Override
                        public void onError() {
                            if (getLogger(CommonRecyclerViewHolder.this) != null) {
                                getLogger(CommonRecyclerViewHolder.this).onError("commonadapter setCropCircle icon " + url);
                            }
                        }
                    });
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public ViewHolder setImageByUrl(@Nullable Context context, int viewId, @Nullable final String url, final int defaultResource) {
        View view = getView(viewId);
        if (view != null) {
            if (view instanceof GlideCircleImageView) {
                ImageRequestOptions imageOptions = ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                        .setCenterCrop(true)
                        .setPlaceholderResId(defaultResource)
                        .setCenterCrop(true)
                        .build();
                ImageLoader.displayInternal( (GlideCircleImageView)view, url, imageOptions, new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        // do nothing
                    }

                    @Override
                    public void onError() {
                        if (getLogger(CommonRecyclerViewHolder.this) != null) {
                            getLogger(CommonRecyclerViewHolder.this).onError("commonadapter GlideCircleImageView setCropCircle icon " + url);
                        }
                    }
                });
            } else if (view instanceof ImageView) {
                ImageRequestOptions imageOptions = ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                        .setPlaceholderResId(defaultResource)
                        .build();
                ImageLoader.displayInternal( (ImageView)view, url, imageOptions, new ResultCallback() {
                    @Override
                    public void onSuccess() {
                        // do nothing
                    }

                    @Override
                    public void onError() {
                        if (getLogger(CommonRecyclerViewHolder.this) != null) {
                            getLogger(CommonRecyclerViewHolder.this).onError("commonadapter ImageView icon " + url);
                        }
                    }
                });
            }
        }

        return this;
    }

    @Override
    @WithTryCatchRuntime
    public ViewHolder setImageResource(int viewId, int resource) {
        // The target must be an ImageView; another view type raises a ClassCastException at this
        // assignment.
        ImageView imageView = getView(viewId);
        if (imageView != null) {
            imageView.setImageResource(resource);
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view == null) {
            return;
        }
        view.setOnClickListener(listener);
    }

    @Override
    @WithTryCatchRuntime
    public void setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        if (view == null) {
            return;
        }
        view.setOnLongClickListener(listener);
    }

    @Override
    @WithTryCatchRuntime
    public ViewHolder setSelected(int viewId, boolean selected) {
        View view = this.getView(viewId);
        if (view != null) {
            view.setSelected(selected);
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = this.getView(viewId);
        if (tv != null) {
            tv.setText(text);
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public ViewHolder setTextColor(int viewId, int color) {
        TextView view = this.getView(viewId);
        if (view != null) {
            view.setTextColor(color);
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public ViewHolder setTextColor(int viewId, @Nullable ColorStateList colorStateList) {
        TextView view = this.getView(viewId);
        // A null ColorStateList leaves the current text color unchanged.
        if (view != null && colorStateList != null) {
            view.setTextColor(colorStateList);
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public ViewHolder setVisibility(int viewId, int visibility) {
        View view = this.getView(viewId);
        // Skips the call when the view already has the requested visibility.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
        return this;
    }

    @Override
    @WithTryCatchRuntime
    public int parseColor(final String colorStr, final int defaultColor) {
        return ColorParser.parseColorOrDefault( colorStr, defaultColor );
    }

    public void setLogger(LogSink logger) {
        this.logger = logger;
    }

    /**
     * Optional sink for image load errors; stays null until setLogger is called.
     */
    public LogSink logger;

    /**
     * Used by the anonymous load callbacks, so the logger is read when the error arrives, not when
     * the load started.
     */
    public static LogSink getLogger(CommonRecyclerViewHolder viewHolder) {
        return viewHolder.logger;
    }
}

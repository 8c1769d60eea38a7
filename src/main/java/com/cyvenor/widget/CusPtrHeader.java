/*
 * Refresh header that shows a looping loading ring while a pull-to-refresh layout refreshes. On
 * API 21 and above it drives an animated vector through a small message loop. START runs the ring
 * animation and schedules SHOW 1500 ms later. SHOW reveals the extra header image and schedules
 * STOP and then START 200 ms later, so the cycle repeats until refresh completes and cancels it.
 * Below API 21 it plays a view animation on the ring image instead; the PtrUIHandler callbacks are
 * the entry points for both paths.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rallerel.base.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.ref.WeakReference;

public class CusPtrHeader extends FrameLayout implements PtrUIHandler {
    public static final int MSG_SHOW = 1;
    public static final int MSG_START = 2;
    public static final int MSG_STOP = 3;

    /**
     * Time the ring animation runs before the extra header image is shown.
     */
    public static final int DELAY_LONG_MS = 1500;
    /**
     * Time the extra header image stays visible before the ring is stopped and restarted.
     */
    public static final int DELAY_SHORT_MS = 200;
    // main view
    public ImageView loadRingView;
    public ImageView additionalHeaderView;
    public ImageView loadingOriginRingView;
    // old version load ring animation
    public Animation oldLoadAnimation;
    /**
     * Created on the constructing thread's looper; every cycle message passes through it.
     */
    public final HeaderHandler handler = new HeaderHandler(this);

    public CusPtrHeader(Context context) {
        super(context);
        initViews(context);
    }

    public CusPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CusPtrHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates the header layout into this view and picks drawables by API level. API 21 and above
     * get animated vectors. Below that, a static ring and the load_ring view animation are used,
     * and the origin ring and extra header image are hidden.
     */
    public void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_ptr_header, this);
        loadRingView = findViewById(R.id.load_ring);
        additionalHeaderView = findViewById(R.id.additionalHeader);
        loadingOriginRingView = findViewById(R.id.loadingOriginRing);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            loadingOriginRingView.setVisibility(VISIBLE);
            loadingOriginRingView.setImageDrawable(getContext().getDrawable(R.drawable.loading_vector));
            loadRingView.setImageDrawable(getContext().getDrawable(R.drawable.change_color));
        } else {
            loadRingView.setImageDrawable(getResources().getDrawable(R.drawable.old_load_ring));
            oldLoadAnimation = AnimationUtils.loadAnimation(context, R.anim.load_ring);
            loadingOriginRingView.setVisibility(GONE);
            additionalHeaderView.setVisibility(GONE);
        }
    }

    /**
     * Holds the header only weakly, so pending delayed messages do not keep a detached header
     * alive. Messages that arrive after the header is collected are dropped.
     */
    public static class HeaderHandler extends Handler {
        public final WeakReference<CusPtrHeader> headerRef;

        public HeaderHandler(CusPtrHeader header) {
            headerRef = new WeakReference<>(header);
        }

        @Override
        public void handleMessage(Message msg) {
            CusPtrHeader header = headerRef.get();
            if (header != null) {
                CusPtrHeader.dispatchMessage(header, msg);
            }
        }
    }

    public static void dispatchMessage(CusPtrHeader header, Message msg) {
        header.onHandler(msg);
    }

    @WithTryCatchRuntime
    private void onHandler(Message msg) {
        switch (msg.what) {
            case MSG_START:
                start();
                break;
            case MSG_SHOW:
                additionalHeaderView.setVisibility(VISIBLE);
                // Both messages share the same delay and STOP is queued first, so it is handled
                // first. The running animation is stopped and hidden, and then START begins a
                // fresh cycle.
                handler.sendEmptyMessageDelayed(MSG_STOP, DELAY_SHORT_MS);
                handler.sendEmptyMessageDelayed(MSG_START, DELAY_SHORT_MS);
                break;
            case MSG_STOP:
                stop();
                break;
            default:
        }
    }

    /**
     * Loads a new AnimatedVectorDrawable for each cycle, starts it, hides the extra header image
     * and schedules SHOW. Nothing happens below API 21 or when the drawable cannot be loaded.
     */
    @WithTryCatchRuntime
    private void start() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AnimatedVectorDrawable loadRingDrawable = (AnimatedVectorDrawable) ContextCompat.getDrawable(getContext(), R.drawable.change_color);
            if (loadRingDrawable == null) {
                return;
            }
            loadRingView.setImageDrawable(loadRingDrawable);
            loadRingView.setVisibility(VISIBLE);
            loadRingDrawable.start();
            additionalHeaderView.setVisibility(INVISIBLE);
            handler.sendEmptyMessageDelayed(MSG_SHOW, DELAY_LONG_MS);
        }
    }

    /**
     * Acts only when the ring drawable is Animatable. It removes a pending SHOW so a stopped cycle
     * does not reveal the extra image again.
     */
    @WithTryCatchRuntime
    private void stop() {
        Drawable drawable = loadRingView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
            additionalHeaderView.setVisibility(INVISIBLE);
            loadRingView.setVisibility(INVISIBLE);
            handler.removeMessages(MSG_SHOW);
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }

    /**
     * Drops leftover cycle messages before a new refresh begins.
     */
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        cancelMessages();
    }

    @Override
    @WithTryCatchRuntime
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            handler.sendEmptyMessage(MSG_START);
        } else {
            loadRingView.startAnimation(oldLoadAnimation);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cancelMessages();
            handler.sendEmptyMessage(MSG_STOP);
        } else {
            loadRingView.clearAnimation();
        }
    }

    private void cancelMessages() {
        handler.removeMessages(MSG_SHOW);
        handler.removeMessages(MSG_START);
        handler.removeMessages(MSG_STOP);
    }

    @WithTryCatchRuntime
    public void setLoadingViewBgColor(@ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (loadingOriginRingView != null && loadingOriginRingView.getDrawable() != null) {
                Drawable drawable = loadingOriginRingView.getDrawable().mutate();
                if (color == 0) {
                    tintDrawable(loadingOriginRingView, DrawableCompat.wrap(drawable), null);
                } else {
                    tintDrawable(loadingOriginRingView, DrawableCompat.wrap(drawable), ColorStateList.valueOf(color));
                }
            }
        } else {
            // pre 5.0 只对加载环进行染色
            if (loadRingView != null && loadRingView.getDrawable() != null) {
                Drawable drawable = loadRingView.getDrawable().mutate();
                if (color == 0) {
                    tintDrawable(loadRingView, DrawableCompat.wrap(drawable), null);
                } else {
                    tintDrawable(loadRingView, DrawableCompat.wrap(drawable), ColorStateList.valueOf(color));
                }
            }
        }
    }

    /**
     * 只用做tint
     */
    @WithTryCatchRuntime
    private void tintDrawable(@Nullable ImageView imageView, @Nullable Drawable drawable, @Nullable ColorStateList colorStateList) {
        if (imageView != null && drawable != null) {
            drawable = DrawableCompat.wrap(drawable);
            if (colorStateList != null) {
                DrawableCompat.setTintList(drawable, colorStateList);
            }
            imageView.setImageDrawable(drawable);
        }
    }
}

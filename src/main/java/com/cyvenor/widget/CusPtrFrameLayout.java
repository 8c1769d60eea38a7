/*
 * Pull-to-refresh container that installs a CusPtrHeader as both its header view and a UI handler
 * during construction. It also halves the parent's paging touch slop through reflection.
 * applyColors lets callers recolor the header's loading ring and background from color strings.
 * release detaches the header, after which applyColors has no effect.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

import app.util2.ColorParser;
import app.util2.ScreenUtil;
import app.lifecycle.Releasable;

import com.rallerel.base.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Field;

public class CusPtrFrameLayout extends PtrFrameLayout implements Releasable {
    @Nullable
    public CusPtrHeader header;

    public CusPtrFrameLayout(Context context) {
        this(context, null);
    }

    public CusPtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CusPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Reflection failures are printed and ignored, which leaves the parent's slop untouched.
     */
    private void initView(Context context) {
        try {
            // 通过反射将父类的 mPagingTouchSlop 设为系统 touch slop 的一半
            Field field = getClass().getSuperclass().getDeclaredField("mPagingTouchSlop");
            field.setAccessible(true);
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() / 2;
            field.set(this, slop);
        } catch (Exception e) {
            e.printStackTrace();
        }

        header = new CusPtrHeader(context);
        this.setHeaderView(header);
        LayoutParams lp = (LayoutParams) header.getLayoutParams();
        // The header's layout height is set to 2000 pixels.
        lp.height = 2000;
        // While refreshing, the content stays pulled down by 40dp so the header remains visible.
        this.setOffsetToKeepHeaderWhileLoading(ScreenUtil.dpToPx(context, 40));
        // 当前区域是可下拉区域 1/10 之后松开就可以触发刷新事件了
        this.setRatioOfHeaderHeightToRefresh(0.1f);
        addPtrUIHandler(header);
    }

    private void setLoadingViewBgColor(@ColorInt int color) {
        if (header != null) {
            header.setLoadingViewBgColor(color);
        }
    }

    @Override
    public void release() {
        // Unregisters the header from UI callbacks and drops the reference, so later color calls
        // skip it.
        removePtrUIHandler(header);
        header = null;
    }

    /**
     * An empty or unparseable loading color becomes 0, which the header treats as removing the
     * tint. An empty or unparseable pull background color falls back to color_v60_bg_primary.
     */
    public void applyColors(String pullToRefreshBgColor, String loadingViewBgColor) {
        if (!TextUtils.isEmpty(loadingViewBgColor)) {
            setLoadingViewBgColor(ColorParser.parseColorOrDefault(loadingViewBgColor, 0));
        } else {
            setLoadingViewBgColor(0);
        }

        if (header != null) {
            final int defBgColor = getResources().getColor(R.color.color_v60_bg_primary);
            int bgColor = TextUtils.isEmpty(pullToRefreshBgColor) ? defBgColor : ColorParser.parseColorOrDefault(pullToRefreshBgColor, defBgColor);
            header.setBackgroundColor(bgColor);
        }
    }
}

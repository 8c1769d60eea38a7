package com.ixneren.reader.danmaku;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixneren.reader.danmaku.model.roomModel.DanmakuEntity;

/** Shows danmaku (horn messages) running across the page from right to left. */
public class DanMuView extends FrameLayout {

    private static final long RUN_MILLIS = 8000;
    private boolean prepared;

    public DanMuView(Context context) {
        super(context);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void prepare() {
        prepared = true;
        setClipChildren(true);
    }

    public void show(DanmakuEntity entity) {
        if (!prepared || entity == null || entity.getContent() == null) {
            return;
        }
        TextView text = new TextView(getContext());
        text.setText(entity.getContent());
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0x66000000);
        text.setSingleLine(true);
        addView(text, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        float from = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        text.setTranslationX(from);
        text.animate().translationX(-from).setDuration(RUN_MILLIS).withEndAction(() -> removeView(text)).start();
    }

    public void release() {
        prepared = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.animate().cancel();
        }
        removeAllViews();
    }
}

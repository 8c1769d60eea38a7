package com.ixneren.reader.danmaku;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixneren.reader.danmaku.model.roomModel.DanmakuEntity;
import com.ixneren.reader.support.ClickDanmakuEevent;

import app.danmaku.model.DanMuModel;
import k.b.a.c_2;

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
        // a tap on the message opens what it names (ReaderMainActivity.onClickDanmakuItemEvent)
        text.setOnClickListener(v -> {
            DanMuModel model = new DanMuModel();
            model.type = String.valueOf(entity.getType());
            model.userId = entity.getUid();
            model.bookId = entity.getBookId();
            model.url = entity.getUrl();
            model.content = entity.getContent();
            c_2.e().c(new ClickDanmakuEevent(model));
        });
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

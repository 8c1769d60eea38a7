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
import org.greenrobot.eventbus.EventBus;

/** Shows danmaku (horn messages) running across the page from right to left, each on the first line no running message still covers at the right edge. */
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
            EventBus.getDefault().post(new ClickDanmakuEevent(model));
        });
        float from = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
        text.measure(MeasureSpec.makeMeasureSpec((int) from, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = freeLine(text.getMeasuredHeight(), height, from) * text.getMeasuredHeight();
        addView(text, params);
        text.setTranslationX(from);
        text.animate().translationX(-from).setDuration(RUN_MILLIS).withEndAction(() -> removeView(text)).start();
    }

    /** The first line, from the top, that no running message still covers at the right edge; the top line when every line is taken. */
    private int freeLine(int lineHeight, int height, float right) {
        for (int line = 0; line < height / lineHeight; line++) {
            boolean taken = false;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                taken |= ((LayoutParams) child.getLayoutParams()).topMargin == line * lineHeight && child.getX() + child.getMeasuredWidth() > right;
            }
            if (!taken) {
                return line;
            }
        }
        return 0;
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

package com.ixneren.reader.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;

import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.model.base.Comment;

import java.util.ArrayList;
import java.util.List;

/**
 * Notices that scroll up one line at a time; tapping the shown notice reports its index.
 */
public class VerticalNotice extends ViewFlipper {

    public VerticalNotice(Context context) {
        this(context, null);
    }

    public VerticalNotice(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    /** Forum notices, shown by title. */
    public void setNoticeData(List<Comment> notices, BaseRecyclerAdapter.OnItemClickListener listener) {
        List<String> texts = new ArrayList<>();
        for (Comment notice : notices) {
            texts.add(notice.title);
        }
        show(texts, listener);
    }

    /** Notices of the book store, shown by title. */
    public void setNotices(List<WellChosenData.Book> notices, BaseRecyclerAdapter.OnItemClickListener listener) {
        List<String> texts = new ArrayList<>();
        if (notices != null) {
            for (WellChosenData.Book notice : notices) {
                texts.add(notice.title);
            }
        }
        show(texts, listener);
    }

    private void show(List<String> texts, final BaseRecyclerAdapter.OnItemClickListener listener) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < texts.size(); i++) {
            final int index = i;
            TextView line = new TextView(getContext());
            line.setText(texts.get(i));
            line.setSingleLine();
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setTextColor(Color.DKGRAY);
            line.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(index);
                    }
                }
            });
            addView(line);
        }
        if (texts.size() > 1) {
            startFlipping();
        }
    }
}

/*
 * Inflates layout_write_chapter_comment into this FrameLayout and colors its tv_write_comment text
 * with a skin-aware color. Every constructor chains to the three-argument one, which inflates the
 * layout, so the text view is ready once construction ends. updateTextColor resolves the color
 * again so callers can pick up the current skin before measuring and drawing.
 */
package com.ixneren.reader.view.reader.internal.writechaptercomment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

public class WriteChapterCommentView extends FrameLayout {

    /**
     * Set during construction from the inflated layout; updateTextColor relies on the layout
     * containing this id.
     */
    public TextView tv_write_comment;

    public WriteChapterCommentView(@NonNull Context context) {
        this(context, null);
    }

    public WriteChapterCommentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public WriteChapterCommentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // With attachToRoot true, the inflated views become children of this FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_write_chapter_comment,this,true);
        tv_write_comment=(TextView)findViewById(R.id.tv_write_comment);
        tv_write_comment.setTextColor(resolveColor(R.color.reader_write_chapter_txt_color));

    }

    /**
     * A nonzero id from SkinCompatHelper.checkResourceId is resolved through
     * SkinCompatResources.getColor; zero falls back to the plain resource color.
     */
    private int resolveColor(int colorResId) {
        int attrResId = SkinCompatHelper.checkResourceId(colorResId);
        if (attrResId != 0) {
            return SkinCompatResources.getColor(getContext(),attrResId);
        } else {
            return getContext().getResources().getColor(colorResId);
        }
    }

    public void updateTextColor() {
        tv_write_comment.setTextColor(resolveColor(R.color.reader_write_chapter_txt_color));
    }
}

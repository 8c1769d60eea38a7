/*
 * Shows a text between two fixed letter views that share its colour and size, all inflated from
 * one layout. Colour, size and text come from styleable indexes 1, 2 and 0, defaulting to the
 * topic blue colour and 20 px. setText later changes only the middle text.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixneren.reader.R;

public class TopicTextView extends FrameLayout {
    public int textColor;
    public float textSize;
    public String text;

    public TextView contentView;
    public Context context;


    public TopicTextView(@NonNull Context context) {
        this(context, null);
    }

    public TopicTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopicTextView);
        textColor = typedArray.getColor(1, getResources().getColor(R.color.text_color_topic_blue));
        // The size is applied as raw pixels (COMPLEX_UNIT_PX), so the 20.0F default is 20 px, not
        // sp.
        textSize = typedArray.getDimension(2, 20.0F);
        text = typedArray.getString(0);
        typedArray.recycle();
        initViews();
    }

    /**
     * Reads the fields set by the constructor, so it must run after the TypedArray is read.
     */
    private void initViews(){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_topic_text, this, true);
        TextView firstView = view.findViewById(R.id.tv_first_letter);
        contentView = view.findViewById(R.id.tv_content);
        TextView lastView = view.findViewById(R.id.tv_second_letter);
        firstView.setTextColor(textColor);
        contentView.setTextColor(textColor);
        lastView.setTextColor(textColor);
        firstView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        contentView.setText(text);
        lastView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setText(String text) {
        contentView.setText(text);
    }
}

/*
 * Shows text in which each title wrapped in 《 and 》 becomes a tappable link that opens a search
 * for that title. setText splits the string into plain segments and bracketed segments and appends
 * them in order. Plain segments go through FaceSpanBuilder, and bracketed segments get a
 * TitleLinkSpan.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.core.base.util.face.FaceSpanBuilder;

import com.ixneren.reader.R;
import com.ixneren.reader.ui.activity.SearchActivity;

/**
 * 获取文本内容，添加颜色等
 */
public class BookContentTextView extends TextView {

    public BookContentTextView(Context context) {
        this(context, null);
    }

    public BookContentTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookContentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This overload takes a String, so calls with a String argument land here, while CharSequence
     * calls still use TextView's own setText. Existing text is cleared first. append makes the
     * buffer editable, so after the first call getEditableText returns a buffer that can be
     * cleared.
     */
    public void setText(String text) {
        if (length() > 0) {
            Editable editable = getEditableText();
            if(editable != null) {
                editable.clear();
            }
        }

        while (true) {
            // Each pass takes the first 《 and the first 》 after it. For example, "读《A》和《B》" yields
            // plain "读", link "《A》", plain "和", link "《B》", then an empty plain tail. A 《 with no
            // closing 》 ends the loop and stays in the plain text.
            int start = text.indexOf("《");
            int end = text.indexOf("》", start);

            if (start >= 0 && end >= 0) {
                String start_str = text.substring(0, start);
                appendPlainText(start_str);
                SpannableString spannableString = new SpannableString(text.substring(start, end + 1));
                spannableString.setSpan(new TitleLinkSpan(spannableString.toString()), 0, end - start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                append(spannableString);
                // Without a link movement method, the clickable spans would not receive taps.
                setMovementMethod(LinkMovementMethod.getInstance());

                text = text.substring(end + 1);
            } else {
                break;
            }
        }

        appendPlainText(text.substring(0));
    }

    /**
     * 添加普通文本，解析表情
     */
    private void appendPlainText(String text) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        spannableStringBuilder.replace(0, spannableStringBuilder.length(),
                FaceSpanBuilder.getInstance().build(getContext(), text));
        append(spannableStringBuilder);
    }

    public class TitleLinkSpan extends ClickableSpan {

        public String bookTitle;

        public TitleLinkSpan(String bookUrl) {
            bookTitle = bookUrl;
        }

        @Override
        public void onClick(View textView) {
            // The brackets are stripped, so only the title text is searched.
            SearchActivity.startActivity(getContext(), bookTitle.replaceAll("》", "").replaceAll("《", ""), "", 1);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            if (getContext() != null) {
                // Links are drawn in the main color, and underline is turned off below.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.main));
            } else {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.blue_button_bg_normal));
            }
            ds.setUnderlineText(false);
        }
    }
}

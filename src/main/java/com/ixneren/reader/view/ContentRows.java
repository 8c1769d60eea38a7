package com.ixneren.reader.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ViewClickHelper;
import io.reactivex.functions.Consumer;

/**
 * The rows of the content screens' list (ll_content_rows of activity_content_screen): a line of
 * text each, which a tap may open something from.
 */
public final class ContentRows {
    private ContentRows() {
    }

    /** Adds a row showing text; tap (null: none) runs when the row is tapped. */
    public static TextView add(LinearLayout rows, CharSequence text, Consumer<Object> tap) {
        TextView row = new TextView(rows.getContext());
        row.setPadding(0, 24, 0, 24);
        row.setText(text);
        if (tap != null) ViewClickHelper.setOnClick(row, tap);
        rows.addView(row);
        return row;
    }
}

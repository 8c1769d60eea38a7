package app.util;

import android.view.View;

import io.reactivex.functions.Consumer;

/** The click binding of {@link ViewClickHelper}, plus long clicks. */
public class ViewClickUtils extends ViewClickHelper {
    public static void setLongClick(View view, Consumer<Object> action) {
        view.setOnLongClickListener(v -> {
            try {
                action.accept(v);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return true;
        });
    }
}

package app.util2;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewUtils {
    public static void setBackground(View view, Drawable background) {
        if (view != null) {
            view.setBackground(background);
        }
    }
}

package app.core.base.util.face;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoticons in text: a face is written as its text, such as [微笑], and shown as its image.
 * load registers the faces that the app has images for (drawables named face_1, face_2 ...);
 * build turns every registered face text into its image.
 */
public class FaceSpanBuilder {
    private static final FaceSpanBuilder INSTANCE = new FaceSpanBuilder();
    private static final Pattern FACE = Pattern.compile("\\[[^\\[\\]]{1,8}\\]");

    /** Face text to drawable id. */
    private final Map<String, Integer> faces = new LinkedHashMap<>();

    public static FaceSpanBuilder getInstance() {
        return INSTANCE;
    }

    public synchronized void load(Context context) {
        faces.clear();
        for (int i = 1; ; i++) {
            int res = context.getResources().getIdentifier("face_" + i, "drawable", context.getPackageName());
            if (res == 0) {
                break;
            }
            int text = context.getResources().getIdentifier("face_" + i, "string", context.getPackageName());
            if (text != 0) {
                faces.put(context.getString(text), res);
            }
        }
    }

    public synchronized CharSequence build(Context context, CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (faces.isEmpty()) {
            return builder;
        }
        Matcher m = FACE.matcher(builder);
        while (m.find()) {
            Integer res = faces.get(m.group());
            if (res != null) {
                Drawable d = ContextCompat.getDrawable(context, res);
                int size = (int) (20 * context.getResources().getDisplayMetrics().density);
                d.setBounds(0, 0, size, size);
                builder.setSpan(new ImageSpan(d), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    public SpannableString buildFaceSpan(Context context, int faceRes, String faceText, TextView target) {
        SpannableString span = new SpannableString(faceText);
        Drawable d = ContextCompat.getDrawable(context, faceRes);
        int size = (int) (target == null ? 20 * context.getResources().getDisplayMetrics().density : target.getTextSize() * 1.2f);
        d.setBounds(0, 0, size, size);
        span.setSpan(new ImageSpan(d), 0, faceText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}

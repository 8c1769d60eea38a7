package reader.layout;

import android.graphics.Paint;

import com.app.books.sdk.reader.util.TextWrapper;

import java.util.List;

/** Breaks a text into lines of at most a width. */
public class LineBreaker {

    public static TextLine[] breakLines(int start, String text, int width, Paint paint) {
        if (text == null || start >= text.length()) {
            return new TextLine[0];
        }
        List<String> lines = TextWrapper.splitLines(paint, text.substring(start), width, true);
        TextLine[] result = new TextLine[lines.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = new TextLine(lines.get(i));
        }
        return result;
    }
}

package app.util2;

/** Numbers from text that may be empty or malformed. */
public class NumberParser {
    public static int parseInt(String text) {
        return parseIntOr(text, 0);
    }

    public static int parseIntOr(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}

package app.util2;

/** Regular expressions for splitting query values. */
public final class QueryPatterns {
    /** Splits a size such as "640x360" into its two numbers. */
    public static final String LETTER_X_PATTERN = "[xX]";

    private QueryPatterns() {
    }
}

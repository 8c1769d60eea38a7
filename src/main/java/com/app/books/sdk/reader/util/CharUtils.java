package com.app.books.sdk.reader.util;

/** Character and string tests used by the reader's text layout. */
public class CharUtils {

    private static final String PUNCTUATION = ",.?!;:，。？！；：、…‘’“”\"')）】》」』";

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Null, empty, or only whitespace (including the full-width space). */
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!Character.isWhitespace(c) && c != '\u3000' && c != '\u00a0') {
                return false;
            }
        }
        return true;
    }

    public static boolean isPunctuation(char c) {
        return PUNCTUATION.indexOf(c) >= 0;
    }

    /** A mark that may end a line (it is not moved to the start of the next one). */
    public static boolean isTrailingPunctuation(char c) {
        return isPunctuation(c);
    }
}

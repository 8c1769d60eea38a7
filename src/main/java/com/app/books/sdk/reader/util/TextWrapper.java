package com.app.books.sdk.reader.util;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/** Splits a chapter's text into paragraphs and paragraphs into lines that fit a width. */
public class TextWrapper {

    /** One piece per line of the text, trimmed of its indent; blank pieces are kept. */
    public static List<String> splitParagraphs(String text) {
        List<String> result = new ArrayList<>();
        if (text == null) {
            return result;
        }
        for (String line : text.replace("\r\n", "\n").replace('\r', '\n').split("\n", -1)) {
            result.add(trimIndent(line));
        }
        return result;
    }

    private static String trimIndent(String line) {
        int start = 0;
        int end = line.length();
        while (start < end && (Character.isWhitespace(line.charAt(start)) || line.charAt(start) == '\u3000')) {
            start++;
        }
        while (end > start && (Character.isWhitespace(line.charAt(end - 1)) || line.charAt(end - 1) == '\u3000')) {
            end--;
        }
        return line.substring(start, end);
    }

    /**
     * Wraps a paragraph into lines no wider than maxWidth. The first line begins with a
     * two-character indent (two full-width spaces, which TextItem places as the indent) unless
     * noIndent; a punctuation mark that would start a line stays at the end of the line before.
     * Never returns an empty line.
     */
    public static List<String> wrapLines(Paint paint, String text, float maxWidth, boolean noIndent) {
        List<String> lines = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return lines;
        }
        float indent = noIndent ? 0 : paint.measureText("啊") * 2;
        int start = 0;
        int length = text.length();
        while (start < length) {
            float room = maxWidth - (lines.isEmpty() ? indent : 0);
            int count = paint.breakText(text, start, length, true, Math.max(room, 1), null);
            if (count <= 0) {
                count = 1;
            }
            int end = start + count;
            if (end < length && CharUtils.isPunctuation(text.charAt(end))) {
                end++;
            }
            lines.add((lines.isEmpty() && !noIndent ? "\u3000\u3000" : "") + text.substring(start, end));
            start = end;
        }
        return lines;
    }

    /** Wraps a message (which may hold line breaks) into lines of at most maxWidth. */
    public static List<String> splitLines(Paint paint, String text, float maxWidth, boolean noIndent) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : splitParagraphs(text)) {
            if (!paragraph.isEmpty()) {
                lines.addAll(wrapLines(paint, paragraph, maxWidth, true));
            }
        }
        return lines;
    }
}

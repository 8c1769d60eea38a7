package com.ixneren.reader.common.typ;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Book-detail targets: "kpath://book/<bookId>", optionally followed by a query such as
 * "?source=Push".
 */
public class BookRouter {
    private static final Pattern BOOK_DETAIL = Pattern.compile("^kpath://book/(\\d+)/?(\\?.*)?$");

    public static boolean matchBookDetail(String target) {
        return target != null && BOOK_DETAIL.matcher(target).matches();
    }

    /** The book id of a book-detail target, or "" when the target is not one. */
    public static String getBookId(String target) {
        if (target == null) {
            return "";
        }
        Matcher m = BOOK_DETAIL.matcher(target);
        return m.matches() ? m.group(1) : "";
    }
}

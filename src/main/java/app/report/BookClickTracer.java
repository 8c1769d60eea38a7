/*
 * Reports a "click_book" event for each kind of book model the reader shows, by forwarding to
 * BookShowTracer. Each overload ignores null input. It then either builds a parameter map for
 * trackEvent or passes page, module, row, column and book id to trackBookView. Both of those drop
 * any event whose book id is "0".
 */
package app.report;

import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.model.base.Book;

import test.greenDAO.bean.BookShelf;

/**
 *   <p README> </p>
 *       图书点击事件
 */
public class BookClickTracer {

    public static final String TRACER_NAME = "ClickTracer::点击统计";

    public static void trackClick(WellChosenData.Book book) {
        if (book != null) {
            BookShowTracer.trackEvent("click_book", BookShowTracer.buildBookParams(book));
        }
    }

    public static void trackClick(FinishedBookResult.DataBean.BookInfo book) {
        if (book != null) {
            BookShowTracer.trackBookView("click_book", book.pageName, book.moduleName, book.rPosition, book.cPosition, book.bookId);
        }
    }

    public static void trackClick(WellChosenData.CurAuthor curAuthor) {
        if (curAuthor != null) {
            // An author entry has no book id; the empty string is not "0", so trackBookView still
            // sends the event with an empty bookid.
            BookShowTracer.trackBookView("click_book", curAuthor.pageName, curAuthor.moduleName, curAuthor.rPosition, curAuthor.cPosition, "");
        }
    }

    public static void trackClick(RankingList.Book book) {
        if (book != null) {
            // Ranking entries carry a single position, so it becomes the row and the column is
            // fixed at 0.
            BookShowTracer.trackBookView("click_book", book.pageName, book.moduleName, book.position, 0, String.valueOf(book.id));
        }
    }

    public static void trackClick(Book book) {
        if (book != null) {
            BookShowTracer.trackBookView("click_book", book.pageName, book.moduleName, book.position, 0, String.valueOf(book.bookId));
        }
    }

    public static void trackClick(BookDetailResult.DataBean.RecommendBookInfo.RecommendBean book) {
        if (book != null) {
            BookShowTracer.trackEvent("click_book", BookShowTracer.buildRecommendParams(book));
        }
    }

    public static void trackClick(UserBookshelf.DataBean.RecommendDaily book) {
        if (book != null) {
            BookShowTracer.trackEvent("click_book", BookShowTracer.buildDailyParams(book));
        }
    }

    public static void trackClick(BookShelf book) {
        if (book != null) {
            // Shelf rows carry no page or module name, so the page is the literal "书架" and the
            // module is empty; a shelf book whose id is 0 becomes "0" and is dropped.
            BookShowTracer.trackBookView("click_book", "书架", "", book.position, 0, String.valueOf(book.getBookid()));
        }
    }
}

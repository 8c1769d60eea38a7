/*
 * Turns book display and click events into JSON and hands them to StatisticsTracker under the
 * given event name. trackShow dispatches any supported model by runtime type. It either calls
 * trackBookView with page, module, row, column and book id, or builds a map with one of the
 * build*Params methods and passes it to trackEvent. Both senders skip events whose book id is "0"
 * and send only while isStatisticsEnabled allows it, which reads the shared
 * MainActivity.sCommonConfigData. The three builders share the same recommendation keys and differ
 * in fixed page and module texts and in positions.
 */
package app.report;

import app.util.StringUtils;

import com.ixneren.reader.common.typ.BookRouter;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.model.RankingList;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.ui.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import test.greenDAO.bean.BookShelf;

public class BookShowTracer {
    /**
     * Sends one event with five keys. The id check runs before the config check, so an id of "0"
     * is dropped even when statistics are on, while an empty id is still sent. A null pageName or
     * bookid leaves that key out, because JSONObject.put with a null value removes the mapping.
     */
    public static void trackBookView(String eventName, String pageName, String moduleName, int rowPos, int colPos, String bookid) {
        if ("0".equals(bookid)) {
            return;
        }
        if (isStatisticsEnabled()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("pageName", pageName);
                jsonObject.put("moduleName", moduleName);
                jsonObject.put("rowPos", rowPos);
                jsonObject.put("colPos", colPos);
                jsonObject.put("bookid", bookid);

                StatisticsTracker.getInstance().trackEventJson(eventName, jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void trackEvent(String eventName, Map<String, Object> params) {
        // The book id is read from the map's "bookid" entry; a missing or null entry counts as
        // "0", so the event is skipped. The builders store the id as text such as "123", so
        // toString returns the same text.
        String bookid = params.get("bookid") != null ? params.get("bookid").toString() : "0";
        if ("0".equals(bookid)) {
            return;
        }
        if (isStatisticsEnabled()) {
            try {
                JSONObject jsonObject = new JSONObject();
                Set<String> keys = params.keySet();
                // Every map entry is copied as it is; keys whose value is null end up absent from
                // the JSON.
                for (String key : keys) {
                    jsonObject.put(key, params.get(key));
                }
                StatisticsTracker.getInstance().trackEventJson(eventName, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isStatisticsEnabled() {
        // Sending defaults to on while no common config has been loaded. Once config exists, it is
        // on only if every level down to showStatistics is present and sendBookStatistics returns
        // true. For example, config present with data null gives false.
        return MainActivity.sCommonConfigData == null
                || (MainActivity.sCommonConfigData != null
                && MainActivity.sCommonConfigData.data != null
                && MainActivity.sCommonConfigData.data.showStatistics != null
                && MainActivity.sCommonConfigData.data.showStatistics.sendBookStatistics());
    }

    /**
     * Each branch mirrors the matching BookClickTracer overload, using "show_book" instead. An
     * object that matches more than one checked type takes the first matching branch, and an
     * object of any other type is ignored without error.
     */
    public static void trackShow(Object object) {
        if (object == null) {
            return;
        }
        if (object instanceof WellChosenData.Book) {
            WellChosenData.Book book = (WellChosenData.Book) object;
            trackEvent("show_book", buildBookParams(book));
        } else if (object instanceof BookShelf) {
            BookShelf book = (BookShelf) object;
            trackBookView("show_book", "书架", "", book.position, 0, String.valueOf(book.getBookid()));
        } else if (object instanceof RankingList.Book) {
            RankingList.Book book = (RankingList.Book) object;
            trackBookView("show_book", book.pageName, book.moduleName, book.position, 0, String.valueOf(book.id));
        } else if (object instanceof Book) {
            Book book = (Book) object;
            // Concatenation gives the same text as the String.valueOf used on the click path, e.g.
            // 42 becomes "42".
            trackBookView("show_book", book.pageName, book.moduleName, book.position, 0, book.bookId + "");
        } else if (object instanceof FinishedBookResult.DataBean.BookInfo) {
            FinishedBookResult.DataBean.BookInfo book = (FinishedBookResult.DataBean.BookInfo) object;
            trackBookView("show_book", book.pageName, book.moduleName, book.rPosition, book.cPosition, book.bookId);
        } else if (object instanceof BookDetailResult.DataBean.RecommendBookInfo.RecommendBean) {
            BookDetailResult.DataBean.RecommendBookInfo.RecommendBean book = (BookDetailResult.DataBean.RecommendBookInfo.RecommendBean) object;
            trackEvent("show_book", buildRecommendParams(book));
        } else if (object instanceof UserBookshelf.DataBean.RecommendDaily) {
            UserBookshelf.DataBean.RecommendDaily book = (UserBookshelf.DataBean.RecommendDaily) object;
            trackEvent("show_book", buildDailyParams(book));
        } else if (object instanceof WellChosenData.CurAuthor) {
            WellChosenData.CurAuthor book = (WellChosenData.CurAuthor) object;
            // An author entry has no book id; the empty string is not "0", so this event is still
            // sent with an empty bookid.
            trackBookView("show_book", book.pageName, book.moduleName, book.rPosition, book.cPosition, "");
        }
    }

    /**
     * Fills one map with two groups of keys: position keys (pageName, moduleName, rowPos, colPos,
     * bookid) and recommendation keys (item_id through strategy_id, then module_sort,
     * is_recommendation, item_name, category, page, module). rowPos and colPos are stored as
     * strings, while module_sort keeps the raw column value.
     */
    public static Map<String, Object> buildBookParams(WellChosenData.Book book) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageName", book.pageName);
        params.put("moduleName", book.moduleName);
        params.put("rowPos", "" + book.rPosition);
        params.put("colPos", "" + book.cPosition);
        params.put("bookid", book.bookId + "");
        // With no positive id, the id is taken from the target if that target routes to a book
        // detail page. For example, bookId 0 with a matching target replaces "0" with
        // BookRouter.getBookId(target), so trackEvent no longer drops the event.
        if (book.bookId <= 0 && !StringUtils.isEmpty(book.target) && BookRouter.matchBookDetail(book.target)) {
            params.put("bookid", BookRouter.getBookId(book.target));
        }
        if (book.item_id != null) {//书籍id
            params.put("item_id", book.item_id);
        }
        if (book.item_type != null) {//书籍类型
            params.put("item_type", book.item_type);
        }
        if (book.retrieve_id != null) {//召回来源id
            params.put("retrieve_id", book.retrieve_id);
        }
        if (book.score != null) {//推荐分数
            params.put("score", book.score);
        }
        // weight is compared with 0, not null, so a weight of 0 is kept and only a negative weight
        // is left out.
        if (book.weight >= 0) {
            params.put("weight", book.weight);
        }
        if (book.exp_id != null) {//算法实验组id
            params.put("exp_id", book.exp_id);
        }
        if (book.section_id != null) {//频道id
            params.put("section_id", book.section_id);
        }
        if (book.log_id != null) {
            params.put("log_id", book.log_id);
        }
        if (book.strategy_id != null) {
            params.put("strategy_id", book.strategy_id);
        }
        params.put("module_sort", book.cPosition);
        // Counts as a recommendation whenever the experiment id is present and not empty.
        params.put("is_recommendation", !StringUtils.isEmpty(book.exp_id));
        params.put("item_name", book.bookName);
        // Category falls back to the string "0" when bookClass is missing; otherwise the class id
        // is turned into text.
        params.put("category", book.bookClass == null ? "0" : String.valueOf(book.bookClass.id));
        params.put("page", book.pageName);
        params.put("module", book.moduleName);
        return params;
    }

    /**
     * Builds the same key set for a daily pick on the shelf, with fixed page texts and zero
     * positions. moduleName and module are separate keys and receive different literal texts here.
     */
    public static Map<String, Object> buildDailyParams(UserBookshelf.DataBean.RecommendDaily book) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageName", "书架");
        params.put("moduleName", "签到");
        params.put("rowPos", "0");
        params.put("colPos", "0");
        // Without an item_id no bookid key is written, so trackEvent treats the id as "0" and
        // drops the event.
        if (book.item_id != null) {
            params.put("bookid", book.item_id + "");
        }
        if (book.item_id != null) {//书籍id
            params.put("item_id", book.item_id);
        }
        if (book.item_type != null) {//书籍类型
            params.put("item_type", book.item_type);
        }
        if (book.retrieve_id != null) {//召回来源id
            params.put("retrieve_id", book.retrieve_id);
        }
        if (book.score != null) {//推荐分数
            params.put("score", book.score);
        }
        if (book.weight >= 0) {
            params.put("weight", book.weight);
        }
        if (book.exp_id != null) {//算法实验组id
            params.put("exp_id", book.exp_id);
        }
        if (book.section_id != null) {//频道id
            params.put("section_id", book.section_id);
        }
        if (book.log_id != null) {
            params.put("log_id", book.log_id);
        }
        if (book.strategy_id != null) {
            params.put("strategy_id", book.strategy_id);
        }
        params.put("module_sort", 0);
        params.put("is_recommendation", !StringUtils.isEmpty(book.exp_id));
        params.put("item_name", book.bookName);
        params.put("category", book.bookClass != null ? "" + book.bookClass.id : "0");
        params.put("page", "书架");
        params.put("module", "每日导读");
        return params;
    }

    /**
     * Builds the same key set for a recommended book from a book detail result, with fixed page
     * and module texts. The book's position serves as both rowPos and module_sort, and colPos is
     * always "0".
     */
    public static Map<String, Object> buildRecommendParams(BookDetailResult.DataBean.RecommendBookInfo.RecommendBean book) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageName", "书首页");
        params.put("moduleName", "同类精选");
        params.put("rowPos", book.position + "");
        params.put("colPos", "0");
        params.put("bookid", book.bookId + "");
        if (book.item_id != null) {//书籍id
            params.put("item_id", book.item_id);
        }
        if (book.item_type != null) {//书籍类型
            params.put("item_type", book.item_type);
        }
        if (book.retrieve_id != null) {//召回来源id
            params.put("retrieve_id", book.retrieve_id);
        }
        if (book.score != null) {//推荐分数
            params.put("score", book.score);
        }
        if (book.weight >= 0) {
            params.put("weight", book.weight);
        }
        if (book.exp_id != null) {//算法实验组id
            params.put("exp_id", book.exp_id);
        }
        if (book.section_id != null) {//频道id
            params.put("section_id", book.section_id);
        }
        if (book.log_id != null) {
            params.put("log_id", book.log_id);
        }
        if (book.strategy_id != null) {
            params.put("strategy_id", book.strategy_id);
        }
        params.put("module_sort", book.position);
        // The original item fields are added only when they are non-empty, whereas the other
        // optional fields are checked only for null.
        if (!StringUtils.isEmpty(book.original_item_id)) {
            params.put("original_item_id", book.original_item_id);
        }
        if (!StringUtils.isEmpty(book.original_item_type)) {
            params.put("original_item_type", book.original_item_type);
        }
        params.put("is_recommendation", !StringUtils.isEmpty(book.exp_id));
        params.put("item_name", book.bookName);
        params.put("category", book.bookClass != null ? "" + book.bookClass.id : "0");
        params.put("page", "书首页");
        params.put("module", "同类精选");
        return params;
    }
}

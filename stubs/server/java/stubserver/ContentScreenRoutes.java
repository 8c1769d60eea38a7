/*
 * Local replacement of the reader app's API server (stubs/server): the endpoints of the content
 * screens: one paragraph comment with its replies, the hot topics and hot forums (books' boards)
 * of a day, week or month, the member (VIP) bookstore's rows, the new-user seven-day sign-in with
 * its awards, answered from ReaderStore.
 * ReaderApiServer.registerRoutes hands its route adder in.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ReaderApiServer.ApiError;
import stubserver.ReaderStore.Book;
import stubserver.ReaderStore.User;

import static stubserver.ReaderApiServer.obj;
import static stubserver.ReaderApiServer.ok;

final class ContentScreenRoutes {
    /** the coins of each day of the new-user sign-in; the last day's award is highlighted */
    static final int[] NEW_USER_AWARDS = {10, 10, 20, 20, 30, 30, 50};
    static final long DAY = 24L * 60 * 60 * 1000;

    private ContentScreenRoutes() {
    }

    /** The window a hot list counts posts in: type 1 a day, 2 a week, 3 a month, else all time. */
    static long since(long type) {
        long days = type == 1 ? 1 : type == 2 ? 7 : type == 3 ? 30 : -1;
        return days < 0 ? 0 : System.currentTimeMillis() - days * DAY;
    }

    static void register(ReaderApiServer s, RewardRoutes.Adder route) {
        ReaderStore store = s.store;

        // a paragraph comment (commentId; a reply's id gives the comment it replies to) with its replies
        route.add("GET", "/paragraph/comment/reply", r -> {
            ReaderStore.Comment c = store.comment(r.getLong("commentId", -1));
            if (c != null && c.parentId != 0) c = store.comment(c.parentId);
            if (c != null) return ok(obj("threadInfo", s.commentJson(c)));
            throw new ApiError(ReaderApiServer.CODE_NOT_FOUND, "评论不存在");
        });
        // topics by their posts in the window (type), most first, itemCount of them
        route.add("GET", "/hot/topic", r -> {
            long from = since(r.getLong("type", 0));
            Map<ReaderStore.Topic, Integer> count = new HashMap<>();
            for (ReaderStore.Topic t : store.topics) {
                for (ReaderStore.Post p : store.posts) if (t.name.equals(p.topic) && p.createTime >= from) count.merge(t, 1, Integer::sum);
            }
            List<ReaderStore.Topic> hot = new ArrayList<>(count.keySet());
            hot.sort((a, b) -> count.get(b) - count.get(a));
            List<Object> list = new ArrayList<>();
            for (ReaderStore.Topic t : hot.subList(0, (int) Math.min(hot.size(), r.getLong("itemCount", 20)))) {
                list.add(s.topicJson(t, r.user));
            }
            return ok(list);
        });
        // books' boards by their posts in the window (type), most first, itemCount of them
        route.add("GET", "/forum/hot", r -> {
            long from = since(r.getLong("type", 0));
            Map<Long, Integer> count = new HashMap<>();
            for (ReaderStore.Post p : store.posts) if (p.bookId > 0 && p.createTime >= from) count.merge(p.bookId, 1, Integer::sum);
            List<Long> hot = new ArrayList<>(count.keySet());
            hot.sort((a, b) -> count.get(b) - count.get(a));
            List<Object> list = new ArrayList<>();
            for (Long bookId : hot.subList(0, (int) Math.min(hot.size(), r.getLong("itemCount", 20)))) {
                list.add(obj("bookId", bookId, "title", store.books.get(bookId).name, "threadCount", count.get(bookId)));
            }
            return ok(list);
        });
        // the member bookstore: VIP books serialising (type 2) and finished (type 3), most read first;
        // a row's key and value name it for the screen's "more"
        route.add("GET", "/monthpayment/book/store", r -> {
            List<Object> rows = new ArrayList<>();
            for (int status : new int[]{1, 3}) {
                List<Book> books = new ArrayList<>();
                for (Book b : s.ranked()) if (b.vip == 1 && (status == 3) == (b.status == 3)) books.add(b);
                if (books.isEmpty()) continue;
                rows.add(obj("type", status == 3 ? 3 : 2, "name", status == 3 ? "热门完结" : "热门连载", "key", "bookStatus",
                        "value", String.valueOf(status), "list", s.booksJson(books)));
            }
            return ok(rows);
        });
        // the new-user sign-in: seven days, each signed on its own day with its award taken
        route.add("GET", "/new/user/sign/info", r -> {
            User u = r.needUser();
            return ok(obj("is_sign", u.newUserSignDays.contains(ReaderStore.today()) ? 1 : 0, "sign_num", u.newUserSignDays.size()));
        });
        route.add("GET", "/new/user/sign", r -> {
            User u = r.needUser();
            int signed = u.newUserSignDays.size();
            boolean today = u.newUserSignDays.contains(ReaderStore.today());
            List<Object> awards = new ArrayList<>();
            for (int day = 1; day <= NEW_USER_AWARDS.length; day++) {
                // 2 taken, 1 to take today, 0 still to come
                int status = day <= signed ? 2 : day == signed + 1 && !today ? 1 : 0;
                awards.add(obj("title", "第" + day + "天", "intro", NEW_USER_AWARDS[day - 1] + "书币",
                        "is_highlight", day == NEW_USER_AWARDS.length ? 1 : 0, "status", status));
            }
            return ok(obj("award_str", awards));
        });
        // taking a day's award (type: the day) signs the user in for today
        route.add("GET", "/new/user/sign/award/data", r -> {
            User u = r.needUser();
            int day = (int) r.getLong("type", -1);
            if (u.newUserSignDays.contains(ReaderStore.today())) throw new ApiError(ReaderApiServer.CODE_BAD_REQUEST, "今日已签到");
            if (day != u.newUserSignDays.size() + 1 || day > NEW_USER_AWARDS.length) {
                throw new ApiError(ReaderApiServer.CODE_BAD_REQUEST, "还不能领取");
            }
            synchronized (store) {
                u.newUserSignDays.add(ReaderStore.today());
                u.balance += NEW_USER_AWARDS[day - 1];
                store.record(u, "0", 0, "新人签到第" + day + "天", NEW_USER_AWARDS[day - 1]);
            }
            return ok(null);
        });
    }
}

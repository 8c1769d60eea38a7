/*
 * Local replacement of the reader app's API server (stubs/server): the endpoints of the account
 * screens (the dates signed in on, the nickname, the coupons, the books paid for), answered from
 * ReaderStore. ReaderApiServer.registerRoutes hands its route adder in.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.ReaderApiServer.ApiError;
import stubserver.ReaderStore.Book;
import stubserver.ReaderStore.User;

import static stubserver.ReaderApiServer.obj;
import static stubserver.ReaderApiServer.ok;

final class AccountScreenRoutes {
    private AccountScreenRoutes() {
    }

    static void register(ReaderApiServer s, RewardRoutes.Adder route) {
        ReaderStore store = s.store;

        // the dates the user signed in on, newest first
        route.add("GET", "/sign/data", r -> {
            User u = r.needUser();
            List<String> days = new ArrayList<>(u.signDays);
            java.util.Collections.reverse(days);
            return ok(obj("signDays", days, "day", days.size(), "isSign", u.signDays.contains(ReaderStore.today()) ? 1 : 0));
        });

        // the nickname; an empty one is refused
        route.add("POST", "/set/user/info", r -> {
            User u = r.needUser();
            String nickname = r.get("nickname") == null ? "" : r.get("nickname").trim();
            if (nickname.isEmpty()) throw new ApiError(ReaderApiServer.CODE_BAD_REQUEST, "昵称不能为空");
            u.nickname = nickname;
            return ok(obj("uid", "" + u.id, "nickname", u.nickname, "url", "", "img_id", 0, "info", "", "gender", "", "channel", ""));
        });

        // the coupons (代金券) the user holds, as one coupon valid to the end of this month; one page
        route.add("GET", "/my/coupon/list", r -> {
            User u = r.needUser();
            List<Object> data = new ArrayList<>();
            if (u.coupons > 0 && r.getLong("page", 1) <= 1) {
                Calendar end = Calendar.getInstance();
                end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
                end.set(Calendar.HOUR_OF_DAY, 23);
                end.set(Calendar.MINUTE, 59);
                end.set(Calendar.SECOND, 59);
                data.add(obj("surBalance", u.coupons, "validEndTime", end.getTimeInMillis()));
            }
            return ok(data);
        });

        // the books the user paid for: bought whole (data), with chapters bought (subscribeBooks),
        // each with the coins paid and newest first; and up to four popular books not bought yet
        route.add("GET", "/purchased/books/data", r -> {
            User u = r.needUser();
            Map<Long, Map<String, Object>> whole = new LinkedHashMap<>();
            Map<Long, Map<String, Object>> chapters = new LinkedHashMap<>();
            for (int i = u.records.size() - 1; i >= 0; i--) {
                ReaderStore.Record rec = u.records.get(i);
                Map<Long, Map<String, Object>> into = "4".equals(rec.type) ? whole : "1".equals(rec.type) ? chapters : null;
                Book b = store.books.get(rec.bookId);
                if (into == null || b == null) continue;
                Map<String, Object> m = into.computeIfAbsent(b.id, id -> purchased(s, b, u, rec.time));
                m.put("kb", (Integer) m.get("kb") + rec.kb);
            }
            List<Object> recommend = new ArrayList<>();
            for (Book b : s.ranked()) {
                if (recommend.size() == 4) break;
                if (whole.containsKey(b.id) || chapters.containsKey(b.id)) continue;
                Map<String, Object> offer = s.oneBookJson(b, u);
                Map<String, Object> m = purchased(s, b, u, 0);
                m.put("price", offer.get("price"));
                m.put("originalPrice", offer.get("originalPrice"));
                recommend.add(m);
            }
            Map<String, Object> m = ok(new ArrayList<>(whole.values()));
            m.put("subscribeBooks", new ArrayList<>(chapters.values()));
            m.put("recommend", recommend);
            return m;
        });
    }

    private static Map<String, Object> purchased(ReaderApiServer s, Book b, User u, long time) {
        return obj("bookId", b.id, "bookName", b.name, "authorPenName", b.author, "authorId", b.authorId,
                "coverImg", "", "kb", 0, "price", 0, "originalPrice", 0, "userId", u.id, "createTimeStamp", time);
    }
}

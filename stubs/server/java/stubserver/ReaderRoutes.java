/*
 * Local replacement of the reader app's API server (stubs/server): the reader page's danmaku, the
 * horns that users have sent (RewardsData.horns, which RewardRoutes' /use/free/horn adds to), newest
 * first, for the reader and the bookstore to run across the screen. ReaderApiServer.registerRoutes
 * hands its route adder in.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static stubserver.ReaderApiServer.obj;
import static stubserver.ReaderApiServer.ok;

final class ReaderRoutes {
    /** at most this many horns go out in one answer */
    static final int HORNS = 20;

    private ReaderRoutes() {
    }

    static void register(ReaderApiServer s, RewardRoutes.Adder route) {
        RewardsData d = s.store.rewards;
        // the danmaku: the newest horns; doc_id names the newest, so the reader shows a batch once
        route.add("GET", "/server/danmaku/reslut", r -> {
            synchronized (d) {
                Map<String, Object> answer = ok(horns(s, d));
                answer.put("doc_id", d.horns.isEmpty() ? "" : "" + d.horns.get(0).id);
                return answer;
            }
        });
        route.add("GET", "/book/store/horn", r -> ok(horns(s, d)));
    }

    private static List<Object> horns(ReaderApiServer s, RewardsData d) {
        List<Object> items = new ArrayList<>();
        synchronized (d) {
            for (RewardsData.Horn h : d.horns) {
                if (items.size() == HORNS) break;
                ReaderStore.Book b = s.store.books.get(Long.parseLong(h.bookId));
                items.add(obj("uid", "" + h.userId, "horn_target", h.target, "book_id", h.bookId, "author_id", b == null ? "" : "" + b.authorId,
                        "horn_content", h.content, "published_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(h.time)),
                        "style_id", h.styleId == null ? "1" : h.styleId, "url", "", "style", ""));
            }
        }
        return items;
    }
}

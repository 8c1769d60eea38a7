/*
 * Local replacement of the reader app's API server (stubs/server): the endpoints of rewarding
 * authors (gift and dream prices, gifts and dream contributions paid with coins, the latest
 * rewards, the gift log and the fans ranking of a book, large-gift notices, recommendation
 * tickets), horn broadcasts and the user's kits, the new-user free books and recommendations,
 * and the task centre, answered from RewardsData and ReaderStore. ReaderApiServer.registerRoutes
 * hands its route adder in.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.ReaderApiServer.ApiError;
import stubserver.ReaderApiServer.Req;
import stubserver.ReaderApiServer.Route;
import stubserver.ReaderStore.Book;
import stubserver.ReaderStore.User;
import stubserver.RewardsData.Gift;
import stubserver.RewardsData.GiftRecord;
import stubserver.RewardsData.TicketRecord;

import static stubserver.ReaderApiServer.obj;
import static stubserver.ReaderApiServer.ok;

final class RewardRoutes {
    /** the product type of gifts in price ladders and orders */
    static final int GIFT = 36;
    /** the product type of dream contributions (助力圆梦) */
    static final int DREAM = 41;
    static final int GIFT_LOG_PAGE = 10;
    /** gifts of this many coins or more are announced to all readers */
    static final int LARGE_GIFT = 10000;

    interface Adder {
        void add(String method, String path, Route route);
    }

    private RewardRoutes() {
    }

    static void register(ReaderApiServer s, Adder route) {
        RewardsData d = s.store.rewards;

        // gifts: the catalogue as a price ladder, one product per gift
        route.add("GET", "/price/ladder/" + GIFT, r -> {
            List<Object> ladder = new ArrayList<>();
            for (Gift g : d.gifts) {
                ladder.add(obj("productTypeId", GIFT, "productId", g.id, "price", g.price, "originalPrice", g.price,
                        "amount", 1, "name", g.name, "desc", "", "httpImgUrl", "", "property", obj("isInspire", "0")));
            }
            return ok(ladder);
        });
        // the dream tiers as a price ladder
        route.add("GET", "/price/ladder/" + DREAM, r -> {
            List<Object> ladder = new ArrayList<>();
            for (int i = 0; i < RewardsData.DREAM_TIERS.length; i++) {
                int coins = RewardsData.DREAM_TIERS[i];
                ladder.add(obj("productTypeId", DREAM, "productId", i + 1, "price", coins, "originalPrice", coins,
                        "amount", coins, "name", coins + "梦想值", "desc", "", "httpImgUrl", "", "property", obj("isInspire", "0")));
            }
            return ok(ladder);
        });
        // no reward videos here (the ad stand-in shows none)
        route.add("GET", "/user/gift/can/look/vedio/ad/count",
                r -> ok(obj("inspirable", 0, "userSurCount", 0, "userDayLimit", 0)));
        route.add("GET", "/last/reward/list", r -> {
            Book b = s.book(r, "bookId");
            List<Object> gifts = new ArrayList<>();
            for (GiftRecord g : d.giftLog) {
                if (g.bookId != b.id) continue;
                User u = s.store.users.get(g.userId);
                gifts.add(obj("userId", g.userId, "consumeKb", g.gift.price * g.amount, "nickName", u.nickname,
                        "productName", g.gift.name, "productImg", "", "avatarUrl", "", "productAmount", g.amount));
            }
            List<Object> tickets = new ArrayList<>();
            for (TicketRecord t : d.ticketLog) {
                if (t.bookId != b.id) continue;
                tickets.add(obj("userId", t.userId, "nickname", s.store.users.get(t.userId).nickname,
                        "count", t.count, "avatarUrl", ""));
            }
            List<Object> dreams = new ArrayList<>();
            java.util.Set<Long> helpers = new java.util.HashSet<>();
            for (RewardsData.DreamRecord h : d.dreamLog) {
                if (h.bookId != b.id) continue;
                helpers.add(h.userId);
                dreams.add(obj("userId", h.userId, "nickname", s.store.users.get(h.userId).nickname,
                        "consumeTotalKb", h.coins, "avatarUrl", ""));
            }
            Map<String, Object> dreamInfo = obj("dreamPointLog", dreams, "dreamPointInfo", obj(
                    "dreamTips", "助力作者圆梦，每1书币计1梦想值", "remainPoints", d.dreamRemaining(b.id),
                    "contributors", helpers.size(), "detailUrl", "", "help", obj("title", "什么是助力圆梦", "target", "")));
            int received = d.ticketsOf(b.id);
            int mine = r.user == null ? 0 : d.tickets(r.user);
            return ok(obj("giftTips", "送礼物为作者加油", "giftLog", gifts, "recommendLog", tickets,
                    "recommendCount", received, "recommendRank", received > 0 ? "" + ticketRank(s, b.id) : null,
                    "recommendTicketCount", mine,
                    "recommendTicketTips", mine > 0 ? null : "阅读付费章节可获得推荐票", "dreamInfo", dreamInfo));
        });
        // a book's gift log, page by page: the first page opens with the book's row and the
        // top-three row (the biggest givers), then the gifts, newest first
        route.add("GET", "/gift/log", r -> {
            Book b = s.book(r, "bookId");
            long page = Math.max(1, r.getLong("page", 1));
            List<GiftRecord> all = new ArrayList<>();
            for (GiftRecord g : d.giftLog) if (g.bookId == b.id) all.add(g);
            List<Object> data = new ArrayList<>();
            if (page == 1) {
                data.add(obj("bookName", b.name, "coverImg", s.cover(b), "authorPenName", b.author, "authorId", b.authorId,
                        "giftTotalCount", all.size()));
                data.add(obj("topThree", topThree(s, all), "hasMoreData", !all.isEmpty()));
            }
            int from = (int) (page - 1) * GIFT_LOG_PAGE;
            for (int i = from; i < Math.min(all.size(), from + GIFT_LOG_PAGE); i++) {
                GiftRecord g = all.get(i);
                User u = s.store.users.get(g.userId);
                data.add(obj("productAmount", g.amount, "consumeKb", g.gift.price * g.amount, "productName", g.gift.name,
                        "productComment", "", "avatarUrl", "", "createTimeStamp", g.time, "nickName", u.nickname,
                        "fansLevel", 0, "userId", g.userId));
            }
            return ok(data);
        });

        // a book's fans ranking: the givers by the coins of their gifts (one point a coin), the
        // level rising every 1000 points
        route.add("GET", "/fans/honor", r -> {
            r.needUser();
            Book b = s.book(r, "user_id");
            Map<Long, Integer> points = new LinkedHashMap<>();
            for (GiftRecord g : d.giftLog) if (g.bookId == b.id) points.merge(g.userId, g.gift.price * g.amount, Integer::sum);
            List<Map.Entry<Long, Integer>> order = new ArrayList<>(points.entrySet());
            order.sort((x, y) -> Integer.compare(y.getValue(), x.getValue()));
            List<Object> fans = new ArrayList<>();
            for (int i = 0; i < order.size(); i++) {
                User u = s.store.users.get(order.get(i).getKey());
                int level = Math.min(19, order.get(i).getValue() / 1000);
                fans.add(obj("rankNum", i + 1, "userName", u.nickname, "score", order.get(i).getValue(),
                        "level", obj("id", level, "name", "Lv" + level), "headImgUrl", "", "userId", u.id));
            }
            return ok(fans);
        });

        // large gifts (LARGE_GIFT coins or more) given in the asked time window (after its start,
        // up to its end: the next window starts where this one ends), as notices the screens show
        // to every reader
        route.add("GET", "/large/amount/reward", r -> {
            long from = r.getLong("startTimeStamp", 0);
            long to = r.getLong("endTimeStamp", Long.MAX_VALUE);
            List<Object> notices = new ArrayList<>();
            for (GiftRecord g : d.giftLog) {
                int coins = g.gift.price * g.amount;
                if (coins < LARGE_GIFT || g.time <= from || g.time > to) continue;
                User u = s.store.users.get(g.userId);
                Book b = s.store.books.get(g.bookId);
                notices.add(obj("msgType", 1, "target", s.target(b), "properties", obj("nickName", u.nickname, "bookId", b.id,
                        "display", obj("displayLoc", 1, "userTitle", u.nickname, "contentDesc", "为《" + b.name + "》送出了" + g.gift.name,
                                "lightKeys", java.util.Arrays.asList(u.nickname, g.gift.name), "displaySeconds", 5))));
            }
            return ok(notices);
        });

        // recommendation tickets
        route.add("GET", "/user/recommend/ticks/count", r -> ok(obj("count", d.tickets(r.needUser()))));
        route.add("POST", "/use/recommend/ticks", r -> {
            User u = r.needUser();
            Book b = s.book(r, "bookId");
            int count = (int) r.getLong("count", 0);
            if (count <= 0) throw new ApiError(ReaderApiServer.CODE_BAD_REQUEST, "请选择推荐票数量");
            if (!d.useTickets(u, b.id, count)) throw new ApiError(ReaderApiServer.CODE_BAD_REQUEST, "推荐票不足");
            return ok(null);
        });
    }

    static void registerPerks(ReaderApiServer s, Adder route) {
        RewardsData d = s.store.rewards;
        // the new user's free books: each offered book, whether this user took it, and how many
        // may still be taken
        route.add("GET", "/free/books", r -> {
            User u = r.needUser();
            List<Object> books = new ArrayList<>();
            for (long id : d.freeBooks) {
                Book b = s.store.books.get(id);
                Map<String, Object> m = obj("id", b.id, "bookName", b.name, "coverImg", s.cover(b), "introduction", b.intro,
                        "authorId", b.authorId, "type", 0, "freeBuyed", d.taken(u).contains(b.id), "isEnable", true);
                ReaderStore.Category c = s.store.category(b.categoryId);
                m.put("categoryName", c == null ? "" : c.name);
                books.add(m);
            }
            int left = d.freeBooksLeft(u);
            return ok(obj("books", books, "freeBuyInfo", obj("canBuyCount", left, "canFreeBuy", left > 0)));
        });
        // takes the chosen free books (comma-separated ids): each goes onto the shelf
        route.add("POST", "/buy/free/books", r -> {
            User u = r.needUser();
            List<Long> ids = new ArrayList<>();
            for (String part : String.valueOf(r.get("bookIds")).split(",")) {
                try {
                    long id = Long.parseLong(part.trim());
                    if (!d.freeBooks.contains(id)) throw new ApiError(ReaderApiServer.CODE_BAD_REQUEST, "该书不可免费领取");
                    if (!d.taken(u).contains(id) && !ids.contains(id)) ids.add(id);
                } catch (NumberFormatException e) {
                    throw new ApiError(ReaderApiServer.CODE_BAD_REQUEST, "缺少书籍");
                }
            }
            if (ids.isEmpty()) throw new ApiError(ReaderApiServer.CODE_BAD_REQUEST, "缺少书籍");
            if (ids.size() > d.freeBooksLeft(u)) throw new ApiError(ReaderApiServer.CODE_BAD_REQUEST, "超过可领取数量");
            for (long id : ids) {
                d.taken(u).add(id);
                s.store.addToShelf(u, id);
            }
            return ok(null);
        });
        // books for a new reader, three a page by popularity, the pages going round
        route.add("GET", "/recommend/books", r -> {
            List<Book> ranked = s.ranked();
            int pages = (ranked.size() + 2) / 3;
            int page = (int) ((Math.max(1, r.getLong("page", 1)) - 1) % pages);
            List<Object> books = new ArrayList<>();
            for (int i = page * 3; i < Math.min(ranked.size(), page * 3 + 3); i++) {
                Book b = ranked.get(i);
                int readers = 0;
                for (User u : s.store.users.values()) if (s.store.shelfEntry(u, b.id) != null) readers++;
                books.add(obj("bookId", "" + b.id, "bookName", b.name, "cover", s.cover(b), "total_click", readers));
            }
            return ok(books);
        });
        // the first three free books go onto a new user's shelf
        route.add("POST", "/add/three/book/to/shelf", r -> {
            User u = r.needUser();
            int added = 0;
            for (long id : d.freeBooks) {
                if (added < 3 && s.store.addToShelf(u, id)) added++;
            }
            return ok(obj("count", added));
        });
    }

    static void registerHorns(ReaderApiServer s, Adder route) {
        RewardsData d = s.store.rewards;
        // what a horn may look like: its price, the styles, the ready texts and the rules
        route.add("GET", "/horn/config", r -> {
            r.needUser();
            List<Object> styles = new ArrayList<>();
            String[][] all = {{"1", "默认", "0"}, {"2", "金色", "50"}};
            for (String[] st : all) {
                styles.add(obj("id", st[0], "name", st[1], "img", "", "price", Integer.parseInt(st[2]), "isChecked", false));
            }
            List<Object> texts = new ArrayList<>();
            String[] ready = {"好书推荐，快来一起读！", "这本书太好看了，推荐给大家！"};
            for (int i = 0; i < ready.length; i++) texts.add(obj("id", i + 1, "content", ready[i]));
            return ok(obj("price", obj("type", 1, "title", "价格", "lists", java.util.Collections.singletonList(obj("id", 1, "price", 100))),
                    "style", obj("type", 2, "title", "样式", "lists", styles),
                    "content", obj("type", 3, "title", "内容", "lists", texts),
                    "explain", obj("type", 4, "title", "说明", "lists",
                            java.util.Collections.singletonList(obj("id", 1, "content", "喇叭将在书城和阅读页滚动展示")))));
        });
        // the user's free horns, one kit each
        route.add("GET", "/my/kits", r -> {
            User u = r.needUser();
            List<Object> kits = new ArrayList<>();
            // a free horn keeps for a week
            String week = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 7L * 24 * 3600 * 1000));
            for (int i = 0; i < d.freeHorns(u); i++) {
                kits.add(obj("uid", u.id, "create_at", "", "expire_at", week, "horn_type", "1", "horn_user_id", i + 1,
                        "weal_id", "", "style_id", "1"));
            }
            return ok(kits);
        });
        // the horns the user has sent
        route.add("GET", "/my/kits/history", r -> {
            User u = r.needUser();
            List<Object> used = new ArrayList<>();
            for (RewardsData.Horn h : d.horns) {
                if (h.userId == u.id) {
                    used.add(obj("content", h.content, "time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(h.time)), "obtain_platform", "免费喇叭",
                            "horn_user_id", h.id, "horn_type", 1));
                }
            }
            return ok(used);
        });
        // matches a horn to the most popular book of the channel the theme names (1 male, 2 female)
        route.add("GET", "/horn/search", r -> {
            long channel = r.getLong("theme", 1);
            for (Book b : s.ranked()) {
                ReaderStore.Category c = s.store.category(b.categoryId);
                if (c != null && c.parentId == channel) {
                    return ok(obj("book_id", "" + b.id, "book_name", b.name, "author_id", "" + b.authorId,
                            "author_name", b.author, "horn_target", s.target(b)));
                }
            }
            throw new ApiError(ReaderApiServer.CODE_NOT_FOUND, "没有可推荐的书籍");
        });
        // sends a horn with one of the user's free horns
        route.add("POST", "/use/free/horn", r -> {
            User u = r.needUser();
            String content = r.get("content");
            if (content == null || content.trim().isEmpty()) throw new ApiError(ReaderApiServer.CODE_BAD_REQUEST, "喇叭内容不能为空");
            Book b = s.book(r, "book_id");
            RewardsData.Horn h = d.sendFreeHorn(u, s.store.newId(), content.trim(), r.get("style_id"), "" + b.id, b.name, s.target(b));
            if (h == null) throw new ApiError(ReaderApiServer.CODE_BAD_REQUEST, "没有可用的免费喇叭");
            return ok(null);
        });
    }

    /** A task of the task centre: its key, title, coins and whether the user has done it. */
    private static final class Task {
        final String key;
        final String title;
        final int coins;
        final boolean done;

        Task(String key, String title, int coins, boolean done) {
            this.key = key;
            this.title = title;
            this.coins = coins;
            this.done = done;
        }
    }

    /** The tasks of a type ("day" or "grow") and whether the user has done each. */
    private static List<Task> tasks(ReaderApiServer s, User u, String type) {
        List<Task> tasks = new ArrayList<>();
        if ("grow".equals(type)) {
            tasks.add(new Task("shelf", "书架收藏5本书", 50, u.shelf.size() >= 5));
            boolean gave = false;
            for (GiftRecord g : s.store.rewards.giftLog) gave |= g.userId == u.id;
            tasks.add(new Task("reward", "为作品送出礼物", 20, gave));
        } else {
            tasks.add(new Task("open", "打开APP", 10, true));
            tasks.add(new Task("sign", "每日签到", 10, u.signDays.contains(ReaderStore.today())));
            boolean commented = false;
            long dayStart = System.currentTimeMillis() - 24L * 3600 * 1000;
            for (ReaderStore.Comment c : s.store.comments) commented |= c.userId == u.id && c.createTime > dayStart;
            for (ReaderStore.Post p : s.store.posts) commented |= p.userId == u.id && p.bookId > 0 && p.createTime > dayStart;
            tasks.add(new Task("comment", "发表书评", 10, commented));
            tasks.add(new Task("video", "看视频领书币", VIDEO_COINS, false));
        }
        return tasks;
    }

    /** a reward video pays its coins up to VIDEOS_A_DAY times a day */
    static final int VIDEOS_A_DAY = 3;
    static final int VIDEO_COINS = 10;

    private static int videosToday(RewardsData d, User u) {
        int n = 0;
        for (String k : d.taskAwards(u)) if (k.startsWith(awardKey("day", "video"))) n++;
        return n;
    }

    /** The key of a task award: daily ones once a day, the others once. */
    private static String awardKey(String type, String key) {
        return "grow".equals(type) ? "grow:" + key : "day:" + ReaderStore.today() + ":" + key;
    }

    static void registerTasks(ReaderApiServer s, Adder route) {
        RewardsData d = s.store.rewards;
        // the task list of a type: state 0 to do, 1 done and its coins to take, 2 taken
        route.add("GET", "/task/data", r -> {
            User u = r.needUser();
            String type = r.get("type");
            List<Object> list = new ArrayList<>();
            for (Task t : tasks(s, u, type)) {
                String state = d.taskAwards(u).contains(awardKey(type, t.key)) ? "2" : t.done ? "1" : "0";
                // the video task stays to do (it plays a video) until today's videos are used up
                if (t.key.equals("video")) state = videosToday(d, u) >= VIDEOS_A_DAY ? "2" : "0";
                list.add(obj("key", t.key, "title", t.title, "text", "+" + t.coins + "书币", "state", state, "url", ""));
            }
            return ok(list);
        });
        // takes a done task's coins, once; a watched reward video pays each time, up to the day's
        // count, and tells how many are left
        route.add("GET", "/task/award", r -> {
            User u = r.needUser();
            String type = r.get("type");
            if ("video".equals(r.get("taskId"))) {
                synchronized (d) {
                    int watched = videosToday(d, u);
                    if (watched >= VIDEOS_A_DAY) throw new ApiError(ReaderApiServer.CODE_BAD_REQUEST, "今日次数已用完");
                    d.taskAwards(u).add(awardKey("day", "video") + ":" + (watched + 1));
                    u.balance += VIDEO_COINS;
                    s.store.record(u, "0", 0, "看视频领书币", VIDEO_COINS);
                    int left = VIDEOS_A_DAY - watched - 1;
                    return ok(obj("action", "video", "prizes", java.util.Collections.singletonList(obj("type", 1, "num", VIDEO_COINS)),
                            "video", obj("count", left, "nextDesc", "再看一个视频领" + VIDEO_COINS + "书币", "tips", "今日还可领取" + left + "次")));
                }
            }
            for (Task t : tasks(s, u, type)) {
                if (!t.key.equals(r.get("taskId"))) continue;
                if (!t.done) throw new ApiError(ReaderApiServer.CODE_BAD_REQUEST, "任务未完成");
                synchronized (d) {
                    if (!d.taskAwards(u).add(awardKey(type, t.key))) throw new ApiError(ReaderApiServer.CODE_BAD_REQUEST, "奖励已领取");
                    u.balance += t.coins;
                    s.store.record(u, "0", 0, t.title, t.coins);
                }
                return ok(obj("action", "", "prizes", java.util.Collections.singletonList(obj("type", 1, "num", t.coins))));
            }
            throw new ApiError(ReaderApiServer.CODE_NOT_FOUND, "任务不存在");
        });
    }

    /**
     * /consume/by/kb for a gift (productTypeId 36) or a dream contribution (41): the gift's price
     * or the tier's coins come off the balance.
     */
    static Object consumeGift(ReaderApiServer s, Req r) throws ApiError {
        User u = r.needUser();
        Book b = s.book(r, "bookId");
        if (r.getLong("productTypeId", -1) == DREAM) {
            int tier = (int) r.getLong("productId", 0);
            if (tier < 1 || tier > RewardsData.DREAM_TIERS.length) throw new ApiError(ReaderApiServer.CODE_NOT_FOUND, "档位不存在");
            int coins = RewardsData.DREAM_TIERS[tier - 1];
            if (!s.store.rewards.helpDream(u, b.id, coins)) throw new ApiError(ReaderApiServer.CODE_NO_BALANCE, "余额不足");
            s.store.record(u, "5", b.id, coins + "梦想值", coins);
            return ok(obj("productId", tier, "productTypeId", DREAM, "userId", u.id, "count", 1, "total_fee", coins));
        }
        Gift g = s.store.rewards.gift((int) r.getLong("productId", -1));
        if (g == null) throw new ApiError(ReaderApiServer.CODE_NOT_FOUND, "礼物不存在");
        int amount = (int) Math.max(1, r.getLong("count", 1));
        if (!s.store.rewards.giveGift(u, b.id, g, amount)) throw new ApiError(ReaderApiServer.CODE_NO_BALANCE, "余额不足");
        s.store.record(u, "5", b.id, g.name, g.price * amount);
        return ok(obj("productId", g.id, "productTypeId", GIFT, "userId", u.id, "count", amount,
                "total_fee", g.price * amount));
    }

    /** The book's place among all books by tickets received (1 is the most). */
    private static int ticketRank(ReaderApiServer s, long bookId) {
        int mine = s.store.rewards.ticketsOf(bookId);
        int rank = 1;
        for (Book b : s.store.books.values()) if (b.id != bookId && s.store.rewards.ticketsOf(b.id) > mine) rank++;
        return rank;
    }

    /** The three biggest givers by coins, each slot with userId 0 when empty. */
    private static List<Object> topThree(ReaderApiServer s, List<GiftRecord> gifts) {
        Map<Long, Integer> coins = new LinkedHashMap<>();
        for (GiftRecord g : gifts) coins.merge(g.userId, g.gift.price * g.amount, Integer::sum);
        List<Map.Entry<Long, Integer>> order = new ArrayList<>(coins.entrySet());
        order.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));
        List<Object> top = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            if (i < order.size()) {
                User u = s.store.users.get(order.get(i).getKey());
                top.add(obj("userId", u.id, "nickName", u.nickname, "avatarUrl", ""));
            } else {
                top.add(obj("userId", 0, "nickName", "", "avatarUrl", ""));
            }
        }
        return top;
    }
}

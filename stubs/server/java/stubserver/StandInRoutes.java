/*
 * Local replacement of the reader app's API server (stubs/server): the author page (an author's
 * books), the welfare list with the month's sign-in calendar and its accumulated-sign awards,
 * taking those awards, filling a missed day with the month's fill card, and buying VIP with
 * coins, answered from ReaderStore. ReaderApiServer.registerRoutes hands its route adder in.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stubserver.ReaderApiServer.ApiError;
import stubserver.ReaderApiServer.Req;
import stubserver.ReaderStore.Book;
import stubserver.ReaderStore.User;

import static stubserver.ReaderApiServer.obj;
import static stubserver.ReaderApiServer.ok;

final class StandInRoutes {
    /** the accumulated-sign awards of a month: days signed and coins ("full" the whole month) */
    static final String[] MONTH_KEYS = {"7", "14", "21", "full"};
    static final int[] MONTH_COINS = {20, 30, 50, 100};
    /** the all-time award: days signed and coins */
    static final int TOTAL_DAYS = 100;
    static final int TOTAL_COINS = 200;
    /** fill cards (补签卡) each user gets a month */
    static final int FILL_CARDS = 1;

    private StandInRoutes() {
    }

    static void register(ReaderApiServer s, RewardRoutes.Adder route) {
        RewardsData d = s.store.rewards;
        // an author's page (user_id: the author's id): the pen name and the books written
        route.add("GET", "/author/page/data", r -> {
            long authorId = r.getLong("user_id", -1);
            List<Book> books = new ArrayList<>();
            for (Book b : s.store.books.values()) if (b.authorId == authorId) books.add(b);
            if (books.isEmpty()) throw new ApiError(ReaderApiServer.CODE_NOT_FOUND, "作者不存在");
            return ok(obj("authorInfo", obj("userId", authorId, "penName", books.get(0).author, "avatarUrl", "",
                    "fansCount", 0, "authorBooksCount", books.size()), "books", s.booksJson(books)));
        });
        // the welfare list: the month's sign-in (signInfo) and the new user's free books
        route.add("GET", "/old/user/welfare/list", r -> {
            User u = r.needUser();
            List<Object> free = new ArrayList<>();
            for (long id : d.freeBooks) free.add(s.bookJson(s.store.books.get(id)));
            return ok(obj("signInfo", signInfo(s, u), "freeBooks", free));
        });
        // takes an accumulated-sign award (version: its key), once, when its days are signed
        route.add("GET", "/sign/award/data", r -> {
            User u = r.needUser();
            String key = r.get("version");
            for (Map<String, Object> a : awards(s, u)) {
                if (!a.get("key").equals(key)) continue;
                if ("0".equals(a.get("status"))) throw new ApiError(ReaderApiServer.CODE_BAD_REQUEST, "未达到领取条件");
                if ("2".equals(a.get("status"))) throw new ApiError(ReaderApiServer.CODE_BAD_REQUEST, "奖励已领取");
                int coins = (Integer) a.get("coins");
                synchronized (s.store) {
                    d.taskAwards(u).add(awardKey(key));
                    u.balance += coins;
                    s.store.record(u, "0", 0, a.get("text") + "奖励", coins);
                }
                return ok(obj("code", 0, "str", "领取成功，获得" + coins + "书币", "cj_url", ""));
            }
            throw new ApiError(ReaderApiServer.CODE_NOT_FOUND, "奖励不存在");
        });
        // signs a missed day of this month (pos: the day) with one of the month's fill cards
        route.add("GET", "/fill/click/data", r -> {
            User u = r.needUser();
            Calendar cal = Calendar.getInstance();
            int day = (int) r.getLong("pos", -1);
            if (day < 1 || day >= cal.get(Calendar.DAY_OF_MONTH)) throw new ApiError(ReaderApiServer.CODE_BAD_REQUEST, "只能补签本月之前的日子");
            cal.set(Calendar.DAY_OF_MONTH, day);
            String date = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
            synchronized (s.store) {
                if (u.signDays.contains(date)) throw new ApiError(ReaderApiServer.CODE_BAD_REQUEST, "该日已签到");
                if (fillCards(d, u) <= 0) throw new ApiError(ReaderApiServer.CODE_BAD_REQUEST, "补签卡不足");
                d.taskAwards(u).add("fill:" + date);
                u.signDays.add(date);
            }
            return ok(obj("day", day, "bqk_count", fillCards(d, u)));
        });
    }

    private static String month() {
        return new SimpleDateFormat("yyyy-MM").format(new java.util.Date());
    }

    /** The key of a taken sign award: a month's once that month, the all-time one once. */
    private static String awardKey(String key) {
        return key.equals("" + TOTAL_DAYS) ? "sign:" + key : "sign:" + month() + ":" + key;
    }

    private static int fillCards(RewardsData d, User u) {
        int used = 0;
        for (String k : d.taskAwards(u)) if (k.startsWith("fill:" + month())) used++;
        return Math.max(0, FILL_CARDS - used);
    }

    private static int signedThisMonth(User u) {
        int n = 0;
        for (String day : u.signDays) if (day.startsWith(month())) n++;
        return n;
    }

    /** The month's awards then the all-time one; status 0 not reached, 1 to take, 2 taken. */
    private static List<Map<String, Object>> awards(ReaderApiServer s, User u) {
        int inMonth = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i <= MONTH_KEYS.length; i++) {
            boolean total = i == MONTH_KEYS.length;
            String key = total ? "" + TOTAL_DAYS : MONTH_KEYS[i];
            int days = total ? TOTAL_DAYS : key.equals("full") ? inMonth : Integer.parseInt(key);
            int coins = total ? TOTAL_COINS : MONTH_COINS[i];
            boolean reached = (total ? u.signDays.size() : signedThisMonth(u)) >= days;
            String status = s.store.rewards.taskAwards(u).contains(awardKey(key)) ? "2" : reached ? "1" : "0";
            out.add(obj("key", key, "text", (total ? "累计签到" : "本月签到") + days + "天", "award", "+" + coins + "书币",
                    "status", status, "coins", coins));
        }
        return out;
    }

    /** The month's sign-in: each day signed or not, the days signed and the awards. */
    static Map<String, Object> signInfo(ReaderApiServer s, User u) {
        Calendar cal = Calendar.getInstance();
        int inMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Object> dates = new ArrayList<>();
        for (int day = 1; day <= inMonth; day++) {
            dates.add(obj("date", day, "status", u.signDays.contains(month() + String.format("-%02d", day)) ? 1 : 0));
        }
        List<Map<String, Object>> all = awards(s, u);
        int signed = signedThisMonth(u);
        return obj("info", "每日签到，本月签到满7、14、21天和全月可各领一次奖励；累计签到" + TOTAL_DAYS + "天另有奖励；每月可补签"
                        + FILL_CARDS + "次。", "card_money", 0, "bqk_count", fillCards(s.store.rewards, u), "date", dates,
                "sign", obj("count", signed, "m_num", signed, "m_str", "本月已签到" + signed + "天", "z_num", u.signDays.size(),
                        "day_coupon", 0, "intro", "每日签到一次", "prize", new ArrayList<>()),
                "award", obj("month", all.subList(0, MONTH_KEYS.length), "total", all.subList(MONTH_KEYS.length, all.size())));
    }

    /**
     * /consume/by/kb for VIP (productTypeId 2) or super VIP (3), productId months: its price on the
     * VIP price ladder in coins (1 fen a coin) comes off the balance, and the VIP runs that many
     * months longer. Paid, the answer has no data (OpenVipActivity.showThirdPayView reads a coin
     * order without data as finished); too few coins answer 31104, the code OpenVipActivity.showError
     * shows as KB余额不足.
     */
    static Object buyVip(ReaderApiServer s, Req r) throws ApiError {
        User u = r.needUser();
        int type = (int) r.getLong("productTypeId", 2);
        int months = (int) r.getLong("productId", 0);
        int price = -1;
        for (int[] mp : ReaderApiServer.VIP_PRICES) if (mp[0] == months) price = ReaderApiServer.vipPrice(mp, type);
        if (price < 0) throw new ApiError(ReaderApiServer.CODE_NOT_FOUND, "套餐不存在");
        synchronized (s.store) {
            if (u.balance < price) throw new ApiError(ReaderApiServer.CODE_VIP_NO_BALANCE, "余额不足");
            u.balance -= price;
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(Math.max(System.currentTimeMillis(), type == 3 ? u.superVipEnd : u.vipEnd));
            end.add(Calendar.MONTH, months);
            if (type == 3) u.superVipEnd = end.getTimeInMillis();
            else u.vipEnd = end.getTimeInMillis();
            ReaderStore.Record rec = s.store.record(u, "3", 0, months + (type == 3 ? "个月超级会员" : "个月会员"), price);
            rec.monthType = type == 3 ? 2 : 1;
            rec.monthCount = months;
        }
        return ok(null);
    }
}

/*
 * Local replacement of the reader app's API server (stubs/server): the data of rewards and
 * perks that ReaderStore holds for it. The gift catalogue, the gifts given to books (paid with
 * the giver's coins), recommendation tickets held and spent, free horns (kits) and the horns
 * sent, the coins put towards books' dreams, the new-user free books and what each user took,
 * and the task awards received. It starts from the "rewards" object of stubs/server/seed.json.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.ReaderStore.User;

public class RewardsData {

    public static class Gift {
        public int id;
        public String name;
        public int price;
    }

    /** One gift given to a book. */
    public static class GiftRecord {
        public long bookId;
        public long userId;
        public Gift gift;
        public int amount;
        public long time;
    }

    /** Recommendation tickets given to a book. */
    public static class TicketRecord {
        public long bookId;
        public long userId;
        public int count;
        public long time;
    }

    /** A horn broadcast sent by a user. */
    public static class Horn {
        public long id;
        public long userId;
        public String content;
        public String styleId;
        public String bookId;
        public String bookName;
        public String target;
        public long time;
    }

    /** Coins put towards a book's dream (助力圆梦). */
    public static class DreamRecord {
        public long bookId;
        public long userId;
        public int coins;
        public long time;
    }

    /** the points each book's dream needs, one point a coin */
    public static final int DREAM_GOAL = 100000;
    /** the dream tiers: coins a contribution may be */
    public static final int[] DREAM_TIERS = {100, 500, 1000, 5000};
    public final List<DreamRecord> dreamLog = new ArrayList<>();

    public final List<Gift> gifts = new ArrayList<>();
    public final List<GiftRecord> giftLog = new ArrayList<>();
    public final List<TicketRecord> ticketLog = new ArrayList<>();
    /** recommendation tickets each user holds, by user id */
    public final Map<Long, Integer> tickets = new HashMap<>();
    /** free horns each user holds, by user id */
    public final Map<Long, Integer> freeHorns = new HashMap<>();
    public final List<Horn> horns = new ArrayList<>();
    /** ids of the books a new user may take for free, and how many of them */
    public final List<Long> freeBooks = new ArrayList<>();
    public int freeBookCount;
    /** the free books each user has taken, by user id */
    public final Map<Long, Set<Long>> freeBooksTaken = new HashMap<>();

    void load(JsonObject root) {
        JsonObject o = root.getAsJsonObject("rewards");
        if (o == null) return;
        for (JsonElement e : o.getAsJsonArray("gifts")) {
            Gift g = new Gift();
            g.id = e.getAsJsonObject().get("id").getAsInt();
            g.name = e.getAsJsonObject().get("name").getAsString();
            g.price = e.getAsJsonObject().get("price").getAsInt();
            gifts.add(g);
        }
        for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("tickets").entrySet()) {
            tickets.put(Long.parseLong(e.getKey()), e.getValue().getAsInt());
        }
        for (Map.Entry<String, JsonElement> e : o.getAsJsonObject("freeHorns").entrySet()) {
            freeHorns.put(Long.parseLong(e.getKey()), e.getValue().getAsInt());
        }
        for (JsonElement e : o.getAsJsonArray("freeBooks")) freeBooks.add(e.getAsLong());
        freeBookCount = o.get("freeBookCount").getAsInt();
    }

    public Gift gift(int id) {
        for (Gift g : gifts) {
            if (g.id == id) return g;
        }
        return null;
    }

    /** Gives a gift to a book with the user's coins; false when the balance is too small. */
    public synchronized boolean giveGift(User u, long bookId, Gift g, int amount) {
        int cost = g.price * amount;
        if (u.balance < cost) return false;
        u.balance -= cost;
        GiftRecord r = new GiftRecord();
        r.bookId = bookId;
        r.userId = u.id;
        r.gift = g;
        r.amount = amount;
        r.time = System.currentTimeMillis();
        giftLog.add(0, r);
        return true;
    }

    /** Puts coins of the user's towards a book's dream; false when the balance is too small. */
    public synchronized boolean helpDream(User u, long bookId, int coins) {
        if (u.balance < coins) return false;
        u.balance -= coins;
        DreamRecord r = new DreamRecord();
        r.bookId = bookId;
        r.userId = u.id;
        r.coins = coins;
        r.time = System.currentTimeMillis();
        dreamLog.add(0, r);
        return true;
    }

    /** Points a book's dream still needs. */
    public int dreamRemaining(long bookId) {
        int n = 0;
        for (DreamRecord r : dreamLog) if (r.bookId == bookId) n += r.coins;
        return Math.max(0, DREAM_GOAL - n);
    }

    public int tickets(User u) {
        return tickets.getOrDefault(u.id, 0);
    }

    /** Spends count of the user's tickets on a book; false when the user holds fewer. */
    public synchronized boolean useTickets(User u, long bookId, int count) {
        if (count <= 0 || tickets(u) < count) return false;
        tickets.put(u.id, tickets(u) - count);
        TicketRecord r = new TicketRecord();
        r.bookId = bookId;
        r.userId = u.id;
        r.count = count;
        r.time = System.currentTimeMillis();
        ticketLog.add(0, r);
        return true;
    }

    /** All tickets a book has received. */
    public int ticketsOf(long bookId) {
        int n = 0;
        for (TicketRecord r : ticketLog) if (r.bookId == bookId) n += r.count;
        return n;
    }

    /** Coins all gifts to a book came to. */
    public int giftCoinsOf(long bookId) {
        int n = 0;
        for (GiftRecord r : giftLog) if (r.bookId == bookId) n += r.gift.price * r.amount;
        return n;
    }

    public int freeHorns(User u) {
        return freeHorns.getOrDefault(u.id, 0);
    }

    /** Sends a horn with one of the user's free horns; null when the user has none left. */
    public synchronized Horn sendFreeHorn(User u, long id, String content, String styleId, String bookId, String bookName, String target) {
        if (freeHorns(u) <= 0) return null;
        freeHorns.put(u.id, freeHorns(u) - 1);
        Horn h = new Horn();
        h.id = id;
        h.userId = u.id;
        h.content = content;
        h.styleId = styleId;
        h.bookId = bookId;
        h.bookName = bookName;
        h.target = target;
        h.time = System.currentTimeMillis();
        horns.add(0, h);
        return h;
    }

    /** the task awards each user has received, by user id ("day:<date>:<key>" or "grow:<key>") */
    public final Map<Long, Set<String>> taskAwards = new HashMap<>();

    public Set<String> taskAwards(User u) {
        return taskAwards.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
    }

    public Set<Long> taken(User u) {
        return freeBooksTaken.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
    }

    /** How many free books the user may still take. */
    public int freeBooksLeft(User u) {
        return Math.max(0, freeBookCount - taken(u).size());
    }
}

/*
 * Local replacement of the reader app's API server (stubs/server): the data it holds and changes.
 * Books with their chapters and text, categories, accounts with their coin balance, sessions,
 * SMS codes, each user's bookshelf, comments, messages, sign-in days, push records and
 * the reports and trace events the app sends. It starts
 * from stubs/server/seed.json, plain test data of its own.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReaderStore {

    public static class Chapter {
        public long id;
        public long bookId;
        public String title;
        public boolean free;
        public int price;
        public List<String> text = new ArrayList<>();
        public long updateTime;
        /** the author's note at the chapter's end, or null */
        public String authorSay;
    }

    public static class Book {
        public long id;
        public String name;
        public String author;
        public long authorId;
        public int categoryId;
        public int status;
        public int vip;
        public String intro;
        public List<Chapter> chapters = new ArrayList<>();

        public int wordCount() {
            int n = 0;
            for (Chapter c : chapters) {
                for (String p : c.text) n += p.length();
            }
            return n;
        }
    }

    public static class Category {
        public int id;
        public String name;
        public int parentId;
        /** the site (channel) number the app gives a top category's entries; 1 is the publishing site */
        public int site;
        public List<Category> child = new ArrayList<>();
    }

    public static class ShelfEntry {
        public long bookId;
        public long addTime;
        public long topTime;
    }

    public static class Comment {
        public long id;
        public long bookId;
        public long chapterId;
        public String paragraphId;
        public long userId;
        public String content;
        public long createTime;
        /** users who liked the comment */
        public Set<Long> praisedBy = new LinkedHashSet<>();
        /** the comment this one replies to, 0 for none */
        public long parentId;

        /** a comment on a chapter: not on one of its paragraphs, not a reply */
        public boolean isChapterComment() {
            return paragraphId == null && parentId == 0;
        }
    }

    public static class Message {
        public long id;
        public String title;
        public String content;
        public long createTime;
        public boolean read;
        /** 1 an announcement, 2 a notification (the message centre's two lists) */
        public int type = 2;
    }

    /** A community post: on a book's forum (bookId; a book comment is one) or a group (groupId), with its topic and replies. */
    public static class Post {
        public long id;
        public long userId;
        public long bookId;
        public long groupId;
        public int typeId;
        public int type;
        public int categoryId;
        public String title;
        public List<String> text = new ArrayList<>();
        public String topic;
        public long createTime;
        public List<Comment> replies = new ArrayList<>();
        public Set<Long> praisedBy = new LinkedHashSet<>();
    }

    public static class Topic {
        public long id;
        public String name;
    }

    /** An H5 page the app opens in its web view: a book list ("专题") or an activity, naming books. */
    public static class H5Page {
        public long id;
        public String title;
        public String subTitle;
        public List<Long> books = new ArrayList<>();
    }

    /** A coin movement: type "1" a chapter bought, "4" a whole book, "5" a gift or dream help, "3" a VIP, "0" coins gained. */
    public static class Record {
        public long id;
        public String type;
        public long bookId;
        public String name;
        public int kb;
        public long time;
        /** a VIP bought with coins: 1 VIP, 2 super VIP, and its months */
        public int monthType;
        public int monthCount;
    }

    public static class User {
        public long id;
        public String mobile;
        public String password;
        public String nickname;
        /** the avatar image uploaded, or null */
        public byte[] avatar;
        public String avatarType;
        public int balance;
        public List<ShelfEntry> shelf = new ArrayList<>();
        public List<Message> messages = new ArrayList<>();
        public Set<String> signDays = new LinkedHashSet<>();
        public Set<Long> boughtChapters = new LinkedHashSet<>();
        /** coupons (代金券), spent before coins when an order asks for them */
        public int coupons;
        /** coin movements, newest last (records screens) */
        public List<Record> records = new ArrayList<>();
        /** the categories the reader likes (reading-interest settings) */
        public Set<Integer> hobbies = new LinkedHashSet<>();
        /** 1 while the account is in teenager mode */
        public int teenagerMode;
        /** the password that turns teenager mode off again (set when it is turned on) */
        public String teenagerPassword;
        /** books whose new chapters are bought automatically */
        public Set<Long> autoSubscribe = new LinkedHashSet<>();
        /** followed users, topics and groups (community) */
        public Set<Long> followUsers = new LinkedHashSet<>();
        public Set<Long> followTopics = new LinkedHashSet<>();
        public Set<Long> followGroups = new LinkedHashSet<>();
        /** per book: 1 the reader is told of new chapters, 0 not (no entry: never chosen) */
        public Map<Long, Integer> updateNotices = new HashMap<>();
        /** when the account was made (the seed's accounts a month before the start) */
        public long createTime = System.currentTimeMillis();
        /** when the VIP and the super VIP bought with coins end (0: never bought) */
        public long vipEnd;
        public long superVipEnd;
        /** the days of the new-user seven-day sign-in signed (ContentScreenRoutes) */
        public Set<String> newUserSignDays = new LinkedHashSet<>();
    }

    public final Map<Long, Book> books = new LinkedHashMap<>();
    public final List<Category> categories = new ArrayList<>();
    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Long> sessions = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    /** guest accounts by the device id they were registered from */
    public final Map<String, Long> devices = new HashMap<>();
    public final List<Comment> comments = new ArrayList<>();
    /** muted users (no comments) and the notice they get */
    public final Map<Long, String> mutedUsers = new HashMap<>();
    public final List<String> hotWords = new ArrayList<>();
    public final List<Post> posts = new ArrayList<>();
    public final List<Topic> topics = new ArrayList<>();
    public final List<String> searchLog = new ArrayList<>();
    public final List<H5Page> bookLists = new ArrayList<>();
    public final List<H5Page> activities = new ArrayList<>();
    public final Map<String, String> pushRegistrations = new HashMap<>();
    public final List<String> pushEvents = new ArrayList<>();
    /** the click reports the app sent (their form fields) and the trace events it uploaded */
    public final List<Map<String, String>> clickReports = new ArrayList<>();
    public final List<JsonObject> collectedEvents = new ArrayList<>();
    public JsonObject update = new JsonObject();
    /** gifts, recommendation tickets, horns and new-user free books (RewardsData) */
    public final RewardsData rewards = new RewardsData();
    private long nextId = 1;
    private final SecureRandom random = new SecureRandom();

    public static ReaderStore fromSeed(File seed) throws IOException {
        ReaderStore store = new ReaderStore();
        JsonObject root = new JsonParser().parse(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        long now = System.currentTimeMillis();
        for (JsonElement e : root.getAsJsonArray("categories")) {
            JsonObject o = e.getAsJsonObject();
            Category c = new Category();
            c.id = o.get("id").getAsInt();
            c.name = o.get("name").getAsString();
            c.site = o.has("site") ? o.get("site").getAsInt() : c.id;
            for (JsonElement ce : o.getAsJsonArray("child")) {
                Category s = new Category();
                s.id = ce.getAsJsonObject().get("id").getAsInt();
                s.name = ce.getAsJsonObject().get("name").getAsString();
                s.parentId = c.id;
                c.child.add(s);
            }
            store.categories.add(c);
        }
        for (JsonElement e : root.getAsJsonArray("books")) {
            JsonObject o = e.getAsJsonObject();
            Book b = new Book();
            b.id = o.get("id").getAsLong();
            b.name = o.get("name").getAsString();
            b.author = o.get("author").getAsString();
            b.authorId = o.get("authorId").getAsLong();
            b.categoryId = o.get("categoryId").getAsInt();
            b.status = o.get("status").getAsInt();
            b.vip = o.get("vip").getAsInt();
            b.intro = o.get("intro").getAsString();
            for (JsonElement ce : o.getAsJsonArray("chapters")) {
                JsonObject co = ce.getAsJsonObject();
                Chapter c = new Chapter();
                c.id = co.get("id").getAsLong();
                c.bookId = b.id;
                c.title = co.get("title").getAsString();
                c.free = co.get("free").getAsInt() == 1;
                c.price = co.get("price").getAsInt();
                for (JsonElement t : co.getAsJsonArray("text")) c.text.add(t.getAsString());
                c.updateTime = now;
                if (co.has("authorSay")) c.authorSay = co.get("authorSay").getAsString();
                b.chapters.add(c);
            }
            store.books.put(b.id, b);
        }
        for (JsonElement e : root.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsLong();
            u.mobile = o.get("mobile").getAsString();
            u.password = o.get("password").getAsString();
            u.nickname = o.get("nickname").getAsString();
            u.balance = o.get("balance").getAsInt();
            u.createTime = now - 30L * 24 * 3600 * 1000;
            for (JsonElement s : o.getAsJsonArray("shelf")) {
                ShelfEntry se = new ShelfEntry();
                se.bookId = s.getAsLong();
                se.addTime = now;
                u.shelf.add(se);
            }
            for (JsonElement m : o.getAsJsonArray("messages")) {
                Message msg = new Message();
                msg.id = m.getAsJsonObject().get("id").getAsLong();
                msg.title = m.getAsJsonObject().get("title").getAsString();
                msg.content = m.getAsJsonObject().get("content").getAsString();
                msg.createTime = now;
                if (m.getAsJsonObject().has("type")) msg.type = m.getAsJsonObject().get("type").getAsInt();
                u.messages.add(msg);
            }
            if (u.balance > 0) store.record(u, "0", 0, "注册赠送", u.balance);
            if (o.has("autoSubscribe")) for (JsonElement b : o.getAsJsonArray("autoSubscribe")) u.autoSubscribe.add(b.getAsLong());
            store.users.put(u.id, u);
            store.nextId = Math.max(store.nextId, u.id + 1);
        }
        JsonArray words = root.getAsJsonArray("hotWords");
        for (JsonElement w : words) store.hotWords.add(w.getAsString());
        // community: topics, then posts on books' forums
        if (root.has("topics")) for (JsonElement t : root.getAsJsonArray("topics")) store.topic(t.getAsString());
        if (root.has("posts")) {
            for (JsonElement e : root.getAsJsonArray("posts")) {
                JsonObject o = e.getAsJsonObject();
                Post p = new Post();
                p.bookId = o.get("bookId").getAsLong();
                p.typeId = 1;
                p.title = o.get("title").getAsString();
                for (JsonElement t : o.getAsJsonArray("text")) p.text.add(t.getAsString());
                if (o.has("topic")) p.topic = store.topic(o.get("topic").getAsString()).name;
                store.addPost(store.users.get(o.get("userId").getAsLong()), p);
            }
        }
        for (String kind : new String[]{"bookLists", "activities"}) {
            if (!root.has(kind)) continue;
            for (JsonElement e : root.getAsJsonArray(kind)) {
                JsonObject o = e.getAsJsonObject();
                H5Page page = new H5Page();
                page.id = o.get("id").getAsLong();
                page.title = o.get("title").getAsString();
                page.subTitle = o.get("subTitle").getAsString();
                for (JsonElement b : o.getAsJsonArray("books")) page.books.add(b.getAsLong());
                (kind.equals("bookLists") ? store.bookLists : store.activities).add(page);
            }
        }
        store.update = root.getAsJsonObject("update");
        store.rewards.load(root);
        return store;
    }

    public synchronized long newId() {
        return nextId++;
    }

    public Category category(int id) {
        for (Category c : categories) {
            if (c.id == id) return c;
            for (Category s : c.child) {
                if (s.id == id) return s;
            }
        }
        return null;
    }

    public Chapter chapter(long bookId, long chapterId) {
        Book b = books.get(bookId);
        if (b == null) return null;
        for (Chapter c : b.chapters) {
            if (c.id == chapterId) return c;
        }
        return null;
    }

    public List<Book> search(String keyword) {
        List<Book> out = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) return out;
        String k = keyword.trim();
        searchLog.add(k);
        for (Book b : books.values()) {
            if (b.name.contains(k) || b.author.contains(k)) out.add(b);
        }
        return out;
    }

    public synchronized String login(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(u.id);
        sessions.put(token, u.id);
        return token;
    }

    public User userByToken(String token) {
        Long id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) return u;
        }
        return null;
    }

    public synchronized String sendSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    public synchronized User register(String mobile, String code, String password) {
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile)) || userByMobile(mobile) != null) {
            return null;
        }
        smsCodes.remove(mobile);
        User u = new User();
        u.id = newId();
        u.mobile = mobile;
        u.password = password == null ? "" : password;
        u.nickname = "书友" + u.id;
        users.put(u.id, u);
        return u;
    }

    /** The device's guest account, created on its first call; it has no mobile to log in with. */
    public synchronized User guest(String deviceId) {
        Long id = devices.get(deviceId);
        if (id != null) return users.get(id);
        User u = new User();
        u.id = newId();
        u.mobile = "";
        u.password = Long.toHexString(random.nextLong());
        u.nickname = "游客" + u.id;
        users.put(u.id, u);
        devices.put(deviceId, u.id);
        return u;
    }

    public ShelfEntry shelfEntry(User u, long bookId) {
        for (ShelfEntry e : u.shelf) {
            if (e.bookId == bookId) return e;
        }
        return null;
    }

    public synchronized boolean addToShelf(User u, long bookId) {
        if (!books.containsKey(bookId) || shelfEntry(u, bookId) != null) return false;
        ShelfEntry e = new ShelfEntry();
        e.bookId = bookId;
        e.addTime = System.currentTimeMillis();
        u.shelf.add(e);
        return true;
    }

    public synchronized int removeFromShelf(User u, List<Long> bookIds) {
        int n = 0;
        for (Long id : bookIds) {
            ShelfEntry e = shelfEntry(u, id);
            if (e != null) {
                u.shelf.remove(e);
                n++;
            }
        }
        return n;
    }

    /** Signs the user in for today; false when already signed in today. */
    public synchronized boolean signIn(User u) {
        return u.signDays.add(today());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A comment's text: the comment box sends it as content lines [{"text": ...}], else plain. */
    public static String commentText(String content) {
        if (content == null || !content.trim().startsWith("[")) return content;
        StringBuilder text = new StringBuilder();
        for (JsonElement e : new JsonParser().parse(content).getAsJsonArray()) {
            if (e.getAsJsonObject().has("text")) text.append(e.getAsJsonObject().get("text").getAsString());
        }
        return text.toString();
    }

    public synchronized Comment addComment(User u, long bookId, long chapterId, String paragraphId, String content) {
        Comment c = new Comment();
        c.id = newId();
        c.bookId = bookId;
        c.chapterId = chapterId;
        c.paragraphId = paragraphId;
        c.userId = u.id;
        c.content = content;
        c.createTime = System.currentTimeMillis();
        comments.add(c);
        return c;
    }

    /** The paid chapters of the list the user hasn't bought yet. */
    public List<Chapter> unbought(User u, List<Chapter> chapters) {
        List<Chapter> out = new ArrayList<>();
        for (Chapter c : chapters) {
            if (!c.free && (u == null || !u.boughtChapters.contains(c.id))) out.add(c);
        }
        return out;
    }

    /** Up to count chapters of the book from the given one on. */
    public List<Chapter> chaptersFrom(Chapter from, int count) {
        List<Chapter> all = books.get(from.bookId).chapters;
        int i = all.indexOf(from);
        return new ArrayList<>(all.subList(i, Math.min(all.size(), i + Math.max(count, 1))));
    }

    /**
     * Buys the unbought paid chapters of the list at discount percent, coupons first when asked;
     * the coins paid, or -1 (nothing bought) when coupons and balance don't cover the price.
     */
    public synchronized int buyChapters(User u, List<Chapter> chapters, int discount, boolean useCoupons, String recordType) {
        List<Chapter> toBuy = unbought(u, chapters);
        int price = 0;
        for (Chapter c : toBuy) price += c.price;
        price = price * discount / 100;
        int fromCoupons = useCoupons ? Math.min(u.coupons, price) : 0;
        if (u.balance < price - fromCoupons) return -1;
        u.coupons -= fromCoupons;
        u.balance -= price - fromCoupons;
        for (Chapter c : toBuy) u.boughtChapters.add(c.id);
        if (!toBuy.isEmpty()) {
            Book b = books.get(toBuy.get(0).bookId);
            record(u, recordType, b.id, "4".equals(recordType) ? b.name : toBuy.get(0).title, price - fromCoupons);
        }
        return price - fromCoupons;
    }

    /** Pays for a chapter with the user's coins; false when the balance is too small. */
    public synchronized boolean buyChapter(User u, Chapter c) {
        if (c.free || u.boughtChapters.contains(c.id)) return true;
        if (u.balance < c.price) return false;
        u.balance -= c.price;
        u.boughtChapters.add(c.id);
        record(u, "1", c.bookId, c.title, c.price);
        return true;
    }

    public synchronized Record record(User u, String type, long bookId, String name, int kb) {
        Record r = new Record();
        r.id = newId();
        r.type = type;
        r.bookId = bookId;
        r.name = name;
        r.kb = kb;
        r.time = System.currentTimeMillis();
        u.records.add(r);
        return r;
    }

    /** The topic of that name, made on its first use. */
    public synchronized Topic topic(String name) {
        for (Topic t : topics) {
            if (t.name.equals(name)) return t;
        }
        Topic t = new Topic();
        t.id = newId();
        t.name = name;
        topics.add(t);
        return t;
    }

    public Topic topic(long id) {
        for (Topic t : topics) {
            if (t.id == id) return t;
        }
        return null;
    }

    public Post post(long id) {
        for (Post p : posts) {
            if (p.id == id) return p;
        }
        return null;
    }

    public Comment comment(long id) {
        for (Comment c : comments) {
            if (c.id == id) return c;
        }
        return null;
    }

    public synchronized Post addPost(User u, Post p) {
        p.id = newId();
        p.userId = u.id;
        p.createTime = System.currentTimeMillis();
        posts.add(0, p);
        return p;
    }

    /** Follows (on) or unfollows a user, topic or group; false when the followed one is unknown. */
    public synchronized boolean follow(User u, String type, long id, boolean on) {
        Set<Long> set;
        if ("user".equals(type)) {
            if (!users.containsKey(id) || id == u.id) return false;
            set = u.followUsers;
        } else if ("topic".equals(type)) {
            if (topic(id) == null) return false;
            set = u.followTopics;
        } else if ("group".equals(type)) {
            set = u.followGroups;
        } else {
            return false;
        }
        if (on) set.add(id);
        else set.remove(id);
        return true;
    }
}

/*
 * Local replacement of the reader app's API server (stubs/server), for runs and tests on this
 * machine: the endpoints that the app's jobs call (bookstore, categories and ranking, search,
 * book detail, directory and chapter text, bookshelf, comments, accounts and coins, sign-in,
 * messages, update check, push reports), answered from the data that ReaderStore holds and
 * changes, in the JSON the app's model classes read. Like the real server it checks the request
 * signature ("sn", see com.ixneren.reader.utils.Protect) and the session token (cookie
 * accessToken). Recharge and third-party pay answer unpaid; third-party sign-in is refused.
 *
 * One call starts it: ReaderApiServer.start(port) (0 picks a free port) returns the base URL,
 * which the app takes from the system property reader.api.baseUrl.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import stubserver.ReaderStore.Book;
import stubserver.ReaderStore.Category;
import stubserver.ReaderStore.Chapter;
import stubserver.ReaderStore.ShelfEntry;
import stubserver.ReaderStore.User;

public class ReaderApiServer {
    /** The key the app signs its requests with (com.ixneren.reader.utils.Protect.APP_KEY). */
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String BASE_URL_PROPERTY = "reader.api.baseUrl";

    public static final int CODE_SIGN = 40003;
    public static final int CODE_LOGIN = 40001;
    public static final int CODE_NOT_FOUND = 40004;
    public static final int CODE_BAD_REQUEST = 40000;
    public static final int CODE_NO_BALANCE = 1508;
    public static final int CODE_UNPAID = 1510;
    public static final int CODE_CHAPTER_LOCKED = 30001;
    public static final int CODE_SNS_REFUSED = 20001;

    private static ReaderApiServer running;

    public final ReaderStore store;
    private final HttpServer http;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Route> routes = new HashMap<>();
    private String baseUrl;

    interface Route {
        Object answer(Req req) throws ApiError;
    }

    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A parsed request: query and body parameters, the session's user. */
    static class Req {
        String method;
        String path;
        Map<String, String> params = new TreeMap<>();
        /** "{name}" segments of the route's path; not part of the signed parameters */
        Map<String, String> pathParams = new HashMap<>();
        JsonObject json;
        User user;

        String get(String name) {
            String v = params.get(name);
            return v != null ? v : pathParams.get(name);
        }

        long getLong(String name, long def) {
            try {
                return Long.parseLong(get(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        User needUser() throws ApiError {
            if (user == null) throw new ApiError(CODE_LOGIN, "未登录");
            return user;
        }
    }

    public ReaderApiServer(ReaderStore store, int port) throws IOException {
        this.store = store;
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        registerRoutes();
    }

    /**
     * Starts the server with the seed data on 127.0.0.1 (port 0 picks a free one), points the app
     * at it through the reader.api.baseUrl system property and returns the base URL. A second call
     * returns the running server's URL.
     */
    public static synchronized String start(int port) throws IOException {
        if (running == null) {
            ReaderApiServer server = new ReaderApiServer(ReaderStore.fromSeed(seedFile()), port);
            server.http.start();
            server.baseUrl = "http://127.0.0.1:" + server.http.getAddress().getPort();
            running = server;
        }
        System.setProperty(BASE_URL_PROPERTY, running.baseUrl);
        return running.baseUrl;
    }

    public static synchronized ReaderApiServer running() {
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** stubs/server/seed.json, looked up from the working directory and its parents. */
    static File seedFile() throws IOException {
        String given = System.getProperty("reader.stub.seed");
        if (given != null) return new File(given);
        File dir = new File("").getAbsoluteFile();
        while (dir != null) {
            File f = new File(dir, "stubs/server/seed.json");
            if (f.isFile()) return f;
            dir = dir.getParentFile();
        }
        throw new IOException("stubs/server/seed.json not found");
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        System.out.println("reader API server: " + start(port));
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req req = parse(ex);
            if (req.path.startsWith("/apk/")) {
                sendApk(ex, req.path);
                return;
            }
            Route route = match(req);
            if (route == null) {
                send(ex, 404, "{\"status\":{\"code\":404,\"msg\":\"no such endpoint\"}}");
                return;
            }
            Object body;
            try {
                checkSignature(ex, req);
                body = route.answer(req);
                if (body == null) body = ok(null);
            } catch (ApiError e) {
                body = error(e.code, e.getMessage());
            }
            send(ex, 200, gson.toJson(body));
        } catch (RuntimeException e) {
            send(ex, 500, "{\"status\":{\"code\":500,\"msg\":\"" + e + "\"}}");
        }
    }

    /** The route for the request; "{name}" segments of a route's path are put into the params. */
    private Route match(Req req) {
        Route exact = routes.get(req.method + " " + req.path);
        if (exact != null) return exact;
        String[] have = req.path.split("/");
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            String[] mp = e.getKey().split(" ", 2);
            if (!mp[0].equals(req.method) || !mp[1].contains("{")) continue;
            String[] want = mp[1].split("/");
            if (want.length != have.length) continue;
            Map<String, String> captured = new HashMap<>();
            boolean same = true;
            for (int i = 0; i < want.length && same; i++) {
                if (want[i].startsWith("{")) captured.put(want[i].substring(1, want[i].length() - 1), decode(have[i]));
                else same = want[i].equals(have[i]);
            }
            if (same) {
                req.pathParams.putAll(captured);
                return e.getValue();
            }
        }
        return null;
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        putForm(req.params, query);
        byte[] bytes = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (bytes.length > 0 && type != null) {
            String text = new String(bytes, StandardCharsets.UTF_8);
            if (type.startsWith("application/x-www-form-urlencoded")) {
                putForm(req.params, text);
            } else if (type.startsWith("application/json")) {
                JsonElement el = new JsonParser().parse(text);
                if (el.isJsonObject()) {
                    req.json = el.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : req.json.entrySet()) {
                        if (e.getValue().isJsonPrimitive()) req.params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            }
        }
        String token = null;
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("accessToken")) token = kv[1];
            }
        }
        if (token == null) token = req.get("token");
        req.user = store.userByToken(token);
        return req;
    }

    private static void putForm(Map<String, String> into, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            // a name sent twice keeps its later value, as the app's signer does
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * Query strings and form bodies carry "sn", the app's signature over all the other
     * parameters; JSON and multipart bodies are not signed by the app, nor is the log endpoint.
     */
    private void checkSignature(HttpExchange ex, Req req) throws ApiError {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        boolean signedKind = req.method.equals("GET") || req.method.equals("DELETE")
                || (type != null && type.startsWith("application/x-www-form-urlencoded"));
        if (!signedKind || req.path.equals("/pv/log.php")) return;
        String sn = req.params.get("sn");
        Map<String, String> signed = new TreeMap<>(req.params);
        signed.remove("sn");
        if (sn == null || !sn.equals(sign(signed))) {
            throw new ApiError(CODE_SIGN, "签名错误");
        }
    }

    public static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('&');
        }
        sb.append("key=").append(APP_KEY);
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The update package named by the update answer: a small file with the version in it. */
    private void sendApk(HttpExchange ex, String path) throws IOException {
        String url = store.update.get("url").getAsString();
        if (!path.equals(url)) {
            send(ex, 404, "{}");
            return;
        }
        byte[] bytes = apkBytes();
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private byte[] apkBytes() {
        return ("reader update " + store.update.get("versionName").getAsString()).getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- JSON helpers

    static Map<String, Object> status(int code, String msg) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("code", code);
        s.put("msg", msg);
        return s;
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status(0, "ok"));
        if (data != null) m.put("data", data);
        return m;
    }

    static Map<String, Object> error(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status(code, msg));
        return m;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> info(int id, String name) {
        return obj("id", id, "name", name);
    }


    String target(Book b) {
        return "kpath://book/" + b.id;
    }

    Map<String, Object> lastChapter(Book b) {
        Chapter c = b.chapters.get(b.chapters.size() - 1);
        return obj("id", c.id, "name", c.title, "publishTime", c.updateTime);
    }

    /** The fields the app's book beans share (base Book, BookBaseBean and their kin). */
    Map<String, Object> bookJson(Book b) {
        Category cat = store.category(b.categoryId);
        Category parent = cat == null ? null : store.category(cat.parentId);
        Map<String, Object> m = obj(
                "id", b.id, "bookId", b.id, "bookName", b.name, "title", b.name, "name", b.name,
                "authorPenName", b.author, "authorId", b.authorId, "coverImg", "", "cover", "",
                "introduction", b.intro, "wordCount", b.wordCount(), "target", target(b),
                "bookCategory", cat == null ? null : info(cat.id, cat.name),
                "bookChannel", parent == null ? null : info(parent.id, parent.name),
                "bookClass", parent == null ? null : info(parent.id, parent.name),
                "bookStatus", info(b.status, b.status == 3 ? "完本" : "连载"),
                "isVIP", info(b.vip, b.vip == 1 ? "VIP" : "免费"),
                "isChoice", info(0, ""),
                "chapterCount", b.chapters.size(),
                "lastUpdateChapter", lastChapter(b));
        return m;
    }

    Book book(Req req, String... names) throws ApiError {
        for (String n : names) {
            long id = req.getLong(n, -1);
            if (id >= 0) {
                Book b = store.books.get(id);
                if (b == null) throw new ApiError(CODE_NOT_FOUND, "书籍不存在");
                return b;
            }
        }
        throw new ApiError(CODE_BAD_REQUEST, "缺少书籍");
    }

    /** Books by popularity: how many shelves hold them, then id. */
    List<Book> ranked() {
        List<Book> list = new ArrayList<>(store.books.values());
        Map<Long, Integer> count = new HashMap<>();
        for (User u : store.users.values()) {
            for (ShelfEntry e : u.shelf) count.merge(e.bookId, 1, Integer::sum);
        }
        list.sort((a, b) -> {
            int c = Integer.compare(count.getOrDefault(b.id, 0), count.getOrDefault(a.id, 0));
            return c != 0 ? c : Long.compare(a.id, b.id);
        });
        return list;
    }

    List<Object> booksJson(List<Book> books) {
        List<Object> out = new ArrayList<>();
        for (Book b : books) out.add(bookJson(b));
        return out;
    }

    Map<String, Object> userJson(User u) {
        return obj("id", u.id, "nickname", u.nickname, "avatarUrl", "", "mobile", u.mobile);
    }

    Map<String, Object> loginAnswer(User u, int newFlag) {
        Map<String, Object> m = ok(obj("id", u.id, "newFlag", newFlag, "userInfo", userJson(u)));
        m.put("accessToken", store.login(u));
        return m;
    }

    // ---------------------------------------------------------------- routes

    private void route(String method, String path, Route r) {
        routes.put(method + " " + path, r);
    }

    private void registerRoutes() {
        // bookstore
        route("GET", "/common/config", r -> ok(obj()));
        // start-up config: no campaign tab, splash advert or boot overrides are set on this server
        route("GET", "/dynamic/men/config", r -> ok(null));
        route("GET", "/splash/recommend", r -> ok(null));
        route("GET", "/boot/config", r -> ok(obj("isAdConfig", "0", "isEntryConfig", "0", "isRechargeConfig", "0",
                "isBookStoreConfig", "0", "isShelfConfig", "0")));
        route("GET", "/well/chosen", r -> {
            // a four-book module (type 107) of the most popular books and a five-book module
            // (type 105) of the newest; the app shows a module only when it has that many books
            List<Object> items = new ArrayList<>();
            items.add(obj("type", 107, "name", "精选", "title", "精选", "lists", booksJson(ranked())));
            List<Book> newest = new ArrayList<>(store.books.values());
            newest.sort((a, b) -> Long.compare(b.id, a.id));
            items.add(obj("type", 105, "name", "新书", "title", "新书", "lists", booksJson(newest)));
            return ok(items);
        });
        route("GET", "/guess/you/like", r -> {
            List<Book> list = new ArrayList<>(store.books.values());
            if (r.user != null) {
                for (ShelfEntry e : r.user.shelf) list.remove(store.books.get(e.bookId));
            }
            return ok(Collections.singletonList(obj("type", 197, "name", "猜你喜欢", "title", "猜你喜欢", "lists", booksJson(list))));
        });
        Route newBooks = r -> {
            List<Book> list = new ArrayList<>(store.books.values());
            list.sort((a, b) -> Long.compare(b.id, a.id));
            return ok(Collections.singletonList(obj("id", 1, "name", "新书", "data", booksJson(list))));
        };
        route("GET", "/new/book/head", newBooks);
        route("GET", "/new/book/list", newBooks);

        // categories and ranking
        route("GET", "/classification/and/rank/menu", r -> {
            List<Object> data = new ArrayList<>();
            for (Category c : store.categories) data.add(obj("id", c.id, "name", c.name, "child", categoryChildren(c)));
            return ok(data);
        });
        // the interest choice: one page per channel, one item per category of it
        route("GET", "/books/classification", r -> {
            List<Object> pages = new ArrayList<>();
            for (Category c : store.categories) {
                List<Object> items = new ArrayList<>();
                for (Category s : c.child) items.add(obj("id", s.id, "imageUrl", "", "isChecked", false));
                pages.add(obj("itemData", items));
            }
            Map<String, Object> m = ok(null);
            m.put("pageData", pages);
            return m;
        });
        route("GET", "/category/list", r -> {
            List<Object> data = new ArrayList<>();
            for (Category c : store.categories) data.add(obj("id", c.id, "name", c.name, "child", categoryChildren(c)));
            Map<String, Object> m = ok(data);
            m.put("allBookCount", store.books.size());
            m.put("weekBookCount", store.books.size());
            return m;
        });
        route("GET", "/book/room/two/level/list", r -> {
            long cat = r.getLong("categoryId", r.getLong("classId", -1));
            List<Book> list = new ArrayList<>();
            for (Book b : store.books.values()) {
                Category c = store.category(b.categoryId);
                if (cat < 0 || b.categoryId == cat || (c != null && c.parentId == cat)) list.add(b);
            }
            return ok(obj("lists", booksJson(list)));
        });
        route("GET", "/ranking/list", r -> ok(booksJson(ranked())));

        // search
        Route search = r -> {
            List<Object> lists = new ArrayList<>();
            for (Book b : store.search(r.get("keyword"))) {
                Map<String, Object> m = bookJson(b);
                m.put("type", 0);
                lists.add(m);
            }
            return ok(obj("lists", lists));
        };
        route("GET", "/search/result", search);
        route("GET", "/search/book", search);
        route("GET", "/search/auto/cmp/data", r -> {
            List<Object> data = new ArrayList<>();
            String key = r.get("key");
            if (key != null && !key.trim().isEmpty()) {
                for (Book b : store.books.values()) {
                    if (b.name.contains(key.trim()) || b.author.contains(key.trim())) {
                        data.add(obj("key", b.name, "tipWordType", obj("id", 1)));
                    }
                }
            }
            return ok(data);
        });
        route("GET", "/hot/search", r -> {
            Map<String, Integer> score = new LinkedHashMap<>();
            for (String w : store.hotWords) score.put(w, 0);
            for (String w : store.searchLog) score.merge(w, 1, Integer::sum);
            List<Map.Entry<String, Integer>> words = new ArrayList<>(score.entrySet());
            words.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));
            List<Object> hot = new ArrayList<>();
            for (Map.Entry<String, Integer> w : words) {
                Book match = null;
                for (Book b : store.books.values()) if (b.name.equals(w.getKey())) match = b;
                hot.add(obj("key", w.getKey(), "bookId", match == null ? "0" : "" + match.id,
                        "bookName", match == null ? null : match.name,
                        "target", match == null ? "" : target(match)));
            }
            return ok(obj("type", 1, "title", "搜索", "lists", obj("hot", obj("name", "热门搜索", "lists", hot))));
        });
        route("POST", "/search/tip/clicked", r -> ok(null));

        // book detail, directory, chapter text
        route("GET", "/book/detail2", r -> {
            Book b = book(r, "bookId");
            List<Object> sections = new ArrayList<>();
            Map<String, Object> top = bookJson(b);
            if (r.user != null) top.put("isSubscribe", store.shelfEntry(r.user, b.id) != null ? 1 : 0);
            sections.add(obj("type", "bookTop", "bookTop", top));
            sections.add(obj("type", "bookIntroduction", "bookIntroduction", obj("introduction", b.intro)));
            Chapter first = b.chapters.get(0);
            sections.add(obj("type", "firstChapter", "firstChapter", chapterJson(first, true)));
            return ok(sections);
        });
        route("GET", "/directory/{bookId}", r -> {
            Book b = book(r, "bookId");
            List<Object> chapters = new ArrayList<>();
            for (int i = 0; i < b.chapters.size(); i++) {
                Chapter c = b.chapters.get(i);
                chapters.add(obj("chapterId", c.id, "chapterName", c.title, "wordCount", String.join("", c.text).length(),
                        "free", c.free ? 1 : 0, "price", c.price, "originalPrice", c.price,
                        "isVip", info(c.free ? 0 : 1, ""), "status", info(1, "已发布"), "code", 0,
                        "updateTime", c.updateTime, "publishDate", c.updateTime,
                        "lastChapterId", i > 0 ? b.chapters.get(i - 1).id : 0,
                        "nextChapterId", i + 1 < b.chapters.size() ? b.chapters.get(i + 1).id : 0));
            }
            Map<String, Object> data = bookJson(b);
            data.put("volumes", Collections.singletonList(obj("volumeName", "正文", "code", 0, "chapters", chapters)));
            if (r.user != null) data.put("isSubscribe", store.shelfEntry(r.user, b.id) != null ? 1 : 0);
            return ok(data);
        });
        route("GET", "/chapter/info/{bookId}/{chapterId}", r -> {
            Chapter c = store.chapter(r.getLong("bookId", -1), r.getLong("chapterId", -1));
            if (c == null) throw new ApiError(CODE_NOT_FOUND, "章节不存在");
            if (!c.free && (r.user == null || !r.user.boughtChapters.contains(c.id))) {
                throw new ApiError(CODE_CHAPTER_LOCKED, "本章需要订阅后阅读");
            }
            return ok(chapterJson(c, true));
        });
        route("GET", "/book/buy/status/data", r -> {
            Book b = book(r, "book_id", "bookId");
            User u = r.needUser();
            boolean all = true;
            for (Chapter c : b.chapters) {
                if (!c.free && !u.boughtChapters.contains(c.id)) all = false;
            }
            return ok(obj("state", all));
        });

        // bookshelf
        // the reader group the bookshelf request names: by whether the user is known and reads
        route("GET", "/user/group", r -> ok(obj("groupNameStr",
                r.user == null ? "guest" : r.user.shelf.isEmpty() ? "new_reader" : "reader")));
        route("GET", "/user/bookshelf", r -> {
            List<Object> lists = new ArrayList<>();
            if (r.user != null) {
                List<ShelfEntry> entries = new ArrayList<>(r.user.shelf);
                entries.sort((a, b) -> a.topTime != b.topTime ? Long.compare(b.topTime, a.topTime) : Long.compare(b.addTime, a.addTime));
                for (ShelfEntry e : entries) {
                    Book b = store.books.get(e.bookId);
                    Map<String, Object> m = bookJson(b);
                    m.put("type", 2);
                    m.put("topTimeValue", e.topTime);
                    m.put("created_at", e.addTime);
                    lists.add(m);
                }
            }
            // the header's recommendation: the most popular books not on this shelf, the first one
            // as the daily pick
            List<Object> recommend = new ArrayList<>();
            List<Object> daily = new ArrayList<>();
            for (Book b : ranked()) {
                if (r.user != null && r.user.shelf.stream().anyMatch(e -> e.bookId == b.id)) continue;
                recommend.add(bookJson(b));
                if (daily.isEmpty()) daily.add(obj("title", b.name, "sub_title", b.intro, "cover", "", "target", target(b)));
            }
            return ok(obj("lists", lists, "total", lists.size(), "count", lists.size(), "hasMore", 0,
                    "userId", r.user == null ? 0 : r.user.id, "recommend_book", recommend, "recommendDaily", daily));
        });
        route("GET", "/bookshelf/category", r -> {
            r.needUser();
            return ok(Collections.singletonList(obj("categoryId", 1, "name", "默认")));
        });
        route("POST", "/add/bookshelf", r -> {
            User u = r.needUser();
            Book b = book(r, "bookId");
            if (!store.addToShelf(u, b.id)) throw new ApiError(CODE_BAD_REQUEST, "已在书架");
            return ok(null);
        });
        route("POST", "/delete/bookshelf", r -> {
            User u = r.needUser();
            List<Long> ids = new ArrayList<>();
            String raw = r.get("bookIds");
            if (raw != null) {
                for (String s : raw.split("[,;]")) {
                    try {
                        ids.add(Long.parseLong(s.trim()));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            if (store.removeFromShelf(u, ids) == 0) throw new ApiError(CODE_NOT_FOUND, "书架中没有该书");
            return ok(null);
        });
        route("POST", "/do/bookshelf/create/zhiding", r -> pin(r, true));
        route("POST", "/do/bookshelf/delete/zhiding", r -> pin(r, false));

        // comments
        route("GET", "/chapter/comment/list", r -> {
            long bookId = r.getLong("bookId", -1);
            long chapterId = r.getLong("chapterId", -1);
            List<Object> data = new ArrayList<>();
            for (ReaderStore.Comment c : store.comments) {
                if ((bookId < 0 || c.bookId == bookId) && (chapterId < 0 || c.chapterId == chapterId)) data.add(commentJson(c));
            }
            return ok(data);
        });
        route("GET", "/comment/area/data", r -> {
            long bookId = r.getLong("bookId", -1);
            List<Object> data = new ArrayList<>();
            for (ReaderStore.Comment c : store.comments) if (c.bookId == bookId) data.add(commentJson(c));
            return ok(data);
        });
        route("POST", "/send/paragraph/comment", r -> {
            User u = r.needUser();
            Book b = book(r, "bookId");
            String content = r.get("content");
            if (content == null || content.trim().isEmpty()) throw new ApiError(CODE_BAD_REQUEST, "评论内容不能为空");
            ReaderStore.Comment c = store.addComment(u, b.id, r.getLong("chapterId", 0), r.get("paragraphId"), content.trim());
            return ok(commentJson(c));
        });

        // accounts
        route("GET", "/sms/code", r -> {
            String mobile = r.get("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new ApiError(CODE_BAD_REQUEST, "手机号格式错误");
            store.sendSmsCode(mobile);
            return ok(null);
        });
        route("GET", "/user/regist", r -> {
            User u = store.register(r.get("mobile"), r.get("authCode"), r.get("password"));
            if (u == null) throw new ApiError(CODE_BAD_REQUEST, "验证码错误或手机号已注册");
            return loginAnswer(u, 1);
        });
        route("GET", "/auto/regist", r -> {
            String device = r.get("deviceId");
            if (device == null || device.isEmpty()) throw new ApiError(CODE_BAD_REQUEST, "缺少deviceId");
            boolean known = store.devices.containsKey(device);
            return loginAnswer(store.guest(device), known ? 0 : 1);
        });
        route("GET", "/user/login", r -> {
            User u = store.userByMobile(r.get("loginName") == null ? "" : r.get("loginName"));
            if (u == null || !u.password.equals(r.get("password"))) throw new ApiError(CODE_BAD_REQUEST, "账号或密码错误");
            return loginAnswer(u, 0);
        });
        route("POST", "/sns/login", r -> {
            throw new ApiError(CODE_SNS_REFUSED, "第三方登录不可用");
        });
        route("GET", "/acount/info", r -> {
            User u = r.needUser();
            Map<String, Object> data = userJson(u);
            data.put("accountInfo", obj("balance", u.balance, "totalBalance", u.balance, "memberType", 0));
            data.put("cardInfo", obj("recommendTicketCount", 0));
            return ok(data);
        });

        // coins and pay
        route("GET", "/order/chapter/price/ladder", r -> {
            Book b = book(r, "bookId");
            Chapter c = store.chapter(b.id, r.getLong("chapterId", -1));
            int price = c == null ? 0 : c.price;
            Map<String, Object> single = obj("productTypeId", 0, "productId", c == null ? 0 : c.id, "price", price,
                    "originalPrice", price, "amount", 1, "name", "单章");
            return ok(obj("singleBookPrice", single, "subPrice", single, "tips", "余额 " + (r.user == null ? 0 : r.user.balance) + " 书币"));
        });
        route("POST", "/consume/by/kb", r -> {
            User u = r.needUser();
            Book b = book(r, "bookId");
            Chapter c = store.chapter(b.id, r.getLong("chapterId", -1));
            if (c == null) throw new ApiError(CODE_NOT_FOUND, "章节不存在");
            if (!store.buyChapter(u, c)) throw new ApiError(CODE_NO_BALANCE, "余额不足");
            return ok(obj("productId", c.id, "userId", u.id, "count", 1));
        });
        route("POST", "/order", r -> {
            throw new ApiError(CODE_UNPAID, "支付未完成");
        });
        // recharge packages (price in fen; 1 yuan buys 100 coins) and VIP packages (months)
        route("GET", "/price/ladder/{productTypeId}", r -> {
            long type = r.getLong("productTypeId", 5);
            List<Object> ladder = new ArrayList<>();
            for (int price : new int[]{10, 30, 50, 100, 300, 500}) {
                ladder.add(obj("productTypeId", type, "productId", price, "price", price * 100, "originalPrice", price * 100,
                        "amount", price * 100, "name", price * 100 + "书币", "desc", ""));
            }
            Map<String, Object> m = ok(ladder);
            m.put("tips", "1元=100书币");
            return m;
        });
        route("GET", "/vip/price/ladder", r -> {
            List<Object> regular = new ArrayList<>();
            int[][] months = {{1, 15}, {3, 40}, {6, 78}, {12, 148}};
            for (int[] mp : months) {
                regular.add(obj("productTypeId", 2, "productId", mp[0], "price", mp[1], "originalPrice", mp[1],
                        "amount", mp[0], "name", mp[0] + "个月会员", "desc", ""));
            }
            return ok(obj("products", obj("regularParent", obj("regular", regular))));
        });
        route("GET", "/quick/login", r -> {
            String mobile = r.get("mobile");
            String code = r.get("authCode");
            User u = mobile == null ? null : store.userByMobile(mobile);
            if (u == null || code == null || !code.equals(store.smsCodes.get(mobile))) {
                throw new ApiError(CODE_BAD_REQUEST, "验证码错误");
            }
            store.smsCodes.remove(mobile);
            return loginAnswer(u, 0);
        });

        // sign-in
        route("GET", "/sign/status", r -> {
            User u = r.needUser();
            return ok(obj("isSign", u.signDays.contains(ReaderStore.today()) ? 1 : 0, "days", u.signDays.size()));
        });
        route("POST", "/sign", r -> {
            User u = r.needUser();
            if (!store.signIn(u)) throw new ApiError(CODE_BAD_REQUEST, "今日已签到");
            return ok(obj("day", u.signDays.size()));
        });
        route("GET", "/sign/book/shelf/data", r -> {
            User u = r.needUser();
            boolean signed = u.signDays.contains(ReaderStore.today());
            return ok(obj("text", signed ? "已签到" : "签到", "day", u.signDays.size(), "day_coupon", 0));
        });

        // messages
        route("GET", "/my/message/list", r -> {
            User u = r.needUser();
            List<Object> data = new ArrayList<>();
            for (ReaderStore.Message m : u.messages) {
                data.add(obj("title", m.title, "content", m.content, "created_at", "" + m.createTime,
                        "state", m.read ? "1" : "0", "cover", ""));
                m.read = true;
            }
            return ok(data);
        });
        Route unread = r -> {
            User u = r.needUser();
            int n = 0;
            long newest = 0;
            for (ReaderStore.Message m : u.messages) {
                if (!m.read) n++;
                newest = Math.max(newest, m.createTime);
            }
            return ok(obj("unreadCount", n, "newTime", "" + newest));
        };
        route("GET", "/last/message/time", unread);
        route("GET", "/unread/msg", unread);

        // update check
        route("GET", "/update/info", r -> {
            Map<String, Object> m = ok(null);
            m.put("code", store.update.get("code").getAsInt());
            m.put("target_url", baseUrl + store.update.get("url").getAsString());
            m.put("md5", md5Hex(apkBytes()));
            m.put("instruction", store.update.get("instruction").getAsString());
            m.put("is_force", store.update.get("force").getAsString());
            return m;
        });

        // push reports
        route("POST", "/bind/push", r -> {
            String id = r.get("registrationId");
            if (id == null) id = r.get("regId");
            if (id == null) throw new ApiError(CODE_BAD_REQUEST, "缺少registrationId");
            store.pushRegistrations.put(id, r.user == null ? "" : "" + r.user.id);
            return ok(null);
        });
        route("POST", "/push/arrived", r -> {
            store.pushEvents.add("arrived:" + r.get("pushTaskId"));
            return ok(null);
        });
        route("POST", "/push/opened", r -> {
            store.pushEvents.add("opened:" + r.get("pushTaskId"));
            return ok(null);
        });
    }

    private List<Object> categoryChildren(Category c) {
        List<Object> child = new ArrayList<>();
        for (Category s : c.child) {
            int count = 0;
            for (Book b : store.books.values()) if (b.categoryId == s.id) count++;
            child.add(obj("id", s.id, "name", s.name, "parentId", c.id, "bookCount", count, "icon", "",
                    "child", new ArrayList<>()));
        }
        return child;
    }

    private Object pin(Req r, boolean on) throws ApiError {
        User u = r.needUser();
        ShelfEntry e = store.shelfEntry(u, r.getLong("bookId", -1));
        if (e == null) throw new ApiError(CODE_NOT_FOUND, "书架中没有该书");
        e.topTime = on ? System.currentTimeMillis() : 0;
        return ok(null);
    }

    Map<String, Object> chapterJson(Chapter c, boolean withText) {
        Book b = store.books.get(c.bookId);
        int i = b.chapters.indexOf(c);
        List<Object> content = new ArrayList<>();
        if (withText) for (String p : c.text) content.add(obj("text", p));
        return obj("id", c.id, "bookId", c.bookId, "title", c.title, "name", c.title, "content", content,
                "nextChapterId", i + 1 < b.chapters.size() ? b.chapters.get(i + 1).id : 0);
    }

    Map<String, Object> commentJson(ReaderStore.Comment c) {
        User u = store.users.get(c.userId);
        return obj("id", c.id, "bookId", c.bookId, "resourceId", c.bookId, "chapterId", c.chapterId,
                "childResourceId", c.chapterId, "paragraphId", c.paragraphId, "summary", c.content,
                "createTime", c.createTime, "praiseCount", 0, "replyCount", 0, "dtoType", info(3, "章评"),
                "userInfo", u == null ? null : userJson(u));
    }

    static String md5Hex(byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

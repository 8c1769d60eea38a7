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
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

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
    /** too few coins for a VIP bought with coins (OpenVipActivity.showError) */
    public static final int CODE_VIP_NO_BALANCE = 31104;
    public static final int CODE_CHAPTER_LOCKED = 30001;
    public static final int CODE_SNS_REFUSED = 20001;
    /** the codes LoginActivity.loginFail tells apart: the account is not registered, the password is wrong */
    public static final int CODE_NO_ACCOUNT = 1102;
    public static final int CODE_WRONG_PASSWORD = 1104;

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
        /** the raw body and its type (multipart uploads read it themselves) */
        byte[] body;
        String contentType;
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
     * at it through the reader.api.baseUrl system property (its click reports through
     * reader.report.baseUrl) and returns the base URL. A server still running is stopped first, so
     * each call starts from the seed whatever an earlier caller changed.
     */
    public static synchronized String start(int port) throws IOException {
        stop();
        ReaderApiServer server = new ReaderApiServer(ReaderStore.fromSeed(seedFile()), port);
        server.http.start();
        server.baseUrl = "http://127.0.0.1:" + server.http.getAddress().getPort();
        running = server;
        System.setProperty(BASE_URL_PROPERTY, running.baseUrl);
        System.setProperty(StartRoutes.REPORT_BASE_URL_PROPERTY, running.baseUrl);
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
            if (req.path.startsWith("/h5/")) {
                sendH5(ex, req.path);
                return;
            }
            if (req.path.startsWith("/cover/")) {
                sendCover(ex, req.path);
                return;
            }
            if (req.path.startsWith("/avatar/")) {
                AccountScreenRoutes.sendAvatar(this, ex, req.path);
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
                synchronized (store) { // one request at a time changes the store, as a database would keep them apart
                    body = route.answer(req);
                }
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
        req.body = bytes;
        req.contentType = type;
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
        if (!signedKind || req.path.equals("/pv/log.php") || req.path.equals(StartRoutes.CLICK_REPORTS)) return;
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

    /**
     * The H5 pages of book lists (/h5/booklist/{id}), activities (/h5/activity/{id}) and author
     * specials (/h5/author/{authorId}): the page's
     * title and its books, each opening through the app's JS bridge ("chineseallread").
     */
    private void sendH5(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        List<ReaderStore.H5Page> pages = parts.length == 4 && parts[2].equals("booklist") ? store.bookLists
                : parts.length == 4 && parts[2].equals("activity") ? store.activities : null;
        ReaderStore.H5Page page = null;
        if (pages != null) for (ReaderStore.H5Page p : pages) if (("" + p.id).equals(parts[3])) page = p;
        if (parts.length == 4 && parts[2].equals("author")) {
            // an author special: the author's books
            for (Book b : store.books.values()) {
                if (!("" + b.authorId).equals(parts[3])) continue;
                if (page == null) {
                    page = new ReaderStore.H5Page();
                    page.title = b.author;
                    page.subTitle = "作者专访";
                }
                page.books.add(b.id);
            }
        }
        if (page == null) {
            send(ex, 404, "{}");
            return;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(page.title).append("</title></head><body><h1>").append(page.title).append("</h1><p>")
                .append(page.subTitle).append("</p><ul>");
        for (Long id : page.books) {
            Book b = store.books.get(id);
            if (b != null) html.append("<li><a href=\"javascript:chineseallread.openBookDetail('").append(b.id)
                    .append("')\">").append(b.name).append("</a> ").append(b.author).append("</li>");
        }
        byte[] bytes = html.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A book's cover (/cover/{bookId}.png): its placeholder PNG in stubs/server/covers. */
    private void sendCover(HttpExchange ex, String path) throws IOException {
        File f = new File(new File(seedFile().getParentFile(), "covers"), path.substring("/cover/".length()));
        if (!path.matches("/cover/\\d+\\.png") || !f.isFile()) {
            send(ex, 404, "{}");
            return;
        }
        byte[] bytes = java.nio.file.Files.readAllBytes(f.toPath());
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The books u bought whole (record type "4") into whole and by the chapter ("1") into
     * chapters, newest first: row(book, time of the newest purchase) each, with the coins spent
     * on the book added up in its "kb".
     */
    void purchases(User u, Map<Long, Map<String, Object>> whole, Map<Long, Map<String, Object>> chapters,
                   BiFunction<Book, Long, Map<String, Object>> row) {
        for (int i = u.records.size() - 1; i >= 0; i--) {
            ReaderStore.Record rec = u.records.get(i);
            Map<Long, Map<String, Object>> into = "4".equals(rec.type) ? whole : "1".equals(rec.type) ? chapters : null;
            Book b = store.books.get(rec.bookId);
            if (into == null || b == null) continue;
            Map<String, Object> m = into.computeIfAbsent(b.id, id -> row.apply(b, rec.time));
            m.put("kb", (Integer) m.get("kb") + rec.kb);
        }
    }

    /** The URL of a book's cover on this server. */
    String cover(Book b) {
        return baseUrl + "/cover/" + b.id + ".png";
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


    /** the VIP packages: months and price in yuan (a super VIP costs twice as much) */
    static final int[][] VIP_PRICES = {{1, 15}, {3, 40}, {6, 78}, {12, 148}};

    /** A VIP package's price in fen (a coin a fen) for productTypeId type (3 super VIP). */
    static int vipPrice(int[] months, int type) {
        return months[1] * 100 * (type == 3 ? 2 : 1);
    }

    /** ordering: the batch sizes a chapter's order dialog offers and their discount percent */
    static final int[] BATCHES = {10, 50, 100};

    static int discount(int count) {
        return count >= 100 ? 80 : count >= 50 ? 85 : count >= 10 ? 95 : 100;
    }

    /** ordering: the book's chapters of these ids; an unknown id is an error */
    List<Chapter> chaptersOf(Book b, List<String> ids) throws ApiError {
        List<Chapter> out = new ArrayList<>();
        for (String id : ids) {
            Chapter c = id.trim().matches("\\d+") ? store.chapter(b.id, Long.parseLong(id.trim())) : null;
            if (c == null) throw new ApiError(CODE_NOT_FOUND, "章节不存在");
            out.add(c);
        }
        return out;
    }

    /** ordering: the whole book's offer, its paid chapters less those the user bought */
    Map<String, Object> oneBookJson(Book b, User u) {
        int original = 0;
        for (Chapter c : store.unbought(null, b.chapters)) original += c.price;
        int price = 0;
        for (Chapter c : store.unbought(u, b.chapters)) price += c.price;
        return obj("productTypeId", 0, "productId", b.id, "price", price, "originalPrice", original,
                "amount", b.chapters.size(), "name", "全本", "status", 1, "isTimeLimit", 0);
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
                "authorPenName", b.author, "authorId", b.authorId, "coverImg", cover(b), "cover", cover(b),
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

    /**
     * The books of a bookstore tab: type 3 one channel (classId: 2 the male channel, 3 the
     * female, as the top categories' site), type 4 ("爆款") the books sold by the chapter, most
     * coins spent on them first; otherwise all; each by popularity.
     */
    List<Book> storeBooks(Req r) {
        long site = r.getLong("classId", -1);
        List<Book> list = new ArrayList<>();
        for (Book b : ranked()) {
            Category cat = store.category(b.categoryId);
            Category channel = cat == null ? null : store.category(cat.parentId);
            if ("3".equals(r.get("type")) && site >= 0 && (channel == null || channel.site != site)) continue;
            if ("4".equals(r.get("type")) && store.unbought(null, b.chapters).isEmpty()) continue;
            list.add(b);
        }
        if ("4".equals(r.get("type"))) {
            Map<Long, Integer> sold = new HashMap<>();
            for (User u : store.users.values()) {
                for (ReaderStore.Record rec : u.records) if ("1".equals(rec.type) || "4".equals(rec.type)) sold.merge(rec.bookId, rec.kb, Integer::sum);
            }
            list.sort((a, b) -> Integer.compare(sold.getOrDefault(b.id, 0), sold.getOrDefault(a.id, 0)));
        }
        return list;
    }

    List<Object> booksJson(List<Book> books) {
        List<Object> out = new ArrayList<>();
        for (Book b : books) out.add(bookJson(b));
        return out;
    }

    Map<String, Object> userJson(User u) {
        return obj("id", u.id, "nickname", u.nickname, "avatarUrl", AccountScreenRoutes.avatarUrl(this, u), "mobile", u.mobile);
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
        // the new-user gift (newUserPresent): the free books a new account may take, shown with
        // the first one's cover; no lottery tickets (cjqNum 0)
        route("GET", "/common/config", r -> {
            Book first = store.books.get(store.rewards.freeBooks.get(0));
            Map<String, Object> gift = obj("id", "1", "title", "新人礼包", "tips", "新用户可免费领取" + store.rewards.freeBookCount + "本好书",
                    "cover", cover(first), "buttonImg", cover(first), "url", "", "cjqNum", "0", "cjUrl", "");
            return ok(obj("newUserPresent", obj("login", gift, "noLogin", gift)));
        });
        // start-up config: no campaign tab, splash advert or boot overrides are set on this server
        route("GET", "/dynamic/men/config", r -> ok(null));
        route("GET", "/splash/recommend", r -> ok(null));
        route("GET", "/boot/config", r -> ok(obj("isAdConfig", "0", "isEntryConfig", "0", "isRechargeConfig", "0",
                "isBookStoreConfig", "0", "isShelfConfig", "0")));
        route("GET", "/well/chosen", r -> {
            // the tab's books (storeBooks): a four-book module (type 107) of them in the tab's
            // order and a five-book module (type 105) of the newest; the app shows a module only
            // when it has that many books
            List<Object> items = new ArrayList<>();
            List<Book> books = storeBooks(r);
            items.add(obj("type", 107, "name", "精选", "title", "精选", "lists", booksJson(books)));
            List<Book> newest = new ArrayList<>(books);
            newest.sort((a, b) -> Long.compare(b.id, a.id));
            items.add(obj("type", 105, "name", "新书", "title", "新书", "lists", booksJson(newest)));
            return ok(items);
        });
        // the bookstore's next page (page 2) after /well/chosen; later pages are empty
        route("GET", "/guess/you/like", r -> {
            if (r.getLong("page", 2) > 2) return ok(Collections.emptyList());
            List<Book> list = storeBooks(r);
            if (r.user != null) {
                for (ShelfEntry e : r.user.shelf) list.remove(store.books.get(e.bookId));
            }
            return ok(Collections.singletonList(obj("type", 197, "name", "猜你喜欢", "title", "猜你喜欢", "lists", booksJson(list))));
        });
        // the new books' head, and their list as the page (pageNumber 2) after it; later pages are empty
        Route newBooks = r -> {
            if (r.getLong("pageNumber", 1) > 2) return ok(Collections.emptyList());
            List<Book> list = new ArrayList<>(store.books.values());
            list.sort((a, b) -> Long.compare(b.id, a.id));
            return ok(Collections.singletonList(obj("id", 1, "name", "新书", "data", booksJson(list))));
        };
        route("GET", "/new/book/head", newBooks);
        route("GET", "/new/book/list", newBooks);

        // categories and ranking
        route("GET", "/classification/and/rank/menu", r -> {
            List<Object> data = new ArrayList<>();
            // each channel's left menu: its category grid (id 0), then the ranking lists of /ranking/list
            List<Object> menu = new ArrayList<>();
            String[] ranks = {"分类", "人气榜", "新书榜", "完本榜"};
            for (int i = 0; i < ranks.length; i++) menu.add(obj("id", i, "name", ranks[i]));
            for (Category c : store.categories) data.add(obj("id", c.id, "name", c.name, "child", categoryChildren(c), "leftmenu", menu));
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
            long cat = r.getLong("categoryId", r.getLong("channelId", r.getLong("classId", -1)));
            List<Book> list = new ArrayList<>();
            for (Book b : store.books.values()) {
                Category c = store.category(b.categoryId);
                // the filters: VIP flag, charge status (1 free, 3 paid) and book status (1 serial, 3 finished)
                long vip = r.getLong("isVIP", r.getLong("chargeStatus", -1) == 3 ? 1 : r.getLong("chargeStatus", -1) == 1 ? 0 : -1);
                long status = r.getLong("bookStatus", -1);
                if ((cat < 0 || b.categoryId == cat || (c != null && c.parentId == cat)) && (vip < 0 || b.vip == vip)
                        && (status < 0 || b.status == status)) list.add(b);
            }
            // one page holds them all
            return ok(obj("lists", r.getLong("page", 1) > 1 ? new ArrayList<>() : booksJson(list)));
        });
        // a channel's (classId) ranking: menuId 1 (or none) by popularity, 2 newest first, 3 finished
        // books; with a bookId, the books like it (its channel's, those of its category first)
        route("GET", "/ranking/list", r -> {
            Book like = r.get("bookId") == null ? null : book(r, "bookId");
            Category likeCat = like == null ? null : store.category(like.categoryId);
            long channel = likeCat != null ? likeCat.parentId : r.getLong("classId", -1);
            long menu = r.getLong("menuId", 1);
            List<Book> list = new ArrayList<>();
            for (Book b : ranked()) {
                Category c = store.category(b.categoryId);
                if (b == like || channel >= 0 && (c == null || c.parentId != channel)) continue;
                if (menu == 3 && b.status != 3) continue;
                list.add(b);
            }
            if (menu == 2) list.sort((a, b) -> Long.compare(b.id, a.id));
            if (like != null) list.sort((a, b) -> Boolean.compare(b.categoryId == like.categoryId, a.categoryId == like.categoryId));
            List<Object> data = booksJson(list);
            for (Object o : data) {
                Map<String, Object> m = (Map<String, Object>) o;
                Object cat = m.get("bookCategory");
                m.put("categoryName", cat == null ? "" : ((Map<String, Object>) cat).get("name"));
            }
            return ok(data);
        });

        // search: the books, then the authors, of the keyword, a page (page, num) at a time
        Route search = r -> {
            List<Object> lists = new ArrayList<>();
            for (Book b : store.search(r.get("keyword"))) {
                Map<String, Object> m = bookJson(b);
                m.put("type", 0);
                lists.add(m);
            }
            // authors whose pen name holds the keyword (type 3), with the books they wrote
            String key = r.get("keyword") == null ? "" : r.get("keyword").trim();
            Map<Long, Map<String, Object>> authors = new LinkedHashMap<>();
            for (Book b : store.books.values()) {
                if (key.isEmpty() || !b.author.contains(key)) continue;
                Map<String, Object> a = authors.computeIfAbsent(b.authorId, id -> obj("type", 3, "id", id,
                        "authorPenName", b.author, "coverImg", "", "myBooks", new ArrayList<String>()));
                ((List<String>) a.get("myBooks")).add(b.name);
            }
            lists.addAll(authors.values());
            return ok(obj("lists", page(lists, r)));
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
            if (r.getLong("page", 1) > 1) return ok(new ArrayList<>()); // every section is on page 1
            List<Object> sections = new ArrayList<>();
            Map<String, Object> top = bookJson(b);
            if (r.user != null) top.put("isSubscribe", store.shelfEntry(r.user, b.id) != null ? 1 : 0);
            sections.add(obj("type", "bookTop", "bookTop", top));
            sections.add(obj("type", "bookIntroduction", "bookIntroduction", bookJson(b)));
            Chapter first = b.chapters.get(0);
            sections.add(obj("type", "firstChapter", "firstChapter", chapterJson(first, true)));
            if (!store.unbought(null, b.chapters).isEmpty()) {
                top.put("isBuyOnebook", r.user != null && store.unbought(r.user, b.chapters).isEmpty() ? 1 : 0);
                sections.add(obj("type", "oneBook", "oneBook", oneBookJson(b, r.user)));
            }
            // the book comments: the posts of the book's board, newest first
            List<Object> comments = new ArrayList<>();
            for (ReaderStore.Post p : store.posts) {
                if (p.bookId == b.id) comments.add(postJson(p, r.user));
            }
            sections.add(obj("type", "comment", "bookInfo", bookJson(b), "comment", obj("id", b.id, "groupId", b.id, "authorTotal", 0,
                    "totalNum", comments.size(), "data", comments, "hasMore", 0, "curPage", 1, "totalPage", 1, "num", comments.size())));
            return ok(sections);
        });
        route("GET", "/directory/{bookId}", r -> {
            Book b = book(r, "bookId");
            List<Object> chapters = new ArrayList<>();
            for (int i = 0; i < b.chapters.size(); i++) {
                Chapter c = b.chapters.get(i);
                chapters.add(obj("chapterId", c.id, "chapterName", c.title, "wordCount", String.join("", c.text).length(),
                        "free", c.free || (r.user != null && r.user.boughtChapters.contains(c.id)) ? 1 : 0, "freeEndTime", -1,
                        "price", c.price, "originalPrice", c.price,
                        "isVip", info(c.free ? 0 : 1, ""), "status", info(1, "已发布"), "code", 0,
                        "updateTime", c.updateTime, "publishDate", c.updateTime,
                        "lastChapterId", i > 0 ? b.chapters.get(i - 1).id : 0,
                        "nextChapterId", i + 1 < b.chapters.size() ? b.chapters.get(i + 1).id : 0));
            }
            Map<String, Object> data = bookJson(b);
            data.put("volumes", Collections.singletonList(obj("volumeName", "正文", "code", 0, "chapters", chapters)));
            if (!store.unbought(null, b.chapters).isEmpty()) data.put("onebook", oneBookJson(b, r.user));
            data.put("isBuyOnebook", r.user != null && store.unbought(r.user, b.chapters).isEmpty() ? 1 : 0);
            data.put("isAutoSubscribe", r.user != null && r.user.autoSubscribe.contains(b.id) ? 1 : 0);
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
                if (daily.isEmpty()) daily.add(obj("title", b.name, "sub_title", b.intro, "cover", cover(b), "target", target(b)));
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
            // the user's own posts ("my posts" sends a filter and no book)
            if (r.get("filter") != null && r.get("bookId") == null) {
                User u = r.needUser();
                List<ReaderStore.Post> mine = new ArrayList<>();
                for (ReaderStore.Post p : store.posts) if (p.userId == u.id) mine.add(p);
                return ok(postsJson(page(mine, r), u));
            }
            // a book's chapter comments (type 1, the chapter comments screen's): not its paragraph
            // comments nor replies; a page at a time
            long bookId = r.getLong("bookId", -1);
            long chapterId = r.getLong("chapterId", -1);
            List<Object> data = new ArrayList<>();
            for (ReaderStore.Comment c : store.comments) {
                if ((bookId < 0 || c.bookId == bookId) && (chapterId < 0 || c.chapterId == chapterId) && c.isChapterComment()) {
                    Map<String, Object> m = commentJson(c);
                    m.put("userPrised", r.user != null && c.praisedBy.contains(r.user.id));
                    data.add(m);
                }
            }
            return ok(page(data, r));
        });
        // a chapter's tail at the end of the reader's chapter: the author's note with the book's
        // author (where the seed gives one), the newest two chapter comments and how many there are
        route("GET", "/chapter/comment", r -> {
            Book b = book(r, "bookId");
            Chapter ch = store.chapter(b.id, r.getLong("chapterId", -1));
            if (ch == null) throw new ApiError(CODE_NOT_FOUND, "章节不存在");
            List<Object> lists = new ArrayList<>();
            int total = 0;
            for (int i = store.comments.size() - 1; i >= 0; i--) {
                ReaderStore.Comment c = store.comments.get(i);
                if (c.bookId == b.id && c.chapterId == ch.id && c.isChapterComment()) {
                    if (total++ < 2) lists.add(commentJson(c));
                }
            }
            Map<String, Object> data = chapterJson(ch, false);
            data.put("chapterComment", obj("lists", lists, "totalNum", total));
            if (ch.authorSay != null) {
                data.put("authorSay", ch.authorSay);
                data.put("authorInfo", obj("id", b.authorId, "nickname", b.author, "avatarUrl", ""));
            }
            return ok(data);
        });
        // a book's comment area: its book comments (the posts of its board), newest first; "prime"
        // the liked ones, most liked first; 20 a page
        route("GET", "/comment/area/data", r -> {
            long bookId = r.getLong("bookId", -1);
            boolean prime = "prime".equals(r.get("comment_type"));
            List<ReaderStore.Post> list = new ArrayList<>();
            for (ReaderStore.Post p : store.posts) {
                if (p.bookId == bookId && (!prime || !p.praisedBy.isEmpty())) list.add(p);
            }
            if (prime) list.sort((a, b) -> Integer.compare(b.praisedBy.size(), a.praisedBy.size()));
            return ok(postsJson(page(list, r), r.user));
        });
        route("POST", "/send/paragraph/comment", r -> {
            User u = r.needUser();
            if (store.mutedUsers.containsKey(u.id)) throw new ApiError(CODE_BAD_REQUEST, store.mutedUsers.get(u.id));
            Book b = book(r, "bookId");
            String content = ReaderStore.commentText(r.get("content"));
            if (content == null || content.trim().isEmpty()) throw new ApiError(CODE_BAD_REQUEST, "评论内容不能为空");
            ReaderStore.Comment c = store.addComment(u, b.id, r.getLong("chapterId", 0), r.get("paragraphId"), content.trim());
            c.parentId = r.getLong("parentId", 0); // a reply to that comment
            return ok(commentJson(c));
        });

        // accounts
        route("GET", "/sms/code", r -> {
            String mobile = r.get("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) throw new ApiError(CODE_BAD_REQUEST, "手机号格式错误");
            // type 4: a code to bind the number to the logged-in account
            if ("4".equals(r.get("type")) && store.userByMobile(mobile) != null) throw new ApiError(CODE_BAD_REQUEST, "该手机号已绑定其他账号");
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
            if (u == null) throw new ApiError(CODE_NO_ACCOUNT, "账号未注册");
            if (!u.password.equals(r.get("password"))) throw new ApiError(CODE_WRONG_PASSWORD, "密码错误");
            return loginAnswer(u, 0);
        });
        route("POST", "/sns/login", r -> {
            throw new ApiError(CODE_SNS_REFUSED, "第三方登录不可用");
        });
        route("GET", "/acount/info", r -> {
            User u = r.needUser();
            Map<String, Object> data = userJson(u);
            data.put("isDeviceUser", store.devices.containsValue(u.id) ? 1 : 0);
            long now = System.currentTimeMillis();
            data.put("accountInfo", obj("balance", u.balance, "totalBalance", u.coupons,
                    "memberType", u.superVipEnd > now ? 2 : u.vipEnd > now ? 1 : 0,
                    "commonMonthEndTimeStemp", u.vipEnd, "superMonthEndTimeStemp", u.superVipEnd));
            // an account made today is a new user
            data.put("newUserFlag", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(u.createTime)).equals(ReaderStore.today()) ? 1 : 0);
            data.put("cardInfo", obj("recommendTicketCount", 0));
            // a guest (no phone number) is a new user until the seven-day new-user sign-in is done
            data.put("benefitsType", (u.mobile == null || u.mobile.isEmpty()) && u.newUserSignDays.size() < ContentScreenRoutes.NEW_USER_AWARDS.length ? 1 : 0);
            return ok(data);
        });

        // coins and pay
        // what a chapter's order dialog offers: the whole book (type 0), this chapter and the
        // next N chapters (type 1, productId = N; a batch's price is its discount percent)
        route("GET", "/order/chapter/price/ladder", r -> {
            Book b = book(r, "bookId");
            Chapter c = store.chapter(b.id, r.getLong("chapterId", -1));
            Map<String, Object> data = obj("singleBookPrice", oneBookJson(b, r.user), "tips", "余额 " + (r.user == null ? 0 : r.user.balance) + " 书币");
            if (c != null) {
                int price = store.unbought(r.user, store.chaptersFrom(c, 1)).isEmpty() ? 0 : c.price;
                data.put("subPrice", obj("productTypeId", 1, "productId", 1, "price", price, "originalPrice", c.price,
                        "amount", 1, "name", "单章", "status", 1));
                List<Object> batches = new ArrayList<>();
                for (int n : BATCHES) {
                    batches.add(obj("productTypeId", 1, "productId", n, "price", discount(n), "originalPrice", 100, "amount", n,
                            "name", "后" + n + "章", "status", store.unbought(r.user, store.chaptersFrom(c, n)).isEmpty() ? 0 : 1));
                }
                data.put("subBatchPrices", batches);
            }
            return ok(data);
        });
        route("POST", "/consume/by/kb", r -> {
            if (r.getLong("productTypeId", -1) == RewardRoutes.GIFT || r.getLong("productTypeId", -1) == RewardRoutes.DREAM) return RewardRoutes.consumeGift(this, r);
            if ((r.getLong("productTypeId", -1) == 2 || r.getLong("productTypeId", -1) == 3) && r.get("bookId") == null) return StandInRoutes.buyVip(this, r);
            // the whole book (productTypeId 0), or count chapters from chapterId on; setAutoSub
            // 1/0 turns the book's auto-subscribe on/off
            User u = r.needUser();
            Book b = book(r, "bookId");
            long type = r.getLong("productTypeId", 1);
            List<Chapter> chapters = b.chapters;
            int count = (int) r.getLong("count", 1);
            if (type != 0) {
                Chapter c = store.chapter(b.id, r.getLong("chapterId", -1));
                if (c == null) throw new ApiError(CODE_NOT_FOUND, "章节不存在");
                chapters = store.chaptersFrom(c, count);
            }
            int paid = store.buyChapters(u, chapters, type == 0 ? 100 : discount(count), "1".equals(r.get("useCoupon")), type == 0 ? "4" : "1");
            if (paid < 0) throw new ApiError(CODE_NO_BALANCE, "余额不足");
            if ("1".equals(r.get("setAutoSub"))) u.autoSubscribe.add(b.id);
            else if ("0".equals(r.get("setAutoSub"))) u.autoSubscribe.remove(b.id);
            return ok(obj("productId", r.getLong("productId", 0), "productTypeId", type, "userId", u.id, "count", chapters.size(),
                    "total_fee", paid, "isAutoSubscribe", u.autoSubscribe.contains(b.id) ? 1 : 0));
        });
        // makes an order for the product asked for; paying it is the pay SDK's, which answers unpaid
        route("POST", "/order", r -> {
            User u = r.needUser();
            return ok(obj("productTypeId", r.getLong("productTypeId", 0), "productId", r.getLong("productId", 0),
                    "userId", u.id, "count", r.getLong("count", 1), "out_trade_no", "" + store.newId()));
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
            // prices in fen, as the VIP page divides them by 100; the auto-renew packages alike
            List<Object> regular = new ArrayList<>();
            int[][] months = {{1, 15}, {3, 40}, {6, 78}, {12, 148}};
            for (int[] mp : months) {
                regular.add(obj("productTypeId", 2, "productId", mp[0], "price", mp[1] * 100, "originalPrice", mp[1] * 100,
                        "amount", mp[0], "name", mp[0] + "个月会员", "desc", ""));
            }
            return ok(obj("products", obj("regularParent", obj("regular", regular, "regular_auto", regular))));
        });
        route("GET", "/quick/login", r -> {
            String mobile = r.get("mobile");
            String code = r.get("authCode");
            User u = mobile == null ? null : store.userByMobile(mobile);
            if (code == null || !code.equals(store.smsCodes.get(mobile))) {
                throw new ApiError(CODE_BAD_REQUEST, "验证码错误");
            }
            if (u == null) return loginAnswer(store.register(mobile, code, null), 1); // a new number is registered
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
            return ok(obj("text", signed ? "已签到" : "签到", "day", u.signDays.size(), "day_coupon", signed ? 1 : 0));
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
            store.pushEvents.add("arrived:" + r.get("msgid"));
            return ok(null);
        });
        route("POST", "/push/opened", r -> {
            store.pushEvents.add("opened:" + r.get("msgid"));
            return ok(null);
        });
        // ordering
        // the open-VIP page's packages: 2 monthly VIP, 3 super VIP; productId = months, price in fen
        for (int type : new int[]{2, 3}) {
            route("GET", "/price/ladder/" + type, r -> {
                List<Object> ladder = new ArrayList<>();
                for (int[] mp : VIP_PRICES) {
                    int price = vipPrice(mp, type);
                    ladder.add(obj("productTypeId", type, "productId", mp[0], "price", price, "originalPrice", price,
                            "amount", mp[0], "name", mp[0] + (type == 3 ? "个月超级会员" : "个月会员"), "desc", ""));
                }
                return ok(ladder);
            });
        }
        // the price of an order the dialog's choice makes (as /consume/by/kb would charge it)
        route("GET", "/order/price", r -> {
            Book b = book(r, "bookId");
            long type = r.getLong("productTypeId", 1);
            int count = (int) r.getLong("count", 1);
            List<Chapter> chapters = b.chapters;
            if (r.get("chapterIds") != null) {
                chapters = chaptersOf(b, java.util.Arrays.asList(r.get("chapterIds").split(",")));
            } else if (type != 0) {
                Chapter c = store.chapter(b.id, r.getLong("chapterId", -1));
                if (c == null) throw new ApiError(CODE_NOT_FOUND, "章节不存在");
                chapters = store.chaptersFrom(c, count);
            }
            int original = 0;
            for (Chapter c : store.unbought(r.user, chapters)) original += c.price;
            int discount = type == 0 ? 100 : discount(count);
            return ok(obj("originalPrice", original, "totalPrice", original * discount / 100, "discount", discount));
        });
        // subscribes the chosen chapters (JSON body {"chapterIds": [...]}) at their discount, with coins
        route("POST", "/subscribe/{bid}", r -> {
            User u = r.needUser();
            Book b = book(r, "bid");
            List<String> ids = new ArrayList<>();
            if (r.json != null && r.json.has("chapterIds")) {
                for (JsonElement e : r.json.getAsJsonArray("chapterIds")) ids.add(e.getAsString());
            }
            List<Chapter> chapters = chaptersOf(b, ids);
            int paid = store.buyChapters(u, chapters, discount(chapters.size()), false, "1");
            if (paid < 0) throw new ApiError(CODE_NO_BALANCE, "余额不足");
            return ok(obj("productTypeId", 1, "productId", chapters.size(), "userId", u.id, "count", chapters.size(), "total_fee", paid));
        });
        // rewards
        RewardRoutes.register(this, this::route);
        RewardRoutes.registerPerks(this, this::route);
        RewardRoutes.registerHorns(this, this::route);
        RewardRoutes.registerTasks(this, this::route);
        ReaderRoutes.register(this, this::route);
        StandInRoutes.register(this, this::route);
        AccountScreenRoutes.register(this, this::route);
        AccountRoutes.register(this, this::route);
        ContentScreenRoutes.register(this, this::route);
        StartRoutes.register(this, this::route);
        // comments
        // the message centre: announcements (type 1) and notifications (2), newest first
        route("GET", "/messages", r -> {
            User u = r.needUser();
            int type = (int) r.getLong("type", 2);
            int page = (int) Math.max(1, r.getLong("page", 1));
            int size = (int) Math.max(1, r.getLong("pageSize", 20));
            List<ReaderStore.Message> all = new ArrayList<>();
            for (ReaderStore.Message m : u.messages) if (m.type == type) all.add(0, m);
            List<Object> lists = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                ReaderStore.Message m = all.get(i);
                lists.add(obj("id", m.id, "user_id", u.id, "type_id", m.type, "typeName", m.type == 1 ? "公告" : "通知",
                        "create_time", m.createTime, "content", m.content, "isread", m.read ? -1 : 0, "target", "", "status", 1));
            }
            return ok(obj("totalNum", all.size(), "hasMore", page * size < all.size() ? 1 : 0, "type", type,
                    "userId", u.id, "lists", lists));
        });
        // marks one message read, or with id 0 all messages of the type
        route("POST", "/send/read/message", r -> {
            User u = r.needUser();
            long id = r.getLong("id", 0);
            long type = r.getLong("type", 2);
            int n = 0;
            for (ReaderStore.Message m : u.messages) {
                if (id == 0 ? m.type == type : m.id == id) {
                    m.read = true;
                    n++;
                }
            }
            if (n == 0) throw new ApiError(CODE_NOT_FOUND, "消息不存在");
            return ok(null);
        });
        // deleting is idempotent: each open list of the centre sends it for the row's id
        route("POST", "/del/msg", r -> {
            User u = r.needUser();
            long id = r.getLong("msgId", -1);
            u.messages.removeIf(m -> m.id == id);
            return ok(null);
        });
        route("GET", "/unread/msg/new", unread);
        // a book comment (typeId 1), a post on the book's board, or a chapter's comment when
        // childResourceId names the chapter; muted users are refused
        Route postComment = r -> {
            User u = r.needUser();
            if (store.mutedUsers.containsKey(u.id)) throw new ApiError(CODE_BAD_REQUEST, store.mutedUsers.get(u.id));
            Book b = book(r, "bookId");
            long chapterId = r.getLong("childResourceId", 0);
            if (chapterId != 0 && store.chapter(b.id, chapterId) == null) throw new ApiError(CODE_NOT_FOUND, "章节不存在");
            String content = ReaderStore.commentText(r.get("content"));
            if (content == null || content.trim().isEmpty()) throw new ApiError(CODE_BAD_REQUEST, "评论内容不能为空");
            if (chapterId == 0) {
                ReaderStore.Post p = new ReaderStore.Post();
                p.bookId = b.id;
                p.typeId = 1;
                p.title = "";
                p.text.add(content.trim());
                store.addPost(u, p);
                return ok(obj("id", p.id, "threadId", p.id));
            }
            ReaderStore.Comment c = store.addComment(u, b.id, chapterId, null, content.trim());
            return ok(obj("id", c.id, "threadId", c.id));
        };
        // one paragraph's comments, newest first
        route("GET", "/paragraph/comment/list", r -> {
            long bookId = r.getLong("bookId", -1), chapterId = r.getLong("chapterId", -1);
            String paragraphId = r.get("paragraphId");
            List<Object> lists = new ArrayList<>();
            for (ReaderStore.Comment c : store.comments) {
                if (c.bookId == bookId && c.chapterId == chapterId && c.parentId == 0 && c.paragraphId != null && c.paragraphId.equals(paragraphId)) {
                    Map<String, Object> m = commentJson(c);
                    m.put("userPrised", r.user != null && c.praisedBy.contains(r.user.id));
                    lists.add(0, m);
                }
            }
            return ok(obj("lists", page(lists, r)));
        });
        // a like (status 1), or taking it back (status 0), of a comment, a book comment (a post) or a
        // paragraph comment
        Route praise = r -> {
            User u = r.needUser();
            long id = r.getLong("commentId", r.getLong("threadId", -1));
            boolean on = r.getLong("status", r.getLong("type", 1)) != 0;
            ReaderStore.Post post = store.post(id);
            ReaderStore.Comment comment = store.comment(id);
            Set<Long> likes = post != null ? post.praisedBy : comment != null ? comment.praisedBy : null;
            if (likes == null) throw new ApiError(CODE_NOT_FOUND, "评论不存在");
            if (on) likes.add(u.id);
            else likes.remove(u.id);
            return ok(obj("praiseCount", likes.size()));
        };
        route("POST", "/praise/comment", praise);
        route("POST", "/praise/paragraph/comment", praise);
        // the comment backgrounds a fan may pick: none are given out on this server
        route("GET", "/fans/comment/bg", r -> ok(new ArrayList<>()));
        // the user's own paragraph comment (id), with the replies to it
        route("POST", "/del/paragraph/comment", r -> {
            User u = r.needUser();
            long id = r.getLong("id", -1);
            if (!store.comments.removeIf(c -> c.id == id && c.userId == u.id)) throw new ApiError(CODE_NOT_FOUND, "评论不存在");
            store.comments.removeIf(c -> c.parentId == id);
            return ok(null);
        });
        // community
        // binding a phone number to the logged-in account with the code sent to it (SMS type 4)
        route("GET", "/bind/mobile/request", r -> {
            User u = r.needUser();
            String mobile = r.get("mobile");
            String code = r.get("authCode");
            if (mobile == null || code == null || !code.equals(store.smsCodes.get(mobile))) throw new ApiError(CODE_BAD_REQUEST, "验证码错误");
            User other = store.userByMobile(mobile);
            if (other != null && other != u) throw new ApiError(CODE_BAD_REQUEST, "该手机号已绑定其他账号");
            store.smsCodes.remove(mobile);
            u.mobile = mobile;
            return ok(null);
        });
        // a book's forum (bookId) or a group's (id), newest first
        route("GET", "/forum/post/list", r -> {
            long bookId = r.getLong("bookId", 0), groupId = r.getLong("id", 0);
            List<ReaderStore.Post> list = new ArrayList<>();
            for (ReaderStore.Post p : store.posts) {
                if (bookId > 0 ? p.bookId == bookId : groupId <= 0 || p.groupId == groupId) list.add(p);
            }
            Map<String, Object> m = ok(postsJson(page(list, r), r.user));
            m.put("noticeThreadLists", new ArrayList<>());
            return m;
        });
        route("GET", "/user/comment/status", r -> ok(r.user != null && store.mutedUsers.containsKey(r.user.id)
                ? obj("isExcuse", "1", "msg", store.mutedUsers.get(r.user.id)) : obj("isExcuse", "0", "msg", "")));
        route("GET", "/check/create/post", r -> {
            r.needUser();
            return ok(obj());
        });
        route("POST", "/create/post", r -> {
            if (r.get("backgroundType") != null) return postComment.answer(r); // a book or chapter comment
            User u = r.needUser();
            ReaderStore.Post p = new ReaderStore.Post();
            p.bookId = r.getLong("bookId", 0);
            p.groupId = r.getLong("groupId", 0);
            if (p.bookId > 0 && !store.books.containsKey(p.bookId)) throw new ApiError(CODE_NOT_FOUND, "书籍不存在");
            p.typeId = (int) r.getLong("typeId", 0);
            p.type = (int) r.getLong("type", 0);
            p.categoryId = (int) r.getLong("categoryId", 0);
            p.title = r.get("title") == null ? "" : r.get("title").trim();
            p.text = postText(r.get("content"));
            if (p.text.isEmpty()) throw new ApiError(CODE_BAD_REQUEST, "内容不能为空");
            if (r.get("threadRelationTopic") != null) {
                for (JsonElement e : new JsonParser().parse(r.get("threadRelationTopic")).getAsJsonArray()) {
                    p.topic = store.topic(e.getAsString()).name;
                }
            }
            store.addPost(u, p);
            return ok(obj("id", p.id, "threadId", p.id));
        });
        // the author's own post (threadId) given a new title and text
        route("POST", "/edit/post", r -> {
            User u = r.needUser();
            ReaderStore.Post p = store.post(r.getLong("threadId", -1));
            if (p == null || p.userId != u.id) throw new ApiError(CODE_NOT_FOUND, "帖子不存在");
            List<String> text = postText(r.get("content"));
            if (text.isEmpty()) throw new ApiError(CODE_BAD_REQUEST, "内容不能为空");
            p.title = r.get("title") == null ? "" : r.get("title").trim();
            p.text = text;
            return ok(obj("id", p.id, "threadId", p.id));
        });
        route("GET", "/hot/post/detail", r -> {
            ReaderStore.Post p = store.post(r.getLong("postId", -1));
            // a chapter comment opened by its id (the chapter comments' rows, the chapter's end)
            ReaderStore.Comment comment = p == null ? store.comment(r.getLong("postId", -1)) : null;
            if (comment != null && comment.isChapterComment()) return ok(obj("threadInfo", commentJson(comment)));
            if (p == null) throw new ApiError(CODE_NOT_FOUND, "帖子不存在");
            Map<String, Object> info = postJson(p, r.user);
            List<Object> replies = new ArrayList<>();
            for (ReaderStore.Comment c : p.replies) replies.add(commentJson(c));
            info.put("replyData", replies);
            return ok(obj("threadInfo", info));
        });
        route("POST", "/add/post/reply", r -> {
            User u = r.needUser();
            ReaderStore.Post p = store.post(r.getLong("threadId", -1));
            if (p == null) throw new ApiError(CODE_NOT_FOUND, "帖子不存在");
            String content = r.get("content");
            if (content == null || content.trim().isEmpty()) throw new ApiError(CODE_BAD_REQUEST, "回复内容不能为空");
            ReaderStore.Comment c = new ReaderStore.Comment();
            c.id = store.newId();
            c.bookId = p.bookId;
            c.userId = u.id;
            c.content = content.trim();
            c.createTime = System.currentTimeMillis();
            p.replies.add(c);
            return ok(commentJson(c));
        });
        route("POST", "/praise/post", r -> {
            User u = r.needUser();
            ReaderStore.Post p = store.post(r.getLong("threadId", r.getLong("postId", -1)));
            if (p == null) throw new ApiError(CODE_NOT_FOUND, "帖子不存在");
            if (!p.praisedBy.remove(u.id)) p.praisedBy.add(u.id);
            return ok(obj("praiseCount", p.praisedBy.size()));
        });
        route("POST", "/delete/post", r -> {
            User u = r.needUser();
            ReaderStore.Post p = store.post(r.getLong("threadId", -1));
            if (p == null || p.userId != u.id) throw new ApiError(CODE_NOT_FOUND, "帖子不存在");
            store.posts.remove(p);
            return ok(null);
        });
        // topics, by id or by name
        route("GET", "/topic/detail", r -> {
            ReaderStore.Topic t = r.get("topicId") != null ? store.topic(r.getLong("topicId", -1)) : null;
            if (t == null && r.get("topic") != null) {
                for (ReaderStore.Topic x : store.topics) if (x.name.equals(r.get("topic"))) t = x;
            }
            if (t == null) throw new ApiError(CODE_NOT_FOUND, "不存在话题名称");
            return ok(obj("topicInfo", topicJson(t, r.user)));
        });
        route("GET", "/topic/post/list", r -> {
            ReaderStore.Topic t = store.topic(r.getLong("topicId", -1));
            if (t == null) throw new ApiError(CODE_NOT_FOUND, "不存在话题名称");
            List<ReaderStore.Post> list = new ArrayList<>();
            for (ReaderStore.Post p : store.posts) if (t.name.equals(p.topic)) list.add(p);
            return ok(postsJson(page(list, r), r.user));
        });
        route("GET", "/search/topic", r -> {
            String key = r.get("key") == null ? "" : r.get("key").trim();
            List<Object> list = new ArrayList<>();
            for (ReaderStore.Topic t : store.topics) {
                if (!key.isEmpty() && t.name.contains(key)) list.add(topicJson(t, r.user));
            }
            return ok(list);
        });
        route("GET", "/seach/post/result", r -> {
            String key = r.get("keyword") == null ? "" : r.get("keyword").trim();
            List<ReaderStore.Post> list = new ArrayList<>();
            for (ReaderStore.Post p : store.posts) {
                if (!key.isEmpty() && (p.title.contains(key) || String.join("\n", p.text).contains(key))) list.add(p);
            }
            return ok(obj("lists", postsJson(page(list, r), r.user)));
        });
        // following users, topics and groups (status 1 follows, 0 unfollows)
        route("POST", "/add/attention", r -> {
            User u = r.needUser();
            int status = (int) r.getLong("status", 1);
            if (!store.follow(u, r.get("type"), r.getLong("followed_uid", -1), status == 1)) {
                throw new ApiError(CODE_NOT_FOUND, "关注对象不存在");
            }
            return ok(obj("status", status));
        });
        route("GET", "/user/attention", r -> {
            User u = store.users.get(r.getLong("userId", -1));
            if (u == null) throw new ApiError(CODE_NOT_FOUND, "用户不存在");
            String type = r.get("type");
            List<Object> list = new ArrayList<>();
            if ("user".equals(type)) {
                for (long id : u.followUsers) list.add(obj("id", id, "typeId", 0, "userInfo", communityUserJson(store.users.get(id), r.user)));
            } else if ("topic".equals(type)) {
                for (long id : u.followTopics) list.add(obj("id", id, "typeId", 0, "name", store.topic(id).name));
            } else if ("group".equals(type)) {
                for (long id : u.followGroups) list.add(obj("id", id, "typeId", 1));
            }
            return ok(page(list, r));
        });
        // a user's page: profile, works (as an author), shelf and posts
        route("GET", "/user/page/data", r -> {
            long id = r.getLong("userId", -1);
            User u = store.users.get(id);
            List<Book> works = new ArrayList<>();
            for (Book b : store.books.values()) if (b.authorId == id) works.add(b);
            if (u == null && works.isEmpty()) throw new ApiError(CODE_NOT_FOUND, "用户不存在");
            Map<String, Object> info = u != null ? communityUserJson(u, r.user)
                    : obj("id", id, "nickname", works.get(0).author, "avatarUrl", "", "authorFlag", 1, "penName", works.get(0).author);
            List<Book> shelf = new ArrayList<>();
            List<ReaderStore.Post> posts = new ArrayList<>();
            if (u != null) {
                for (ShelfEntry e : u.shelf) shelf.add(store.books.get(e.bookId));
                for (ReaderStore.Post p : store.posts) if (p.userId == u.id) posts.add(p);
            }
            return ok(obj("userInfo", info, "books", booksJson(works), "shelf", booksJson(shelf), "posts", postsJson(page(posts, r), r.user)));
        });
        // catalog
        // book lists ("专题" tab) and the activity centre: H5 pages of this server
        route("GET", "/book/list", r -> {
            List<Object> data = new ArrayList<>();
            if (r.getLong("page", 1) <= 1) {
                for (ReaderStore.H5Page p : store.bookLists) {
                    data.add(obj("id", "" + p.id, "title", p.title, "subTitle", p.subTitle, "cover", p.books.isEmpty() ? "" : cover(store.books.get(p.books.get(0))),
                            "url", baseUrl + "/h5/booklist/" + p.id, "share", "0"));
                }
            }
            return ok(data);
        });
        route("GET", "/activity/list", r -> {
            List<Object> lists = new ArrayList<>();
            for (ReaderStore.H5Page p : store.activities) {
                lists.add(obj("url", baseUrl + "/h5/activity/" + p.id, "share", "1", "shareUrl", baseUrl + "/h5/activity/" + p.id,
                        "sharetitle", p.title, "sharecontent", p.subTitle, "shareicon", ""));
            }
            return ok(obj("lists", lists));
        });
        // reading interests: each channel's categories, the reader's own ones marked (statusX 1)
        route("GET", "/user/hobby/request", r -> {
            User u = r.needUser();
            List<Object> channels = new ArrayList<>();
            for (Category c : store.categories) {
                List<Object> items = new ArrayList<>();
                for (Category s : c.child) {
                    items.add(obj("site_name", c.name, "category_name_2", s.name, "category_2", s.id,
                            "statusX", u.hobbies.contains(s.id) ? 1 : 0));
                }
                channels.add(items);
            }
            return ok(obj("is_hoby", u.hobbies.isEmpty() ? 0 : 1, "channel", channels));
        });
        // sets the reader's interests to the categories named (labelIds "11,21"); unknown ones are refused
        route("POST", "/set/user/hobby/request", r -> {
            User u = r.needUser();
            java.util.Set<Integer> chosen = new java.util.LinkedHashSet<>();
            for (String id : (r.get("labelIds") == null ? "" : r.get("labelIds")).split(",")) {
                if (id.trim().isEmpty()) continue;
                Category c;
                try {
                    c = store.category(Integer.parseInt(id.trim()));
                } catch (NumberFormatException e) {
                    c = null;
                }
                if (c == null || c.parentId == 0) throw new ApiError(CODE_BAD_REQUEST, "分类不存在");
                chosen.add(c.id);
            }
            u.hobbies.clear();
            u.hobbies.addAll(chosen);
            return ok(null);
        });
        // the free channel: one module (type 205, one book) per book whose chapters are all free
        route("GET", "/free/channel/data", r -> {
            List<Object> items = new ArrayList<>();
            if (r.getLong("page", 1) <= 1) {
                for (Book b : ranked()) {
                    if (b.chapters.stream().allMatch(c -> c.free)) {
                        items.add(obj("type", 205, "name", "免费", "title", "免费", "lists", booksJson(Collections.singletonList(b))));
                    }
                }
            }
            return ok(items);
        });
        // author specials: one H5 page per author, with the author's books
        route("GET", "/author/special/list", r -> {
            List<Object> data = new ArrayList<>();
            java.util.Set<Long> authors = new java.util.LinkedHashSet<>();
            for (Book b : store.books.values()) authors.add(b.authorId);
            for (Long id : authors) data.add(obj("topicUrl", baseUrl + "/h5/author/" + id));
            return ok(data);
        });
        // finished books sold whole (单本特卖), by the whole book's price: kb100 (up to 100 coins),
        // kb101 (101-499), kb500 (500-999), kb1000 (1000 and more)
        route("GET", "/finished/book/request", r -> {
            Map<String, Object> zones = obj("kb100", new ArrayList<>(), "kb101", new ArrayList<>(), "kb500", new ArrayList<>(), "kb1000", new ArrayList<>());
            for (Book b : ranked()) {
                if (b.status != 3) continue;
                String[] names = {"kb100", "kb101", "kb500", "kb1000"};
                ((List<Object>) zones.get(names[priceZone(b)])).add(finishedJson(b));
            }
            zones.put("title", "单本特卖");
            return ok(zones);
        });
        // one price zone (priceCount 0-3) of the finished books; the category sections (film,
        // youth, publish, classical) hold no books on this server
        route("GET", "/finished/book/list/request", r -> {
            List<Object> data = new ArrayList<>();
            long zone = r.getLong("priceCount", 0);
            if (r.getLong("page", 1) <= 1 && r.getLong("category", 0) == 0) {
                for (Book b : ranked()) if (b.status == 3 && priceZone(b) == zone) data.add(finishedJson(b));
            }
            return ok(data);
        });
        // whether the account is in teenager mode (a guest is not)
        route("GET", "/teenager/mode", r -> ok(obj("statusX", r.user == null ? 0 : r.user.teenagerMode)));
        // records: coins spent of one type ("1" chapters, "4" whole books ...) in a month, 20 a page, newest first
        route("GET", "/consume/record", r -> {
            User u = r.needUser();
            List<Object> data = new ArrayList<>();
            for (ReaderStore.Record rec : recordsOf(u, r.get("type"), (int) r.getLong("year", 0), (int) r.getLong("month", 0), r.getLong("page", 1))) {
                Book b = store.books.get(rec.bookId);
                data.add(obj("_id", "" + rec.id, "userId", u.id, "bookName", b == null ? "" : b.name, "chapterDesc", rec.name,
                        "productName", rec.name, "subType", rec.type, "consumeKb", rec.kb, "kb", rec.kb,
                        "createTimeStamp", rec.time, "monthType", rec.monthType, "monthCount", rec.monthCount));
            }
            return ok(data);
        });
        // coins gained in a year
        route("GET", "/order/record", r -> {
            User u = r.needUser();
            List<Object> data = new ArrayList<>();
            for (ReaderStore.Record rec : recordsOf(u, "0", (int) r.getLong("year", 0), 0, r.getLong("page", 1))) {
                data.add(obj("consumeKb", rec.kb, "comment", rec.name, "createTimeStamp", "" + rec.time));
            }
            return ok(data);
        });
        // books bought whole (data) and books with chapters bought (subscribeBooks), the coins spent on each
        route("GET", "/purchased/book/records/data", r -> {
            User u = r.needUser();
            Map<Long, Map<String, Object>> whole = new LinkedHashMap<>();
            Map<Long, Map<String, Object>> chapters = new LinkedHashMap<>();
            purchases(u, whole, chapters, (b, time) -> obj("bookId", b.id, "bookName", b.name,
                    "authorPenName", b.author, "authorId", b.authorId, "coverImg", cover(b), "kb", 0, "userId", u.id,
                    "createTimeStamp", time));
            Map<String, Object> m = ok(new ArrayList<>(whole.values()));
            m.put("subscribeBooks", new ArrayList<>(chapters.values()));
            return m;
        });
        route("GET", "/auto/subscribe/list", r -> {
            User u = r.needUser();
            List<Object> data = new ArrayList<>();
            for (Long id : u.autoSubscribe) {
                Book b = store.books.get(id);
                if (b != null) data.add(obj("bookId", b.id, "bookName", b.name, "authorId", b.authorId, "authorPenName", b.author, "coverImg", cover(b)));
            }
            return ok(page(data, r));
        });
        // turns auto-subscribe off for the books named
        route("GET", "/set/auto/order", r -> {
            User u = r.needUser();
            boolean any = false;
            for (String id : (r.get("bookIds") == null ? "" : r.get("bookIds")).split("[,;]")) {
                try {
                    any |= u.autoSubscribe.remove(Long.parseLong(id.trim()));
                } catch (NumberFormatException ignored) {
                }
            }
            if (!any) throw new ApiError(CODE_NOT_FOUND, "未开启自动订阅");
            return ok(null);
        });
        // the VIP library's books, by channel (classId) and category
        route("GET", "/month/payment/two/level/list", r -> {
            long channel = r.getLong("classId", -1);
            long cat = r.getLong("categoryId", -1);
            List<Book> list = new ArrayList<>();
            for (Book b : ranked()) {
                Category c = store.category(b.categoryId);
                if (b.vip != 1 || (cat >= 0 && b.categoryId != cat) || (channel >= 0 && (c == null || c.parentId != channel))
                        || (r.getLong("bookStatus", -1) >= 0 && b.status != r.getLong("bookStatus", -1))) continue;
                list.add(b);
            }
            return ok(obj("lists", r.getLong("page", 1) > 1 ? new ArrayList<>() : booksJson(list)));
        });
        // book
        // the end page of a book: its status, where it ranks (tickets and gifts alike by
        // popularity), the books readers of it also read, and whether updates are announced
        // (notice -1: never chosen)
        route("GET", "/book/end/detail", r -> {
            Book b = book(r, "bookId");
            List<Book> ranked = ranked();
            int at = ranked.indexOf(b);
            Map<String, Object> rank = obj("rank", String.valueOf(at + 1), "upCount", at == 0 ? 0 : 1);
            Map<String, Object> info = bookJson(b);
            info.put("firstChapterId", b.chapters.get(0).id);
            List<Object> others = new ArrayList<>();
            for (Book o : ranked) {
                if (o.id != b.id && others.size() < 4) others.add(bookJson(o));
            }
            Integer notice = r.user == null ? null : r.user.updateNotices.get(b.id);
            return ok(obj("bookInfo", info, "notice", notice == null ? -1 : notice, "recommendTicket", rank, "gift", rank,
                    "recommendBooks", obj("list", others, "readRelateBookCountUserStr", "读过本书的人还在读")));
        });
        // the chapters a reader at the end of a book has not seen: those after the chapter it names
        // (the reader hands in its last chapter's id), none when it read the last one
        route("GET", "/directory/increment", r -> {
            Book b = book(r, "book_id");
            long after = r.getLong("updated_at", -1);
            List<Object> chapters = new ArrayList<>();
            boolean seen = false;
            for (Chapter c : b.chapters) {
                if (seen) chapters.add(obj("chapterId", c.id, "chapterName", c.title, "free", c.free ? 1 : 0, "price", c.price,
                        "isVip", info(c.free ? 0 : 1, ""), "status", info(1, "已发布"), "updateTime", c.updateTime));
                if (c.id == after) seen = true;
            }
            Map<String, Object> data = bookJson(b);
            data.put("volumes", chapters.isEmpty() ? new ArrayList<>()
                    : Collections.singletonList(obj("volumeName", "正文", "chapters", chapters)));
            return ok(data);
        });
        route("GET", "/subscribe/update/status", r -> {
            Book b = book(r, "bookId");
            Integer notice = r.needUser().updateNotices.get(b.id);
            return ok(obj("status", notice == null ? -1 : notice));
        });
        route("POST", "/subscribe/update", r -> {
            Book b = book(r, "bookId");
            int status = (int) r.getLong("status", -1);
            if (status != 0 && status != 1) throw new ApiError(CODE_BAD_REQUEST, "状态无效");
            r.needUser().updateNotices.put(b.id, status);
            return ok(null);
        });
    }

    /** The non-blank text lines of a post's JSON content (none when it is absent). */
    private static List<String> postText(String content) {
        List<String> text = new ArrayList<>();
        if (content == null) return text;
        for (JsonElement e : new JsonParser().parse(content).getAsJsonArray()) {
            JsonObject line = e.getAsJsonObject();
            if (line.has("text") && !line.get("text").getAsString().trim().isEmpty()) text.add(line.get("text").getAsString());
        }
        return text;
    }

    /** A whole book's price: the sum of its chapters' prices. */
    private static int wholePrice(Book b) {
        int n = 0;
        for (Chapter c : b.chapters) n += c.price;
        return n;
    }

    private static int priceZone(Book b) {
        int p = wholePrice(b);
        return p <= 100 ? 0 : p < 500 ? 1 : p < 1000 ? 2 : 3;
    }

    private Map<String, Object> finishedJson(Book b) {
        return obj("bookId", "" + b.id, "bookName", b.name, "authorId", "" + b.authorId, "authorPenName", b.author,
                "coverImg", cover(b), "desc", b.intro, "price", wholePrice(b), "originalPrice", wholePrice(b), "url", target(b));
    }

    /** A user's records of a type in a year (and month, when not 0), newest first, 20 a page. */
    private List<ReaderStore.Record> recordsOf(User u, String type, int year, int month, long page) {
        List<ReaderStore.Record> out = new ArrayList<>();
        java.util.Calendar cal = java.util.Calendar.getInstance();
        for (int i = u.records.size() - 1; i >= 0; i--) {
            ReaderStore.Record rec = u.records.get(i);
            cal.setTimeInMillis(rec.time);
            if (!rec.type.equals(type) || (year != 0 && cal.get(java.util.Calendar.YEAR) != year)
                    || (month != 0 && cal.get(java.util.Calendar.MONTH) + 1 != month)) continue;
            out.add(rec);
        }
        int from = (int) Math.max(0, (page - 1) * 20);
        return from >= out.size() ? new ArrayList<>() : out.subList(from, Math.min(out.size(), from + 20));
    }

    private List<Object> categoryChildren(Category c) {
        List<Object> child = new ArrayList<>();
        for (Category s : c.child) {
            int count = 0;
            for (Book b : store.books.values()) if (b.categoryId == s.id) count++;
            child.add(obj("id", s.id, "name", s.name, "parentId", c.site, "bookCount", count, "icon", "",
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
        Chapter ch = store.chapter(c.bookId, c.chapterId);
        List<Object> replies = new ArrayList<>();
        for (ReaderStore.Comment reply : store.comments) {
            if (reply.parentId == c.id && reply.id != c.id) replies.add(commentJson(reply));
        }
        Map<String, Object> m = obj("id", c.id, "bookId", c.bookId, "resourceId", c.bookId, "chapterId", c.chapterId,
                "childResourceId", c.chapterId, "chapterName", ch == null ? null : ch.title, "paragraphId", c.paragraphId, "summary", c.content,
                "createTime", c.createTime, "updateTime", c.createTime, "praiseCount", c.praisedBy.size(), "replyCount", replies.size(), "replyData", replies, "dtoType", info(3, "章评"),
                "userInfo", u == null ? null : userJson(u));
        // a reply carries the text (replyContent) and the writer of the comment it replies to
        ReaderStore.Comment parent = c.parentId == 0 ? null : store.comment(c.parentId);
        if (parent != null) {
            m.put("replyContent", Collections.singletonList(obj("text", parent.content, "textType", "simple")));
            m.put("replyUserInfo", store.users.get(parent.userId) == null ? null : userJson(store.users.get(parent.userId)));
        }
        return m;
    }

    // ---------------------------------------------------------------- community JSON

    <T> List<T> page(List<T> list, Req r) {
        int page = (int) Math.max(1, r.getLong("page", 1));
        int num = (int) Math.max(1, r.getLong("num", 20));
        return list.subList(Math.min(list.size(), (page - 1) * num), Math.min(list.size(), page * num));
    }

    Map<String, Object> communityUserJson(User u, User viewer) {
        int followers = 0;
        for (User x : store.users.values()) if (x.followUsers.contains(u.id)) followers++;
        Map<String, Object> m = userJson(u);
        m.put("focusTa", viewer != null && viewer.followUsers.contains(u.id) ? 1 : 0);
        m.put("follow", u.followUsers.size());
        m.put("followed", followers);
        m.put("info", "");
        return m;
    }

    Map<String, Object> topicJson(ReaderStore.Topic t, User viewer) {
        int followers = 0, posts = 0;
        for (User x : store.users.values()) if (x.followTopics.contains(t.id)) followers++;
        for (ReaderStore.Post p : store.posts) if (t.name.equals(p.topic)) posts++;
        return obj("id", t.id, "name", t.name, "followCount", followers, "threadCount", posts,
                "isFollow", viewer != null && viewer.followTopics.contains(t.id) ? 1 : 0, "itemType", 0);
    }

    Map<String, Object> postJson(ReaderStore.Post p, User viewer) {
        User a = store.users.get(p.userId);
        Book b = store.books.get(p.bookId);
        List<Object> media = new ArrayList<>();
        for (String t : p.text) media.add(obj("textType", "simple", "text", t));
        List<Object> topics = new ArrayList<>();
        if (p.topic != null) topics.add(obj("name", p.topic, "status", 1));
        return obj("id", p.id, "threadId", p.id, "groupId", p.groupId, "bookId", p.bookId, "resourceId", p.bookId,
                "type", p.type, "itemType", 0, "title", p.title, "summary", String.join("\n", p.text), "media", media,
                "createTime", p.createTime, "updateTime", p.createTime, "lastReplyDate", p.replies.isEmpty() ? p.createTime
                        : p.replies.get(p.replies.size() - 1).createTime,
                "replyCount", p.replies.size(), "praiseCount", p.praisedBy.size(),
                "userPrised", viewer != null && p.praisedBy.contains(viewer.id), "groupName", b == null ? "" : b.name,
                "threadRelationTopicDTO", topics, "userInfo", a == null ? null : communityUserJson(a, viewer));
    }

    List<Object> postsJson(List<ReaderStore.Post> posts, User viewer) {
        List<Object> out = new ArrayList<>();
        for (ReaderStore.Post p : posts) out.add(postJson(p, viewer));
        return out;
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

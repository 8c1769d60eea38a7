/*
 * Local replacement of the reader app's API server (stubs/server): the endpoints of the account
 * screens (the dates signed in on, the nickname and avatar, the coupons, the books paid for),
 * answered from ReaderStore, and the avatar images uploaded (/avatar/{userId}).
 * ReaderApiServer.registerRoutes hands its route adder in.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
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

        // the avatar: the image of the upload's file part (multipart/form-data)
        route.add("POST", "/set/user/avatar", r -> {
            User u = r.needUser();
            String[] type = new String[1];
            byte[] image = filePart(r.body, r.contentType, type);
            if (image == null || image.length == 0) throw new ApiError(ReaderApiServer.CODE_BAD_REQUEST, "请选择头像图片");
            u.avatar = image;
            u.avatarType = type[0] == null ? "image/*" : type[0];
            return ok(obj("uid", "" + u.id, "nickname", u.nickname, "url", avatarUrl(s, u), "img_id", 0, "info", "", "gender", "", "channel", ""));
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
            s.purchases(u, whole, chapters, (b, time) -> purchased(s, b, u, time));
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
            // nothing paid for: no data, which the app shows as its empty rows
            Map<String, Object> m = ok(whole.isEmpty() && chapters.isEmpty() ? null : new ArrayList<>(whole.values()));
            m.put("subscribeBooks", new ArrayList<>(chapters.values()));
            m.put("recommend", recommend);
            return m;
        });
    }

    /** The URL of the user's avatar on this server, or "" when none was uploaded. */
    static String avatarUrl(ReaderApiServer s, User u) {
        return u.avatar == null ? "" : s.baseUrl() + "/avatar/" + u.id + "?v=" + java.util.Arrays.hashCode(u.avatar);
    }

    /** GET /avatar/{userId}: the image that user uploaded. */
    static void sendAvatar(ReaderApiServer s, HttpExchange ex, String path) throws IOException {
        User u = null;
        try {
            u = s.store.users.get(Long.parseLong(path.substring("/avatar/".length())));
        } catch (NumberFormatException ignored) {
        }
        if (u == null || u.avatar == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", u.avatarType);
        ex.sendResponseHeaders(200, u.avatar.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(u.avatar);
        }
    }

    /** The bytes of the first part of a multipart body that carries a file; its type in type[0]. */
    static byte[] filePart(byte[] body, String contentType, String[] type) {
        if (body == null || contentType == null || !contentType.startsWith("multipart/")) return null;
        int b = contentType.indexOf("boundary=");
        if (b < 0) return null;
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the body
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (int at = text.indexOf(boundary); at >= 0; ) {
            int next = text.indexOf("\r\n" + boundary, at + boundary.length());
            if (next < 0) break;
            int head = at + boundary.length() + 2;
            int end = text.indexOf("\r\n\r\n", head);
            if (end > 0 && end < next) {
                String headers = text.substring(head, end);
                if (headers.contains("filename=")) {
                    for (String line : headers.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) type[0] = line.substring(13).trim();
                    }
                    return java.util.Arrays.copyOfRange(body, end + 4, next);
                }
            }
            at = next + 2;
        }
        return null;
    }

    private static Map<String, Object> purchased(ReaderApiServer s, Book b, User u, long time) {
        return obj("bookId", b.id, "bookName", b.name, "authorPenName", b.author, "authorId", b.authorId,
                "coverImg", s.cover(b), "kb", 0, "price", 0, "originalPrice", 0, "userId", u.id, "createTimeStamp", time);
    }
}

package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ixneren.reader.model.base.Comment;

import java.util.List;
import java.util.Locale;

/**
 * Keys for cached responses, and the text of comments: their content parts joined, a replier's
 * name before a reply (tapping it opens that user's page), a search word highlighted.
 */
public class CacheKeyUtil {
    static final String USER_PAGE_ACTIVITY = "com.ixneren.reader.ui.activity.UserPageActivity";

    /** The parts joined by "_": buildKey("book-toc", 12, "chapters3") is "book-toc_12_chapters3". */
    public static String buildKey(Object... parts) {
        return TextUtils.join("_", parts);
    }

    /** Keeps the user a cached list was loaded for. */
    public static void put(String key, Integer userId) {
        PreferenceHelper.getInstance().put(key, userId == null ? 0 : userId);
    }

    /** "scheme://host[:port]/" of url, the base a download client is built on. */
    public static String getBaseUrl(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getEncodedAuthority() + "/";
    }

    /** Bytes as B, K or M with one decimal. */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fK", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1fM", bytes / (1024f * 1024f));
    }

    /** The text parts of the content, in order; with showImages, each image part as "[图片]". */
    public static String formatReplyContent(List<Comment.Content> content, boolean showImages) {
        StringBuilder sb = new StringBuilder();
        if (content != null) {
            for (Comment.Content part : content) {
                if (part == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(part.text)) {
                    sb.append(part.text);
                } else if (showImages && !TextUtils.isEmpty(part.url)) {
                    sb.append("[图片]");
                }
            }
        }
        return sb.toString();
    }

    /** A comment's own text, its summary (replyContent is the text of the comment it replies to). */
    public static String formatCommentText(Comment comment, boolean showImages) {
        return comment == null || comment.summary == null ? "" : comment.summary;
    }

    public static String getCommentText(Comment comment) {
        return formatCommentText(comment, false);
    }

    /** "name：text" of a reply, the name in the app's main colour. */
    public static CharSequence getReplyText(Context context, Comment reply) {
        String name = reply.userInfo == null ? "匿名用户" : reply.userInfo.nickname;
        SpannableString text = new SpannableString(name + "：" + getCommentText(reply));
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, com.ixneren.reader.R.color.main)),
                0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** "name:text" of the comment replied to; tapping the name opens that user's page. */
    public static CharSequence buildCommentSpannable(Context context, Comment parent) {
        String name = parent.userInfo == null ? "匿名用户" : parent.userInfo.nickname;
        SpannableString text = new SpannableString(name + ":" + getCommentText(parent));
        if (parent.userInfo != null) {
            text.setSpan(userSpan(context, parent.userInfo.id), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /** Makes the first nickname in text open the user's page when tapped in textView. */
    public static void applyUserClickSpan(Context context, SpannableString text, String nickname, long userId, TextView textView) {
        int start = text.toString().indexOf(nickname);
        if (start < 0) {
            return;
        }
        text.setSpan(userSpan(context, userId), start, start + nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static ClickableSpan userSpan(Context context, long userId) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent().setClassName(context, USER_PAGE_ACTIVITY)
                        .putExtra("userId", String.valueOf(userId));
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(ContextCompat.getColor(context, com.ixneren.reader.R.color.main));
                paint.setUnderlineText(false);
            }
        };
    }

    /** text with each occurrence of key in the given colour. */
    public static SpannableStringBuilder highlight(String text, String key, int colorRes) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key)) {
            return sb;
        }
        int color = ContextCompat.getColor(app.core.AppContext.getAppContext(), colorRes);
        for (int i = text.indexOf(key); i >= 0; i = text.indexOf(key, i + key.length())) {
            sb.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }
}

package client.core.app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.reader.sdk.engine.config.ReaderSettings;
import com.ixneren.reader.R;
import com.ixneren.reader.lib.reader.entities.Chapter;

/** The reader's "more" menu: show or hide the paragraph-comment bubbles, and the book's home page. */
public class MoreMenuHelper {

    public static PopupWindow createMoreMenu(Context context, long bookId, Chapter chapter,
                                             View.OnClickListener paraCommentListener, Runnable bookHomeAction) {
        View content = LayoutInflater.from(context).inflate(R.layout.layout_reader_more_menu, null);
        TextView paraComment = content.findViewById(R.id.tv_more_para_comment);
        paraComment.setText(ReaderSettings.getInstance().isParaCommentShown() ? "隐藏段评气泡" : "显示段评气泡");
        paraComment.setOnClickListener(paraCommentListener);
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        content.findViewById(R.id.tv_more_book_home).setOnClickListener(v -> {
            window.dismiss();
            if (bookHomeAction != null) {
                bookHomeAction.run();
            }
        });
        return window;
    }
}

/*
 * Binds each Book to the item_wellchosen_one_book layout through an anonymous BaseViewHolder,
 * showing cover, title, trimmed introduction and a subtitle line. A tap opens the book detail
 * screen and reports the click with the book's category ids and list position.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import app.util.ViewClickUtils;
import app.util.StringUtils;
import app.util.DensityUtil;
import app.report.BookClickTracer;
import app.report.StatisticsTracker;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.MainActivity;

import java.util.Properties;

public class BookRoomTwoLevelListAdapter extends BaseRecyclerAdapter<Book> {

    public BookRoomTwoLevelListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<Book>(parent, R.layout.item_wellchosen_one_book) {
            @Override
            public void setData(Book book) {
                super.setData(book);
                // The subtitle joins a shortened pen name, the category name and the formatted
                // word count followed by 字, separated by middle dots.
                String s = String.format("%s · %s · %s", StringUtils.truncate(book.authorPenName, 4), book
                        .getBookCategory().getName(), StringUtils.formatWordCount(book.wordCount) + "字");
                // Stores the adapter position at bind time on the Book and tags the cover view
                // with the Book object.
                book.position = getAdapterPosition();
                holder.getView(R.id.iv_cover0).setTag(book);
                holder.setImageUrl(R.id.iv_cover0, book.coverImg, R.drawable.default_cover)
                        .setText(R.id.tv_bookname0, book.bookName)
                        .setText(R.id.tv_intro0, book.introduction.trim())
                        .setText(R.id.tv_author0, s);
                // In teenager mode the author line is hidden and the title gets 14dp of top
                // padding.
                if (MainActivity.getTeenagerMode()) {
                    holder.setVisible(R.id.tv_author0, View.GONE);
                    holder.getView(R.id.tv_bookname0).setPadding(0, DensityUtil.dp2px(mContext, 14f), 0, 0);
                }
                ViewClickUtils.setOnViewClick(holder.itemView, view -> {
                    // Clears the tracker's user cache before navigating, then sends an H16 click
                    // event. sort_one, sort_two and sort_three carry the class, channel and
                    // category ids, and the position is read at click time, not at bind time.
                    StatisticsTracker.USER_CACHE.clear();
                    BookDetailActivity.startActivity(holder.itemView.getContext(), book.id + "", book
                            .bookName, 1);

                    Properties properties = new Properties();
                    properties.setProperty("eventid", "H16");
                    properties.setProperty("bookid", book.id + "");
                    properties.setProperty("sort_one", book.getBookClass().id + "");
                    properties.setProperty("sort_two", book.getBookChannel().id + "");
                    properties.setProperty("sort_three", book.getBookCategory().id + "");
                    properties.setProperty("postion", getPosition() + "");
                    StatisticsTracker.getInstance().fillCommonProperties("click", properties);
                    BookClickTracer.trackClick(book);
                });
            }
        };
    }
}

/*
 * Shows the purchase page as two or three rows: row 0 for data.data, row 1 for
 * data.subscribeBooks, and an optional row 2 with up to four recommended books. getItemCount and
 * getItemViewType pick each row's kind from the shared data object, onCreateViewHolder inflates a
 * matching layout, and onBindViewHolder routes by holder class and position. A row whose list is
 * non-null becomes a horizontal strip backed by PurchasedBookItemAdapter, while a null list gets a
 * head row with placeholder text. Taps open BookDetailActivity for a book, or
 * FinishedBooksActivity from the first head row's message.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.util.ViewClickHelper;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.MyPurchasedBooksData;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.FinishedBooksActivity;

import java.util.List;

public class PurchasedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType; any other value, such as the 0 returned for an
     * unexpected position, falls through onCreateViewHolder to the head layout.
     */
    public static final int ITEM_ONE_BOOK = 1;
    public static final int ITEM_EMPTY = 2;
    public static final int ITEM_RECOMMEND = 3;

    public LayoutInflater mLayoutInflater;
    public final Context context;
    /**
     * Shared by every holder and read again on each bind, so rows show its fields as they are at
     * bind time; getItemCount dereferences it, so it must be non-null.
     */
    public final MyPurchasedBooksData data;

    public PurchasedAdapter(Context context, MyPurchasedBooksData data) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // Recommendations add a third row only when the list is non-null and non-empty; rows 0 and
        // 1 are always counted, so with both purchase lists null they still appear as two head
        // rows.
        if (data.recommend != null && data.recommend.size() != 0) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
            case 1:
                // Row 0 takes its type from data.data and row 1 from data.subscribeBooks, so each
                // row is a list or an empty head depending on its own list.
                if ((position == 0 ? data.data : data.subscribeBooks) != null) {
                    return ITEM_ONE_BOOK;
                } else {
                    return ITEM_EMPTY;
                }
            case 2:
                // Position 2 exists only when getItemCount returned 3, so it is the recommendation
                // row; 3 equals ITEM_RECOMMEND.
                return 3;
        }
        // Not reached for positions 0 to 2, the only ones getItemCount allows; onCreateViewHolder
        // would treat it as a head row.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, then by position: a list holder at 0 reads data.data and
        // any other position reads data.subscribeBooks.
        if (holder instanceof PurchasedBooksViewHolder) {
            PurchasedBooksViewHolder holder1 = (PurchasedBooksViewHolder) holder;
            if (position == 0) {
                holder1.setData(data.data);
            } else {
                holder1.setData(data.subscribeBooks);
            }
        } else if (holder instanceof RecommentBooksViewHolder) {
            RecommentBooksViewHolder holder1 = (RecommentBooksViewHolder) holder;
            holder1.setData();
        } else if (holder instanceof HeadViewHolder) {
            HeadViewHolder holder1 = (HeadViewHolder) holder;
            // The head holder needs the position to choose its title, message and whether the
            // store link is wired.
            holder1.setData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Anything other than ITEM_ONE_BOOK or ITEM_RECOMMEND, including ITEM_EMPTY, inflates the
        // head layout.
        if (viewType == ITEM_ONE_BOOK) {
            holder = new PurchasedBooksViewHolder(mLayoutInflater.inflate(R.layout.item_purchased_book, parent, false));
        } else if (viewType == ITEM_RECOMMEND) {
            holder = new RecommentBooksViewHolder(mLayoutInflater.inflate(R.layout.item_purchased_book_recomment, parent, false));
        } else {
            holder = new HeadViewHolder(mLayoutInflater.inflate(R.layout.item_purchased_book_head, parent, false));
        }
        return holder;
    }

    /**
     * Row with a title and a horizontal strip of purchased books.
     */
    public class PurchasedBooksViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_title)
        public TextView mTvTitle;
        @Bind(R.id.recyclerView)
        public RecyclerView mRecyclerView;

        public PurchasedBooksViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The title comes from the holder's own adapter position, not from the list: position 0
         * gets the first title, 1 the second, and any other position keeps the old text. A new
         * layout manager and PurchasedBookItemAdapter are attached on every bind, so a recycled
         * holder never keeps the previous row's books. The list goes on as is and must be
         * non-null, because the item adapter calls size on it; getItemViewType gives null lists a
         * head row.
         */
        public void setData(List<MyPurchasedBooksData.Book> data) {
            if (getPosition() == 0) {
                mTvTitle.setText("单本作品");
            } else if (getPosition() == 1) {
                mTvTitle.setText("订阅作品");
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            PurchasedBookItemAdapter bookItemAdapter = new PurchasedBookItemAdapter(context, data);
            mRecyclerView.setAdapter(bookItemAdapter);
        }
    }

    /**
     * Fixed four-slot card for the recommendation row; slot n shows recommend.get(n - 1) when the
     * list is long enough.
     */
    public class RecommentBooksViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_book_1)
        public View ll_book_1;
        @Bind(R.id.iv_book1)
        public ImageView iv_book1;
        @Bind(R.id.tv_bookname1)
        public TextView tv_bookname1;
        @Bind(R.id.tv_author1)
        public TextView tv_author1;
        @Bind(R.id.tv_new_price1)
        public TextView tv_new_price1;
        @Bind(R.id.tv_old_price1)
        public TextView tv_old_price1;

        @Bind(R.id.ll_book_2)
        public View ll_book_2;
        @Bind(R.id.iv_book2)
        public ImageView iv_book2;
        @Bind(R.id.tv_bookname2)
        public TextView tv_bookname2;
        @Bind(R.id.tv_author2)
        public TextView tv_author2;
        @Bind(R.id.tv_new_price2)
        public TextView tv_new_price2;
        @Bind(R.id.tv_old_price2)
        public TextView tv_old_price2;


        @Bind(R.id.ll_book_3)
        public View ll_book_3;
        @Bind(R.id.iv_book3)
        public ImageView iv_book3;
        @Bind(R.id.tv_bookname3)
        public TextView tv_bookname3;
        @Bind(R.id.tv_author3)
        public TextView tv_author3;
        @Bind(R.id.tv_new_price3)
        public TextView tv_new_price3;
        @Bind(R.id.tv_old_price3)
        public TextView tv_old_price3;


        @Bind(R.id.ll_book_4)
        public View ll_book_4;
        @Bind(R.id.iv_book4)
        public ImageView iv_book4;
        @Bind(R.id.tv_bookname4)
        public TextView tv_bookname4;
        @Bind(R.id.tv_author4)
        public TextView tv_author4;
        @Bind(R.id.tv_new_price4)
        public TextView tv_new_price4;
        @Bind(R.id.tv_old_price4)
        public TextView tv_old_price4;


        public RecommentBooksViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reads data.recommend directly rather than taking an argument. Each slot is filled only
         * if the list has enough entries: with 2 books, slots 1 and 2 are filled and slots 3 and 4
         * keep whatever state their views already had. A null or empty list hides all four slots.
         */
        public void setData() {
            final List<MyPurchasedBooksData.Book> recommend = data.recommend;
            if (recommend != null && recommend.size() != 0) {
                int size = recommend.size();
                if (size > 0) {
                    final MyPurchasedBooksData.Book book = recommend.get(0);
                    // Only this first slot sets a placeholder cover while the image loads.
                    Glide.with(context).load(book.coverImg).placeholder(R.drawable.default_cover).into(iv_book1);
                    // Null or empty names and pen names are shown as empty text.
                    tv_bookname1.setText(TextUtils.isEmpty(book.bookName) ? "" : book.bookName);
                    tv_author1.setText(TextUtils.isEmpty(book.authorPenName) ? "" : book.authorPenName);
                    // The price gets the currency suffix; the old price appears struck through
                    // only when it differs, so price 30 with originalPrice 50 shows 30 and a
                    // struck 50, while equal prices hide the old price.
                    tv_new_price1.setText(book.price + "书币");
                    if (book.price != book.originalPrice) {
                        tv_old_price1.setVisibility(View.VISIBLE);
                        tv_old_price1.setText(book.originalPrice + "书币");
                        // setFlags replaces the paint's whole flag set with just these two, which
                        // is why anti-aliasing is set again alongside the strike-through.
                        tv_old_price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } else {
                        tv_old_price1.setVisibility(View.GONE);
                    }
                    // The book is captured as a final local, so the click opens this slot's book
                    // and passes its id as a string.
                    ViewClickHelper.setClickListener(ll_book_1, v -> BookDetailActivity.startActivity(context, "" + book.bookId, book.bookName, 1));
                }

                if (recommend.size() > 1) {
                    final MyPurchasedBooksData.Book book = recommend.get(1);
                    Glide.with(context).load(book.coverImg).into(iv_book2);
                    tv_bookname2.setText(TextUtils.isEmpty(book.bookName) ? "" : book.bookName);
                    tv_author2.setText(TextUtils.isEmpty(book.authorPenName) ? "" : book.authorPenName);
                    tv_new_price2.setText(book.price + "书币");
                    if (book.price != book.originalPrice) {
                        tv_old_price2.setVisibility(View.VISIBLE);
                        tv_old_price2.setText(book.originalPrice + "书币");
                        tv_old_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } else {
                        tv_old_price2.setVisibility(View.GONE);
                    }
                    ViewClickHelper.setClickListener(ll_book_2, v -> BookDetailActivity.startActivity(context, "" + book.bookId, book.bookName, 1));
                }

                if (recommend.size() > 2) {
                    final MyPurchasedBooksData.Book book = recommend.get(2);
                    Glide.with(context).load(book.coverImg).into(iv_book3);
                    tv_bookname3.setText(TextUtils.isEmpty(book.bookName) ? "" : book.bookName);
                    tv_author3.setText(TextUtils.isEmpty(book.authorPenName) ? "" : book.authorPenName);
                    tv_new_price3.setText(book.price + "书币");
                    if (book.price != book.originalPrice) {
                        tv_old_price3.setVisibility(View.VISIBLE);
                        tv_old_price3.setText(book.originalPrice + "书币");
                        tv_old_price3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } else {
                        tv_old_price3.setVisibility(View.GONE);
                    }
                    ViewClickHelper.setClickListener(ll_book_3, v -> BookDetailActivity.startActivity(context, "" + book.bookId, book.bookName, 1));
                }

                if (recommend.size() > 3) {
                    final MyPurchasedBooksData.Book book = recommend.get(3);
                    Glide.with(context).load(book.coverImg).into(iv_book4);
                    tv_bookname4.setText(TextUtils.isEmpty(book.bookName) ? "" : book.bookName);
                    tv_author4.setText(TextUtils.isEmpty(book.authorPenName) ? "" : book.authorPenName);
                    tv_new_price4.setText(book.price + "书币");
                    if (book.price != book.originalPrice) {
                        tv_old_price4.setVisibility(View.VISIBLE);
                        tv_old_price4.setText(book.originalPrice + "书币");
                        tv_old_price4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } else {
                        tv_old_price4.setVisibility(View.GONE);
                    }
                    ViewClickHelper.setClickListener(ll_book_4, v -> BookDetailActivity.startActivity(context, "" + book.bookId, book.bookName, 1));
                }

            } else {
                ll_book_1.setVisibility(View.GONE);
                ll_book_2.setVisibility(View.GONE);
                ll_book_3.setVisibility(View.GONE);
                ll_book_4.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Placeholder row used when a purchase list is null, with a title, a message and a panel.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_empty_title)
        public TextView mTvTitle;
        @Bind(R.id.tv_empty_des)
        public TextView mTvDes;
        @Bind(R.id.ll_null)
        public View tv_null;
        @Bind(R.id.tv_goto_store)
        public TextView tv_goto_store;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Position 0 gets the first title, a message that opens FinishedBooksActivity when tapped,
         * and a visible panel; position 1 gets the second title and message, leaving the panel and
         * click handling as laid out.
         */
        public void setData(int position) {
            mTvTitle.setText(position == 0 ? "单本作品" : "订阅作品");
            mTvDes.setText(position == 0 ? "暂无购买书籍,快去订阅吧>>" : "暂无订阅作品");
            if (position == 0) {
                tv_null.setVisibility(View.VISIBLE);
                ViewClickHelper.setClickListener(mTvDes, (v) -> {
                    FinishedBooksActivity.startActivity(context);
                });
            }
        }
    }

    /**
     * Binds one book the same way as the holder in PurchasedBookItemAdapter, but does not resize
     * its item view.
     */
    public class ItemPurchaseBooksViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_item_book_face)
        public ImageView iv_item_book_face;
        @Bind(R.id.tv_bookname)
        public TextView tv_bookname;
        @Bind(R.id.tv_author)
        public TextView tv_author;

        public ItemPurchaseBooksViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(MyPurchasedBooksData.Book book) {
            Glide.with(context).load(book.coverImg).placeholder(R.drawable.default_cover).into(iv_item_book_face);
            tv_bookname.setText(book.bookName);
            tv_author.setText(book.authorPenName);

            iv_item_book_face.setOnClickListener((v) -> {
                BookDetailActivity.startActivity(context, "" + book.bookId, book.bookName, 1);
            });
        }
    }

}

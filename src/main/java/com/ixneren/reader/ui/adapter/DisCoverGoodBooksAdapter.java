/*
 * Shows groups of discovered books, where each adapter item is a list of BookInfo and its first
 * entry carries the group's type and title. The view type comes from that first entry and routes
 * the group to one of three holders. Types 1, 2 and any unknown value use an eight-slot price
 * grid, type 3 uses a timed sale row, and type 4 uses a "more" footer. The sale row and the
 * adapter share mTimeLeft and mHandle. Binding a sale row points mTimeLeft at its countdown text,
 * clears any earlier countdown and starts a handler chain that ticks once a second. removeHandler
 * stops that chain.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import app.util.DateUtils2;
import app.util.StringUtils;
import app.util.UiUtils;
import app.util.ViewClickHelper;
import app.util.WeakHandler;

import com.ixneren.reader.R;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.FinishedBooksMoreActivity;
import com.ixneren.reader.ui.activity.MainActivity;

import java.util.List;

/**
 * Each item is a whole group of books rather than a single book.
 */
public class DisCoverGoodBooksAdapter extends BaseRecyclerAdapter<List<FinishedBookResult.DataBean.BookInfo>> {
    /**
     * These values are compared against BookInfo.type of a group's first entry.
     */
    public final static int TYPE_PRICE = 1;
    public final static int TYPE_SALE = 2;
    public final static int TYPE_TIME_LIMITE = 3;
    public final static int TYPE_MORE = 4;
    /**
     * The context is used to inflate rows, to check which activity is on top and to launch detail
     * screens.
     */
    public Context mContext;

    /**
     * Holds the countdown view of the most recently bound sale row and stays null until one is
     * bound. Handler ticks write here.
     */
    public TextView mTimeLeft;

    // Refreshes the countdown text once a second while the item is bound
    public Handler mHandle = new WeakHandler<>(this, new WeakHandler.Callback2() {


        // A message with what 1 carries the remaining milliseconds in obj. Each tick reposts time
        // minus 1000 after 1000 ms. For example, a start of 3000 gives ticks of 3000, 2000 and
        // 1000, and then 0 sets the final text and stops reposting.
        @Override
        public void handleMessageByRef(Object weakReference, Message message) {
            if (message.what == 1) {
                // obj holds a boxed Long, and this cast unboxes it.
                long time = (long) message.obj;
                // With no countdown view bound, nothing is reposted, so the chain ends.
                if (mTimeLeft != null) {
                    if (time > 0) {
                        // Text is updated only while MainActivity is on top, but the chain keeps
                        // ticking either way.
                        if (UiUtils.isTopActivity(mContext, MainActivity.class.getName())) {
                            Spanned mText = Html.fromHtml("" + DateUtils2.formatCountdown(time) + "");
                            mTimeLeft.setText(mText);
                        }
                        // obtainMessage returns a pooled Message already targeted at this handler.
                        Message message1 = mHandle.obtainMessage();
                        message1.what = 1;
                        message1.obj = time - 1000;
                        mHandle.sendMessageDelayed(message1, 1000);
                    } else {
                        mTimeLeft.setText(Html.fromHtml(""));
                    }
                }
            }
        }
    });

    public DisCoverGoodBooksAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // This view is built up front but is only passed to ViewHolder in the price, sale and
        // fallback branches. Because the root is null, the layout's root params are not applied.
        View view = View.inflate(mContext, R.layout.item_discover_goodbooks, null);
        if (viewType == TYPE_PRICE || viewType == TYPE_SALE) {
            return new ViewHolder(view);
        } else if (viewType == TYPE_TIME_LIMITE) {
            // These holders inflate through the BaseViewHolder constructor that takes a parent and
            // a layout id.
            return new SaleHolder(parent, R.layout.item_discover_goodbook_stime_limit);
        } else if (viewType == TYPE_MORE) {
            return new MoreViewHolder(parent, R.layout.item_discover_goodbook_more);
        } else {
            return new ViewHolder(view);
        }
    }

    @Override
    public int getViewType(int position) {
        // The group's type is read from its first book, so an empty group throws
        // IndexOutOfBoundsException.
        return getItem(position).get(0).type;
    }

    /**
     * A null token removes every pending message and callback on the handler, which stops the
     * countdown.
     */
    public void removeHandler() {
        mHandle.removeCallbacksAndMessages(null);
    }

    /**
     * Grid of up to eight discounted books, each in its own slot with cover, name, new price and
     * struck-through original price.
     */
    public class ViewHolder extends BaseViewHolder<List<FinishedBookResult.DataBean.BookInfo>> {

        @Bind(R.id.iv_title)
        public ImageView mIvTitle;
        @Bind(R.id.tv_original_price1)
        public TextView mTvOriginalPrice1;
        @Bind(R.id.tv_original_price2)
        public TextView mTvOriginalPrice2;
        @Bind(R.id.tv_original_price3)
        public TextView mTvOriginalPrice3;
        @Bind(R.id.tv_original_price4)
        public TextView mTvOriginalPrice4;
        @Bind(R.id.tv_original_price5)
        public TextView mTvOriginalPrice5;
        @Bind(R.id.tv_original_price6)
        public TextView mTvOriginalPrice6;
        @Bind(R.id.tv_original_price7)
        public TextView mTvOriginalPrice7;
        @Bind(R.id.tv_original_price8)
        public TextView mTvOriginalPrice8;
        @Bind(R.id.tv_new_price8)
        public TextView mTvNewPrice8;
        @Bind(R.id.tv_sort_title)
        public TextView mTvTitle;
        @Bind(R.id.cl_book1)
        public ConstraintLayout mClBook1;
        @Bind(R.id.cl_book2)
        public ConstraintLayout mClBook2;
        @Bind(R.id.cl_book3)
        public ConstraintLayout mClBook3;
        @Bind(R.id.cl_book4)
        public ConstraintLayout mClBook4;
        @Bind(R.id.cl_book5)
        public ConstraintLayout mClBook5;
        @Bind(R.id.cl_book6)
        public ConstraintLayout mClBook6;
        @Bind(R.id.cl_book7)
        public ConstraintLayout mClBook7;
        @Bind(R.id.cl_book8)
        public ConstraintLayout mClBook8;

        /**
         * The last bound group is stored here. Click listeners read it at click time, so they
         * follow rebinding of the recycled holder.
         */
        public List<FinishedBookResult.DataBean.BookInfo> goodBooksData;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing.
            mTvOriginalPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvOriginalPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvOriginalPrice3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvOriginalPrice4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvOriginalPrice5.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvOriginalPrice6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvOriginalPrice7.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvOriginalPrice8.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Listeners are attached once per holder by slot index, and the book is resolved only
            // when clicked.
            setOnBookClickListener(mClBook1, 0);
            setOnBookClickListener(mClBook2, 1);
            setOnBookClickListener(mClBook3, 2);
            setOnBookClickListener(mClBook4, 3);
            setOnBookClickListener(mClBook5, 4);
            setOnBookClickListener(mClBook6, 5);
            setOnBookClickListener(mClBook7, 6);
            setOnBookClickListener(mClBook8, 7);

        }

        /**
         * Fills slot index only if the group has a book there; otherwise the slot keeps whatever a
         * previous bind left. The original price shows only when it is nonzero.
         */
        private void setBookData(int textId, int nameId, int imgId, int originalPriceId, int index) {
            if (goodBooksData.size() > index) {
                holder.setText(textId, StringUtils.formatPrice(goodBooksData.get(index).price))
                        .setText(nameId, goodBooksData.get(index).bookName)
                        .setImageUrl(imgId, goodBooksData.get(index).coverImg, R.drawable.default_cover)
                        .setVisible(originalPriceId, goodBooksData.get(index).originalPrice != 0)
                        .setText(originalPriceId, StringUtils.formatPrice(goodBooksData.get(index).originalPrice));

            }
            // Slots 5 to 8 are shown only for groups of more than four books. For example, with 3
            // books, slots 1 to 3 are filled and slots 5 to 8 are hidden. Each of the eight calls
            // recomputes the same result.
            if (goodBooksData.size() > 4) {
                mClBook5.setVisibility(View.VISIBLE);
                mClBook6.setVisibility(View.VISIBLE);
                mClBook7.setVisibility(View.VISIBLE);
                mClBook8.setVisibility(View.VISIBLE);
            } else {
                mClBook5.setVisibility(View.GONE);
                mClBook6.setVisibility(View.GONE);
                mClBook7.setVisibility(View.GONE);
                mClBook8.setVisibility(View.GONE);
            }
        }

        private void setOnBookClickListener(View view, int position) {
            ViewClickHelper.setOnClick(view, v -> {
                // Tapping a slot beyond the group size does nothing; for example, slot 4 does
                // nothing in a group of 3.
                if (goodBooksData.size() > position) {
                    BookDetailActivity.startActivity(mContext, goodBooksData.get(position).bookId, goodBooksData.get(position).bookName, 1);
                }
            });
        }

        @Override
        public void setData(List<FinishedBookResult.DataBean.BookInfo> data) {
            super.setData(data);
            goodBooksData = data;
            // The first matching title check picks the banner background. With no match, the view
            // keeps the background from its previous bind.
            if (data.get(0).title.contains("")) {
                mIvTitle.setBackgroundResource(R.drawable.discover_five_yuan_bg);
            } else if (data.get(0).title.contains("")) {
                mIvTitle.setBackgroundResource(R.drawable.discover_one_yuan_bg);
            } else if (data.get(0).title.contains("")) {
                mIvTitle.setBackgroundResource(R.drawable.discover_one_book_bg);
            }
            mTvTitle.setText(data.get(0).title);
            // Slot indices 0 to 7 map to the layout's numbered view ids 1 to 8.
            setBookData(R.id.tv_new_price1, R.id.tv_bookname1, R.id.iv_cover1, R.id.tv_original_price1, 0);
            setBookData(R.id.tv_new_price2, R.id.tv_bookname2, R.id.iv_cover2, R.id.tv_original_price2, 1);
            setBookData(R.id.tv_new_price3, R.id.tv_bookname3, R.id.iv_cover3, R.id.tv_original_price3, 2);
            setBookData(R.id.tv_new_price4, R.id.tv_bookname4, R.id.iv_cover4, R.id.tv_original_price4, 3);
            setBookData(R.id.tv_new_price5, R.id.tv_bookname5, R.id.iv_cover5, R.id.tv_original_price5, 4);
            setBookData(R.id.tv_new_price6, R.id.tv_bookname6, R.id.iv_cover6, R.id.tv_original_price6, 5);
            setBookData(R.id.tv_new_price7, R.id.tv_bookname7, R.id.iv_cover7, R.id.tv_original_price7, 6);
            setBookData(R.id.tv_new_price8, R.id.tv_bookname8, R.id.iv_cover8, R.id.tv_original_price8, 7);
        }
    }

    /**
     * Footer row with one link that opens FinishedBooksMoreActivity.
     */
    public class MoreViewHolder extends BaseViewHolder<List<FinishedBookResult.DataBean.BookInfo>> {


        @Bind(R.id.tv_more_books)
        public TextView mTvMoreBooks;

        private MoreViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
            ViewClickHelper.setOnClick(mTvMoreBooks, v -> {
                FinishedBooksMoreActivity.startActivity(mContext, 2, "");
            });
        }
    }

    /**
     * Timed sale row showing up to four books, with a countdown taken from the first book's
     * endTimeValue.
     */
    public class SaleHolder extends BaseViewHolder<List<FinishedBookResult.DataBean.BookInfo>> {
        @Bind(R.id.cl_finished_book_1)
        public ConstraintLayout clBook1;
        @Bind(R.id.cl_finished_book_2)
        public ConstraintLayout clBook2;
        @Bind(R.id.cl_finished_book_3)
        public ConstraintLayout clBook3;
        @Bind(R.id.cl_finished_book_4)
        public ConstraintLayout clBook4;

        private SaleHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(List<FinishedBookResult.DataBean.BookInfo> data) {
            super.setData(data);
            FinishedBookResult.DataBean.BookInfo book1Data = data.get(0);
            // The countdown view is looked up on each bind and published adapter-wide, so ticks
            // always update the sale row bound last.
            mTimeLeft = (TextView) getItemView().findViewById(R.id.tv_time_left);
            Spanned mText = Html.fromHtml("" + DateUtils2.formatCountdown(book1Data.endTimeValue) + "");
            mTimeLeft.setText(mText);
            // The message is only obtained here, not queued, so the removeHandler call that
            // follows cannot drop it. Clearing earlier ticks before sending leaves exactly one
            // countdown chain running.
            Message message = mHandle.obtainMessage();
            message.what = 1;
            message.obj = book1Data.endTimeValue;
            removeHandler();
            // sendMessage delivers the first tick without delay, which rewrites the text set just
            // above and schedules the next tick.
            mHandle.sendMessage(message);

            holder.setText(R.id.tv_bookname1, book1Data.bookName)
                    .setText(R.id.tv_author1, book1Data.authorPenName)
                    .setText(R.id.tv_sell_price1, book1Data.price + "")
                    .setText(R.id.tv_original_price1, book1Data.originalPrice + "")
                    .setImageUrl(R.id.iv_book1, book1Data.coverImg, R.drawable.default_cover);
            // The listener captures this bind's book1Data, so a click opens the book shown at bind
            // time.
            ViewClickHelper.setOnClick(clBook1, v -> {
                BookDetailActivity.startActivity(mContext, book1Data.bookId + "", book1Data.bookName, 1);
            });
            // A zero original price clears its text. Otherwise setFlags leaves only the
            // strike-through flag on the paint.
            if (book1Data.originalPrice == 0) {
                holder.setText(R.id.tv_original_price1, "");
            } else {
                TextView mOriginalPrice = holder.getView(R.id.tv_original_price1);
                mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            }

            // Each early return stops at the group size, so slots past it keep text and listeners
            // from an earlier bind. For example, a group of 2 fills books 1 and 2 and then returns
            // at the size-2 check.
            if (data.size()==1) return;
            FinishedBookResult.DataBean.BookInfo book2Data = data.get(1);
            holder.setText(R.id.tv_bookname2, book2Data.bookName)
                    .setText(R.id.tv_author2, book2Data.authorPenName)
                    .setText(R.id.tv_sell_price2, book2Data.price + "")
                    .setText(R.id.tv_original_price2, book2Data.originalPrice + "")
                    .setImageUrl(R.id.iv_book2, book2Data.coverImg, R.drawable.default_cover);
            if (book2Data.originalPrice == 0) {
                holder.setText(R.id.tv_original_price2, "");
            } else {
                TextView mOriginalPrice = holder.getView(R.id.tv_original_price2);
                mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            }
            // This listener captures book2Data and is set only when a second book exists.
            ViewClickHelper.setOnClick(clBook2, v -> {
                BookDetailActivity.startActivity(mContext, book2Data.bookId + "", book2Data.bookName, 1);
            });

            if (data.size() == 2) return;
            FinishedBookResult.DataBean.BookInfo book3Data = data.get(2);
            holder.setText(R.id.tv_bookname3, book3Data.bookName)
                    .setText(R.id.tv_author3, book3Data.authorPenName)
                    .setText(R.id.tv_sell_price3, book3Data.price + "")
                    .setText(R.id.tv_original_price3, book3Data.originalPrice + "")
                    .setImageUrl(R.id.iv_book3, book3Data.coverImg, R.drawable.default_cover);
            if (book3Data.originalPrice == 0) {
                holder.setText(R.id.tv_original_price3, "");
            } else {
                TextView mOriginalPrice = holder.getView(R.id.tv_original_price3);
                mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            }
            ViewClickHelper.setOnClick(clBook3, v -> {
                BookDetailActivity.startActivity(mContext, book3Data.bookId + "", book3Data.bookName, 1);
            });

            // A group longer than four books still shows only the first four; the rest are
            // ignored.
            if (data.size() == 3) return;
            FinishedBookResult.DataBean.BookInfo book4Data = data.get(3);
            holder.setText(R.id.tv_bookname4, book4Data.bookName)
                    .setText(R.id.tv_author4, book4Data.authorPenName)
                    .setText(R.id.tv_sell_price4, book4Data.price + "")
                    .setText(R.id.tv_original_price4, book4Data.originalPrice + "")
                    .setImageUrl(R.id.iv_book4, book4Data.coverImg, R.drawable.default_cover);
            if (book4Data.originalPrice == 0) {
                holder.setText(R.id.tv_original_price4, "");
            } else {
                TextView mOriginalPrice = holder.getView(R.id.tv_original_price4);
                mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            }
            ViewClickHelper.setOnClick(clBook4, v -> {
                BookDetailActivity.startActivity(mContext, book4Data.bookId + "", book4Data.bookName, 1);
            });


        }
    }

}

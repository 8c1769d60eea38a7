/*
 * Builds the monthly-subscription bookstore list, where each row is a
 * MonthPaymentBookStoreData.OuterList. The row's type field, returned by getViewType, picks the
 * holder class in OnCreateViewHolder. Each holder's setData calls super.setData and then fills its
 * views from the row's list of WellChosenData.Book. Books shown in a slot get the adapter position
 * and their slot index stamped on them, and the book is set as its cover's tag. A book click
 * records the book with BookClickTracer, refills the shared StatisticsTracker.USER_CACHE and opens
 * a detail or target screen. Rows that need a minimum number of books set their height to 0 when
 * too few arrive and back to WRAP_CONTENT otherwise, because recycled holders keep the last height
 * they were given.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import app.util.ImageLoader;
import app.util2.ScreenUtil;
import app.util.ViewClickHelper;
import app.util.DensityUtil;
import app.report.BookClickTracer;
import app.report.BookShowTracer;
import app.report.StatisticsTracker;
import common.internal.app.util.DisplayUtil;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.MonthPaymentBookStoreData;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.MemberBookstoreActivity;
import com.ixneren.reader.ui.activity.MontPaymentTwoLevelActivity;
import com.ixneren.reader.view.CustomBanner;
import com.ixneren.reader.view.TopUserVipView;
import com.ixneren.reader.view.VerticalNotice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 月付包月书城
 */

public class BookStoreMonthPaymentListAdapter extends BaseRecyclerAdapter<MonthPaymentBookStoreData.OuterList> {

    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Row type codes compared against OuterList.type. SOURCE retention keeps this annotation out
     * of the compiled classes, so the codes travel as plain ints. The negative codes select the
     * user header and notice bar holders in OnCreateViewHolder.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {
        int CHOICEECOMMEND = 1;
        int HOTSERIALIZE = 2;
        int HOTEND = 3;
        int PERSONALITYCHOICE = 6;
        int GUESSLIAK = 5;
        int BANNER = 7;
        int TWO_IMG = 8;
        int MONTH_LOG = -100;
        int TOP_USER = -101;
    }

    public BookStoreMonthPaymentListAdapter(Context context) {
        super(context);
    }

    /**
     * Maps each type code to a holder class and its layout. Some codes share a holder:
     * CHOICEECOMMEND and PERSONALITYCHOICE both get BaseChoiceViewHolder, and HOTSERIALIZE and
     * HOTEND both get BaseHotAndRecommendViewHolder. Any code without a case falls to the banner
     * holder, so a type added to ITEM_TYPE without a case here renders as a banner.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE.TOP_USER:
                return new ItemUserInfoHolder(parent, R.layout.recycle_item_openvip_userinfo);
            case ITEM_TYPE.MONTH_LOG:
                return new MonthLogHolder(parent, R.layout.item_bookstore_monthpayment_notice_bar);
            case ITEM_TYPE.CHOICEECOMMEND:
            case ITEM_TYPE.PERSONALITYCHOICE:
                return new BaseChoiceViewHolder(parent, R.layout.item_bookstore_monthpayment_girlandboy);
            case ITEM_TYPE.HOTSERIALIZE:
            case ITEM_TYPE.HOTEND:
                return new BaseHotAndRecommendViewHolder(parent, R.layout.item_bookstore_monthpayment_hot);
            case ITEM_TYPE.GUESSLIAK:
                return new GuessLikeAdapter(parent, R.layout.item_bookstore_monthpayment_guess_like);
            case ITEM_TYPE.BANNER:
                return new BaseBannerViewHolder(parent, R.layout.item_bookstore_monthpayment_banner);
            case ITEM_TYPE.TWO_IMG:
                return new TwoImgViewHolder(parent, R.layout.item_bookstore_monthpayment_twoimg);
            default:
                return new BaseBannerViewHolder(parent, R.layout.item_bookstore_monthpayment_banner);
        }
    }

    /**
     * The row's own type field is the view type, so every value the data can carry must be handled
     * in OnCreateViewHolder or it ends in the default banner case.
     */
    @Override
    public int getViewType(int position) {
        MonthPaymentBookStoreData.OuterList data = getItem(position);
        return data.type;
    }

    /**
     * Header row that passes the row's userMonthInfo and monthLog to a TopUserVipView.
     */
    public class ItemUserInfoHolder extends BaseViewHolder<MonthPaymentBookStoreData.OuterList> {

        @Bind(R.id.top_userinfo_view)
        public TopUserVipView mUserInfo;

        public ItemUserInfoHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(parent, layoutId);
            // Binding must come before applyCompactStyle, since mUserInfo stays unset until
            // ButterKnife fills it from itemView.
            ButterKnife.bind(this, itemView);
            mUserInfo.applyCompactStyle();
        }

        @Override
        public void setData(MonthPaymentBookStoreData.OuterList data) {
            super.setData(data);
            mUserInfo.setData(data.userMonthInfo);
            mUserInfo.setNoticeData(data.monthLog);
        }
    }

    /**
     * Row of two covers showing only the first two books of the row's list; any further books are
     * not shown.
     */
    public class TwoImgViewHolder extends BaseViewHolder<MonthPaymentBookStoreData.OuterList> {

        @Bind(R.id.iv_cover1)
        public ImageView mIvCover1;
        @Bind(R.id.iv_cover2)
        public ImageView mIvCover2;

        public TwoImgViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);
            // The listeners are attached once per holder. They look up the current row through
            // getPosition when tapped, so they keep matching the row after the holder is rebound
            // to another one.
            ViewClickHelper.setOnClick(mIvCover1, v -> {
                List<WellChosenData.Book> books = BookStoreMonthPaymentListAdapter.this.getItem(getPosition()).list;
                // A row with a null or empty list ignores the tap.
                if (books != null && books.size() > 0) {
                    BookClickTracer.trackClick(books.get(0));
                    TypeParse.parseTarget(mContext, books.get(0).target);
                }
            });

            ViewClickHelper.setOnClick(mIvCover2, v -> {
                // Acts only when a second book exists; the row is fetched again at each use rather
                // than captured.
                if (BookStoreMonthPaymentListAdapter.this.getItem(getPosition()).list.size() > 1) {
                    BookClickTracer.trackClick(BookStoreMonthPaymentListAdapter.this.getItem(getPosition()).list.get(1));
                    TypeParse.parseTarget(mContext, BookStoreMonthPaymentListAdapter.this.getItem(getPosition()).list.get(1).target);
                }
            });
        }

        /**
         * Each cover is filled only when its book exists. A missing second book leaves that
         * cover's image and tag as they were.
         */
        @Override
        public void setData(MonthPaymentBookStoreData.OuterList data) {
            super.setData(data);
            if (data.list != null) {
                if (data.list.size() > 0) {
                    WellChosenData.Book book = data.list.get(0);
                    ImageLoader.loadRoundedImage(mContext, book.coverImg, R.drawable.default_cover_h, mIvCover1, 12, 165, 52);
                    // rPosition gets the adapter position and cPosition the slot (0 here, 1
                    // below); the book is also set as the cover's tag.
                    book.rPosition = getAdapterPosition();
                    book.cPosition = 0;
                    mIvCover1.setTag(book);
                }
                if (data.list.size() > 1) {
                    WellChosenData.Book book = data.list.get(1);
                    ImageLoader.loadRoundedImage(mContext, book.coverImg, R.drawable.default_cover_h, mIvCover2, 12, 165, 52);
                    book.rPosition = getAdapterPosition();
                    book.cPosition = 1;
                    mIvCover2.setTag(book);
                }
            }
        }
    }

    /**
     * Notice bar row that passes the row's monthLog entries to a VerticalNotice.
     */
    public class MonthLogHolder extends BaseViewHolder<MonthPaymentBookStoreData.OuterList> {

        @Bind(R.id.vertical_banner)
        public VerticalNotice verticalNotice;

        public MonthLogHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * A tap on notice index i opens data.monthLog.get(i).target through TypeParse. The lambda
         * captures this row's data, so each rebind replaces the callback along with the notices.
         */
        public void bindData(MonthPaymentBookStoreData.OuterList data) {
            verticalNotice.setNotices(data.monthLog, index -> {
                TypeParse.parseTarget(mContext, data.monthLog.get(index).target);
            });
        }

        /**
         * Partial refresh. It rereads the row at position from the adapter's full list and rebinds
         * it. A position at or past the list size is ignored.
         */
        @Override
        public void someRefresh(int position) {
            List<MonthPaymentBookStoreData.OuterList> list = BookStoreMonthPaymentListAdapter.this.getAllData();
            if (list.size() > position) {
                MonthPaymentBookStoreData.OuterList item = list.get(position);
                bindData(item);
            }
        }

        @Override
        public void setData(MonthPaymentBookStoreData.OuterList data) {
            super.setData(data);
            bindData(data);
        }
    }

    /**
     * Carousel row that puts every book of the row's list on its own page of a CustomBanner.
     */
    public class BaseBannerViewHolder extends BaseViewHolder<MonthPaymentBookStoreData.OuterList> {

        public BaseBannerViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        public void bindData(Context context, MonthPaymentBookStoreData.OuterList data) {
            List<WellChosenData.Book> datas = data.list;
            CustomBanner mVStoreSwipe = (CustomBanner) holder.getView(R.id.cb_mounthpayment_banner);
            // Height keeps the ratio 190:720 against the screen width. For example, a 1080 px wide
            // screen gives rate 1.5 and height 285 px; the float result is truncated to int.
            int width = ScreenUtil.getScreenWidth(mContext);
            float rate = (float) (width / 720.0);
            int height = (int) (rate * 190.0F);

            // New LinearLayout params with 16 dp side margins and 10 dp top and bottom margins
            // replace the banner's params on every bind.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.setMargins(DensityUtil.dp2px(context, 16.0F), DensityUtil.dp2px(context, 10.0F), DensityUtil.dp2px(context, 16.0F), DensityUtil.dp2px(context, 10.0F));
            mVStoreSwipe.setLayoutParams(params);
            // Pages are built by MonthPaymentBookStroeHolderView's constructor. A page tap passes
            // the page index, which indexes the same datas list given to setPages. The clicked
            // book is stamped with the row position and page index before it is tracked.
            mVStoreSwipe.setPages(MonthPaymentBookStroeHolderView::new, datas).setOnItemClickListener(position -> {
                WellChosenData.Book banner = datas.get(position);
                banner.rPosition = getAdapterPosition();
                banner.cPosition = position;
                BookClickTracer.trackClick(banner);
                // USER_CACHE is cleared first so keys left by an earlier click do not carry into
                // this one; every click handler below follows the same clear-then-put order.
                StatisticsTracker.USER_CACHE.clear();
                StatisticsTracker.USER_CACHE.put("BookID", banner.bookId + "");
                StatisticsTracker.USER_CACHE.put("BookName", banner.bookName);
                StatisticsTracker.USER_CACHE.put("Source", "Monthly_Banner");
                // The book id is turned into a String by concatenation for the detail screen.
                BookDetailActivity.startActivity(context, "" + banner.bookId, banner.bookName, 1);
            }).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        }

        @Override
        public void setData(MonthPaymentBookStoreData.OuterList data) {
            super.setData(data);
            bindData(getContext(), data);
        }
    }

    /**
     * Three-book row with fixed-size covers, names and authors, used for both choice type codes.
     * The cover size is computed once when the holder is created.
     */
    public class BaseChoiceViewHolder extends BaseViewHolder<MonthPaymentBookStoreData.OuterList> {
        public int mSwidht, mPheight, mPicWidth;

        public BaseChoiceViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));

            // The screen width minus 64 dp is split among three covers, and each height is 75/56
            // of its width in integer math. For example, a 1080 px screen at 3x density gives
            // (1080 - 192) / 3 = 296 px wide and 296 * 75 / 56 = 396 px tall.
            mSwidht = ScreenUtil.getScreenWidth(mContext);
            mPicWidth = (mSwidht - DisplayUtil.dp2px(mContext, 64)) / 3;
            mPheight = mPicWidth * 75 / 56;
        }

        /**
         * Changes the view's existing params in place and sets them back so the new size is
         * applied.
         */
        private void setImageParms(View itemView) {
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.height = mPheight;
            params.width = mPicWidth;
            itemView.setLayoutParams(params);

        }

        public void bindData(final Context context, final MonthPaymentBookStoreData.OuterList data) {
            // The more link is hidden on every bind. Its listener is still set to open the
            // second-level list for this row's key, value and name.
            holder.setVisible(R.id.tv_checkmore, false);
            holder.setOnClickListener(R.id.tv_checkmore, v -> {
                MontPaymentTwoLevelActivity.startActivity(context, data.key, data.value, data.name,null);
            });

            // With fewer than three books the row collapses to height 0 and binding stops, so no
            // slot is touched. The next bind with enough books restores WRAP_CONTENT just below,
            // which matters because holders are recycled.
            if (data.list.size() < 3) {
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                params.height = 0;
                itemView.setLayoutParams(params);
                return;
            }
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(params);

            // Each of the three slots repeats the same steps. It stamps the book with the row
            // position and slot index, tags the cover, sets the texts and image, and wires the
            // slot's click to tracking and the detail screen. Books past the third are not shown.
            final WellChosenData.Book top1Data = data.list.get(0);
            top1Data.rPosition = getAdapterPosition();
            top1Data.cPosition = 0;
            holder.getView(R.id.img_tops1).setTag(top1Data);
            holder.setText(R.id.tv_booknames1, top1Data.bookName)
                    .setText(R.id.tv_titles, data.name)
                    .setText(R.id.tv_authors1, top1Data.authorPenName)
                    .setImageUrl(R.id.img_tops1, top1Data.coverImg, R.drawable.default_cover)
                    .setOnClickListener(R.id.ll_books_1, v -> {
                        BookClickTracer.trackClick(top1Data);
                        StatisticsTracker.USER_CACHE.clear();
                        StatisticsTracker.USER_CACHE.put("BookID", top1Data.id + "");
                        StatisticsTracker.USER_CACHE.put("BookName", top1Data.name);
                        // Source names the row the tap came from as Monthly_ plus the row name.
                        StatisticsTracker.USER_CACHE.put("Source", "Monthly_" + data.name);
                        BookDetailActivity.startActivity(mContext, "" + top1Data.bookId, top1Data.bookName, 1);
                    });
            View view1 = itemView.findViewById(R.id.img_tops1);
            // Cover size is applied on every bind, since a recycled view could carry other params.
            setImageParms(view1);

            final WellChosenData.Book top2Data = data.list.get(1);
            top2Data.rPosition = getAdapterPosition();
            top2Data.cPosition = 1;
            holder.getView(R.id.img_tops2).setTag(top2Data);
            holder.setText(R.id.tv_booknames2, top2Data.bookName)
                    .setText(R.id.tv_authors2, top2Data.authorPenName)
                    .setImageUrl(R.id.img_tops2, top2Data.coverImg, R.drawable.default_cover)
                    .setOnClickListener(R.id.ll_books_2, v -> {
                        BookClickTracer.trackClick(top2Data);
                        StatisticsTracker.USER_CACHE.clear();
                        StatisticsTracker.USER_CACHE.put("BookID", top2Data.id + "");
                        StatisticsTracker.USER_CACHE.put("BookName", top2Data.name);
                        StatisticsTracker.USER_CACHE.put("Source", "Monthly_" + data.name);
                        BookDetailActivity.startActivity(mContext, "" + top2Data.bookId, top2Data.bookName, 1);
                    });
            View view2 = itemView.findViewById(R.id.img_tops2);
            setImageParms(view2);

            final WellChosenData.Book top3Data = data.list.get(2);
            top3Data.rPosition = getAdapterPosition();
            top3Data.cPosition = 2;
            holder.getView(R.id.img_tops3).setTag(top3Data);
            View view3 = itemView.findViewById(R.id.img_tops3);
            // Here the size is applied before the texts, unlike the first two slots; the outcome
            // is the same because the two steps touch different properties.
            setImageParms(view3);
            holder.setText(R.id.tv_booknames3, top3Data.bookName)
                    .setText(R.id.tv_authors3, top3Data.authorPenName)
                    .setImageUrl(R.id.img_tops3, top3Data.coverImg, R.drawable.default_cover)
                    .setOnClickListener(R.id.ll_books_3, v -> {
                        BookClickTracer.trackClick(top3Data);
                        StatisticsTracker.USER_CACHE.clear();
                        StatisticsTracker.USER_CACHE.put("BookID", top3Data.id + "");
                        StatisticsTracker.USER_CACHE.put("BookName", top3Data.name);
                        StatisticsTracker.USER_CACHE.put("Source", "Monthly_" + data.name);
                        BookDetailActivity.startActivity(mContext, "" + top3Data.bookId, top3Data.bookName, 1);
                    });
        }

        @Override
        public void setData(MonthPaymentBookStoreData.OuterList data) {
            super.setData(data);
            bindData(getContext(), data);
        }
    }

    /**
     * Three-book row with introductions, authors and category tags, created for HOTSERIALIZE and
     * HOTEND.
     */
    public class BaseHotAndRecommendViewHolder extends BaseViewHolder<MonthPaymentBookStoreData.OuterList> {

        public BaseHotAndRecommendViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        public void bindData(final Context context, final MonthPaymentBookStoreData.OuterList data) {

            // The see-more link is visible for any type other than CHOICEECOMMEND and opens
            // MemberBookstoreActivity with this row's key and value. Otherwise it is GONE, taking
            // no space in the layout.
            if (data.type != ITEM_TYPE.CHOICEECOMMEND) {
                holder.setVisible(R.id.tv_hot_checkmore, View.VISIBLE);
                holder.setOnClickListener(R.id.tv_hot_checkmore, v -> {
                    MemberBookstoreActivity.start(context, data.key, data.value, "3", 0, false);
                });
            } else {
                holder.setVisible(R.id.tv_hot_checkmore, View.GONE);
            }

            // Same collapse rule as the choice row: below three books the height becomes 0 and
            // nothing else is bound.
            if (data.list.size() < 3) {
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                params.height = 0;
                itemView.setLayoutParams(params);
                return;
            }

            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(params);

            // Books 0 to 2 fill slots 1 to 3 in the same way, each with its own click handler
            // capturing that book and the row name.
            final WellChosenData.Book data1 = data.list.get(0);
            data1.rPosition = getAdapterPosition();
            data1.cPosition = 0;
            holder.getView(R.id.iv_cover_1).setTag(data1);
            // The row title goes out only with the first slot; the category label comes from
            // getBookCategory().getName().
            holder.setText(R.id.tv_title, data.name)
                    .setText(R.id.tv_bookname1, data1.bookName)
                    .setText(R.id.tv_content_1, data1.introduction)
                    .setText(R.id.tv_author1, data1.authorPenName)
                    .setText(R.id.tv_tag_1_1, data1.getBookCategory().getName())
                    .setImageUrl(R.id.iv_cover_1, data1.coverImg, R.drawable.default_cover)
                    .setOnClickListener(R.id.ll_book_1, v -> {
                        BookClickTracer.trackClick(data1);
                        StatisticsTracker.USER_CACHE.clear();
                        StatisticsTracker.USER_CACHE.put("BookID", data1.id + "");
                        StatisticsTracker.USER_CACHE.put("BookName", data1.name);
                        StatisticsTracker.USER_CACHE.put("Source", "Monthly_" + data.name);
                        BookDetailActivity.startActivity(mContext, "" + data1.bookId, data1.bookName, 1);
                    });

            final WellChosenData.Book data2 = data.list.get(1);
            data2.rPosition = getAdapterPosition();
            data2.cPosition = 1;
            holder.getView(R.id.iv_cover_2).setTag(data2);
            holder.setText(R.id.tv_bookname2, data2.bookName)
                    .setText(R.id.tv_content_2, data2.introduction)
                    .setText(R.id.tv_author2, data2.authorPenName)
                    .setText(R.id.tv_tag_1_2, data2.getBookCategory().getName())
                    .setImageUrl(R.id.iv_cover_2, data2.coverImg, R.drawable.default_cover)
                    .setOnClickListener(R.id.ll_book_2, v -> {
                        BookClickTracer.trackClick(data2);
                        StatisticsTracker.USER_CACHE.clear();
                        StatisticsTracker.USER_CACHE.put("BookID", data2.id + "");
                        StatisticsTracker.USER_CACHE.put("BookName", data2.name);
                        StatisticsTracker.USER_CACHE.put("Source", "Monthly_" + data.name);
                        BookDetailActivity.startActivity(mContext, "" + data2.bookId, data2.bookName, 1);
                    });

            final WellChosenData.Book data3 = data.list.get(2);
            data3.rPosition = getAdapterPosition();
            data3.cPosition = 2;
            holder.getView(R.id.iv_cover_3).setTag(data3);
            holder.setText(R.id.tv_bookname3, data3.bookName)
                    .setText(R.id.tv_content_3, data3.introduction)
                    .setText(R.id.tv_author3, data3.authorPenName)
                    .setText(R.id.tv_tag_1_3, data3.getBookCategory().getName())
                    .setImageUrl(R.id.iv_cover_3, data3.coverImg, R.drawable.default_cover)
                    .setOnClickListener(R.id.ll_book_3, v -> {
                        BookClickTracer.trackClick(data3);
                        StatisticsTracker.USER_CACHE.clear();
                        StatisticsTracker.USER_CACHE.put("BookID", data3.id + "");
                        StatisticsTracker.USER_CACHE.put("BookName", data3.name);
                        StatisticsTracker.USER_CACHE.put("Source", "Monthly_" + data.name);
                        BookDetailActivity.startActivity(mContext, "" + data3.bookId, data3.bookName, 1);
                    });
        }

        @Override
        public void setData(MonthPaymentBookStoreData.OuterList data) {
            super.setData(data);
            bindData(getContext(), data);
        }
    }

    /**
     * Row holder (despite its name) that shows a window of four books starting at mStart from the
     * row's list. A button moves the window forward in steps of four.
     */
    public class GuessLikeAdapter extends BaseViewHolder<MonthPaymentBookStoreData.OuterList> {

        @Bind(R.id.tv_more)
        public TextView mTvMore;
        @Bind(R.id.cl_guess_book_1)
        public ConstraintLayout mClGuessLike1;
        @Bind(R.id.cl_guess_book_2)
        public ConstraintLayout mClGuessLike2;
        @Bind(R.id.cl_guess_book_3)
        public ConstraintLayout mClGuessLike3;
        @Bind(R.id.cl_guess_book_4)
        public ConstraintLayout mClGuessLike4;

        /**
         * Index in mListDatas of the first book in the visible window. Every bind sets it to 0,
         * the change button moves it, and the slot click handlers read it when tapped.
         */
        public int mStart;

        /**
         * The row's list, kept by setData so the click handlers can reach the books after binding.
         */
        public List<WellChosenData.Book> mListDatas;

        public GuessLikeAdapter(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
            ButterKnife.bind(this, itemView);

            /*换一换*/
            ViewClickHelper.setOnClick(mTvMore, view -> {
                // Advances by four and wraps to 0 when the next window would run past the end. For
                // example, with 10 books: 0 → 4 because 4 + 4 = 8 ≤ 10, then 4 → 8 fails 8 + 4 =
                // 12 > 10 and resets to 0.
                mStart = mStart + 4;
                if (mStart + 4 > mListDatas.size()) {
                    mStart = 0;
                }
                // Passing true reports each book of the new window to BookShowTracer.
                changeData(mListDatas, mStart, true);
            });
            // Slot k opens book mStart + k, read at tap time, so it follows whichever window is
            // shown.
            ViewClickHelper.setOnClick(mClGuessLike1, view -> openBookDetail(mStart));
            ViewClickHelper.setOnClick(mClGuessLike2, view -> openBookDetail(mStart + 1));
            ViewClickHelper.setOnClick(mClGuessLike3, view -> openBookDetail(mStart + 2));
            ViewClickHelper.setOnClick(mClGuessLike4, view -> openBookDetail(mStart + 3));
        }

        /**
         * Fills the four slots with books start to start + 3. Each book gets the adapter position
         * as rPosition and its list index as cPosition, and is set as its cover's tag. Nothing
         * happens with a null list or fewer than four books. start + 3 stays inside the list
         * because setData starts at 0 and the change button wraps before a window would overflow.
         */
        private void changeData(List<WellChosenData.Book> datas, int start, boolean guest) {
            if (datas != null && datas.size() >= 4) {

                final WellChosenData.Book data1 = datas.get(start);
                data1.rPosition = getAdapterPosition();
                data1.cPosition = start;
                holder.getView(R.id.iv_cover0).setTag(data1);
                // Show events go out only when guest is true, which is the change button's call;
                // the first bind passes false.
                if (guest)
                    BookShowTracer.trackShow(data1);
                holder.setText(R.id.tv_bookname0, data1.bookName)
                        .setText(R.id.tv_intro0, data1.introduction)
                        .setText(R.id.tv_author0, data1.authorPenName)
                        .setText(R.id.tv_tag0, data1.getBookCategory().getName())
                        .setImageUrl(R.id.iv_cover0, data1.coverImg, R.drawable.default_cover);

                // cPosition here is the book's index in the whole list, not the slot number, so it
                // grows as the window moves.
                final WellChosenData.Book data2 = datas.get(start + 1);
                data2.rPosition = getAdapterPosition();
                data2.cPosition = start + 1;
                holder.getView(R.id.iv_cover1).setTag(data2);
                if (guest)
                    BookShowTracer.trackShow(data2);
                holder.setText(R.id.tv_bookname1, data2.bookName)
                        .setText(R.id.tv_intro1, data2.introduction)
                        .setText(R.id.tv_author1, data2.authorPenName)
                        .setText(R.id.tv_tag1, data2.getBookCategory().getName())
                        .setImageUrl(R.id.iv_cover1, data2.coverImg, R.drawable.default_cover);

                final WellChosenData.Book data3 = datas.get(start + 2);
                data3.rPosition = getAdapterPosition();
                data3.cPosition = start + 2;
                holder.getView(R.id.iv_cover2).setTag(data3);
                if (guest)
                    BookShowTracer.trackShow(data3);
                holder.setText(R.id.tv_bookname2, data3.bookName)
                        .setText(R.id.tv_intro2, data3.introduction)
                        .setText(R.id.tv_author2, data3.authorPenName)
                        .setText(R.id.tv_tag2, data3.getBookCategory().getName())
                        .setImageUrl(R.id.iv_cover2, data3.coverImg, R.drawable.default_cover);

                final WellChosenData.Book data4 = datas.get(start + 3);
                data4.rPosition = getAdapterPosition();
                data4.cPosition = start + 3;
                holder.getView(R.id.iv_cover3).setTag(data4);
                if (guest)
                    BookShowTracer.trackShow(data4);
                holder.setText(R.id.tv_bookname3, data4.bookName)
                        .setText(R.id.tv_intro3, data4.introduction)
                        .setText(R.id.tv_author3, data4.authorPenName)
                        .setText(R.id.tv_tag3, data4.getBookCategory().getName())
                        .setImageUrl(R.id.iv_cover3, data4.coverImg, R.drawable.default_cover);

            }
        }

        /**
         * Takes an index into mListDatas, not a slot number. It tracks the click, refills
         * USER_CACHE with Source Monthly_Guess and opens the detail screen for that book.
         */
        private void openBookDetail(int start) {
            WellChosenData.Book data = mListDatas.get(start);
            BookClickTracer.trackClick(data);
            StatisticsTracker.USER_CACHE.clear();
            StatisticsTracker.USER_CACHE.put("BookID", data.bookId + "");
            StatisticsTracker.USER_CACHE.put("BookName", data.bookName);
            StatisticsTracker.USER_CACHE.put("Source", "Monthly_Guess");
            BookDetailActivity.startActivity(mContext, "" + data.bookId, data.bookName, 1);
        }


        /**
         * Stores the row's list and resets the window to the first four books. With fewer than
         * four books, or a null list, the row collapses to height 0 instead.
         */
        @Override
        public void setData(MonthPaymentBookStoreData.OuterList data) {
            super.setData(data);
            mListDatas = data.list;
            if (mListDatas != null && mListDatas.size() >= 4) {
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(params);
                // The change button needs at least eight books, two full windows. With four to
                // seven books a press would wrap straight back to 0, so the button is hidden.
                if (mListDatas.size() < 8) {
                    mTvMore.setVisibility(View.GONE);
                } else {
                    mTvMore.setVisibility(View.VISIBLE);
                }
                // Resetting here keeps a recycled holder from starting at an index left over from
                // another row's list.
                mStart = 0;
                // The first window is bound with false, so it is not reported as shown here.
                changeData(mListDatas, mStart, false);
            } else {
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                params.height = 0;
                itemView.setLayoutParams(params);
            }
        }
    }
}

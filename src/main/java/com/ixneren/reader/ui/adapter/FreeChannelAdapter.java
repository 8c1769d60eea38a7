/*
 * Adapter for the free-channel list: getViewType turns each item's data type into a view type,
 * OnCreateViewHolder builds the holder and layout for it, and each holder's setData binds the
 * item. Book clicks inside sections go through clickBookItem, which reports the click and then
 * either routes to the book's target with a source tag or opens the book detail screen.
 * Section-level more links go through clickBook. Horizontal-scroll holders register their
 * countdown timers in the shared countDownMap, which cancelAllTimers walks to stop them. The
 * eight-book holder pages through its section eight books at a time, from a start index that
 * refresh clicks advance.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.IntDef;
import android.support.annotation.LayoutRes;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.report.BookClickTracer;
import app.report.BookShowTracer;
import app.report.StatisticsTracker;
import app.util.DensityUtil;
import app.reader.base.util.RandomUtils;
import app.util.StringUtils;
import app.util.TimeFormatUtil;
import app.util.UiUtils;
import app.util.ViewClickHelper;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import app.reader.base.ui.recycler.layout.LayoutConfig;

import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.BookRouter;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.model.WellChosenData.Book;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.FreeChannelTabChangeEvent;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.FreeChannelActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.MemberBookstoreActivity;
import com.ixneren.reader.view.recyclerview.freechannel.Align;
import com.ixneren.reader.view.recyclerview.freechannel.FreeChannelLayoutManager;
import com.orhanobut.logger.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FreeChannelAdapter extends WellChosenListAdapter {

    /**
     * Month/day hour:minute pattern that EightBookViewHolder uses to show a type-2 section's start
     * and end times, which arrive as epoch-millisecond strings.
     */
    public SimpleDateFormat format2 = new SimpleDateFormat("MM月dd日HH:mm");

    /**
     * Kept for routing targets and starting activities from click handlers, including the handlers
     * in the inner holders.
     */
    public Context context;
    /**
     * Every FreeChannelViewHolder countdown, keyed by the hashCode of that holder's hour TextView.
     * It is passed into each such holder so cancelAllTimers can stop them all from the adapter.
     */
    public SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    /**
     * Set each time a banner holder is created, so it points at the latest one.
     */
    public BannerViewHolder bannerViewHolder;

    public FreeChannelAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Records where a book is shown: i is the adapter position of its section and j is its index
     * in the section's list, as changeData passes them.
     */
    private void bindBookPosition(WellChosenData.Book book, int i, int j) {
        book.rPosition = i ;
        book.cPosition = j;
    }

    /**
     * Maps a page name containing one of four keywords to the fixed label Selection, Boy, Girl or
     * Free. The keywords are checked in that order, so the first match wins. Any other name is
     * returned unchanged, and null stays null. The result becomes the first half of the source tag
     * built in clickBookItem.
     */
    private String getSourceHeader(String pageName) {
        if (pageName != null) {
            if (pageName.contains("精选")) {
                pageName = "Selection";
            } else if (pageName.contains("男生")) {
                pageName = "Boy";
            }else if (pageName.contains("女生")) {
                pageName = "Girl";
            }else if (pageName.contains("免费频道")) {
                pageName = "Free";
            }
        }
        return pageName;
    }

    /**
     * Cancels each timer registered in countDownMap and skips null slots; the entries themselves
     * stay in the map.
     */
    @Override
    public void cancelAllTimers() {
        if(countDownMap==null) return;
        int size = countDownMap.size();
        for(int i=0;i<size;i++){
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if(countDownTimer!=null)
                countDownTimer.cancel();
        }
    }

    @Override
    public void clickBookItem(WellChosenData.Book book){
        // The click is reported first, whichever branch runs below.
        BookClickTracer.trackClick(book);
        String pageName = getSourceHeader(book.pageName);
        // A non-empty target wins over bookId. When the target is a book-detail route, a source
        // query is appended: for example, a page mapped to Free with module Hot gives target +
        // "?source=Free_Hot".
        if (!StringUtils.isEmpty(book.target)) {
            String target = book.target;
            if (BookRouter.matchBookDetail(target)) {
                target += "?source=" + pageName + "_" + book.moduleName;
            }
            TypeParse.parseTarget(context, target);

        } else if (book.bookId > 0) {
            // The shared cache is cleared before filling, so keys left from an earlier book cannot
            // mix with this one's BookID, BookName and Source.
            StatisticsTracker.USER_CACHE.clear();
            StatisticsTracker.USER_CACHE.put("BookID", String.valueOf(book.bookId));
            StatisticsTracker.USER_CACHE.put("BookName", book.bookName);
            StatisticsTracker.USER_CACHE.put("Source", pageName + "_" + book.moduleName);
            BookDetailActivity.startActivity(getContext(), String.valueOf(book.bookId), book.bookName, 0);
        }
    }

    /**
     * Horizontal-scroll section with a title, an optional more link, a countdown to the item's
     * endTime and a carousel of books. setData wires the more link, then calls bindData, then sets
     * the top-corner visibility.
     */
    public static class FreeChannelViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {

        @Bind(R.id.recyclerView)
        public RecyclerView recyclerView;
        @Bind(R.id.tv_title)
        public TextView tv_title;
        public TextView tv_book_name;
        public TextView tv_book_desc;
        @Bind(R.id.tv_time_second)
        public TextView tv_time_second;
        @Bind(R.id.tv_time_minute)
        public TextView tv_time_minute;
        @Bind(R.id.tv_time_hour)
        public TextView tv_time_hour;
        @Bind(R.id.tv_more)
        public TextView mTvMore;

        public Group group_top_corner;

        public FreeChannelLayoutManager layoutManager;
        /**
         * Handed to the inner adapter in the constructor; bindData clears and refills this same
         * list, then notifies the recycler's adapter.
         */
        public List<WellChosenData.Book> mData;
        public SparseArray<CountDownTimer> countDownMap;
        /**
         * This holder's current countdown. It is cancelled before every rebind and in destroy, so
         * an old countdown stops writing to these views once the holder shows another item.
         */
        public CountDownTimer countDownTimer;
        /**
         * Parser for endTime strings that contain a dash; supplied by the adapter.
         */
        public SimpleDateFormat format;

        public FreeChannelViewHolder(ViewGroup parent, @LayoutRes int res, SparseArray<CountDownTimer> countDownMap,
                              SimpleDateFormat format) {
            super(parent, res);
            // Must run before recyclerView is used below, since it sets the @Bind fields.
            ButterKnife.bind(this, itemView);
            tv_book_name = (TextView) itemView.findViewById(R.id.tv_book_name);
            tv_book_desc = (TextView) itemView.findViewById(R.id.tv_book_desc);
            group_top_corner = (Group) itemView.findViewById(R.id.group_top_corner);
            // One row of items, each sized by the given width and height ratios, 15 dp apart, left
            // aligned and with no start offset.
            LayoutConfig config = new LayoutConfig();
            config.itemWidthRatio = 0.5135f;
            config.itemHeightRatio = 0.4f;
            config.rowCount = 1;
            config.startOffset = 0;
            config.spacing = DensityUtil.dpToPx(getContext(), 15);
            config.align = Align.LEFT;
            layoutManager = new FreeChannelLayoutManager(config);

            recyclerView.setLayoutManager(layoutManager);
            mData = new ArrayList<>();
            FreeChannelInnerAdapter adapter = new FreeChannelInnerAdapter(getContext(), mData);
            recyclerView.setAdapter(adapter);
            this.countDownMap = countDownMap;
            this.format = format;
        }


        public void bindData(WellChosenData.WellChosenItem item) {
            // The more link is shown only when the item has a target to open.
            if (TextUtils.isEmpty(item.target)) {
                mTvMore.setVisibility(View.GONE);
            } else {
                mTvMore.setVisibility(View.VISIBLE);
            }
            tv_title.setText(item.title);
            // A recycled holder may still be running the previous item's timer, so it is stopped
            // before another starts.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            long endTime = 0;
            // endTime is either a date string, recognized by a dash and parsed with format, or
            // epoch milliseconds. A parse failure is logged and leaves endTime at 0, so no
            // countdown starts.
            if (!TextUtils.isEmpty(item.endTime)) {
                try {
                    if (item.endTime.contains("-")) {
                        endTime = format.parse(item.endTime).getTime();
                    } else {
                        endTime = Long.parseLong(item.endTime);
                    }
                } catch (ParseException e) {
                    Logger.e(e, "");
                }
            }
            // Only a future end time starts a timer. It counts down the remaining milliseconds and
            // ticks once per second, so 90,000 ms left gives about 90 ticks.
            if (endTime > System.currentTimeMillis()) {
                long diffTime = endTime - System.currentTimeMillis();
                countDownTimer = new CountDownTimer(diffTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Only refresh the countdown while a hosting screen is on top.
                        if (!(UiUtils.isTopActivity(mContext, MainActivity.class.getName()) || UiUtils.isTopActivity(mContext, FreeChannelActivity.class.getName()))) {
                            return;
                        }
                        String s = TimeFormatUtil.formatDuration(millisUntilFinished);

                        // Expects the formatted duration as three colon-separated parts in hour,
                        // minute, second order.
                        String split[] = s.split(":");
                        tv_time_hour.setText(split[0]);
                        tv_time_minute.setText(split[1]);
                        tv_time_second.setText(split[2]);
                    }

                    @Override
                    public void onFinish() {
                    }
                }.start();
                // Stored under the hour view's hashCode, so a rebind of this holder replaces its
                // own entry instead of adding another.
                countDownMap.put(tv_time_hour.hashCode(), countDownTimer);
            }

            // Replaces the carousel's books and redraws it, then shows the book at the layout
            // manager's current index.
            mData.clear();
            mData.addAll(item.lists);
            recyclerView.getAdapter().notifyDataSetChanged();
            refreshCurrBook();
        }

        /**
         * Stops the timer and removes its map entry so cancelAllTimers no longer sees it. Does
         * nothing when no timer is set.
         */
        public void destroy() {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
                countDownMap.remove(tv_time_hour.hashCode());
            }
        }

        /**
         * True for the first position, and for position 1 when the item has a banner; for example,
         * position 1 with hasBanner true hides the corner.
         */
        public boolean hideTopCorner(int position, WellChosenData.WellChosenItem item) {
            return position == 0 || (item.hasBanner && position == 1);
        }

        /**
         * Shows the name and introduction of the book at the layout manager's current index,
         * folded into range twice. For example, index 7 with 5 items gives offset 2, and 2 % 5
         * gives position 2. A negative index yields a negative result, which the range check
         * skips, as it also skips an empty list.
         */
        public void refreshCurrBook() {
            if (layoutManager.getItemCount() > 0) {
                int offset = layoutManager.getCurrentIndex() % layoutManager.getItemCount();
                if (mData != null && mData.size() > 0) {
                    int pos = offset % mData.size();
                    if (pos >= 0 && pos < mData.size()) {
                        if (tv_book_name != null)
                            tv_book_name.setText(mData.get(pos).bookName);
                        if (tv_book_desc != null)
                            tv_book_desc.setText(mData.get(pos).introduction);
                    }
                }
            }
        }

        @Override
        public void setData(WellChosenData.WellChosenItem item) {
            long startTime = System.currentTimeMillis();
            // The listener is set on every bind so it captures the item now shown, not one from an
            // earlier bind.
            ViewClickHelper.setClickListener(mTvMore, v -> clickBook(mContext, item));
            bindData(item);
            if (group_top_corner != null)
                group_top_corner.setVisibility((hideTopCorner(getAdapterPosition(), item) ? View.GONE : View.VISIBLE));
            // Every book in the section is reported as shown on each bind.
            if (item.lists != null) {
                for (WellChosenData.Book book : item.lists) {
                    BookShowTracer.trackShow(book);
                }
            }
        }
    }

    /**
     * Opens a section's target. Book-detail routes get a source tag of Free_ plus the section
     * title, so title Hot gives "?source=Free_Hot".
     */
    public static void clickBook(Context context, WellChosenData.WellChosenItem item){
        String target = item.target;
        if (BookRouter.matchBookDetail(target)) {
            target += "?source=" + "Free_" + item.title;
        }
        TypeParse.parseTarget(context, target);
    }

    /**
     * Section that shows eight books at once from a longer list, in a window beginning at start. A
     * refresh click moves the window; other clicks route to the section's target or to the member
     * bookstore.
     */
    public class EightBookViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {
        public TextView tvMore;
        public TextView tvTitle;
        public ViewGroup llBook1;
        public ViewGroup llBook2;
        public ViewGroup llBook3;
        public ViewGroup llBook4;
        public ViewGroup llBook5;
        public ViewGroup llBook6;
        public ViewGroup llBook7;
        public ViewGroup llBook8;
        public Group group;

        /**
         * Filled with RandomUtils.pickRandom(8, list size) on each bind and on each refresh.
         */
        public List<Long> random;
        /**
         * First list index of the eight books shown. It is kept across binds and recycling, and
         * reset to 0 whenever the next eight would run past the list.
         */
        public int start = 0;

        public EightBookViewHolder(ViewGroup parent, @LayoutRes int res) {
            super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
            tvMore = (TextView) itemView.findViewById(R.id.tv_more);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            llBook1 = (ViewGroup) itemView.findViewById(R.id.cl_book1);
            llBook2 = (ViewGroup) itemView.findViewById(R.id.cl_book2);
            llBook3 = (ViewGroup) itemView.findViewById(R.id.cl_book3);
            llBook4 = (ViewGroup) itemView.findViewById(R.id.cl_book4);
            llBook5 = (ViewGroup) itemView.findViewById(R.id.cl_book5);
            llBook6 = (ViewGroup) itemView.findViewById(R.id.cl_book6);
            llBook7 = (ViewGroup) itemView.findViewById(R.id.cl_book7);
            llBook8 = (ViewGroup) itemView.findViewById(R.id.cl_book8);
            group = (Group) itemView.findViewById(R.id.group);
        }

        @Override
        public void setData(WellChosenData.WellChosenItem item) {
            super.setData(item);
            bindData(getContext(), item);
        }

        public void bindData(Context context, WellChosenData.WellChosenItem item) {
            // Fewer than eight books cannot fill the slots, so the book group is hidden and a
            // not-found layout is added. That layout is given the tv_no_data id, so later binds
            // find it instead of adding another.
            if (item.lists.size() < 8) {
                group.setVisibility(View.GONE);
                if (itemView.findViewById(R.id.tv_no_data) == null) {
                    View noData = View.inflate(context, R.layout.layout_404, null);
                    noData.setId(R.id.tv_no_data);
                    ((ViewGroup) itemView).addView(noData);
                }
                return;
            } else {
                // With enough books, the empty state is undone by showing the group and removing
                // the added view, if there is one.
                group.setVisibility(View.VISIBLE);
                View view = itemView.findViewById(R.id.tv_no_data);
                if (view != null) {
                    ((ViewGroup) itemView).removeView(view);
                }
            }
            tvTitle.setText(item.title);
            // The more label depends on type. Type 2 shows a disabled date range, and type 4 a
            // fixed more label. Other types show a refresh label when there is no target, and the
            // more string otherwise.
            if (item.type == 2) {
                tvMore.setEnabled(false);
                if (item.startTime != null && item.endTime != null) {
                    // startTime and endTime are parsed with Long.valueOf and formatted as dates
                    // with format2.
                    tvMore.setText(String.format("%s-%s", format2.format(Long.valueOf(item.startTime)),
                            format2.format(Long.valueOf(item.endTime))));
                    tvMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else {
                    tvMore.setText("");
                }
            } else if (item.type == 4) {
                tvMore.setEnabled(true);
                tvMore.setText("更多>");
            } else {
                if (TextUtils.isEmpty(item.target)) {
                    tvMore.setEnabled(true);
                    tvMore.setText("换一换");
                } else {
                    tvMore.setEnabled(true);
                    tvMore.setText(context.getResources().getString(R.string.more));
                }
            }

            // For types 2 and 4 with no target, a click opens the member bookstore. For other
            // types with no target, it refreshes the window. Either way, a target routes through
            // clickBook.
            ViewClickHelper.setClickListener(tvMore, v -> {
                if (item.type != 2 && item.type != 4) {
                    if (TextUtils.isEmpty(item.target)) {
                        random = RandomUtils.pickRandom(8, item.lists.size());
                        // Advances by eight and wraps: with 20 books, start goes 0, then 8, then
                        // 16, and 16 + 8 > 20 sends it back to 0.
                        start += 8;
                        if (start + 8 > item.lists.size()) {
                            start = 0;
                        }
                        // isChange true reports the newly shown books.
                        changeData(item, true);
                    } else {
                        clickBook(mContext, item);
                    }
                } else {
                    if (TextUtils.isEmpty(item.target)) {
                        MemberBookstoreActivity.start(context, "", "", "1", Integer.parseInt("2"), true);
                    } else {
                        clickBook(mContext, item);
                    }
                }
            });

            // The first bind shows the window at the current start without reporting shows.
            random = RandomUtils.pickRandom(8, item.lists.size());
            changeData(item, false);
        }

        /**
         * Fills the eight slots with books start to start + 7, first wrapping start to 0 if that
         * range would pass the end of the list. It needs at least eight books, which bindData
         * checks before calling. Each slot gets its book's position, a cover tagged with the book,
         * name, author, a cover image with a default, and a click that goes to clickBookItem.
         */
        public void changeData(WellChosenData.WellChosenItem item, boolean isChange) {
            if (start + 8 > item.lists.size()) {
                start = 0;
            }
            Book book1 = item.lists.get(start);
            bindBookPosition(book1, getAdapterPosition(), start);
            holder.getView(R.id.iv_cover1).setTag(book1);
            if (isChange)
                BookShowTracer.trackShow(book1);
            holder.setText(R.id.tv_bookname1, book1.bookName)
                    .setText(R.id.tv_author1, book1.authorPenName)
                    .setImageUrl(R.id.iv_cover1, book1.coverImg, R.drawable.default_cover);
            ViewClickHelper.setClickListener(llBook1, v -> FreeChannelAdapter.this.clickBookItem(book1));
            Book book2 = item.lists.get(start + 1);
            bindBookPosition(book2, getAdapterPosition(), start + 1);
            holder.getView(R.id.iv_cover2).setTag(book2);
            if (isChange)
                BookShowTracer.trackShow(book2);
            holder.setText(R.id.tv_bookname2, book2.bookName)
                    .setText(R.id.tv_author2, book2.authorPenName)
                    .setImageUrl(R.id.iv_cover2, book2.coverImg, R.drawable.default_cover);
            ViewClickHelper.setClickListener(llBook2, v -> FreeChannelAdapter.this.clickBookItem(book2));
            Book book3 = item.lists.get(start + 2);
            bindBookPosition(book3, getAdapterPosition(), start + 2);
            holder.getView(R.id.iv_cover3).setTag(book3);
            if (isChange)
                BookShowTracer.trackShow(book3);
            holder.setText(R.id.tv_bookname3, book3.bookName)
                    .setText(R.id.tv_author3, book3.authorPenName)
                    .setImageUrl(R.id.iv_cover3, book3.coverImg, R.drawable.default_cover);
            ViewClickHelper.setClickListener(llBook3, v -> FreeChannelAdapter.this.clickBookItem(book3));
            Book book4 = item.lists.get(start + 3);
            bindBookPosition(book4, getAdapterPosition(), start + 3);
            holder.getView(R.id.iv_cover4).setTag(book4);
            if (isChange)
                BookShowTracer.trackShow(book4);
            holder.setText(R.id.tv_bookname4, book4.bookName)
                    .setText(R.id.tv_author4, book4.authorPenName)
                    .setImageUrl(R.id.iv_cover4, book4.coverImg, R.drawable.default_cover);
            ViewClickHelper.setClickListener(llBook4, v -> FreeChannelAdapter.this.clickBookItem(book4));
            Book book5 = item.lists.get(start + 4);
            bindBookPosition(book5, getAdapterPosition(), start + 4);
            holder.getView(R.id.iv_cover5).setTag(book5);
            if (isChange)
                BookShowTracer.trackShow(book5);
            holder.setText(R.id.tv_bookname5, book5.bookName)
                    .setText(R.id.tv_author5, book5.authorPenName)
                    .setImageUrl(R.id.iv_cover5, book5.coverImg, R.drawable.default_cover);
            ViewClickHelper.setClickListener(llBook5, v -> FreeChannelAdapter.this.clickBookItem(book5));
            Book book6 = item.lists.get(start + 5);
            bindBookPosition(book6, getAdapterPosition(), start + 5);
            holder.getView(R.id.iv_cover6).setTag(book6);
            if (isChange)
                BookShowTracer.trackShow(book6);
            holder.setText(R.id.tv_bookname6, book6.bookName)
                    .setText(R.id.tv_author6, book6.authorPenName)
                    .setImageUrl(R.id.iv_cover6, book6.coverImg, R.drawable.default_cover);
            ViewClickHelper.setClickListener(llBook6, v -> FreeChannelAdapter.this.clickBookItem(book6));
            Book book7 = item.lists.get(start + 6);
            bindBookPosition(book7, getAdapterPosition(), start + 6);
            holder.getView(R.id.iv_cover7).setTag(book7);
            if (isChange)
                BookShowTracer.trackShow(book7);
            holder.setText(R.id.tv_bookname7, book7.bookName)
                    .setText(R.id.tv_author7, book7.authorPenName)
                    .setImageUrl(R.id.iv_cover7, book7.coverImg, R.drawable.default_cover);
            ViewClickHelper.setClickListener(llBook7, v -> FreeChannelAdapter.this.clickBookItem(book7));
            Book book8 = item.lists.get(start + 7);
            bindBookPosition(book8, getAdapterPosition(), start + 7);
            holder.getView(R.id.iv_cover8).setTag(book8);
            if (isChange)
                BookShowTracer.trackShow(book8);
            holder.setText(R.id.tv_bookname8, book8.bookName)
                    .setText(R.id.tv_author8, book8.authorPenName)
                    .setImageUrl(R.id.iv_cover8, book8.coverImg, R.drawable.default_cover);
            ViewClickHelper.setClickListener(llBook8, v -> FreeChannelAdapter.this.clickBookItem(book8));

        }
    }

    /**
     * Vertical three-book section. For type 5, the more link shows the more label and opens the
     * member bookstore; other types only get the refresh label.
     */
    public class VerticalThreeBookViewHolderMore extends VerticalThreeBookViewHolder {

        public VerticalThreeBookViewHolderMore(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
        }

        @Override
        public void setData(WellChosenData.WellChosenItem item) {
            // Runs after the parent's bind, so the label and listener set here replace whatever
            // the parent set.
            super.setData(item);
            if (item.type == 5) {
                mTvMore.setText("更多>");
                ViewClickHelper.setClickListener(mTvMore, v -> {
                    MemberBookstoreActivity.start(FreeChannelAdapter.this.context, "", "", "1", Integer.parseInt("2"), true);
                });
            } else {
                mTvMore.setText("换一换");
            }
        }
    }
    /**
     * Title row with two tabs and a more link. A tab click highlights that tab, greys the other,
     * posts a FreeChannelTabChangeEvent and reports the click.
     */
    public class ItemTitleViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {

        @Bind(R.id.tv_title_free_man)
        public TextView mTvTabMan;
        @Bind(R.id.tv_title_free_wom)
        public TextView mTvWom;
        @Bind(R.id.tv_title_free_more)
        public TextView tvMore;

        private ItemTitleViewHolder(ViewGroup parent, @LayoutRes int res) {
            super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
            ButterKnife.bind(this,itemView);
            ViewClickHelper.setClickListener(mTvTabMan, v -> {
                mTvTabMan.setTextColor(getContext().getResources().getColor(R.color.main_blue));
                mTvWom.setTextColor(getContext().getResources().getColor(R.color.text_color_66));
                // Posts 14. setData treats a FreeChannelActivity class id of 14 as this tab being
                // selected, so the two values must stay in step.
                EventBus.getDefault().post(new FreeChannelTabChangeEvent(14));
                tvMore.setVisibility(View.VISIBLE);
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("免费频道","免费榜Tab"));
            });
            ViewClickHelper.setClickListener(mTvWom, v -> {
                mTvWom.setTextColor(getContext().getResources().getColor(R.color.main_blue));
                mTvTabMan.setTextColor(getContext().getResources().getColor(R.color.text_color_66));
                // Posts 9. setData shows any class id other than 14 as this tab being selected.
                EventBus.getDefault().post(new FreeChannelTabChangeEvent(9));
                tvMore.setVisibility(View.GONE);
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("免费频道","新书榜Tab"));
            });
            ViewClickHelper.setClickListener(tvMore, v -> {
                // Opens the member bookstore with -1 in the argument where the other callers pass
                // 2.
                MemberBookstoreActivity.start(FreeChannelAdapter.this.context, "", "", "1", -1, true);
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("免费频道","更多免费书"));
            });
        }

        @Override
        public void setData(WellChosenData.WellChosenItem item) {
            super.setData(item);
            // Restores tab colours and the more link from the activity's class id, so a recycled
            // or rebound row matches the selected tab.
            if(FreeChannelActivity.getClassId() == 14) {
                mTvTabMan.setTextColor(getContext().getResources().getColor(R.color.main_blue));
                mTvWom.setTextColor(getContext().getResources().getColor(R.color.text_color_66));
                tvMore.setVisibility(View.VISIBLE);
            } else {
                mTvWom.setTextColor(getContext().getResources().getColor(R.color.main_blue));
                mTvTabMan.setTextColor(getContext().getResources().getColor(R.color.text_color_66));
                tvMore.setVisibility(View.GONE);
            }
        }
    }
    // Maps the data type of an item to the view type it is shown with.
    @Override
    public int getViewType(int position) {
        // Several data types share a view type: 2 and 4 both give EGHIT_BOOK, and 6 and 204 give
        // GUESS_LIKE. Any unlisted type falls back to ONEBOOK.
        WellChosenData.WellChosenItem data = getItem(position);
        switch (data.type) {
            case -9999:
               return ITEM_TYPE.ITEM_TITLE;
            case 100:
                return ITEM_TYPE.BANNER;
            case 159:
                return ITEM_TYPE.NOTICE;
            case 201:
                return ITEM_TYPE.FOUR_BOOK;
            case 400:
                return ITEM_TYPE.FOUR_BOOK_DISCOUNTED;
            case 1020:
                return ITEM_TYPE.EGHIT_BOOK_MORE;
            case 118:
                return ITEM_TYPE.SPECIAL;
            case 119:
                return ITEM_TYPE.TAGS;
            case 1:
                return ITEM_TYPE.HORIZONTAL_SCROLL;
            case 2:
            case 4:
                return ITEM_TYPE.EGHIT_BOOK;
            case 3:
                return ITEM_TYPE.FIVE_BOOK;
            case 5:
                return ITEM_TYPE.VERTICAL_THREE_BOOK;
            case 6:
            case 204:
                return ITEM_TYPE.GUESS_LIKE;
            case 203:
                return ITEM_TYPE.SELECTED_TOPICS;
            case 205:
                return ITEM_TYPE.ONEBOOK;
            case 1000:
                return ITEM_TYPE.EGHIT_BOOK_DISCOUNTED;
            case 1001:
                return ITEM_TYPE.OTHER_BANNER;
            case 1002:
                return ITEM_TYPE.FOUR_BOOK_MORE;
            case 1003:
                return ITEM_TYPE.FOUR_BOOK_CHANGE;
            case 1004:
                return ITEM_TYPE.TWO_IMAGE;
            case 1005:
                return ITEM_TYPE.TYPE_HEAD;
            case 1006:
                return ITEM_TYPE.ONE_IMG;
            case 1007:
                return ITEM_TYPE.RANK;
            case 1008:
                return ITEM_TYPE.THREE_BOOK;
            default:
                return ITEM_TYPE.ONEBOOK;
        }
    }

    /**
     * Builds the holder and layout for a view type returned by getViewType. Banner, head and
     * horizontal-scroll holders are also kept in fields, each holding the latest one created.
     * Unlisted view types fall back to the one-book holder.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE.ITEM_TITLE:
                return new ItemTitleViewHolder(parent, R.layout.item_free_channle_footer_tab);
            case ITEM_TYPE.TAGS:
                return new LabelViewHolder(parent, R.layout.item_wellchosen_tags);
            case ITEM_TYPE.BANNER:
                bannerViewHolder = new BannerViewHolder(parent, R.layout.head_well_chosen);
                return bannerViewHolder;
            case ITEM_TYPE.TYPE_HEAD:
                headViewHolder = new HeadViewHolder(parent, R.layout.item_wellchosen_type_bar);
                return headViewHolder;
            case ITEM_TYPE.EGHIT_BOOK:
                return new FreeChannelAdapter.EightBookViewHolder(parent, R.layout.item_wellchosen_eight_book);
            case ITEM_TYPE.FOUR_BOOK:
                return new FourBookViewHolder(parent, R.layout.item_wellchosen_four_book);
            case ITEM_TYPE.OTHER_BANNER:
                return new OtherBannerViewHolder(parent, R.layout.item_well_chosen_banner);
            case ITEM_TYPE.NOTICE:
                return new NoticeViewHolder(parent, R.layout.item_notice_bar);
            case ITEM_TYPE.SPECIAL:
                return new SpecialViewHolder(parent, R.layout.item_wellchosen_special);
            case ITEM_TYPE.FIVE_BOOK:
                return new FiveBookViewHolder(parent, R.layout.item_wellchosen_five_book);
            case ITEM_TYPE.EGHIT_BOOK_MORE:
                return new EightBookMoreViewHolder(parent, R.layout.item_wellchosen_eghit_book_more);
            case ITEM_TYPE.FOUR_BOOK_MORE:
                return new FourBookMoreViewHolder(parent, R.layout.item_wellchosen_four_book_more);
            case ITEM_TYPE.ONEBOOK:
                return new OneBookViewHolder(parent, R.layout.item_wellchosen_one_book);
            case ITEM_TYPE.TWO_IMAGE:
                return new TwoImageViewHolder(parent, R.layout.item_wellchosen_two_image);
            case ITEM_TYPE.ONE_IMG:
                return new OneImgViewHolder(parent, R.layout.item_wellchosen_one_img);
            case ITEM_TYPE.HORIZONTAL_SCROLL:
                // Receives the adapter's countDownMap, so its timer can be cancelled from
                // cancelAllTimers.
                mFreeChannelViewHolder = new FreeChannelViewHolder(parent, R.layout.item_wellchosen_free_channel, countDownMap,
                        format);
                return mFreeChannelViewHolder;
            case ITEM_TYPE.EGHIT_BOOK_DISCOUNTED:
                return new EightBookDiscountedViewHolder(parent, R.layout.item_wellchosen_eghit_book_discounted);
            case ITEM_TYPE.GUESS_LIKE:
                return new GuessLikeAdapter(parent, R.layout.item_wellchosen_guess_like);
            case ITEM_TYPE.RANK:
                return new RankViewHolder(parent, R.layout.item_wellchosen_rank);
            case ITEM_TYPE.THREE_BOOK:
                return new ThreeBookViewHolder(parent, R.layout.item_wellchosen_three_book);
            case ITEM_TYPE.FOUR_BOOK_CHANGE:
                return new FourBookChangeViewHolder(parent, R.layout.item_wellchosen_four_book_change);
            case ITEM_TYPE.VERTICAL_THREE_BOOK:
                return new VerticalThreeBookViewHolderMore(parent, R.layout.item_wellchosen_vertical_three_book_change);
            case ITEM_TYPE.FOUR_BOOK_DISCOUNTED:
                return new FourBookDiscountedViewHolder(parent,R.layout.item_wellchosen_four_book_discounted);
            case ITEM_TYPE.SELECTED_TOPICS:
                return new SelectedTopicsViewHolder(parent, R.layout.item_wellchosen_selected_topics);
            default:
                return new OneBookViewHolder(parent, R.layout.item_wellchosen_one_book);
        }
    }
    /**
     * Source-retained IntDef, so it only guides lint and has no effect at run time. The values
     * serve as view types and must stay distinct so the RecyclerView picks the right holder.
     */
    @IntDef({ITEM_TYPE.ITEM_TITLE, ITEM_TYPE.BANNER, ITEM_TYPE.TAGS, ITEM_TYPE.TYPE_HEAD, ITEM_TYPE.EGHIT_BOOK,ITEM_TYPE.FOUR_BOOK, ITEM_TYPE.OTHER_BANNER, ITEM_TYPE.NOTICE, ITEM_TYPE.FIVE_BOOK, ITEM_TYPE.EGHIT_BOOK_MORE, ITEM_TYPE.ONEBOOK, ITEM_TYPE.TWO_IMAGE, ITEM_TYPE.HORIZONTAL_SCROLL, ITEM_TYPE.ONE_IMG, ITEM_TYPE.EGHIT_BOOK_DISCOUNTED, ITEM_TYPE.GUESS_LIKE,ITEM_TYPE.RANK,ITEM_TYPE.THREE_BOOK,ITEM_TYPE.FOUR_BOOK_CHANGE,ITEM_TYPE.VERTICAL_THREE_BOOK,ITEM_TYPE.FOUR_BOOK_DISCOUNTED,ITEM_TYPE.SELECTED_TOPICS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {
        // Returned for data type -9999 in getViewType.
        int ITEM_TITLE = -9999;
        int BANNER = 0;
        int TYPE_HEAD = 1;
        int EGHIT_BOOK = 2;
        int FOUR_BOOK = 4;
        int OTHER_BANNER = 6;
        int NOTICE = 7;
        int SPECIAL = 8;
        int TWO_IMAGE = 9;
        int ONEBOOK = 10;
        int HORIZONTAL_SCROLL = 11;
        int TAGS = 12;
        int FIVE_BOOK = 13;
        int ONE_IMG = 14;
        int EGHIT_BOOK_DISCOUNTED = 17;
        int EGHIT_BOOK_MORE = 15;
        int FOUR_BOOK_MORE = 16;
        int GUESS_LIKE = 18;
        int RANK = 5;
        int THREE_BOOK = 19;
        int FOUR_BOOK_CHANGE = 20;
        int VERTICAL_THREE_BOOK = 21;
        int FOUR_BOOK_DISCOUNTED = 22;
        int SELECTED_TOPICS = 23;
    }
}

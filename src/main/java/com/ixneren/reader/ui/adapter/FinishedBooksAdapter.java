/*
 * Renders a recycler list in which every row is a list of BookInfo, and the first book's type
 * picks the row's layout: a banner carousel, a four-slot book grid, or a four-slot time-limited
 * grid with a live countdown. Each holder fills up to four slots from its list, hides unused
 * slots, stamps each shown book with its row and column position, and wires clicks to book detail,
 * web pages or a list screen, along with tracking events. The countdown state is shared across the
 * adapter: the time-limited holder stores its text view in mTimeLeft and drives one
 * self-rescheduling Handler message chain, which removeHandler stops.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import app.util.RandomIndexUtil;
import app.util2.ScreenUtil;
import app.util.ViewClickHelper;
import app.util.DateUtils2;
import app.util.DensityUtil;
import app.util.WeakHandler;
import app.report.BookClickTracer;
import app.report.StatisticsTracker;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ixneren.reader.R;
import com.ixneren.reader.model.FinishedBookResult;
import com.ixneren.reader.model.WebShareMode;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.FinishedBooksMoreActivity;
import com.ixneren.reader.ui.activity.WebViewActivity;
import com.ixneren.reader.view.CustomBanner;

import java.util.ArrayList;
import java.util.List;

public class FinishedBooksAdapter extends BaseRecyclerAdapter<List<FinishedBookResult.DataBean.BookInfo>> {

    /**
     * Row types; getViewType reads them from the first book's type field, so server values must
     * match these numbers, and OnCreateViewHolder gives unknown values the grid layout.
     */
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_PRICE = 1;
    public static final int TYPE_SALE = 2;
    public static final int TYPE_TIME_LIMITE = 3;

    /**
     * Countdown text view of the most recently bound time-limited row; each SaleHolder bind
     * overwrites it, so mHandle only ever updates that one row.
     */
    public TextView mTimeLeft;

    public FinishedBooksAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // PRICE and SALE share one layout and differ only in how KBViewHolder picks books and
        // titles; any other type also falls through to that layout.
        switch (viewType) {
            case TYPE_BANNER:
                return new BannerViewHolder(parent, R.layout.head_well_chosen);
            case TYPE_PRICE:
            case TYPE_SALE:
                return new KBViewHolder(parent, R.layout.item_finished_book_kb);
            case TYPE_TIME_LIMITE:
                return new SaleHolder(parent, R.layout.item_finished_book_time_limit);
            default:
                return new KBViewHolder(parent, R.layout.item_finished_book_kb);
        }
    }

    @Override
    public int getViewType(int position) {
        // Only element 0 decides the row's type, so every row list must be non-empty; get(0)
        // throws on an empty list.
        FinishedBookResult.DataBean.BookInfo bookInfos = getItem(position).get(0);
        return bookInfos.type;
    }

    /**
     * Shows every book of the row as a carousel page and routes a tap either to the book's detail
     * page or to a web page.
     */
    public class BannerViewHolder extends BaseViewHolder<List<FinishedBookResult.DataBean.BookInfo>> {
        @Bind(R.id.cus_banner)
        public CustomBanner mCustomBanner;

        public BannerViewHolder(ViewGroup parent, @LayoutRes int layout) {
            super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(List<FinishedBookResult.DataBean.BookInfo> data) {
            super.setData(data);
            if (itemView != null)
                itemView.setPadding(0, 0, 0, DensityUtil.dp2px(mContext, 8.0F));
            int width = ScreenUtil.getScreenWidth(mContext);
            // Height is two fifths of the screen width; width / 5 is integer division done before
            // the float multiply, e.g. 1080 gives 216 * 2 = 432 px, and 1082 also gives 432.
            int banH = (int) (width / 5 * 2F);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, banH);
            mCustomBanner.setLayoutParams(layoutParams);
            // Pages are built from data in list order, so the click position indexes straight into
            // data.
            mCustomBanner.setPages(() -> new FinishedBookImageHolderView(), data).setOnItemClickListener(position -> {
                FinishedBookResult.DataBean.BookInfo item = data.get(position);
                // The tracking label numbers the carousel slot from 1, e.g. position 0 logs slot
                // 1.
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("书城", "单本轮播" + (position + 1)));
                // An empty url means the item opens a book: its row and carousel position are
                // stamped before the click tracer reads them, then its detail page opens.
                if (TextUtils.isEmpty(item.url)) {
                    item.rPosition = getAdapterPosition();
                    item.cPosition = position;
                    BookClickTracer.trackClick(item);
                    BookDetailActivity.startActivity(mContext, item.bookId + "", item.bookName, 1);
                } else {
                    if (!TextUtils.isEmpty(item.share) && item.share.equals("1")) {//支持分享功能则跳转支持分享功能的H5
                        // The share fields are copied into a WebShareMode so the web page opens
                        // with share options.
                        WebShareMode webShareMode = new WebShareMode();
                        webShareMode.share = item.share;
                        webShareMode.shareUrl = item.shareUrl;
                        webShareMode.sharetitle = item.sharetitle;
                        webShareMode.sharecontent = item.sharecontent;
                        webShareMode.shareicon = item.shareicon;
                        WebViewActivity.startShareActivity(mContext, item.url, webShareMode);
                    } else {
                        WebViewActivity.startActivity(mContext, item.url);
                    }
                }

            }).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
        }
    }

    /**
     * Four-slot grid for PRICE and SALE rows; a bind picks which books fill the slots, styles the
     * row by the first chosen book, and returns early once the list runs out.
     */
    public class KBViewHolder extends BaseViewHolder<List<FinishedBookResult.DataBean.BookInfo>> {
        @Bind(R.id.ll_book_1)
        public RelativeLayout llBook1;
        @Bind(R.id.ll_book_2)
        public RelativeLayout llBook2;
        @Bind(R.id.ll_book_3)
        public RelativeLayout llBook3;
        @Bind(R.id.ll_book_4)
        public RelativeLayout llBook4;
        @Bind(R.id.ll_root)
        public LinearLayout ll_root;
        @Bind(R.id.v_bottom_line)
        public View v_bottom_line;
        @Bind(R.id.tv_more)
        public TextView mTvMore;

        /**
         * Indexes into the bound list for slots 1 to 4, in slot order; cleared, or replaced by a
         * new list, on each bind.
         */
        public List<Long> random = new ArrayList<>();

        public KBViewHolder(ViewGroup parent, int layout) {
            super(parent, layout);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final List<FinishedBookResult.DataBean.BookInfo> data) {
            super.setData(data);
            random.clear();

            // PRICE rows show books 0 to 3 in list order; a shorter list is still fine because the
            // size checks below return before an index past the end is used. Other rows ask
            // RandomIndexUtil for four indexes when there are more than four books, otherwise for
            // as many as there are.
            if (getViewType(getPosition()) == TYPE_PRICE) {
                random.add(0L);
                random.add(1L);
                random.add(2L);
                random.add(3L);
            } else if(data.size() > 4){
                random = RandomIndexUtil.pickRandomIndexes(4, data.size());
            } else {
                random = RandomIndexUtil.pickRandomIndexes(data.size(), data.size());
            }

            // Slot 1's book also drives the title, background and list link, so the list must hold
            // at least one book.
            final FinishedBookResult.DataBean.BookInfo info1 = data.get(random.get(0).intValue());

            String itemTitle = "";
            // The title text depends on the row type, but its visibility depends only on
            // showTitle, so a showTitle book in a row of any other type shows the title area with
            // empty text.
            if (getViewType(getPosition()) == TYPE_PRICE && info1.showTitle) {
                itemTitle = "特价尝鲜";//显示标题

            } else if (getViewType(getPosition()) == TYPE_SALE && info1.showTitle) {
                itemTitle = "单本畅销";//显示标题
            }

            if (info1.showTitle) {
                holder.setVisible(R.id.ll_item_title, true);
            } else {
                holder.setVisible(R.id.ll_item_title, false);
            }

            holder.setText(R.id.tv_item_title, itemTitle);

            holder.setText(R.id.tv_title, info1.title);
            int bgType = info1.bgType;
            //背景样式选择
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // bgType 1 rounds the top and keeps the bottom line; 2 rounds the bottom, drops the
            // line and adds an 8 dp bottom margin; 3 rounds all corners without the line. Any
            // other value leaves the background and line as the recycled view last had them. The
            // layout params are new on every bind, so a margin left by an earlier bgType 2 bind is
            // cleared.
            if (bgType == 1) {
                ll_root.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_white_top_circle16));
                v_bottom_line.setVisibility(View.VISIBLE);
            } else if (bgType == 2) {
                ll_root.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_white_bottom_circle16));
                v_bottom_line.setVisibility(View.GONE);
                layoutParams.setMargins(0, 0, 0, DensityUtil.dp2px(mContext, 8.0F));
            } else if (bgType == 3) {
                ll_root.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_white_circle16));
                v_bottom_line.setVisibility(View.GONE);
            }

            ll_root.setLayoutParams(layoutParams);

            // Row and column positions are written into the book object itself before any click,
            // so BookClickTracer sees where the book was shown; the column is the slot number
            // counted from 0.
            info1.rPosition = getAdapterPosition();
            info1.cPosition = 0;
            // The cover view carries its book as its tag.
            holder.getView(R.id.iv_book1).setTag(info1);
            holder.setText(R.id.tv_bookname1, info1.bookName).setText(R.id.tv_author1, info1.authorPenName)
                    .setText(R.id.tv_sell_price1, info1.price + "书币")
                    .setText(R.id.tv_original_price1, info1.originalPrice + "书币")
                    .setImageUrl(R.id.iv_book1, info1.coverImg, R.drawable.default_cover);

            // A zero original price hides the old price; otherwise the old price is shown with
            // strike-through.
            if (info1.originalPrice == 0) {
                holder.setVisible(R.id.tv_original_price1, false);
            } else {
                holder.setVisible(R.id.tv_original_price1, true);
                TextView textView = (TextView) holder.getView(R.id.tv_original_price1);
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

            }

            ViewClickHelper.setOnClick(llBook1, view -> {
                BookClickTracer.trackClick(info1);
                BookDetailActivity.startActivity(mContext, info1.bookId + "", info1.bookName, 1);
            });


            // Maps the first book's section title to a fixed tracking label, then opens the full
            // list for this row type and title; a title not listed logs an empty label. Switching
            // on a String throws NullPointerException when title is null.
            ViewClickHelper.setOnClick(mTvMore, view -> {

                String title = "";

                String clickModelName = "";
                switch (info1.title) {
                    case "1000书币+专区":
                        clickModelName = "单本1K更多";
                        break;
                    case "500~999书币专区":
                        clickModelName = "单本500-900更多";
                        break;
                    case "101~499书币专区":
                        clickModelName = "单本100-499更多";
                        break;
                    case "100书币专区":
                        clickModelName = "单本100更多";
                        break;
                    case "影视原著":
                        clickModelName = "影视更多";
                        break;
                    case "热血青春":
                        clickModelName = "青春更多";
                        break;
                    case "出版畅销":
                        clickModelName = "出版更多";
                        break;
                    case "当代经典":
                        clickModelName = "经典更多";
                        break;
                    default:
                        clickModelName = "";
                        break;
                }

                title = clickModelName;
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("书城", title));

                FinishedBooksMoreActivity.startActivity(mContext, getViewType(getPosition()), info1.title);
            });

            // Rows with fewer than four books stop after their last book, and the later slots are
            // made INVISIBLE. Each slot is made visible again when a later bind has a book for it.
            if (data.size() == 1) {
                llBook2.setVisibility(View.INVISIBLE);
                llBook3.setVisibility(View.INVISIBLE);
                llBook4.setVisibility(View.INVISIBLE);
                return;
            }

            llBook2.setVisibility(View.VISIBLE);
            // With TYPE_PRICE slot 2 takes book 1; otherwise it takes whatever second index
            // RandomIndexUtil returned.
            final FinishedBookResult.DataBean.BookInfo info2 = data.get(random.get(1).intValue());
            info2.rPosition = getAdapterPosition();
            info2.cPosition = 1;
            holder.getView(R.id.iv_book2).setTag(info2);
            setText(R.id.tv_bookname2, info2.bookName).setText(R.id.tv_author2, info2.authorPenName)
                    .setText(R.id.tv_sell_price2, info2.price + "书币")
                    .setText(R.id.tv_original_price2, info2.originalPrice + "书币")
                    .setImageUrl(R.id.iv_book2, info2.coverImg, R.drawable.default_cover);

            if (info2.originalPrice == 0) {
                holder.setVisible(R.id.tv_original_price2, false);
            } else {
                holder.setVisible(R.id.tv_original_price2, true);
                TextView textView = (TextView) holder.getView(R.id.tv_original_price2);
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            }

            ViewClickHelper.setOnClick(llBook2, view -> {
                BookClickTracer.trackClick(info2);
                BookDetailActivity.startActivity(mContext, info2.bookId + "", info2.bookName, 1);
            });

            if (data.size() == 2) {
                llBook3.setVisibility(View.INVISIBLE);
                llBook4.setVisibility(View.INVISIBLE);
                return;
            }

            llBook3.setVisibility(View.VISIBLE);
            final FinishedBookResult.DataBean.BookInfo info3 = data.get(random.get(2).intValue());
            info3.rPosition = getAdapterPosition();
            info3.cPosition = 2;
            holder.getView(R.id.iv_book3).setTag(info3);
            setText(R.id.tv_bookname3, info3.bookName).setText(R.id.tv_author3, info3.authorPenName)
                    .setText(R.id.tv_sell_price3, info3.price + "书币")
                    .setText(R.id.tv_original_price3, info3.originalPrice + "书币")
                    .setImageUrl(R.id.iv_book3, info3.coverImg, R.drawable.default_cover);

            if (info3.originalPrice == 0) {
                holder.setVisible(R.id.tv_original_price3, false);
            } else {
                holder.setVisible(R.id.tv_original_price3, true);
                TextView textView = (TextView) holder.getView(R.id.tv_original_price3);
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            }

            ViewClickHelper.setOnClick(llBook3, view -> {
                BookClickTracer.trackClick(info3);
                BookDetailActivity.startActivity(mContext, info3.bookId + "", info3.bookName, 1);
            });

            if (data.size() == 3) {
                llBook4.setVisibility(View.INVISIBLE);
                return;
            }

            llBook4.setVisibility(View.VISIBLE);
            // Slot 4 is reached only with four or more books; for non-PRICE rows, books past the
            // fourth can appear only through the random pick.
            final FinishedBookResult.DataBean.BookInfo info4 = data.get(random.get(3).intValue());
            info4.rPosition = getAdapterPosition();
            info4.cPosition = 3;
            holder.getView(R.id.iv_book4).setTag(info4);
            setText(R.id.tv_bookname4, info4.bookName).setText(R.id.tv_author4, info4.authorPenName)
                    .setText(R.id.tv_sell_price4, info4.price + "书币")
                    .setText(R.id.tv_original_price4, info4.originalPrice + "书币")
                    .setImageUrl(R.id.iv_book4, info4.coverImg, R.drawable.default_cover);

            if (info4.originalPrice == 0) {
                holder.setVisible(R.id.tv_original_price4, false);
            } else {
                holder.setVisible(R.id.tv_original_price4, true);
                TextView textView = (TextView) holder.getView(R.id.tv_original_price4);
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            }

            ViewClickHelper.setOnClick(llBook4, view -> {
                BookClickTracer.trackClick(info4);
                BookDetailActivity.startActivity(mContext, info4.bookId + "", info4.bookName, 1);
            });
        }
    }

    /**
     * Four-slot time-limited row: fills slots from the list in list order, shows a countdown for
     * the first book's end value and hands that countdown to the shared mHandle.
     */
    public class SaleHolder extends BaseViewHolder<List<FinishedBookResult.DataBean.BookInfo>> {
        @Bind(R.id.ll_finished_book_1)
        public RelativeLayout llBook1;
        @Bind(R.id.ll_finished_book_2)
        public RelativeLayout llBook2;
        @Bind(R.id.ll_finished_book_3)
        public RelativeLayout llBook3;
        @Bind(R.id.ll_finished_book_4)
        public RelativeLayout llBook4;
        @Bind(R.id.ll_root)
        public LinearLayout llRoot;

        /**
         * Private, so only the enclosing adapter creates it.
         */
        private SaleHolder(ViewGroup parent, int layout) {
            super(parent, layout);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(List<FinishedBookResult.DataBean.BookInfo> list) {
            super.setData(list);

            // Only the first data row after any headers gets the bottom-rounded background; every
            // later row gets all corners rounded.
            if (getAdapterPosition() - getHeaderCount() == 0) {
                llRoot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_white_bottom_circle16));
            } else {
                llRoot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_white_circle16));
            }

            final FinishedBookResult.DataBean.BookInfo info1 = list.get(0);
            // Storing this view in the adapter field moves the shared countdown to this row; a
            // later bind of another SaleHolder takes it over.
            mTimeLeft = (TextView) getItemView().findViewById(R.id.tv_time_left);
            // The text is set right away, because the posted message is only handled on a later
            // pass of the looper.
            mTimeLeft.setText("距离结束还剩:" + DateUtils2.formatRemaining(info1.endTimeValue));
            // Clearing all pending messages first keeps a single countdown chain; without it each
            // bind would start another chain, and the chains would overwrite the text with
            // different values.
            removeHandler();

            // what 1 is the only code the handler acts on; obj carries the end value, which the
            // handler casts to Long.
            Message message = mHandle.obtainMessage();
            message.what = 1;
            message.obj = info1.endTimeValue;
            mHandle.sendMessage(message);

            info1.rPosition = getAdapterPosition();
            info1.cPosition = 0;
            holder.getView(R.id.iv_book1).setTag(info1);
            holder.setText(R.id.tv_bookname1, info1.bookName).setText(R.id.tv_author1, info1.authorPenName)
                    .setText(R.id.tv_sell_price1, info1.price + "书币")
                    .setText(R.id.tv_original_price1, info1.originalPrice + "书币")
                    .setImageUrl(R.id.iv_book1, info1.coverImg, R.drawable.default_cover);
            ViewClickHelper.setOnClick(llBook1, view -> {
                BookClickTracer.trackClick(info1);
                BookDetailActivity.startActivity(mContext, info1.bookId + "", info1.bookName, 1);
            });
            if (info1.originalPrice == 0) {
                holder.setVisible(R.id.tv_original_price1, false);
            } else {
                holder.setVisible(R.id.tv_original_price1, true);
                TextView textView = (TextView) holder.getView(R.id.tv_original_price1);
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            }

            // Unlike KBViewHolder, slots follow list order, so books past the fourth are never
            // shown. As in the grid, each later slot is made visible again only when the list
            // reaches it.
            if (list.size() == 1) {
                llBook2.setVisibility(View.INVISIBLE);
                llBook3.setVisibility(View.INVISIBLE);
                llBook4.setVisibility(View.INVISIBLE);
                return;
            } else {
                llBook2.setVisibility(View.VISIBLE);
                final FinishedBookResult.DataBean.BookInfo info2 = list.get(1);
                info2.rPosition = getAdapterPosition();
                info2.cPosition = 1;
                holder.getView(R.id.iv_book2).setTag(info2);
                holder.setText(R.id.tv_bookname2, info2.bookName).setText(R.id.tv_author2, info2.authorPenName)
                        .setText(R.id.tv_sell_price2, info2.price + "书币")
                        .setText(R.id.tv_original_price2, info2.originalPrice + "书币")
                        .setImageUrl(R.id.iv_book2, info2.coverImg, R.drawable.default_cover);
                if (info2.originalPrice == 0) {
                    holder.setVisible(R.id.tv_original_price2, false);
                } else {
                    holder.setVisible(R.id.tv_original_price2, true);
                    TextView textView = (TextView) holder.getView(R.id.tv_original_price2);
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                }

                ViewClickHelper.setOnClick(llBook2, view -> {
                    BookClickTracer.trackClick(info2);
                    BookDetailActivity.startActivity(mContext, info2.bookId + "", info2.bookName, 1);
                });
            }

            if (list.size() == 2) {
                llBook3.setVisibility(View.INVISIBLE);
                llBook4.setVisibility(View.INVISIBLE);
                return;
            } else {
                llBook3.setVisibility(View.VISIBLE);
                final FinishedBookResult.DataBean.BookInfo info3 = list.get(2);
                info3.rPosition = getAdapterPosition();
                info3.cPosition = 2;
                holder.getView(R.id.iv_book3).setTag(info3);
                holder.setText(R.id.tv_bookname3, info3.bookName).setText(R.id.tv_author3, info3.authorPenName)
                        .setText(R.id.tv_sell_price3, info3.price + "书币")
                        .setText(R.id.tv_original_price3, info3.originalPrice + "书币")
                        .setImageUrl(R.id.iv_book3, info3.coverImg, R.drawable.default_cover);
                if (info3.originalPrice == 0) {
                    holder.setVisible(R.id.tv_original_price3, false);
                } else {
                    holder.setVisible(R.id.tv_original_price3, true);
                    TextView textView = (TextView) holder.getView(R.id.tv_original_price3);
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                }
                ViewClickHelper.setOnClick(llBook3, view -> {
                    BookClickTracer.trackClick(info3);
                    BookDetailActivity.startActivity(mContext, info3.bookId + "", info3.bookName, 1);
                });
            }

            if (list.size() == 3) {
                llBook4.setVisibility(View.INVISIBLE);
                return;
            } else {
                llBook4.setVisibility(View.VISIBLE);
                final FinishedBookResult.DataBean.BookInfo info4 = list.get(3);
                info4.rPosition = getAdapterPosition();
                info4.cPosition = 3;
                holder.getView(R.id.iv_book4).setTag(info4);
                holder.setText(R.id.tv_bookname4, info4.bookName).setText(R.id.tv_author4, info4.authorPenName)
                        .setText(R.id.tv_sell_price4, info4.price + "书币")
                        .setText(R.id.tv_original_price4, info4.originalPrice + "书币")
                        .setImageUrl(R.id.iv_book4, info4.coverImg, R.drawable.default_cover);
                if (info4.originalPrice == 0) {
                    holder.setVisible(R.id.tv_original_price4, false);
                } else {
                    holder.setVisible(R.id.tv_original_price4, true);
                    TextView textView = (TextView) holder.getView(R.id.tv_original_price4);
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                }
                ViewClickHelper.setOnClick(llBook4, view -> {
                    BookClickTracer.trackClick(info4);
                    BookDetailActivity.startActivity(mContext, info4.bookId + "", info4.bookName, 1);
                });
            }
        }
    }

    // Refreshes the remaining-time text once a second
    public Handler mHandle = new WeakHandler<>(this, new WeakHandler.Callback2() {
        // Each what 1 message updates the text when a view is set and the value is positive, then
        // posts the next message one second later with 1000 subtracted, so the value counts down
        // in milliseconds. The chain keeps rescheduling itself after the value reaches zero; only
        // the text update stops, and removeHandler ends the chain.
        @Override
        public void handleMessageByRef(Object ref, Message msg) {
            if (msg.what == 1) {
                long endValue = (Long) msg.obj;
                // A zero or negative value leaves the last text in place, e.g. a start of 1500
                // shows at once, 500 a second later, and then the text no longer changes.
                if (mTimeLeft != null && endValue > 0) {
                    mTimeLeft.setText("距离结束还剩:" + DateUtils2.formatRemaining(endValue));
                }
                Message message = mHandle.obtainMessage();
                message.what = 1;
                message.obj = endValue - 1000L;
                mHandle.sendMessageDelayed(message, 1000L);
            }
        }
    });

    /**
     * Drops every pending message and callback of mHandle, ending the countdown chain; SaleHolder
     * calls it before it starts a new chain.
     */
    public void removeHandler() {
        mHandle.removeCallbacksAndMessages(null);
    }
}

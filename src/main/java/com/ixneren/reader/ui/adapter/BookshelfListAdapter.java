/*
 * Drives the bookshelf RecyclerView over a list of BookShelf rows, choosing per position between
 * book rows, an add-book tile and an empty placeholder, each in list or grid form. getViewType
 * turns teenager mode, mode, isPost and the position into a numeric type, OnCreateViewHolder maps
 * that number to a holder class, and each holder's setData fills its views and attaches click and
 * long-click handlers. Those handlers open the reader, the book detail screen or a parsed target,
 * show delete or manage dialogs, post EventBus events and write to StatisticsTracker caches. The
 * fields mode, isPost and mRecommendBooks are shared by all holders and are read when a row is
 * bound or clicked, so changing them affects rows only once they are rebound or clicked.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import app.util.ViewClickHelper;
import app.util.DensityUtil;
import app.util.UiUtils;
import app.util.ImageLoader;
import app.report.StatisticsTracker;
import app.report.BookClickTracer;
import com.jakewharton.rxbinding2.view.RxView;
import org.greenrobot.eventbus.EventBus;

import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.BookRouter;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.UserBookshelf;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.AddBookFromBookShelfEvent;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.DailyReadingActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.utils.ScreenUtils;
import com.belsara.gluepudding.ad.ADProxy;
import com.belsara.gluepudding.ad.interfaces.ADData;
import com.belsara.gluepudding.util.ImageLoadUtil;

import java.util.ArrayList;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import test.greenDAO.bean.BookShelf;

public class BookshelfListAdapter extends BaseRecyclerAdapter<BookShelf> {

    public final int VIEW_TYPE_BOOK = 0;
    public final int VIEW_TYPE_ADDBOOK = 1;
    public final int VIEW_TYPE_AD = 2;
    public boolean showAD = false;
    /**
     * getViewType compares only against 0, so any value other than 0 renders as grid.
     */
    public int mode = 0;//0-list, 1-grid
    /**
     * Picking mode: when true, no add-book tile replaces the last row, the more button and the
     * list badges are hidden, and a tap on a list row posts AddBookFromBookShelfEvent instead of
     * opening the book.
     */
    public boolean isPost = false;
    /**
     * Handed to DailyReadingActivity by the guide holders; their lambdas read the field at click
     * time, so a later setRecommendBooks also applies to rows already bound.
     */
    public ArrayList<UserBookshelf.DataBean.ShelfBean> mRecommendBooks;

    /**
     * May be null; the ad holder checks it before every use and falls back to a 0.7 cover ratio
     * without it.
     */
    public ADProxy adProxy;

    public BookshelfListAdapter(Context context) {
        super(context);
    }

    /**
     * Sizes a grid cover so three columns fit the screen with 64dp left for spacing, and keeps
     * covers at 105:140 (3:4 width to height). Example: a 1080px screen at density 3 gives 64dp =
     * 192px, width (1080 - 192) / 3 = 296, and height 296 * 140 / 105 = 394 after integer
     * truncation; multiplying before dividing keeps that precision.
     */
    private void measureGridItemWidth(View view, View coverView) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int col = 3;
        int screenWidth = ScreenUtils.getScreenWidth();
        int dp64WidthPx = DensityUtil.dp2px(getContext(), 64);
        int coverWidth = (screenWidth - dp64WidthPx) / col;
        ViewGroup.LayoutParams coverParams = coverView.getLayoutParams();
        coverParams.width = coverWidth;
        coverParams.height = coverWidth * 140 / 105;
        coverView.setLayoutParams(coverParams);

        // The shadow is optional in the layout; when present it matches the cover width and
        // extends 10dp below it, 394 + 30 = 424px in the example above.
        View shadowView = view.findViewById(R.id.iv_shadow);
        if (shadowView != null) {
            ViewGroup.LayoutParams shadowParams = shadowView.getLayoutParams();
            shadowParams.width = coverWidth;
            shadowParams.height = coverParams.height + DensityUtil.dp2px(getContext(), 10.0F);
            shadowView.setLayoutParams(shadowParams);
        }
    }

    /**
     * Maps the numbers from getViewType to holders: 5 is a list book, 6 a grid book, 3 the list
     * add tile, 4 the grid add tile and 7 the empty placeholder; 1 gives the guide list and any
     * other value the guide grid. Only the list book row is inflated against the parent with
     * attachToRoot false; the others inflate with a null parent, so the layout_width and
     * layout_height in their root XML are not applied.
     */
    @Override
    public BaseViewHolder<BookShelf> OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 5) {
            return new ItemListViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.bookshelf_list_item_new, parent, false));
        } else if (viewType == 6) {
            return new ItemGridViewHolder(View.inflate(getContext(), R.layout.item_bookshelf_grid, null));
        } else if (viewType == 3) {
            return new AddBookViewHolder(View.inflate(getContext(), R.layout.item_bookshelf_addbook, null));
        } else if (viewType == 4) {
            return new AddBookGridViewHolder(View.inflate(getContext(), R.layout.item_bookshelf_addbook_grid, null));
        } else if (viewType == 1) {
            return new ItemGuideListViewHolder(View.inflate(getContext(), R.layout.item_bookshelf_guide_list, null));
        } else {
            if (viewType == 7) {
                return new EmptyViewHolder(View.inflate(getContext(), R.layout.common_empty_view_nobook, null));
            }
            return new ItemGuideGridViewHolder(View.inflate(getContext(), R.layout.item_bookshelf_guide_grid, null));
        }
    }

    /**
     * In teenager mode a row is a book or, when getId() is null, the empty placeholder, and no add
     * tile is shown. Otherwise, unless isPost, the last position is always rendered as the add
     * tile, so whatever item sits last is not shown as a book. For example, with 4 items in list
     * mode, positions 0 to 2 return 5 and position 3 returns 3.
     */
    @Override
    public int getViewType(int position) {
        if (MainActivity.getTeenagerMode()) {
            if (getItem(position).getId() != null) {
                return mode == 0 ? 5 : 6;
            } else {
                return 7;
            }
        }

        if (mode == 0) {
            if (!isPost && position == getCount() - 1) {
                return 3;
            }
            return 5;
        }
        if (!isPost && position == getCount() - 1) {
            return 4;
        }
        return 6;
    }

    /**
     * Refreshes the whole list because every row's view type depends on mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * Unlike setMode this does not notify, so the caller must refresh for getViewType and the
     * bound rows to reflect the new value.
     */
    public void setPost(boolean isPost) {
        this.isPost = isPost;
    }

    public void setRecommendBooks(ArrayList<UserBookshelf.DataBean.ShelfBean> recommendBooks) {
        mRecommendBooks = recommendBooks;
    }

    /**
     * List-mode book row; setData rebinds everything each time, including the click handlers, so a
     * recycled holder always acts on its current BookShelf.
     */
    public class ItemListViewHolder extends BaseViewHolder<BookShelf> {

        @Bind(R.id.tv_bookname)
        public TextView tv_bookname;
        @Bind(R.id.tv_update)
        public TextView tv_update;
        @Bind(R.id.tv_progress)
        public TextView tv_progress;
        @Bind(R.id.iv_cover)
        public ImageView iv_cover;
        @Bind(R.id.iv_tag1)
        public View iv_tag1;
        @Bind(R.id.iv_tag2)
        public ImageView iv_tag2;
        @Bind(R.id.iv_more)
        public ImageView iv_more;

        public ItemListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BookShelf data) {
            if (data != null) {
                // The position stored here is the one at bind time; after inserts or moves it is
                // stale until the row is rebound.
                data.position = this.getAdapterPosition();
                iv_cover.setTag(data);
                iv_more.setVisibility(isPost ? View.GONE : View.VISIBLE);

                // Local books can always be deleted; other books get the manage dialog only for
                // data types 2, 4 and 5, so ad types 1 and 3 ignore the tap. The long-click
                // handler below applies the same rule.
                ViewClickHelper.setOnClick(iv_more, view -> {
                    if (data.getIsLocalBook()) {
                        UiUtils.showDeleteBookDialog(mContext, data);
                    } else {
                        if (data.getData_type() == 2
                                || data.getData_type() == 4
                                || data.getData_type() == 5) {
                            UiUtils.showManageBookDialog(mContext, data);
                        }
                    }
                });
                // In picking mode the tap only posts the item and returns before click tracking
                // and navigation. Otherwise the data type decides: 2 and 5 open the reader, 4
                // opens book detail, 1 and 3 follow the ad URL, and any other type does nothing
                // after tracking.
                ViewClickHelper.setOnClick(itemView, view -> {
                    if (isPost) {
                        EventBus.getDefault().post(new AddBookFromBookShelfEvent(data));
                        return;
                    }
                    BookClickTracer.trackClick(data);

                    switch (data.getData_type()) {
                        case 2:
                        case 5:
                            // Fills the shared PROPERTY_CACHE before the reader starts, replacing
                            // whatever an earlier screen left there.
                            setTraceParamsMap(String.valueOf(data.getBookid()), data.getBookname());
                            if (data.getIsLocalBook()) {
                                ReaderMainActivity.startActivity(mContext, data);
                            } else {
                                // Remote books open at the saved chapter and in-chapter progress,
                                // after a C02 click event with book, chapter and position is
                                // passed to fillCommonProperties.
                                Properties event = new Properties();
                                event.setProperty("eventid", "C02");
                                event.setProperty("bookid", data.getBookid() + "");
                                event.setProperty("chapterid", data.getChapterid() + "");
                                event.setProperty("postion", getAdapterPosition() + "");
                                StatisticsTracker.getInstance().fillCommonProperties("click", event);

                                ReaderMainActivity.startActivity(itemView.getContext(),
                                        data.getBookid(), data.getChapterid(), data.getProgress());
                            }
                            StatisticsTracker.getInstance().trackEventWithData("viewBookshelf", data);
                            break;
                        case 4:
                            // USER_CACHE is cleared first, so only these three keys, marked as a
                            // shelf promotion, remain when the detail screen opens.
                            StatisticsTracker.USER_CACHE.clear();
                            StatisticsTracker.USER_CACHE.put("BookID", "" + data.getBookid());
                            StatisticsTracker.USER_CACHE.put("BookName", data.getBookname());
                            StatisticsTracker.USER_CACHE.put("Source", "Bookshelf_Promotion");
                            BookDetailActivity.startActivity(mContext, String.valueOf(data.getBookid()), data.getBookname(), 1);
                            break;
                        /**
                         * 广告书
                         */
                        case 1:
                        case 3:
                            String adUrl = data.getAd_url();
                            // Only URLs that BookRouter recognises as a book detail route get the
                            // source query appended; other targets go to parseTarget unchanged.
                            if (BookRouter.matchBookDetail(adUrl)) {
                                adUrl += "?source=Bookshelf_Promotion";
                            }
                            TypeParse.parseTarget(mContext, adUrl);
                            break;
                    }
                });

                // throttleFirst lets through only the first long click in each 500 ms window, so
                // one press cannot open two dialogs. Subscribing on each bind sets a new
                // long-click listener on the view, replacing the previous one.
                RxView.longClicks(itemView)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(it -> {
                            if (isPost) {
                                return;
                            }
                            if (data.getIsLocalBook()) {
                                UiUtils.showDeleteBookDialog(mContext, data);
                            } else {
                                if (data.getData_type() == 2
                                        || data.getData_type() == 4
                                        || data.getData_type() == 5) {
                                    UiUtils.showManageBookDialog(mContext, data);
                                }
                            }
                        });

                {
                    StringBuilder updateText = new StringBuilder();

                    if (data.getData_type() == 2
                            || data.getData_type() == 4
                            || data.getData_type() == 5) {
                        if ("3".equals(data.getBook_status())) {
                            updateText.append(data.getAuthor());
                        } else {
                            /**
                             * 最后更新时间
                             */
                            long lastUpdateTime = data.getLast_update_chapter_time();
                            long now = System.currentTimeMillis();
                            long updateHours = 0;
                            if (lastUpdateTime > 0) {
                                updateHours = (now - lastUpdateTime) / 1000 / 60 / 60;
                            }
                            if (updateHours <= 0) {
                                updateText.append("1小时内更新");
                            } else if (updateHours > 0 && updateHours < 24) {
                                updateText.append(updateHours).append("小时前更新");
                            } else {
                                long day = updateHours / 24;
                                if (day > 0 && day <= 31) {
                                    updateText.append(day).append("天前更新");
                                }
                            }
                        }
                    }
                    // The list badges are hidden in picking mode: iv_tag1 marks type 4 rows, and
                    // iv_tag2 marks rows whose getUpdate() is true. Both branches set visibility
                    // explicitly so a recycled row never keeps another item's badge.
                    if (!isPost && data.getData_type() == 4) {
                        iv_tag1.setVisibility(View.VISIBLE);
                    } else {
                        iv_tag1.setVisibility(View.GONE);
                    }
                    if (!isPost && data.getUpdate()) {
                        iv_tag2.setVisibility(View.VISIBLE);
                    } else {
                        iv_tag2.setVisibility(View.GONE);
                    }
                    tv_bookname.setText(data.getBookname());
                    // Local and remote books pass different placeholder drawables to the image
                    // loader.
                    if (data.getIsLocalBook()) {
                        ImageLoader.display(mContext, data.getCover(), R.drawable.local_book_img, iv_cover, 16);
                    } else {
                        ImageLoader.display(mContext, data.getCover(), R.drawable.default_cover, iv_cover, 16);
                    }
                    tv_progress.setVisibility(View.VISIBLE);

                    // Local progress adds the completed chapters to the fraction read in the
                    // current chapter, truncated to an int. Example: chapter 3 of 10 with progress
                    // 50 gives (3 - 1) * 100 / 10 = 20 plus 50 / 10 = 5, shown as 25%. Without the
                    // zero check the double division would yield infinity or NaN.
                    if (data.getIsLocalBook()) {
                        if (data.getLastUpdateChatperId() == 0) {
                            //判断是否为0章
                            tv_progress.setText("进度:0%");
                        } else {
                            double p = (data.getChapterid() - 1) * 100.0 / data.getLastUpdateChatperId();
                            // progress is thus treated as a percentage within the chapter, scaled
                            // down to that chapter's 100 / total share.
                            double pp = data.getProgress() * 1.0 / data.getLastUpdateChatperId();
                            int progress = (int) (p + pp);
                            tv_progress.setText(String.format("进度:%d", progress) + "%");
                        }
                    } else {
                        tv_progress.setText(data.getAuthor());
                    }

                    if (isPost) {
                        tv_update.setVisibility(View.GONE);
                    } else {
                        // Type 4 rows get an empty update line rather than reading progress.
                        if (data.getData_type() == 4) {
                            tv_update.setText("");
                        } else {

                            // extra0 holds the unread chapter count as text; a value that fails to
                            // parse leaves the count at 0 and reads as fully caught up. With a
                            // chapter started, the text pairs the count with the last read chapter
                            // name, and a null count leaves the text empty. Without a started
                            // chapter it shows not started, prefixed by the unread count when that
                            // is non-zero, e.g. extra0 "12" gives "12章未读 未开始阅读".
                            String unreadNum = data.getExtra0();
                            String mText = "";
                            if (data.getChapterid() > 0) {
                                if (unreadNum != null) {
                                    long unread = 0;

                                    try {
                                        unread = Long.valueOf(unreadNum);
                                    } catch (Exception ignored) {
                                    }
                                    if (unread == 0) {
                                        mText = "已读完最新章节" + " 阅读进度:" + data.getLastReadChapteridName();
                                    } else {
                                        mText = String.format("%s章未读" + " 已读至:%s", unread, data.getLastReadChapteridName());
                                    }
                                }
                            } else {
                                if (unreadNum != null) {
                                    long un = 0;
                                    try {
                                        un = Long.valueOf(unreadNum);
                                    } catch (Exception ignored) {
                                    }
                                    mText = un == 0 ? "未开始阅读" : String.format("%s章未读", un) + " 未开始阅读";
                                } else {
                                    mText = "未开始阅读";
                                }
                            }
                            tv_update.setText(mText);
                        }
                    }
                }
            }
        }
    }

    /**
     * Guide row in list form: the cover is loaded from getAd_url rather than getCover, and each
     * field is written only when its value is non-null. A tap opens DailyReadingActivity with the
     * current mRecommendBooks rather than the row's own item.
     */
    public class ItemGuideListViewHolder extends BaseViewHolder<BookShelf> {
        @Bind(R.id.tv_bookname)
        public TextView tv_bookname;
        @Bind(R.id.tv_update)
        public TextView tv_update;
        @Bind(R.id.iv_cover)
        public ImageView iv_cover;

        public ItemGuideListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BookShelf data) {
            if (data != null) {
                data.position = this.getAdapterPosition();
                iv_cover.setTag(data);
                if (data.getAd_url() != null) {
                    ImageLoader.display(mContext, data.getAd_url(), R.drawable.default_cover, iv_cover, 16);
                }
                if (data.getBookname() != null) {
                    tv_bookname.setText(data.getBookname());
                }
                if (data.getIntro() != null) {
                    tv_update.setText(data.getIntro());
                }
                ViewClickHelper.setOnClick(itemView, view -> DailyReadingActivity.start(mContext, mRecommendBooks));
            }
        }
    }

    /**
     * Grid form of the guide row; it sizes its cover once at creation through measureGridItemWidth
     * and, like the list form, any tap opens DailyReadingActivity with mRecommendBooks.
     */
    public class ItemGuideGridViewHolder extends BaseViewHolder<BookShelf> {
        @Bind(R.id.tv_bookname)
        public TextView tv_bookname;
        @Bind(R.id.iv_cover)
        public ImageView iv_cover;

        public ItemGuideGridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            measureGridItemWidth(itemView, iv_cover);
        }

        @Override
        public void setData(BookShelf data) {
            if (data != null) {
                data.position = this.getAdapterPosition();
                iv_cover.setTag(data);
                if (data.getCover() != null) {
                    ImageLoader.display(mContext, data.getCover(), R.drawable.default_cover, iv_cover, 16);
                }
                if (data.getBookname() != null) {
                    tv_bookname.setText(data.getBookname());
                }
                ViewClickHelper.setOnClick(itemView, view -> DailyReadingActivity.start(mContext, mRecommendBooks));
            }
        }
    }

    /**
     * Grid-mode book row. Unlike the list row it has no picking-mode branch: badges show
     * regardless of isPost, and a tap always opens the reader, whatever the data type.
     */
    public class ItemGridViewHolder extends BaseViewHolder<BookShelf> {
        @Bind(R.id.tv_bookname)
        public TextView tv_bookname;
        @Bind(R.id.iv_tag2)
        public View iv_tag2;
        @Bind(R.id.iv_tag1)
        public View iv_tag1;
        @Bind(R.id.iv_cover)
        public ImageView iv_cover;
        @Bind(R.id.tv_progress)
        public TextView tv_progress;
        @Bind(R.id.iv_more)
        public ImageView iv_more;
        @Bind(R.id.iv_shadow)
        public ImageView iv_shadow;

        public ItemGridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Cover and shadow sizes depend only on screen width, so they are set once here rather
            // than on every bind.
            measureGridItemWidth(itemView, iv_cover);
        }

        @Override
        public void setData(BookShelf data) {
            if (data != null) {
                data.position = this.getAdapterPosition();
                iv_cover.setTag(data);

                if (data.getUpdate()) {
                    iv_tag2.setVisibility(View.VISIBLE);
                } else {
                    iv_tag2.setVisibility(View.GONE);
                }
                if (data.getData_type() == 4) {
                    iv_tag1.setVisibility(View.VISIBLE);
                } else {
                    iv_tag1.setVisibility(View.GONE);
                }
                tv_bookname.setText(data.getBookname());
                if (data.getIsLocalBook()) {
                    // The extra 105 and 140 arguments are the same proportions that
                    // measureGridItemWidth applies to the cover view.
                    ImageLoader.display(mContext, data.getCover(), R.drawable.local_book_img, iv_cover, 16, 105, 140);
                } else {
                    ImageLoader.display(mContext, data.getCover(), R.drawable.default_cover, iv_cover, 16, 105, 140);
                }
                if (data.getData_type() == 4) {
                    tv_progress.setText("");
                } else {
                    if (data.getIsLocalBook()) {
                        if (data.getLastUpdateChatperId() == 0) {
                            //判断是否为0章
                            tv_progress.setText("进度:0%");
                        } else {
                            double p = (data.getChapterid() - 1) * 100.0 / data.getLastUpdateChatperId();
                            double pp = data.getProgress() * 1.0 / data.getLastUpdateChatperId();
                            int progress = (int) (p + pp);
                            tv_progress.setText(String.format("进度:%d", progress) + "%");
                        }
                    } else {
                        // Shorter than the list row: the unread count alone, 已读完最新章节 when the
                        // count parses to 0 or fails to parse, an empty string when a started book
                        // has no count, and 未开始阅读 whenever chapterid is 0 or less, whatever extra0
                        // holds.
                        String unreadNum = data.getExtra0();
                        String mText = "";
                        if (data.getChapterid() > 0) {
                            if (unreadNum != null) {
                                long unread = 0;
                                try {
                                    unread = Long.valueOf(unreadNum);
                                } catch (Exception ignored) {
                                }
                                if (unread == 0) {
                                    mText = "已读完最新章节";
                                } else {
                                    mText = String.format("%s章未读", unread);
                                }
                            }
                        } else {
                            mText = "未开始阅读";
                        }
                        tv_progress.setText(mText);
                    }
                }
                // Tracks the tap and opens the reader as list types 2 and 5 do, but without the
                // viewBookshelf event and for any data type.
                ViewClickHelper.setOnClick(itemView, view -> {
                    BookClickTracer.trackClick(data);
                    setTraceParamsMap(String.valueOf(data.getBookid()), data.getBookname());
                    if (data.getIsLocalBook()) {
                        ReaderMainActivity.startActivity(mContext, data);
                    } else {
                        Properties event = new Properties();
                        event.setProperty("eventid", "C02");
                        event.setProperty("bookid", data.getBookid() + "");
                        event.setProperty("chapterid", data.getChapterid() + "");
                        event.setProperty("postion", getAdapterPosition() + "");
                        StatisticsTracker.getInstance().fillCommonProperties("click", event);

                        ReaderMainActivity.startActivity(itemView.getContext(),
                                data.getBookid(), data.getChapterid(), data.getProgress());
                    }
                });
                // Same dialog rule as the list row: delete for local books, manage for types 2, 4
                // and 5, nothing otherwise; the throttled long click below repeats it.
                ViewClickHelper.setOnClick(iv_more, view -> {
                    if (data.getIsLocalBook()) {
                        UiUtils.showDeleteBookDialog(mContext, data);
                    } else {
                        if (data.getData_type() == 2
                                || data.getData_type() == 4
                                || data.getData_type() == 5) {
                            UiUtils.showManageBookDialog(mContext, data);
                        }
                    }
                });
                RxView.longClicks(itemView)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(it -> {
                            if (data.getIsLocalBook()) {
                                UiUtils.showDeleteBookDialog(mContext, data);
                            } else {
                                if (data.getData_type() == 2
                                        || data.getData_type() == 4
                                        || data.getData_type() == 5) {
                                    UiUtils.showManageBookDialog(mContext, data);
                                }
                            }
                        });
            }
        }
    }

    /**
     * PROPERTY_CACHE is a shared static map; clearing it first drops keys left by other screens,
     * so after a tap it holds exactly BookID, BookName and Source=Bookshelf.
     */
    public void setTraceParamsMap(String bookId, String bookName) {
        StatisticsTracker.PROPERTY_CACHE.clear();
        StatisticsTracker.PROPERTY_CACHE.put("BookID", bookId);
        StatisticsTracker.PROPERTY_CACHE.put("BookName", bookName);
        StatisticsTracker.PROPERTY_CACHE.put("Source", "Bookshelf");
    }

    private boolean adRequestSucessfull() {
        return false;
    }

    public class BookShelfAdViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_ad_title)
        public TextView tv_ad_title;
        @Bind(R.id.tv_ad_subtitle)
        public TextView tv_ad_subtitle;
        @Bind(R.id.iv_cover)
        public ImageView iv_cover;
        @Bind(R.id.iv_ad_from)
        public TextView iv_ad_from;
        @Bind(R.id.ad_container)
        public ViewGroup container;

        public BookShelfAdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Resizes the cover so its aspect matches the ad's width-to-height parameters while
         * keeping the layout height. Example: a 120px tall cover with no adProxy gets ratio 0.7
         * and width 84. The layout height must be a fixed pixel value for this to give a real
         * width.
         */
        public void bindAdData(Context context, ADData adItem) {
            ViewClickHelper.setOnClick(itemView, view -> {
                if (adProxy != null) {
                    adProxy.onClicked(iv_cover);
                }
            });
            tv_ad_title.setText(adItem.getTitle());
            tv_ad_subtitle.setText(adItem.getDesc());
            float ratio;
            if (null != adProxy) {
                ratio = (float) (adProxy.getParamers().width * 1.0 / (adProxy.getParamers().height * 1.0));
            } else {
                ratio = 0.7f;
            }
            ViewGroup.LayoutParams params = iv_cover.getLayoutParams();
            int h = params.height;
            params.width = (int) (h * ratio);
            params.height = h;
            iv_cover.setLayoutParams(params);
            ImageLoadUtil.displayImage(iv_cover, adItem.getImage(), R.drawable.default_cover);
            // When the proxy exists it receives the container as parent view; for the
            // CHANNEL_TOUTIAO channel it also receives the four views that count as ad clicks, and
            // it gets an exposure report on every bind.
            if (null != adProxy) {
                adProxy.setParentView(container);
                if (adProxy.getParamers().channel.equals("CHANNEL_TOUTIAO")) {
                    ArrayList<View> clickViews = new ArrayList<>();
                    clickViews.add(container);
                    clickViews.add(tv_ad_title);
                    clickViews.add(tv_ad_subtitle);
                    clickViews.add(iv_cover);
                    adProxy.setClickListView(clickViews);
                }
                adProxy.onExposured(iv_cover);
            }
        }
    }

    /**
     * List-mode add tile; a tap records the button click and opens the rank route through
     * TypeParse.
     */
    public class AddBookViewHolder extends BaseViewHolder<BookShelf> {
        @Bind(R.id.rl_addbook)
        public RelativeLayout rl_addbook;

        public AddBookViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ViewClickHelper.setOnClick(itemView, view -> {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("书架页", "添加书籍"));
                TypeParse.parseTarget(mContext, "kpath://rank/detail?classId=2&menuId=2&orderType=1");
            });

            // With getCount() of 1 the tile is the only row and fills the list's height; otherwise
            // it wraps its content. When the root has no params, new RelativeLayout params fill
            // both ways.
            ViewGroup.LayoutParams params;
            if ((params = rl_addbook.getLayoutParams()) != null) {
                params.height = getCount() == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            rl_addbook.setLayoutParams(params);
        }

        @Override
        public void setData(BookShelf data) {
            // Repeated on every bind because getCount() may have changed since the holder was
            // created, e.g. from 1 to 5 after books were added.
            ViewGroup.LayoutParams params;
            if ((params = rl_addbook.getLayoutParams()) != null) {
                params.height = getCount() == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            rl_addbook.setLayoutParams(params);
        }
    }

    /**
     * Grid-mode add tile; unlike the list tile it posts ChangeTabEvent(2) over EventBus instead of
     * opening a route itself.
     */
    public class AddBookGridViewHolder extends BaseViewHolder<BookShelf> {
        @Bind(R.id.iv_cover)
        public View iv_cover;

        public AddBookGridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            measureGridItemWidth(itemView, iv_cover);
            ViewClickHelper.setOnClick(itemView, view -> {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("书架页", "添加书籍"));
                EventBus.getDefault().post(new ChangeTabEvent(2));
            });

        }

        @Override
        public void setData(BookShelf data) {
            super.setData(data);
        }
    }

    /**
     * Placeholder for teenager-mode rows whose id is null; its text and background are set once at
     * creation, and its height follows the same single-row rule as the list add tile.
     */
    public class EmptyViewHolder extends BaseViewHolder<BookShelf> {
        @Bind(R.id.empty_root)
        public ViewGroup empty_root;
        @Bind(R.id.tv_empty_text)
        public TextView tv_empty_text;
        @Bind(R.id.iv_empty_icon)
        public ImageView iv_empty_icon;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tv_empty_text.setText("更多精彩作品，尽在书城");
            iv_empty_icon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_shelf_empty));
            ViewGroup.LayoutParams params;
            if ((params = empty_root.getLayoutParams()) != null) {
                params.height = getCount() == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            empty_root.setLayoutParams(params);
        }

        @Override
        public void setData(BookShelf data) {
            // Recomputed on bind for the same reason as in AddBookViewHolder: the row count can
            // change after the holder is created.
            ViewGroup.LayoutParams params;
            if ((params = empty_root.getLayoutParams()) != null) {
                params.height = getCount() == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            empty_root.setLayoutParams(params);
        }
    }

    public void refreshAD() {
        // 不显示广告
    }
}

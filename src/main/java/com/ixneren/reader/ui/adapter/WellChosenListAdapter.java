/*
 * Drives the bookstore home list in a RecyclerView. Each WellChosenItem's raw numeric type is
 * mapped by getViewTypeByType to an ITEM_TYPE view constant, and OnCreateViewHolder builds the
 * matching inner holder, whose setData fills covers, names and prices from the item's book list.
 * Most holders stamp row and column numbers on books through bindBookPosition, report impressions
 * with BookShowTracer, and send taps to clickBookItem, which opens either the book's target route
 * or the detail screen. Several holders keep paging offsets to rotate through longer lists,
 * countdown holders register timers in countDownMap, and the banner, head, video, limited-free and
 * free-channel holders are kept in adapter fields so loadAD, the EventBus handler and
 * onDetachedFromRecyclerView can reach them. EventBus registration follows RecyclerView attach and
 * detach, and detaching tears down the shared video player, the timers and the held references.
 */
package com.ixneren.reader.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.support.annotation.LayoutRes;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhpan.bannerview.holder.ViewHolder;
import common.internal.app.util.DisplayUtil;
import app.ui.notice.NoticeAdapter;
import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import app.ui.adapter.event.AnimFinishEvent;
import app.util.ColorUtils;
import app.util.DensityUtil;
import app.util.ImageLoader;
import app.util.LogUtils;
import app.util.PermissionHelper;
import app.util.PreferenceHelper;
import app.reader.base.util.RandomUtils;
import app.util2.ScreenUtil;
import app.util.SnackbarUtil;
import app.util.StringUtils;
import app.util.TimeFormatUtil;
import app.util.UiUtils;
import app.util.ViewClickHelper;
import app.report.BookClickTracer;
import app.report.BookShowTracer;
import app.report.StatisticsTracker;
import org.jetbrains.annotations.NotNull;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.common.typ.BookRouter;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.WellChosenData;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.observer.BaseObserver;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.support.WellChosenRefreshLabelEvent;
import com.ixneren.reader.ui.activity.AuthorSpecialActivity;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.FreeChannelActivity;
import com.ixneren.reader.ui.activity.FullScreenVideoActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.MemberBookstoreActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.view.AutoPollRecyclerView;
import com.ixneren.reader.view.CustomBanner;
import com.ixneren.reader.view.FillContentUtil;
import com.ixneren.reader.view.video.AliYunVideoPlayerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalScrollView;
import com.itangyuan.config.ADConfig;
import com.itangyuan.config.ADSwitcher;
import com.orhanobut.logger.Logger;
import com.belsara.gluepudding.ad.ADProxy;
import com.belsara.gluepudding.ad.ADProxyFactory;
import com.belsara.gluepudding.ad.interfaces.ADData;
import com.belsara.gluepudding.ad.interfaces.ADListenerAdapter;
import com.yuyh.easyadapter.glide.GlideCircleTransform;
import com.zhpan.bannerview.BannerViewPager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WellChosenListAdapter extends BaseRecyclerAdapter<WellChosenData.WellChosenItem> {
    /**
     * Adapter-wide context used by clickBookItem, the guess-like more button and loadAD.
     * onDetachedFromRecyclerView sets it to null, so those paths only work while the adapter is
     * attached.
     */
    public Context context;
    /**
     * Set through setSex. It is appended to the preference key that stores chosen tags and is sent
     * with every WellChosenRefreshLabelEvent, so each value keeps its own tag selection.
     */
    public String mSex;

    /**
     * One parser shared by every countdown in the adapter: the limited-free strip, the four-book
     * row and the free-channel holder, which receives it in OnCreateViewHolder. It expects
     * year-month-day hour:minute:second text and is only used while binding.
     */
    public SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * A single flag for the whole adapter, written and read through VideoViewHolder; pause and
     * resume touch the shared player only while it is true.
     */
    public boolean isAttached = false;
    /**
     * Compared with each banner book's fragmentType in the page listener; a selected page is
     * reported as shown only when the two are equal.
     */
    public String type = "0";

    /**
     * Every live countdown timer, keyed by the hash code of the hour TextView of the holder that
     * started it. cancelAllTimers walks it to stop all timers together, and
     * LimitFreeViewHolder.destroy removes its own entry by the same key. It is set to null on
     * detach.
     */
    public SparseArray<CountDownTimer> countDownMap;

    /**
     * The timer map is created here because holders put timers into it while binding and
     * cancelAllTimers reads it.
     */
    public WellChosenListAdapter(Context context) {
        super(context);
        this.context = context;
        countDownMap = new SparseArray<>();
    }

    /**
     * Stamps a book with its adapter row (rPosition) and its index inside the row (cPosition) for
     * later click and show tracking. The row is always overwritten, but the column is only written
     * while it is still zero or negative, so the first positive index a book gets sticks: a book
     * bound at index 3 and later paged to index 11 keeps cPosition 3. Index 0 writes 0, which the
     * next call with a positive index replaces.
     */
    private void bindBookPosition(WellChosenData.Book book, int rPosition, int cPosition) {
        book.rPosition = rPosition;
        if (book.cPosition <= 0) {
            book.cPosition = cPosition;
        }
    }

    /**
     * Builds the author line shown under a book. With a word count of zero the pen name goes
     * through StringUtils.ellipsize with limit 4 and is joined to the category name by a middle
     * dot; otherwise the full pen name, the category, and the StringUtils.formatWordCount result
     * plus the character suffix are joined, the last part set off by a full-width space.
     */
    private String getSampleUserNameLine(WellChosenData.Book book) {
        if (book.wordCount == 0) {
            return String.format("%1$s · %2$s", StringUtils.ellipsize(book.authorPenName, 4), book.getBookCategory().getName());
        } else {
            return String.format("%s · %s　%s", book.authorPenName, book.getBookCategory().getName(), StringUtils.formatWordCount(book.wordCount) + "字");
        }
    }

    // 获取首页运营位的 source
    private String getSourceHeader(WellChosenData.Book book) {
        // Maps the page name to a fixed English source label by substring, testing the selection
        // marker first, then the boy, girl and free-channel markers, so a name containing several
        // takes the first in that order. A name with none of them is returned unchanged, and a
        // null name stays null, which string concatenation in the callers turns into the text
        // null.
        String pageName = book.pageName;
        if (pageName != null) {
            if (pageName.contains("精选")) {
                pageName = "Selection";
            } else if (pageName.contains("男生")) {
                pageName = "Boy";
            } else if (pageName.contains("女生")) {
                pageName = "Girl";
            } else if (pageName.contains("免费频道")) {
                pageName = "Free";
            }
        }
        return pageName;
    }

    @Override
    public BaseViewHolder<WellChosenData.WellChosenItem> OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Builds the holder for a view type. The banner, head, limited-free, free-channel and
        // video holders are also kept in adapter fields so other adapter methods can reach them;
        // if RecyclerView creates a second holder of the same type, the field points at the
        // newest. Any view type not listed falls back to a single-book holder.
        switch (viewType) {
            case ITEM_TYPE.BANNER:
                bannerViewHolder = new BookShopNewBannerViewHolder(parent, R.layout.head_well_chosen_new);
                return bannerViewHolder;
            case ITEM_TYPE.TYPE_HEAD:
                headViewHolder = new HeadViewHolder(parent, R.layout.item_wellchosen_type_bar);
                return headViewHolder;
            case ITEM_TYPE.EGHIT_BOOK:
                return new EightBookViewHolder(parent, R.layout.item_wellchosen_eight_book);
            case ITEM_TYPE.ONEBOOK:
                return new OneBookViewHolder(parent, R.layout.item_wellchosen_one_book);
            case ITEM_TYPE.OTHER_BANNER:
                return new OtherBannerViewHolder(parent, R.layout.item_well_chosen_banner);
            case ITEM_TYPE.RANK:
                return new RankViewHolder(parent, R.layout.item_wellchosen_rank);
            case ITEM_TYPE.FOUR_BOOK:
                return new FourBookViewHolder(parent, R.layout.item_wellchosen_four_book);
            case ITEM_TYPE.FOUR_BOOK_MORE:
                return new FourBookMoreViewHolder(parent, R.layout.item_wellchosen_four_book_more);
            case ITEM_TYPE.FOUR_BOOK_CHANGE:
                return new FourBookChangeViewHolder(parent, R.layout.item_wellchosen_four_book_change);
            case ITEM_TYPE.FOUR_BOOK_DISCOUNTED:
                return new FourBookDiscountedViewHolder(parent, R.layout.item_wellchosen_four_book_discounted);
            case ITEM_TYPE.VERTICAL_THREE_BOOK:
                return new VerticalThreeBookViewHolder(parent, R.layout.item_wellchosen_vertical_three_book_change);
            case ITEM_TYPE.THREE_BOOK:
                return new ThreeBookViewHolder(parent, R.layout.item_wellchosen_three_book);
            case ITEM_TYPE.SELECTED_TOPICS:
                return new SelectedTopicsViewHolder(parent, R.layout.item_wellchosen_selected_topics);
            case ITEM_TYPE.TWO_IMAGE:
                return new TwoImageViewHolder(parent, R.layout.item_wellchosen_two_image);
            case ITEM_TYPE.SPECIAL:
                return new SpecialViewHolder(parent, R.layout.item_wellchosen_special);
            case ITEM_TYPE.NOTICE:
                return new NoticeViewHolder(parent, R.layout.item_notice_bar);
            case ITEM_TYPE.FIVE_BOOK:
                return new FiveBookViewHolder(parent, R.layout.item_wellchosen_five_book);
            case ITEM_TYPE.ONE_IMG:
                return new OneImgViewHolder(parent, R.layout.item_wellchosen_one_img);
            case ITEM_TYPE.HORIZONTAL_SCROLL:
                mLimitFreeViewHolder = new LimitFreeViewHolder(parent, R.layout.item_wellchosen_limit_free);
                return mLimitFreeViewHolder;
            case ITEM_TYPE.TAGS:
                return new LabelViewHolder(parent, R.layout.item_wellchosen_tags);
            case ITEM_TYPE.EGHIT_BOOK_MORE:
                return new EightBookMoreViewHolder(parent, R.layout.item_wellchosen_eghit_book_more);
            case ITEM_TYPE.EGHIT_BOOK_DISCOUNTED:
                return new EightBookDiscountedViewHolder(parent, R.layout.item_wellchosen_eghit_book_discounted);
            case ITEM_TYPE.RANK_GROUP:
                return new RankGroupViewHolder(parent, R.layout.item_rank_group);
            case ITEM_TYPE.GUESS_LIKE:
                return new GuessLikeAdapter(parent, R.layout.item_wellchosen_guess_like);
            case ITEM_TYPE.ITEM_TITLE:
                return new ItemTitleViewHolder(parent, R.layout.item_wellchosen_footer_guess_like);
            case ITEM_TYPE.RECOMMEND_GOD:
                return new RecommendGodViewHolder(parent, R.layout.item_recommend_gods);
            case ITEM_TYPE.GOD_NEW_BOOK:
                return new GodNewBookViewHolder(parent, R.layout.item_wellchosen_god_new_book);
            case ITEM_TYPE.FREE_BOOK:
                // Receives the adapter's countDownMap and shared date format, the same objects the
                // limited-free and four-book holders use for their countdowns.
                mFreeChannelViewHolder = new FreeChannelAdapter.FreeChannelViewHolder(parent, R.layout.item_wellchosen_free_channel, countDownMap, format);
                return mFreeChannelViewHolder;
            case ITEM_TYPE.VIDEO:
                videoViewHolder = new VideoViewHolder(parent, R.layout.item_wellchosen_video_container);
                return videoViewHolder;
            default:
                return new OneBookViewHolder(parent, R.layout.item_wellchosen_one_book);
        }
    }

    /**
     * Translates the raw item type into one of the ITEM_TYPE view constants. Several raw types
     * share a layout: 101, 111 and 202, for example, all become EGHIT_BOOK. The raw value -99999
     * is the only one mapped to ITEM_TITLE, whose constant is -9999. 205 and every unlisted value
     * become ONEBOOK, so an unknown type still renders as one large book. The method is static and
     * reads no adapter state.
     */
    public static int getViewTypeByType(int type) {
        int itemViewType;
        switch (type) {
            case -99999:
                itemViewType = ITEM_TYPE.ITEM_TITLE;
                break;
            case 2:
            case 153:
                itemViewType = ITEM_TYPE.TYPE_HEAD;
                break;
            case 100:// 轮播
            case 110:
            case 120:
            case 128:
            case 141:
                itemViewType = ITEM_TYPE.BANNER;
                break;
            case 101:
            case 103:
            case 111:
            case 113:
            case 122:
            case 123:
            case 130:
            case 131:
            case 190:
            case 195:
            case 202:
                itemViewType = ITEM_TYPE.EGHIT_BOOK;
                break;
            case 107:
            case 117:
            case 124:
            case 125:
            case 126:
            case 127:
            case 132:
            case 133:
            case 145:
            case 201:
            case 304:
                itemViewType = ITEM_TYPE.FOUR_BOOK;
                break;
            case 198:
            case 199:
            case 200:
            case 206:
                itemViewType = ITEM_TYPE.RANK;
                break;
            case 146:
            case 154:
            case 155:
            case 156:
            case 157:
                itemViewType = ITEM_TYPE.OTHER_BANNER;
                break;
            case 158:
            case 159:
                itemViewType = ITEM_TYPE.NOTICE;
                break;
            case 108:
            case 118:
                itemViewType = ITEM_TYPE.SPECIAL;
                break;
            case 149:
                itemViewType = ITEM_TYPE.TWO_IMAGE;
                break;
            case 102:
            case 112:
                itemViewType = ITEM_TYPE.HORIZONTAL_SCROLL;
                break;
            case 109:
            case 119:
                itemViewType = ITEM_TYPE.TAGS;
                break;
            case 105:
            case 115:
            case 121:
            case 129:
            case 147:
                itemViewType = ITEM_TYPE.FIVE_BOOK;
                break;
            case 150:
            case 151:
                itemViewType = ITEM_TYPE.ONE_IMG;
                break;
            case 106:
            case 116:
                itemViewType = ITEM_TYPE.EGHIT_BOOK_MORE;
                break;
            case 136:
            case 139:
            case 194:
                itemViewType = ITEM_TYPE.FOUR_BOOK_MORE;
                break;
            case 104:
            case 114:
                itemViewType = ITEM_TYPE.EGHIT_BOOK_DISCOUNTED;
                break;
            case 197:
            case 204:
            case 776:
            case 777:
                itemViewType = ITEM_TYPE.GUESS_LIKE;
                break;
            case 142:
                itemViewType = ITEM_TYPE.THREE_BOOK;
                break;
            case 148:
                itemViewType = ITEM_TYPE.FOUR_BOOK_CHANGE;
                break;
            case 170:
                itemViewType = ITEM_TYPE.VERTICAL_THREE_BOOK;
                break;
            case 144:
                itemViewType = ITEM_TYPE.FOUR_BOOK_DISCOUNTED;
                break;
            case 203:
                itemViewType = ITEM_TYPE.SELECTED_TOPICS;
                break;
            case 301:
                itemViewType = ITEM_TYPE.RANK_GROUP;
                break;
            case 302:
                itemViewType = ITEM_TYPE.RECOMMEND_GOD;
                break;
            case 303:
                itemViewType = ITEM_TYPE.VIDEO;
                break;
            case 305:
                itemViewType = ITEM_TYPE.FREE_BOOK;
                break;
            case 778:
                itemViewType = ITEM_TYPE.GOD_NEW_BOOK;
                break;
            case 205:
            default:
                itemViewType = ITEM_TYPE.ONEBOOK;
                break;
        }
        return itemViewType;
    }

    @Override
    public int getViewType(int position) {
        // getItem must return an item for this position, since its type is read directly.
        WellChosenData.WellChosenItem itemInfo = getItem(position);
        return getViewTypeByType(itemInfo.type);
    }

    /**
     * Holders stored by OnCreateViewHolder; each field holds the most recently created holder of
     * its kind and is nulled or torn down in onDetachedFromRecyclerView.
     */
    public HeadViewHolder headViewHolder;
    public LimitFreeViewHolder mLimitFreeViewHolder;
    public FreeChannelAdapter.FreeChannelViewHolder mFreeChannelViewHolder;
    public VideoViewHolder videoViewHolder;

    /**
     * Cancels every timer in countDownMap by walking indices through keyAt. Entries stay in the
     * map, so a holder's destroy can still find and remove its own. A null map, as left after
     * detach, makes this a no-op.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * Carousel holder built on CustomBanner with NetworkImageHolderView pages. It copies the
     * item's books into its own list, which the page click handler reads by index; ad pages report
     * the click through adProxy_banner, and other pages are counted as a numbered carousel button
     * before going through clickBookItem.
     */
    public class BannerViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {
        @Bind(R.id.cus_banner)
        public CustomBanner mCustomBanner;
        public WellChosenData.WellChosenItem originItemInfo;
        public WellChosenData.WellChosenItem mWellChosenItem;

        public List<WellChosenData.Book> lists = new ArrayList<>();

        public BannerViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * 设置轮播页
         */
        private void setPages(WellChosenData.WellChosenItem item) {
            // The banner keeps a 375:130 ratio to the screen width: a 1080-pixel screen gives 1080
            // / 375.0 = 2.88, times 130 = 374.4, truncated to 374 pixels.
            int width = ScreenUtil.getScreenWidth(mContext);
            int height = (int) ((float) (width / 375.0) * 130);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, height);
            mCustomBanner.setLayoutParams(params);

            // Cleared first so a rebind replaces the old books instead of appending to them.
            lists.clear();
            lists.addAll(item.lists);

            mCustomBanner.setPages(NetworkImageHolderView::new, lists).setOnItemClickListener(position -> {
                WellChosenData.Book book = lists.get(position);
                // Uses the zero-based page index; through bindBookPosition the column is only
                // filled when the book has none yet.
                bindBookPosition(book, getAdapterPosition(), position);
                if (book.isAD) {
                    BookClickTracer.trackClick(book);
                    // Ad pages hand the click to the adapter's shared ad proxy instead of
                    // navigating.
                    adProxy_banner.onClicked(mCustomBanner);
                } else {
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                            new ButtonClickEvent("shucheng", "lunbo" + (position + 1)));
                    clickBookItem(book);
                }
            })
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable
                            .ic_page_indicator_focused});
        }


        /**
         * Keeps the original item for later reference and rebuilds the pages from it.
         */
        public void bindData(WellChosenData.WellChosenItem info) {
            this.originItemInfo = info;
            setPages(info);
        }

        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            super.setData(itemInfo);
            mWellChosenItem = itemInfo;
            bindData(itemInfo);
        }
    }

    /**
     * Called on each banner scroll step with the page's book and the blended background colour;
     * cleared on detach.
     */
    public OnBannerChangedListener mOnBannerChangedListener;

    /**
     * Page binder used by BannerViewPager in BookShopNewBannerViewHolder: it inflates item_banner,
     * shows the book's cover, and handles ad-specific registration for ad books.
     */
    public static class BannerHolder implements ViewHolder<WellChosenData.Book> {
        public Context mContext;

        public BannerHolder(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_banner;
        }

        /**
         * Loads the cover with a horizontal default. For an ad book whose proxy reports a
         * successful request and whose channel parameter equals one specific channel constant, the
         * cover is registered as the ad's click view and exposure is reported against it when the
         * page binds; other channels report exposure in loadAD instead. The ad badge is set
         * visible or gone on every bind, so the result never depends on what the view showed
         * before.
         */
        @Override
        public void onBind(View view, WellChosenData.Book mBook, int position, int abstractSize) {
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_cover);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            ImageView imgFrom = (ImageView) view.findViewById(R.id.iv_ad_from);
            ImageLoader.load(mContext, mBook.coverImg, R.drawable.default_cover_h, imageView);
            if (mBook instanceof WellChosenData.ADBOOK) {
                WellChosenData.ADBOOK mAdBook = (WellChosenData.ADBOOK) mBook;
                if (mBook.isAD && mAdBook.adProxy != null && mAdBook.adProxy.hasRequestSuccess()) {
                    if (mAdBook.adProxy.getParamers().channel.equals("CHANNEL_TOUTIAO")) {
                        ArrayList<View> mClickView = new ArrayList<>();
                        mClickView.add(imageView);
                        mAdBook.adProxy.setClickListView(mClickView);
                        mAdBook.adProxy.onExposured(imageView);
                    }
                }
            }
            if (mBook.isAD) {
                imgFrom.setVisibility(View.VISIBLE);
            } else {
                imgFrom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Home carousel holder used for the BANNER view type. setPages copies and numbers the item's
     * books, and initBanner configures the BannerViewPager with a page binder, a click handler and
     * a page listener that blends neighbouring pages' background colours for
     * mOnBannerChangedListener. loadAD can later rewrite lists with an ad in front and run
     * initBanner again.
     */
    public class BookShopNewBannerViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {
        @Bind(R.id.rl_banner_bg)
        public RelativeLayout rl_banner_bg;

        @Bind(R.id.cus_banner)
        public BannerViewPager<WellChosenData.Book, BannerHolder> mCustomBanner;

        /**
         * mWellChosenItem is read by loadAD so the real books can be appended after an ad page.
         */
        public WellChosenData.WellChosenItem originItemInfo;
        public WellChosenData.WellChosenItem mWellChosenItem;

        /**
         * Working page list shared with loadAD, which clears and refills it; every listener set in
         * initBanner reads from this list by page index.
         */
        public List<WellChosenData.Book> lists = new ArrayList<>();

        public BookShopNewBannerViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * 设置轮播页
         */
        private void setPages(WellChosenData.WellChosenItem item) {
            // Same 375:130 ratio as the other carousel holder.
            int width = ScreenUtil.getScreenWidth(mContext);
            int height = (int) ((float) (width / 375.0) * 130);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, height);
            mCustomBanner.setLayoutParams(params);

            // Unlike bindBookPosition, this loop overwrites cPosition on every bind and makes it
            // one-based: three books get 1, 2 and 3, all with the holder's current adapter row.
            lists.clear();
            lists.addAll(item.lists);
            for (int i = 0; i < lists.size(); i++) {
                WellChosenData.Book book = lists.get(i);
                book.rPosition = getAdapterPosition();
                book.cPosition = i + 1;
            }
            initBanner();
        }


        public void bindData(WellChosenData.WellChosenItem info) {
            this.originItemInfo = info;
            setPages(info);
        }

        public int getCurrBannerItem() {
            return mCustomBanner.getCurrentItem();
        }

        /**
         * Must run with at least one book in lists: the final show report reads index 0 without a
         * check, and the page listener takes indexes modulo the list size. It is also re-run by
         * loadAD after an ad is inserted.
         */
        public void initBanner() {
            mCustomBanner.j(0)
                    .l(5000)
                    .c(true)
                    .b(true)
                    .c(12)
                    .h(12)
                    .c(ColorUtils.getColor(R.color.gray), ColorUtils.getColor(R.color.main_red))
                    .a(() -> new BannerHolder(mContext))
                    .a(position -> {
                        // Ads report the click to the shared proxy; other pages are counted as
                        // carousel button n+1, so page 0 is recorded as lunbo1, before navigating.
                        WellChosenData.Book book = lists.get(position);
                        if (book.isAD) {
                            BookClickTracer.trackClick(book);
                            adProxy_banner.onClicked(mCustomBanner);
                        } else {
                            StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                                    new ButtonClickEvent("shucheng", "lunbo" + (position + 1)));
                            clickBookItem(book);
                        }
                    })
                    .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        // State carried between scroll callbacks: forward is the last decided
                        // direction, preOffset the offset seen when it was decided, and
                        // prePosition the previous position, starting at -1000 to mark that no
                        // callback has run yet.
                        public boolean forward = true;
                        public float preOffset = 0;
                        public int prePosition = -1000;

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            // Colours are blended on the first callback and whenever the position
                            // moved by at most one page since the previous callback; larger jumps
                            // skip blending and only update prePosition.
                            if (prePosition == -1000 || Math.abs(prePosition - position) <= 1) {
                                // Direction is decided only while preOffset is zero, that is, at
                                // the start of a swipe after onPageSelected reset it. A first
                                // offset of exactly zero leaves preOffset at zero, so the next
                                // callback decides again.
                                if (preOffset == 0) {
                                    forward = positionOffset - preOffset > 0;
                                    preOffset = positionOffset;
                                }
                                // Fallback colour used when either page lacks a colour string or
                                // parsing fails.
                                int bgColor = ReaderApplication.getInstance().getResources().getColor(R.color.color_bdc9d8);
                                try {
                                    // Adding 1000 times the list size keeps the modulo
                                    // non-negative when the neighbour steps below zero. With 4
                                    // pages, position 0 moving backwards gives nextPos = (0 + 4000
                                    // - 1) % 4 = 3, the last page; position 5 moving forwards
                                    // gives pos 1 and nextPos 2.
                                    int pos = (position + 1000 * lists.size()) % lists.size();
                                    int nextPos = (position + 1000 * lists.size() + (forward ? 1 : -1)) % lists.size();

                                    String currColor = lists.get(pos).backgroundColor;
                                    String nextColor = lists.get(nextPos).backgroundColor;
                                    if (!TextUtils.isEmpty(currColor) && !TextUtils.isEmpty(nextColor)) {
                                        // blendColors receives both parsed colours and
                                        // positionOffset, so the colour shifts progressively
                                        // through the swipe. Color.parseColor throws on a
                                        // malformed string, and the catch below leaves the
                                        // fallback colour in place.
                                        bgColor = ColorUtils.blendColors(Color.parseColor(currColor), Color.parseColor(nextColor), positionOffset);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (mOnBannerChangedListener != null) {
                                    // The listener gets the page's book through position modulo
                                    // the list size, called on every blended step.
                                    mOnBannerChangedListener.onChanged(lists.get(position % lists.size()), bgColor);
                                }
                            }
                            // Recorded on every callback, including those that skipped blending,
                            // so the next jump check compares against the latest position.
                            prePosition = position;
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Resetting the offset lets the next swipe decide its direction
                            // afresh.
                            preOffset = 0;
                            // A page is reported as shown only when its book's fragmentType equals
                            // the adapter's type field.
                            if (TextUtils.equals(lists.get(position).fragmentType, WellChosenListAdapter.this.type)) {
                                BookShowTracer.trackShow((Object) lists.get(position));
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    })
                    .a(lists);

            // The first page is reported once per setup, without the fragmentType check used on
            // page selection.
            BookShowTracer.trackShow((Object) lists.get(0));
        }

        /**
         * Forwards the play state to the pager; a null pager reference is ignored.
         */
        public void setBannerStatus(boolean isPlaying) {
            if (mCustomBanner != null) {
                if (isPlaying) {
                    mCustomBanner.c();
                } else {
                    mCustomBanner.d();
                }
            }
        }


        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            super.setData(itemInfo);
            mWellChosenItem = itemInfo;
            bindData(itemInfo);
        }
    }

    /**
     * Two-slot feature row showing the first two books with title, trimmed subtitle and a cropped
     * wide cover. Indexes 0 and 1 are read without a size check, so the item needs at least two
     * books.
     */
    public class SpecialViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {
        @Bind(R.id.cl_book1)
        public ViewGroup cl_book1;
        @Bind(R.id.cl_book2)
        public ViewGroup cl_book2;
        @Bind(R.id.tv_title1)
        public TextView tv_title1;
        @Bind(R.id.tv_content1)
        public TextView tv_content1;
        @Bind(R.id.tv_title2)
        public TextView tv_title2;
        @Bind(R.id.tv_content2)
        public TextView tv_content2;
        @Bind(R.id.iv_cover1)
        public ImageView iv_cover1;
        @Bind(R.id.iv_cover2)
        public ImageView iv_cover2;

        public SpecialViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bindData(WellChosenData.WellChosenItem info) {
            final WellChosenData.Book book = info.lists.get(0);
            bindBookPosition(book, getAdapterPosition(), 0);
            tv_title1.setText(book.title);
            // A null subtitle becomes empty text; otherwise surrounding whitespace is trimmed.
            tv_content1.setText(book.subTitle == null ? "" : book.subTitle.trim());
            ImageLoader.loadRoundedCropped(mContext, book.coverImg, R.drawable.default_cover_h, iv_cover1, 12, 156, 65);
            ViewClickHelper.setOnClick(cl_book1, view -> clickBookItem(book));
            // The book is stored as the cover view's tag, as most holders here do for their
            // covers, so the book can be recovered from that view.
            holder.getView(R.id.iv_cover1).setTag(book);

            final WellChosenData.Book book2 = info.lists.get(1);
            bindBookPosition(book2, getAdapterPosition(), 1);
            tv_title2.setText(book2.title);
            tv_content2.setText(book2.subTitle == null ? "" : book2.subTitle.trim());
            ImageLoader.loadRoundedCropped(mContext, book2.coverImg, R.drawable.default_cover_h, iv_cover2, 12, 156, 65);
            ViewClickHelper.setOnClick(cl_book2, view -> clickBookItem(book2));
            holder.getView(R.id.iv_cover2).setTag(book2);
        }

        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            super.setData(itemInfo);
            bindData(itemInfo);
        }
    }

    /**
     * Horizontal strip of limited-free books with a countdown to the item's end time. Each bind
     * clears and re-inflates one card per book, restarts the timer and registers it in
     * countDownMap, and wires a pull past the end and the more label to the item's target. destroy
     * stops the timer and removes its map entry.
     */
    public class LimitFreeViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {
        @Bind(R.id.subject_horizontal_scroll_view)
        public PullToRefreshHorizontalScrollView subject_horizontal_scroll_view;
        @Bind(R.id.subject_horizontal_scroll_contentview)
        public LinearLayout subject_horizontal_scroll_contentview;
        @Bind(R.id.tv_time_hour)
        public TextView tv_time_hour;
        @Bind(R.id.tv_time_minute)
        public TextView tv_time_minute;
        @Bind(R.id.tv_time_second)
        public TextView tv_time_second;
        @Bind(R.id.tv_title)
        public TextView tv_title;
        @Bind(R.id.tv_more)
        public TextView mTvMore;
        /**
         * Timer of the current bind; cancelled before a new one starts so a recycled holder does
         * not keep ticking for an earlier item.
         */
        public CountDownTimer countDownTimer;

        public LimitFreeViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
            ButterKnife.bind(this, itemView);
            // Only pulling past the end is enabled; that pull is the gesture bindData turns into
            // opening the target.
            subject_horizontal_scroll_view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            subject_horizontal_scroll_view.setInterceptMode(true);
        }

        public void bindData(WellChosenData.WellChosenItem info) {
            // With no target there is nothing to open, so the more label is hidden and every pull
            // label shows the no-more text; with a target the pull labels invite the user to see
            // more.
            if (TextUtils.isEmpty(info.target)) {
                mTvMore.setVisibility(View.GONE);
                subject_horizontal_scroll_view.setPullLabel(getContext().getResources().getString(R.string.pull_up_to_refresh_no_more));
                subject_horizontal_scroll_view.setReleaseLabel(getContext().getResources().getString(R.string.pull_up_to_refresh_no_more));
                subject_horizontal_scroll_view.setRefreshingLabel(getContext().getResources().getString(R.string.pull_up_to_refresh_no_more));
            } else {
                subject_horizontal_scroll_view.setPullLabel("滑动查看更多");
                subject_horizontal_scroll_view.setReleaseLabel("释放查看更多");
                subject_horizontal_scroll_view.setRefreshingLabel("正在刷新");
                mTvMore.setVisibility(View.VISIBLE);
            }

            // The card container is rebuilt from scratch on every bind because the holder is
            // reused for other items.
            if (subject_horizontal_scroll_contentview.getChildCount() > 0) {
                subject_horizontal_scroll_contentview.removeAllViews();
            }

            tv_title.setText(info.title);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            // The end time is either a formatted date (any value containing '-') parsed with the
            // shared format, or a plain millisecond count. An empty value, or a date that fails to
            // parse, leaves 0, which never passes the future check below, so no timer starts.
            long endTimeLong = 0L;
            if (!TextUtils.isEmpty(info.endTime)) {
                try {
                    if (info.endTime.contains("-")) {
                        endTimeLong = format.parse(info.endTime).getTime();
                    } else {
                        endTimeLong = Long.parseLong(info.endTime);
                    }
                } catch (ParseException e) {
                    Logger.e(e, "");
                }
            }

            if (endTimeLong > System.currentTimeMillis()) {
                // The timer runs for the remaining milliseconds with a one-second tick; an end 90
                // minutes away starts at 5,400,000 ms.
                countDownTimer = new CountDownTimer(endTimeLong - System.currentTimeMillis(), 1000) {
                    @Override
                    public void onTick(long l) {
                        // 如果MainActivity或者FreeChannelActivity处于活动态，才进行UI更新
                        if (UiUtils.isActivityTop(mContext, MainActivity.class.getName()) || UiUtils.isActivityTop(mContext, FreeChannelActivity.class
                                .getName())) {
                            // formatCountDown must yield three colon-separated parts; they fill
                            // hour, minute and second in that order.
                            String time[] = TimeFormatUtil.formatCountDown(l).split(":");
                            tv_time_hour.setText(time[0]);
                            tv_time_minute.setText(time[1]);
                            tv_time_second.setText(time[2]);
                        }
                    }

                    // Nothing happens on finish, so the labels keep the last value written by
                    // onTick.
                    @Override
                    public void onFinish() {

                    }
                }.start();
                // Keyed by the hour view's hash code, the same key destroy uses to remove this
                // entry.
                countDownMap.put(tv_time_hour.hashCode(), countDownTimer);
            }

            // Each card is two thirds of the screen width with integer division done first: 1080
            // pixels gives 1080 / 3 = 360, times 2 = 720; 1000 pixels gives 333 times 2 = 666.
            int screenWidth = DisplayUtil.getScreenSize(getContext())[0];
            int contentWidth = screenWidth / 3 * 2;
            int dp10 = DensityUtil.dp2px(mContext, 10);
            int dp18 = DensityUtil.dp2px(mContext, 18);
            int len = info.lists.size();

            // 固定Layout高度为 140dp
            ViewGroup.LayoutParams scrollLp = subject_horizontal_scroll_contentview.getLayoutParams();
            scrollLp.height = DensityUtil.dp2px(mContext, 140);
            subject_horizontal_scroll_contentview.setLayoutParams(scrollLp);

            for (int i = 0; i < len; i++) {
                final WellChosenData.Book book = info.lists.get(i);
                bindBookPosition(book, getAdapterPosition(), i);
                CardView item = (CardView) View.inflate(itemView.getContext(),
                        R.layout.item_limit_free, null);
                LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The first card gets an 18dp leading margin and the rest none; every card has a
                // 10dp trailing gap. The top and bottom margins of 10 are raw pixels, not
                // converted from dp.
                if (i == 0) {
                    blp.setMargins(dp18, 10, dp10, 10);
                } else {
                    blp.setMargins(0, 10, dp10, 10);
                }
                blp.gravity = Gravity.TOP;
                item.setLayoutParams(blp);

                ImageView iv_cover = (ImageView) item.findViewById(R.id.iv_cover);
                iv_cover.setTag(book);

                ImageView iv_free = (ImageView) item.findViewById(R.id.iv_horn);
                iv_free.setImageResource(R.drawable.tag_free0);

                TextView tv_bookname = (TextView) item.findViewById(R.id.tv_bookname);
                TextView tv_intro = (TextView) item.findViewById(R.id.tv_intro);
                TextView tv_category = (TextView) item.findViewById(R.id.tv_category);
                ImageLoader.loadRounded(itemView.getContext(), book.coverImg, R.drawable.default_cover, iv_cover, 16);

                tv_bookname.setText(book.bookName);
                // The introduction passes through StringUtils.safeText and is rendered as HTML
                // markup.
                tv_intro.setText(Html.fromHtml(StringUtils.safeText(book.introduction)));
                tv_category.setText(book.getBookCategory().getName());
                subject_horizontal_scroll_contentview.addView(item);
                ViewClickHelper.setOnClick(item, view -> clickBookItem(book));
            }

            // The pull listener is replaced on every bind so it captures the current item; a pull
            // past the end opens that item's target.
            subject_horizontal_scroll_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HorizontalScrollView>() {
                @Override
                public void onPullUpToRefresh(PullToRefreshBase<HorizontalScrollView> refreshView) {
                    TypeParse.parseTarget(mContext, info.target);
                    subject_horizontal_scroll_view.e();
                }

                @Override
                public void onPullDownToRefresh(PullToRefreshBase<HorizontalScrollView> refreshView) {
                }
            });
        }

        /**
         * Stops this holder's timer and drops its countDownMap entry; onDetachedFromRecyclerView
         * calls it before clearing the map. A holder with no timer is left untouched.
         */
        public void destroy() {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
                countDownMap.remove(tv_time_hour.hashCode());
            }
        }

        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            super.setData(itemInfo);
            // The more label is wired here, before bindData decides whether it is visible.
            ViewClickHelper.setOnClick(mTvMore, view -> TypeParse.parseTarget(mContext, itemInfo.target));
            bindData(itemInfo);
        }

    }

    /**
     * Horizontal strip of topic cards, each a 282dp-wide image with a title, rebuilt on every
     * bind. Like the limited-free strip it opens the item's target from the more label or a pull
     * past the end, but it has no timer.
     */
    public class SelectedTopicsViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {
        @Bind(R.id.subject_horizontal_scroll_view)
        public PullToRefreshHorizontalScrollView subject_horizontal_scroll_view;
        @Bind(R.id.subject_horizontal_scroll_contentview)
        public LinearLayout subject_horizontal_scroll_contentview;
        @Bind(R.id.tv_title)
        public TextView tv_title;
        @Bind(R.id.tv_more)
        public TextView mTvMore;

        public SelectedTopicsViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
            ButterKnife.bind(this, itemView);
            subject_horizontal_scroll_view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            subject_horizontal_scroll_view.setInterceptMode(true);
        }

        public void bindData(WellChosenData.WellChosenItem info) {
            if (subject_horizontal_scroll_contentview.getChildCount() > 0) {
                subject_horizontal_scroll_contentview.removeAllViews();
            }
            int screenWidth = DisplayUtil.getScreenSize(getContext())[0];
            int itemWidth = DensityUtil.dp2px(mContext, 282);
            DensityUtil.dp2px(mContext, 98);
            int len = info.lists.size();
            ViewGroup.LayoutParams scrollLp = subject_horizontal_scroll_contentview.getLayoutParams();
            scrollLp.height = DensityUtil.dp2px(mContext, 131);
            subject_horizontal_scroll_contentview.setLayoutParams(scrollLp);
            for (int i = 0; i < len; i++) {
                final WellChosenData.Book book = info.lists.get(i);
                bindBookPosition(book, getAdapterPosition(), i);
                ConstraintLayout item = (ConstraintLayout) View.inflate(itemView.getContext(),
                        R.layout.item_selected_topics, null);
                LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                int dp16 = DensityUtil.dp2px(mContext, 16);
                // Only the first card gets an 18dp leading margin; every card has a 16dp trailing
                // gap inside a container fixed at 131dp high.
                if (i == 0) {
                    blp.setMargins(DensityUtil.dp2px(mContext, 18), 0, dp16, 0);
                } else {
                    blp.setMargins(0, 0, dp16, 0);
                }
                blp.gravity = Gravity.TOP;
                item.setLayoutParams(blp);

                ImageView iv_cover = (ImageView) item.findViewById(R.id.iv_cover);
                iv_cover.setTag(book);
                TextView tv_bookname = (TextView) item.findViewById(R.id.tv_des_title);
                ImageLoader.loadRoundedResized(itemView.getContext(), book.coverImg, R.drawable.default_cover_h_1, iv_cover, 12, 282, 98);

                tv_bookname.setText(book.title);
                subject_horizontal_scroll_contentview.addView(item);
                ViewClickHelper.setOnClick(item, view -> clickBookItem(book));
            }
            subject_horizontal_scroll_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HorizontalScrollView>() {
                @Override
                public void onPullUpToRefresh(PullToRefreshBase<HorizontalScrollView> refreshView) {
                    TypeParse.parseTarget(mContext, info.target);
                    subject_horizontal_scroll_view.e();
                }

                @Override
                public void onPullDownToRefresh(PullToRefreshBase<HorizontalScrollView> refreshView) {
                }
            });
        }

        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            super.setData(itemInfo);
            tv_title.setText(itemInfo.title);
            ViewClickHelper.setOnClick(mTvMore, view -> TypeParse.parseTarget(mContext, itemInfo.target));
            bindData(itemInfo);
        }
    }

    /**
     * 八本书，带原价和现价
     */
    public class EightBookDiscountedViewHolder extends EightBookViewHolder {
        /**
         * These lookups run as field initialisers, which Java executes after the superclass
         * constructor has inflated itemView, so the views already exist.
         */
        public TextView tv_original_price1 = (TextView) itemView.findViewById(R.id.tv_original_price1);
        public TextView tv_original_price2 = (TextView) itemView.findViewById(R.id.tv_original_price2);
        public TextView tv_original_price3 = (TextView) itemView.findViewById(R.id.tv_original_price3);
        public TextView tv_original_price4 = (TextView) itemView.findViewById(R.id.tv_original_price4);
        public TextView tv_original_price5 = (TextView) itemView.findViewById(R.id.tv_original_price5);
        public TextView tv_original_price6 = (TextView) itemView.findViewById(R.id.tv_original_price6);
        public TextView tv_original_price7 = (TextView) itemView.findViewById(R.id.tv_original_price7);
        public TextView tv_original_price8 = (TextView) itemView.findViewById(R.id.tv_original_price8);
        public TextView tv_new_price1 = (TextView) itemView.findViewById(R.id.tv_new_price1);
        public TextView tv_new_price2 = (TextView) itemView.findViewById(R.id.tv_new_price2);
        public TextView tv_new_price3 = (TextView) itemView.findViewById(R.id.tv_new_price3);
        public TextView tv_new_price4 = (TextView) itemView.findViewById(R.id.tv_new_price4);
        public TextView tv_new_price5 = (TextView) itemView.findViewById(R.id.tv_new_price5);
        public TextView tv_new_price6 = (TextView) itemView.findViewById(R.id.tv_new_price6);
        public TextView tv_new_price7 = (TextView) itemView.findViewById(R.id.tv_new_price7);
        public TextView tv_new_price8 = (TextView) itemView.findViewById(R.id.tv_new_price8);

        public EightBookDiscountedViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(parent, resId);
        }

        @Override
        public void bindData(Context context, WellChosenData.WellChosenItem info) {
            // The parent bind runs first: for fewer than eight books it shows the no-data view,
            // and this method then returns at the same threshold before touching prices.
            super.bindData(context, info);
            // 原价加删除线
            tv_original_price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price5.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price6.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price7.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price8.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // setFlags replaces the whole flag set, so each original-price paint ends up with
            // exactly strike-through and anti-aliasing. Prices are then read from the first eight
            // entries of the list.
            if (info.lists.size() < 8) {
                return;
            }
            final WellChosenData.Book book = info.lists.get(0);
            tv_original_price1.setText(StringUtils.formatOldPrice(book.oldKb, tv_original_price1));
            String nowPrice = StringUtils.formatPrice(book.curKb);
            // buildRichText styles every character but the last of the formatted price at size 16;
            // formatPrice must return at least one character or substring throws.
            SpannableString nowPriceSs = FillContentUtil.buildRichText(
                    mContext, nowPrice, nowPrice.substring(0, nowPrice.length() - 1),
                    FillContentUtil.RichType.FONTSIZE, 16);
            tv_new_price1.setText(nowPriceSs);

            final WellChosenData.Book book1 = info.lists.get(1);
            tv_original_price2.setText(StringUtils.formatOldPrice(book1.oldKb, tv_original_price2));
            nowPrice = StringUtils.formatPrice(book1.curKb);
            nowPriceSs = FillContentUtil.buildRichText(mContext, nowPrice, nowPrice.substring(
                    0, nowPrice.length() - 1),
                    FillContentUtil.RichType.FONTSIZE, 16);
            tv_new_price2.setText(nowPriceSs);

            final WellChosenData.Book book2 = info.lists.get(2);
            tv_original_price3.setText(StringUtils.formatOldPrice(book2.oldKb, tv_original_price3));
            nowPrice = StringUtils.formatPrice(book2.curKb);
            nowPriceSs = FillContentUtil.buildRichText(mContext, nowPrice, nowPrice.substring(
                    0, nowPrice.length() - 1),
                    FillContentUtil.RichType.FONTSIZE, 16);
            tv_new_price3.setText(nowPriceSs);

            final WellChosenData.Book book3 = info.lists.get(3);
            tv_original_price4.setText(StringUtils.formatOldPrice(book3.oldKb, tv_original_price4));
            tv_new_price4.setText(StringUtils.formatPrice(book3.curKb));
            nowPrice = StringUtils.formatPrice(book3.curKb);
            nowPriceSs = FillContentUtil.buildRichText(mContext, nowPrice, nowPrice.substring(
                    0, nowPrice.length() - 1),
                    FillContentUtil.RichType.FONTSIZE, 16);
            tv_new_price4.setText(nowPriceSs);

            final WellChosenData.Book book4 = info.lists.get(4);
            tv_original_price5.setText(StringUtils.formatOldPrice(book4.oldKb, tv_original_price5));
            nowPrice = StringUtils.formatPrice(book4.curKb);
            nowPriceSs = FillContentUtil.buildRichText(mContext, nowPrice, nowPrice.substring(
                    0, nowPrice.length() - 1),
                    FillContentUtil.RichType.FONTSIZE, 16);
            tv_new_price5.setText(nowPriceSs);

            final WellChosenData.Book book5 = info.lists.get(5);
            tv_original_price6.setText(StringUtils.formatOldPrice(book5.oldKb, tv_original_price6));
            nowPrice = StringUtils.formatPrice(book5.curKb);
            nowPriceSs = FillContentUtil.buildRichText(mContext, nowPrice, nowPrice.substring(
                    0, nowPrice.length() - 1),
                    FillContentUtil.RichType.FONTSIZE, 16);
            tv_new_price6.setText(nowPriceSs);

            final WellChosenData.Book book6 = info.lists.get(6);
            tv_original_price7.setText(StringUtils.formatOldPrice(book6.oldKb, tv_original_price7));
            nowPrice = StringUtils.formatPrice(book6.curKb);
            nowPriceSs = FillContentUtil.buildRichText(mContext, nowPrice, nowPrice.substring(
                    0, nowPrice.length() - 1),
                    FillContentUtil.RichType.FONTSIZE, 16);
            tv_new_price7.setText(nowPriceSs);

            final WellChosenData.Book book7 = info.lists.get(7);
            tv_original_price8.setText(StringUtils.formatOldPrice(book7.oldKb, tv_original_price8));
            nowPrice = StringUtils.formatPrice(book7.curKb);
            nowPriceSs = FillContentUtil.buildRichText(mContext, nowPrice, nowPrice.substring(
                    0, nowPrice.length() - 1),
                    FillContentUtil.RichType.FONTSIZE, 16);
            tv_new_price8.setText(nowPriceSs);
        }
    }

    /**
     * Eight-book grid with a separate change button: the parent's more label is relabelled, and
     * tv_change pages through the list eight at a time.
     */
    public class EightBookMoreViewHolder extends EightBookViewHolder {
        public TextView tvChange = (TextView) itemView.findViewById(R.id.tv_change);

        public EightBookMoreViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(parent, resId);
        }

        @Override
        public void bindData(Context context, WellChosenData.WellChosenItem info) {
            super.bindData(context, info);
            tvMore.setText("查看更多");
            ViewClickHelper.setOnClick(tvChange, view -> {
                // Paging by eight: with 20 books start goes 0, 8, then 16 + 8 = 24 exceeds 20 so
                // it returns to 0, showing books 0–7 and 8–15 in turn.
                random = RandomUtils.randomIndexes(8, info.lists.size());
                start += 8;
                if (start + 8 > info.lists.size()) {
                    start = 0;
                }
                // true makes changeData report the eight newly shown books.
                changeData(info, true);
            });
        }
    }

    /**
     * 八本书
     */
    public class EightBookViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {
        public List<Long> random;
        /**
         * Index of the first of the eight books on screen. bindData does not reset it, so a
         * recycled holder keeps its offset unless changeData finds it past the new list.
         */
        public int start = 0;
        /**
         * Looked up in field initialisers, which run after the constructor's super call has
         * inflated itemView.
         */
        public TextView tvMore = (TextView) itemView.findViewById(R.id.tv_more);
        public TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        public ViewGroup llBook1 = (ViewGroup) itemView.findViewById(R.id.cl_book1);
        public ViewGroup llBook2 = (ViewGroup) itemView.findViewById(R.id.cl_book2);
        public ViewGroup llBook3 = (ViewGroup) itemView.findViewById(R.id.cl_book3);
        public ViewGroup llBook4 = (ViewGroup) itemView.findViewById(R.id.cl_book4);
        public ViewGroup llBook5 = (ViewGroup) itemView.findViewById(R.id.cl_book5);
        public ViewGroup llBook6 = (ViewGroup) itemView.findViewById(R.id.cl_book6);
        public ViewGroup llBook7 = (ViewGroup) itemView.findViewById(R.id.cl_book7);
        public ViewGroup llBook8 = (ViewGroup) itemView.findViewById(R.id.cl_book8);
        /**
         * May be null in layouts without this group; setData checks before use.
         */
        public Group group_top_corner = (Group) itemView.findViewById(R.id.group_top_corner);
        public Group group = (Group) itemView.findViewById(R.id.group);

        public EightBookViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
        }

        public void bindData(Context context, WellChosenData.WellChosenItem info) {
            // With fewer than eight books the book group is hidden and a no-data view is added
            // once, given the tv_no_data id so later binds find it instead of adding another; with
            // enough books that view is removed again.
            if (info.lists.size() < 8) {
                group.setVisibility(View.GONE);
                View tempView = itemView.findViewById(R.id.tv_no_data);
                if (tempView == null) {
                    tempView = View.inflate(context, R.layout.layout_404, null);
                    tempView.setId(R.id.tv_no_data);
                    ((ViewGroup) itemView).addView(tempView);
                }
            } else {
                group.setVisibility(View.VISIBLE);
                View tempView = itemView.findViewById(R.id.tv_no_data);
                if (tempView != null) {
                    ((ViewGroup) itemView).removeView(tempView);
                }
                // The title falls back to the item name when the title is empty.
                tvTitle.setText(TextUtils.isEmpty(info.title) ? info.name : info.title);
                // With no target the label becomes an in-place change button that pages through
                // the list; with a target it opens that target.
                if (TextUtils.isEmpty(info.target)) {
                    tvMore.setText("换一换");
                } else {
                    tvMore.setText(context.getResources().getString(R.string.more));
                }

                ViewClickHelper.setOnClick(tvMore, view -> {
                    if (TextUtils.isEmpty(info.target)) {
                        random = RandomUtils.randomIndexes(8, info.lists.size());
                        start += 8;
                        if (start + 8 > info.lists.size()) {
                            start = 0;
                        }
                        changeData(info, true);
                    } else {
                        TypeParse.parseTarget(mContext, info.target);
                    }
                });
                random = RandomUtils.randomIndexes(8, info.lists.size());
                // The first fill passes false, so the initial eight books are not reported by
                // changeData.
                changeData(info, false);
            }
        }

        /**
         * Fills the eight slots from start to start + 7 with positions, tags, text and click
         * handlers. start is first pulled back to 0 when fewer than eight books remain after it,
         * so the list needs at least eight books. With startProcess each shown book is reported
         * through BookShowTracer.
         */
        public void changeData(WellChosenData.WellChosenItem info, boolean startProcess) {
            if (start + 8 > info.lists.size()) {
                start = 0;
            }
            final WellChosenData.Book book = info.lists.get(start);
            // The column is the index in the full list, so start 8 offers 8 to 15, subject to
            // bindBookPosition keeping an earlier column.
            bindBookPosition(book, getAdapterPosition(), start);
            if (startProcess) {
                BookShowTracer.trackShow((Object) book);
            }
            holder.setText(R.id.tv_bookname1, book.bookName)
                    .setText(R.id.tv_author1, book.authorPenName)
                    .setImageUrl(R.id.iv_cover1, book.coverImg, R.drawable.default_cover);
            holder.getView(R.id.iv_cover1).setTag(book);
            ViewClickHelper.setOnClick(llBook1, view -> clickBookItem(book));

            final WellChosenData.Book book1 = info.lists.get(start + 1);
            bindBookPosition(book1, getAdapterPosition(), start + 1);
            if (startProcess) {
                BookShowTracer.trackShow((Object) book1);
            }
            holder.setText(R.id.tv_bookname2, book1.bookName)
                    .setText(R.id.tv_author2, book1.authorPenName)
                    .setImageUrl(R.id.iv_cover2, book1.coverImg, R.drawable.default_cover);
            holder.getView(R.id.iv_cover2).setTag(book1);
            ViewClickHelper.setOnClick(llBook2, view -> clickBookItem(book1));

            final WellChosenData.Book book2 = info.lists.get(start + 2);
            bindBookPosition(book2, getAdapterPosition(), start + 2);
            if (startProcess) {
                BookShowTracer.trackShow((Object) book2);
            }
            holder.setText(R.id.tv_bookname3, book2.bookName)
                    .setText(R.id.tv_author3, book2.authorPenName)
                    .setImageUrl(R.id.iv_cover3, book2.coverImg, R.drawable.default_cover);
            holder.getView(R.id.iv_cover3).setTag(book2);
            ViewClickHelper.setOnClick(llBook3, view -> clickBookItem(book2));

            final WellChosenData.Book book3 = info.lists.get(start + 3);
            bindBookPosition(book3, getAdapterPosition(), start + 3);
            if (startProcess) {
                BookShowTracer.trackShow((Object) book3);
            }
            holder.setText(R.id.tv_bookname4, book3.bookName)
                    .setText(R.id.tv_author4, book3.authorPenName)
                    .setImageUrl(R.id.iv_cover4, book3.coverImg, R.drawable.default_cover);
            holder.getView(R.id.iv_cover4).setTag(book3);
            ViewClickHelper.setOnClick(llBook4, view -> clickBookItem(book3));

            final WellChosenData.Book book4 = info.lists.get(start + 4);
            bindBookPosition(book4, getAdapterPosition(), start + 4);
            if (startProcess) {
                BookShowTracer.trackShow((Object) book4);
            }
            holder.setText(R.id.tv_bookname5, book4.bookName)
                    .setText(R.id.tv_author5, book4.authorPenName)
                    .setImageUrl(R.id.iv_cover5, book4.coverImg, R.drawable.default_cover);

            holder.getView(R.id.iv_cover5).setTag(book4);
            ViewClickHelper.setOnClick(llBook5, view -> clickBookItem(book4));

            final WellChosenData.Book book5 = info.lists.get(start + 5);
            bindBookPosition(book5, getAdapterPosition(), start + 5);
            if (startProcess) {
                BookShowTracer.trackShow((Object) book5);
            }
            holder.setText(R.id.tv_bookname6, book5.bookName)
                    .setText(R.id.tv_author6, book5.authorPenName)
                    .setImageUrl(R.id.iv_cover6, book5.coverImg, R.drawable.default_cover);
            holder.getView(R.id.iv_cover6).setTag(book5);
            ViewClickHelper.setOnClick(llBook6, view -> clickBookItem(book5));

            final WellChosenData.Book book6 = info.lists.get(start + 6);
            bindBookPosition(book6, getAdapterPosition(), start + 6);
            if (startProcess) {
                BookShowTracer.trackShow((Object) book6);
            }
            holder.setText(R.id.tv_bookname7, book6.bookName)
                    .setText(R.id.tv_author7, book6.authorPenName)
                    .setImageUrl(R.id.iv_cover7, book6.coverImg, R.drawable.default_cover);
            holder.getView(R.id.iv_cover7).setTag(book6);
            ViewClickHelper.setOnClick(llBook7, view -> clickBookItem(book6));

            final WellChosenData.Book book7 = info.lists.get(start + 7);
            bindBookPosition(book7, getAdapterPosition(), start + 7);
            if (startProcess) {
                BookShowTracer.trackShow((Object) book7);
            }
            holder.setText(R.id.tv_bookname8, book7.bookName)
                    .setText(R.id.tv_author8, book7.authorPenName)
                    .setImageUrl(R.id.iv_cover8, book7.coverImg, R.drawable.default_cover);
            holder.getView(R.id.iv_cover8).setTag(book7);
            ViewClickHelper.setOnClick(llBook8, view -> clickBookItem(book7));
        }

        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            super.setData(itemInfo);
            bindData(getContext(), itemInfo);
            // The top-corner group is hidden on the first row, and on the second row when the
            // item's hasBanner is set (see hideTopCorner).
            if (group_top_corner != null) {
                group_top_corner.setVisibility(hideTopCorner(getAdapterPosition(), itemInfo) ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Shared by every LabelViewHolder: once true, bindData skips rebuilding tags. A new
     * LabelViewHolder resets it in its constructor, and setInit lets callers force a rebuild.
     */
    public boolean isInit;

    /**
     * 标签选择
     */
    public class LabelViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {

        @Bind(R.id.iv_user_avatar)
        public ImageView iv_user_avatar;
        @Bind(R.id.tv_username)
        public TextView tv_username;
        @Bind(R.id.viewpager)
        public ViewPager mViewPage;
        @Bind(R.id.ll)
        public LinearLayout ll;

        /**
         * listKey holds the currently selected tag names; its values are always 1 and only the
         * keys matter. sb is reused to join the keys with commas.
         */
        public StringBuilder sb;
        public Map<String, Integer> listKey;

        public LabelViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
            ButterKnife.bind(this, itemView);
            isInit = false;
            sb = new StringBuilder();
            listKey = new HashMap<>();
        }

        private void bindData(WellChosenData.WellChosenItem info) {
            // tagsPosition is updated before the early return, so getTagsPosition reflects the
            // latest bind even when the tags are not rebuilt.
            tagsPosition = getPosition();
            if (isInit) {
                return;
            }

            List<View> list = new ArrayList<>();
            // Avatar and nickname come from the static account result on MainActivity; without it
            // a default avatar and a generic label are used.
            if (MainActivity.sAcountInfoResult != null) {
                Glide.with(mContext)
                        .load(MainActivity.sAcountInfoResult.data.avatarUrl)
                        .transform(new GlideCircleTransform(mContext))
                        .into(iv_user_avatar);
                tv_username.setText(String.format("%s的个性化定制", MainActivity.sAcountInfoResult.data.nickname));
            } else {
                Glide.with(mContext)
                        .load(R.drawable.ic_personalize_avatar_default)
                        .transform(new GlideCircleTransform(mContext))
                        .into(iv_user_avatar);
                tv_username.setText("我的个性化定制");
            }

            list.clear();
            ll.removeAllViews();
            listKey.clear();

            // initTags fills list with one view per page and returns the number of tags offered.
            int line = initTags(info, list);

            mViewPage.setAdapter(new TipsViewPagerAdapter(list));
            // The indicator gets 1 for fewer than 10 tags and 2 otherwise; line holds the tag
            // count returned by initTags.
            int imgType = line < 10 ? 1 : 2;
            // Earlier listeners are removed so a rebuild does not stack indicators on the pager.
            mViewPage.clearOnPageChangeListeners();
            mViewPage.addOnPageChangeListener(new ViewPagerIndicator(getContext(), mViewPage, ll, imgType)); // ViewPage添加页面监听,改变页面下面点的背景
            isInit = true;
        }

        private int initTags(WellChosenData.WellChosenItem info, List<View> list) {
            // Saved selections are kept per sex as one comma-joined string. Only saved tags this
            // item still offers survive: saved text a,b,c against offered tags a and c leaves
            // listKey with a and c, and the preference is rewritten with those two in HashMap
            // order. When nothing is saved yet, the preference is not written here.
            String oldLables = PreferenceHelper.getInstance().getString("BOOKSHOP_TAGS_TYPE" + mSex);
            if (oldLables != null) {
                String[] keys = oldLables.split(",");
                for (String key0 : keys) {
                    for (WellChosenData.Book book : info.lists) {
                        if (book.tag.equals(key0)) {
                            listKey.put(key0, 1);
                            break;
                        }
                    }
                }

                sb.setLength(0);
                for (String s : listKey.keySet()) {
                    sb.append(s);
                    sb.append(",");
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                PreferenceHelper.getInstance().putString("BOOKSHOP_TAGS_TYPE" + mSex, sb.toString());
            }
            // Layout: up to two pages, each with up to two rows of five check boxes, so at most 20
            // tags are shown. count walks the tag list, and every loop stops once it is used up.
            int len = info.lists.size();
            int count = 0;
            for (int i = 0; i < 2; i++) {
                if (len <= count) {
                    break;
                }
                LinearLayout line = new LinearLayout(getContext());
                LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                line.setOrientation(LinearLayout.VERTICAL);
                line.setLayoutParams(lineLp);

                for (int k = 0; k < 2; k++) { // 一行文字
                    if (len <= count) {
                        break;
                    }
                    LinearLayout fl = new LinearLayout(getContext());
                    LinearLayout.LayoutParams fllp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil
                            .dp2px(getContext(), 30));
                    fl.setOrientation(LinearLayout.HORIZONTAL);
                    fl.setGravity(Gravity.CENTER_VERTICAL);
                    fl.setLayoutParams(fllp);
                    for (int j = 0; j < 5; j++) { // 一行5个文字
                        if (len <= count) {
                            break;
                        }
                        // The checked state is restored from listKey.
                        CheckBox check = new CheckBox(getContext());
                        for (String key1 : listKey.keySet()) {
                            if (key1.equals(info.lists.get(count).tag)) {
                                check.setChecked(true);
                                break;
                            }
                        }
                        LinearLayout.LayoutParams ychLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // No check-mark drawable: the box acts as a weighted text cell whose text
                        // colour follows the checked state through the selector.
                        check.setButtonDrawable(null);
                        check.setGravity(Gravity.CENTER);
                        check.setTextColor(getContext().getResources().getColorStateList(R.drawable.selector_cb_txt));
                        ychLp.weight = 1;
                        check.setText(info.lists.get(count).tag);
                        check.setTextSize(10);
                        check.setLayoutParams(ychLp);
                        fl.addView(check);

                        // Each tap records an event, updates listKey and posts the comma-joined
                        // selection with mSex through EventBus; the preference itself is not
                        // written in this handler.
                        ViewClickHelper.setOnClick(check, view -> {
                            String key = check.getText().toString();
                            StatisticsTracker.getInstance().trackEventWithValue("BOOKSHOP_TAGS_CLICK", key);
                            if (check.isChecked()) {
                                listKey.put(key, 1);
                            } else {
                                listKey.remove(key);
                            }
                            sb.setLength(0);
                            for (String s : listKey.keySet()) {
                                sb.append(s);
                                sb.append(",");
                            }
                            if (sb.length() > 0) {
                                sb.deleteCharAt(sb.length() - 1);
                            }
                            EventBus.getDefault().post(new WellChosenRefreshLabelEvent(sb.toString(), mSex));

                        });

                        count++;
                        // count has already been incremented, so count > 4 holds only from the
                        // sixth tag on, and j < 4 skips a row's last cell. The first row (counts
                        // 1–5) gets no dividers; the second row gets them after counts 6, 7, 8 and
                        // 9; rows on the second page get them after their first four cells too.
                        if (count > 4 && j < 4) {
                            View view = new View(getContext());
                            LinearLayout.LayoutParams viewLp = new LinearLayout.LayoutParams(1,
                                    DensityUtil.dp2px(getContext(), 10));
                            view.setBackgroundColor(0xff000000);
                            view.setLayoutParams(viewLp);
                            fl.addView(view);
                        }
                    }
                    line.addView(fl);
                }
                list.add(line);
            }
            // Returns the total number of tags offered, including any beyond the 20 that were laid
            // out.
            return len;
        }

        @Override
        public void someRefresh(int position) {
            // Same avatar and name logic as bindData, without touching the tags, so account
            // changes show without a rebuild.
            if (MainActivity.sAcountInfoResult != null) {
                Glide.with(mContext)
                        .load(MainActivity.sAcountInfoResult.data.avatarUrl)
                        .transform(new GlideCircleTransform(mContext))
                        .into(iv_user_avatar);

                tv_username.setText(String.format("%s的个性化定制", MainActivity.sAcountInfoResult.data.nickname));
            } else {
                Glide.with(mContext)
                        .load(R.drawable.ic_personalize_avatar_default)
                        .transform(new GlideCircleTransform(mContext))
                        .into(iv_user_avatar);
                tv_username.setText("我的个性化定制");
            }
        }

        @Override
        public void setData(WellChosenData.WellChosenItem info) {
            super.setData(info);
            bindData(info);
        }
    }

    /**
     * 四本书
     */
    public class FourBookViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {
        @Bind({R.id.group_top_corner})
        public Group group_top_corner;
        @Bind(R.id.tv_time_hour)
        public TextView mHour;
        @Bind(R.id.tv_time_minute)
        public TextView mMinute;
        @Bind(R.id.tv_time_second)
        public TextView mSecond;
        @Bind(R.id.ll_time)
        public LinearLayout mTime;
        /**
         * start persists across rebinds; changeData pulls it back to 0 when fewer than four books
         * remain after it.
         */
        public int start = 0;
        public CountDownTimer countDownTimer;
        public List<Long> random;

        public FourBookViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bindData(Context context, WellChosenData.WellChosenItem info) {
            int len = info.lists.size();
            // Fewer than four books leaves the row unbound, so its views keep whatever an earlier
            // bind set.
            if (len < 4) {
                return;
            }

            holder.setVisible(R.id.tv_change, View.VISIBLE);
            if (info.type == 201) { // 展示倒计时
                // Type 201 shows the countdown and labels the button as more; what the button does
                // still depends on target below.
                mTime.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_change, "更多>");


                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                // Unlike the limited-free strip, only the formatted date form is parsed here; an
                // empty or unparsable end time leaves 0, and the else branch shows 00:00:00.
                long endTimeLong = 0L;
                if (!TextUtils.isEmpty(info.endTime)) {
                    try {
                        endTimeLong = format.parse(info.endTime).getTime();
                    } catch (ParseException e) {
                        Logger.e(e, "");
                    }
                }

                if (endTimeLong > System.currentTimeMillis()) {
                    countDownTimer = new CountDownTimer(endTimeLong - System.currentTimeMillis(), 1000) {
                        @Override
                        public void onTick(long l) {
                            // 如果MainActivity或者FreeChannelActivity处于活动态，才进行UI更新
                            if (UiUtils.isActivityTop(mContext, MainActivity.class.getName()) || UiUtils.isActivityTop(mContext, FreeChannelActivity.class
                                    .getName())) {
                                String time[] = TimeFormatUtil.formatCountDown(l).split(":");
                                mHour.setText(time[0]);
                                mMinute.setText(time[1]);
                                mSecond.setText(time[2]);
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    }.start();
                    // Registered under this holder's hour view hash code so cancelAllTimers can
                    // stop it.
                    countDownMap.put(mHour.hashCode(), countDownTimer);
                } else {
                    mHour.setText("00");
                    mMinute.setText("00");
                    mSecond.setText("00");
                }
            } else {
                if (TextUtils.isEmpty(info.target)) {
                    mTime.setVisibility(View.GONE);
                    holder.setText(R.id.tv_change, "换一换");
                    // Changing needs a second page of four, so with fewer than eight books the
                    // button keeps its space but is invisible.
                    if (len < 8) {
                        holder.setVisible(R.id.tv_change, View.INVISIBLE);
                    }
                } else {
                    mTime.setVisibility(View.GONE);
                    holder.setText(R.id.tv_change, "更多>");
                }
            }
            // With no target the row advances by four and wraps when the next page would pass the
            // end: 10 books go 0, 4, then 8 + 4 = 12 > 10 back to 0. With a target the tap opens
            // it.
            ViewClickHelper.setOnClick(holder.getView(R.id.tv_change), view -> {
                if (TextUtils.isEmpty(info.target)) {
                    random = RandomUtils.randomIndexes(4, info.lists.size());
                    start += 4;
                    if (start + 4 > info.lists.size()) {
                        start = 0;
                    }
                    changeData(info, true);
                } else {
                    TypeParse.parseTarget(mContext, info.target);
                }
            });
            random = RandomUtils.randomIndexes(4, info.lists.size());
            changeData(info, false);
        }

        /**
         * Fills four slots from start and sets the row title from info.name; needs at least four
         * books. With startProcess each newly shown book is reported.
         */
        public void changeData(WellChosenData.WellChosenItem info, boolean startProcess) {
            if (start + 4 > info.lists.size()) {
                start = 0;
            }
            final WellChosenData.Book book = info.lists.get(start);
            bindBookPosition(book, getAdapterPosition(), start);
            holder.getView(R.id.iv_cover1).setTag(book);
            if (startProcess) {
                BookShowTracer.trackShow((Object) book);
            }
            holder.setText(R.id.tv_title, info.name)
                    .setText(R.id.tv_bookname1, book.bookName)
                    .setText(R.id.tv_author1, book.authorPenName)
                    .setImageUrl(R.id.iv_cover1, book.coverImg, R.drawable.default_cover);
            ViewClickHelper.setOnClick(holder.getView(R.id.cl_book1), view -> clickBookItem(book));

            final WellChosenData.Book book1 = info.lists.get(start + 1);
            bindBookPosition(book1, getAdapterPosition(), start + 1);
            holder.getView(R.id.iv_cover2).setTag(book1);
            if (startProcess) {
                BookShowTracer.trackShow((Object) book1);
            }
            holder.setText(R.id.tv_bookname2, book1.bookName)
                    .setText(R.id.tv_author2, book1.authorPenName)
                    .setImageUrl(R.id.iv_cover2, book1.coverImg, R.drawable.default_cover);
            ViewClickHelper.setOnClick(holder.getView(R.id.cl_book2), view -> clickBookItem(book1));

            final WellChosenData.Book book2 = info.lists.get(start + 2);
            bindBookPosition(book2, getAdapterPosition(), start + 2);
            holder.getView(R.id.iv_cover3).setTag(book2);
            if (startProcess) {
                BookShowTracer.trackShow((Object) book2);
            }
            holder.setText(R.id.tv_bookname3, book2.bookName)
                    .setText(R.id.tv_author3, book2.authorPenName)
                    .setImageUrl(R.id.iv_cover3, book2.coverImg, R.drawable.default_cover);
            ViewClickHelper.setOnClick(holder.getView(R.id.cl_book3), view -> clickBookItem(book2));

            final WellChosenData.Book book3 = info.lists.get(start + 3);
            bindBookPosition(book3, getAdapterPosition(), start + 3);
            holder.getView(R.id.iv_cover4).setTag(book3);
            if (startProcess) {
                BookShowTracer.trackShow((Object) book3);
            }
            holder.setText(R.id.tv_bookname4, book3.bookName)
                    .setText(R.id.tv_author4, book3.authorPenName)
                    .setImageUrl(R.id.iv_cover4, book3.coverImg, R.drawable.default_cover);
            ViewClickHelper.setOnClick(holder.getView(R.id.cl_book4), view -> clickBookItem(book3));
        }

        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            super.setData(itemInfo);
            bindData(getContext(), itemInfo);
            if (group_top_corner != null) {
                group_top_corner.setVisibility(hideTopCorner(getAdapterPosition(), itemInfo) ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Four-book row whose tv_change always pages through the list, whatever the target: after the
     * parent bind it relabels the button and installs a handler that advances by four and wraps.
     */
    public class FourBookChangeViewHolder extends FourBookViewHolder {

        public FourBookChangeViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(parent, resId);
        }

        @Override
        public void bindData(Context context, WellChosenData.WellChosenItem info) {
            // Passes the holder's own mContext rather than the context argument.
            super.bindData(mContext, info);
            holder.setText(R.id.tv_change, "换一换");
            ViewClickHelper.setOnClick(getView(R.id.tv_change), view -> {
                start += 4;
                if (start + 4 > info.lists.size()) {
                    start = 0;
                }
                changeData(info, true);
            });
        }
    }

    /**
     * Four-book row with two buttons: tv_change always pages by four, while tv_more_bottom opens
     * the target or, with no target, also pages by four.
     */
    public class FourBookMoreViewHolder extends FourBookViewHolder {

        public FourBookMoreViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(parent, resId);
        }

        @Override
        public void bindData(Context context, WellChosenData.WellChosenItem info) {
            super.bindData(mContext, info);
            holder.setText(R.id.tv_more_bottom, "查看更多");
            holder.setText(R.id.tv_change, "换一换");

            ViewClickHelper.setOnClick(getView(R.id.tv_change), view -> {
                start += 4;
                if (start + 4 > info.lists.size()) {
                    start = 0;
                }
                changeData(info, true);
            });
            ViewClickHelper.setOnClick(holder.getView(R.id.tv_more_bottom), view -> {
                if (TextUtils.isEmpty(info.target)) {
                    random = RandomUtils.randomIndexes(4, info.lists.size());
                    start += 4;
                    if (start + 4 > info.lists.size()) {
                        start = 0;
                    }
                    changeData(info, true);
                } else {
                    TypeParse.parseTarget(mContext, info.target);
                }
            });
        }
    }

    /**
     * 四本书，带原价和现价
     */
    public class FourBookDiscountedViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {
        public List<Long> random;
        @Bind(R.id.tv_new_price1)
        public TextView tv_new_price1;
        @Bind(R.id.tv_new_price2)
        public TextView tv_new_price2;
        @Bind(R.id.tv_new_price3)
        public TextView tv_new_price3;
        @Bind(R.id.tv_new_price4)
        public TextView tv_new_price4;
        @Bind(R.id.tv_original_price1)
        public TextView tv_original_price1;
        @Bind(R.id.tv_original_price2)
        public TextView tv_original_price2;
        @Bind(R.id.tv_original_price3)
        public TextView tv_original_price3;
        @Bind(R.id.tv_original_price4)
        public TextView tv_original_price4;

        public int start = 0;

        public FourBookDiscountedViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
            ButterKnife.bind(this, itemView);
            // Strike-through is set once here because these views stay with this holder; setFlags
            // leaves only strike-through and anti-aliasing on each paint.
            tv_original_price1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_original_price4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        public void bindData(WellChosenData.WellChosenItem info) {
            int len = info.lists.size();
            // Fewer than four books leaves the row unbound.
            if (len < 4) {
                return;
            }
            ViewClickHelper.setOnClick(holder.getView(R.id.tv_change), view -> {
                if (TextUtils.isEmpty(info.target)) {
                    random = RandomUtils.randomIndexes(4, info.lists.size());
                    start += 4;
                    if (start + 4 > info.lists.size()) {
                        start = 0;
                    }
                    changeData(info, true);
                } else {
                    TypeParse.parseTarget(mContext, info.target);
                }
            });
            random = RandomUtils.randomIndexes(4, info.lists.size());
            changeData(info, false);
        }

        /**
         * Same paging as the plain four-book row, plus each slot's struck-through original price
         * and its current price, whose text except the last character is styled at size 16. Needs
         * at least four books.
         */
        public void changeData(WellChosenData.WellChosenItem info, boolean startProcess) {
            if (start + 4 > info.lists.size()) {
                start = 0;
            }
            final WellChosenData.Book book = info.lists.get(start);
            bindBookPosition(book, getAdapterPosition(), start);
            holder.getView(R.id.iv_cover1).setTag(book);
            if (startProcess) {
                BookShowTracer.trackShow((Object) book);
            }
            holder.setText(R.id.tv_title, info.name)
                    .setText(R.id.tv_bookname1, book.bookName)
                    .setImageUrl(R.id.iv_cover1, book.coverImg, R.drawable.default_cover);

            tv_original_price1.setText(StringUtils.formatOldPrice(book.oldKb, tv_original_price1));
            String nowPrice = StringUtils.formatPrice(book.curKb);
            SpannableString nowPriceSs = FillContentUtil.buildRichText(
                    mContext, nowPrice, nowPrice.substring(0, nowPrice.length() - 1),
                    FillContentUtil.RichType.FONTSIZE, 16);
            tv_new_price1.setText(nowPriceSs);
            ViewClickHelper.setOnClick(holder.getView(R.id.cl_book1), view -> clickBookItem(book));

            final WellChosenData.Book book1 = info.lists.get(start + 1);
            bindBookPosition(book1, getAdapterPosition(), start + 1);
            holder.getView(R.id.iv_cover2).setTag(book1);
            if (startProcess) {
                BookShowTracer.trackShow((Object) book1);
            }
            holder.setText(R.id.tv_bookname2, book1.bookName)
                    .setImageUrl(R.id.iv_cover2, book1.coverImg, R.drawable.default_cover);
            ViewClickHelper.setOnClick(holder.getView(R.id.cl_book2), view -> clickBookItem(book1));


            tv_original_price2.setText(StringUtils.formatOldPrice(book1.oldKb, tv_original_price2));
            nowPrice = StringUtils.formatPrice(book1.curKb);
            nowPriceSs = FillContentUtil.buildRichText(mContext, nowPrice, nowPrice.substring(0, nowPrice.length() - 1),
                    FillContentUtil.RichType.FONTSIZE, 16);
            tv_new_price2.setText(nowPriceSs);

            final WellChosenData.Book book2 = info.lists.get(start + 2);
            bindBookPosition(book2, getAdapterPosition(), start + 2);
            holder.getView(R.id.iv_cover3).setTag(book2);
            if (startProcess) {
                BookShowTracer.trackShow((Object) book2);
            }
            holder.setText(R.id.tv_bookname3, book2.bookName)
                    .setImageUrl(R.id.iv_cover3, book2.coverImg, R.drawable.default_cover);
            ViewClickHelper.setOnClick(holder.getView(R.id.cl_book3), view -> clickBookItem(book2));

            tv_original_price3.setText(StringUtils.formatOldPrice(book2.oldKb, tv_original_price3));
            nowPrice = StringUtils.formatPrice(book2.curKb);
            nowPriceSs = FillContentUtil.buildRichText(mContext, nowPrice, nowPrice.substring(0, nowPrice.length() - 1),
                    FillContentUtil.RichType.FONTSIZE, 16);
            tv_new_price3.setText(nowPriceSs);

            final WellChosenData.Book book3 = info.lists.get(start + 3);
            bindBookPosition(book3, getAdapterPosition(), start + 3);
            holder.getView(R.id.iv_cover4).setTag(book3);
            if (startProcess) {
                BookShowTracer.trackShow((Object) book3);
            }
            holder.setText(R.id.tv_bookname4, book3.bookName)
                    .setImageUrl(R.id.iv_cover4, book3.coverImg, R.drawable.default_cover);
            ViewClickHelper.setOnClick(holder.getView(R.id.cl_book4), view -> clickBookItem(book3));

            tv_original_price4.setText(StringUtils.formatOldPrice(book3.oldKb, tv_original_price4));
            nowPrice = StringUtils.formatPrice(book3.curKb);
            nowPriceSs = FillContentUtil.buildRichText(mContext, nowPrice, nowPrice.substring(0, nowPrice.length() - 1),
                    FillContentUtil.RichType.FONTSIZE, 16);
            tv_new_price4.setText(nowPriceSs);
        }

        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            super.setData(itemInfo);
            bindData(itemInfo);
        }
    }

    /**
     * Three-book row: the first book shows its book name with a vertical cover placeholder, the
     * other two show their title with a horizontal placeholder. Fewer than three books leaves it
     * unbound.
     */
    public class ThreeBookViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {
        @Bind(R.id.tv_title)
        public TextView mTvTitle;

        public ThreeBookViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bindData(WellChosenData.WellChosenItem info) {
            List<WellChosenData.Book> books = info.lists;
            if (books.size() < 3) {
                return;
            }
            final WellChosenData.Book book = books.get(0);
            bindBookPosition(book, getAdapterPosition(), 0);
            holder.setText(R.id.tv_bookname1, book.bookName)
                    .setImageUrl(R.id.iv_cover1, book.coverImg, R.drawable.default_cover);
            ViewClickHelper.setOnClick(holder.getView(R.id.iv_cover1), view -> clickBookItem(book));
            holder.getView(R.id.iv_cover1).setTag(book);

            final WellChosenData.Book book1 = books.get(1);
            bindBookPosition(book1, getAdapterPosition(), 1);
            holder.setText(R.id.tv_bookname2, book1.title)
                    .setImageUrl(R.id.iv_cover2, book1.coverImg, R.drawable.default_cover_h);
            ViewClickHelper.setOnClick(holder.getView(R.id.iv_cover2), view -> clickBookItem(book1));
            holder.getView(R.id.iv_cover2).setTag(book1);

            final WellChosenData.Book book2 = books.get(2);
            bindBookPosition(book2, getAdapterPosition(), 2);
            holder.setText(R.id.tv_bookname3, book2.title)
                    .setImageUrl(R.id.iv_cover3, book2.coverImg, R.drawable.default_cover_h);
            ViewClickHelper.setOnClick(holder.getView(R.id.iv_cover3), view -> clickBookItem(book2));
            holder.getView(R.id.iv_cover3).setTag(book2);
        }

        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            super.setData(itemInfo);
            mTvTitle.setText(itemInfo.name);
            bindData(itemInfo);
        }
    }

    /**
     * Vertical list of three books with intro and author line, paged three at a time by the more
     * label. The row click handlers read mListDatas and mStart when tapped, so they open whichever
     * books are shown then.
     */
    public class VerticalThreeBookViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {
        @Bind(R.id.tv_title)
        public TextView tv_title;
        @Bind(R.id.cl_guess_book_1)
        public ConstraintLayout mClGuessLike1;

        @Bind(R.id.cl_guess_book_2)
        public ConstraintLayout mClGuessLike2;

        @Bind(R.id.cl_guess_book_3)
        public ConstraintLayout mClGuessLike3;

        @Bind(R.id.tv_more)
        public TextView mTvMore;

        /**
         * Index of the first shown book; reset to 0 on every setData.
         */
        public int mStart;

        public List<WellChosenData.Book> mListDatas;

        public VerticalThreeBookViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(parent, resId);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the three rows from position; a null list or one with fewer than three books
         * leaves them unbound. When the third argument is true the shown books are reported:
         * setData passes false, the more label true. Positions are stamped on the books at mStart
         * to mStart + 2, which equals position in every call here.
         */
        private void changeData(List<WellChosenData.Book> books, int position, boolean notNotify) {
            if (books == null || books.size() < 3) {
                return;
            }

            if (mListDatas.size() > mStart) {
                WellChosenData.Book book = mListDatas.get(mStart);
                bindBookPosition(book, getAdapterPosition(), mStart);
                if (notNotify) {
                    BookShowTracer.trackShow((Object) mListDatas.get(mStart));
                }
            }
            if (mListDatas.size() > (mStart + 1)) {
                WellChosenData.Book book = mListDatas.get(mStart + 1);
                bindBookPosition(book, getAdapterPosition(), mStart + 1);
                if (notNotify) {
                    BookShowTracer.trackShow((Object) mListDatas.get(mStart + 1));
                }
            }
            if (mListDatas.size() > (mStart + 2)) {
                WellChosenData.Book book = mListDatas.get(mStart + 2);
                bindBookPosition(book, getAdapterPosition(), mStart + 2);
                if (notNotify) {
                    BookShowTracer.trackShow((Object) mListDatas.get(mStart + 2));
                }
            }

            holder.setText(R.id.tv_bookname0, books.get(position).bookName)
                    .setText(R.id.tv_intro0, StringUtils.safeText(books.get(position).introduction))
                    .setText(R.id.tv_author0, getSampleUserNameLine(books.get(position)))
                    .setImageUrl(R.id.iv_cover0, books.get(position).coverImg, R.drawable.default_cover);

            holder.setText(R.id.tv_bookname1, books.get(position + 1).bookName)
                    .setText(R.id.tv_intro1, StringUtils.safeText(books.get(position + 1).introduction))
                    .setText(R.id.tv_author1, getSampleUserNameLine(books.get(position + 1)))
                    .setImageUrl(R.id.iv_cover1, books.get(position + 1).coverImg, R.drawable.default_cover);

            holder.setText(R.id.tv_bookname2, books.get(position + 2).bookName)
                    .setText(R.id.tv_intro2, StringUtils.safeText(books.get(position + 2).introduction))
                    .setText(R.id.tv_author2, getSampleUserNameLine(books.get(position + 2)))
                    .setImageUrl(R.id.iv_cover2, books.get(position + 2).coverImg, R.drawable.default_cover);

            holder.getView(R.id.iv_cover0).setTag(books.get(position));
            holder.getView(R.id.iv_cover1).setTag(books.get(position + 1));
            holder.getView(R.id.iv_cover2).setTag(books.get(position + 2));
        }

        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            super.setData(itemInfo);
            ViewClickHelper.setOnClick(mTvMore, view -> {
                // 全部换完，从头开始
                mStart += 3;
                // With 7 books mStart goes 0, 3, then 6 + 3 = 9 > 7 so back to 0, and book 6 is
                // not reached.
                if (mStart + 3 > mListDatas.size()) {
                    mStart = 0;
                }
                changeData(mListDatas, mStart, true);
            });
            ViewClickHelper.setOnClick(mClGuessLike1, view -> clickBookItem(mListDatas.get(mStart)));
            ViewClickHelper.setOnClick(mClGuessLike2, view -> clickBookItem(mListDatas.get(mStart + 1)));
            ViewClickHelper.setOnClick(mClGuessLike3, view -> clickBookItem(mListDatas.get(mStart + 2)));
            tv_title.setText(itemInfo.title);
            // The list and offset are assigned after the click handlers are installed; the
            // handlers read them only when tapped.
            mListDatas = itemInfo.lists;
            mStart = 0;
            changeData(mListDatas, mStart, false);
        }
    }

    /**
     * Five-book block: one featured book with author line and intro plus four smaller entries,
     * paged five at a time or opening the target. Fewer than five books leaves it unbound.
     */
    public class FiveBookViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {
        @Bind(R.id.cl_book1)
        public ViewGroup cl_book1;
        @Bind(R.id.cl_book2)
        public ViewGroup cl_book2;
        @Bind(R.id.cl_book3)
        public ViewGroup cl_book3;
        @Bind(R.id.cl_book4)
        public ViewGroup cl_book4;
        @Bind(R.id.group_top_corner)
        public Group group_top_corner;
        public int start = 0;

        public FiveBookViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bindData(WellChosenData.WellChosenItem info) {
            if (info.lists.size() < 5) {
                return;
            }
            TextView item = (TextView) holder.getView(R.id.tv_more);
            if (TextUtils.isEmpty(info.target)) {
                item.setText("换一换");
            } else {
                item.setText("更多>");
            }
            // Both actions are followed by a ButtonClick event named after the first book's
            // pageName and the label's text.
            ViewClickHelper.setOnClick(item, view -> {
                if (TextUtils.isEmpty(info.target)) {
                    // With 12 books start goes 0, 5, then 10 + 5 = 15 > 12 so back to 0.
                    start += 5;
                    if (start + 5 > info.lists.size()) {
                        start = 0;
                    }
                    changeData(info, true);
                } else {
                    TypeParse.parseTarget(mContext, info.target);
                }
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                        new ButtonClickEvent(info.lists.get(0).pageName, item.getText().toString()));
            });
            changeData(info, false);
        }

        /**
         * Slot 0 gets the author line and trimmed intro, and its click is set through the holder
         * on cl_book0; slots 1–4 show the plain pen name and use the bound cl_book views.
         */
        public void changeData(WellChosenData.WellChosenItem info, boolean startProcess) {
            if (start + 5 > info.lists.size()) {
                start = 0;
            }
            final WellChosenData.Book book0 = info.lists.get(start);
            bindBookPosition(book0, getAdapterPosition(), start);
            holder.getView(R.id.iv_cover0).setTag(book0);
            if (startProcess) {
                BookShowTracer.trackShow((Object) book0);
            }
            holder.setText(R.id.tv_author0, getSampleUserNameLine(book0))
                    .setText(R.id.tv_intro0, book0.introduction == null ? "" : book0.introduction.trim())
                    .setImageUrl(R.id.iv_cover0, book0.coverImg, R.drawable.default_cover)
                    .setOnClickListener(R.id.cl_book0, view -> clickBookItem(book0))
                    .setText(R.id.tv_bookname0, book0.bookName);

            final WellChosenData.Book book1 = info.lists.get(start + 1);
            bindBookPosition(book1, getAdapterPosition(), start + 1);
            holder.getView(R.id.iv_cover1).setTag(book1);
            if (startProcess) {
                BookShowTracer.trackShow((Object) book1);
            }
            holder.setImageUrl(R.id.iv_cover1, book1.coverImg, R.drawable.default_cover)
                    .setText(R.id.tv_author1, book1.authorPenName)
                    .setText(R.id.tv_bookname1, book1.bookName);
            ViewClickHelper.setOnClick(cl_book1, view -> clickBookItem(book1));

            final WellChosenData.Book book2 = info.lists.get(start + 2);
            bindBookPosition(book2, getAdapterPosition(), start + 2);
            holder.getView(R.id.iv_cover2).setTag(book2);
            if (startProcess) {
                BookShowTracer.trackShow((Object) book2);
            }
            holder.setImageUrl(R.id.iv_cover2, book2.coverImg, R.drawable.default_cover)
                    .setText(R.id.tv_author2, book2.authorPenName)
                    .setText(R.id.tv_bookname2, book2.bookName);
            ViewClickHelper.setOnClick(cl_book2, view -> clickBookItem(book2));

            final WellChosenData.Book book3 = info.lists.get(start + 3);
            bindBookPosition(book3, getAdapterPosition(), start + 3);
            holder.getView(R.id.iv_cover3).setTag(book3);
            if (startProcess) {
                BookShowTracer.trackShow((Object) book3);
            }
            holder.setImageUrl(R.id.iv_cover3, book3.coverImg, R.drawable.default_cover)
                    .setText(R.id.tv_author3, book3.authorPenName)
                    .setText(R.id.tv_bookname3, book3.bookName);
            ViewClickHelper.setOnClick(cl_book3, view -> clickBookItem(book3));

            final WellChosenData.Book book4 = info.lists.get(start + 4);
            bindBookPosition(book4, getAdapterPosition(), start + 4);
            holder.getView(R.id.iv_cover4).setTag(book4);
            if (startProcess) {
                BookShowTracer.trackShow((Object) book4);
            }
            holder.setImageUrl(R.id.iv_cover4, book4.coverImg, R.drawable.default_cover)
                    .setText(R.id.tv_author4, book4.authorPenName)
                    .setText(R.id.tv_bookname4, book4.bookName);
            ViewClickHelper.setOnClick(cl_book4, view -> clickBookItem(book4));
        }


        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            super.setData(itemInfo);
            holder.setText(R.id.tv_title, itemInfo.title);
            bindData(itemInfo);
            if (group_top_corner != null) {
                group_top_corner.setVisibility(hideTopCorner(getAdapterPosition(), itemInfo) ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Block of up to four books with intro and author line, despite its name a view holder. The
     * more label opens a member bookstore screen for item type 6, opens the item's target, or
     * pages four at a time. Raw types 777 and 776 hide the more label, and 777 also hides the
     * third and fourth rows before changeData runs.
     */
    public class GuessLikeAdapter extends BaseViewHolder<WellChosenData.WellChosenItem> {
        @Bind({R.id.cl_guess_book_1})
        public ConstraintLayout mClGuessLike1;
        @Bind({R.id.cl_guess_book_2})
        public ConstraintLayout mClGuessLike2;
        @Bind({R.id.cl_guess_book_3})
        public ConstraintLayout mClGuessLike3;
        @Bind({R.id.cl_guess_book_4})
        public ConstraintLayout mClGuessLike4;
        @Bind(R.id.group_top_corner)
        public Group group_top_corner;
        @Bind(R.id.tv_more)
        public TextView mTvMore;

        public List<WellChosenData.Book> mListDatas;

        public int mStart;

        public GuessLikeAdapter(ViewGroup parent, @LayoutRes int resId) {
            super(parent, resId);
            ButterKnife.bind(this, itemView);
        }

        /**
         * 免费新书
         */
        private boolean isFreeNewBook () {
            // Reads the adapter's item at this holder's current position, so the answer follows
            // the row the holder is bound to when called.
            return WellChosenListAdapter.this.getItem(getAdapterPosition()).type == 6;
        }

        /**
         * Works with one to four books: the first row is always filled, and rows 2–4 are filled
         * and shown only when the list has that many books, otherwise hidden. These size checks
         * run after setData's type-based visibility, so they decide the final state of rows 2–4.
         * The bounds checks around bindBookPosition skip books a short list lacks.
         */
        private void changeData(List<WellChosenData.Book> books, int position, boolean notNotify) {
            if (books == null || books.size() < 1) {
                return;
            }

            if (mListDatas.size() > mStart) {
                WellChosenData.Book book = mListDatas.get(mStart);
                bindBookPosition(book, getAdapterPosition(), mStart);
                if (notNotify) {
                    BookShowTracer.trackShow((Object) mListDatas.get(mStart));
                }
            }
            if (mListDatas.size() > (mStart + 1)) {
                WellChosenData.Book book = mListDatas.get(mStart + 1);
                bindBookPosition(book, getAdapterPosition(), mStart + 1);
                if (notNotify) {
                    BookShowTracer.trackShow((Object) mListDatas.get(mStart + 1));
                }
            }
            if (mListDatas.size() > (mStart + 2)) {
                WellChosenData.Book book = mListDatas.get(mStart + 2);
                bindBookPosition(book, getAdapterPosition(), mStart + 2);
                if (notNotify) {
                    BookShowTracer.trackShow((Object) mListDatas.get(mStart + 2));
                }
            }
            if (mListDatas.size() > (mStart + 3)) {
                WellChosenData.Book book = mListDatas.get(mStart + 3);
                bindBookPosition(book, getAdapterPosition(), mStart + 3);
                if (notNotify) {
                    BookShowTracer.trackShow((Object) mListDatas.get(mStart + 3));
                }
            }

            holder.setText(R.id.tv_bookname0, books.get(position).bookName)
                    .setText(R.id.tv_intro0, StringUtils.safeText(books.get(position).introduction))
                    .setText(R.id.tv_author0, getSampleUserNameLine(books.get(position)))
                    .setImageUrl(R.id.iv_cover0, books.get(position).coverImg, R.drawable.default_cover);

            holder.getView(R.id.iv_cover0).setTag(books.get(position));

            if (books.size() >= 2) {
                holder.setText(R.id.tv_bookname1, books.get(position + 1).bookName)
                        .setText(R.id.tv_intro1, StringUtils.safeText(books.get(position + 1).introduction))
                        .setText(R.id.tv_author1, getSampleUserNameLine(books.get(position + 1)))
                        .setImageUrl(R.id.iv_cover1, books.get(position + 1).coverImg, R.drawable.default_cover);
                holder.getView(R.id.iv_cover1).setTag(books.get(position + 1));
                mClGuessLike2.setVisibility(View.VISIBLE);
            } else {
                mClGuessLike2.setVisibility(View.GONE);
            }

            if (books.size() >= 3) {
                holder.setText(R.id.tv_bookname2, books.get(position + 2).bookName)
                        .setText(R.id.tv_intro2, StringUtils.safeText(books.get(position + 2).introduction))
                        .setText(R.id.tv_author2, getSampleUserNameLine(books.get(position + 2)))
                        .setImageUrl(R.id.iv_cover2, books.get(position + 2).coverImg, R.drawable.default_cover);
                holder.getView(R.id.iv_cover2).setTag(books.get(position + 2));
                mClGuessLike3.setVisibility(View.VISIBLE);
            } else {
                mClGuessLike3.setVisibility(View.GONE);
            }

            if (books.size() >= 4) {
                holder.setText(R.id.tv_bookname3, books.get(position + 3).bookName)
                        .setText(R.id.tv_intro3, StringUtils.safeText(books.get(position + 3).introduction))
                        .setText(R.id.tv_author3, getSampleUserNameLine(books.get(position + 3)))
                        .setImageUrl(R.id.iv_cover3, books.get(position + 3).coverImg, R.drawable.default_cover);
                holder.getView(R.id.iv_cover3).setTag(books.get(position + 3));
                mClGuessLike4.setVisibility(View.VISIBLE);
            } else {
                mClGuessLike4.setVisibility(View.GONE);
            }
        }

        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            super.setData(itemInfo);
            if (group_top_corner != null) {
                group_top_corner.setVisibility(hideTopCorner(getAdapterPosition(), itemInfo) ? View.GONE : View.VISIBLE);
            }

            // The label reads more for free-new-book items or when a target exists, and change
            // otherwise.
            mTvMore.setText((isFreeNewBook() || !TextUtils.isEmpty(itemInfo.target)) ? "更多 >" : "换一换");
            ViewClickHelper.setOnClick(mTvMore, view -> {
                if (isFreeNewBook()) {
                    MemberBookstoreActivity.start(WellChosenListAdapter.this.context, "", "", "1", -1, true);
                } else if (!TextUtils.isEmpty(itemInfo.target)) {
                    TypeParse.parseTarget(mContext, itemInfo.target);
                } else {
                    // With 9 books mStart goes 0, 4, then 8 + 4 = 12 > 9 back to 0.
                    mStart += 4;
                    if (mStart + 4 > mListDatas.size()) {
                        mStart = 0;
                    }
                    changeData(mListDatas, mStart, true);
                }
                // Every tap is also counted under the first book's pageName and the label shown at
                // that moment.
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                        new ButtonClickEvent(itemInfo.lists.get(0).pageName, mTvMore.getText().toString()));
            });

            // Row clicks read mListDatas and mStart when tapped, so they follow paging.
            ViewClickHelper.setOnClick(mClGuessLike1, view -> clickBookItem(mListDatas.get(mStart)));
            ViewClickHelper.setOnClick(mClGuessLike2, view -> clickBookItem(mListDatas.get(mStart + 1)));
            ViewClickHelper.setOnClick(mClGuessLike3, view -> clickBookItem(mListDatas.get(mStart + 2)));
            ViewClickHelper.setOnClick(mClGuessLike4, view -> clickBookItem(mListDatas.get(mStart + 3)));

            mListDatas = itemInfo.lists;
            // Type-based visibility; changeData below may still show or hide rows 2–4 by list
            // size.
            int WellChosenItemType = itemInfo.type;
            if (WellChosenItemType == 777) {
                // 隐藏第3、4本和更多
                mClGuessLike3.setVisibility(View.GONE);
                mClGuessLike4.setVisibility(View.GONE);
                mTvMore.setVisibility(View.GONE);
            } else if (WellChosenItemType == 776) {
                mTvMore.setVisibility(View.GONE);
            } else {
                mTvMore.setVisibility(View.VISIBLE);
                mClGuessLike3.setVisibility(View.VISIBLE);
                mClGuessLike4.setVisibility(View.VISIBLE);
            }
            holder.setText(R.id.tv_title, itemInfo.name);
            mStart = 0;
            changeData(mListDatas, mStart, false);
        }
    }

    /**
     * 两张纯展示图片
     */
    public class TwoImageViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {
        @Bind(R.id.iv_cover1)
        public ImageView iv_cover1;
        @Bind(R.id.iv_cover2)
        public ImageView iv_cover2;

        public TwoImageViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bindData(WellChosenData.WellChosenItem info) {
            // Needs two books; with fewer the images stay unbound.
            if (info.lists.size() < 2) {
                return;
            }
            final WellChosenData.Book book = info.lists.get(0);
            bindBookPosition(book, getAdapterPosition(), 0);
            Glide.with(mContext).load(book.coverImg)
                    .placeholder(R.drawable.default_cover_h)
                    .into(iv_cover1);
            holder.getView(R.id.iv_cover1).setTag(book);
            // With no target the tap is tracked and a ChangeTabEvent carrying man is posted
            // instead of navigating; with a target it goes through clickBookItem, which tracks the
            // click itself.
            ViewClickHelper.setOnClick(iv_cover1, view -> {
                if (TextUtils.isEmpty(book.target)) {
                    // 去男频页面
                    BookClickTracer.trackClick(book);
                    EventBus.getDefault().post(new ChangeTabEvent(2, 3, "man"));
                } else {
                    clickBookItem(book);
                }
            });

            final WellChosenData.Book book1 = info.lists.get(1);
            bindBookPosition(book1, getAdapterPosition(), 1);
            Glide.with(mContext).load(book1.coverImg)
                    .placeholder(R.drawable.default_cover_h)
                    .into(iv_cover2);
            holder.getView(R.id.iv_cover2).setTag(book1);
            ViewClickHelper.setOnClick(iv_cover2, view -> {
                if (TextUtils.isEmpty(book1.target)) {
                    // 去女频页面
                    BookClickTracer.trackClick(book1);
                    EventBus.getDefault().post(new ChangeTabEvent(2, 3, "wom"));
                } else {
                    clickBookItem(book1);
                }
            });
        }

        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            super.setData(itemInfo);
            bindData(itemInfo);
        }
    }

    /**
     * 一张纯展示图片
     */
    public class OneImgViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {
        @Bind(R.id.iv_cover)
        public ImageView iv_cover;

        public OneImgViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * Uses only the first book, so the item needs at least one.
         */
        public void bindData(WellChosenData.WellChosenItem info) {
            Glide.with(mContext).load(info.lists.get(0).coverImg)
                    .placeholder(R.drawable.default_cover_h)
                    .into(iv_cover);
            bindBookPosition(info.lists.get(0), getAdapterPosition(), 0);
            iv_cover.setTag(info.lists.get(0));
            ViewClickHelper.setOnClick(iv_cover, view -> clickBookItem(info.lists.get(0)));
        }

        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            super.setData(itemInfo);
            bindData(itemInfo);
        }
    }

    /**
     * 一本书大展示
     */
    public class OneBookViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {
        @Bind(R.id.iv_cover0)
        public ImageView iv_cover0;
        @Bind(R.id.tv_author0)
        public TextView tv_author0;
        @Bind(R.id.tv_bookname0)
        public TextView tv_bookname0;
        @Bind(R.id.tv_intro0)
        public TextView tv_intro0;
        @Bind(R.id.tv_tag0)
        public TextView tv_tag0;

        public OneBookViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * Needs at least one book; the whole row is the click area.
         */
        public void bindData(WellChosenData.WellChosenItem info) {
            final WellChosenData.Book book = info.lists.get(0);
            bindBookPosition(book, getAdapterPosition(), 0);
            tv_author0.setText(getSampleUserNameLine(book));
            tv_bookname0.setText(book.bookName);
            tv_intro0.setText(book.introduction == null ? "" : book.introduction.trim());
            tv_tag0.setText(book.getBookCategory().getName());
            ImageLoader.loadRounded(mContext, book.coverImg, R.drawable.default_cover, iv_cover0, 16);
            holder.getView(R.id.iv_cover0).setTag(book);
            ViewClickHelper.setOnClick(itemView, view -> {
                // With no target this path opens the detail screen directly: it clears and refills
                // USER_CACHE with id, name and source label joined to the module name, then passes
                // the id formatted with %d. Unlike clickBookItem it neither checks that bookId is
                // positive nor sets the last-screen fields.
                if (TextUtils.isEmpty(book.target)) {
                    BookClickTracer.trackClick(book);
                    StatisticsTracker.USER_CACHE.clear();
                    StatisticsTracker.USER_CACHE.put("BookID", String.valueOf(book.bookId));
                    StatisticsTracker.USER_CACHE.put("BookName", book.bookName);
                    StatisticsTracker.USER_CACHE.put("Source", getSourceHeader(book) + "_" + book.moduleName);
                    BookDetailActivity.startActivity(mContext, String.format("%d", Long.valueOf(book.bookId)),
                            book.bookName, 0, book.item_type);
                } else {
                    clickBookItem(book);
                }
            });
        }

        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            super.setData(itemInfo);
            bindData(itemInfo);
        }
    }

    /**
     * 纯标题
     */
    public static class ItemTitleViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {

        private ItemTitleViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
        }

        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            // An empty name falls back to a default heading. This setData does not call the base
            // setData.
            if (!TextUtils.isEmpty(itemInfo.name)) {
                holder.setText(R.id.tv_title, itemInfo.name);
            } else {
                holder.setText(R.id.tv_title, "猜你喜欢");
            }
        }
    }

    /**
     * 广告Banner
     */
    public class OtherBannerViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {
        @Bind(R.id.cus_banner)
        public CustomBanner mCustomBanner;
        public String btnName;

        public OtherBannerViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * btnName is only assigned for raw types 4 and 10; any other type keeps the value from
         * this holder's earlier bind, or null.
         */
        public void bindData(WellChosenData.WellChosenItem info) {
            if (info.type == 4) {
                btnName = "tuiguang1";
            } else if (info.type == 10) {
                btnName = "tuiguang2";
            }
            int width = ScreenUtil.getScreenWidth(mContext);
            // Height keeps a 375:60 ratio: 1080 pixels wide gives 2.88 times 60 = 172.8, truncated
            // to 172.
            int height = (int) ((float) (width / 375.0) * 60);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, height);
            mCustomBanner.setLayoutParams(params);
            mCustomBanner.setPages(NetworkImageHolderView::new, info.lists).setOnItemClickListener(position -> {
                clickBookItem(info.lists.get(position));
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                        new ButtonClickEvent("shucheng", btnName));
            });
            // A single page neither loops nor shows a page indicator.
            if (info.lists.size() == 1) {
                mCustomBanner.setCanLoop(false);
            } else {
                mCustomBanner.setCanLoop(true);
                mCustomBanner.setPageIndicatorAlign(
                        ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable
                                .ic_page_indicator_focused});
            }
        }

        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            super.setData(itemInfo);
            bindData(itemInfo);
        }
    }

    /**
     * 滚动公告
     */
    public class NoticeViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {
        @Bind(R.id.vertical_banner_rl)
        public ViewGroup verticalNoticeRL;

        @Bind(R.id.rv_notice)
        public AutoPollRecyclerView mRVNotice;

        public NoticeViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
            ButterKnife.bind(this, itemView);
        }

        public void bindData(WellChosenData.WellChosenItem info) {
            // Height is three fifths of the width, then a fifth of that, with the width first
            // divided as an int: 1080 gives 1080 / 5 = 216, times 3.0 = 648, then 648 / 5 = 129.
            int height = (int) (ScreenUtil.getScreenWidth(mContext) / 5 * 3.0F);
            height = height / 5;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            verticalNoticeRL.setLayoutParams(layoutParams);
            verticalNoticeRL.setVisibility(View.VISIBLE);

            // A new horizontal layout manager and NoticeAdapter are created on every bind,
            // wrapping the item's book list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRVNotice.setLayoutManager(layoutManager);
            NoticeAdapter noticeAdapter = new NoticeAdapter(mContext, info.lists);
            mRVNotice.setAdapter(noticeAdapter);
        }

        @Override
        public void someRefresh(int position) {
            // Rebinds from the adapter's current data at the given position, ignoring positions
            // past the end.
            List<WellChosenData.WellChosenItem> all = getAllData();
            if (all.size() > position) {
                bindData(all.get(position));
            }
        }

        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            super.setData(itemInfo);
            bindData(itemInfo);
        }
    }

    /**
     * 排行榜
     */
    public class RankViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {
        /**
         * Tracking name for book taps, suffixed with the slot number 1 to 3.
         */
        public String btnName;

        public RankViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
        }

        /**
         * The raw type picks the metric and the HTML around it: 6 and 199 use weekRewardAmount
         * (the default branch), 7 and 198 weekMemberPv, 200 weekRecommentTicket, and 206
         * weekGiftAmount divided by 100. For 206 the default prefix and suffix stay and btnName is
         * not changed.
         */
        public void bindData(WellChosenData.WellChosenItem info) {
            boolean useMemberPv = false;
            boolean useTicket = false;
            boolean useGift = false;
            String prefix = "收到打赏<font color='#f14c36' size='24'>";
            String suffix = "</font>元";
            if (info.type == 6 || info.type == 199) {
                btnName = "hongbao";
            } else if (info.type == 7 || info.type == 198) {
                btnName = "dianji";
                prefix = "<font color='#f14c36' size='24'>";
                suffix = "</font>人气";
                useMemberPv = true;
            } else if (info.type == 200) {
                btnName = "dianji";
                suffix = "</font>推荐票";
                prefix = "收到<font color='#f14c36' size='24'>";
                useTicket = true;
            } else if (info.type == 206) {
                useGift = true;
            }
            int len = info.lists.size();
            // Only the first slot gets author, intro, cover and category; slots 2 and 3 get name,
            // category and metric. The more label is wired only when at least one book exists.
            if (len > 0) {
                final WellChosenData.Book book = info.lists.get(0);
                bindBookPosition(book, getAdapterPosition(), 0);
                holder.getView(R.id.iv_cover_1).setTag(book);
                holder.setText(R.id.tv_title, info.name)
                        .setText(R.id.tv_bookname1, book.bookName)
                        .setText(R.id.tv_author1, book.authorPenName)
                        .setText(R.id.tv_content_1, StringUtils.safeText(book.introduction))
                        .setText(R.id.tv_tag1, book.getBookCategory().getName())
                        .setImageUrl(R.id.iv_cover_1, book.coverImg, R.drawable.default_cover);
                if (useMemberPv) {
                    holder.setText(R.id.tv_rank_info1, Html.fromHtml(prefix + book.weekMemberPv + suffix));
                } else if (useTicket) {
                    holder.setText(R.id.tv_rank_info1, Html.fromHtml(prefix + book.weekRecommentTicket + suffix));
                } else if (useGift) {
                    // The gift amount is divided by 100 before display.
                    holder.setText(R.id.tv_rank_info1, Html.fromHtml(prefix + book.weekGiftAmount / 100L + suffix));
                } else {
                    holder.setText(R.id.tv_rank_info1, Html.fromHtml(prefix + book.weekRewardAmount + suffix));
                }

                ViewClickHelper.setOnClick(itemView.findViewById(R.id.cl_book1), view -> {
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                            new ButtonClickEvent("shucheng", btnName + "1"));
                    clickBookItem(book);
                });
                ViewClickHelper.setOnClick(itemView.findViewById(R.id.tv_more), view -> TypeParse.parseTarget(mContext, info.target));
            }

            if (len > 1) {
                final WellChosenData.Book book1 = info.lists.get(1);
                bindBookPosition(book1, getAdapterPosition(), 1);
                holder.setText(R.id.tv_bookname2, book1.bookName)
                        .setText(R.id.tv_tag2, book1.getBookCategory().getName());
                if (useMemberPv) {
                    holder.setText(R.id.tv_rank_info2, Html.fromHtml(prefix + book1.weekMemberPv + suffix));
                } else if (useTicket) {
                    holder.setText(R.id.tv_rank_info2, Html.fromHtml(prefix + book1.weekRecommentTicket + suffix));
                } else if (useGift) {
                    holder.setText(R.id.tv_rank_info2, Html.fromHtml(prefix + book1.weekGiftAmount / 100L + suffix));
                } else {
                    holder.setText(R.id.tv_rank_info2, Html.fromHtml(prefix + book1.weekRewardAmount + suffix));
                }
                ViewClickHelper.setOnClick(itemView.findViewById(R.id.cl_book2), view -> {
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                            new ButtonClickEvent("shucheng", btnName + "2"));
                    clickBookItem(book1);
                });
            }

            if (len > 2) {
                final WellChosenData.Book book2 = info.lists.get(2);
                bindBookPosition(book2, getAdapterPosition(), 2);
                holder.setText(R.id.tv_bookname3, book2.bookName)
                        .setText(R.id.tv_tag3, book2.getBookCategory().getName());
                if (useMemberPv) {
                    holder.setText(R.id.tv_rank_info3, Html.fromHtml(prefix + book2.weekMemberPv + suffix));
                } else if (useTicket) {
                    holder.setText(R.id.tv_rank_info3, Html.fromHtml(prefix + book2.weekRecommentTicket + suffix));
                } else if (useGift) {
                    holder.setText(R.id.tv_rank_info3, Html.fromHtml(prefix + book2.weekGiftAmount / 100L + suffix));
                } else {
                    holder.setText(R.id.tv_rank_info3, Html.fromHtml(prefix + book2.weekRewardAmount + suffix));
                }
                ViewClickHelper.setOnClick(itemView.findViewById(R.id.cl_book3), view -> {
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                            new ButtonClickEvent("shucheng", btnName + "3"));
                    clickBookItem(book2);
                });
            }
        }

        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            super.setData(itemInfo);
            bindData(itemInfo);
        }
    }

    /**
     * 排行榜组合
     */
    public class RankGroupViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {

        @Bind(R.id.ll_rank_container)
        public LinearLayout ll_rank_container;

        /**
         * Views pre-inflated for the first two sub-rankings: index 0 uses its own first-item
         * layout, index 1 the shared one. Later indexes inflate a fresh view on every bind.
         */
        public List<View> mGroupViews = new ArrayList<>();

        public RankGroupViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(parent, resId);
            ButterKnife.bind(this, itemView);
            mGroupViews.clear();
            mGroupViews.add(LayoutInflater.from(mContext).inflate(R.layout.layout_rank_group_item_first, null));
            mGroupViews.add(LayoutInflater.from(mContext).inflate(R.layout.layout_rank_group_item, null));
        }

        private void bindData(WellChosenData.WellChosenItem info) {
            int len = 0;
            // Builds only with at least two sub-rankings; with one or none the container keeps its
            // earlier children.
            if (info.lists != null && info.lists.size() > 1) {
                len = info.lists.size();
                // Clearing the container detaches the reused views, which lets them be added again
                // below; Android refuses to add a view that still has a parent.
                ll_rank_container.removeAllViews();
                for (int i=0; i<len; i++) {
                    WellChosenData.Book itemData = info.lists.get(i);
                    // Entries without books are skipped, but i still counts them, so background
                    // and layout choices follow the original index.
                    if (itemData.lists == null || itemData.lists.size() <= 0) {
                        continue;
                    }

                    View rankView;
                    if (i < mGroupViews.size()) {
                        // 容器Layout
                        rankView = mGroupViews.get(i);
                    } else {
                        rankView = LayoutInflater.from(mContext).inflate(R.layout.layout_rank_group_item, null);
                    }
                    // Index 0 keeps its layout's own background.
                    if (i == 1) {
                        rankView.setBackgroundResource(R.drawable.bg_rank2);
                    } else if (i == 2) {
                        rankView.setBackgroundResource(R.drawable.bg_rank3);
                    }

                    TextView tv_title = (TextView) rankView.findViewById(R.id.tv_title);
                    tv_title.setText(itemData.title);

                    // 第一本书
                    WellChosenData.Book book = itemData.lists.get(0);
                    TextView tvName1 = (TextView)rankView.findViewById(R.id.tv_book_name_1);
                    tvName1.setText(book.bookName);

                    // Only the later sub-rankings show the first book's intro.
                    if (i > 0) {
                        // 简介
                        TextView tvContent = (TextView) rankView.findViewById(R.id.tv_book_desc);
                        tvContent.setText(book.introduction);
                    }

                    TextView tvAuthor1 = (TextView) rankView.findViewById(R.id.tv_author1);
                    tvAuthor1.setText(book.authorPenName);

                    // 书封
                    ImageView coverView = (ImageView) rankView.findViewById(R.id.iv_cover1);
                    // The first sub-ranking loads its cover with 6, 40 and 30, the rest with 8, 66
                    // and 88.
                    if (i == 0) {
                        ImageLoader.loadRoundedCropped(mContext, book.coverImg, R.drawable.default_cover, coverView, 6,
                                40, 30);
                    }else {
                        ImageLoader.loadRoundedCropped(mContext, book.coverImg, R.drawable.default_cover, coverView, 8,
                                66, 88);
                    }

                    ViewClickHelper.setOnClick(rankView.findViewById(R.id.cl_book1), view -> clickBookItem(book));
                    // Shows are reported on every bind, for up to three books per sub-ranking.
                    BookShowTracer.trackShow((Object) book);

                    // 第二本书
                    WellChosenData.Book book2 = itemData.lists.size() > 1 ? itemData.lists.get(1) : null;
                    TextView tvName2 = (TextView) rankView.findViewById(R.id.tv_book_name_2);
                    // Second and third books get cover, author and a cover click only in the first
                    // sub-ranking; their names are set and clickable in every sub-ranking that has
                    // them.
                    if (i == 0 && book2 != null) {
                        ImageView coverView2 = (ImageView) rankView.findViewById(R.id.iv_cover2);
                        TextView tvAuthor2 = (TextView) rankView.findViewById(R.id.tv_author2);
                        tvAuthor2.setText(book2.authorPenName);
                        ImageLoader.loadRoundedCropped(mContext, book2.coverImg, R.drawable.default_cover, coverView2, 6,
                                40, 30);
                        // 第二个书封点击
                        ViewClickHelper.setOnClick(rankView.findViewById(R.id.cl_book2), view -> clickBookItem(book2));
                    }
                    if (itemData.lists.size() > 1) {
                        tvName2.setText(book2.bookName);
                        ViewClickHelper.setOnClick(tvName2, view -> clickBookItem(book2));
                        BookShowTracer.trackShow((Object) book2);
                    }

                    // 第三本书
                    WellChosenData.Book book3 = itemData.lists.size() > 2 ? itemData.lists.get(2) : null;
                    TextView tvName3 = (TextView) rankView.findViewById(R.id.tv_book_name_3);
                    if (i == 0 && book3 != null) {
                        ImageView coverView3 = (ImageView) rankView.findViewById(R.id.iv_cover3);
                        TextView tvAuthor3 = (TextView) rankView.findViewById(R.id.tv_author3);
                        tvAuthor3.setText(book3.authorPenName);
                        ImageLoader.loadRoundedCropped(mContext, book3.coverImg, R.drawable.default_cover, coverView3, 6,
                                40, 30);
                        // 第三个书封点击
                        ViewClickHelper.setOnClick(rankView.findViewById(R.id.cl_book3), view -> clickBookItem(book3));
                    }
                    if (itemData.lists.size() > 2) {
                        tvName3.setText(book3.bookName);
                        ViewClickHelper.setOnClick(tvName3, view -> clickBookItem(book3));
                        BookShowTracer.trackShow((Object) book3);
                    }

                    // 查看更多
                    TextView tvMore = (TextView) rankView.findViewById(R.id.tv_more);
                    ViewClickHelper.setOnClick(tvMore, view -> TypeParse.parseTarget(mContext, itemData.target));

                    // Each sub-ranking card is 260dp wide and 210dp high with 6dp top, 16dp bottom
                    // and 8dp right margins.
                    int height = DensityUtil.dp2px(mContext, 210);
                    int width = DensityUtil.dp2px(mContext, 260f);
                    int topMargin = DensityUtil.dp2px(mContext, 6);
                    int bottomMargin = DensityUtil.dp2px(mContext, 16);
                    int rightMargin = DensityUtil.dp2px(mContext, 8f);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                    params.topMargin = topMargin;
                    params.bottomMargin = bottomMargin;
                    params.rightMargin = rightMargin;
                    ll_rank_container.addView(rankView, params);
                }
            }
        }

        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            long startTime = System.currentTimeMillis();
            super.setData(itemInfo);
            bindData(itemInfo);
            LogUtils.d((Object) ("排行榜组合 1111111111111: " + (System.currentTimeMillis() - startTime)));
        }
    }

    /**
     * Namespace for the int view-type constants returned by getViewType and switched on in
     * OnCreateViewHolder, so values must stay distinct. ITEM_TITLE is -9999, while the raw type
     * that maps to it is -99999.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {
        int BANNER = 0;// 轮播
        int TYPE_HEAD = 1;
        int EGHIT_BOOK = 2;
        int EGHIT_BOOK_MORE = 15;
        int EGHIT_BOOK_DISCOUNTED = 17;
        int TWO_IMAGE = 9;
        int FOUR_BOOK = 4;
        int FOUR_BOOK_CHANGE = 20;
        int FOUR_BOOK_DISCOUNTED = 22;
        int VERTICAL_THREE_BOOK = 21;
        int THREE_BOOK = 19;
        int FOUR_BOOK_MORE = 16;
        int ONEBOOK = 10;
        int OTHER_BANNER = 6;
        int RANK_GROUP = 24;// 排行榜组合模块
        int RANK = 5;// 排行榜模块
        int NOTICE = 7; // 公告
        int FIVE_BOOK = 13;
        int ONE_IMG = 14; // 单图Banner
        int HORIZONTAL_SCROLL = 11; // 横滑
        int TAGS = 12; // 精选标签
        int GUESS_LIKE = 18; // 猜你喜欢
        int SELECTED_TOPICS = 23; // 精选专题
        int SPECIAL = 8;
        int ITEM_TITLE = -9999;
        int FREE_BOOK = 26; // 免费频道
        int VIDEO = 27; // 视频推荐
        int RECOMMEND_GOD = 25; // 推荐大神
        int GOD_NEW_BOOK = 28; // 大神新书
    }

    /**
     * Shortcut header with five entries. Up to five list entries fill the icon and label pairs in
     * array order, and the five click areas then use fixed indexes: bookType 0, rankBook 1,
     * freeBook 2, monthPayment 3, bookList 4, so each tap needs the list to hold that index.
     */
    public class HeadViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {

        @Bind(R.id.ll_book)
        public View bookList;

        @Bind(R.id.ll_type)
        public View bookType;

        @Bind(R.id.ll_rank)
        public View rankBook;

        @Bind(R.id.ll_free)
        public View freeBook;

        @Bind(R.id.ll_payment_month)
        public View monthPayment;

        /**
         * imageViews and textViews are parallel: index i of both belongs to list entry i, and the
         * label order (type, rank, free, monthly, book) matches the click indexes below.
         */
        public int[] imageViews = new int[]{
                R.id.iv_type1,
                R.id.iv_type2,
                R.id.iv_type3,
                R.id.iv_type4,
                R.id.iv_type5,
        };
        public int[] textViews = new int[]{
                R.id.iv_typeName,
                R.id.iv_rankName,
                R.id.iv_freeName,
                R.id.iv_month_payment_name,
                R.id.iv_bookName,
        };

        public HeadViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
            ButterKnife.bind(this, itemView);
        }


        public void bindData(WellChosenData.WellChosenItem info) {
            if (info == null || info.lists == null) {
                return;
            }
            int size = info.lists.size();
            // Entries beyond five are ignored, since there are five slots.
            if (size > 5) {
                size = 5;
            }
            for (int i = 0; i < size; i++) {
                Glide.with(getContext()).load(info.lists.get(i).cover17k).into((ImageView) getView(imageViews[i]));
                holder.setText(textViews[i], info.lists.get(i).name);
                bindBookPosition(info.lists.get(i), getAdapterPosition(), i);
            }

            ViewClickHelper.setOnClick(bookType, view -> {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                        new ButtonClickEvent("shucheng", "fenlei"));
                clickBookItem(info.lists.get(0));
            });
            ViewClickHelper.setOnClick(bookList, view -> {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                        new ButtonClickEvent("shucheng", "zhuanti"));
                clickBookItem(info.lists.get(4));
            });
            ViewClickHelper.setOnClick(freeBook, view -> {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                        new ButtonClickEvent("shucheng", "mianfei"));
                clickBookItem(info.lists.get(2));
            });
            ViewClickHelper.setOnClick(rankBook, view -> {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                        new ButtonClickEvent("shucheng", "paihang"));
                clickBookItem(info.lists.get(1));
            });
            ViewClickHelper.setOnClick(monthPayment, view -> {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick",
                        new ButtonClickEvent("shucheng", "baoyue"));// 包月
                clickBookItem(info.lists.get(3));
            });
        }

        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            super.setData(itemInfo);
            bindData(itemInfo);
        }
    }

    /**
     * Central tap handler. It always tracks the click, then prefers the book's target: detail-page
     * targets get the source label and module name appended as a query, plus item_type when
     * present, which is also stored as the last screen name. A page name containing the selection
     * marker and module M turns target T into T?source=Selection_M. The query starts with '?', so
     * such targets are expected to carry none yet. Without a target, a positive bookId fills
     * USER_CACHE and opens the detail screen; otherwise only the click is tracked.
     */
    public void clickBookItem(WellChosenData.Book book) {
        BookClickTracer.trackClick(book);
        String sourceTarget = getSourceHeader(book);
        if (!StringUtils.isEmpty(book.target)) {
            String target = book.target;
            if (BookRouter.matchBookDetail(target)) {
                // 书籍简介页，拼接来源信息
                target = target + "?source=" + sourceTarget + "_" + book.moduleName;
                if (!TextUtils.isEmpty(book.item_type)) {
                    target = target + "&item_type=" + book.item_type;
                    StatisticsTracker.LAST_SCREEN_NAME = book.item_type;
                }
            }
            TypeParse.parseTarget(context, target);
        } else {
            if (book.bookId > 0) {
                StatisticsTracker.USER_CACHE.clear();
                StatisticsTracker.USER_CACHE.put("BookID", String.valueOf(book.bookId));
                StatisticsTracker.USER_CACHE.put("BookName", book.bookName);
                StatisticsTracker.USER_CACHE.put("Source", sourceTarget + "_" + book.moduleName);
                StatisticsTracker.LAST_SCREEN_NAME = book.item_type;
                StatisticsTracker.LAST_ACTIVITY_NAME = "" + book.bookId;
                BookDetailActivity.startActivity(getContext(), String.valueOf(book.bookId),
                        book.bookName, 0, book.item_type);
            }
        }
    }

    /**
     * Adapter position of the tag selector as last bound; read through getTagsPosition.
     */
    public int tagsPosition;

    /**
     * Single featured book with author intro; reads only the first book, so the item needs at
     * least one. Its setData does not call the base setData.
     */
    public class GodNewBookViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {

        public GodNewBookViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(parent, resId);
        }

        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            WellChosenData.Book mBook = itemInfo.lists.get(0);
            holder.setText(R.id.tv_bookname, mBook.bookName)
                    .setText(R.id.tv_author, mBook.authorPenName)
                    .setText(R.id.tv_author_intro, mBook.subTitle)
                    .setText(R.id.tv_intro, mBook.introduction)
                    .setText(R.id.tv_title, itemInfo.name)
                    .setImageUrl(R.id.iv_cover, mBook.coverImg, R.drawable.default_cover);
            holder.getView(R.id.iv_cover).setTag(mBook);
            bindBookPosition(mBook, getAdapterPosition(), 0);

            ViewClickHelper.setOnClick(holder.getView(R.id.cl_book), view -> clickBookItem(mBook));
        }
    }

    /**
     * 推荐大神
     */
    public static class RecommendGodViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {
        @Bind(R.id.author_card)
        public CardView author_card;
        @Bind(R.id.iv_author_avatar)
        public ImageView iv_author_avatar;
        @Bind(R.id.iv_cover)
        public ImageView iv_cover;
        @Bind(R.id.tv_author_name)
        public TextView tv_author_name;
        @Bind(R.id.tv_desc)
        public TextView tv_desc;
        @Bind(R.id.tv_more)
        public TextView tv_more;
        @Bind(R.id.tv_title)
        public TextView tv_title;

        public RecommendGodViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(parent, resId);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            long startTime = System.currentTimeMillis();
            super.setData(itemInfo);
            tv_title.setText(itemInfo.title);
            // Everything but the title depends on curAuthor; without it the card keeps whatever an
            // earlier bind set. The author gets this row with column 1 and is reported as shown on
            // every bind.
            WellChosenData.CurAuthor curAuthor = itemInfo.curAuthor;
            if (curAuthor != null) {
                curAuthor.rPosition = getAdapterPosition();
                curAuthor.cPosition = 1;
                ImageLoader.loadRoundedResized(mContext, curAuthor.topicImg, R.drawable.default_cover_h_1, iv_cover, 12, 340, 168);
                ImageLoader.loadAvatar(mContext, itemInfo.curAuthor.authorImg, R.drawable.default_avatar_gray_bg, iv_author_avatar);
                tv_desc.setText(itemInfo.curAuthor.authorIntroduction);
                tv_author_name.setText(itemInfo.curAuthor.authorPenName);
                ViewClickHelper.setOnClick(author_card, view -> {
                    TypeParse.parseTarget(mContext, itemInfo.curAuthor.target);
                    BookClickTracer.trackClick(itemInfo.curAuthor);
                });
                // The card opens the author's target, the more label the author special screen,
                // and the avatar and name the author's user page by authorId.
                ViewClickHelper.setOnClick(tv_more, view -> AuthorSpecialActivity.startActivity(mContext));
                ViewClickHelper.setOnClick(iv_author_avatar, view -> UserPageActivity.startActivity(mContext, "" + itemInfo.curAuthor.authorId));
                ViewClickHelper.setOnClick(tv_author_name, view -> UserPageActivity.startActivity(mContext, "" + itemInfo.curAuthor.authorId));
                BookShowTracer.trackShow(itemInfo.curAuthor);
            }
            LogUtils.d((Object) ("本期大神 1111111111111: " + (System.currentTimeMillis() - startTime)));
        }
    }

    /**
     * 视频
     */
    public class VideoViewHolder extends BaseViewHolder<WellChosenData.WellChosenItem> {

        /**
         * View references for the layout currently attached; findViews reassigns all of them
         * whenever the layout switches between horizontal and vertical.
         */
        public TextView tv_title, tv_change;
        public FrameLayout fl_video_container;
        public ImageView iv_mute;
        public ConstraintLayout cl_book_info;
        public ImageView iv_cover;
        public TextView tv_book_name, tv_author_name, tv_book_info, tv_to_read;

        public LinearLayout ll_actions;
        public TextView tv_see_again, tv_read;

        public View fl_play;
        public ProgressBar progress_bar;

        public ImageView iv_video_cover;
        public TextView tv_video_title;
        public LinearLayout ll_retry;
        public TextView tv_retry;

        public WellChosenData.Book mCurrBook; // 视频播放当前展示的书籍
        /**
         * Set when the container tap hands the player to the full-screen screen; while true,
         * resetVideoContainer does not reattach the player here.
         */
        public boolean openFullScreen;

        /**
         * Compared with book.type: 1 selects the horizontal layout, any other value the vertical
         * one.
         */
        private static final int HORIZONTAL = 1;
        private static final int VERTICAL = 2;

        /**
         * Starts as VERTICAL because the constructor attaches the vertical layout.
         */
        public int mCurrentLayoutType = VERTICAL;
        /**
         * Index of the book being shown; kept across binds and wrapped back to 0 when it passes
         * the list.
         */
        public int mStart = 0;

        public View mHorizontalVideoView, mVerticalVideoView, mCurrView;

        public VideoViewHolder(ViewGroup parent, @LayoutRes int resId) {
            super(parent, resId);

            // Both layouts are inflated once and swapped into itemView as needed, so switching
            // never re-inflates.
            mHorizontalVideoView = View.inflate(mContext, R.layout.item_wellchosen_video_horizontal, null);
            mVerticalVideoView = View.inflate(mContext, R.layout.item_wellchosen_video_vertical, null);

            // The holder's own inflated content is replaced by the vertical layout.
            if (itemView instanceof ViewGroup) {
                ((ViewGroup) itemView).removeAllViews();
                ((ViewGroup) itemView).addView(mVerticalVideoView);
                findViews(mCurrView = mVerticalVideoView);
            }
        }

        /**
         * A null view leaves the earlier references untouched.
         */
        private void findViews(View currView) {
            if (currView == null) {
                return;
            }
            tv_title = (TextView) currView.findViewById(R.id.tv_title);
            tv_change = (TextView) currView.findViewById(R.id.tv_change);
            fl_video_container = (FrameLayout) currView.findViewById(R.id.fl_video_container);
            iv_mute = (ImageView) currView.findViewById(R.id.iv_mute);
            iv_cover = (ImageView) currView.findViewById(R.id.iv_cover);
            tv_book_name = (TextView) currView.findViewById(R.id.tv_book_name);
            tv_author_name = (TextView) currView.findViewById(R.id.tv_author_name);
            tv_book_info = (TextView) currView.findViewById(R.id.tv_book_info);
            tv_to_read = (TextView) currView.findViewById(R.id.tv_to_read);
            ll_actions = (LinearLayout) currView.findViewById(R.id.ll_actions);
            tv_see_again = (TextView) currView.findViewById(R.id.tv_see_again);
            tv_read = (TextView) currView.findViewById(R.id.tv_read);
            progress_bar = (ProgressBar) currView.findViewById(R.id.progress_bar);
            iv_video_cover = (ImageView) currView.findViewById(R.id.iv_video_cover);
            tv_video_title = (TextView) currView.findViewById(R.id.tv_video_title);
            tv_retry = (TextView) currView.findViewById(R.id.tv_retry);
            ll_retry = (LinearLayout) currView.findViewById(R.id.ll_retry);
            cl_book_info = (ConstraintLayout) currView.findViewById(R.id.cl_book_info);
            fl_play = currView.findViewById(R.id.fl_play);
        }

        private View getCurrView(WellChosenData.Book book) {
            return book.type == HORIZONTAL ? mHorizontalVideoView : mVerticalVideoView;
        }

        @Override
        public void setData(WellChosenData.WellChosenItem itemInfo) {
            // Without books nothing is bound and only the elapsed time is logged; this setData
            // does not call the base setData.
            long timeOfColsePage = System.currentTimeMillis();
            if (itemInfo.lists != null && itemInfo.lists.size() > 0) {
                if (mStart >= itemInfo.lists.size()) {
                    mStart = 0;
                }
                changeData(itemInfo, itemInfo.lists.get(mStart));
            }
            LogUtils.d((Object) ("抢先剧透 111111111111: " + (System.currentTimeMillis() - timeOfColsePage)));
        }

        /**
         * Shows one book: swaps the layout if the book's type differs from the current one, stamps
         * the row with column 1, reports the show, resets the overlays to the loading state, wires
         * every button, then either resumes the shared player or starts it for this book.
         * mCurrBook is set first so handlers that read it act on this book.
         */
        private void changeData(WellChosenData.WellChosenItem itemInfo, WellChosenData.Book book) {
            if (book == null) {
                return;
            }
            mCurrBook = book;

            mCurrView = getCurrView(book);
            bindBookPosition(book, getAdapterPosition(), 1);

            // True only when no layout swap happened; only then may an already loaded copy of the
            // same video be resumed, since a swap replaces the container the player was attached
            // to.
            boolean creatPayerCheckPermission = false;
            if (mCurrentLayoutType != book.type) {
                if (itemView instanceof ViewGroup) {
                    ((ViewGroup) itemView).removeAllViews();
                    ((ViewGroup) itemView).addView(mCurrView);
                }
                findViews(mCurrView);
                mCurrentLayoutType = book.type;
            } else {
                creatPayerCheckPermission = true;
            }

            BookShowTracer.trackShow((Object) book);

            iv_video_cover.setVisibility(View.VISIBLE);
            tv_video_title.setVisibility(View.VISIBLE);
            ll_actions.setVisibility(View.GONE);
            progress_bar.setVisibility(View.VISIBLE);
            iv_mute.setVisibility(View.VISIBLE);

            tv_title.setText(itemInfo.title);
            ViewClickHelper.setOnClick(tv_change, v -> {
                // Next book in order, wrapping from the last index: 3 books go 0, 1, 2, 0.
                int size = itemInfo.lists.size() - 1;
                if (mStart >= size) {
                    mStart = 0;
                } else {
                    mStart += 1;
                }
                changeData(itemInfo, itemInfo.lists.get(mStart));
            });

            ImageLoader.loadRounded(mContext, book.coverImg, R.drawable.default_cover, iv_cover, 5);
            tv_book_name.setText(book.bookName);
            tv_author_name.setText(book.authorPenName);
            if (!StringUtils.isEmpty(book.bookInfo)) {
                try {
                    // bookInfo is JSON parsed with Gson into the model Book for channel name and
                    // formatted word count; malformed JSON is printed and the info text keeps its
                    // earlier value.
                    com.ixneren.reader.model.base.Book mBook = new Gson().fromJson(book.bookInfo, com.ixneren.reader.model.base.Book.class);
                    tv_book_info.setText(mBook.getBookChannel().getName() + "·" + StringUtils.formatCount(mBook.wordCount) + "字");
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                }
            }

            ViewClickHelper.setOnClick(cl_book_info, v -> clickBookItem(book));
            ViewClickHelper.setOnClick(tv_read, v -> clickBookItem(book));
            ViewClickHelper.setOnClick(tv_see_again, v -> {
                // Replay goes through the storage permission request; only when granted is the
                // player attached here and restarted with the same video URL, with the overlays
                // hidden. The casts need mContext to be an Activity.
                if (MainActivity.getPlayerView() != null) {
                    PermissionHelper.requestPermissions((Activity) mContext, new BaseObserver<Boolean>() {
                        @Override
                        public void onNext(@NotNull Boolean granted) {
                            if (granted) {
                                setPlayerView();
                                if (mContext instanceof Activity) {
                                    MainActivity.getPlayerView().play((Activity) mContext, book.videoUrl);
                                    iv_video_cover.setVisibility(View.GONE);
                                    progress_bar.setVisibility(View.GONE);
                                    fl_play.setVisibility(View.GONE);
                                    ll_actions.setVisibility(View.GONE);
                                }
                            } else {
                                SnackbarUtil.showSnackbarOnCurrentActivity("请开启存储权限，否则无法播放视频!");
                            }
                        }
                    }, "android.permission.WRITE_EXTERNAL_STORAGE");
                }
            });
            // Retry resets the overlays to loading, destroys the shared player through
            // MainActivity and starts again for mCurrBook.
            ViewClickHelper.setOnClick(tv_retry, v -> {
                progress_bar.setVisibility(View.VISIBLE);
                iv_mute.setVisibility(View.VISIBLE);
                tv_video_title.setVisibility(View.VISIBLE);
                iv_video_cover.setVisibility(View.VISIBLE);
                fl_play.setVisibility(View.GONE);
                MainActivity.destroyVideoPlayer();
                initPlayerView(this.mCurrBook);
                ll_retry.setVisibility(View.GONE);
            });
            ViewClickHelper.setOnClick(iv_mute, v -> {
                if (MainActivity.getPlayerView() != null) {
                    MainActivity.getPlayerView().toggleMute();
                    iv_mute.setImageResource(MainActivity.getPlayerView().isMute() ? R.drawable.ic_mute : R.drawable.ic_unmute);
                }
            });
            // Tapping the video hands the shared player to the full-screen screen through a static
            // field and shows the cover and play button here; the layout listener in setPlayerView
            // does the same whenever the player leaves this container.
            ViewClickHelper.setOnClick(fl_video_container, v -> {
                if (mCurrBook != null) {
                    // 全屏播放
                    openFullScreen = true;
                    FullScreenVideoActivity.sPlayerView = MainActivity.getPlayerView();
                    FullScreenVideoActivity.start(mContext, mCurrBook.type, mCurrBook.videoUrl, mCurrBook.videoCover, mCurrBook);
                    ll_actions.setVisibility(View.GONE);
                    progress_bar.setVisibility(View.GONE);
                    iv_video_cover.setVisibility(View.VISIBLE);
                    tv_video_title.setVisibility(View.VISIBLE);
                    iv_mute.setVisibility(View.GONE);
                    fl_play.setVisibility(View.VISIBLE);
                }
            });
            // The play button asks for storage permission, then calls initPlayerView, which runs
            // its own request before playing.
            ViewClickHelper.setOnClick(fl_play, v -> {
                if (MainActivity.getPlayerView() != null) {
                    PermissionHelper.requestPermissions((Activity) mContext, new BaseObserver<Boolean>() {
                        @Override
                        public void onNext(@NotNull Boolean granted) {
                            if (granted) {
                                initPlayerView(mCurrBook);
                            } else {
                                SnackbarUtil.showSnackbarOnCurrentActivity("请开启存储权限，否则无法播放视频!");
                            }
                        }
                    }, "android.permission.WRITE_EXTERNAL_STORAGE");
                }
            });

            tv_video_title.setText(book.title);
            ImageLoader.load(mContext, book.videoCover, R.drawable.default_cover, iv_video_cover);

            // Resume only when a player exists, already holds this video's URL, and no layout swap
            // happened; every other case starts playback from scratch.
            if (MainActivity.getPlayerView() != null) {
                if (MainActivity.getPlayerView().isSameVideo(book.videoUrl) && creatPayerCheckPermission) {
                    MainActivity.getPlayerView().resume();
                } else {
                    initPlayerView(book);
                }
            } else {
                initPlayerView(book);
            }

            if (MainActivity.getPlayerView() != null) {
                iv_mute.setImageResource(MainActivity.getPlayerView().isMute() ? R.drawable.ic_mute : R.drawable.ic_unmute);
            }
        }

        /**
         * Requests storage permission; when granted, attaches the shared player to this holder's
         * container and plays the book's video URL, otherwise shows a snackbar. mContext must be
         * an Activity, and MainActivity.getPlayerView() must be non-null once permission is
         * granted.
         */
        private void initPlayerView(WellChosenData.Book book) {
            PermissionHelper.requestPermissions((Activity) mContext, new BaseObserver<Boolean>() {
                @Override
                public void onNext(@NotNull Boolean granted) {
                    if (granted) {
                        setPlayerView();
                        if (mContext instanceof Activity) {
                            MainActivity.getPlayerView().play((Activity) mContext, book.videoUrl);
                        }
                    } else {
                        SnackbarUtil.showSnackbarOnCurrentActivity("请开启存储权限，否则无法播放视频!");
                    }
                }
            }, "android.permission.WRITE_EXTERNAL_STORAGE");
        }

        /**
         * Attaches the shared player to this holder's container and installs listeners so the
         * overlays here follow its state: rendering or progress hides cover, title, spinner and
         * play button; a loading error shows the cover and retry; finishing shows the action row
         * and cover. Listeners installed earlier from another holder are replaced.
         */
        final void setPlayerView() {
            MainActivity.getPlayerView().attachToContainer(fl_video_container, false);
            MainActivity.getPlayerView().setOnPlayerListener(new AliYunVideoPlayerView.OnPlayerListener() {
                @Override
                public void onStartRender() {
                    progress_bar.setVisibility(View.GONE);
                    iv_video_cover.setVisibility(View.GONE);
                    fl_play.setVisibility(View.GONE);
                    iv_mute.setVisibility(View.VISIBLE);
                    tv_video_title.setVisibility(View.GONE);
                    iv_mute.setImageResource(MainActivity.getPlayerView().isMute() ? R.drawable.ic_mute : R.drawable.ic_unmute);
                }

                @Override
                public void onProgressChanged(long progress) {
                    if (iv_video_cover.getVisibility() != View.GONE) {
                        iv_video_cover.setVisibility(View.GONE);
                    }
                    fl_play.setVisibility(View.GONE);
                    if (tv_video_title.getVisibility() != View.GONE) {
                        tv_video_title.setVisibility(View.GONE);
                    }

                    if (progress_bar.getVisibility() != View.GONE) {
                        progress_bar.setVisibility(View.GONE);
                    }

                    iv_mute.setImageResource(MainActivity.getPlayerView().isMute() ? R.drawable.ic_mute : R.drawable.ic_unmute);
                }

                @Override
                public void onSeekComplete() {

                }

                @Override
                public void onLoadingError() {
                    progress_bar.setVisibility(View.GONE);
                    iv_mute.setVisibility(View.GONE);
                    tv_video_title.setVisibility(View.GONE);
                    iv_video_cover.setVisibility(View.VISIBLE);
                    ll_retry.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingChanged(boolean isNetConnect, boolean e, int buffPos, float loadSpeed) {
                    // The spinner is shown when connected or without an error and hidden when e is
                    // true, so e wins: (true, true) ends hidden, (false, false) shown.
                    if (isNetConnect || !e) {
                        progress_bar.setVisibility(View.VISIBLE);
                    }
                    if (e) {
                        progress_bar.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onSnapShot(Bitmap bitmap, int snapType, int statusType) {

                }

                @Override
                public void onPlayFinish() {
                    ll_actions.setVisibility(View.VISIBLE);
                    iv_video_cover.setVisibility(View.VISIBLE);
                    tv_video_title.setVisibility(View.VISIBLE);
                    fl_play.setVisibility(View.GONE);
                    iv_mute.setVisibility(View.GONE);
                }
            });
            MainActivity.getPlayerView().setOnPlayerLayoutListener(parent -> {
                // 播放器被挂到其他容器时，恢复封面和播放按钮
                if (parent != fl_video_container) {
                    ll_actions.setVisibility(View.GONE);
                    progress_bar.setVisibility(View.GONE);
                    iv_video_cover.setVisibility(View.VISIBLE);
                    tv_video_title.setVisibility(View.VISIBLE);
                    iv_mute.setVisibility(View.GONE);
                    fl_play.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * Detaches the shared player from any container and releases it; the player must exist.
         */
        public void destroyPlayerView() {
            MainActivity.getPlayerView().attachToContainer((ViewGroup) null, false);
            MainActivity.getPlayerView().release();
        }


        /**
         * Reattaches the shared player here and returns true; returns false when there is no
         * player or openFullScreen is set.
         */
        public boolean resetVideoContainer() {
            if (MainActivity.getPlayerView() != null && !openFullScreen) {
                openFullScreen = false;
                setPlayerView();
                iv_mute.setVisibility(View.VISIBLE);
                return true;
            } else {
                return false;
            }
        }

        /**
         * pause and resume touch the shared player only while the adapter-wide isAttached flag is
         * true, and the player must exist then.
         */
        public void pause() {
            if (WellChosenListAdapter.this.isAttached) {
                MainActivity.getPlayerView().pause();
            }
        }

        public void resume() {
            if (WellChosenListAdapter.this.isAttached) {
                MainActivity.getPlayerView().resume();
            }
        }

        /**
         * Writes the adapter's flag, not a per-holder one, so it applies to every video holder.
         */
        public void setAttached(boolean attached) {
            WellChosenListAdapter.this.isAttached = attached;
        }

        public boolean isAttached() {
            return WellChosenListAdapter.this.isAttached;
        }

    }

    /**
     * Registers this adapter for onAnimFinishEvent while attached; onDetachedFromRecyclerView
     * unregisters it.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread; asks the free-channel holder, if one was created, to refresh
     * its current book.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnimFinishEvent(AnimFinishEvent event) {
       if (mFreeChannelViewHolder != null) {
           mFreeChannelViewHolder.refreshCurrBook();
       }
    }

    /**
     * Tears down what the adapter holds: banner listener, EventBus registration, the shared video
     * player, the free-channel and limited-free holders, the header, ad proxy and context. The
     * holder destroy calls run before countDownMap is cleared, since they remove their own entries
     * from it; the map is then emptied and set to null.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);


        mOnBannerChangedListener = null;

        EventBus.getDefault().unregister(this);
        if (videoViewHolder != null) {
            videoViewHolder.destroyPlayerView();
            videoViewHolder = null;
        }

        if (mFreeChannelViewHolder != null) {
            mFreeChannelViewHolder.destroy(); // 会销毁countDownTimer
            mFreeChannelViewHolder = null;
        }

        if (mLimitFreeViewHolder != null) {
            mLimitFreeViewHolder.destroy();// 会销毁countDownTimer
            mLimitFreeViewHolder = null;
        }

        headViewHolder = null;
        // Nulling the proxy also makes a later onADLoaded callback return early.
        adProxy_banner = null;
        context = null;

        countDownMap.clear();
        countDownMap = null;
    }

    /**
     * True for the first row, and for the second row when the item's hasBanner is set: position 1
     * with hasBanner hides the corner, position 1 without shows it, position 2 always shows it.
     */
    public boolean hideTopCorner(int position, WellChosenData.WellChosenItem itemInfo) {
        return position == 0 || (itemInfo.hasBanner && position == 1);
    }

    public ADProxy adProxy_banner;
    public BookShopNewBannerViewHolder bannerViewHolder;
    public int getTagsPosition(){
        return tagsPosition;
    }

    /**
     * Passing false makes the next LabelViewHolder bind rebuild its tags.
     */
    public void setInit(boolean isInit) {
        this.isInit = isInit;
    }

    public void setOnBannerChangedListener(OnBannerChangedListener mOnBannerChangedListener) {
        this.mOnBannerChangedListener = mOnBannerChangedListener;
    }

    /**
     * Read when tags are built and each time a tag is tapped, as part of the preference key and
     * the refresh event.
     */
    public void setSex(String mSex) {
        this.mSex = mSex;
    }

    /**
     * 广告
     */
    public void loadAD() {
        if(!ADConfig.getShowAD(context)) return;//判断全局广告开关
        // Channel, key and app id all come from ADSwitcher for the same slot name. The proxy is
        // only wired up when the banner holder already exists, since the ad becomes a page of that
        // holder.
        String defaultChannel = ADSwitcher.getChannel("location_home_carousel_first");
        adProxy_banner = ADProxyFactory.create("location_home_carousel_first", defaultChannel, ADSwitcher.getkey("location_home_carousel_first", defaultChannel),ADSwitcher.getAppID(defaultChannel));
        if (adProxy_banner != null && bannerViewHolder!=null) {
            adProxy_banner.setParentView(bannerViewHolder.mCustomBanner);
            adProxy_banner.setListener(new ADListenerAdapter() {
                @Override
                public void onADLoaded(ADData data) {
                    // The proxy is null after detach; the callback then does nothing.
                    if (adProxy_banner == null) {
                        return;
                    }
                    // The ad becomes page 0 and the bound item's books follow it. The working list
                    // is rebuilt from mWellChosenItem rather than appended to, so repeated loads
                    // do not stack ads.
                    List<WellChosenData.Book> lists = bannerViewHolder.lists;
                    lists.clear();
                    WellChosenData.ADBOOK mAdBook = new WellChosenData.ADBOOK();
                    mAdBook.isAD = true;
                    mAdBook.coverImg = data.getImage();
                    lists.add(mAdBook);
                    // For every channel except one specific channel constant, exposure is reported
                    // against the banner as soon as the ad loads; for that channel the proxy is
                    // stored on the ad book and BannerHolder.onBind reports exposure and registers
                    // the click view when the page binds.
                    if (!adProxy_banner.getParamers().channel.equals("CHANNEL_TOUTIAO")) {
                        adProxy_banner.onExposured(bannerViewHolder.mCustomBanner);
                    } else {
                        mAdBook.adProxy = adProxy_banner;
                    }
                    // The real books keep the one-based cPosition setPages gave them, so behind
                    // the ad they still count from 1.
                    if (bannerViewHolder.mWellChosenItem != null) {
                        lists.addAll(bannerViewHolder.mWellChosenItem.lists);
                    }
                    // Re-runs the full pager setup with the new list, which also reports page 0,
                    // the ad, as shown.
                    bannerViewHolder.initBanner();
                }

                @Override
                public void onAdFailed(String resultCode) {

                }
            });
            adProxy_banner.loadAD(context);
        }
    }

    /**
     * Receives the page's book and the colour computed by the banner's page listener.
     */
    public interface OnBannerChangedListener {
        void onChanged(WellChosenData.Book book, int color);
    }

}

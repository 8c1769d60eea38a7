/*
 * Backs the book detail screen's list. Each BookDetailResult.DataBean row carries a type string;
 * getViewTypeByBean turns it into an ITEM_TYPE constant, OnCreateViewHolder picks the matching
 * inner holder, and that holder's setData fills its views and click handlers from the bean.
 * Several holders cast mContext to BookDetailActivity to open popups, start the reader or reach
 * the activity's shared video player, so the adapter needs that activity as its context.
 * Adapter-level fields are shared state: the static isMute flag carries the mute choice across
 * banner pages and playbacks, countDownMap collects discount timers for cancelAllTimers, mHandler
 * runs delayed UI resets, and comment_recyclerView lets onDetachedFromRecyclerView unset the
 * nested comment list's adapter.
 */
package com.ixneren.reader.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import common.internal.app.util.DisplayUtil;
import app.check.LoginCheck;
import common.infra.base.check.LoginCondition;
import common.infra.base.check.NetworkCheck;
import app.util.DensityUtil;
import app.util.DialogUtils;
import app.util.ImageLoader;
import c.w.f.a.d.util.NetworkUtil2;
import app.util.PermissionHelper;
import app.util.PreferenceHelper;
import app.util.RequestHelper;
import shared.reader.app.util.ResourceHelper;
import app.util2.ScreenUtil;
import app.util.SnackbarUtil;
import app.util.StringUtils;
import app.util.TimeUtils;
import app.util.ViewClickHelper;
import app.report.BookClickTracer;
import app.report.BookShowTracer;
import app.report.StatisticsTracker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.ChapterInfo;
import com.ixneren.reader.model.base.AuthorInfo;
import com.ixneren.reader.model.base.BaseContent;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.GiftLog;
import com.ixneren.reader.model.base.OnebookBean;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.observer.BaseObserver;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookDirectoryActivity;
import com.ixneren.reader.ui.activity.CreatePostActivity;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.FullScreenVideoActivity;
import com.ixneren.reader.ui.activity.GiftDetailActivity;
import com.ixneren.reader.ui.activity.HonorActivity;
import com.ixneren.reader.ui.activity.MainActivity;
import com.ixneren.reader.ui.activity.OpenVipNewActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.view.FillContentUtil;
import com.ixneren.reader.view.video.AliYunVideoPlayerView;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalScrollView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yuyh.easyadapter.glide.GlideCircleTransform;
import com.yuyh.easyadapter.glide.GlideCircleWithStokeTransform;
import com.zhpan.bannerview.BannerViewPager;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows come in through the BaseRecyclerAdapter base, and getViewType is the only link between a
 * row and its holder class. Adding a section therefore takes three changes: a new type string in
 * getViewTypeByBean, an ITEM_TYPE value, and a case in OnCreateViewHolder.
 */
public class BookDetailRecyclerViewAdapter extends BaseRecyclerAdapter<BookDetailResult.DataBean> {
    /**
     * Read once at construction and never refreshed. ItemGiftLogHolder derives its card width from
     * it.
     */
    public final int screenWidth;
    /**
     * Static, so every adapter instance and every banner page share it. configPlayerView applies
     * it before each playback, and the mute button writes the player's state back into it.
     */
    public static boolean isMute;
    /**
     * The context's class name. fillBookInfo passes it to
     * SnackbarUtil.showSnackbarForActivityClass when an author has no page.
     */
    public String TAG;
    /**
     * Each ItemCommentHolder constructor assigns this field, so it points at the nested list of
     * the most recently created comment holder. onDetachedFromRecyclerView uses it to unset that
     * list's adapter.
     */
    public RecyclerView comment_recyclerView;
    public CallBack mCallBack;
    /**
     * Holds the most recently created banner header holder, assigned in OnCreateViewHolder. It is
     * public, so that holder's views can be reached from outside the list.
     */
    public DetailHeader0Holder mDetailHeader0Holder;
    /**
     * Posts onto the main thread. It carries the 500 ms overlay reset after entering full-screen
     * video, and all of its pending callbacks are removed on detach.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the timers started by ItemOneBookHolder, keyed by the hash code of each holder's
     * discount view, so one holder keeps at most one entry. cancelAllTimers walks this map, and
     * onDetachedFromRecyclerView clears it and sets it to null.
     */
    public SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    /**
     * Passes the context to the base class, where it becomes the mContext every holder uses. Then
     * measures the screen and records the context's class name.
     */
    public BookDetailRecyclerViewAdapter(Context context) {
        super(context);
        screenWidth = ScreenUtil.getScreenWidth(context);
        TAG = context.getClass().getName();

    }

    /**
     * Maps each ITEM_TYPE value to its holder class and layout. The banner header holder is also
     * stored in mDetailHeader0Holder. Any value without a case here gets UnknownTypeHolder with
     * layout_unknown.
     */
    @Override
    public BaseViewHolder<BookDetailResult.DataBean> OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE.HEADER:
                return new DetailHeaderHolder(parent, R.layout.item_bookdetail_header);
            case ITEM_TYPE.HEADER0:
                mDetailHeader0Holder = new DetailHeader0Holder(parent, R.layout.item_bookdetail_header_0);
                return mDetailHeader0Holder;
            case ITEM_TYPE.COMMENT_NONE:
                return new ItemCommentNoneHolder(parent, R.layout.item_bookdetail_comment_none);
            case ITEM_TYPE.COMMENT:
                return new ItemCommentHolder(parent, R.layout.item_bookdetail_comment);
            case ITEM_TYPE.PLANNING:
                return new ItemPlanningHolder(parent, R.layout.item_bookdetail_planning);
            case ITEM_TYPE.AUTHORPAGE:
                return new ItemAuthorPageHolder(parent, R.layout.item_bookdetail_author_page);
            case ITEM_TYPE.GIFT_LOG:
                return new ItemGiftLogHolder(parent, R.layout.item_bookdetail_gift_log);
            case ITEM_TYPE.CHAPTER_CONTENT:
                return new ItemChapterContentHolder(parent, R.layout.item_bookdetail_chapter_content);
            case ITEM_TYPE.FANS_RANK:
                return new ItemFansRankHolder(parent, R.layout.item_bookdetail_fans_rank);
            case ITEM_TYPE.BOOKFRIEND_READER_OTHER:
                return new ItemBookfriendReadOtherHolder(parent, R.layout.item_bookdetail_bookfriend_reader_other);
            case ITEM_TYPE.DREAM_INFO:
                return new ItemDreamInfoHolder(parent, R.layout.item_bookdetail_dream_info);
            case ITEM_TYPE.MORE_INFO:
                return new ItemMoreInforHolder(parent, R.layout.item_bookdetail_moreinfo);
            case ITEM_TYPE.ONE_BOOK:
                return new ItemOneBookHolder(parent, R.layout.item_bookdetail_one_book);
            case ITEM_TYPE.BOOK_ROLE:
                return new ItemBookRolesHolder(parent, R.layout.item_bookdetail_book_roles);
        }
        return new UnknownTypeHolder(parent, R.layout.layout_unknown);
    }

    /**
     * Shows the book's character cards in a horizontal strip. On rebind it reuses the card views
     * already in the strip instead of rebuilding them.
     */
    public class ItemBookRolesHolder extends BaseViewHolder<BookDetailResult.DataBean> {
        @Bind(R.id.subject_horizontal_scroll_view)
        public HorizontalScrollView subject_horizontal_scroll_view;
        @Bind(R.id.subject_horizontal_scroll_contentview)
        public LinearLayout subject_horizontal_scroll_contentview;

        public ItemBookRolesHolder(ViewGroup parent, int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            // Binds only when bookRoles is present. With a null list, the strip keeps whatever
            // cards it showed before.
            if (data.bookRoles != null) {
                bindData(data);
            }
        }

        /**
         * Reconciles the strip's children with the role list: surplus children are removed,
         * existing ones are rebound, and missing ones are inflated and appended. Example: 5
         * children and 3 roles removes children 4 and 3, then rebinds 2, 1 and 0. With 2 children
         * and 4 roles, it rebinds 0 and 1 and inflates cards for 2 and 3.
         */
        private void bindData(BookDetailResult.DataBean data) {
            int i;
            int childCount = subject_horizontal_scroll_contentview.getChildCount();
            int roleSize = data.bookRoles.size();

            if (childCount >= roleSize) {
                // Walks from the end, so each removeView shifts only indexes that have already
                // been visited.
                for (i = childCount - 1; i >= 0; i--) {
                    View childAt = subject_horizontal_scroll_contentview.getChildAt(i);
                    if (i < roleSize) {
                        BookDetailResult.DataBean.BookRoles bookRoles = data.bookRoles.get(i);
                        setItem(childAt, bookRoles);
                    } else {
                        subject_horizontal_scroll_contentview.removeView(childAt);
                    }
                }
            } else {
                for (i = 0; i < roleSize; i++) {
                    BookDetailResult.DataBean.BookRoles bookRoles = data.bookRoles.get(i);
                    View childAt;
                    if (i < childCount) {
                        childAt = subject_horizontal_scroll_contentview.getChildAt(i);
                    } else {
                        // New cards are created only past the current child count. So i equals the
                        // number of children when addItem runs, and position 0 is only ever the
                        // very first card added.
                        childAt = View.inflate(itemView.getContext(), R.layout.item_bookdetail_book_role_item, null);
                        addItem(childAt, i);
                    }

                    setItem(childAt, bookRoles);
                }
            }

        }

        /**
         * Fills one card from a role and binds its click, which opens the role's target and
         * records a ButtonClick event named after the role. Reused cards come through here too, so
         * every field and listener is rewritten on each bind.
         */
        private void setItem(View inflate, BookDetailResult.DataBean.BookRoles bookRoles) {
            ImageView iv_user_avatar = inflate.findViewById(R.id.iv_user_avatar);
            TextView tv_name = inflate.findViewById(R.id.tv_name);
            TextView tv_sex = inflate.findViewById(R.id.tv_sex);
            TextView tv_identity = inflate.findViewById(R.id.tv_identity);


            // Loads the role cover with a circular transform into a SimpleTarget. Its callback
            // sets the resulting drawable on iv_user_avatar itself, rather than Glide writing into
            // the view directly.
            Glide.with(mContext).load(bookRoles.cover).placeholder(R.drawable.profile_default_avatar).transform(new GlideCircleTransform(mContext)).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    iv_user_avatar.setImageDrawable(resource);
                }
            });

            tv_name.setText(bookRoles.name);
            tv_sex.setText(bookRoles.typeName);
            tv_identity.setText(bookRoles.identity);
            ViewClickHelper.bindClick(inflate, attr -> {
                TypeParse.parseTarget(mContext, bookRoles.target);
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent
                        ("shushouye", "角色卡片_" + bookRoles.name));
            });
        }

        private void addItem(View inflate, int position) {
            // Each card gets a fixed size of 161 x 66 dp and 14 dp margins. The first card gets an
            // 18 dp left margin instead, so the strip starts inset from the edge.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dp2px(mContext, 161), DensityUtil.dp2px(mContext, 66));
            int margin = DensityUtil.dp2px(mContext, 14);
            if (position == 0) {
                lp.setMargins(DensityUtil.dp2px(mContext, 18), margin, margin, margin);
            } else {
                lp.setMargins(0, margin, margin, margin);
            }
            lp.gravity = Gravity.TOP;
            inflate.setLayoutParams(lp);
            subject_horizontal_scroll_contentview.addView(inflate);
        }


    }

    /**
     * Shows recent gifts as a horizontal strip of cards, sized so about 2.2 cards fit across. Card
     * views are reused between binds, the same way the roles strip does it.
     */
    public class ItemGiftLogHolder extends BaseViewHolder<BookDetailResult.DataBean> {
        @Bind(R.id.subject_horizontal_scroll_view)
        public HorizontalScrollView subject_horizontal_scroll_view;
        @Bind(R.id.subject_horizontal_scroll_contentview)
        public LinearLayout subject_horizontal_scroll_contentview;

        /**
         * Card width in pixels, fixed at construction from the adapter's screenWidth.
         */
        public int itemWidth;


        public ItemGiftLogHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);

            ButterKnife.bind(this, itemView);
            // Subtracts 38 dp from the screen width and divides by 2.2, so two cards and part of a
            // third are visible. For example, on a 1080 px screen where 38 dp is 114 px, (1080 -
            // 114) / 2.2 = 439.09, which the cast truncates to 439 px.
            itemWidth = (int) ((screenWidth - DensityUtil.dp2px(mContext, 38)) / 2.2);

        }

        @Override
        public void setData(BookDetailResult.DataBean data) {

            bindData(data);
        }


        /**
         * Binds the strip's click, then reconciles its children with data.giftLog. The click opens
         * the gift detail page only when giftLog is non-null and the book id is positive. The size
         * read further down requires giftLog to be non-null.
         */
        public void bindData(BookDetailResult.DataBean data) {
            ViewClickHelper.bindClick(subject_horizontal_scroll_contentview, attr -> {
                        if (data.giftLog != null && data.bookInfo.bookId > 0) {
                            GiftDetailActivity.start(mContext, data.bookInfo.bookId + "");
                        }
                    }
            );
            // Resets the strip height to WRAP_CONTENT on every bind, so it follows the height of
            // the cards.
            ViewGroup.LayoutParams layoutParams = subject_horizontal_scroll_contentview.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            subject_horizontal_scroll_contentview.setLayoutParams(layoutParams);

            //复用
            int i;
            int childCount = subject_horizontal_scroll_contentview.getChildCount();
            int giftLogSize = data.giftLog.size();

            // Same reconciliation as the roles strip. With at least as many children as gifts,
            // surplus views are removed from the end. Otherwise views are reused up to the current
            // count and new cards are inflated past it.
            if (childCount >= giftLogSize) {
                for (i = childCount - 1; i >= 0; i--) {
                    View childAt = subject_horizontal_scroll_contentview.getChildAt(i);
                    if (i < giftLogSize) {
                        GiftLog giftLog = data.giftLog.get(i);
                        setItem(childAt, giftLog);
                    } else {
                        subject_horizontal_scroll_contentview.removeView(childAt);
                    }
                }
            } else {
                for (i = 0; i < giftLogSize; i++) {
                    GiftLog giftLog = data.giftLog.get(i);
                    View inflate;
                    if (i < childCount) {
                        inflate = subject_horizontal_scroll_contentview.getChildAt(i);
                    } else {
                        inflate = View.inflate(itemView.getContext(), R.layout.item_bookdetail_gift_log_child_new, null);
                        addItem(inflate, i);

                    }
                    setItem(inflate, giftLog);
                }
            }
        }

        private void addItem(View inflate, int position) {
            // Width comes from itemWidth, and height wraps the content. Horizontal margins go
            // through dp2px, while the vertical 10 values are passed as raw pixels. The first card
            // also gets an 18 dp left inset.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = DensityUtil.dp2px(mContext, 10);
            if (position == 0) {
                lp.setMargins(DensityUtil.dp2px(mContext, 18), 10, margin, 10);
            } else {
                lp.setMargins(0, 10, margin, 10);
            }
            lp.gravity = Gravity.TOP;
            inflate.setLayoutParams(lp);
            subject_horizontal_scroll_contentview.addView(inflate);
        }

        /**
         * Builds the description from the amount and product name, then styles it twice: the
         * amount plus its unit character in the main colour, and the amount alone at size 15. With
         * amount 5 and product X, the text is '送出 5个X', coloured at '5个' and enlarged at '5'.
         */
        private void setItem(View inflate, GiftLog giftLog) {
            ImageView iv_giftimg = inflate.findViewById(R.id.iv_giftimg);
            TextView tv_name = inflate.findViewById(R.id.tv_name);
            TextView tv_desc = inflate.findViewById(R.id.tv_desc);

            Glide.with(mContext).load(giftLog.productImg).placeholder(R.drawable.default_cover_z).into(iv_giftimg);
            tv_name.setText(giftLog.nickName);
            String sendTxt = "送出 " + giftLog.productAmount + "个" + giftLog.productName;
            SpannableString descSpan = new SpannableString(sendTxt);
            descSpan = FillContentUtil.fillRichText(mContext, descSpan, giftLog.productAmount + "个", FillContentUtil.RichType.FG_COLOR, R.color.main);
            descSpan = FillContentUtil.fillRichText(mContext, descSpan, giftLog.productAmount + "", FillContentUtil.RichType.FONTSIZE, 15);

            tv_desc.setText(descSpan);
        }
    }

    /**
     * Shows the introduction, chapter count, latest chapter and update time. Two rows lead into
     * the latest chapter and the chapter directory.
     */
    public class DetailHeaderHolder extends BaseViewHolder<BookDetailResult.DataBean> {

        @Bind(R.id.tv_bookintro)
        public TextView tv_bookintro;
        @Bind(R.id.tv_chapter_count)
        public TextView tv_chapter_count;
        @Bind(R.id.tv_new)
        public TextView tv_new;
        @Bind(R.id.tv_new_chapter)
        public TextView tv_new_chapter;
        @Bind(R.id.rl_new_chapter)
        public View rl_new_chapter;
        @Bind(R.id.rl_directory)
        public View rl_directory;
        @Bind(R.id.tv_last_chapter_update_time)
        public TextView tv_last_chapter_update_time;
        public boolean collapseLongIntro = true;
        public TextView mTextView;

        public DetailHeaderHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            // Binds only when bookIntroduction is present. bindData then reads its status and
            // latest chapter without further checks, so both must be set in that case.
            if (data.bookIntroduction != null) {
                bindData(data);
            }
        }

        public void bindData(BookDetailResult.DataBean data) {
            if (data.bookIntroduction.introduction != null) {
                // Newlines become <br> before Html.fromHtml. HTML rendering treats plain line
                // breaks as whitespace and would otherwise join the paragraphs.
                String introduction = data.bookIntroduction.introduction.replace("\n", "<br>");
                tv_bookintro.setText(Html.fromHtml(introduction));
            }
            tv_chapter_count.setText("共" + data.bookIntroduction.chapterCount + "章");
            // Status id 3 shows the status name in place of the update time. Every other status
            // shows how long ago the latest chapter was published.
            if (data.bookIntroduction.getBookStatus().id == 3) {
                tv_last_chapter_update_time.setText(data.bookIntroduction.getBookStatus().getName());
            } else {
                tv_last_chapter_update_time.setText(TimeUtils.formatTimeAgo(data.bookIntroduction.getLastUpdateChapter().publishTime));
            }

            tv_new_chapter.setText(data.bookIntroduction.getLastUpdateChapter().getName());
            ViewClickHelper.bindClick(rl_new_chapter, view -> {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent
                        ("shushouye", "zuixinzhangjie"));
                // Opens the reader at the latest chapter's id, with 0 as the last argument.
                ReaderMainActivity.startActivity(mContext, data.bookIntroduction.id, data.bookIntroduction.getLastUpdateChapter().id, 0);
            });
            ViewClickHelper.bindClick(rl_directory, view -> {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent
                        ("shushouye", "mulurukou"));
                // Reads the book id and trace parameters from the hosting BookDetailActivity, not
                // from the row, and parses the id as a long. A host of any other type makes the
                // cast throw.
                BookDirectoryActivity.startActivity(mContext, Long.parseLong(((BookDetailActivity) mContext).getBookId()), "0", ((BookDetailActivity) mContext).getTraceParamsMap());
            });

        }

    }

    /**
     * The top header. It holds a banner whose last page shows the book's details and whose other
     * pages can host video, followed by counts, status and a ranking line. Through
     * BannerViewHolder it drives the activity's shared player and the video overlay on each page.
     */
    public class DetailHeader0Holder extends BaseViewHolder<BookDetailResult.DataBean> {
        @Bind(R.id.cus_banner)
        public BannerViewPager<BookDetailResult.DataBean.BookInfo, BannerViewHolder> bannerViewPager;

        @Bind(R.id.ll_recommend)
        public ConstraintLayout mLlRecommend;
        @Bind(R.id.ll_reward)
        public ConstraintLayout mLlReward;
        @Bind(R.id.tv_recommend_number)
        public TextView tv_recommend_number;
        @Bind(R.id.book_status_tv)
        public TextView book_status_tv;
        @Bind(R.id.tv_reward_number)
        public TextView tv_reward_number;
        @Bind(R.id.tv_wan_3)
        public TextView mTvRecommendNumW;
        @Bind(R.id.tv_reader_number)
        public TextView tv_reader_number;
        @Bind(R.id.tv_wordcount)
        public TextView tv_wordcount;
        @Bind(R.id.tv_wan_1)
        public TextView mTvReadNumW;
        @Bind(R.id.tv_wan_2)
        public TextView mTvRewardNumW;
        @Bind(R.id.tv_wan_4)
        public TextView mTvCollectNumW;
        @Bind(R.id.rl_detail_rank_info)
        public View mRlDetailRankInfo;
        @Bind(R.id.tv_detail_rank_info)
        public TextView mTvDetailRankInfo;
        @Bind(R.id.tv_position)
        public TextView tv_position;
        @Bind(R.id.fl_banner_root)
        public FrameLayout fl_banner_root;
        /**
         * The ViewPager adapter captured after the first banner setup. Whether it is present
         * decides if a later bind rebuilds the banner or only notifies it.
         */
        public PagerAdapter mPagerAdapter;

        public DetailHeader0Holder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
            ViewGroup.LayoutParams layoutParams = fl_banner_root.getLayoutParams();
            // The banner frame is 200 dp plus the status bar height, so its height grows with the
            // device's status bar.
            layoutParams.height = ScreenUtil.getStatusBarHeight(mContext) + DensityUtil.dp2px(mContext, 200);
            fl_banner_root.setLayoutParams(layoutParams);
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            bindData(data);
        }

        /**
         * Everything is skipped when bookTop is null, leaving the header as it was last bound.
         * Banner setup runs before the statistics and the ranking line.
         */
        public void bindData(BookDetailResult.DataBean data) {
            if (data.bookTop != null) {
                initBannerViewPager(data);
                fillStatistics(data);
                fillRankInfo(data);
            }
        }

        private void fillRankInfo(BookDetailResult.DataBean data) {
            // The click target is bound even when the row ends up hidden. The row itself shows
            // only outside teenager mode and only when a ranking description exists.
            ViewClickHelper.bindClick(mTvDetailRankInfo, attr -> {
                TypeParse.parseTarget(mContext, data.bookTop.rankingJumpURL);
            });

            if (!MainActivity.getTeenagerMode() && data.bookTop.rankingDescription != null) {
                // Splits the description around a separator found by StringUtils.extractSeparator;
                // String.split treats that separator as a regular expression. With exactly two
                // parts, they are joined back with spaces around the separator, so for separator
                // '·' the text 'A·B' becomes 'A · B'. Any other part count leaves the builder
                // empty.
                String separator = StringUtils.extractSeparator(data.bookTop.rankingDescription);
                String[] split = data.bookTop.rankingDescription.split(separator);
                StringBuilder builder = new StringBuilder();
                if (split.length == 2) {
                    builder.append(split[0]).append(" ").append(separator).append(" ").append(split[1]);
                }
                SpannableString descSpan = new SpannableString(builder.toString());
                // Styles the separator in three passes over the same span: main colour, size 17,
                // then bold.
                descSpan = FillContentUtil.fillRichText(mContext, descSpan, separator, FillContentUtil.RichType.FG_COLOR, R.color
                        .main);
                descSpan = FillContentUtil.fillRichText(mContext, descSpan, separator, FillContentUtil.RichType.FONTSIZE, 17);
                descSpan = FillContentUtil.fillRichText(mContext, descSpan, separator, FillContentUtil.RichType.Typeface, Typeface.BOLD);

                mTvDetailRankInfo.setText(descSpan);
                mRlDetailRankInfo.setVisibility(View.VISIBLE);
            } else {
                mRlDetailRankInfo.setVisibility(View.GONE);
            }
        }

        private void fillStatistics(BookDetailResult.DataBean data) {
            // Both vote buttons go through RequestHelper.request and do nothing in teenager mode.
            // The recommend button opens the popup with argument 1; the reward button passes no
            // argument.
            ViewClickHelper.bindClick(mLlReward, attr -> RequestHelper.request(mContext, () -> {
                        if (MainActivity.getTeenagerMode()) {
                            return;
                        }
                        ((BookDetailActivity) mContext).showVoteRewardPopWindow();
                    }
            ));
            ViewClickHelper.bindClick(mLlRecommend, attr -> RequestHelper.request(mContext, () -> {
                        if (MainActivity.getTeenagerMode()) {
                            return;
                        }
                        ((BookDetailActivity) mContext).showVoteRewardPopWindow(1);
                    }
            ));
            // Word count is written even when countInfo is null. The other three numbers are
            // updated only when countInfo is present.
            tv_wordcount.setText(formatNumber2W(data.bookTop.wordCount));
            if (data.bookTop.countInfo != null) {
                // Each 万 unit label is shown exactly when its number is 10000 or more, the same
                // threshold at which formatNumber2W switches to its decimal form. Reward and gift
                // counts are summed before both the check and the formatting.
                if (data.bookTop.countInfo.pv < 10000) {
                    mTvReadNumW.setVisibility(View.GONE);
                } else {
                    mTvReadNumW.setVisibility(View.VISIBLE);
                }
                if (data.bookTop.countInfo.rewardCount + data.bookTop.countInfo.giftCount < 10000) {
                    mTvRewardNumW.setVisibility(View.GONE);
                } else {
                    mTvRewardNumW.setVisibility(View.VISIBLE);
                }
                // mTvCollectNumW follows wordCount but sits inside this block, so with countInfo
                // null its visibility is left unchanged.
                if (data.bookTop.wordCount < 10000) {
                    mTvCollectNumW.setVisibility(View.GONE);
                } else {
                    mTvCollectNumW.setVisibility(View.VISIBLE);
                }
                if (data.bookTop.countInfo.recommentTicket < 10000) {
                    mTvRecommendNumW.setVisibility(View.GONE);
                } else {
                    mTvRecommendNumW.setVisibility(View.VISIBLE);
                }
                tv_reader_number.setText(formatNumber2W(data.bookTop.countInfo.pv));
                tv_reward_number.setText(formatNumber2W(data.bookTop.countInfo.rewardCount + data.bookTop.countInfo.giftCount));
                tv_recommend_number.setText(formatNumber2W(data.bookTop.countInfo.recommentTicket));
            }
            // Status id 3 shows 完结 (finished); any other status shows 连载 (ongoing).
            if (data.bookTop.getBookStatus().id == 3) {
                book_status_tv.setText("完结");
            } else {
                book_status_tv.setText("连载");
            }
        }

        /**
         * Sets the banner up with the list from getInfoListForVideoType. The page listener closes
         * over this first bookInfoList and data, so later binds that only notify the adapter keep
         * using those references.
         */
        private void initBannerViewPager(BookDetailResult.DataBean data) {
            final List<BookDetailResult.DataBean.BookInfo> bookInfoList = data.bookTop.getInfoListForVideoType();
            // The full banner setup runs unless mPagerAdapter already holds the adapter captured
            // below and its getList() is non-null. In that case a rebind only tells the existing adapter
            // that the data changed. The listener set up on the first bind stays in place.
            if (!(mPagerAdapter instanceof com.zhpan.bannerview.adapter.BannerPagerAdapter) || ((com.zhpan.bannerview.adapter.BannerPagerAdapter) mPagerAdapter).getList() == null) {
                // The position counter starts at 1 of N and is shown only when the book has video.
                tv_position.setVisibility(data.bookTop.hasVideo() ? View.VISIBLE : View.GONE);
                tv_position.setText(String.format(Locale.getDefault(), "%d/%d", 1, bookInfoList.size()));

                // The chain ends by passing bookInfoList. The factory lambda in the chain returns
                // a new BannerViewHolder on each call, and the page listener below is set in the
                // same chain.
                bannerViewPager.j(8).l(5000).c(true).b(false)
                        .c(12).h(12).c(ResourceHelper.getColor(R.color.gray), ResourceHelper.getColor(R.color
                        .main_red))
                        .a(() -> new BannerViewHolder())
                        .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                // Any nonzero pixel offset during a swipe calls
                                // movePlayerToDefaultPosition on the host, but only when the host
                                // is a BookDetailActivity.
                                if (positionOffsetPixels > 0 && mContext instanceof BookDetailActivity) {
                                    ((BookDetailActivity) mContext).movePlayerToDefaultPosition();
                                }
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // The modulo maps the pager position back into the list. For 3
                                // entries, position 4 shows '2/3' and keeps the counter visible
                                // for a book with video. Position 5 maps to index 2, the last
                                // page, so the counter is hidden there.
                                tv_position.setText(String.format(Locale.getDefault(), "%d/%d", position %
                                        bookInfoList.size() + 1, bookInfoList.size()));
                                tv_position.setVisibility(!data.bookTop.hasVideo() || position %
                                        bookInfoList.size() >= bookInfoList.size() - 1 ? View.GONE : View.VISIBLE);
                                // Selecting any page pauses the shared player if it is playing.
                                AliYunVideoPlayerView playerView = ((BookDetailActivity) mContext).getPlayerView();
                                if (playerView.isPlaying()) {
                                    playerView.pause();
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        })
                        .a(bookInfoList);

                // Captures the pager's adapter so the next bind takes the notify branch. If
                // getViewPager returns null, the adapter stays unset and the next bind repeats the
                // full setup.
                if (bannerViewPager.getViewPager() != null) {
                    mPagerAdapter = bannerViewPager.getViewPager().getAdapter();
                }
            } else {
                mPagerAdapter.notifyDataSetChanged();
            }

        }

        /**
         * Fills the banner's info page from one BookInfo, and does nothing for a null view. Covers
         * the honor frame, title, match tag, category, author link, cover image and the VIP button
         * with its guideline.
         */
        private void fillBookInfo(BookDetailResult.DataBean.BookInfo bookInfo, View view) {
            if (view == null) {
                return;
            }
            TextView tv_open_vip = view.findViewById(R.id.tv_open_vip);
            View guideLine = view.findViewById(R.id.guideline);
            ViewClickHelper.bindClick(tv_open_vip, attr -> RequestHelper.request(mContext, () -> {
                OpenVipNewActivity.start(mContext, 2);

            }));
            View cover_bg = view.findViewById(R.id.cover_bg);
            // Honor ids 1 to 3 select a frame drawable. Any other positive id shows cover_bg with
            // whatever background it already had. No honor, or id 0, makes it INVISIBLE, which
            // keeps its space in the layout.
            if (bookInfo.honor != null && bookInfo.honor.id > 0) {
                cover_bg.setVisibility(View.VISIBLE);
                switch (bookInfo.honor.id) {
                    case 1:
                        cover_bg.setBackgroundResource(R.drawable.honor_book_frame_1);
                        break;
                    case 2:
                        cover_bg.setBackgroundResource(R.drawable.honor_book_frame_2);
                        break;
                    case 3:
                        cover_bg.setBackgroundResource(R.drawable.honor_book_frame_3);
                        break;
                }
            } else {
                cover_bg.setVisibility(View.INVISIBLE);
            }
            TextView tv_author = view.findViewById(R.id.tv_author);
            tv_author.setText(bookInfo.authorPenName);
            TextView tv_bookname = view.findViewById(R.id.tv_bookname);
            if (!TextUtils.isEmpty(bookInfo.bookName)) {
                // Titles of 10 or more characters drop to text size 16; shorter titles keep the
                // layout's size. An empty name leaves the previous text in place.
                if (bookInfo.bookName.length() >= 10) {
                    tv_bookname.setTextSize(16);
                }
                tv_bookname.setText(bookInfo.bookName);
            }

            final TextView tv_net_matches = view.findViewById(R.id.tv_net_matches);
            // The match tag is prefixed with a middle dot and opens its target on click. Without a
            // match, the view keeps its layout state.
            if (bookInfo.netMatches != null) {
                tv_net_matches.setText("·" + bookInfo.netMatches.name);
                tv_net_matches.setVisibility(View.VISIBLE);
                ViewClickHelper.bindClick(tv_net_matches, attr -> {
                    TypeParse.parseTarget(mContext, bookInfo.netMatches.target);
                });
            }
            TextView tv_category = view.findViewById(R.id.tv_category);
            tv_category.setText(bookInfo.getBookChannel().getName() + " · " + bookInfo.getBookCategory().getName());
            // The author click does nothing in teenager mode. Otherwise it records the click, then
            // opens the author's page when authorId is positive, or shows a snackbar through TAG
            // when it is not.
            ViewClickHelper.bindClick(tv_author, attr -> {
                if (MainActivity.getTeenagerMode()) {
                    return;
                }
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent
                        ("shushouye", "zuozheming"));
                if (bookInfo.authorId > 0) {
                    UserPageActivity.startActivity(mContext, bookInfo.authorId);
                } else {
                    SnackbarUtil.showSnackbarForActivityClass(TAG, "没有作者主页，跳转作者所有作品页");
                }
            });


            ImageView iv_cover = view.findViewById(R.id.iv_cover);
            ImageLoader.loadRounded(mContext, bookInfo.coverImg, R.drawable.default_cover, iv_cover, 16);

            // The VIP button is hidden for choice id 1, and for choice 0 together with VIP 0.
            // Every other combination shows it, for example choice 0 with VIP 1. The guideline is
            // then visible exactly when the button is gone.
            boolean isOfficialNooks = bookInfo.getIsChoice().id == 1;
            boolean isNotVip = bookInfo.getIsChoice().id == 0 && bookInfo.getIsVIP().id == 0;

            if (isOfficialNooks) {
                tv_open_vip.setVisibility(View.GONE);
            } else if (isNotVip) {
                tv_open_vip.setVisibility(View.GONE);
            } else {
                tv_open_vip.setVisibility(View.VISIBLE);
            }
            if (tv_open_vip.getVisibility() == View.GONE) {
                guideLine.setVisibility(View.VISIBLE);
            } else {
                guideLine.setVisibility(View.GONE);
            }
        }

        /**
         * One instance per banner page, created by the factory in initBannerViewPager. It keeps
         * references to the page's overlay views, so the player callbacks set in configPlayerView
         * can update them.
         */
        public class BannerViewHolder implements com.zhpan.bannerview.holder.ViewHolder<BookDetailResult.DataBean.BookInfo> {
            public FrameLayout fl_video_container;
            public ImageView iv_mute;
            public ImageView iv_video_cover;
            public ImageView iv_play;
            public ProgressBar progress_bar;
            public LinearLayout ll_retry;
            public FrameLayout fl_play;
            public TextView tv_retry;
            /**
             * The first video of the bound entry. configVideoInfoViews sets it, and the play,
             * full-screen and tracking handlers read it.
             */
            public BookDetailResult.DataBean.BookInfo.BookVideosBean bookVideosBean;

            private BannerViewHolder() {
            }

            @Override
            public void onBind(View view, BookDetailResult.DataBean.BookInfo data, int position, int pageSize) {
                fl_video_container = view.findViewById(R.id.fl_video_container);
                iv_mute = view.findViewById(R.id.iv_mute);
                iv_video_cover = view.findViewById(R.id.iv_video_cover);
                iv_play = view.findViewById(R.id.iv_play);
                progress_bar = view.findViewById(R.id.progress_bar);
                ll_retry = view.findViewById(R.id.ll_retry);
                fl_play = view.findViewById(R.id.fl_play);
                tv_retry = view.findViewById(R.id.tv_retry);
                // The last page of each cycle shows book info instead of video. With pageSize 3,
                // positions 2, 5 and 8 are info pages, and the rest keep the cover and play
                // button.
                boolean isBottomPage = (position % pageSize == pageSize - 1);
                iv_video_cover.setVisibility(isBottomPage ? View.GONE : View.VISIBLE);
                fl_play.setVisibility(isBottomPage ? View.GONE : View.VISIBLE);


                View cl_top1 = view.findViewById(R.id.cl_top1);
                cl_top1.setVisibility(isBottomPage ? View.VISIBLE : View.INVISIBLE);
                // Video setup runs only on non-info pages whose entry has video, and only when the
                // host is a BookDetailActivity, which supplies the player.
                if (isBottomPage) {
                    fillBookInfo(data, cl_top1);
                } else if (mContext instanceof BookDetailActivity && data.hasVideo()) {
                    configVideoInfoViews(data);
                }
            }

            /**
             * Wires one video page to the activity's single AliYunVideoPlayerView. Takes element 0
             * of bookVideos; onBind calls this only after hasVideo() returned true.
             */
            private void configVideoInfoViews(BookDetailResult.DataBean.BookInfo data) {
                bookVideosBean = data.bookVideos.get(0);
                ImageLoader.load(mContext, bookVideosBean.videoCover, R.drawable.default_cover_h, iv_video_cover);
                AliYunVideoPlayerView playerView = ((BookDetailActivity) mContext).getPlayerView();
                // Binding a video page pauses any playback first. The mute icon is then chosen
                // from isMute, the state the next playback starts with.
                if (playerView.isPlaying()) {
                    playerView.pause();
                }
                iv_mute.setImageResource(isMute ? R.drawable.ic_mute : R.drawable.ic_unmute);

                // Toggles the player, then reads the player's own state for both the icon and the
                // static isMute. So the stored value follows the player, not the previous icon.
                ViewClickHelper.bindClick(iv_mute, attr -> {
                    playerView.toggleMute();
                    iv_mute.setImageResource(playerView.isMute() ? R.drawable.ic_mute : R.drawable.ic_unmute);
                    isMute = playerView.isMute();
                });
                ViewClickHelper.bindClick(fl_play, attr -> {
                    // Off wifi, with the reminder preference still true (its default), a confirm
                    // dialog comes first. 'Continue' plays, and the checkbox stores the inverse of
                    // its state, so ticking it turns the reminder off for later taps. On wifi, or
                    // with the reminder off, playback starts at once, and only this path records
                    // the ButtonClick event.
                    if (!NetworkUtil2.isWifiConnected(mContext) && PreferenceHelper.getInstance().getBoolean
                            ("reminder_for_video_without_wifi", true)) {
                        DialogUtils.showConfirmDialogWithCheckbox(mContext, "流量提示", "当前非wifi环境，播放视频将消耗一定流量，请问是否继续播放？", "取消", (dialog, which) -> {
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }, "继续播放", (dialog, which) -> {
                            dialog.dismiss();
                            play(playerView);
                        }, "非wifi下不再提示", (buttonView, isChecked) -> {
                            PreferenceHelper.getInstance().putBoolean("reminder_for_video_without_wifi", !isChecked);
                            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                        });
                    } else {
                        play(playerView);
                        StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent
                                ("shushouye", "播放视频_" + (bookVideosBean == null ? "" : bookVideosBean.videoName)));
                    }
                });
                // Retry puts the overlay back into the loading state and reconnects the player
                // directly, without the permission request that play makes.
                ViewClickHelper.bindClick(tv_retry, attr -> {
                    progress_bar.setVisibility(View.VISIBLE);
                    iv_video_cover.setVisibility(View.VISIBLE);
                    ll_retry.setVisibility(View.GONE);
                    fl_play.setVisibility(View.GONE);
                    configPlayerView(playerView);
                });
                // Hands the shared player to FullScreenVideoActivity through its static field
                // before starting it. The 500 ms delayed runnable then returns this page to its
                // cover-and-play state. It runs on mHandler, so detaching the adapter cancels it.
                ViewClickHelper.bindClick(fl_video_container, attr -> {
                    if (mContext instanceof BookDetailActivity) {
                        FullScreenVideoActivity.sPlayerView = ((BookDetailActivity) mContext).getPlayerView();
                    }
                    FullScreenVideoActivity.start(mContext, bookVideosBean.getVideoType(), bookVideosBean.videoUrl, bookVideosBean.videoCover, null);
                    mHandler.postDelayed(() -> {
                        fl_play.setVisibility(View.VISIBLE);
                        iv_video_cover.setVisibility(View.VISIBLE);
                        iv_mute.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);

                    }, 500);
                });
            }

            /**
             * Requests WRITE_EXTERNAL_STORAGE first. Only a granted result shows the loading state
             * and connects the player; a refusal shows a snackbar and leaves the page unchanged.
             * mContext must be an Activity for the cast.
             */
            private void play(AliYunVideoPlayerView playerView) {
                PermissionHelper.requestPermissions((Activity) mContext, new BaseObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {
                        if (aBoolean) {
                            progress_bar.setVisibility(View.VISIBLE);
                            iv_video_cover.setVisibility(View.VISIBLE);
                            ll_retry.setVisibility(View.GONE);
                            fl_play.setVisibility(View.GONE);
                            configPlayerView(playerView);
                        } else {
                            SnackbarUtil.showSnackbarOnCurrentActivity("请开启存储权限，否则无法播放视频!");
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }

            /**
             * Applies the stored mute state before attaching the player to this page's container,
             * so playback starts with the last choice. The listeners installed here drive this
             * page's overlay: loading shows the spinner, an error shows retry, first render hides
             * the cover and shows the mute button, and finishing restores the cover and play
             * button.
             */
            private void configPlayerView(AliYunVideoPlayerView playerView) {
                playerView.setMute(isMute);

                if (fl_video_container != null) {
                    playerView.attachToContainer(fl_video_container, false);
                }
                playerView.setOnPlayerListener(new AliYunVideoPlayerView.OnPlayerListener() {
                    @Override
                    public void onLoadingChanged(boolean isLoading, boolean isPlayerReady, int playerState, float
                            playerVolume) {
                        // The spinner hides only when loading has stopped and the player is ready.
                        // Any other combination keeps it visible.
                        progress_bar.setVisibility(!isLoading && isPlayerReady ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onLoadingError() {
                        ll_retry.setVisibility(View.VISIBLE);
                        progress_bar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onStartRender() {
                        progress_bar.setVisibility(View.GONE);
                        fl_play.setVisibility(View.GONE);
                        iv_video_cover.setVisibility(View.GONE);
                        iv_mute.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSnapShot(Bitmap bitmap, int width, int height) {
                    }

                    @Override
                    public void onPlayFinish() {
                        iv_mute.setVisibility(View.GONE);
                        fl_play.setVisibility(View.VISIBLE);
                        iv_video_cover.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onProgressChanged(long position) {
                        // The mute icon is refreshed from isMute() on every progress update.
                        iv_mute.setImageResource(playerView.isMute() ? R.drawable.ic_mute : R.drawable.ic_unmute);
                    }

                    @Override
                    public void onSeekComplete() {

                    }
                });

                // When the player is laid into any container other than this page's, this page
                // falls back to its cover and play button and hides the mute button.
                playerView.setOnPlayerLayoutListener(container -> {
                    if (container != fl_video_container) {
                        fl_play.setVisibility(View.VISIBLE);
                        progress_bar.setVisibility(View.GONE);
                        iv_video_cover.setVisibility(View.VISIBLE);
                        iv_mute.setVisibility(View.GONE);
                    }
                });

                // Playback starts only with an Activity context, using the first video's url.
                if (mContext instanceof Activity) {
                    playerView.play((Activity) mContext, bookVideosBean.videoUrl);
                }
            }

            /**
             * Info pages and video pages inflate the same layout; onBind switches between the two
             * looks by visibility.
             */
            @Override
            public int getLayoutId() {
                return R.layout.layout_book_detail_banner_item;
            }
        }

    }

    /**
     * Shown for a comment section with no comments. It looks views up directly instead of using
     * ButterKnife.
     */
    public class ItemCommentNoneHolder extends BaseViewHolder<BookDetailResult.DataBean> {

        public ItemCommentNoneHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);

        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            // The write button is hidden here, but its click is still bound to trace the action
            // and open the post editor for this book.
            View tv_write_comment = itemView.findViewById(R.id.tv_write_comment);
            tv_write_comment.setVisibility(View.GONE);
            ViewClickHelper.bindClick(itemView.findViewById(R.id.tv_write_comment), attr -> {
                traceWriteComment(data);
                CreatePostActivity.start(mContext, 0, 1, 1, data.bookInfo.bookId + "");
            });
        }
    }

    /**
     * Records an itemComment event only when the row and its comment section are non-null.
     * category is the book class id, or empty when there is no class. item_type is added only when
     * non-empty. item_name and item_id come from bookInfo, which must then be set.
     */
    private void traceWriteComment(BookDetailResult.DataBean data) {
        if (data != null && data.comment != null) {
            JsonObject paramMap = new JsonObject();
            paramMap.addProperty("operation_type", "写评论");
            paramMap.addProperty("item_name", data.bookInfo.bookName);
            paramMap.addProperty("category", data.bookInfo.getBookClass() == null ? "" : data.bookInfo.getBookClass().id + "");
            paramMap.addProperty("item_id", data.bookInfo.bookId + "");
            if (!TextUtils.isEmpty(data.bookInfo.item_type)) {
                paramMap.addProperty("item_type", data.bookInfo.item_type);
            }
            StatisticsTracker.getInstance().trackEventWithData("itemComment", paramMap);
        }
    }

    /**
     * Shows up to three comments in a nested vertical list, with the total count and links to
     * write a comment or see all comments.
     */
    public class ItemCommentHolder extends BaseViewHolder<BookDetailResult.DataBean> {
        @Bind(R.id.comment_0_more)
        public TextView tv_comment_more;
        public BookShelfAttentionAdapter mCommentAdapter;
        @Bind(R.id.tv_book_comment_title)
        public TextView mTvCommentCount;
        @Bind(R.id.tv_write_comment)
        public TextView tv_write_comment;
        public RecyclerView.RecycledViewPool mRecycledViewPool;

        public ItemCommentHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
            comment_recyclerView = itemView.findViewById(R.id.comment_recyclerView);
            // Each comment holder gets its own pool. This constructor also writes the
            // adapter-level comment_recyclerView field.
            mRecycledViewPool = new RecyclerView.RecycledViewPool();
            comment_recyclerView.setRecycledViewPool(mRecycledViewPool);
            mCommentAdapter = new BookShelfAttentionAdapter(mContext);
            comment_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            comment_recyclerView.setAdapter(mCommentAdapter);
            // Pre-fill the shared pool with a few comment holders
            for (int i = 0; i < 3; i++) {
                // Three matches the most comments bindData shows, so a full section binds from the
                // pool. The holders are created through the inner adapter with view type 0.
                BaseViewHolder<Comment> viewHolder = mCommentAdapter.createViewHolder(comment_recyclerView, 0);
                if (mRecycledViewPool != null && viewHolder != null) {
                    mRecycledViewPool.putRecycledView(viewHolder);
                }
            }
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            bindData(data);

        }

        public void bindData(BookDetailResult.DataBean data) {
            BookDetailResult.DataBean.CommentInfo commentInfo = data.comment;
            tv_write_comment.setVisibility(View.GONE);
            ViewClickHelper.bindClick(tv_write_comment, attr -> {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent
                        ("shushouye", "xiepinglun"));
                CreatePostActivity.start(mContext, 0, 1, 1, data.bookInfo.bookId + "");
                traceWriteComment(data);
            });
            // The author-count title is set only when authorTotal is positive. A zero leaves the
            // title's existing text.
            int authorTotal = commentInfo.authorTotal;
            if (authorTotal > 0) {
                mTvCommentCount.setText(String.format("(作家亲临，发表%s条)", authorTotal));
            }
            tv_comment_more.setText(String.format("全部%s条评论", commentInfo.totalNum));
            // With no comment list, the inner list is emptied and the method returns before the
            // see-all click is bound.
            if (commentInfo.data == null) {
                mCommentAdapter.clear();
                return;
            }
            final int size = commentInfo.data.size();

            // Copies at most the first three comments into a new list. For 7 comments, subList(0,
            // 3) takes indexes 0 to 2; for 2 comments, both are taken.
            final List<Comment> comments = new ArrayList<>();
            if (size > 3) {
                comments.addAll(commentInfo.data.subList(0, 3));
            } else {
                comments.addAll(commentInfo.data);
            }
            mCommentAdapter.clear();
            mCommentAdapter.addAll(comments);
            ViewClickHelper.bindClick(tv_comment_more, attr -> {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent
                        ("shushouye", "chakanpinglun"));
                ForumActivity.start(mContext, 0, 1, data.bookInfo.bookId);
            });
        }
    }

    /**
     * Shows the author's avatar, pen name, fan count and book count. Tapping the row opens the
     * author's user page. data.authorInfo must be non-null.
     */
    public class ItemAuthorPageHolder extends BaseViewHolder<BookDetailResult.DataBean> {

        @Bind(R.id.view_click_to_userpage)
        public View mViewAuthorPage;
        @Bind(R.id.iv_user_avatar)
        public ImageView mTvUserAvatar;
        @Bind(R.id.tv_user_pen_name)
        public TextView mTvUserPenName;
        @Bind(R.id.tv_author_book)
        public TextView mTvAuthorBook;
        @Bind(R.id.tv_user_fans_count)
        public TextView mTvUserFansCount;

        public ItemAuthorPageHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);

            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            bindData(data);

        }

        public void bindData(BookDetailResult.DataBean data) {
            ViewClickHelper.bindClick(mViewAuthorPage, attr -> UserPageActivity.startActivity(mContext, data
                    .authorInfo.userId));
            AuthorInfo authorInfo = data.authorInfo;
            ImageLoader.loadRounded(mContext, authorInfo.avatarUrl, R.drawable.profile_default_avatar,
                    mTvUserAvatar);
            mTvUserPenName.setText(authorInfo.penName);
            // The fan count goes through StringUtils.formatCount; the book count is inserted as it
            // is.
            mTvUserFansCount.setText(String.format("粉丝%s", StringUtils.formatCount(authorInfo.fansCount)));
            mTvAuthorBook.setText(String.format("共%s部作品", data.authorInfo.authorBooksCount));
        }
    }

    /**
     * Shows the activity image and opens its target on tap. Both read
     * data.activityInfo.activity_info.
     */
    public class ItemPlanningHolder extends BaseViewHolder<BookDetailResult.DataBean> {

        @Bind(R.id.iv_planing)
        public ImageView iv_planing;

        public ItemPlanningHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            bindData(data);

        }

        public void bindData(BookDetailResult.DataBean data) {
            Glide.with(mContext).load(data.activityInfo.activity_info.img).placeholder(R.drawable.default_cover_h)
                    .into(iv_planing);
            ViewClickHelper.bindClick(itemView, attr -> {
                TypeParse.parseTarget(mContext, data.activityInfo.activity_info.target);

            });
        }
    }

    public class ItemMoreInforHolder extends BaseViewHolder<BookDetailResult.DataBean> {

        @Bind(R.id.tv_iltc)
        public TextView tv_iltc;
        @Bind(R.id.tv_publisher)
        public TextView tv_publisher;
        @Bind(R.id.tv_publisher_des)
        public TextView tv_publisher_des;

        public ItemMoreInforHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            bindData(data);
        }

        public void bindData(BookDetailResult.DataBean data) {
            // An empty or null iltc hides the line. Otherwise the value is formatted into the
            // iltc_number string resource.
            if (TextUtils.isEmpty(data.bookInfoBottom.iltc)) {
                tv_iltc.setVisibility(View.GONE);
            } else {
                tv_iltc.setVisibility(View.VISIBLE);
                tv_iltc.setText(String.format(mContext.getString(R.string.iltc_number), data.bookInfoBottom.iltc));
            }
            tv_publisher.setText(data.bookInfoBottom.copyright.info);
            tv_publisher_des.setText(data.bookInfoBottom.copyright.description);

        }
    }

    /**
     * Two leaderboards side by side, recommend tickets and fans. Each has up to three avatars, a
     * count, and a tips text for the empty case, with buttons that open the vote popup or the
     * honor page.
     */
    public class ItemFansRankHolder extends BaseViewHolder<BookDetailResult.DataBean> {

        @Bind(R.id.cl_recommend)
        public ConstraintLayout mClrecommend;
        @Bind(R.id.cl_fans)
        public View mFans;
        @Bind(R.id.tv_recomend_user)
        public TextView mTvRecommendUser;//推荐票

        @Bind(R.id.tv_reward_user)
        public TextView mTvRewardUser;//粉丝排行

        @Bind(R.id.tv_recommend)
        public View mRecommend;
        @Bind(R.id.tv_reward)
        public View mReward;
        @Bind(R.id.iv_recommend_user1)
        public ImageView mIvRecommendUser1;
        @Bind(R.id.iv_recommend_user2)
        public ImageView mIvRecommendUser2;
        @Bind(R.id.iv_recommend_user3)
        public ImageView mIvRecommendUser3;

        @Bind(R.id.iv_reward_user1)
        public ImageView mIvRewardUser1;
        @Bind(R.id.iv_reward_user2)
        public ImageView mIvRewardUser2;
        @Bind(R.id.iv_reward_user3)
        public ImageView mIvRewardUser3;

        @Bind(R.id.tv_recommend_tickets_count)
        public TextView mTvRecommendTicketsCount; //推荐票的个数
        @Bind(R.id.tv_reward_tickets_count)
        public TextView mTvRewardTicketsCount;  //粉丝的人数

        public ItemFansRankHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            bindData(data);
        }

        public void bindData(BookDetailResult.DataBean data) {
            // The recommend button opens the vote popup with argument 1 straight away. The reward
            // button below passes the popup to requestWithInterceptors together with login and
            // network check objects.
            ViewClickHelper.bindClick(mRecommend, attr -> {
                ((BookDetailActivity) mContext).showVoteRewardPopWindow(1);
            });

            // Tapping the recommend card parses the recommend ticket's target, read from rankMerge
            // at click time.
            ViewClickHelper.bindClick(mClrecommend, attr -> {
                TypeParse.parseTarget(mContext, data.rankMerge.recommendTicket.target);
            });

            ViewClickHelper.bindClick(mFans, attr -> {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent
                        ("shushouye", "hongbaobang"));
                HonorActivity.start(mContext, data.bookInfo.bookId + "", 1);
            });

            ViewClickHelper.bindClick(mReward, attr -> {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent
                        ("shushouye", "dashang"));
                RequestHelper.requestWithInterceptors(mContext, () -> ((BookDetailActivity) mContext).showVoteRewardPopWindow(),
                        new LoginCheck(mContext, 3), new NetworkCheck(mContext), new LoginCondition(mContext));
            });
            // The recommend side is filled before the reward side. Each returns early on its own
            // when its section is null.
            setRecommendUser(data);
            setRewardUser(data);

        }

        /**
         * Fills the fan side. A null or empty list shows the tips text; otherwise the first avatar
         * loads and the tips are hidden. Avatars 2 and 3 load only when the list has more than one
         * and more than two entries. Slots without an entry are left as they were.
         */
        private void setRewardUser(BookDetailResult.DataBean data) {
            BookDetailResult.DataBean.RankInfo.FansListsBean fansLists = data.rankMerge.fansLists;
            if (fansLists == null) {
                return;
            }

            if (fansLists.count > 0) {
                // The count uses formatNumber2W plus a 万 suffix at 10000 or more. 25000 gives
                // '2.5万粉丝'; 800 gives '800粉丝'.
                mTvRewardTicketsCount.setText(formatNumber2W(fansLists.count) + (fansLists.count >= 10000 ? "万" : "") + "粉丝");
                mTvRewardTicketsCount.setVisibility(View.VISIBLE);
            } else {
                mTvRewardTicketsCount.setVisibility(View.GONE);
            }

            List<BookDetailResult.DataBean.RankInfo.FansListsBean.ListBeanX> list = fansLists.list;
            if (list == null) {
                mTvRewardUser.setText(fansLists.tips);
                mTvRewardUser.setVisibility(View.VISIBLE);
                return;
            }
            if (list.size() > 0) {
                BookDetailResult.DataBean.RankInfo.FansListsBean.ListBeanX listBeanX = list.get(0);

                Glide.with(mContext).load(listBeanX.avatarUrl).placeholder(R.drawable.profile_default_avatar).centerCrop().
                        transform(new GlideCircleWithStokeTransform(mContext, 2, mContext.getResources().getColor
                                (R.color.white))).into(mIvRewardUser1);

                mTvRewardUser.setVisibility(View.GONE);
            } else {
                mTvRewardUser.setText(fansLists.tips);
                mTvRewardUser.setVisibility(View.VISIBLE);
            }

            if (list.size() > 1) {
                BookDetailResult.DataBean.RankInfo.FansListsBean.ListBeanX listBeanX = list.get(1);
                Glide.with(mContext).load(listBeanX.avatarUrl).placeholder(R.drawable.profile_default_avatar).centerCrop().
                        transform(new GlideCircleWithStokeTransform(mContext, 2, mContext.getResources().getColor
                                (R.color.white))).into(mIvRewardUser2);

            }
            if (list.size() > 2) {
                BookDetailResult.DataBean.RankInfo.FansListsBean.ListBeanX listBeanX = list.get(2);
                Glide.with(mContext).load(listBeanX.avatarUrl).placeholder(R.drawable.profile_default_avatar).centerCrop().
                        transform(new GlideCircleWithStokeTransform(mContext, 2, mContext.getResources().getColor
                                (R.color.white))).into(mIvRewardUser3);

            }

        }

        /**
         * Same avatar and tips logic as the fan side. The count line here shows the rank string as
         * given and is hidden when rank is null.
         */
        private void setRecommendUser(BookDetailResult.DataBean data) {
            BookDetailResult.DataBean.RankInfo.RecommendTicketBean recommendTicket = data.rankMerge.recommendTicket;
            if (recommendTicket == null) {
                return;
            }

            if (recommendTicket.rank != null) {
                mTvRecommendTicketsCount.setText(recommendTicket.rank);
                mTvRecommendTicketsCount.setVisibility(View.VISIBLE);
            } else {
                mTvRecommendTicketsCount.setVisibility(View.GONE);
            }

            List<BookDetailResult.DataBean.RankInfo.RecommendTicketBean.ListBean> list = recommendTicket.list;
            if (list == null) {
                mTvRecommendUser.setText(recommendTicket.tips);
                mTvRecommendUser.setVisibility(View.VISIBLE);
                return;
            }
            if (list.size() > 0) {
                BookDetailResult.DataBean.RankInfo.RecommendTicketBean.ListBean listBeanX = list.get(0);
                Glide.with(mContext).load(listBeanX.avatarUrl).placeholder(R.drawable.profile_default_avatar).centerCrop()
                        .transform(new GlideCircleWithStokeTransform(mContext, 2, mContext.getResources().getColor
                                (R.color.white))).into(mIvRecommendUser1);
                mTvRecommendUser.setVisibility(View.GONE);
            } else {
                mTvRecommendUser.setText(recommendTicket.tips);
                mTvRecommendUser.setVisibility(View.VISIBLE);
            }

            if (list.size() > 1) {
                BookDetailResult.DataBean.RankInfo.RecommendTicketBean.ListBean listBeanX = list.get(1);
                Glide.with(mContext).load(listBeanX.avatarUrl).placeholder(R.drawable.profile_default_avatar).centerCrop()
                        .transform(new GlideCircleWithStokeTransform(mContext, 2, mContext.getResources().getColor
                                (R.color.white))).into(mIvRecommendUser2);

            }
            if (list.size() > 2) {
                BookDetailResult.DataBean.RankInfo.RecommendTicketBean.ListBean listBeanX = list.get(2);
                Glide.with(mContext).load(listBeanX.avatarUrl).placeholder(R.drawable.profile_default_avatar).centerCrop()
                        .transform(new GlideCircleWithStokeTransform(mContext, 2, mContext.getResources().getColor
                                (R.color.white))).into(mIvRecommendUser3);

            }
        }
    }

    /**
     * Previews the first chapter, collapsed under a mask. A single button first expands the text,
     * then opens the next chapter.
     */
    public class ItemChapterContentHolder extends BaseViewHolder<BookDetailResult.DataBean> {

        @Bind(R.id.tv_show_all)
        public TextView mTvShowAll;//展开全部
        @Bind(R.id.tv_chapter_content)
        public TextView mTvChapterContent;
        @Bind(R.id.tv_chapter_title)
        public TextView mTvChapterTitle;
        @Bind(R.id.chapter_content_mask)
        public View mChapterMask;

        public ItemChapterContentHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            bindData(data);
        }

        public void bindData(BookDetailResult.DataBean data) {

            ViewClickHelper.bindClick(mTvShowAll, new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // The button's own text holds the state. While it contains 展开全部, a tap expands
                    // the text and changes the label, so the next tap takes the else branch and
                    // asks the host to open the next chapter.
                    if (mTvShowAll.getText().toString().contains("展开全部")) {
                        mTvShowAll.setText("继续阅读下一章");
                        mChapterMask.setVisibility(View.GONE);
                        mTvShowAll.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources()
                                .getDrawable(R.drawable.bookreader_arrow_right), null);
                        // Integer.MAX_VALUE lifts the line limit so the whole chapter shows.
                        mTvChapterContent.setMaxLines(Integer.MAX_VALUE);
                    } else {
                        if (mContext instanceof BookDetailActivity) {
                            ((BookDetailActivity) mContext).startReaderNextChapter();
                        }

                    }
                }
            });
            ChapterInfo.Chapter chapter = data.firstChapter;
            // With no first chapter, only the button is bound and the previous text stays.
            if (chapter == null) {
                return;
            }
            List<BaseContent> content = chapter.content;
            StringBuilder stringBuilder = new StringBuilder();
            if (content != null) {
                // Segments are joined without separators after dropping one trailing newline from
                // each, and the trimmed text is written back into the bean. 'ab\n\n' becomes
                // 'ab\n'; segments 'a\n' and 'b' join to 'ab'. A segment with null text is
                // skipped.
                for (BaseContent contentBean : content) {
                    if (contentBean.text != null) {
                        if (contentBean.text.endsWith("\n")) {
                            int i = contentBean.text.lastIndexOf("\n");
                            contentBean.text = contentBean.text.substring(0, i);
                        }
                        stringBuilder.append(contentBean.text);
                    }
                }
            }
            mTvChapterContent.setText(stringBuilder.toString());
            mTvChapterTitle.setText(data.firstChapter.name);
        }
    }

    /**
     * Shows the dream cover and a strip of dream fragments that can be pulled past its end.
     * Tapping a fragment, or pulling past the end, opens the dream frame on the host.
     */
    public class ItemDreamInfoHolder extends BaseViewHolder<BookDetailResult.DataBean> {

        @Bind(R.id.iv_cover)
        public ImageView mIvCover;
        @Bind(R.id.subject_horizontal_scroll_view)
        public PullToRefreshHorizontalScrollView mSubjectHorizontalScrollView;
        @Bind(R.id.subject_horizontal_scroll_contentview)
        public LinearLayout mSubjectHorizontalScrollContentview;
        @Bind(R.id.tv_title_more)
        public TextView mTvTitleMore;

        public ItemDreamInfoHolder(View itemView) {
            super(itemView);

        }

        public ItemDreamInfoHolder(ViewGroup parent, int res) {
            super(parent, res);

            ButterKnife.bind(this, itemView);
            // Pulling is allowed only from the end of the strip.
            mSubjectHorizontalScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            mSubjectHorizontalScrollView.setInterceptMode(true);

        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            BookDetailResult.DreamInfo dreamInfo = data.dreamInfo;
            ImageLoader.load(itemView.getContext(), dreamInfo.cover, R.drawable.default_cover, mIvCover);
            // The cover tap opens the vote popup with argument 2 and records a click, except in
            // teenager mode.
            ViewClickHelper.bindClick(mIvCover, attr -> {
                if (MainActivity.getTeenagerMode()) {
                    return;
                }
                ((BookDetailActivity) mContext).showVoteRewardPopWindow(2);
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent
                        ("shushouye", "助力圆梦图片"));
            });
            // A null gift list hides the whole strip; the cover above it is already bound.
            if (dreamInfo.giftLists == null) {
                mSubjectHorizontalScrollView.setVisibility(View.GONE);
                return;
            }
            // When detailUrl is empty, the pull labels say there is nothing more; otherwise they
            // invite a swipe for more. The same emptiness check below hides the 'more' title or
            // binds its click.
            if (TextUtils.isEmpty(dreamInfo.detailUrl)) {
                mSubjectHorizontalScrollView.setPullLabel(getContext().getResources().getString(R.string
                        .pull_up_to_refresh_no_more));
                mSubjectHorizontalScrollView.setReleaseLabel(getContext().getResources().getString(R.string
                        .pull_up_to_refresh_no_more));
                mSubjectHorizontalScrollView.setRefreshingLabel(getContext().getResources().getString(R.string
                        .pull_up_to_refresh_no_more));
            } else {
                mSubjectHorizontalScrollView.setPullLabel("滑动查看更多");
                mSubjectHorizontalScrollView.setReleaseLabel("释放查看更多");
                mSubjectHorizontalScrollView.setRefreshingLabel("正在刷新");
            }
            if (TextUtils.isEmpty(dreamInfo.detailUrl)) {
                mTvTitleMore.setVisibility(View.GONE);
            } else {
                mTvTitleMore.setVisibility(View.VISIBLE);
                ViewClickHelper.bindClick(mTvTitleMore, attr -> {
                    TypeParse.parseTarget(mContext, dreamInfo.detailUrl);
                });
            }
            // Unlike the roles and gift strips, this strip is rebuilt from scratch on every bind.
            if (mSubjectHorizontalScrollContentview.getChildCount() > 0) {
                mSubjectHorizontalScrollContentview.removeAllViews();
            }
            int screenWidth = DisplayUtil.getScreenSize(getContext())[0];
            int childLength = dreamInfo.giftLists.size();
            // Fixes the strip at 115 dp high for 85 dp square cells with 15 dp margins. The first
            // cell starts 18 dp from the edge.
            ViewGroup.LayoutParams layoutParams = mSubjectHorizontalScrollContentview.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(mContext, 115);
            mSubjectHorizontalScrollContentview.setLayoutParams(layoutParams);
            final int childWidth = DensityUtil.dp2px(mContext, 85);
            int space = DensityUtil.dp2px(mContext, 15);
            int firstLeftSpace = DensityUtil.dp2px(mContext, 18);
            String packageName = mContext.getPackageName();
            for (int i = 0; i < childLength; i++) {
                final BookDetailResult.GiftListsBean redCellInfoBean = dreamInfo.giftLists.get(i);
                LinearLayout view = (LinearLayout) View.inflate(itemView.getContext(), R.layout.item_dream_info, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(childWidth, childWidth);
                if (i == 0) {
                    params.setMargins(firstLeftSpace, space, space, space);
                } else {
                    params.setMargins(0, space, space, space);
                }
                params.gravity = Gravity.TOP;
                view.setLayoutParams(params);
                ImageView iv_dream_fragment = view.findViewById(R.id.iv_dream_fragment);
                ImageView iv_status = view.findViewById(R.id.iv_status);
                if (redCellInfoBean.exchangeStatus == 1) {
                    iv_status.setVisibility(View.VISIBLE);
                } else {
                    iv_status.setVisibility(View.GONE);
                }
                TextView tv_dream_name = view.findViewById(R.id.tv_dream_name);
                // The placeholder is looked up by name, cycling through dream_fragment1 to
                // dream_fragment4: index 5 gives 5 % 4 + 1 = 2. getIdentifier returns 0 when no
                // drawable has that name.
                int image = mContext.getResources().getIdentifier("dream_fragment" + (i % 4 + 1), "drawable",
                        packageName);
                ImageLoader.load(itemView.getContext(), redCellInfoBean.redeemUrl, image, iv_dream_fragment);
                tv_dream_name.setText(redCellInfoBean.redeemName);
                mSubjectHorizontalScrollContentview.addView(view);
                // finalI copies the loop index, so each click passes its fragment's own index to
                // showDreamFrame.
                int finalI = i;
                ViewClickHelper.bindClick(view, attr -> {
                    ((BookDetailActivity) mContext).showDreamFrame(finalI);
                    StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent
                            ("shushouye", "梦想积分碎片"));
                });
            }
            // Pulling past the end opens the frame at index 0. The pull-down callback stays empty
            // because only the end mode is enabled.
            mSubjectHorizontalScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HorizontalScrollView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<HorizontalScrollView> refreshView) {
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<HorizontalScrollView> refreshView) {
                    ((BookDetailActivity) mContext).showDreamFrame(0);
                    mSubjectHorizontalScrollView.e();
                }
            });

        }
    }

    /**
     * Fallback for view types that have no case in OnCreateViewHolder. It adds nothing to the base
     * holder.
     */
    public class UnknownTypeHolder extends BaseViewHolder<BookDetailResult.DataBean> {
        public UnknownTypeHolder(ViewGroup parent, int res) {
            super(parent, res);
        }

        public UnknownTypeHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Below 10000, the number is returned as it is. From 10000 up, it becomes ten-thousands with
     * one truncated decimal: 123456 gives 123456 / 10000 = 12 and 3456 / 1000 = 3, so '12.3';
     * 10999 gives '1.0'. Callers add the 万 unit themselves.
     */
    private String formatNumber2W(long number) {
        if (number < 10000) {
            return "" + number;
        }
        return number / 10000 + "." + ((number % 10000) / 1000);
    }

    /**
     * Shows four recommended books at a time from data.recommendBook, paged by start in steps of
     * four.
     */
    public class ItemBookfriendReadOtherHolder extends BaseViewHolder<BookDetailResult.DataBean> {

        @Bind(R.id.guessyoulike)
        public TextView tvTitle;

        @Bind(R.id.tv_change)
        public TextView tv_change;

        @Bind(R.id.cl_guess_book_1)
        public View cl_guess_book_1;
        @Bind(R.id.iv_cover0)
        public ImageView iv_cover1;
        @Bind(R.id.tv_bookname0)
        public TextView tv_bookname1;
        @Bind(R.id.tv_author0)
        public TextView tv_author1;
        @Bind(R.id.tv_intro0)
        public TextView tv_intro1;

        @Bind(R.id.cl_guess_book_2)
        public View cl_guess_book_2;
        @Bind(R.id.iv_cover1)
        public ImageView iv_cover2;
        @Bind(R.id.tv_bookname1)
        public TextView tv_bookname2;
        @Bind(R.id.tv_author1)
        public TextView tv_author2;
        @Bind(R.id.tv_intro1)
        public TextView tv_intro2;


        @Bind(R.id.cl_guess_book_3)
        public View cl_guess_book_3;
        @Bind(R.id.iv_cover2)
        public ImageView iv_cover3;
        @Bind(R.id.tv_bookname2)
        public TextView tv_bookname3;
        @Bind(R.id.tv_author2)
        public TextView tv_author3;
        @Bind(R.id.tv_intro2)
        public TextView tv_intro3;

        @Bind(R.id.cl_guess_book_4)
        public View cl_guess_book_4;
        @Bind(R.id.iv_cover3)
        public ImageView iv_cover4;
        @Bind(R.id.tv_bookname3)
        public TextView tv_bookname4;
        @Bind(R.id.tv_author3)
        public TextView tv_author4;
        @Bind(R.id.tv_intro3)
        public TextView tv_intro4;

        public ItemBookfriendReadOtherHolder(ViewGroup parent, int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            bindData(data);
        }

        /**
         * Index of the first recommendation on screen. It is kept per holder across binds and
         * changed only by the change button.
         */
        public int start = 0;

        public void bindData(BookDetailResult.DataBean data) {
            // The change button is hidden here, though its click is still bound to advance the
            // page.
            tv_change.setVisibility(View.GONE);
            String readRelateBookCountUserStr = data.recommendBook == null ? null : data.recommendBook.readRelateBookCountUserStr;
            if (readRelateBookCountUserStr != null) {
                tvTitle.setText(readRelateBookCountUserStr);
            }

            ViewClickHelper.bindClick(tv_change, attr -> {
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent
                        ("shushouye", "huanyihuan"));
                // Adds four and wraps to 0 only once start passes the list size. With 10 books,
                // start goes 0, 4, 8, then 12 > 10 resets it to 0.
                start += 4;
                if (start > data.recommendBook.recommendBook.size()) {
                    start = 0;
                }
                changeData(data, true);
            });
            // The initial fill passes false, so no show event is tracked; only a change click
            // passes true.
            changeData(data, false);
        }

        /**
         * Fills slot k with recommendBooks[start + k] when that index exists; slots without an
         * entry are not touched. Each bound bean gets its list index in position and is set as its
         * cover's tag.
         */
        public void changeData(BookDetailResult.DataBean data, boolean isChanged) {
            if (data.recommendBook == null) {
                return;
            }
            int size = data.recommendBook.recommendBook.size();
            final List<BookDetailResult.DataBean.RecommendBookInfo.RecommendBean> recommendBooks = data.recommendBook
                    .recommendBook;
            if (size > (start + 0)) {
                cl_guess_book_1.setVisibility(View.VISIBLE);
                final BookDetailResult.DataBean.RecommendBookInfo.RecommendBean recommendBean = recommendBooks.get
                        (start + 0);

                ImageLoader.loadRounded(mContext, recommendBean.coverImg, R.drawable.default_cover, iv_cover1, 16);
                tv_bookname1.setText(recommendBean.bookName);
                tv_author1.setText(getSampleUserNameLine(recommendBean));
                tv_intro1.setText(recommendBean.introduction == null ? "" : Html.fromHtml(recommendBean.introduction
                        .replace("\n", "<br>")));
                recommendBean.position = start;
                iv_cover1.setTag(recommendBean);

                if (isChanged) {
                    BookShowTracer.trackShow(recommendBean);
                }

                // The click clears the static StatisticsTracker.bookClickParams and refills it
                // with this book and the current book as source, then opens the new detail page.
                // The fourth slot below also adds original_item_type.
                ViewClickHelper.bindClick(cl_guess_book_1, attr -> {
                    BookClickTracer.trackClick(recommendBean);
                    StatisticsTracker.bookClickParams.clear();
                    StatisticsTracker.bookClickParams.put("BookID", recommendBean.bookId + "");
                    StatisticsTracker.bookClickParams.put("BookName", recommendBean.bookName);
                    StatisticsTracker.bookClickParams.put("Source", "Details_Related");

                    StatisticsTracker.bookClickParams.put("SourceBookID", String.valueOf(data.bookInfo.bookId));
                    StatisticsTracker.bookClickParams.put("SourceBookName", data.bookInfo.bookName);
                    BookDetailActivity.startActivity(mContext, recommendBean.bookId + "",
                            recommendBean.bookName, 1, recommendBean.item_type);
                });
            }
            if (size > (start + 1)) {
                cl_guess_book_2.setVisibility(View.VISIBLE);
                final BookDetailResult.DataBean.RecommendBookInfo.RecommendBean recommendBean = recommendBooks.get
                        (start + 1);

                ImageLoader.loadRounded(mContext, recommendBean.coverImg, R.drawable.default_cover, iv_cover2, 16);
                tv_bookname2.setText(recommendBean.bookName);
                tv_author2.setText(getSampleUserNameLine(recommendBean));
                tv_intro2.setText(recommendBean.introduction == null ? "" : Html.fromHtml(recommendBean.introduction
                        .replace("\n", "<br>")));
                recommendBean.position = start + 1;
                iv_cover2.setTag(recommendBean);

                if (isChanged) {
                    BookShowTracer.trackShow(recommendBean);
                }
                ViewClickHelper.bindClick(cl_guess_book_2, attr -> {
                    BookClickTracer.trackClick(recommendBean);
                    StatisticsTracker.bookClickParams.clear();
                    StatisticsTracker.bookClickParams.put("BookID", recommendBean.bookId + "");
                    StatisticsTracker.bookClickParams.put("BookName", recommendBean.bookName);
                    StatisticsTracker.bookClickParams.put("Source", "Details_Related");
                    StatisticsTracker.bookClickParams.put("SourceBookID", String.valueOf(data.bookInfo.bookId));
                    StatisticsTracker.bookClickParams.put("SourceBookName", data.bookInfo.bookName);

                    BookDetailActivity.startActivity(mContext, recommendBean.bookId + "",
                            recommendBean.bookName, 1, recommendBean.item_type);

                });
            }
            if (size > (start + 2)) {
                cl_guess_book_3.setVisibility(View.VISIBLE);
                final BookDetailResult.DataBean.RecommendBookInfo.RecommendBean recommendBean = recommendBooks.get
                        (start + 2);

                ImageLoader.loadRounded(mContext, recommendBean.coverImg, R.drawable.default_cover, iv_cover3, 16);
                tv_bookname3.setText(recommendBean.bookName);
                tv_author3.setText(getSampleUserNameLine(recommendBean));
                tv_intro3.setText(recommendBean.introduction == null ? "" : Html.fromHtml(recommendBean.introduction
                        .replace("\n", "<br>")));
                recommendBean.position = start + 2;
                iv_cover3.setTag(recommendBean);
                if (isChanged) {
                    BookShowTracer.trackShow(recommendBean);
                }
                ViewClickHelper.bindClick(cl_guess_book_3, attr -> {
                    BookClickTracer.trackClick(recommendBean);
                    StatisticsTracker.bookClickParams.clear();
                    StatisticsTracker.bookClickParams.put("BookID", recommendBean.bookId + "");
                    StatisticsTracker.bookClickParams.put("BookName", recommendBean.bookName);
                    StatisticsTracker.bookClickParams.put("Source", "Details_Related");
                    StatisticsTracker.bookClickParams.put("SourceBookID", String.valueOf(data.bookInfo.bookId));
                    StatisticsTracker.bookClickParams.put("SourceBookName", data.bookInfo.bookName);

                    BookDetailActivity.startActivity(mContext, recommendBean.bookId + "",
                            recommendBean.bookName, 1, recommendBean.item_type);

                });
            }
            if (size > (start + 3)) {
                cl_guess_book_4.setVisibility(View.VISIBLE);
                final BookDetailResult.DataBean.RecommendBookInfo.RecommendBean recommendBean = recommendBooks.get
                        (start + 3);

                ImageLoader.loadRounded(mContext, recommendBean.coverImg, R.drawable.default_cover, iv_cover4, 16);
                tv_bookname4.setText(recommendBean.bookName);
                tv_author4.setText(getSampleUserNameLine(recommendBean));
                tv_intro4.setText(recommendBean.introduction == null ? "" : Html.fromHtml(recommendBean.introduction.replace("\n", "<br>")));
                recommendBean.position = start + 3;
                iv_cover4.setTag(recommendBean);
                if (isChanged) {
                    BookShowTracer.trackShow(recommendBean);
                }
                ViewClickHelper.bindClick(cl_guess_book_4, attr -> {
                    BookClickTracer.trackClick(recommendBean);
                    StatisticsTracker.bookClickParams.clear();
                    StatisticsTracker.bookClickParams.put("BookID", recommendBean.bookId + "");
                    StatisticsTracker.bookClickParams.put("BookName", recommendBean.bookName);
                    StatisticsTracker.bookClickParams.put("Source", "Details_Related");

                    StatisticsTracker.bookClickParams.put("SourceBookID", String.valueOf(data.bookInfo.bookId));
                    StatisticsTracker.bookClickParams.put("SourceBookName", data.bookInfo.bookName);
                    StatisticsTracker.bookClickParams.put("original_item_type", recommendBean.item_type);
                    BookDetailActivity.startActivity(mContext, recommendBean.bookId + "",
                            recommendBean.bookName, 1, recommendBean.item_type);
                });
            }
        }

        /*猜你喜欢的作者(分类)*/
        private String getSampleUserNameLine(BookDetailResult.DataBean.RecommendBookInfo.RecommendBean recommendBean) {
            StringBuilder sb = new StringBuilder();
            // The pen name goes through StringUtils.ellipsize with limit 4. A null category leaves
            // only the name; otherwise ' · ' and the category name follow.
            sb.append(StringUtils.ellipsize(recommendBean.authorPenName, 4));
            sb.append(recommendBean.bookCategory == null ? "" : " · " + recommendBean.bookCategory.getName());
            return sb.toString();
        }
    }

    /**
     * Shows a whole-book discount with the original price struck through. A CountDownTimer per
     * holder hides it when the offer ends.
     */
    public class ItemOneBookHolder extends BaseViewHolder<BookDetailResult.DataBean> {
        @Bind(R.id.ll_discounts_parent)
        public View ll_discounts_parent;
        @Bind(R.id.tv_discounts_price)
        public TextView tv_discounts_price;
        @Bind(R.id.tv_old_price)
        public TextView tv_old_price;
        @Bind(R.id.ll_countDown_parent)
        public View ll_countDown_parent;
        @Bind(R.id.discounts_divider)
        public View discounts_divider;
        public CountDownTimer countDownTimer;

        public ItemOneBookHolder(ViewGroup parent, int res) {
            super(parent, res);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BookDetailResult.DataBean data) {
            final OnebookBean oneBook = data.oneBook;
            // No offer, or an offer whose price equals the original, hides all three discount
            // views.
            if (oneBook == null || oneBook.originalPrice == oneBook.price) {
                ll_discounts_parent.setVisibility(View.GONE);
                ll_countDown_parent.setVisibility(View.GONE);
                discounts_divider.setVisibility(View.GONE);
                return;
            }
            ll_discounts_parent.setVisibility(View.VISIBLE);
            ll_countDown_parent.setVisibility(View.VISIBLE);
            discounts_divider.setVisibility(View.VISIBLE);
            tv_discounts_price.setText(oneBook.price + "书币/全本");
            // setFlags replaces all of the paint's flags, so anti-aliasing is set again alongside
            // the strike-through.
            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_old_price.setText(oneBook.originalPrice + "书币");
            // A recycled holder may still be running the timer from its previous book. Cancelling
            // it first means only one timer per holder can later hide the discount views. The
            // timer is also kept in countDownMap, so cancelAllTimers stops it with the screen.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Only a future end time starts a timer. Its length is the time left, it ticks every
            // second, and onTick is empty. With endTimeValue 90,000 ms ahead, onFinish runs after
            // about 90 s and hides the views.
            if (oneBook.endTimeValue > System.currentTimeMillis()) {
                countDownTimer = new CountDownTimer(oneBook.endTimeValue - System.currentTimeMillis(), 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        ll_discounts_parent.setVisibility(View.GONE);
                        ll_countDown_parent.setVisibility(View.GONE);
                        discounts_divider.setVisibility(View.GONE);
                    }
                }.start();
                // Keyed by this holder's view, so a rebind replaces the earlier entry.
                countDownMap.put(ll_discounts_parent.hashCode(), countDownTimer);
            } else {
                // An offer already past its end time is hidden at once.
                ll_discounts_parent.setVisibility(View.GONE);
                ll_countDown_parent.setVisibility(View.GONE);
                discounts_divider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static mapping from a row's type string to a view type. 'comment' becomes COMMENT only when
     * it holds at least one comment, otherwise COMMENT_NONE. Unknown strings fall back to HEADER,
     * and a null type throws NullPointerException from the string switch.
     */
    public static int getViewTypeByBean(BookDetailResult.DataBean dataBean) {
        switch (dataBean.type) {
            case "bookIntroduction":
                return ITEM_TYPE.HEADER;
            case "bookTop":
                return ITEM_TYPE.HEADER0;
            case "comment":
                if (dataBean.comment.data != null && dataBean.comment.data.size() > 0) {
                    return ITEM_TYPE.COMMENT;
                }
                return ITEM_TYPE.COMMENT_NONE;
            case "authorInfo":
                return ITEM_TYPE.AUTHORPAGE;
            case "activityInfo":
                return ITEM_TYPE.PLANNING;
            case "giftLog":
                return ITEM_TYPE.GIFT_LOG;
            case "firstChapter":
                return ITEM_TYPE.CHAPTER_CONTENT;
            case "rankMerge":
                return ITEM_TYPE.FANS_RANK;
            case "recommendBook":
                return ITEM_TYPE.BOOKFRIEND_READER_OTHER;
            case "dreamInfo":
                return ITEM_TYPE.DREAM_INFO;
            case "bookInfoBottom":
                return ITEM_TYPE.MORE_INFO;
            case "oneBook":
                return ITEM_TYPE.ONE_BOOK;
            case "bookRoles":
                return ITEM_TYPE.BOOK_ROLE;
            default:
                return ITEM_TYPE.HEADER;
        }
    }

    /**
     * Declares one method that takes a list position; setCallBack stores the instance in
     * mCallBack.
     */
    public interface CallBack {
        void setScrollToTop(int position);
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Cancels every stored discount timer but leaves the entries in place. After
     * onDetachedFromRecyclerView the map is null and this returns at once, so timers are stopped
     * only if this is called before detaching.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer cd = countDownMap.get(countDownMap.keyAt(i));
            if (cd != null) {
                cd.cancel();
            }
        }
    }

    /**
     * Delegates to the static mapping for the row at that position.
     */
    @Override
    public int getViewType(int position) {
        return getViewTypeByBean(getItem(position));
    }

    /**
     * Clears and drops the timer map without cancelling the timers. Then unsets the nested comment
     * list's adapter and removes every pending callback on mHandler, including the full-screen
     * overlay reset.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (countDownMap != null) {
            countDownMap.clear();
            countDownMap = null;
        }

        if (comment_recyclerView != null) {
            comment_recyclerView.setAdapter(null);
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * A source-retention annotation used as a holder of int constants. The values are the view
     * types that getViewTypeByBean returns and OnCreateViewHolder switches on, so they must stay
     * distinct.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ITEM_TYPE {
        int HEADER = 0;
        int COMMENT = 1;
        int AUTHOR_WRITE_OTHER = 2;
        int BOOKFRIEND_READER_OTHER = 3;
        int MORE_INFO = 4;
        int AUTHOR_WRITE_OTHER_ONE = 5;
        int HEADER0 = 6;
        int COMMENT_NONE = 7;
        int PLANNING = 8;
        int AUTHORPAGE = 9;
        int GIFT_LOG = 10;
        int CHAPTER_CONTENT = 11;
        int FANS_RANK = 12;
        int DREAM_INFO = 13;
        int ONE_BOOK = 14;
        int BOOK_ROLE = 15;
    }
}

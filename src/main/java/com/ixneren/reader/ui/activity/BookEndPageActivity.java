/*
 * Shows the page reached after a book is finished: reading status, comments, ticket and reward
 * ranks, recommended and same-author books, an activity banner and a strip of dream gift tiles.
 * configViews either shows a teenager-mode placeholder or asks the injected BookEndPresenter for
 * data, and results come back through the BookEndContract.View methods implemented here.
 * showBookEndData fans the response out to per-section setters, each of which fills its own views
 * and wires taps that open other screens and write values into StatisticsTracker caches. The
 * comment list loops by repeating its rows and is scrolled by an animator until the list reports
 * its last row fully visible. initDatas must run before configViews, because it attaches the
 * presenter and reads bookId.
 */
package com.ixneren.reader.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import app.util.BookRewardRouter;
import app.util.DensityUtil;
import app.util.ImageLoader;
import app.util.StringUtils;
import app.util.ViewClickUtils;
import app.report.StatisticsTracker;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.BaseActivity;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.BaseBean;
import com.ixneren.reader.model.BookDetailResult;
import com.ixneren.reader.model.BookEndPageData;
import com.ixneren.reader.model.BookUpdateNoticeResult;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.statistics.ButtonClickEvent;
import com.ixneren.reader.support.ChangeTabEvent;
import com.ixneren.reader.support.RefreshBookshelfEvent;
import com.ixneren.reader.ui.adapter.BookShelfAttentionAdapter;
import com.ixneren.reader.ui.contract.BookEndContract;
import com.ixneren.reader.ui.dialog.DreamIntegrationDialog;
import com.ixneren.reader.ui.presenter.BookEndPresenter;
import com.ixneren.reader.view.MySwipeRefreshLayout;
import com.ixneren.reader.view.block.FourVerticalBooksWithChangeView;
import com.ixneren.reader.view.roundwidget.RoundTextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalScrollView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import test.greenDAO.bean.BookShelf;
import test.greenDAO.dao.BookShelfDao;

/**
 * 阅读完成页面
 */
public class BookEndPageActivity extends BaseActivity implements BookEndContract.View {

    /**
     * Wrapper of the loaded content. configViews hides it, and showBookEndData makes it visible
     * once a response arrives.
     */
    @Bind(R.id.view_data_ok)
    public View mViewDataOk;
    /**
     * Pull-to-refresh wrapper whose refresh asks for the end-page data again. showError and
     * complete both stop its spinner.
     */
    @Bind(R.id.swiperefreshlayout)
    public MySwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Banner row, shown only when fillActivityInfo receives an image.
     */
    @Bind(R.id.ll_activity)
    public LinearLayout ll_activity;

    @Bind(R.id.iv_planing)
    public ImageView iv_planing;

    //青少年
    @Bind(R.id.ll_teenager_mode)
    public LinearLayout mLlTeenagerMode;
    /**
     * Teenager-mode button. It posts a ChangeTabEvent on EventBus instead of starting an activity.
     */
    @Bind(R.id.goto_bookshop)
    public View mTvGotoBookshop;


    @Bind(R.id.comment_0_more)
    public TextView tv_comment_more;

    @Bind(R.id.tv_book_comment_title)
    public TextView mTvCommentCount;

    @Bind(R.id.tv_write_comment)
    public TextView tv_write_comment;

    @Bind(R.id.tv_chapter_content)
    public TextView tv_chapter_content;
    @Bind(R.id.tv_chapter_name)
    public TextView tv_chapter_name;

    /**
     * Four-book recommendation block, hidden when the response has no recommended books.
     */
    @Bind(R.id.recommend_books)
    public FourVerticalBooksWithChangeView mViewRecommendBooks;

    @Bind(R.id.ll_other_books)
    public ViewGroup mViewAuthorOtherBooks;

    @Bind(R.id.divider4)
    public View divider4;

    @Bind(R.id.comment_recyclerView)
    public RecyclerView comment_recyclerView;
    @Bind(R.id.dream_info)
    public View dream_info;
    @Bind(R.id.tv_title_more)
    public TextView mTvTitleMore;
    @Bind(R.id.iv_cover)
    public ImageView mIvCover;
    @Bind(R.id.subject_horizontal_scroll_contentview)
    public LinearLayout mSubjectHorizontalScrollContentview;
    /**
     * Strip of dream gift tiles. configViews limits its refresh gesture to pulling past the end.
     */
    @Bind(R.id.subject_horizontal_scroll_view)
    public PullToRefreshHorizontalScrollView mSubjectHorizontalScrollView;

    @Bind(R.id.tv_add_bookshelf)
    public RoundTextView tv_add_bookshelf;
    @Bind(R.id.tv_read_continue)
    public RoundTextView tv_read_continue;

    /**
     * Set by the comment list's scroll listener when the last adapter row is fully visible. The
     * auto-scroll animator ends itself as soon as it reads true.
     */
    public boolean isAlreadyScrolledToBottom = false;
    @Inject
    public BookEndPresenter mPresenter;
    /**
     * Read from the intent in initDatas. It is the key for every presenter request and is copied
     * into every tracking entry.
     */
    public String bookId;
    /**
     * Its id and bookName are read by addBookShelfSuccess on success, so it must be non-null by
     * then.
     */
    public BookEndPageData.Book mRecommendBook;
    /**
     * True between the request in loadChapterContent and the reply in showChapterContent.
     */
    public boolean mLoadingChapterContent;
    public BookShelfAttentionAdapter mCommentAdapter;
    /**
     * Auto-scroll animator for the comment list. Each startScrollComment run replaces it, and
     * stopAutoScroll cancels it.
     */
    public ValueAnimator mCommentAnimator;
    /**
     * Main-looper handler that posts the delayed scroll start. onDestroy removes its pending
     * callbacks.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Index of the gift tile tapped last, or 0 after a pull past the end. showDreamGifts opens the
     * dialog at this index.
     */
    public int mDreamClickPosition = 0;
    /**
     * Filled from the response, so tracking entries written before data arrives carry null here.
     */
    public String bookName;
    /**
     * Backing store for getView, keyed only by view id.
     */
    public SparseArray<View> mViews = new SparseArray<>();

    /**
     * Puts the id in the "bookId" extra, which initDatas reads back. With the id "1", configViews
     * skips the first automatic load.
     */
    public static void startActivity(Context context, String bookId) {
        Intent intent = new Intent(context, BookEndPageActivity.class);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }

    /**
     * Fills every section from one response, so book.data must be non-null. The title shows the
     * status name in brackets when bookInfo has a status. Sections with no data are hidden, except
     * the ticket and reward rows, whose setters are called unconditionally and read
     * recommendTicket and gift without a null check.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showBookEndData(BookEndPageData book) {
        mViewDataOk.setVisibility(View.VISIBLE);

        if (book.data.bookInfo != null) {
            setTips(book.data.bookInfo);
            bookName = book.data.bookInfo.bookName;
            if (book.data.bookInfo.bookStatus != null) {
                tv_title.setText("阅读完毕(" + book.data.bookInfo.bookStatus.getName() + ")");
            }
        }
        // Receives the whole data bean so noticeInfo can check the bookInfo status together with
        // the notice flag.
        noticeInfo(book.data, book.data.notice);
        // Only a non-null, non-empty comment list leads to the scrolling comment block; anything
        // else takes the else branch.
        if (book.data.comment != null && book.data.comment.data != null && book.data.comment.data.size() != 0) {
            findViewById(R.id.ic_comment).setVisibility(View.VISIBLE);
            findViewById(R.id.ic_comment_none).setVisibility(View.GONE);
            setComment(book.data.comment, findViewById(R.id.ic_comment));
        } else {
            setNoComment(findViewById(R.id.ic_comment_none));
            findViewById(R.id.ic_comment_none).setVisibility(View.VISIBLE);
            findViewById(R.id.ic_comment).setVisibility(View.GONE);
            findViewById(R.id.ic_comment_none).setVisibility(View.GONE);
        }
        setRecommendTicket(book.data.recommendTicket);
        setReward(book.data.gift);

        // 推荐的好书
        if (book.data.hasRecommendBook()) {
            mViewRecommendBooks.setVisibility(View.VISIBLE);
            mViewRecommendBooks.setData(book.data.recommendBook);
        } else {
            mViewRecommendBooks.setVisibility(View.GONE);
        }

        // 作者其他作品
        if (book.data.author != null && book.data.author.bookLists != null && book.data.author.bookLists.size() > 0) {
            // divider4 is shown and hidden together with the author section.
            mViewAuthorOtherBooks.setVisibility(View.VISIBLE);
            divider4.setVisibility(View.VISIBLE);
            setAuthor(book.data.author, mViewAuthorOtherBooks);
        } else {
            mViewAuthorOtherBooks.setVisibility(View.GONE);
            divider4.setVisibility(View.GONE);
        }


        // Called unconditionally because fillActivityInfo handles a null banner itself.
        fillActivityInfo(book.data.activityInfo);

        // Without dreamInfo, the dream section is left at its current visibility.
        if (book.data.dreamInfo != null) {
            showDreamInfo(book.data.dreamInfo);
        }
    }

    /**
     * Shows the dream cover and builds one tile per gift in the horizontal strip. Tapping a tile,
     * or pulling the strip past its end, records a position and asks the presenter for the gift
     * list, which comes back in showDreamGifts.
     */
    private void showDreamInfo(final BookDetailResult.DreamInfo dreamInfo) {
        dream_info.setVisibility(View.VISIBLE);
        ImageLoader.load(BookEndPageActivity.this, dreamInfo.cover, R.drawable.default_cover, mIvCover);
        ViewClickUtils.setOnClick(mIvCover, v -> {
            // In teenager mode, a tap on the cover does nothing.
            if (MainActivity.getTeenagerMode()) {
                return;
            }
            BookRewardRouter.open(mContext, bookId, 2, true);
            StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("书末页", "助力圆梦图片"));
        });
        // A null gift list hides the strip but leaves the cover visible and tappable.
        if (dreamInfo.giftLists == null) {
            mSubjectHorizontalScrollView.setVisibility(View.GONE);
            return;
        }
        mSubjectHorizontalScrollView.setPullLabel("滑动查看更多");
        mSubjectHorizontalScrollView.setReleaseLabel("释放查看更多");
        mSubjectHorizontalScrollView.setRefreshingLabel("正在刷新");
        if (TextUtils.isEmpty(dreamInfo.detailUrl)) {
            mTvTitleMore.setVisibility(View.GONE);
        } else {
            mTvTitleMore.setVisibility(View.VISIBLE);
            ViewClickUtils.setOnClick(mTvTitleMore, v -> TypeParse.parseTarget(mContext, dreamInfo.detailUrl));
        }
        // Removes tiles left by an earlier call, so a refresh replaces the tiles instead of
        // appending duplicates.
        if (mSubjectHorizontalScrollContentview.getChildCount() > 0) {
            mSubjectHorizontalScrollContentview.removeAllViews();
        }
        int itemCount = dreamInfo.giftLists.size();
        ViewGroup.LayoutParams params = mSubjectHorizontalScrollContentview.getLayoutParams();
        // Sets the strip height to 115dp, which exactly fits an 85dp tile plus its 15dp top and
        // bottom margins: 15 + 85 + 15 = 115.
        params.height = DensityUtil.dp2px(mContext, 115.0F);
        mSubjectHorizontalScrollContentview.setLayoutParams(params);
        int itemViewWidth = DensityUtil.dp2px(mContext, 85.0F);
        int leftViewMargin = DensityUtil.dp2px(mContext, 15.0F);
        int firstLeftViewMargin = DensityUtil.dp2px(mContext, 18.0F);
        for (int i = 0; i < itemCount; i++) {
            final BookDetailResult.GiftListsBean giftInfo = dreamInfo.giftLists.get(i);
            LinearLayout itemView = (LinearLayout) View.inflate(this, R.layout.item_dream_info, null);
            LinearLayout.LayoutParams lpLf = new LinearLayout.LayoutParams(itemViewWidth, itemViewWidth);
            // Only the first tile gets an 18dp left margin; the others sit after the previous
            // tile's 15dp right margin. Tile i therefore starts at 18 + i × (85 + 15) dp, so tile
            // 1 starts at 118dp.
            if (i == 0) {
                lpLf.setMargins(firstLeftViewMargin, leftViewMargin, leftViewMargin, leftViewMargin);
            } else {
                lpLf.setMargins(0, leftViewMargin, leftViewMargin, leftViewMargin);
            }
            lpLf.gravity = Gravity.TOP;
            itemView.setLayoutParams(lpLf);
            ImageView pic = (ImageView) itemView.findViewById(R.id.iv_dream_fragment);
            TextView dreamName = (TextView) itemView.findViewById(R.id.tv_dream_name);
            ImageView mIvStatus = (ImageView) itemView.findViewById(R.id.iv_status);
            // The status badge is shown only when exchangeStatus is 1.
            if (giftInfo.exchangeStatus == 1) {
                mIvStatus.setVisibility(View.VISIBLE);
            } else {
                mIvStatus.setVisibility(View.GONE);
            }
            // Placeholder drawables cycle through four names by tile index. i = 0 to 3 give
            // dream_fragment1 to dream_fragment4, and i = 5 gives 5 % 4 + 1 = 2, that is
            // dream_fragment2.
            String drawableId = "dream_fragment" + (i % 4 + 1);
            // getIdentifier returns 0 when no drawable has that name.
            int resId = mContext.getResources().getIdentifier(drawableId, "drawable", getPackageName());
            // Copied into an effectively final local so the click lambda can capture this tile's
            // index.
            final int position = i;
            ImageLoader.load(BookEndPageActivity.this, giftInfo.redeemUrl, resId, pic);
            dreamName.setText(giftInfo.redeemName);
            mSubjectHorizontalScrollContentview.addView(itemView);
            // Stores the tapped index before the request, so the dialog opened later in
            // showDreamGifts can move to that tile.
            ViewClickUtils.setOnClick(itemView, v -> {
                mDreamClickPosition = position;
                showDialog();
                mPresenter.getDreamGifts(bookId);
                StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("书末页", "梦想积分碎片"));
            });
        }
        // configViews enables only pull-from-end, which this library reports through
        // onPullUpToRefresh. That path opens the dialog at index 0, so the empty pull-down handler
        // is never reached.
        mSubjectHorizontalScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HorizontalScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<HorizontalScrollView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<HorizontalScrollView> refreshView) {
                mDreamClickPosition = 0;
                showDialog();
                mPresenter.getDreamGifts(bookId);
                mSubjectHorizontalScrollView.e();
            }
        });
    }

    /**
     * Asks for the preview chapter: bookmarkChapterId when isShelf is 1, otherwise firstChapterId.
     * Long.parseLong throws NumberFormatException when book.id is not numeric.
     */
    private void loadChapterContent(BookEndPageData.Book book) {
        mLoadingChapterContent = true;
        mPresenter.getChapterContent(Long.parseLong(book.id),
                book.isShelf == 1 ? book.bookmarkChapterId : book.firstChapterId);
    }

    /**
     * Clears the loading flag, then shows the title and the trimmed text. A null content shows a
     * fixed fallback line instead.
     */
    @Override
    public void showChapterContent(String title, String content) {
        mLoadingChapterContent = false;
        tv_chapter_name.setText(title);
        tv_chapter_content.setText(content == null ? "章节内容飞走了" : content.trim());
    }

    /**
     * Fills the comment block with at most the first three comments and adds that slice to the
     * adapter 1000 times, so auto-scroll seems endless. Five comments give 3 × 1000 = 3000 rows,
     * and two give 2000. The comment count text opens the forum for this book.
     */
    private void setComment(BookEndPageData.DataBean.CommentBean comment, View view) {
        List<Comment> commentList = new ArrayList<>(3000);
        if (comment.data != null && comment.data.size() > 0) {
            if (comment.data.size() > 3) {
                commentList.addAll(comment.data.subList(0, 3));
            } else {
                commentList.addAll(comment.data);
            }
        }
        //循环刷新
        mCommentAdapter.clear();
        // The adapter was cleared just before this loop, so a refresh replaces the repeated rows
        // rather than extending them.
        for (int i = 0; i < 1000; i++) {
            mCommentAdapter.addAll(commentList);
        }
        // Scrolling starts only when the slice holds at least one comment.
        startScrollComment(commentList);
        // getView caches by id, so later calls get back the button found on the first call.
        View write = getView(view, R.id.tv_write_comment);//点击写评论
        write.setVisibility(View.GONE);
        ViewClickUtils.setOnClick(getView(view, R.id.tv_write_comment), v -> {
            StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("书末页", "xiepinglun"));
            CreatePostActivity.start(mContext, 0, 1, 1, bookId);
        });
        mTvCommentCount.setText(String.format(" 全部评论%s条>", comment.totalNum));
        mTvCommentCount.setTextColor(getResources().getColor(R.color.text_color_33));
        tv_comment_more.setVisibility(View.GONE);
        //点击全部评论查看更多
        ViewClickUtils.setOnClick(mTvCommentCount, v -> {
            // Long.parseLong throws when bookId is not numeric, at the moment the count is tapped.
            ForumActivity.start(mContext, 0, 1, Long.parseLong(bookId));
            StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("书末页", "全部评论"));
        });
    }

    //滚动
    private void startScrollComment(final List<Comment> commentList) {
        // After one second, replaces any running animator with one that scrolls the list by 2px on
        // each animation frame, about 120px a second at 60 frames a second. The 100000000 ms
        // duration keeps it running until the scroll listener sets isAlreadyScrolledToBottom, and
        // the next frame then ends it.
        if (commentList.size() > 0) {
            mHandler.postDelayed(() -> {
                stopAutoScroll();
                mCommentAnimator = ObjectAnimator.ofInt(50000);
                mCommentAnimator.setDuration(100000000);
                mCommentAnimator.addUpdateListener(animation -> {
                    if (!isAlreadyScrolledToBottom) {
                        comment_recyclerView.scrollBy(0, 2);
                    } else {
                        mCommentAnimator.end();
                    }
                });
                mCommentAnimator.start();
            }, 1000);
        }
    }

    /**
     * Acts only on a running animator. Removing the update listeners after cancel means a later
     * start of the same animator would not scroll.
     */
    private void stopAutoScroll() {
        if (mCommentAnimator != null && mCommentAnimator.isRunning()) {
            mCommentAnimator.cancel();
            mCommentAnimator.removeAllUpdateListeners();
        }
    }

    /**
     * Hides the write-comment button of the empty-comment block and gives it a tap that opens the
     * post editor for this book.
     */
    private void setNoComment(View view) {
        View writeComment = view.findViewById(R.id.tv_write_comment);
        writeComment.setVisibility(View.GONE);
        ViewClickUtils.setOnClick(writeComment, v -> {
            StatisticsTracker.getInstance().trackEventWithData("ButtonClick", new ButtonClickEvent("书末页", "写评论"));
            CreatePostActivity.start(mContext, 0, 1, 1, bookId);
        });
    }

    //设置作者其他作品
    private void setAuthor(final BookEndPageData.DataBean.AuthorBean authorInfo, View view) {
        // Fills up to four fixed book slots from bookLists. A null or empty list hides the whole
        // view.
        if (authorInfo.bookLists == null || authorInfo.bookLists.size() == 0) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        final ViewGroup ll_book1 = (ViewGroup) view.findViewById(R.id.ll_book1);
        final ViewGroup ll_book2 = (ViewGroup) view.findViewById(R.id.ll_book2);
        final ViewGroup ll_book3 = (ViewGroup) view.findViewById(R.id.ll_book3);
        final ViewGroup ll_book4 = (ViewGroup) view.findViewById(R.id.ll_book4);
        TextView tv_change = (TextView) view.findViewById(R.id.tv_change);
        //更多
        tv_change.setText(" > ");
        // The arrow opens the author's user page by authorId.
        ViewClickUtils.setOnClick(tv_change, v -> UserPageActivity.startActivity(mContext, authorInfo.authorId));

        ImageView iv_first = (ImageView) view.findViewById(R.id.iv_first);
        ImageView iv_second = (ImageView) view.findViewById(R.id.iv_second);
        ImageView iv_third = (ImageView) view.findViewById(R.id.iv_third);
        ImageView iv_forth = (ImageView) view.findViewById(R.id.iv_forth);
        TextView tv_bookname1 = (TextView) view.findViewById(R.id.tv_bookname1);
        TextView tv_bookname2 = (TextView) view.findViewById(R.id.tv_bookname2);
        TextView tv_bookname3 = (TextView) view.findViewById(R.id.tv_bookname3);
        TextView tv_bookname4 = (TextView) view.findViewById(R.id.tv_bookname4);

        TextView tv_author1 = (TextView) view.findViewById(R.id.tv_author1);
        TextView tv_author2 = (TextView) view.findViewById(R.id.tv_author2);
        TextView tv_author3 = (TextView) view.findViewById(R.id.tv_author3);
        TextView tv_author4 = (TextView) view.findViewById(R.id.tv_author4);

        tv_title.setText(String.format("%s其他作品", authorInfo.authorPenName));
        // Slots beyond the list size become INVISIBLE rather than GONE, so the slots that remain
        // keep their positions. With two books, slots 1 and 2 show and slots 3 and 4 are blank.
        if (authorInfo.bookLists.size() > 0) {
            ll_book1.setVisibility(View.VISIBLE);
            ImageLoader.loadRounded(mContext, authorInfo.bookLists.get(0).coverImg, R.drawable.default_cover,
                    iv_first, 16);
            tv_bookname1.setText(authorInfo.bookLists.get(0).bookName);
            tv_author1.setText(String.format("%s字", StringUtils.formatWordCount(authorInfo.bookLists.get(0).wordCount)));
        } else {
            ll_book1.setVisibility(View.GONE);
        }

        if (authorInfo.bookLists.size() > 1) {
            ll_book2.setVisibility(View.VISIBLE);

            ImageLoader.loadRounded(mContext, authorInfo.bookLists.get(1).coverImg, R.drawable.default_cover,
                    iv_second, 16);
            tv_bookname2.setText(authorInfo.bookLists.get(1).bookName);
            tv_author2.setText(String.format("%s字", StringUtils.formatWordCount(authorInfo.bookLists.get(1).wordCount)));
        } else {
            ll_book2.setVisibility(View.INVISIBLE);
        }

        if (authorInfo.bookLists.size() > 2) {
            ll_book3.setVisibility(View.VISIBLE);

            ImageLoader.loadRounded(mContext, authorInfo.bookLists.get(2).coverImg, R.drawable.default_cover,
                    iv_third, 16);
            tv_bookname3.setText(authorInfo.bookLists.get(2).bookName);
            tv_author3.setText(String.format("%s字", StringUtils.formatWordCount(authorInfo.bookLists.get(2).wordCount)));
        } else {
            ll_book3.setVisibility(View.INVISIBLE);
        }

        if (authorInfo.bookLists.size() > 3) {
            ll_book4.setVisibility(View.VISIBLE);

            ImageLoader.loadRounded(mContext, authorInfo.bookLists.get(3).coverImg, R.drawable.default_cover,
                    iv_forth, 16);
            tv_bookname4.setText(authorInfo.bookLists.get(3).bookName);
            tv_author4.setText(String.format("%s字", StringUtils.formatWordCount(authorInfo.bookLists.get(3).wordCount)));
        } else {
            ll_book4.setVisibility(View.INVISIBLE);
        }
        //点击
        ViewClickUtils.setOnClick(ll_book1, v -> openBookDetail(authorInfo.bookLists.get(0)));
        // Each slot and its cover open the matching book. A slot without a book is INVISIBLE and
        // so receives no taps.
        ViewClickUtils.setOnClick(ll_book2, v -> openBookDetail(authorInfo.bookLists.get(1)));
        ViewClickUtils.setOnClick(ll_book3, v -> openBookDetail(authorInfo.bookLists.get(2)));
        ViewClickUtils.setOnClick(ll_book4, v -> openBookDetail(authorInfo.bookLists.get(3)));
        ViewClickUtils.setOnClick(iv_first, v -> openBookDetail(authorInfo.bookLists.get(0)));
        ViewClickUtils.setOnClick(iv_second, v -> openBookDetail(authorInfo.bookLists.get(1)));
        ViewClickUtils.setOnClick(iv_third, v -> openBookDetail(authorInfo.bookLists.get(2)));
        ViewClickUtils.setOnClick(iv_forth, v -> openBookDetail(authorInfo.bookLists.get(3)));
    }

    /**
     * Writes the source book and the tapped book into the user tracking cache, then opens the
     * tapped book's detail page.
     */
    private void openBookDetail(BookEndPageData.BookInfo bookInfo) {
        setTraceParams(bookInfo.id, bookInfo.bookName, "ReaderEnd_Author_Other");
        BookDetailActivity.startActivity(mContext, bookInfo.id, bookInfo.bookName, 1);

    }

    /**
     * Switches the two shelf buttons as a pair. In shelf: the add button is grey and disabled, and
     * the other reads continue reading. Not in shelf: the add button is red and enabled, and the
     * other offers to add the book and continue.
     */
    private void resetButtonStatus(boolean inShelf) {
        if (inShelf) {
            tv_add_bookshelf.setText("已在书架");
            tv_add_bookshelf.getDelegate().setBackgroundColor(getResources().getColor(R.color.gray));
            tv_add_bookshelf.setEnabled(false);
            tv_read_continue.setText("继续阅读");
        } else {
            tv_add_bookshelf.setText("加入书架");
            tv_add_bookshelf.getDelegate().setBackgroundColor(Color.parseColor("#DE4E4E"));
            tv_add_bookshelf.setEnabled(true);
            tv_read_continue.setText("加入书架并继续阅读");
        }
    }

    /**
     * Detaches the presenter, removes the pending delayed scroll start and cancels the animator,
     * so no callback touches views after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        mHandler.removeCallbacksAndMessages(null);
        stopAutoScroll();
    }

    /**
     * Errors and normal completion both hide the progress dialog and the refresh spinner; an error
     * shows nothing else.
     */
    @Override
    public void showError(Exception e) {
        dismissDialog();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void complete() {
        mSwipeRefreshLayout.setRefreshing(false);
        dismissDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_end;
    }

    /**
     * Sets the base title, which showBookEndData later extends with the book status.
     */
    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("阅读完毕");

    }

    /**
     * Attaches the view before any request, so presenter callbacks have a target. bookId is null
     * when the starting intent carries no "bookId" extra.
     */
    @Override
    public void initDatas() {
        mPresenter.attachView(this);
        bookId = getIntent().getStringExtra("bookId");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * In teenager mode, shows only the placeholder and sends no request. Otherwise it hides the
     * content until data arrives, loads unless bookId is "1", and sets up the comment list and the
     * gift strip.
     */
    @Override
    public void configViews() {
        if (MainActivity.sIsTeenagerMode) {
            mLlTeenagerMode.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            //去逛书城
            ViewClickUtils.setOnClick(mTvGotoBookshop, v -> EventBus.getDefault().post(new ChangeTabEvent(2)));
        } else {
            mViewDataOk.setVisibility(View.GONE);
            if (!bookId.equals("1")) {
                showDialog();
                mPresenter.getBookEndData(bookId);
            }
            // Set unconditionally, so a swipe still loads data for the id "1", which skipped the
            // first load.
            mSwipeRefreshLayout.setOnRefreshListener(() -> mPresenter.getBookEndData(bookId));

            // Holds the comment list at 90dp, a fixed window onto the repeated rows.
            ViewGroup.LayoutParams params = comment_recyclerView.getLayoutParams();
            params.height = DensityUtil.dp2px(getApplicationContext(), 90.0F);
            comment_recyclerView.setLayoutParams(params);
            comment_recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
            mCommentAdapter = new BookShelfAttentionAdapter(BookEndPageActivity.this);
            comment_recyclerView.setAdapter(mCommentAdapter);
            comment_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    LinearLayoutManager layoutManager = (LinearLayoutManager) comment_recyclerView.getLayoutManager();
                    // Compares against the adapter's last index. With 3000 rows, the flag becomes
                    // true only when row 2999 is fully visible, and it turns false again on any
                    // later scroll that hides that row.
                    isAlreadyScrolledToBottom = layoutManager.findLastCompletelyVisibleItemPosition() == mCommentAdapter.getCount() - 1;
                }
            });

            // Only pulling past the end starts a refresh, which reaches onPullUpToRefresh in
            // showDreamInfo.
            mSubjectHorizontalScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            mSubjectHorizontalScrollView.setInterceptMode(true);
        }
    }


    /**
     * Clears the screen tracking cache and fills it with this book, then opens BookRewardRouter
     * with mode 1. reward passes 0, and the dream cover and gift dialog pass 2.
     */
    @OnClick(R.id.ll_ticket)
    public void recommendTicket() {
        StatisticsTracker.SCREEN_CACHE.clear();
        StatisticsTracker.SCREEN_CACHE.put("BookID", bookId);
        StatisticsTracker.SCREEN_CACHE.put("BookName", bookName);
        StatisticsTracker.SCREEN_CACHE.put("Source", "ReaderEndpage");
        BookRewardRouter.open(mContext, bookId, 1, true);
    }

    /**
     * Writes the same tracking values as recommendTicket; only the mode passed to BookRewardRouter
     * differs.
     */
    @OnClick(R.id.ll_reward)
    public void reward() {
        StatisticsTracker.SCREEN_CACHE.clear();
        StatisticsTracker.SCREEN_CACHE.put("BookID", bookId);
        StatisticsTracker.SCREEN_CACHE.put("BookName", bookName);
        StatisticsTracker.SCREEN_CACHE.put("Source", "ReaderEndpage");
        BookRewardRouter.open(mContext, bookId, 0, true);

    }


    /**
     * Shows the ticket rank, then either the first-place string when rank equals "1" or the
     * compare string filled with upCount. rank is compared as text, so "01" does not match.
     */
    private void setRecommendTicket(BookEndPageData.DataBean.Reward recommendTicket) {
        TextView tv_recommend_rank = (TextView) findViewById(R.id.tv_recommend_rank);
        TextView tv_recommend_compare = (TextView) findViewById(R.id.tv_recommend_compare);
        tv_recommend_rank.setText(String.format(getResources().getString(R.string.book_end_recommend_ticket), recommendTicket.rank));
        if (recommendTicket.rank.equals("1")) {
            tv_recommend_compare.setText(getResources().getString(R.string.book_end_rank_number_1));
        } else {
            tv_recommend_compare.setText(String.format(getResources().getString(R.string.book_end_compare_with_last), recommendTicket.upCount + ""));
        }
        // Replaces the debounced listener attached at bind time, since a view keeps one click
        // listener. This one also reports the click to the Sensors SDK.
        findViewById(R.id.ll_ticket).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommendTicket();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Works like setRecommendTicket, except upCount is shown after integer division by 100 and
     * never below 1: 250 shows 2, and 99 shows 1.
     */
    private void setReward(BookEndPageData.DataBean.Reward reward) {
        TextView tv_recommend_rank = (TextView) findViewById(R.id.tv_red_packet_rank);
        TextView tv_recommend_compare = (TextView) findViewById(R.id.tv_red_packet_compare);
        tv_recommend_rank.setText(String.format(getResources().getString(R.string.book_end_red_packet_rank), reward.rank));
        if (reward.rank.equals("1")) {
            tv_recommend_compare.setText(getResources().getString(R.string.book_end_rank_number_1));
        } else {
            tv_recommend_compare.setText(String.format(getResources().getString(R.string.book_end_compare_reward), reward.upCount >= 100 ? reward.upCount / 100 + "" : "1"));
        }
        findViewById(R.id.ll_reward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reward();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Asks for the update subscription status unless the status id is 3. The result arrives in
     * onGetSubscribeUpdateStatus.
     */
    private void setTips(BookEndPageData.BookInfo bookInfo) {
        if (bookInfo.bookStatus != null && bookInfo.bookStatus.id != 3) {
            mPresenter.getSubscribeUpdateStatus(bookId);
        }
    }

    /**
     * Sets the update subscription to 1 when notice is -1 and the status id is present and not 3.
     */
    private void noticeInfo(final BookEndPageData.DataBean data, int notice) {
        // 书籍不支持订阅时自动设置订阅更新
        if (data.bookInfo != null && data.bookInfo.bookStatus != null
                && data.bookInfo.bookStatus.id != 3 && notice == -1) {
            mPresenter.setSubscribeUpdate(bookId, 1);
        }
    }


    /**
     * Builds a "pen name · category" line, with the pen name shortened by StringUtils.ellipsize to
     * 4. The word count is appended only when it is non-zero, and a null category leaves the
     * middle part empty.
     */
    private String getSampleUserNameLine(BookEndPageData.Book data) {
        if (data.wordCount == 0) {
            return String.format("%1$s · %2$s", StringUtils.ellipsize(data.authorPenName, 4),
                    data.bookCategory == null ? "" : data.bookCategory.getName());
        } else {
            return String.format("%1$s · %2$s · %3$s字",
                    StringUtils.ellipsize(data.authorPenName, 4), data.bookCategory == null ? "" : data.bookCategory.getName(),
                    StringUtils.formatWordCount(data.wordCount));
        }
    }

    /**
     * Pairs the current book with another book for tracking, with Source fixed to
     * ReaderEnd_EndRecommend. Returns a new map on each call.
     */
    private Map<String, String> getTraceParamsMap(String credibilityId, String name) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("SourceBookID", bookId);
        params.put("SourceBookName", bookName);
        params.put("BookID", credibilityId);
        params.put("BookName", name);
        params.put("Source", "ReaderEnd_EndRecommend");
        return params;
    }

    /**
     * Clears the user tracking cache first, so keys from an earlier tap do not remain beside the
     * new ones.
     */
    private void setTraceParams(String id, String name, String source) {
        StatisticsTracker.USER_CACHE.clear();
        StatisticsTracker.USER_CACHE.put("BookID", id);
        StatisticsTracker.USER_CACHE.put("BookName", name);
        StatisticsTracker.USER_CACHE.put("Source", source);
        StatisticsTracker.USER_CACHE.put("SourceBookID", bookId);
        StatisticsTracker.USER_CACHE.put("SourceBookName", bookName);
    }

    /**
     * Always asks the bookshelf to refresh and switches the buttons to the in-shelf state, even
     * when success is false. Only on success does it copy tracking values and open the reader at
     * rawId and chapterId.
     */
    @Override
    public void addBookShelfSuccess(boolean success, long rawId, long chapterId) {
        EventBus.getDefault().post(new RefreshBookshelfEvent("fresh"));
        if (success) {
            StatisticsTracker.PROPERTY_CACHE.clear();
            StatisticsTracker.PROPERTY_CACHE.putAll(getTraceParamsMap(mRecommendBook.id, mRecommendBook.bookName));
            ReaderMainActivity.startActivity(this, rawId, chapterId, 0);
        }
        resetButtonStatus(true);
    }

    @Override
    public void onSetSubscribeUpdate(BaseBean baseBean) {

    }

    @Override
    public void onGetSubscribeUpdateStatus(BookUpdateNoticeResult updateStatusResult) {

    }

    /**
     * Opens the gift dialog and, after show(), moves it to the remembered index. Its callback
     * opens BookRewardRouter with mode 2.
     */
    @Override
    public void showDreamGifts(List<BookDetailResult.GiftListsBean> giftListsBeans) {
        DreamIntegrationDialog dialog = new DreamIntegrationDialog(mContext, giftListsBeans);
        dialog.show();
        dialog.setPosition(mDreamClickPosition);
        dialog.setCallBack(() -> {
            BookRewardRouter.open(mContext, bookId, 2, true);

        });

    }

    /**
     * Hides the banner when there is no data or no image. Otherwise it loads the image, and a tap
     * routes dataBean.target through TypeParse.
     */
    private void fillActivityInfo(BookEndPageData.DataBean.ActivityInfo dataBean) {
        if (dataBean == null || TextUtils.isEmpty(dataBean.img)) {
            ll_activity.setVisibility(View.GONE);
        } else {
            ll_activity.setVisibility(View.VISIBLE);
            ImageLoader.load(getApplication(), dataBean.img, iv_planing);
            ViewClickUtils.setOnClick(iv_planing, v -> {
                TypeParse.parseTarget(this, dataBean.target);
            });
        }
    }

    /**
     * Returns 1 when bookId is "1" or the local shelf row for this id has data_type 2 or 5.
     * Returns 0 otherwise, including when no row exists. greenDAO's unique() throws when more than
     * one row matches.
     */
    public int theBookIsShelf() {
        int type = 0;
        if (bookId != null && bookId.equals("1")) {
            type = 1;
        } else {
            BookShelf shelf = ReaderApplication.getInstance().getDaoSession().getBookShelfDao().queryBuilder().where(BookShelfDao.Properties.Bookid.eq(bookId)).unique();
            if (shelf != null) {
                int bookType = shelf.getData_type();
                if (bookType == 2 || bookType == 5)
                    type = 1;
            }
        }
        return type;
    }

    // 按 id 缓存查找到的子 View
    public <V extends View> V getView(View view, int id) {
        // The cache ignores the parent: after the first lookup of an id, each call returns that
        // view whatever parent is passed. A cached null counts as a miss and is searched again.
        View v = mViews.get(id);
        if (v == null) {
            v = view.findViewById(id);
            mViews.put(id, v);
        }
        return (V) v;
    }
}

/*
 * Binds the views and click handlers of BookEndPageActivity from its inflated layout, then clears
 * them again. bind looks up each required view by resource id through the ButterKnife Finder,
 * casts it to the field's declared type and stores it on the target. It then attaches debounced
 * click listeners to the ticket and reward containers, which call the target's recommendTicket and
 * reward methods. unbind sets every field that bind filled back to null and leaves the two click
 * listeners attached. So bind must run before any of these fields is read, and unbind after the
 * layout is no longer in use.
 */
package com.ixneren.reader.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixneren.reader.R;
import com.ixneren.reader.view.MySwipeRefreshLayout;
import com.ixneren.reader.view.block.FourVerticalBooksWithChangeView;
import com.ixneren.reader.view.roundwidget.RoundTextView;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalScrollView;

/**
 * Typed on T extends BookEndPageActivity so the binder can write the activity's public view fields
 * directly. ButterKnife finds this class from the activity's class name plus the $$ViewBinder
 * suffix.
 */
public class BookEndPageActivity$$ViewBinder<T extends BookEndPageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails with the quoted description when the id is missing from the
        // source. No castView is needed here because the field is declared as a plain View.
        target.mViewDataOk = (View) finder.findRequiredView(source, R.id.view_data_ok, "field 'mViewDataOk'");
        // castView checks the found view against the field's type and reports the same description
        // on a mismatch. If the layout switches to a different widget class, binding therefore
        // fails at once rather than at first use.
        target.mSwipeRefreshLayout = (MySwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'"), R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
        target.ll_activity = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_activity, "field 'll_activity'"), R.id.ll_activity, "field 'll_activity'");
        target.iv_planing = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_planing, "field 'iv_planing'"), R.id.iv_planing, "field 'iv_planing'");
        target.mLlTeenagerMode = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_teenager_mode, "field 'mLlTeenagerMode'"), R.id.ll_teenager_mode, "field 'mLlTeenagerMode'");
        target.mTvGotoBookshop = (View) finder.findRequiredView(source, R.id.goto_bookshop, "field 'mTvGotoBookshop'");
        target.tv_comment_more = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_0_more, "field 'tv_comment_more'"), R.id.comment_0_more, "field 'tv_comment_more'");
        target.mTvCommentCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_book_comment_title, "field 'mTvCommentCount'"), R.id.tv_book_comment_title, "field 'mTvCommentCount'");
        target.tv_write_comment = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_write_comment, "field 'tv_write_comment'"), R.id.tv_write_comment, "field 'tv_write_comment'");
        target.tv_chapter_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chapter_content, "field 'tv_chapter_content'"), R.id.tv_chapter_content, "field 'tv_chapter_content'");
        target.tv_chapter_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_chapter_name, "field 'tv_chapter_name'"), R.id.tv_chapter_name, "field 'tv_chapter_name'");
        target.mViewRecommendBooks = (FourVerticalBooksWithChangeView) finder.castView((View) finder.findRequiredView(source, R.id.recommend_books, "field 'mViewRecommendBooks'"), R.id.recommend_books, "field 'mViewRecommendBooks'");
        target.mViewAuthorOtherBooks = (ViewGroup) finder.castView((View) finder.findRequiredView(source, R.id.ll_other_books, "field 'mViewAuthorOtherBooks'"), R.id.ll_other_books, "field 'mViewAuthorOtherBooks'");
        target.divider4 = (View) finder.findRequiredView(source, R.id.divider4, "field 'divider4'");
        target.comment_recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.comment_recyclerView, "field 'comment_recyclerView'"), R.id.comment_recyclerView, "field 'comment_recyclerView'");
        target.dream_info = (View) finder.findRequiredView(source, R.id.dream_info, "field 'dream_info'");
        target.mTvTitleMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_more, "field 'mTvTitleMore'"), R.id.tv_title_more, "field 'mTvTitleMore'");
        target.mIvCover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover'"), R.id.iv_cover, "field 'mIvCover'");
        target.mSubjectHorizontalScrollContentview = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.subject_horizontal_scroll_contentview, "field 'mSubjectHorizontalScrollContentview'"), R.id.subject_horizontal_scroll_contentview, "field 'mSubjectHorizontalScrollContentview'");
        target.mSubjectHorizontalScrollView = (PullToRefreshHorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.subject_horizontal_scroll_view, "field 'mSubjectHorizontalScrollView'"), R.id.subject_horizontal_scroll_view, "field 'mSubjectHorizontalScrollView'");
        target.tv_add_bookshelf = (RoundTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_add_bookshelf, "field 'tv_add_bookshelf'"), R.id.tv_add_bookshelf, "field 'tv_add_bookshelf'");
        target.tv_read_continue = (RoundTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_read_continue, "field 'tv_read_continue'"), R.id.tv_read_continue, "field 'tv_read_continue'");
        View view;
        // The description names a method rather than a field, so a missing ll_ticket reports which
        // handler could not be wired. The local view is reused for the second container below.
        view = (View) finder.findRequiredView(source, R.id.ll_ticket, "method 'recommendTicket'");
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been processed, and only then forwards to doClick. The listener captures target, not the
        // local view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.recommendTicket();
            }
        });
        // Same wiring for the reward container. Reassigning view does not affect the ticket
        // listener, because that listener holds target, not view.
        view = (View) finder.findRequiredView(source, R.id.ll_reward, "method 'reward'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.reward();
            }
        });
    }

    /**
     * Releases the references stored by bind so the views can be freed with the layout. It nulls
     * the same 22 fields in the same order as bind. The click listeners set on ll_ticket and
     * ll_reward stay in place.
     */
    @Override
    public void unbind(T target) {
        target.mViewDataOk = null;
        target.mSwipeRefreshLayout = null;
        target.ll_activity = null;
        target.iv_planing = null;
        target.mLlTeenagerMode = null;
        target.mTvGotoBookshop = null;
        target.tv_comment_more = null;
        target.mTvCommentCount = null;
        target.tv_write_comment = null;
        target.tv_chapter_content = null;
        target.tv_chapter_name = null;
        target.mViewRecommendBooks = null;
        target.mViewAuthorOtherBooks = null;
        target.divider4 = null;
        target.comment_recyclerView = null;
        target.dream_info = null;
        target.mTvTitleMore = null;
        target.mIvCover = null;
        target.mSubjectHorizontalScrollContentview = null;
        target.mSubjectHorizontalScrollView = null;
        target.tv_add_bookshelf = null;
        target.tv_read_continue = null;
    }
}

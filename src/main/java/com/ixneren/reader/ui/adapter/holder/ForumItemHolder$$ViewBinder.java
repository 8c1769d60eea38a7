/*
 * Copies each view that a ForumItemHolder needs out of a row layout into the holder's public
 * fields, and clears those fields again afterwards. bind and unbind cover the same 32 fields in
 * the same order, so a field added to one must be added to the other. bind is expected to run
 * once, from ForumItemHolder's constructor, before setData reads any of the fields. unbind nulls
 * the references so the holder no longer points at its views.
 */
package com.ixneren.reader.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.ixneren.reader.R;

/**
 * The type parameter lets the same binder fill any subclass of ForumItemHolder, because it writes
 * only to fields declared on ForumItemHolder itself.
 */
public class ForumItemHolder$$ViewBinder<T extends ForumItemHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through finder.findRequiredView, which fails with the quoted field name
     * when the id is absent from the layout. Every layout given to ForumItemHolder must therefore
     * contain all 32 ids, including both ViewStub ids and the two corner views.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // castView converts the found View to the declared type of the target field, such as
        // ImageView or UserHonorView. The id and field name are passed again so that a type
        // mismatch can report which field failed.
        target.mIvAvatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_user_icon, "field 'mIvAvatar'"), R.id.iv_user_icon, "field 'mIvAvatar'");
        target.mTvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'"), R.id.tv_user_name, "field 'mTvUserName'");
        target.mTvPostContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_content, "field 'mTvPostContent'"), R.id.tv_topic_content, "field 'mTvPostContent'");
        target.mTvSendTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_send_time, "field 'mTvSendTime'"), R.id.tv_send_time, "field 'mTvSendTime'");
        target.mImage1 = finder.castView((View) finder.findRequiredView(source, R.id.iv_image_1, "field 'mImage1'"), R.id.iv_image_1, "field 'mImage1'");
        target.mImage2 = finder.castView((View) finder.findRequiredView(source, R.id.iv_image_2, "field 'mImage2'"), R.id.iv_image_2, "field 'mImage2'");
        target.mImage3 = finder.castView((View) finder.findRequiredView(source, R.id.iv_image_3, "field 'mImage3'"), R.id.iv_image_3, "field 'mImage3'");
        target.mLlImgContainer = finder.castView((View) finder.findRequiredView(source, R.id.ll_img_container, "field 'mLlImgContainer'"), R.id.ll_img_container, "field 'mLlImgContainer'");
        target.mTvPraiseCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_praise_count, "field 'mTvPraiseCount'"), R.id.tv_praise_count, "field 'mTvPraiseCount'");
        target.mTvCommentCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount'"), R.id.tv_comment_count, "field 'mTvCommentCount'");
        target.mIvPraise = finder.castView((View) finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise'"), R.id.iv_praise, "field 'mIvPraise'");
        target.mTvComeFrom = finder.castView((View) finder.findRequiredView(source, R.id.tv_come_from, "field 'mTvComeFrom'"), R.id.tv_come_from, "field 'mTvComeFrom'");
        target.mTvTopicName = finder.castView((View) finder.findRequiredView(source, R.id.tv_topic_name, "field 'mTvTopicName'"), R.id.tv_topic_name, "field 'mTvTopicName'");
        target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mRlRecommendBook = finder.castView((View) finder.findRequiredView(source, R.id.rl_recomend_book, "field 'mRlRecommendBook'"), R.id.rl_recomend_book, "field 'mRlRecommendBook'");
        target.mTvRecomendBookInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_recommend_book_info, "field 'mTvRecomendBookInfo'"), R.id.tv_recommend_book_info, "field 'mTvRecomendBookInfo'");
        target.mTvRecomendBookname = finder.castView((View) finder.findRequiredView(source, R.id.tv_recommend_bookname, "field 'mTvRecomendBookname'"), R.id.tv_recommend_bookname, "field 'mTvRecomendBookname'");
        target.mIvRecommendBookCover = finder.castView((View) finder.findRequiredView(source, R.id.iv_recommend_book_cover, "field 'mIvRecommendBookCover'"), R.id.iv_recommend_book_cover, "field 'mIvRecommendBookCover'");
        target.mVsPostBooklist = finder.castView((View) finder.findRequiredView(source, R.id.vs_post_booklist, "field 'mVsPostBooklist'"), R.id.vs_post_booklist, "field 'mVsPostBooklist'");
        target.mLlPraise = finder.castView((View) finder.findRequiredView(source, R.id.ll_praise, "field 'mLlPraise'"), R.id.ll_praise, "field 'mLlPraise'");
        target.ll_user_info = finder.castView((View) finder.findRequiredView(source, R.id.ll_user_info, "field 'll_user_info'"), R.id.ll_user_info, "field 'll_user_info'");
        target.iv_comment = finder.castView((View) finder.findRequiredView(source, R.id.iv_comment, "field 'iv_comment'"), R.id.iv_comment, "field 'iv_comment'");
        target.iv_delete = finder.castView((View) finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'"), R.id.iv_delete, "field 'iv_delete'");
        target.iv_edit = finder.castView((View) finder.findRequiredView(source, R.id.iv_edit, "field 'iv_edit'"), R.id.iv_edit, "field 'iv_edit'");
        target.ll_comment = finder.castView((View) finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'"), R.id.ll_comment, "field 'll_comment'");
        target.mVsVoteView = finder.castView((View) finder.findRequiredView(source, R.id.vs_vote_view, "field 'mVsVoteView'"), R.id.vs_vote_view, "field 'mVsVoteView'");
        // The divider and the two corner views are declared as plain View, so their lookups skip
        // castView and assign the found view directly.
        target.view_forum_divider = (View) finder.findRequiredView(source, R.id.view_forum_divider, "field 'view_forum_divider'");
        target.ll_title = finder.castView((View) finder.findRequiredView(source, R.id.ll_title, "field 'll_title'"), R.id.ll_title, "field 'll_title'");
        target.iv_prime = finder.castView((View) finder.findRequiredView(source, R.id.iv_prime, "field 'iv_prime'"), R.id.iv_prime, "field 'iv_prime'");
        target.ll_root = finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'll_root'"), R.id.ll_root, "field 'll_root'");
        target.left_corner = (View) finder.findRequiredView(source, R.id.left_corner, "field 'left_corner'");
        target.right_corner = (View) finder.findRequiredView(source, R.id.right_corner, "field 'right_corner'");
    }

    /**
     * Nulls exactly the fields that bind set. mGroupBooksList, mVoteViewContainer and
     * mVoteCardView are filled later, when their ViewStubs are inflated, so they are not cleared
     * here.
     */
    @Override
    public void unbind(T target) {
        target.mIvAvatar = null;
        target.mTvUserName = null;
        target.mTvPostContent = null;
        target.mTvSendTime = null;
        target.mImage1 = null;
        target.mImage2 = null;
        target.mImage3 = null;
        target.mLlImgContainer = null;
        target.mTvPraiseCount = null;
        target.mTvCommentCount = null;
        target.mIvPraise = null;
        target.mTvComeFrom = null;
        target.mTvTopicName = null;
        target.mTvTitle = null;
        target.mRlRecommendBook = null;
        target.mTvRecomendBookInfo = null;
        target.mTvRecomendBookname = null;
        target.mIvRecommendBookCover = null;
        target.mVsPostBooklist = null;
        target.mLlPraise = null;
        target.ll_user_info = null;
        target.iv_comment = null;
        target.iv_delete = null;
        target.iv_edit = null;
        target.ll_comment = null;
        target.mVsVoteView = null;
        target.view_forum_divider = null;
        target.ll_title = null;
        target.iv_prime = null;
        target.ll_root = null;
        target.left_corner = null;
        target.right_corner = null;
    }
}

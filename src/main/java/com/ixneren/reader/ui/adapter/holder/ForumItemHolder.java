/*
 * Binds one forum post (a Comment) into a recycled list row and adapts that row to the screen it
 * appears on. The constructor binds the views and computes pixel sizes once per holder. Every
 * setData call then walks through the row's sections: header, book list, vote, source, topic,
 * recommended book, title, summary, counters, time and images. Each section sets its views to
 * visible or hidden on every call, because a reused holder keeps whatever the previous post left
 * behind. Most choices depend on the type of the hosting Context, such as MyPostsActivity,
 * ForumActivity or ChapterCommentActivity. Click handlers start activities, or post PraiseEvent
 * and DeletePostEvent through the default EventBus.
 */
package com.ixneren.reader.ui.adapter.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import common.internal.app.util.DisplayUtil;
import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;
import app.util.DensityUtil;
import app.util.ImageLoader;
import app.util.NumberFormatter;
import app.util2.ScreenUtil;
import app.util.SnackbarUtil;
import app.util.StringUtils;
import app.util.TimeUtils;
import app.util.ViewClickUtils;
import com.brinoria.xrichtext.text.HighlightUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.model.base.Book;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.DeletePostEvent;
import com.ixneren.reader.support.PraiseEvent;
import com.ixneren.reader.ui.activity.BookDetailActivity;
import com.ixneren.reader.ui.activity.BookEndPageActivity;
import com.ixneren.reader.ui.activity.ChapterCommentActivity;
import com.ixneren.reader.ui.activity.CreatePostActivity;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.MyPostsActivity;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.activity.SearchActivity;
import com.ixneren.reader.ui.activity.TopicDetailActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.ui.adapter.CommunityAdapter;
import com.ixneren.reader.view.UserHonorView;
import com.ixneren.reader.view.ZQImageViewRoundOval;
import com.ixneren.reader.view.cardview.VoteCardView;
import com.yuyh.easyadapter.glide.GlideRoundTransform;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Context checks such as isMyPostPage or dontShowSource test mContext, which comes from
 * BaseViewHolder. They must be read after the superclass constructor has run.
 */
public class ForumItemHolder extends BaseViewHolder<Comment> {
    @Bind(R.id.iv_user_icon)
    public ImageView mIvAvatar;
    @Bind(R.id.tv_user_name)
    public UserHonorView mTvUserName;
    @Bind(R.id.tv_topic_content)
    public TextView mTvPostContent;
    @Bind(R.id.tv_send_time)
    public TextView mTvSendTime;
    @Bind(R.id.iv_image_1)
    public ImageView mImage1;
    @Bind(R.id.iv_image_2)
    public ImageView mImage2;
    @Bind(R.id.iv_image_3)
    public ImageView mImage3;
    @Bind(R.id.ll_img_container)
    public LinearLayout mLlImgContainer;
    @Bind(R.id.tv_praise_count)
    public TextView mTvPraiseCount;
    @Bind(R.id.tv_comment_count)
    public TextView mTvCommentCount;
    @Bind(R.id.iv_praise)
    public ImageView mIvPraise;
    @Bind(R.id.tv_come_from)
    public TextView mTvComeFrom;
    @Bind(R.id.tv_topic_name)
    public TextView mTvTopicName;
    @Bind(R.id.tv_title)
    public TextView mTvTitle;
    @Bind(R.id.rl_recomend_book)
    public ViewGroup mRlRecommendBook;
    @Bind(R.id.tv_recommend_book_info)
    public TextView mTvRecomendBookInfo;
    @Bind(R.id.tv_recommend_bookname)
    public TextView mTvRecomendBookname;
    @Bind(R.id.iv_recommend_book_cover)
    public ZQImageViewRoundOval mIvRecommendBookCover;
    @Bind(R.id.vs_post_booklist)
    public ViewStub mVsPostBooklist;
    /**
     * Stays null until the first post with a valid book list inflates mVsPostBooklist. After that
     * it is reused for every later bind of this holder.
     */
    public ViewGroup mGroupBooksList;
    @Bind(R.id.ll_praise)
    public LinearLayout mLlPraise;
    @Bind(R.id.ll_user_info)
    public LinearLayout ll_user_info;
    @Bind(R.id.iv_comment)
    public ImageView iv_comment;
    @Bind(R.id.iv_delete)
    public ImageView iv_delete;
    @Bind(R.id.iv_edit)
    public ImageView iv_edit;
    @Bind(R.id.ll_comment)
    public LinearLayout ll_comment;
    @Bind(R.id.vs_vote_view)
    public ViewStub mVsVoteView;
    /**
     * mVoteViewContainer and mVoteCardView stay null until the first post with a voteDTO inflates
     * mVsVoteView.
     */
    public ViewGroup mVoteViewContainer;
    @Bind(R.id.view_forum_divider)
    public View view_forum_divider;
    @Bind(R.id.ll_title)
    public RelativeLayout ll_title;
    @Bind(R.id.iv_prime)
    public ImageView iv_prime;
    @Bind(R.id.ll_root)
    public LinearLayout ll_root;
    @Bind(R.id.left_corner)
    public View left_corner;
    @Bind(R.id.right_corner)
    public View right_corner;
    public VoteCardView mVoteCardView;
    /**
     * Supplies the header count and the current list item. onDestroy clears it, after which the
     * praise click stops posting and DeletePostEvent carries 0 as the adapter hash.
     */
    public RecyclerView.Adapter mAdapter;
    public int mImageWidth;
    public int mOneImageWidth;
    public int mOneImageHeight;
    public boolean isNeedHighLight = false;
    public boolean isSlimLine = false;
    /**
     * Adapter position of a section title row, or -1 when there is none. The row directly after it
     * gets the bottom-rounded background in setData.
     */
    public int pagePostTitlePos = -1;

    public ForumItemHolder(ViewGroup parent, int layoutId, RecyclerView.Adapter adapter, boolean isSlimLine) {
        // The superclass builds itemView from layoutId, and that view must exist before
        // ButterKnife.bind fills the @Bind fields below.
        super(parent, layoutId);
        this.isSlimLine = isSlimLine;
        // Search-term highlighting is switched on only when the list lives inside SearchActivity,
        // and it is decided once per holder.
        if (parent.getContext() instanceof SearchActivity) {
            isNeedHighLight = true;
        }
        mAdapter = adapter;
        ButterKnife.bind(this, itemView);
        // The width of one of three square thumbnails is the screen width minus 16dp padding on
        // each side and two 8dp gaps, divided by 3. Example on a 1080px screen at density 3: (1080
        // - 96 - 48) / 3 = 312px.
        mImageWidth = (ScreenUtil.getScreenWidth(mContext) - DisplayUtil.dpToPx(mContext, 16) * 2
                - DisplayUtil.dpToPx(mContext, 8) * 2) / 3;
        mIvRecommendBookCover.setRoundRadius(DensityUtil.dp2px(mContext, 2));

        // A single image spans the screen minus 32dp and is shown at 16:9. Example: 1080 - 96 =
        // 984px wide, and 984 * 9 / 16 = 553px high after integer division.
        mOneImageWidth = ScreenUtil.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 32);
        mOneImageHeight = (mOneImageWidth * 9) / 16;
        // The divider is hidden on MyPostsActivity. Elsewhere it is 0.5dp high on the slim-line
        // screens or when the flag is set, and 8dp high otherwise.
        if (hideDivide()) {
            view_forum_divider.setVisibility(View.GONE);
        } else {
            view_forum_divider.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = view_forum_divider.getLayoutParams();//获取当前控件的布局对象
            layoutParams.height = DensityUtil.dp2px(mContext, isSlimLine() ? 0.5f : 8);//设置当前控件布局的高度
            view_forum_divider.setLayoutParams(layoutParams);//将设置好的布局参数应用到控件中
        }
    }

    private boolean hideDivide() {
        if (mContext instanceof MyPostsActivity) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gives the same answer as isMyPostPage. The praise area is hidden there, and the praise click
     * also returns early there.
     */
    private boolean hidePraise() {
        if (isMyPostPage()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Combines the constructor flag with the host screen. BookDetailActivity, BookEndPageActivity
     * and ForumActivity always get the thin divider, whatever the flag says.
     */
    private boolean isSlimLine() {
        if (mContext instanceof BookDetailActivity || mContext instanceof BookEndPageActivity
                || mContext instanceof ForumActivity || isSlimLine) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isBookEndPage() {
        return mContext instanceof BookEndPageActivity;
    }

    /**
     * The group-name source label is suppressed on these screens. setData also suppresses it when
     * groupType is 2.
     */
    private boolean dontShowSource() {
        return mContext instanceof ForumActivity || mContext instanceof BookDetailActivity
                || mContext instanceof BookEndPageActivity || isChapterCommentPage();
    }

    public void onDestroy() {
        mAdapter = null;
    }

    private boolean isTopicDetailPage() {
        return mContext instanceof TopicDetailActivity;
    }

    private boolean isChapterCommentPage() {
        return mContext instanceof ChapterCommentActivity;
    }

    /**
     * Makes a thumbnail square at mImageWidth by editing its existing layout params, which
     * therefore must not be null.
     */
    private void setImageParams(ImageView view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = params.width = mImageWidth;
        view.setLayoutParams(params);
    }

    /**
     * Requires mGroupBooksList to be inflated already and bookDto.detail to have at least one
     * entry. Covers are filled right to left: book 0 goes into ivCover3, book 1 into ivCover2 and
     * book 2 into ivCover1. The title's start margin shrinks with the number of covers shown:
     * 114dp for three or more, 90dp for two and 66dp for one, so the name sits just after the last
     * visible cover.
     */
    private void fillBookListViews(Comment.BookDTO bookDto) {

        ImageView ivCover1 = (ImageView) mGroupBooksList.findViewById(R.id.iv_book_cover_1);
        ImageView ivCover2 = (ImageView) mGroupBooksList.findViewById(R.id.iv_book_cover_2);
        ImageView ivCover3 = (ImageView) mGroupBooksList.findViewById(R.id.iv_book_cover_3);
        if (bookDto.detail.get(0) != null) {
            ImageLoader.load(mContext, bookDto.detail.get(0).coverImg, R.drawable.default_cover, ivCover3);
        }
        int nameLeftPadding = DensityUtil.dp2px(mContext, 114);
        if (bookDto.detail.size() > 1) {
            ImageLoader.load(mContext, bookDto.detail.get(1).coverImg, R.drawable.default_cover, ivCover2);
            if (bookDto.detail.size() > 2) {
                ImageLoader.load(mContext, bookDto.detail.get(2).coverImg, R.drawable.default_cover, ivCover1);
                ivCover1.setVisibility(View.VISIBLE);
            } else {
                ivCover1.setVisibility(View.GONE);
                nameLeftPadding = DensityUtil.dp2px(mContext, 90);
            }
            ivCover2.setVisibility(View.VISIBLE);
        } else {
            ivCover2.setVisibility(View.GONE);
            ivCover1.setVisibility(View.GONE);
            nameLeftPadding = DensityUtil.dp2px(mContext, 66);
        }
        TextView tvListName = (TextView) mGroupBooksList.findViewById(R.id.tv_book_list_name);
        tvListName.setText(bookDto.title);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvListName.getLayoutParams();
        layoutParams.setMarginStart(nameLeftPadding);
        tvListName.setLayoutParams(layoutParams);
        TextView tvcount = (TextView) mGroupBooksList.findViewById(R.id.tv_book_count);
        // The count shows the full size of the detail list, even when only three covers fit.
        tvcount.setText(String.format(Locale.getDefault(), "本书单收录作品%d部", bookDto.detail.size()));
    }

    private boolean isMyPostPage() {
        return mContext instanceof MyPostsActivity;
    }

    public void setPagePostTitlePos(int pagePostTitlePos) {
        this.pagePostTitlePos = pagePostTitlePos;
    }

    @Override
    public void setData(final Comment item) {
        // The top padding below is 8dp only for the first post after any headers, and 0 for every
        // other row. Example: with one header, the row at adapter position 1 gets 8dp.
        super.setData(item);
        View view = getItemView();
        int headerCount = mAdapter instanceof BaseRecyclerAdapter ? ((BaseRecyclerAdapter) mAdapter).getHeaderCount() : 0;
        view.setPadding(0, (this.getAdapterPosition() - headerCount) == 0 ? DensityUtil.dp2px(mContext, 8) : 0, 0, 0);

        if (pagePostTitlePos >= 0 && this.getAdapterPosition() == pagePostTitlePos + 1) {
            ll_root.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_white_bottom_circle16));
        } else {
            ll_root.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_item_white_circle16));
        }

        // Both corner views appear only in a CommunityAdapter row at adapter position 1. Every
        // other row hides them, so a recycled holder does not carry them over.
        if (mAdapter instanceof CommunityAdapter) {
            if ((getAdapterPosition() == 1)) {
                left_corner.setVisibility(View.VISIBLE);
                right_corner.setVisibility(View.VISIBLE);
            } else {
                left_corner.setVisibility(View.GONE);
                right_corner.setVisibility(View.GONE);
            }
        } else {
            left_corner.setVisibility(View.GONE);
            right_corner.setVisibility(View.GONE);
        }


        // Tapping anywhere on the row opens the post detail. The last flag is true when the post
        // is tied to a book, that is when bookId is positive.
        ViewClickUtils.setOnClick(itemView, o -> {
            PostDetailActivity.startActivity(mContext,item.id,item.groupId,item.bookId>0);
        });

        // The comment area opens the same detail screen with an extra trailing true.
        ViewClickUtils.setOnClick(ll_comment, v -> PostDetailActivity.startActivity(mContext, item.id,item.groupId,item.bookId > 0,true));

        // 点赞
        ViewClickUtils.setOnClick(mLlPraise, v -> {
            // The handler looks up the current list entry by adapter position minus the header
            // count, rather than using the captured item. This means it acts on whatever the row
            // holds when tapped. gc is the state being requested: 1 when the post is not yet
            // praised (or, for book lists, not yet collected), and 0 to undo it.
            if (hidePraise()) {
                return;
            }
            if (mAdapter instanceof BaseRecyclerAdapter) {
                Comment localItem = (Comment) ((BaseRecyclerAdapter) mAdapter).getItem(this.getAdapterPosition() - ((BaseRecyclerAdapter) mAdapter).getHeaderCount());
                int gc = 1;
                if (localItem.hasValidBookList()) {
                    if (localItem.userCollected) {
                        gc = 0;
                    }
                } else {
                    if (localItem.userPrised) {
                        gc = 0;
                    }
                }
                EventBus.getDefault().post(new PraiseEvent(mContext.hashCode(), localItem, gc));
            }
        });
        // 作者头像
        ViewClickUtils.setOnClick(mIvAvatar, o -> {
            // Both the avatar and the name open the author's page, and do nothing when the post
            // carries no userInfo.
            if (null != item.userInfo) {
                UserPageActivity.startActivity(mContext, item.userInfo.id);
            }
        });
        ViewClickUtils.setOnClick(mTvUserName, o -> {
            if (null != item.userInfo) {
                UserPageActivity.startActivity(mContext, item.userInfo.id);
            }

        });
        // 书单
        if (item.hasValidBookList()) {
            // A ViewStub loses its parent once inflated, so getParent() is non-null only on the
            // first use. This check ensures inflate() runs once per holder and later binds reuse
            // mGroupBooksList.
            if (mVsPostBooklist.getParent() != null) {
                mGroupBooksList = (ViewGroup) mVsPostBooklist.inflate();
            }
            if (mGroupBooksList != null) {
                mGroupBooksList.setVisibility(View.VISIBLE);
            }
            fillBookListViews(item.getValidBooksDTO());
        } else {
            if (mGroupBooksList != null) {
                mGroupBooksList.setVisibility(View.GONE);
            }
        }
        //投票
        if (item.voteDTO != null) {
            // The vote stub is inflated once in the same way, and the VoteCardView inside it is
            // cached. On later binds only its visibility and data change.
            if (mVsVoteView.getParent() != null) {
                mVoteViewContainer = (ViewGroup) mVsVoteView.inflate();
                mVoteCardView = (VoteCardView) mVoteViewContainer.findViewById(R.id.vote_view);
            }
            if (mVoteCardView != null) {
                mVoteCardView.setVisibility(View.VISIBLE);
                mVoteCardView.setVoteDTO(item);
            }
        } else {
            if (mVoteCardView != null) {
                mVoteCardView.setVisibility(View.GONE);
            }
        }

        // 帖子来源
        if (dontShowSource() || item.groupType == 2) {
            // The label shows the post's group name and opens that group's ForumActivity when
            // tapped.
            mTvComeFrom.setVisibility(View.GONE);
        } else {
            mTvComeFrom.setVisibility(View.VISIBLE);
            mTvComeFrom.setText(item.groupName);
            ViewClickUtils.setOnClick(mTvComeFrom, o -> ForumActivity.start(mContext, item.groupId, 0));
        }
        //来源话题
        if (isTopicDetailPage() || isChapterCommentPage()) {
            // Only the first related topic is shown. A topic with status -1 keeps its label but
            // shows a fixed deleted notice, and tapping it shows a snackbar instead of opening
            // TopicDetailActivity.
            mTvTopicName.setVisibility(View.GONE);
        } else if (item.threadRelationTopicDTO != null && item.threadRelationTopicDTO.size() > 0) {
            Comment.ThreadRelationTopicDTO topicDto = item.threadRelationTopicDTO.get(0);
            boolean deleted = false;
            if (topicDto.status == -1) {
                deleted = true;
            }
            mTvTopicName.setText(deleted ? "该话题已被删除" : topicDto.name);
            mTvTopicName.setVisibility(View.VISIBLE);
            boolean finalDeleted = deleted;
            ViewClickUtils.setOnClick(mTvTopicName, o -> {
                if (finalDeleted) {
                    SnackbarUtil.showSnackbarOnCurrentActivity("该话题已被删除");
                } else {
                    TopicDetailActivity.startActivity(mContext, item.threadRelationTopicDTO.get(0).name);
                }
            });
        } else {
            mTvTopicName.setVisibility(View.GONE);
        }
        //推荐书
        if (isChapterCommentPage()) {
            mRlRecommendBook.setVisibility(View.GONE);
        } else {
            // An attached recommended book is always shown as a block, but it only counts as valid
            // when recommendStatus.id is 1. Otherwise the block shows the default cover, an empty
            // grey name and no info line, and a tap only shows a snackbar.
            Book bookDTO = item.authorRecommendDTO;
            boolean valid = false;
            if (null != bookDTO) {
                mRlRecommendBook.setVisibility(View.VISIBLE);
                if (item.authorRecommendDTO.recommendStatus != null && item.authorRecommendDTO.recommendStatus.id == 1) {
                    valid = true;
                }
                if (valid) {
                    // For a valid book, the info line combines pen name, category, status and
                    // formatted word count, and a tap is routed through TypeParse.parseTarget.
                    StringUtils.formatBookInfo(mTvRecomendBookInfo, bookDTO.authorPenName,
                            bookDTO.getBookCategory().getName(), bookDTO.getBookStatus().getName(),
                            NumberFormatter.formatCount(bookDTO.wordCount));
                    mTvRecomendBookInfo.setVisibility(View.VISIBLE);
                    mTvRecomendBookname.setText(bookDTO.bookName);
                    mTvRecomendBookname.setTextColor(mContext.getResources().getColor(R.color.text_color_33));
                    ImageLoader.load(mContext, bookDTO.coverImg, mIvRecommendBookCover);
                } else {
                    mTvRecomendBookname.setText("");
                    mTvRecomendBookname.setTextColor(mContext.getResources().getColor(R.color.text_color_99));
                    mTvRecomendBookInfo.setVisibility(View.GONE);
                    mIvRecommendBookCover.setImageResource(R.drawable.default_cover);
                }
                boolean finalValid = valid;
                ViewClickUtils.setOnClick(mRlRecommendBook, o -> {
                    if (finalValid) {
                        TypeParse.parseTarget(mContext, item.authorRecommendDTO.target);
                    } else {
                        SnackbarUtil.showSnackbarOnCurrentActivity("");
                    }

                });
            } else {
                mRlRecommendBook.setVisibility(View.GONE);
            }
        }
        String title = "";
        title = item.title;
        // A post with a non-empty category name gets that name placed in front of its title.
        if (item.category != null && !TextUtils.isEmpty(item.category.getName())) {
            title = "" + item.category.getName() + "" + item.title;
        }
        mTvTitle.setGravity(Gravity.START);
        if (!TextUtils.isEmpty(title)) {

            if (!title.startsWith("")) {
                ViewGroup.LayoutParams layoutParams1 = mTvTitle.getLayoutParams();
                if (layoutParams1 != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutParams1;
                    layoutParams.setMargins(DensityUtil.dp2px(mContext, 11), 0, 0, 0);
                    mTvTitle.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(DensityUtil.dp2px(mContext, 11), 0, 0, 0);
                    mTvTitle.setLayoutParams(layoutParams);
                }
            } else {
                ViewGroup.LayoutParams layoutParams1 = mTvTitle.getLayoutParams();
                if (layoutParams1 != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutParams1;
                    layoutParams.setMargins(0, 0, 0, 0);
                    mTvTitle.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, 0, 0);
                    mTvTitle.setLayoutParams(layoutParams);
                }
            }
            // The title is capped at two lines. The search key is highlighted only when
            // isNeedHighLight was set in the constructor.
            mTvTitle.setMaxLines(2);
            mTvTitle.setText(HighlightUtil.highlight(title, SearchActivity.sSearchKey, isNeedHighLight));
            mTvTitle.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }

        // The prime badge shows only when isPrime is exactly 1. The whole title row is hidden on
        // the chapter comment page.
        iv_prime.setVisibility(item.isPrime == 1 ? View.VISIBLE : View.GONE);

        ll_title.setVisibility(isChapterCommentPage() ? View.GONE : View.VISIBLE);

        // 帖子内容
        if (item.summary != null) {
            // The summary is trimmed and has its line breaks removed before highlighting.
            // Visibility is then decided on the resulting text, so a summary made only of
            // whitespace hides the view.
            mTvPostContent.setText(HighlightUtil.highlight(item.summary.trim().replaceAll("\n", ""), SearchActivity.sSearchKey, isNeedHighLight));
            mTvPostContent.setVisibility(TextUtils.isEmpty(mTvPostContent.getText()) ? View.GONE : View.VISIBLE);
        } else {
            mTvPostContent.setVisibility(View.GONE);
        }
        mLlPraise.setVisibility(hidePraise() ? View.GONE : View.VISIBLE);

        // In the user's own posts the author block and comment counter are hidden and the delete
        // icon is shown. Delete posts a DeletePostEvent with the adapter position, the post and
        // group ids, and the adapter's hashCode.
        if (isMyPostPage()) {
            ll_user_info.setVisibility(View.GONE);
            mTvCommentCount.setVisibility(View.GONE);
            iv_comment.setVisibility(View.GONE);
            iv_delete.setVisibility(View.VISIBLE);
            ViewClickUtils.setOnClick(iv_delete, o -> {
                EventBus.getDefault().post(new DeletePostEvent(getAdapterPosition(), item.id, item.groupId, mAdapter == null ? 0 : mAdapter.hashCode()));
            });
            iv_edit.setVisibility(View.GONE);
            ViewClickUtils.setOnClick(iv_edit, o -> CreatePostActivity.startForEdit(mContext, item));
        } else {
            if (item.userInfo != null) {
                // Copies the post's groupType into userInfo before setUserInfo, so the name view
                // receives it together with the rest of the user data.
                item.userInfo.groupType = item.groupType;
                ImageLoader.loadAvatar(mContext, item.userInfo.avatarUrl, R.drawable.profile_default_avatar, mIvAvatar);
                mTvUserName.setUserInfo(item.userInfo);
            }

            // 赞 与评论
            if (item.hasValidBookList()) {// 收藏
                // Book-list posts show a collect counter and collect icon in place of praise. The
                // same gc logic in the praise click then toggles collection instead.
                mTvPraiseCount.setText(StringUtils.formatNumber(item.collectCount));
                mTvPraiseCount.setTextColor(mContext.getResources().getColor(item.userCollected ? R.color.collect_color : R.color.text_color_99));
                mIvPraise.setImageResource(item.userCollected ? R.drawable.ic_thread_collected : R.drawable.ic_thread_collect);
            } else {// 点赞
                if (item.userPrised) {
                    mIvPraise.setImageResource(R.drawable.icon_praise_selected);
                    mTvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.zan_color));
                    if (item.praiseCount <= 0) { // 已点赞时点赞数至少为 1
                        // This writes back into the model item, so later binds and the praise
                        // handler also see at least 1.
                        item.praiseCount = 1;
                    }
                } else {
                    mIvPraise.setImageResource(R.drawable.icon_praise);
                    mTvPraiseCount.setTextColor(mContext.getResources().getColor(R.color.text_color_99));
                }

                // A zero count leaves the text empty at size 13. Any other count is formatted at
                // size 14.
                if (item.praiseCount == 0) {
                    mTvPraiseCount.setTextSize(13);
                } else {
                    mTvPraiseCount.setTextSize(14);
                }
                mTvPraiseCount.setText(item.praiseCount == 0 ? "" : StringUtils.formatNumber(item.praiseCount));
            }

            mTvCommentCount.setText(StringUtils.formatNumber(item.replyCount));
        }

        // 发布时间
        if (isBookEndPage()) {
            // The book end page hides time, comments and praise. Praise is hidden here even when
            // hidePraise() allowed it above.
            mTvSendTime.setVisibility(View.GONE);
            ll_comment.setVisibility(View.GONE);
            mLlPraise.setVisibility(View.GONE);
        } else {
            // The time shown is the last reply time, falling back to updateTime when lastReplyDate
            // is 0.
            mTvSendTime.setText(TimeUtils.formatTimeAgo(item.lastReplyDate == 0L ? item.updateTime : item.lastReplyDate));
        }

        // 配图
        if (item.media != null && item.media.size() == 1 && item.media.get(0) != null && item.media.get(0).url != null) {
            // Exactly one image with a URL is shown as a single wide picture at mOneImageWidth by
            // mOneImageHeight. Glide center-crops it with a 12-radius rounded transform and
            // overrides the decode size to match.
            mLlImgContainer.setVisibility(View.VISIBLE);
            mImage1.setVisibility(View.VISIBLE);
            mImage2.setVisibility(View.GONE);
            mImage3.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mOneImageWidth, mOneImageHeight);
            mImage1.setLayoutParams(params);
            Glide.with(mContext).load(item.media.get(0).url).placeholder(R.drawable.default_cover_h)
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext),
                            new GlideRoundTransform(mContext, 12)})
                    .override(mOneImageWidth, mOneImageHeight).into(mImage1);
        } else if (item.media != null && item.media.size() > 0 && item.media.get(0) != null && item.media.get(0).url != null) {
            // Reaching this branch means there are two or more media entries. All three slots are
            // reset to mImageWidth squares, which also undoes the wide params a previous
            // single-image bind set on mImage1. Missing second and third images are made INVISIBLE
            // rather than GONE, so the slots that remain keep their place and width.
            mLlImgContainer.setVisibility(View.VISIBLE);
            mImage1.setVisibility(View.VISIBLE);
            setImageParams(mImage1);
            setImageParams(mImage2);
            setImageParams(mImage3);
            ImageLoader.loadSized(mContext, item.media.get(0).url, R.drawable.ic_forum_default, mImage1, 12, 109);
            if (item.media.size() > 1) {
                mImage2.setVisibility(View.VISIBLE);
                ImageLoader.loadSized(mContext, item.media.get(1).url, R.drawable.ic_forum_default, mImage2, 12, 109);
            } else {
                mImage2.setVisibility(View.INVISIBLE);
            }
            if (item.media.size() > 2) {
                mImage3.setVisibility(View.VISIBLE);
                ImageLoader.loadSized(mContext, item.media.get(2).url, R.drawable.ic_forum_default, mImage3, 12, 109);
            } else {
                mImage3.setVisibility(View.INVISIBLE);
            }
        } else {
            mLlImgContainer.setVisibility(View.GONE);
        }
        // This runs after the image branches so that the chapter comment page always ends up
        // without images, whichever branch ran.
        if (mLlImgContainer.getVisibility() == View.VISIBLE) {
            mLlImgContainer.setVisibility(isChapterCommentPage() ? View.GONE : View.VISIBLE);
        }
    }
}

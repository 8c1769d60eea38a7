/*
 * Binds one Comment to a list row. setData first runs setCommonView, which fills the chapter name,
 * body text and quoted source according to dtoType.id. It then runs setOtherView, which fills the
 * avatar, honor view and time, and adds the praise block inside ForumActivity. Reply rows build
 * their text in setReplyContent, which returns the chosen nickname for setReplyParentContent to
 * reuse in the quoted line. Praise and delete change nothing here; they post EventBus events that
 * carry the comment. Whether mContext is a ForumActivity decides if the chapter name opens the
 * reader, if praise shows, and if the delete icon gets a click.
 */
package com.ixneren.reader.ui.adapter.holder;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.lib.base.ui.widget.recycler.BaseViewHolder;
import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.util.ViewClickHelper;
import app.util.StringUtils;
import app.util.CacheKeyUtil;
import app.util.TimeUtils;
import app.util.ImageLoader;

import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.UserBase;
import com.ixneren.reader.model.base.UserInfo;
import com.ixneren.reader.support.DelChapterCommentEvent;
import com.ixneren.reader.support.DelParagraphCommentEvent;
import com.ixneren.reader.support.PraiseEvent;
import com.ixneren.reader.support.PraiseParagraphCommentEvent;
import com.ixneren.reader.ui.activity.ForumActivity;
import com.ixneren.reader.ui.activity.ParagraphCommentDetailActivity;
import com.ixneren.reader.ui.activity.PostDetailActivity;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.view.UserHonorView;

import java.util.List;

/**
 * 评论列表holder
 * 展示 用户头像，昵称，回复的内容
 */

public class BookCommentViewHolder extends BaseViewHolder<Comment> {
    /**
     * Read at click time to look up the row's current Comment by position, so praise acts on
     * whatever item now sits at that position.
     */
    public BaseRecyclerAdapter mAdapter;

    public BookCommentViewHolder(ViewGroup parent, int res, BaseRecyclerAdapter adapter) {
        super(parent, res);
        mAdapter = adapter;
    }

    /**
     * Shows the praise block. The icon and count colour follow userPrised. A zero count shows a
     * text label at size 13, and any other count shows the formatted number at size 14.
     */
    private void dealPraiseView(final Comment item) {

        View ll_praise = holder.getView(R.id.ll_praise);
        ll_praise.setVisibility(View.VISIBLE);
        ImageView iv_praise = (ImageView) holder.getView(R.id.iv_praise);
        TextView tv_praise_count = (TextView) holder.getView(R.id.tv_praise_count);
        TextView tv_comment_count = (TextView) holder.getView(R.id.tv_comment_count);
        if (item.userPrised) {
            iv_praise.setImageResource(R.drawable.icon_praise_selected);
            tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.zan_color));

            // A praised comment never shows zero: with userPrised and praiseCount 0 or -1, the
            // count becomes 1 and is written back into the item itself.
            if (item.praiseCount <= 0) {
                item.praiseCount = 1;
            }
        } else {
            iv_praise.setImageResource(R.drawable.icon_praise);
            tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.text_color_99));
        }
        if (item.praiseCount == 0) {
            tv_praise_count.setTextSize(13);
        } else {
            tv_praise_count.setTextSize(14);
        }
        // The reply count is shown as a raw number, unlike the formatted praise count.
        tv_comment_count.setText(item.replyCount + "");
        int praiseCount = item.praiseCount;
        tv_praise_count.setText(praiseCount == 0 ? "赞" : StringUtils.formatPraiseCount(praiseCount));

        // Re-reads the Comment from the adapter, subtracting header rows from the adapter
        // position; for example, position 3 with one header gives item 2. It posts a toggle value:
        // 0 when already praised and 1 otherwise. Paragraph comments use
        // PraiseParagraphCommentEvent and the rest use PraiseEvent, each carrying
        // mContext.hashCode(). The views are not updated here.
        ViewClickHelper.bindClick(ll_praise, o -> {
            Comment comment = (Comment) mAdapter.getItem(getAdapterPosition() - mAdapter.getHeaderCount());
            if (comment.isParagraphComment()) {
                if (comment.userPrised) {
                    EventBus.getDefault().post(new PraiseParagraphCommentEvent(mContext.hashCode(), comment, 0));
                } else {
                    EventBus.getDefault().post(new PraiseParagraphCommentEvent(mContext.hashCode(), comment, 1));
                }
            } else {
                if (comment.userPrised) {
                    EventBus.getDefault().post(new PraiseEvent(mContext.hashCode(), comment, 0));
                } else {
                    EventBus.getDefault().post(new PraiseEvent(mContext.hashCode(), comment, 1));
                }
            }
        });

    }

    /**
     * Fills the parts shared by every comment type: chapter name, body, quoted line, row click and
     * delete click. By dtoType.id, type 1 shows only text, types 2 and 4 show a reply line plus
     * the quoted parent, and type 3 shows the quoted paragraph above the comment.
     */
    private void setCommonView(final Comment item) {

        // A null chapterInfo shows a fallback label instead of a chapter name.
        Comment.ChapterInfo chapterInfo = item.chapterInfo;
        if (chapterInfo != null) {
            holder.setText(R.id.tv_chapter_name, chapterInfo.getChapterName(""));
        } else {
            holder.setText(R.id.tv_chapter_name, "章节飞走了");
        }

        // Only inside ForumActivity does the chapter name open the reader, at chapter 0 when
        // chapterInfo is null.
        if (this.mContext instanceof ForumActivity) {
            ViewClickHelper.bindClick(holder.getView(R.id.tv_chapter_name), new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    ReaderMainActivity.startActivity(mContext, item.resourceId, item.chapterInfo == null ? 0 : item.chapterInfo.chapterId, 0);
                }
            });
        }
        // 1、2 为章评及其回复，3、4 为段评及其回复
        final int type = item.dtoType.id;
        final TextView tv_content_from = (TextView) holder.getView(R.id.tv_content_from);
        final TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        final ImageView iv_delete = (ImageView) holder.getView(R.id.iv_delete);

        Comment parentDto = item.parentDto;
        // Type 4 names the reply target from item.replyUserInfo, while type 2 names it from the
        // parent's author. The returned nickname then feeds the quoted parent line.
        if (type == 4) {
            tv_content_from.setVisibility(View.VISIBLE);
            setReplyParentContent(item, tv_content_from, parentDto, setReplyContent(item, tv_content, item != null ? item.replyUserInfo : null));

        } else if (type == 2) {
            tv_content_from.setVisibility(View.VISIBLE);
            setReplyParentContent(item, tv_content_from, parentDto, setReplyContent(item, tv_content, parentDto != null ? parentDto.userInfo : null));
        } else if (type == 1) {
            // Prefers the summary and falls back to the full comment text when the summary is null
            // or empty.
            if (TextUtils.isEmpty(item.summary)) {
                tv_content.setText(CacheKeyUtil.getCommentText(item));
            } else {
                tv_content.setText(item.summary);
            }
            tv_content_from.setVisibility(View.GONE);
        } else if (type == 3) {
            tv_content_from.setVisibility(View.VISIBLE);
            // Quotes the trimmed paragraph text after a prefix, or shows a fallback label when no
            // paragraph data is present.
            if (item.paragraphContentDto != null) {
                tv_content_from.setText("原文：" + item.paragraphContentDto.getTrimContent());
            } else {
                tv_content_from.setText("原文不见了");
            }
            tv_content.setText(CacheKeyUtil.getCommentText(item));
        }

        // Types 1 and 2 open PostDetailActivity, and every other type opens
        // ParagraphCommentDetailActivity. Each id falls back when the first choice is not
        // positive; for example, threadId 0 with id 57 opens thread 57. The book id falls back to
        // resourceId, and the chapter id to childResourceId when chapterInfo is null. The last
        // flag is true only for types 2 and 4.
        Consumer detailClick = o -> {
            if (type == 1 || type == 2) {
                PostDetailActivity.startActivity(mContext, item.threadId > 0 ? item.threadId : item.id, item.groupId, true, type == 2);
            } else {
                ParagraphCommentDetailActivity.startActivity(mContext,
                        item.threadId > 0 ? item.threadId : item.id,
                        item.bookId > 0 ? item.bookId : item.resourceId,
                        item.chapterInfo != null ? item.chapterInfo.chapterId : item.childResourceId,
                        item.paragraphId, type == 4);
            }
        };

        ViewClickHelper.bindClick(itemView, detailClick);

        // Outside ForumActivity the delete icon only posts an event. Types above 2 send
        // DelParagraphCommentEvent and the rest send DelChapterCommentEvent.
        if (!(this.mContext instanceof ForumActivity)) {
            ViewClickHelper.bindClick(iv_delete, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    if (type > 2) {
                        EventBus.getDefault().post(new DelParagraphCommentEvent(item));
                    } else {
                        EventBus.getDefault().post(new DelChapterCommentEvent(item));
                    }
                }
            });

        }

    }

    /**
     * Sets textView to a reply prefix, the nickname, a colon and the comment text, then returns
     * the nickname used. With a null replyUserInfo, the nickname is an anonymous label, userId
     * stays 0 and no click span is added. Otherwise the nickname inside the span is made clickable
     * for that user id.
     */
    private String setReplyContent(Comment item, TextView textView, UserInfo replyUserInfo) {

        String targetNickname = "匿名用户";
        int userId = 0;
        if (replyUserInfo != null) {
            targetNickname = replyUserInfo.nickname;
            userId = replyUserInfo.id;
        }
        String textContent = CacheKeyUtil.getCommentText(item);
        SpannableString spannableString = new SpannableString("回复" + targetNickname + ":" + textContent);
        if (replyUserInfo != null) {
            CacheKeyUtil.applyUserClickSpan(mContext, spannableString, targetNickname, userId, textView);
        }
        textView.setText(spannableString);
        return targetNickname;
    }

    /**
     * With a parentDto, renders that parent through CacheKeyUtil.buildCommentSpannable. Without
     * one, it shows targetNickname, a colon and the item's formatted replyContent, making the
     * nickname clickable only when replyUserInfo is non-null. A null or empty replyContent shows a
     * fallback label.
     */
    private void setReplyParentContent(Comment item, TextView textView, Comment parentDto, String targetNickname) {
        if (parentDto != null) {
            textView.setText(CacheKeyUtil.buildCommentSpannable(mContext, parentDto));
        } else {
            List<Comment.Content> replyContent = item.replyContent;
            if (replyContent != null && replyContent.size() > 0) {
                String s = targetNickname + ":" + CacheKeyUtil.formatReplyContent(item.replyContent, false);
                SpannableString spannableString = new SpannableString(s);
                UserBase uerInfo = item.replyUserInfo;
                if (uerInfo != null) {
                    CacheKeyUtil.applyUserClickSpan(mContext, spannableString, targetNickname, uerInfo.id, textView);
                }
                textView.setText(spannableString);
            } else {
                textView.setText("原评论不见了");
            }

        }
    }

    /**
     * Binds the avatar to open the user's page by id. When the view or the user is null, it
     * returns before binding anything.
     */
    private void setUserAvatarClick(View avatarView, UserInfo userInfo) {
        if (avatarView == null || userInfo == null) {
            return;
        }
        ViewClickHelper.bindClick(avatarView, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                UserPageActivity.startActivity(avatarView.getContext(), userInfo.id);
            }
        });
    }

    /**
     * Fills the author, creation time and comment-area click. Inside ForumActivity it also hides
     * the delete area and shows the praise block.
     */
    public void setOtherView(Comment item) {
        final UserHonorView userInfo = (UserHonorView) holder.getView(R.id.tv_user_info);

        if (item.userInfo != null) {
            // Copies the comment's groupType onto its user before userInfo.setUserInfo reads that
            // user below, so this line must stay ahead of that call.
            item.userInfo.groupType = item.groupType;
            ImageLoader.loadImage(mContext, item.userInfo.avatarUrl, R.drawable.profile_default_avatar, (ImageView) holder.getView(R.id.iv_user_icon));
        } else {
            // Without a user, the default avatar is set explicitly, so the row shows no image left
            // from an earlier bind.
            holder.setImageDrawableRes(R.id.iv_user_icon, R.drawable.profile_default_avatar);
        }
        userInfo.setUserInfo(item.userInfo);

        setUserAvatarClick(holder.getView(R.id.iv_user_icon), item.userInfo);
        TextView tv_create_time = (TextView) holder.getView(R.id.tv_create_time);
        tv_create_time.setText(TimeUtils.formatTimeAgo(item.createTime));
        final View llComment = holder.getView(R.id.ll_comment);
        final int type = item.dtoType.id;
        // Routes like the row click in setCommonView, except that the last flag passed here is
        // true for every type.
        ViewClickHelper.bindClick(llComment, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (type == 1 || type == 2) {
                    PostDetailActivity.startActivity(mContext, item.threadId > 0 ? item.threadId : item.id, item.groupId, true, true);
                } else {
                    ParagraphCommentDetailActivity.startActivity(mContext,
                            item.threadId > 0 ? item.threadId : item.id,
                            item.bookId > 0 ? item.bookId : item.resourceId,
                            item.chapterInfo != null ? item.chapterInfo.chapterId : item.childResourceId,
                            item.paragraphId, true);
                }
            }
        });

        View del = holder.getView(R.id.rl_del);
        View rl_praise = holder.getView(R.id.rl_praise);
        // Outside ForumActivity these two views keep whatever visibility they already had.
        if (this.mContext instanceof ForumActivity) {
            del.setVisibility(View.GONE);
            rl_praise.setVisibility(View.VISIBLE);
            dealPraiseView(item);
        }
    }

    /**
     * Order: the base binding first, then the type-dependent content and clicks, then the author
     * and praise views.
     */
    @Override
    public void setData(Comment data) {
        super.setData(data);
        setCommonView(data);
        setOtherView(data);
    }
}

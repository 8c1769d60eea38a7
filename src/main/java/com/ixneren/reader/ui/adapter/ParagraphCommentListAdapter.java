/*
 * Shows paragraph comments with the avatar, honor line, text, praise state and a preview of the
 * first reply. Taps become actions: replying, opening a user page or the full reply thread,
 * showing an action menu, or toggling a praise. Replies and praises are not applied here but
 * posted on the EventBus as SendParagraphCommentEvent or PraiseParagraphCommentEvent. While
 * attached to a RecyclerView, the adapter listens on the bus. When a NotifyDataChangedEvent
 * carrying its context's hash arrives, it redraws every row and hides the loading dialog that a
 * praise tap opened.
 */
package com.ixneren.reader.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import common.core.action.chain.ActionChecker;
import app.check.BindPhoneChecker;
import app.check.LoginCheck;
import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.lib.base.ui.widget.recycler.BaseViewHolder;

import app.util.CacheKeyUtil;
import app.util.DialogUtils;
import app.util.ImageLoader;
import app.util.ParagraphPopupHelper;
import app.util.RequestHelper;
import app.util.StringUtils;
import app.util.ViewClickUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.interfaces.UploadCommentButtonClickListener;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.UserInfo;
import com.ixneren.reader.support.NotifyDataChangedEvent;
import com.ixneren.reader.support.PraiseParagraphCommentEvent;
import com.ixneren.reader.support.SendParagraphCommentEvent;
import com.ixneren.reader.ui.activity.ParagraphCommentDetailActivity;
import com.ixneren.reader.ui.activity.UserPageActivity;
import com.ixneren.reader.view.UserHonorView;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 段落评论列表适配器
 */
public class ParagraphCommentListAdapter extends BaseRecyclerAdapter<Comment> {
    /**
     * The book name and paragraph text are handed to the comment action menu on long press and are
     * filled in through the setters at the end of the class; until then they are null.
     */
    public String bookName;
    public String paragraphContent;

    public ParagraphCommentListAdapter(Context context) {
        super(context);
    }


    /**
     * Shows the host activity's loading dialog and schedules hideDialog after 2000 ms, so the
     * dialog closes even if no matching NotifyDataChangedEvent arrives. Nothing is shown when the
     * context is not an RxAppCompatActivity.
     */
    private void showDialog() {
        Context context = getContext();
        if (context instanceof RxAppCompatActivity) {
            ((RxAppCompatActivity) context).showDialog();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideDialog();
            }
        }, 2000);
    }

    private void hideDialog() {
        Context context = getContext();
        if (context instanceof RxAppCompatActivity) {
            ((RxAppCompatActivity) context).hideDialog();
        }
    }

    /**
     * Opens the profile page of the given user, keyed by userInfo.id, when the view is tapped.
     */
    private void setUserAvatarClick(View view, final UserInfo userInfo) {
        ViewClickUtils.setClick(view, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                UserPageActivity.startActivity(view.getContext(), userInfo.id);
            }
        });
    }

    /**
     * Opens the full-screen comment input addressed to the comment author's nickname, but only
     * after both the login check and the phone-binding check pass. The entered text is posted
     * together with the target comment, so a bus subscriber can send it. The context is cast to
     * RxAppCompatActivity, so the view must belong to such an activity.
     */
    private void showReplyDialog(final TextView tv_reply, final Comment comment) {
        final Context context = tv_reply.getContext();
        RequestHelper.requestWithInterceptors(context, () -> {
                    DialogUtils.showCommentInputDialogFull((RxAppCompatActivity) context, comment.userInfo.nickname, null, new UploadCommentButtonClickListener() {
                        @Override
                        public void send(String text) {
                            EventBus.getDefault().post(new SendParagraphCommentEvent(text, comment));
                        }
                    }, 100, 2, comment, null);
                }
                , new ActionChecker[]{new LoginCheck(context, 3), new BindPhoneChecker(context, "根据相关网络安全条例，发布评论需绑定你的手机号")});


    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<Comment>(parent, R.layout.item_paragraph_comment) {
            @Override
            public void setData(final Comment data) {
                super.setData(data);
                View rl_content = holder.getView(R.id.rl_content);
                ViewClickUtils.setClick(rl_content, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //这里拦截点击，否则点击内容会穿透到下面。
                    }
                });
                UserHonorView tv_user_info = (UserHonorView) holder.getView(R.id.tv_user_info);
                tv_user_info.setUserInfo(data.userInfo);
                final TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                ImageView iv_user_icon = (ImageView) holder.getView(R.id.iv_user_icon);
                ImageLoader.display(mContext, data.userInfo.avatarUrl, R.drawable.profile_default_avatar, iv_user_icon);
                setUserAvatarClick(holder.getView(R.id.iv_user_icon), data.userInfo);
                tv_content.setText(CacheKeyUtil.getCommentText(data));
                final TextView tv_reply = (TextView) holder.getView(R.id.tv_reply);
                final TextView tv_more = (TextView) holder.getView(R.id.tv_more);
                dealPraiseView(data);
                // Only the first reply is previewed; for example, with a replyCount of 12 the row
                // shows replyData[0] and the link 看看全部12条回复. The else branch hides both views
                // because a recycled holder may still show the previous row's reply.
                if (data.replyData != null && data.replyData.size() > 0) {
                    tv_reply.setVisibility(View.VISIBLE);
                    tv_more.setVisibility(View.VISIBLE);
                    final Comment comment = data.replyData.get(0);
                    tv_reply.setText(CacheKeyUtil.getReplyText(tv_reply.getContext(), comment));
                    tv_more.setText("看看全部" + data.replyCount + "条回复");
                    // Tapping the reply preview answers that first reply, not the top-level
                    // comment.
                    ViewClickUtils.setClick(holder.getView(R.id.ll_reply), new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            showReplyDialog(tv_reply, comment);
                        }
                    });
                } else {
                    tv_reply.setVisibility(View.GONE);
                    tv_more.setVisibility(View.GONE);
                }

                // Tapping the comment text answers the top-level comment itself.
                ViewClickUtils.setClick(tv_content, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showReplyDialog(tv_content, data);
                    }
                });

                ViewClickUtils.setLongClick(tv_content, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ParagraphPopupHelper.showCommentActionMenu(tv_content, data, paragraphContent, bookName);
                    }
                });

                // Opens the whole thread, identified by the comment id plus the book, chapter and
                // paragraph ids.
                ViewClickUtils.setClick(tv_more, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ParagraphCommentDetailActivity.startActivity(tv_more.getContext(), data.id, data.bookId, data.chapterId, data.paragraphId);
                    }
                });


            }


            // Draws the praise icon, color and count, and binds the praise tap. A praised comment
            // whose count is zero or less has its count raised to 1 in the model itself, so a
            // selected icon is never shown next to the word 赞.
            private void dealPraiseView(final Comment comment) {
                final TextView tv_praise_count = (TextView) holder.getView(R.id.tv_praise_count);
                View ll_praise = holder.getView(R.id.ll_praise);
                ImageView mIvZan = (ImageView) holder.getView(R.id.iv_praise);


                if (comment.userPrised) {
                    mIvZan.setImageResource(R.drawable.icon_praise_selected);
                    tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.zan_color));
                    if (comment.praiseCount <= 0) comment.praiseCount = 1;
                } else {
                    mIvZan.setImageResource(R.drawable.icon_praise);
                    tv_praise_count.setTextColor(mContext.getResources().getColor(R.color.text_color_99));
                }
                // A count of 0 shows the word 赞 at 13sp; any other count is formatted by
                // StringUtils.formatCount and shown at 14sp.
                if (comment.praiseCount == 0) {
                    tv_praise_count.setTextSize(13f);
                } else {
                    tv_praise_count.setTextSize(14f);
                }
                tv_praise_count.setText(comment.praiseCount == 0 ? "赞" : StringUtils.formatCount(comment.praiseCount));
                ViewClickUtils.setClick(ll_praise, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showDialog();
                        // The comment is read again from the adapter at the holder's current
                        // position minus the header rows, so the tap acts on the item now in that
                        // slot rather than the one captured when the row was bound.
                        Comment mComment = getItem(getAdapterPosition() - getHeaderCount());
                        // The event carries the context hash plus 0 to withdraw a praise already
                        // given, or 1 to give one. The row redraws only when a
                        // NotifyDataChangedEvent with the same hash comes back.
                        if (mComment.userPrised) {
                            EventBus.getDefault().post(new PraiseParagraphCommentEvent(mContext.hashCode(), mComment, 0));
                        } else {
                            EventBus.getDefault().post(new PraiseParagraphCommentEvent(mContext.hashCode(), mComment, 1));
                        }
                    }
                });
            }
        };
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registration on attach is undone on detach, so the adapter receives events only while it
        // is shown in a RecyclerView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyChange(NotifyDataChangedEvent event) {
        // Events for other screens are ignored by comparing context hashes; a match hides the
        // loading dialog and rebinds every row.
        if (event.mHashCode == getContext().hashCode()) {
            hideDialog();
            notifyDataSetChanged();
        }
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setParagraphContent(String content) {
        this.paragraphContent = content;
    }
}

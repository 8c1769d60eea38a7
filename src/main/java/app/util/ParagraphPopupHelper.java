/*
 * Builds and shows two floating action menus for the reader. One appears over a long-pressed
 * paragraph and offers comment and share. The other appears over a paragraph comment and offers
 * reply, share and, for the user's own comment, delete. Each menu is inflated with the application
 * context, measured before display so its size can place it, and shown at absolute coordinates.
 * Comment actions pass login and phone-binding checks through RequestHelper before the input
 * dialog opens. Share actions fill a string map, add the QR link through addShareUrl, and open
 * CaptureShareDialog. Deletion and replies are posted on EventBus rather than handled here.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.check.BindPhoneChecker;
import app.check.LoginCheck;

import com.ixneren.reader.R;
import com.ixneren.reader.ReaderApplication;
import com.ixneren.reader.base.rxlife.RxAppCompatActivity;
import com.ixneren.reader.interfaces.UploadCommentButtonClickListener;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.lib.reader.entities.LineBlock;
import com.ixneren.reader.lib.reader.entities.Paragraph;
import com.ixneren.reader.lib.reader.view.ReaderView;
import app.core.common.util.UserManager;
import com.ixneren.reader.lib.reader.view.vertical.YView;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.DelParagraphCommentEvent;
import com.ixneren.reader.support.ReaderLongPressEvent;
import com.ixneren.reader.support.SendParagraphCommentEvent;
import com.ixneren.reader.ui.activity.ReaderMainActivity;
import com.ixneren.reader.ui.dialog.captureshare.CaptureShareDialog;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ParagraphPopupHelper {

    /**
     * 显示长按段落操作弹出窗口
     *
     * @param event          long press event
     * @param anchor         anchor view
     * @param yView          reader view
     * @param bookDetailBean book detail bean
     * @param listener       button click event
     * @return popupwindow
     */
    public static PopupWindow showParagraphActionMenu(ReaderLongPressEvent event, View anchor, ReaderView yView, BookDirectoryList.DataBean bookDetailBean, UploadCommentButtonClickListener listener) {

        // A null return means no menu is shown, because the press carried no paragraph or the
        // paragraph is not selected.
        Paragraph paragraph = event.selectedParagraph;
        if (paragraph == null || !paragraph.isSelect()) {
            return null;
        }

        final PopupWindow popup = new PopupWindow(ReaderApplication.getInstance());
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View popupMenuView = LayoutInflater.from(ReaderApplication.getInstance()).inflate(R.layout.layout_actions_for_long_press, null);
        // Dismissal and selection reset run at once on click, outside the lambda given to
        // RequestHelper, so they happen whether or not the checks later let the input dialog open.
        ViewClickHelper.onClick(popupMenuView.findViewById(R.id.tv_comment), o -> {
            Context context = yView.getContext();
            RequestHelper.requestWithInterceptors(context, () -> {
                DialogUtils.showCommentInputDialogFull(yView.getActivity(), null,
                        null, listener, 100, 1, null, StringUtils.formatContent(paragraph.getContent()));
            }, new LoginCheck(context, 3), new BindPhoneChecker(context, "根据相关网络安全条例，发布评论需绑定你的手机号"));
            popup.dismiss();
            yView.resetChapterSelection();
        });

        ViewClickHelper.onClick(popupMenuView.findViewById(R.id.tv_share), o -> {
            // A paragraph without a chapter gets an empty Chapter, so the name lookups below do
            // not dereference null.
            Chapter chapter = paragraph.getChapter();
            if (chapter == null) {
                chapter = new Chapter();
            }
            HashMap<String, String> sharemap = new HashMap<>();
            // Requires the reader view to be hosted in an RxAppCompatActivity, otherwise the cast
            // fails. The share dialog is shown on that activity's fragment manager.
            RxAppCompatActivity shareActivity = addShareUrl(sharemap, (RxAppCompatActivity) yView.getContext());
            sharemap.put("share_content", StringUtils.formatContent(paragraph.getContent()));
            sharemap.put("share_content_from", "摘自 " + chapter.getChapterName());
            sharemap.put("book_name", chapter.getBookName());
            sharemap.put("author_name", bookDetailBean.authorPenName + " 著");
            sharemap.put("book_cover", bookDetailBean.coverImg);
            sharemap.put("user_avatar", UserManager.getInstance().getAvatarUrl());
            CaptureShareDialog.newInstance(sharemap)
                    .show(shareActivity.getSupportFragmentManager(), "CaptureShareDialog");
            popup.dismiss();
            yView.resetChapterSelection();
        });
        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST lets the menu take
        // its natural size. Measuring now, before the popup is shown, provides the width and
        // height used for centring and for lifting the menu above y.
        popupMenuView.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
        popupMenuView.layout(0, 0, popupMenuView.getMeasuredWidth(), popupMenuView.getMeasuredHeight());
        popup.setContentView(popupMenuView);
        popup.setOutsideTouchable(true);

        //定位弹窗位置
        int x = anchor.getWidth() / 2 - popupMenuView.getMeasuredWidth() / 2;
        // The touch point is the fallback y when the paragraph has no line blocks.
        int y = (int) event.pointF.y;

        // True places the menu above y with the ic_actions_bg background; false places it below y
        // with ic_actions_bg_up.
        boolean asTop = true;
        if (!paragraph.getBlocks().isEmpty()) {
            LineBlock firstLineBlock = paragraph.getBlocks().get(0);
            LineBlock lastLineBlock = paragraph.getBlocks().get(paragraph.getBlocks().size() - 1);
            boolean isVertical = yView instanceof YView;

            // Block y values count from the chapter start, so in paged mode the pages before the
            // current one are subtracted. For example, page 3 with a 1920px view gives off 3840,
            // so a block at 4000 lands at 160 on screen.
            int off = (yView.getArticle().getCurrPageInChapter() - 1) * yView.getHeight();
            if (isVertical){
                // In the vertical reader the offset comes from the scroll position relative to the
                // chapter top instead of from the page number.
                int chapterTop = paragraph.getChapter().getChapterTop();
                y = firstLineBlock.getY() - (yView.getScrollY() - chapterTop);
                // If there is less than 100dp of room above the first line, the menu moves to the
                // last line and opens below it.
                if (y < DensityUtil.dip2px(ReaderApplication.getInstance(), 100.0F)) {
                    y = lastLineBlock.getY() - (yView.getScrollY() - chapterTop);
                    asTop = false;
                }
            }else {
                y = firstLineBlock.getY() - off;
                if (y < DensityUtil.dip2px(ReaderApplication.getInstance(), 100.0F)) {
                    y = lastLineBlock.getY() - off;
                    asTop = false;
                }
            }
            // A y past the view's bottom is replaced by the view's middle.
            if (y>yView.getHeight()){
                y = yView.getHeight() / 2;
            }
        }


        if (!popup.isShowing()) {
            popupMenuView.setBackgroundResource(asTop ? R.drawable.ic_actions_bg : R.drawable.ic_actions_bg_up);
            // Horizontal padding is 5dp on both sides. The vertical 5dp goes at the bottom when
            // the menu is above and at the top when it is below.
            popupMenuView.setPadding(DensityUtil.dip2px(ReaderApplication.getInstance(), 5.0F), DensityUtil.dip2px(ReaderApplication.getInstance(), asTop ? 0.0F : 5.0F), DensityUtil.dip2px(ReaderApplication.getInstance(), 5.0F), DensityUtil.dip2px(ReaderApplication.getInstance(), asTop ? 5.0F : 0.0F));

            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Gravity 0 makes x and y absolute. Subtracting the measured height when asTop puts
            // the menu's bottom edge at y; for example, y 600 and height 120 show it at 480.
            popup.showAtLocation(anchor, 0, x, y - (asTop ? popupMenuView.getMeasuredHeight() : 0));
        }
        return popup;
    }

    /**
     * 显示段落评论操作弹出窗口
     *
     * @param anchor
     * @param comment
     * @param paragraphContent
     * @param bookName
     * @return popupwindow
     */
    public static PopupWindow showCommentActionMenu(View anchor, Comment comment, String paragraphContent, String bookName) {
        final PopupWindow popup = new PopupWindow(ReaderApplication.getInstance());
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final View popupMenuView = LayoutInflater.from(ReaderApplication.getInstance()).inflate(R.layout.popup_menu_paragraph_comment, null);

        TextView delComment = (TextView) popupMenuView.findViewById(R.id.tv_comment_del);
        // Delete is only made visible and wired up when the comment author's id equals the
        // signed-in user's id. It posts DelParagraphCommentEvent and leaves the deletion to
        // subscribers.
        if (comment != null && comment.userInfo != null && comment.userInfo.id == UserManager.getInstance().getUserId()) {
            delComment.setVisibility(View.VISIBLE);
            ViewClickHelper.onClick(delComment, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    EventBus.getDefault().post(new DelParagraphCommentEvent(comment));
                    popup.dismiss();
                }
            });
        }

        ViewClickHelper.onClick(popupMenuView.findViewById(R.id.tv_comment), o -> {
            Context context = anchor.getContext();
            RequestHelper.requestWithInterceptors(context, () -> {
                // The reply dialog receives the author's nickname and the comment, and the text
                // the user sends is posted together with that comment as
                // SendParagraphCommentEvent.
                DialogUtils.showCommentInputDialogFull((RxAppCompatActivity) anchor.getContext(), comment.userInfo.nickname,
                        null, new UploadCommentButtonClickListener() {
                            @Override
                            public void send(String commentText) {
                                EventBus.getDefault().post(new SendParagraphCommentEvent(commentText, comment));
                            }
                        }, 100,
                        2, comment, null);
            }, new LoginCheck(context, 3), new BindPhoneChecker(context, "根据相关网络安全条例，发布评论需绑定你的手机号"));

            // The menu is dismissed immediately, independent of whether the checks pass.
            popup.dismiss();
        });
        ViewClickHelper.onClick(popupMenuView.findViewById(R.id.tv_share), o -> {
            HashMap<String, String> sharemap = new HashMap<>();
            RxAppCompatActivity shareActivity = addShareUrl(sharemap, (RxAppCompatActivity) anchor.getContext());
            sharemap.put("user_name", "" + comment.userInfo.nickname);
            sharemap.put("user_avatar", "" + comment.userInfo.avatarUrl);
            sharemap.put("share_content", CacheKeyUtil.getCommentText(comment));
            sharemap.put("share_time", "发表评论于" + TimeUtils.formatDateTime(comment.createTime));
            sharemap.put("paragraph_content", paragraphContent);
            sharemap.put("paragraph_from", "引自《" + bookName + "》");
            CaptureShareDialog.newInstance(sharemap)
                    .show(shareActivity.getSupportFragmentManager(), "CaptureShareDialog");
            popup.dismiss();
        });

        popupMenuView.measure(View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
        popupMenuView.layout(0, 0, popupMenuView.getMeasuredWidth(), popupMenuView.getMeasuredHeight());
        popup.setContentView(popupMenuView);
        popup.setOutsideTouchable(true);

        // Uses the measured size from the pass above. The menu is centred over the anchor with its
        // bottom at the anchor's top on screen; for example, an anchor at x 100 with width 200 and
        // a menu width of 120 give x 140.
        int xoff = popupMenuView.getMeasuredWidth();
        int yoff = popupMenuView.getMeasuredHeight();

        if (!popup.isShowing()) {
            popupMenuView.setBackgroundResource(R.drawable.ic_actions_bg);
            popupMenuView.setPadding(DensityUtil.dip2px(ReaderApplication.getInstance(), 5.0F), DensityUtil.dip2px(ReaderApplication.getInstance(), 0.0F), DensityUtil.dip2px(ReaderApplication.getInstance(), 5.0F), DensityUtil.dip2px(ReaderApplication.getInstance(), 5.0F));
            int[] position = new int[2];
            anchor.getLocationOnScreen(position);
            popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            //定位弹窗位置
            int x = position[0] + anchor.getWidth() / 2 - xoff / 2;
            int y = position[1] - yoff;

            popup.showAtLocation(anchor, 0, x, y);
        }
        return popup;
    }

    /**
     * 设置分享的二维码链接地址
     */
    public static RxAppCompatActivity addShareUrl(HashMap<String, String> sharemap, RxAppCompatActivity shareActivity) {
        // Only the reader activity supplies a QR link; for other activities the map gets no
        // share_url. The activity is returned unchanged so callers can use it to show the dialog.
        if (shareActivity instanceof ReaderMainActivity) {
            ReaderMainActivity readerMainAct = (ReaderMainActivity) shareActivity;
            sharemap.put("share_url", readerMainAct.getQrCodeUrl());
        }
        return shareActivity;
    }

}

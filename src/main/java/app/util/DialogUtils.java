/*
 * Builds and shows the app's dialogs, mostly as CustomDialog instances made either through
 * CustomDialog.Builder (title, message, buttons, optional checkbox) or by inflating a layout and
 * wiring its views by hand. The comment input dialog is the largest: its postType picks the header
 * content and minimum length, it checks input before handing JSON to the caller's listener, and it
 * keeps an unsent draft in preferences under one shared key. Other methods show reward and gift
 * notices with animations and auto-dismiss, an image captcha prompt, and a fixed-size notice.
 * showMutedNoticeDialog filters a server message and reuses showConfirmDialog; several buttons
 * post EventBus events.
 */
package app.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.dialog.CustomDialog;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.common.typ.TypeParse;
import com.ixneren.reader.interfaces.ImageCodeClickListener;
import com.ixneren.reader.interfaces.UploadCommentButtonClickListener;
import com.ixneren.reader.model.RewardResult;
import com.ixneren.reader.model.UploadPostContent;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.support.CloseDialogEvent;
import com.ixneren.reader.support.RefreshAvatarEvent;
import com.ixneren.reader.view.UserHonorView;
import com.ixneren.reader.view.roundwidget.RoundTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialogUtils {
    /**
     * Builds, shows and returns the dialog so the caller can dismiss it later; both listeners go
     * straight to the builder, so any dismissing on click is left to CustomDialog or to the
     * listener itself.
     */
    public static CustomDialog showConfirmDialog(Context context, String s, CharSequence charSequences, String s1, DialogInterface.OnClickListener onClickListener, String s2, DialogInterface.OnClickListener onClickListener1) {
        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle(s);
        builder.setMessage(charSequences);
        builder.setPositiveButton(s1, onClickListener);
        builder.setNegativeButton(s2, onClickListener1);
        final CustomDialog dialog = builder.build();
        dialog.show();
        return dialog;
    }

    public static void showNewUserGiftDialog(Context context) {
        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("恭喜你获得新手礼包");
        builder.setMessage("24小时内全站好书免费看");
        // The only button dismisses through the DialogInterface passed to its listener; the dialog
        // is not returned, so callers cannot close it themselves.
        builder.setPositiveButton("我知道了", (di, i) -> {
            di.dismiss();
        });
        final CustomDialog dialog = builder.build();
        dialog.show();
    }

    public static void showRewardGiftTipsDialog(Activity context, String giftId, String giftName, String awardDesc) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_new_dialog_reward_gift_tips, null);
        // The layout is inflated with no parent and then set as content; the OK button dismisses
        // first and only then opens the gift detail page for giftId.
        CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
        TextView giftTitle = (TextView) view.findViewById(R.id.tv_gift_title);
        TextView awardTips = (TextView) view.findViewById(R.id.tv_desc);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        giftTitle.setText(giftName);
        awardTips.setText(awardDesc);
        dialog.setContentView(view);
        ViewClickHelper.setSafeClickListener(tvOk, o -> {
            dialog.dismiss();
            BookRewardRouter.openGiftDetail(context, giftId);
        });
        dialog.show();
    }

    // 带checkbox的dialog
    public static CustomDialog showConfirmDialogWithCheckbox(Context context, String title, CharSequence message, String pos,
                                                             DialogInterface.OnClickListener posListener, String neg, DialogInterface.OnClickListener negListener,
                                                             String checkbox_text, CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        // Works like showConfirmDialog plus a checkbox; its state reaches the caller only through
        // checkedChangeListener, since the method returns nothing about it.
        final CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(pos, posListener);
        builder.setNegativeButton(neg, negListener);
        builder.setOnCheckedChangeListener(checkedChangeListener);
        builder.setCheckboxText(checkbox_text);
        final CustomDialog dialog = builder.build();
        dialog.show();
        return dialog;
    }

    /**
     * 发表评论
     */
    public static void showCommentInputDialogFull(Activity context, String replyName, String title,
                                                  UploadCommentButtonClickListener uploadCommentButtonClickListener,
                                                  final int maxLength, final int postType, Comment mComment, String text) {
        // The postType decides three things below: the minimum length, the header text and whether
        // the commented user's info row shows. mComment is read for types 2 to 6 and text for type
        // 1, so those must not be null for those types.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_input_comment, null);
        final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Window attributes are set before show(): full display width, pinned to the bottom,
        // closable by an outside tap, with the soft keyboard asked to be visible.
        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = context.getWindowManager().getDefaultDisplay().getWidth();
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(params);
            dialog.setCanceledOnTouchOutside(true);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Forces the keyboard up along with the dialog so the user can type at once.
            imm.toggleSoftInput(0,
                    InputMethodManager.SHOW_FORCED);
        }
        dialog.show();
        // These lookups go through the dialog after show(); they all come from the layout set as
        // content above.
        final TextView cancel = (TextView) dialog.findViewById(R.id.send_cancel);
        final RoundTextView send = (RoundTextView) dialog.findViewById(R.id.send_btn);

        final TextView tvChapterName = (TextView) dialog.findViewById(R.id.tv_chapter_name);
        final TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_source);

        final EditText commentText = (EditText) dialog.findViewById(R.id.et_comment);
        final TextView tv_word_count = (TextView) dialog.findViewById(R.id.tv_word_count);
        // Types 1 and 2 accept a single character and every other type needs at least five; for
        // example postType 0, as passed by showCommentInputDialog, gives minLength 5.
        final int minLength = (postType == 2 || postType == 1) ? 1 : 5;

        final View llUserInfo = dialog.findViewById(R.id.ll_user_info);
        final ImageView ivUserIcon = (ImageView) dialog.findViewById(R.id.iv_user_icon);
        final UserHonorView tvUserInfo = (UserHonorView) dialog.findViewById(R.id.tv_user_info);

        //回复别人
        if (null != replyName && replyName.trim().length() > 0) {
            // Reply mode changes only the hint; the cursor is moved to the end of whatever text is
            // already there.
            commentText.setHint("回复 " + replyName + ":");
            commentText.setSelection(commentText.getText().length());
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // The counter starts at zero; a restored draft updates it later through the text watcher.
        tv_word_count.setText(String.format("(%s/%s)", 0, maxLength));
        commentText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // This runs on every dismissal; send and discard clear the text first, so only an unsent
        // draft is kept.
        dialog.setOnDismissListener(di -> {
            String cacheText = commentText.getText().toString();
            PreferenceHelper.getInstance().putString("EDITVIEW_CACHE", cacheText);
        });
        // Type 1 quotes the given text; types 2, 4 and 5 show the commented user's avatar and
        // honor info and the formatted comment; types 3 and 6 show only the formatted comment; any
        // other type keeps the title set above.
        switch (postType) {
            case 1:
                tvTitle.setText("原文：" + text.trim());
                break;
            case 2:
            case 4:
            case 5:
                llUserInfo.setVisibility(View.VISIBLE);
                Glide.with(context).load(mComment.userInfo.avatarUrl).into(ivUserIcon);
                ImageLoader.loadAvatar(context, mComment.userInfo.avatarUrl, R.drawable.profile_default_avatar, ivUserIcon);
                tvUserInfo.setUserInfo(mComment.userInfo);
                tvUserInfo.setNeedGotoUserPage(false);

                String showContent = CacheKeyUtil.formatCommentText(mComment,    true);
                // An empty formatted comment hides the source line instead of showing a blank
                // header.
                if (TextUtils.isEmpty(showContent)) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setText(showContent);
                }
                break;
            case 3:
            case 6:
                showContent = CacheKeyUtil.formatCommentText(mComment, true);
                if (TextUtils.isEmpty(showContent)) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setText(showContent);
                }
                break;
            default:
                break;
        }

        //取消
        cancel.setOnClickListener(v -> {
            // A non-blank draft asks for confirmation: the first button has an empty listener, so
            // the input dialog stays open, while the second clears the text and closes it.
            if (!TextUtils.isEmpty(commentText.getText().toString().trim())) {
                showConfirmDialog(context, "提示", "您确定要放弃当前评论吗？", "取消", (di, i) -> {
                }, "放弃", (di, i) -> {
                    commentText.setText("");
                    dialog.dismiss();
                });

            } else {
                dialog.dismiss();
            }
        });

        //发送
        View.OnClickListener sendListener = view1 -> {
            // Checks use the trimmed length: 1 to minLength - 1 shows the too-short error,
            // minLength to maxLength sends, and anything else gets the over-limit or empty error.
            // With minLength 5, "abc" is rejected and "hello" is sent.
            if (commentText.getText().toString().trim().length() > 0 && commentText.getText().toString().trim().length() < minLength) {
                commentText.setError("评论字数不能小于" + minLength + "个哦");
            } else if (commentText.getText().toString().trim().length() >= minLength && commentText.getText().toString().trim().length() <= maxLength) {
                String uploadContent;
                // A visible chapter name serializes a list directly, and the other branch
                // serializes UploadPostContent's content list; either way the JSON is a
                // one-element list of Comment.Content with textType "simple" and the trimmed text.
                if (tvChapterName.getVisibility() == View.VISIBLE) {//点评
                    List<Comment.Content> list = new ArrayList<>();
                    Comment.Content content = new Comment.Content();
                    content.text = commentText.getText().toString().trim();
                    content.textType = "simple";
                    list.add(content);
                    uploadContent = new Gson().toJson(list);
                } else {
                    UploadPostContent postContent = new UploadPostContent();
                    Comment.Content content = new Comment.Content();
                    content.textType = "simple";
                    content.text = commentText.getText().toString().trim();
                    postContent.content.add(content);
                    uploadContent = new Gson().toJson(postContent.content);
                }
                // The listener receives only the JSON string; the text is cleared before dismiss
                // so the dismiss listener stores no draft.
                uploadCommentButtonClickListener.send(uploadContent);
                commentText.setText("");
                dialog.dismiss();
            } else {
                if (commentText.getText().toString().trim().length() > maxLength) { //字数超过上限
                    commentText.setError(String.format("请限制字数%s以内", maxLength));
                } else {
                    commentText.setError("您还没有输入内容");
                }
            }
        };
        send.setOnClickListener(sendListener);

        commentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled and recolored only while the trimmed text is non-empty, and the
                // counter shows the trimmed length: "  ab " gives "(2/maxLength)".
                int textLength = s.toString().trim().length();
                if (textLength > 0) {
                    send.setEnabled(true);
                    send.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.main));
                } else {
                    send.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.text_color_99));
                    send.setEnabled(false);
                }
                tv_word_count.setText(String.format("(%s/%s)", textLength, maxLength));
            }
        });

        // The draft is restored after the watcher is attached, so setText also updates the counter
        // and the send button. The cache key is the same for every comment dialog, whatever
        // replyName or postType is.
        String editViewString = PreferenceHelper.getInstance().getString("EDITVIEW_CACHE");
        if (editViewString != null) {
            commentText.setText(editViewString);
            commentText.setSelection(editViewString.length());
        }

        commentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field clears any validation error shown on it.
                commentText.setError(null, null);
            }
        });

    }

    public static void showCommentInputDialog(Activity context, String replyName, String title, UploadCommentButtonClickListener uploadCommentButtonClickListener, int maxLength) {
        // postType 0 falls to the switch's default branch, so the null comment and text are never
        // read, and the five-character minimum applies.
        showCommentInputDialogFull(context, replyName, title, uploadCommentButtonClickListener, maxLength, 0, null, null);
    }

    public static void showImageCodeDialog(Activity context, String key, ImageCodeClickListener imgCodeClickListener) {
        // Shows a captcha image built from key; input is capped at six characters, and the trimmed
        // entry goes to the listener on confirm.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_phone_imgcode, null);
        final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
        dialog.setContentView(view);
        TextView dialogTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        ImageView imgCode = (ImageView) view.findViewById(R.id.img_code);
        EditText editDialogInput = (EditText) view.findViewById(R.id.edit_dialog_input);
        TextView tvDialogCancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        TextView txtDialogConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);

        dialogTitle.setText("图片验证码");
        editDialogInput.setHint("请输入图片上的验证码");
        editDialogInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        String url = UiUtils.buildCaptchaUrl(key);
        Glide.with(context).load(url).into(imgCode);

        imgCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image builds the URL again from the same key and reloads it into the
                // same view.
                Glide.with(context).load(UiUtils.buildCaptchaUrl(key)).into(imgCode);
            }
        });

        tvDialogCancel.setOnClickListener(v -> {
            // Cancel and confirm call the listener and dismiss only when a listener was given.
            if (null != imgCodeClickListener) {
                imgCodeClickListener.cancel();
                dialog.dismiss();
            }
        });

        txtDialogConfirm.setOnClickListener(v -> {
            if (null != imgCodeClickListener) {
                imgCodeClickListener.onConfirm(editDialogInput.getText().toString().trim());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void showRewardGiftDialog(final Activity mActivity, RewardResult mResult) {
        // Shows a reward result with its image, text and looping background animations; it is
        // closed by a touch, by the lottery button, or after five seconds when there is no lottery
        // bonus.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_dialog_reward_gift, null);
        View ivBg = view.findViewById(R.id.iv_reward_star);
        View ivZoom = view.findViewById(R.id.iv_reward_zoom);
        ImageView ivGift = (ImageView) view.findViewById(R.id.iv_reward_gift);
        TextView tvTips = (TextView) view.findViewById(R.id.tv_reward_tips);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_reward_desc);
        TextView tvLottery = (TextView) view.findViewById(R.id.tv_lottery);

        Glide.with(mActivity).load(mResult.getAwardImage()).dontAnimate().into(ivGift);
        tvDesc.setText(mResult.getAwardDesc());
        tvTips.setText(mResult.getAwardTips());
        //有奖励提示时刷新头像
        if (!TextUtils.isEmpty(mResult.getAwardTips())) {
            EventBus.getDefault().post(new RefreshAvatarEvent(1));
        }

        final CustomDialog dialog = new CustomDialog(mActivity, R.style.Dialog);
        dialog.setContentView(view);

        //抽奖提示
        if (mResult.hasLotteryBonus()) {
            tvLottery.setVisibility(View.VISIBLE);
            ViewClickHelper.setSafeClickListener(tvLottery, v -> {
                // Opens the lottery target first, then closes the reward dialog.
                TypeParse.parseTarget(mActivity, mResult.getLotteryTarget());
                dialog.dismiss();
            });
        }

        //缩放动画
        ObjectAnimator scaleX = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.6f),
                PropertyValuesHolder.ofFloat("scaleY", 1.6f));
        scaleX.setDuration(1800);

        //旋转动画
        Animation rotetAnim = AnimationUtils.loadAnimation(mActivity, R.anim.rotate_0_360);
        rotetAnim.setFillAfter(false);
        rotetAnim.setInterpolator(new LinearInterpolator());
        // setAnimation starts each view animation when that view is next drawn, which here is once
        // the dialog is shown.
        ivZoom.setAnimation(rotetAnim);

        //zoom动画
        Animation zoomAnim = AnimationUtils.loadAnimation(mActivity, R.anim.zoom_repeat);
        zoomAnim.setFillAfter(false);
        zoomAnim.setInterpolator(new LinearInterpolator());
        ivBg.setAnimation(zoomAnim);

        //礼物放大动画
        Animation zoomAnimGift = AnimationUtils.loadAnimation(mActivity, R.anim.zoom_enter_gift);
        // Only the gift enlarge animation keeps its end state; the rotation and background zoom
        // snap back when they end.
        zoomAnimGift.setFillAfter(true);
        zoomAnimGift.setDuration(1000);
        ivGift.setAnimation(zoomAnimGift);


        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX);


        dialog.show();
        // Any touch on the content dismisses the dialog; returning false leaves the event
        // unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dialog.dismiss();
                return false;
            }
        });

        // With a lottery bonus the dialog waits for the user; otherwise it closes itself after
        // 5000 ms if it is still showing.
        if (!mResult.hasLotteryBonus()) {
            view.postDelayed(() -> {
                if (dialog.isShowing())
                    dialog.dismiss();
            }, 5000);
        }
    }

    public static void showGiftTipsDialog(Activity context, String giftId, String giftName, String awardDesc) {
        // Same flow as showRewardGiftTipsDialog but with another layout, where a tap on the
        // background image dismisses and opens the gift detail for giftId.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_reward_gift_tips, null);
        CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
        TextView tvGiftName = (TextView) view.findViewById(R.id.tv_gift_title);
        TextView tvAwardDesc = (TextView) view.findViewById(R.id.tv_gift_desc);
        ImageView backGround = (ImageView) view.findViewById(R.id.iv_back_ground);

        dialog.setContentView(view);
        tvGiftName.setText(giftName);
        tvAwardDesc.setText(awardDesc);

        ViewClickHelper.setSafeClickListener(backGround, v -> {
            dialog.dismiss();
            BookRewardRouter.openGiftDetail(context, giftId);
        });
        dialog.show();
    }

    public static AlertDialog showSingleTouchModeDialog(Context context) {
        // The content view is inflated before create() so the OK button can be wired to the
        // created dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CustomDialog);
        View view = View.inflate(context, R.layout.dialog_single_touch_mode, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();

        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        if (tvOk != null) {
            ViewClickHelper.setSafeClickListener(tvOk, v -> dialog.dismiss());
        }

        // Size is 288 by 345 dp, applied after show(); if the dialog has no window it is returned
        // without being shown.
        if (null != dialog.getWindow()) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = DensityUtil.dp2px(context, 288);
            params.height = DensityUtil.dp2px(context, 345);
            dialog.show();
            dialog.getWindow().setAttributes(params);
        }
        return dialog;
    }

    public static void showMutedNoticeDialog(Context context, String content) {
        // Does nothing on null or empty content and shows a dialog only for messages containing
        // the mute keyword.
        if (TextUtils.isEmpty(content)) return;
        int index = content.indexOf("LocalTransactional execute:");
        if (content.contains("LocalTransactional execute:")) { //如果包含这段文本，则裁剪掉
            // index is taken before the contains check but used only inside it; text is kept from
            // 32 characters after the marker's start, so 5 characters beyond the 27-character
            // marker are dropped as well.
            content = content.substring(index + 32);
        }
        if (content.contains("禁言")) { //只处理关于禁言的问题
            // A permanent mute offers an online service button that opens the service URL; both
            // buttons post CloseDialogEvent.
            if (content.contains("永久禁言")) {
                showConfirmDialog(context, "", content, "在线客服", (dialog, which) -> {
                    EventBus.getDefault().post(new CloseDialogEvent());
                    TypeParse.parseTarget(context, UrlConstants.onlineServiceUrl);
                }, "我知道了", (dialog, which) -> {
                    EventBus.getDefault().post(new CloseDialogEvent());
                });
            } else {
                // Null text and listener for the positive slot leave only the acknowledge button.
                showConfirmDialog(context, "", content, null, null, "我知道了", (dialog, which) -> {
                    EventBus.getDefault().post(new CloseDialogEvent());
                });
            }
        }
    }
}

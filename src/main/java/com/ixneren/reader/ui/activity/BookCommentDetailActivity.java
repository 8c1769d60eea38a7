/*
 * Shows one book comment with its replies and lets the user reply to it. initDatas reads the book
 * id, comment id and fan level from the launching intent, attaches the presenter and calls
 * onRefresh, which asks the presenter for a page of the detail. The presenter answers through
 * showCommentDetail, complete, showError, replySuccess and replyFail. The comment itself is drawn
 * into a list header whose views HeaderViewHolder holds once the adapter binds it, and the replies
 * are appended to the list below. Tapping a reply puts "@nick：" into the input hint, and
 * postComment sends that hint in front of the typed text.
 */
package com.ixneren.reader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import common.core.action.chain.ActionChecker;
import app.lib.base.ui.widget.recycler.BaseRecyclerAdapter;
import app.check.LoginCheck;
import common.infra.base.check.LoginCondition;
import common.infra.base.check.NetworkCheck;

import app.util.RequestHelper;
import app.util.TimeUtils;
import app.util.SnackbarUtil;
import app.util.UiUtils;
import app.util.face.FaceItem;
import app.core.base.util.face.FaceSpanBuilder;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.base.BaseRVActivity;
import com.ixneren.reader.common.OnRvItemClickListener;
import com.ixneren.reader.component.AppComponent;
import com.ixneren.reader.model.CommentDetail;
import com.ixneren.reader.ui.adapter.CommentDetailListAdapter;
import com.ixneren.reader.ui.contract.CommentDetailContract;
import com.ixneren.reader.ui.presenter.CommentDetailPresenter;
import com.ixneren.reader.utils.face.FacesView;
import com.ixneren.reader.view.BookContentTextView;
import com.belsara.gluepudding.util.StringUtil;
import com.yuyh.easyadapter.glide.GlideCircleTransform;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

public class BookCommentDetailActivity extends BaseRVActivity<CommentDetail.Reply> implements CommentDetailContract.View, OnRvItemClickListener<CommentDetail.Reply> {

    public static final String INTENT_ID = "id";
    public static final String COMMENT_ID = "comment_id";
    public static final String FANS_LEVEL = "fans_level";
    @Inject
    public CommentDetailPresenter mPresenter;
    @Bind(R.id.et_input)
    public EditText commentEt;
    @Bind(R.id.btn_emo_switch)
    public Button btn_emo_switch;
    @Bind(R.id.comment_input_faces_view)
    public FacesView facesView;
    @Bind(R.id.tv_title)
    public TextView tv_title;
    public long bid;
    public String commentId;
    public SimpleDateFormat format;
    public HeaderViewHolder headerViewHolder;
    /**
     * Fan level of the comment's author. showCommentDetail shows a level badge when it is 0 or
     * higher, and initDatas replaces the -1 with the intent value, which defaults to 0.
     */
    public int fansLevel = -1;
    /**
     * Maps fan levels 0 to 19 to their badge drawables; initDatas fills it and showCommentDetail
     * reads it.
     */
    public SparseIntArray levelMap;

    public BookCommentDetailActivity() {
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 固定容器高度
     */
    private void lockContainerHeight(int height) {
        // Setting the weight to 0 makes the LinearLayout size the list by this pixel height
        // instead of sharing leftover space with it. unlockContainerHeightDelayed sets the weight
        // back to 1 but leaves this height in place.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.height = height;
        layoutParams.weight = 0.0F;
    }

    @OnClick(R.id.btn_emo_switch)
    public void clickEmotionButton() {
        // The panel's visibility is the only state. A visible panel is hidden and gets the gray
        // button icon; a hidden or gone panel is shown and gets the green icon.
        if (facesView.getVisibility() == View.VISIBLE) {
            btn_emo_switch.setBackgroundResource(R.drawable.bookclub_emotion_gray);
            facesView.setVisibility(View.GONE);
        } else {
            btn_emo_switch.setBackgroundResource(R.drawable.bookclub_emotion_green);
            facesView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void complete() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void configViews() {
        // The face panel's delete key removes text before the cursor, and its face keys insert
        // emoticon spans at the cursor.
        facesView.setOnFaceOptionsListener(new FacesView.OnFaceOptionsListener() {
            @Override
            public void onFaceDelete() {
                // If the character before the cursor is "]" and a "[" comes before it, everything
                // from the last "[" up to the cursor is deleted as one emoticon. For "ab[xx]" with
                // the cursor at 6,
                // delete(2, 6) leaves "ab". Otherwise one character is removed, and nothing
                // happens at position 0.
                int cur = commentEt.getSelectionStart(); //返回当前EditText光标位置
                // subComment is the text up to the cursor, so its substring from cur - 1 is
                // exactly the one character just before the cursor.
                String subComment = commentEt.getText().toString().substring(0, cur);
                if (cur > 0) {
                    int location = cur - 1;
                    String closingBracket = "]";
                    // 光标前是表情的结尾时，整段删除该表情
                    if (closingBracket.equals(subComment.substring(location))) {
                        int iCharIndex = subComment.lastIndexOf("[");
                        if (iCharIndex >= 0) {
                            commentEt.getText().delete(iCharIndex, cur);
                            return;
                        }
                    }
                    // Reached for an ordinary character, and also for a "]" that has no "[" before
                    // it.
                    commentEt.getText().delete(location, cur);
                }
            }

            @Override
            public void onFaceSelect(FaceItem data) {
                SpannableString spannableString = FaceSpanBuilder.getInstance()
                        .buildFaceSpan(mContext,
                                data.getFaceRes(), data.getFaceText(), commentEt);
                int index = commentEt.getSelectionStart();
                Editable edit = commentEt.getEditableText();
                // A cursor inside the text inserts the span there. A cursor at the end (index
                // equal to length) or no selection (-1) appends it instead. With "hello" and the
                // cursor at 2 the face goes between "he" and "llo"; with the cursor at 5 it is
                // appended.
                if (index >= 0 && index < edit.length()) {
                    edit.insert(index,
                            spannableString);
                } else {
                    edit.append(spannableString);
                }
            }
        });
        // The adapter creates the header view, and headerViewHolder is assigned only in
        // onBindView, so showCommentDetail depends on the header having been bound before results
        // arrive.
        mAdapter.addHeader(new BaseRecyclerAdapter.HeaderItem() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(BookCommentDetailActivity.this).inflate(R.layout.hearder_comment_detail, parent, false);
            }

            @Override
            public void onBindView(View headerView) {
                headerViewHolder = new HeaderViewHolder(headerView);
            }
        });
    }

    @Override
    public void initDatas() {
        levelMap = new SparseIntArray();
        levelMap.put(0, R.drawable.fans_level_0);
        levelMap.put(1, R.drawable.fans_level_1);
        levelMap.put(2, R.drawable.fans_level_2);
        levelMap.put(3, R.drawable.fans_level_3);
        levelMap.put(4, R.drawable.fans_level_4);
        levelMap.put(5, R.drawable.fans_level_5);
        levelMap.put(6, R.drawable.fans_level_6);
        levelMap.put(7, R.drawable.fans_level_7);
        levelMap.put(8, R.drawable.fans_level_8);
        levelMap.put(9, R.drawable.fans_level_9);
        levelMap.put(10, R.drawable.fans_level_10);
        levelMap.put(11, R.drawable.fans_level_11);
        levelMap.put(12, R.drawable.fans_level_12);
        levelMap.put(13, R.drawable.fans_level_13);
        levelMap.put(14, R.drawable.fans_level_14);
        levelMap.put(15, R.drawable.fans_level_15);
        levelMap.put(16, R.drawable.fans_level_16);
        levelMap.put(17, R.drawable.fans_level_17);
        levelMap.put(18, R.drawable.fans_level_18);
        levelMap.put(19, R.drawable.fans_level_19);
        // Missing extras give a book id of 0, a null comment id and a fan level of 0.
        bid = getIntent().getLongExtra(INTENT_ID, 0);
        commentId = getIntent().getStringExtra(COMMENT_ID);
        fansLevel = getIntent().getIntExtra(FANS_LEVEL, 0);
        // The presenter is attached before onRefresh so that its results have a view to return to.
        mPresenter.attachView(this);
        // An empty hint means a reply goes to the comment itself rather than to one of its
        // replies.
        commentEt.setHint("");
        // The adapter is created before onRefresh, whose results are added through it.
        initAdapter(CommentDetailListAdapter.class, true, true,
                View.inflate(mContext, R.layout.empty_page_container, null));
        onRefresh();
    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setTitle("");
        tv_title.setText("书评详情");
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {
        CommentDetail.Reply reply = mAdapter.getItem(position);
        // The hint becomes the "@nick：" prefix that postComment puts before the typed text, which
        // addresses the reply to this reply's author. replySuccess clears it again.
        commentEt.setHint("@" + reply.marks.nick_name + "：");
    }

    @Override
    public void onItemClick(View view, int viewType, CommentDetail.Reply data) {
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Requests the next page with the start and limit held by the base class, for the same
        // comment and book.
        mPresenter.getCommentDetail(start, limit, commentId, bid);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Turns on the refresh indicator, which complete and showError turn off, before requesting
        // the detail.
        mRecyclerView.setRefreshing(true);
        mPresenter.getCommentDetail(start, limit, commentId, bid);
    }

    @OnClick(R.id.bt_publish)
    public void postComment() {
        // The lambda is handed to RequestHelper together with login, network and login-condition
        // checks.
        RequestHelper.requestWithInterceptors(mContext, () -> {
            String commentStr = commentEt.getText().toString().trim();
            // The text is trimmed first, so surrounding spaces don't count. "  好书  " trims to 2
            // characters and is rejected; a 5-character text passes.
            if (TextUtils.isEmpty(commentStr) || commentStr.length() < 5 || StringUtil.isBlank(commentStr)) {
                SnackbarUtil.showSnackbarForActivityClass(TAG, "回复内容至少5个字！");
            } else {
                // The current hint, either empty or "@nick：", is prefixed to the text.
                // Long.parseLong throws NumberFormatException if the comment id extra is not a
                // number. The keyboard is hidden after the request goes to the presenter.
                mPresenter.replyComment(bid, Long.parseLong(commentId), commentEt.getHint().toString() + commentStr, null, "1");
                InputMethodManager imm = (InputMethodManager) getSystemService(BookCommentDetailActivity.this.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }, new ActionChecker[]{new LoginCheck(mContext, 3), new NetworkCheck(mContext), new LoginCondition(mContext)});
    }

    @Override
    public void replyFail() {

    }

    @Override
    public void replySuccess() {
        // Clearing the text and hint resets the input to a reply on the comment itself, and
        // onRefresh reloads the list so the new reply appears.
        commentEt.setText("");
        commentEt.setHint("");
        UiUtils.clearClipboard(mContext);
        onRefresh();
        SnackbarUtil.showSnackbarForActivityClass(TAG, "回复成功");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_comment_detail;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void showCommentDetail(CommentDetail commentDetail) {
        // A null result leaves the screen unchanged.
        if (commentDetail == null) return;
        // The author's avatar is loaded as a circle, and the default head icon is shown until it
        // arrives.
        Glide.with(mContext).load(commentDetail.topic.marks.avatar).transform(new GlideCircleTransform(mContext)).placeholder(R.drawable.default_headicon).into(headerViewHolder.avatar_img);
        // With the level badge shown, the name is limited to 8 ems, one less than without the
        // badge, to leave room for it.
        if (fansLevel >= 0) {
            headerViewHolder.user_level_icon_iv.setVisibility(View.VISIBLE);
            headerViewHolder.user_level_icon_iv.setImageResource(levelMap.get(fansLevel));
            headerViewHolder.tv_username.setMaxEms(8);
        } else {
            headerViewHolder.user_level_icon_iv.setVisibility(View.GONE);
            headerViewHolder.tv_username.setMaxEms(9);
        }
        // The chosen and top markers are only ever switched on here, never hidden.
        if (commentDetail.topic.is_prime == 1) {
            headerViewHolder.iv_comment_chosen.setVisibility(View.VISIBLE);
        }
        if (commentDetail.topic.is_top == 1) {
            headerViewHolder.iv_comment_top.setVisibility(View.VISIBLE);
        }
        headerViewHolder.tv_username.setText(commentDetail.topic.marks.nick_name);
        headerViewHolder.tv_publishtime.setText(TimeUtils.formatTimeAgo(commentDetail.topic.created_at));

        String content = commentDetail.topic.content;
        // For reward comments, a space is added after each "[打赏]" and the last occurrence is
        // covered by the reward image. The span runs 4 characters, the length of the tag. For
        // "好书[打赏]" the text becomes "好书[打赏] " and the image covers positions 2 to 6.
        if (!TextUtils.isEmpty(content) && content.contains("[打赏]")) {
            content = content.replace("[打赏]", "[打赏] ");
            ImageSpan imageSpan = new ImageSpan(mContext, R.drawable.reward_comment_icon);
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(imageSpan, content.lastIndexOf("[打赏]"), content.lastIndexOf("[打赏]") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            headerViewHolder.tv_content.setText(spannableString);
            headerViewHolder.tv_content.setLineSpacing(1f, 1f);
        } else {
            // Otherwise newlines become <br> so that Html.fromHtml keeps the line breaks, and
            // toString then drops any styling spans, leaving plain text.
            headerViewHolder.reward_hb_icon.setVisibility(View.GONE);
            content = content.replace("\n", "<br>");
            headerViewHolder.tv_content.setText(Html.fromHtml(content).toString());
        }
        // totalNum is shown as the reply count, and the replies in data are appended through
        // addData.
        headerViewHolder.tv_comment_count.setText("" + commentDetail.totalNum);

        addData(commentDetail.data);
    }

    @Override
    public void showError(Exception exception) {
        // Only the refresh indicator is stopped; the list keeps what it already had.
        mRecyclerView.setRefreshing(false);
    }

    /**
     * 解除容器高度锁定
     */
    public void unlockContainerHeightDelayed() {
        // Restoring weight 1 lets the list take the remaining space in its LinearLayout again.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.weight = 1.0F;
    }

    /**
     * Packs the book id, comment id and fan level under the keys that initDatas reads back.
     */
    public static void startActivity(Context context, long bid, String commentId, int fansLevel) {
        context.startActivity(new Intent(context, BookCommentDetailActivity.class).putExtra(INTENT_ID, bid).putExtra(COMMENT_ID,commentId).putExtra(FANS_LEVEL, fansLevel));
    }

    /**
     * Holds the header's views, which ButterKnife binds from the view passed in; a new holder is
     * created on each onBindView.
     */
    public static class HeaderViewHolder {
        @Bind(R.id.avatar_img)
        public ImageView avatar_img;
        @Bind(R.id.username)
        public TextView tv_username;
        @Bind(R.id.user_level_icon_iv)
        public ImageView user_level_icon_iv;
        @Bind(R.id.publishtime)
        public TextView tv_publishtime;
        @Bind(R.id.title)
        public BookContentTextView tv_content;
        @Bind(R.id.reward_hb_icon)
        public ImageView reward_hb_icon;
        @Bind(R.id.iv_comment_chosen)
        public ImageView iv_comment_chosen;
        @Bind(R.id.iv_comment_top)
        public ImageView iv_comment_top;

        @Bind(R.id.tv_comment_count)
        public TextView tv_comment_count;
        @Bind(R.id.bookclub_ratingbar)
        public RatingBar bookclub_ratingbar;
        @Bind(R.id.bookclub_ratingbar_text)
        public TextView tv_star;
        @Bind(R.id.rl_top)
        public RelativeLayout rl_top;
        @Bind(R.id.rating_container)
        public View rating_container;
        public HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

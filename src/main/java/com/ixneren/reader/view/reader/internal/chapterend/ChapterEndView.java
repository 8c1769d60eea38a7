/*
 * Inflates the chapter-end layout into this FrameLayout, keeps its three section containers
 * (recommend, reward, comment) and the six text views, and fills three counters from a
 * CountInfoBean. Counts of 10000 or more are shortened to one decimal plus a ten-thousand unit.
 * The comment section is hidden as soon as the view is built, and each construction records an
 * event through ReaderSettings. ChapterEndBlock builds one of these for every draw and every tap,
 * and reads the section getters for hit-testing.
 */
package com.ixneren.reader.view.reader.internal.chapterend;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.reader.sdk.engine.config.ReaderSettings;

import com.ixneren.reader.R;
import com.ixneren.reader.model.base.CountInfoBean;

public class ChapterEndView extends FrameLayout {

    public TextView recommendTitleView;
    public TextView recommendTicketsView;
    public TextView rewardTitleView;
    public TextView rewardTicketsView;
    public TextView commentTitleView;
    public TextView commentCountView;

    /**
     * Assigned only by the two-argument constructor; the class's own code calls getContext()
     * instead.
     */
    public Context context;

    public View clRecommend;

    public View clReward;

    public View clComment;

    /**
     * This one-argument constructor is the one ChapterEndBlock uses.
     */
    public ChapterEndView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ChapterEndView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ChapterEndView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflating with this view as root adds the layout's children directly to it, and the
     * findViewById lookups below depend on that having happened.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_chapter_end, this);

        clRecommend = findViewById(R.id.cl_recommend);
        clReward = findViewById(R.id.cl_reward);
        clComment = findViewById(R.id.cl_comment);

        recommendTitleView = (TextView) findViewById(R.id.tv_recommend_title);
        recommendTicketsView = (TextView) findViewById(R.id.tv_recommend_tickets_count);

        rewardTitleView = (TextView) findViewById(R.id.tv_reward_title);
        rewardTicketsView = (TextView) findViewById(R.id.tv_reward_tickets_count);

        commentTitleView = (TextView) findViewById(R.id.tv_comment_title);
        commentCountView = (TextView) findViewById(R.id.tv_comment_count);

        clComment.setVisibility(GONE);

        // This runs once per construction, so it fires on each ChapterEndBlock paint and tap that
        // builds a panel.
        reportShown();
    }


    private void reportShown() {
        ReaderSettings.getInstance().recordEvent(69633);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * The getters return the raw section containers, whose visible rects ChapterEndBlock compares
     * against taps.
     */
    public View getCl_comment() {
        return clComment;
    }

    public View getCl_recommend() {
        return clRecommend;
    }

    public View getCl_reward() {
        return clReward;
    }

    /**
     * Input that is not a CountInfoBean, including null, is ignored and the text views keep their
     * layout defaults. Each count gets a unit suffix after formatting.
     */
    @SuppressLint("SetTextI18n")
    public void setData(Object object) {
        if (object instanceof CountInfoBean) {
            CountInfoBean countInfoBean = (CountInfoBean) object;
            recommendTicketsView.setText(formatCount(countInfoBean.recommentTicket) + "张");
            rewardTicketsView.setText(formatCount(countInfoBean.giftCount) + "次");
            commentCountView.setText(formatCount(countInfoBean.commentCount) + "条");
        }
    }

    /**
     * Truncates rather than rounds. 9999 stays "9999", 12345 becomes "1.2万", 19999 becomes "1.9万",
     * and 123456789 becomes "12345.6万".
     */
    private String formatCount(long count) {
        if (count < 10000) {
            return count + "";
        } else {
            return (count / 10000) + "." +(count %10000)/1000 + "万";
        }
    }

    /**
     * Resolves a color resource against this view's context.
     */
    private int getColorRes(@ColorRes int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }
}

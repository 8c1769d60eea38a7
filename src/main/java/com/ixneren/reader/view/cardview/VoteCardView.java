/*
 * Shows a vote attached to a comment, along with its deadline and a clickable list of options.
 * setVoteDTO reads the comment's vote data: a status id of -1 hides everything behind a shield
 * label, otherwise it copies the options, works out whether voting has ended and fills in the
 * texts. refreshOptions then rebuilds one VoteTextItemView per option. While the vote is open, the
 * first tap on any option updates the counts locally, rebinds every item with animation and posts
 * a VoteEvent on the default EventBus.
 */
package com.ixneren.reader.view.cardview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TimeUtils;

import com.ixneren.reader.R;
import com.ixneren.reader.model.VoteOption;
import com.ixneren.reader.model.base.Comment;
import com.ixneren.reader.model.base.VoteDTO;
import com.ixneren.reader.support.VoteEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VoteCardView extends LinearLayout {
    /**
     * True once a positive deadline has passed or the data says the user cannot vote. When true,
     * options show results and get no click handlers.
     */
    public boolean ended;
    public Context context;
    public TextView contentText;//投票内容
    public TextView expireText;//投票截止时间
    public TextView shieldText;//投票屏蔽

    public Comment comment;

    /**
     * Filled from the vote data on each setVoteDTO call that is not shielded, and changed in place
     * by the tap handler in refreshOptions.
     */
    public List<VoteOption> options = new ArrayList<>();
    public ViewGroup voteTextContainer;

    public VoteCardView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Overrides View's own selected flag: the card counts as selected when any of its options is
     * selected.
     */
    @Override
    public boolean isSelected() {
        for (VoteOption option : options) {
            if (option.isSelected()) return true;
        }
        return false;
    }

    public void setTvEndTime(String date) {
        expireText.setText(date);
    }

    public void setTvTitle(String title) {
        contentText.setText(title);
    }

    /**
     * comment, its voteDTO and the status must all be non-null, because they are dereferenced with
     * no checks.
     */
    public void setVoteDTO(Comment comment) {
        this.comment = comment;
        VoteDTO dto = comment.voteDTO;
        boolean shield = dto.getStatus().id == -1;
        // The shielded path returns before options are replaced. Any earlier options and item
        // views stay in place but are hidden by setVoteShield.
        if (shield) {
            setVoteShield(true);
            return;
        } else {
            setVoteShield(false);
        }

        options.clear();
        options.addAll(dto.detail);

        // Counts as expired only when the end time is positive and now lies past it. -1 shows the
        // no-deadline text. Other values of zero or below are never expired and go through the
        // formatted-date branch.
        boolean expired = (dto.endTimeValue > 0) && ((System.currentTimeMillis() - dto.endTimeValue) > 0);
        ended = expired || !dto.canVote;
        if (dto.endTimeValue == -1) {
            expireText.setText("投票截止：长期有效");
        } else if (expired) {
            expireText.setText("投票已过期");
        } else {
            expireText.setText("投票截止：" + TimeUtils.formatDateTime(dto.endTimeValue));
        }
        contentText.setText(dto.remark + "");
        // The id of the option this user chose, or -1 when the data carries no DetailId.
        int selected = dto.DetailId == null ? -1 : dto.DetailId.voteDetailId;

        // Only ended votes mark every option as ended and re-mark the user's earlier choice as
        // selected. Options of an open vote keep the flags they arrived with.
        if (ended) {
            for (VoteOption option : options) {
                option.setEnd(ended);
                if (selected == option.id) {
                    option.setSelected(1);
                }
            }
        }

        refreshOptions();
    }

    public void setVoteShield(boolean isShield) {
        if (isShield) {
            shieldText.setVisibility(VISIBLE);
            contentText.setVisibility(GONE);
            expireText.setVisibility(GONE);
            voteTextContainer.setVisibility(GONE);

        } else {
            shieldText.setVisibility(GONE);
            contentText.setVisibility(VISIBLE);
            expireText.setVisibility(VISIBLE);
            voteTextContainer.setVisibility(VISIBLE);
        }
    }

    private void initViews() {
        inflate(context, R.layout.layout_vote_card, this);
        voteTextContainer = (ViewGroup) findViewById(R.id.vote_text_item_container);
        contentText = (TextView) findViewById(R.id.tv_vote_content);
        expireText = (TextView) findViewById(R.id.tv_expire_date);
        shieldText = (TextView) findViewById(R.id.tv_vote_shield);

    }

    /**
     * Discards the old item views and creates fresh ones. The views list is shared by all the tap
     * handlers and is complete before any tap can happen.
     */
    public void refreshOptions() {
        voteTextContainer.removeAllViews();
        final List<VoteTextItemView> views = new ArrayList<>();
        int size = options.size();
        for (int i = 0; i < size; i++) {
            VoteTextItemView itemView = new VoteTextItemView(context);
            views.add(itemView);
            // The initial bind is single-line and has no animation. Animation is only played after
            // a tap.
            itemView.bind(options.get(i), false, true);
            voteTextContainer.addView(itemView);
            if (!ended) {
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // A single tap closes voting on this card locally. Every item loses its
                        // listener and clickability, so a second tap cannot add another vote.
                        for (VoteTextItemView itemView : views) {
                            itemView.setOnClickListener(null);
                            itemView.setClickable(false);
                            if (itemView == v) {
                                itemView.getVoteOption().setParted(true);
                                itemView.getVoteOption().setSelected(1);
                                // The tapped option gains one vote in both its own count and the
                                // total. The event carries the context's hash, the comment and the
                                // chosen option id.
                                itemView.getVoteOption().voteCount += 1;
                                itemView.getVoteOption().totalVotes += 1;
                                itemView.bind(itemView.getVoteOption(), true, true);
                                VoteEvent event = new VoteEvent(contextOf(VoteCardView.this).hashCode(), commentOf(VoteCardView.this), itemView.getVoteOption().id);
                                EventBus.getDefault().post(event);
                                continue;
                            }

                            // Other options are unselected, but their total still grows by one, so
                            // every item uses the same new total. For example, with a total of 10,
                            // all options show 11 and only the tapped option's own count rises.
                            itemView.getVoteOption().setParted(true);
                            itemView.getVoteOption().setSelected(0);
                            itemView.getVoteOption().totalVotes += 1;
                            itemView.bind(itemView.getVoteOption(), true, true);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                itemView.setOnClickListener(null);
                itemView.setClickable(false);
            }
        }
    }

    public VoteCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public VoteCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Static accessors that the anonymous tap handler uses to fill in the VoteEvent.
     */
    public static Context contextOf(VoteCardView view){
        return  view.context;
    }

    public static  Comment commentOf(VoteCardView view){
        return view.comment;
    }

}

/*
 * Builds a fixed grid of reward choices: two rows of four inflated item cards inside a
 * MyRadioGroup, each card filled from the PriceLadder at index row*4+col, so at most the first
 * eight entries can appear. Cells without an entry stay invisible so the visible ones keep equal
 * widths. When it is built without data, it shows a progress spinner in the first row; setData
 * followed by refreshView later fills the same cells in place, removes the spinner and records the
 * preselected button in checkId. Listeners on the inner group map a checked button id back to the
 * PriceLadder stored in that button's tag.
 */
package com.ixneren.reader.ui.dialog.reward;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DensityUtil;

import com.bumptech.glide.Glide;
import com.ixneren.reader.R;
import com.ixneren.reader.model.base.Bonus;
import com.ixneren.reader.model.base.PriceLadder;
import com.ixneren.reader.view.MyRadioGroup;

import java.util.List;

public class RewardRadioGroup extends RelativeLayout{
    public Context mContext;
    public MyRadioGroup radioGroup;
    public List<PriceLadder> data;
    /**
     * Cells per row; with the two rows built in init, the grid holds 2*4 = 8 cells.
     */
    public static final int ColumnSize=4;
    /**
     * Written only by refreshView: first the id of button 0, then overwritten by each recommended
     * entry, so the last recommended entry wins; user checks do not change it.
     */
    public int checkId;
    /**
     * Created only when init runs with null data, and removed from the first row by refreshView.
     */
    public View pb_reward;

    /**
     * data is assigned before init so init can fill the cells; the other constructors leave data
     * null, so init builds empty invisible cells plus the spinner.
     */
    public RewardRadioGroup(Context context, List<PriceLadder> data) {
        super(context);
        this.data=data;
        init(context);
    }

    public RewardRadioGroup(Context context) {
        super(context);
        init(context);
    }

    public RewardRadioGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RewardRadioGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext=context;

        ViewGroup.LayoutParams rowParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.LayoutParams rowContent = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(rowParam);

        LayoutInflater inflater = LayoutInflater.from(mContext);

        // Inflated without a parent, so the match-parent/wrap-content params passed to addView
        // below decide its size.
        radioGroup = (MyRadioGroup) (View.inflate(getContext(), R.layout.layout_my_radiogroup, null));
        this.addView(radioGroup,rowContent);

        int dataSize=data!=null?data.size():0;
        int rowCount = dataSize/3;
        int extraColCount = dataSize%3;
        //左右两边距均为16dp
        final int radioGroupPadding = DensityUtil.dp2px(mContext,16);
        // Each inner edge of a cell gets 8dp, so neighbouring cells end up 16dp apart, while the
        // outer edges use the 16dp above.
        final int childPadding = DensityUtil.dp2px(mContext,8);

        // Always two rows, whatever the data size; refreshView relies on exactly this structure.
        for(int row=0;row<2;row++) {
            ViewGroup child = new ConstraintLayout(mContext);
            LinearLayout.LayoutParams param = new MyRadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            if(row>0){
                // 20 is passed as raw pixels here, unlike the dp-converted paddings.
                param.setMargins(0,20,0,0);
            }
            for(int col=0;col<ColumnSize;col++){
                View item = inflater.inflate(R.layout.item_reward_book, null);
                ImageView iv_reward_item = item.findViewById(R.id.iv_reward_item);
                TextView tv_reward_name = item.findViewById(R.id.tv_reward_name);
                TextView tv_reward_price = item.findViewById(R.id.tv_reward_price);
                TextView tv_recommend = item.findViewById(R.id.tv_reward_recommend);
                RadioButton rb_reward = item.findViewById(R.id.rb_reward);
                // The button is kept in a tag because its id is replaced with a generated one,
                // after which looking it up by R.id.rb_reward would no longer find it.
                item.setTag(R.id.rb_reward, rb_reward);

                int index = row*ColumnSize+col;
                if(data!=null){
                    // All eight buttons come from the same layout and share one id, and the radio
                    // group tells them apart by id, so each needs a unique one; with null data
                    // refreshView assigns them later.
                    rb_reward.setId(View.generateViewId());
                }
                // Example: row 1, col 2 gives index 1*4+2 = 6, which is filled only when at least
                // seven entries exist.
                if(index<dataSize) {

                    PriceLadder priceLadder = data.get(index);

                    tv_reward_name.setText(priceLadder.name);
                    tv_reward_price.setText(priceLadder.price+"书币");

                    // The tag is what the checked-change listener casts back to a PriceLadder.
                    rb_reward.setTag(priceLadder);

                    PriceLadder.Property property = priceLadder.property;

                    //推荐/赠送
                    if(property!=null&&"1".equals(property.isRecommend)){
                        tv_recommend.setVisibility(VISIBLE);
                        //有赠送活动
                        if(priceLadder.bonusList.size()>0){
                            String text = "";
                            for(Bonus bonus:priceLadder.bonusList){
                                text+=bonus.desc+"+";
                            }
                            // Example: descs "A" and "B" build "A+B+", cutting at the last "+"
                            // leaves "A+B", shown as "赠A+B".
                            text = "赠"+text.substring(0,text.lastIndexOf("+"));
                            tv_recommend.setText(text);
                        }else{
                            tv_recommend.setText("推荐");
                        }
                    }else{
                        tv_recommend.setVisibility(INVISIBLE);
                    }

                    Glide.with(mContext)
                            .load(priceLadder.httpImgUrl)
                            .placeholder(R.mipmap.icon)
                            .into(iv_reward_item);

                }else{
                    // INVISIBLE rather than GONE, so the empty cell still takes its share of the
                    // row.
                    item.setVisibility(INVISIBLE);
                }
                // Each cell needs an id so its neighbours can constrain to it in the loop below.
                item.setId(View.generateViewId());
                child.addView(item);
            }
            // Links the four cells into a horizontal chain: each side points at the parent or a
            // neighbour, and width 0 (match constraint) makes them share the row width equally.
            for(int i=0;i<ColumnSize;i++){
                View childAt = child.getChildAt(i);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) childAt.getLayoutParams();
                //设置因为权重导致的为0的问题
                layoutParams.width = 0;
                layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
                // The end cells anchor to the parent with the 16dp outer margin; the middle ones
                // only to their neighbours.
                if(i==0){
                    layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    layoutParams.rightToLeft = child.getChildAt(i+1).getId();
                    layoutParams.setMargins(radioGroupPadding,0,childPadding,0);
                }else if(i==ColumnSize-1){
                    layoutParams.leftToRight = child.getChildAt(i-1).getId();
                    layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    layoutParams.setMargins(childPadding,0,radioGroupPadding,0);
                }else{
                    layoutParams.leftToRight = child.getChildAt(i-1).getId();
                    layoutParams.rightToLeft = child.getChildAt((i+1)).getId();
                    layoutParams.setMargins(childPadding,0,childPadding,0);
                }
                childAt.setLayoutParams(layoutParams);

            }
            child.setLayoutParams(param);
            // The spinner is centred at the bottom of the first row and exists only while no data
            // was given.
            if (row==0&&data==null){
                pb_reward = new ProgressBar(mContext);
                int size = DensityUtil.dp2px(mContext, 20);
                ConstraintLayout.LayoutParams pb_params = new ConstraintLayout.LayoutParams(size,size);
                pb_params.rightToRight=ConstraintLayout.LayoutParams.PARENT_ID;
                pb_params.leftToLeft=ConstraintLayout.LayoutParams.PARENT_ID;
                pb_params.bottomToBottom=ConstraintLayout.LayoutParams.PARENT_ID;
                pb_reward.setLayoutParams(pb_params);
                child.addView(pb_reward);
            }
            radioGroup.addView(child);
        }

    }

    public void clearCheck(){
        radioGroup.clearCheck();
    }

    public int getCheckId() {
        return checkId;
    }

    /**
     * Reuses the cells built by init, so it must run after setData and never before init; each
     * call gives every filled button a fresh id. Example: with six entries where entries 2 and 4
     * are recommended, checkId ends as button 4's id.
     */
    public  void refreshView(){
        int dataSize=data!=null?data.size():0;
        int rowCount = dataSize/3;
        int extraColCount = dataSize%3;
        for(int row=0;row<2;row++) {
            ViewGroup child = (ViewGroup) radioGroup.getChildAt(row);
            // Removes the loading spinner once the real entries are shown.
            if(row==0&&pb_reward!=null){
                child.removeView(pb_reward);
            }
            for(int col=0;col<ColumnSize;col++){

                int index = row*ColumnSize+col;
                ViewGroup item = (ViewGroup)child.getChildAt(col);
                ImageView iv_reward_item = item.findViewById(R.id.iv_reward_item);
                TextView tv_reward_name = item.findViewById(R.id.tv_reward_name);
                TextView tv_reward_price = item.findViewById(R.id.tv_reward_price);
                TextView tv_recommend = item.findViewById(R.id.tv_reward_recommend);
                // Fetched through the tag, since an earlier refresh may already have replaced the
                // button's id.
                RadioButton rb_reward = (RadioButton) item.getTag(R.id.rb_reward);

                if(index<dataSize) {
                    rb_reward.setId(View.generateViewId());
                    if(index==0){//默认选中第一项
                        checkId=rb_reward.getId();
                    }

                    PriceLadder priceLadder = data.get(index);
                    tv_reward_name.setText(priceLadder.name);
                    tv_reward_price.setText(priceLadder.price+"书币");
                    rb_reward.setTag(priceLadder);

                    PriceLadder.Property property = priceLadder.property;

                    //推荐/赠送
                    if(property!=null&&"1".equals(property.isRecommend)){
                        tv_recommend.setVisibility(VISIBLE);
                        //有赠送活动
                        if(priceLadder.bonusList.size()>0){
                            String text = "";
                            for(Bonus bonus:priceLadder.bonusList){
                                text+=bonus.desc+"+";
                            }
                            text = "赠"+text.substring(0,text.lastIndexOf("+"));
                            tv_recommend.setText(text);
                        }else{
                            tv_recommend.setText("推荐");
                        }
                        checkId=rb_reward.getId();
                    }else{
                        tv_recommend.setVisibility(INVISIBLE);
                    }

                    Glide.with(mContext)
                            .load(priceLadder.httpImgUrl)
                            .placeholder(R.drawable.ic_gift_default)
                            .into(iv_reward_item);

                    // Restores cells that init or an earlier refresh hid.
                    item.setVisibility(VISIBLE);
                }else{
                    item.setVisibility(INVISIBLE);
                }
            }
        }
    }

    /**
     * Only stores the list; nothing on screen changes until refreshView.
     */
    public void setData(List<PriceLadder> priceLadders) {
        data=priceLadders;
    }

    /**
     * Adapts the group's id-based callback to a PriceLadder one: a checkedId of -1 is skipped,
     * otherwise the checked button's tag is cast to PriceLadder.
     */
    public void setOnCheckItemListener(final onItemClickLister listener) {
        radioGroup.setOnCheckedChangeListener(new MyRadioGroup.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if(checkedId==-1)return;
                View rb_reward = group.findViewById(checkedId);
                PriceLadder priceLadder = (PriceLadder) rb_reward.getTag();
               listener.onClick(priceLadder);
            }
        });
    }

    public interface onItemClickLister{
        void onClick(PriceLadder priceLadder);
    }

    /**
     * Passes the listener straight to the same inner group used by setOnCheckItemListener.
     */
    public void setOnCheckedChangeListener(MyRadioGroup.CheckedChangeListener listener) {
        radioGroup.setOnCheckedChangeListener(listener);
    }
}

/*
 * A dropdown selector: a row with a title and an arrow, inflated from view_selection, that opens a
 * ListPopupWindow of string items when tapped. The popup and its ItemAdapter are created on the
 * first show and then reused. Choosing a row stores its index in selectedPosition through the
 * adapter, updates the title, reports the choice to a SelectionLayout.OnSelectListener and
 * dismisses the popup. onClick switches the expanded flag, title colour and arrow image, and the
 * popup's dismiss listener resets them, so both paths end in the same collapsed state. With
 * exactly one item the arrow is hidden and taps do nothing.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util2.ScreenUtil;

import com.ixneren.reader.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.ArrayList;
import java.util.List;

public class ChildView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {


    public ListPopupWindow popupWindow;
    /**
     * True while the popup is open after a tap; onClick reads it to choose between opening and
     * closing.
     */
    public boolean expanded = false;

    public Context context;
    public LinearLayout contentView;
    public TextView titleView;
    public AppCompatImageView arrowView;
    public List<String> items = new ArrayList<>();

    public ItemAdapter adapter;
    public SelectionLayout.OnSelectListener selectListener;


    public Animation arrowUpAnim = null;
    public Animation arrowDownAnim = null;
    public LinearInterpolator upInterpolator = new LinearInterpolator();
    public LinearInterpolator downInterpolator = new LinearInterpolator();
    /**
     * ItemAdapter reads this through getSelectedPosition to choose each row's colour.
     */
    public int selectedPosition = 0;
    public float popupWidth;//从xml中读取


    public float titleTextSize;

    public ChildView(Context context) {
        this(context, null);
    }

    public ChildView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Styled attributes are read by index. Attribute 2 is subtracted from attribute 0 to give
        // popupWidth, so 200 and 40 give 160. Attribute 1 is the title size in pixels, defaulting
        // to 14dp converted to pixels.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChildView);
        float marginLeft = a.getDimension(0, 0);
        float marginRight = a.getDimension(2, 0);
        popupWidth = marginLeft - marginRight;
        titleTextSize = a.getDimension(1, DensityUtil.dp2px(this.context, 14));
        a.recycle();

        arrowUpAnim = AnimationUtils.loadAnimation(this.context, R.anim.roate_0_180);
        arrowDownAnim = AnimationUtils.loadAnimation(this.context, R.anim.roate_180_360);
        // Inflating with this as root attaches the layout's children here and returns this view
        // itself, so contentView is the ChildView and initViews can find the title and arrow.
        contentView = (LinearLayout) ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.view_selection, this);
        initViews();
    }

    private void initViews() {
        arrowView = (AppCompatImageView) findViewById(R.id.ivSelArrow);
        titleView = (TextView) findViewById(R.id.tvSelTitle);
        setOnClickListener(this);
        // fillAfter keeps each rotation's end state after it finishes.
        arrowUpAnim.setInterpolator(upInterpolator);
        arrowUpAnim.setFillAfter(true);
        arrowDownAnim.setInterpolator(downInterpolator);
        arrowDownAnim.setFillAfter(true);
        // The size is already in pixels, hence COMPLEX_UNIT_PX rather than the default sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
    }

    /**
     * Runs once, so the width, offsets and listeners set here stay fixed after the first show.
     */
    private void createPopup() {
        popupWindow = new ListPopupWindow(context);
        adapter = new ItemAdapter(context, items);
        popupWindow.setAdapter(adapter);

        // A popupWidth of zero or less, such as when attribute 2 is at least attribute 0, makes
        // the popup span the parent.
        if (popupWidth <= 0) {
            popupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
        } else {
            popupWindow.setWidth((int) popupWidth);
        }

        popupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        popupWindow.setAnchorView(arrowView);
        // 设置向左偏移
        if (popupWidth > 0) {
            // Shifts the popup left by half its width relative to arrowView, for example -80 for a
            // 160-pixel popup, so its horizontal middle falls at the arrow's left edge.
            popupWindow.setHorizontalOffset((int) (-popupWidth / 2));
        }
        popupWindow.setVerticalOffset(ScreenUtil.dp2px(context, 13));
        popupWindow.setForceIgnoreOutsideTouch(false);
        popupWindow.setOnItemClickListener(this);
        // Runs on every dismissal, whether from a row choice, hidePopup or an outside touch,
        // restoring the collapsed title colour and arrow and clearing expanded.
        popupWindow.setOnDismissListener(() -> {

            titleView.setTextColor(ContextCompat.getColor(context, R.color.text_color_66));
            arrowView.setImageResource(R.drawable.filter_arrow_down_gray);
            expanded = false;
        });
        // Modal makes the popup take focus, so an outside touch dismisses it instead of reaching
        // the views beneath.
        popupWindow.setModal(true);
    }

    public void showPopup() {
        // Built lazily, so the popup does not exist until the first tap opens it.
        if (popupWindow == null)
            createPopup();
        popupWindow.show();
    }

    public void hidePopup() {

        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Any count other than exactly one toggles the popup, including an empty list, and the
        // click is passed to the analytics tracker either way.
        if (items.size() != 1) { // 只有一项点击没有效果
            if (expanded) {
                titleView.setTextColor(ContextCompat.getColor(context, R.color.text_color_66));
                arrowView.setImageResource(R.drawable.filter_arrow_down_gray);
                hidePopup();
                expanded = false;
            } else {

                titleView.setTextColor(ContextCompat.getColor(context, R.color.main_blue));
                arrowView.setImageResource(R.drawable.filter_arrow_up_gray);
                showPopup();
                expanded = true;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // selectPosition also stores the index in selectedPosition and refreshes the row colours.
        // The listener always receives 0 as its first argument.
        adapter.selectPosition(position);
        titleView.setText(items.get(position));

        if (selectListener != null)
            selectListener.onSelect(0, position, items.get(position));
        // Dismissing triggers the dismiss listener, which resets the title colour, arrow and
        // expanded flag.
        popupWindow.dismiss();
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setArrowResource(@DrawableRes int arrowResource) {
        if (arrowView != null)
            arrowView.setImageResource(arrowResource);
    }

    public void setArrowVisibility(int visibility) {
        arrowView.setVisibility(visibility);
        invalidate();
    }

    /**
     * Appends to the existing items rather than replacing them, and titles the view with the first
     * of the new entries. The arrow is hidden only when the combined list has exactly one item,
     * and nothing here shows it again.
     */
    public void setData(List<String> items) {

        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            titleView.setText(items.get(0));
        }
        if (this.items.size() == 1) { // 单项的时候隐藏箭头,不让点击

            arrowView.setVisibility(GONE);
        }
    }

    /**
     * position indexes the newly passed list, and an out-of-range value makes the title fall back
     * to its first entry. selectedPosition is set to position when it is below the list size and
     * to 0 otherwise, so a negative position is stored as given.
     */
    public void setDataAndSelect(List<String> items, int position) {
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            if (position >= 0 && position < items.size()) {

                setTitle(items.get(position));
            } else {
                setTitle(items.get(0));
            }
            selectedPosition = position < items.size() ? position : 0;
        }
        if (this.items.size() == 1) { // 单项的时候隐藏箭头,不让点击

            arrowView.setVisibility(GONE);
        }
    }

    public void setOnSelectListener(SelectionLayout.OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Has no effect until a first showPopup has created the adapter.
     */
    public void setSelPosition(int position) {
        if (adapter != null)
            adapter.selectPosition(position);
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    public void setTextColor(int textColor) {
        titleView.setTextColor(getResources().getColor(textColor));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Uses TextView's default unit, sp, unlike the pixel size applied in initViews.
     */
    public void setTitleTextSize(float size) {
        titleView.setTextSize(size);
    }


    public static int getSelectedPosition(ChildView view) {
        return view.selectedPosition;
    }

    /**
     * Static accessors used by ItemAdapter; the setter returns the index it stored.
     */
    public static int setSelectedPosition(ChildView view, int i) {
        view.selectedPosition = i;
        return i;
    }

    public class ItemAdapter extends EasyLVAdapter<String> {


        public ItemAdapter(Context context, List<String> data) {
            super(context, data, R.layout.item_selection_view);
        }

        /**
         * Every row shows its text, and only the row at selectedPosition is coloured main_blue;
         * the rest are light_black.
         */
        @Override
        public void convert(EasyLVHolder holder, int position, String item) {
            holder.setText(R.id.tvSelTitleItem, item);

            if (getSelectedPosition(ChildView.this) == position)
                holder.setTextColor(R.id.tvSelTitleItem, ContextCompat.getColor(mContext, R.color.main_blue));
            else
                holder.setTextColor(R.id.tvSelTitleItem, ContextCompat.getColor(mContext, R.color.light_black));


        }

        /**
         * notifyDataSetChanged rebinds every row, which moves the highlight from the old row to
         * the new one.
         */
        public void selectPosition(int position) {
            setSelectedPosition(ChildView.this, position);
            notifyDataSetChanged();
        }
    }


}

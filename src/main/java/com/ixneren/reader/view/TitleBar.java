/*
 * Title bar that inflates custom_toolbar into itself and sets up a title text and two icons from
 * the TitleBar styleable attributes. The title string and each icon's IconMode are read once in
 * the constructor; HIDDEN removes an icon, SEARCH and SHARE replace the right icon's image. The
 * left icon finishes the hosting Activity, the right icon only reports the click to the analytics
 * helper. setTitle changes the text afterwards.
 */
package com.ixneren.reader.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixneren.reader.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TitleBar extends RelativeLayout {

    public final View rootView;

    public ImageView leftIcon;
    public ImageView rightIcon;
    public TextView titleView;
    public TypedArray styledAttributes;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this as root, inflate attaches the layout here and returns this view, so rootView
        // is the bar itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.custom_toolbar, this);

        applyAttributes(context, attrs);
    }

    //获取所有的自定义属性
    private void applyAttributes(Context context, AttributeSet attrs) {
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // Styleable indices are used directly; left mode defaults to 1 (SHOW) and right mode to 0
        // (HIDDEN) when the attribute is absent.
        String title = styledAttributes.getString(2);
        int leftMode = styledAttributes.getInteger(0, 1);
        int rightMode = styledAttributes.getInteger(1, 0);
        // After recycle the styledAttributes field still points to the array, which must not be
        // read again.
        styledAttributes.recycle();

        /**初始化控件 */
        titleView = rootView.findViewById(R.id.tv_title);
        leftIcon = rootView.findViewById(R.id.iv_left);
        rightIcon = rootView.findViewById(R.id.iv_right);

        titleView.setText(title);

        // Only HIDDEN changes the left icon; SHOW or any other value keeps the layout's default
        // icon visible.
        switch (leftMode) {
            case IconMode.HIDDEN: {
                leftIcon.setVisibility(GONE);
            }
            break;
            case IconMode.SHOW: {

            }
            break;
        }

        // Values outside 0 to 3 fall through with no change, leaving the right icon as the layout
        // defines it.
        switch (rightMode) {
            case IconMode.HIDDEN: {
                rightIcon.setVisibility(GONE);
            }
            break;
            case IconMode.SHOW: {

            }
            break;
            case IconMode.SEARCH: {
                rightIcon.setImageResource(R.drawable.search_bar_icon);
            }
            break;
            case IconMode.SHARE: {
                rightIcon.setImageResource(R.drawable.ic_menu_share);
            }
            break;
        }

        // The context must be an Activity, otherwise this cast throws when the icon is tapped.
        leftIcon.setOnClickListener(v -> ((Activity) context).finish());

        // No further action is bound to the right icon; it only records the click for analytics.
        rightIcon.setOnClickListener(view -> SensorsDataAutoTrackHelper.trackViewOnClick(view));
    }

    public void setTitle(String s){
        this.titleView.setText(s);
    }

    /**
     * 图片显示模式。0-隐藏，1-显示，2-搜索，3-分享
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IconMode {
        /**
         * Source-only retention, so these values are plain ints at runtime and nothing checks
         * them.
         */
        int HIDDEN = 0;
        int SHOW = 1;
        int SEARCH = 2;
        int SHARE = 3;
    }
}

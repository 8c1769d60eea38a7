package com.ixneren.reader.view.reader.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.base.reader.engine.render.PageRenderer;
import com.ixneren.reader.R;
import com.ixneren.reader.lib.reader.entities.Chapter;
import com.ixneren.reader.model.BookDirectoryList;
import com.ixneren.reader.utils.Constant;

import app.core.common.util.UserManager;
import app.util.PreferenceHelper;

/**
 * The lock page drawn over a paid chapter (status 5): its price, and the buttons to subscribe to
 * it, subscribe to many, open a membership, unlock it by a video, or log in first, with the
 * auto-subscribe box. It is never attached: the reader view lays it out, draws it and hands it
 * its touches, so a touch-up on a button clicks that button here.
 */
public class LockView extends FrameLayout implements PageRenderer {

    private final View panel;
    private final TextView titleText;
    private final TextView priceText;
    private final TextView buyText;
    private final TextView buyManyText;
    private final TextView buyMonthText;
    private final TextView adUnlockText;
    private final TextView loginText;
    private final CheckBox autoCheckBox;
    private boolean canDraw;

    public LockView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_lock_view, this, true);
        panel = findViewById(R.id.ll_lock_panel);
        titleText = findViewById(R.id.tv_lock_title);
        priceText = findViewById(R.id.tv_lock_price);
        buyText = findViewById(R.id.tv_lock_buy);
        buyManyText = findViewById(R.id.tv_lock_buy_many);
        buyMonthText = findViewById(R.id.tv_lock_buy_month);
        adUnlockText = findViewById(R.id.tv_lock_ad_unlock);
        loginText = findViewById(R.id.tv_lock_login);
        autoCheckBox = findViewById(R.id.cb_lock_auto);
    }

    /** Fills the page for a locked chapter of the book. */
    public void bind(BookDirectoryList bookDirectoryList, Chapter chapter) {
        if (chapter == null) {
            return;
        }
        titleText.setText(chapter.getChapterName());
        int price = chapter.getCur_price() > 0 ? chapter.getCur_price() : chapter.getChapterPrice();
        priceText.setText("价格：" + price + "书币");
        buyText.setText("订阅本章 " + price + "书币");
        buyManyText.setText("批量订阅");
        boolean bookVip = chapter.getBookVip();
        buyMonthText.setVisibility(bookVip ? View.VISIBLE : View.GONE);
        boolean login = UserManager.getInstance().isLogin();
        loginText.setVisibility(login ? View.GONE : View.VISIBLE);
        autoCheckBox.setChecked(PreferenceHelper.getInstance().getBoolean(Constant.AUTO_READ_CHECKED_KEY, false));
        if (bookDirectoryList != null && bookDirectoryList.data != null && bookDirectoryList.data.bookName != null) {
            priceText.setText(bookDirectoryList.data.bookName + "  价格：" + price + "书币");
        }
    }

    public String getBuyText() {
        return buyText.getText().toString();
    }

    public String getBuyManyText() {
        return buyManyText.getText().toString();
    }

    public CheckBox getAutoCheckBox() {
        return autoCheckBox;
    }

    public void setOnBuyClickListener(View.OnClickListener listener) {
        buyText.setOnClickListener(listener);
    }

    public void setOnBuyManyClickListener(View.OnClickListener listener) {
        buyManyText.setOnClickListener(listener);
    }

    public void setOnBuyMonthClickListener(View.OnClickListener listener) {
        buyMonthText.setOnClickListener(listener);
    }

    public void setOnADUnlockClickListener(View.OnClickListener listener) {
        adUnlockText.setOnClickListener(listener);
    }

    public void setLoginOnClickListener(View.OnClickListener listener) {
        loginText.setOnClickListener(listener);
    }

    public void setOnAutoCheckClickListener(View.OnClickListener listener) {
        autoCheckBox.setOnClickListener(listener);
    }

    /** Drops the listeners, which hold the reader screen. */
    public void release() {
        setOnBuyClickListener(null);
        setOnBuyManyClickListener(null);
        setOnBuyMonthClickListener(null);
        setOnADUnlockClickListener(null);
        setLoginOnClickListener(null);
        setOnAutoCheckClickListener(null);
    }

    @Override
    public int getLockHeight() {
        if (panel.getHeight() > 0) {
            return panel.getHeight();
        }
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        panel.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return panel.getMeasuredHeight();
    }

    @Override
    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }

    public boolean isCanDraw() {
        return canDraw;
    }

    /** True when the touch is on a shown button; the touch-up clicks it. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View target = findClickable(this, event.getX(), event.getY());
        if (target == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            target.performClick();
        }
        return true;
    }

    private static View findClickable(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE || x < view.getLeft() || x >= view.getRight()
                || y < view.getTop() || y >= view.getBottom()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float cx = x - view.getLeft() + view.getScrollX();
            float cy = y - view.getTop() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = findClickable(group.getChildAt(i), cx, cy);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.hasOnClickListeners() ? view : null;
    }
}

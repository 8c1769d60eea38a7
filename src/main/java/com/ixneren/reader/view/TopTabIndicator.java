/*
 * Draws a pager's tab strip: a background drawable, a highlight that slides with the pager's
 * scroll position, and a centred title for each page. setViewPager registers this view as the
 * ViewPager's page-change listener. onPageScrolled stores the scroll position and offset and
 * redraws, and every callback is then passed on to the optional pageChangeListener. A touch
 * listener on the pager sets isTouching during drags, which switches title colours from fixed
 * on/off colours to a gradient. Releasing a touch over a tab selects that page. Call
 * setOnPageChangeListener before setViewPager so the listener also gets the initial
 * onPageSelected.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import app.core.base.indicator.PagerIndicator;

import com.ixneren.reader.R;

public class TopTabIndicator extends LinearLayout implements PagerIndicator {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ViewPager viewPager;
    public ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Page index and fraction last reported by onPageScrolled; together they place the highlight
     * in whole tab strides.
     */
    public int scrollPosition;
    public float scrollOffset;

    /**
     * True only between an ACTION_MOVE and the next ACTION_DOWN or ACTION_UP seen by the pager's
     * touch listener.
     */
    public boolean isTouching = false;

    public float fadeRatio = 0.1f;

    /**
     * Styleable index 1 and index 0. If only one is set, onDraw derives the other and writes it
     * back here, so later draws and touch hit tests use both.
     */
    public int tabWidth;
    public int tabSpacing;
    public int contentPadding;
    public int contentMarginExtra;

    public int textOnColor;
    public int textOffColor;
    public int textCenterColor;

    public Drawable areaDrawable;

    public TopTabIndicator(Context context) {
        this(context, null);
    }

    public TopTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout preview stops here, before any resource lookups, leaving the colours and
        // dimensions at zero and areaDrawable null; onDraw still returns early because no pager is
        // bound.
        if (isInEditMode()) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopTabIndicator);
        tabWidth = a.getDimensionPixelOffset(1, 0);
        tabSpacing = a.getDimensionPixelOffset(0, 0);
        a.recycle();

        contentPadding = getResources().getDimensionPixelSize(R.dimen.top_tab_content_area_padding);
        contentMarginExtra = getResources().getDimensionPixelSize(R.dimen.top_tab_content_area_margin_extra);

        textOnColor = getResources().getColor(R.color.top_tab_text_on);
        textOffColor = getResources().getColor(R.color.top_tab_text_off);
        textCenterColor = getResources().getColor(R.color.top_tab_text_center);

        paint.setTextSize(getResources().getDimension(R.dimen.top_tab_btn_textsize));

        areaDrawable = getResources().getDrawable(R.drawable.stacktab_area);
    }


    /**
     * Blends each RGB channel linearly by p = position + positionOffset. Tab 0 goes from the start
     * colour toward the end colour, and any other title value gets the mirror value (r0 + r1 - r),
     * which runs the other way. Example: start red 200, end red 100, p = 0.25 gives r = (int)(-25)
     * + 200 = 175 for tab 0 and 200 + 100 - 175 = 125 for the others. Alpha is dropped because
     * Color.rgb returns an opaque colour.
     */
    private void blendTabColor(int position, float positionOffset, int title, Paint paint){
        float p = positionOffset + position;
        int startColor = getResources().getColor(R.color.top_tab_text_start);
        int endColor = getResources().getColor(R.color.top_tab_text_end);
        int r0 = (startColor >> 16) & 0xFF;
        int r1 = (endColor >> 16) & 0xFF;
        int g0 = (startColor >> 8) & 0xFF;
        int g1 = (endColor >> 8) & 0xFF;
        int b0 = startColor & 0xFF;
        int b1 = endColor & 0xFF;
        int r = (int) ((r1-r0) * p) + r0;
        int g = (int) ((g1-g0) * p) + g0;
        int b = (int) ((b1-b0) * p) + b0;
        int r2 = r0 + r1 - r;
        int g2 = g0 + g1 - g;
        int b2 = b0 + b1 - b;

        if(title == 0){
            paint.setColor(Color.rgb(r, g, b));
        }else {
            paint.setColor(Color.rgb(r2, g2, b2));
        }
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (viewPager == null) {
            return;
        }
        // getAdapter() is not null-checked here because setViewPager rejects a pager without an
        // adapter.
        final int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }

        // With neither dimension known, no tab geometry can be worked out, so nothing past the
        // background step is drawn.
        if (tabWidth == 0 && tabSpacing == 0) {
            return;
        }

        Rect area = new Rect();// 绘制范围。

        //area
        {
            area.left = getPaddingLeft();
            area.right = getWidth() - getPaddingRight();
            // Centres the background vertically in the height minus contentMarginExtra. Example:
            // height 100, margin extra 10, drawable height 40 gives top (100 - 10 - 40) / 2 = 25
            // and bottom 65.
            area.top = (getHeight() - contentMarginExtra - areaDrawable.getIntrinsicHeight()) / 2;

            area.bottom = area.top + areaDrawable.getIntrinsicHeight();

            areaDrawable.setBounds(area);
            areaDrawable.draw(canvas);

            // The drawable is drawn on the outer rectangle first, and the tabs are then laid out
            // inside it, inset by contentPadding on every side.
            area.left += contentPadding;
            area.right -= contentPadding;
            area.top += contentPadding;
            area.bottom -= contentPadding;
        }

        // 计算出每个栏目的大小。
        if (tabWidth > 0 && tabSpacing > 0) {
            // 如果tabWidth和tabSpacing都确定的情况下，直接居中就可以了。
            final int extraWidth = area.width() - tabWidth * count - tabSpacing
                    * (count - 1);
            // Both dimensions fixed: the leftover width is split to centre the row. Example: width
            // 300, tabWidth 80, spacing 10, 3 tabs gives 300 - 240 - 20 = 40, so left moves by 20.
            if (extraWidth > 1) {
                area.left += extraWidth / 2;
            }
        } else if (tabSpacing > 0) {
            // 计算出tabWidth
            final int extraWidth = area.width() - tabSpacing * (count - 1);
            // Only spacing fixed: each tab takes an equal share of the width left after the gaps.
            // Example: width 300, spacing 10, 3 tabs gives 280 / 3 = 93 (integer division).
            if (extraWidth > count) {
                tabWidth = extraWidth / count;
            }
        } else if (tabWidth > 0) {
            final int extraWidth = area.width() - tabWidth * count;
            // Only width fixed: the spare width becomes the gap between tabs, or with a single tab
            // it is used to centre that tab.
            if (count > 1) {
                if (extraWidth > count) {
                    tabSpacing = extraWidth / (count - 1);
                }
            } else {
                area.left += extraWidth / 2;
            }
        }

        // 计算滑块位置
        Rect r = new Rect(area);
        // The float product is truncated back to int by the compound assignment. Example: stride
        // 90 at position 1, offset 0.5 moves the highlight 135 px.
        r.left += (tabSpacing + tabWidth) * (scrollPosition + scrollOffset);
        r.right = r.left + tabWidth;


        Drawable flipDrawable = getResources().getDrawable(R.drawable.stacktab_flip);
        flipDrawable.setBounds(r);
        flipDrawable.draw(canvas);

        // 画文字
        for (int i = 0; i < count; i++) {
            // 计算第i个栏目的文字范围。
            r = new Rect(area);
            r.left += (tabSpacing + tabWidth) * i;
            r.right = r.left + tabWidth;

            String title = (String) viewPager.getAdapter().getPageTitle(i);
            RectF rectF = new RectF(r);
            // rectF.right and rectF.bottom briefly hold the text width and height so the next two
            // lines can centre them; only left and top are used afterwards.
            rectF.right = paint.measureText(title);
            rectF.bottom = paint.descent() - paint.ascent();
            rectF.left += (r.width() - rectF.right) / 2.0f;// 水平居中。
            rectF.top += (r.height() - rectF.bottom) / 2.0f;// 垂直居中。

            // 滑动中使用渐变色画字；否则选中项与未选中项使用不同颜色。
            if(isTouching){
                // Colours during a drag follow the actual scroll position and offset.
                blendTabColor(scrollPosition, scrollOffset, i, paint);
            }else{
                paint.setColor(i == viewPager.getCurrentItem() ? textOnColor : textOffColor);
            }

            // The ascent is negative, so top - ascent is the baseline that puts the text's top
            // edge at rectF.top.
            canvas.drawText(title, rectF.left, rectF.top - paint.ascent(),
                    paint);
        }
    }

    /**
     * Hit rectangles use the padded content area with the same centring shift as onDraw. Any
     * event is consumed once a pager with pages is bound, so ACTION_UP keeps arriving.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewPager == null) {
            return false;
        }
        final int count = viewPager.getAdapter().getCount();
        if (count == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 按栏目范围找出点中的栏目。
            Rect area = new Rect();
            area.left = getPaddingLeft();
            area.right = getWidth() - getPaddingRight();
            area.top = (getHeight() - contentMarginExtra - areaDrawable.getIntrinsicHeight()) / 2;
            area.bottom = area.top + areaDrawable.getIntrinsicHeight();
            area.inset(contentPadding, contentPadding);
            // Only the case with both dimensions positive is repeated here. onDraw stores any
            // tabWidth or tabSpacing it derives, so once a draw has derived one, this branch
            // applies.
            if (tabWidth > 0 && tabSpacing > 0) {
                final int extraWidth = area.width() - tabWidth * count - tabSpacing
                        * (count - 1);
                if (extraWidth > 1) {
                    area.left += extraWidth / 2;
                }
            }
            for (int i = 0; i < count; i++) {
                RectF tabRect = new RectF(area);
                tabRect.left += (tabSpacing + tabWidth) * i;
                tabRect.right = tabRect.left + tabWidth;
                if (tabRect.contains(event.getX(), event.getY())) {
                    setCurrentItem(i);
                    return true;
                }
            }
        }
        return true;
    }

    ////////////// implement ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

        // Stored before invalidate so the redraw moves the highlight and blends colours from this
        // position.
        scrollOffset = positionOffset;
        scrollPosition = position;
        invalidate();

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset,
                    positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }
    ///////////end implement

    // //////// implement PagerIndicator
    public void setViewPager(ViewPager view) {
        // Rebinding the same pager is skipped so its listeners are not reset.
        if (viewPager == view) {
            return;
        }
        // The old pager is detached before the adapter check, so it is cleared even if the new
        // pager is rejected.
        if (viewPager != null) {
            // clear ViewPager OnPageChangeListener
            viewPager.setOnPageChangeListener(null);
            viewPager.setOnTouchListener(null);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException(
                    "ViewPager does not have adapter instance.");
        }

        viewPager = view;
        viewPager.setOnPageChangeListener(this);
        if (pageChangeListener != null) {
            // Reports the item the pager currently shows.
            pageChangeListener.onPageSelected(viewPager.getCurrentItem());
        }
        // Returns false so the pager still handles every event itself; other actions such as
        // ACTION_CANCEL leave isTouching as it was.
        viewPager.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            switch (action){
                case MotionEvent.ACTION_DOWN: {
                    isTouching = false;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    isTouching = true;
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    isTouching = false;
                    break;
                }
                default:break;
            }
            return false;
        });
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Listeners get onPageSelected(current item) from setViewPager, then initialPosition, plus
     * any callback the pager itself forwards.
     */
    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
        if(pageChangeListener != null){
            pageChangeListener.onPageSelected(initialPosition);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setCurrentItem(int item) {
        // Throws until setViewPager has bound a pager; the redraw then updates which title uses
        // textOnColor.
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        invalidate();
    }
}

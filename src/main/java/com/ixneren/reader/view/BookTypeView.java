/*
 * Draws a set of circular category items whose positions, radii and images come from a
 * BookSortInfoData, and lets the user toggle them by tapping. setData tints the view for one of
 * two audiences, marks preselected ids and rebuilds chosenIds. onMeasure derives a scale factor
 * from the measured height, and onDraw, drawItem and getItemIndexAt all multiply the stored
 * coordinates by it. onTouchEvent pairs a down with an up on the same circle to flip an item's
 * isSelected flag, keeps chosenIds in step and notifies a TypeSelectListener. getChosenIds and
 * getChosenTypes then read the selection back as comma-separated strings.
 */
package com.ixneren.reader.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import common.internal.app.util.DisplayUtil;

import com.ixneren.reader.R;
import com.ixneren.reader.model.BookSortInfoData;

import java.util.ArrayList;
import java.util.List;

public class BookTypeView extends View {
    public static final String TAG = "BookTypeView";
    public static final int TYPE_BOY = 1;
    public static final int TYPE_GIRL = 2;
    @SuppressLint("DrawAllocation")
    public Paint borderPaint;
    @SuppressLint("DrawAllocation")
    public Paint textPaint;
    @SuppressLint("DrawAllocation")
    public Paint selectedPaint;
    @SuppressLint("DrawAllocation")
    public Paint whiteTextPaint;
    public BookSortInfoData sortInfo;
    public int coverColor;
    public int textSize;
    /**
     * Multiplier from the layout coordinates in sortInfo to pixels; onMeasure only replaces it
     * while it is still 1, so it stays fixed once a different ratio has been found.
     */
    public float scale = 1;
    /**
     * Selected ids in the order they were chosen, each stored with a trailing comma (id 12 becomes
     * "12,") so getChosenIds can concatenate them and removal can match the exact string.
     */
    public List<String> chosenIds;
    /**
     * Index of the item under the last ACTION_DOWN, or -1 when that touch missed every circle; it
     * is not reset after the gesture ends.
     */
    public int pressedIndex;

    public TypeSelectListener itemClickListener;

    public BookTypeView(Context context) {
        this(context, null);
    }

    public BookTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any bookType other than TYPE_BOY or TYPE_GIRL leaves coverColor as it was. Entries in
     * selectedTypes are parsed and matched against item ids; blank entries are skipped, and a
     * non-numeric entry makes Integer.parseInt throw. Items already flagged isSelected in sortInfo
     * keep the flag but are not added to chosenIds unless they are listed here.
     */
    public void setData(BookSortInfoData sortInfo, int bookType, String[] selectedTypes) {
        this.sortInfo = sortInfo;
        if (bookType == TYPE_BOY) {
            coverColor = getResources().getColor(R.color.hobby_cover_boy);
        } else if (bookType == TYPE_GIRL) {
            coverColor = getResources().getColor(R.color.hobby_cover_girl);
        }

        chosenIds = new ArrayList<>();
        if (selectedTypes != null) {
            for (String typeTip : selectedTypes) {
                for (int i = 0; i < sortInfo.lists.size(); i++) {

                    if (!typeTip.trim().equals("") && Integer.parseInt(typeTip) == sortInfo.lists.get(i).id) {
                        sortInfo.lists.get(i).isSelected = true;
                        chosenIds.add(sortInfo.lists.get(i).id + ",");
                    }
                }
            }
        }
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Joins the stored entries and drops the final comma, so ["3,", "7,"] gives "3,7". Returns
     * null rather than an empty string when nothing is chosen, and needs setData to have run first
     * because chosenIds is created there.
     */
    public String getChosenIds() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < chosenIds.size(); i++) {
            ids.append(chosenIds.get(i));
        }
        return ids.toString().length() == 0 ? null : ids.toString().substring(0, ids.toString().length() - 1);
    }

    /**
     * Maps each chosen id back to its item's typenameen in selection order and trims the trailing
     * comma the same way as getChosenIds. For example, ids "3,7" whose items are named a and b
     * yield "a,b". Ids with no matching item are skipped, and null is returned when no name was
     * appended.
     */
    public String getChosenTypes() {
        StringBuilder whereabouts = new StringBuilder();

        String ids = getChosenIds();
        if (ids == null) {
            return null;
        }
        for (String chosenId : ids.split(",")) {
            for (int i = 0; i < sortInfo.lists.size(); i++) {
                if (("" + sortInfo.lists.get(i).id).equals(chosenId)) {
                    whereabouts.append(sortInfo.lists.get(i).typenameen);
                    whereabouts.append(",");
                }

            }
        }
        return whereabouts.toString().length() == 0 ? null : whereabouts.toString().substring(0, whereabouts.toString().length() - 1);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setData supplies the layout data.
        if (sortInfo == null) {
            return;
        }
        // Paints are rebuilt on every draw from the current coverColor and scale, so a colour
        // change from setData shows up on the next invalidate.
        textSize = DisplayUtil.dp2px(getContext(), 15.0F);

        selectedPaint = new Paint();
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setStrokeWidth(1 * scale);

        borderPaint = new Paint();
        borderPaint.setColor(coverColor);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(6 * scale);

        textPaint = new Paint();
        textPaint.setColor(coverColor);
        textPaint.setTypeface(Typeface.MONOSPACE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);

        whiteTextPaint = new Paint();
        whiteTextPaint.setColor(Color.parseColor("#ffffff"));
        whiteTextPaint.setTypeface(Typeface.MONOSPACE);
        whiteTextPaint.setAntiAlias(true);
        whiteTextPaint.setTextSize(textSize);

        Paint tickPaint = new Paint();
        tickPaint.setColor(Color.WHITE);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(6 * scale);

        Path tickPath = new Path();

        for (int i = 0; i < sortInfo.lists.size(); i++) {
            BookSortInfoData.Data data = sortInfo.lists.get(i);
            // The bitmap is loaded from the drawable named by data.image, scaled to the circle's
            // diameter at the current scale, and cached on the item so later draws reuse it.
            if (data.mBitmap == null) {
                data.mBitmap = loadScaledBitmap(getResourceId("drawable", data.image), (int) (data.radius * scale));
            }
            // Selected items get the thin stroke paint; unselected ones get borderPaint, which
            // drawItem also uses to cover the image.
            if (!data.isSelected) {
                drawItem(data, canvas, borderPaint, tickPaint, tickPath);
            } else {
                drawItem(data, canvas, selectedPaint, tickPaint, tickPath);
            }
        }
    }

    /**
     * Places the cached bitmap with its top-left corner one radius up and left of the scaled
     * centre, so it fills the circle's bounding square. Unselected items are then covered by a
     * circle in itemPaint, which for borderPaint uses the default fill style in coverColor, with
     * the name centred on top. Selected items keep the image visible and get a white tick above
     * the centre, with the name lowered by 30 scaled pixels.
     */
    private void drawItem(BookSortInfoData.Data item, Canvas canvas, Paint itemPaint, Paint tickPaint, Path tickPath) {
        float centerX = scale * item.centerX;
        float centerY = scale * item.centerY;
        float radius = scale * item.radius;
        String text = item.typeName;
        canvas.drawBitmap(item.mBitmap, centerX - radius, centerY - radius, itemPaint);

        if (item.isSelected) {
            // The x position is the centre minus half the measured width, and the baseline is the
            // centre plus half the text height plus 30 × scale; with scale 1.5 that extra drop is
            // 45 pixels.
            canvas.drawText(text, centerX - measureTextWidth(text, textSize) / 2, centerY + measureTextHeight(textSize) / 2 + 30 * scale, whiteTextPaint);
            // The tick runs from 25 left and 40 up of the centre, down to 20 above the centre,
            // then up to 30 right and 60 up, each times scale. With scale 1 and centre (100,100)
            // that is (75,60) to (100,80) to (130,40).
            tickPath.moveTo(centerX - 25 * scale, centerY - 40 * scale);
            tickPath.lineTo(centerX, centerY - 20 * scale);
            tickPath.lineTo(centerX + 30 * scale, centerY - 60 * scale);
            canvas.drawPath(tickPath, tickPaint);
        } else {
            canvas.drawCircle(centerX, centerY, radius, itemPaint);
            canvas.drawText(text, centerX - measureTextWidth(text, textSize) / 2, centerY + measureTextHeight(textSize) / 2, whiteTextPaint);
        }
    }

    /**
     * Measures with a fresh TextPaint, so only the size is taken from the caller.
     */
    private float measureTextWidth(String text, int textSize) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        return textPaint.measureText(text);
    }

    /**
     * Line height from the font metrics is ceil(descent - ascent) plus 2 pixels. With ascent -14.2
     * and descent 3.7 this is ceil(17.9) + 2 = 20, and callers add half of it to the centre to
     * place the baseline.
     */
    private float measureTextHeight(int textSize) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent) + 2;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (sortInfo == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Width is sortInfo.width times scale, forced EXACTLY, while the height spec is passed
        // through. getMeasuredHeight here returns the previous pass's result, which is 0 the first
        // time, so scale stays at 1 then.
        int width = sortInfo.width;
        int height = getMeasuredHeight();

        // Example: a sortInfo.height of 600 and a previous height of 900 give scale 1.5, so a
        // sortInfo.width of 400 is measured as 600.
        if (sortInfo.height > 0 && scale == 1) {
            scale = height == 0 ? 1 : (height * 1.0f / sortInfo.height);
        }
        setMeasuredDimension(MeasureSpec.makeMeasureSpec((int) (width * scale), MeasureSpec.EXACTLY), heightMeasureSpec);

        // After the first setMeasuredDimension, getMeasuredHeight yields the size bits of
        // heightMeasureSpec. When the earlier height was 0, the scale is therefore derived from
        // the offered height here, and the width is set again with it.
        if (sortInfo.height > 0) {
            height = getMeasuredHeight();

            if (scale == 1) {
                scale = height == 0 ? 1 : (height * 1.0f / sortInfo.height);
            }
        }
        setMeasuredDimension(MeasureSpec.makeMeasureSpec((int) (width * scale), MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    /**
     * The drawable must be a BitmapDrawable or the cast throws. The source is stretched on each
     * axis separately into a square of 2 × radius pixels, so a 240×180 image with radius 60
     * becomes 120×120 through factors 0.5 and about 0.667.
     */
    private Bitmap loadScaledBitmap(int id, int radius) {
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(id);
        Bitmap bitmap = drawable.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float newSize = 2 * radius;
        //create a matrix for the manipulation
        Matrix matrix = new Matrix();
        //resize the bitmap
        matrix.postScale(newSize / width, newSize / height);
        //recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        return resizedBitmap;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * getIdentifier returns 0 when no resource of that type and name exists in this app's package.
     */
    public int getResourceId(String domain, String resName) {
        return getResources().getIdentifier(resName, domain, getContext().getPackageName());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sortInfo == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            // Returning true from the down is what makes this view receive the matching up.
            case MotionEvent.ACTION_DOWN:
                int touchX = (int) event.getX();
                int touchY = (int) event.getY();
                pressedIndex = getItemIndexAt(touchX, touchY);
                invalidate();
                return true;
            // Moves, and other actions such as cancel, fall through to the default View handling.
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                //如果down和up同时处于项的内部，切换isselected状态
                if (pressedIndex != -1 && getItemIndexAt(event.getX(), event.getY()) == pressedIndex) {
                    // The flag toggle and the chosenIds update stay paired so getChosenIds matches
                    // what is drawn; remove drops the first equal string.
                    sortInfo.lists.get(pressedIndex).isSelected = !sortInfo.lists.get(pressedIndex).isSelected;
                    //将选择项加入集合中,用户的偏好
                    if (sortInfo.lists.get(pressedIndex).isSelected) {
                        chosenIds.add(sortInfo.lists.get(pressedIndex).id + ",");
                    } else {
                        chosenIds.remove(sortInfo.lists.get(pressedIndex).id + ",");
                    }
                }
                // Fires whenever the pressed item ends up selected, so a release outside an item
                // that was already selected still reports it; a press that missed every circle
                // reports nothing.
                if (pressedIndex != -1 && sortInfo.lists.get(pressedIndex).isSelected && itemClickListener != null) {
                    itemClickListener.onTypeSelected(pressedIndex, sortInfo.lists.get(pressedIndex).typeName);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 获取点(x,y)处的选项
     */
    private int getItemIndexAt(float x, float y) {
        // Checks items in list order and returns the first whose scaled circle strictly contains
        // the point, or -1. The square test is a quick reject before the distance check: with
        // centre (100,100) and radius 50, point (140,140) passes the square but lies about 56.6
        // away, so it is missed.
        for (int i = 0; i < sortInfo.lists.size(); i++) {
            int centerX = (int) (sortInfo.lists.get(i).centerX * scale);
            int centerY = (int) (sortInfo.lists.get(i).centerY * scale);
            int radius = (int) (sortInfo.lists.get(i).radius * scale);
            if (x > centerX - radius && x < centerX + radius && y > centerY - radius && y < centerY + radius) {
                if (Math.sqrt((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY)) < radius) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void setOnItemClickListener(TypeSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface TypeSelectListener {
        void onTypeSelected(int position, String typeName);
    }

}

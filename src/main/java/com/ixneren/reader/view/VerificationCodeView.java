/*
 * Draws a captcha-style image. A code string, either generated at random or supplied through
 * setvCode, is painted character by character with random tilt and colour into textBitmap. That
 * bitmap is warped through a 4-by-3 bitmap mesh into codeBitmap and crossed by two random curves.
 * onMeasure fixes width and height, onSizeChanged allocates both bitmaps at that size and sets
 * sized, and refreshCode produces the code and redraws. Drawing happens only once sized is true,
 * so a code set before layout is painted later by onSizeChanged, while onDraw just copies
 * codeBitmap to the screen.
 */
package com.ixneren.reader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixneren.reader.R;
import com.ixneren.reader.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Random;

public class VerificationCodeView extends View{
    public int codeLength;     // 验证码长度
    public int width;
    public int height; // 验证码宽高
    public float textSize;
    public float maxTextSize; // 两种情况的文字大小
    public Paint fillPaint;
    public Paint textPaint;
    public Paint linePaint; // 画笔
    public Random random;
    public Bitmap textBitmap;
    public Bitmap codeBitmap; // 图片
    public Rect textBounds;
    public RectF textRect;

    /** 网格点数 */
    public int meshSize = 20;
    /** 顶点数组 */
    public float[] meshVerts;
    /** 网格原始顶点数组 */
    public float[] meshOrigVerts;

    public int backgroundColor;
    public int lineColor;
    public String codeText;    // 验证码
    public String vCode;
    /**
     * Left shift applied to every character; computed in drawCode only when the width is fixed,
     * and clamped so it is never negative.
     */
    public int textOffset;
    /**
     * Set by onSizeChanged once the bitmaps exist; drawCode does nothing before that.
     */
    public boolean sized;
    /**
     * True when the width was not EXACTLY specified; the width is then derived from the code
     * length, and no text fitting or offset is done.
     */
    public boolean autoWidth;
    public ArrayList<Path> curves;
    /**
     * Distance the chosen mesh vertices are pushed; drawCode recomputes it as one ninth of the
     * bitmap height.
     */
    public float meshStep;
    public int spare;
    public int sizeCache;
    // 为true时使用外部设置的验证码，否则随机生成
    public boolean withLetters;

    public final static int DEFAULT_CODE_LENGTH = 4;
    public final static int DEFAULT_MESH_ROWS = 3;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 20 vertices, a 5-by-4 grid for 4 columns and 3 rows, each with an x and y, hence 40
        // floats.
        meshVerts = new float[(meshSize) * 2];
        meshOrigVerts = new float[(meshSize) * 2];

        // 背景色
        backgroundColor = 0xFFF9DEC1;
        lineColor = 0xFFDCDEF8;
        textSize = 0;
        maxTextSize = 0;

        codeText = "";
        codeLength = 4;
        textOffset = 0;
        sized = false;
        autoWidth = true;
        curves = new ArrayList<>();
        meshStep = 5f;
        withLetters = false;

        // XML can override withLetters (index 1) and codeLength (index 0, default 4).
        readAttributes(attrs);

        initPaints();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VerificationCodeView);
        withLetters = typedArray.getBoolean(1, false);
        codeLength = typedArray.getInteger(0, DEFAULT_CODE_LENGTH);
        typedArray.recycle();
    }
    private void fitTextSize(String text) {
        // Text may use two thirds of the width minus padding and 2dp; spread at 1.5 times its
        // width when drawn, it then spans roughly the full width.
        int requiredWidth = (int) (width * 2f / 3 - getPaddingLeft() - getPaddingRight() - ScreenUtils.dpToPx(2)); // 除去左右的padding留给文字的宽

        if (requiredWidth <= 0)
            return;

        float tSize = textSize;

        // Shrinks one pixel at a time from the base size until the whole code fits; the smaller
        // size stays on textPaint for later draws.
        while (textPaint.measureText(text) > requiredWidth) {
            tSize -= 1;
            textPaint.setTextSize(tSize);
        }
    }
    /**
     * 绘制图片
     */
    private void drawCode() {
        if (!sized)
            return;

        curves.clear();

        if (!autoWidth) {
            fitTextSize(codeText);
            // Characters are spaced at 1.5 times their width, so showWidth is the laid-out span,
            // and half the spare room becomes the left offset. E.g. width 600 and a 200px code,
            // with 8dp = 24px: stretch = 600 - 300 - 24 = 276, offset 138.
            float showWidth = (textPaint.measureText(codeText) * 3f) / 2;
            float stretch = width - showWidth - ScreenUtils.dpToPx(8); // 拉伸空间
            int recommendedOffset = (int) (stretch / 2);
            textOffset = recommendedOffset;

            if (textOffset < 0) {
                textOffset = 0;
            }

        }

        // Two noise curves start in the top-left third (+10px) and end in the bottom-right half
        // (-10px). E.g. at 300 by 120 the start lies in x 10..109, y 10..49 and the end in x
        // 140..289, y 50..109. Width and height must each be at least 3px, since nextInt rejects a
        // zero bound.
        for (int i = 0; i < 2; i++) {
            Path path = new Path();
            int startX = random.nextInt(width / 3) + 10;
            int startY = random.nextInt(height / 3) + 10;
            int endX = random.nextInt(width / 2) + width / 2 - 10;
            int endY = random.nextInt(height / 2) + height / 2 - 10;
            path.moveTo(startX, startY);
            path.quadTo(Math.abs(endX - startX) / 2, Math.abs(endY - startY) / 2, endX, endY);
            curves.add(path);
        }

        Canvas textCanvas = new Canvas(textBitmap);
        Canvas canvas = new Canvas(codeBitmap);

        // Only textBitmap gets the background; codeBitmap receives the warped copy, so the
        // background is warped along with the text.
        textCanvas.drawColor(backgroundColor);

        // 验证码不为空，且长度>0， 则绘制
        if (null != codeText && codeText.length() > 0) {
            // 获取文本的宽高 存放在Rect中
            textPaint.getTextBounds(codeText, 0, codeLength, textBounds);
            // Integer division, so any fraction of the average width is dropped. codeText must
            // have at least codeLength characters for getTextBounds, which getCharAndNumr ensures
            // by generating exactly codeLength characters or by setting codeLength to the supplied
            // code's length.
            float averageWidth = textBounds.width() / codeLength;
            for (int i = 0; i < codeLength; i++) {
                // 旋转角度
                int rotate = random.nextInt(15);
                // Rotation is 0..14 degrees, negated half the time, and turns the whole canvas
                // about the view centre rather than about the character.
                if (random.nextInt(2) != 1)
                    rotate = -rotate;
                textCanvas.save();
                textCanvas.rotate(rotate, width / 2, height / 2 );
                // 设置随机填充的颜色[ARGB]
                textPaint.setARGB(255, random.nextInt(200) + 20, random.nextInt(200) + 20, random.nextInt(200) + 20);
                // Each character sits at i times 1.5 average widths plus 20px plus the offset, on
                // a baseline two thirds down, in a colour whose components fall in 20..219.
                textCanvas.drawText(String.valueOf(codeText.charAt(i)), i * averageWidth * 1.5f + 20f + textOffset,
                        height * 2 / 3f, textPaint);
                textCanvas.restore();
            }
        }

        float bitmapWidth = textBitmap.getWidth();
        float bitmapHeight = textBitmap.getHeight();
        int index = 0;
        // Lays an evenly spaced grid of 5 columns by 4 rows of vertices over the bitmap, stored as
        // x,y pairs in both arrays; vertex index is row * 5 + column.
        for (int y = 0; y < DEFAULT_MESH_ROWS + 1; y++) {
            float fy = bitmapHeight / DEFAULT_MESH_ROWS * y;
            for (int x = 0; x < DEFAULT_CODE_LENGTH + 1; x++) {
                float fx = bitmapWidth / DEFAULT_CODE_LENGTH * x;
                meshOrigVerts[(index << 1) + 0] = fx;
                meshVerts[(index << 1) + 0] = fx;
                meshOrigVerts[(index << 1) + 1] = fy;
                meshVerts[(index << 1) + 1] = fy;
                index += 1;
            }
        }
        meshStep = bitmapHeight / DEFAULT_MESH_ROWS / 3;
        // Displaces three interior vertices: index 6 (row 1, column 1) left and down, index 8 (row
        // 1, column 3) right and up, index 12 (row 2, column 2) right and down. For a 120px bitmap
        // the step is 120 / 3 / 3, about 13.3px.
        meshVerts[12] = meshVerts[12] - meshStep;
        meshVerts[13] = meshVerts[13] + meshStep;
        meshVerts[16] = meshVerts[16] + meshStep;
        meshVerts[17] = meshVerts[17] - meshStep;
        meshVerts[24] = meshVerts[24] + meshStep;
        meshVerts[25] = meshVerts[25] + meshStep;

        // The mesh size must match the grid above: 4 by 3 cells need exactly the 20 vertices
        // filled in.
        canvas.drawBitmapMesh(textBitmap, DEFAULT_CODE_LENGTH, DEFAULT_MESH_ROWS, meshVerts, 0, null, 0, null);

        for (Path path : curves) {
            linePaint.setARGB(255, random.nextInt(200) + 20, random.nextInt(200) + 20, random.nextInt(200) + 20);
            canvas.drawPath(path, linePaint);
        }
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        random = new Random();

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(backgroundColor);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFF000000);
        linePaint.setStrokeWidth(5);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        maxTextSize = ScreenUtils.dpToPx(50);
        // Base text size of 30dp, which is also where fitTextSize starts shrinking from.
        textSize = ScreenUtils.dpToPx(30);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setShadowLayer(5,3,3,0xFF999999);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextScaleX(0.8f);
        textPaint.setColor(0xFF00FF00);
        textBounds = new Rect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Shows whatever codeBitmap holds; only drawCode changes its content.
        canvas.drawBitmap(codeBitmap, 0, 0, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // An exact width turns autoWidth off, so drawCode fits and centres the text. Otherwise the
        // width holds codeLength digit widths at 1.5 spacing plus 20px and 8dp, e.g. a 50px digit
        // and length 4 give 300 + 20px + 8dp.
        if(modeWidth == MeasureSpec.EXACTLY){
            width = sizeWidth;
            this.autoWidth = false;
        } else {
            this.autoWidth = true;
            width = (int) (textPaint.measureText("0") * 1.5 * codeLength + 20 + ScreenUtils.dpToPx(8));//加边距
        }

        if (modeHeight == MeasureSpec.EXACTLY) {
            height = sizeHeight;
        } else {
            // Any height that is not exact, including AT_MOST, becomes 40dp.
            this.height = (int) ScreenUtils.dpToPx(40);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        sized = true;
        // Both bitmaps are recreated on every size change, using the measured width and height
        // fields rather than w and h.
        textBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        codeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // Paints a code that was set before layout, when refreshCode skipped drawing.
        if (!TextUtils.isEmpty(codeText))
            drawCode();
    }

    /**
     * With withLetters the supplied vCode is returned as is and codeLength follows its length (0
     * for null). Otherwise each of codeLength characters is a letter or a digit with equal chance,
     * a letter being A-Z or a-z with equal chance, and the result is stored in vCode.
     */
    public String getCharAndNumr() {
        if (withLetters) {
            codeLength = (vCode != null? vCode.length() : 0);
            return vCode;
        } else {
            Random random = new Random();
            String result = "";

            for (int i = 0; i < codeLength; i++) {
                String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";

                if ("char".equalsIgnoreCase(charOrNum)) {
                    // 取得大写字母还是小写字母
                    int choice = random.nextInt(2) % 2 == 0 ? 65 : 97;
                    result += (char) (choice + random.nextInt(26));
                } else if ("num".equalsIgnoreCase(charOrNum)) {
                    result += String.valueOf(random.nextInt(10));
                }
            }

            vCode = result;
            return result;
        }
    }

    /**
     * When withLetters is false, refreshCode at once replaces the given value with a random code.
     */
    public void setvCode(String newVCode) {
        vCode = newVCode;
        refreshCode();
    }

    /** 刷新图片，只有当前View已有宽高时才会重新绘制 */
    public void refreshCode() {
        // Drawing is skipped for an empty code or before onSizeChanged; requestLayout lets a
        // changed codeLength resize an auto-width view.
        codeText = getCharAndNumr();
        // 确保初始化成功
        if (null != codeText && codeText.length() > 0 && (sized)) {
            drawCode();
            requestLayout();
            invalidate();
        }
    }

    /**
     * Returns the code last generated or supplied.
     */
    public String getvCode() {
        return vCode;
    }
}

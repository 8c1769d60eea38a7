package app.base.core.view.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * A rectangle shape described step by step: filled or outlined, its colour, its corner radius
 * and which corners are rounded (all by default).
 */
public class ShapeDrawableBuilder extends Shape {
    private boolean solid = true;
    private int color;
    private float radius;
    private boolean topLeft = true;
    private boolean bottomLeft = true;
    private boolean topRight = true;
    private boolean bottomRight = true;
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public ShapeDrawableBuilder solid(boolean solid) {
        this.solid = solid;
        return this;
    }

    public ShapeDrawableBuilder color(int color) {
        this.color = color;
        return this;
    }

    public ShapeDrawableBuilder cornerRadius(float radius) {
        this.radius = radius;
        return this;
    }

    /** Which corners are rounded by the corner radius. */
    public ShapeDrawableBuilder corners(boolean topLeft, boolean bottomLeft, boolean topRight, boolean bottomRight) {
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        return this;
    }

    @Override
    protected void onResize(float width, float height) {
        rect.set(0, 0, width, height);
        float tl = topLeft ? radius : 0;
        float tr = topRight ? radius : 0;
        float br = bottomRight ? radius : 0;
        float bl = bottomLeft ? radius : 0;
        path.reset();
        path.addRoundRect(rect, new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        paint.setColor(color);
        paint.setStyle(solid ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }
}

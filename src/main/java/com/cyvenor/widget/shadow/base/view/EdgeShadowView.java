package com.cyvenor.widget.shadow.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * A shadow strip along one side of a view (direction 1 left, 2 top, 4 right, 8 bottom): shadowSize
 * deep and shadowLength long, fading from the shadow colour at the view's side to nothing.
 */
public class EdgeShadowView extends View {
    private final float size;
    private final float length;
    private final int direction;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    EdgeShadowView(Context context, int color, float size, float length, int direction) {
        super(context);
        this.size = size;
        this.length = length;
        this.direction = direction;
        float x0 = 0, y0 = 0, x1 = 0, y1 = 0;
        switch (direction) {
            case 1: x0 = size; break;
            case 2: y0 = size; break;
            case 4: x1 = size; break;
            default: y1 = size; break;
        }
        paint.setShader(new LinearGradient(x0, y0, x1, y1, color, Color.TRANSPARENT, Shader.TileMode.CLAMP));
    }

    private boolean vertical() {
        return direction == 1 || direction == 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) (vertical() ? size : length), (int) (vertical() ? length : size));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    public static class Builder {
        private Context context;
        private int shadowColor;
        private float shadowSize;
        private float cornerRadius;
        private float shadowLength;
        private int direction;

        public Builder setContext(Context context) { this.context = context; return this; }
        public Builder setShadowColor(int color) { this.shadowColor = color; return this; }
        public Builder setShadowSize(float size) { this.shadowSize = size; return this; }
        public Builder setCornerRadius(float radius) { this.cornerRadius = radius; return this; }
        public Builder setShadowLength(float length) { this.shadowLength = length; return this; }
        public Builder setDirection(int direction) { this.direction = direction; return this; }

        public EdgeShadowView build() {
            return new EdgeShadowView(context, shadowColor, shadowSize, shadowLength, direction);
        }
    }
}

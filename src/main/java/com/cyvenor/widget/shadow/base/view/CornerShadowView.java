package com.cyvenor.widget.shadow.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.view.View;

/**
 * The shadow round one rounded corner of a view (direction 16 top-left, 32 top-right,
 * 64 bottom-right, 128 bottom-left): a quarter ring from the corner's radius outwards by
 * shadowSize, fading from the shadow colour to nothing.
 */
public class CornerShadowView extends View {
    private final int side;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    CornerShadowView(Context context, int color, float size, float radius, int direction) {
        super(context);
        this.side = (int) (size + radius);
        float cx = direction == 16 || direction == 128 ? side : 0;
        float cy = direction == 16 || direction == 32 ? side : 0;
        float outer = Math.max(1f, side);
        float inner = radius / outer;
        // Nothing inside the corner's own radius, so the view's rounded corner stays uncovered.
        paint.setShader(new RadialGradient(cx, cy, outer,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT, color, Color.TRANSPARENT},
                new float[]{0f, inner, inner, 1f}, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(side, side);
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
        private int direction;

        public Builder setContext(Context context) { this.context = context; return this; }
        public Builder setShadowColor(int color) { this.shadowColor = color; return this; }
        public Builder setShadowSize(float size) { this.shadowSize = size; return this; }
        public Builder setCornerRadius(float radius) { this.cornerRadius = radius; return this; }
        public Builder setDirection(int direction) { this.direction = direction; return this; }

        public CornerShadowView build() {
            return new CornerShadowView(context, shadowColor, shadowSize, cornerRadius, direction);
        }
    }
}

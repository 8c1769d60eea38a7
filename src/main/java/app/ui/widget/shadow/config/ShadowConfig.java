package app.ui.widget.shadow.config;

/**
 * What shadow to draw around a view. The mode says which sides get one: 1 left, 2 top, 4 right,
 * 8 bottom; 16 top-left, 32 top-right, 64 bottom-right, 128 bottom-left (the two sides of that
 * corner); 256 all but right, 512 all but bottom, 1024 all but left, 2048 all but top; any other
 * value all four sides.
 */
public class ShadowConfig {
    private final int shadowMode;
    private final float shadowSize;
    private final float cornerRadius;
    private final int shadowColor;
    private final int backgroundColor;

    public ShadowConfig(int shadowMode, float shadowSize, float cornerRadius, int shadowColor, int backgroundColor) {
        this.shadowMode = shadowMode;
        this.shadowSize = shadowSize;
        this.cornerRadius = cornerRadius;
        this.shadowColor = shadowColor;
        this.backgroundColor = backgroundColor;
    }

    public int getShadowMode() { return shadowMode; }
    public float getShadowSize() { return shadowSize; }
    public float getCornerRadius() { return cornerRadius; }
    public int getShadowColor() { return shadowColor; }
    /** A colour given to the view while its shadow shows, or 0 to leave its background. */
    public int getBackgroundColor() { return backgroundColor; }

    private boolean has(int side, int cornerA, int cornerB, int without) {
        switch (shadowMode) {
            case 1: case 2: case 4: case 8:
                return shadowMode == side;
            case 16: case 32: case 64: case 128:
                return shadowMode == cornerA || shadowMode == cornerB;
            case 256: case 512: case 1024: case 2048:
                return shadowMode != without;
            default:
                return true;
        }
    }

    public boolean hasLeftShadow() { return has(1, 16, 128, 1024); }
    public boolean hasTopShadow() { return has(2, 16, 32, 2048); }
    public boolean hasRightShadow() { return has(4, 32, 64, 256); }
    public boolean hasBottomShadow() { return has(8, 64, 128, 512); }
}

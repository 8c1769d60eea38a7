package app.imageload;

/** The size an image is to be decoded at (ImageLoader resizes to it). */
public class Transformation {
    private final int width;
    private final int height;

    public Transformation(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

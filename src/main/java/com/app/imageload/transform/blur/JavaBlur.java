package com.app.imageload.transform.blur;

import android.graphics.Bitmap;

/** Blurs a bitmap with a box blur in plain Java (one horizontal and one vertical pass). */
public final class JavaBlur {

    private JavaBlur() {
    }

    /**
     * @param canReuseInBitmap write the result into the given (mutable) bitmap; otherwise into a copy
     * @return the blurred bitmap
     */
    public static Bitmap blur(Bitmap bitmap, int radius, boolean canReuseInBitmap) {
        Bitmap target = canReuseInBitmap ? bitmap : bitmap.copy(bitmap.getConfig(), true);
        if (radius < 1) {
            return target;
        }
        int w = target.getWidth();
        int h = target.getHeight();
        int[] pixels = new int[w * h];
        target.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] pass = new int[w * h];
        boxPass(pixels, pass, w, h, radius, 1, w);
        boxPass(pass, pixels, h, w, radius, w, 1);
        target.setPixels(pixels, 0, w, 0, 0, w, h);
        return target;
    }

    /** Averages each line of `lines` pixels over a window of 2 * radius + 1. */
    private static void boxPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[base + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}

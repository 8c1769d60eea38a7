/*
 * Turns text into a QR code bitmap with ZXing and can draw a logo over its center or save the code
 * as a JPEG file. encodeQrCode builds the matrix, paints it pixel by pixel and calls overlayLogo
 * when a logo is given. saveQrCode wraps that call with file output. Failures come back as null or
 * as the bitmap without the logo.
 */
package app.util2;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class QrCodeUtils {
	/**
	 * Both colors are fully opaque ARGB.
	 */
	public static final int COLOR_BLACK = 0xFF000000;
	public static final int COLOR_WHITE = 0xFFFFFFFF;
	/** logo宽度占二维码宽度的比例分母 */
	public static final int LOGO_SIZE_DIVISOR = 5;

	public static Bitmap encodeQrCode(String text, int width, int height, Bitmap logo) {
		Bitmap bitmap = null;
		try {
			Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
			// 二维码的纠错级别(排错率),4个级别：
			// L (7%)、M (15%)、Q (25%)、H (30%)
			hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			// UTF-8 lets non-ASCII text encode correctly.
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// Margin is the quiet-zone width in modules around the code.
			hints.put(EncodeHintType.MARGIN, 1);
			// create qrcode bitmap
			BitMatrix bitMatrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
			int w = bitMatrix.getWidth();
			int h = bitMatrix.getHeight();
			// Row-major buffer: pixel (x, y) sits at y * w + x.
			int[] pixels = new int[w * h];
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					if (bitMatrix.get(x, y)) {
						pixels[y * w + x] = COLOR_BLACK;// 黑色
					} else {
						pixels[y * w + x] = COLOR_WHITE;// 白色
					}
				}
			}
			// A stride of w matches the row-major layout filled above.
			bitmap = Bitmap.createBitmap(pixels, 0, w, w, h, Bitmap.Config.ARGB_8888);
			// overlay logo
			if (logo != null) {
				bitmap = overlayLogo(bitmap, logo);
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public static File saveQrCode(String text, int width, int height, Bitmap logo, String destDir, String filename) {
		File file = null;
		FileOutputStream fos = null;
		try {
			Bitmap qrBitmap = encodeQrCode(text, width, height, logo);
			if (qrBitmap == null) {
				return null;
			}
			File dir = new File(destDir);
			if (!dir.exists()) {
				// If the directory cannot be created, the FileOutputStream below throws and the
				// method returns null.
				dir.mkdirs();
			}
			file = new File(dir, filename);
			fos = new FileOutputStream(file);
			// JPEG keeps no alpha channel, so only the black and white modules are saved; 100 is
			// the highest quality.
			qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			return file;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static Bitmap overlayLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
		if (qrBitmap == null || logoBitmap == null) {
			return qrBitmap;
		}
		int qrWidth = qrBitmap.getWidth();
		int qrHeight = qrBitmap.getHeight();
		int logoWidth = logoBitmap.getWidth();
		int logoHeight = logoBitmap.getHeight();
		if (qrWidth == 0 || qrHeight == 0 || logoWidth == 0 || logoHeight == 0) {
			return qrBitmap;
		}
		// scale
		float scaleFactor = qrWidth * 1.0f / LOGO_SIZE_DIVISOR / logoWidth;

		Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
		try {
			Canvas canvas = new Canvas(bitmap);
			canvas.drawBitmap(qrBitmap, 0, 0, null);

			canvas.save();
			// Scaling about the center keeps the centered logo centered: with the example above,
			// 150..350 scaled by 0.5 around 250 becomes 200..300.
			canvas.scale(scaleFactor, scaleFactor, qrWidth / 2, qrHeight / 2);
			canvas.drawBitmap(logoBitmap, (qrWidth - logoWidth) / 2, ((qrHeight - logoHeight) / 2), null);
			// restore undoes the scale, so any later drawing on this canvas is not shrunk.
			canvas.restore();
		} catch (Exception e) {
			// On failure, the plain QR bitmap is returned.
			bitmap = qrBitmap;
			e.printStackTrace();
		}
		return bitmap;
	}
}

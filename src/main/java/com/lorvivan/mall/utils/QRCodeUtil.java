package com.lorvivan.mall.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code pictures (zxing), with a logo in the middle.
 */
public class QRCodeUtil {

    /**
     * A QR code of the given size with the logo (a fifth of its width) in the centre; null when
     * the content cannot be encoded.
     */
    public static Bitmap createHaveLogoQRCode(String content, int width, int height, Bitmap logo) {
        Bitmap qr = createQRCode(content, width, height);
        if (qr == null || logo == null) {
            return qr;
        }
        // The logo is a fifth of the code's width (at least 1 px), and its height keeps the logo's
        // aspect ratio: a 100x50 logo on a 500 px code stays 100x50.
        int logoSize = Math.max(1, width / 5);
        Bitmap scaled = Bitmap.createScaledBitmap(logo, logoSize, logoSize * logo.getHeight() / Math.max(1, logo.getWidth()), true);
        Canvas canvas = new Canvas(qr);
        // Both offsets centre the logo. The code bitmap is drawn on in place and returned.
        canvas.drawBitmap(scaled, (width - scaled.getWidth()) / 2f, (height - scaled.getHeight()) / 2f, null);
        return qr;
    }

    /**
     * A payment QR code two thirds of the screen wide, with the logo in the centre.
     */
    public static Bitmap createQRImage(Context context, String content, Bitmap logo) {
        // Two thirds of the current screen width, square: 1080 px gives a 720 px code.
        int size = context.getResources().getDisplayMetrics().widthPixels * 2 / 3;
        return createHaveLogoQRCode(content, size, size, logo);
    }

    private static Bitmap createQRCode(String content, int width, int height) {
        // Empty content or a size of zero or less gives null instead of an encoder error.
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H keeps the code readable with about 30% of it covered, which the logo drawn over
        // the centre relies on.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // Quiet zone of one module instead of the encoder's wider default, so the code fills more
        // of the picture.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // The encoder scales the matrix to width x height, so matrix.get(x, y) lines up with
            // the pixel array below.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Row-major order: pixel (x, y) is at y * width + x, matching the stride passed to
            // setPixels.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}

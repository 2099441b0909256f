package com.lorvivan.mall.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;

/**
 * Screenshots of a screen or one of its views, saved to the gallery and optionally handed to the
 * system share sheet.
 */
public class SysShareUtil {

    /**
     * The view with the given id drawn into a bitmap.
     */
    public static Bitmap shotView(Activity activity, int viewId) {
        return shot(activity.findViewById(viewId));
    }

    /**
     * Shares a screenshot of the whole screen.
     */
    public static void transferSuccessShot(Activity activity) {
        share(activity, shot(activity.getWindow().getDecorView().getRootView()));
    }

    /**
     * Shares a screenshot of the view with the given id.
     */
    public static void shotByView(Activity activity, int viewId) {
        share(activity, shotView(activity, viewId));
    }

    /**
     * Saves a screenshot of the view with the given id to the gallery without sharing it.
     */
    public static void saveByViewNotShare(Activity activity, int viewId) {
        // A failed save throws, so callers have to catch IllegalStateException to tell the user.
        if (BitmapUtils.saveCroppedImage(activity, shotView(activity, viewId)) == null) {
            throw new IllegalStateException("screenshot not saved");
        }
    }

    /**
     * Shares the transaction picture with its amount (in its colour) and currency written on top.
     */
    public static void transactionDetailInfoShot(Activity activity, Bitmap bitmap, String currency, int amountColor, String amount) {
        // A band an eighth of the width is added above the picture for the text. An 800 px picture
        // gets a 100 px band, 50 px text and a baseline at 70 px.
        int band = Math.max(1, bitmap.getWidth() / 8);
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + band, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(amountColor);
        paint.setTextSize(band / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        // With CENTER alignment the x coordinate is the middle of the text.
        canvas.drawText(amount + " " + currency, result.getWidth() / 2f, band * 0.7f, paint);
        // The picture goes below the band, so none of it is covered.
        canvas.drawBitmap(bitmap, 0, band, null);
        share(activity, result);
    }

    private static Bitmap shot(View view) {
        // A view not yet laid out has size 0, which createBitmap rejects. Its shot is a blank 1x1
        // picture.
        int w = Math.max(1, view.getWidth());
        int h = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first, so transparent parts of the view are white in the saved image.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    private static void share(Activity activity, Bitmap bitmap) {
        Uri uri = BitmapUtils.saveCroppedImage(activity, bitmap);
        if (uri == null) {
            // The share sheet is never opened when saving fails.
            throw new IllegalStateException("screenshot not saved");
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app open the content Uri of the saved image.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}

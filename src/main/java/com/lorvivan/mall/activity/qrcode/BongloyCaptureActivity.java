/*
 * Scans a code from the camera preview or from a picked picture, then closes and hands the text,
 * or a failure message, to NewMNScanManager. The surface callbacks open and release the camera,
 * and onPreviewFrame passes one frame at a time to a single worker thread. decode reports a hit
 * through onScanned on the UI thread, where done ensures only the first result is sent. The static
 * current field lets the overlay's buttons reach the live page for the torch, the album and
 * closing; it is set in onCreate and cleared in onDestroy.
 */
package com.lorvivan.mall.activity.qrcode;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.android.model.MNScanConfig;
import com.google.zxing.client.android.other.MNCustomViewBindCallback;
import com.google.zxing.common.HybridBinarizer;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.decoding.FinderResultPointCallback;
import com.lorvivan.mall.view.FinderView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * QR scan page opened by NewMNScanManager: decodes the camera preview (or a picture picked from
 * the album) with zxing, shows the caller's overlay layer, and returns the text through
 * NewMNScanManager. The overlay's buttons drive the page through the static methods.
 */
@ContentView(R.layout.activity_bongloy_capture)
public class BongloyCaptureActivity extends BusinessBaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "BongloyCapture";
    private static final int REQUEST_ALBUM = 1001;

    /**
     * The page the static methods act on; null when none is open.
     */
    private static BongloyCaptureActivity current;
    private static MNCustomViewBindCallback customViewBindCallback;
    /**
     * Static so isLightOn can answer without a page; reset on create and whenever the camera is
     * released.
     */
    private static boolean lightOn;

    @ViewInject(R.id.scan_preview)
    private SurfaceView preview;
    @ViewInject(R.id.scan_finder)
    private FinderView finderView;
    @ViewInject(R.id.scan_custom_layer)
    private FrameLayout customLayer;

    private Camera camera;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    /**
     * True while a frame is being decoded; further frames are dropped until it clears.
     */
    private volatile boolean decoding;
    /**
     * Set once a result or failure is sent; it stops frame decoding and keeps onScanned from
     * sending twice.
     */
    private volatile boolean done;

    /**
     * Takes precedence over the config's callback when onCreate binds the overlay.
     */
    public static void setMnCustomViewBindCallback(MNCustomViewBindCallback callback) {
        customViewBindCallback = callback;
    }

    public static void closeScanPage() {
        if (current != null) {
            current.finish();
        }
    }

    public static boolean isLightOn() {
        return lightOn;
    }

    public static void openScanLight() {
        setLight(true);
    }

    public static void closeScanLight() {
        setLight(false);
    }

    public static void openAlbumPage() {
        if (current != null) {
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setType("image/*");
            current.startActivityForResult(pick, REQUEST_ALBUM);
        }
    }

    private static void setLight(boolean on) {
        // Does nothing without an open page and camera; if the camera rejects the flash mode,
        // lightOn keeps its old value.
        if (current == null || current.camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = current.camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            current.camera.setParameters(parameters);
            lightOn = on;
        } catch (RuntimeException e) {
            Log.e(TAG, "flash", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        lightOn = false;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // zxing reports the points it finds while decoding to this callback, which is built on the
        // finder view.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new FinderResultPointCallback(finderView));
        reader.setHints(hints);

        MNScanConfig config = NewMNScanManager.scanConfig;
        MNCustomViewBindCallback bindCallback = customViewBindCallback != null ? customViewBindCallback
                : config == null ? null : config.getCustomViewBindCallback();
        // A layout id of 0 means the caller supplied no overlay.
        if (config != null && config.getCustomShadeViewLayoutID() != 0) {
            // With attachToRoot true, inflate returns customLayer itself, so the bind callback
            // receives the container holding the overlay.
            View layer = LayoutInflater.from(this).inflate(config.getCustomShadeViewLayoutID(), customLayer, true);
            if (bindCallback != null) {
                bindCallback.onBindView(layer);
            }
        }
        preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            // Turns the preview 90 degrees for the portrait screen.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            // From here on every preview frame goes to onPreviewFrame.
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // No usable camera: the album button still works.
            Log.e(TAG, "camera", e);
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (decoding || done) {
            return;
        }
        // Set before the job is queued and cleared by the worker, so at most one frame waits or
        // runs at a time.
        decoding = true;
        Camera.Size size = cam.getParameters().getPreviewSize();
        decoder.execute(() -> {
            // The search area is the whole frame: offset 0,0, the full preview size, not mirrored.
            decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
            decoding = false;
        });
    }

    /**
     * Returns true and reports the text when the picture holds a code.
     */
    private boolean decode(LuminanceSource source) {
        try {
            // decodeWithState throws when no code is found, which becomes false; reset in finally
            // clears the reader between attempts.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            // The text is handed to the UI thread, since onScanned finishes the page.
            runOnUiThread(() -> onScanned(result.getText()));
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            reader.reset();
        }
    }

    private void onScanned(String text) {
        if (done) {
            return;
        }
        // Set before finishing, so frames still being decoded and any second hit are ignored.
        done = true;
        MNScanConfig config = NewMNScanManager.scanConfig;
        if (config != null && config.isShowBeep()) {
            // A beep at volume 80 of 100 lasting 150 ms.
            new ToneGenerator(AudioManager.STREAM_MUSIC, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        finish();
        NewMNScanManager.sendResult(NewMNScanManager.RESULT_SUCCESS, NewMNScanManager.INTENT_KEY_RESULT_SUCCESS, text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here and leaves the camera scan running.
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap bitmap = null;
        try (InputStream in = new BufferedInputStream(getContentResolver().openInputStream(data.getData()))) {
            // The mark lets the stream be reset after albumSampleSize has read it for the bounds,
            // so the same stream is decoded twice without reopening it.
            in.mark(Integer.MAX_VALUE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = albumSampleSize(in);
            in.reset();
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            Log.e(TAG, "album", e);
        }
        if (bitmap != null) {
            // getPixels fills one int per pixel, row by row, which RGBLuminanceSource reads as
            // ARGB.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            if (decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))) {
                return;
            }
        }
        // Reached when the picture cannot be read or holds no code: the page closes and a failure
        // carrying the scan_no_code text is sent.
        done = true;
        finish();
        NewMNScanManager.sendResult(NewMNScanManager.RESULT_FAIL, NewMNScanManager.INTENT_KEY_RESULT_ERROR, getString(R.string.scan_no_code));
    }

    private int albumSampleSize(InputStream in) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, bounds);
        // The larger screen side is the target size.
        int limit = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        int sample = 1;
        // The sample doubles while one more halving still keeps the picture's larger side at or
        // above the target; e.g. an 8000 px side with a 2340 px target gives 2 (4000 px), since
        // 8000/4 = 2000 falls below it. If the bounds could not be read, the sides are -1 and the
        // sample stays 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= limit) {
            sample *= 2;
        }
        return sample;
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is removed first so no frame arrives after release; camera becomes null
            // so setLight and later releases do nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        lightOn = false;
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        // Stops the worker thread; a frame still queued is dropped.
        decoder.shutdownNow();
        // Cleared only if no newer page has taken its place.
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }
}

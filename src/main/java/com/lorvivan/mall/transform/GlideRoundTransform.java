/*
 * Glide bitmap transformation that draws an image with rounded corners, optionally centre-cropped
 * to the requested size first and optionally framed by a stroked border. transform picks the crop
 * path, and roundCrop paints the result through a shader into a pooled bitmap. equals, hashCode
 * and updateDiskCacheKey describe an instance by radius, border width and crop flag so that Glide
 * can reuse cached results.
 */
package com.lorvivan.mall.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class GlideRoundTransform extends BitmapTransformation {
    private float radius = 0f;//圆角半径

    private boolean isCenterCrop = false;//是否按照centerCrop的方式进行处理图片

    private int borderWith = 0;//描边宽度

    /**
     * Only the four-argument constructor creates it; with the two-argument constructor it stays
     * null, and roundCrop never uses it because borderWith then stays 0.
     */
    private Paint mBorderPaint;//描边Paint


    public GlideRoundTransform(float radius, int borderWith, int borderColor, boolean isCenterCrop) {
        super();
        // Negative radius and border width are clamped to 0, so 0 means square corners and no
        // border.
        if (radius < 0) {
            radius = 0;
        }
        this.radius = radius;

        if (borderWith < 0) {
            borderWith = 0;
        }
        this.borderWith = borderWith;

        mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setDither(true);
        mBorderPaint.setStrokeWidth(borderWith);
        mBorderPaint.setColor(borderColor);

        this.isCenterCrop = isCenterCrop;
    }


    public GlideRoundTransform(int radius, boolean isCenterCrop) {
        super();
        if (radius < 0) {
            radius = 0;
        }
        this.radius = radius;
        this.isCenterCrop = isCenterCrop;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (isCenterCrop) {
            // With centre crop the image is first scaled and cropped to exactly outWidth by
            // outHeight; without it those sizes are ignored and the result keeps the source size.
            Bitmap centerCropBitMap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            return this.roundCrop(pool, centerCropBitMap);
        } else {
            return this.roundCrop(pool, toTransform);
        }

    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // ARGB_8888 provides the alpha channel that the transparent corners outside the rounded
        // rectangle need.
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        //矩形拷贝
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();

        BitmapShader shader =
                new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        paint.setDither(true);

        // The rect is inset by half the border width because a stroke is centred on its path; for
        // a 100x100 source with border 4 it spans 2 to 98, so the stroke covers 0 to 4 and stays
        // inside the bitmap.
        RectF rect = new RectF(borderWith * 0.5f, borderWith * 0.5f, source.getWidth() - borderWith * 0.5f, source.getHeight() - borderWith * 0.5f);

        if (this.borderWith != 0.0f)
            canvas.drawRoundRect(rect, radius, radius, mBorderPaint);
        // The image is painted over the same rect after the border, covering the stroke's inner
        // half; in the example above only the outer 2 pixels of border remain visible.
        canvas.drawRoundRect(rect, radius, radius, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundTransform) {
            GlideRoundTransform other = (GlideRoundTransform) o;
            // Border colour is not part of equality; instances match on radius, crop flag and
            // border width, the same values that hashCode combines.
            if (other.radius == radius && other.isCenterCrop == isCenterCrop && other.borderWith == borderWith) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starting from the class-name ID keeps this hash apart from other transformations with
        // equal values, and equal instances hash alike because the same three fields feed both
        // methods.
        int hashCode = Util.hashCode(ID.hashCode(), Util.hashCode(isCenterCrop));
        hashCode = Util.hashCode(radius, hashCode);
        hashCode = Util.hashCode(borderWith, hashCode);
        return hashCode;
    }

    private static final String ID = GlideRoundTransform.class.getName();
    /**
     * CHARSET comes from Glide's Key interface; ID must be declared above this field because
     * static initializers run in textual order.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The class name is hashed first so that equal field bytes from a different transformation
        // yield a different key.
        messageDigest.update(ID_BYTES);
        // The 16-byte buffer holds the 4-byte radius, 4-byte width and 4-byte centre-crop flag,
        // with the last 4 bytes zero; colour is absent, so the disk cache cannot tell colour
        // variants apart.
        messageDigest.update(ByteBuffer.allocate(16).putFloat(radius).putInt(borderWith).putInt(isCenterCrop ? 1 : 0).array());
    }
}

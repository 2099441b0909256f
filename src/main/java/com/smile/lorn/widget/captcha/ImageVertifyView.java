/*
 * Draws a movable puzzle block and its outline over the background image held by the
 * AppCompatImageView. setSmallBitmap scales the block from source-image pixels to view pixels
 * using the ratio stored in percent, and sets its top. onMove and down set the block's left from a
 * 0 to 100 slider value, and getBlockInfoX converts that left back to source pixels. The position
 * holders are created lazily by initDrawElements, so the moving methods need a prior draw or a
 * setSmallBitmap call.
 */
package com.smile.lorn.widget.captcha;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.aisi.khmi.R;
import com.lorvivan.mall.entity.SMSImageVerify;
import com.lorvivan.mall.utils.BitmapUtil;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.view.flowtaglayout.ImageUtils;

/**
 * Description: 此自定义view主要是用于处理手势验证码的自定义view
 **/
public class ImageVertifyView extends AppCompatImageView {
    private int top = 0;//图像的顶部
    private int blockWidth = 0;//图像宽度
    private PositionInfo shadowInfo, blockInfo;//阴影、块信息实体类
    private Bitmap smallBitmap,smallBitmapStoker;//块 阴影
    private Paint bitmapPaint;
    /**
     * Source-image pixels per view pixel, set in setSmallBitmap as the big image height divided by
     * the view height. It stays 0 until then, so getBlockInfoX returns 0 before that.
     */
    private float percent;

    public ImageVertifyView(Context context) {
        super(context);
        init(context);
    }

    public ImageVertifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageVertifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // init paint
        bitmapPaint = new Paint();
    }

    /**
     * 初始化绘制参数
     */
    private void initDrawElements() {
        // Position objects are created lazily on first draw or when the block bitmap is set.
        if (shadowInfo == null) {
            // Created once. The null check on shadowInfo guards both holders because they are
            // always assigned together.
            shadowInfo = new PositionInfo(DisplayUtil.dip2px(20), 0);
            blockInfo = new PositionInfo(DisplayUtil.dip2px(20), 0);
        }
    }

    /**
     * 划动时的位移
     *
     * @param percent
     */
    public void onMove(int percent) {
        // Example: width 330, blockWidth 30 and progress 50 give left 150. Subtracting blockWidth
        // keeps the block inside the view at progress 100.
        blockInfo.left = (int) ((percent / 100f) * (getWidth() - blockWidth));//计算实际的block块距离左边需要移动的距离
        // The lower clamp keeps the block at least 20dp from the left edge, the same position
        // reset uses.
        if (blockInfo.left <= DisplayUtil.dip2px(20)) {//当移到最最边上时，设置成和小图片距离边上20dp
            blockInfo.left = DisplayUtil.dip2px(20);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initDrawElements();
        // The block and its outline are drawn at the same spot on top of the background drawn by
        // super. Nothing extra is drawn until a block bitmap exists.
        if (smallBitmap != null && !smallBitmap.isRecycled()) {
            //上层块
            canvas.drawBitmap(smallBitmap, blockInfo.left, blockInfo.top, bitmapPaint);
            //边线
            canvas.drawBitmap(smallBitmapStoker, blockInfo.left, blockInfo.top, bitmapPaint);
        }
    }

    /**
     * 识别滑动时的坐标
     *
     */
    void down(int position) {
        // Uses the same mapping as onMove. CaptchaView calls it with 0, which the clamp turns into
        // the 20dp starting position.
        blockInfo.left = (int) ((position / 100f) * (getWidth() - blockWidth));//计算实际的block块距离左边需要移动的距离
        if (blockInfo.left <= DisplayUtil.dip2px(20)) {//当移到最最边上时，设置成和小图片距离边上20dp
            blockInfo.left = DisplayUtil.dip2px(20);
        }
        invalidate();
    }

    void loose() {
    }

    public int getBlockInfoX() {
        // Example: left 150 with percent 2 reports 300 source pixels.
        return  (int)(blockInfo.left*percent);
    }

    public void reset() {
        blockInfo.left = DisplayUtil.dip2px(20);
        postInvalidate();
    }

    /**
     * 小图拼图的Bitmap
     */
    public void setSmallBitmap(final Bitmap smallBitmap, final SMSImageVerify verifyInfo) {
        // Runs later on the view's UI thread. getHeight() is the divisor of the ratio below, so
        // the view must be laid out by then.
        post(()->{
            initDrawElements();
            // Example: a big image height of 300 in a 150px-tall view gives percent 2, so a
            // 60-wide piece becomes 30 wide and posY 100 becomes top 50.
            percent = (float) verifyInfo.getBigHeight() /(float) getHeight();
            blockWidth = (int) (verifyInfo.getSmallWidth() / percent);
            int blockHeight = (int) (verifyInfo.getSmallHeight()/percent);
            this.smallBitmap = imageScale(ImageUtils.stringToBitmap(verifyInfo.getSmallImageBase64()),blockWidth,blockHeight);

            // The outline drawable is rasterised at the same size as the block so the two overlay
            // exactly.
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_block_stoker);
            this.smallBitmapStoker = BitmapUtil.drawableToBitamp(drawable, blockWidth, blockHeight);
            blockInfo.top = (int) (verifyInfo.getPosY() / percent);
            invalidate();
        });
    }
    /**
     * Scales each axis independently with a matrix; for example, 120x120 to 30x30 uses 0.25 on
     * both. A zero-sized source is returned unchanged instead.
     */
    public Bitmap imageScale(Bitmap bitmap, int dst_w, int dst_h) {
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();
        float scale_w = ((float) dst_w)/src_w;
        float scale_h = ((float) dst_h)/src_h;
        Matrix matrix = new Matrix();
        matrix.postScale(scale_w, scale_h);
        Bitmap dstbmp = null;
        if (src_w > 0 && src_h > 0) {
            dstbmp =Bitmap.createBitmap(bitmap, 0, 0,src_w, src_h, matrix, true);
        }else {
            dstbmp = bitmap;
        }
        return dstbmp;
    }


}

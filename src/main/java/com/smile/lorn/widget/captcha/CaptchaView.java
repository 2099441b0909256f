/*
 * Combines a slider and an image view into a slide-to-match puzzle captcha. Touch events on the
 * TextSeekbar move the puzzle block in ImageVertifyView. When the finger lifts, the block's
 * offset, scaled to source-image pixels, goes to the CaptchaListener through onLoose. The flags
 * isDown and isResponse are shared between the seek bar callbacks, so a drag is accepted only if
 * it starts near the left end. Tapping the refresh icon spins it and asks the listener for a new
 * image; callers then supply images through setImageBackGround and setImageSmallBitmap.
 */
package com.smile.lorn.widget.captcha;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.aisi.khmi.R;
import com.lorvivan.mall.entity.SMSImageVerify;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.view.flowtaglayout.ImageUtils;

public class CaptchaView extends FrameLayout {
    private TextSeekbar seekbar;
    private ImageVertifyView imageVertifyView;
    private CaptchaListener captchaListener;
    private ImageView refreshView;
    private TextView tvSeekBarHint;
    /**
     * True while the current drag is accepted. It is set on the first progress change after a
     * touch and kept after release, so onStopTrackingTouch and later progress changes still read
     * it.
     */
    private boolean isResponse;
    /**
     * Set when a touch starts and cleared by the first progress change that follows, so the
     * start-position check runs once per drag.
     */
    private boolean isDown;

    public CaptchaView(Context context) {
        super(context);
        init(context);
    }

    public CaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CaptchaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CaptchaView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflates with attachToRoot true, so the returned view is this FrameLayout and the
        // lookups below search its inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.captch_view, this, true);
        seekbar = view.findViewById(R.id.seekbar);
        imageVertifyView = view.findViewById(R.id.iv_back_ground);
        refreshView = view.findViewById(R.id.refresh);
        tvSeekBarHint = view.findViewById(R.id.tv_seekbar_hint);
        //设置seekBar监听事件
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                               @Override
                                               public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                                   // The first change after a touch decides whether the
                                                   // drag counts. Starting at progress 5 is accepted
                                                   // and the block first snaps to the left edge;
                                                   // tapping at progress 40 is rejected.
                                                   if(isDown){
                                                       isDown = false;
                                                       if(progress>10){ //响应区间过大
                                                           isResponse = false;
                                                       }else{
                                                           isResponse = true;
                                                           imageVertifyView.down(0);//回到最左端
                                                       }
                                                   }
                                                   // Accepted drags pass the raw progress on unchanged,
                                                   // and ImageVertifyView treats it as a percentage of
                                                   // the track.
                                                   if(isResponse) {
                                                       Log.d("验证测测试", "onProgressChanged: " + progress);
                                                       imageVertifyView.onMove(progress);
                                                   }else{
                                                       // A rejected drag pulls the thumb back to 0 on every
                                                       // change, so the block stays put until a new touch
                                                       // starts near the left end.
                                                       seekBar.setProgress(0);
                                                   }
                                               }

                                               @Override
                                               public void onStartTrackingTouch(SeekBar seekBar) {
                                                    isDown = true;
                                               }

                                               @Override
                                               public void onStopTrackingTouch(SeekBar seekBar) {
                                                   // Only an accepted drag reports a result. The
                                                   // listener receives the block's left offset,
                                                   // converted to source-image pixels by getBlockInfoX.
                                                   if(isResponse){
                                                       imageVertifyView.loose();
                                                       if(captchaListener != null){
                                                           captchaListener.onLoose(imageVertifyView.getBlockInfoX());
                                                       }
                                                   }
                                               }
                                           }
        );

        refreshView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startRefresh(view);
            }
        });

        invalidate();
    }

    /**
     * Spins the refresh icon once over 500 ms. The new image is requested when the animation
     * starts, not when it ends, so loading overlaps the spin.
     */
    private void startRefresh(View view){
        view.animate().rotationBy(360f).setDuration(500)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if(captchaListener != null){
                            captchaListener.refreshImage();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
    }

    /**
     * Callbacks for the host. onLoose receives the released block position in source-image pixels,
     * and refreshImage asks for a new captcha.
     */
    public interface CaptchaListener {
        public void onLoose(int position);
        public void refreshImage();
    }

    /**
     * 装载图片
     *
     * @param bitmap
     */
    public void setImageBackGround(String bitmap) {
        // Decodes the string with ImageUtils.stringToBitmap and shows it as the full background
        // picture.
        imageVertifyView.setImageBitmap(ImageUtils.stringToBitmap(bitmap));
    }
    /**
     * Forwards to ImageVertifyView.setSmallBitmap, which reads the block size and vertical
     * position from smsImageVerify to scale and place the piece.
     */
    public void setImageSmallBitmap(String bitmap,SMSImageVerify smsImageVerify) {
        imageVertifyView.setSmallBitmap(ImageUtils.stringToBitmap(bitmap),smsImageVerify);
    }
    /**
     * 设置刷新图标
     * @param iconUrl
     */
    public void setRefreshIcon(String iconUrl){
        // Loads the refresh icon from a URL through GlideUtils.
        GlideUtils.loadImage(refreshView,iconUrl);
    }
    /**
     * Moves the block back to its 20dp left margin and the thumb to 0. The block holder must
     * already exist, so call this only after an image has been set or the view has drawn.
     */
    public void reset() {
        imageVertifyView.reset();
        seekbar.setProgress(0);
    }

    public void setCaptchaListener(CaptchaListener captchaListener) {
        this.captchaListener = captchaListener;
    }

    public void setSeekbarHint(String hint){
        tvSeekBarHint.setText(hint);
    }

    /**
     * Decodes a drawable resource, resizes it to newWidth by newHeight with filtering, and wraps
     * it in a drawable. When the bitmap carries no density, the drawable is given the display's
     * density as its target.
     */
    public BitmapDrawable getNewDrawable(Activity activity, int resourceId, int newWidth, int newHeight) {
        Bitmap bmpTemp = BitmapFactory.decodeResource(activity.getResources(), resourceId);
        Bitmap bitmap = Bitmap.createScaledBitmap(bmpTemp, newWidth, newHeight, true);
        BitmapDrawable drawHole = new BitmapDrawable(activity.getResources(), bitmap);
        if (drawHole.getBitmap().getDensity() == Bitmap.DENSITY_NONE) {
            drawHole.setTargetDensity(activity.getResources().getDisplayMetrics());
        }
        return drawHole;
    }
}

/*
 * Shows a card image and flips it with a two-stage 3D rotation. Every constructor inflates
 * view_apply_card into this view, keeps its background image and root content view, and builds the
 * open and close animations. open() goes through clickView(), which picks an animation by isOpen,
 * starts it on the root view and at once toggles isOpen together with isShowCvvCode. Each
 * animation turns the root from 0 to 90 degrees, and its end listener starts a second turn from
 * -90 back to 0, so one flip takes 700 ms.
 */
package com.lorvivan.mall.visaAndMaster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.view.Rotate3dAnimation;
import com.lorvivan.mall.utils.GlideUtils;

public class ApplyCardView extends ConstraintLayout {
    private ConstraintLayout root;//根部局
    private Rotate3dAnimation openAnimation;//开启动画
    private Rotate3dAnimation closeAnimation;//回收动画
    private boolean isOpen = false;//是否翻开
    private boolean isPhysicalCard = true;//是否是 实体卡
    private boolean isShowFullCardNo = false;//是否展示 完整卡号
    /**
     * Besides its setter, each accepted flip in clickView() overwrites this flag with the new
     * isOpen value.
     */
    private boolean isShowCvvCode = false;//是否展示 CVV码
    private Context mContext;


    /**
     * This constructor and the next inflate the layout and build the animations, but load no card
     * image.
     */
    public ApplyCardView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ApplyCardView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // With attachToRoot true, inflate returns this view itself, so the cast holds because the
        // class extends ConstraintLayout.
        ConstraintLayout contentView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.view_apply_card, this, true);
        ivCardBg = contentView.findViewById(R.id.iv_card_bg);
        root = contentView.findViewById(R.id.content_view);
        initOpenAnim();
        initCloseAnim();
    }

    private ImageView ivCardBg;

    /**
     * Inflates view_apply_card, loads cardImg into the background and builds both flip
     * animations.
     */
    public ApplyCardView(@NonNull Context context, String cardImg) {
        super(context);
        this.mContext = context;
        ConstraintLayout contentView = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.view_apply_card, this, true);
        ivCardBg = contentView.findViewById(R.id.iv_card_bg);
        GlideUtils.loadImage(ivCardBg, cardImg);
        root = contentView.findViewById(R.id.content_view);
        initOpenAnim();
        initCloseAnim();
    }

    private void initOpenAnim() {
        // First stage: 0 to 90 degrees over 350 ms, speeding up; fill-after holds the card edge-on
        // until the listener starts the second stage.
        openAnimation = new Rotate3dAnimation(0f, 90f, true);
        openAnimation.setDuration(350);
        openAnimation.setFillAfter(true);
        openAnimation.setInterpolator(new AccelerateInterpolator());
        openAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Second stage turns the root from -90 back to 0 over 350 ms; a new object is
                // built each time, and only the first stage is watched by the guards in
                // clickView().
                Rotate3dAnimation rotateAnimation = new Rotate3dAnimation(-90, 0, false);
                rotateAnimation.setDuration(350);
                rotateAnimation.setFillAfter(true);
                root.startAnimation(rotateAnimation);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    private void initCloseAnim() {
        // Built with the same angles, timing and listener as the open animation, so closing looks
        // the same as opening.
        closeAnimation = new Rotate3dAnimation(0f, 90f, true);
        closeAnimation.setDuration(350);
        closeAnimation.setFillAfter(true);
        closeAnimation.setInterpolator(new AccelerateInterpolator());
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Rotate3dAnimation rotateAnimation = new Rotate3dAnimation(-90, 0, false);
                rotateAnimation.setDuration(350);
                rotateAnimation.setFillAfter(true);
                root.startAnimation(rotateAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    private ItemClickListener clickListener;

    public ItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void clickView() {
        // A request is dropped while either first stage is running, which keeps isOpen in step
        // with the animation that was started.
        if (openAnimation.hasStarted() && !openAnimation.hasEnded()) {
            return;
        }

        if (closeAnimation.hasStarted() && !closeAnimation.hasEnded()) {
            return;
        }
        if (isOpen) {
            root.startAnimation(closeAnimation);
        } else {
            root.startAnimation(openAnimation);
        }
        // State flips as the animation starts, not when it ends: from closed, the open animation
        // runs and isOpen and isShowCvvCode both become true; the next accepted call runs the
        // close animation and sets both false.
        isShowCvvCode = isOpen = !isOpen;

    }


    public interface ItemClickListener {
        void onClick();
    }


    public boolean isShowFullCardNo() {
        return isShowFullCardNo;
    }

    public void setShowFullCardNo(boolean showFullCardNo) {
        isShowFullCardNo = showFullCardNo;
    }

    public boolean isShowCvvCode() {
        return isShowCvvCode;
    }

    public void setShowCvvCode(boolean showCvvCode) {
        isShowCvvCode = showCvvCode;
    }

    /**
     * Each call flips the card the other way, so a second call closes it.
     */
    public void open() {
        clickView();
    }
}

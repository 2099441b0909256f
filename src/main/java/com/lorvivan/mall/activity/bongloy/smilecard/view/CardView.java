/*
 * A card widget that shows the front (card number and expiry) or the back (CVV) and flips between
 * them with a two-stage Rotate3dAnimation. The first stage is built with the values 0 and 90. When
 * it ends, the listener loads the other side's background through CardUtil.loadCardBg (side 0
 * front, 1 back), swaps which texts are visible, and starts a second stage built with -90 and 0.
 * isOpen records the current side, and clickView ignores taps while a first stage is running. Only
 * the (Context, boolean, String) constructor inflates the layout and finds the child views, so the
 * setters need an instance made that way.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.CardUtil;

/**
 * 卡片视图
 */
public class CardView extends ConstraintLayout {

    /**
     * 根布局
     */
    private ConstraintLayout root;
    /**
     * 正面卡号
     */
    private TextView tvCardNo;
    /**
     * 背面CVV
     */
    private TextView tvCardCvv;
    /**
     * 卡背景
     */
    private ImageView ivCardBg;
    /**
     * 卡有效期
     */
    private TextView tvExpireDate;
    /**
     * 卡冻结状态的遮罩
     */
    private ImageView ivFrozenCover;
    /**
     * 是否已经翻转
     */
    private boolean isOpen = false;
    /**
     * true 实体卡图片，false 虚拟卡图片
     */
    private boolean isPhysicalCard = true;
    /**
     * 是否显示完整卡号
     */
    private boolean isShowFullCardNo = false;
    /**
     * 是否显示CVV
     */
    private boolean isShowCvvCode = false;

    /**
     * 卡背景图的高
     */
    private int cardHeight = 0;

    /**
     * 卡背景图的宽
     */
    private int cardWidth = 0;
    /**
     * BrandId
     */
    private String mBrandId;
    /**
     * 卡的翻转动画
     */
    private Rotate3dAnimation openAnimation;
    /**
     * 卡翻转的关闭动画
     */
    private Rotate3dAnimation closeAnimation;

    /**
     * item点击事件
     */
    private ItemClickListener clickListener;
    /**
     * Stored by the inflating constructor only.
     */
    private Context mContext;

    public CardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Chains through the two-argument constructor to the three-argument one. Then it inflates
     * view_smile_card into this view, with attach set to true.
     */
    public CardView(Context context, boolean isPhysical, String brandId) {
        this(context, null);
        this.isPhysicalCard = isPhysical;
        this.mBrandId = brandId;
        this.mContext = context;
        ConstraintLayout view = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.view_smile_card, this, true);
        tvCardNo = view.findViewById(R.id.tv_card_front_no);
        tvCardCvv = view.findViewById(R.id.tv_card_cvv_no);
        ivCardBg = view.findViewById(R.id.iv_card_bg);
        ivFrozenCover = view.findViewById(R.id.frozen_cover);
        tvExpireDate = view.findViewById(R.id.tv_expire_date);

        root = (ConstraintLayout) view.findViewById(R.id.content_view);
        // Physical cards use white text and virtual cards use black text, each on its own default
        // front drawable.
        if (isPhysical) {
            // cardHeight and cardWidth are still 0 at this point, so the first front image is
            // loaded without a known size.
            CardUtil.loadCardBg(ivCardBg, mBrandId, 0, R.drawable.bongloy_smile_card_translate_defalut, cardHeight, cardWidth);
            tvCardNo.setTextColor(context.getResources().getColor(R.color.white));
            tvExpireDate.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            CardUtil.loadCardBg(ivCardBg, mBrandId, 0, R.drawable.bongloy_smile_card_virtual_defalut, cardHeight, cardWidth);
            tvCardNo.setTextColor(context.getResources().getColor(R.color.black));
            tvExpireDate.setTextColor(context.getResources().getColor(R.color.black));
        }

        initOpenAnim();
        initCloseAnim();

        // The runnable runs after the image view has been laid out. From then on, every flip
        // passes the measured height and width to loadCardBg.
        if (cardHeight == 0 || cardWidth == 0) {
            ivCardBg.post(new Runnable() {
                @Override
                public void run() {
                    cardHeight = ivCardBg.getHeight();
                    cardWidth = ivCardBg.getWidth();
                }
            });
        }
    }


    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * 初始化打开的动画
     */
    private void initOpenAnim() {
        // The first half of the flip takes 350 ms. fillAfter keeps the view at the end state until
        // the listener starts the second half, and the accelerate interpolator applies to this
        // half only.
        openAnimation = new Rotate3dAnimation(0, 90, true);
        openAnimation.setDuration(350);
        openAnimation.setFillAfter(true);
        openAnimation.setInterpolator(new AccelerateInterpolator());
        openAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The back image is loaded only when the view has finished its first-half
                // rotation.
                if (isPhysicalCard) {
                    //true加载物理图片，false 加载虚拟卡图片
                    CardUtil.loadCardBg(ivCardBg, mBrandId, 1, R.drawable.bongloy_smile_card_translate_behind, cardHeight, cardWidth);
                } else {
                    CardUtil.loadCardBg(ivCardBg, mBrandId, 1, R.drawable.bongloy_smile_card_virtual_behind, cardHeight, cardWidth);
                }

                tvCardNo.setVisibility(GONE);
                tvExpireDate.setVisibility(GONE);
                tvCardCvv.setVisibility(VISIBLE);
                // A fresh second-half animation is built on each flip, with the same 350 ms, so a
                // full flip takes 700 ms.
                Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(-90, 0, false);
                rotate3dAnimation.setDuration(350);
                rotate3dAnimation.setFillAfter(true);

                root.startAnimation(rotate3dAnimation);
            }
        });
    }

    /**
     * 初始化关闭的动画
     */
    private void initCloseAnim() {
        // Built the same way as the open animation; only the end listener differs.
        closeAnimation = new Rotate3dAnimation(0, 90, true);
        closeAnimation.setDuration(350);
        closeAnimation.setFillAfter(true);
        closeAnimation.setInterpolator(new AccelerateInterpolator());
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restores the front default drawable that matches the card type, with side 0.
                if (isPhysicalCard) {
                    CardUtil.loadCardBg(ivCardBg, mBrandId, 0, R.drawable.bongloy_smile_card_translate_defalut, cardHeight, cardWidth);
                } else {
                    CardUtil.loadCardBg(ivCardBg, mBrandId, 0, R.drawable.bongloy_smile_card_virtual_defalut, cardHeight, cardWidth);
                }
                // Reverses the open flip: the number and expiry come back and the CVV is hidden.
                tvCardNo.setVisibility(VISIBLE);
                tvExpireDate.setVisibility(VISIBLE);
                tvCardCvv.setVisibility(GONE);
                Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(-90, 0, false);
                rotate3dAnimation.setDuration(350);
                rotate3dAnimation.setFillAfter(true);
                root.startAnimation(rotate3dAnimation);
            }
        });
    }

    public ItemClickListener getClickListener() {
        return this.clickListener;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置卡号
     */
    public void setCardNo(String cardNo) {
        tvCardNo.setText(cardNo);
    }


    /**
     * 设置卡有效日期
     */
    public void setCardExpireDate(String expireDate) {
        tvExpireDate.setText(expireDate);
    }


    /**
     * 设置CVV
     */
    public void setCardCvv(String cvv) {
        tvCardCvv.setText(cvv);
    }


    /**
     * 点击view执行翻转动画，点击后再执行动画关闭
     */
    private void clickView() {
        // A tap during the first half of either flip is ignored, so a second flip can't interrupt
        // the image and visibility swap.
        if (openAnimation.hasStarted() && !openAnimation.hasEnded()) {
            return;
        }
        if (closeAnimation.hasStarted() && !closeAnimation.hasEnded()) {
            return;
        }
        // isOpen still holds the side shown before this tap, so an open card runs the close
        // animation.
        if (isOpen) {
            root.startAnimation(closeAnimation);
        } else {
            root.startAnimation(openAnimation);
        }
        // Both flags flip when the animation starts, not when it ends. Each flip therefore
        // overwrites any value given through setShowCvvCode; for example, from closed, isOpen and
        // isShowCvvCode both become true.
        isShowCvvCode = isOpen = !isOpen;
    }

    /**
     * 是否显示完整卡号
     */
    public boolean isShowFullCardNo() {
        return isShowFullCardNo;
    }

    /**
     * 设置是否显示完整卡号
     */
    public void setShowFullCardNo(boolean showFullCardNo) {
        // Only records the flag. The displayed number stays whatever setCardNo last set.
        this.isShowFullCardNo = showFullCardNo;
    }

    /**
     * 是否显示CVV真实密码
     */
    public boolean isShowCvvCode() {
        return isShowCvvCode;
    }


    /**
     * 设置是否显示CVV密码
     */
    public void setShowCvvCode(boolean showCvvCode) {
        this.isShowCvvCode = showCvvCode;
    }

    /**
     * 点击事件，翻转卡
     */
    public void open() {
        // Toggles rather than only opening: a second call on an open card runs the close
        // animation.
        clickView();

    }

    public void setFrozenCoverShow() {
        // Shows the frozen overlay image over the card. setFrozenCoverHide removes it again.
        ivFrozenCover.setVisibility(VISIBLE);

    }

    public void setFrozenCoverHide() {
        ivFrozenCover.setVisibility(GONE);
    }

    public interface ItemClickListener {
        void onClick();
    }
}

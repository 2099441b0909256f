/*
 * Displays a prepaid Visa or Mastercard as a two-sided card that flips in 3D between its front
 * image (masked or full number, expiry) and its back image (CVV, plus a countdown when a Visa CVV
 * is dynamic). Each flip is two half-rotations of the content root. The first turns it edge-on,
 * and its end listener swaps the image and the visible fields before a second rotation brings it
 * flat again. clickView drives both directions and toggles isOpen as a flip starts, while
 * closePage snaps back to the front without animation. Text overlay margins are set as fractions
 * of the view's measured size.
 */
package com.lorvivan.mall.visaAndMaster.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.view.Rotate3dAnimation;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.TimeUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 银行卡视图
 *
 */
public class PrepaidCardView extends ConstraintLayout {

    private String cardNum;
    private Context mContext;
    private ImageView ivCardBg;
    private TextView tvCardNo;
    /**
     * When true the full number is shown, the copy icon is visible and tapping it copies; when
     * false the number is masked.
     */
    private boolean isShowCardNumber = false;
    /**
     * True while the back is shown or being flipped to, because clickView toggles it at the start
     * of a flip.
     */
    private boolean isOpen = false;
    private boolean isPhysicalCard = true;
    private boolean isShowFullCardNo = false;
    private boolean isShowCvvCode = false;
    private TextView tvCardCvv;
    private TextView tvExpireDate;
    private ImageView ivCopyOrSee;
    private ImageView ivCvvSee;
    private int cardHeight = 0;
    private int cardWidth = 0;
    /**
     * Raw card number, kept so the masked and full forms can be rebuilt on each toggle.
     */
    private String mCardNumber = "";
    /**
     * Raw CVV, written into tvCvvContent only while the CVV is revealed.
     */
    private String mCvv = "";
    /**
     * Records that the initial posted sizing pass in init has run.
     */
    private boolean isSetLayout = false;
    private String mCardUrl;
    private String mCardBackUrl;
    private TextView tvCvvTitle;
    private View cardNumView;
    private TextView tvCountDown;
    private View countDownView;
    private boolean visaCvvIsDynamic = false; // Visa CVV is dynamic
    private boolean isMaster;
    private int mRemainingTime = 300; // 动态CVV倒计时（秒）

    private ConstraintLayout root;
    //翻转动画
    private Rotate3dAnimation openAnimation;
    private Rotate3dAnimation closeAnimation;
    private OnAnimationEnd onAnimationEnd;
    private TextView tvCvvLeftTitle;
    private Disposable timerDisposable; // 存储定时器的Disposable对象
    private TextView tvCvvContent;
    private ItemClickListener clickListener;
    private ImageView ivFrozenCover;

    public PrepaidCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * These fields are assigned after init has already run, so init sees the defaults (isMaster
     * false, null URLs). The posted setLayout runs later and picks up the real isMaster.
     */
    public PrepaidCardView(Context context, boolean isPhysicalCard, String cardUrl, String cardBackUrl, boolean isMaster) {
        this(context, null);
        this.mCardUrl = cardUrl;
        this.mCardBackUrl = cardBackUrl;
        this.isPhysicalCard = isPhysicalCard;
        this.isMaster = isMaster;
    }

    public PrepaidCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        this.isPhysicalCard = isPhysicalCard;
        this.mContext = context;
        ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.view_prepaid_master_card, this, true);
        tvCardNo = layout.findViewById(R.id.tv_card_front_no);
        cardNumView = layout.findViewById(R.id.card_num_view);
        tvCvvTitle = layout.findViewById(R.id.tv_cvv_title);
        tvCvvLeftTitle = layout.findViewById(R.id.tv_card_cvv_left_title);
        countDownView = layout.findViewById(R.id.count_down_view);
        tvCountDown = layout.findViewById(R.id.tv_count_down);
        ivCardBg = layout.findViewById(R.id.iv_card_bg);
        ivFrozenCover = layout.findViewById(R.id.frozen_cover);
        tvCvvContent = layout.findViewById(R.id.tv_cvv_content);
        tvExpireDate = layout.findViewById(R.id.tv_expire_date);
        ivCopyOrSee = layout.findViewById(R.id.iv_card_num_operate);
        ivCvvSee = layout.findViewById(R.id.iv_cvv_see);
        root = layout.findViewById(R.id.content_view);
        tvCardCvv = layout.findViewById(R.id.tv_card_cvv_no);

        // Posted so it runs after the constructor and after layout, when getWidth and getHeight
        // are non-zero.
        ivCardBg.post(new Runnable() {
            @Override
            public void run() {
                if (!isSetLayout) {
                    setLayout();
                    isSetLayout = true;
                }
            }
        });

        initOpenAnim();
        initCloseAnim();
        // Both sizes are still 0 here, so the background image's size is captured once it has been
        // laid out.
        if (cardHeight == 0 || cardWidth == 0) {
            ivCardBg.post(new Runnable() {
                @Override
                public void run() {
                    cardHeight = ivCardBg.getHeight();
                    cardWidth = ivCardBg.getWidth();
                }
            });
        }
        ivCopyOrSee.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying only works while the full number is revealed, and it copies the text
                // currently on screen.
                if (isShowCardNumber) {//复制卡号
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", tvCardNo.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    AppUtil.showToast(mContext.getString(R.string.order_ship_copy_to_pasteboard_successfully));
                }
            }
        });

        ivCvvSee.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the stored CVV and "***", the same logic as setShowCvv.
                isShowCvvCode = !isShowCvvCode;
                if (isShowCvvCode) {
                    tvCvvContent.setText(mCvv);
                } else {
                    tvCvvContent.setText("***");
                }
            }
        });
    }

    public void setCardInfoTextColor(int textColor) {
        tvCardNo.setTextColor(textColor);
        tvExpireDate.setTextColor(textColor);
    }

    public void setCopyImg(String url) {
        GlideUtils.loadImage(ivCopyOrSee, url);
    }

    /**
     * Loads the image for whichever side is showing and re-runs setLayout with the current size.
     * Before measurement, width and height are 0, so the margins become 0 and font fitting is
     * skipped.
     */
    public void reloadCardUrl() {
        if (isOpen) {
            GlideUtils.loadImage(ivCardBg, R.color.color_f8f8f8, mCardBackUrl);
        } else {
            GlideUtils.loadImage(ivCardBg, R.color.color_f8f8f8, mCardUrl);
        }
        setLayout();
    }

    /**
     * If the back is showing, only the back image is reloaded, and the new front URL appears at
     * the next close flip.
     */
    public void setCardUrl(String url) {
        this.mCardUrl = url;
        if (isOpen) {
            GlideUtils.loadImage(ivCardBg, R.color.color_f8f8f8, mCardBackUrl);
        } else {
            GlideUtils.loadImage(ivCardBg, R.color.color_f8f8f8, mCardUrl);
        }
        setLayout();
    }

    /**
     * 动态CVV 传入的时间
     */
    public void setRemainingTime(int remainTime){
        // Seconds, read when the next back-side countdown starts; a value of 0 or less is replaced
        // by 300 there.
        mRemainingTime = remainTime;
    }

    /**
     * 初始化动画
     */
    private void initOpenAnim() {
        // First half: rotates from 0 to 90 degrees so the card ends edge-on, and fillAfter holds
        // it there until the listener starts the second half.
        openAnimation = new Rotate3dAnimation(0, 90, true);
        openAnimation.setDuration(350);
        openAnimation.setFillAfter(true);
        openAnimation.setInterpolator(new AccelerateInterpolator());
        openAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The swap happens while the card is edge-on, so the image change is not seen.
                GlideUtils.loadImage(ivCardBg, mCardBackUrl);
                tvCardNo.setVisibility(View.GONE);
                tvExpireDate.setVisibility(View.GONE);
                ivCopyOrSee.setVisibility(GONE);

                // The CVV appears 200 ms after the midpoint, while the 350 ms second half is still
                // turning.
                tvCardCvv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvCardCvv.setVisibility(VISIBLE);
                        tvCvvLeftTitle.setVisibility(VISIBLE);
                        // Visa 动态CVV 开启计时器
                        if (!isMaster && visaCvvIsDynamic){
                            countDownView.setVisibility(View.VISIBLE);
                            // Each cancellation path sets mRemainingTime to 0, so reopening
                            // restarts at 300. A value set with setRemainingTime(120) instead
                            // counts 120, 119 and onward.
                            if (mRemainingTime <= 0 ){
                                mRemainingTime = 300;
                            }
                            // Shows the starting value right away, since the first tick only comes
                            // after one second.
                            updateTimerText();
                            //开启定时器
                            timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()) // 更新UI在主线程
                                    .subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            // Starting from 300, the 300th tick brings it to 0,
                                            // which stops the timer and flips the card back.
                                            mRemainingTime--;
                                            updateTimerText();
                                            if (mRemainingTime <= 0) {
                                                // 在这里停止定时器的更新
                                                if (timerDisposable != null && !timerDisposable.isDisposed()) {
                                                    timerDisposable.dispose(); // 停止定时器
                                                }

                                                // 倒计时结束，翻回卡片正面
                                                clickView();
                                                EventBus.getDefault().post(new AnyEventType("prepaid_show_cvv_titile"));
                                            }
                                        }
                                    });
                        }
                    }
                }, 200);

                // Second half: from -90 back to 0, so the new side turns into view.
                Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(-90, 0, false);
                rotate3dAnimation.setDuration(350);
                rotate3dAnimation.setFillAfter(true);
                root.startAnimation(rotate3dAnimation);
                // The callback fires as the second half begins, 350 ms before the flip finishes.
                if (onAnimationEnd != null) {
                    onAnimationEnd.onEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    //更新倒计时文本
    private void updateTimerText() {
        tvCountDown.setText(TimeUtils.convertToMMSS(mRemainingTime));
    }

    private void initCloseAnim() {
        // Mirror of the open flip, turning edge-on before restoring the front side.
        closeAnimation = new Rotate3dAnimation(0, 90, true);
        closeAnimation.setDuration(350);
        closeAnimation.setFillAfter(true);
        closeAnimation.setInterpolator(new AccelerateInterpolator());
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                GlideUtils.loadImage(ivCardBg, mCardUrl);
                tvCardNo.setVisibility(View.VISIBLE);
                tvExpireDate.setVisibility(View.VISIBLE);
                tvCardCvv.setVisibility(View.GONE);
                tvCvvLeftTitle.setVisibility(View.GONE);
                countDownView.setVisibility(View.GONE);
                // The copy icon returns only if the number was revealed before the flip.
                if (isShowCardNumber) {
                    ivCopyOrSee.setVisibility(View.VISIBLE);
                }
                Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation(-90, 0, false);
                rotate3dAnimation.setDuration(350);
                rotate3dAnimation.setFillAfter(true);
                root.startAnimation(rotate3dAnimation);
                if (onAnimationEnd != null) {
                    onAnimationEnd.onEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 在组件销毁时，确保停止定时器
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            mRemainingTime = 0;
        }
    }

    public ItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        public void onClick();
    }

    public void setCardNo(String cardNo) {
        this.mCardNumber = cardNo;
        // Keeps the raw number for later toggles and shows the masked form.
        tvCardNo.setText(StringUtil.maskCardNumberRegex(cardNo));
    }

    public void setCvv(String cvv) {
        // tvCardCvv always gets the plain value, while tvCvvContent is masked separately using
        // mCvv.
        tvCardCvv.setText(cvv);
        this.mCvv = cvv;
    }

    /**
     * 切换卡号显示，显示时卡号文字右侧展示复制图标
     */
    public void showCardNumber() {
        isShowCardNumber = !isShowCardNumber;

        if (isShowCardNumber) {
            ivCopyOrSee.setVisibility(VISIBLE);
            // Shows the formatted full number together with the copy icon.
            tvCardNo.setText(StringUtil.formatCardNumber(mCardNumber));
        } else {
            ivCopyOrSee.setVisibility(GONE);
            tvCardNo.setText(StringUtil.maskCardNumberRegex(mCardNumber));
        }

    }

    /**
     * 隐藏卡号
     */
    public void hideCardNumber() {
        // Resets the flag so the next showCardNumber call reveals the number again.
        isShowCardNumber = false;
        tvCardNo.setText(StringUtil.maskCardNumberRegex(mCardNumber));
    }

    public void setShowCvv() {
        isShowCvvCode = !isShowCvvCode;
        if (isShowCvvCode) {
            tvCvvContent.setText(mCvv);
        } else {
            tvCvvContent.setText("***");
        }
    }


    public void hideCvv() {
        isShowCvvCode = false;
        tvCvvContent.setText("***");
    }

    /**
     * 设置有效期，按卡类型转换后显示
     *
     * @param cardExpireDate 原始有效期
     */
    public void setCardExpireDate(String cardExpireDate) {
        // isMaster is set in the constructor, so the parser choice depends on how this view was
        // built.
        if (isMaster) {
            tvExpireDate.setText(convertDateMaster(cardExpireDate));
        } else {
            tvExpireDate.setText(convertDateVisa(cardExpireDate));
        }
    }

    private void clickView() {
        // Ignores taps while either first-half animation is still running.
        if (openAnimation.hasStarted() && !openAnimation.hasEnded()) {
            return;
        }
        if (closeAnimation.hasStarted() && !closeAnimation.hasEnded()) {
            return;
        }
        // 如果定时器已经开始，则停止它
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            mRemainingTime = 0;
        }
        if (isOpen) {//反面切到正面
            root.startAnimation(closeAnimation);
            // The back-side fields are hidden immediately rather than at the midpoint.
            tvCardCvv.setVisibility(View.GONE);
            tvCvvLeftTitle.setVisibility(View.GONE);
            countDownView.setVisibility(View.GONE);
        } else {//正面切到反面
            root.startAnimation(openAnimation);
        }
        // The flag flips at the start, so during the animation isOpen names the target side and
        // isShowCvvCode follows it.
        isOpen = !isOpen;
        isShowCvvCode = isOpen;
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

    public void open(){
        // Toggles rather than only opening, so calling it on an open card closes it.
        clickView();
    }

    public void setFrozenCoverShow(){
        ivFrozenCover.setVisibility(VISIBLE);
    }

    public void setFrozenCoverHide(){
        ivFrozenCover.setVisibility(GONE);
    }

    private void setLayout() {
        int height = getHeight();
        int width = getWidth();
        //布局 - 卡图
        ivCardBg.post(new Runnable() {
            @Override
            public void run() {
                LayoutParams params = (LayoutParams) ivFrozenCover.getLayoutParams();
                params.width = ivCardBg.getWidth();
                params.height = ivCardBg.getHeight();
                ivFrozenCover.setLayoutParams(params);
            }
        });
        //布局 - 卡信息视图
        LayoutParams cardNumParams = (LayoutParams) cardNumView.getLayoutParams();
        // For a 1000×600 view, topMargin is 18 and leftMargin is 89.
        cardNumParams.topMargin = (int) (0.03f * height);
        cardNumParams.leftMargin = (int) (0.089f * width);
        cardNumView.setLayoutParams(cardNumParams);
        //布局 - 卡号
        if (width > 0 && !TextUtils.isEmpty(mCardNumber)) {
            // Available width is the view width minus 31dp minus the left margin. The loop shrinks
            // the font 1sp per pass from 18 until the measured number fits. With width 1000 at
            // density 3 this gives 1000 − 93 − 89 = 818px.
            int cardNoEditWidth = width - DisplayUtil.dip2px(31) - cardNumParams.leftMargin;
            int fontSize = 18;
            while ((int) com.smile.lorn.util.StringUtil.getTextwidth(tvCardNo, mCardNumber) > cardNoEditWidth) {
                fontSize--;
                tvCardNo.setTextSize(fontSize);
            }
        }

        //布局 - 有效期
        if (isMaster) {
            LayoutParams expireDateParams = (LayoutParams) tvExpireDate.getLayoutParams();
            // Mastercard places the expiry at 0.51 of the height and Visa at 0.55; for a height of
            // 600 that is 306 versus 330, with leftMargin 288 for a width of 1000.
            expireDateParams.topMargin = (int) (0.51f * height);
            expireDateParams.leftMargin = (int) (0.288f * width);
            tvExpireDate.setLayoutParams(expireDateParams);
        } else {
            LayoutParams expireDateParams = (LayoutParams) tvExpireDate.getLayoutParams();
            expireDateParams.topMargin = (int) (0.55f * height);
            expireDateParams.leftMargin = (int) (0.288f * width);
            tvExpireDate.setLayoutParams(expireDateParams);
        }

        LayoutParams cvvTitleParams = (LayoutParams) tvCvvTitle.getLayoutParams();
        // For a 1000×600 view this gives a top margin of 354 and a left margin of 460.
        cvvTitleParams.topMargin = (int) (0.59f * height);
        cvvTitleParams.leftMargin = (int) (0.4606f * width);
        tvCvvTitle.setLayoutParams(cvvTitleParams);
    }

    public boolean isPhysicalCard() {
        return isPhysicalCard;
    }

    public boolean isShowCardNumber() {
        return isShowCardNumber;
    }

    public void setOnAnimationEnd(OnAnimationEnd onAnimationEnd) {
        this.onAnimationEnd = onAnimationEnd;
    }

    public interface OnAnimationEnd {
        public void onEnd();
    }

    /**
     * Takes four characters and swaps the halves, so "2506" becomes "06/25"; null or any other
     * length is returned unchanged.
     */
    public String convertDateMaster(String masterDate) {
        // 检查输入是否有效
        if (masterDate == null || masterDate.length() != 4) {
            return masterDate;
        }

        // 提取前两位和后两位
        String monthPart = masterDate.substring(0, 2);
        String yearPart = masterDate.substring(2, 4);

        // 后两位在前，前两位在后
        return yearPart + "/" + monthPart;
    }

    /**
     * Reads characters 5–7 and 2–4 of a string of at least 10 characters, so "2025-06-30" becomes
     * "06/25"; null or shorter input gives an empty string.
     */
    public String convertDateVisa(String dateStr) {
        // 检查输入是否有效
        if (dateStr == null || dateStr.length() < 10) {
            return "";
        }
        // 提取月和年部分
        String monthPart = dateStr.substring(5, 7);  // "06"
        String yearPart = dateStr.substring(2, 4);   // "25"

        // 构造输出格式 "06/25"
        return monthPart + "/" + yearPart;
    }

    /**
     * Jumps straight to the front with no animation and resets the open and CVV flags. A running
     * countdown is stopped here.
     */
    public void closePage() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            mRemainingTime = 0;
        }
        isOpen = false;
        isShowCvvCode = false;
        GlideUtils.loadImage(ivCardBg, mCardUrl);
        tvCardNo.setVisibility(View.VISIBLE);
        tvExpireDate.setVisibility(View.VISIBLE);
        tvCardCvv.setVisibility(View.GONE);
        tvCvvLeftTitle.setVisibility(View.GONE);
        countDownView.setVisibility(View.GONE);
        // The copy icon is restored only when the number is revealed, matching the end of the
        // close animation.
        if (isShowCardNumber) {
            ivCopyOrSee.setVisibility(View.VISIBLE);
        }
    }

    public void setCardCvv(String cvv) {
    }

    public void setVisaCvvIsDynamic(boolean visaCvvIsDynamic) {
        this.visaCvvIsDynamic = visaCvvIsDynamic;
    }
}

/*
 * Builds a payment option row in code once the layout is inflated: an icon, a column of optional
 * text lines with a strip of logos, a check box the user cannot tap, and a column of detail images
 * below. Each text setter shows its line only when the text is non-empty, and the image setters
 * load URLs with Glide. The PayMethod and the wallet balance are only stored so they can be read
 * back.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvivan.mall.entity.PayMethod;

import java.util.List;

/**
 * One payment-method row (view_payview_parent): logo, title, detail, discount, wallet balance, fee,
 * small logos and detail pictures, and a check mark. A tap on an unchecked row checks it and tells
 * the listener; setCheck changes the mark without telling it.
 */
public class PayView extends LinearLayout {
    private ImageView mImage;
    private TextView mTitle, mContent, mDiscount, mWalletBalance, mFeeTitle;
    private LinearLayout mImageList, mImageDetails;
    private CheckBox mCheck;
    private PayMethod mPayMethod;
    /**
     * This keeps the raw balance string exactly as it was last passed in, separate from the label.
     */
    private String mWalletBalanceValue;
    private CheckChangeListener mListener;

    public PayView(Context context) {
        this(context, null);
    }

    public PayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a checked row does nothing, so the user cannot uncheck an option. The
                // listener only ever receives true from this path.
                if (!isCheck()) {
                    setCheck(true);
                    if (mListener != null) {
                        mListener.onCheck(true, PayView.this);
                    }
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        // The children are created here, not in the constructor, so the setters and isCheck need
        // this to have run: the view must be inflated from a layout before use. Any children from
        // the XML come before these in the vertical order.
        super.onFinishInflate();
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setBackgroundColor(Color.WHITE);
        mImage = new ImageView(context);
        row.addView(mImage, new LayoutParams((int) (32 * density), (int) (32 * density)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(pad, 0, pad, 0);
        mTitle = text(context, 15, Color.BLACK);
        mContent = text(context, 12, Color.GRAY);
        mDiscount = text(context, 12, 0xFFE53935);
        mWalletBalance = text(context, 12, Color.GRAY);
        mFeeTitle = text(context, 12, Color.GRAY);
        mImageList = new LinearLayout(context);
        texts.addView(mTitle);
        texts.addView(mContent);
        texts.addView(mDiscount);
        texts.addView(mWalletBalance);
        texts.addView(mFeeTitle);
        texts.addView(mImageList);
        // Zero width with weight 1 gives the text column all the space left beside the icon and
        // the check box.
        row.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mCheck = new CheckBox(context);
        // Making the box neither clickable nor focusable sends taps to the row's listener, so the
        // box changes only through setCheck.
        mCheck.setClickable(false);
        mCheck.setFocusable(false);
        row.addView(mCheck);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mImageDetails = new LinearLayout(context);
        mImageDetails.setOrientation(VERTICAL);
        addView(mImageDetails, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows are added with wrap_content width; a row spans the list.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        // Lines start hidden, and setOrHide shows each one once it gets text.
        tv.setVisibility(GONE);
        return tv;
    }

    private static void setOrHide(TextView tv, CharSequence text) {
        tv.setText(text);
        // TextUtils.isEmpty treats null as empty, so both null and "" hide the line while still
        // replacing its text.
        tv.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTitle(String title) {
        setOrHide(mTitle, title);
    }

    public void setContent(CharSequence content) {
        setOrHide(mContent, content);
    }

    public void setDiscount(String discount) {
        setOrHide(mDiscount, discount);
    }

    public void setWalletBalance(String balance) {
        // A null or empty balance hides the label, but getWalletBalance still returns that value.
        mWalletBalanceValue = balance;
        setOrHide(mWalletBalance, balance);
    }

    public String getWalletBalance() {
        return mWalletBalanceValue;
    }

    public void setFeeTitle(String feeTitle) {
        setOrHide(mFeeTitle, feeTitle);
    }

    public void setPayMethod(PayMethod payMethod) {
        mPayMethod = payMethod;
    }

    public PayMethod getPayMethod() {
        return mPayMethod;
    }

    public void setImage(String url) {
        // A null or empty URL leaves any earlier image in place.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).into(mImage);
        }
    }

    /** Small logos under the title (e.g. accepted card brands). */
    public void setImageList(List<String> urls) {
        // Earlier logos are cleared first, so each call replaces the whole list; null just empties
        // it.
        mImageList.removeAllViews();
        if (urls == null) return;
        float density = getResources().getDisplayMetrics().density;
        for (String url : urls) {
            ImageView iv = new ImageView(getContext());
            // Logos are 28 x 18dp, with a 4dp gap above and to the right.
            LayoutParams lp = new LayoutParams((int) (28 * density), (int) (18 * density));
            lp.setMargins(0, (int) (4 * density), (int) (4 * density), 0);
            mImageList.addView(iv, lp);
            Glide.with(getContext()).load(url).into(iv);
        }
    }

    /** Full-width pictures shown under the row. */
    public void setImageDetails(List<String> urls) {
        mImageDetails.removeAllViews();
        if (urls == null) return;
        for (String url : urls) {
            ImageView iv = new ImageView(getContext());
            // adjustViewBounds with a wrap_content height lets each picture keep its aspect ratio
            // at full width.
            iv.setAdjustViewBounds(true);
            mImageDetails.addView(iv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            Glide.with(getContext()).load(url).into(iv);
        }
    }

    public void setBold() {
        mTitle.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public boolean isCheck() {
        return mCheck.isChecked();
    }

    public void setCheck(boolean check) {
        // No listener is set on the CheckBox itself, so only the row tap calls mListener.
        mCheck.setChecked(check);
    }

    public void setListener(CheckChangeListener listener) {
        mListener = listener;
    }

    public interface CheckChangeListener {
        void onCheck(boolean check, PayView pay);
    }
}

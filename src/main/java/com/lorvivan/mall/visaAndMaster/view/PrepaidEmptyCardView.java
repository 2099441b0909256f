/*
 * Shows a placeholder card that displays a single background image from a URL, with no flip or
 * text fields. The URL constructor inflates the layout, starts the image load and records the
 * image's size after layout. The AttributeSet constructors call only the superclass, so they
 * inflate nothing and leave ivCardBg null.
 */
package com.lorvivan.mall.visaAndMaster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvivan.mall.R;
import com.lorvivan.mall.utils.GlideUtils;

/**
 * 银行卡视图 - 空视图
 *
 */
public class PrepaidEmptyCardView extends ConstraintLayout {

    private Context mContext;
    private ImageView ivCardBg;
    private int cardHeight = 0;
    private int cardWidth = 0;
    private ItemClickListener clickListener;


    public PrepaidEmptyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }

    public PrepaidEmptyCardView(Context context, String cardUrl) {
        super(context);
        this.mContext = context;
        ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.view_prepaid_empty_card, this, true);
        ivCardBg = layout.findViewById(R.id.iv_card_bg);
        // Both sizes are still 0 here, so the image size is read once the view has been laid out.
        if (cardHeight == 0 || cardWidth == 0) {
            ivCardBg.post(new Runnable() {
                @Override
                public void run() {
                    cardHeight = ivCardBg.getHeight();
                    cardWidth = ivCardBg.getWidth();
                }
            });
        }
        GlideUtils.loadImage(ivCardBg, -1, cardUrl);
    }

    public PrepaidEmptyCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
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

}

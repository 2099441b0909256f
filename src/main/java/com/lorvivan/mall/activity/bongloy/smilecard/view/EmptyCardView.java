/*
 * Shows an empty-card placeholder: it inflates a layout into this ConstraintLayout, loads a card
 * background through CardUtil, and passes taps on the activate text to an ItemClickListener. Only
 * the three-argument constructor inflates the layout and wires the children. The two XML
 * constructors leave ivCardBg and tvActivate null.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.CardUtil;

public class EmptyCardView extends ConstraintLayout {
    private Context mContext;
    private ImageView ivCardBg;

    private ItemClickListener clickListener;
    private boolean isPhysicalCard = true;
    /**
     * Measured size of the background image. It stays 0 until the runnable posted in the
     * constructor runs after layout.
     */
    private int cardHeight = 0;
    private int cardWidth = 0;

    private TextView tvActivate;

    public EmptyCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Chains to the two-argument constructor with null attributes, then inflates the layout with
     * this view as the attached parent.
     */
    public EmptyCardView(Context context,  boolean isPhysicalCard, String cardBgPath) {
        this(context, null);
        this.isPhysicalCard = isPhysicalCard;
        mContext = context;
        ConstraintLayout parentLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.view_smile_card_empty_card, this, true);
        ivCardBg = parentLayout.findViewById(R.id.iv_card_bg);
        // The fields are still 0 here, so this branch is always taken in this constructor. The
        // posted runnable records the real size only after layout, later than the loads below.
        if (cardHeight == 0 || cardWidth == 0) {
            ivCardBg.post(new Runnable() {
                @Override
                public void run() {
                    cardHeight = ivCardBg.getHeight();
                    cardWidth = ivCardBg.getWidth();
                }
            });
        }
        // The flag picks the fallback drawable handed to CardUtil: one background for a physical
        // card, another otherwise.
        if (isPhysicalCard) {
            // Gets the width and height values as they are at construction time, not the size
            // measured later.
            CardUtil.loadCardBg(ivCardBg, cardBgPath, 2, R.drawable.bg_smile_card_translate_empty_card, cardHeight, cardWidth);
        } else {
            CardUtil.loadCardBg(ivCardBg, cardBgPath, 2, R.drawable.bg_smile_card_empty_card, cardHeight, cardWidth);
        }
        tvActivate = parentLayout.findViewById(R.id.tv_activate);
        tvActivate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after construction. Taps
                // before that do nothing.
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
    }

    public ItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener{
        void onClick();
    }
}

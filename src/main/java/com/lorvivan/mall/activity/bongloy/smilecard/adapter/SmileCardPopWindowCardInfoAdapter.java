/*
 * Lists cards in a popup for choosing one. Each row shows the account id through
 * StringUtil.getStringPlace plus the available balance, and the selected row gets a check mark.
 * checkPosition holds the selection. A row tap moves it, redraws every row so only the new one
 * shows checked, then reports the position and account id to the OnItemClick callback.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardListBean;
import com.lorvivan.mall.utils.StringUtil;

import java.util.List;

public class SmileCardPopWindowCardInfoAdapter extends BaseQuickAdapter<SmileCardListBean, BaseViewHolder> {
    private OnItemClick onItemClick;
    /**
     * Index of the checked row. setCheckPosition only stores it, so the caller must refresh the
     * list to show the change.
     */
    private int checkPosition;
    public SmileCardPopWindowCardInfoAdapter(List<SmileCardListBean> data, OnItemClick onItemClick, int position) {
        super(R.layout.item_window_card_info, data);
        this.onItemClick = onItemClick;
        this.checkPosition = position;
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    @Override
    protected void convert(BaseViewHolder inhelper, SmileCardListBean helper) {
        int position = inhelper.getLayoutPosition();
        ImageView check = inhelper.getView(R.id.iv_check);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(inhelper.itemView.getContext().getResources().getColor(R.color.font_color_10));
        // E.g. account part A and balance B give "A | USD B". The span below starts at the first
        // "USD" and runs to the end, so the label and balance get font_color_10 while the account
        // part keeps the default color. currAvailAt must parse as a double or this line throws.
        String cardMsg = StringUtil.getStringPlace(helper.getAcctId()) + " | USD " + StringUtil.numFormat2(Double.valueOf(getData().get(position).getCurrAvailAt()));
        SpannableStringBuilder builder = new SpannableStringBuilder(cardMsg);
        builder.setSpan(colorSpan, cardMsg.indexOf("USD"), cardMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        inhelper.setText(R.id.tv_card_num, builder);
        inhelper.itemView.setOnClickListener(view -> {
            // With no callback a tap does nothing at all, not even moving the check mark.
            if (onItemClick != null) {
                checkPosition = position;
                notifyDataSetChanged();
                onItemClick.onItemClick(position,getData().get(position).getAcctId());
            }
        });
        setCheckView(check, position,inhelper.itemView.getContext());
    }

    private void setCheckView(ImageView view, int position,Context context) {
        if (position == checkPosition) {
            view.setImageResource(R.drawable.icon_bongloy_card_check);
        } else {
            view.setImageResource(R.drawable.icon_bongloy_card_uncheck);
        }
    }

    public interface OnItemClick {
        void onItemClick(int position,String cardNumber);
    }
}

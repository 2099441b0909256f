/*
 * Fills a popup list with a user's prepaid wallets and marks the selected one with a check icon.
 * Each row shows the masked account number and the currency code, with the currency part drawn in
 * the theme colour. The last row hides its divider. A tap records the new selection and rebinds
 * every row so the check moves. It then passes the tapped position and account number to the
 * caller's callback.
 */
package com.lorvivan.mall.visaAndMaster.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletInfo;

import java.util.List;

/**
 * 预充值钱包货币列表
 */
public class PrepaidWalletPopWindowWalletAdapter extends BaseQuickAdapter<PrepaidWalletInfo.MultiWalletsDTO, BaseViewHolder> {
    /**
     * 选中第几条, 岁初始传递
     */
    private int checkPosition;
    /**
     * When this is null, taps change nothing, neither the selection nor any callback.
     */
    private OnItemClick onItemClick;

    /**
     * checkPosition is the data index that starts checked. A value outside the list leaves every
     * row unchecked.
     */
    public PrepaidWalletPopWindowWalletAdapter(List<PrepaidWalletInfo.MultiWalletsDTO> list, OnItemClick onItemClick, int checkPosition) {
        super(R.layout.item_window_card_info, list);
        this.onItemClick = onItemClick;
        this.checkPosition = checkPosition;
    }

    /**
     * Only stores the index. The check icons change only after the caller triggers a rebind, for
     * example with notifyDataSetChanged.
     */
    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrepaidWalletInfo.MultiWalletsDTO item) {
        // The layout position is used without a header offset, both for the divider test and as
        // the selected index.
        int position = helper.getLayoutPosition();

        View lineView = helper.getView(R.id.line_view);
        // Hiding the divider on the last row stops a line from being drawn under the final wallet.
        if (position == getData().size() - 1) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        ImageView mIvCheck = helper.getView(R.id.iv_check);
        mIvCheck.setColorFilter(Color.parseColor("#EE4D2D"));

        // Example: if the masked number came out as "1234" and the currency were "USD", the text
        // would be "1234 | USD".
        String accountNumber = StringUtil.getStringPlace(item.getAccount_number()) + " | " + item.getCurrency();
        SpannableStringBuilder builder = new SpannableStringBuilder(accountNumber);
        // 设置特定文字的样式
        int start = accountNumber.indexOf(item.getCurrency());
        // For "1234 | USD", indexOf gives 7 and the length is 10, so only "USD" is coloured.
        // indexOf finds the first match, so a currency code that also appears earlier in the text
        // would move the start there.
        int end = accountNumber.length();
        int colorCode = mContext.getResources().getColor(R.color.color_theme_color);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorCode);
        builder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_card_num, builder);
        // The listener captures the position from bind time. notifyDataSetChanged then rebinds
        // every row, so the old check clears and the new one shows before the callback runs.
        helper.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                checkPosition = position;
                notifyDataSetChanged();
                onItemClick.onItemClick(position, getData().get(position).getAccount_number());
            }
        });
        setCheckView(mIvCheck, position, helper.itemView.getContext());
    }

    private void setCheckView(ImageView iv_check, int position, Context context) {
        if (position == checkPosition) {
            iv_check.setImageResource(R.drawable.icon_bongloy_card_check);
        } else {
            iv_check.setImageResource(R.drawable.icon_bongloy_card_uncheck);
        }
    }

    /**
     * Receives the tapped data index and that wallet's account number.
     */
    public interface OnItemClick {
        void onItemClick(int position, String s);
    }
}

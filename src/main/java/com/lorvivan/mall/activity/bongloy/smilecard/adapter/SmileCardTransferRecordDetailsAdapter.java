/*
 * Shows transfer records as a mixed list in which type 1 rows are date headers and type 2 rows are
 * records, and shows a divider under a record only when a date header follows it.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardTransactionBaseInfo;

import java.util.List;

public class SmileCardTransferRecordDetailsAdapter extends BaseMultiItemQuickAdapter<SmileCardTransactionBaseInfo, BaseViewHolder> {
    private Context mContext;

    public SmileCardTransferRecordDetailsAdapter(List<SmileCardTransactionBaseInfo> data, Context context) {
        super(data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, final SmileCardTransactionBaseInfo item) {
        // The layout position is used as an index into getData(), so it must line up with the data
        // list.
        final int position = helper.getLayoutPosition();
        switch (helper.getItemViewType()) {
            case 1: //使用不同的布局
                helper.setText(R.id.tv_date, item.getDate());
                break;
            case 2:

                break;

        }
        // Example with item types [1, 2, 2, 1]: position 1 is followed by a record, so its
        // line_view is hidden; position 2 is followed by a header, so it is shown. Headers and the
        // last item skip this block.
        if ((position + 1) < getData().size() && getData().get(position).getItemType() == 2) {
            if (getData().get(position + 1).getItemType() == 1) {
                helper.itemView.findViewById(R.id.line_view).setVisibility(View.VISIBLE);
            } else {
                helper.itemView.findViewById(R.id.line_view).setVisibility(View.GONE);
            }
            if (getData().get(position).getItemType() == 2) {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        }

    }
}

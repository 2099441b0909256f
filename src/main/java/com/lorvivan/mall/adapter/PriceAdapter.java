/*
 * Fills a list of price detail lines, each with a name and an amount formatted by
 * PriceUtils.getFormatSymbolPrice. The first line always uses the false format. Later lines use
 * the true format only when the amount parses as a positive number.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.PriceValue;
import com.lorvivan.mall.utils.PriceUtils;
import com.lorvivan.mall.utils.ViewHolderUtil;

import java.util.List;

// 金额详情适配器
public class PriceAdapter extends CommonBaseAdapter<PriceValue> {

    public PriceAdapter(Context context, List<PriceValue> priceValueList) {
        super(context, priceValueList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused when given, so both text views are reassigned on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_submit_price, parent, false);
        }

        TextView orderSubmitName = ViewHolderUtil.get(convertView, R.id.item_order_submit_name);
        TextView orderSubmitValue = ViewHolderUtil.get(convertView, R.id.item_order_submit_value);

        // 获取当前项价格详情
        PriceValue priceValue = getItem(position);
        orderSubmitName.setText(priceValue.getName());
        // The amount is trimmed before it is parsed and formatted.
        String priceAmount = priceValue.getAmount().trim();

        // 第一项始终按 false 格式化，其余项金额为正数时按 true 格式化
        if (position == 0) {
            orderSubmitValue.setText(PriceUtils.getFormatSymbolPrice(priceAmount, false));
            return convertView;
        }

        // "12.50" parses to 12.5 and takes the true format, while "0" or "-3.00" take false. A
        // non-numeric amount throws NumberFormatException, which is printed, and no value text is
        // set for that row.
        try {
            double value = Double.parseDouble(priceAmount);
            if (value > 0.0) {
                orderSubmitValue.setText(PriceUtils.getFormatSymbolPrice(priceAmount, true));
            } else {
                orderSubmitValue.setText(PriceUtils.getFormatSymbolPrice(priceAmount, false));
            }
            return convertView;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }
}

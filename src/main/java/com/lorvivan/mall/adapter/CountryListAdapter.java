/*
 * Binds a mixed RecyclerView list of header rows (view type 2, English name only) and country rows
 * (type 1) that show a localized name, the item's code and a flag loaded with Glide. Taps on
 * country rows are forwarded to the optional onItemClick listener with the row's layout position,
 * which counts header rows as well.
 */
package com.lorvivan.mall.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.CountryListBean;
import com.lorvivan.mall.utils.LanguageUtil;

import java.util.List;

public class CountryListAdapter extends BaseMultiItemQuickAdapter<CountryListBean.CountryAreaEntity, BaseViewHolder> {
    private onItemClick onItemClick;

    public void setOnItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public CountryListAdapter(List<CountryListBean.CountryAreaEntity> data) {
        super(data);
        addItemType(1, R.layout.item_country_list_content);
        addItemType(2, R.layout.item_country_list_header);
    }


    @Override
    protected void convert(BaseViewHolder holder, CountryListBean.CountryAreaEntity item) {
        if (holder.getItemViewType() == 2) {
            holder.setText(R.id.tv_header_name, item.getEn());
        } else if (holder.getItemViewType() == 1) {
            // The Chinese name is used only when the language tag equals zh-CN exactly; everything
            // else shows the English name.
            if (LanguageUtil.getLauguage().equals("zh-CN")) {
                holder.setText(R.id.tv_country_name, item.getCn());
            } else {
                holder.setText(R.id.tv_country_name, item.getEn());
            }
            holder.setText(R.id.tv_country_num, item.getCode());
            // The listener is reattached on every bind and looks up onItemClick when tapped, so a
            // listener set after binding still receives taps.
            holder.itemView.setOnClickListener(v -> {
                if (onItemClick != null) {
                    onItemClick.onItemClick(holder.getLayoutPosition());
                }
            });
        }
        if (holder.getItemViewType() == 1) {
            ImageView imageView = holder.getView(R.id.iv_national_flag);
            // Rows with an empty or null icon hide the flag view, so a recycled row keeps no old
            // image.
            if (!TextUtils.isEmpty(item.getIcon())) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(holder.itemView.getContext()).load(item.getIcon()).into(imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    public interface onItemClick {
        void onItemClick(int position);
    }

    private static final String CHINA = "China";
    private static final String CAMBODIA = "Cambodia";

}

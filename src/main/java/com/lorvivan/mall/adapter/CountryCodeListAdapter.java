/*
 * Binds a mixed RecyclerView list where view type 2 is a header showing the English name and type
 * 1 is a country row showing a localized name and a flag, with its code view hidden. Taps on
 * country rows go to the optional onItemClick listener with the row's current layout position,
 * which counts header rows too.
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

public class CountryCodeListAdapter extends BaseMultiItemQuickAdapter<CountryListBean.CountryAreaEntity, BaseViewHolder> {
    private onItemClick onItemClick;

    public void setOnItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public CountryCodeListAdapter(List<CountryListBean.CountryAreaEntity> data) {
        super(data);
        addItemType(1, R.layout.item_country_list_content);
        addItemType(2, R.layout.item_country_list_header);
    }


    @Override
    protected void convert(BaseViewHolder holder, CountryListBean.CountryAreaEntity item) {
        if (holder.getItemViewType() == 2) {
            holder.setText(R.id.tv_header_name, item.getEn());
        } else if (holder.getItemViewType() == 1) {
            // Only the exact language tag zh-CN selects the Chinese name; any other value falls
            // back to English.
            if (LanguageUtil.getLauguage().equals("zh-CN")) {
                holder.setText(R.id.tv_country_name, item.getCn());
            } else {
                holder.setText(R.id.tv_country_name, item.getEn());
            }
            holder.getView(R.id.tv_country_num).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (onItemClick != null) {
                    // getLayoutPosition is read at tap time, so the reported index includes
                    // headers and follows later shifts in the list.
                    onItemClick.onItemClick(holder.getLayoutPosition());
                }
            });
        }
        if (holder.getItemViewType() == 1) {
            ImageView imageView = holder.getView(R.id.iv_national_flag);
            if (!TextUtils.isEmpty(item.getIcon())) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(holder.itemView.getContext()).load(item.getIcon()).into(imageView);
            } else {
                // Hiding the flag when no icon is given stops a recycled row from showing the
                // previous country's flag.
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

/*
 * Lists cities or areas from the datas list inherited from BaseRecycleViewAdapter and highlights
 * one selected row. The selected row uses colour font_color_10 at size 16; the others use
 * font_color_5 at size 14. The initial selection is found while binding by matching firstId, and
 * after that checkPosition decides the highlight. A tap only reports its position; the highlight
 * changes when the caller calls setCheckPosition and rebinds.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.City;

/**
 * 城市/地区
 */

public class KycCityAreaAdapter extends BaseRecycleViewAdapter {


    public interface OnCityAreaClickListener {
        void onClick(int position);
    }


    private Context context;


    private boolean isCity = true;

    /**
     * "0" means no pending initial selection. Any other value is an id to look for while rows
     * bind.
     */
    private String firstId = "0";
    /**
     * Position of the highlighted row; -1 means none.
     */
    private int checkPosition = -1;

    OnCityAreaClickListener cityAreaClickListener;


    public void setCity(boolean city) {
        isCity = city;
    }

    public void setFirstId(String firstId) {
        this.firstId = firstId;
    }

    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }

    public int getCheckPosition() {
        return checkPosition;
    }

    public KycCityAreaAdapter(Context context) {
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_city_area_item, parent, false);
        return new CityAreaHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        CityAreaHolder cityareaHolder = (CityAreaHolder) holder;

        City cityArea = (City) datas.get(position);


        // Resets to the normal style first, because a recycled holder may still carry the
        // highlight.
        cityareaHolder.tvCityAreaName.setTextColor(context.getResources().getColor(R.color.font_color_5));
        cityareaHolder.tvCityAreaName.setTextSize(14);


        // 首次绑定时选中与 firstId 相同的项
        if (!firstId.equals("0")) {
            // While an id is pending, each bind clears checkPosition and sets it on a match, then
            // clears firstId so later binds rely on checkPosition. For example, with firstId "5"
            // and ids "3", "5", "7": position 0 leaves -1, position 1 matches and sets 1, and
            // position 2 keeps 1. Each row's getId must be non-null during this search.
            checkPosition = -1;
            if (cityArea.getId().equals(firstId)) {
                firstId = "0";
                cityareaHolder.tvCityAreaName.setTextColor(context.getResources().getColor(R.color.font_color_10));
                cityareaHolder.tvCityAreaName.setTextSize(16);
                checkPosition = position;
            }

            // Binding the last row without a match ends the search, leaving no row highlighted.
            if (position == datas.size() - 1 && checkPosition == -1) {
                firstId = "0";
            }
        }


        // Applies the highlight to the stored selection, whether it came from firstId or from
        // setCheckPosition.
        if (position == checkPosition) {
            cityareaHolder.tvCityAreaName.setTextColor(context.getResources().getColor(R.color.font_color_10));
            cityareaHolder.tvCityAreaName.setTextSize(16);
        }

        cityareaHolder.tvCityAreaName.setText(cityArea.getName());
        // The click reports the position captured at bind time and leaves checkPosition unchanged.
        cityareaHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cityAreaClickListener != null) {
                    cityAreaClickListener.onClick(position);
                }
            }
        });

    }

    public void setCityAreaClickListener(OnCityAreaClickListener cityAreaClickListener) {
        this.cityAreaClickListener = cityAreaClickListener;
    }

    public class CityAreaHolder extends RecyclerView.ViewHolder {


        public TextView tvCityAreaName;


        public CityAreaHolder(View itemView) {
            super(itemView);
            tvCityAreaName = (TextView) itemView.findViewById(R.id.tv_city_area_name);
        }
    }


}

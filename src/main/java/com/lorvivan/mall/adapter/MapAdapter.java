/*
 * Binds nearby place results into item_map rows, showing each place's name and vicinity.
 */
package com.lorvivan.mall.adapter;

import com.lorvivan.mall.R;
import com.lorvivan.mall.location.GoogleLocationDetail;

import java.util.List;

public class MapAdapter extends BaseRecyclerAdapter<GoogleLocationDetail> {
    public MapAdapter(List<GoogleLocationDetail> datas) {
        super(datas, R.layout.item_map);
    }

    @Override
    protected void onBindViewHolder(SmartViewHolder holder, GoogleLocationDetail model, int position) {
        holder.text(R.id.map_name, model.getName());
        holder.text(R.id.map_detail_name, model.getVicinity());
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        // Returns an empty array, so no autofill options are offered.
        return new CharSequence[0];
    }
}

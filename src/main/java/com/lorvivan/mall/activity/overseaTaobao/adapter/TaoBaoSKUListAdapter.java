/*
 * Shows one row per SKU attribute group, each row holding a nested, wrapping list of option chips
 * built by TaoBaoSKUUtil.getSkuOption. setSelectSku stores the selected SKU and copies its
 * attribute labels and value names into two index-aligned lists, which every row passes to
 * getSkuOption. A chip click reports the stored SKU, the chip name and the row's label through
 * OnSkuChange. convert reads selectSku's attributes by row position, so setSelectSku has to run
 * before rows bind.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.HaiTaoTaoBaoSkusDTO;
import com.lorvivan.mall.activity.overseaTaobao.util.TaoBaoSKUUtil;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaoBaoSKUListAdapter extends BaseQuickAdapter<HaiTaoTaoBaoSkusDTO.AttributesDTO, BaseViewHolder> {
    /**
     * The selected SKU; each row shows the value name of this SKU's attribute at the row's own
     * index.
     */
    private HaiTaoTaoBaoSkusDTO selectSku;
    /**
     * Labels of the selected SKU's attributes; index i pairs with the value name at recordKey
     * index i.
     */
    private List<String> recordList = new ArrayList<>();
    private List<String> recordKey = new ArrayList<>();
    private List<HaiTaoTaoBaoSkusDTO> skus;
    Map<String, List<String>> optionMap;
    private OnSkuChange onSkuChange;

    public TaoBaoSKUListAdapter(List<HaiTaoTaoBaoSkusDTO.AttributesDTO> attributeDTOS,
            Map<String, List<String>> optionMap, List<HaiTaoTaoBaoSkusDTO> skus, OnSkuChange onSkuChange) {
        super(R.layout.item_haitao_sku_recyclerview, attributeDTOS);
        this.optionMap = optionMap;
        this.skus = skus;
        this.onSkuChange = onSkuChange;
    }

    /**
     * Replaces both lists with new ones; a null SKU or null attribute list leaves them empty.
     * Nothing is redrawn here, so rows see the new lists only when they next bind.
     */
    public void setSelectSku(HaiTaoTaoBaoSkusDTO selectSku) {
        this.selectSku = selectSku;
        recordList = new ArrayList<>();
        recordKey = new ArrayList<>();
        if (selectSku != null && selectSku.getAttributes() != null) {
            for (int i = 0; i < selectSku.getAttributes().size(); i++) {
                // The p text gives the attribute label and the v text gives the value name, so
                // each index holds one label and value pair.
                recordList.add(selectSku.getAttributes().get(i).getpTextMulti().getLangAndValueMap().getCN_zh()
                        .getValue());
                recordKey.add(selectSku.getAttributes().get(i).getvTextMulti().getLangAndValueMap().getName());
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HaiTaoTaoBaoSkusDTO.AttributesDTO item) {
        // The layout position is compared with colorKey and used to index selectSku's attributes.
        int position = holder.getLayoutPosition();
        holder.setText(R.id.tv_choose_name, item.getpTextMulti().getLangAndValueMap().getCN_zh().getValue());
        RecyclerView rvDetail = holder.getView(R.id.rv_sku_detail);
        // Stays 0 when no label contains the colour keyword or a getter throws, so the first row
        // is then treated as the colour row.
        int colorKey = 0;
        try {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).getpTextMulti().getLangAndValueMap().getCN_zh().getValue().contains("颜色")) {
                    colorKey = i;
                    break;
                }
            }
        } catch (Exception ignored) {
        }

        // A new option adapter is built on every bind; the last argument is true only for the
        // colour row.
        HAITAOTaoBaoSKUAdapter adapter = new HAITAOTaoBaoSKUAdapter(
                TaoBaoSKUUtil.getSkuOption(item.getpTextMulti().getLangAndValueMap().getCN_zh().getValue(), skus,
                        optionMap, recordList, recordKey, position == colorKey), new HAITAOTaoBaoSKUAdapter.OnOptionClick() {
                    @Override
                    public void onSelect(String name) {
                        // Reads the selectSku field when the chip is clicked, so a later
                        // setSelectSku changes what this callback reports.
                        if (onSkuChange != null) {
                            onSkuChange.onChange(selectSku, name,
                                    item.getpTextMulti().getLangAndValueMap().getCN_zh().getValue());
                        }
                    }
                });
        // Indexed by row position: the row at position 2 shows the value name of selectSku's third
        // attribute.
        adapter.setOptionName(
                selectSku.getAttributes().get(position).getvTextMulti().getLangAndValueMap().getName());
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);

        // Holders are recycled, so without this check every rebind would add another 10dp spacing
        // decoration.
        if (rvDetail.getItemDecorationCount() == 0) {
            rvDetail.addItemDecoration(new SpaceItemDecoration(0, 0, DisplayUtil.dip2px(10), 0));
        }
        rvDetail.setLayoutManager(layoutManager);

        rvDetail.setAdapter(adapter);
        rvDetail.setNestedScrollingEnabled(false);
    }

    public interface OnSkuChange {
        void onChange(HaiTaoTaoBaoSkusDTO sku, String optionName, String typeName);
    }

}

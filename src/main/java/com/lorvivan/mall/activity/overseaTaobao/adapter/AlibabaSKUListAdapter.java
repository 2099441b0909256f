/*
 * Lists one row per SKU attribute, each with the attribute name and a nested flex list of option
 * chips. The chips for a row come from AlibabaSkuUtil.getSkuOption, which receives all skus,
 * optionMap and the current selection's values and attribute names held in recordList and
 * recordKey. setSelectSku has to be called before rows bind, because convert reads selectSku for
 * both the highlight and the callback. A chip tap only reports through OnSkuChange; this adapter
 * changes its own selection only through setSelectSku.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.alibabaEntity.HaiTaoAlibabaSkuInfo;
import com.lorvivan.mall.activity.overseaTaobao.util.AlibabaSkuUtil;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * des:采购
 */
public class AlibabaSKUListAdapter extends BaseQuickAdapter<HaiTaoAlibabaSkuInfo.SkuAttributesDTO, BaseViewHolder> {

    Map<String, List<String>> optionMap;
    private List<HaiTaoAlibabaSkuInfo> skus;
    private OnSkuChange onSkuChange;
    private HaiTaoAlibabaSkuInfo selectSku;
    /**
     * Runs parallel to recordKey: index i holds the selected value of the attribute whose name is
     * at recordKey index i.
     */
    private List<String> recordList = new ArrayList<>();
    private List<String> recordKey = new ArrayList<>();

    public AlibabaSKUListAdapter(List<HaiTaoAlibabaSkuInfo.SkuAttributesDTO> data, Map<String, List<String>> optionMap, List<HaiTaoAlibabaSkuInfo> skus, OnSkuChange onSkuChange) {
        super(R.layout.item_haitao_sku_recyclerview, data);
        this.optionMap = optionMap;
        this.skus = skus;
        this.onSkuChange = onSkuChange;
    }

    public void setSelectSku(HaiTaoAlibabaSkuInfo selectSku) {
        this.selectSku = selectSku;
        // The lists are rebuilt on every call, so no values from a previously selected sku remain.
        recordList = new ArrayList<>();
        recordKey = new ArrayList<>();
        for (int i = 0; i < selectSku.getSkuAttributes().size(); i++) {
            recordList.add(selectSku.getSkuAttributes().get(i).getValue());
            recordKey.add(selectSku.getSkuAttributes().get(i).getAttributeName());
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, HaiTaoAlibabaSkuInfo.SkuAttributesDTO item) {
        // The layout position doubles as the index into selectSku's attributes, so the row order
        // has to match that attribute order.
        int position = helper.getLayoutPosition();

        helper.setText(R.id.tv_choose_name, item.getAttributeName());

        RecyclerView rvOption = helper.getView(R.id.rv_sku_detail);
        // colorItem ends up as the first row whose name contains "颜色", or 0 if none does or an
        // exception is swallowed first. Example: names [尺码, 颜色分类] give 1, so only the second row
        // passes true.
        int colorItem = 0;
        try {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).getAttributeName().contains("颜色")) {
                    colorItem = i;
                    break;
                }
            }
        } catch (Exception exception) {

        }
        // Each bind creates a fresh child adapter. The last argument is true only for the color
        // row.
        HAITAOAlibabaSKUAdapter HAITAOAlibabaSKUAdapter = new HAITAOAlibabaSKUAdapter(AlibabaSkuUtil.getSkuOption(item.getAttributeName(), skus, optionMap, recordList, recordKey, position == colorItem), new HAITAOAlibabaSKUAdapter.OnOptionClick() {
            @Override
            public void onSelect(String type) {

                if (onSkuChange != null) {
                    onSkuChange.onChange(selectSku, type, item.getAttributeName());
                }

            }
        });
        // The child highlights the chip whose name equals the selected sku's value for this
        // attribute.
        HAITAOAlibabaSKUAdapter.setOptionName(selectSku.getSkuAttributes().get(position).getValue());

        rvOption.setLayoutManager(new FlexboxLayoutManager(this.mContext));
        // Recycled rows already carry the 10dp spacing decoration, so it is added only once.
        if (rvOption.getItemDecorationCount() == 0) {
            rvOption.addItemDecoration(new SpaceItemDecoration(0, 0, DisplayUtil.dip2px(10), 0));
        }
        rvOption.setAdapter(HAITAOAlibabaSKUAdapter);
        rvOption.setHasFixedSize(true);
        rvOption.setNestedScrollingEnabled(false);
    }

    /**
     * Receives the current selected sku, the tapped option name and that row's attribute name.
     */
    public interface OnSkuChange {
        void onChange(HaiTaoAlibabaSkuInfo skuInfo, String selectOption, String selectType);
    }
}

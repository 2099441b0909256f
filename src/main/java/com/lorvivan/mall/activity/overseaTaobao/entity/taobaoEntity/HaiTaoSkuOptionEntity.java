/*
 * Holds one selectable value inside a multi-SKU choice: a display name, an image URL and a flag
 * saying whether it can be picked now.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity;

import java.io.Serializable;

// 多sku下具体可选择项
public class HaiTaoSkuOptionEntity implements Serializable {

    private static final long serialVersionUID = 2912279815895704482L;
    // 分类名称
    private String optionName;
    // 分类图片
    private String ImageUrl;
    // 是否可选择
    private boolean canChoose = true;

    /**
     * The constructor takes no flag, so a new option is always selectable at first.
     */
    public HaiTaoSkuOptionEntity(String optionName, String imageUrl) {
        this.optionName = optionName;
        ImageUrl = imageUrl;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public boolean isCanChoose() {
        return canChoose;
    }

    public void setCanChoose(boolean canChoose) {
        this.canChoose = canChoose;
    }

}

/*
 * Extends SKU into a node of a tree of SKU levels: each node holds its child SKUs, flags for the
 * first and last level, a stock status and a GoodDetail product item. Parceling uses SKU's
 * inherited writeToParcel and CREATOR, which cover only SKU's ten fields and rebuild a plain SKU.
 * Equality is still inherited, so two nodes with the same SKUValue are equal whatever their
 * children or stock.
 */
package com.lorvivan.mall.entity;

import java.util.ArrayList;

public class SkuExtendEntity extends SKU {
    /**
     * Children are the same type, so each level can nest further; null and empty lists both stay
     * as they were set.
     */
    private ArrayList<SkuExtendEntity> childSkuList;
    private boolean isFirstLevel;
    private boolean isLastLevel;
    /**
     * Null until set; the enum offers EXIST, NOT_EXIST and OUT_OF_STOCK.
     */
    private SKU.StockStatus stockStatus;
    private GoodDetail productItem;

    public ArrayList<SkuExtendEntity> getChildSkuList() {
        return childSkuList;
    }

    public void setChildSkuList(ArrayList<SkuExtendEntity> childSkuList) {
        this.childSkuList = childSkuList;
    }

    public boolean isFirstLevel() {
        return isFirstLevel;
    }

    public void setFirstLevel(boolean firstLevel) {
        isFirstLevel = firstLevel;
    }

    public StockStatus getStockStatus() {
        return stockStatus;
    }

    public void setStockStatus(StockStatus stockStatus) {
        this.stockStatus = stockStatus;
    }

    public GoodDetail getProductItem() {
        return productItem;
    }

    public void setProductItem(GoodDetail productItem) {
        this.productItem = productItem;
    }

    public boolean isLastLevel() {
        return isLastLevel;
    }

    public void setLastLevel(boolean lastLevel) {
        isLastLevel = lastLevel;
    }
}

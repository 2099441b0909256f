/*
 * One row of a transaction list for the com.chad.library multi-item adapter, which reads
 * getItemType to pick the row layout; itemType and date are the only state.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SmileCardTransactionBaseInfo implements MultiItemEntity {

    int itemType;
    String date;

    /**
     * getType/setType and getItemType/setItemType read and write the same itemType field, so
     * either pair changes the row type.
     */
    public int getType() {
        return itemType;
    }

    public void setType(int type) {
        this.itemType = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * TYPE_EXPENDITURE equals TYPE_Date (1) and TYPE_INCOME equals TYPE_INFO (2), so an itemType
     * value alone cannot tell which pair was meant.
     */
    public static final int TYPE_EXPENDITURE = 1;//支出

    public static final int TYPE_INCOME = 2;//收入

    public static final int TYPE_Date = 1;//Date

    public static final int TYPE_INFO = 2;//info
}

package com.lorvivan.mall.activity.masterCard.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * Row of the Master card transaction list; itemType is Constant.TRANSACTION_TYPE_HEADER or _CONTENT.
 */
public class TempTransactionEntity implements Serializable, MultiItemEntity {

    /**
     * Fixed so serialized rows still read back after fields are added.
     */
    private static final long serialVersionUID = 1L;

    private int itemType;

    /**
     * The multi-item adapter picks each row's layout from this value.
     */
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}

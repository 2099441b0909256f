package com.lorvivan.mall.activity.masterCard.config;

/**
 * Row types of the Master card transaction list: a month header or a transaction.
 */
public class Constant {

    /**
     * The two values serve as list view types, so they must stay distinct.
     */
    public static final int TRANSACTION_TYPE_HEADER = 0;
    public static final int TRANSACTION_TYPE_CONTENT = 1;
}

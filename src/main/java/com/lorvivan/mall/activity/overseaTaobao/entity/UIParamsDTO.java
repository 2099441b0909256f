/*
 * Stores a block's column and row counts as strings, exactly as received. Nothing checks them, so
 * callers must parse them and allow for null or non-numeric values.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import java.io.Serializable;

/**
 * Grid size of a page UI block, as strings.
 */
public class UIParamsDTO implements Serializable {
    private String column;
    private String row;

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }
}

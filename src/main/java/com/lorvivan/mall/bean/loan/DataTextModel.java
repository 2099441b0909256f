/*
 * Holds a single hint string with a getter and setter.
 */
package com.lorvivan.mall.bean.loan;

public class DataTextModel {
    private String hint;

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}

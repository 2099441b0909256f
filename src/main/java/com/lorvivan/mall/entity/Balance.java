/*
 * Holds six string values named total, cash, present, freeze, kamchei and point, with plain
 * accessors and no logic.
 */
package com.lorvivan.mall.entity;

public class Balance {
    /**
     * All six values are kept as strings, so nothing here parses or checks them, and total is not
     * computed from the other fields.
     */
    private String total;
    private String cash;
    private String present;
    private String freeze;
    private String kamchei;
    private String point;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public String getFreeze() {
        return freeze;
    }

    public void setFreeze(String freeze) {
        this.freeze = freeze;
    }

    public String getKamchei() {
        return kamchei;
    }

    public void setKamchei(String kamchei) {
        this.kamchei = kamchei;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}

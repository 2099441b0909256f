/*
 * Holds a channel's minimum and maximum recharge amount and an HTML hint text, all as strings with
 * getters and setters.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;

/**
 * Recharge limits and the HTML hint of one channel.
 */
public class RechargeHintEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Strings, so range checks must parse min and max first.
     */
    private String min;
    private String max;
    private String html;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

}

/*
 * Holds a countdown time and a companion string behind plain accessors.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import java.io.Serializable;

public class PayCountDownEntity implements Serializable {

    private static final long serialVersionUID = -1064266823592583178L;

    /**
     * Declared as Object while setCountdownTime accepts only String, so any value set through the
     * setter is a String, and callers of getCountdownTime must cast or check the type.
     */
    private Object CountdownTime;
    private String CountdownOther;

    public Object getCountdownTime() {
        return CountdownTime;
    }

    public void setCountdownTime(String CountdownTime) {
        this.CountdownTime = CountdownTime;
    }

    public String getCountdownOther() {
        return CountdownOther;
    }

    public void setCountdownOther(String CountdownOther) {
        this.CountdownOther = CountdownOther;
    }

    public static class CountdownTimeDTO {
    }
}

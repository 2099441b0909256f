/*
 * Holds three string lists, payUrl, successUrl and NeedCountdown, through plain accessors with no
 * logic. The fixed serialVersionUID keeps Java-serialized copies readable across compatible class
 * changes.
 */
package com.lorvivan.mall.activity.overseaTaobao.entity;

import java.io.Serializable;
import java.util.List;

public class KessConfigEntity implements Serializable {

    private static final long serialVersionUID = 6061082265185062490L;
    private List<String> payUrl;
    private List<String> successUrl;
    private List<String> NeedCountdown;

    public List<String> getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(List<String> payUrl) {
        this.payUrl = payUrl;
    }

    public List<String> getSuccessUrl() {
        return successUrl;
    }

    public void setSuccessUrl(List<String> successUrl) {
        this.successUrl = successUrl;
    }

    public List<String> getNeedCountdown() {
        return NeedCountdown;
    }

    public void setNeedCountdown(List<String> needCountdown) {
        // Assigns the capitalized field directly; the parameter name differs in case, so no this
        // qualifier is needed.
        NeedCountdown = needCountdown;
    }
}

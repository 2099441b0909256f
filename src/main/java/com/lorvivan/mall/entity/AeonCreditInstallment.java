/*
 * Groups two lists of AeonCreditInstallmentDetail, one for active and one for past installments,
 * with an html string; unlike its detail entries, it is not Serializable.
 */
package com.lorvivan.mall.entity;

import java.util.List;

public class AeonCreditInstallment {

    /**
     * Each list is null until set and is returned by reference, so a caller that adds to it
     * changes this object.
     */
    private List<AeonCreditInstallmentDetail> activeInstallment;
    private List<AeonCreditInstallmentDetail> pastInstallment;

    private String html;

    public List<AeonCreditInstallmentDetail> getActiveInstallment() {
        return activeInstallment;
    }

    public void setActiveInstallment(List<AeonCreditInstallmentDetail> activeInstallment) {
        this.activeInstallment = activeInstallment;
    }

    public List<AeonCreditInstallmentDetail> getPastInstallment() {
        return pastInstallment;
    }

    public void setPastInstallment(List<AeonCreditInstallmentDetail> pastInstallment) {
        this.pastInstallment = pastInstallment;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}

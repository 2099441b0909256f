/*
 * Carries one wallet transfer request as strings: amount, currency, both account numbers, payee
 * name, template name, remark and a password. PrepaidRemittanceAccountActivity fills all but
 * passwd and passes the bean on.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;

/**
 * What the user entered for a wallet transfer, passed on to the confirm screen.
 */
public class PrepaidWalletTransferBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Digits as typed with commas removed, e.g. "1,000.50" becomes "1000.50"; the entry screen has
     * already checked that it parses above zero.
     */
    private String amount;
    private String currency;
    private String fromAccountNumber;
    private String toAccountNumber;
    private String targetName;
    /**
     * Empty string, not null, when the field is left blank, since the activity stores the trimmed
     * text.
     */
    private String templateName;
    private String remark;
    /**
     * Not set by the transfer entry screen, so it is null when the bean reaches the confirm
     * screen.
     */
    private String passwd;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getFromAccountNumber() {
        return fromAccountNumber;
    }

    public void setFromAccountNumber(String fromAccountNumber) {
        this.fromAccountNumber = fromAccountNumber;
    }

    public String getToAccountNumber() {
        return toAccountNumber;
    }

    public void setToAccountNumber(String toAccountNumber) {
        this.toAccountNumber = toAccountNumber;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

}

/*
 * Holds the details of a finished Bongloy order as plain strings: extend id, creation time, pay
 * type, card account and card name, top-up, fee and total amounts, and an html text. Each field
 * has a plain getter and setter. Nothing is checked, derived or formatted here, and every field
 * stays null until its setter is called.
 */
package com.lorvivan.mall.bean.bongloy;

public class BongloyOrderEndPage {
    private String extendId;
    private String createTime;
    private String payOrderPayType;
    private String cardAccount;
    private String cardName;
    /**
     * All three amounts are text, so callers must parse them before doing any arithmetic. This
     * class does not require the total to equal the top-up plus the fee.
     */
    private String topupAmount;
    private String feeAmount;
    private String amount;
    /**
     * Kept as a raw string and returned unchanged, so any markup is handled by whoever displays
     * it.
     */
    private String html;

    public String getExtendId() {
        return extendId;
    }

    public void setExtendId(String extendId) {
        this.extendId = extendId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayOrderPayType() {
        return payOrderPayType;
    }

    public void setPayOrderPayType(String payOrderPayType) {
        this.payOrderPayType = payOrderPayType;
    }

    public String getCardAccount() {
        return cardAccount;
    }

    public void setCardAccount(String cardAccount) {
        this.cardAccount = cardAccount;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getTopupAmount() {
        return topupAmount;
    }

    public void setTopupAmount(String topupAmount) {
        this.topupAmount = topupAmount;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}

/*
 * Models one entry of a card list: the JSON-keyed fields hold card and account state as strings,
 * while cardNo, cardCvv and color carry no key annotation. Most getters return the stored value,
 * but getCurrBalAt and getCurrAvailAt divide the stored text by 100 and return a display string,
 * falling back to "0.00" when it cannot be parsed.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.math.BigDecimal;

public class SmileCardListBean implements Serializable {
    private static final long serialVersionUID = 8820624948355523112L;

    @JsonProperty("cardSta")
    private String cardSta;

    @JsonProperty("prdtNo")
    private String prdtNo;

    @JsonProperty("currBalAt")
    private String currBalAt;

    @JsonProperty("currAvailAt")
    private String currAvailAt;

    @JsonProperty("cardId4")
    private String cardId4;

    @JsonProperty("lockAt")
    private String lockAt;

    @JsonProperty("acctSta")
    private String acctSta;

    @JsonProperty("lastTxnDt")
    private String lastTxnDt;

    @JsonProperty("startDt")
    private String startDt;

    @JsonProperty("endDt")
    private String endDt;

    @JsonProperty("acctId")
    private String acctId;

    @JsonProperty("brandId")
    private String brandId;

    @JsonProperty("upiState")
    private String upiState;

    @JsonProperty("extCardId")
    private String extCardId;


    private String cardNo;
    private String cardCvv;
    private int color;

    public String getExtCardId() {
        return extCardId;
    }

    public void setExtCardId(String extCardId) {
        this.extCardId = extCardId;
    }


    public String getCardId4() {
        return cardId4;
    }

    public void setCardId4(String cardId4) {
        this.cardId4 = cardId4;
    }

    public String getCardSta() {
        return cardSta;
    }

    public void setCardSta(String cardSta) {
        this.cardSta = cardSta;
    }

    public String getPrdtNo() {
        return prdtNo;
    }

    public void setPrdtNo(String prdtNo) {
        this.prdtNo = prdtNo;
    }

    /**
     * Parses the stored text as BigDecimal and divides exactly by 100: "12345" gives "123.45",
     * "500" gives "5" because the scale stays 0, and a null or non-numeric value throws inside the
     * try and returns "0.00". The field itself is never changed, so getter and setter are not
     * inverses: storing the returned "123.45" and reading again gives "1.2345".
     */
    public String getCurrBalAt() {
        try {
            BigDecimal bigDecimal = new BigDecimal(currBalAt).divide(new BigDecimal(100));
            return bigDecimal.toString();
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * Stores the raw text unchanged; the division by 100 happens only on read.
     */
    public void setCurrBalAt(String currBalAt) {
        this.currBalAt = currBalAt;
    }

    /**
     * Same conversion as getCurrBalAt applied to currAvailAt: "250" returns "2.5", and an empty
     * string fails BigDecimal parsing and returns "0.00".
     */
    public String getCurrAvailAt() {
        try {
            BigDecimal bigDecimal = new BigDecimal(currAvailAt).divide(new BigDecimal(100));
            return bigDecimal.toString();
        } catch (Exception e) {
            return "0.00";
        }
    }

    public void setCurrAvailAt(String currAvailAt) {
        this.currAvailAt = currAvailAt;
    }

    public String getLockAt() {
        return lockAt;
    }

    public void setLockAt(String lockAt) {
        this.lockAt = lockAt;
    }

    public String getAcctSta() {
        return acctSta;
    }

    public void setAcctSta(String acctSta) {
        this.acctSta = acctSta;
    }

    public String getLastTxnDt() {
        return lastTxnDt;
    }

    public void setLastTxnDt(String lastTxnDt) {
        this.lastTxnDt = lastTxnDt;
    }


    public String getStartDt() {
        return startDt;
    }

    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }

    public String getEndDt() {
        return endDt;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }

    public String getAcctId() {
        return acctId;
    }

    public void setAcctId(String acctId) {
        this.acctId = acctId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getUpiState() {
        return upiState;
    }

    public void setUpiState(String upiState) {
        this.upiState = upiState;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardCvv() {
        return cardCvv;
    }

    public void setCardCvv(String cardCvv) {
        this.cardCvv = cardCvv;
    }
}

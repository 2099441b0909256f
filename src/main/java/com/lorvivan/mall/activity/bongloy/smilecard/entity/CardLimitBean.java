/*
 * Holds a card's spending and withdrawal limits as raw strings from JSON, covering both the card's
 * own limits and the sys-prefixed ones. Several getters return the stored amount divided by 100.
 * The count fields, withdrawSingleMax and the identity fields come back unchanged, and every
 * setter stores the raw text. As a result, a stored value and what its getter returns can differ
 * by a factor of 100.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.math.BigDecimal;

public class CardLimitBean implements Serializable {

    private static final long serialVersionUID = 6152727558220838670L;

    /**
     * cardBrhId
     */
    @JsonProperty("cardBrhId")
    private String cardBrhId;
    /**
     * cardBrhNm
     */
    @JsonProperty("cardBrhNm")
    private String cardBrhNm;
    /**
     * cardId4
     */
    @JsonProperty("cardId4")
    private String cardId4;
    /**
     * consumeDayMax
     */
    @JsonProperty("consumeDayMax")
    private String consumeDayMax;
    /**
     * consumeDayMaxNum
     */
    @JsonProperty("consumeDayMaxNum")
    private String consumeDayMaxNum;
    /**
     * consumeSingleMax
     */
    @JsonProperty("consumeSingleMax")
    private String consumeSingleMax;
    /**
     * sysConsumeDayMax
     */
    @JsonProperty("sysConsumeDayMax")
    private String sysConsumeDayMax;
    /**
     * sysConsumeDayMaxNum
     */
    @JsonProperty("sysConsumeDayMaxNum")
    private String sysConsumeDayMaxNum;
    /**
     * sysConsumeSingleMax
     */
    @JsonProperty("sysConsumeSingleMax")
    private String sysConsumeSingleMax;
    /**
     * sysWithdrawDayMax
     */
    @JsonProperty("sysWithdrawDayMax")
    private String sysWithdrawDayMax;
    /**
     * sysWithdrawDayMaxNum
     */
    @JsonProperty("sysWithdrawDayMaxNum")
    private String sysWithdrawDayMaxNum;
    /**
     * sysWithdrawSingleMax
     */
    @JsonProperty("sysWithdrawSingleMax")
    private String sysWithdrawSingleMax;
    /**
     * withdrawDayMax
     */
    @JsonProperty("withdrawDayMax")
    private String withdrawDayMax;
    /**
     * withdrawDayMaxNum
     */
    @JsonProperty("withdrawDayMaxNum")
    private String withdrawDayMaxNum;
    /**
     * withdrawSingleMax
     */
    @JsonProperty("withdrawSingleMax")
    private String withdrawSingleMax;

    /**
     * cardBrhId, cardBrhNm and cardId4 pass through unchanged.
     */
    public String getCardBrhId() {
        return cardBrhId;
    }

    public void setCardBrhId(String cardBrhId) {
        this.cardBrhId = cardBrhId;
    }

    public String getCardBrhNm() {
        return cardBrhNm;
    }

    public void setCardBrhNm(String cardBrhNm) {
        this.cardBrhNm = cardBrhNm;
    }

    public String getCardId4() {
        return cardId4;
    }

    public void setCardId4(String cardId4) {
        this.cardId4 = cardId4;
    }

    /**
     * Parses the stored text and divides it by 100, so "12345" gives "123.45" and "100" gives "1".
     * A quotient by 100 always terminates, so divide without a MathContext does not throw here.
     * Null or non-numeric text throws inside the try, and this getter then returns an empty
     * string, whereas the other dividing getters return "0".
     */
    public String getConsumeSingleMax() {
        try {
            return new BigDecimal(consumeSingleMax).divide(new BigDecimal(100)).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Stores the text as given. Passing a getter's divided result back in would leave a value 100
     * times smaller than the original raw one.
     */
    public void setConsumeSingleMax(String consumeSingleMax) {
        this.consumeSingleMax = consumeSingleMax;
    }

    /**
     * Same division as getConsumeSingleMax, so "50000" gives "500"; on null or unparsable text it
     * returns "0".
     */
    public String getConsumeDayMax() {
        try {
            return new BigDecimal(consumeDayMax).divide(new BigDecimal(100)).toString();
        } catch (Exception e) {
            return "0";
        }
    }

    public void setConsumeDayMax(String consumeDayMax) {
        this.consumeDayMax = consumeDayMax;
    }

    /**
     * Count values are returned raw, with no division and no fallback, so an unset field returns
     * null.
     */
    public String getConsumeDayMaxNum() {
        return consumeDayMaxNum;
    }

    public void setConsumeDayMaxNum(String consumeDayMaxNum) {
        this.consumeDayMaxNum = consumeDayMaxNum;
    }

    /**
     * Not converted, unlike getWithdrawDayMax below, so it returns the raw stored text, null
     * included.
     */
    public String getWithdrawSingleMax() {
        return withdrawSingleMax;
    }

    public void setWithdrawSingleMax(String withdrawSingleMax) {
        this.withdrawSingleMax = withdrawSingleMax;
    }

    /**
     * Divides by 100 like the consume getters, so "20000" gives "200", and falls back to "0" on
     * failure.
     */
    public String getWithdrawDayMax() {
        try {
            return new BigDecimal(withdrawDayMax).divide(new BigDecimal(100)).toString();
        } catch (Exception e) {
            return "0";
        }
    }

    public void setWithdrawDayMax(String withdrawDayMax) {
        this.withdrawDayMax = withdrawDayMax;
    }

    public String getWithdrawDayMaxNum() {
        return withdrawDayMaxNum;
    }

    public void setWithdrawDayMaxNum(String withdrawDayMaxNum) {
        this.withdrawDayMaxNum = withdrawDayMaxNum;
    }


    /**
     * System limits follow the same rule: amounts are divided by 100 with "0" on failure, and
     * counts stay raw. Jackson serializes through these getters, so JSON written from this object
     * carries the divided amounts.
     */
    public String getSysConsumeSingleMax() {
        try {
            return new BigDecimal(sysConsumeSingleMax).divide(new BigDecimal(100)).toString();
        } catch (Exception e) {
            return "0";
        }
    }

    public void setSysConsumeSingleMax(String sysConsumeSingleMax) {
        this.sysConsumeSingleMax = sysConsumeSingleMax;
    }

    public String getSysConsumeDayMax() {
        try {
            return new BigDecimal(sysConsumeDayMax).divide(new BigDecimal(100)).toString();
        } catch (Exception e) {
            return "0";
        }
    }

    public void setSysConsumeDayMax(String sysConsumeDayMax) {
        this.sysConsumeDayMax = sysConsumeDayMax;
    }

    public String getSysConsumeDayMaxNum() {
        return sysConsumeDayMaxNum;
    }

    public void setSysConsumeDayMaxNum(String sysConsumeDayMaxNum) {
        this.sysConsumeDayMaxNum = sysConsumeDayMaxNum;
    }

    public String getSysWithdrawSingleMax() {
        try {
            return new BigDecimal(sysWithdrawSingleMax).divide(new BigDecimal(100)).toString();
        } catch (Exception e) {
            return "0";
        }
    }

    public void setSysWithdrawSingleMax(String sysWithdrawSingleMax) {
        this.sysWithdrawSingleMax = sysWithdrawSingleMax;
    }

    public String getSysWithdrawDayMax() {
        try {
            return new BigDecimal(sysWithdrawDayMax).divide(new BigDecimal(100)).toString();
        } catch (Exception e) {
            return "0";
        }
    }

    public void setSysWithdrawDayMax(String sysWithdrawDayMax) {
        this.sysWithdrawDayMax = sysWithdrawDayMax;
    }

    public String getSysWithdrawDayMaxNum() {
        return sysWithdrawDayMaxNum;
    }

    public void setSysWithdrawDayMaxNum(String sysWithdrawDayMaxNum) {
        this.sysWithdrawDayMaxNum = sysWithdrawDayMaxNum;
    }


}

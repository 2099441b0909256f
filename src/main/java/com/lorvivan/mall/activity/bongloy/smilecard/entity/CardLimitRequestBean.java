/*
 * Carries the seven limit values together with extCardId, all as plain strings with no Jackson
 * annotations and no conversion. Unlike CardLimitBean's getters, nothing here divides by 100, so
 * whatever text a caller sets is exactly what is read back.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.entity;

import java.io.Serializable;

public class CardLimitRequestBean implements Serializable {

    private static final long serialVersionUID = 2618603571749969044L;
    /**
     * Every field starts as an empty string, so an unset value reads as "" rather than null unless
     * a setter is given null.
     */
    private String consumeDayMax = "";
    private String consumeDayMaxNum = "";
    private String consumeSingleMax = "";
    private String extCardId = "";
    private String withdrawDayMax = "";
    private String withdrawDayMaxNum = "";
    private String withdrawSingleMax = "";

    /**
     * Getters return the stored text unchanged, so a limit set as "500" comes back as "500".
     */
    public String getConsumeDayMax() {
        return consumeDayMax;
    }

    public void setConsumeDayMax(String consumeDayMax) {
        this.consumeDayMax = consumeDayMax;
    }

    public String getConsumeDayMaxNum() {
        return consumeDayMaxNum;
    }

    public void setConsumeDayMaxNum(String consumeDayMaxNum) {
        this.consumeDayMaxNum = consumeDayMaxNum;
    }

    public String getConsumeSingleMax() {
        return consumeSingleMax;
    }

    public void setConsumeSingleMax(String consumeSingleMax) {
        this.consumeSingleMax = consumeSingleMax;
    }

    public String getExtCardId() {
        return extCardId;
    }

    public void setExtCardId(String extCardId) {
        this.extCardId = extCardId;
    }

    public String getWithdrawDayMax() {
        return withdrawDayMax;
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

    public String getWithdrawSingleMax() {
        return withdrawSingleMax;
    }

    public void setWithdrawSingleMax(String withdrawSingleMax) {
        this.withdrawSingleMax = withdrawSingleMax;
    }



}

/*
 * Carries one logistics tracking line as four text fields with getters and setters; nothing is
 * computed or checked here.
 */
package com.lorvivan.mall.entity;

public class Uc_LogtrackItemBean {

    /**
     * id : 1
     * logisticsInfo : 邮包出口确认计算费用
     * logisticsDate : 2017-01-01
     * expNum : 1
     */

    private String id;
    /**
     * No field has a default, so each getter returns null until its setter runs; id and expNum are
     * also text, so numeric use needs parsing.
     */
    private String logisticsInfo;
    private String logisticsDate;
    private String expNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogisticsInfo() {
        return logisticsInfo;
    }

    public void setLogisticsInfo(String logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    public String getLogisticsDate() {
        return logisticsDate;
    }

    public void setLogisticsDate(String logisticsDate) {
        this.logisticsDate = logisticsDate;
    }

    public String getExpNum() {
        return expNum;
    }

    public void setExpNum(String expNum) {
        this.expNum = expNum;
    }
}

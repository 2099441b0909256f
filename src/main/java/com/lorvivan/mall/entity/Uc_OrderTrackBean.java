/*
 * Holds the summary fields of one tracking record as strings, plus a list of Uc_LogtrackItemBean
 * entries, all behind plain accessors.
 */
package com.lorvivan.mall.entity;

import java.util.List;

public class Uc_OrderTrackBean {
    private String logId;
    private String log;
    private String logDate;
    private String expNum;
    private String status;
    /**
     * The getter returns the same list object the setter stored, so changes made through either
     * reference are shared; the field is null until set.
     */
    private List<Uc_LogtrackItemBean> logtracklist;

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getLogDate() {
        return logDate;
    }

    public void setLogDate(String logDate) {
        this.logDate = logDate;
    }

    public String getExpNum() {
        return expNum;
    }

    public void setExpNum(String expNum) {
        this.expNum = expNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Uc_LogtrackItemBean> getLogtracklist() {
        return logtracklist;
    }

    public void setLogtracklist(List<Uc_LogtrackItemBean> logtracklist) {
        this.logtracklist = logtracklist;
    }
}

package com.lorvivan.mall.activity.overseaTaobao.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the outcome of placing an order: a Boolean status, a reason string, an id, and two
 * separate result lists. Each field is plain storage with a getter and a setter.
 */
public class HaiTaoOrderEntity implements Serializable {

    private static final long serialVersionUID = 1600480697166754806L;
    private List<TaobaoResultDTO> taobaoResult;
    private String reason;
    private String id;
    private List<AlibabaResultDTO> alibabaResult;
    /**
     * A Boolean wrapper, so it can be null when unset. Unboxing it in an if statement throws
     * NullPointerException.
     */
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<TaobaoResultDTO> getTaobaoResult() {
        return taobaoResult;
    }

    public void setTaobaoResult(List<TaobaoResultDTO> taobaoResult) {
        this.taobaoResult = taobaoResult;
    }


    public List<AlibabaResultDTO> getAlibabaResult() {
        return alibabaResult;
    }

    public void setAlibabaResult(List<AlibabaResultDTO> alibabaResult) {
        this.alibabaResult = alibabaResult;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


}

/*
 * Wraps a single verifyId string with plain accessors and no checks; it stays null until set.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;

/**
 * 输入信息
 */
public class PrepaidVerifyCodeEntity implements Serializable {
    private static final long serialVersionUID = -247710846502883849L;

    private String verifyId;       // 校验码

    public String getVerifyId() {
        return verifyId;
    }

    public void setVerifyId(String verifyId) {
        this.verifyId = verifyId;
    }
}

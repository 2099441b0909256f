package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;

/**
 * KYC review state of the prepaid card user ("INIT", "WA", "REJECT", "APPROVED"), the reason of a rejection and the login token the cached copy belongs to.
 */
public class PrepaidCardKycCheckEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Compared as exact strings. A value other than the four listed matches no branch of the
     * checks.
     */
    private String auditState;
    private String reason;
    /**
     * Lets a cached copy be told apart from one made under another login.
     */
    private String token;

    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}

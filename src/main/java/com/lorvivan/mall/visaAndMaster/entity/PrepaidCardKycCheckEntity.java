package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;

/**
 * KYC review state of the prepaid card user ("INIT", "WA", "REJECT", "APPROVED") and the reason of a rejection.
 */
public class PrepaidCardKycCheckEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String auditState;
    private String reason;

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

}

/*
 * Wraps the server's KYC status answer: the exists flag and the KYC record.
 * PiPayKYCUserBaseInfoActivity receives the nested KycDTO under "pipay_kyc_verify_info" and turns
 * it into JSON for the next step.
 */
package com.lorvivan.mall.activity.pipay.entity;

import java.io.Serializable;

/**
 * Remittance KYC state of the user: exists "N" when nothing was filled in, else the KYC record's state.
 */
public class KYCVerifyEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String exists;
    private KycDTO kyc;

    public String getExists() {
        return exists;
    }

    public void setExists(String exists) {
        this.exists = exists;
    }

    public KycDTO getKyc() {
        return kyc;
    }

    public void setKyc(KycDTO kyc) {
        this.kyc = kyc;
    }

    /**
     * Serializable with its own fixed id, so it can travel in a Bundle on its own, apart from the
     * outer object.
     */
    public static class KycDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * status and auditState are separate strings, and nothing here relates one to the other.
         */
        private String status;
        private String auditState;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAuditState() {
            return auditState;
        }

        public void setAuditState(String auditState) {
            this.auditState = auditState;
        }

    }

}

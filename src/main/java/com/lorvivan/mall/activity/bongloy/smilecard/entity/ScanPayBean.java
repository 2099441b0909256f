/*
 * Gathers the values of one scan payment as plain strings: source account and asset, destination
 * account and bank, a note, the scanned and receiving QR texts, a card id, a transaction id and
 * currency. It has no JSON annotations and no logic, so every getter returns exactly what its
 * setter stored, null by default, and the caller owns all formats.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.entity;

import java.io.Serializable;

public class ScanPayBean implements Serializable {
    /**
     * Fixed stream version for Java serialization; every field is a String, so the whole object
     * serializes with no extra handling.
     */
    private static final long serialVersionUID = 7180769642668973202L;

    private String acctIdOUT;

    private String assetId;

    private String destAccountId;

    private String destAccountName;

    private String destBankCode;

    private String destBankName;

    private String note;

    /**
     * qrCode and receivingQR are separate fields with separate accessors; setting one never fills
     * the other.
     */
    private String qrCode;

    private String receivingQR;

    /**
     * Stored and returned as the raw String; unlike the two divided getters in SmileCardListBean,
     * nothing here scales or formats it.
     */
    private String txnAt;

    private String extCardId;

    private String txnID;

    private String txnCurrency;

    public String getAcctIdOUT() {
        return acctIdOUT;
    }

    public void setAcctIdOUT(String acctIdOUT) {
        this.acctIdOUT = acctIdOUT;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getDestAccountId() {
        return destAccountId;
    }

    public void setDestAccountId(String destAccountId) {
        this.destAccountId = destAccountId;
    }

    public String getDestAccountName() {
        return destAccountName;
    }

    public void setDestAccountName(String destAccountName) {
        this.destAccountName = destAccountName;
    }

    public String getDestBankCode() {
        return destBankCode;
    }

    public void setDestBankCode(String destBankCode) {
        this.destBankCode = destBankCode;
    }

    public String getDestBankName() {
        return destBankName;
    }

    public void setDestBankName(String destBankName) {
        this.destBankName = destBankName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getTxnAt() {
        return txnAt;
    }

    public void setTxnAt(String txnAt) {
        this.txnAt = txnAt;
    }

    public String getExtCardId() {
        return extCardId;
    }

    public void setExtCardId(String extCardId) {
        this.extCardId = extCardId;
    }

    public String getReceivingQR() {
        return receivingQR;
    }

    public void setReceivingQR(String receivingQR) {
        this.receivingQR = receivingQR;
    }

    public String getTxnCurrency() {
        return txnCurrency;
    }

    public void setTxnCurrency(String txnCurrency) {
        this.txnCurrency = txnCurrency;
    }

    public String getTxnID() {
        return txnID;
    }

    public void setTxnID(String txnID) {
        this.txnID = txnID;
    }
}

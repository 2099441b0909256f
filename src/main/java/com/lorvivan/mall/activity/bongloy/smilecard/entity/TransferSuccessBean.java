/*
 * Holds a transfer or payment result as Jackson binds it, with account, card, branch, balance,
 * merchant and QR values kept as raw strings. Four amount getters divide their stored string by
 * 100: txnAt, settledWithCustomerAmt, originalTxnAt and originalTxnAmt. The stored value is
 * therefore in hundredths, and callers get the divided value. Every other getter returns its field
 * unchanged. Implementing Serializable lets instances be passed by Java serialization.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.math.BigDecimal;

public class TransferSuccessBean implements Serializable{

    /**
     * Fixed serialization id. Keep it unchanged when adding fields so instances serialized earlier
     * still deserialize.
     */
    private static final long serialVersionUID = -4700196134759269642L;
    /**
     * Stored exactly as received, in hundredths. Read it through getTxnAt, which divides it by
     * 100.
     */
    @JsonProperty("txnAt")
    private String txnAt;
    @JsonProperty("acctIdIN")
    private String acctIdIN;
    @JsonProperty("acctNmIN")
    private String acctNmIN;
    @JsonProperty("acctIdOUT")
    private String acctIdOUT;
    @JsonProperty("acctNmOUT")
    private String acctNmOUT;
    @JsonProperty("txnType")
    private String txnType;
    @JsonProperty("state")
    private String state;
    @JsonProperty("txnDt")
    private String txnDt;
    @JsonProperty("txnTm")
    private String txnTm;
    @JsonProperty("intTxnRefId")
    private String intTxnRefId;
    @JsonProperty("intTxnSeqId")
    private String intTxnSeqId;

    @JsonProperty("cardIdIN4")
    private String cardIdIN4;

    /**
     * Starts as an empty string, so it stays "" when the JSON omits cardIdOut4. The other fields
     * stay null in that case.
     */
    @JsonProperty("cardIdOut4")
    private String cardIdOut4 ="";

    @JsonProperty("cardBrhIdIN")
    private String cardBrhIdIN;
    @JsonProperty("cardBrhNmIN")
    private String cardBrhNmIN;

    @JsonProperty("cardBrhIdOUT")
    private String cardBrhIdOUT;
    @JsonProperty("cardBrhNmOUT")
    private String cardBrhNmOUT;

    /**
     * The OUT balance fields stay raw strings. Their getters do not divide by 100 the way getTxnAt
     * does.
     */
    @JsonProperty("currBalAtOUT")
    private String currBalAtOUT;
    @JsonProperty("currAvailAtOUT")
    private String currAvailAtOUT;
    @JsonProperty("lockAtOUT")
    private String lockAtOUT;
    @JsonProperty("endDtOUT")
    private String endDtOUT;

    public String getCardBrhIdOUT() {
        return cardBrhIdOUT;
    }

    public void setCardBrhIdOUT(String cardBrhIdOUT) {
        this.cardBrhIdOUT = cardBrhIdOUT;
    }

    public String getCardBrhNmOUT() {
        return cardBrhNmOUT;
    }

    public void setCardBrhNmOUT(String cardBrhNmOUT) {
        this.cardBrhNmOUT = cardBrhNmOUT;
    }

    public String getCardIdOut4() {
        return cardIdOut4;
    }

    public void setCardIdOut4(String cardIdOut4) {
        this.cardIdOut4 = cardIdOut4;
    }

    public String getCurrBalAtOUT() {
        return currBalAtOUT;
    }

    public void setCurrBalAtOUT(String currBalAtOUT) {
        this.currBalAtOUT = currBalAtOUT;
    }

    public String getCurrAvailAtOUT() {
        return currAvailAtOUT;
    }

    public void setCurrAvailAtOUT(String currAvailAtOUT) {
        this.currAvailAtOUT = currAvailAtOUT;
    }

    public String getLockAtOUT() {
        return lockAtOUT;
    }

    public void setLockAtOUT(String lockAtOUT) {
        this.lockAtOUT = lockAtOUT;
    }

    public String getEndDtOUT() {
        return endDtOUT;
    }

    public void setEndDtOUT(String endDtOUT) {
        this.endDtOUT = endDtOUT;
    }

    public String getCardBrhIdIN() {
        return cardBrhIdIN;
    }

    public void setCardBrhIdIN(String cardBrhIdIN) {
        this.cardBrhIdIN = cardBrhIdIN;
    }

    public String getCardBrhNmIN() {
        return cardBrhNmIN;
    }

    public void setCardBrhNmIN(String cardBrhNmIN) {
        this.cardBrhNmIN = cardBrhNmIN;
    }

    public String getCardIdIN4() {
        return cardIdIN4;
    }

    public void setCardIdIN4(String cardIdIN4) {
        this.cardIdIN4 = cardIdIN4;
    }

    public String getIntTxnSeqId() {
        return intTxnSeqId;
    }

    public void setIntTxnSeqId(String intTxnSeqId) {
        this.intTxnSeqId = intTxnSeqId;
    }

    @JsonProperty("note")
    private String note;

    /**
     * Parses txnAt as an exact BigDecimal and divides it by 100. For example, "12345" gives
     * "123.45", "100" gives "1" and "5" gives "0.05". Dividing by 100 always terminates, so no
     * rounding mode is needed. A null field throws NullPointerException and non-numeric text
     * throws NumberFormatException. Jackson uses this getter when writing the object, so
     * serialized output carries the divided value, not the stored one.
     */
    public String getTxnAt() {
        return new BigDecimal(txnAt).divide(new BigDecimal(100)).toString();
    }

    public void setTxnAt(String txnAt) {
        this.txnAt = txnAt;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }


    public String getAcctNmIN() {
        return acctNmIN;
    }

    public void setAcctNmIN(String acctNmIN) {
        this.acctNmIN = acctNmIN;
    }

    public String getAcctNmOUT() {
        return acctNmOUT;
    }

    public void setAcctNmOUT(String acctNmOUT) {
        this.acctNmOUT = acctNmOUT;
    }

    public String getTxnDt() {
        return txnDt;
    }

    public void setTxnDt(String txnDt) {
        this.txnDt = txnDt;
    }

    public String getTxnTm() {
        return txnTm;
    }

    public void setTxnTm(String txnTm) {
        this.txnTm = txnTm;
    }

    public String getAcctIdIN() {
        return acctIdIN;
    }

    public void setAcctIdIN(String acctIdIN) {
        this.acctIdIN = acctIdIN;
    }

    public String getAcctIdOUT() {
        return acctIdOUT;
    }

    public void setAcctIdOUT(String acctIdOUT) {
        this.acctIdOUT = acctIdOUT;
    }

    public String getIntTxnRefId() {
        return intTxnRefId;
    }

    public void setIntTxnRefId(String intTxnRefId) {
        this.intTxnRefId = intTxnRefId;
    }

    @JsonProperty("settledWithCustomerAmt")
    private String settledWithCustomerAmt;
    /**
     * Same division by 100 as getTxnAt. For example, "250" comes back as "2.5", and null or
     * non-numeric input throws.
     */
    public String getSettledWithCustomerAmt() {
        return new BigDecimal(settledWithCustomerAmt).divide(new BigDecimal(100)).toString();
    }

    public void setSettledWithCustomerAmt(String settledWithCustomerAmt) {
        this.settledWithCustomerAmt = settledWithCustomerAmt;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTxnType() {
        return txnType;
    }

    public void setTxnType(String txnType) {
        this.txnType = txnType;
    }

    private String destAccountId;
    public String getDestAccountId() {
        return destAccountId;
    }

    public void setDestAccountId(String destAccountId) {
        this.destAccountId = destAccountId;
    }


    private String destAccountName;
    public String getDestAccountName() {
        return destAccountName;
    }

    public void setDestAccountName(String destAccountName) {
        this.destAccountName = destAccountName;
    }

    private String assetId;

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getMobileOUT() {
        return mobileOUT;
    }

    public void setMobileOUT(String mobileOUT) {
        this.mobileOUT = mobileOUT;
    }

    private String mobileOUT;

    private String originalTxnAt;

    /**
     * Divides by 100 like getTxnAt, so "1999" yields "19.99".
     */
    public String getOriginalTxnAt() {
        return new BigDecimal(originalTxnAt).divide(new BigDecimal(100)).toString();
    }

    public void setOriginalTxnAt(String originalTxnAt) {
        this.originalTxnAt = originalTxnAt;
    }

    private String originalTxnAmt;

    /**
     * Also divided by 100, independently of originalTxnAt. A null value throws
     * NullPointerException, so it must be set before it is read.
     */
    public String getOriginalTxnAmt() {
        return new BigDecimal(originalTxnAmt).divide(new BigDecimal(100)).toString();
    }

    public void setOriginalTxnAmt(String originalTxnAmt) {
        this.originalTxnAmt = originalTxnAmt;
    }
    private String qrCode;

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }


    private String txnHash;

    public String getTxnHash() {
        return txnHash;
    }

    public void setTxnHash(String txnHash) {
        this.txnHash = txnHash;
    }

    private String originalTxnCurrency;

    public String getOriginalTxnCurrency() {
        return originalTxnCurrency;
    }

    public void setOriginalTxnCurrency(String originalTxnCurrency) {
        this.originalTxnCurrency = originalTxnCurrency;
    }

    private String settledWithCustomerCurrency;

    public String getSettledWithCustomerCurrency() {
        return settledWithCustomerCurrency;
    }

    public void setSettledWithCustomerCurrency(String settledWithCustomerCurrency) {
        this.settledWithCustomerCurrency = settledWithCustomerCurrency;
    }

    private String merchantId;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    private String merchantNm;

    public String getMerchantNm() {
        return merchantNm;
    }

    public void setMerchantNm(String merchantNm) {
        this.merchantNm = merchantNm;
    }
}

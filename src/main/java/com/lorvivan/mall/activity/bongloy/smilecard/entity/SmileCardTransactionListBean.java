/*
 * Holds a page of card transactions as a plain serializable bean: the outer class wraps the list,
 * and each CardTxnLogListListDTO entry adds its own text fields on top of
 * SmileCardTransactionBaseInfo. All values are kept as the strings received, with no parsing,
 * checks or defaults, so any field may be null.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of Smile Card transactions; list rows and date headers share CardTxnLogListListDTO.
 */
public class SmileCardTransactionListBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps instances serialized before a compatible change of the class
     * readable afterwards; without it Java derives the value from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until set; the getter returns this same list, so changes a caller makes to it show here
     * too.
     */
    private List<CardTxnLogListListDTO> cardTxnLogListList;

    public List<CardTxnLogListListDTO> getCardTxnLogListList() {
        return cardTxnLogListList;
    }

    public void setCardTxnLogListList(List<CardTxnLogListListDTO> cardTxnLogListList) {
        this.cardTxnLogListList = cardTxnLogListList;
    }

    /**
     * Static, so entries are made without an outer instance, and it declares Serializable itself
     * so an entry can be passed on its own.
     */
    public static class CardTxnLogListListDTO extends SmileCardTransactionBaseInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        private String prdtNo;
        private String txnCategory;
        private String txnType;
        /**
         * txnStaCd is kept as raw text; this class maps none of its values to display text.
         */
        private String txnStaCd;
        private String cashflowType;
        private String txnSeqId;
        /**
         * txnDt and txnTm are separate strings; nothing here joins or checks them.
         */
        private String txnDt;
        private String txnTm;
        private String acctId;
        /**
         * acctIdIN and acctIdOUT, like the other IN and OUT pairs below, are independent fields;
         * nothing here requires either field of a pair to be set.
         */
        private String acctIdIN;
        private String acctIdOUT;
        private String acctNmIN;
        private String acctNmOUT;
        private String cardIdIN;
        private String cardIdOUT;
        private String cardIdEnc;
        private String cardBrhNmIN;
        private String merchantNm;
        private String terminalLocation;
        private String note;
        /**
         * fee, settledWithCustomerAmt and originalTxnAmt are strings, so any sum or comparison
         * must parse them first and handle null.
         */
        private String fee;
        private String settledWithCustomerAmt;
        private String originalTxnAmt;
        /**
         * originalTxnCurrency is stored apart from originalTxnAmt; the class does not tie the two
         * together.
         */
        private String originalTxnCurrency;

        /**
         * Each accessor below reads or writes its field directly, with no trimming, validation or
         * null handling.
         */
        public String getPrdtNo() {
            return prdtNo;
        }

        public void setPrdtNo(String prdtNo) {
            this.prdtNo = prdtNo;
        }

        public String getTxnCategory() {
            return txnCategory;
        }

        public void setTxnCategory(String txnCategory) {
            this.txnCategory = txnCategory;
        }

        public String getTxnType() {
            return txnType;
        }

        public void setTxnType(String txnType) {
            this.txnType = txnType;
        }

        public String getTxnStaCd() {
            return txnStaCd;
        }

        public void setTxnStaCd(String txnStaCd) {
            this.txnStaCd = txnStaCd;
        }

        public String getCashflowType() {
            return cashflowType;
        }

        public void setCashflowType(String cashflowType) {
            this.cashflowType = cashflowType;
        }

        public String getTxnSeqId() {
            return txnSeqId;
        }

        public void setTxnSeqId(String txnSeqId) {
            this.txnSeqId = txnSeqId;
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

        public String getAcctId() {
            return acctId;
        }

        public void setAcctId(String acctId) {
            this.acctId = acctId;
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

        public String getCardIdIN() {
            return cardIdIN;
        }

        public void setCardIdIN(String cardIdIN) {
            this.cardIdIN = cardIdIN;
        }

        public String getCardIdOUT() {
            return cardIdOUT;
        }

        public void setCardIdOUT(String cardIdOUT) {
            this.cardIdOUT = cardIdOUT;
        }

        public String getCardIdEnc() {
            return cardIdEnc;
        }

        public void setCardIdEnc(String cardIdEnc) {
            this.cardIdEnc = cardIdEnc;
        }

        public String getCardBrhNmIN() {
            return cardBrhNmIN;
        }

        public void setCardBrhNmIN(String cardBrhNmIN) {
            this.cardBrhNmIN = cardBrhNmIN;
        }

        public String getMerchantNm() {
            return merchantNm;
        }

        public void setMerchantNm(String merchantNm) {
            this.merchantNm = merchantNm;
        }

        public String getTerminalLocation() {
            return terminalLocation;
        }

        public void setTerminalLocation(String terminalLocation) {
            this.terminalLocation = terminalLocation;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getFee() {
            return fee;
        }

        /**
         * A null stored here stays null; getFee does not substitute zero or an empty string.
         */
        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getSettledWithCustomerAmt() {
            return settledWithCustomerAmt;
        }

        public void setSettledWithCustomerAmt(String settledWithCustomerAmt) {
            this.settledWithCustomerAmt = settledWithCustomerAmt;
        }

        public String getOriginalTxnAmt() {
            return originalTxnAmt;
        }

        public void setOriginalTxnAmt(String originalTxnAmt) {
            this.originalTxnAmt = originalTxnAmt;
        }

        public String getOriginalTxnCurrency() {
            return originalTxnCurrency;
        }

        public void setOriginalTxnCurrency(String originalTxnCurrency) {
            this.originalTxnCurrency = originalTxnCurrency;
        }

    }

}

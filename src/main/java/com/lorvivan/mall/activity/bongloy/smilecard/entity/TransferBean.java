/*
 * Serializable holder of the transfer fields, each a string with a plain accessor and no
 * validation, so every field may be null until set.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.entity;

import java.io.Serializable;

/**
 * A Smile Card transfer being prepared: accounts, products, amount and note.
 */
public class TransferBean implements Serializable {

    /**
     * Fixed so a serialized instance stays readable after compatible class changes.
     */
    private static final long serialVersionUID = 1L;

    private String extCardId;
    private String keyIdIN;
    /**
     * keyIdINType is a separate field; nothing here checks that it matches keyIdIN.
     */
    private String keyIdINType;
    private String keyIdOUT;
    private String prdtNoIN;
    private String prdtNoOUT;
    /**
     * txnAt and showAmount are set independently; nothing in this class derives one from the other
     * or keeps them equal, so each has to be set on its own.
     */
    private String txnAt;
    private String showAmount;
    private String note;

    public String getExtCardId() {
        return extCardId;
    }

    public void setExtCardId(String extCardId) {
        this.extCardId = extCardId;
    }

    public String getKeyIdIN() {
        return keyIdIN;
    }

    public void setKeyIdIN(String keyIdIN) {
        this.keyIdIN = keyIdIN;
    }

    public String getKeyIdINType() {
        return keyIdINType;
    }

    public void setKeyIdINType(String keyIdINType) {
        this.keyIdINType = keyIdINType;
    }

    public String getKeyIdOUT() {
        return keyIdOUT;
    }

    public void setKeyIdOUT(String keyIdOUT) {
        this.keyIdOUT = keyIdOUT;
    }

    public String getPrdtNoIN() {
        return prdtNoIN;
    }

    public void setPrdtNoIN(String prdtNoIN) {
        this.prdtNoIN = prdtNoIN;
    }

    public String getPrdtNoOUT() {
        return prdtNoOUT;
    }

    public void setPrdtNoOUT(String prdtNoOUT) {
        this.prdtNoOUT = prdtNoOUT;
    }

    public String getTxnAt() {
        return txnAt;
    }

    public void setTxnAt(String txnAt) {
        this.txnAt = txnAt;
    }

    public String getShowAmount() {
        return showAmount;
    }

    public void setShowAmount(String showAmount) {
        this.showAmount = showAmount;
    }

    public String getNote() {
        return note;
    }

    /**
     * The note is stored as given, with no trimming or length limit.
     */
    public void setNote(String note) {
        this.note = note;
    }

}

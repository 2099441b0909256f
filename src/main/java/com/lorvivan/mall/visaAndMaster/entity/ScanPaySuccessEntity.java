/*
 * Holds only the transaction reference of a finished scan payment, under the underscore field name
 * transaction_ref, with a getter and setter.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;

/**
 * Result of a wallet scan payment.
 */
public class ScanPaySuccessEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String transaction_ref;

    public String getTransaction_ref() {
        return transaction_ref;
    }

    public void setTransaction_ref(String transaction_ref) {
        this.transaction_ref = transaction_ref;
    }

}

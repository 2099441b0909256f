/*
 * Wraps one page of transaction entries in a single list field with a getter and setter.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a wallet's transactions.
 */
public class PrepaidWalletBaseTransactionInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the data has no list; check before iterating.
     */
    private List<PrepaidTransactionDetailEntity> transactions;

    public List<PrepaidTransactionDetailEntity> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<PrepaidTransactionDetailEntity> transactions) {
        this.transactions = transactions;
    }

}

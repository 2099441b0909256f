/*
 * Holds the data for choosing a remittance purpose: the list of transfer purposes, an exchange
 * rate object, and a separate list of sub-purposes.
 */
package com.lorvivan.mall.activity.pipay.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class PiPayRemittancePurpose implements Serializable {

    private static final long serialVersionUID = 5763108069589823006L;

    @JsonProperty("transferPurposes")
    private List<TransferPurposes> transferPurposes;

    /**
     * ExchangeRate is a single object, not a list.
     */
    @JsonProperty("exchangeRate")
    private ExchangeRate exchangeRate;

    private List<PurposeChild> transferSubPurposes;


    public List<TransferPurposes> getTransferPurposes() {
        return transferPurposes;
    }

    public void setTransferPurposes(List<TransferPurposes> transferPurposes) {
        this.transferPurposes = transferPurposes;
    }

    public ExchangeRate getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(ExchangeRate exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public List<PurposeChild> getTransferSubPurposes() {
        return transferSubPurposes;
    }

    public void setTransferSubPurposes(List<PurposeChild> transferSubPurposes) {
        this.transferSubPurposes = transferSubPurposes;
    }

}

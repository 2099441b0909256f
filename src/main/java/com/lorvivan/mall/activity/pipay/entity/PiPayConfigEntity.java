/*
 * Holds transfer settings read from JSON: a finish hint, a minimum and maximum amount, and a list
 * of hint lines, each mapped by its @JsonProperty name.
 */
package com.lorvivan.mall.activity.pipay.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class PiPayConfigEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps objects written by Java serialization readable after
     * compatible changes to the class.
     */
    private static final long serialVersionUID = 7033726385122801474L;

    @JsonProperty("finishHint")
    private String finishHint;
    /**
     * The amounts are held as strings, so a caller must parse them before comparing; a non-numeric
     * value fails only when it is parsed.
     */
    @JsonProperty("minAmount")
    private String minAmount;
    @JsonProperty("maxAmount")
    private String maxAmount;
    /**
     * May be null when the JSON has no transferHint field.
     */
    @JsonProperty("transferHint")
    private List<String> transferHint;

    public String getFinishHint() {
        return finishHint;
    }

    public void setFinishHint(String finishHint) {
        this.finishHint = finishHint;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public List<String> getTransferHint() {
        return transferHint;
    }

    public void setTransferHint(List<String> transferHint) {
        this.transferHint = transferHint;
    }

}

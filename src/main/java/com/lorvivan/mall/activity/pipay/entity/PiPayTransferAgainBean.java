/*
 * Holds the values that pre-fill a new remittance form: payee account and names, purpose and
 * sub-purpose keys, and amount. PiPayCommonPayeesSelectActivity sends one back as "payee_info".
 * Only purpose keys are carried, not their descriptions, so the form has to resolve the text
 * itself.
 */
package com.lorvivan.mall.activity.pipay.entity;

import java.io.Serializable;

/**
 * Payee, purpose and amount copied into a new remittance form.
 */
public class PiPayTransferAgainBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String account;
    private String firstName;
    private String lastName;
    /**
     * Holds a key only; unlike TransferDTO, no description travels with it.
     */
    private String purposeKey;
    private String subPurposeKey;
    /**
     * The amount is text; when a saved payee is picked it may be null, since only the account and
     * names are described as going back.
     */
    private String amount;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPurposeKey() {
        return purposeKey;
    }

    public void setPurposeKey(String purposeKey) {
        this.purposeKey = purposeKey;
    }

    public String getSubPurposeKey() {
        return subPurposeKey;
    }

    public void setSubPurposeKey(String subPurposeKey) {
        this.subPurposeKey = subPurposeKey;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

}

/*
 * Holds one bank transaction entry as strings with getters and setters; the only logic is
 * getBankTransactionStatus, which falls back to "Y" when no status is stored. StatusType names the
 * two values "Y" and "N".
 */
package com.lorvivan.mall.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class BankTransactionInfo implements Serializable {


    public interface StatusType{
       String YES = "Y";
       String NO = "N";
    }
    private String endOfPayment;
    private  String balance;
    private String monthlyPayment;

    /**
     * May hold null or an empty string; the fallback lives only in the getter, so a serialized
     * copy keeps the raw value.
     */
    private String bankTransactionStatus;

    public String getBankTransactionId() {
        return bankTransactionId;
    }

    public void setBankTransactionId(String bankTransactionId) {
        this.bankTransactionId = bankTransactionId;
    }

    private String bankTransactionId;

    private String loanFrom;


    private String purpose;

    public String getCoreClientuserId() {
        return coreClientuserId;
    }

    public void setCoreClientuserId(String coreClientuserId) {
        this.coreClientuserId = coreClientuserId;
    }

    private String  coreClientuserId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String  id;


    public String getBankTransactionStatus() {
        // TextUtils.isEmpty is true for both null and "", so either one gives "Y"; a stored "N"
        // comes back as "N", and " " comes back unchanged because nothing trims it. The literal
        // equals StatusType.YES but is not tied to it.
        if(TextUtils.isEmpty(bankTransactionStatus)){
            return "Y";
        }else {
            return bankTransactionStatus;
        }
    }

    /**
     * Stores any string, including values other than Y and N.
     */
    public void setBankTransactionStatus(String bankTransactionStatus) {
        this.bankTransactionStatus = bankTransactionStatus;
    }



    public String getEndOfPayment() {
        return endOfPayment;
    }

    public void setEndOfPayment(String endOfPayment) {
        this.endOfPayment = endOfPayment;
    }

    public String getLoanFrom() {
        return loanFrom;
    }

    public void setLoanFrom(String loanFrom) {
        this.loanFrom = loanFrom;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMonthlyPayment() {
        return monthlyPayment;
    }

    public void setMonthlyPayment(String monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }
}

/*
 * Carries one transaction record for display as a Serializable bean: identifiers, title, date,
 * amounts, wallets, status, remark, sender and recipient details and a hash. Every field is a
 * String that is stored and returned as is, so nothing here parses, formats or checks dates and
 * amounts. Callers that compare or add amounts must convert them first. Getters and setters only
 * read and write their own field.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;

public class AutoDisplayEntity implements Serializable {

    /**
     * Fixed so that Java serialization accepts stored instances across builds; changing it makes
     * deserializing earlier streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 465247689632322855L;

    /**
     * The only field whose name starts with an upper-case letter; its accessors are getTrx_ID and
     * setTrx_ID.
     */
    private String Trx_ID;
    //名字
    private String title;
    //交易时间
    private String trx_date;
    //交易金额
    private String total_amount;
    //到账金额
    private String credit_amount;
    //开始钱包
    private String from_wallet;
    //结束钱包
    private String to_wallet;
    //交易状态
    private String status;

    //备注信息
    private String remark;
    //SENDER_NAME
    private String sender_name;


    //sender_bank
    private String sender_bank;
    //sender_Account_ID
    private String sender_Account_ID;

    //recipient_name
    private String recipient_name;
    //recipient_bank
    private String recipient_bank;
    //recipient_ID
    private String recipient_ID;
    //交易hash
    private String transaction_hash;

    public String getTrx_ID() {
        return Trx_ID;
    }

    /**
     * Assigns without this. because the parameter trx_ID differs from the field Trx_ID only in the
     * case of its first letter, so the two names do not shadow each other.
     */
    public void setTrx_ID(String trx_ID) {
        Trx_ID = trx_ID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTrx_date() {
        return trx_date;
    }

    public void setTrx_date(String trx_date) {
        this.trx_date = trx_date;
    }

    /**
     * Returns the stored text unchanged, or null when it was never set; total_amount and
     * credit_amount are separate strings and nothing here keeps any relation between them.
     */
    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getCredit_amount() {
        return credit_amount;
    }

    public void setCredit_amount(String credit_amount) {
        this.credit_amount = credit_amount;
    }

    public String getFrom_wallet() {
        return from_wallet;
    }

    public void setFrom_wallet(String from_wallet) {
        this.from_wallet = from_wallet;
    }

    public String getTo_wallet() {
        return to_wallet;
    }

    public void setTo_wallet(String to_wallet) {
        this.to_wallet = to_wallet;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public String getTransaction_hash() {
        return transaction_hash;
    }

    public void setTransaction_hash(String transaction_hash) {
        this.transaction_hash = transaction_hash;
    }

    public String getSender_bank() {
        return sender_bank;
    }

    public void setSender_bank(String sender_bank) {
        this.sender_bank = sender_bank;
    }

    public String getSender_Account_ID() {
        return sender_Account_ID;
    }

    public void setSender_Account_ID(String sender_Account_ID) {
        this.sender_Account_ID = sender_Account_ID;
    }

    public String getRecipient_name() {
        return recipient_name;
    }

    public void setRecipient_name(String recipient_name) {
        this.recipient_name = recipient_name;
    }

    public String getRecipient_bank() {
        return recipient_bank;
    }

    public void setRecipient_bank(String recipient_bank) {
        this.recipient_bank = recipient_bank;
    }

    public String getRecipient_ID() {
        return recipient_ID;
    }

    public void setRecipient_ID(String recipient_ID) {
        this.recipient_ID = recipient_ID;
    }
}

/*
 * Represents one row in a prepaid transaction list that is one of two kinds, TYPE_Date or
 * TYPE_INFO, which the MultiItemEntity interface reports through getItemType. The same object
 * carries the transaction data (amounts, currencies, parties, payment method, creation time), the
 * row kind in itemType, and a separate date string. The amount getters turn a missing amount into
 * zero, and getYMD and gettime split created_at into its space-separated parts.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.math.BigDecimal;

public class PrepaidTransactionDetailEntity implements Serializable, MultiItemEntity {

    /**
     * The two itemType values defined here; itemType starts at 0, which matches neither, until a
     * setter runs.
     */
    public static final int TYPE_Date = 1;
    public static final int TYPE_INFO = 2;

    private String id;
    private String status;
    private String type;

    private BigDecimal debit_amount;
    private String debit_currency;

    private BigDecimal credit_amount;
    private String credit_currency;

    private String debit_user_id;
    private String credit_user_id;

    private String payment_method;
    private String bank_bic;
    private String logo;

    private AutoDisplayEntity auto_display;
    private SenderEntity sender;
    private ReceiverEntity receiver;

    private Boolean is_payout;

    private String created_at;

    /**
     * Package-private and set only through setDate; it is not derived from created_at.
     */
    String date;

    private static final long serialVersionUID = 8589839035035890287L;

    int itemType;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BigDecimal getDebit_amount() {
        // Returns zero instead of null, so arithmetic on the result never meets null; the stored
        // field stays null and each call makes a new BigDecimal.
        if (debit_amount == null) return new BigDecimal(0);
        return debit_amount;
    }

    public void setDebit_amount(BigDecimal debit_amount) {
        this.debit_amount = debit_amount;
    }

    public String getDebit_currency() {
        return debit_currency;
    }

    public void setDebit_currency(String debit_currency) {
        this.debit_currency = debit_currency;
    }


    public BigDecimal getCredit_amount() {
        if (credit_amount == null) return new BigDecimal(0);
        return credit_amount;
    }

    public void setCredit_amount(BigDecimal credit_amount) {
        this.credit_amount = credit_amount;
    }

    public String getCredit_currency() {
        return credit_currency;
    }

    public void setCredit_currency(String credit_currency) {
        this.credit_currency = credit_currency;
    }

    public String getDebit_user_id() {
        return debit_user_id;
    }

    public void setDebit_user_id(String debit_user_id) {
        this.debit_user_id = debit_user_id;
    }

    public String getCredit_user_id() {
        return credit_user_id;
    }

    public void setCredit_user_id(String credit_user_id) {
        this.credit_user_id = credit_user_id;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public String getBank_bic() {
        return bank_bic;
    }

    public void setBank_bic(String bank_bic) {
        this.bank_bic = bank_bic;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public AutoDisplayEntity getAuto_display() {
        return auto_display;
    }

    public void setAuto_display(AutoDisplayEntity auto_display) {
        this.auto_display = auto_display;
    }

    public SenderEntity getSender() {
        return sender;
    }

    public void setSender(SenderEntity sender) {
        this.sender = sender;
    }

    public ReceiverEntity getReceiver() {
        return receiver;
    }

    public void setReceiver(ReceiverEntity receiver) {
        this.receiver = receiver;
    }

    public Boolean getIs_payout() {
        return is_payout;
    }

    public void setIs_payout(Boolean is_payout) {
        this.is_payout = is_payout;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * Overloads setType(String) but sets itemType, not type: setType(2) makes the row a TYPE_INFO
     * row, while setType("2") only changes the type string.
     */
    public void setType(int itemType) {
        this.itemType = itemType;
    }

    public String getDate() {
        return date;
    }

    /**
     * Takes the text before the first space of created_at, so "A B" gives "A"; created_at must be
     * non-null or the call throws NullPointerException.
     */
    public String getYMD() {
        return created_at.split(" ")[0];
    }

    /**
     * Takes the second space-separated part, so "A B" gives "B"; a value with no space leaves no
     * index 1 and throws ArrayIndexOutOfBoundsException, and any third part is dropped.
     */
    public String gettime() {
        return created_at.split(" ")[1];
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The multi-type list adapter reads this to pick the row layout; it returns whatever
     * setItemType or setType(int) last stored.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}

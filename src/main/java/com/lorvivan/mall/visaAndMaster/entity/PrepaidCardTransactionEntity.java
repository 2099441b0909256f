/*
 * Holds one entry of a card transaction list, marked as one of two item kinds through itemType,
 * the TYPE_Date and TYPE_INFO constants and the MultiItemEntity interface. Three families of
 * fields sit side by side: snake_case ones such as trans_date and merchant_name, camelCase ones
 * such as transactionId and amount, and record fields such as createTime and updateTime. Each
 * accessor reads only its own field. The derived getters split a stored date-time string on a
 * single space and return its first or second part, and getMerchant_name_first cuts the merchant
 * name at a double space.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.math.BigDecimal;

public class PrepaidCardTransactionEntity implements Serializable, MultiItemEntity {
    /**
     * These are the values meant for itemType. Until setItemType is called, itemType is 0, which
     * matches neither constant.
     */
    public static final int TYPE_Date=1;
    public static final int TYPE_INFO=2;
    private static final long serialVersionUID = 6615496747367957581L;
    private String id;
    private String corePrepaidCardOrderId;
    private String cardNumber;
    private String remark;
    private String createTime;
    /**
     * date and itemType are package-private, so classes in this package can write them directly
     * without the setters.
     */
    String date;
    int itemType;
    private String updateTime;
    private String name;
    private String status;


    //交易时间
    private String trans_date;
    /**
     * The success and settlement flags are strings; nothing here converts them to booleans.
     */
    private String is_settled;
    private String is_success;
    private String credit_fund_currency;
    private String debit_fund_currency;
    /**
     * BigDecimal keeps decimal amounts exact. These getters return null when unset; only
     * getOrig_amount substitutes zero.
     */
    private BigDecimal credit_fund_amount;
    private BigDecimal debit_fund_amount;

    /**
     * Typed as Object, so its runtime type is whatever the filler supplied, and a caller must
     * check it before casting.
     */
    private Object issuer_response;
    private String sub_type;
    private String merchant_name;
    private String type;

    //基本 交易Id
    private String transactionId;
    private String accountNumber;
    private String transactionType;
    private BigDecimal amount;
    private String currency;
    private String merchantName;
    //终端地点
    private String terminalLocation;
    private String transactionRef;



    /**
     * card_number is a different field from cardNumber. getCard_number and getCardNumber read
     * separate values that may disagree.
     */
    private String card_number;
    private String orig_currency;
    private BigDecimal orig_amount;
    private String ref;

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public BigDecimal getCredit_fund_amount() {
        return credit_fund_amount;
    }

    public void setCredit_fund_amount(BigDecimal credit_fund_amount) {
        this.credit_fund_amount = credit_fund_amount;
    }

    public String getCredit_fund_currency() {
        return credit_fund_currency;
    }

    public void setCredit_fund_currency(String credit_fund_currency) {
        this.credit_fund_currency = credit_fund_currency;
    }

    public BigDecimal getDebit_fund_amount() {
        return debit_fund_amount;
    }

    public void setDebit_fund_amount(BigDecimal debit_fund_amount) {
        this.debit_fund_amount = debit_fund_amount;
    }

    public String getDebit_fund_currency() {
        return debit_fund_currency;
    }

    public void setDebit_fund_currency(String debit_fund_currency) {
        this.debit_fund_currency = debit_fund_currency;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_success() {
        return is_success;
    }

    public void setIs_success(String is_success) {
        this.is_success = is_success;
    }

    public String getIs_settled() {
        return is_settled;
    }

    public void setIs_settled(String is_settled) {
        this.is_settled = is_settled;
    }

    public String getTrans_date() {
        return trans_date;
    }

    /**
     * Returns the part of trans_date before the first space, the same result as getYMD: "A B"
     * gives "A", and a value with no space comes back whole. It throws NullPointerException when
     * trans_date is null.
     */
    public String getTransTime(){
        String[] s=trans_date.split(" ");
        return s[0];
    }
    public void setTrans_date(String trans_date) {
        this.trans_date = trans_date;
    }

    public String getSub_type() {
        return sub_type;
    }

    public void setSub_type(String sub_type) {
        this.sub_type = sub_type;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    /**
     * Returns the merchant name up to its first double space: "ABC SHOP  CITY" gives "ABC SHOP".
     */
    public String getMerchant_name_first() {
        // A null or empty name yields "" rather than null, so callers can display the result
        // directly.
        if (TextUtils.isEmpty(merchant_name))return "";
        String[] split = merchant_name.split("  ");
        // split never returns null. Its array is empty only when the name consists solely of
        // double spaces, as with "  ", and in that case the raw name is returned.
        if (split!=null&&split.length>0){
            return split[0];
        }
        return getMerchant_name();
    }
    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public Object getIssuer_response() {
        return issuer_response;
    }

    public void setIssuer_response(Object issuer_response) {
        this.issuer_response = issuer_response;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    /**
     * Same split as getTransTime: the text of trans_date before the first space.
     */
    public String getYMD(){
        String[] s=trans_date.split(" ");
        return s[0];
    }

    /**
     * Reads date rather than trans_date, so it depends on setDate having been called with a
     * non-null value.
     */
    public String getYMDWithVisa(){
        String[] s=date.split(" ");
        return s[0];
    }
    /**
     * Returns the text after the first space of date. Without a space, s[1] throws
     * ArrayIndexOutOfBoundsException. Two adjacent spaces make s[1] empty: "A  B" gives "".
     */
    public String getTimeWithVisa(){
        String[] s=date.split(" ");
        return s[1];
    }

    /**
     * Time part of trans_date, following the same rule as getTimeWithVisa: at least one space is
     * required, and "A B" gives "B".
     */
    public String gettime(){
        String[] s=trans_date.split(" ");
        {
            return s[1];
        }

    }
    public void setDate(String date) {
        this.date = date;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getDate() {
        return date;
    }

    /**
     * Part of the MultiItemEntity contract; it returns the value last passed to setItemType, or 0.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getTerminalLocation() {
        return terminalLocation;
    }

    public void setTerminalLocation(String terminalLocation) {
        this.terminalLocation = terminalLocation;
    }

    public String getCorePrepaidCardOrderId() {
        return corePrepaidCardOrderId;
    }

    public void setCorePrepaidCardOrderId(String corePrepaidCardOrderId) {
        this.corePrepaidCardOrderId = corePrepaidCardOrderId;
    }

    public String getCreateTime() {
        return createTime;
    }
    /**
     * Splits updateTime rather than trans_date or date, with the same single-space rule and the
     * same failures on null input.
     */
    public String getYMDWithVisaRecharge(){
        String[] s=updateTime.split(" ");
        return s[0];
    }
    /**
     * Throws ArrayIndexOutOfBoundsException when updateTime has no space.
     */
    public String getTimeWithVisaRecharge(){
        String[] s=updateTime.split(" ");
        return s[1];
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTransactionRef() {
        return transactionRef;
    }

    public void setTransactionRef(String transactionRef) {
        this.transactionRef = transactionRef;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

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

    public BigDecimal getOrig_amount() {
        // An unset amount comes back as a new zero BigDecimal on each call, so callers can add or
        // compare without a null check; a set value such as 12.50 is returned as it is. The field
        // itself stays null.
        return orig_amount==null?new BigDecimal(0):orig_amount;
    }

    public void setOrig_amount(BigDecimal orig_amount) {
        this.orig_amount = orig_amount;
    }

    public String getOrig_currency() {
        return orig_currency;
    }

    public void setOrig_currency(String orig_currency) {
        this.orig_currency = orig_currency;
    }
}

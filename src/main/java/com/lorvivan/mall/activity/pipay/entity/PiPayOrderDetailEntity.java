/*
 * Holds one remittance order: its id, status, money fields and finish time, with the transfer
 * details nested in TransferDTO. Every value is a string as received, so dates and amounts must be
 * parsed by whoever uses them. Both classes are Serializable with fixed ids, so a detail can go
 * through a Bundle whole.
 */
package com.lorvivan.mall.activity.pipay.entity;

import java.io.Serializable;

/**
 * A remittance order and the transfer it carries.
 */
public class PiPayOrderDetailEntity implements Serializable {

    /**
     * A fixed id keeps serialized instances readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * This is the order's status; the transfer has its own transferStatus. Nothing here keeps the
     * two in step.
     */
    private String status;
    /**
     * amount, fee and totalAmount are kept as received, and nothing here checks that they add up.
     */
    private String amount;
    private String fee;
    private String totalAmount;
    /**
     * Stored and returned unchanged, with no use shown here.
     */
    private String extendId;
    /**
     * The finish time is raw text, and no format is applied here.
     */
    private String finishTime;
    /**
     * Null until set, so readers of the payee or purpose must check it first.
     */
    private TransferDTO transfer;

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getExtendId() {
        return extendId;
    }

    public void setExtendId(String extendId) {
        this.extendId = extendId;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public TransferDTO getTransfer() {
        return transfer;
    }

    public void setTransfer(TransferDTO transfer) {
        this.transfer = transfer;
    }

    /**
     * The transfer inside an order: payee account and names, amount, purpose and sub-purpose with
     * their descriptions, status and creation time.
     */
    public static class TransferDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        private String account;
        /**
         * name is kept alongside firstName and lastName, and nothing here derives one from the
         * others.
         */
        private String name;
        private String firstName;
        private String lastName;
        /**
         * This amount belongs to the transfer and is separate from the order's amount, fee and
         * total.
         */
        private String amount;
        /**
         * Each purpose key comes with its description, so a screen can show text without looking
         * the key up.
         */
        private String purposeKey;
        private String purposeDescription;
        private String subPurposeKey;
        private String subPurposeDescription;
        /**
         * Separate from the order's status field.
         */
        private String transferStatus;
        private String createTime;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPurposeKey() {
            return purposeKey;
        }

        public void setPurposeKey(String purposeKey) {
            this.purposeKey = purposeKey;
        }

        public String getPurposeDescription() {
            return purposeDescription;
        }

        public void setPurposeDescription(String purposeDescription) {
            this.purposeDescription = purposeDescription;
        }

        public String getSubPurposeKey() {
            return subPurposeKey;
        }

        public void setSubPurposeKey(String subPurposeKey) {
            this.subPurposeKey = subPurposeKey;
        }

        public String getSubPurposeDescription() {
            return subPurposeDescription;
        }

        public void setSubPurposeDescription(String subPurposeDescription) {
            this.subPurposeDescription = subPurposeDescription;
        }

        public String getTransferStatus() {
            return transferStatus;
        }

        public void setTransferStatus(String transferStatus) {
            this.transferStatus = transferStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

    }

}

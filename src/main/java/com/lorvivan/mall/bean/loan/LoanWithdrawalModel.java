/*
 * Holds one withdrawal's amount, creation time, status and hint as strings. Each has a getter and
 * setter, and nothing is parsed or validated.
 */
package com.lorvivan.mall.bean.loan;

public class LoanWithdrawalModel {
    private String amount;
    private String createTime;
    /**
     * Free-text status; mapping it to a display state is up to the caller.
     */
    private String status;
    private String hint;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}

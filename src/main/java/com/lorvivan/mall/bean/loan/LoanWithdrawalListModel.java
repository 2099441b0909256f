/*
 * Groups withdrawal records under one group-time label. The label is a string and the records are
 * a list.
 */
package com.lorvivan.mall.bean.loan;

import java.util.List;

public class LoanWithdrawalListModel {
    private String groupTime;
    /**
     * Null until setWithdrawalList is called; the list is stored and returned as the same
     * reference.
     */
    private List<LoanWithdrawalModel> withdrawalList;

    public String getGroupTime() {
        return groupTime;
    }

    public void setGroupTime(String groupTime) {
        this.groupTime = groupTime;
    }

    public List<LoanWithdrawalModel> getWithdrawalList() {
        return withdrawalList;
    }

    public void setWithdrawalList(List<LoanWithdrawalModel> withdrawalList) {
        this.withdrawalList = withdrawalList;
    }
}

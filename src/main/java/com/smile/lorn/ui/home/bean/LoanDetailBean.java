package com.smile.lorn.ui.home.bean;

import java.util.List;

/**
 * Answer of the loan API's order detail: result code (200 = success) and the order with its
 * repayment plan.
 */
public class LoanDetailBean {

    /**
     * Compare with 200 before reading data.
     */
    private int resultCode;

    private String message;

    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderId;

        private List<RepayPlanBean> repayPlanList;

        public String getOrderId() {
            return orderId;
        }

        public List<RepayPlanBean> getRepayPlanList() {
            return repayPlanList;
        }
    }

    /**
     * One period of the plan; billStatus 40 and 50 mean the period is settled.
     */
    public static class RepayPlanBean {

        private int periodNo;

        /**
         * Both 40 and 50 mean the period is settled.
         */
        private int billStatus;

        /**
         * The amount is kept as the server's text, so its decimal digits stay exactly as sent.
         */
        private String amount;

        public int getPeriodNo() {
            return periodNo;
        }

        public int getBillStatus() {
            return billStatus;
        }

        public String getAmount() {
            return amount;
        }
    }
}

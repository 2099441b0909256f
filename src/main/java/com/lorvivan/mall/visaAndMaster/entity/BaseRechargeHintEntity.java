/*
 * Holds three RechargeHintEntity values under the keys wallet, master and visa, each read and
 * written on its own by plain accessors; a value that was never set stays null, so callers check
 * before use.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;

public class BaseRechargeHintEntity implements Serializable {


    private static final long serialVersionUID = -8481285573591397471L;

    private RechargeHintEntity wallet;
    private RechargeHintEntity master;
    private RechargeHintEntity visa;

    public RechargeHintEntity getWallet() {
        return wallet;
    }

    public void setWallet(RechargeHintEntity wallet) {
        this.wallet = wallet;
    }

    public RechargeHintEntity getMaster() {
        return master;
    }

    public void setMaster(RechargeHintEntity master) {
        this.master = master;
    }

    public RechargeHintEntity getVisa() {
        return visa;
    }

    public void setVisa(RechargeHintEntity visa) {
        this.visa = visa;
    }


}

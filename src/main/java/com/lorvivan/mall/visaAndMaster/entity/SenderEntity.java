/*
 * Holds only the sender's full name as one string, with a getter and setter.
 */
package com.lorvivan.mall.visaAndMaster.entity;

import java.io.Serializable;

/**
 * The sender of a wallet transaction.
 */
public class SenderEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String allName;

    public String getAllName() {
        return allName;
    }

    public void setAllName(String allName) {
        this.allName = allName;
    }

}

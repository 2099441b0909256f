/*
 * Pairs two CustomerEntity values in fixed slots 1 and 2; both stay null until their setters are
 * called, and the getters return them exactly as stored.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.entity;

import java.io.Serializable;

public class MobileCustomerEntity implements Serializable {
    private static final long serialVersionUID = 6358390021694017885L;

    private CustomerEntity customerEntity1;

    private CustomerEntity customerEntity2;

    public CustomerEntity getCustomerEntity1() {
        return customerEntity1;
    }

    public void setCustomerEntity1(CustomerEntity customerEntity1) {
        this.customerEntity1 = customerEntity1;
    }

    public CustomerEntity getCustomerEntity2() {
        return customerEntity2;
    }

    public void setCustomerEntity2(CustomerEntity customerEntity2) {
        this.customerEntity2 = customerEntity2;
    }
}

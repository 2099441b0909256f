/*
 * Holds a saved payee: its id, account, full name, and first and last names, all strings as
 * received. It is Serializable with a fixed id, so one can be passed through a Bundle whole.
 */
package com.lorvivan.mall.activity.pipay.entity;

import java.io.Serializable;

/**
 * A saved remittance payee.
 */
public class PiPayPayeeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The id identifies the saved entry, apart from the account number.
     */
    private String id;
    private String account;
    /**
     * name is stored next to firstName and lastName, and none of them is built from the others
     * here.
     */
    private String name;
    private String firstName;
    private String lastName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

}

/*
 * Groups a list of Account entries under one time string; the accessors store and return the same
 * list reference without copying it.
 */
package com.lorvivan.mall.entity;

import java.util.List;

public class AccountAll {
    private String time;
    private List<Account> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<Account> getList() {
        return list;
    }

    public void setList(List<Account> list) {
        this.list = list;
    }
}

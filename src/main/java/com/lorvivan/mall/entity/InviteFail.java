/*
 * Holds a client string and a description string with plain accessors; it has the same shape as
 * InviteProcess but is a separate type.
 */
package com.lorvivan.mall.entity;

public class InviteFail {
    private String client;
    private String desc;

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

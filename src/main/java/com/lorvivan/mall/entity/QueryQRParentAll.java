/*
 * Wraps a single QueryQR under clientuser, the one-object counterpart of QueryQRAll.
 */
package com.lorvivan.mall.entity;

public class QueryQRParentAll {
    public QueryQR getClientuser() {
        return clientuser;
    }

    public void setClientuser(QueryQR clientuser) {
        this.clientuser = clientuser;
    }

    private QueryQR clientuser;
}

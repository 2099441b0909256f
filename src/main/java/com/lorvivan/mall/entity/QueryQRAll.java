/*
 * Wraps a list of QueryQR entries under the name clientuser, with plain accessors.
 */
package com.lorvivan.mall.entity;

import java.util.List;

public class QueryQRAll {
    public List<QueryQR> getClientuser() {
        return clientuser;
    }

    public void setClientuser(List<QueryQR> clientuser) {
        this.clientuser = clientuser;
    }

    private List<QueryQR> clientuser;
}

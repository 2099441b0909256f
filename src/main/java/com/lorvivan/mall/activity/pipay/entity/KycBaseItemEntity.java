package com.lorvivan.mall.activity.pipay.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The remittance KYC base-info form: its fields in order.
 */
public class KycBaseItemEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Fields in display order; a null list leaves the base-info form empty.
     */
    private List<PiPayKYCItem> list;

    public List<PiPayKYCItem> getList() {
        return list;
    }

    public void setList(List<PiPayKYCItem> list) {
        this.list = list;
    }

}

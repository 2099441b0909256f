/*
 * Wraps a list of Upload entries; the list is stored and returned by reference and is null until
 * set.
 */
package com.lorvivan.mall.entity;

import java.util.List;

public class UploadPicAll {
    private List<Upload> list;

    public List<Upload> getList() {
        return list;
    }

    public void setList(List<Upload> list) {
        this.list = list;
    }
}

/*
 * Holds id, name and checkedimage strings plus a list of CateRight entries under catalogs, with
 * plain accessors and no logic.
 */
package com.lorvivan.mall.entity;

import java.util.List;

public class CategoryV2 {
    private String id;
    private String name;
    private String checkedimage;
    /**
     * May be null if it was never set. The getter returns the stored list itself, not a copy.
     */
    private List<CateRight> catalogs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCheckedimage() {
        return checkedimage;
    }

    public void setCheckedimage(String checkedimage) {
        this.checkedimage = checkedimage;
    }

    public List<CateRight> getCatalogs() {
        return catalogs;
    }

    public void setCatalogs(List<CateRight> catalogs) {
        this.catalogs = catalogs;
    }
}

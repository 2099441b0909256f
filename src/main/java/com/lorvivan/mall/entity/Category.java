/*
 * Plain bean for a category with an id, name, two image strings, a list of CategoryV2 and one
 * Adver, exposed through getters and setters that apply no defaults. It implements neither
 * Serializable nor Parcelable, so it cannot go into an Intent or Bundle as is.
 */
package com.lorvivan.mall.entity;

import java.util.List;

public class Category {

    private String id;
    private String name;
    private String uncheckedimage;
    private String checkedimage;
    /**
     * Stored and returned by reference, and null until set, so callers must check before
     * iterating.
     */
    private List<CategoryV2> catalogs;
    private Adver advert;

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

    public List<CategoryV2> getCatalogs() {
        return catalogs;
    }

    public void setCatalogs(List<CategoryV2> catalogs) {
        this.catalogs = catalogs;
    }

    public Adver getAdvert() {
        return advert;
    }

    public void setAdvert(Adver advert) {
        this.advert = advert;
    }

    public String getCheckedimage() {
        return checkedimage;
    }

    public void setCheckedimage(String checkedimage) {
        this.checkedimage = checkedimage;
    }

    public String getUncheckedimage() {
        return uncheckedimage;
    }

    public void setUncheckedimage(String uncheckedimage) {
        this.uncheckedimage = uncheckedimage;
    }
}

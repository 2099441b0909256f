/*
 * Pairs a title with a country string through plain getters and setters, with no checks on either
 * value.
 */
package com.lorvivan.mall.entity;

public class Region {
    private String title;
    private String country;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}

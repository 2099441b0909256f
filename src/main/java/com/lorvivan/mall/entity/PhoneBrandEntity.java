/*
 * Keeps an icon string and a regular string behind plain getters and setters, with no checks, so
 * either stays null until set.
 */
package com.lorvivan.mall.entity;

public class PhoneBrandEntity {
    private String icon;
    private String regular;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRegular() {
        return regular;
    }

    public void setRegular(String regular) {
        this.regular = regular;
    }
}

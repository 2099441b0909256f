/*
 * Keeps a single id string behind a plain getter and setter.
 */
package com.lorvivan.mall.entity;

public class Upload {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

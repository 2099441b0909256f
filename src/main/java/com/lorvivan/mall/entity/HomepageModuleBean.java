/*
 * Pairs a numeric id with a name, both public and writable after construction.
 */
package com.lorvivan.mall.entity;

public class HomepageModuleBean {
    public int id;
    public String name;

    public HomepageModuleBean(int id, String name) {
        this.id = id;
        this.name = name;
    }
}

/*
 * Holds a name, a note and a choose flag; the only constructor sets all three together, and
 * setters change each one later.
 */
package com.lorvivan.mall.entity;

public class SortingListBean {
    private String name;
    private String note;
    /**
     * setChoose makes this mutable, so one instance can be toggled in place rather than replaced.
     */
    private boolean choose;

    public SortingListBean(String name, String note, boolean choose) {
        this.name = name;
        this.note = note;
        this.choose = choose;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}

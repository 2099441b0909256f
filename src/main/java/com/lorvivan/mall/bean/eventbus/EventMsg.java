/*
 * Holds a single all-read flag, set at construction and changeable through setAllRead.
 */
package com.lorvivan.mall.bean.eventbus;

public class EventMsg {
    private boolean isAllRead;

    public EventMsg(boolean isAllRead) {
        this.isAllRead = isAllRead;
    }

    public boolean isAllRead() {
        return isAllRead;
    }

    public void setAllRead(boolean allRead) {
        isAllRead = allRead;
    }
}

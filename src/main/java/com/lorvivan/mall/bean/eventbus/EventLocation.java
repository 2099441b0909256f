/*
 * Carries an int array of location values, stored and returned as the same reference.
 */
package com.lorvivan.mall.bean.eventbus;

public class EventLocation {
    private int[] location;

    /**
     * The array is not copied, so later changes by the sender are seen by the receiver.
     */
    public EventLocation(int[] location) {
        this.location = location;
    }

    public int[] getLocation() {
        return location;
    }

    public void setLocation(int[] location) {
        this.location = location;
    }
}

package com.smile.lorn.widget;

/**
 * A point of a drawn stroke: its position and when it was reached.
 */
public class TimedPoint {
    public float x;
    public float y;
    public long timestamp;

    public TimedPoint(float x, float y) {
        this.x = x;
        this.y = y;
        // Wall-clock milliseconds when the point was created, not when it was drawn.
        this.timestamp = System.currentTimeMillis();
    }
}

package com.lorvivan.mall.location;

/**
 * A range of a prediction's text that matches the typed query.
 */
public class LocationMatch {


    /**
     * Counts characters of main_text: offset 0, length 3 marks its first three.
     */
    private int offset;

    private int length;

    public int getOffset() {
        return offset;
    }

    public int getLength() {
        return length;
    }
}

package com.lorvivan.mall.media;

import java.io.Serializable;

/**
 * A picture or video on the phone as the picker shows it: its file path, length (videos), its
 * number in the selection and its row in the grid.
 */
public class LocalMedia implements Serializable {

    private String path;

    /**
     * Milliseconds from the media store for videos; 0 for pictures.
     */
    private long duration;

    /**
     * Place in the selection; 0 until the picker sets it.
     */
    private int num;

    /**
     * Public and behind a getter and setter; both reach the same field.
     */
    public int position;

    public LocalMedia(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

/*
 * Wraps a single Upload payload under data; getData returns null until setData is called.
 */
package com.lorvivan.mall.entity;

public class UploadVideoAll {
    /**
     * data : {"imgUrl":"","videoUrl":"http://files.example/video.mov","videoDuration":""}
     */

    private Upload data;

    public Upload getData() {
        return data;
    }

    public void setData(Upload data) {
        this.data = data;
    }
}

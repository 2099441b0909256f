/*
 * Holds one product comment: the order product item id, commenter name and image, date, text, an
 * integer score, lists of picture and video strings, a completion flag, and LocalMedia items from
 * the picture selector library. The string lists and the LocalMedia list are separate fields, and
 * nothing here keeps them in step.
 */
package com.lorvivan.mall.entity;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class OrderComment {
    private String orderproductitemid;
    private String name;
    private String publishimage;
    private String date;
    private String content;
    /**
     * The score is a primitive int, so it reads 0 when never set rather than null.
     */
    private int score;
    private List<String> picturelist;
    private List<String> videolist;
    /**
     * complete starts as false and is not derived from the content or the score.
     */
    private boolean complete;
    /**
     * commentImgs holds LocalMedia objects rather than strings. The setter stores the given list
     * reference, so later changes to that list show through here.
     */
    private List<LocalMedia> commentImgs;

    public String getOrderproductitemid() {
        return orderproductitemid;
    }

    public void setOrderproductitemid(String orderproductitemid) {
        this.orderproductitemid = orderproductitemid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPublishimage() {
        return publishimage;
    }

    public void setPublishimage(String publishimage) {
        this.publishimage = publishimage;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<String> getPicturelist() {
        return picturelist;
    }

    public void setPicturelist(List<String> picturelist) {
        this.picturelist = picturelist;
    }

    public List<String> getVideolist() {
        return videolist;
    }

    public void setVideolist(List<String> videolist) {
        this.videolist = videolist;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public List<LocalMedia> getCommentImgs() {
        return commentImgs;
    }

    public void setCommentImgs(List<LocalMedia> commentImgs) {
        this.commentImgs = commentImgs;
    }
}

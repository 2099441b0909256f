/*
 * Carries one review entry (author image URL and name, date, numeric score, text, reply, and lists
 * of picture and video strings) as a Parcelable so it can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. The platform
 * uses the CREATOR field to rebuild an instance.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Appraise implements Parcelable {
    private String clientlogourl;
    private String clientusername;
    private String date;
    private float score;
    private String content;
    private String reply;
    private List<String> pictures;
    private List<String> videos;

    public String getClientlogourl() {
        return clientlogourl;
    }

    public void setClientlogourl(String clientlogourl) {
        this.clientlogourl = clientlogourl;
    }

    public String getClientusername() {
        return clientusername;
    }

    public void setClientusername(String clientusername) {
        this.clientusername = clientusername;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that changes it changes this
     * object.
     */
    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public List<String> getVideos() {
        return videos;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clientlogourl);
        dest.writeString(this.clientusername);
        dest.writeString(this.date);
        dest.writeFloat(this.score);
        dest.writeString(this.content);
        dest.writeString(this.reply);
        // A null list is written as a marker and comes back as null, not as an empty list.
        dest.writeStringList(this.pictures);
        dest.writeStringList(this.videos);
    }

    public Appraise() {
    }

    /**
     * Rebuilds the fields in the same order that writeToParcel wrote them, and reads each list
     * into a new ArrayList.
     */
    protected Appraise(Parcel in) {
        this.clientlogourl = in.readString();
        this.clientusername = in.readString();
        this.date = in.readString();
        this.score = in.readFloat();
        this.content = in.readString();
        this.reply = in.readString();
        this.pictures = in.createStringArrayList();
        this.videos = in.createStringArrayList();
    }

    /**
     * Parcelable requires this object. newArray only allocates, leaving every slot null.
     */
    public static final Creator<Appraise> CREATOR = new Creator<Appraise>() {
        @Override
        public Appraise createFromParcel(Parcel source) {
            return new Appraise(source);
        }

        @Override
        public Appraise[] newArray(int size) {
            return new Appraise[size];
        }
    };
}

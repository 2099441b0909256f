/*
 * Holds a video's id, URL and duration text and can cross Android component boundaries as a
 * Parcelable, written and read back in one fixed field order, with CREATOR rebuilding instances.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoDetail implements Parcelable {

    /**
     * videoid : 1
     * videourl : http://files.example/video.mp4
     * videoduration : 10秒
     */

    private String videoid;
    private String videourl;
    private String videoduration;

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getVideoduration() {
        return videoduration;
    }

    public void setVideoduration(String videoduration) {
        this.videoduration = videoduration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoid);
        dest.writeString(this.videourl);
        dest.writeString(this.videoduration);
    }

    /**
     * The public no-argument constructor leaves all three fields null, for building an instance in
     * code and filling it through the setters.
     */
    public VideoDetail() {
    }

    /**
     * Reads in the same order writeToParcel writes, id then URL then duration; reordering either
     * side alone swaps values between fields without any error.
     */
    protected VideoDetail(Parcel in) {
        this.videoid = in.readString();
        this.videourl = in.readString();
        this.videoduration = in.readString();
    }

    public static final Creator<VideoDetail> CREATOR = new Creator<VideoDetail>() {
        @Override
        public VideoDetail createFromParcel(Parcel source) {
            return new VideoDetail(source);
        }

        @Override
        public VideoDetail[] newArray(int size) {
            return new VideoDetail[size];
        }
    };
}

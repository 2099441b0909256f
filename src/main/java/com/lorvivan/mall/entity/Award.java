/*
 * Pairs two text values, rewards and process, and makes them Parcelable so they can be passed
 * between Android components.
 */
package com.lorvivan.mall.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Award implements Parcelable {
    private String rewards;
    private String process;

    public String getRewards() {
        return rewards;
    }

    public void setRewards(String rewards) {
        this.rewards = rewards;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rewards);
        dest.writeString(this.process);
    }

    public Award() {
    }

    protected Award(Parcel in) {
        this.rewards = in.readString();
        this.process = in.readString();
    }

    public static final Creator<Award> CREATOR = new Creator<Award>() {
        @Override
        public Award createFromParcel(Parcel source) {
            return new Award(source);
        }

        @Override
        public Award[] newArray(int size) {
            return new Award[size];
        }
    };
}

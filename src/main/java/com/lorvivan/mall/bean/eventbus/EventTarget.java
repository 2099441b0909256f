/*
 * Bundles what is needed to update a notification with an image. It holds the image url, a Glide
 * Target for the Bitmap, the NotificationManager, the notification id and the Notification itself.
 * All five are set in the constructor and can be replaced through setters.
 */
package com.lorvivan.mall.bean.eventbus;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;

import com.bumptech.glide.request.target.Target;

public class EventTarget {
    private String url;
    /**
     * A Glide Target typed for Bitmap, so the image is delivered as a decoded bitmap rather than a
     * drawable.
     */
    private Target<Bitmap> target;
    private NotificationManager notificationManager;
    /**
     * Identifies the notification to the manager; reposting with the same id replaces that
     * notification.
     */
    private int notificationId;
    private Notification notification;

    /**
     * Stores all references as given, with no copying or null checks.
     */
    public EventTarget(String url, Target<Bitmap> target, NotificationManager notificationManager, int notificationId, Notification notification) {
        this.url = url;
        this.target = target;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Target<Bitmap> getTarget() {
        return target;
    }

    public void setTarget(Target<Bitmap> target) {
        this.target = target;
    }

    public NotificationManager getNotificationManager() {
        return notificationManager;
    }

    public void setNotificationManager(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }
}

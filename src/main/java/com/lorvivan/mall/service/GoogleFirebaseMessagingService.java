/*
 * Receives Firebase Cloud Messaging callbacks and turns each message's data map into a local
 * notification. onMessageReceived logs the payload, enqueues a one-off MyWorker job when data is
 * present, and passes title, content and the whole map to sendNotification. sendNotification may
 * stop early to request the notification permission. Otherwise it builds an intent to MainActivity
 * carrying an Adver made from the jump fields, then shows either a plain notification or one with
 * custom layouts whose avatar image Glide loads afterwards. The last jump payload is also stored
 * in the public static CURRENT_ADVER.
 */
package com.lorvivan.mall.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.NotificationTarget;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.MainActivity;
import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.entity.Adver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class GoogleFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private static final int CODE_REQUEST_PERMISSION = 1;
    /**
     * Holds the Adver from the most recent message that had a jumpType; each such message replaces
     * it, and messages without one leave it unchanged.
     */
    public static Adver CURRENT_ADVER;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "data");
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, remoteMessage.getData().toString());
            // The worker is enqueued only for messages with a non-empty data map, one request per
            // message.
            scheduleJob();
        }

        // Both branches read title and content from the data map, not from the notification
        // payload, so a message lacking those keys gets a null title or text.
        if (remoteMessage.getNotification() != null) {
            sendNotification(this, remoteMessage.getData().get("title"), remoteMessage.getData().get("content"), remoteMessage.getData());
        } else if (remoteMessage.getData() != null) {
            sendNotification(this, remoteMessage.getData().get("title"), remoteMessage.getData().get("content"), remoteMessage.getData());
        }
    }

    /**
     * Called when a new FCM registration token is generated.
     */
    @Override
    public void onNewToken(String token) {
        // The token is only logged; the method called here does nothing else with it.
        sendRegistrationToServer(token);
    }

    /**
     * Schedule async work using WorkManager.
     */
    private void scheduleJob() {
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(MyWorker.class).build();
        // beginWith(...).enqueue() starts a chain of a single request, and MyWorker runs later on
        // WorkManager's background executor rather than inside this callback.
        WorkManager.getInstance().beginWith(work).enqueue();
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Logs the new token.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        Log.d(TAG, token);
    }

    /**
     * Create and show a notification containing the received FCM message.
     *
     * @param title   notification title.
     * @param content notification text.
     */
    private void sendNotification(Context context, String title, String content, Map<String, String> data) {
        try {
            // Seconds since the epoch, truncated to int, serve as both the notification id and the
            // PendingIntent request code; for example 5,432 ms and 5,999 ms both give 5, so two
            // messages in the same second share an id and the later notification replaces the
            // earlier one.
            int notificationId = (int) (System.currentTimeMillis() / 1000);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On Android 13 and later, when notifications are disabled the message is not
                // shown; the permission dialog is requested from the current activity instead.
                if (!getSystemService(NotificationManager.class).areNotificationsEnabled()) {
                    //注册通知弹框
                    FragmentActivity activity = Basic.getActivity();
                    // With no current activity there is nowhere to show the dialog, so the message
                    // is dropped without any prompt.
                    if (activity == null)
                        return;
                    ActivityCompat.requestPermissions(activity, new String[]{
                            Manifest.permission.POST_NOTIFICATIONS
                    }, CODE_REQUEST_PERMISSION);
                    return;
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// 8.0以上适配
                // High importance allows heads-up display, and the id must match the one given to
                // the builder below; creating an already existing channel again does not reset the
                // importance a user may have changed.
                NotificationChannel notificationChannel = new NotificationChannel("channel_id_1","channel_name_1",NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);

            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_id_1");

            // The given context is used so the intent and PendingIntent do not depend on a
            // current activity, which may be absent when the app is in the background.
            Intent intent = new Intent(context, MainActivity.class);

            Adver adver;
            // The Adver is built only when jumpType is present, and any of its other fields are
            // null when their keys are missing; the same object goes into the intent under
            // extra_adver and into CURRENT_ADVER.
            if (data.containsKey("jumpType")) {
                String jumpType = data.get("jumpType");
                String productItemID = data.get("productItemID");
                String param1 = data.get("param1");
                String h5url = data.get("h5url");
                String url = data.get("url");
                String jumpValue = data.get("jumpValue");
                adver = new Adver();
                adver.setJumpType(jumpType);
                adver.setH5url(h5url);
                adver.setProductItemID(productItemID);
                adver.setUrl(url);
                adver.setParam1(param1);
                adver.setJumpValue(jumpValue);
                CURRENT_ADVER = adver;
                intent.putExtra("extra_adver", adver);
            }

            //3.创建 PendingIntent
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);

            //自定义字段 判断是否显示头像
            if (!data.containsKey("showAvator")) {
                // For messages without showAvator, tapping opens MainActivity through the
                // immutable PendingIntent, and auto-cancel then removes the notification.
                builder.setSmallIcon(R.drawable.icon_logo)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);
                notificationManager.notify(notificationId, builder.build());
                return;
            }

            // Below this point only messages carrying showAvator are handled; others are shown
            // above as plain notifications without an avatar.
            RemoteViews remoteViewBig = new RemoteViews(getPackageName(), R.layout.view_notification);
            // The big layout is shown when the notification is expanded and the small one when it
            // is collapsed; both get the same title and content, and their avatar views are filled
            // later by Glide.
            remoteViewBig.setTextViewText(R.id.notification_title, title);
            remoteViewBig.setTextViewText(R.id.notification_content, content);

            RemoteViews remoteViewSmall = new RemoteViews(getPackageName(), R.layout.view_notification_s);
            remoteViewSmall.setTextViewText(R.id.notification_title, title);
            remoteViewSmall.setTextViewText(R.id.notification_content, content);

            builder.setSmallIcon(R.drawable.icon_logo)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setContent(remoteViewSmall)
                    .setCustomBigContentView(remoteViewBig)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
            // The Notification is built here, before any avatar is loaded, and both targets below
            // keep this same instance.
            Notification notification = builder.build();
            //4.获取 Target
            NotificationTarget target = new NotificationTarget(context, R.id.notification_avator, remoteViewBig, notification, notificationId);
            // Each NotificationTarget puts the loaded bitmap into notification_avator of its
            // RemoteViews and then notifies again with notificationId, so the notification already
            // shown is updated instead of a second one being added.
            NotificationTarget targetSmall = new NotificationTarget(context, R.id.notification_avator, remoteViewSmall, notification, notificationId);
            //5.利用 Glide
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    try {
                        RequestOptions manyOptions = new RequestOptions();
                        manyOptions.override(0, 0);
                        manyOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                        manyOptions.centerCrop();
                        // This runs on subscription, on the main thread because of subscribeOn;
                        // Glide loads the showAvator URL asynchronously into both targets, so the
                        // call returns before any image arrives.
                        Glide.with(context).asBitmap().
                                apply(manyOptions).load(data.get("showAvator")).into(target);
                        Glide.with(context).asBitmap().
                                apply(manyOptions).load(data.get("showAvator")).into(targetSmall);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String userBean) throws Exception {

                            try {
                                RequestOptions manyOptions = new RequestOptions();
                                manyOptions.override(0, 0);
                                manyOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                                manyOptions.centerCrop();
                                Glide.with(context).asBitmap().
                                        apply(manyOptions).load(data.get("showAvator")).into(target);
                                Glide.with(context).asBitmap().
                                        apply(manyOptions).load(data.get("showAvator")).into(targetSmall);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

            //builder 设置到NotificationCompat中去
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(title)
                    .setSummaryText(content)
                    .bigText(content)
                    .setBuilder(builder);
            //set 设置到builder
            builder.setStyle(bigTextStyle);
            //6.发出通知
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            // Any exception while building or posting is printed, and the message then ends
            // without a notification.
            e.printStackTrace();
        }
    }
}

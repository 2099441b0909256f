/*
 * Shows a toast holding a caller-supplied view centred on screen, then cancels it from a
 * main-thread handler after the requested milliseconds and notifies the listener. The
 * constructor's context is used only when showCustomToast receives a null context.
 */
package com.lorvivan.mall.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * Toast with a custom view, shown for a given time; the listener hears when it is gone.
 */
public class ToastMaker {

    private final Context context;

    public ToastMaker(Context context) {
        this.context = context;
    }

    public void showCustomToast(View view, int durationMillis, Context context, final ToastListener listener) {
        final Toast toast = new Toast(context != null ? context : this.context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Toast accepts only its short or long length, so anything above 2000 ms asks for the long
        // one; the delayed cancel below ends it early when the requested time is shorter.
        toast.setDuration(durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
                if (listener != null) {
                    listener.onDisimiss();
                }
            }
        }, durationMillis);
    }

    public interface ToastListener {
        void onDisimiss();
    }
}

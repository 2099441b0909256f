package com.smile.lorn.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * "Send code" text that counts down once started: it is not clickable while counting, reports
 * every second to its listener and writes the seconds itself when setSetText(true).
 */
public class CountdownView extends AppCompatTextView {

    private int totalTime = 60;
    private int remaining;
    private boolean setText = true;
    private OnCountDownListener listener;

    /**
     * Example with totalTime 60: start shows 60, the ticks show 59 down to 1, then onComplete runs
     * 60 seconds after start.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            // At zero, neither the text nor onCountDown gets 0. The view is enabled again and the
            // listener gets onComplete instead.
            if (remaining <= 0) {
                setEnabled(true);
                setClickable(true);
                if (listener != null) {
                    listener.onComplete();
                }
                return;
            }
            show();
            // The tick posts itself again each second until it reaches zero.
            postDelayed(this, 1000);
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    /**
     * Whether the view writes "Ns" itself; with false only the listener updates the text.
     */
    public void setSetText(boolean setText) {
        // Read on every show(), so changing it mid-countdown affects the next second.
        this.setText = setText;
    }

    /**
     * Length of the countdown in seconds.
     */
    public void setTotalTime(int totalTime) {
        // Used only by the next start(). A countdown already running keeps its remaining seconds.
        this.totalTime = totalTime;
    }

    public void start() {
        // Drops a pending tick, so calling start() again restarts the count instead of ticking
        // twice per second.
        removeCallbacks(tick);
        remaining = totalTime;
        setEnabled(false);
        setClickable(false);
        // The first value is shown at once. The first decrement comes one second later.
        show();
        postDelayed(tick, 1000);
    }

    private void show() {
        if (setText) {
            setText(remaining + "s");
        }
        if (listener != null) {
            listener.onCountDown(remaining);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks so no callback runs on a view that has left the window.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public interface OnCountDownListener {
        void onCountDown(int time);

        void onComplete();
    }
}

/*
 * Click listener that forwards a click only if more than three seconds have passed since the last
 * accepted one.
 */
package com.lorvivan.mall.listener;

import android.view.View;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 3000;

    /**
     * Zero at first, so the first click always passes; rejected clicks leave it unchanged.
     */
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // With a 3000 ms gap, a click at 3000 ms after the last accepted one is dropped, and one
        // at 3001 ms is accepted.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;

            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
